/*
 * Binds one stop row's holder, model and adapter into a click listener that forwards to
 * SwipeRecyclerViewAdapter.onNavigateClicked.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.view.View;

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;

public final class StopActionClickListener implements View.OnClickListener {
    public final SwipeRecyclerViewAdapter adapter;
    public final SwipeRecyclerViewAdapter.SimpleViewHolder holder;
    public final AddStop_ResponseModel model;

    public StopActionClickListener(SwipeRecyclerViewAdapter.SimpleViewHolder simpleViewHolder, AddStop_ResponseModel addStop_ResponseModel, SwipeRecyclerViewAdapter swipeRecyclerViewAdapter) {
        this.holder = simpleViewHolder;
        this.model = addStop_ResponseModel;
        this.adapter = swipeRecyclerViewAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Arguments are reordered from the constructor's holder, model, adapter to the handler's
        // holder, adapter, model, with the clicked view last.
        SwipeRecyclerViewAdapter.onNavigateClicked(this.holder, this.adapter, this.model, view);
    }
}
