/*
 * Immutable data holder with value equality over type, standardStops and isAlways.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

data class ConfigurationModel(
    val type: String,
    val standardStops: String,
    val isAlways: Boolean
)
