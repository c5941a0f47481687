package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper

import json.JsonField

/**
 * All six measurements are held as String, so nothing here parses numbers or units.
 */
data class LoadResponse(
    @JsonField("quantity") val quantity: String,
    @JsonField("volume") val volume: String,
    @JsonField("weight") val weight: String,
    @JsonField("length") val length: String,
    @JsonField("width") val width: String,
    @JsonField("height") val height: String
)
