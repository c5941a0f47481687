/*
 * Serves both as a place-fetch success listener and as a map-loaded callback, and each path casts
 * the single stored object to a different class.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.AddressItemClickListener;

import com.google.android.gms.maps.GoogleMap;

public final class SuccessCallback implements GoogleMap.OnMapLoadedCallback, OnSuccessListener {
    public final Object activity;

    public SuccessCallback(Object activity) {
        this.activity = activity;
    }

    /**
     * When used as a success listener, the stored object must be a StartEndLocationActivity and
     * the response a FetchPlaceResponse. An instance built around a MapsFragment would throw
     * ClassCastException here.
     */
    @Override
    public final void onSuccess(Object response) {
        AddressItemClickListener.onPlaceFetched((StartEndLocationActivity) this.activity, (FetchPlaceResponse) response);
    }

    @Override
    public final void onMapLoaded() {
        // Here activity is the MapsFragment that waits for its map to have a size.
        MapsFragment.onMapLoaded((MapsFragment) this.activity);
    }
}
