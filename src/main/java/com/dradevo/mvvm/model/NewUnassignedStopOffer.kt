/*
 * Holds one unassigned stop offer: a location, a trip date, an appointment time and a time window
 * kept as strings, a duration in minutes, notes, inventory lines, actions and string maps for
 * custom fields and load; every field is nullable.
 */
package com.dradevo.mvvm.model

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mvvm.ui.shipment.model.Location
import java.io.Serializable

/**
 * Java serialization also needs the held Location, Inventory and Action values to be serializable.
 */
data class NewUnassignedStopOffer(
    val stopId: Int?,
    val stopRef: String?,
    val name: String?,
    val address: String?,
    val location: Location?,
    val tripDate: String?,
    val appointmentTime: String?,
    val timeWindowStart: String?,
    val timeWindowEnd: String?,
    val durationMinutes: Int?,
    val notes: String?,
    val customFields: HashMap<String, String>?,
    val load: HashMap<String, String>?,
    val lines: MutableList<Inventory>?,
    val actions: List<Action>?,
    val skills: String?,
    val notificationMessage: String?
) : Serializable
