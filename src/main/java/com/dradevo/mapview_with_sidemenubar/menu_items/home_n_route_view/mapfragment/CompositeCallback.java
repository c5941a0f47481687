package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import androidx.fragment.app.n_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment;
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository;

import java.util.ArrayList;

import kotlinx.coroutines.flow.b0_2;

import r4.a_2;

import s9.l_2;

// One callback object serving several listener types; first and second hold the captured values.
public final class CompositeCallback implements OnSuccessListener, a_2, OnCompleteListener {
    /**
     * The types these fields need depend on which method runs. c needs n_2 and ItemsFragment.
     * onComplete needs DefaultGooglePayRepository and b0_2. onSuccess needs an ArrayList and
     * AddStopDetail_Activity. Any other pair throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void c(l_2 result) {
        ItemsFragment.onResultReceived((n_2) this.first, (ItemsFragment) this.second, result);
    }

    @Override
    public final void onComplete(Task task) {
        DefaultGooglePayRepository.a((DefaultGooglePayRepository) this.first, (b0_2) this.second, task);
    }

    @Override
    public final void onSuccess(Object response) {
        AddStopDetail_Activity.onAutocompleteResponse((ArrayList) this.first, (AddStopDetail_Activity) this.second, (FindAutocompletePredictionsResponse) response);
    }
}
