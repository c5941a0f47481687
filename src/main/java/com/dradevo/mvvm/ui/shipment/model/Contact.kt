package com.dradevo.mvvm.ui.shipment.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The contact of a shipment or stop as the server sends it.
 */
@Keep
data class Contact(
    val name: String?,
    val phone: String?,
    val email: String?
) : Serializable
