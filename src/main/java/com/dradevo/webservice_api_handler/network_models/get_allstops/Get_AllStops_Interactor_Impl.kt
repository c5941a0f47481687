package com.dradevo.webservice_api_handler.network_models.get_allstops

import android.content.Context
import android.util.Log

import com.google.gson.reflect.TypeToken
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.persistance_storage.GetAllStopsFrom_DBAtOffline
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import java.util.HashMap

class Get_AllStops_Interactor_Impl {


    /**
     * Each TypeToken subclass keeps its generic type at runtime for Gson, which type erasure would
     * otherwise lose.
     */
    internal inner class FirstActiveStopMapType : TypeToken<HashMap<String, String>>()
    internal inner class FirstActiveStopListType : TypeToken<List<String>>()
    internal inner class LatestStopFromDBMapType : TypeToken<HashMap<String, String>>()
    internal inner class LatestStopFromDBListType : TypeToken<List<String>>()
    internal inner class StopByStopIdMapType : TypeToken<HashMap<String, String>>()
    internal inner class StopByStopIdListType : TypeToken<List<String>>()
    internal inner class SelectStopByShipmentIdAndStopIdMapType : TypeToken<HashMap<String, String>>()
    internal inner class SelectStopByShipmentIdAndStopIdListType : TypeToken<List<String>>()
    internal inner class ActiveOrCompleteStopForTripDateMapType : TypeToken<HashMap<String, String>>()
    internal inner class ActiveOrCompleteStopForTripDateListType : TypeToken<List<String>>()
    internal inner class AllRecordFromStopTableMapType : TypeToken<HashMap<String, String>>()
    internal inner class AllRecordFromStopTableParticularDateMapType : TypeToken<HashMap<String, String>>()

    /**
     * The listener may be null. Success and failure both call stopReorderCompleted, so the
     * listener hears that the reorder finished whatever the outcome.
     */
    class SaveStopOrderObserver : DisposableSingleObserver<Response<Void>> {

        private var onStopReOrder: Get_AllStops_Interactor.OnStopReOrder? = null

        constructor(onStopReOrder: Get_AllStops_Interactor.OnStopReOrder?) {
            this.onStopReOrder = onStopReOrder
        }

        override fun onSuccess(t: Response<Void>) {
            if (onStopReOrder != null) {
                onStopReOrder!!.stopReorderCompleted()
            }
        }

        override fun onError(e: Throwable) {
            if (onStopReOrder != null) {
                onStopReOrder!!.stopReorderCompleted()
            }
        }
    }

    class PutTripObserver : DisposableSingleObserver<Response<Void>> {
        lateinit var onFinishPutTripListener: Get_AllStops_Interactor.OnFinish_PutTripListener

        constructor(onFinishPutTripListener: Get_AllStops_Interactor.OnFinish_PutTripListener) {
            this.onFinishPutTripListener = onFinishPutTripListener
        }

        override fun onError(e: Throwable) {
            val message = e.message
            // Code 0 marks a failure with no HTTP status. The throwable must carry a message, or
            // this throws.
            onFinishPutTripListener.onErrorPutTrip(message!!, 0)
        }

        override fun onSuccess(t: Response<Void>) {
            val rawResponse = t.raw()
            val statusCode = rawResponse.code()
            if (statusCode in 200..299) {
                onFinishPutTripListener.onSucessPutTrip()
            } else if (statusCode in 400..500) {
                // The server's reason phrase becomes the error message, along with the status
                // code.
                onFinishPutTripListener.onErrorPutTrip(rawResponse.message(), rawResponse.code())
            }
        }
    }

    // After a token refresh, reloads the trip's stops; on failure the stops are read from the local table.
    class GetFilterStopRefreshCallback : AppAuthTokenRefreshCallback {


        private var context: Context? = null
        private lateinit var disposable: CompositeDisposable
        private lateinit var impl: Get_AllStops_Interactor_Impl
        private lateinit var tripDate: String
        private lateinit var listner: Get_AllStops_Interactor.OnFinish_GetAllStopListner
        private var filterText: String = ""
        private lateinit var jsonObject: String


        /**
         * Keeps everything needed to repeat the stops request once a fresh token is available.
         */
        constructor(context: Context?, disposable: CompositeDisposable, tripDate: String, impl: Get_AllStops_Interactor_Impl, filterText: String, jsonObject: String, listner: Get_AllStops_Interactor.OnFinish_GetAllStopListner) {
            this.context = context
            this.disposable = disposable
            this.tripDate = tripDate
            this.impl = impl
            this.filterText = filterText
            this.jsonObject = jsonObject
            this.listner = listner
        }

        override fun onRefreshToken() {

            val apiService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)

            val responseModel = apiService?.getAllStops(tripDate)
            disposable.add(responseModel?.subscribeOn(Schedulers.io())?.
                    observeOn(AndroidSchedulers.mainThread())?.subscribeWith<DisposableSingleObserver<Response<ActiveStop_Main_ResponseModel>>>(
                    object : DisposableSingleObserver<Response<ActiveStop_Main_ResponseModel>>() {


                        override fun onSuccess(addStopResponse: Response<ActiveStop_Main_ResponseModel>) {

                            val responseBody = addStopResponse.body()
                            Log.d("tripstatus", responseBody.toString())
                            val rawResponse = addStopResponse.raw()
                            val statusCode = rawResponse.code()
                            if (statusCode in 200..299) {

                                // A 2xx reply must carry a body, or this throws. Only this path
                                // passes jsonObject on.
                                impl.insertAllStopsToLocalTable(tripDate, filterText, responseBody!!, true, jsonObject)

                            } else if (statusCode == 404) {
                                // A 404 is not reported through listner.onError. It goes to
                                // insertAllStopsToLocalTable with no body instead.
                                impl.insertAllStopsToLocalTable(tripDate, filterText, null, true)

                            } else if (statusCode in 400..499) {


                                val message = "Error code: " + rawResponse.code()
                                // Other 4xx statuses go to the listener with their status code.
                                listner.onError(message, rawResponse.code())

                            }


                        }


                        override fun onError(e: Throwable) {

                            // Only transport-level failures reach here, because HTTP error
                            // statuses arrive in onSuccess. context must be non-null by this
                            // point.
                            GetAllStopsFrom_DBAtOffline(tripDate, filterText, context!!, listner).execute()

                        }
                    })!!
            )
        }


    }
}
