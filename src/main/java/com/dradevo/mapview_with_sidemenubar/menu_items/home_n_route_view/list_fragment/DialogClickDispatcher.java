/*
 * Sends a dialog click to one of four static handlers in different screens, picked by the
 * caseIndex given when the listener is built. Each handler receives the stored dialog and the
 * clicked view.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.app.Dialog;
import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnItemsActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;

/* Forwards dialog clicks to the handler selected by caseIndex. */
public final class DialogClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Dialog dialog;

    public DialogClickDispatcher(Dialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Dialog dialog = this.dialog;
        // Indexes 0, 1 and 2 each have a branch; any other value, including 3, negatives and large
        // numbers, reaches WarehouseItemScanActivity.onDialogCancelClicked, so no index leaves the
        // click without a handler.
        switch (caseIndex) {
            case 0:
                RouteDetail_Activity.dismissDialog(dialog, view);
                return;
            case 1:
                Adapter_StopShareData.dismissViewDialog(dialog, view);
                return;
            case 2:
                PickupReturnItemsActivity.dismissDialogFromSave(dialog, view);
                return;
            default:
                WarehouseItemScanActivity.onDialogCancelClicked(dialog, view);
                return;
        }
    }
}
