/*
 * Forwards a dialog button click to one of three static handlers chosen by index, passing the
 * dialog and the which code through unchanged. Cases 0 and 1 are explicit, and every other value,
 * such as 2 or -1, falls to AddStopDetail_Activity's handler. No target is held, so the handlers
 * act only on the dialog they receive.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import android.content.DialogInterface;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.Activity_AddAddress_N_Favorites_List;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity;

// Shared dialog button listener; index selects which handler runs.
public final class InvoiceDialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;

    public InvoiceDialogButtonListener(int index) {
        super();
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.index) {
            case 0: {
                InvoiceItemListActivity.dismissDialog(dialog, which);
                return;
            }
            case 1: {
                Activity_AddAddress_N_Favorites_List.onDismissDialogClick(dialog, which);
                return;
            }
            default: {
                AddStopDetail_Activity.onDialogButtonClick(dialog, which);
                return;
            }
        }
    }
}
