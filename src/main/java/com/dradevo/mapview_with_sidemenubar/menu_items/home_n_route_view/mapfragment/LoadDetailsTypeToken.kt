/*
 * Keeps the HashMap<String, String> type so Gson can deserialize a generic map.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class LoadDetailsTypeToken : TypeToken<HashMap<String, String>>()
