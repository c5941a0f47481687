/*
 * Describes one custom field for shipments, and Gson maps name, label, type and options using the
 * column constants as JSON keys.
 */
package com.dradevo.sync_adapter.tables

import com.google.gson.annotations.SerializedName

class CustomFieldForShipment {
    /**
     * This field has no annotation, so Gson reads it under the key id rather than COLUMN_ID.
     */
    var id: Long = 0

    @SerializedName(COLUMN_FIELD_NAME)
    var name: String? = null

    @SerializedName(COLUMN_FIELD_LABEL)
    var label: String? = null

    @SerializedName(COLUMN_FIELD_TYPE)
    var type: String? = null

    @SerializedName(COLUMN_FIELD_OPTIONS)
    var options: List<Option>? = null

    companion object {
        const val COLUMN_ID: String = "_id"
        const val COLUMN_FIELD_NAME: String = "name"
        const val COLUMN_FIELD_LABEL: String = "label"
        const val COLUMN_FIELD_TYPE: String = "type"
        const val COLUMN_FIELD_OPTIONS: String = "options"
    }
}
