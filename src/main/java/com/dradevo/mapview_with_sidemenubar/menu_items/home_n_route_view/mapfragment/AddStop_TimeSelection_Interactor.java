/*
 * Callback that delivers a selected time string and a whichTime selector.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

public interface AddStop_TimeSelection_Interactor {
    void onTimeSelected(String timeSelected, int whichTime);
}
