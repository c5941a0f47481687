package com.dradevo.mvvm.ui.shipment.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A stop's position as the server sends it.
 */
@Keep
data class Location(
    val latitude: Double?,
    val longitude: Double?
) : Serializable
