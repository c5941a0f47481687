package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Route drawing on the map: the listener gets the decoded route points and the bounds builder the
 * points are added to.
 */
interface DrawRoute_Interactor {
    interface OnFinishLoadRoute {
        fun drawRoute(pointList: MutableList<LatLng>, builder: LatLngBounds.Builder)
    }
}
