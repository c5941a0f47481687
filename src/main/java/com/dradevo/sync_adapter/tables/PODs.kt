/*
 * Describes, per pod type, the visibility setting of each stop kind, with Gson keys kept in the
 * companion.
 */
package com.dradevo.sync_adapter.tables

import com.google.gson.annotations.SerializedName

class PODs {
    /**
     * The type value is what PODs_Dao compares with 'Standard Stop', 'Shipment Drop Stop' or
     * 'Shipment Pickup Stop'.
     */
    @SerializedName(FIELD_TYPE)
    var type: String = ""

    @SerializedName(FIELD_SHIPMENT_PICKUP_STOPS)
    var shipmentPickupStops: String? = null

    @SerializedName(FIELD_SHIPMENT_DROP_STOPS)
    var shipmentDropStops: String? = null

    @SerializedName(FIELD_STANDARD_STOPS)
    var standardStops: String? = null

    companion object {
        const val FIELD_TYPE = "type"
        const val FIELD_SHIPMENT_PICKUP_STOPS = "shipmentPickupStops"
        const val FIELD_SHIPMENT_DROP_STOPS = "shipmentDropStops"
        const val FIELD_STANDARD_STOPS = "standardStops"
    }
}
