package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.dradevo.common.StopStatus
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

/**
 * [RouteDetailStatusFailedCallback] — once both values are given, changes the stop's status
 * to FAILED through [RouteDetail_Activity.callChangeStatus_API].
 */
internal class RouteDetailStatusFailedCallback(
    private val activity: RouteDetail_Activity,
    private val model: AddStop_ResponseModel
) : (String?, String?) -> Unit {
    override fun invoke(failedComment: String?, fileName: String?) {
        // Nothing happens if either value is null. Only their presence is checked; neither value
        // is passed on.
        if (failedComment != null && fileName != null) {
            activity.callChangeStatus_API(model, StopStatus.FAILED.status)
        }
    }
}
