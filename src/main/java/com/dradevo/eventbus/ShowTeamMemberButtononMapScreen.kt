package com.dradevo.eventbus

/**
 * Asks the map screen to show its team-member button to the roles allowed to see it.
 */
class ShowTeamMemberButtononMapScreen
