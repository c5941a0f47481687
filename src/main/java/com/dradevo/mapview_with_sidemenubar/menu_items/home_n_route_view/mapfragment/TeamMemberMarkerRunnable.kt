/*
 * Adds one team member's marker to the fragment's map, with an icon built from the member's photo
 * URL. Nothing is added while mMap is null.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dradevo.sync_adapter.tables.TeamMembers

class TeamMemberMarkerRunnable(private val fragment: MapsFragment, private val latlng: LatLng, private val teamMember: TeamMembers) : Runnable {
    override fun run() {
        fragment.mMap?.addMarker(MarkerOptions().apply {
            position(latlng)
            icon(BitmapDescriptorFactory.fromBitmap(fragment.createCustomMarker(fragment.requireActivity(), teamMember.photoUrl)))
            // The icon's horizontal centre, three quarters of the way down, sits on the member's
            // position.
            anchor(0.5f, 0.75f)
            title("teammember")
        })?.apply {
            // For example, id 42 gives the tag "teammember 42".
            this.tag = "teammember ${teamMember.teamMemberId}"
        }
    }
}
