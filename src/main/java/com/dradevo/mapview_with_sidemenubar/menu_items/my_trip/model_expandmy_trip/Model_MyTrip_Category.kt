/*
 * A trip category for an expandable list that always starts expanded and returns its address
 * collections as its child items.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip

import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.ParentListItem

class Model_MyTrip_Category(val name: String, private val movies: List<Model_MyTrip_AddressCollection>) : ParentListItem {
    override fun isInitiallyExpanded(): Boolean {
        return true
    }

    override fun getChildItemList(): List<*> {
        return movies
    }
}
