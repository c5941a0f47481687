/*
 * Routes view clicks to static handlers on several screens through one listener type. The kind
 * code picks the handler, target is cast to that handler's owner, and payload is cast to its
 * argument type. A router is built with fixed values, so the same kind, target and payload are
 * reused on every click. A cast that does not match the kind throws when the view is clicked, not
 * when the router is built.
 */
package com.dradevo.mapview_with_sidemenubar

import android.app.Dialog
import android.view.View
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.UpdateSettingActivity
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [kind] selects the handler that receives [target], [payload] and the clicked view.
 */
class ClickRouter(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) :
    View.OnClickListener {
    /**
     * Forwards the click to the handler selected by [kind].
     */
    override fun onClick(view: View?) {
        // Any kind outside 0 to 7 is ignored. For example, ClickRouter(4, timePickerDialog,
        // "text") calls TimePicker_Dialog.onTime with that dialog, "text" and the clicked view.
        when (kind) {
            0 -> {
                // Kinds 0, 2 and 3 cast payload to a nullable type, so a null payload is passed on. In
                // every branch target must be non-null.
                val clickedDialog: Dialog? = payload as Dialog?
                SideMenuBar_MapView.onItemActionSecond(target as SideMenuBar_MapView, clickedDialog, view)
            }
            // Kinds 1 and 4 to 7 cast payload to a non-null type, so a null payload throws.
            1 -> {
                val flow = payload as AddStop_ResponseModel
                SwipeRecyclerViewAdapter.onChangeStatusClicked(target as SwipeRecyclerViewAdapter, flow, view)
            }
            2 -> {
                val listener: EditStartLocation_Dialog.OnStartEnd_LocationClick? =
                    payload as EditStartLocation_Dialog.OnStartEnd_LocationClick?
                EditStartLocation_Dialog.onStartEnd_Location(target as EditStartLocation_Dialog, listener, view)
            }
            3 -> {
                val s: Stops? = payload as Stops?
                MapsFragment.onContactClick(target as MapsFragment, s, view)
            }
            4 -> {
                val stopText: String = payload as String
                TimePicker_Dialog.onTime(target as TimePicker_Dialog, stopText, view)
            }
            5 -> {
                val stopText: CreateLink_RequestResponse_Model = payload as CreateLink_RequestResponse_Model
                // Unlike the other kinds, this one needs a non-null view and throws on null.
                Adapter_StopShareData.showViewDialog(target as Adapter_StopShareData, stopText, view!!)
            }
            6 -> {
                val stopText: ItemsAdapter.MyViewHolder = payload as ItemsAdapter.MyViewHolder
                ItemsAdapter.toggleChecked(target as ItemsAdapter, stopText, view)
            }
            7 -> {
                // Ref.ObjectRef is Kotlin's holder for a captured local var, so the handler can
                // read or replace the value held in it.
                val some: Ref.ObjectRef<*> = payload as Ref.ObjectRef<*>
                UpdateSettingActivity.incrementUrgentInterval(target as UpdateSettingActivity, some, view)
            }
            else -> {
            }


        }

    }
}
