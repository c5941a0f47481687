package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.view.MotionEvent
import android.view.View

/**
 * Stops the parent from intercepting touch events on the touched view and
 * releases it again on a scroll action.
 */
class InitializeViewTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Interception is disallowed on every event, before the action is even checked.
        view?.parent?.requestDisallowInterceptTouchEvent(true)
        // A null event throws here. Non-scroll actions return false and are left to the view,
        // while a scroll releases the parent and is consumed.
        return if (event!!.actionMasked != MotionEvent.ACTION_SCROLL) {
            false
        } else {
            view?.parent?.requestDisallowInterceptTouchEvent(false)
            true
        }
    }
}
