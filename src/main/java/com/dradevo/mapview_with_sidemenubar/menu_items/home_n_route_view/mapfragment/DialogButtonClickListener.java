/*
 * Binds a Dialog to a click: the dialog and the view go to MapFragment_Dialogs when kind is 0 and
 * to ShipmentDetailActivity otherwise. Both handlers take the Dialog directly, so no cast is
 * needed and any nonzero kind takes the second path.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import android.app.Dialog;
import android.view.View;

import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                MapFragment_Dialogs.dismissDeleteLinksDialog(dialog, view);
                return;
            default:
                ShipmentDetailActivity.onDeleteDialogDismissClick(dialog, view);
                return;
        }
    }
}
