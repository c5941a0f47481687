package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment;

import java.util.ArrayList;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

// One callback object serving several listener types; first and second hold the captured values.
public final class CompositeCallback implements OnSuccessListener, DecodeCallback {
    /**
     * The types these fields need depend on which method runs. onDecoded needs FragmentActivity
     * and ItemsFragment. onSuccess needs an ArrayList and AddStopDetail_Activity. Any other pair
     * throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDecoded(Result result) {
        ItemsFragment.onResultReceived((FragmentActivity) this.first, (ItemsFragment) this.second, result);
    }

    @Override
    public final void onSuccess(Object response) {
        AddStopDetail_Activity.onAutocompleteResponse((ArrayList) this.first, (AddStopDetail_Activity) this.second, (FindAutocompletePredictionsResponse) response);
    }
}
