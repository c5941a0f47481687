/*
 * Adapts a dialog cancel callback to a static handler on one of two activities, picked by the
 * index fixed at construction.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;

// The index selects which activity receives the cancel event.
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final AppCompatActivity activity;
    public final int index;

    public DialogCancelListener(AppCompatActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }


    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int index = this.index;
        AppCompatActivity activity = this.activity;
        // Index 0 routes to PickupReturnItemsActivity and any other value, not only 1, routes to
        // WarehouseItemScanActivity. The activity is cast to match, so pairing an index with an
        // activity of the other type throws ClassCastException when the dialog is cancelled.
        switch (index) {
            case 0:
                PickupReturnItemsActivity.onDialogCancelled((PickupReturnItemsActivity) activity, dialogInterface);
                return;
            default:
                WarehouseItemScanActivity.onDialogCancelled((WarehouseItemScanActivity) activity, dialogInterface);
                return;
        }
    }}
