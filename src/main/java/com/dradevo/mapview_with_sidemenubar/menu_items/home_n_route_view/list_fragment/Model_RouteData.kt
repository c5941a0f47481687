package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import java.io.Serializable

/**
 * emailId and name start with the values passed to the constructor.
 */
class Model_RouteData(s: String, s1: String) : Serializable {
    private val serialVersionUID = 1L

    var emailId: String = s

    var name: String = s1
}
