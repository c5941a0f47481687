package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.view.MotionEvent
import android.view.View

/**
 * Stops the parent from intercepting touch events on a custom field view and
 * releases it again when the gesture ends.
 */
class CustomFieldTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // This runs for each event, so the parent is re-blocked even right after a scroll released
        // it.
        view?.parent?.requestDisallowInterceptTouchEvent(true)
        // A null event throws here. ACTION_UP and ACTION_CANCEL release the parent, and every
        // action falls through to the view.
        return if (event!!.actionMasked != MotionEvent.ACTION_UP &&
            event.actionMasked != MotionEvent.ACTION_CANCEL
        ) {
            false
        } else {
            view?.parent?.requestDisallowInterceptTouchEvent(false)
            false
        }
    }
}
