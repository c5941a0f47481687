/*
 * Routes a click on a dialog view to one of two static dismiss handlers, chosen by the caseIndex
 * fixed at construction. The stored dialog and the clicked view are passed on unchanged.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.app.Dialog;
import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData;

/* Forwards dialog clicks to the handler selected by caseIndex. */
public final class DialogActionClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Dialog dialog;

    public DialogActionClickDispatcher(Dialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Dialog dialog = this.dialog;
        // Only 0 selects the SwipeRecyclerViewAdapter handler; every other value, negatives
        // included, falls to the default and reaches Adapter_StopShareData.
        switch (caseIndex) {
            case 0:
                SwipeRecyclerViewAdapter.dismissDialog(dialog, view);
                return;
            default:
                Adapter_StopShareData.dismissDeleteDialog(dialog, view);
                return;
        }
    }
}
