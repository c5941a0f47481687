/*
 * Wraps the barcode that the repository passes to the warehouse scan call.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

data class WarehouseItemReq(val barcode : String)
