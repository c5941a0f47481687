package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.eventbus.ActiveStopEvent
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.eventbus.ShowTeamMemberButtononMapScreen
import com.dradevo.eventbus.ShowTeamMembersMarkerOnMap
import com.dradevo.login_screen.AppAuth_Login_Activity.Companion.user_status
import com.dradevo.login_screen.AppAuth_Login_Activity.Companion.user_team_role
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.utility.App_Utility
import com.dradevo.utility.App_Utility.Companion.selected_menu_item
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.rainbowprogressbar.RainbowProgressBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import java.util.List

/**
 * Implements the map, stop-list, route, share-link and status-change callbacks, so every result
 * from those interactors lands in this one fragment.
 */
class MapsFragment : SupportMapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener, Get_AllStops_Interactor.OnFinish_GetAllStopListner, DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink, Change_Status_Interactor.OnFinish_Change_Status_StopListner, Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener
{
    // Companion fields are shared by every instance and outlive the fragment, so their values
    // carry over when the fragment is recreated.
    companion object {
        private var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null
        private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
        /**
         * 0 until first shown, 1 while resumed, 2 after a pause.
         */
        private var hasUserInMapView: Int = 0
        private var mapView: View? = null
        private var rainbow_progressbarMapView: RainbowProgressBar? = null
    }

    private val TRIP_COMPLETE_NOTE: Int
    private val TRIP_START_NOTE: Int

    private var myActivity: Activity? = null
    private var mMap: GoogleMap? = null
    private var mapZoomToTeamMembers: Boolean = false

    var statrLocationMarker: Marker? = null
    var progressBar: ProgressDialog? = null
    private var addStopBtn_MapFrag: RelativeLayout? = null
    private var shareCountMapView: TextView? = null
    private var teamMemberBtnMapView: ImageView? = null
    private var bottomSheet: ConstraintLayout? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var noStopLayout: ConstraintLayout? = null
    private var stopDetailLayout: ConstraintLayout? = null
    private var remainingStopLayout: ConstraintLayout? = null
    private var selectAllStopLiveData: LiveData<List<Stops>>? = null
    private var observer: Observer<List<Stops>>? = null
    var randomCarList = ArrayList<Int>()
    private var curentnewStatus: String? = null
    private var currentSelectedStop: AddStop_ResponseModel? = null

    private var iot_hub_msg_receiver: IotHubMsgReceiver? = null
    private var intentFilter: IntentFilter? = null
    var teamMemberInviteReceiver : TeamMemberInviteReceiver? = null

    private var isMarkerFromSetting: Boolean = false
    private var hasIntentDataOnActivityResult: Boolean = false

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    // Any "teamMemberInvite" broadcast refetches the active stops. The action string must match
    // the filter registered in onCreateView.
    inner class TeamMemberInviteReceiver:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == "teamMemberInvite") {
                call_to_getActiveStops_API()
            }
        }
    }

    @Subscribe
    @Throws(ParseException::class)
    fun onActiveStopsEvent(event: ActiveStopEvent) {
        // A trip date of today or later counts as "Active". An earlier date counts as "Complete".
        var isMapOrOverviewScrЕЕn: Boolean
        try {
            // Exceptions are swallowed so the filter event below is still posted even if the
            // lookup cannot start.
            GetLocationTripDataByTripDate(tripDate).execute()
        }catch (e: Exception){

        }

        // Both sides are parsed with the same day-only pattern, so the time of day never affects
        // the comparison.
        val getCurrentDate = parseDate(tripDate, "yyyy-MM-dd")
        val parsePresentDate = parseDate(formatDate(Date(), "yyyy-MM-dd"), "yyyy-MM-dd")
        isMapOrOverviewScrЕЕn = when {
            parsePresentDate!!.before(getCurrentDate) -> {
                true
            }
            parsePresentDate == getCurrentDate -> {
                true
            }
            else -> {
                false
            }

        }

        EventBus.getDefault().post(FilterStopEvent(if (isMapOrOverviewScrЕЕn) {
                "Active"
                } else {
                    "Complete"
                }
        ))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // A stop was just added. Missing coordinates default to 0.0, and a missing trip date
            // fails on the !!.
            if (requestCode == 111) {
                hasIntentDataOnActivityResult = true
                val builder = LatLngBounds.Builder()
                val new_latLng: LatLng = LatLng(data?.getDoubleExtra("latitude", 0.0)!!, data?.getDoubleExtra("longitude", 0.0)!!)
                val addedStopTripDate: String = data?.getStringExtra("added_stop_trip_date")!!
                // A stop added for a different day is not drawn on the map for the shown day.
                if (!isSameDay(addedStopTripDate)){
                return
                }
                // The "Complete" tag on the activity's stop counter decides how the new marker is
                // drawn.
                addMarkerOnMap(new_latLng,
                    "-",
                    (activity as SideMenuBar_MapView).activeStopCount?.tag!! == "Complete")



                builder.include(new_latLng)

                setLocationBound_MoveCamera(builder)

                performWaitForIotHubMessage()
                observeStopData()
            } else if (requestCode == 113) {
                performWaitForIotHubMessage()


            } else if (requestCode == 201) {
                hasIntentDataOnActivityResult = true
                changeMarkerPosition()
            }else if (requestCode == 114){
                // Settings are reloaded only when the marker change came from the settings screen.
                if (isMarkerFromSetting){
                    GetUserSettingInfoFromDB().execute()
                }
                observeStopData()
            }else if(requestCode == TRIP_COMPLETE_NOTE){
                completeTrip()
            } else if(requestCode == TRIP_START_NOTE && currentSelectedStop != null && curentnewStatus != null){
                stopStatusChange(currentSelectedStop!!,curentnewStatus!!)
                currentSelectedStop = null
                curentnewStatus = null
            }


        }
    }

    override fun onAttach(contextCompat: Activity) {
        super.onAttach(contextCompat)
        this.myActivity = contextCompat
    }

    override fun onClick(view: View?) {
        val id = view!!.id

        if (id == R.id.teamMemberBtnMapView) {
            if (user_team_role.equals("Team Owner", true) || user_team_role.equals("Team Manager", true)
                    || user_team_role.equals("Office Staff", true)
            ) {
                val teamMemberListLayout = (activity as SideMenuBar_MapView?)?.teamMemberListLayout
                teamMemberListLayout?.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            // Saved values are restored before initCurrentDate and the trip-data lookup below,
            // because both read tripDate.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("tripDate"))
                    tripDate = savedInstanceState.getString("tripDate").toString()
                if (savedInstanceState.containsKey("userStatus"))
                    user_status = savedInstanceState.getString("userStatus")
                if (savedInstanceState.containsKey("selectedMenuItem"))
                    selected_menu_item = savedInstanceState.getInt("selectedMenuItem")
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        if (container != null) {
            mapViewInitialization(inflater, container)
        }


        initCurrentDate()

        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_mapView) as SupportMapFragment?
        mapFragment?.getMapAsync(this)


        bottomLinearLayout = mapView?.findViewById(R.id.linear_layout)
        noStopLayout = mapView?.findViewById(R.id.no_stop_layout)
        stopDetailLayout = mapView?.findViewById(R.id.stop_detail_layout)
        remainingStopLayout = mapView?.findViewById(R.id.remaining_stop_layout)

        bottomSheet = mapView?.findViewById(R.id.bottomSheet)

        // Stays null if the layout has no bottomSheet view. The callback is skipped in that case.
        bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }

        bottomSheetBehavior?.addBottomSheetCallback(OnCreateViewBottomSheetCallback())

        observeStopData()

        addStopBtn_MapFrag = mapView!!.findViewById<View>(R.id.addStopBtn_MapFrag) as RelativeLayout
        addStopBtn_MapFrag!!.setOnClickListener(this)

        shareCountMapView = mapView!!.findViewById<View>(R.id.shareCountMapView) as TextView
        shareCountMapView!!.setOnClickListener(this)

        teamMemberBtnMapView = mapView!!.findViewById<View>(R.id.teamMemberBtnMapView) as ImageView
        teamMemberBtnMapView!!.setOnClickListener(this)

        rainbow_progressbarMapView = mapView!!.findViewById<View>(R.id.rainbow_progressbarMapView) as RainbowProgressBar

        // Both receivers are registered here and unregistered in onDestroy. Keep the two in pairs.
        iot_hub_msg_receiver = IotHubMsgReceiver()
        intentFilter = IntentFilter()
        intentFilter?.addAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
        activity?.registerReceiver(iot_hub_msg_receiver, intentFilter)

        teamMemberInviteReceiver = TeamMemberInviteReceiver()
        var teamMemberInviteIntentFilter: IntentFilter = IntentFilter()
        teamMemberInviteIntentFilter.addAction("teamMemberInvite")
        activity?.registerReceiver(teamMemberInviteReceiver, teamMemberInviteIntentFilter)

        // If tripDate cannot be used yet, the trip date is set from the activity and the lookup
        // runs once more.
        try {
            GetLocationTripDataByTripDate(tripDate).execute()
        }catch (e: Exception){
            activity?.let {
                setTripDate(it)
                GetLocationTripDataByTripDate(tripDate).execute()
            }
        }
        val tempActivity = activity as SideMenuBar_MapView?
        if (tempActivity != null) {
            tempActivity.mapBtnTab_Layout!!.isClickable = false
            tempActivity.listBtnTab_Layout!!.isClickable = false
            tempActivity.mapBtnTab_Layout!!.isEnabled = false
            tempActivity.listBtnTab_Layout!!.isEnabled = false
        }
        return mapView as View
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(iot_hub_msg_receiver)
        activity?.unregisterReceiver(teamMemberInviteReceiver)
        // Removing the observer stops stop-data updates after the fragment is gone.
        observer?.let { selectAllStopLiveData?.removeObserver(it) }
    }
    override fun onError(errorMsg: String, errorCode: Int) {
        // On failure the stop list is emptied and the map redrawn, so stops from an earlier load
        // are not left showing.
        disposeDisposable()
        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        actievStopsDataList?.clear()
        addLatLongBound_N_DrawPolyline(false)
        if (activity != null)
        App_Utility.refreshWidget(activity)

    }

    override fun onError_Change_Status(errorMsg: String, errorCode: Int) {

        activity?.toast(errorMsg)
    }

    override fun onError_Change_Trip_Status(errorMsg: String, errorCode: Int) {

        activity?.toast(errorMsg)
    }

    override fun onPause() {
        super.onPause()
        hasUserInMapView = 2
        try {
            (activity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        hasUserInMapView = 1

        // A result handled in onActivityResult has already drawn the map, so the redraw is skipped
        // for that resume.
        if (mMap != null && !hasIntentDataOnActivityResult)
            addLatLongBound_N_DrawPolyline(false)

        // Toggled, not reset. After a result this clears the flag. A resume that starts with it
        // false leaves it true.
        hasIntentDataOnActivityResult = !hasIntentDataOnActivityResult

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreateView.
        outState.putString("tripDate", tripDate)
        outState.putString("userStatus", user_status)
        outState.putInt("selectedMenuItem", selected_menu_item)
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun onShowTeamMemberButtononMapScreen(event: ShowTeamMemberButtononMapScreen) {
        // The role match ignores case. Only these three roles see the team-member button.
        if (user_team_role.equals("Team Owner", true) || user_team_role.equals("Team Manager", true)
                || user_team_role.equals("Office Staff", true)
        ) {
            teamMemberBtnMapView?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onShowTeamMembersMarkerOnMap(event: ShowTeamMembersMarkerOnMap) {
        // The flag is set before the redraw, so that redraw zooms to team members.
        mapZoomToTeamMembers = true
        addLatLongBound_N_DrawPolyline(false)
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this)
        // Stops are reloaded from the local DB only once the map is ready and no activity result
        // is being handled.
        if (!hasIntentDataOnActivityResult && mMap != null){
            GetAllStopsFrom_DBAtOffline(tripDate, false).execute()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
