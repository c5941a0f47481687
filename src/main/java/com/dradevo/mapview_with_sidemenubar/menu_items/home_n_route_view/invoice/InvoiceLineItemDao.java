/*
 * Declares storage for line items, which are read back per stop id and removed either all at once
 * or by trip date.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import java.util.List;

public interface InvoiceLineItemDao {
    void insert(InvoiceLineItem item);

    void insert(List<InvoiceLineItem> items);

    void deleteAllItems();

    List<InvoiceLineItem> getStopItems(int stopId);

    void deleteItemsWithTripDate(String tripDate);
}
