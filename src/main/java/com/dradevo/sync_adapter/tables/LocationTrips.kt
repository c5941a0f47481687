/*
 * Holds one trip record as nullable, mutable properties, with a companion object of column-name
 * keys that matches most of them. fromContentValues builds a new instance from a ContentValues
 * map. It copies only the keys present in the map and leaves every other property at its declared
 * default. Keys it never reads, such as COLUMN_ID, COLUMN_ESTIMATED_END_TIME and COLUMN_IS_SYNCED,
 * leave id, estimatedEndTime and synced at their defaults.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues
import android.provider.BaseColumns
import androidx.room.PrimaryKey

class LocationTrips {

    /**
     * These are the keys fromContentValues looks up. BaseColumns._ID makes COLUMN_ID the
     * platform's standard "_id" column name.
     */
    companion object {
        const val COLUMN_ID = BaseColumns._ID
        const val COLUMN_TRIP_DATE = "tripDate"
        const val COLUMN_START_ADDRESS = "startAddress"
        const val COLUMN_START_LATITUDE = "startLatitude"
        const val COLUMN_START_LONGITUDE = "startLongitude"
        const val COLUMN_END_ADDRESS = "endAddress"
        const val COLUMN_END_LATITUDE = "endLatitude"
        const val COLUMN_END_LONGITUDE = "endLongitude"
        const val COLUMN_ESTIMATED_END_TIME = "estimatedEndTime"
        const val COLUMN_START_TIME = "startTime"
        const val COLUMN_END_TIME = "endTime"
        const val COLUMN_IS_DEFAULT_LOCATION = "isDefaultLocation"
        const val COLUMN_START_LOCATION_NAME = "startLocationName"
        const val COLUMN_END_LOCATION_NAME = "endLocationName"
        const val COLUMN_POLYLINE = "polyline"
        const val COLUMN_IS_SYNCED = "synced"
        const val COLUMN_TRIP_ID = "tripId"
        const val COLUMN_START_FROM_CURRENT_LOCATION = "startFromCurrentLocation"
        const val COLUMN_CREATED_DATE = "createdDate"
        const val COLUMN_LAST_MODIFIED_DATE = "lastModifiedDate"
        /**
         * The key is "status", not "tripStatus", so callers filling a ContentValues must use this
         * constant and not the property name.
         */
        const val COLUMN_TRIP_STATUS = "status"
        const val COLUMN_ACTUAL_START_TIME = "actualStartTime"

    }

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var tripDate: String? = null
    var estimatedEndTime: String? = null
    var startLatitude: Double? = null
    var startLongitude: Double? = null
    var startLocationName: String? = null
    var endLocationName: String? = null
    var endLatitude: Double? = null
    var endLongitude: Double? = null
    var startAddress: String? = null
    var endAddress: String? = null
    var polyline: String? = null
    var startFromCurrentLocation: Boolean? = null
    /**
     * This property and synced start as false, not null. If a map carries the key with a null
     * value, fromContentValues still overwrites the default with null.
     */
    var isDefaultLocation: Boolean? = false
    var startTime: String? = null
    var endTime: String? = null
    /**
     * No column constant exists for this field and fromContentValues never sets it, so instances
     * built there always have false.
     */
    var isTripStarted:Boolean = false
    var tripId: Int? = null
    var synced: Boolean? = false
    var createdDate: String? = null
    var lastModifiedDate: String? = null
    var tripStatus: String? = null
    var actualStartTime: String? = null

    /**
     * The method reads nothing from the receiver and returns a separate new object. For example, a
     * map holding only tripDate and tripId yields an object with those two fields set and
     * everything else at its defaults.
     */
    fun fromContentValues(values: ContentValues): LocationTrips {
        val location = LocationTrips()
        // The containsKey check keeps a missing key from replacing a default. A key that is
        // present but holds null still writes null.
        if (values.containsKey(COLUMN_TRIP_DATE)) {
            location.tripDate = values.getAsString(COLUMN_TRIP_DATE)
        }
        if (values.containsKey(COLUMN_START_ADDRESS)) {
            location.startAddress = values.getAsString(COLUMN_START_ADDRESS)
        }
        if (values.containsKey(COLUMN_START_LATITUDE)) {
            // ContentValues converts a stored number or numeric string to Double, and returns null
            // when the value cannot be converted.
            location.startLatitude = values.getAsDouble(COLUMN_START_LATITUDE)
        }
        if (values.containsKey(COLUMN_START_LONGITUDE)) {
            location.startLongitude = values.getAsDouble(COLUMN_START_LONGITUDE)
        }
        if (values.containsKey(COLUMN_END_ADDRESS)) {
            location.endAddress = values.getAsString(COLUMN_END_ADDRESS)
        }
        if (values.containsKey(COLUMN_END_LATITUDE)) {
            location.endLatitude = values.getAsDouble(COLUMN_END_LATITUDE)
        }
        if (values.containsKey(COLUMN_END_LONGITUDE)) {
            location.endLongitude = values.getAsDouble(COLUMN_END_LONGITUDE)
        }
        if (values.containsKey(COLUMN_START_TIME)) {
            location.startTime = values.getAsString(COLUMN_START_TIME)
        }
        if (values.containsKey(COLUMN_END_TIME)) {
            location.endTime = values.getAsString(COLUMN_END_TIME)
        }
        if (values.containsKey(COLUMN_IS_DEFAULT_LOCATION)) {
            // getAsBoolean also accepts a stored number, treating any non-zero value as true.
            location.isDefaultLocation = values.getAsBoolean(COLUMN_IS_DEFAULT_LOCATION)
        }
        if (values.containsKey(COLUMN_START_LOCATION_NAME)) {
            location.startLocationName = values.getAsString(COLUMN_START_LOCATION_NAME)
        }
        if (values.containsKey(COLUMN_END_LOCATION_NAME)) {
            location.endLocationName = values.getAsString(COLUMN_END_LOCATION_NAME)
        }
        if (values.containsKey(COLUMN_POLYLINE)) {
            location.polyline = values.getAsString(COLUMN_POLYLINE)
        }
        if (values.containsKey(COLUMN_TRIP_ID)) {
            // getAsInteger narrows a stored Long or other number to Int.
            location.tripId = values.getAsInteger(COLUMN_TRIP_ID)
        }
        if (values.containsKey(COLUMN_START_FROM_CURRENT_LOCATION)) {
            location.startFromCurrentLocation =
                values.getAsBoolean(COLUMN_START_FROM_CURRENT_LOCATION)
        }
        if (values.containsKey(COLUMN_CREATED_DATE)) {
            location.createdDate = values.getAsString(COLUMN_CREATED_DATE)
        }
        if (values.containsKey(COLUMN_LAST_MODIFIED_DATE)) {
            location.lastModifiedDate = values.getAsString(COLUMN_LAST_MODIFIED_DATE)
        }
        if (values.containsKey(COLUMN_TRIP_STATUS)) {
            location.tripStatus = values.getAsString(COLUMN_TRIP_STATUS)
        }
        if (values.containsKey(COLUMN_ACTUAL_START_TIME)) {
            location.actualStartTime = values.getAsString(COLUMN_ACTUAL_START_TIME)
        }
        return location
    }
}
