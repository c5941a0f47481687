/*
 * Wraps a decoded barcode result and its target activity in a Runnable, so the result reaches that
 * activity's static handleResult only when run is called.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;

import com.google.zxing.Result;

// The index selects which activity handles the result.
public final class ScanActivityRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final Result data;
    public final int index;

    /**
     * The result is kept as given and not read until run executes.
     */
    public ScanActivityRunnable(AppCompatActivity activity, Result data, int i) {
        this.index = i;
        this.activity = activity;
        this.data = data;
    }


    @Override
    public final void run() {
        int index = this.index;
        Result data = this.data;
        AppCompatActivity activity = this.activity;
        // 0 targets PickupReturnItemsActivity, 1 targets RegisterGPSTrackingDeviceActivity, and
        // any other index falls through to WarehouseItemScanActivity; the activity must be of the
        // matching type or the cast throws ClassCastException.
        switch (index) {
            case 0:
                PickupReturnItemsActivity.handleResult((PickupReturnItemsActivity) activity, data);
                return;
            case 1:
                RegisterGPSTrackingDeviceActivity.handleResult((RegisterGPSTrackingDeviceActivity) activity, data);
                return;
            default:
                WarehouseItemScanActivity.handleResult((WarehouseItemScanActivity) activity, data);
                return;
        }
    }
}
