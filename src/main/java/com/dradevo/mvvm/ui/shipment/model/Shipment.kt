/*
 * Holds one shipment as a flat record: shipment-level fields plus a pickup stop and a drop stop,
 * each spread into its own prefixed group of fields with the same shape (contact, location, times,
 * status, type). Only shipmentId must be given; every other property defaults to null, so code
 * reading it has to handle absent values. Being a data class, equals, hashCode, toString and copy
 * are built from all constructor properties, and Serializable lets instances go through Java
 * object serialization.
 */
package com.dradevo.mvvm.ui.shipment.model

import java.io.Serializable

/**
 * Most properties are var, and they take part in equals and hashCode, so changing one after an
 * instance is stored in a HashSet or used as a map key leaves it unfindable there. Serialization
 * succeeds only when the list held in skills is itself serializable. With no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding or removing a property makes
 * previously serialized instances unreadable.
 */
data class Shipment (  val shipmentId: Int,
                       val shipmentRef: String? = null,
                       var contactName: String? = null,
                       var contactEmail: String? = null,
                       var contactPhone: String? = null,
                       var tripDate: String? = null,
                       val notes: String? = null,
                       var status: String? = null,
                       var pickupStopId: Int? = null,
                       var dropStopId: Int? = null,
                       var dropStopRef: String? = null,
                       var dropStatus: String? = null,
                       var dropContactName: String? = null,
                       var dropContactEmail: String? = null,
                       var dropContactPhone: String? = null,
                       var dropCustomFields: String? = null,
                       var dropName: String? = null,
                       var dropAddress: String? = null,
                       var dropLatitude: Double? = null,
                       var dropLongitude: Double? = null,
                       var dropTripDate: String? = null,
                       var dropAppointmentTime: String? = null,
                       var dropDurationMinutes: Int? = null,
                       var dropEta: String? = null,
                       var dropLastModifiedDate: String? = null,
                       var dropNotes: String? = null,
                       var dropTimeWindowStart: String? = null,
                       var dropTimeWindowEnd: String? = null,
                       var dropType: String? = null,
                       var pickupStopRef: String? = null,
                       var pickupStatus: String? = null,
                       var pickupContactName: String? = null,
                       var pickupContactEmail: String? = null,
                       var pickupContactPhone: String? = null,
                       var pickupCustomFields: String? = null,
                       var pickupName: String? = null,
                       var pickupAddress: String? = null,
                       var pickupLatitude: Double? = null,
                       var pickupLongitude: Double? = null,
                       var pickupTripDate: String? = null,
                       var pickupAppointmentTime: String? = null,
                       var pickupDurationMinutes: Int? = null,
                       var pickupEta: String? = null,
                       var pickupLastModifiedDate: String? = null,
                       var pickupNotes: String? = null,
                       var pickupTimeWindowStart: String? = null,
                       var pickupTimeWindowEnd: String? = null,
                       var pickupType: String? = null,
                       var customFields: String? = null,
                       var load: String? = null,
                       var skills: List<String>? = null

) : Serializable
