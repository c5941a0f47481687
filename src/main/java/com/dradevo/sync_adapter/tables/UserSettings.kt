/*
 * Holds one user's settings row as nullable properties and turns a ContentValues into an instance.
 * The companion lists the column keys. fromContentValues copies each present key into a new
 * UserSettings with the getter matching the property type: integers, booleans, doubles for
 * coordinates and strings for the rest. Absent keys keep the declared defaults, so a partial set
 * of columns produces an object with only those fields filled. COLUMN_ID is never read, so id
 * stays 0 on the result.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues

class UserSettings {
    var id: Long = 0

    /**
     * Defaults to 0, not null, so an instance built without this key reports a share duration of
     * 0.
     */
    var defaultShareDuration: Int? = 0
    /**
     * Evaluated once at construction, when defaultShareDuration is still 0, so later writes to
     * defaultShareDuration do not flow here. Example: values with defaultShareDuration = 30 and no
     * defaultStopDuration key give share 30 and stop 0.
     */
    var defaultStopDuration: Int? = defaultShareDuration
    var isLiveURL: Boolean? = null
    var routingPreference: Int? = null
    var isUnitMeasurementKm: Boolean? = null
    var pin: String? = null
    var stopMessage: String? = null
    var locationMessage: String? = null
    var timestamp: String? = null
    var willRequestForPin: Boolean? = null
    var synced: Boolean? = false
    var defaultNavigation: Int? = null

    var startLatitude: Double? = null
    var startLongitude: Double? = null
    var startAddress: String? = null
    var isDefaultLocation: Boolean? = null
    var startingTime: String? = null
    var endTime: String? = null
    /**
     * Filled from the key held in COLUMN_END_ADDRESS, not from a key named after this property.
     */
    var endLocation: String? = null
    var startLocationName: String? = null
    var endLocationName: String? = null
    var endLatitude: Double? = null
    var endLongitude: Double? = null
    /**
     * This and stopNotificationType are read from the keys in COLUMN_STOP_NOTIFICATION and
     * COLUMN_TYPE_NOTIFICATION. Those strings must match the stored column names exactly as
     * written, or containsKey never finds them and both stay null.
     */
    var stopNotificationOption: Int? = null
    var stopNotificationType: Int? = null
    /**
     * This flag and the two gallery flags default to false, while the other Boolean settings
     * default to null. An absent key therefore reads as false here but as unknown for those
     * others.
     */
    var selfAllocationAllowed: Boolean? = false
    var stopListEtaDueDisplay: Int? = null
    var etaTimeWindowWidthInMinutes: Int? = null
    var galleryOptionForNotes: Boolean? = false
    var saveImageToGallery: Boolean? = false


    companion object {
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_PIN = "pin"
        const val COLUMN_WILL_REQUEST_FOR_PIN = "willRequestForPin"
        const val COLUMN_ROUTING_PREF = "routingPreference"
        const val COLUMN_IS_USER_MEASUREMENT_IN_KM = "isUnitMeasurementKm"
        const val COLUMN_STOP_MESSAGE = "stopMessage"
        const val COLUMN_LOCATION_MESSAGE = "locationMessage"
        const val COLUMN_DEFAULT_SHARE_DURATION = "defaultShareDuration"
        const val COLUMN_DEFAULT_STOP_DURATION = "defaultStopDuration"
        const val COLUMN_IS_LIVE_URL = "isLiveURL"
        const val COLUMN_ID = "_id"
        const val COLUMN_SYNCED = "synced"
        const val COLUMN_DEFAULT_NAVIGATION = "defaultNavigation"
        const val COLUMN_START_LATITUDE = "startLatitude"
        const val COLUMN_START_LONGITUDE = "startLongitude"
        const val COLUMN_START_ADDRESS = "startAddress"
        const val COLUMN_DEFAULT_LOCATION = "isDefaultLocation"
        const val COLUMN_START_TIME = "startingTime"
        const val COLUMN_END_TIME = "endTime"
        const val COLUMN_END_ADDRESS = "endAddress"
        const val COLUMN_START_LOCATION_NAME = "startLocationName"
        const val COLUMN_END_LOCATION_NAME = "endLocationName"
        const val COLUMN_END_LATITUDE = "endLatitude"
        const val COLUMN_END_LONGITUDE = "endLongitude"
        /**
         * containsKey compares key strings literally, so code writing these columns must use these
         * constants rather than retyping the names.
         */
        const val COLUMN_STOP_NOTIFICATION = "stopNottificationOption"
        const val COLUMN_TYPE_NOTIFICATION = "stopNottificationtype"
        const val COLUMN_SELF_ALLOCATION_ALLOWD = "selfAllocationAllowed"
        const val COLUMN_STOP_LIST_ETA_DUE_DISPLAY = "stopListEtaDueDisplay"
        const val COLUMN_ETA_TimeWindow_WidthInMinutes="etaTimeWindowWidthInMinutes"
        const val COLUMN_GALLERY_OPTION_FOR_NOTES = "galleryOptionForNotes"
        const val COLUMN_SAVE_IMAGE_TO_GALLERY = "saveImageToGallery"


        /**
         * Each branch runs only when its key exists. A key present with a null value overwrites
         * even a non-null default, such as defaultShareDuration 0 or synced false, with null. The
         * checks are independent and each writes its own property, so their order does not change
         * the result.
         */
        fun fromContentValues(values: ContentValues): UserSettings {
            val userSettings = UserSettings()
            // getAsInteger narrows a stored Long with intValue, so a duration outside the Int
            // range wraps instead of failing, and an unparsable string gives null.
            if (values.containsKey(COLUMN_DEFAULT_SHARE_DURATION)) {
                userSettings.defaultShareDuration =
                    values.getAsInteger(COLUMN_DEFAULT_SHARE_DURATION)
            }
            if (values.containsKey(COLUMN_DEFAULT_STOP_DURATION)) {
                userSettings.defaultStopDuration =
                    values.getAsInteger(COLUMN_DEFAULT_STOP_DURATION)
            }
            if (values.containsKey(COLUMN_IS_LIVE_URL)) {
                userSettings.isLiveURL = values.getAsBoolean(COLUMN_IS_LIVE_URL)
            }
            if (values.containsKey(COLUMN_ROUTING_PREF)) {
                userSettings.routingPreference =
                    values.getAsInteger(COLUMN_ROUTING_PREF)
            }
            if (values.containsKey(COLUMN_IS_USER_MEASUREMENT_IN_KM)) {
                userSettings.isUnitMeasurementKm =
                    values.getAsBoolean(COLUMN_IS_USER_MEASUREMENT_IN_KM)
            }
            if (values.containsKey(COLUMN_PIN)) {
                userSettings.pin = values.getAsString(COLUMN_PIN)
            }
            if (values.containsKey(COLUMN_STOP_MESSAGE)) {
                userSettings.stopMessage = values.getAsString(COLUMN_STOP_MESSAGE)
            }
            if (values.containsKey(COLUMN_LOCATION_MESSAGE)) {
                userSettings.locationMessage = values.getAsString(COLUMN_LOCATION_MESSAGE)
            }
            if (values.containsKey(COLUMN_TIMESTAMP)) {
                userSettings.timestamp = values.getAsString(COLUMN_TIMESTAMP)
            }
            if (values.containsKey(COLUMN_WILL_REQUEST_FOR_PIN)) {
                userSettings.willRequestForPin =
                    values.getAsBoolean(COLUMN_WILL_REQUEST_FOR_PIN)
            }
            if (values.containsKey(COLUMN_SYNCED)) {
                userSettings.synced = values.getAsBoolean(COLUMN_SYNCED)
            }
            if (values.containsKey(COLUMN_DEFAULT_NAVIGATION)) {
                userSettings.defaultNavigation = values.getAsInteger(
                    COLUMN_DEFAULT_NAVIGATION
                )
            }

            // getAsDouble converts a stored number or numeric string. A string that does not parse
            // yields null rather than throwing, leaving the coordinate unset.
            if (values.containsKey(COLUMN_START_LATITUDE)) {
                userSettings.startLatitude = values.getAsDouble(COLUMN_START_LATITUDE)
            }

            if (values.containsKey(COLUMN_START_LONGITUDE)) {
                userSettings.startLongitude = values.getAsDouble(COLUMN_START_LONGITUDE)
            }

            if (values.containsKey(COLUMN_START_ADDRESS)) {
                userSettings.startAddress = values.getAsString(COLUMN_START_ADDRESS)
            }
            if (values.containsKey(COLUMN_DEFAULT_LOCATION)) {
                userSettings.isDefaultLocation = values.getAsBoolean(COLUMN_DEFAULT_LOCATION)
            }
            if (values.containsKey(COLUMN_START_TIME)) {
                userSettings.startingTime = values.getAsString(COLUMN_START_TIME)
            }
            if (values.containsKey(COLUMN_END_TIME)) {
                userSettings.endTime = values.getAsString(COLUMN_END_TIME)
            }
            if (values.containsKey(COLUMN_END_ADDRESS)) {
                // The end address string lands in endLocation; the class has no endAddress
                // property.
                userSettings.endLocation = values.getAsString(COLUMN_END_ADDRESS)
            }
            if (values.containsKey(COLUMN_START_LOCATION_NAME)) {
                userSettings.startLocationName = values.getAsString(COLUMN_START_LOCATION_NAME)
            }
            if (values.containsKey(COLUMN_END_LOCATION_NAME)) {
                userSettings.endLocationName = values.getAsString(COLUMN_END_LOCATION_NAME)
            }
            if (values.containsKey(COLUMN_END_LATITUDE)) {
                userSettings.endLatitude = values.getAsDouble(COLUMN_END_LATITUDE)
            }
            if (values.containsKey(COLUMN_END_LONGITUDE)) {
                userSettings.endLongitude = values.getAsDouble(COLUMN_END_LONGITUDE)
            }

            if (values.containsKey(COLUMN_STOP_NOTIFICATION)) {
                userSettings.stopNotificationOption = values.getAsInteger(COLUMN_STOP_NOTIFICATION)
            }

            if (values.containsKey(COLUMN_TYPE_NOTIFICATION)) {
                userSettings.stopNotificationType = values.getAsInteger(COLUMN_TYPE_NOTIFICATION)
            }
            if (values.containsKey(COLUMN_SELF_ALLOCATION_ALLOWD)) {
                userSettings.selfAllocationAllowed = values.getAsBoolean(COLUMN_SELF_ALLOCATION_ALLOWD)
            }
            if (values.containsKey(COLUMN_STOP_LIST_ETA_DUE_DISPLAY)) {
                userSettings.stopListEtaDueDisplay = values.getAsInteger(COLUMN_STOP_LIST_ETA_DUE_DISPLAY)
            }
            if (values.containsKey(COLUMN_GALLERY_OPTION_FOR_NOTES)) {
                userSettings.galleryOptionForNotes = values.getAsBoolean(COLUMN_GALLERY_OPTION_FOR_NOTES)
            }
            if (values.containsKey(COLUMN_SAVE_IMAGE_TO_GALLERY)) {
                userSettings.saveImageToGallery = values.getAsBoolean(COLUMN_SAVE_IMAGE_TO_GALLERY)
            }
            if (values.containsKey(COLUMN_ETA_TimeWindow_WidthInMinutes)) {
                userSettings.etaTimeWindowWidthInMinutes = values.getAsInteger(COLUMN_ETA_TimeWindow_WidthInMinutes)
            }

            return userSettings
        }
    }
}
