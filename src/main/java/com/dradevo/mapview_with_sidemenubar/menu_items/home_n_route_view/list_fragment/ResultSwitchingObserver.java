/*
 * Lets one androidx Observer class serve three screens: onChanged casts the stored target and the
 * emitted value to the types the chosen branch expects, then calls that screen's static handler.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity;

import java.util.ArrayList;

/* Forwards observed values to the handler selected by caseIndex. */
public final class ResultSwitchingObserver implements Observer {
    public final int caseIndex;
    /**
     * Its runtime type must match caseIndex: 0 needs RouteDetail_Activity, 1 BarcodesFragment, 2
     * ShipmentDetailActivity. A mismatch throws ClassCastException on the first emitted value, not
     * at construction.
     */
    public final Object target;

    public ResultSwitchingObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Indexes 3 and above, and negatives, do nothing.
        switch (caseIndex) {
            case 0:
                RouteDetail_Activity.updateStatusTextClickable((RouteDetail_Activity) target, (Boolean) value);
                return;
            case 1:
                BarcodesFragment.onBarcodesChanged((BarcodesFragment) target, (ArrayList) value);
                return;
            case 2:
                ShipmentDetailActivity.onDiscardVisibilityChanged((ShipmentDetailActivity) target, (Boolean) value);
                return;
        }
    }
}
