/*
 * Declares requests that delete tracking links. One deletes a single link described by a
 * CreateLink_RequestResponse_Model, and the other takes no link argument.
 */
package com.dradevo.webservice_api_handler.network_models.delete_trackinglink;

import android.content.Context;

import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model;

import io.reactivex.disposables.CompositeDisposable;

public interface DeleteTrackingLink_Interactor {
    public interface OnFinish_DeleteTrackingLinkListner {
        /**
         * Success returns a model of the type used for creating links, which is also the type the
         * single-link delete takes as input.
         */
        public void onSucessDeleteTrackingLink(CreateLink_RequestResponse_Model deleteLink_requestResponse_model);
        public void onErrorDeleteTrackingLink(String errorMessage, int responceCode);
    }
    public void api_call_DeleteTrackingLink(Context context, CompositeDisposable callbackargument, OnFinish_DeleteTrackingLinkListner onFinish_deleteTrackingLinkListner, CreateLink_RequestResponse_Model deleteLink_requestResponse_model);
    /**
     * Shares its listener type with the single-link call, so one callback implementation can serve
     * both.
     */
    public void api_call_DeleteTrackingLinks(Context context, CompositeDisposable callbackargument, OnFinish_DeleteTrackingLinkListner onFinish_deleteTrackingLinkListner);

}
