/*
 * Handles a successful autocomplete predictions lookup for one of two screens. It keeps the places
 * list, the task and the activity captured at construction; on success it casts the activity and
 * the response and passes all four to that screen's static onPredictionsFound.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity;

import java.util.ArrayList;

public final class PredictionsCallback implements OnSuccessListener {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int kind;
    public final ArrayList places;
    public final Task task;

    public PredictionsCallback(ArrayList places, Task task, androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.places = places;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        int kind = this.kind;
        Task task = this.task;
        ArrayList places = this.places;
        androidx.appcompat.app.AppCompatActivity activity = this.activity;
        // Kind 0 requires an AddStopDetail_Activity, and any other kind requires a
        // StartEndLocationActivity. A response that is not a FindAutocompletePredictionsResponse
        // throws ClassCastException.
        switch (kind) {
            case 0:
                AddStopDetail_Activity.onPredictionsFound(places, task, (AddStopDetail_Activity) activity, (FindAutocompletePredictionsResponse) response);
                return;
            default:
                StartEndLocationActivity.onPredictionsFound(places, task, (StartEndLocationActivity) activity, (FindAutocompletePredictionsResponse) response);
                return;
        }
    }
}
