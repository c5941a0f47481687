/*
 * Bottom sheet callback whose state-change and slide methods do nothing, so attaching it changes
 * no behaviour.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class MapsFragmentBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
