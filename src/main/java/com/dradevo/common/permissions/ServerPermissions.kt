/*
 * Holds permission values that Gson reads from JSON, one nullable String per key, with no logic of
 * its own. Code that reads these values decides what each string means. Each property's JSON key
 * comes from its @SerializedName annotation rather than from its Kotlin name, so a property can be
 * renamed without changing the JSON format.
 */
package com.dradevo.common.permissions

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its property null instead of
 * failing. The properties discardStop and discardShipment read the plural keys discardStops and
 * discardShipments, so the annotation, not the property name, must match the incoming key. As a
 * data class, its equality, hashCode and copy cover every field.
 */
data class ServerPermissions(
    @SerializedName("addStops")  val addStops: String?,
    @SerializedName("updateStops")  val updateStops: String?,
    @SerializedName("deleteStops")  val deleteStops: String?,
    @SerializedName("changeStopStatuses")  val changeStopStatuses  : String?,
    @SerializedName("reorderStops")  val reorderStops: String?,
    @SerializedName("addShipments")  val addShipments: String?,
    @SerializedName("updateShipments") val updateShipments: String?,
    @SerializedName("deleteShipments") val deleteShipments:String?,
    @SerializedName("changeShipmentStatuses") val changeShipmentStatuses:String?,
    @SerializedName("updateTrips") val updateTrips : String?,
    @SerializedName("createLinks") val createLinks: String?,
    @SerializedName("deleteLinks") val deleteLinks: String?,
    @SerializedName("addStopLines") val addStopLines: String?,
    @SerializedName("updateStopLines") val updateStopLines: String?,
    @SerializedName("deleteStopLines") val deleteStopLines: String?,
    @SerializedName("viewStopNotes") val viewStopNotes: String?,
    @SerializedName("addStopNotes") val addStopNotes: String?,
    @SerializedName("createCustomerInvoices") val createCustomerInvoices: String?,
    @SerializedName("acceptPayments") val acceptPayments: String?,
    @SerializedName("updateUserStatus") val updateUserStatus:String?,
    @SerializedName("updateUserProfile") val updateUserProfile:String?,
    @SerializedName("changeUserPhoto") val changeUserPhoto:String?,
    @SerializedName("changeLogo") val changeLogo:String?,
    @SerializedName("checkAssetsInAndOut") val checkAssetsInAndOut:String?,
    @SerializedName("registerGpsTrackingDevice") val registerGpsTrackingDevice:String?,
    @SerializedName("pickupItems") val pickupItems:String?,
    @SerializedName("returnItems") val returnItems:String?,
    @SerializedName("tripListMode") val tripListMode:String?,

    @SerializedName("stopLineMode") val stopLineMode : String?,
    @SerializedName("discardStops") val discardStop: String?,
    @SerializedName("discardShipments")  val discardShipment: String?,
    @SerializedName("warehouseItemsScan") val warehouseItemsScan: String?,
    @SerializedName("tripStartQuestionnaire") val tripStartQuestionnaire: String?
)
