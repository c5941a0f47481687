package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import java.util.ArrayList

/**
 * Helper methods for [ExpandableRecyclerAdapter].
 */
class ExpandableRecyclerAdapterHelper
{
    companion object
    {

        /**
         * Takes as input a list of [ParentListItem] objects and converts it to a 2 level deep list containing
         * both the parent and the child items so that it can be set to the [ExpandableRecyclerAdapter].
         *
         * @param parentItemList The top level hierarchy objects.
         * @return List of parent and child objects to be set to the [ExpandableRecyclerAdapter].
         */
        @JvmStatic
        fun generateParentChildItemList(parentItemList: List<ParentListItem>): List<Any> {
            // Each parent becomes a ParentWrapper followed by its children only when initially
            // expanded, e.g. A (expanded, 2 children) and B (collapsed) give [wrapA, a1, a2,
            // wrapB].
            val itemList = ArrayList<Any>()
            var parentListItem: ParentListItem
            var wrapper: ParentWrapper

            var i = 0
            val parentListItemCount = parentItemList.size
            while (i < parentListItemCount)
            {
                parentListItem = parentItemList[i]
                wrapper = ParentWrapper(parentListItem)
                itemList.add(wrapper)

                if (wrapper.isInitiallyExpanded) {
                    // Marks the wrapper expanded so its state matches the children inserted below.
                    wrapper.isExpanded = true
                    var j = 0
                    val parentListItemListSize = wrapper.childItemList.size
                    while (j < parentListItemListSize) {
                        // A null child entry throws here.
                        itemList.add(wrapper.childItemList[j]!!)
                        j++
                    }
                }
                i++
            }

            return itemList
        }
    }

}
