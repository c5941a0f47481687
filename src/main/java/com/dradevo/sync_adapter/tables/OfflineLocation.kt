/*
 * Holds one recorded location sample as nullable properties, with short column-name keys in the
 * companion object. Every key but COLUMN_ID matches a property name, though COLUMN_DEVICEID is
 * spelled "deviceid" while the property is deviceId.
 */
package com.dradevo.sync_adapter.tables

import android.provider.BaseColumns
import androidx.room.PrimaryKey

class OfflineLocation {

    companion object {
        const val COLUMN_ID = BaseColumns._ID
        const val COLUMN_LATITUDE = "lat"
        const val COLUMN_LONGITUDE = "lng"
        const val COLUMN_SPEED = "speed"
        const val COLUMN_DIR = "dir"
        const val COLUMN_ACCURACY = "acc"
        const val COLUMN_HEARTBEAT = "hb"
        const val COLUMN_REAID = "reaid"
        const val COLUMN_TS = "ts"
        const val COLUMN_BATTERYSTATUS = "bat"
        const val COLUMN_ACTIVE = "active"
        const val COLUMN_DEVICEID = "deviceid"
        const val COLUMN_UTCOFFSET = "utcoffset"
        const val COLUMN_REGION = "region"
        const val COLUMN_USER_ID = "userId"
    }

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var lat: Double? = null
    var lng: Double? = null
    var speed: Double? = null
    var dir: Double? = null
    var acc: Double? = null
    var hb: Boolean? = null
    var reaid: String? = null
    var ts: String? = null
    /**
     * bat and utcoffset start at 0 rather than null, unlike the other nullable fields.
     */
    var bat: Int? = 0
    var active: Boolean? = null
    var deviceId: String? = null
    var utcoffset: Int? = 0
    var region: String? = null
    var userId: String? = null
}
