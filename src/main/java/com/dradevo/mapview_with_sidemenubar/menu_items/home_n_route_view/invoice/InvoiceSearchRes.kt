/*
 * Gson model of a service search answer: the total count and the list of found InvoiceItem
 * entries.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import java.util.ArrayList

data class InvoiceSearchRes(
    @com.google.gson.annotations.SerializedName("totalNumberOfServices")
    var totalNumberOfServices : Int? = null,
    @com.google.gson.annotations.SerializedName("services")
    var services: ArrayList<InvoiceItem> = ArrayList()
)
