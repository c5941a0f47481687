/*
 * Wraps the fragment's camera move to the builder's bounds so it can be posted to the UI thread.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.google.android.gms.maps.model.LatLngBounds

class TeamMemberBoundsRunnable(private val fragment: MapsFragment, private val latlngBuilder: LatLngBounds.Builder) : Runnable{
    override fun run() {
        fragment.setLocationBound_MoveCamera(latlngBuilder)
    }
}
