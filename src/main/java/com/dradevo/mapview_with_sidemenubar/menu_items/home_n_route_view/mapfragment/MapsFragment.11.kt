package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.CountDownTimer
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dradevo.MyApplication
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.rainbowprogressbar.RainbowProgressBar
import org.json.JSONObject
import java.util.ArrayList

class MapsFragment : SupportMapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        View.OnClickListener, Get_AllStops_Interactor.OnFinish_GetAllStopListner,
        DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner, Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    private var isMarkerFromSetting: Boolean = false
    private var waitForIotHubMessage: CountDownTimer? = null

    /**
     * These are shared by every fragment instance and by the receivers below.
     */
    companion object {
        var rainbow_progressbarMapView: RainbowProgressBar? = null
        var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null

        lateinit var tripDate: String
    }

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    inner class UpdateStartTime_ByTripDate : AsyncTask<Void, Void, LocationTrips?> {


        val startingTime: String
        val tDate: String

        constructor(startingTime: String, tDate: String) : super() {
            this.startingTime = startingTime
            this.tDate = tDate
        }

        override fun doInBackground(vararg params: Void?): LocationTrips? {
            val mDatabase = Dradevo_Database.getInstance(context!!)
            val locationTripsDao = mDatabase?.locationTrip()
            // The row is read back after the update, so the map gets the stored start time.
            locationTripsDao?.updateStartTime_ByTripDate(startingTime, tDate)
            return locationTripsDao?.selectBy_TripDate(tDate)
        }

        override fun onPostExecute(result: LocationTrips?) {
            super.onPostExecute(result)

            setLocationTrips(result)

        }


    }

    inner class GetLocationTripDataByTripDate : AsyncTask<Void, Void, LocationTrips?> {


        val tDate: String

        constructor(tripDate: String) : super() {
            this.tDate = tripDate
        }


        override fun doInBackground(vararg params: Void?): LocationTrips? {
            var trips: LocationTrips? = null
            try {
                val mDatabase = Dradevo_Database.getInstance(context!!)
                val locationTripsDao = mDatabase?.locationTrip()
                trips = locationTripsDao?.selectBy_TripDate(tDate)
            } catch (exp: Exception) {
            }
            return trips
        }

        override fun onPostExecute(result: LocationTrips?) {
            super.onPostExecute(result)

            setLocationTrips(result)

        }


    }

    inner class GetAllStopsFrom_DBAtOffline :
        AsyncTask<Void, Void, ArrayList<AddStop_ResponseModel>?> {
        var isFromTrip: Boolean = false
        private var isCallActiveStopApi: Boolean
        private var tripDate: String
        var locationTrip: LocationTrips? = null

        constructor(tDate: String, callActiveStopAPI: Boolean) : super() {
            this.tripDate = tDate
            this.isCallActiveStopApi = callActiveStopAPI
        }

        override fun doInBackground(vararg params: Void?): ArrayList<AddStop_ResponseModel>? {
            try {


                // A missing tag gives the string "null", not a null value. If the fragment is
                // detached, requireActivity throws, and the task returns null.
                val size =
                    (requireActivity() as SideMenuBar_MapView?)?.getActiveStopCount()?.tag.toString()

                val application = MyApplication.getInstance()
                if (application != null) {

                    val activeOrCompleteStops =
                        Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(application, size, tripDate)


                    val mDatabase = Dradevo_Database.getInstance(application)
                    val locationTripsDao = mDatabase?.locationTrip()
                    locationTrip = locationTripsDao?.selectBy_TripDate(tripDate)



                    return activeOrCompleteStops
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

            return null
        }

        private fun setLocationTripsDetail(model: ActiveStop_Main_ResponseModel) {
            model.setStartAddress(locationTrip?.getStartAddress())
            model.setStartLocation(
                locationTrip?.getStartLatitude(),
                locationTrip?.getStartLongitude()
            )
            model.setEndAddress(locationTrip?.getEndAddress())
            model.setEndLocation(
                locationTrip?.getEndLatitude(),
                locationTrip?.getEndLongitude()
            )
            model.setPolyline(locationTrip?.getPolyline())
        }


        override fun onPostExecute(allStops: ArrayList<AddStop_ResponseModel>?) {
            super.onPostExecute(allStops)


            try {
                // Empty or failed results clear the markers only when no API call follows.
                // Otherwise the current markers stay until the API responds.
                if (allStops != null && allStops.isNotEmpty()) {

                    val model = ActiveStop_Main_ResponseModel()
                    model.setArrrayOfAddStopResponseModel(allStops)

                    if (locationTrip != null) {
                        // Copy start and end location of the stored trip into the model
                        setLocationTripsDetail(model)
                    }
                    // The polyline is passed on even when no stored trip was found.
                    setPolylineStr(model.getPolyline())
                    putAll_MarkerOnMap(model.getArrrayOfAddStopResponseModel())

                } else if (!isCallActiveStopApi) {
                    putAll_MarkerOnMap(ArrayList<AddStop_ResponseModel>())
                }


                if (isCallActiveStopApi) {
                    call_to_getActiveStops_API()
                }

                // The caller sets isFromTrip after construction, and it must be set before
                // execute.
                if(isFromTrip)
                {
                    observeStopData()
                }


            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }


    inner class GetUserSettingInfoFromDB : AsyncTask<Void, Void, UserSettingModel?>() {

        override fun doInBackground(vararg params: Void?): UserSettingModel? {

            try {
                var getUserStoredData: UserSettingModel? =
                    null
                var columnId: Long = -1
                val userSettings_db = Dradevo_Database.getInstance(activity!!)
                val go_Task: UserSettings_Dao? = userSettings_db?.userSetting()
                // Settings are read only when a row exists. With no row the result is null and
                // onPostExecute changes nothing.
                if (go_Task!!.count() != 0L) {
                    val userSettings_db = Dradevo_Database.getInstance(activity!!)
                    val user_setting: UserSettings_Dao? = userSettings_db?.userSetting()
                    columnId = user_setting?.getColumnIdOfUserSetting()!!
                    val gettingStoredData =
                        Get_UserSetting_From_PersistanceStorage(
                            activity!!
                        )
                    getUserStoredData = gettingStoredData.getUserSettingsInfoFromDB(
                        columnId
                    )
                }
                return getUserStoredData

            } catch (exp: Exception) {
                exp.printStackTrace()
            }

            return null

        }

        override fun onPostExecute(result: UserSettingModel?) {
            super.onPostExecute(result)
            if (result != null) {
                var locationTrip = LocationTrips()
                locationTrip!!.setTripDate(tripDate)
                locationTrip!!.setStartAddress(result.getStartAddress())
                locationTrip!!.setStartLatitude(result.getStartLatitude())
                locationTrip!!.setStartLongitude(result.getStartLongitude())
                locationTrip!!.setEndAddress(result.getEndAddress())

                // A zero end coordinate counts as unset and leaves the trip's default value in
                // place.
                result.getEndLatitude()?.toDouble()?.let {
                    if (it != 0.0)
                        locationTrip!!.setEndLatitude(it)
                }

                result.getEndLongitude()?.toDouble()?.let {
                    if (it != 0.0)
                        locationTrip!!.setEndLongitude(it)
                }

                locationTrip!!.setDefaultLocation(result.getIsDefaultLocation())
                locationTrip!!.setStartLocationName(result.getStartLocationName())
                locationTrip!!.setEndLocationName(result.getEndLocationName())
                locationTrip!!.setStartTime(result.getStartingTime())
                setLocationTrips(locationTrip)

                // Records that the current trip came from user settings, not from a stored trip
                // row.
                isMarkerFromSetting = true

                addLatLongBound_N_DrawPolyline(false)

            }
        }
    }

    inner class IotHubMsgReceiver : BroadcastReceiver() {
        /**
         * Calls on this receiver run one at a time, so rebuilds of the shared stop list don't
         * overlap.
         */
        @Synchronized
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any hub message, even one that later fails to parse, hides the shared progress bar
            // first.
            rainbow_progressbarMapView?.visibility = android.view.View.INVISIBLE
            val content = intent?.getStringExtra("MSG_CONTENT_FROM_IOT_HUB")
            try {
                // Malformed content or a missing "type" throws a JSONException. The catch below
                // handles it, and the map is not redrawn.
                val jObj = JSONObject(content)
                val type = jObj.getString("type")
                when (type) {
                    "SHIPMENT-DELETED" -> {
                        deleteShipment(jObj)
                        return
                    }
                    "SHIPMENT-STATUS-CHANGE" -> {
                        updateShipmentStatus(jObj)
                        return
                    }
                    "USER-LOCATION" -> {
                        addLatLongBound_N_DrawPolyline(false)
                        return
                    }
                    "BULK-UPDATE" -> {
                        val tripDateStr = jObj.getJSONObject("data").getJSONArray("tripDates").toString()
                        val jsonElement = JsonParser.parseString(tripDateStr)
                        val datesList = Gson().fromJson(jsonElement, Array<String>::class.java)
                        // Only a bulk update that names the trip date shown here triggers a fetch.
                        // Others are ignored.
                        if (datesList.contains(tripDate)) call_to_getActiveStops_API()
                        return
                    }
                    "STOP-DELETED" -> {
                        deleteStop(jObj)
                        return
                    }
                    "STOP-STATUS-CHANGE" -> {
                        updateStopStatus(jObj)
                        return
                    }
                }
                // These message types carry more than order and ETA, so the stops are fetched
                // again. The pending wait timer is cancelled, since the expected message has
                // arrived.
                if (type == "SHIPMENT-DETAIL" || type == "TRIP-STATUS-CHANGE" || type == "ROUTE-RESULT" || type == "STOP-DETAIL") {
                    call_to_getActiveStops_API(content)
                    if (waitForIotHubMessage != null) {
                        waitForIotHubMessage!!.cancel()
                    }
                    return
                }
                // Rebuilds the shared stop list in the order the message gives. Matched stops take
                // the message's stopOrder and ETA. Stops the message leaves out go at the end,
                // numbered after it. For example, with 3 stored stops and a message naming 2, the
                // third one gets order 3.
                val list = ArrayList<AddStop_ResponseModel>()
                actievStopsDataList?.forEach {
                    list.add(it)
                }

                // The list is cleared before re-adding, so a failure while parsing the stops
                // leaves it holding only the stops matched so far.
                actievStopsDataList?.clear()
                if (list.size > 0) {
                    var childObject = JSONObject(content)
                    val data = childObject.getJSONObject("data")
                    val stops = data.getJSONArray("stops")
                    for (i in 0 until stops.length()) {
                        val stopObject = stops.get(i) as JSONObject
                        run lb@{
                            list.forEach {
                                if (it.getStopId() == Integer.parseInt(stopObject.getString("stopId"))) {
                                    it.setStopOrder(stopObject.getInt("stopOrder"))
                                    it.setETA(stopObject.getString("stopEta"))
                                    actievStopsDataList?.add(it)
                                    // Returning right after the remove means this forEach never
                                    // steps on over the list it just changed.
                                    list.remove(it)
                                    return@lb
                                }
                            }
                        }
                    }
                    if (list.size > 0) {
                        // The counter starts at the count of matched stops and is pre-incremented,
                        // so numbering goes on from the last matched position.
                        var orderCounter = actievStopsDataList?.size!!
                        list.forEach {
                            it.setStopOrder(++orderCounter)
                            actievStopsDataList?.add(it)
                        }
                    }
                }
                // If the fragment is detached, activity is null and the redraw is skipped.
                activity?.runOnUiThread {
                    addLatLongBound_N_DrawPolyline(false)
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }

    inner class TeamMemberInviteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null action compares as not equal, so nothing is fetched.
            if(intent?.action.equals("teamMemberInvite")) {
                call_to_getActiveStops_API()
            }
        }
    }
}
