package com.dradevo.mapview_with_sidemenubar;

import android.location.Location;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity$onCreate$2;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;

import r4.a_2;

import s9.l_2;

// Shared callback class; index selects which target handles the callback.
public final class MultiCallbackDispatcher implements OnSuccessListener, BottomNavigationView.OnNavigationItemSelectedListener, a_2, ActivityResultCallback {
    /**
     * Callers must pair each index with a target of the type its branch casts to. A mismatch
     * throws ClassCastException when the callback fires, not here at construction.
     */
    public final Object target;
    public final int index;

    public MultiCallbackDispatcher(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    /**
     * Ignores index, so this callback only works when target is a NotesActivity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NotesActivity$onCreate$2.onBottomNavItemSelected(((NotesActivity) this.target), item);
    }

    /**
     * The interface is used raw, so the result arrives as Object. Its type must match the index as
     * well: ActivityResult for 0, PaymentFlowResult.Unvalidated for 1, PaymentResult otherwise.
     */
    @Override
    public void onActivityResult(Object result) {
        int index = this.index;
        Object target = this.target;
        switch(index) {
            case 0: {
                StripeBrowserLauncherActivity.c(((StripeBrowserLauncherActivity) target), ((ActivityResult) result));
                return;
            }
            case 1: {
                ((PaymentLauncherViewModel) target).onPaymentFlowResult$payments_core_release(((PaymentFlowResult.Unvalidated) result));
                return;
            }
            default: {
                ((DefaultFlowController) target).onPaymentResult$paymentsheet_release(((PaymentResult) result));
                return;
            }
        }
    }

    /**
     * Ignores index, so target must be a BarcodesFragment.
     */
    @Override
    public void c(l_2 result) {
        BarcodesFragment.onBarcodeResult(((BarcodesFragment) this.target), result);
    }

    /**
     * Index 0 expects a FetchPlaceResponse and a SideMenuBar_MapView. Any other index treats the
     * result as a Location for a MapsFragment.
     */
    @Override
    public void onSuccess(Object result) {
        int index = this.index;
        Object target = this.target;
        switch(index) {
            case 0: {
                SideMenuBar_MapView$setupRecyclerView$1.onPlaceFetched(((SideMenuBar_MapView) target), ((FetchPlaceResponse) result));
                return;
            }
            default: {
                MapsFragment.onLocationUpdated(((MapsFragment) target), ((Location) result));
                return;
            }
        }
    }
}
