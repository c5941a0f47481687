/*
 * Scroll listener that logs at error level on every scroll state change, such as from dragging to
 * settling, and otherwise keeps the default behavior.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class RouteListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.e("RecyclerView", "onScrollStateChanged")
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
