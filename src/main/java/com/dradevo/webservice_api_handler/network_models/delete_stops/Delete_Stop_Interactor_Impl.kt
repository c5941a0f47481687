/*
 * Deletes or discards a stop or shipment on the server and then in local storage, and reports back
 * to a listener with the list position and view holder. discardStopShipment calls the discard
 * endpoint and, on 2xx, deletes locally on the main thread before calling onSucess. delete_Stops
 * calls the delete endpoint and hands local deletion to the AsyncTask Delete_StopsFrom_LocalDB,
 * both on 2xx and on a request failure. In the failure case, a removed stop is recorded in the
 * deleted stops table. The fields hold the state of the latest delete_Stops call, and the task
 * copies them when it is created.
 */
package com.dradevo.webservice_api_handler.network_models.delete_stops

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.AsyncTask

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONArray

import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Delete_Stop_Interactor_Impl : Delete_Stop_Interactor {

    /**
     * delete_Stops writes these five fields; discardStopShipment neither reads nor writes them.
     */
    var onFinish_Delete_StopListner: Delete_Stop_Interactor.OnFinish_Delete_StopListner? = null
    var viewHolder: SwipeRecyclerViewAdapter.SimpleViewHolder? = null
    var context: Context? = null
    var position: Int?=null
    var disposable: CompositeDisposable? = null

    override fun discardStopShipment(
        context: Context,
        isShipment: Boolean,
        position: Int,
        stopId: Int,
        holder: SwipeRecyclerViewAdapter.SimpleViewHolder?,
        disposable: CompositeDisposable,
        onFinishDiscardStopShipmentListner: Delete_Stop_Interactor.OnFinish_Delete_StopListner
    ) {

        var res_callback = object :
            io.reactivex.observers.DisposableSingleObserver<Response<Void>>() {
            override fun onSuccess(addStopResponse: Response<Void>) {

                var okHttpResponse = addStopResponse.raw()
                when (okHttpResponse.code) {
                    in 200..299 -> {
                        // Shipments are removed through the Dradevo_Database DAO, while stops are
                        // removed through the content provider.
                        if (isShipment) {
                            // Runs on the main thread, because onSuccess is observed on
                            // AndroidSchedulers.mainThread.
                            Dradevo_Database.getInstance(context!!)?.shipment()?.deleteShipmentById(stopId) ?: Unit
                        }
                        else{
                           // The stop id appears both as an appended path segment and in the
                           // selection; for stop 42 that is CONTENT_URI/42 with selection argument
                           // "42".
                           var deleteStopUri = ContentUris.withAppendedId(
                                Dradevo_ContractProvider.Stops.CONTENT_URI,
                                stopId.toLong()
                            )

                            context?.contentResolver?.delete(
                                deleteStopUri,
                                "stopId=?",
                                arrayOf("${stopId}")
                            )!!.toLong()
                        }
                        // The listener gets the same position, holder and isShipment that were
                        // passed in, captured by the closure rather than read from fields.
                        onFinishDiscardStopShipmentListner.onSucess(position,holder,isShipment)
                    }
                    in 400..599 -> {
                        // Expects a JSON array error body whose first object has a message string,
                        // so [{"message":"Not found"}] gives "Not found". Any other shape,
                        // including an empty or missing body, gives "Error 404" for status 404.
                        var errorMessage = try {
                            JSONArray(addStopResponse.errorBody()?.string())
                                .getJSONObject(0).getString("message")
                        } catch (ex: Exception) {
                            "Error ${okHttpResponse.code}"
                        }
                        onFinishDiscardStopShipmentListner!!.onError(
                            errorMessage,
                            okHttpResponse.code
                        )
                    }

                }

            }

            override fun onError(e: Throwable) {
                // Unlike delete_Stops, a request failure here changes nothing locally; only
                // onError is called, with code 0.
                onFinishDiscardStopShipmentListner!!.onError(e.message ?: "On API error", 0)

            }

        }
        // A null Retrofit client leaves service null, so observable_ is null and the !! at the
        // subscribe step throws before any request is made.
        var service = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java) as API_Service?
        var observable_ = if (isShipment) { //Discard Shipment
            service?.discardShipmentById(stopId)

        } else {//Discard general Stop
            service?.discardStop(stopId)
        }
        var subscribeOn_ = observable_!!.subscribeOn(Schedulers.io())
        subscribeOn_.observeOn(AndroidSchedulers.mainThread())
            .subscribe(res_callback)
        disposable.add(res_callback)
    }



    override fun delete_Stops(
        context: Context,
        isShipment: Boolean,
        position: Int,
        stopId: Int,
        viewHolder: SwipeRecyclerViewAdapter.SimpleViewHolder?,
        disposable: CompositeDisposable,
        onFinish_Delete_StopListner: Delete_Stop_Interactor.OnFinish_Delete_StopListner
    ) {
        // These fields are saved and set again by each callback, and the inner AsyncTask copies
        // context, listener, position and viewHolder from them when it is created.
        this.context = context
        this.onFinish_Delete_StopListner = onFinish_Delete_StopListner
        this.position = position
        this.viewHolder = viewHolder
        this.disposable = disposable

        var res_callback = object :
            io.reactivex.observers.DisposableSingleObserver<Response<Void>>() {
            override fun onSuccess(addStopResponse: Response<Void>) {

                // Writes the fields again with this call's values, because a later delete_Stops
                // call may have replaced them, and the AsyncTask created next reads the fields.
                this@Delete_Stop_Interactor_Impl.context = context
                this@Delete_Stop_Interactor_Impl.onFinish_Delete_StopListner = onFinish_Delete_StopListner
                this@Delete_Stop_Interactor_Impl.position = position
                this@Delete_Stop_Interactor_Impl.viewHolder = viewHolder
                var okHttpResponse = addStopResponse.raw()
                when (okHttpResponse.code) {
                    in 200..299 -> {
                        // true marks the server delete as done, so the task only removes local
                        // data and records nothing in the deleted stops table.
                        deletedStopsDataTo_LocalDB(true,stopId.toLong(),isShipment)
                    }
                    in 400..599 -> {
                        // On 4xx or 5xx nothing is deleted locally and only onError is called.
                        var errorMessage = try {
                            JSONArray(addStopResponse.errorBody()?.string())
                                .getJSONObject(0).getString("message")
                        } catch (ex: Exception) {
                            "Error ${okHttpResponse.code}"
                        }
                        onFinish_Delete_StopListner?.onError(errorMessage, okHttpResponse.code)
                    }
                }

            }

            override fun onError(e: Throwable) {
                this@Delete_Stop_Interactor_Impl.context = context
                this@Delete_Stop_Interactor_Impl.onFinish_Delete_StopListner = onFinish_Delete_StopListner
                this@Delete_Stop_Interactor_Impl.position = position
                this@Delete_Stop_Interactor_Impl.viewHolder = viewHolder
                // On a request failure the local delete still happens. Passing false means a stop
                // that is removed locally is added to the deleted stops table.
                deletedStopsDataTo_LocalDB(false,stopId.toLong(),isShipment)
            }

        }
        var service = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java) as API_Service?
        var observable_ = if(isShipment) { //Delete Shipment
            service?.deleteShipmentById(stopId)

        }
        else{ //Delete general Stop
            service?.deleteStop(stopId)
        }
        var subscribeOn_ = observable_!!.subscribeOn(Schedulers.io())
        subscribeOn_.observeOn(AndroidSchedulers.mainThread())
            .subscribe(res_callback)
        // Only the network observer is added to the CompositeDisposable; an AsyncTask started from
        // its callbacks keeps running whatever happens to the container.
        disposable.add(res_callback)
    }

    /**
     * Creates and starts a new task per call. The task reads the instance fields at construction,
     * so the fields must already hold this call's values.
     */
    private fun deletedStopsDataTo_LocalDB(isUpdatedToServer: Boolean,stopId: Long, isShipment: Boolean) {
        var deleteStopsLocally = Delete_StopsFrom_LocalDB(isUpdatedToServer,stopId,isShipment)
        deleteStopsLocally.execute()
    }


    /**
     * Deletes the stop or shipment from the local database in the background. A stop that
     * is not yet deleted on the server is recorded in the deleted stops table.
     */
    inner class Delete_StopsFrom_LocalDB(isUpdatedToServer: Boolean,stopId: Long, isShipment: Boolean) :
        AsyncTask<Void, Void, Long>() {
        private var stopId: Long
        private var isUpdatedToServer: Boolean
        private var isShipment: Boolean = false
        /**
         * Copied from the outer instance when the task is constructed, so a later delete_Stops
         * call that overwrites the outer fields does not change what this task reports.
         */
        private val context: Context? = this@Delete_Stop_Interactor_Impl.context
        private val onFinish_Delete_StopListner: Delete_Stop_Interactor.OnFinish_Delete_StopListner? =
            this@Delete_Stop_Interactor_Impl.onFinish_Delete_StopListner
        private val position: Int? = this@Delete_Stop_Interactor_Impl.position
        private val viewHolder: SwipeRecyclerViewAdapter.SimpleViewHolder? = this@Delete_Stop_Interactor_Impl.viewHolder

        init {
            this.stopId = stopId
            this.isShipment = isShipment
            this.isUpdatedToServer = isUpdatedToServer
        }

        /**
         * Any exception is caught and printed, and onPostExecute still reports success. The return
         * value is always null.
         */
        override fun doInBackground(vararg params: Void?): Long? {
            try {
                if (isShipment) {
                    var shipmentDao = Dradevo_Database.getInstance(context!!)?.shipment()
                    shipmentDao?.deleteShipmentById(stopId.toInt()) ?: Unit
                } else {
                    var deleteStopUri = ContentUris.withAppendedId(
                        Dradevo_ContractProvider.Stops.CONTENT_URI,
                        stopId
                    )
                    // row is the number of rows the provider removed; the !! requires a non-null
                    // context and resolver.
                    var row = context?.contentResolver?.delete(
                        deleteStopUri,
                        "stopId=?",
                        arrayOf("${stopId}")
                    )!!.toLong()


                    // Only stops are recorded, not shipments, and only when the server delete
                    // failed and a local row was actually removed, so a stop absent locally is not
                    // recorded.
                    if (!isUpdatedToServer) {
                        if (row > 0) {
                            var contentValues = ContentValues()
                            // The deleted stops row holds only the stop id; stop 42 becomes a row
                            // with stopId = 42.
                            contentValues.put("stopId", stopId)
                            context?.let {
                                it.contentResolver?.insert(
                                    Dradevo_ContractProvider.DeletedStops.CONTENT_URI,
                                    contentValues
                                )
                            }
                        }
                    }
                    // Loads attached to the stop are removed whether or not the server delete
                    // succeeded.
                    Dradevo_Database.getInstance(context!!)?.loadDetails()
                        ?.deleteAllLoadWithStopId(stopId.toInt())
                    //Delete Load if has attached to this stopId
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, and calls onSucess even when
         * doInBackground caught an exception or the server delete failed.
         */
        override fun onPostExecute(result: Long?) {
            super.onPostExecute(result)
            // position and viewHolder are the copies taken when this task was created, so they
            // belong to the delete_Stops call that started it.
            onFinish_Delete_StopListner?.onSucess(position,viewHolder,isShipment)
        }
    }
}
