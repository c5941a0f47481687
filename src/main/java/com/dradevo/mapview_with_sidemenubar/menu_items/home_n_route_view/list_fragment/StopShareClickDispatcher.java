/*
 * Dispatches clicks for two share actions through one listener holding three untyped slots whose
 * meaning depends on caseIndex. onClick casts each slot back and calls a static handler in
 * SwipeRecyclerViewAdapter or Adapter_StopShareData.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.app.Dialog;
import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model;

/* Forwards clicks with three captured values to the handler selected by caseIndex. */
public final class StopShareClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    public StopShareClickDispatcher(int caseIndex, Object first, Object second, Object third) {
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
        // Index 0 expects holder, adapter, model in slot order and passes them unchanged; every
        // other index expects adapter, link model, dialog and passes them as (third, first,
        // second), so a dispatcher built for openLink must put the Dialog last.
        switch (caseIndex) {
            case 0:
                SwipeRecyclerViewAdapter.onSendLocationClicked((SwipeRecyclerViewAdapter.SimpleViewHolder) first, (SwipeRecyclerViewAdapter) second, (AddStop_ResponseModel) third, view);
                return;
            default:
                Adapter_StopShareData.openLink((Dialog) third, (Adapter_StopShareData) first, (CreateLink_RequestResponse_Model) second, view);
                return;
        }
    }
}
