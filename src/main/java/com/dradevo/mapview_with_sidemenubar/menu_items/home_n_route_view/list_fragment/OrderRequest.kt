/*
 * Request entry pairing a stop id with its position in the stop order.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

data class OrderRequest(
    var stopId: Int,
    var order: Int
)
