/*
 * Declares a private generic list helper taking a list, a position and an element.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util;

import java.util.List;

public final class ExpandableRecyclerAdapterKt {
    private static final <E> void add(List<E> list, int position, Object element) {
    }
}
