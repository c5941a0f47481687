/*
 * Holds the fields of a tracking link as one object that Gson maps to and from JSON, and the
 * create call in CreateTrackingLink_Interactor_Impl both sends and receives it. Fields with a
 * private setter or a private backing field are written only through the set functions below, and
 * some of them are read back through get functions. setRecipient and setCurrentLocation build the
 * nested Recipient and Location objects from plain values.
 */
package com.dradevo.webservice_api_handler.network_models.create_trackinglink

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Body sent to and parsed from the create tracking link call. Each field maps to the JSON key
 * named in its SerializedName annotation.
 */
class CreateLink_RequestResponse_Model {
    /**
     * Readable from outside but assigned only through setRecipient, which builds a new Recipient
     * from three strings.
     */
    @SerializedName("recipient")
    var recipient: Recipient? = null
        private set

    @SerializedName("createdDate")
    var createdDate: String? = null

    /**
     * Defaults to 0 rather than null when the object is built in code; outside code changes it
     * through setUserId.
     */
    @SerializedName("userId")
    var userId: Int? = 0
        private set

    /**
     * There is no getter, so once setTeamMemberId sets it, only JSON serialization reads it.
     */
    @SerializedName("teamMemberId")
    private var teamMemberId: String? = null

    @SerializedName("linkId")
    var linkId: Int? = 0

    @SerializedName("sharingMechanism")
    var sharingMechanism: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("lastModifiedDate")
    var lastModifiedDate: String? = null

    /**
     * Defaults to false; outside code changes it through setIsActive.
     */
    @SerializedName("isActive")
    var isActive: Boolean? = false
        private set

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("lastAccessedDate")
    var lastAccessedDate: String? = null

    @SerializedName("user")
    private var user: String? = null

    @SerializedName("stop")
    private var stop: String? = null

    @SerializedName("expiryDate")
    var expiryDate: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Written only through setCurrentLocation; Location is Serializable, unlike the outer model.
     */
    @SerializedName("currentLocation")
    var currentLocation: Location? = null
        private set

    @SerializedName("stopId")
    var stopId: Int? = null

    /**
     * The setters for code, url, type, user and stop take a non-null String, so these fields are
     * null only from the initial value or from parsing.
     */
    @SerializedName("code")
    private var code: String? = null

    fun getCode(): String? = code

    fun setCode(code: String) {
        this.code = code
    }

    fun setTeamMemberId(teamMemberId: String) {
        this.teamMemberId = teamMemberId
    }

    fun getUrl(): String? = url

    fun setUrl(url: String) {
        this.url = url
    }

    fun getType(): String? = type

    fun setType(type: String) {
        this.type = type
    }

    fun getUser(): String? = user

    fun setUser(user: String) {
        this.user = user
    }

    fun getStop(): String? = stop

    fun setStop(stop: String) {
        this.stop = stop
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * Recipient details of the tracking link.
     */
    class Recipient(@SerializedName("name") val name: String, @SerializedName("phone") val phone: String, @SerializedName("email") val email: String)

    /**
     * Replaces the whole recipient, because name, phone and email are val and cannot be updated
     * one at a time.
     */
    fun setRecipient(name: String, phone: String, email: String) {
        this.recipient = Recipient(name, phone, email)
    }

    /**
     * Current location details of the tracking link.
     */
    class Location(@SerializedName("latitude") val latitude: Double?, @SerializedName("longitude") val longitude: Double?): Serializable

    /**
     * Latitude and longitude may each be null, and the Location is created even when both are
     * null.
     */
    fun setCurrentLocation(latitude: Double?, longitude: Double?) {
        this.currentLocation = Location(latitude, longitude)
    }
}
