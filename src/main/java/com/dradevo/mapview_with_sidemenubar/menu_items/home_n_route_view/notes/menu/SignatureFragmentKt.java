/*
 * Declares two private string constants holding the values "type" and "standardStop".
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu;

public final class SignatureFragmentKt {

    private static final String ARG_PARAM1 = "type";
    private static final String ARG_PARAM2 = "standardStop";
}
