/*
 * Sends stop and trip status changes to the server through Retrofit Singles and mirrors stop
 * changes into the local database. Each public call stores its context, listener and
 * CompositeDisposable in fields, subscribes on the IO scheduler and gets its callbacks on the main
 * thread. For stops, a 2xx reply or a network failure starts an AsyncTask that updates the stop
 * through the content provider and may mark its trip started. On the failure path that task also
 * queues a ChangeStopStatus row and adjusts the linked shipment, then reports success to the
 * listener. Because the fields are overwritten by every call, background tasks use whichever
 * context and listener were stored last.
 */
package com.dradevo.webservice_api_handler.network_models.change_status

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.AsyncTask

import com.google.gson.Gson
import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.common.ShipmentStatus
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.sync_adapter.tables.ChangeStopStatus
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor.OnFinish_Change_Status_StopListner
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Response

class Change_Status_Interactor_Impl : Change_Status_Interactor {
    /**
     * Read later by the AsyncTasks and updateShipmentStatus on background threads, which use
     * context!!, so one of the api_ calls must have set it before either task runs.
     */
    var context: Context? = null

    /**
     * Set by both stop calls. The AsyncTasks' onPostExecute reads this field, not the argument, so
     * a later call replaces the listener that an earlier pending task will notify.
     */
    var onFinish_ChangeStopListner: OnFinish_Change_Status_StopListner? = null

    /**
     * Only read by the trip call's observer, through the outer instance.
     */
    var onFinish_ChangeTripListener: OnFinish_Change_Trip_Status_Listener? = null

    /**
     * The caller's composite, kept so each new observer can be added to it at the end of a call.
     */
    var disposable: CompositeDisposable? = null

    override fun api_to_change_status(
        context: Context,
        stopId: Int,
        shipmentId:Int?,
        requestBodyStatusChange: RequestBody_Change_Status,
        disposable: CompositeDisposable,
        onFinish_ChangeStopListner: OnFinish_Change_Status_StopListner
    ) {
        this.context = context
        this.onFinish_ChangeStopListner = onFinish_ChangeStopListner
        this.disposable = disposable

        // A new API_Service is created from the client for this context on every call.
        val retrofit_service: API_Service? = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
        // Shadows the disposable field; the field is reached below as this.disposable.
        var disposable: DisposableSingleObserver<Response<Void>>? = null

        if (retrofit_service != null) {
            val getChallenges_observable: Single<Response<Void>>? = retrofit_service.changeStatus(stopId, requestBodyStatusChange)

            getChallenges_observable?.let {
                disposable = object: DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(response: Response<Void>) {
                        val rawResponse = response.raw()
                        // Integer division groups codes by hundreds, e.g. 204 / 100 = 2, so any
                        // 2xx counts as success. Codes outside 2xx and 400..599 match neither
                        // branch, and no callback fires for them.
                        val responseCodeCategory = (rawResponse.code / 100)
                        if (responseCodeCategory == 2) {
                            // Passing true means the task only updates the stop through the
                            // provider and the trip status; no pending-sync row is queued and the
                            // shipment is left as it is.
                            updateStopStatus_To_LocalDB(requestBodyStatusChange, true, stopId.toLong(), shipmentId)
                            val logErrorsToAppCenter: LogErrorsToAppCenter = LogErrorsToAppCenter()
                            // Records the successful sync for this stop through the app's logging
                            // helper.
                            logErrorsToAppCenter.addSuccessAndRetryStopStatus(stopId.toLong(), "false", "Success of sync")
                        }else if (rawResponse.code in 400..599) {
                            try {
                                val errorBody: ResponseBody? = response.errorBody()
                                var errorMessage: String? = null
                                val defaultErrorMsg: String = "Sorry, Unable to update stop status, Please try again."

                                if (errorBody != null) {
                                    // The body is read as a JSON array of objects. Text that is
                                    // not a JSON array, or a first entry without a message, throws
                                    // and lands in the catch, which reports the fixed text "Error
                                    // code".
                                    val jsonArray_Error_Message_list = JSONArray(errorBody.string())
                                    if (jsonArray_Error_Message_list != null && jsonArray_Error_Message_list.length() > 0) {
                                        // Only the first entry's message is used, e.g.
                                        // [{"message":"Stop not found"},{"message":"x"}] yields
                                        // "Stop not found".
                                        errorMessage = jsonArray_Error_Message_list.getJSONObject(0).getString("message")
                                    } else {
                                        errorMessage = defaultErrorMsg
                                    }
                                }

                                // Covers a null error body, where neither branch above assigned a
                                // message.
                                errorMessage = errorMessage ?: defaultErrorMsg

                                onFinish_ChangeStopListner.onError_Change_Status(errorMessage, rawResponse.code)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onFinish_ChangeStopListner.onError_Change_Status("Error code", rawResponse.code)
                            }
                        }

                    }

                    // Reached on transport failures such as no connection, not on HTTP error
                    // codes, which Retrofit delivers to onSuccess because the Single emits a
                    // Response.
                    override fun onError(e: Throwable) {
                        // Keep the status locally so it can be synced later
                        if(shipmentId != null){
                            // equals with ignoreCase false is a case-sensitive match. Only a new
                            // status of exactly "Cancelled" on a stop with a non-zero shipment id
                            // is refused, and nothing is written locally then. Code 0 marks an
                            // error that has no HTTP status.
                            if(shipmentId != 0 && requestBodyStatusChange.newStatus.equals("Cancelled", false)){
                                onFinish_ChangeStopListner.onError_Change_Status("Stop is a part of Shipment, Status should be change from the Shipment", 0)
                            }else{
                                // All other offline cases queue the change with isUpdatedToServer
                                // false. After the task finishes, onSucess_Change_Status fires, so
                                // the caller sees success for a change the server has not received
                                // yet.
                                updateStopStatus_To_LocalDB(requestBodyStatusChange, false, stopId.toLong(), shipmentId)

                            }
                        }else{
                            // A null shipment id reaches updateShipmentStatus, which then does
                            // nothing.
                            updateStopStatus_To_LocalDB(requestBodyStatusChange, false, stopId.toLong(), shipmentId)
                        }
                    }
                }

                // The request runs on the IO scheduler and both callbacks on the main thread, so
                // the database work they start is handed to AsyncTasks instead of done inline.
                getChallenges_observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(disposable as DisposableSingleObserver<Response<Void>>)
            }
        }

        // Adding the observer to the caller's composite lets the caller cancel the in-flight
        // request by clearing or disposing it.
        this.disposable?.add(disposable!!)
    }

    /**
     * Widget variant: no shipment id is taken, and isUpdateOrDelete chooses whether, after a
     * successful reply, a status row is queued through the provider or the stop is deleted from
     * the local database.
     */
    override fun api_to_change_status_app_widget(
        context: Context,
        stopId: Int,
        requestBodyStatusChange: RequestBody_Change_Status,
        disposable: CompositeDisposable,
        onFinish_ChangeStopListner: OnFinish_Change_Status_StopListner,
        isUpdateOrDelete: Boolean
    ) {
        this.context = context
        this.onFinish_ChangeStopListner = onFinish_ChangeStopListner
        this.disposable = disposable

        val retrofit_service: API_Service? = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
        var disposable: DisposableSingleObserver<Response<Void>>? = null

        if (retrofit_service != null) {
            val getChallenges_observable: Single<Response<Void>>? = retrofit_service.changeStatus(stopId, requestBodyStatusChange)

            getChallenges_observable?.let {
                disposable = object: DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(response: Response<Void>) {
                        val rawResponse = response.raw()
                        val responseCodeCategory = (rawResponse.code / 100)
                        if (responseCodeCategory == 2) {
                            // Passes false for isUpdatedToServer even though the server accepted
                            // the change, so whenever the provider reports an updated row the task
                            // takes its insert-or-delete branch.
                            updateStopStatus_To_LocalDB_App_Widget(requestBodyStatusChange, false, stopId.toLong(), isUpdateOrDelete)
                        }else if (rawResponse.code in 400..599) {
                            // Unlike the stop call, the error body is not read; the message only
                            // carries the code, e.g. "Error code: 404".
                            onFinish_ChangeStopListner.onError_Change_Status("Error code: ${rawResponse.code}", rawResponse.code)
                        }

                    }

                    override fun onError(e: Throwable) {
                        // Offline failures fall back to the non-widget task with a null shipment
                        // id. The change is queued for sync and the trip may be started, but no
                        // shipment is touched and isUpdateOrDelete is ignored.
                        updateStopStatus_To_LocalDB(requestBodyStatusChange, false, stopId.toLong(), null)
                    }
                }

                getChallenges_observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(disposable as DisposableSingleObserver<Response<Void>>)
            }
        }

        this.disposable?.add(disposable!!)
    }

    /**
     * Trip variant: no local database work on any path; outcomes go only to the trip listener.
     */
    override fun api_to_change_status_trips(
        context: Context,
        tripId: Int,
        tripChangeStatus: Trip_Change_Status, disposable: CompositeDisposable,
        onFinish_Change_Trip_Status_Listener: OnFinish_Change_Trip_Status_Listener
    ) {
        this.context = context
        this.onFinish_ChangeTripListener = onFinish_Change_Trip_Status_Listener
        this.disposable = disposable

        val retrofit_service: API_Service? = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
        var disposable: DisposableSingleObserver<Response<Void>>? = null

        if (retrofit_service != null) {
            val getChallenges_observable: Single<Response<Void>>? = retrofit_service.postTripChangeStatus(tripId, tripChangeStatus)

            getChallenges_observable?.let {
                disposable = object: DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(response: Response<Void>) {
                        val rawResponse = response.raw()
                        val responseCodeCategory = (rawResponse.code / 100)
                        if (responseCodeCategory == 2) {
                            // The listener is read from the field, so the one passed to the most
                            // recent trip call is notified.
                            this@Change_Status_Interactor_Impl.onFinish_ChangeTripListener?.onSucess_Change_Trip_Status()
                        }
                        else if (rawResponse.code in 400..599) {
                            try {
                                val errorBody: ResponseBody? = response.errorBody()
                                var errorMessage: String? = null
                                val defaultErrorMsg: String = "Sorry, Unable to update trip status, Please try again."

                                if (errorBody != null) {
                                    // Same parsing as the stop call: the first array entry's
                                    // message, or the fixed text "Error code" when parsing throws.
                                    val jsonArray_Error_Message_list = JSONArray(errorBody.string())
                                    if (jsonArray_Error_Message_list != null && jsonArray_Error_Message_list.length() > 0) {
                                        errorMessage = jsonArray_Error_Message_list.getJSONObject(0).getString("message")
                                    } else {
                                        errorMessage = defaultErrorMsg
                                    }
                                }

                                errorMessage = errorMessage ?: defaultErrorMsg

                                this@Change_Status_Interactor_Impl.onFinish_ChangeTripListener?.onError_Change_Trip_Status(errorMessage, rawResponse.code)

                            } catch (e: Exception) {
                                e.printStackTrace()
                                this@Change_Status_Interactor_Impl.onFinish_ChangeTripListener?.onError_Change_Trip_Status("Error code", rawResponse.code)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport failures report the default message with code 0, apart from
                        // any HTTP code.
                        this@Change_Status_Interactor_Impl.onFinish_ChangeTripListener?.onError_Change_Trip_Status("Sorry, Unable to update trip status, Please try again.", 0)
                    }
                }

                getChallenges_observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposable as DisposableSingleObserver<Response<Void>>)
            }
        }

        this.disposable?.add(disposable!!)
    }


    /**
     * Maps a stop's new status onto its shipment, only for a non-null, non-zero shipment id that
     * exists in Room. When the stop is the shipment's pickup stop the pickup-side status is
     * chosen, otherwise the drop-side one: for shipment 7 with pickupStopId 12, stop 12 set to
     * ENROUTE gives ENROUTETOPICKUP, while stop 15 set to ENROUTE gives ENROUTETODROP. Statuses
     * not listed here, such as Cancelled, leave the shipment unchanged.
     */
    private fun updateShipmentStatus(shipmentID: Int?, stopId: Int, newStatus: String?){
        if(shipmentID != null && shipmentID != 0) {
            // Called from the AsyncTask's background thread, so these synchronous DAO queries stay
            // off the main thread.
            val shipmentDao = Dradevo_Database.getInstance(context!!)!!.shipment();
            // == on Strings compares content, case-sensitively, against each enum's status text.
            if(newStatus == com.dradevo.common.StopStatus.PENDING.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                // A PENDING stop resets the shipment only when it is the pickup stop; a drop stop
                // going back to pending changes nothing.
                if(shipment!=null && shipment.pickupStopId==stopId){
                    shipmentDao.updateStatusById(shipmentID, ShipmentStatus.PENDING.status)
                }
            }else if(newStatus == com.dradevo.common.StopStatus.ENROUTE.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    val shipmentStatus = if(shipment.pickupStopId==stopId) ShipmentStatus.ENROUTETOPICKUP else ShipmentStatus.ENROUTETODROP
                    shipmentDao.updateStatusById(shipmentID,shipmentStatus.status)
                }
            }else if(newStatus == com.dradevo.common.StopStatus.ARRIVED.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    val shipmentStatus = if(shipment.pickupStopId==stopId) ShipmentStatus.ARRIVEDATPICKUP else ShipmentStatus.ARRIVEDATDROP
                    shipmentDao.updateStatusById(shipmentID,shipmentStatus.status)
                }
            } else if(newStatus == com.dradevo.common.StopStatus.COMPLETE.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    // Completing the pickup stop gives PICKEDUP; only completing a stop other than
                    // the pickup stop completes the shipment.
                    val shipmentStatus = if(shipment.pickupStopId==stopId) ShipmentStatus.PICKEDUP else ShipmentStatus.COMPLETE
                    shipmentDao.updateStatusById(shipmentID,shipmentStatus.status)
                }
            } else if(newStatus == com.dradevo.common.StopStatus.DELAYED.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    // DELAYED, ONHOLD and FAILED copy straight across, whichever of the shipment's
                    // stops changed.
                    shipmentDao.updateStatusById(shipmentID,ShipmentStatus.DELAYED.status)
                }
            }else if(newStatus == com.dradevo.common.StopStatus.ONHOLD.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    shipmentDao.updateStatusById(shipmentID,ShipmentStatus.ONHOLD.status)
                }
            }else if(newStatus == com.dradevo.common.StopStatus.FAILED.status){
                val shipment: Shipment? = shipmentDao.getShipmentByIdWithoutLivedata(shipmentID)
                if(shipment!=null) {
                    shipmentDao.updateStatusById(shipmentID,ShipmentStatus.FAILED.status)
                }
            }

        }
    }

    /**
     * Starts a background task and returns at once, before the database has changed.
     */
    private fun updateStopStatus_To_LocalDB(requestBodyStatusChange: RequestBody_Change_Status, isUpdatedToServer: Boolean, stopId: Long, shipmentId:Int?) {
        val updateStopStatusLocalDB = UpdateStopStatus_LocalDB(requestBodyStatusChange, isUpdatedToServer, stopId,shipmentId)
        updateStopStatusLocalDB.execute()
    }

    private fun updateStopStatus_To_LocalDB_App_Widget(requestBodyStatusChange: RequestBody_Change_Status, isUpdatedToServer: Boolean, stopId: Long, isUpdateOrDelete: Boolean) {
        val updateStopStatusLocalDB = UpdateStopStatus_LocalDB_App_Widget(requestBodyStatusChange, isUpdatedToServer, stopId, isUpdateOrDelete)
        updateStopStatusLocalDB.execute()
    }

    /**
     * An inner class, so the task reads the outer context and listener fields when it runs, not
     * when it was created.
     */
    inner class UpdateStopStatus_LocalDB(
        private val requestBodyStatusChange: RequestBody_Change_Status,
        private val isUpdatedToServer: Boolean,
        private val stopId: Long,
        private var shipmentId: Int?
    ) : AsyncTask<Void, Void, Long>() {

        override fun doInBackground(vararg params: Void?): Long? {
            try {
                val uri: Uri = ContentUris.withAppendedId(Dradevo_ContractProvider.Stops.CONTENT_URI, stopId)
                // No ContentValues are passed: the stop id and the new status are given only as
                // selection arguments for the Stops provider. rowsUpdated gates the queueing
                // below, so a stop the provider did not match is never queued.
                val rowsUpdated: Int = context?.contentResolver?.update(uri,
                        null, "stopId=?", arrayOf("$stopId", requestBodyStatusChange.newStatus.toString()))!!
                // Only the offline path queues a sync row and changes the shipment; a
                // server-confirmed change skips both.
                if (!isUpdatedToServer && rowsUpdated > 0) {
                    val contentValues = ContentValues()
                    contentValues.put("stopId", stopId)
                    contentValues.put("oldStatus", requestBodyStatusChange.oldStatus)
                    contentValues.put("newStatus", requestBodyStatusChange.newStatus)
                    contentValues.put("latitude", requestBodyStatusChange.location?.latitude)
                    contentValues.put("longitude", requestBodyStatusChange.location?.longitude)
                    contentValues.put("actionDate", requestBodyStatusChange.actionDate)
                    // If serializing lines throws, the row is stored without them instead of
                    // dropping the whole change.
                    try {
                        requestBodyStatusChange.lines?.let {
                            contentValues.put("lines", Gson().toJson(it))
                        }
                    }catch (e:Exception){

                    }

                    // Inserts through Room directly, while the widget task inserts through the
                    // content provider.
                    Dradevo_Database.getInstance(context!!)!!
                            .changeStopStatus()
                            .insert(ChangeStopStatus.fromContentValues(contentValues))

                    updateShipmentStatus(shipmentId,stopId.toInt(),requestBodyStatusChange.newStatus)
                }

                // Runs on both paths, after any queueing.
                updateTripAPIStatus(stopId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread even when doInBackground caught an exception, so the listener
         * also hears success in that case.
         */
        override fun onPostExecute(taskId: Long?) {
            super.onPostExecute(taskId)
            onFinish_ChangeStopListner?.onSucess_Change_Status()
        }
    }

    /**
     * Widget task: updates the stop like UpdateStopStatus_LocalDB, but never stores lines, touches
     * a shipment or updates the trip.
     */
    inner class UpdateStopStatus_LocalDB_App_Widget(
        private val requestBodyStatusChange: RequestBody_Change_Status,
        private val isUpdatedToServer: Boolean,
        private val stopId: Long,
        private val isUpdateOrDelete: Boolean
    ) : AsyncTask<Void, Void, Long>() {

        override fun doInBackground(vararg params: Void?): Long? {
            try {
                val uri: Uri = ContentUris.withAppendedId(Dradevo_ContractProvider.Stops.CONTENT_URI, stopId)
                val rowsUpdated: Int = context?.contentResolver?.update(uri,
                    null, "stopId=?", arrayOf("$stopId", requestBodyStatusChange.newStatus.toString()))!!
                if (!isUpdatedToServer && rowsUpdated > 0) {
                    val contentValues = ContentValues()
                    contentValues.put("stopId", stopId)
                    contentValues.put("oldStatus", requestBodyStatusChange.oldStatus)
                    contentValues.put("newStatus", requestBodyStatusChange.newStatus)
                    contentValues.put("latitude", requestBodyStatusChange.location?.latitude)
                    contentValues.put("longitude", requestBodyStatusChange.location?.longitude)
                    contentValues.put("actionDate", requestBodyStatusChange.actionDate)

                    // true queues the change through the ChangeStopsStatus provider URI; false
                    // deletes the stop from the local stops table by id instead.
                    if (isUpdateOrDelete) {
                        context?.contentResolver?.insert(Dradevo_ContractProvider.ChangeStopsStatus.CONTENT_URI, contentValues)
                    } else {
                        Dradevo_Database.getInstance(context!!)?.stops()?.deleteById(stopId)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(taskId: Long?) {
            super.onPostExecute(taskId)
            onFinish_ChangeStopListner?.onSucess_Change_Status()
        }
    }

    // Marks the stop's trip as started if it is still pending
    private fun updateTripAPIStatus(stopId: Long) {
        try {
            if (context != null) {
                val database = Dradevo_Database.getInstance(context!!)



                // The trip is found through the stop row's tripDate, not by an id, so it is
                // whichever trip is stored for that date.
                val stopCursor = database?.stops()?.selectByStopId(stopId)
                stopCursor?.moveToFirst()

                // An empty cursor makes getString throw and a missing trip makes the !! below
                // throw; both end in the empty catch and no status changes.
                val date = if (stopCursor != null) stopCursor.getString(stopCursor.getColumnIndex("tripDate")) else null
                if (date != null) {

                    val locationTrip = database?.locationTrip()?.selectBy_TripDate(date)
                    val tStatus = locationTrip!!.tripStatus

                    // Only a trip whose status is exactly "Pending" moves to "Started"; any other
                    // status is left alone.
                    if (tStatus == "Pending") {
                        locationTrip.tripStatus = "Started"
                        database?.locationTrip()?.update(locationTrip)
                    }

                }
            }
        } catch (exception: Exception) {

        }
    }

}
