/*
 * Models one change of a stop's status, holding the old and new status, a location, a date and a
 * lines string, with column key constants in the companion. fromContentValues builds an instance
 * from a ContentValues by copying each known key that is present, and any missing key leaves its
 * field at the default.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues

class ChangeStopStatus {
    var id: Long = 0
    var stopId: Long = 0
    var oldStatus: String? = null
    var newStatus: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var actionDate: String? = null
    var lines: String? = null

    companion object {
        const val COLUMN_ID: String = "_id"
        const val COLUMN_STOP_ID: String = "stopId"
        const val COLUMN_STOP_OLD_STATUS: String = "oldStatus"
        const val COLUMN_STOP_NEW_STATUS: String = "newStatus"
        const val COLUMN_LATITUDE: String = "latitude"
        const val COLUMN_LONGITUDE: String = "longitude"
        const val COLUMN_ACTION_DATE: String = "actionDate"
        const val COLUMN_ACTION_LINES: String = "lines"

        /**
         * COLUMN_ID is never read, so id is always 0 in the result. For example, values holding
         * only stopId=5 and newStatus give stopId 5 and newStatus set, while oldStatus, latitude,
         * longitude, actionDate and lines stay null.
         */
        fun fromContentValues(values: ContentValues): ChangeStopStatus {
            val changeStopStatus = ChangeStopStatus()

            // A present stopId must convert to a long, because getAsLong returns null otherwise
            // and stopId cannot hold null.
            if (values.containsKey(COLUMN_STOP_ID)) {
                changeStopStatus.stopId =
                    values.getAsLong(COLUMN_STOP_ID)
            }
            if (values.containsKey(COLUMN_STOP_OLD_STATUS)) {
                changeStopStatus.oldStatus =
                    values.getAsString(COLUMN_STOP_OLD_STATUS)
            }
            if (values.containsKey(COLUMN_STOP_NEW_STATUS)) {
                changeStopStatus.newStatus =
                    values.getAsString(COLUMN_STOP_NEW_STATUS)
            }
            if (values.containsKey(COLUMN_LATITUDE)) {
                changeStopStatus.latitude =
                    values.getAsDouble(COLUMN_LATITUDE)
            }
            if (values.containsKey(COLUMN_LONGITUDE)) {
                changeStopStatus.longitude =
                    values.getAsDouble(COLUMN_LONGITUDE)
            }
            if (values.containsKey(COLUMN_ACTION_DATE)) {
                changeStopStatus.actionDate =
                    values.getAsString(COLUMN_ACTION_DATE)
            }
            if (values.containsKey(COLUMN_ACTION_LINES)) {
                changeStopStatus.lines =
                    values.getAsString(COLUMN_ACTION_LINES)
            }

            return changeStopStatus
        }
    }
}
