/*
 * Contract for a parent row: supplies its child list and whether it starts expanded.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util;

import java.util.List;

public interface ParentListItem {
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
