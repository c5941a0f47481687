/*
 * Serializable holder pairing a numeric Id with its Name.
 */
package com.dradevo.mvvm.model

import java.io.Serializable

class Skills (
    val Id: Int,
    val Name: String
):Serializable
