/*
 * Forwards each decoded scan result from the code scanner to PickupReturnItemsActivity.onResult.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan;

import com.budiyev.android.codescanner.DecodeCallback;

import com.google.zxing.Result;

public final class ScanCallbackAdapter implements DecodeCallback {

    public final Object target;

    public ScanCallbackAdapter(Object obj) {
        this.target = obj;

    }


    @Override
    public final void onDecoded(Result result) {
        // target is cast on every decode, so it must be a PickupReturnItemsActivity.
        PickupReturnItemsActivity.onResult((PickupReturnItemsActivity) target, result);
    }}
