/*
 * Holds one user's profile row as nullable properties and maps column keys onto them. The
 * companion's constants name the keys, and fromContentValues goes through them one by one. For
 * each key that is present, it copies the value into a fresh instance using the typed getter of
 * ContentValues that matches the property. Absent keys leave the property at its declared default,
 * so a ContentValues carrying only some columns still yields a usable object. COLUMN_ID is never
 * read by the mapper, so a built instance has id 0.
 */
package com.dradevo.sync_adapter.tables

import android.content.ContentValues

/**
 * Every property has a default, so an instance built from an empty ContentValues is valid: strings
 * and most flags are null, synced is false, isOnline is true and id is 0.
 */
class UserInfo {
    var id: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    var phone: String? = null
    var vehicleType: String? = null
    var regionCode: String? = null
    var language: String? = null
    var timeZone: String? = null
    var countryCode: String? = null
    var industry: String? = null
    var company: String? = null
    var websiteUrl: String? = null
    var bio: String? = null
    var routingEngineAffinityId: String? = null
    var ioTHubConnectionString: String? = null
    var lastModifiedDate: String? = null
    /**
     * Starts false rather than null. A present key holding null still replaces it with null,
     * because fromContentValues assigns unconditionally once the key exists.
     */
    var synced: Boolean? = false
    var gpsDataCollectionRule: String? = null
    var alwaysCollectLocationData: Boolean? = null
    var photoUrl: String? = null

    var teamRole: String? = null
    var logoUrl: String? = null
    var status: String? = null
    var teamRegionId: Int? = null

    /**
     * Non-null, unlike the other flags, which is why the mapper needs an elvis fallback when
     * reading it.
     */
    var isOnline: Boolean = true

    companion object {
        const val COLUMN_ID = "_id"

        const val COLUMN_FIRSTNAME = "firstName"
        const val COLUMN_LASTNAME = "lastName"
        const val COLUMN_EMAIL = "email"

        const val COLUMN_PHONE = "phone"
        const val COLUMN_VEHICLETYPE = "vehicleType"
        const val COLUMN_REGIONCODE = "regionCode"
        const val COLUMN_TIMEZONE = "timeZone"
        const val COLUMN_COUNTRYCODE = "countryCode"
        const val COLUMN_INDUSTRY = "industry"
        const val COLUMN_COMPANY = "company"
        const val COLUMN_WEBSITEURL = "websiteUrl"
        const val COLUMN_BIO = "bio"
        const val COLUMN_ROUTINGENGINEAFFINITY_ID = "routingEngineAffinityId"
        const val COLUMN_IOTHUB_CONNECTION_STRING = "ioTHubConnectionString"
        const val COLUMN_LASTMODIFIEDDATE = "lastModifiedDate"
        const val COLUMN_IS_SYNCED = "synced"
        const val COLUMN_GPSDATACOLLECTIONRULE = "gpsDataCollectionRule"
        const val COLUMN_ALWAYS_COLLECT_LOCATION_DATA = "alwaysCollectLocationData"
        const val COLUMN_PHOTO_URL = "photoUrl"
        const val COLUMN_TEAM_ROLE = "teamRole"
        const val COLUMN_LOGO_URL = "logoUrl"
        const val COLUMN_STATUS = "status"
        const val COLUMN_LANGUAGE = "language"
        const val COLUMN_TEAM_REGION_ID = "teamRegionId"

        const val COLUMN_IS_ONLINE = "isOnline"

        /**
         * Every branch follows the same rule: containsKey gates the copy, so an absent key keeps
         * the default, while a key mapped to null sets the property to null. Example: values
         * holding only firstName = "A" and synced = null yield firstName "A", synced null,
         * isOnline true and every other property at its default.
         */
        fun fromContentValues(values: ContentValues): UserInfo {
            val info = UserInfo()
            if (values.containsKey(COLUMN_FIRSTNAME)) {
                info.firstName = values.getAsString(COLUMN_FIRSTNAME)
            }
            if (values.containsKey(COLUMN_LASTNAME)) {
                info.lastName = values.getAsString(COLUMN_LASTNAME)
            }
            if (values.containsKey(COLUMN_EMAIL)) {
                info.email = values.getAsString(COLUMN_EMAIL)
            }
            if (values.containsKey(COLUMN_PHONE)) {
                info.phone = values.getAsString(COLUMN_PHONE)
            }
            if (values.containsKey(COLUMN_VEHICLETYPE)) {
                info.vehicleType = values.getAsString(COLUMN_VEHICLETYPE)
            }
            if (values.containsKey(COLUMN_REGIONCODE)) {
                info.regionCode = values.getAsString(COLUMN_REGIONCODE)
            }

            if (values.containsKey(COLUMN_TIMEZONE)) {
                info.timeZone = values.getAsString(COLUMN_TIMEZONE)
            }
            if (values.containsKey(COLUMN_COUNTRYCODE)) {
                info.countryCode = values.getAsString(COLUMN_COUNTRYCODE)
            }
            if (values.containsKey(COLUMN_INDUSTRY)) {
                info.industry = values.getAsString(COLUMN_INDUSTRY)
            }
            if (values.containsKey(COLUMN_WEBSITEURL)) {
                info.websiteUrl = values.getAsString(COLUMN_WEBSITEURL)
            }
            if (values.containsKey(COLUMN_BIO)) {
                info.bio = values.getAsString(COLUMN_BIO)
            }
            if (values.containsKey(COLUMN_ROUTINGENGINEAFFINITY_ID)) {
                info.routingEngineAffinityId = values.getAsString(COLUMN_ROUTINGENGINEAFFINITY_ID)
            }
            if (values.containsKey(COLUMN_IOTHUB_CONNECTION_STRING)) {
                info.ioTHubConnectionString = values.getAsString(COLUMN_IOTHUB_CONNECTION_STRING)
            }
            if (values.containsKey(COLUMN_LASTMODIFIEDDATE)) {
                info.lastModifiedDate = values.getAsString(COLUMN_LASTMODIFIEDDATE)
            }
            // getAsBoolean converts rather than casts. A stored Number counts as true when
            // nonzero, so the integer 1 that SQLite uses for a flag gives true and 0 gives false.
            if (values.containsKey(COLUMN_IS_SYNCED)) {
                info.synced = values.getAsBoolean(COLUMN_IS_SYNCED)
            }
            if (values.containsKey(COLUMN_COMPANY)) {
                info.company = values.getAsString(COLUMN_COMPANY)
            }
            if (values.containsKey(COLUMN_GPSDATACOLLECTIONRULE)) {
                info.gpsDataCollectionRule =
                    values.getAsString(COLUMN_GPSDATACOLLECTIONRULE)
            }
            if (values.containsKey(COLUMN_ALWAYS_COLLECT_LOCATION_DATA)) {
                info.alwaysCollectLocationData =
                    values.getAsBoolean(COLUMN_ALWAYS_COLLECT_LOCATION_DATA)
            }
            if (values.containsKey(COLUMN_TEAM_ROLE)) {
                info.teamRole = values.getAsString(COLUMN_TEAM_ROLE)
            }
            if (values.containsKey(COLUMN_PHOTO_URL)) {
                info.photoUrl = values.getAsString(COLUMN_PHOTO_URL)
            }
            if (values.containsKey(COLUMN_LOGO_URL)) {
                info.logoUrl = values.getAsString(COLUMN_LOGO_URL)
            }
            if (values.containsKey(COLUMN_STATUS)) {
                info.status = values.getAsString(COLUMN_STATUS)
            }
            if (values.containsKey(COLUMN_LANGUAGE)) {
                info.language = values.getAsString(COLUMN_LANGUAGE)
            }
            if (values.containsKey(COLUMN_TEAM_REGION_ID)) {
                // getAsInteger narrows a stored Long with intValue and returns null for a string
                // that does not parse. So teamRegionId can end up null even when the key is
                // present.
                info.teamRegionId = values.getAsInteger(COLUMN_TEAM_REGION_ID)
            }
            // getAsBoolean returns a nullable platform value. A null stored under COLUMN_IS_ONLINE
            // leaves the non-null isOnline at its default true.
            if (values.containsKey(COLUMN_IS_ONLINE)) {
                info.isOnline = values.getAsBoolean(COLUMN_IS_ONLINE) ?: info.isOnline
            }
            return info
        }
    }
}
