/*
 * Defines the column keys for a stop record and a plain mutable holder for one record, with
 * fromContentValues turning an Android ContentValues map into that holder. Each COLUMN_ constant
 * names a key that fromContentValues checks: for every key present it converts the value with the
 * matching getAs call and stores it, and for every absent key the property keeps its default.
 * fromContentValues never reads COLUMN_ID, so id stays 0 on the result. Column keys and property
 * names differ in places, such as COLUMN_PLACE_NAME feeding name, COLUMN_USER_NAME feeding
 * user_name and COLUMN_ORDER feeding order.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues

class Stops {

    companion object {
        const val COLUMN_ID = "_id"
        const val COLUMN_STOP_ID = "stopId"
        const val COLUMN_USER_NAME = "username"
        const val COLUMN_USER_PHONE_NO = "phone"
        const val COLUMN_USER_EMAIL = "email"
        const val COLUMN_STATUS = "status"
        const val COLUMN_PLACE_NAME = "name"
        const val COLUMN_ADDRESS = "address"
        const val COLUMN_LATITUDE = "latitude"
        const val COLUMN_LONGITUDE = "longitude"
        const val COLUMN_TRIP_DATE = "tripDate"
        const val COLUMN_APPOINTMENT_TIME = "appointmentTime"
        const val COLUMN_TIMEWINDOW_START = "timeWindowStart"
        const val COLUMN_TIMEWINDOW_END = "timeWindowEnd"
        const val COLUMN_DURATION_MINUTES = "durationMinutes"
        const val COLUMN_NOTES = "notes"
        const val COLUMN_ETA = "eta"
        const val COLUMN_LAST_MODIFIED_DATE = "lastModifiedDate"
        const val COLUMN_IS_SYNCED = "synced"
        const val COLUMN_TRIP_DATE_LOCALDB = "tripDate_particularDate"
        const val COLUMN_ORDER = "stopOrder"
        const val COLUMN_CUSTOM_FIELDS = "customFields"
        const val COLUMN_TYPE = "type"
        const val COLUMN_SHIPMENT_ID = "shipmentId"
        const val COLUMN_ARRIVAL_DATE = "arrivalDate"
        const val COLUMN_STOP_REF = "stopRef"
        const val COLUMN_ORIGINAL_ETA = "originalEta"
        const val COLUMN_ONE_TIME_PIN = "oneTimePin"
        const val COLUMN_SKILLS = "skills"

        /**
         * Builds a fresh Stops and copies only the keys that are present, so a ContentValues
         * holding just status and synced yields a stop with those two set and everything else at
         * its default, and an empty map gives an all-default stop.
         */
        fun fromContentValues(values: ContentValues): Stops {
            val stops: Stops = Stops()
            if (values.containsKey(COLUMN_STOP_ID)) {
                // stopId is a non-null Long, so if the key is present but its value is null or not
                // convertible, getAsLong yields null and this assignment throws instead of leaving
                // 0.
                stops.stopId = values.getAsLong(COLUMN_STOP_ID)
            }
            if (values.containsKey(COLUMN_USER_NAME)) {
                stops.user_name = values.getAsString(COLUMN_USER_NAME)
            }
            if (values.containsKey(COLUMN_USER_PHONE_NO)) {
                stops.user_phoneno = values.getAsString(COLUMN_USER_PHONE_NO)
            }
            if (values.containsKey(COLUMN_USER_EMAIL)) {
                stops.user_email = values.getAsString(COLUMN_USER_EMAIL)
            }
            if (values.containsKey(COLUMN_STATUS)) {
                stops.status = values.getAsString(COLUMN_STATUS)
            }
            if (values.containsKey(COLUMN_PLACE_NAME)) {
                stops.name = values.getAsString(COLUMN_PLACE_NAME)
            }
            if (values.containsKey(COLUMN_ADDRESS)) {
                stops.address = values.getAsString(COLUMN_ADDRESS)
            }
            if (values.containsKey(COLUMN_LATITUDE)) {
                // getAsDouble returns null when the stored value can't be converted to a number,
                // and the nullable latitude and longitude accept that null.
                stops.latitude = values.getAsDouble(COLUMN_LATITUDE)
            }
            if (values.containsKey(COLUMN_LONGITUDE)) {
                stops.longitude = values.getAsDouble(COLUMN_LONGITUDE)
            }
            if (values.containsKey(COLUMN_TRIP_DATE)) {
                stops.tripDate = values.getAsString(COLUMN_TRIP_DATE)
            }
            if (values.containsKey(COLUMN_APPOINTMENT_TIME)) {
                stops.appointmentTime = values.getAsString(COLUMN_APPOINTMENT_TIME)
            }
            if (values.containsKey(COLUMN_TIMEWINDOW_START)) {
                stops.timeWindowStart = values.getAsString(COLUMN_TIMEWINDOW_START)
            }
            if (values.containsKey(COLUMN_TIMEWINDOW_END)) {
                stops.timeWindowEnd = values.getAsString(COLUMN_TIMEWINDOW_END)
            }
            if (values.containsKey(COLUMN_DURATION_MINUTES)) {
                stops.durationMinutes = values.getAsInteger(COLUMN_DURATION_MINUTES)
            }
            if (values.containsKey(COLUMN_NOTES)) {
                stops.notes = values.getAsString(COLUMN_NOTES)
            }
            if (values.containsKey(COLUMN_ETA)) {
                stops.eta = values.getAsString(COLUMN_ETA)
            }
            if (values.containsKey(COLUMN_LAST_MODIFIED_DATE)) {
                stops.lastModifiedDate = values.getAsString(COLUMN_LAST_MODIFIED_DATE)
            }
            if (values.containsKey(COLUMN_IS_SYNCED)) {
                // getAsBoolean treats a numeric value as true when it is nonzero, so a synced
                // value of 1 read from SQLite becomes true and 0 becomes false.
                stops.synced = values.getAsBoolean(COLUMN_IS_SYNCED)
            }
            if (values.containsKey(COLUMN_TRIP_DATE_LOCALDB)) {
                // tripDate_particularDate has its own key, separate from COLUMN_TRIP_DATE, so the
                // two dates are filled independently of each other.
                stops.tripDate_particularDate = values.getAsString(COLUMN_TRIP_DATE_LOCALDB)
            }
            if (values.containsKey(COLUMN_ORDER)) {
                stops.order = values.getAsInteger(COLUMN_ORDER)
            }
            if (values.containsKey(COLUMN_CUSTOM_FIELDS)) {
                stops.customFields = values.getAsString(COLUMN_CUSTOM_FIELDS)
            }
            if (values.containsKey(COLUMN_TYPE)) {
                stops.type = values.getAsString(COLUMN_TYPE)
            }
            if (values.containsKey(COLUMN_SHIPMENT_ID)) {
                // shipmentId is read with getAsInteger, unlike stopId, which is read with
                // getAsLong.
                stops.shipmentId = values.getAsInteger(COLUMN_SHIPMENT_ID)
            }
            if (values.containsKey(COLUMN_STOP_REF)) {
                stops.stopRef = values.getAsString(COLUMN_STOP_REF)
            }
            if (values.containsKey(COLUMN_ARRIVAL_DATE)) {
                stops.arrivalDate = values.getAsString(COLUMN_ARRIVAL_DATE)
            }
            if (values.containsKey(COLUMN_ORIGINAL_ETA)) {
                stops.originalEta = values.getAsString(COLUMN_ORIGINAL_ETA)
            }
            if (values.containsKey(COLUMN_ONE_TIME_PIN)) {
                stops.oneTimePin = values.getAsString(COLUMN_ONE_TIME_PIN)
            }
            if (values.containsKey(COLUMN_SKILLS)) {
                stops.skills = values.getAsString(COLUMN_SKILLS)
            }
            return stops
        }
    }

    /**
     * Starts as false, but fromContentValues can set it to null when the synced key is present
     * with a null value.
     */
    var synced: Boolean? = false
    var id: Long = 0
    /**
     * Stays 0 when the stopId key is absent from the ContentValues.
     */
    var stopId: Long = 0
    var user_name: String? = null
    var user_phoneno: String? = null
    var user_email: String? = null
    var status: String? = null
    var name: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var tripDate: String? = null
    var appointmentTime: String? = null
    var timeWindowStart: String? = null
    var timeWindowEnd: String? = null
    var durationMinutes: Int? = null
    var notes: String? = null
    var order: Int? = null
    var eta: String? = null
    var lastModifiedDate: String? = null
    var tripDate_particularDate: String? = null
    var customFields: String? = null
    var type: String? = null
    var shipmentId: Int? = null
    var stopRef: String? = null
    var arrivalDate: String? = null
    var originalEta: String? = null
    var oneTimePin: String? = null
    var skills: String? = null
}
