package com.dradevo.mapview_with_sidemenubar.menu_items.scan;

import ff.o_2;

import r4.a_2;

import s9.l_2;

public final class ScanCallbackAdapter implements a_2,

        o_2.b_2 {

    public final Object target;

    public ScanCallbackAdapter(Object obj) {
        this.target = obj;

    }


    @Override
    public final void c(l_2 result) {
        // target must be a PickupReturnItemsActivity, or this cast throws ClassCastException.
        PickupReturnItemsActivity.onResult((PickupReturnItemsActivity) target, result);
    }}
