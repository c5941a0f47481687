/*
 * Captures a list position and an owner, and on click passes both with the clicked view to the
 * owner's static handler. The constructor chosen fixes kind, so the cast in onClick always matches
 * the owner. The two constructors take their arguments in opposite order.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import android.view.View;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment;

// Item click listener shared by the invoice list adapter (kind 0) and the map fragment (kind 1).
public final class InvoiceItemClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object owner;

    public InvoiceItemClickListener(int position, MapsFragment owner) {
        super();
        this.kind = 1;
        this.position = position;
        this.owner = owner;
    }

    public InvoiceItemClickListener(InvoiceItemsListAdapter owner, int position) {
        super();
        this.kind = 0;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object owner = this.owner;
        switch(kind) {
            case 0: {
                InvoiceItemsListAdapter.onItemClick(((InvoiceItemsListAdapter)owner), position, view);
                return;
            }
            // Only kind 1 reaches this branch, since no constructor sets another value. This
            // handler takes position before owner.
            default: {
                MapsFragment.onStopItemClick(position, ((MapsFragment)owner), view);
                return;
            }
        }
    }
}
