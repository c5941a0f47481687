/*
 * Holds a nullable action string and its title as a Serializable value.
 */
package com.dradevo.mvvm.model

import java.io.Serializable

data class Action(
    val action: String?,
    val title: String?,
): Serializable
