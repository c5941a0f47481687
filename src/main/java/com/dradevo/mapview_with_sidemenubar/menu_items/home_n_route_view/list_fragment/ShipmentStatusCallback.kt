/*
 * Turns the success flag and optional error message of a shipment status change into a call on the
 * route list fragment.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

/**
 * Forwards the shipment status result to [RouteList_Fragment.onChangeShipmentStatus].
 */
internal class ShipmentStatusCallback(
    private val fragment: RouteList_Fragment
) : (Boolean, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, errorMessage: String?) {
        fragment.onChangeShipmentStatus(isSuccess, errorMessage)
    }
}
