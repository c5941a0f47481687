/*
 * Defines the stages a shipment moves through, each with display text, plus a lookup that maps a
 * constant name to its stage and a nested pick-up/drop kind.
 */
package com.dradevo.common

import android.util.Log

enum class ShipmentStatus(val status: String) {
    PENDING("Pending"),
    ENROUTETOPICKUP("Enroute to Pickup"),
    ARRIVEDATPICKUP("Arrived at Pickup"),
    PICKEDUP("Picked Up"),
    ENROUTETODROP("Enroute to Drop"),
    ARRIVEDATDROP("Arrived at Drop"),
    COMPLETE("Complete"),
    FAILED("Failed"),
    DELAYED("Delayed"),
    ONHOLD("On Hold"),
    CANCELLED("Cancelled");

    companion object{
        // Unknown values fall back to PENDING
        fun initWith(status: String): ShipmentStatus {
            try {
                // Matches constant names, not display text: "pickedup" gives PICKEDUP, but "Picked
                // Up" becomes "PICKED UP" and falls through.
                return valueOf(status.uppercase())
            } catch (e: IllegalArgumentException) {
                Log.d("ShipmentStatus - initWith", "INVALID ShipmentStatus value: $status | $e")
            }
            return PENDING
        }
    }

    enum class Type(val string: String) {
        PICKUP("Pick Up"),
        Drop("Drop");
    }

}
