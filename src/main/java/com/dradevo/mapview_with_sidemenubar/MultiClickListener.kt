/*
 * Uses the same dispatch scheme as ActionClickListener but with its own table of handlers. The
 * selector chooses one of eight static handlers, and target and argument are cast to that
 * handler's parameter types and handed over with the clicked view. Because the casts run on each
 * click, every selector must be paired at construction with objects of exactly those types, or the
 * tap throws ClassCastException. Selectors outside 0..7 do nothing.
 */
package com.dradevo.mapview_with_sidemenubar

import android.app.Dialog
import android.view.View

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.UpdateSettingActivity
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.viewcontrollers.stops.FailedReason
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import kotlin.jvm.internal.Ref

// Forwards a click to one of several static handlers, chosen by selector.
class MultiClickListener (
    val selector: Int,
    val target: Any,
    val argument: Any
): View.OnClickListener {
    /**
     * Every branch passes target first and argument second, so the two fields keep the same order
     * throughout this table.
     */
    override fun onClick(v: View?) = when (selector) {
        0 -> SideMenuBar_MapView.openGpsDeviceRegistration(
            target as SideMenuBar_MapView,
            argument as Dialog,
            v
        )

        1 -> SwipeRecyclerViewAdapter.onViewNotesClicked(
            target as SwipeRecyclerViewAdapter,
            argument as AddStop_ResponseModel,
            v
        )

        2 -> EditStartLocation_Dialog.onLocationItemClick(
            target as EditStartLocation_Dialog,
            argument as EditStartLocation_Dialog.OnStartEnd_LocationClick,
            v
        )

        3 -> MapsFragment.onChangeStatusClick(
            target as MapsFragment,
            argument as Stops,
            v
        )

        // The target is only the listener interface, not the adapter, so any implementation of
        // Adapter_AddAddress_n_Fav.OnItemClickListener can be supplied.
        4 -> Adapter_AddAddress_n_Fav.SimpleViewHolder.onItemViewClick(
            target as Adapter_AddAddress_n_Fav.OnItemClickListener,
            argument as Model_AddAddress_n_Fav,
            v
        )

        5 -> ItemsAdapter.notifyCheckBoxClicked(
            target as ItemsAdapter,
            argument as ItemsAdapter.MyViewHolder,
            v
        )

        // Selectors 6 and 7 hand over a Ref.ObjectRef box, so the handler sees the value the box
        // holds when the tap happens.
        6 -> UpdateSettingActivity.decrementCounter(
            target as UpdateSettingActivity,
            argument as Ref.ObjectRef<*>,
            v
        )

        7 -> FailedReason.onReasonViewClick(
            target as FailedReason,
            argument as Ref.ObjectRef<*>,
            v
        )

        else -> {}
    }
}
