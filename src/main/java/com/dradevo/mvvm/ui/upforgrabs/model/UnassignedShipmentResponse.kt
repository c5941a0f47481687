/*
 * Holds one unassigned shipment: its contact, pickup and drop stops, notes, status, custom-field
 * and load maps, inventory lines and skills; every property has a default, so an instance can be
 * built empty.
 */
package com.dradevo.mvvm.ui.upforgrabs.model

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mvvm.ui.shipment.model.Contact
import com.dradevo.mvvm.ui.shipment.model.Drop
import java.io.Serializable

/**
 * Java serialization writes every non-null field, so Contact, Drop and Inventory values must be
 * serializable too.
 */
data class UnassignedShipmentResponse(
    var shipmentId: Int? = null,
    var shipmentRef: String? = null,
    var contact: Contact? = null,
    var pickupStopId: Int? = null,
    var dropStopId: Int? = null,
    var pickupStop: Drop? = null,
    var dropStop: Drop? = null,
    var notes: String? = null,
    var status: String? = null,
    var customFields: HashMap<String, String>? = null,
    var load: HashMap<String, String>? = null,
    var lines: List<Inventory>? = null,
    var isStop: Boolean = false,
    val skills: List<String>? = null,
) : Serializable
