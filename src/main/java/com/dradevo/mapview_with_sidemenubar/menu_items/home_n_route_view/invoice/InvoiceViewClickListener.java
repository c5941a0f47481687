/*
 * Routes a click to one of nine static handlers, passing the stored target, cast to the type its
 * branch names, together with the clicked view. Target and index are final and set once, so an
 * instance calls the same handler for its whole life. The constructor accepts any Object, so a
 * target that does not match index fails with ClassCastException only when the view is clicked.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.DialogStartEndTime;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.NFCDialogFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;

// Shared click listener; index selects which target handles the click.
public final class InvoiceViewClickListener implements View.OnClickListener {
    /**
     * Usually a screen or dialog object, but for index 5 an AppCompatEditText. The field is final,
     * so a view holding this listener keeps the target reachable.
     */
    public final Object target;
    public final int index;

    public InvoiceViewClickListener(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Object target = this.target;
        // Cases 0 to 8 are fixed. Any other value, including negatives, does nothing.
        switch(index) {
            case 0: {
                InvoiceItemDialog.onCancelClick(((InvoiceItemDialog) target), view);
                return;
            }
            case 1: {
                RouteDetail_Activity.onStatusDialogCancel(((RouteDetail_Activity) target), view);
                return;
            }
            case 2: {
                DialogStartEndTime.onCancelClick(((DialogStartEndTime) target), view);
                return;
            }
            case 3: {
                MapsFragment.onDetailsClick(((MapsFragment) target), view);
                return;
            }
            case 4: {
                TimePicker_Dialog.onCancelClick(((TimePicker_Dialog) target), view);
                return;
            }
            // The handler gets the edit text rather than an ItemsFragment, so it can reach only
            // that field and the clicked view.
            case 5: {
                ItemsFragment.onItemInputClick(((AppCompatEditText) target), view);
                return;
            }
            case 6: {
                PhotosFragment.onPhotoButtonClick(((PhotosFragment) target), view);
                return;
            }
            case 7: {
                NFCDialogFragment.cancelClick(((NFCDialogFragment) target), view);
                return;
            }
            // Last handled index. A new handler needs case 9 and a target of the type its cast
            // names.
            case 8: {
                RegisterGPSTrackingDeviceActivity.onManualScanClicked(((RegisterGPSTrackingDeviceActivity) target), view);
                return;
            }
        }
    }
}
