/*
 * Room type converter that stores a List<Line> as a single Gson JSON string and reads it back; a
 * null stored value comes back as an empty immutable list.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Collections

class LineConverter {
    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<Line>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(json: String?): List<Line> {
        if (json == null) {
            return Collections.emptyList()
        }
        val type: Type = object : TypeToken<List<Line?>?>() {}.getType()
        return gson.fromJson(json, type)
    }
}
