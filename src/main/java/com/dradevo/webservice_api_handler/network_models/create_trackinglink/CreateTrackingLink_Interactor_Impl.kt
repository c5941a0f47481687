package com.dradevo.webservice_api_handler.network_models.create_trackinglink

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import hd.a_2

import tk.b0_2

class CreateTrackingLink_Interactor_Impl : CreateTrackingLink_Interactor {
    var context: Context? = null

    override fun api_call_CreateTrackingLink(
        context: Context,
        disposable: a_2,
        onfinishTrackingLink: CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
        createLink_RequestResponse_Model: CreateLink_RequestResponse_Model
    ) {
        this.context = context

        var observable_ = (API_Client.getRetrofit_Client(context)?.b() as API_Service?)?.createLink(
            createLink_RequestResponse_Model
        )

        // The !! throws if the client or service is null, before anything is subscribed.
        var subscribeOn_ = observable_!!.c(rd.a_2.a)
        var observeOn_ = nd.a_2(subscribeOn_, gd.a_2.a())
        var res_callback = object :
            io.reactivex.observers.a_2<b0_2<CreateLink_RequestResponse_Model>>() {
            override fun onSuccess(createTrackingLinkResponse: b0_2<CreateLink_RequestResponse_Model>) {
                var okHttpResponse = createTrackingLinkResponse.a
                // Only 201..299 counts as success, and then the body is asserted non-null.
                // 400..500 reports the status code. Any other code calls neither listener method.
                when (okHttpResponse.x) {
                    in 201..299 -> {
                        onfinishTrackingLink.onSucessCreateTrackingLink(
                            createTrackingLinkResponse.b!!
                        )
                    }
                    in 400..500 -> {
                        onfinishTrackingLink.onErrorCreateTrackingLink(
                            "Error code: ${okHttpResponse.x}", okHttpResponse.x
                        )
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Transport failures report code 0, which keeps them apart from HTTP status
                // errors.
                onfinishTrackingLink.onErrorCreateTrackingLink(e.message!!, 0)
            }
        }
        observeOn_.a(res_callback)
        disposable.b(res_callback)
    }
}
