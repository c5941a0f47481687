/*
 * Loads a trip date's stops and its LocationTrips row from the local database off the main thread,
 * then builds an ActiveStop_Main_ResponseModel on the main thread. doInBackground fills both the
 * returned stop list and the locationTrip field. onPostExecute runs after it and reads both,
 * copies trip addresses, coordinates and polyline when a row was found, then calls onSucess.
 */
package com.dradevo.persistance_storage

import android.content.Context
import android.os.AsyncTask

import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl

/**
 * Implementation of Get All Stop Details from local database at offline mode
 */

class GetAllStopsFrom_DBAtOffline(private val tripDate: String, private val filter: String, private val context: Context, private val onfinishGetAllStopListner: Get_AllStops_Interactor.OnFinish_GetAllStopListner) : AsyncTask<Void, Void, ArrayList<AddStop_ResponseModel>>() {
    /**
     * Written on the background thread in doInBackground and read afterwards in onPostExecute;
     * stays null when no row matches tripDate or the database instance is null.
     */
    var locationTrip:LocationTrips? = null
    override fun doInBackground(vararg params: Void?): ArrayList<AddStop_ResponseModel>? {

        // filter is passed through unchanged to the interactor, which chooses active or completed
        // stops.
        val activeOrCompleteStops = Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(context, filter, tripDate)
        locationTrip = Dradevo_Database.getInstance(context)?.locationTrip()?.selectBy_TripDate(tripDate)
        return activeOrCompleteStops

    }

    /**
     * Success is reported even when result is null, so listeners get a model whose stop array may
     * be null.
     */
    override fun onPostExecute(result: ArrayList<AddStop_ResponseModel>?) {
        super.onPostExecute(result)
        val activeStopResponseModel=ActiveStop_Main_ResponseModel()
        activeStopResponseModel.arrrayOfAddStopResponseModel=result
        // Start/end details and polyline are attached only when a LocationTrips row was found for
        // this date.
        locationTrip?.let {
            setLocationTripsDetail(activeStopResponseModel)
        }
        onfinishGetAllStopListner.onSucess(tripDate, activeStopResponseModel)
    }

    private fun setLocationTripsDetail(activeStopResponseModel: ActiveStop_Main_ResponseModel) {
        locationTrip?.let {
            activeStopResponseModel.setStartAddress(it.startAddress)
            activeStopResponseModel.setStartLocation(it.startLatitude, it.startLongitude)
            activeStopResponseModel.setEndAddress(it.endAddress)
            activeStopResponseModel.setEndLocation(it.endLatitude, it.endLongitude)
            activeStopResponseModel.setPolyline(it.polyline)
        }
    }


}
