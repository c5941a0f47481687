/*
 * When both the comment and file name are non-null, asks the adapter's handler to move the item's
 * shipment to the status given at construction.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

/**
 * [ChangeStatusShipmentCallback] — once both values are given, passes the chosen shipment
 * status to the adapter's handler.
 */
internal class ChangeStatusShipmentCallback(
    private val adapter: SwipeRecyclerViewAdapter,
    private val item: AddStop_ResponseModel,
    private val status: String
) : (String?, String?) -> Unit {
    override fun invoke(failedComment: String?, fileName: String?) {
        if (failedComment != null && fileName != null) {
            // A null handler skips the call, and a null current status is sent as an empty string.
            adapter.handler?.onClickShipmentStatusChange(
                item.shipmentId,
                status,
                item.status ?: "",
                item.tripDate
            )
        }
    }
}
