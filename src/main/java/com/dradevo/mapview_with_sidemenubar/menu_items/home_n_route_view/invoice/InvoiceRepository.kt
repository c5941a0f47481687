/*
 * Sends two requests through API_Service, a service search by keyword and adding a service line to
 * a stop, and turns each Retrofit response into a callback. Each call builds a
 * DisposableSingleObserver and subscribes it to the request, which runs on the io scheduler and is
 * observed on the Android main thread, so callbacks run on the main thread. Then it adds the
 * observer to the given CompositeDisposable, so disposing that container stops the callback. The
 * default container is created inside the call, so a caller who passes none cannot cancel the
 * request.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import com.dradevo.webservice_api_handler.API_Service
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Response

class InvoiceRepository(private var apiService: API_Service) {

    /**
     * Calls back true with the parsed body for a 200..299 status. Calls back false with null when
     * the request errors or the status is any other.
     */
    fun invoiceSearchItem(searchKeyword: String, callback: (Boolean, InvoiceSearchRes?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {

        val serialDisposable = object :
            DisposableSingleObserver<Response<InvoiceSearchRes>>() {

            override fun onError(e: Throwable) {
                callback(false, null)
            }

            override fun onSuccess(t: Response<InvoiceSearchRes>) {

                // Only the HTTP status decides the branch: 201 goes to the callback with true,
                // while 404 or 500 gives false and null.
                when (t.raw().code) {
                    in 200..299 -> {
                        callback(true, t.body())
                    }
                    else -> {
                        try {
                            JSONArray(t.errorBody()?.string()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            // an unreadable error body is ignored
                        }
                        callback(false, null)
                    }
                }
            }
        }

        // The request starts at subscribe, so the observer must be complete before this chain
        // runs.
        apiService.searchInvoiceItem(searchKeyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                it.subscribe(serialDisposable)
            }
        // The observer is added after subscribing; disposing the container before the answer
        // arrives means neither method is called.
        disposable.add(serialDisposable)
    }

    /**
     * Adds the service as a line of the stop. Calls back true with a message for a 200..299
     * status, false with the server's message (or the error's) otherwise.
     */
    fun addInvoiceItemLine(
        stopId: Int,
        item: InvoiceItem,
        completion: (Boolean, String?) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        // Same flow as the search, but the completion gets a readable message in every case,
        // including a thrown error's message.
        val serialDisposable = object : DisposableSingleObserver<Response<ResponseBody>>() {

            override fun onError(e: Throwable) {
                completion(false, e.message)
            }

            override fun onSuccess(t: Response<ResponseBody>) {
                when (t.raw().code) {
                    in 200..299 -> completion(true, "${item.description} (${item.qty}) added")
                    else -> completion(false, try {
                        // Expects a JSON array whose first object has "message"; a missing or
                        // non-array body falls back, e.g. status 500 gives "Error code: 500".
                        JSONArray(t.errorBody()?.string()).getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        "Error code: " + t.raw().code
                    })
                }
            }
        }

        // Only the item's serviceId and qty are sent; its description and qty also build the
        // success text, e.g. "Oil (2) added".
        apiService.addInvoiceLine(stopId, RequestInvoiceLine(item.serviceId, item.qty))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                it.subscribe(serialDisposable)
            }
        disposable.add(serialDisposable)
    }

}
