/*
 * Declares the reads and writes on stored Inventory rows, selected by stop id, line id, item id,
 * barcode or trip date. InventoryDao_Impl implements it.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory;

import java.util.List;

public interface InventoryDao {
    public void insert(List<Inventory> items);

    public void insert(Inventory items);

    public void deleteAllInventoryItems();

    public void deleteAllItemWithStopId(int lineStopId);

    public void deleteItemsWithTripDate(String tripDateFilter);

    /**
     * Returns how many rows belong to the stop rather than a flag, so 0 means none.
     */
    public int hasStopItems(int lineStopId);

    public List<Inventory> getStopItems(int lineStopId);

    public List<Inventory> getTripItems(String tripDateFilter);

    public List<Inventory> getTripItemsForScan(String tripDate);


    public List<Inventory> getTripItemsPickupForScan(String tripDate, String status);

    public void updateStatusByLineId(String status, int lineId);

    public void updateStatusByItemIdTripDate(String status, String tripDateFilter, int itemId);

    /**
     * Returns the first row matching both barcode and trip date, or null when there is none.
     */
    public Inventory isItemExistOnTripDate(String barcodeFilter, String tripDateFilter);

    public boolean isItemOnId(int stopId);

    public List<Inventory> selectListItems(int lineStopId);

}
