package com.dradevo.webservice_api_handler.network_models.notes

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.MetaData
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesRepository
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

class NotesData: NotesDataInterface {
    override fun postStopFailedNote(
        context: Context,
        reason: String,
        notes: String,
        isInternetConnected: Boolean,
        stopModel: AddStop_ResponseModel,
        completion: (noteResponse: NoteResponse?, success: Boolean, noteType: String?, saveOffline: Boolean?) -> Unit
    ) {
        val database = Dradevo_Database.getInstance(context)


        // All work runs inside the token refresh callback. Nothing is saved locally or sent until
        // that callback fires.
        AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {

                val service = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)!!
                val repository = NotesRepository(service, database!!)


                // A failed attempt is sent as an "Attempt Failed" note, with the reason carried in
                // its metadata rather than in the note text.
                val noteRequest = NoteRequest(null, null, "Attempt Failed", null, null)
                noteRequest.note = if (notes.isEmpty())"" else notes
                noteRequest.metaData = MetaData(null, null, null, reason, null)

                val isShipment = stopModel.isShipment() ?: false
                // The note is always saved offline first, whatever the connection state. Its id is
                // passed to addSignatureNote when online.
                val notesId = saveOfflineNotes(context, stopModel.stopId!!, noteRequest, stopModel.tripDate!!, isShipment, "", null, null)
                if(isInternetConnected) {
                    repository.addSignatureNote(
                        stopModel.stopId!!, isShipment,
                        isShipment, noteRequest, notesId, completion
                    )
                }else{
                    // Offline, completion gets no response, success false and saveOffline equal to
                    // isInternetConnected, which is false on this branch.
                    completion.invoke(null,false,noteRequest.type, isInternetConnected)
                }
            }
        })
    }

    override fun saveOfflineNotes(
        context: Context,
        stopId: Int,
        noteRequest: NoteRequest,
        tripDate: String,
        isShipment: Boolean,
        signatureFileName: String,
        bitmapSignature: Bitmap?,
        photoFileUri: ArrayList<String>?
    ): Int? {
        val database = Dradevo_Database.getInstance(context)
        val service = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)!!
        val repository = NotesRepository(service, database!!)


        val mapper = Gson()
        val jsonNoteRequest = mapper.toJson(noteRequest)

        // Comma-separated list of the saved signature path followed by the photo paths
        val squire = StringBuilder()
        // The signature, if given, is written to cache storage as a PNG, and its path goes first
        // in the list.
        bitmapSignature?.let {
            val path = UploadImageUtils.saveBitmapToCacheStorage(bitmap = it,
                extension = "png", fileName = signatureFileName)
            squire.append(path)
            squire.append(",")
        }
        // Entries equal to "Add Photos" are skipped.
        photoFileUri?.forEachIndexed { index, uri  ->
            if(uri != "Add Photos") {
                squire.append(uri)
            }
            // An index never equals the list size, so every kept path is followed by a comma. For
            // example, a signature plus ["a", "Add Photos"] gives "<sig>,a,".
            if(photoFileUri.size != index && uri != "Add Photos") {
                squire.append(",")
            }
        }

        val podItem = OfflinePod()
        // The stored date is today's date in trip date format.
        podItem.date = Time_Utils.getTodayDateAsTripDateFormat()

        podItem.imagePaths = squire.toString()
        podItem.proofOfDeliveryRequest = jsonNoteRequest
        podItem.stopId = stopId
        podItem.isShipment = isShipment

        return repository.saveOfflineNotes(podItem).toInt()
    }
}
