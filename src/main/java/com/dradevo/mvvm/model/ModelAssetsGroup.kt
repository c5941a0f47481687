/*
 * Describes an asset group as Gson maps it from JSON, with each mapped field nullable so an absent
 * key leaves null. A group nests route details, which in turn nest coordinates. All three types
 * are Serializable, so a whole group can travel as one Serializable value.
 */
package com.dradevo.mvvm.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * isSelected is the only var and has no serialized name; its constructor default is false.
 */
data class ModelAssetsGroup(
    @SerializedName("assetGroupId")
    val assetGroupId: Int?,

    @SerializedName("groupName")
    val groupName: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("createdByName")
    val createdByName: String?,

    @SerializedName("ownerId")
    val ownerId: String?,

    @SerializedName("ownerName")
    val ownerName: String?,

    @SerializedName("createdDate")
    val createdDate: String?,

    @SerializedName("disabledDate")
    val disabledDate: String?,

    @SerializedName("trackerReference")
    val trackerReference: String?,

    @SerializedName("routeDetails")
    val routeDetails: RouteDetails?,

    var isSelected: Boolean = false,
) : Serializable {
    /**
     * route is typed Any?, so callers must check its runtime type before use.
     */
    data class RouteDetails(
        @SerializedName("coordinates")
        val coordinates: Coordinates?,

        @SerializedName("lastLocationUpdate")
        val lastLocationUpdate: String?,

        @SerializedName("stopsCount")
        val stopsCount: Int?,

        @SerializedName("route")
        val route: Any?,

        @SerializedName("speed")
        val speed: Double?,

        @SerializedName("battery")
        val battery: Double?,

        @SerializedName("accuracy")
        val accuracy: Double?,
    ): Serializable

    data class Coordinates(
        @SerializedName("latitude")
        val latitude: Double?,

        @SerializedName("longitude")
        val longitude: Double?
    ): Serializable
}
