package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.dradevo.common.StopStatus
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

/**
 * [ChangeStatusFailedCallback] — once both values are given, changes the item's status to
 * FAILED through [SwipeRecyclerViewAdapter.callChangeStatus_API].
 */
internal class ChangeStatusFailedCallback(
    private val adapter: SwipeRecyclerViewAdapter,
    private val item: AddStop_ResponseModel
) : (String?, String?) -> Unit {
    override fun invoke(failedComment: String?, fileName: String?) {
        // Runs only when both values are non-null. Their contents are ignored and FAILED is always
        // sent.
        if (failedComment != null && fileName != null) {
            adapter.callChangeStatus_API(item, StopStatus.FAILED.status)
        }
    }
}
