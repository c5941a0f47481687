/*
 * Holds two public string constants whose values are "param1" and "param2".
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view;

public final class Fragment_MyRoute_MenuItemKt {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
}
