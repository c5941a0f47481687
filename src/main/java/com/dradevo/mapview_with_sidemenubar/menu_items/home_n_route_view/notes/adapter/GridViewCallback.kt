package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter

/**
 * Tap on a tile of PhotosRecyclerViewAdapter (the last tile adds a photo).
 */
interface GridViewCallback {
    fun onItemClick(position: Int)
}
