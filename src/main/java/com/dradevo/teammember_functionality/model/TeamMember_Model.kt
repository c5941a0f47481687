/*
 * Describes a team member as a Gson-mapped record with nested route details holding a coordinate
 * pair. Every class implements Serializable, so the whole object tree can go through Java
 * serialization.
 */
package com.dradevo.teammember_functionality.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Only teamMemberId must be passed in. Name, email and role default to empty strings, the optional
 * profile and route fields default to null, and isSelected starts false.
 */
data class TeamMember_Model(
    @SerializedName("teamMemberId")
    var teamMemberId: String,

    @SerializedName("firstName")
    var firstName: String = "",

    @SerializedName("lastName")
    var lastName: String = "",

    @SerializedName("email")
    var email: String = "",

    @SerializedName("bio")
    var bio: String? = null,

    @SerializedName("industry")
    var industry: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("vehicleType")
    var vehicleType: String? = null,

    @SerializedName("photoUrl")
    var photoUrl: String? = null,

    @SerializedName("routeDetails")
    var routeDetails: RouteDetails? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("role")
    var role: String = "",

    // Local selection state, no serialized name
    var isSelected: Boolean = false
) : Serializable {
    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. A fresh
     * instance has zero stops and 0.0, 0.0 coordinates.
     */
    data class RouteDetails(
        @SerializedName("coordinates")
        var coordinates: Coordinates = Coordinates(),

        @SerializedName("lastLocationUpdate")
        var lastLocationUpdate: String = "",

        @SerializedName("stopsCount")
        var stopsCount: Int = 0,

        @SerializedName("route")
        var route: String? = null
    ) : Serializable

    /**
     * An unset pair reads as latitude 0.0 and longitude 0.0, never null.
     */
    data class Coordinates(
        @SerializedName("latitude")
        var latitude: Double = 0.0,

        @SerializedName("longitude")
        var longitude: Double = 0.0
    ) : Serializable
}
