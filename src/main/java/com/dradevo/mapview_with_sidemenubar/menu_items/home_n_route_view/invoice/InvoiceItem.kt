/*
 * Holds one invoice line as strings plus optional currency and service id; Gson maps the
 * SerializedName keys to these properties, while qty keeps its own name.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import com.google.gson.annotations.SerializedName

data class InvoiceItem(
    @SerializedName("name")
    var description: String,
    var qty: String,
    @SerializedName("unitPriceExTax")
    var price: String,
    @SerializedName("priceCurrency")
    var currency : String? = null,
    @SerializedName("serviceId")
    var serviceId : Int? = null

)
