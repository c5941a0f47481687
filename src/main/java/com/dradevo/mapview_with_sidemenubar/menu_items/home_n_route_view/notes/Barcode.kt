/*
 * Serializable barcode with a note; equals and hashCode use only the barcode text, so the note
 * never affects matching.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import java.io.Serializable

class Barcode(
    var barcode: String,
    var note: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        val barcode = other as? Barcode ?: return false
        return this.barcode == barcode.barcode
    }

    override fun hashCode(): Int {
        return barcode.hashCode()
    }
}
