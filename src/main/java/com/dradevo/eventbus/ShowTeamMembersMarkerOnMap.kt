package com.dradevo.eventbus

/**
 * Asks the map screen to redraw and zoom to the team members' markers.
 */
class ShowTeamMembersMarkerOnMap
