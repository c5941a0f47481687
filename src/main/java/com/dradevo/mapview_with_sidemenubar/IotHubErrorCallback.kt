/*
 * On a reported error, refreshes the map fragment's next stop panel while isListSelected is false.
 * The Throwable itself is never read, and any exception from the refresh is swallowed.
 */
package com.dradevo.mapview_with_sidemenubar

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment

class IotHubErrorCallback(private val mapView: SideMenuBar_MapView) : ((Throwable?) -> Unit) {
    override fun invoke(error: Throwable?) {
        try {
            if (!mapView.isListSelected) {
                val stopFragment = mapView.mapViewFragment
                stopFragment?.refreshNextStopPanel()
            }

        } catch (ex: Exception) {
            // NOP
        }
    }

}
