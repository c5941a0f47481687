/*
 * Lets Gson deserialize a JSON object into a HashMap<String, String>.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class StopResponseModelTypeToken : TypeToken<HashMap<String, String>>() {}
