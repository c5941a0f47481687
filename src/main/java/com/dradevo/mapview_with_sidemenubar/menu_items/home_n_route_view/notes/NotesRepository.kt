/*
 * Connects the notes and status screens to the REST service and the local database. Note uploads
 * go through addSignatureNote. It picks the shipment, trip or stop endpoint, runs the call on the
 * io scheduler and reports back on the main thread through a four-argument completion. When an
 * upload succeeds, the image paths stored for that local note become one OfflinePod row per image,
 * each paired with its upload URL, and the draft row is then deleted. Status changes either go
 * online through changeStopStatus, which updates local rows only after a 2xx reply, or are written
 * as offline rows by changeStatusOffline.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.ChangeStopStatus
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.sync_adapter.tables.OfflineShipmentStatus
import com.dradevo.sync_adapter.tables.PODs
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.Response

/**
 * Holds no state besides the two constructor dependencies, so each call works directly on the API
 * service or the database.
 */
class NotesRepository(
    private var apiService: API_Service,
    private val appDatabase: Dradevo_Database
) {

    fun getOfflinePodByStopId(stopId: Int?): MutableList<OfflinePod>{
        return appDatabase.offlinePodDao().selectByStopId(stopId)
    }

    /**
     * Does nothing when responseBody is null. Otherwise it reads the comma-separated image paths
     * stored for local note noteIdFromDb. For each non-empty path it inserts an OfflinePod pairing
     * that path with the upload URL whose file name matches the path's last segment.
     */
    internal fun insertOfflinePodImageData(stopId: Int,
                                           isShipment: Boolean,
                                           isTrip: Boolean,
                                           noteIdFromDb: Int, responseBody: NoteResponse?, note: String?, type: String?, serverNoteId: Int?) {
        responseBody?.let {

            val imagesResult = it.photoUploadUrls
            // A null column gives an empty list, and a trailing comma gives an empty entry that
            // the isNotEmpty check skips.
            val offlinePodPaths: List<String> = appDatabase.offlinePodDao().selectImagePathsByNoteId(noteIdFromDb)?.split(",") ?: listOf()

            offlinePodPaths.forEach {  path ->
                if(path.isNotEmpty()){
                    // Example: "/data/pics/a.jpg" yields the file name "a.jpg". A path without "/"
                    // gives index -1, so the whole path becomes the file name.
                    val index = path.lastIndexOf("/")
                    val filename:String = path.substring(index + 1)
                    // This is null when no upload entry has this file name, and the row is still
                    // saved with a null url.
                    val url = getConnectionString(imagesResult, filename)

                    val offlinePod = OfflinePod()
                    offlinePod.url = url
                    offlinePod.imagePaths = path
                    offlinePod.isShipment = isShipment
                    offlinePod.isTrip = isTrip
                    offlinePod.stopId = stopId
                    offlinePod.note = note
                    offlinePod.type = type
                    offlinePod.serverNoteId = serverNoteId
                    offlinePod.date = Time_Utils.getTodayDateAsTripDateFormat()
                    saveOfflineNotes(offlinePod)

                }
            }
            // Runs after the loop even when there were no paths, deleting by stopId and
            // noteIdFromDb.
            deleteOfflinePod(stopId, noteIdFromDb)
        }
    }

    internal fun deleteOfflinePod(stopId: Int, noteIdFromDb: Int){
        appDatabase.offlinePodDao().deleteById(stopId, noteIdFromDb)
    }

    /**
     * The argument is passed to the DAO as a shipment id, whatever its name says; the same holds
     * for the drop variant below.
     */
    fun getPickupStopIdByShipment(stopId: Int): Int? {
        return appDatabase.shipment().getPickStopIdByShipmentId(stopId)
    }

    fun getDropStopIdByShipment(stopId: Int): Int? {
        return appDatabase.shipment().getDropStopIdByShipmentId(stopId)
    }

    /**
     * Matching ignores case. null is returned when no entry has this file name.
     */
    private fun getConnectionString(imagesResult: List<PhotoUploadUrl>, filename: String): String? {
        // When several entries share a file name, the first one wins.
        return imagesResult.firstOrNull { it.originalFileName.equals(filename, ignoreCase = true) }?.uploadUrl
    }

    fun saveOfflineNotes(offlinePod: OfflinePod): Long {
        return appDatabase.offlinePodDao().insert(offlinePod)
    }

    /**
     * stopId is the id of the shipment, trip or stop chosen by isShipment and isTrip, with
     * isShipment checked first. completion receives the response, a success flag, the note type
     * and a fourth flag that is true on every path. The observer is added to disposable so the
     * caller can cancel it.
     */
    fun addSignatureNote(stopId: Int,
                         isShipment: Boolean,
                         isTrip: Boolean,
                         body: NoteRequest,
                         noteIdFromDb: Int?, completion: (NoteResponse?, Boolean, String?, Boolean) -> Unit, disposable: CompositeDisposable  = CompositeDisposable()
    ){
        var callback: DisposableSingleObserver<Response<NoteResponse?>> = object : DisposableSingleObserver<Response<NoteResponse?>>(){

            override fun onError(e: Throwable) {
                // This endpoint template is used only for the log, and it follows the same order
                // of choice as the call below.
                val loc_api: String = if (isShipment) {
                    "/api/v1/shipments/{id}/notes"
                } else if(isTrip) {
                    "/api/v1/trips/{id}/notes"
                } else {
                    "/api/v1/stops/{id}/notes"
                }
                // Code 0 stands for a failure with no HTTP reply. The stop slot gets stopId for
                // stops and trips, and the shipment slot gets it only for shipments.
                LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(loc_api,
                    0,
                    e.message.toString(),
                    "OnAddNotePODForStopShipment",
                    if(!isShipment) stopId else null,
                    if(isShipment) stopId else null,
                    "Api On Error: " + body.type + " Failure"
                )
                // Reported as a failure, and the local note row is kept.
                completion.invoke(null, false, body.type, true)
            }

            override fun onSuccess(t: Response<NoteResponse?>) {
                if (t.raw().code in 200..299) {
                    // A 2xx reply with an empty body still reports success, but with a null
                    // response.
                    t.body()?.let { noteResponse ->
                        noteIdFromDb?.let {
                            // Image rows are built only when the note came from local storage,
                            // that is, when it has a local id.
                            insertOfflinePodImageData(stopId, isShipment, isTrip, it, noteResponse, body.note, body.type, t.body()?.noteId ?: null)
                        }
                        if(isShipment){
                            // Shipment replies carry the id the call was made with in stopId
                            // before they are handed on.
                            noteResponse.stopId = stopId
                        }
                        completion.invoke(t.body(), true, body.type, true)
                    } ?: kotlin.run {
                        completion.invoke(null, true, body.type, true)
                    }
                } else if (t.raw().code in 400..500) {
                    // Any code from 400 to 500 except 401 drops the local note, while a 401 keeps
                    // it.
                    if (t.raw().code != 401) {
                        noteIdFromDb?.let {
                            deleteOfflinePod(stopId, it)
                        }
                    }

                    val loc_api: String = if (isShipment) {
                        "/api/v1/shipments/{id}/notes"
                    } else if(isTrip) {
                        "/api/v1/trips/{id}/notes"
                    } else {
                        "/api/v1/stops/{id}/notes"
                    }
                    LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(loc_api,
                        t.raw().code, t.raw().message,
                        "OnAddNoteAndPODForStopShipment",
                        if(!isShipment) stopId else null,
                        if(isShipment) stopId else null,
                        body.type + "Failure"
                    )
                    completion.invoke(null, false, body.type, true)

                } else {
                    // Codes outside both ranges, such as 3xx or 501 and above, fail without
                    // logging and keep the local row.
                    completion.invoke(null, false, body.type, true)
                }
            }
        }
        val observable = if (isShipment)
            apiService.addShipmentNotes(stopId, body) else {
            if(isTrip){
                apiService.addTripsNote(stopId, body)
            } else {
                apiService.addStopNotes(stopId, body)}
        }

        // subscribe on the io scheduler, deliver the result on the main thread
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

        disposable?.add(callback)

    }

    fun getPodConfigurations(): List<PODs> {
        return appDatabase.proofOfDelivery().selectAll()
    }

    //change stop's status
    fun changeStopStatus(stopId: Int,
                         isShipment: Boolean,
                         requestBody: RequestBody_Change_Status,
                         completion: (message: String?, newStatus: String?, result: Boolean, sendToServer: Boolean) -> Unit,
                         disposable: CompositeDisposable  = CompositeDisposable()){

        // Completion arguments are the error message, the new status, a success flag and
        // sendToServer. sendToServer is true on every path here.
        var myDisposable: DisposableSingleObserver<Response<Void>> = object : DisposableSingleObserver<Response<Void>>() {

            override fun onError(e: Throwable) {
                completion.invoke(e.message, null, false, true)
            }

            override fun onSuccess(t: Response<Void>) {
                if (t.raw().code in 200..299) {
                    // For shipments stopId holds the shipment id. The null shipmentId makes
                    // updateShipmentStatus return early, so only stop rows change.
                    if (isShipment) {
                        changeStatusInStopTableInOffline(stopId, null, true, requestBody.newStatus.toString())
                    } else {
                        appDatabase.stops()!!.updateStopStatusId(stopId.toLong(), requestBody.newStatus.toString())
                    }
                    completion.invoke(null, requestBody.newStatus,true, true)
                } else if (t.raw().code in 400..500) {

                    var message = "";
                    try {
                        // Expects a JSON array whose first object has a "message" field; for
                        // example, [{"message":"Invalid status"}] gives "Invalid status". A
                        // missing body, a non-array body or a missing field falls through to the
                        // catch.
                        val errorObject = JSONArray(t.errorBody()!!.string()).getJSONObject(0)
                        message = errorObject.getString("message")
                    } catch (exception: Exception) {
                        // Example: a 422 reply gives "Error 422".
                        message = "Error " + t.raw().code
                    }
                    completion.invoke(message, null,false, true);

                } else {
                    completion.invoke("Error " + t.raw().code, null, false, true)
                }
            }
        }

        val changeStatusObservable =
            if (isShipment) apiService.changeShipmentStatus(stopId, requestBody) else apiService.changeStatus(stopId, requestBody)

        changeStatusObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(myDisposable)

        disposable?.add(myDisposable)
    }

    /**
     * Only a COMPLETE status changes the shipment row. A null or 0 id, or a shipment not found,
     * leaves the row unchanged.
     */
    private fun updateShipmentStatus(shipmentId: Int?, stopId: Int?, status: String?) {
        if (shipmentId == null || shipmentId == 0) {
            return
        }
        if (status == ShipmentStatus.COMPLETE.status) {
            val shipment = appDatabase.shipment()!!.getShipmentByIdWithoutLivedata(shipmentId)
            if (shipment != null) {
                // Example: with pickupStopId 12, stopId 12 sets PICKEDUP, while stopId 15 sets
                // COMPLETE.
                val pickedUp = shipment.pickupStopId == stopId
                appDatabase.shipment()!!.updateStatusById(shipmentId, if (pickedUp) ShipmentStatus.PICKEDUP.status else ShipmentStatus.COMPLETE.status)
            }
        }
    }

    fun changeStatusInStopTableInOffline(
        stopId: Int,
        shipmentId: Int?,
        isShipment: Boolean,
        newStatus: String) {
        if (isShipment) {
            // Any status other than PICKEDUP, with case ignored, targets the "Drop" stop. Either
            // way that stop is set to COMPLETE, not to newStatus. stopId is passed as the shipment
            // id.
            val type: String = if (newStatus.equals(ShipmentStatus.PICKEDUP.status, ignoreCase = true)) "Pick Up" else "Drop"
            appDatabase.stops()!!.updateStopStatusByShipmentIdAndType(stopId.toLong(), type, StopStatus.COMPLETE.status)
        } else {
            appDatabase.stops()!!.updateStopStatusId(stopId.toLong(), newStatus)
        }
        updateShipmentStatus(shipmentId, stopId, newStatus)
    }

    /**
     * Writes the change locally instead of calling the server. Shipments get an
     * OfflineShipmentStatus row and an immediate status update. Stops get only a ChangeStopStatus
     * row, and their stop row is not updated here.
     */
    fun changeStatusOffline(
        stopId: Int,
        requestBody: RequestBody_Change_Status,
        isShipment: Boolean,
        completion: (message: String?, newStatus: String?, result: Boolean, sendToServer: Boolean) -> Unit) {

        if (isShipment) {
            val offlineShipmentStatus = OfflineShipmentStatus()
            offlineShipmentStatus.shipmentId = stopId
            offlineShipmentStatus.oldStatus = requestBody.oldStatus
            offlineShipmentStatus.newStatus = requestBody.newStatus
            offlineShipmentStatus.latitude = requestBody.location?.latitude
            offlineShipmentStatus.longitude = requestBody.location?.longitude
            offlineShipmentStatus.actionDate = requestBody.actionDate
            appDatabase.offlineShipmentStatusDao()!!.insert(offlineShipmentStatus)
            // newStatus must be non-null for shipments, or this line throws.
            appDatabase.shipment()!!.updateStatusById(stopId, requestBody.newStatus!!)
        } else {
            val changeStopStatus = ChangeStopStatus()
            changeStopStatus.stopId = stopId.toLong()
            changeStopStatus.oldStatus = requestBody.oldStatus
            changeStopStatus.newStatus = requestBody.newStatus
            changeStopStatus.latitude = requestBody.location?.latitude
            changeStopStatus.longitude = requestBody.location?.longitude
            changeStopStatus.actionDate = requestBody.actionDate
            // Lines are stored as JSON text. A serialization failure leaves lines unset, and the
            // row is still inserted.
            try {
                requestBody.lines?.let {
                    changeStopStatus.lines = Gson().toJson(requestBody.lines)
                }
            } catch (e: Exception) {
            }
            appDatabase.changeStopStatus()!!.insert(changeStopStatus)
        }
        // Both flags are false, which marks that no server call was made.
        completion.invoke(null, null, false, false)
    }


    fun hasPODQuestionConfigSet(groupName: String): Boolean
    {
        // True when at least one question config row exists for the group.
        return appDatabase.questionConfigDao().hasQuestionConfigData(groupName) > 0
    }

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun updateTripStartedStatus(tripId: String?, isTripStarted: Boolean) {
        appDatabase.locationTrip().updateTripStartedStatus(tripId, isTripStarted)
    }

}
