/*
 * Converts a list of Barcode values to a JSON string with Gson and back. A null string reads back
 * as an empty list, so callers never receive null for a missing value.
 */
package com.dradevo.sync_adapter.type_converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode

class BarcodeConverter {

    private val gson = Gson()

    fun listToString(list: List<Barcode>): String {
        return gson.toJson(list)
    }

    fun stringToList(string: String?): List<Barcode> {
        val ls: List<Barcode> = if (string == null) {
            emptyList()
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose, so Gson builds Barcode objects rather than generic maps.
            val listType = object : TypeToken<List<Barcode?>?>() {}.type
            gson.fromJson(string, listType)
        }
        return ls
    }
}
