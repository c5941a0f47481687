package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import java.util.HashMap

import m9.JsonKey

/**
 * Every field is nullable and defaults to null; wire names come from JsonKey.
 */
class MetaData(

    @field:JsonKey("signedBy")
    var signedBy: String? = null,

    @field:JsonKey("barcodes")
    var barcodes: List<Barcode>? = null,

    @field:JsonKey("questions")
    var questions: HashMap<String, String>? = null,

    @field:JsonKey("reason")
    var reason: String? = null,

    @field:JsonKey("validPinEntered")
    var validPinEntered: Boolean? = null
)
