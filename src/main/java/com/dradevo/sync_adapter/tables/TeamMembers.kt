/*
 * Holds one team member's profile, role, status, selection flag, stop count and last known
 * position; only teamMemberId is non-null, starting as an empty string, while every other field
 * starts null.
 */
package com.dradevo.sync_adapter.tables

class TeamMembers {
    var teamMemberId: String = ""
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var photoUrl: String? = null
    var role: String? = null
    var status: String? = null
    var isSelected: Boolean? = null
    var stopCount: Int? = null
    var lastLocationUpdate: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var industry: String? = null
    var bio: String? = null
    var vehicleType: String? = null
}
