/*
 * A ViewPager that ignores user touch, so swipes do not move pages, and that animates each page
 * change over a fixed 350 ms by putting its own decelerating Scroller in place through reflection.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        setMyScroller()
    }

    // Swaps ViewPager's private scroller for one with a fixed scroll duration.
    private fun setMyScroller() {
        try {
            val viewpager = ViewPager::class.java
            // Reads ViewPager's private mScroller field; if it is missing or cannot be set, the
            // exception is printed and the default scroller stays in use.
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, ViewScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false here and in onTouchEvent means the pager neither steals nor handles touches,
     * so paging is left to code.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    inner class ViewScroller: Scroller {
        constructor(context: Context): super(context, DecelerateInterpolator())

        /**
         * Both overloads discard any requested duration and use 350 ms.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }

        // ViewPager's smoothScrollTo calls this five-argument form.
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
