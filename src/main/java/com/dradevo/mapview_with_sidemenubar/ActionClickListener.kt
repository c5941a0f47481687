/*
 * Turns one View.OnClickListener class into a dispatcher for several unrelated click handlers. The
 * selector picks which static handler runs, and target and argument are cast to the types that
 * handler expects, then passed along with the clicked view. The casts happen only at click time,
 * so a mismatched pair shows up as a ClassCastException when the view is tapped, not when the
 * listener is built.
 */
package com.dradevo.mapview_with_sidemenubar

import android.app.Dialog
import android.content.Context
import android.view.View

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.Activity_AddAddress_N_Favorites_List
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapFragment_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.my_account.Edit_Account_Fragment
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse

import kotlin.jvm.internal.Ref

// Forwards a click to one of several static handlers, chosen by selector.
class ActionClickListener(val selector: Int, val target: Any, val argument: Any): View.OnClickListener {
    /**
     * Shortcut for the shipment status confirm case: it fixes selector 6 and takes the dialog
     * first, matching that handler's parameter order.
     */
    constructor(argument: Dialog, target: ShipmentDetailActivity) : this(6, target, argument)
    /**
     * Any selector outside 0..7 falls to the empty branch, so the click is ignored.
     */
    override fun onClick(v: View?) = when (selector) {
        0 -> SideMenuBar_MapView.openItemActionDialog3(
            target as SideMenuBar_MapView,
            argument as Dialog,
            v
        )

        // Ref.ObjectRef is Kotlin's box for a captured mutable local, so the handler reads
        // whatever value the box holds at click time.
        1 -> Activity_AddAddress_N_Favorites_List.onTimePickerClick(
            target as Ref.ObjectRef<*>,
            argument as Context,
            v
        )

        2 -> AddStopDialog.onAddStopViewClick(
            target as Ref.ObjectRef<*>,
            argument as AddStopDialog,
            v
        )

        3 -> EditStartLocation_Dialog.onLocationButtonClick(
            target as EditStartLocation_Dialog,
            argument as EditStartLocation_Dialog.OnStartEnd_LocationClick,
            v
        )

        4 -> MapFragment_Dialogs.confirmDeleteAllLinks(
            target as MapFragment_Dialogs,
            argument as Dialog,
            v
        )

        5 -> Edit_Account_Fragment.openCameraFromImageDialog(
            target as Edit_Account_Fragment,
            argument as Dialog,
            v
        )

        // Unlike the other branches, the dialog is passed before the activity here.
        6 -> ShipmentDetailActivity.onChangeStatusConfirmClick(
            argument as Dialog,
            target as ShipmentDetailActivity,
            v
        )

        7 -> SwipeStopsAdapter.hideClick(
            target as SwipeStopsAdapter,
            argument as UnassignedShipmentResponse,
            v
        )

        else -> {}
    }
}
