/*
 * Holds one trip's date, its start and end locations with their addresses, and its start and end
 * times, each mapped to a JSON key by Gson.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars that default to null, so an instance can be created empty and
 * filled in later; tripDateForStartLocation is read and written under the key tripDate.
 */
data class Start_End_Location_Trip_Date(
        @SerializedName("tripDate") var tripDateForStartLocation: String? = null ,
        @SerializedName("startLocation") var startLocation: AddStop_ResponseModel.Location? = null,
        @SerializedName("startAddress") var startAddress: String? = null,
        @SerializedName("endLocation") var endLocation: AddStop_ResponseModel.Location? = null,
        @SerializedName("endAddress") var endAddress: String? = null,
        @SerializedName("startTime") var startTime: String? = null,
        @SerializedName("endTime") var endTime: String? = null

    ): Serializable
