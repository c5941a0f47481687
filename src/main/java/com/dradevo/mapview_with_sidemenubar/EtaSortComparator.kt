/*
 * Sorts address entries in ascending order of distanceMeters; compareValues treats null as smaller
 * than any value, so any null distance sorts first.
 */
package com.dradevo.mapview_with_sidemenubar

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
import java.util.Comparator

class EtaSortComparator : Comparator<Model_AddAddress_n_Fav> {

    override fun compare(item1: Model_AddAddress_n_Fav, item2: Model_AddAddress_n_Fav): Int {
        return compareValues(item1.distanceMeters, item2.distanceMeters)
    }
}
