/*
 * The adapter keeps one flat list that holds a ParentWrapper for each parent, followed by that
 * parent's child objects while it is expanded. View types, binding and the item count all read
 * that list. Each parent holder gets a callback into onParentExpansionChanged, which splices the
 * children in or out, notifies RecyclerView of just that range, and then tells the optional
 * ExpandCollapseListener.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter of parent rows, each followed by its child rows while it is expanded.
 */
abstract class ExpandableRecyclerAdapter<PVH : ParentViewHolder, CVH : ChildViewHolder>(
    parentItemList: List<ParentListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Told the index of the parent in the list given to the adapter.
     */
    interface ExpandCollapseListener {
        fun onListItemExpanded(position: Int)

        fun onListItemCollapsed(position: Int)
    }

    private val itemList: MutableList<Any> =
        ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList).toMutableList()
    private var expandCollapseListener: ExpandCollapseListener? = null

    abstract fun onCreateParentViewHolder(parentViewGroup: ViewGroup): PVH

    abstract fun onCreateChildViewHolder(childViewGroup: ViewGroup): CVH

    abstract fun onBindParentViewHolder(parentViewHolder: PVH, position: Int, item: ParentListItem?)

    abstract fun onBindChildViewHolder(childViewHolder: CVH, position: Int, childListItem: Any)

    fun setExpandCollapseListener(expandCollapseListener: ExpandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int =
        if (itemList[position] is ParentWrapper) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PARENT) {
            onCreateParentViewHolder(viewGroup).also { it.onExpansionClick = ::onParentExpansionChanged }
        } else {
            onCreateChildViewHolder(viewGroup)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        if (item is ParentWrapper) {
            val parentViewHolder = holder as PVH
            // The wrapper, not the holder, owns the expanded state, so a recycled holder is reset
            // before the subclass binds it.
            parentViewHolder.setExpanded(item.isExpanded)
            onBindParentViewHolder(parentViewHolder, position, item.parentListItem)
        } else {
            onBindChildViewHolder(holder as CVH, position, item)
        }
    }

    private fun onParentExpansionChanged(position: Int, expanded: Boolean) {
        val wrapper = itemList[position] as ParentWrapper
        wrapper.isExpanded = expanded
        // Children must be non-null; a null child throws NullPointerException here.
        val children = wrapper.childItemList.map { it!! }
        // Counting the wrappers before the row turns a flat position into the parent's index. For
        // [P0, c, c, P1], position 3 gives 1.
        val parentIndex = itemList.subList(0, position).count { it is ParentWrapper }
        if (expanded) {
            itemList.addAll(position + 1, children)
            notifyItemRangeInserted(position + 1, children.size)
            expandCollapseListener?.onListItemExpanded(parentIndex)
        } else {
            // While a parent is expanded its children sit directly after it, so removing
            // children.size entries from position + 1 takes exactly them. Collapsing P0 at 0 with
            // two children clears indices 1 and 2.
            itemList.subList(position + 1, position + 1 + children.size).clear()
            notifyItemRangeRemoved(position + 1, children.size)
            expandCollapseListener?.onListItemCollapsed(parentIndex)
        }
    }

    companion object {
        private const val TYPE_PARENT = 0
        private const val TYPE_CHILD = 1
    }
}
