/*
 * Records a deleted stop by its stop id, and fromContentValues fills stopId only when the key is
 * present.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues

class DeletedStops {
    var id: Long = 0
    var stopId: Long = 0

    companion object {
        const val COLUMN_ID: String = "_id"
        const val COLUMN_STOP_ID: String = "stopId"

        /**
         * id is never read from values and stays 0, and a present stopId must convert to a long.
         */
        fun fromContentValues(values: ContentValues): DeletedStops {
            val deletedStop = DeletedStops()

            if (values.containsKey(COLUMN_STOP_ID)) {
                deletedStop.stopId = values.getAsLong(COLUMN_STOP_ID)
            }
            return deletedStop
        }
    }
}
