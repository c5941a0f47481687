/*
 * Loads the notes for a stop or shipment, preferring the web service and falling back to the local
 * database. A successful (HTTP 200) response replaces the stored notes for that id, and the stored
 * rows are then read back. A non-200 response or a failed request instead returns the stored notes
 * plus notes rebuilt from pending offline proof-of-delivery records. The request runs on the io
 * scheduler, but its result is observed on the main thread, so the database work in both paths and
 * the completion callback run there. It also exposes the offline records and the user's profile
 * URL directly.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Notes
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.webservice_api_handler.API_Service

import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class ViewNotesRepository(private var apiService: API_Service, private val appDatabase: Dradevo_Database)  {

    /**
     * Pass a caller-owned CompositeDisposable to be able to cancel the request and its callbacks;
     * the default one is created per call and not kept anywhere.
     */
    fun getNotes(stopId: Int, isFromShipment: Boolean, completion: (List<Notes>?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        val observer = object : DisposableSingleObserver<Response<List<GetNotesResponse>>>() {
            override fun onSuccess(responce: Response<List<GetNotesResponse>>) {
                // Only exactly 200 counts as success, so a 204 or any other 2xx status takes the
                // local fallback path.
                if (responce.raw().code == 200) {
                    // A null body still deletes the stored notes for the id, so the completion
                    // then gets whatever remains after that delete.
                    saveNotesToLocalDb(stopId, responce.body(), completion, isFromShipment)
                } else {
                    getNotesFromLocalDb(stopId, isFromShipment, completion)
                }
            }

            override fun onError(e: Throwable) {
                getNotesFromLocalDb(stopId, isFromShipment, completion)
            }

        }
        // When isFromShipment is true, stopId is sent as the shipment id.
        val observable = if (isFromShipment)
            apiService.getShipmentNotes(stopId).subscribeOn(Schedulers.io())
        else
            apiService.getStopNotes(stopId).subscribeOn(Schedulers.io())
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // Registering the observer lets disposing the composite drop the pending result, so
        // neither handler runs afterwards.
        disposable.add(observer)
    }

    /**
     * Fallback path: stored notes come first, and notes rebuilt from offline records are appended
     * after them before the completion is called.
     */
    private fun getNotesFromLocalDb(stopId: Int, isFromShipment: Boolean, completion: (List<Notes>?) -> Unit) {
        val notes = appDatabase.notesDao()
        val listNotes = if (isFromShipment)
            notes.selectNotesByShipmentId(stopId)
        else
            notes.selectNotesByStopId(stopId)
        (listNotes as ArrayList<Notes>).addAll(getNotesFromOfflineNotes(stopId, isFromShipment))
        completion(listNotes)
    }

    /**
     * Offline records are always looked up by stopId, and each record becomes one note, whether or
     * not it parses.
     */
    private fun getNotesFromOfflineNotes(stopId: Int, isFromShipment: Boolean): ArrayList<Notes> {
        val arrayNotes = ArrayList<Notes>()
        appDatabase.offlinePodDao().selectAllOfflinePodByStopId(stopId).forEachIndexed { _, it ->
            val gson = Gson()
            // The stored request JSON may parse to null, so every field read below is null-safe
            // and leaves the note field null.
            val noteValue = gson.fromJson(it.proofOfDeliveryRequest, NoteRequest::class.java) as NoteRequest?
            val local_note = Notes()
            local_note.stopId = it.stopId
            // Both ids take the record's stopId, so the rebuilt note carries the same value under
            // either lookup.
            local_note.shipmentId = it.stopId
            local_note.note = noteValue?.note
            local_note.type = noteValue?.type
            local_note.signedBy = noteValue?.metaData?.signedBy
            val photoList = ArrayList<PhotoUrl>()

            // imagePaths is a comma-separated list, and empty entries are skipped; "a.jpg,,b.jpg"
            // gives two photos, each using the path as both full and thumbnail URL.
            it.imagePaths?.let {
                val dataToArray = it.split(",")
                for (i in dataToArray) {
                    if (i.isNotEmpty()) {
                        val photoUrl = PhotoUrl()
                        photoUrl.photoUrl = i
                        photoUrl.thumbnailUrl = i
                        photoList.add(photoUrl)
                    }
                }
            }
            local_note.photoUrls = photoList
            local_note.barcodes = noteValue?.metaData?.barcodes

            arrayNotes.add(local_note)
        }
        return arrayNotes
    }


    /**
     * Deleting first means notes no longer returned by the server do not stay in the database. The
     * result is read back from the database, so offline notes are not included on this path.
     */
    private fun saveNotesToLocalDb(stopId: Int, body: List<GetNotesResponse>?, completion: (List<Notes>?) -> Unit, isFromShipment: Boolean) {
        val notesDao = appDatabase.notesDao()
        if (isFromShipment) notesDao.deleteNotesByShipmentId(stopId) else notesDao.deleteNotesByStopId(stopId)

        body?.forEachIndexed { _, getNotesResponse ->
            val notes = Notes()
            notes.noteId = getNotesResponse.noteId!!
            notes.stopId = getNotesResponse.stopId
            // A shipment note without a shipment id is stored under the requested id
            notes.shipmentId = if (isFromShipment && getNotesResponse.shipmentId == 0) stopId else getNotesResponse.shipmentId
            notes.note = getNotesResponse.note
            notes.type = getNotesResponse.type
            notes.createdDate = getNotesResponse.createdDate
            notes.createdBy = getNotesResponse.createdBy
            notes.createdByUserFullName = getNotesResponse.createdByUserFullName
            notes.photoUrls = getNotesResponse.photoUrls
            notes.documentUrls = getNotesResponse.documentUrls
            notes.barcodes = getNotesResponse.metaData?.barcodes
            notes.signedBy = getNotesResponse.metaData?.signedBy
            notes.contact = getNotesResponse.contact
            appDatabase.notesDao().insert(notes)
        }

        // The read-back uses the same id the rows were stored under: a shipment request for 57
        // with a response shipmentId of 0 was saved as 57 and is found here.
        val listNotes = if (isFromShipment)
            appDatabase.notesDao().selectNotesByShipmentId(stopId)
        else
            appDatabase.notesDao().selectNotesByStopId(stopId)

        completion(listNotes)
    }

    fun getAllOfflineStopShipmentById(stopId: Int): List<OfflinePod> {
        return appDatabase.offlinePodDao().selectAllOfflinePodByStopId(stopId)
    }

    /**
     * Looks up the current user's id and then that user's profile URL.
     */
    fun getUserProfileUrl(): String? {
        val userInfo = appDatabase.userInfo()
        return userInfo.selectUserProfileUrlByID(userInfo.getUserInfoId())
    }
}
