/*
 * Captures three values at construction and, on click, casts them to the types the handler chosen
 * by kind expects, then passes them on together with the clicked view.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;
import com.dradevo.sync_adapter.tables.Stops;
import com.dradevo.viewcontrollers.stops.FailedReason;

import java.util.ArrayList;

// Routes a click to the handler selected by kind.
public final class ActionClickListener implements View.OnClickListener {
    public final Object argument;
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Parameter order differs from field order: kind comes first here, and argument comes last.
     */
    public ActionClickListener(int kind, Object owner, Object payload, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object payload = this.payload;
        Object owner = this.owner;
        // Kind 0 needs a MapsFragment owner with a Stops payload and a String argument, and kind 1
        // needs a RegisterGPSTrackingDeviceActivity with an edit text and a dialog. Any other
        // value falls to FailedReason with a list and a WheelPicker. If the stored types do not
        // match the kind, a ClassCastException is thrown only at click time.
        switch (kind) {
            case 0:
                MapsFragment.onStatusSelected((MapsFragment) owner, (Stops) payload, (String) argument, view);
                return;
            case 1:
                RegisterGPSTrackingDeviceActivity.onCancelDialogClicked((RegisterGPSTrackingDeviceActivity) owner, (AppCompatEditText) payload, (AlertDialog) argument, view);
                return;
            default:
                FailedReason.onReasonConfirmClick((FailedReason) owner, (ArrayList) payload, (WheelPicker) argument, view);
                return;
        }
    }
}
