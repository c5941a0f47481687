/*
 * Bundles three callbacks in one class: a bottom navigation listener, a barcode decode callback
 * and a task success listener. Only onDecoded reads caseIndex; the other two always cast the
 * stored target to one fixed type, so each instance needs a target that suits the interface it is
 * registered for.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.view.MenuItem;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddressItemClickListener;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.zxing.Result;

/* Shared callback object; the scan callback picks its handler by caseIndex. */
public final class RouteListCallbacks implements BottomNavigationView.OnNavigationItemSelectedListener, DecodeCallback, OnSuccessListener<Object> {
    public final int caseIndex;
    public final Object target;

    public RouteListCallbacks(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The handler's boolean is returned as-is; BottomNavigationView uses it to decide whether
        // to show the item as selected.
        return RouteList_Fragment.handleMenuItemSelected((RouteList_Fragment) this.target, menuItem);
    }

    @Override
    public final void onDecoded(Result result) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Only 2 picks the GPS device activity; any other index goes to
        // WarehouseItemScanActivity.onScanDetected.
        switch (caseIndex) {
            case 2:
                RegisterGPSTrackingDeviceActivity.onBarcodeDecoded((RegisterGPSTrackingDeviceActivity) target, result);
                return;
            default:
                WarehouseItemScanActivity.onScanDetected((WarehouseItemScanActivity) target, result);
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // The success value arrives typed as Object and is cast to FetchPlaceResponse, so a task
        // yielding another type fails here with ClassCastException.
        AddressItemClickListener.handlePlaceFetched((AddStopDetail_Activity) this.target, (FetchPlaceResponse) value);
    }
}
