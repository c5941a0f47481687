/*
 * Describes one stop with its contact, location, time window, custom fields, load and inventory
 * lines; every field is nullable, and only lines can be reassigned after construction.
 */
package com.dradevo.mvvm.ui.shipment.model

import androidx.annotation.Keep
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import java.io.Serializable
import java.util.HashMap

/**
 * Java serialization of a Drop fails at runtime unless its Contact, Location and Inventory values
 * are serializable too.
 */
@Keep
data class Drop(
    val stopId: Int?,
    val stopRef: String?,

    val status: String?,
    val contact: Contact?,
    val name: String?,
    val address: String?,


    val location: Location?,



    val tripDate: String?,
    val appointmentTime: String?,
    val timeWindowStart: String?,
    val timeWindowEnd: String?,
    val durationMinutes: Int?,
    val notes: String?,
    val lastModifiedDate: String?,
    val eta: String?,
    val startLocation: String?,
    val customFields: HashMap<String, String>?,
    val load: HashMap<String, String>?,
    var lines: List<Inventory>? = null,

    val type: String?,
    val shipmentId: Int?,

    val skills: List<String>? = null,



): Serializable
