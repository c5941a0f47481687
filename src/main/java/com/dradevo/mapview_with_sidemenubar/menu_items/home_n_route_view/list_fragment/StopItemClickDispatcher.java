/*
 * Serves three unrelated clicks with one listener whose three Object slots mean different things
 * per caseIndex; onClick casts them back and calls the matching static handler. Callers must fill
 * first, second and third in the layout their index expects.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode.EditBarcodeActivity;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;

/* Forwards clicks with three captured values to the handler selected by caseIndex. */
public final class StopItemClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    public StopItemClickDispatcher(int caseIndex, Object first, Object second, Object third) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Example: index 0 expects first adapter, second model, third holder and passes them as
        // (third, first, second); index 1 passes ImageView, CalenderDialog, Context in slot order.
        // Every index other than 0 and 1 takes the EditBarcodeActivity branch.
        switch (caseIndex) {
            case 0:
                SwipeRecyclerViewAdapter.onEditAddressClicked((SwipeRecyclerViewAdapter.SimpleViewHolder) third, (SwipeRecyclerViewAdapter) first, (AddStop_ResponseModel) second, view);
                return;
            case 1:
                CalenderDialog.onNextMonthClick((ImageView) first, (CalenderDialog) second, (Context) third, view);
                return;
            default:
                EditBarcodeActivity.onBarcodeDeleteClick((EditBarcodeActivity) first, (View) second, (AppCompatTextView) third, view);
                return;
        }
    }
}
