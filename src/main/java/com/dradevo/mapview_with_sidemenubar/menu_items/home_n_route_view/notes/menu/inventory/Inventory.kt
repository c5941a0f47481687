/*
 * Mutable inventory line record that is Serializable; only lineId is required, and every other
 * constructor field defaults to null.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory

import java.io.Serializable

data class Inventory(
    var lineStopId: Int? = null,
    var lineId: Int,
    var itemId: Int? = null,
    var barcode: String? = null,
    var description: String? = null,
    var status: String? = null,
    var tripDate: String? = null,
    var itemStatus: String? = null
) : Serializable {
    /**
     * Properties declared in the body, from here down, are left out of the generated equals,
     * hashCode, copy and toString, so lines differing only in these compare equal.
     */
    var priceCurrency: String? = null
    var priceExTax: String? = null
    var quantity: String? = null
    var productVariantId: Int? = null
    var serviceId: Int? = null
    var isChecked : Boolean = false
    var isScanned : Boolean = false
}
