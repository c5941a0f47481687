package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for the child rows of an expandable list.
 */
open class ChildViewHolder
/**
 * Default constructor.
 *
 * @param itemView The [View] being hosted in this RecyclerView
 */
(itemView: View) : RecyclerView.ViewHolder(itemView)
