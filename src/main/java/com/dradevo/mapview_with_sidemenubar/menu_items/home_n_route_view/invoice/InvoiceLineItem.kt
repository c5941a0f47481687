/*
 * Holds one invoice line: only lineId is required, every other field defaults to null, and
 * quantity, price and trip date are kept as strings.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

data class InvoiceLineItem(
    var lineId: Int,
    var lineStopId: Int? = null,
    var serviceId : Int? = null,
    var productVariantId : Int? = null,
    var serviceName : String? = null,
    var quantity: String? = null,
    var serviceUnitPriceExTax: String? = null,
    var servicePriceCurrency: String? = null,
    var tripDate: String? = null
)
