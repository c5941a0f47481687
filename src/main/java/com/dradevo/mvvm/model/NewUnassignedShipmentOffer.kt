/*
 * Holds one unassigned shipment offer with optional pickup and drop stops, contact, actions,
 * skills and string maps for custom fields and load; only shipmentId is non-null.
 */
package com.dradevo.mvvm.model

import com.dradevo.mvvm.ui.shipment.model.Contact
import java.io.Serializable

/**
 * Java serialization of this class fails unless the stops, actions and contact it holds are
 * serializable too.
 */
data class NewUnassignedShipmentOffer(
    val pickupStop: PickDropStopForShipment?,
    val dropStop: PickDropStopForShipment?,
    val shipmentId: Int,
    val shipmentRef: String?,
    val actions: MutableList<Action>?,
    val contact: Contact?,
    val contactPhone: String? = null,
    val tripDate: String? = null,
    val notes: String? = null,
    val customFields: HashMap<String, String>?,
    val load: HashMap<String, String>?,
    val notificationMessage: String? = null,
    val skills: String?
) : Serializable
