/*
 * Declares the contract for requests that change the status of a stop or of a trip. Each call
 * returns void, so its outcome reaches the caller through the listener argument, and each listener
 * type has one success and one error callback. Callers also supply a Context and an RxJava
 * CompositeDisposable, a container whose held subscriptions can be disposed together.
 */
package com.dradevo.webservice_api_handler.network_models.change_status;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public interface Change_Status_Interactor {
    /**
     * Error callbacks carry a message identifier string and a numeric response code, while success
     * callbacks carry no data.
     */
    public interface OnFinish_Change_Status_StopListner {
        public void onError_Change_Status(String errorMessageID, int responceCode);

        public void onSucess_Change_Status();
    }

    public interface OnFinish_Change_Trip_Status_Listener {
        public void onError_Change_Trip_Status(String errorMessageID, int responceCode);

        public void onSucess_Change_Trip_Status();
    }


    /**
     * Unlike api_to_change_status, this takes no customer id and adds a flag for whether a custom
     * message is sent.
     */
    public void api_to_change_status_app_widget(Context context,
                                                int stopId,
                                                RequestBody_Change_Status requestBody_change_status,
                                                CompositeDisposable networkResponseData,
                                                OnFinish_Change_Status_StopListner onFinish_change_stop_status, boolean isSentCustomMessage);

    public void api_to_change_status(Context context,
                                     int stopId,
                                     Integer customerId,
                                     RequestBody_Change_Status requestBody_change_status,
                                     CompositeDisposable networkResponseData,
                                     OnFinish_Change_Status_StopListner onFinish_change_stop_status);

    public void api_to_change_status_trips(Context context,
                                           int tripsId,
                                           Trip_Change_Status trip_change_status,
                                           CompositeDisposable callEnqueueCallback,
                                           OnFinish_Change_Trip_Status_Listener onFinishChangeTripStatusListener);
}
