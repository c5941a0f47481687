/*
 * Uses the same capture pattern as the add listener but forwards a click to
 * SwipeRecyclerViewAdapter.onDiscardStopClicked with adapter, model, position and holder.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import android.view.View;

import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;

public final class StopRemoveClickListener implements View.OnClickListener {
    public final SwipeRecyclerViewAdapter adapter;
    public final SwipeRecyclerViewAdapter.SimpleViewHolder holder;
    public final AddStop_ResponseModel model;
    public final int position;

    public StopRemoveClickListener(SwipeRecyclerViewAdapter swipeRecyclerViewAdapter, int position, AddStop_ResponseModel addStop_ResponseModel, SwipeRecyclerViewAdapter.SimpleViewHolder simpleViewHolder) {
        this.adapter = swipeRecyclerViewAdapter;
        this.model = addStop_ResponseModel;
        // The row position is fixed at construction; a list change after that does not alter what
        // the handler receives.
        this.position = position;
        this.holder = simpleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SwipeRecyclerViewAdapter.onDiscardStopClicked(this.adapter, this.model, this.position, this.holder, view);
    }
}
