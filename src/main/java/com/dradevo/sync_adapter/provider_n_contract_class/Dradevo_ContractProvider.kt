/*
 * Collects the names the data layer shares: the content authority, its base URI, the database name
 * and version, and the table names. The sync account registers this authority for automatic and
 * periodic syncing. Each nested object derives a table's content URI by appending one path segment
 * to the base URI. It then builds directory and item MIME strings that embed that whole URI. The
 * nested objects read companion values without qualifying them, and each is set up on first
 * access.
 */
package com.dradevo.sync_adapter.provider_n_contract_class

import android.net.Uri

class Dradevo_ContractProvider {
    companion object {
        @JvmField
        val CONTENT_AUTHORITY = "com.dradevo"
        @JvmField
        val BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY)
        @JvmField
        val DB_NAME = "dradevo"
        const val DB_VERSION = 25

        //DO NOT change tables name
        const val TABLE_USERINFO = "userinfo"
        const val TABLE_SHIPMENT = "shipment"
        const val TABLE_STOPS = "stops"
        const val TABLE_ITEMS = "items"
        const val TABLE_NOTES = "notes"
        const val TABLE_PODS = "proof_of_delivery"
        const val TABLE_USER_SETTINGS = "usersettings"
        const val TABLE_ACTIVE_LINKS = "active_links"
        const val CURRENT_STATUS = "current_status"
        const val TABLE_LOAD_DETAIL_CONFIG = "load_detail_config"
        const val TABLE_QUESTION_CONFIG = "question_config"
        const val TABLE_PERMISSION_MODUle = "permission_module"
        const val TABLE_LOAD_DETAIL = "load_details"
        const val TABLE_CUSTOM_FIELD_FOR_STOP = "custom_fields_for_stop"
        const val TABLE_CUSTOM_FIELD_FOR_SHIPMENT = "custom_fields_for_shipment"
        const val TABLE_TEAM_MEMBERS = "team_members"
        const val TABLE_INVOICE_LINE_ITEM = "invoiceLineItem"
        const val TABLE_OFFLINE_SHIPMENT_STATUS = "offlineshipmentstatus"
        const val TABLE_OFFLINE_NOTES = "offline_notes"
        const val TABLE_OFFLINE_LOCATION = "offlinelocation"
        const val TABLE_ASSETS_GROUP = "assets_group"
        const val TABLE_DELETED_STOP = "deletedstops"
        const val TABLE_OFFLINE_POD="offline_pod"
        const val TABLE_INVENTORY="inventory"
        const val TABLE_LOCATION_TRIP="locationTrip"
        const val TABLE_CHANGE_STOP_STATUS = "changestopstatus"

    }

    object Stops {
        /**
         * Uses the literal "stops", which equals TABLE_STOPS, so editing only one of them would
         * split the URI path from the table name.
         */
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("stops").build()
        val CONTENT_TYPE = "vnd.android.cursor.dir/${CONTENT_URI}/stops"
        val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/${CONTENT_URI}/stops"
    }

    object UserInfo {
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_USERINFO).build()
        val CONTENT_TYPE = "vnd.android.cursor.dir/${CONTENT_URI}/${TABLE_USERINFO}"
        val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/${CONTENT_URI}/${TABLE_USERINFO}"
    }

    object ChangeStopsStatus {
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_CHANGE_STOP_STATUS).build()
        val CONTENT_TYPE = "vnd.android.cursor.dir/${CONTENT_URI}/${TABLE_CHANGE_STOP_STATUS}"
        val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/${CONTENT_URI}/${TABLE_CHANGE_STOP_STATUS}"
    }

    object DeletedStops {
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_DELETED_STOP).build()
        val CONTENT_TYPE = "vnd.android.cursor.dir/${CONTENT_URI}/${TABLE_DELETED_STOP}"
        val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/${CONTENT_URI}/${TABLE_DELETED_STOP}"
    }

    object UserSettings {
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_USER_SETTINGS).build()
        val CONTENT_TYPE = "vnd.android.cursor.dir/${CONTENT_URI}/${TABLE_USER_SETTINGS}"
        val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/${CONTENT_URI}/${TABLE_USER_SETTINGS}"
    }

}
