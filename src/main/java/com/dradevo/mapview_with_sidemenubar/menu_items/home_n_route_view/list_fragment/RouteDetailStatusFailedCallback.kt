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
    override fun invoke(p1: String?, p2: String?) {
        // Nothing happens if either value is null. Only their presence is checked; neither value
        // is passed on.
        if (p1 != null && p2 != null) {
            activity.callChangeStatus_API(model, StopStatus.FAILED.status)
        }
    }
}
