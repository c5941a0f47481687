/*
 * Carries a note's signer and barcodes, both null unless the JSON supplies them.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import com.google.gson.annotations.SerializedName

class MetaData (@SerializedName("signedBy") var signedBy: String? = null,
                @SerializedName("barcodes") var barcodes: List<Barcode>? = null)
