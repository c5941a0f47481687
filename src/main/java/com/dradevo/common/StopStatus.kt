/*
 * Defines the stages of a single stop, where next() yields the display text of the following stage
 * and initWith turns a constant name back into a stage.
 */
package com.dradevo.common

import android.util.Log

enum class StopStatus(val status: String) {
    PENDING("Pending"),
    ENROUTE("Enroute"),
    ARRIVED("Arrived"),
    COMPLETED("Completed"),
    COMPLETE("Complete"),
    FAILED("Failed"),
    DELAYED("Delayed"),
    ONHOLD("On Hold"),
    CANCELLED("Cancelled");

    // Status text of the step that follows this one
    fun next(): String {
        // Every text this returns is one word, so initWith can read it back; ARRIVED and all
        // ending stages yield "Complete".
        return when(status) {
            PENDING.status, DELAYED.status -> ENROUTE.status
            ONHOLD.status -> PENDING.status
            ENROUTE.status -> ARRIVED.status
            else -> COMPLETE.status
        }
    }

    companion object{
        // Unknown values fall back to PENDING
        fun initWith(status: String): StopStatus {
            try {
                return valueOf(status.uppercase())
            } catch (e: IllegalArgumentException) {
                Log.d("StopStatus - initWith", "INVALID StopStatus value: $status | $e")
            }
            return PENDING
        }
    }

}
