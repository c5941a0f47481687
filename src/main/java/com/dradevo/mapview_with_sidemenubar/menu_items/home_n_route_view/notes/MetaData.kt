package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import java.util.HashMap

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; wire names come from SerializedName.
 */
class MetaData(

    @field:SerializedName("signedBy")
    var signedBy: String? = null,

    @field:SerializedName("barcodes")
    var barcodes: List<Barcode>? = null,

    @field:SerializedName("questions")
    var questions: HashMap<String, String>? = null,

    @field:SerializedName("reason")
    var reason: String? = null,

    @field:SerializedName("validPinEntered")
    var validPinEntered: Boolean? = null
)
