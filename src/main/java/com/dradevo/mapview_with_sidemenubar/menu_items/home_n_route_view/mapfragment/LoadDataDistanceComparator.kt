/*
 * Sorts address items by distanceMeters, smallest first, with null distances first; both arguments
 * are cast to Model_AddAddress_n_Fav, so a null item throws.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav

import kotlin.comparisons.compareValues

// Orders address items by their distance in meters.
class LoadDataDistanceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val item1 = o1 as Model_AddAddress_n_Fav?
        val item2 = o2 as Model_AddAddress_n_Fav?

        return compareValues(item1!!.distanceMeters, item2!!.distanceMeters)
    }
}
