/*
 * Request body for an inventory item status change, with JSON names set by Gson's SerializedName
 * annotations. Gson reads fields directly, so the private newStatus, actionDate and location are
 * still sent. Code outside the class sets them only through setNewStatus, setActionDate and
 * setLocation.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import com.google.gson.annotations.SerializedName

class RequestInventoryItemStatusChange {
    @SerializedName(value = "stopLineId")
    var stopLineId: Int? = null

    @SerializedName(value = "oldStatus")
    var oldStatus: String? = null

    // Read back as nullable, but only ever set to a non-null value
    @SerializedName(value = "newStatus")
    private var newStatus: String? = null

    fun getNewStatus(): String? = newStatus

    fun setNewStatus(newStatus: String) {
        this.newStatus = newStatus
    }

    /**
     * JvmName makes Java callers see getIsManualEntry and setIsManualEntry instead of the default
     * isManualEntry and setManualEntry.
     */
    @SerializedName(value = "isManualEntry")
    @get:JvmName("getIsManualEntry")
    @set:JvmName("setIsManualEntry")
    var isManualEntry: Boolean = false

    @SerializedName(value = "actionDate")
    private var actionDate: String? = null

    fun getActionDate(): String? = actionDate

    fun setActionDate(actionDate: String) {
        this.actionDate = actionDate
    }
    /**
     * Builds a fresh Location from longitude then latitude, passing either null straight through.
     */
    fun setLocation(longitude: Double?, latitude: Double?) {
        this.location = AddStop_ResponseModel.Location(longitude, latitude)
    }

    @SerializedName("location")
    var location: AddStop_ResponseModel.Location? = null
        private set
}
