/*
 * Lets one OnClickListener class serve buttons in several screens. Each instance stores an owner
 * object and an int kind; onClick casts the owner to the class that kind selects and calls that
 * class's static click handler with the clicked view. Both fields are final, so the pairing is
 * fixed at construction, and a wrong owner type surfaces only as a ClassCastException when the
 * button is clicked.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;

// Routes a click to the owner's handler selected by kind.
public final class ButtonClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * The owner must be an instance of the class that onClick maps to this kind; nothing checks
     * this here.
     */
    public ButtonClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        // kind selects the owner class: 0 AddStopDetail_Activity, 1 MapFragment_Dialogs, 2
        // TimePicker_Dialog, 3 BarcodesFragment, 4 ItemsFragment, 5 PhotosFragment, 6
        // RegisterGPSTrackingDeviceActivity; any other kind does nothing. Renumbering a case breaks every caller that builds
        // this listener with that number.
        switch (kind) {
            case 0:
                AddStopDetail_Activity.onButtonClick((AddStopDetail_Activity) owner, view);
                return;
            case 1:
                // Unlike the other cases, kind 1 calls a dismissal handler rather than a general
                // button handler.
                MapFragment_Dialogs.dismissMarkerDialog((MapFragment_Dialogs) owner, view);
                return;
            case 2:
                TimePicker_Dialog.onButtonClick((TimePicker_Dialog) owner, view);
                return;
            case 3:
                BarcodesFragment.onButtonClick((BarcodesFragment) owner, view);
                return;
            case 4:
                ItemsFragment.onButtonClick((ItemsFragment) owner, view);
                return;
            case 5:
                PhotosFragment.onButtonClick((PhotosFragment) owner, view);
                return;
            case 6:
                RegisterGPSTrackingDeviceActivity.onBackClicked((RegisterGPSTrackingDeviceActivity) owner, view);
                return;
        }
    }
}
