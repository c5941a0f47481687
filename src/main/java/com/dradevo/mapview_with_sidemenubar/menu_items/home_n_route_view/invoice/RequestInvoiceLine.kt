/*
 * Gson body of the add-line request, carrying the service id and quantity under the keys shown.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

data class RequestInvoiceLine(
    @com.google.gson.annotations.SerializedName("serviceId")
    var serviceId: Int? = null,
    @com.google.gson.annotations.SerializedName("quantity")
    var quantity: String? = null
)
