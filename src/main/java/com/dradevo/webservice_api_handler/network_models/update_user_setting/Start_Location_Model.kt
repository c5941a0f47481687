package com.dradevo.webservice_api_handler.network_models.update_user_setting

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.Serializable

import m9.b_2

/**
 * Not a data class, so equality is by reference. Every argument must be passed, and speedUnits is
 * the only one that cannot be null.
 */
class Start_Location_Model(
    @b_2("startLocation")val startLocation: AddStop_ResponseModel.Location?,
    @b_2("startAddress")val startAddress: String?,
    @b_2("routingPreference")val routingPreference: Int?,
    @b_2("defaultTripStartTime")val defaultTripStartTime: String?,
    @b_2("defaultTripEndTime")val defaultTripEndTime: String?,

    @b_2("endAddress")val endAddress: String?,
    @b_2("endLocation")val endLocation: AddStop_ResponseModel.Location?,

    @b_2("defaultStopDurationMinutes")val defaultStopDurationMinutes: Int?,
    @b_2("speedUnits")val speedUnits: String,

    ):Serializable
