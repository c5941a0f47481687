/*
 * Pushes locally queued proof-of-delivery notes to the server and then schedules uploads of their
 * images. Construction reads the database at once: each stored note request is decoded from JSON
 * and posted to the shipment, trip or stop notes endpoint after an access-token refresh, and any
 * upload rows already stored are queued. A successful post turns the note's comma-separated image
 * paths into one upload row per image and deletes the note row. onGetSignatureUri then queues a
 * WorkManager chain: a starting cleanup worker, one upload worker per row that has a URL, and a
 * final cleanup worker. A per-row syncing flag in the database and a shared sync-processing
 * preference track progress.
 */
package com.dradevo.sync_adapter.sync_adapter_n_service

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager

import androidx.work.impl.WorkManagerImpl

import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.PhotoUploadUrl
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.CleanupWorker
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageWorker
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Service

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class SyncOfflineNotes(
    var apiService: API_Service, private val appDatabase: Dradevo_Database,
    var appContext: Context
) {

    /**
     * Holds the sync-processing flag. Every response path and the empty-queue case set it back to
     * false.
     */
    var prefManager: PrefManager? = PrefManager(appContext)

    /**
     * The whole sync starts from the constructor, so the database reads in getImageUri run on
     * whichever thread builds this object.
     */
    init {
        getImageUri()
    }

    // Chain: start cleanup, one upload per pending image, then a final cleanup.
    @SuppressLint("CheckResult", "LogNotTimber")
    private fun uploadSignatureAndPhotos(photoUrls: List<OfflinePod>?) {
        val cleanupRequest = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
        val cleanupStartData = Data(hashMapOf<String, Any?>("KEY_LAST_WORKER" to false))
        // Serializing here checks the payload against WorkManager's Data size limit, so an
        // oversized input fails at this point.
        Data.toByteArrayInternal(cleanupStartData)
        cleanupRequest.setInputData(cleanupStartData)

        // getInstance returns null when WorkManager was never initialized; that case is turned
        // into an explicit exception.
        val workManager: WorkManager = WorkManagerImpl.getInstance()
            ?: throw IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
        var continuation: WorkContinuation = workManager.beginWith(cleanupRequest.build())

        // Rows with a null or empty url are skipped and are not marked as syncing. Each included
        // row is marked syncing before its worker is chained.
        photoUrls?.forEach { photoUrl ->
            if(!photoUrl.url.isNullOrEmpty()) {
                updateSyncStatus(photoUrl.id,true)
                val uploadWorker = OneTimeWorkRequest.Builder(UploadImageWorker::class.java)
                val uploadValues = hashMapOf<String, Any?>(
                    "KEY_IMAGE_PATH" to photoUrl.imagePaths, "KEY_CONNECTION_STRING" to photoUrl.url,
                    "KEY_STOP_ID" to (photoUrl.stopId ?: 0),
                    "KEY_NOTE_ID" to photoUrl.id,
                    "KEY_IS_SHIPMENT" to photoUrl.isShipment,
                    "KEY_IS_TRIP" to photoUrl.isTrip)
                // The server id is only added when the row has one, and it is converted to Int for
                // the worker.
                photoUrl.serverNoteId?.let { uploadValues["SERVER_NOTE_ID"] = it.toInt() }
                val uploadData = Data(uploadValues)
                Data.toByteArrayInternal(uploadData)
                uploadWorker.setInputData(uploadData)
                // then() makes each upload wait for the previous request to finish, so uploads run
                // one after another rather than in parallel.
                continuation = continuation.then(uploadWorker.build())
            }
        }

        val cleanupEndWorker = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
        val cleanupEndData = Data(hashMapOf<String, Any?>("KEY_LAST_WORKER" to true))
        Data.toByteArrayInternal(cleanupEndData)
        cleanupEndWorker.setInputData(cleanupEndData)
        // The closing cleanup is flagged as the last worker. Nothing in the chain runs until this
        // enqueue call.
        continuation.then(cleanupEndWorker.build()).enqueue()
    }

    /**
     * Completion receives the response body, the HTTP code (null after a transport error), the
     * note type, the local note id and a success flag.
     */
    private fun addSignatureNote(
        stopId: Int,
        signatureNote: NoteRequest,
        noteId: Int,
        isShipment: Boolean,
        isTrip: Boolean,
        completion: (NoteResponse?, Int?, String?, Int, Boolean) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        val callback: DisposableSingleObserver<Response<NoteResponse>> =
            object : DisposableSingleObserver<Response<NoteResponse>>() {

                override fun onSuccess(noteRequest: Response<NoteResponse>) {
                    val rawResponse = noteRequest.raw()
                    val statusCode = rawResponse.code
                    // Example: 201 stores image rows and reports success. 404 deletes the note row
                    // and logs it. 401 keeps the row and logs it. 503 keeps the row without
                    // logging. Note that 500 falls inside the deleting range.
                    when (statusCode) {
                        in 200..299 -> {
                            insertOfflinePodImageData(
                                stopId,
                                isShipment,
                                isTrip,
                                noteId, noteRequest.body(),
                                signatureNote.note, signatureNote.type
                            )

                            completion.invoke(
                                noteRequest.body(),
                                rawResponse.code,
                                signatureNote.type,
                                noteId,
                                true
                            )
                        }
                        else -> {
                            this@SyncOfflineNotes.updateSyncStatus(noteId, false)
                            when (rawResponse.code) {
                                in 400..500 -> {
                                    if (rawResponse.code != 401) {
                                        deleteOfflinePod(
                                            stopId,noteId
                                        )
                                    }
                                    // The url is only a label for the log entry; its {id}
                                    // placeholder is never filled in.
                                    var url = if (isShipment) {
                                        "/api/v1/shipments/{id}/notes"
                                    } else if (isTrip) {
                                        "/api/v1/trips/{id}/notes"
                                    } else {
                                        "/api/v1/stops/{id}/notes"
                                    }
                                    LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
                                        url = url,
                                        statusCode = rawResponse.code,
                                        errorMessage = rawResponse.message,
                                        screen = "OnAddNotePODForStopShipment_Sync",
                                        stopId = if (!isShipment) stopId else null,
                                        shipmentId = if (isShipment) stopId else null,
                                        trackEvent = "${signatureNote.type} Failure"
                                    )
                                }
                            }
                            completion.invoke(null, rawResponse.code, signatureNote.type, noteId, false)
                        }
                    }
                    // Cleared after each response, whatever its status.
                    prefManager?.setSyncProcessing(false)

                }

                // Transport failures keep the note row and only clear its syncing mark, so
                // getImageUri sends it again on a later run. The log records status 0.
                override fun onError(e: Throwable) {
                    this@SyncOfflineNotes.updateSyncStatus(noteId, false)
                    var url = if (isShipment) {
                        "/api/v1/shipments/{id}/notes"
                    } else if (isTrip) {
                        "/api/v1/trips/{id}/notes"
                    } else {
                        "/api/v1/stops/{id}/notes"
                    }
                    LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
                        url = url,
                        statusCode = 0,
                        errorMessage = e.message.toString(),
                        screen = "OnAddNotePODForStopShipment_Sync",
                        stopId = if (!isShipment) stopId else null,
                        shipmentId = if (isShipment) stopId else null,
                        trackEvent = "Api On Error: ${signatureNote.type} Failure"
                    )

                    completion.invoke(null, null, signatureNote.type, noteId, false)

                    prefManager?.setSyncProcessing(false)
                }
            }

        // The request is built and subscribed only when the refresh callback runs.
        AppAuthHandler.refreshAccessTokenIfExpire(appContext, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                // Shipment takes precedence over trip when both flags are set. stopId is sent as
                // the id for all three endpoints.
                val subscribed = (if (isShipment) {
                    apiService.addShipmentNotes(stopId, signatureNote)
                }
                else if (isTrip) {
                    apiService.addTripsNote(stopId, signatureNote)
                }else {
                    apiService.addStopNotes(stopId, signatureNote)
                })
                    .subscribeOn(Schedulers.io())
                // The network call runs on an io thread, and the observer is called back on the
                // main thread.
                subscribed.observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
                // With the default argument, each call gets its own new container.
                disposable.add(callback)
            }
        })

    }

    /**
     * Rows are matched by both the stop id and the local note id.
     */
    internal fun deleteOfflinePod(stopId: Int, offlineNoteId: Int) {
        appDatabase.offlinePodDao().deleteById(stopId,offlineNoteId)
    }

    private fun getConnectionString(photoUrls: List<PhotoUploadUrl>, imageName: String): String? {
        // Names match case-insensitively. If no upload URL matches, null is returned.
        return photoUrls.firstOrNull {it.originalFileName.equals(imageName, true)}?.uploadUrl
    }

    @SuppressLint("CheckResult", "LogNotTimber")
    private fun getImageUri() {
        val offlinePods = appDatabase.offlinePodDao().selectProofOfDeliveryRequestList()
        val photos = appDatabase.offlinePodDao().selectUrlList()
        // A null stopId in a stored row makes the !! throw and stops the loop.
        offlinePods.forEach {
            val signatureNote: NoteRequest = Gson().fromJson(it.proofOfDeliveryRequest, NoteRequest::class.java)

            addSignatureNote(it.stopId!!, signatureNote, it.id, it.isShipment,it.isTrip, this::onGetSignatureUri)
            updateSyncStatus(it.id,true)
        }

        // When there are notes to send, the flag is cleared by the response callbacks instead.
        if (offlinePods == null || offlinePods.isEmpty()) {
            prefManager?.setSyncProcessing(false)
        }
        // Upload rows left from earlier runs are queued now, independently of the notes being
        // posted.
        if (photos.isNotEmpty()) {
            uploadSignatureAndPhotos(photos)
        }
    }

    /**
     * This runs only when the post returned a body; otherwise the note row is kept. Example: paths
     * "a/b/x.jpg,,c/y.png" produce two rows, matched as "x.jpg" and "y.png". The empty segment is
     * skipped.
     */
    internal fun insertOfflinePodImageData(
        stopId: Int,
        isShipment: Boolean,
        isTrip : Boolean,
        offlineNoteId: Int,
        addNoteResponse: NoteResponse?,
        note: String?, type: String?
    ) {

        addNoteResponse?.also { signatureResponse ->
            // One pending upload row per stored image path
            appDatabase.offlinePodDao().selectImagePathsByNoteId(offlineNoteId)?.also { path ->
                path.split(",").forEach { imagePath ->
                    if(imagePath.isNotEmpty()) {
                        // Takes the text after the last "/", the file's name. With no slash
                        // lastIndexOf gives -1, so the whole path is used.
                        val imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1)
                        // A null result is still saved, but uploadSignatureAndPhotos skips rows
                        // without a url.
                        val connectionString = getConnectionString(signatureResponse.photoUploadUrls, imageName)
                        saveOfflineNotes(OfflinePod().also {
                            it.url = connectionString
                            it.imagePaths = imagePath
                            it.isShipment = isShipment
                            it.isTrip = isTrip
                            it.stopId = stopId
                            it.note = note
                            it.type = type
                            it.date = Time_Utils.getTodayDateAsTripDateFormat()
                        })
                    }
                }
            }
            // The note row is deleted even when it had no image paths.
            deleteOfflinePod(stopId, offlineNoteId)
        }
    }

    /**
     * In practice stopID receives the HTTP status code, or null after a transport error.
     */
    internal fun onGetSignatureUri(
        signatureResponse: NoteResponse?,
        stopID: Int?,
        type: String?,
        offlineNoteId: Int,
        status: Boolean
    ) {
        if (signatureResponse != null) {

            // All stored rows with upload URLs are read, not only those of this note.
            val photoUrls = appDatabase.offlinePodDao().selectUrlList()

            uploadSignatureAndPhotos(photoUrls)

        } else {
            // On failure the note's syncing mark is cleared.
            updateSyncStatus(offlineNoteId, false)
        }

    }

    /**
     * Returns the row id produced by the insert.
     */
    private fun saveOfflineNotes(offlinePod: OfflinePod): Long {
        return appDatabase.offlinePodDao().insert(offlinePod)
    }

    /**
     * Sets the syncing flag on the row with this local note id.
     */
    fun updateSyncStatus(offlineNoteId: Int, isSyncProcessing: Boolean) {
        appDatabase.offlinePodDao().updateSyncStatusByNoteId(isSyncProcessing, offlineNoteId)
    }


}
