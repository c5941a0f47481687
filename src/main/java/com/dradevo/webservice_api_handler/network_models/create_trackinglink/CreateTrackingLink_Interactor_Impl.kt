/*
 * Sends a create tracking link request through Retrofit and RxJava and reports the outcome to a
 * listener. api_call_CreateTrackingLink builds the Single from the service and runs it on the io
 * scheduler. It delivers results on the Android main thread and adds the observer to the caller's
 * CompositeDisposable, so the caller can cancel it.
 */
package com.dradevo.webservice_api_handler.network_models.create_trackinglink

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.disposables.CompositeDisposable

import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateTrackingLink_Interactor_Impl : CreateTrackingLink_Interactor {
    var context: Context? = null

    override fun api_call_CreateTrackingLink(
        context: Context,
        disposable: CompositeDisposable,
        onfinishTrackingLink: CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
        createLink_RequestResponse_Model: CreateLink_RequestResponse_Model
    ) {
        this.context = context

        // If getRetrofit_Client returns null, observable_ is null and the !! on the next line
        // throws; the listener is not called in that case.
        var observable_ = (API_Client.getRetrofit_Client(context)?.create(API_Service::class.java) as API_Service?)?.createLink(
            createLink_RequestResponse_Model
        )

        var subscribeOn_ = observable_!!.subscribeOn(Schedulers.io())
        var observeOn_ = subscribeOn_.observeOn(AndroidSchedulers.mainThread())
        var res_callback = object :
            io.reactivex.observers.DisposableSingleObserver<Response<CreateLink_RequestResponse_Model>>() {
            override fun onSuccess(createTrackingLinkResponse: Response<CreateLink_RequestResponse_Model>) {
                var okHttpResponse = createTrackingLinkResponse.raw()
                // Only 200..299 counts as success, and then the body is asserted non-null.
                // 400..599 reports the status code. Any other code calls neither listener method.
                when (okHttpResponse.code) {
                    in 200..299 -> {
                        onfinishTrackingLink.onSucessCreateTrackingLink(
                            createTrackingLinkResponse.body()!!
                        )
                    }
                    in 400..599 -> {
                        onfinishTrackingLink.onErrorCreateTrackingLink(
                            "Error code: ${okHttpResponse.code}", okHttpResponse.code
                        )
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Failures that produce no HTTP response come here and are reported with code 0.
                // When the exception has no message, its toString is used instead.
                onfinishTrackingLink.onErrorCreateTrackingLink(e.message ?: e.toString(), 0)
            }
        }
        observeOn_.subscribe(res_callback)
        // The observer is added after subscribing, which ties it to the caller's
        // CompositeDisposable: clearing that container disposes it, and no listener call follows.
        disposable.add(res_callback)
    }
}
