package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dradevo.appauthhandler.AppAuthHandler;
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback;
import com.dradevo.bg_services.BackgroundService;
import com.dradevo.common.StopStatus;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.sync_adapter.database.Dradevo_Database;
import com.dradevo.sync_adapter.tables.LocationTrips;
import com.dradevo.sync_adapter.tables.Stops;
import com.dradevo.utility.Internet_ConnectivityReceiver;
import com.dradevo.utility.Time_Utils;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor;
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl;
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status;
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor;
import com.rainbowprogressbar.RainbowProgressBar;

import apicalls.RequestTracker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mapsdk.MapEvents;

import mapsdk.MapReadyCallback;

class MapsFragment : SupportMapFragment(), MapReadyCallback,
    MapEvents.Listener,
    View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute,
    MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    private var waitForIotHubMessage: CountDownTimer? = null

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    /**
     * These fields are static, so their values outlive any single fragment instance and are shared
     * by all of them.
     */
    companion object {
        @JvmStatic
        var locationTrips: LocationTrips? = null
        @JvmStatic
        lateinit var mapView: View

        var currentDate = ""

        var hasActiveShareLinks: Boolean = false

        @JvmStatic
        var hasStopsForTodayOrActiveShareLinks: Boolean = false

        @JvmStatic
        var hasGeneralActiveLink: Boolean = false
        @JvmStatic
        var polylineStr = ""
        @JvmStatic
        var hasUserInMapView = 1
        @JvmStatic
        var rainbow_progressbarMapView: RainbowProgressBar? = null
        @JvmStatic
        var arrayOfStaticLoctionLatitude: ArrayList<LatLng> = arrayListOf()

        @JvmStatic
        var actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel> = arrayListOf()
        @JvmStatic
        var actievStopsDataList: ArrayList<AddStop_ResponseModel> = arrayListOf()
        @JvmStatic
        var tripDate :String = ""
        @JvmStatic
        var currentDayStopCount: Int = 0
    }


    private fun performWaitForIotHubMessage() {

        /**
         * Cancel any running countdown before starting a new one.
         */
        waitForIotHubMessage?.cancel()

        /**
         * Refresh the active stops once the countdown finishes.
         */
        waitForIotHubMessage = object : CountDownTimer(20000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {

                call_to_getActiveStops_API()

            }
        }
        waitForIotHubMessage?.start()

    }



    private fun stopStatusChange(
        currentSelectedStop: AddStop_ResponseModel,
        curentnewStatus: String
    ) {

        val requestBody = RequestBody_Change_Status()
        // Throws if the stop has no status, before any request is built.
        requestBody.oldStatus = currentSelectedStop.status!!
        requestBody.newStatus = curentnewStatus
        requestBody.actionDate = BackgroundService.getCurrentTime()

        // If there is no current location fix, 0.0, 0.0 is sent.
        requestBody.setLocation( BackgroundService.mCurrentLocation?.latitude?:0.0,  BackgroundService.mCurrentLocation?.longitude?:0.0)

        // If the stop has no id, no status change is sent at all.
        currentSelectedStop.stopId?.toInt()?.let { stopId ->

            if (Internet_ConnectivityReceiver.isConnected()) {
                // When online, the token is refreshed first and the request is sent from the
                // callback. Offline, it is sent straight away with no refresh.
                AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        val interactor = Change_Status_Interactor_Impl()
                        interactor.api_to_change_status(
                            requireContext(), stopId,
                            null,
                            requestBody, RequestTracker(), this@MapsFragment
                        )
                    }
                })
            }else{
                val interactor = Change_Status_Interactor_Impl()
                interactor.api_to_change_status(
                    requireContext(), stopId,
                    null,
                    requestBody, RequestTracker(), this
                )
            }
        }


    }


    /**
     * Parses a date string with the given format; null when the string is null.
     */

    private fun parseDate(date: String?, currentDateFormat: String): Date? {
        // parse throws ParseException when the string does not match the format. Parsing uses the
        // default locale.
        if (date != null) return SimpleDateFormat(currentDateFormat, Locale.getDefault()).parse(date)
        return null
    }


    /**
     * Shows the stop's ETA and due time and wires the buttons of the stop view.
     *
     * @param view: the stop's layout
     * @param newStatus: status sent when the status button is tapped
     * @param latestStop: the stop to show
     */
    private fun observeStopData(view: View, newStatus: String, latestStop: Stops) {

        val mainViewText: View = view.findViewById(R.id.mainViewText)
        val phoneBtn: View = view.findViewById(R.id.Trip_Details_Title_IncludeLayoutOfStopActiveList)
        val details_title: View? =
            view.findViewById(R.id.Trip_Details_Value_IncludeLayoutOfStopActiveList)
        val navigateBtn: View? = view.findViewById(R.id.navigateBtn)
        val changeStatusBtn: View? = view.findViewById(R.id.changeStatusBtn)
        val tripEndNavigateBtn: View? = view.findViewById(R.id.tripEndNavigateBtn)
        val endTripBtn: View? = view.findViewById(R.id.endTripBtn)

        showEta(view.findViewById(R.id.tv_price_eta_value), latestStop)
        showDueTime(view.findViewById(R.id.tv_dueTime_listItem), latestStop)

        phoneBtn.setOnClickListener {
            startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:" + latestStop.user_phoneno)))
        }
        details_title?.setOnClickListener {
            val intent = Intent(requireContext(), RouteDetail_Activity::class.java)
            intent.putExtra("Stop_data", getStopResponseModel(latestStop))
            requireActivity().startActivityForResult(intent,112)
        }
        mainViewText.setOnClickListener {
            val intent = Intent(requireContext(), RouteDetail_Activity::class.java)
            intent.putExtra("Stop_data", getStopResponseModel(latestStop))
            requireActivity().startActivityForResult(intent,112)
        }
        navigateBtn?.setOnClickListener {
            navigateToMapScreen(latestStop)
        }
        changeStatusBtn?.setOnClickListener {
            val currentSelectedStop = getStopResponseModel(latestStop)
            if (newStatus == "Complete") {
                val context = requireContext()
                val podsDao = Dradevo_Database.getInstance(context)?.proofOfDelivery()
                // The proof-of-delivery menu count depends on the stop type. If there is no
                // database or no count, the status is changed directly.
                val podCount = when (currentSelectedStop.type) {
                    "Pick Up" -> podsDao?.visiblePodMenuCountForPickupStop()
                    "Drop" -> podsDao?.visiblePodMenuCountForDropStop()
                    else -> podsDao?.visiblePodMenuCount()
                }

                podCount?.let {
                    // Visible POD items send the user to NotesActivity first. The status change
                    // then waits for that screen's result under request code 113.
                    if (it > 0){
                        val intent = Intent(requireContext(), NotesActivity::class.java)
                        intent.putExtra("stopModel",currentSelectedStop )
                        intent.putExtra("newStatus",newStatus )
                        intent.putExtra("isPod",true )
                        // This is started from the fragment, so result 113 comes back here. The
                        // detail screen's 112 is started from the activity instead.
                        startActivityForResult(intent, 113)
                    }else {
                        callChangeStatus_API( currentSelectedStop, newStatus)
                    }
                } ?: callChangeStatus_API( currentSelectedStop, newStatus)
            } else {
                callChangeStatus_API( currentSelectedStop, newStatus)
            }
        }

        // stopCount is read once, when this view is bound. The end-trip button uses that value,
        // not the count at the time of the tap.
        currentDayStopCount.let { stopCount ->
            // Navigates to the end point of the trip
            tripEndNavigateBtn?.setOnClickListener {
                val stops = Stops()
                // With no trip loaded, navigation is given 0.0, 0.0 as the end point.
                stops.latitude = locationTrips?.endLatitude ?: 0.0
                stops.longitude = locationTrips?.endLongitude ?: 0.0
                navigateToMapScreen(stops)
            }
            endTripBtn?.setOnClickListener {
                // If stops remain, the trip status goes through the API. Otherwise the trip is
                // completed directly.
                if (stopCount > 0) {
                    callChangeTripStatusAPI()
                } else {
                    completeTrip()
                }
            }
        }
    }

    private fun showDueTime(tv_dueTime_listItem: AppCompatTextView, latestStop: Stops) {

        // Precedence is the time window, then the appointment time, then "Any Time". Preset
        // windows map to labels, e.g. 09:00–12:00 shows " Due: Morning".
        latestStop.timeWindowStart?.let { start ->
            when {
                start == "09:00" && latestStop.timeWindowEnd == "12:00" ->{
                    tv_dueTime_listItem.text = " Due: Morning"
                }
                start == "12:00" && latestStop.timeWindowEnd == "17:00" ->{
                    tv_dueTime_listItem.text = " Due: Afternoon"
                }
                start == "17:00" && latestStop.timeWindowEnd == "19:00" ->{
                    tv_dueTime_listItem.text = " Due: Evening"
                }
                start == "00:00" && latestStop.timeWindowEnd == "23:59" ->{
                    tv_dueTime_listItem.text = " Due: Any Time"
                }
                // A start time with no end time is shown as "custom".
                latestStop.timeWindowEnd == null ->{
                    tv_dueTime_listItem.text = "custom"
                }
                else -> {
                    // Other windows are reformatted from 24-hour to 12-hour time, e.g. 13:30–15:00
                    // becomes "Due: 1:30 PM - 3:00 PM".
                    tv_dueTime_listItem.text = "Due: ${Time_Utils.addStop_Time_ToDisplayFromServer(start, "HH:mm", "h:mm a")?.uppercase()} - ${Time_Utils.addStop_Time_ToDisplayFromServer(latestStop.timeWindowEnd!!, "HH:mm", "h:mm a")?.uppercase()}"
                }
            }
        }?: latestStop.appointmentTime?.let {
            tv_dueTime_listItem.text = " Due: ${Time_Utils.addStop_Time_ToDisplayFromServer(it)}"
        }?: let {
            tv_dueTime_listItem.text = " Due: Any Time"
        }

    }


    private fun showEta(tv_price_eta_value: AppCompatTextView, latestStop: Stops) {
        with(latestStop) {
            // Completed, arrived and failed stops show the arrival time instead of an ETA. The
            // status check ignores case.
            if (status.equals(StopStatus.COMPLETE.status, ignoreCase = true) ||
                status.equals(StopStatus.ARRIVED.status, ignoreCase = true) ||
                status.equals(StopStatus.FAILED.status, ignoreCase = true)
            ) {
                tv_price_eta_value. visibility = View. VISIBLE
                try {
                    // If the arrival date is empty or cannot be read, a dash is shown instead.
                    val completedTimeS: String = (if (arrivalDate.orEmpty().isNotEmpty())
                        Time_Utils.returnOnlyTime_toUI_toShow(
                            arrivalDate.orEmpty(),
                            false
                        )
                    else
                        "") ?: ""
                    if (completedTimeS.isNotEmpty()) {
                        // append adds to whatever text the view already holds rather than
                        // replacing it.
                        tv_price_eta_value. append( " Arrival:   " + Time_Utils.addStop_Time_ToDisplayFromServer(completedTimeS))
                    } else
                        tv_price_eta_value.  append( " Arrival:                  -")

                } catch (e: Exception) {
                    e.printStackTrace()
                    tv_price_eta_value. append(" Arrival:                  -")
                }
            }  else {
                // An on-hold stop shows neither an ETA nor an arrival time, and its visibility is
                // left unchanged.
                if (latestStop.status != StopStatus.ONHOLD.status) {
                    tv_price_eta_value.visibility = View.VISIBLE
                    try {
                        // A missing ETA throws here and is caught below, showing "ETA:-". "hh"
                        // keeps the leading zero, e.g. 14:05 becomes "02:05 PM".
                        tv_price_eta_value.append(" ETA: " + Time_Utils.addStop_Time_ToDisplayFromServer(
                            latestStop.eta!!, "HH:mm", "hh:mm a")?.uppercase())

                    } catch (e: Exception) {
                        e.printStackTrace()
                        tv_price_eta_value.append(" ETA:-")
                    }

                }
            }
        }
    }
}
