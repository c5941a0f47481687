package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.delete_stops.Delete_Stop_Interactor_Impl
import io.reactivex.disposables.CompositeDisposable

/**
 * [DiscardStopTokenRefreshCallback] — on token refresh, discards the item's shipment, or the
 * stop itself when it has no shipment.
 */
class DiscardStopTokenRefreshCallback(
    private val hasShipment: Boolean,
    private val adapter: SwipeRecyclerViewAdapter,
    private val position: Int,
    private val item: AddStop_ResponseModel,
    private val viewHolder: SwipeRecyclerViewAdapter.SimpleViewHolder
) : AppAuthTokenRefreshCallback {
    override fun onRefreshToken() {
        // Each refresh creates a new CompositeDisposable and hands it to the interactor.
        val disposable = CompositeDisposable()
        val interactorImpl = Delete_Stop_Interactor_Impl()
        interactorImpl.discardStopShipment(
            adapter.mContext!!,
            hasShipment,
            position,
            if (hasShipment) item.shipmentId!! else item.stopId!!,
            viewHolder,
            disposable,
            adapter
        )
    }
}
