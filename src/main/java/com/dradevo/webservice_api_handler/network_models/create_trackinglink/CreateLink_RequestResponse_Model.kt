package com.dradevo.webservice_api_handler.network_models.create_trackinglink

import java.io.Serializable

import m9.b_2

/**
 * Body sent to and parsed from the create tracking link call. Each field maps to the JSON key
 * named in its b_2 annotation.
 */
class CreateLink_RequestResponse_Model {
    @b_2("recipient")
    var recipient: Recipient? = null
        private set

    @b_2("createdDate")
    var createdDate: String? = null

    /**
     * userId, linkId and isActive start at 0 or false, while stopId and the strings start at null.
     */
    @b_2("userId")
    var userId: Int? = 0
        private set

    @b_2("teamMemberId")
    private var teamMemberId: String? = null

    @b_2("linkId")
    var linkId: Int? = 0

    @b_2("sharingMechanism")
    var sharingMechanism: String? = null

    @b_2("url")
    private var url: String? = null

    @b_2("lastModifiedDate")
    var lastModifiedDate: String? = null

    @b_2("isActive")
    var isActive: Boolean? = false
        private set

    @b_2("type")
    private var type: String? = null

    @b_2("lastAccessedDate")
    var lastAccessedDate: String? = null

    @b_2("user")
    private var user: String? = null

    @b_2("stop")
    private var stop: String? = null

    @b_2("expiryDate")
    var expiryDate: String? = null

    @b_2("message")
    var message: String? = null

    @b_2("currentLocation")
    var currentLocation: Location? = null
        private set

    @b_2("stopId")
    var stopId: Int? = null

    @b_2("code")
    private var code: String? = null

    /**
     * The private fields have explicit accessors. Their setters take only non-null values.
     */
    fun getCode(): String? = code

    fun setCode(code: String) {
        this.code = code
    }

    /**
     * teamMemberId has a setter but no getter.
     */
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
    class Recipient(@b_2("name") val name: String, @b_2("phone") val phone: String, @b_2("email") val email: String)

    /**
     * Recipient fields are val, so a change replaces the whole Recipient.
     */
    fun setRecipient(name: String, phone: String, email: String) {
        this.recipient = Recipient(name, phone, email)
    }

    /**
     * Current location details of the tracking link.
     */
    class Location(@b_2("latitude") val latitude: Double?, @b_2("longitude") val longitude: Double?): Serializable

    /**
     * Null latitude or longitude are kept as given.
     */
    fun setCurrentLocation(latitude: Double?, longitude: Double?) {
        this.currentLocation = Location(latitude, longitude)
    }
}
