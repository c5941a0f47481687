package com.dradevo.webservice_api_handler.network_models.update_user_setting

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.Serializable

import m9.b_2

/**
 * Every property defaults to null, so an instance can be built empty and filled in later. The
 * first property's name differs from its annotation string, "tripDate".
 */
data class Start_End_Location_Trip_Date(
        @b_2("tripDate") var tripDateForStartLocation: String? = null ,
        @b_2("startLocation") var startLocation: AddStop_ResponseModel.Location? = null,
        @b_2("startAddress") var startAddress: String? = null,
        @b_2("endLocation") var endLocation: AddStop_ResponseModel.Location? = null,
        @b_2("endAddress") var endAddress: String? = null,
        @b_2("startTime") var startTime: String? = null,
        @b_2("endTime") var endTime: String? = null

    ): Serializable
