/*
 * Pairs a row id with a current status id, and both default to 0.
 */
package com.dradevo.sync_adapter.tables

class CurrentStatus {
    var id: Long = 0
    var currentStatusId: Long = 0

    companion object {
        const val COLUMN_ID: String = "_id"
        const val COLUMN_CURRENT_STATUS_ID: String = "currentStatusId"
    }
}
