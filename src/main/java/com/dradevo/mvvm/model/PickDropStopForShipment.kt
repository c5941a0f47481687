/*
 * Immutable record of one pickup or drop stop on a shipment, with its contact, place, timing and
 * inventory lines; it is Serializable, and only stopId and appointmentTime are required.
 */
package com.dradevo.mvvm.model

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mvvm.ui.shipment.model.Contact
import com.dradevo.mvvm.ui.shipment.model.Location

import java.io.Serializable

data class PickDropStopForShipment(
    val stopId: Int,
    val status: String?,
    val contact: Contact?,
    val name: String?,
    val address: String?,
    val location: Location?,
    val tripDate: String?,
    val appointmentTime: String,
    val timeWindowStart: String?,
    val timeWindowEnd: String?,
    val durationMinutes: Int?,
    val notes: String?,
    val lines: List<Inventory>?,
    val stopRef: String?,
): Serializable
