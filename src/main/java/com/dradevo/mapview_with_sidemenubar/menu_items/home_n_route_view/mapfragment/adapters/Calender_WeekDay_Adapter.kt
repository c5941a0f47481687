/*
 * Supplies the seven fixed weekday letters as centered TextViews for a grid header.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Header row of the calendar grid: the initials of the seven weekdays, Sunday first.
 */
class Calender_WeekDay_Adapter(private val context: Context) : BaseAdapter() {

    private val weekDays = arrayOf("S", "M", "T", "W", "T", "F", "S")

    override fun getCount(): Int = weekDays.size

    override fun getItem(position: Int): Any = weekDays[position]

    /**
     * The id is just the position, 0 to 6.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView is reused and keeps the centering it got when it was created; any
        // other view is replaced by a new TextView.
        val textView = (convertView as? TextView) ?: TextView(context).apply { gravity = Gravity.CENTER }
        textView.text = weekDays[position]
        return textView
    }
}
