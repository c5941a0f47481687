package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.dradevo.R
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.pref_manager.PrefManager
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.LocationTrips_Dao
import com.dradevo.utility.App_Utility
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar
import hd.a_2
import java.util.Calendar
import java.util.Locale
import n7.b_2

class MapsFragment :

    SupportMapFragment(), n7.d_2, b_2.b_3, View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute,
    MapFragment_Dialogs.HandlerShareLink, Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    var handler: HandlerShareLink? = null

    private var isMarkerFromSetting: Boolean = false
    private var addStop_Dialog: AddStopDialog? = null
    private var addStopBtn_MapFrag: RelativeLayout? = null


    var bottomSheet: ConstraintLayout? = null
    var progressBar: ProgressDialog? = null
    var teamMemberInviteReceiver: TeamMemberInviteReceiver? = null
    var statrLocationMarker: p7.d_2? = null
    var iot_hub_msg_receiver: IotHubMsgReceiver? = null
    var mCurrLocationMarker: p7.d_2? = null
    var myActivity: Activity? = null
    var arrayOfMarker: ArrayList<p7.d_2>? = null
    var intentFilter: IntentFilter? = null
    var randomCarList = ArrayList<Int>()
    var carBoundValue: Int? = null
    lateinit var currentDate: String
    var disposable: a_2? = null
    var mMap: b_2? = null
    var mapZoomToTeamMembers: Boolean = false
    var endLocationMarker: p7.d_2? = null

    inner class TeamMemberInviteReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                // Only the "teamMemberInvite" action triggers a refetch of the active stops. Null
                // intents and other actions are ignored.
                if (intent.action == "teamMemberInvite") {
                    call_to_getActiveStops_API()
                }
            }
        }
    }


    override fun onStopNotFound(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
        // The pending subscription is disposed before markers are redrawn from this response.
        disposeDisposable()

        polylineStr = getAllStopsAPIResponse.polyline
        putAll_MarkerOnMap(getAllStopsAPIResponse.getArrrayOfAddStopResponseModel())

        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        // Cleared in place rather than replaced, so every holder of this shared list sees it empty
        // when no stops are returned.
        if (actievStopsDataList != null) {
            actievStopsDataList?.clear()
        }
        GetUserSettingInfoFromDB().execute()
        if (activity != null) App_Utility.refreshWidget(activity!!)
    }

    override fun onSucess(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
        isMarkerFromSetting = false
        // The pending subscription is disposed before markers are redrawn from this response.
        disposeDisposable()
        Log.e("Received: ","Added stop successfully")
        polylineStr = getAllStopsAPIResponse.polyline
        putAll_MarkerOnMap(getAllStopsAPIResponse.getArrrayOfAddStopResponseModel())

        val service = LocationMonitoringService.getInstance()
        if (service != null) {
            val getAllStops_interactorImpl = Get_AllStops_Interactor_Impl()
            val addStopResponseModel: AddStop_ResponseModel? = getAllStops_interactorImpl.getLatestStopFromDB(service)
            // With no latest stop in the database and a tracking-link list that exists but is
            // empty, the foreground notification stays only while the GPS rule is "Always" or
            // "Business Hours", compared ignoring case. A null list skips this check and keeps the
            // notification.
            if (addStopResponseModel == null && (SideMenuBar_MapView.Companion.arrayOfActiveTrackingLinks != null && SideMenuBar_MapView.Companion.arrayOfActiveTrackingLinks?.size == 0)) {
                val locationRecording: String? = AppAuth_Login_Activity.Companion.user_gpsDataCollectionRule
                if (locationRecording != null) {
                    if (locationRecording.equals(
                                    "Always",
                                    ignoreCase = true
                            ) || locationRecording.equals("Business Hours",
                                    ignoreCase = true
                            )) {
                        service.showMapNotification()
                    } else {
                        // Any other rule value means nothing needs tracking, so the service leaves
                        // the foreground state and drops its notification.
                        service.stopForeground(true)
                    }
                } else {
                    // A missing rule is treated like a rule that does not record, and also stops
                    // the foreground state.
                    service.stopForeground(true)
                }
            } else {
                service.showMapNotification()
            }
            // The widget refresh is sent on every path, after the notification decision, whenever
            // the service instance exists.
            val widget: Intent = Intent(service, StopWidgetProvider::class.java)
            widget.setAction("UPDATE_WIDGET")
            service.sendBroadcast(widget)
        }
    }

    override fun onSucess_Change_Status() {
        // tripDate must already be set by setTripDate, or reading the lateinit property throws.
        GetAllStopsFrom_DBAtOffline(tripDate as String, false).execute()
    }

    override fun onSucess_Change_Trip_Status() {

        // update trip status of current trip

        val dradevo_database: Dradevo_Database = Dradevo_Database.Companion.getInstance(this.requireContext())!!
        val locationTrips_dao: LocationTrips_Dao = dradevo_database.locationTrip()

        if (locationTrips != null) {
            // Falls back to "Complete" and the companion tripDate when the stored trip lacks a
            // status or date. tripDate is lateinit, so setTripDate must have run before this point
            // or the read throws.
            locationTrips_dao.updateStatus_ByTripDate((locationTrips?.getTripStatus())?:"Complete",
                    (locationTrips?.getTripDate())?:tripDate as String)
            // Marked as coming from a trip status change before the offline reload runs.
            val getAllStopsFrom_dbAtOffline = GetAllStopsFrom_DBAtOffline(tripDate as String, false)
            getAllStopsFrom_dbAtOffline.setFromTrip(true)
            getAllStopsFrom_dbAtOffline.execute()
        }
    }

    override fun onUpdatedLink() {
        handler?.onUpdateLink()
    }

    fun refreshNextStopPanel(){
        observeStopData()
    }

    fun slideToRight() {

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        // The host must be SideMenuBar_MapView with teamMemberListLayout set, otherwise the cast
        // or the !! throws.
        val teamMemberListLayout: View = (activity as SideMenuBar_MapView).teamMemberListLayout!!
        // Fades to full opacity over 300 ms. VISIBLE is set only once the fade has ended.
        teamMemberListLayout.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        (activity as SideMenuBar_MapView).teamMemberListLayout!!.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
    }


    /**
     * Moves the add-stop button vertically and, if requested, opens the add-stop dialog.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun translateAddStopLayout(translateY: Float, isShowTimeDialog: Boolean) {
        val translationDown: ObjectAnimator = ObjectAnimator.ofFloat(addStopBtn_MapFrag, "translationY", translateY)
        translationDown.setDuration(600)
        if (isShowTimeDialog) {
            // The dialog is opened before the slide animation starts. The field holds it only for
            // the duration of addStopDialog and is cleared right after.
            val addStop_Dialog = AddStopDialog(this)
            this.addStop_Dialog = addStop_Dialog
            addStop_Dialog.addStopDialog(addStopBtn_MapFrag!!)
            this.addStop_Dialog = null
        }
        translationDown.start()
    }



    /**
     * These fields are shared by every MapsFragment instance and outlive any single fragment.
     */
    companion object {

        @JvmStatic
        lateinit var tripDate: String

        @JvmStatic
        var polylineStr: String? = ""

        @JvmStatic
        var actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel>? = null

        @JvmStatic
        var locationTrips: LocationTrips? = null

        @JvmStatic
        var mapView: View? = null

        @JvmStatic
        var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null

        @JvmStatic
        var hasGeneralActiveLink: Boolean = false

        @JvmStatic
        var hasStopsForTodayOrActiveShareLinks: Boolean = false

        @JvmStatic
        var hasUserInMapView: Int = 0

        @JvmStatic
        var currentDayStopCount: Int = 0

        @JvmStatic
        var arrayOfStaticLoctionLatitude: ArrayList<LatLng> = arrayListOf(
                LatLng(-33.879119, 151.131491), LatLng(-33.879196, 151.131563),
                LatLng(-33.878151, 151.133899), LatLng(-33.879259, 151.134400))

        @JvmStatic
        var rainbow_progressbarMapView: RainbowProgressBar? = null

        /**
         * Returns a new fragment on every call, not a shared one.
         */
        fun getInstance(): MapsFragment {
            return MapsFragment()
        }

        @JvmStatic
        fun initRandomCarList(): java.util.ArrayList<Int> {
            val randomCarList: java.util.ArrayList<Int> = java.util.ArrayList()

            randomCarList.add(R.mipmap.car_icon1)
            randomCarList.add(R.mipmap.car_icon2)
            randomCarList.add(R.mipmap.car_icon3)
            randomCarList.add(R.mipmap.car_icon4)
            randomCarList.add(R.mipmap.car_icon5)
            randomCarList.add(R.mipmap.car_icon6)
            randomCarList.add(R.mipmap.car_icon7)
            randomCarList.add(R.mipmap.car_icon8)
            randomCarList.add(R.mipmap.car_icon9)
            randomCarList.add(R.mipmap.car_icon10)
            randomCarList.add(R.mipmap.car_icon11)
            randomCarList.add(R.mipmap.car_icon12)
            randomCarList.add(R.mipmap.car_icon13)
            randomCarList.add(R.mipmap.car_icon14)
            randomCarList.add(R.mipmap.car_icon15)
            randomCarList.add(R.mipmap.car_icon16)
            randomCarList.add(R.mipmap.car_icon17)
            randomCarList.add(R.mipmap.car_icon18)
            randomCarList.add(R.mipmap.car_icon19)
            randomCarList.add(R.mipmap.car_icon20)
            randomCarList.add(R.mipmap.car_icon21)
            randomCarList.add(R.mipmap.car_icon22)
            randomCarList.add(R.mipmap.car_icon23)
            randomCarList.add(R.mipmap.car_icon24)

            return randomCarList
        }

        /**
         * FILL_NAME: setTripDate
         * NOTES: Sets the trip date to today's date and saves it in the preferences
         **/
        fun setTripDate(context: Context) {

            // Locale.ENGLISH keeps the digits ASCII whatever the device language is. The day
            // itself comes from the default time zone, so "today" is the device's local date,
            // zero-padded as yyyy-MM-dd.
            android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).apply {

                tripDate = this.toString()
                // The same string is saved to preferences so it can be read back without this
                // companion.
                PrefManager(context).setTripDate(tripDate)
            }
        }
    }

    init {
        randomCarList = initRandomCarList()
        // Last valid index into randomCarList. The 24 icons give a bound of 23.
        carBoundValue = randomCarList.size - 1
    }

    interface HandlerShareLink {
        fun onUpdateLink()
    }
}
