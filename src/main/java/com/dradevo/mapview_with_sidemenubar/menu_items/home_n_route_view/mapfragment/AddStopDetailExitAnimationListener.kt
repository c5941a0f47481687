/*
 * When the attached animation ends, hides the activity's add-address panel; if that view is null,
 * the safe call skips it.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AddStopDetailExitAnimationListener(
    private val activity: AddStopDetail_Activity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.addAddressViewMain_AddStop?.visibility = View.GONE
    }
}
