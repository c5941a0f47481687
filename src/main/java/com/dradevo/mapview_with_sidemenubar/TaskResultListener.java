/*
 * Routes Google Play services task callbacks to static handlers that get only the task or the
 * exception, never a target object. onComplete chooses by index, sending 1 to the place-task
 * handler and any other value to AddStopDialog. onFailure ignores index and always calls
 * PlaceSelectionListener.
 */
package com.dradevo.mapview_with_sidemenubar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.Activity_AddAddress_N_Favorites_List;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDialog;

// Shared task listener; index selects which completion handler runs.
public final class TaskResultListener implements OnCompleteListener, OnFailureListener {
    /**
     * Read only by onComplete; a failure reaches the same handler whatever this value is.
     */
    public final int index;

    public TaskResultListener(int index) {
        super();
        this.index = index;
    }

    @Override
    public final void onComplete(Task task) {
        switch(this.index) {
            case 1: {
                Activity_AddAddress_N_Favorites_List.onPlaceTaskComplete(task);
                return;
            }
            default: {
                AddStopDialog.onTaskComplete(task);
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        PlaceSelectionListener.onPlaceFetchFailed(exception);
    }
}
