package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * [TypeToken] for the `HashMap<String, String>` read in `RouteDetail_Activity.setLoadDetails`.
 */
class EmpMapType : TypeToken<HashMap<String?, String?>?>()
