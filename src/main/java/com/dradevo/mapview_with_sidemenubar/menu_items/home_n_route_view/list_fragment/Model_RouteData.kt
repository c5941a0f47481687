package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import java.io.Serializable

/**
 * Reading emailId or name before assignment throws UninitializedPropertyAccessException.
 */
class Model_RouteData(s: String, s1: String) : Serializable {
    private val serialVersionUID = 1L

    lateinit var emailId: String

    lateinit var name: String
}
