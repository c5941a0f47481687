/*
 * Holds one stop that Gson maps to and from JSON, each property bound to its key through
 * @SerializedName. The class and its nested Contact and Location types are java.io.Serializable,
 * so the whole object graph can be serialized. Outside code cannot assign contact, location,
 * customFields or load directly. Contact and the locations are built from raw values by setter
 * methods, and the two maps are replaced whole. Most fields start as null, so readers must expect
 * missing values.
 */
package com.dradevo.webservice_api_handler.network_models.add_stop

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.AssignedDriver

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class AddStop_ResponseModel : Serializable {
    @SerializedName("StopOrder")
    var stopOrder = 0

    @SerializedName("customFields")
    var customFields: HashMap<String, String>? = null
        private set

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("originalEta")
    var originalEta: String? = null

    @SerializedName("timeWindowStart")
    var timeWindowStart: String? = null

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("tripDate")
    var tripDate: String? = null

    @SerializedName("lastModifiedDate")
    var lastModifiedDate: String? = null

    @SerializedName("appointmentTime")
    var appointmentTime: String? = null

    @SerializedName("shipmentId")
    var shipmentId: Int? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("timeWindowEnd")
    var timeWindowEnd: String? = null

    @SerializedName("arrivalDate")
    var arrivalDate: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("oneTimePin")
    var oneTimePin: String? = null

    @SerializedName("userId")
    var userId: String? = null

    /**
     * Java callers see this as getETA and setETA; unlike most fields it starts as an empty string,
     * not null.
     */
    @SerializedName("eta")
    @get:JvmName("getETA")
    @set:JvmName("setETA")
    var eta: String? = ""

    @SerializedName("type")
    var type: String? = null

    @SerializedName("stopId")
    var stopId: Int? = null

    @SerializedName("stopRef")
    var stopRef: String? = null

    @SerializedName("contact")
    var contact: Contact? = null
        private set

    @SerializedName("skills")
    var skills: List<String>? = null

    @SerializedName("durationMinutes")
    var durationMinutes: Int? = 0

    @SerializedName("load")
    var load: HashMap<String, String>? = null
        private set

    @SerializedName("location")
    var location: Location? = null
        private set

    @SerializedName("name")
    var name: String? = null

    @SerializedName("assignedTo")
    var assignedTo: AssignedDriver? = null

    @SerializedName("lines")
    var lines: List<Inventory>? = null

    /**
     * Private, but Gson reads fields by reflection, so it still maps to its key; set it with
     * setStartLocation and read it with getStartLocation.
     */
    @SerializedName("startLocation")
    private var startLocation: Location? = null

    @SerializedName("currentLocation")
    private var currentLocation: Location? = null

    // The appointment date is not stored: reads always give null and writes are ignored.
    var appointmentDate: String?
        get() {
            return null
        }
        set(appointmentDate) {
        }

    private var isShipment = false

    /**
     * In Java both accessors are named isStartEndLocationStop: the no-argument one reads and the
     * one taking an Int writes.
     */
    @set:JvmName("isStartEndLocationStop")
    var isStartEndLocationStop = 0

    class Contact(
        @SerializedName("name")
        val name: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("email")
        val email: String?
    ) : Serializable

    class Location(
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?
    ) : Serializable

    /**
     * The Boolean? return type never yields null here, since the backing field is a non-null flag
     * that starts false; the one-argument overload below writes it.
     */
    fun isShipment(): Boolean? {
        return isShipment
    }

    fun isShipment(isShipment: Boolean) {
        this.isShipment = isShipment
    }

    /**
     * Always swaps in a new Contact; null arguments give a contact with null parts, not a null
     * contact.
     */
    fun setContact(name: String?, phone: String?, email: String?) {
        this.contact = Contact(name, phone, email)
    }

    fun setCurrentLocation(latitude: Double?, longitude: Double?) {
        this.currentLocation = Location(latitude, longitude)
    }

    fun setStartLocation(latitude: Double?, longitude: Double?) {
        this.startLocation = Location(latitude, longitude)
    }

    /**
     * Stores the caller's map itself, so later changes to that map show up here.
     */
    fun setCustomFields(customFields: HashMap<String, String>) {
        this.customFields = customFields
    }

    fun setLocation(latitude: Double?, longitude: Double?) {
        this.location = Location(latitude, longitude)
    }

    fun setLoad(load: HashMap<String, String>) {
        this.load = load
    }

    fun getStartLocation(): Location? {
        return startLocation
    }
}
