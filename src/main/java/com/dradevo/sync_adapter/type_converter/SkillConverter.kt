package com.dradevo.sync_adapter.type_converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SkillConverter{

    private val gson = Gson()

    fun listToString(list:List<String>?):String?{
        // No skills (a shipment row built without them) are stored as NULL.
        return list?.let { gson.toJson(it) }
    }

    fun stringToList(string: String?):List<String>{
        // Null stored text yields an empty list instead of being parsed.
        val ls : List<String> = if(string==null){
            emptyList()
        }else{
            // TypeToken preserves the List<String> element type for Gson.
            val listType = object : TypeToken<List<String?>?>() {}.type
            gson.fromJson(string, listType)
        }
        return ls
    }
}
