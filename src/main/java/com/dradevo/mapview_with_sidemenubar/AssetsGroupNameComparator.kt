/*
 * Orders AssetsGroup values by groupName through the supplied string comparator; an argument that
 * is not an AssetsGroup fails its cast, and a null groupName throws.
 */
package com.dradevo.mapview_with_sidemenubar

import com.dradevo.sync_adapter.tables.AssetsGroup
import java.util.Comparator

class AssetsGroupNameComparator<T>(private val comparator: Comparator<String>) : Comparator<Any> {

    override fun compare(object1: Any?, object2: Any?): Int {
        object1 as AssetsGroup
        object2 as AssetsGroup
        return this.comparator.compare(object1.groupName!!, object2.groupName!!)
    }
}
