package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import java.io.Serializable

class Line(
    val lineId: Int,
    val itemId: Int,
    val barcode: String,
    val description: String,
    var status: String
) : Serializable {
    /**
     * Only the barcode is compared, and other must be a Barcode. Any other type fails the cast.
     */
    override fun equals(other: Any?): Boolean {
        val otherBarcode: Barcode = other as Barcode
        return barcode == otherBarcode.barcode
    }
}
