/*
 * Gives fourteen screens, dialogs and fragments one shared click listener class: each instance
 * holds a target object and a caseIndex, and onClick casts the target to the type its index names
 * before calling that type's static handler with the clicked view. Because target is untyped, the
 * constructor accepts any object; a wrong pairing only surfaces as a ClassCastException when the
 * view is clicked.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.Activity_AddAddress_N_Favorites_List;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapFragment_Dialogs;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.QuestionsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.otp.DialogOTPFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnItemsActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity;
import com.dradevo.viewcontrollers.stops.FailedReason;

/* Forwards view clicks to the handler selected by caseIndex. */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Indexes 0 to 13 have their own branches. Any other value, including negatives, does
     * nothing.
     */
    public final int caseIndex;
    /**
     * The expected type depends on the index, for example 0 SwipeRecyclerViewAdapter, 8
     * DialogOTPFragment, 13 FailedReason. A cast of null succeeds, so a null target reaches the
     * handler as null.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Each branch returns right after its handler, so no branch falls through into the next.
        // Example: new ViewClickDispatcher(barcodesFragment, 5) sends the click to
        // BarcodesFragment.onBarcodeViewClick with that fragment and the view.
        switch (caseIndex) {
            case 0:
                SwipeRecyclerViewAdapter.dismissChangeStatusDialog((SwipeRecyclerViewAdapter) target, view);
                return;
            case 1:
                Activity_AddAddress_N_Favorites_List.onCancelStopClick((Activity_AddAddress_N_Favorites_List) target, view);
                return;
            case 2:
                CalenderDialog.dismissDialog((CalenderDialog) target, view);
                return;
            case 3:
                MapFragment_Dialogs.dismissStopSharingDialog((MapFragment_Dialogs) target, view);
                return;
            case 4:
                TimePicker_Dialog.onDialogButtonClick((TimePicker_Dialog) target, view);
                return;
            case 5:
                BarcodesFragment.onBarcodeViewClick((BarcodesFragment) target, view);
                return;
            case 6:
                QuestionsFragment.onGalleryOptionClick((QuestionsFragment) target, view);
                return;
            case 7:
                SignatureFragment.onCameraOptionClick((SignatureFragment) target, view);
                return;
            case 8:
                DialogOTPFragment.onCloseClick((DialogOTPFragment) target, view);
                return;
            case 9:
                // Casting happens inside each branch, so a PickupReturnItemsActivity target paired
                // with index 10 fails in the GPS branch rather than being ignored.
                PickupReturnItemsActivity.openCalendarDialog((PickupReturnItemsActivity) target, view);
                return;
            case 10:
                RegisterGPSTrackingDeviceActivity.onScannerViewClicked((RegisterGPSTrackingDeviceActivity) target, view);
                return;
            case 11:
                WarehouseItemScanActivity.onScanViewTapped((WarehouseItemScanActivity) target, view);
                return;
            case 12:
                NewUnassignedStopOfferActivity.onOfferViewClick((NewUnassignedStopOfferActivity) target, view);
                return;
            // Adding an index needs a new case here; a caller passing 14 today gets no handler and
            // no error, and the click has no effect.
            case 13:
                FailedReason.onReasonViewClick((FailedReason) target, view);
                return;
        }
    }
}
