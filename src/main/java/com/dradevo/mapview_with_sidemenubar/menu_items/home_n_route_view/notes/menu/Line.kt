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
     * Only the barcode is compared, and other may be a Line or a Barcode. Any other type is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Line) return barcode == other.barcode
        val otherBarcode: Barcode = other as? Barcode ?: return false
        return barcode == otherBarcode.barcode
    }

    override fun hashCode(): Int = barcode.hashCode()
}
