/*
 * Gson model for a load's size and amount: six values read from JSON keys of the same names, each
 * kept as a String.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper

import com.google.gson.annotations.SerializedName

data class LoadResponse(
    @SerializedName("quantity") val quantity: String,
    @SerializedName("volume") val volume: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("length") val length: String,
    @SerializedName("width") val width: String,
    @SerializedName("height") val height: String
)
