package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for the parent rows of an expandable list. A tap on the row expands or collapses it.
 */
open class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private var expanded = false
    internal var onExpansionClick: ((position: Int, expanded: Boolean) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun isExpanded(): Boolean = expanded

    /**
     * Sets the state without animation, e.g. when the row is bound.
     */
    open fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Called after a tap has changed the state, with the new state.
     */
    open fun onExpansionToggled(expanded: Boolean) {
    }

    override fun onClick(view: View) {
        setExpanded(!expanded)
        onExpansionToggled(expanded)
        onExpansionClick?.invoke(adapterPosition, expanded)
    }
}
