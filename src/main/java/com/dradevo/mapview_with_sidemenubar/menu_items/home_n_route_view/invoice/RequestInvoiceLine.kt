package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

/**
 * quantity is a String here, as it is in InvoiceLineItem.
 */
data class RequestInvoiceLine(
    @m9.b_2("serviceId")
    var serviceId: Int? = null,
    @m9.b_2("quantity")
    var quantity: String? = null
)
