package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models

import java.io.Serializable

/**
 * One address suggestion of the Places search: the place id to fetch, the name and full address
 * shown in the list, and the distance from the device that the prediction came with.
 */
class Model_AddAddress_n_Fav(
    var id: Int,
    var placeId: String?,
    var placeName: String,
    var addressName: String,
    var distanceMeters: Int?
) : Serializable {

    /**
     * The prediction's distance from the current location, in meters; null when the request had
     * no origin.
     */
    val distanceFromCurrentLoc: Int?
        get() = distanceMeters
}
