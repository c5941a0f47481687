/*
 * Sends a request to accept an open stop through the API service and reports the outcome to a
 * caller-supplied callback on the main thread. Each accept method builds a one-shot observer and
 * subscribes it to the same API call on an IO thread. It then registers the observer in a
 * disposable container, so whoever holds that container can cancel the request. A 200 response
 * reports success, and any other code or failure reports false with a message. The completion's
 * third argument is true on every path.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail

import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.shipment.model.Drop
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.webservice_api_handler.API_Service
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.Response

class UnassignedStopDetailRepository(apiService: API_Service, appDatabase: Dradevo_Database?) {
    private val appDatabase: Dradevo_Database?
    private var apiService: API_Service

    init {
        this.apiService = apiService
        this.appDatabase = appDatabase
    }

    /**
     * The default creates a new container that only this call holds, so the request can be
     * cancelled from outside only when the caller passes its own container.
     */
    fun acceptUnassignedStop(stop: Drop, completion: (Drop, Boolean, Boolean, String?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        val callback =
            object : DisposableSingleObserver<Response<Void>?>() {
                override fun onSuccess(responce: Response<Void>) {
                    // Only exactly 200 counts as success; other 2xx codes such as 204 fall through
                    // to the error path.
                    if (responce.code() == 200) {
                        completion(stop, true, true, null)
                        return
                    }
                    val errMessage = try {
                        // The error body is read as a JSON array whose first object has a message
                        // field. A null body, non-array JSON or a missing field throws, and the
                        // message falls back to text like "Error 500".
                        val jsonObject = JSONArray(responce.errorBody()?.string()).getJSONObject(0)
                        jsonObject.getString("message")
                    } catch (e: Exception) {
                        "Error " + responce.code()
                    }
                    completion(stop, false, true, errMessage)
                }

                // Network or conversion failures report false with the exception's message.
                override fun onError(e: Throwable) {
                    completion(stop, false, true, e.message)
                }
            }
        // stopId is forced non-null, so a Drop without one throws here before any request is made.
        apiService.acceptUnassignedStop(stop.stopId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
        // Adding the observer to the container lets disposing it cancel the request and suppress
        // the completion call.
        disposable.add(callback)
    }

    /**
     * Works exactly like acceptUnassignedStop, but for an offer object, calling the same API
     * endpoint with the offer's stopId and returning the offer in the callback.
     */
    fun acceptUnassignedStopFromOfferView(stop: NewUnassignedStopOffer, completion: (NewUnassignedStopOffer, Boolean, Boolean, String?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        val callback =
            object : DisposableSingleObserver<Response<Void>?>() {
                override fun onSuccess(responce: Response<Void>) {
                    if (responce.code() == 200) {
                        completion(stop, true, true, null)
                        return
                    }
                    val errMessage = try {
                        val jsonObject = JSONArray(responce.errorBody()?.string()).getJSONObject(0)
                        jsonObject.getString("message")
                    } catch (e: Exception) {
                        "Error " + responce.code()
                    }
                    completion(stop, false, true, errMessage)
                }

                override fun onError(e: Throwable) {
                    completion(stop, false, true, e.message)
                }
            }
        // A null stopId on the offer throws here, as in acceptUnassignedStop.
        apiService.acceptUnassignedStop(stop.stopId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
        disposable.add(callback)
    }
}
