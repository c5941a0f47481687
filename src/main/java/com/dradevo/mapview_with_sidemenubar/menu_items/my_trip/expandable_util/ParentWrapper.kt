package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

/**
 * Stands for a [ParentListItem] in the adapter's item list and keeps whether it is expanded.
 */
class ParentWrapper(val parentListItem: ParentListItem) {
    var isExpanded: Boolean = false

    val isInitiallyExpanded: Boolean
        get() = parentListItem.isInitiallyExpanded

    val childItemList: List<*>
        get() = parentListItem.childItemList
}
