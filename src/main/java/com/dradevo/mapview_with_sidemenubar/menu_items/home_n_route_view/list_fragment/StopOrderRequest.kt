/*
 * Request body giving a trip's id and its stops' new order entries.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

data class StopOrderRequest(
    val tripId: Int,
    val stops: List<OrderRequest>
)
