/*
 * Declares the trip-level requests: fetching a trip's stops, fetching active tracking links,
 * updating a trip's start and end locations and date, and saving a new stop order. Each void
 * method reports through its own listener interface nested here. All of them take a Context and an
 * RxJava CompositeDisposable.
 */
package com.dradevo.webservice_api_handler.network_models.get_allstops;

import android.content.Context;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.StopOrderRequest;
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel;
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model;
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_End_Location_Trip_Date;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public interface Get_AllStops_Interactor {
    public interface  OnFinish_GetAllStopListner{
        /**
         * Success receives a string id with the stops model. onStopNotFound carries a trip id and
         * the same model type, which gives callers a third outcome apart from success and error.
         */
        public void onSucess(String id, ActiveStop_Main_ResponseModel allStops_responseModel);
        public void onError(String errorMessageID, int responceCode);
        void onStopNotFound(String tripId, ActiveStop_Main_ResponseModel activeStop_main_responseModel);
    }

    public interface  OnFinish_GetActiveTrackingLinkListner{
        /**
         * Tracking links come back as a list of the model type used to create them.
         */
        public void onSucessGetAllTrackingLink(ArrayList<CreateLink_RequestResponse_Model> createLink_requestResponse_models);
        public void onErrorGetAllTrackingLink(String errorMessageID, int responceCode);
    }

    public void api_call_getAllStops(Context context, String triId,
                                     CompositeDisposable networkResponseData, OnFinish_GetAllStopListner onFinish_get_all_stopListner);
    public void api_call_getActiveTrackingLink(Context context,
                                               CompositeDisposable networkResponseData,
                                               OnFinish_GetActiveTrackingLinkListner onFinish_get_activeTrackingLinkListner);

    public void api_call_putTrip(Context context,
                                 String tripsId,
                                 Start_End_Location_Trip_Date start_End_location_trip_date,
                                 CompositeDisposable networkResponseData,
                                 OnFinish_PutTripListener onFinish_putTripListener);
    /**
     * Unlike the other calls, its OnStopReOrder listener has a single completion callback and no
     * error callback, so this interface gives a failed reorder no separate path.
     */
    public void saveStopOrder(Context context, String tripsId, StopOrderRequest stopOrderRequest, CompositeDisposable networkResponseData, OnStopReOrder onStopReOrder);
    public interface OnFinish_PutTripListener{
        public void onSucessPutTrip();
        public void onErrorPutTrip(String errorMessageID, int responceCode);
    }

    public interface OnStopReOrder{
        public void stopReorderCompleted();
    }
}
