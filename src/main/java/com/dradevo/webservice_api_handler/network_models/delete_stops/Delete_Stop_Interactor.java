/*
 * Declares two requests that act on one stop, deleting it or discarding its shipment, and both
 * report through the same listener type.
 */
package com.dradevo.webservice_api_handler.network_models.delete_stops;

import android.content.Context;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;

public interface Delete_Stop_Interactor {
    public interface OnFinish_Delete_StopListner {
        /**
         * Success hands back the stop id, the view holder passed as parent and an isLastInSequence
         * flag, so the result can be tied to the row that started the request.
         */
        public void onSucess(Integer stopId, SwipeRecyclerViewAdapter.SimpleViewHolder simpleViewHolder, boolean isLastInSequence);
        public void onError(String errorMessageID, int responceCode);
    }

    public void delete_Stops(Context context, boolean removeForEntireTeam,
                             int stopId,
                             int primaryKeyOfPercentageTable,
                             SwipeRecyclerViewAdapter.SimpleViewHolder parent,
                             CompositeDisposable networkResponseData,
                             OnFinish_Delete_StopListner onFinish_delete_stopListner);

    /**
     * Takes the same arguments as delete_Stops, except that the boolean is named
     * discardStopShipmentBody rather than removeForEntireTeam.
     */
    public void discardStopShipment(Context context,
                                    boolean discardStopShipmentBody,
                                    int stopId,
                                    int primaryKeyOfPercentageTable,
                                    SwipeRecyclerViewAdapter.SimpleViewHolder parent,
                                    CompositeDisposable networkResponseData,
                                    OnFinish_Delete_StopListner onFinish_delete_stopListner);

}
