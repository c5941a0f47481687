/*
 * Carries a MapFragment_Dialogs instance and sends each click to its share-location handlers: kind
 * 0 opens the dialog and any other kind cancels it.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final MapFragment_Dialogs dialogs;
    public final int kind;

    public DialogClickListener(MapFragment_Dialogs dialogs, int kind) {
        this.kind = kind;
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MapFragment_Dialogs dialogs = this.dialogs;
        // Because default catches every other value, an unexpected kind cancels the dialog rather
        // than being ignored.
        switch (kind) {
            case 0:
                MapFragment_Dialogs.openShareLocationDialog(dialogs, view);
                return;
            default:
                MapFragment_Dialogs.cancelShareLocationDialog(dialogs, view);
                return;
        }
    }
}
