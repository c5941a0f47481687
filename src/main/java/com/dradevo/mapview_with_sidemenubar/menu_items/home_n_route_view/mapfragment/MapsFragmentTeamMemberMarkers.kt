/*
 * For each team member with a latitude, queues a marker onto the activity's UI thread and adds the
 * point to the shared bounds builder. After the loop it queues one camera move to those bounds.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dradevo.sync_adapter.tables.TeamMembers

suspend fun MapsFragment.showTeamMemberMarkerOnMap(selectedTeamMemberList: ArrayList<TeamMembers>?, latlngBuilder: LatLngBounds.Builder) {
    if (selectedTeamMemberList == null) {
        return
    } else {
        // With an empty list nothing is posted, so the camera stays put.
        if (!selectedTeamMemberList.isNullOrEmpty()) {
            for(teamMembers in selectedTeamMemberList) {
                // Members without a latitude are skipped. A latitude with a null longitude throws
                // at the !! below.
                teamMembers.latitude?.let { latitude ->
                    val latlng = LatLng(latitude.toDouble(), teamMembers.longitude!!.toDouble())
                    activity?.runOnUiThread(TeamMemberMarkerRunnable(this, latlng, teamMembers))
                    latlngBuilder.include(latlng)
                }
            }
            // This is posted only after every include, so the camera move sees all points. If
            // activity is null, nothing is posted.
            activity?.runOnUiThread(TeamMemberBoundsRunnable(this, latlngBuilder))
        }
    }
}
