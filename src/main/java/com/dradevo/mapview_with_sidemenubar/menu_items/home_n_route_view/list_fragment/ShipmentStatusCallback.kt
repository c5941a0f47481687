package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

/**
 * Forwards the shipment status result to [RouteList_Fragment.onChangeShipmentStatus].
 */
internal class ShipmentStatusCallback(
    private val fragment: RouteList_Fragment
) : (Boolean, String?) -> Unit {
    /**
     * Passes the success flag and message through unchanged.
     */
    override fun invoke(p1: Boolean, p2: String?) {
        fragment.onChangeShipmentStatus(p1, p2)
    }
}
