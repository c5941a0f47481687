/*
 * Smaller item record than Inventory: itemId is required, and the other fields are nullable and
 * default to null.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory

import java.io.Serializable

data class Items(
    var itemId: Int,
    var barcode: String? = null,
    var description: String? = null,
    var itemStatus: String? = null,
    var tripDate: String? = null
) : Serializable {

}
