package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

/**
 * [ShipmentStatusRefreshCallback] — after a token refresh, forwards the shipment status result
 * to [RouteList_Fragment.onChangeShipmentStatus].
 */
internal class ShipmentStatusRefreshCallback(
    private val fragment: RouteList_Fragment
) : (Boolean, String?) -> Unit {
    /**
     * Passes both values unchanged, the same as ShipmentStatusCallback.
     */
    override fun invoke(isSuccess: Boolean, errorMessage: String?) {
        fragment.onChangeShipmentStatus(isSuccess, errorMessage)
    }
}
