/*
 * Sends delete requests for one tracking link or for every link through the Retrofit API_Service
 * and turns each reply into a listener callback. Both methods subscribe on the io scheduler,
 * deliver results on the main thread and add the subscription to the caller's CompositeDisposable,
 * so clearing it cancels a pending call. A 2xx status reports success, any other HTTP status
 * reports an error with that code, and a thrown error reports code 0.
 */
package com.dradevo.webservice_api_handler.network_models.delete_trackinglink

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class DeleteTrackingLink_Interactor_Impl : DeleteTrackingLink_Interactor {


    override fun api_call_DeleteTrackingLink(context: Context, disposable: CompositeDisposable, onFinishDeleteTrackingLinkListener: DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner, item: CreateLink_RequestResponse_Model) {
        val apiService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)

        // linkId must be set, because the !! throws before any request is built if it is null; a
        // null Retrofit client leaves responseModel null, and the !! on the subscription then
        // throws instead.
        val responseModel = apiService?.deleteLink(item.linkId!!)
        disposable.add(responseModel?.subscribeOn(Schedulers.io())?.
                observeOn(AndroidSchedulers.mainThread())?.subscribeWith<DisposableSingleObserver<Response<Void>>>(object : DisposableSingleObserver<Response<Void>>() {

                    override fun onSuccess(deleteTracingLinkResponse: Response<Void>) {

                        val rawResponse = deleteTracingLinkResponse.raw()
                        val statusCode = rawResponse.code
                        // The code comes from the raw OkHttp response. For example, 204 takes the
                        // success branch, while 404 or 500 goes to onErrorDeleteTrackingLink with
                        // that number.
                        if (statusCode in 200..299) {

                            // The requested item itself is handed back to the listener.
                            onFinishDeleteTrackingLinkListener.onSucessDeleteTrackingLink(item)

                        } else {

                            val message = "Error code: " + rawResponse.code
                            onFinishDeleteTrackingLinkListener.onErrorDeleteTrackingLink(message, rawResponse.code)

                        }

                    }

                    override fun onError(e: Throwable) {
                        val message = e.message ?: e.toString()
                        // Code 0 marks a failure that has no HTTP status, such as a network or
                        // parsing error; the message falls back to toString when it is null.
                        onFinishDeleteTrackingLinkListener.onErrorDeleteTrackingLink(message, 0)

                    }
                })!!
        )

    }

    // Delete All Tracking Links
    override fun api_call_DeleteTrackingLinks(context: Context, disposable: CompositeDisposable, onFinishDeleteTrackingLinkListener: DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner) {
        val apiService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)

        // Same flow as the single delete, but no link id is sent, so there is no precondition on
        // an item.
        val responseModel = apiService?.deleteLinks()
        disposable.add(responseModel?.subscribeOn(Schedulers.io())?.
                observeOn(AndroidSchedulers.mainThread())?.subscribeWith<DisposableSingleObserver<Response<Void>>>(object : DisposableSingleObserver<Response<Void>>() {

                    override fun onSuccess(deleteTracingLinkResponse: Response<Void>) {

                        val rawResponse = deleteTracingLinkResponse.raw()
                        val statusCode = rawResponse.code
                        if (statusCode in 200..299) {

                            // Null is passed as the item because this call covers all links rather
                            // than one.
                            onFinishDeleteTrackingLinkListener.onSucessDeleteTrackingLink(null)

                        } else {

                            val message = "Error code: " + rawResponse.code
                            onFinishDeleteTrackingLinkListener.onErrorDeleteTrackingLink(message, rawResponse.code)

                        }

                    }

                    override fun onError(e: Throwable) {
                        val message = e.message ?: e.toString()
                        onFinishDeleteTrackingLinkListener.onErrorDeleteTrackingLink(message, 0)

                    }
                })!!)

    }
}
