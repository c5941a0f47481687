/*
 * Carries a trip status change as a Gson-mapped data class, with old and new status, action date
 * and the Location type from AddStop_ResponseModel; every field is optional and defaults to null.
 */
package com.dradevo.webservice_api_handler.network_models.change_status

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Trip_Change_Status(
    @SerializedName("actionDate")
    var actionDate: String? = null,
    @SerializedName("oldStatus")
    var oldStatus: String? = null,
    @SerializedName("newStatus")
    var newStatus: String? = null,
    @SerializedName("location")
    var location: AddStop_ResponseModel.Location? = null
) : Serializable
