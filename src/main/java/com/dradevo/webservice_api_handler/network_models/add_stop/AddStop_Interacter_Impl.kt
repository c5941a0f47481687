/*
 * Sends add-stop and edit-stop requests through Retrofit with RxJava, and copies each stop into
 * local storage whether or not the server call worked. Each request runs on the io scheduler and
 * delivers its Single result on the main thread. A 2xx reply writes the stop with synced set to
 * true and tells the listener at once. A 400–500 reply passes the server's message to the
 * listener, and a transport failure writes the stop with synced false so the background task tells
 * the listener after the write. Inserts go through the content provider using the stored context,
 * edits through the stops accessor of the database obtained from MyApplication.
 */
package com.dradevo.webservice_api_handler.network_models.add_stop

import android.content.ContentValues
import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.dradevo.MyApplication
import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver

import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * Each request method overwrites the shared fields, so a second call replaces the listener and
 * context that a still-pending background write from an earlier call will read in onPostExecute.
 */
class AddStop_Interacter_Impl : Add_Stop_Interacter {


    /**
     * Set only by the add call; the edit call adds its observer to the disposable it was given
     * without storing it here.
     */
    var disposable: CompositeDisposable? = null
    /**
     * Read by the insert task for its content resolver; null until one of the request methods has
     * run.
     */
    var context: Context? = null
    /**
     * Called directly on a 2xx add reply, and by the insert task only after a write with synced
     * false.
     */
    var onfinishAddStopListner: Add_Stop_Interacter.OnFinish_AddStopListner? = null
    /**
     * Called directly on a 2xx edit reply, and by the update task only after a write with synced
     * false.
     */
    var onfinishEditStopListner: Add_Stop_Interacter.OnFinish_EditStopListner? = null

    /**
     * Subscribes to the addStop Single and registers the observer with the given composite, so
     * disposing that composite drops these callbacks.
     */
    override fun api_call_Addstop(context: Context,
                                  disposable: CompositeDisposable,
                                  onfinishAddStopListner: Add_Stop_Interacter.OnFinish_AddStopListner, addStopBody: AddStop_ResponseModel) {

        this.context = context
        this.onfinishAddStopListner = onfinishAddStopListner
        this.disposable = disposable
        val retrofitAddstop = API_Client.getRetrofit_Client(context)

        var addstopobservable: DisposableSingleObserver<Response<AddStop_ResponseModel>>? = null
        val service = retrofitAddstop?.create(API_Service::class.java)
        if (service != null) {
            addstopobservable = service.addStop(addStopBody)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : DisposableSingleObserver<Response<AddStop_ResponseModel>>() {

                        // Any transport failure or exception from the Single lands here; the stop
                        // is stored with synced false, and the listener hears back only from the
                        // insert task's onPostExecute.
                        override fun onError(e: Throwable) {

                            insertStopsDataTo_LocalDB(addStopBody, false)

                        }


                        // A non-2xx HTTP reply still arrives here rather than in onError, so the
                        // status code alone decides the outcome.
                        override fun onSuccess(addStopResponse: Response<AddStop_ResponseModel>) {

                            val response = addStopResponse.raw()
                            val response_statusCode = response.code
                                // Only 200 through 299 count as success. Codes outside both
                                // ranges, including codes above 500, take the last branch.
                                if (response_statusCode in 200..299) {

                                    // The reply body, not addStopBody, is written locally and
                                    // handed to the listener; a null body makes the !! throw.
                                    insertStopsDataTo_LocalDB(addStopResponse.body()!!, true)
                                    // Called here because the insert task skips its callback when
                                    // isUpdatedToServer is true, so the listener fires once per
                                    // reply.
                                    onfinishAddStopListner.let(({

                                        it?.onSucess(addStopResponse.body()!!)

                                    }))

                                }




                            else if (response_statusCode in 400..500) {
                                // Default text kept when the error body is not a JSON array or has
                                // no message, e.g. a 422 with a plain-text body gives "Error code:
                                // 422".
                                var error_msg = "Error code: ${response.code}"

                                try {

                                    // Only the first element of the array is read: a body of
                                    // [{"message":"Name required"},{"message":"x"}] yields "Name
                                    // required"; a body that is not an array throws and is caught
                                    // below.
                                    val errorBodyString_ = addStopResponse.errorBody()?.string()
                                    val array = JSONArray(errorBodyString_)
                                    if (array.length() > 0) {
                                        val errorJsonObject = JSONObject(array.get(0).toString())
                                        if (errorJsonObject.has("message")) error_msg = errorJsonObject.getString("message")
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                onfinishAddStopListner.let(({
                                    it?.onError(error_msg, response.code)
                                }))

                            } else {

                                // Only the add path reports these codes through
                                // LogErrorsToAppCenter; the matching edit branch just calls the
                                // listener.
                                LogErrorsToAppCenter().reportError("server error: ${response.code}", stopId = 0, trackEvent = "AddStopScreen")
                                onfinishAddStopListner.let(({
                                    it?.onError("Server Error: ${response.code}", response.code)
                                }))
                            }
                        }
                    })

        }

        // If the Retrofit client or service is null, the observer is never created and this !!
        // throws a NullPointerException.
        disposable.add(addstopobservable!!)

    }


    /**
     * Same flow as the add call, but the reply carries no body, so the request body itself is what
     * gets written locally.
     */
    override fun api_call_EditStop(context: Context, disposable: CompositeDisposable,
                                   onfinishEditStopListner: Add_Stop_Interacter.OnFinish_EditStopListner, stopId: Int, editStopRequestBody: AddStop_ResponseModel) {

        this.context = context
        this.onfinishEditStopListner = onfinishEditStopListner
        val retrofitAddstop = API_Client.getRetrofit_Client(context)

        var addstopObservable: DisposableSingleObserver<Response<Void>>? = null
        val service = retrofitAddstop?.create(API_Service::class.java)
        if (service != null) {

            addstopObservable = service.editStop(stopId, editStopRequestBody)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : DisposableSingleObserver<Response<Void>>() {

                        // On failure the edit is saved with synced false and the update task later
                        // calls onSucessEditStop, so the caller sees success for an edit the
                        // server never received.
                        override fun onError(e: Throwable) {

                            update_StopsTo_LocalDB(editStopRequestBody, false)
                        }

                        override fun onSuccess(addStopResponse: Response<Void>) {

                            val response = addStopResponse.raw()

                            val response_statusCode = response.code
                            // Codes outside both ranges take the last branch and are reported as
                            // a server error.
                            when (response_statusCode) {

                                in 200..299 -> {

                                    // The update task skips its callback when isUpdatedToServer is
                                    // true, so the direct call below is the only one for a 2xx
                                    // reply.
                                    update_StopsTo_LocalDB(editStopRequestBody, isUpdatedToServer = true)
                                    onfinishEditStopListner.onSucessEditStop()

                                }

                                in 400..500 -> {

                                    var error_msg = "Error code: ${response.code}"

                                    try {

                                        // Parsed the same way as the add error body: the first
                                        // array element's message, otherwise the code text.
                                        val errorBodyString_ = addStopResponse.errorBody()?.string()
                                        val array = JSONArray(errorBodyString_)
                                        if (array.length() > 0) {
                                            val errorJsonObject = JSONObject(array.get(0).toString())
                                            if (errorJsonObject.has("message")) error_msg = errorJsonObject.getString("message")
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    onfinishEditStopListner.onErrorEditStop(error_msg, response.code)
                                }

                                else -> {
                                    onfinishEditStopListner.onErrorEditStop("Server Error: ${response.code}", response.code)
                                }
                            }
                        }
                    })

        }

        disposable.add(addstopObservable!!)
    }


    /**
     * Inserts one stop through the content provider on a background thread and returns the new row
     * id, where 0 means the insert gave no URI or its id could not be read.
     */
    inner class Insert_Update_StopsTo_LocalDB
    internal constructor(private val stopData: AddStop_ResponseModel,
                         private val isUpdatedToServer: Boolean) : AsyncTask<Void, Void, Long>() {

        override fun doInBackground(vararg params: Void): Long? {

            var insert_row_id = 0
            try {

                val contentValues = ContentValues()
                // stopId is put only when present, so a stop without one leaves that column to the
                // provider's default.
                stopData.stopId?.let(({contentValues.put("stopId", it)}))
                contentValues.put("username", stopData.contact?.name)
                contentValues.put("phone", stopData.contact?.phone)
                contentValues.put("email", stopData.contact?.email)
                contentValues.put("eta", stopData.eta)
                contentValues.put("status", stopData.status)
                contentValues.put("name", stopData.name)
                contentValues.put("address", stopData.address)
                contentValues.put("latitude", stopData.location?.latitude)
                contentValues.put("longitude", stopData.location?.longitude)
                contentValues.put("tripDate", stopData.tripDate)
                contentValues.put("appointmentTime", stopData.appointmentTime)
                contentValues.put("durationMinutes", stopData.durationMinutes)
                contentValues.put("lastModifiedDate", stopData.lastModifiedDate)
                contentValues.put("notes", stopData.notes)
                // True only from the 2xx path; the failure path writes false.
                contentValues.put("synced", isUpdatedToServer)
                contentValues.put("tripDate_particularDate", stopData.tripDate)
                contentValues.put("stopOrder", stopData.stopOrder)
                // customFields is stored as a JSON string produced by Gson.
                contentValues.put("customFields", Gson().toJson(stopData.customFields))

                //insert stops data to DB Table
                val uri = context?.contentResolver?.insert(Dradevo_ContractProvider.Stops.CONTENT_URI, contentValues)

                // The row id is the last URI segment, e.g. a URI ending in /stops/42 gives 42; a
                // non-numeric segment throws, is caught, and leaves the id at 0.
                if (uri != null) {
                    val tableId = uri.toString()
                    //get table ID i.e row ID number from above inserted data.
                    val str = tableId.substringAfterLast("/").toInt()
                    insert_row_id = str
                } else {
                    insert_row_id = 0
                }


                // This query only builds a log line of _id and address for stops on
                // MapsFragment.tripDate; a null cursor throws at cursor!! and is caught, which
                // leaves the row id already computed unchanged.
                val cursor = context?.contentResolver?.query(Dradevo_ContractProvider.Stops.CONTENT_URI, null, "tripDate=?",
                        arrayOf<String>(MapsFragment.tripDate), null)
                var stop_addresses = ""
                if (cursor!!.moveToFirst()) {
                    do {
                        stop_addresses += cursor.getString(cursor.getColumnIndex("_id")) + ", " +
                                cursor.getString(cursor.getColumnIndex("address"))
                    } while (cursor.moveToNext())
                }
                cursor.close()

                Log.e("Routeapp Stop insert", "-------- $stop_addresses")


            } catch (e: Exception) {
                e.printStackTrace()

            }

            return insert_row_id.toLong()

        }

        // Runs on the main thread after the insert and reports to the listener only for writes
        // with synced false, since the 2xx path has already called it.
        override fun onPostExecute(rowid: Long?) {
            super.onPostExecute(rowid)
            Log.e("Update result count", "@@@@@@@@@@@@@@@@@@@@@@")
            if (!isUpdatedToServer) {

                // A zero row id becomes an error with code 0; any other id becomes success
                // carrying the stop that was written.
                if (rowid == 0L) {
                    onfinishAddStopListner.let {
                        it?.onError("Error: Please try again", 0)
                    }

                } else {
                    onfinishAddStopListner.let {
                        it?.onSucess(stopData)
                    }
                }

            }
        }

    }

    /**
     * Rewrites an existing local stop on a background thread, matching by local column id when
     * stopId is null and by stopId otherwise.
     */
    inner class Update_StopsTo_LocalDB
    internal constructor(private val colId: Long, private val stopData: AddStop_ResponseModel,
                         private val isUpdatedToServer: Boolean) : AsyncTask<Void, Void, Long>() {

        // contact, location with both coordinates and durationMinutes must be non-null, as must
        // MyApplication.instance and the database, or a !! throws here; unlike the insert task,
        // nothing here is caught.
        override fun doInBackground(vararg params: Void): Long? {
            val row_count: Int

            // With no stopId the row can be found only by colId, which is the model's id; the
            // stopId argument passed in this branch is therefore null.
            if (stopData.stopId == null) {

                row_count = MyApplication.instance?.let(({
                    Dradevo_Database.getInstance(it)?.stops()?.update_StopDataByColumnId(
                            stopData.stopId,
                            stopData.contact!!.name,
                            stopData.contact!!.phone,
                            stopData.contact!!.email,
                            stopData.eta,
                            stopData.status,
                            stopData.name,
                            stopData.address,
                            stopData.location!!.latitude!!,
                            stopData.location!!.longitude!!,
                            stopData.tripDate,
                            "",
                            stopData.timeWindowStart,
                            stopData.timeWindowEnd,
                            stopData.durationMinutes!!,
                            stopData.lastModifiedDate,
                            stopData.notes,
                            isUpdatedToServer,
                            stopData.tripDate,
                            stopData.stopOrder,
                            Gson().toJson(stopData.customFields),
                            stopData.type,
                            colId
                    )

                }))!!



            } else {
                row_count = MyApplication.instance?.let(({
                    Dradevo_Database.getInstance(it)?.stops()?.update_StopDataByStopId(

                            stopData.stopId!!,
                            stopData.contact!!.name,
                            stopData.contact!!.phone,
                            stopData.contact!!.email,
                            stopData.eta,
                            stopData.status,
                            stopData.name,
                            stopData.address,
                            stopData.location!!.latitude!!,
                            stopData.location!!.longitude!!,
                            stopData.tripDate, "",
                            stopData.timeWindowStart,
                            stopData.timeWindowEnd,
                            stopData.durationMinutes!!,
                            stopData.lastModifiedDate,
                            stopData.notes,
                            isUpdatedToServer,
                            stopData.tripDate,
                            stopData.stopOrder,
                            Gson().toJson(stopData.customFields),
                            stopData.type

                    )
                }))!!

            }

            Log.e("Update result count", "-------- $row_count")

            return row_count.toLong()

        }

        // rowCount is not checked, so a write with synced false reports success even when no row
        // matched.
        override fun onPostExecute(rowCount: Long?) {
            super.onPostExecute(rowCount)

            if (!isUpdatedToServer) {
                onfinishEditStopListner.let {
                    it?.onSucessEditStop()
                }

            }
        }

    }


    /**
     * Starts the insert task; AsyncTask.execute must be called from the main thread, which is
     * where the Rx callbacks run.
     */
    private fun insertStopsDataTo_LocalDB(model: AddStop_ResponseModel, isUpdatedToServer: Boolean) {
        Insert_Update_StopsTo_LocalDB(model, isUpdatedToServer = isUpdatedToServer).execute()
    }


    private fun update_StopsTo_LocalDB(model: AddStop_ResponseModel, isUpdatedToServer: Boolean) {
        // model.id must be non-null, since it becomes the local column id the update task matches
        // on when stopId is null.
        Update_StopsTo_LocalDB(model.id!!, model, isUpdatedToServer).execute()
    }
}
