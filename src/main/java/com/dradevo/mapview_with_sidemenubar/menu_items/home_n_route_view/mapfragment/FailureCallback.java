/*
 * Passes a failed task's exception to one of two static handlers: kind 0 goes to
 * Activity_AddAddress_N_Favorites_List.logPlaceException, and any other value goes to
 * AddStopDialog.onTaskFailure.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureCallback implements OnFailureListener {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                Activity_AddAddress_N_Favorites_List.logPlaceException(exc);
                return;
            default:
                AddStopDialog.onTaskFailure(exc);
                return;
        }
    }
}
