/*
 * Shows a Model_MyTrip_Category's name as an expandable parent row and turns its arrow image to
 * match the expanded state. setExpanded sets the arrow to 90 or 0 degrees with no animation, and
 * onExpansionToggled plays a short turn. Both first call the ParentViewHolder version so the base
 * state changes before the arrow does.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_Category

class ChildItemViewHolder(itemView: View) : ParentViewHolder(itemView)
{
    var mMoviesTextView: TextView = itemView.findViewById<View>(R.id.sectionHeaderTxt_tripHis) as TextView
    var sectionHeaderArrowImg_tripHis: ImageView = itemView.findViewById<View>(R.id.sectionHeaderArrowImg_tripHis) as ImageView


    /**
     * Arrow angle in degrees when expanded; INITIAL_POSITION, 0, is the collapsed angle.
     */
    private val ROTATED_POSITION = 90f
    private var INITIAL_POSITION = 0f

    fun bind(movieCategory: Model_MyTrip_Category)
    {
        mMoviesTextView.text = movieCategory.name
    }

    override fun onExpansionToggled(expanded: Boolean)
    {
        super.onExpansionToggled(expanded)

        val rotateAnimation: RotateAnimation
        if (expanded)
        {
            // Expanding animates from 90 to 0 degrees and collapsing from -90 to 0, both pivoting
            // on the image's centre (0.5 of its own width and height).
            rotateAnimation = RotateAnimation(ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }
        else
        {
            rotateAnimation = RotateAnimation(-1 * ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }

        rotateAnimation.duration = 200
        // After the 200 ms run, fillAfter keeps the final frame of the animation applied.
        rotateAnimation.fillAfter = true
        sectionHeaderArrowImg_tripHis.startAnimation(rotateAnimation)
    }

    override fun setExpanded(expanded: Boolean)
    {
        super.setExpanded(expanded)

        if (expanded)
        {
            sectionHeaderArrowImg_tripHis.rotation = ROTATED_POSITION
        }
        else
        {
            sectionHeaderArrowImg_tripHis.rotation = INITIAL_POSITION
        }
    }
}
