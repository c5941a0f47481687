package com.dradevo.mapview_with_sidemenubar

import android.view.View
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.sync_adapter.tables.Stops

/**
 * Click listener of the next-stop panel's status line (shown in place of the contact block when
 * the stop has no contact); kind 4 hands the stop to the map fragment like the contact block.
 */
class ChangeStatusDoneClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> MapsFragment.onChangeStatusClick(target as MapsFragment, argument as Stops, v)
        }
    }
}
