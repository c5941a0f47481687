package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity$setupRecyclerView$1;

import n7.b_2;

public final class SuccessCallback implements b_2.a_2, OnSuccessListener {
    public final Object activity;

    public SuccessCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // activity must be a StartEndLocationActivity and the response a FetchPlaceResponse. Any
        // other types throw ClassCastException when the task succeeds.
        StartEndLocationActivity$setupRecyclerView$1.onPlaceFetched((StartEndLocationActivity) this.activity, (FetchPlaceResponse) response);
    }
}
