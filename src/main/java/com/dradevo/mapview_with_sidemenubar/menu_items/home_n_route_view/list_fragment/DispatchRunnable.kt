/*
 * Runnable that, when run, casts its stored target and argument to the types the chosen handler
 * needs and calls either the wheel-scroll helper or the barcode-row-removal helper.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.view.KeyEvent
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode.EditBarcodeActivity
import kotlin.jvm.internal.Ref

/**
 * Runnable that forwards its target and argument to one of two handlers, chosen by [kind].
 */
class DispatchRunnable : Runnable {
    val target: KeyEvent.Callback
    val argument: Any?
    val kind: Int  // 0 → `RouteDetail_Activity.scrollWheelToPosition`, else `EditBarcodeActivity.removeBarcodeRow`

    constructor(target: KeyEvent.Callback, argument: Any?, kind: Int) {
        this.target = target
        this.argument = argument
        this.kind = kind
    }

    override fun run() {
        // Kind 0 picks the wheel picker path, and any other value, such as 1 or -1, picks barcode
        // removal. A target or argument of the wrong type throws ClassCastException here.
        when (kind) {
            0 -> RouteDetail_Activity.scrollWheelToPosition(
                target as WheelPicker,
                argument as Ref.IntRef
            )
            else -> EditBarcodeActivity.removeBarcodeRow(
                target as EditBarcodeActivity,
                argument as View
            )
        }
    }
}
