/*
 * Pairs one Stops record with its list of Inventory lines, both read-only references.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory

import com.dradevo.sync_adapter.tables.Stops

data class StopWithLineItems(
    val stop: Stops,
    val inventoryItemLineList: List<Inventory>,
)
