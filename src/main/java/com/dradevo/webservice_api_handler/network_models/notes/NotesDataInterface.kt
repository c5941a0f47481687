/*
 * Declares the notes operations that NotesData implements: storing a note locally with an optional
 * signature and photos, and reporting a failed stop attempt. The defaults on saveOfflineNotes let
 * callers pass only the stop, request, trip date and shipment flag.
 */
package com.dradevo.webservice_api_handler.network_models.notes

import android.content.Context
import android.graphics.Bitmap
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteResponse
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

interface NotesDataInterface {
    fun saveOfflineNotes(context: Context, stopId: Int,noteRequest:NoteRequest, tripDate: String, isShipment:Boolean,
    signatureFileName: String = "", bitmapSignature: Bitmap? = null, photoFileUri: ArrayList<String>? = null) : Int?
    fun postStopFailedNote(context: Context, reason: String, notes: String, isInternetConnected: Boolean,
                            stopModel: AddStop_ResponseModel, completion: (noteResponse: NoteResponse?, success: Boolean, noteType: String?, saveOffline: Boolean?) -> Unit,
    )
}
