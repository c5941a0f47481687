/*
 * Immutable value holding a type string with optional color, icon and text; equality compares all
 * four fields.
 */
package com.dradevo.dataclass

data class StopTypes(val type: String, val color : Int? , val icon : Int?,val text : String?)
