/*
 * Declares how a stop is added or edited: each call takes a Context, a CompositeDisposable for the
 * request's subscription, a listener for the outcome, and the stop model. A successful add hands
 * back the created AddStop_ResponseModel, while a successful edit carries nothing, matching
 * editStop's Response<Void>.
 */
package com.dradevo.webservice_api_handler.network_models.add_stop;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public interface Add_Stop_Interacter {
    void api_call_Addstop(Context context, CompositeDisposable iNetworkController, OnFinish_AddStopListner onFinish_AddStopListner, AddStop_ResponseModel addstop_responsemodel);
    void api_call_EditStop(Context context, CompositeDisposable iNetworkController, OnFinish_EditStopListner onFinish_EditStopListner, int stopId, AddStop_ResponseModel addstop_responsemodel);
    interface OnFinish_AddStopListner {
        void onSucess(AddStop_ResponseModel addstop_responsemodel);
        void onError(String errorMessage,int response_code);
    }

    interface OnFinish_EditStopListner {
        void onSucessEditStop();
        void onErrorEditStop(String errorMessage,int response_code);
    }
}
