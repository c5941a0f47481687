/*
 * Nullable shipment record nesting one Drop plus pickup and drop stop ids, custom fields, load and
 * skills.
 */
package com.dradevo.mvvm.ui.shipment.model

import androidx.annotation.Keep
import java.util.HashMap

/**
 * No parameter has a default, so every argument must be passed.
 */
@Keep
data class ShipmentResponse(
    val shipmentId: Int?,
    val shipmentRef: String?,
    val contact: Contact?,
    val pickupStopId: Int?,
    val dropStopId: Int?,
    val drop: Drop?,
    val customFields: HashMap<String, String>?,
    val load: HashMap<String, String>?,
    val notes: String?,
    val status: String?,
    val skills: List<String>?
)
