/*
 * Lets one listener class serve clicks for six screens and adapters: the caller passes a kind
 * code, the owning object and one extra argument. On click, kind picks the handler. The code then
 * casts target and arg to the types that handler expects and passes the clicked view along.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.content.Context
import android.view.View

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.NotesRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.PhotoUrl
import com.dradevo.mvvm.genericadapter.ViewHolderFactory
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.sync_adapter.tables.TeamMembers
import kotlin.jvm.internal.Ref

/** An OnClickListener that forwards the click to one of several handlers, chosen by kind, with its two arguments. */
class ClickDispatcher(val kind: Int, val target: Any?, val arg: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        val t = target
        // Needed for the cast to Ref.ObjectRef<String>, whose type argument cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        when(kind) {
            0 -> AddStopDetail_Activity.onStopDetailClick(t as AddStopDetail_Activity, arg as Ref.ObjectRef<String>, v)
            1 -> EditStartLocation_Dialog.onStartLocationClick(t as EditStartLocation_Dialog, arg as Context, v)
            2 -> MapsFragment.handleStopClick(t as MapsFragment, arg as Stops, v)
            3 -> NotesRecyclerViewAdapter.onNoteImageClick(t as NotesRecyclerViewAdapter, arg as PhotoUrl, v)
            4 -> ViewHolderFactory.TeamMemberViewHolder.onTeamMemberClick(t as ViewHolderFactory.TeamMemberViewHolder, arg as TeamMembers, v)
            5 -> SwipeStopsAdapter.acceptClick(t as SwipeStopsAdapter, arg as UnassignedShipmentResponse, v)
        }
    }
}
