package com.dradevo.teammember_functionality.model

import java.io.Serializable

import m9.b_2

/**
 * Equality and hashCode include isSelected, so two copies of one member that differ only in
 * selection compare unequal. teamMemberId is the only property without a default.
 */
data class TeamMember_Model(
    @b_2("teamMemberId")
    var teamMemberId: String,

    @b_2("firstName")
    var firstName: String = "",

    @b_2("lastName")
    var lastName: String = "",

    @b_2("email")
    var email: String = "",

    @b_2("bio")
    var bio: String? = null,

    @b_2("industry")
    var industry: String? = null,

    @b_2("phone")
    var phone: String? = null,

    @b_2("vehicleType")
    var vehicleType: String? = null,

    @b_2("photoUrl")
    var photoUrl: String? = null,

    @b_2("routeDetails")
    var routeDetails: RouteDetails? = null,

    @b_2("status")
    var status: String? = null,

    @b_2("role")
    var role: String = "",

    // Local selection state, no serialized name
    var isSelected: Boolean = false
) : Serializable {
    /**
     * Must stay Serializable, since serializing a TeamMember_Model also writes this nested object.
     */
    data class RouteDetails(
        @b_2("coordinates")
        var coordinates: Coordinates = Coordinates(),

        @b_2("lastLocationUpdate")
        var lastLocationUpdate: String = "",

        @b_2("stopsCount")
        var stopsCount: Int = 0,

        @b_2("route")
        var route: String? = null
    ) : Serializable

    /**
     * The 0.0 defaults make missing coordinates look the same as a real point at latitude 0,
     * longitude 0.
     */
    data class Coordinates(
        @b_2("latitude")
        var latitude: Double = 0.0,

        @b_2("longitude")
        var longitude: Double = 0.0
    ) : Serializable
}
