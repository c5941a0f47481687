/*
 * Sends each click to one of nine handlers, picked by the integer kind fixed at construction. Each
 * branch casts target and extra to the types it expects and passes them, with the clicked view, to
 * a static handler on one of their classes. The pair must match the kind, or the cast throws
 * ClassCastException only when the view is clicked, not when the listener is built. Kinds outside
 * 0 through 8 fall to the empty else and do nothing.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.app.Dialog
import android.view.View

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.PhotosRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.QuestionsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.my_account.Edit_Account_Fragment
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model

import kotlin.jvm.internal.Ref

/**
 * Kind picks the branch, while target and extra are typed Any and go unchecked until onClick casts
 * them; both must be non-null.
 */
class ClickDispatchListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Example: kind 3 with an Adapter_StopShareData target and a
        // CreateLink_RequestResponse_Model extra reaches Adapter_StopShareData.showDeleteDialog,
        // but swapping the two arguments fails on the first cast.
        when (kind) {
            0 -> {
                // Kind 0 alone puts the model in target and the adapter in extra, the reverse of
                // kinds 3, 4 and 8.
                val model = target as AddStop_ResponseModel
                val adapter = extra as SwipeRecyclerViewAdapter
                SwipeRecyclerViewAdapter.onItemClickedForward(adapter, model, view)
            }
            1 -> {
                val activity = target as AddStopDetail_Activity
                // Kinds 1, 5 and 6 pass a Ref.ObjectRef, a mutable holder, so the value it wraps
                // may change between building the listener and the click.
                val index = extra as Ref.ObjectRef<*>
                AddStopDetail_Activity.onDateFieldClick(activity, index, view)
            }
            2 -> {
                val dialog = target as EditStartLocation_Dialog
                val listener = extra as EditStartLocation_Dialog.OnStartEnd_LocationClick
                EditStartLocation_Dialog.onLocationClick(dialog, listener, view)
            }
            3 -> {
                val adapter = target as Adapter_StopShareData
                val model = extra as CreateLink_RequestResponse_Model
                Adapter_StopShareData.showDeleteDialog(adapter, model, view)
            }
            4 -> {
                val adapter = target as PhotosRecyclerViewAdapter
                val holder = extra as PhotosRecyclerViewAdapter.ViewHolder
                PhotosRecyclerViewAdapter.onDeleteClick(adapter, holder, view)
            }
            5 -> {
                val fragment = target as QuestionsFragment
                val index = extra as Ref.ObjectRef<*>
                QuestionsFragment.onCustomDateFieldClick(fragment, index, view)
            }
            6 -> {
                val fragment = target as SignatureFragment
                val index = extra as Ref.ObjectRef<*>
                SignatureFragment.onDateFieldClick(fragment, index, view)
            }
            7 -> {
                val fragment = target as Edit_Account_Fragment
                val dialog = extra as Dialog
                Edit_Account_Fragment.openGalleryFromImageDialog(fragment, dialog, view)
            }
            8 -> {
                val adapter = target as SwipeStopsAdapter
                val model = extra as UnassignedShipmentResponse
                SwipeStopsAdapter.itemClick(adapter, model, view)
            }
            else -> {
            }
        }
    }
}
