/*
 * Room type converter that stores a list of Option as one JSON string through Gson.
 */
package com.dradevo.sync_adapter.tables

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OptionConverter {
    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<Option?>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String?): List<Option> {
        // A null list is written as the JSON text "null", which Gson reads back as null. So both
        // null paths here come back as an empty list.
        if (string == null){
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<Option?>?>() {}.type
        return gson.fromJson<List<Option>?>(string, listType) ?: emptyList()
    }
}
