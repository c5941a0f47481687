/*
 * Holds one service record for JSON handled by Gson, with each property tied to the JSON key of
 * the same name through @SerializedName.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON object missing any key still maps and
 * leaves that property null. Dates stay as plain strings, and no value is checked or converted
 * here.
 */
data class Services(
    @SerializedName("serviceId") var serviceId: Int? = null,
    @SerializedName("teamId") var teamId: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("unitPriceExTax") var unitPriceExTax: Int? = null,
    @SerializedName("unitCostExTax") var unitCostExTax: String? = null,
    @SerializedName("customerInvoiceTaxSettingsId") var customerInvoiceTaxSettingsId: String? = null,
    @SerializedName("teamMemberInvoiceTaxSettingsId") var teamMemberInvoiceTaxSettingsId: String? = null,
    @SerializedName("priceCurrency") var priceCurrency: String? = null,
    @SerializedName("costCurrency") var costCurrency: String? = null,
    @SerializedName("quantityType") var quantityType: String? = null,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("createdByUserId") var createdByUserId: Int? = null,
    @SerializedName("lastModifiedDate") var lastModifiedDate: String? = null
)
