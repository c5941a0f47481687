/*
 * Serves as one click listener for many screens. Each instance pairs a target object with a kind,
 * and onClick casts the target to the class that kind selects. It then passes the target and the
 * clicked view to that class's static handler. For example, new ClickRouter(dialog, 5) calls
 * TimePicker_Dialog.onViewClicked(dialog, view). Both fields are final, so one instance always
 * routes the same way.
 */
package com.dradevo;

import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceItemListActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteFragment_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.my_account.Edit_Account_Fragment;
import com.dradevo.viewcontrollers.stops.FailedReason;

public final class ClickRouter implements View.OnClickListener {
  /**
   * Must be an instance of the class its kind selects; otherwise the cast throws
   * ClassCastException when the view is clicked.
   */
  public final Object target;

  public final int kind;

   /**
    * Stores target and kind without checking them, so a mismatch shows up only at click time.
    */
   public ClickRouter(Object target, int kind) {
     this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0 to 9 each map to one handler. Any other value, negatives included, does nothing.
    switch (kind) {
      case 0:
      LocationPermissionDialogActivity.onTurnOnPermissionClick(((LocationPermissionDialogActivity) target), view);
      break;
      case 1:
      InvoiceItemListActivity.onBackClicked(((InvoiceItemListActivity) target), view);
      break;
      case 2:
      RouteFragment_Dialog.dismissOnCancel(((RouteFragment_Dialog) target), view);
      break;
      case 3:
      // The fully qualified name resolves to the same AddStopDialog class that is imported.
      com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDialog.onViewClicked(((AddStopDialog) target), view);
      break;
      case 4:
      EditStartLocation_Dialog.onViewClicked(((EditStartLocation_Dialog) target), view);
      break;
      case 5:
      TimePicker_Dialog.onViewClicked(((TimePicker_Dialog) target), view);
      break;
      case 6:
      PhotosFragment.onViewClicked(((PhotosFragment) target), view);
      break;
      case 7:
      SignatureFragment.onCancelImageClick(((SignatureFragment) target), view);
      break;
      case 8:
      Edit_Account_Fragment.confirmIndustryFromDialog(((Edit_Account_Fragment) target), view);
      break;
      case 9:
      FailedReason.onViewClicked(((FailedReason) target), view);
      break;
    }
  }
}
