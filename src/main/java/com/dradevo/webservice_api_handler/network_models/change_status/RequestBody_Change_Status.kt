/*
 * Builds a status-change request for Gson to turn into JSON; callers fill the old and new status,
 * action date, location and item lines through setters, since the property setters are private.
 */
package com.dradevo.webservice_api_handler.network_models.change_status

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

open class RequestBody_Change_Status {
    @SerializedName("lines")
    val lines: ArrayList<RequestInventoryItemStatusChange> = ArrayList()

    @SerializedName("oldStatus")
    var oldStatus: String? = null
        private set

    @SerializedName("newStatus")
    var newStatus: String? = null
        private set

    @SerializedName("actionDate")
    var actionDate: String? = null
        private set

    @SerializedName("location")
    var location: AddStop_ResponseModel.Location? = null
        private set

    fun setActionDate(actionDate: String) {
        this.actionDate = actionDate
    }

    fun setNewStatus(newStatus: String) {
        this.newStatus = newStatus
    }

    fun setOldStatus(oldStatus: String) {
        this.oldStatus = oldStatus
    }

    /**
     * Appends to the existing list rather than replacing it, so each call adds more lines, and
     * calling twice with the same list repeats them.
     */
    fun setLines(lines: ArrayList<RequestInventoryItemStatusChange>) {
        this.lines.addAll(lines);
    }

    /**
     * Either coordinate may be null; the location itself is still a non-null Location.
     */
    fun setLocation(latitude: Double?, longitude: Double?) {
        this.location = AddStop_ResponseModel.Location(latitude, longitude);
    }
}
