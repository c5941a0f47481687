/*
 * Describes one load detail setting read by Gson: a type, a label, a symbol, a unit, a default
 * capacity and a default load, all kept as strings.
 */
package com.dradevo.sync_adapter.tables

import com.google.gson.annotations.SerializedName

class LoadDetailConfig {
    /**
     * type starts as an empty string instead of null, so a JSON object without a type key leaves
     * it empty.
     */
    @SerializedName("type")
    var type: String = ""

    @SerializedName("label")
    var label: String? = null

    @SerializedName("symbol")
    var symbol: String? = null

    @SerializedName("unit")
    var unit: String? = null

    @SerializedName("defaultMaxCapacity")
    var defaultMaxCapacity: String? = null

    @SerializedName("defaultLoad")
    var defaultLoad: String? = null

    companion object {
        const val COLUMN_ID: String = "_id"
        const val COLUMN_FIELD_TYPE: String = "type"
        const val COLUMN_FIELD_LABEL: String = "label"
        const val COLUMN_FIELD_SYMBOL: String = "symbol"
        const val COLUMN_FIELD_UNIT: String = "unit"
        const val COLUMN_FIELD_DEFAULT_MAX_CAPACITY: String = "defaultMaxCapacity"
        const val COLUMN_FIELD_DEFAULT_LOAD: String = "defaultLoad"
    }
}
