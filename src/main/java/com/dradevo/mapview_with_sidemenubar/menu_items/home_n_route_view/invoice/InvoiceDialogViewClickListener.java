/*
 * Routes a click to one of eleven static handlers, each given the stored target cast to its
 * branch's type and the clicked view. Values 0 to 10 each have a case and there is no default
 * branch, so any other index makes the click do nothing rather than reach a catch-all handler.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import android.app.Dialog;
import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.DialogStartEndTime;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.QuestionsFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.my_account.Edit_Account_Fragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.NFCDialogFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.assetreader.AssetsReaderActivity;
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity;
import com.dradevo.viewcontrollers.stops.FailedReason;

// Shared click listener; index selects which target handles the click.
public final class InvoiceDialogViewClickListener implements View.OnClickListener {
    /**
     * The runtime type must match index. Case 4 needs an AlertDialog and case 6 a plain Dialog. The rest
     * need the class named in their branch, or the cast throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Final and set once, so an instance always calls the same handler. Reusing a number at a new
     * call site also takes on that branch's target type.
     */
    public final int index;

    public InvoiceDialogViewClickListener(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The constructor takes any Object and checks nothing, so a target of the wrong type is
        // accepted without error until the view is tapped.
        switch(this.index) {
            case 0: {
                InvoiceItemDialog.onAddClick(((InvoiceItemDialog)this.target), view);
                return;
            }
            case 1: {
                RouteDetail_Activity.onStatusDialogDone(((RouteDetail_Activity)this.target), view);
                return;
            }
            case 2: {
                DialogStartEndTime.onDoneClick(((DialogStartEndTime)this.target), view);
                return;
            }
            case 3: {
                TimePicker_Dialog.onDoneClick(((TimePicker_Dialog)this.target), view);
                return;
            }
            // Here the target is the dialog itself, so ItemsFragment's handler gets the
            // AlertDialog and the view but no fragment instance.
            case 4: {
                ItemsFragment.onDialogCloseClick(((androidx.appcompat.app.AlertDialog)this.target), view);
                return;
            }
            case 5: {
                QuestionsFragment.onCameraOptionClick(((QuestionsFragment)this.target), view);
                return;
            }
            // Same pattern as case 4: the handler gets only the Dialog and the view, not an
            // Edit_Account_Fragment.
            case 6: {
                Edit_Account_Fragment.cancelImageDialog(((Dialog)this.target), view);
                return;
            }
            case 7: {
                NFCDialogFragment.openBarcodeReaderClick(((NFCDialogFragment)this.target), view);
                return;
            }
            case 8: {
                AssetsReaderActivity.onScannerClick(((AssetsReaderActivity)this.target), view);
                return;
            }
            case 9: {
                NewUnassignedShipmentOfferActivity.onActionButtonClick(((NewUnassignedShipmentOfferActivity)this.target), view);
                return;
            }
            // Highest index handled. A new branch needs the next number, 11, and a target of the
            // type its cast names.
            case 10: {
                FailedReason.onSubmitClick(((FailedReason)this.target), view);
                return;
            }
        }
    }
}
