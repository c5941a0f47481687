/*
 * Adapts one object to three callback interfaces, forwarding each callback to a static handler
 * that takes the stored target as its first argument. Only onSuccess reads index. The navigation
 * and decode callbacks always cast target to NotesActivity and BarcodesFragment, so an instance
 * registered for those must wrap that type or the cast throws ClassCastException.
 */
package com.dradevo.mapview_with_sidemenubar;

import android.location.Location;
import android.view.MenuItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

// Shared callback class; index selects which target handles the callback.
public final class MultiCallbackDispatcher implements OnSuccessListener, BottomNavigationView.OnNavigationItemSelectedListener, DecodeCallback {
    public final Object target;
    public final int index;

    public MultiCallbackDispatcher(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NotesActivity.onBottomNavItemSelected(((NotesActivity) this.target), item);
    }

    @Override
    public void onDecoded(Result result) {
        BarcodesFragment.onBarcodeResult(((BarcodesFragment) this.target), result);
    }

    @Override
    public void onSuccess(Object result) {
        int index = this.index;
        Object target = this.target;
        // The raw OnSuccessListener passes result in as Object, so index also decides its type.
        // Index 0 means a FetchPlaceResponse for a SideMenuBar_MapView, and every other value, say
        // 1, means a Location for a MapsFragment.
        switch(index) {
            case 0: {
                PlaceSelectionListener.onPlaceFetched(((SideMenuBar_MapView) target), ((FetchPlaceResponse) result));
                return;
            }
            default: {
                MapsFragment.onLocationUpdated(((MapsFragment) target), ((Location) result));
                return;
            }
        }
    }
}
