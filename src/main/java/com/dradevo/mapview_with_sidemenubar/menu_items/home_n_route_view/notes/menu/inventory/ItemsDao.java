/*
 * Declares a bulk insert, a status update by line id and a full delete for Items rows.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory;

import java.util.List;

public interface ItemsDao {
    public void insert(List<Items> items);

    public void updateStatusByLineId(String status, int lineId);

    public void deleteAllItems();
}
