/*
 * Immutable holder of three nullable strings, kept from shrinking by @Keep.
 */
package com.dradevo.mvvm.ui.shipment.model

import androidx.annotation.Keep

@Keep
data class CustomFields(
    val name: String?,
    val label: String?,
    val type: String?

)
