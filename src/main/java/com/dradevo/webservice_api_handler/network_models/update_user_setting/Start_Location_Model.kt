/*
 * Holds a user's default trip settings, which api_call_add_startLocation sends. These cover start
 * and end points with their addresses, routing preference, default trip start and end times,
 * default stop duration and speed units, each mapped to a JSON key by Gson.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable except speedUnits, which must always be supplied; endAddress comes
 * before endLocation in the constructor order.
 */
class Start_Location_Model(
    @SerializedName("startLocation")val startLocation: AddStop_ResponseModel.Location?,
    @SerializedName("startAddress")val startAddress: String?,
    @SerializedName("routingPreference")val routingPreference: Int?,
    @SerializedName("defaultTripStartTime")val defaultTripStartTime: String?,
    @SerializedName("defaultTripEndTime")val defaultTripEndTime: String?,

    @SerializedName("endAddress")val endAddress: String?,
    @SerializedName("endLocation")val endLocation: AddStop_ResponseModel.Location?,

    @SerializedName("defaultStopDurationMinutes")val defaultStopDurationMinutes: Int?,
    @SerializedName("speedUnits")val speedUnits: String,

    ):Serializable
