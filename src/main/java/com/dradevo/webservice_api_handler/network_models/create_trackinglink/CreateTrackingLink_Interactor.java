/*
 * Declares one asynchronous request that creates a tracking link from a
 * CreateLink_RequestResponse_Model. Its void method reports through
 * OnFinish_CreateTrackingLinkListner, whose success callback hands back a model of the same type
 * and whose error callback gives a message and a response code.
 */
package com.dradevo.webservice_api_handler.network_models.create_trackinglink;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public interface CreateTrackingLink_Interactor {
    public interface OnFinish_CreateTrackingLinkListner {
        public void onSucessCreateTrackingLink(CreateLink_RequestResponse_Model createLink_requestResponse_model);
        public void onErrorCreateTrackingLink(String errorMessage, int responceCode);
    }
    public void api_call_CreateTrackingLink(Context context, CompositeDisposable callbackargument, OnFinish_CreateTrackingLinkListner onFinish_createTrackingLinkListner, CreateLink_RequestResponse_Model createLink_requestResponse_model);
}
