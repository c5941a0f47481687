/*
 * Holds an id and a name, both nullable, compared by value.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

data class AssignedDriver(val id : String? , val name : String?)
