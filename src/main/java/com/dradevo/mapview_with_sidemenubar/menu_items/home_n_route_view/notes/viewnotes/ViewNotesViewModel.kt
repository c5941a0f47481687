/*
 * Thin pass-through from the notes screen to ViewNotesRepository. The repository must be assigned
 * before use; while it is null, every method returns null, and getNotes never invokes its
 * completion.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import androidx.lifecycle.ViewModel

import com.dradevo.sync_adapter.tables.Notes
import com.dradevo.sync_adapter.tables.OfflinePod

class ViewNotesViewModel : ViewModel() {

    var repository: ViewNotesRepository? = null

    fun getUserProfileUrl(): String? {
        return repository?.getUserProfileUrl()
    }

    fun getNotes(stopId: Int, isFromShipment: Boolean, completion: (List<Notes>?) -> Unit): Unit? {
        return repository?.getNotes(stopId, isFromShipment, completion)
    }

    fun getAllOfflineStopShipmentById(stopId: Int): List<OfflinePod>? {
        return repository?.getAllOfflineStopShipmentById(stopId)
    }
}
