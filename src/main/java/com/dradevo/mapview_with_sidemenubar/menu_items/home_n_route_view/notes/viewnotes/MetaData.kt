package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import m9.b_2

/**
 * Both fields default to null. A missing barcode list is null, not empty.
 */
class MetaData (@b_2("signedBy") var signedBy: String? = null,
                @b_2("barcodes") var barcodes: List<Barcode>? = null)
