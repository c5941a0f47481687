/*
 * Holds one active link record as mutable fields, and the companion gives the column key for each
 * field so that code reading or writing rows uses the same strings. id defaults to 0, and linkId
 * and stopId also start at 0 rather than null even though they are nullable. Every other field
 * starts null.
 */
package com.dradevo.sync_adapter.tables

class ActiveLinks() {
    var id: Long = 0
    var linkId: Long? = 0
    var url: String? = null
    var code: String? = null
    var type: String? = null
    var sharingMechanism: String? = null
    var isActive: Boolean? = null
    var message: String? = null
    var recipientPhone: String? = null
    var recipientEmail: String? = null
    var recipientName: String? = null
    var stopId: Long? = 0L
    var createdDate: String? = null
    var lastModifiedDate: String? = null
    var lastAccessedDate: String? = null
    var expiryDate: String? = null

    companion object {
        /**
         * The underscore name follows the Android convention for a row id column, while the
         * matching id field is a non-null Long.
         */
        const val COLUMN_ID: String = "_id"
        const val COLUMN_LINK_ID: String = "linkId"
        const val COLUMN_URL: String = "url"
        const val COLUMN_CODE: String = "code"
        const val COLUMN_TYPE: String = "type"
        const val COLUMN_SHARING_MECHANISM: String = "sharingMechanism"
        const val COLUMN_IS_ACTIVE: String = "isActive"
        const val COLUMN_MESSAGE: String = "message"
        const val COLUMN_RECIPIENT_PHONE: String = "recipientPhone"
        const val COLUMN_RECIPIENT_EMAIL: String = "recipientEmail"
        const val COLUMN_RECIPIENT_NAME: String = "recipientName"
        const val COLUMN_STOP_ID: String = "stopId"
        /**
         * The constant keeps this spelling, and its value matches the createdDate field.
         */
        const val COLUMN_CREATE_DDATE: String = "createdDate"
        const val COLUMN_LAST_MODIFIED_DATE: String = "lastModifiedDate"
        const val COLUMN_LAST_ACCESSED_DATE: String = "lastAccessedDate"
        const val COLUMN_EXPIRY_DATE: String = "expiryDate"
    }
}
