/*
 * Forwards a click to one of two static handlers on SideMenuBar_MapView, passing the stored menu
 * view and dialog along with the clicked view.
 */
package com.dradevo.mapview_with_sidemenubar;

import android.app.Dialog;
import android.view.View;

// Shared click listener for the side menu dialog; index selects which handler runs.
public final class SideMenuDialogClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final Dialog dialog;
    public final com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView menuView;

    public SideMenuDialogClickListener(com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView menuView, Dialog dialog, int index) {
        super();
        this.index = index;
        this.menuView = menuView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Dialog dialog = this.dialog;
        com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView menuView = this.menuView;
        switch(index) {
            case 0: {
                com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView.onItemActionFirst(menuView, dialog, view);
                return;
            }
            // Every index other than 0 lands here, so 1, 2 or -1 all run onItemActionThird. A new
            // handler needs its own case before this branch.
            default: {
                com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView.onItemActionThird(menuView, dialog, view);
                return;
            }
        }
    }
}
