package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.rainbowprogressbar.RainbowProgressBar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.OnMapReadyCallback
import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.StrictMode
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import com.dradevo.MyApplication
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.PermissionService
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.eventbus.ActiveStopEvent
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.eventbus.ShowTeamMemberButtononMapScreen
import com.dradevo.eventbus.ShowTeamMembersMarkerOnMap
import com.dradevo.eventbus.StopFilterType
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.login_screen.AppAuth_Login_Activity.Companion.user_status
import com.dradevo.login_screen.AppAuth_Login_Activity.Companion.user_team_role
import com.dradevo.mapview_with_sidemenubar.ChangeStatusDoneClickListener
import com.dradevo.mapview_with_sidemenubar.ClickRouter
import com.dradevo.mapview_with_sidemenubar.MultiClickListener
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceItemClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips_Dao
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.sync_adapter.tables.Stops_Dao
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.teammember_functionality.viewhandler.CustomInfoWindowOfTeamMember
import com.dradevo.utility.App_Utility
import com.dradevo.utility.App_Utility.Companion.selected_menu_item
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.change_status.Trip_Change_Status
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.maps.android.PolyUtil
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import java.net.URL
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Map screen: places the stop markers and the route polylines, and moves the camera to fit them.
 *
 * Map fragment that asks for location permission, routes stop and trip status changes through the
 * trip-start and trip-complete notes screens, and keeps the stop counter and markers in step with
 * deleted stops.
 *
 * Implements the map, stop-list, route, share-link and status-change callbacks, so every result
 * from those interactors lands in this one fragment.
 */
@Suppress("PrivatePropertyName")
class MapsFragment : SupportMapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner, DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink, Change_Status_Interactor.OnFinish_Change_Status_StopListner, Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    /**
     * GoogleMap object
     */
    var mMap: GoogleMap? = null
    /**
     * Set to true only by onShowTeamMembersMarkerOnMap and never set back in this class, so once a
     * team-member event has arrived, every later redraw also places the team or asset markers and
     * fits the camera to them.
     */
    private var mapZoomToTeamMembers: Boolean = false
    /**
     * Captured in onAttach; addLatLongBound_N_DrawPolyline casts this field, not activity, to
     * SideMenuBar_MapView, so redraws need the host to be that activity type.
     */
    private var myActivity: Activity? = null
    /**
     * Set by the 111 and 201 results so that the onStart and onResume following the result skip
     * their database reload and redraw, which would undo the marker or camera just placed;
     * onResume clears it again.
     */
    private var hasIntentDataOnActivityResult: Boolean = false
    /**
     * True while locationTrips was built from the user settings by GetUserSettingInfoFromDB;
     * onSucess clears it, and result 114 reloads the settings only while it is set.
     */
    private var isMarkerFromSetting: Boolean = false
    /**
     * Several methods check isInitialized and call initCurrentDate first, because they can run
     * before onCreateView has set this.
     */
    lateinit var currentDate: String
    /**
     * With currentSelectedStop, holds a stop status change that waits for the trip-start notes
     * screen; the TRIP_START_NOTE result sends it and clears both fields.
     */
    private var curentnewStatus: String? = null
    /**
     * Points at the add-stop dialog only while translateAddStopLayout is calling addStopDialog; it
     * is null at all other times.
     */
    private var addStop_Dialog: AddStopDialog? = null
    /**
     * A new dialog is created on every tap of a marker tagged "startlocation".
     */
    private var editStartLocation_Dialog: EditStartLocation_Dialog? = null
    /**
     * Receives onUpdateLink whenever the share-link dialog reports a changed link through
     * onUpdatedLink.
     */
    var handler: HandlerShareLink? = null
    /**
     * Holds the single action BackgroundService.RECEIVE_POLYLINE_ACTION that iot_hub_msg_receiver
     * is registered for in onCreateView.
     */
    private var intentFilter: IntentFilter? = null
    /**
     * Registered with the activity in onCreateView and unregistered in onDestroy.
     */
    private var iot_hub_msg_receiver: IotHubMsgReceiver? = null
    /**
     * A 20-second countdown started after an added stop or a notes result; if it runs out, the
     * stops are fetched again, and a detail or route message cancels it first.
     */
    private var waitForIotHubMessage: CountDownTimer? = null
    private var progressBar: ProgressDialog? = null
    // Disposable for getting all stops
    private var disposable: CompositeDisposable? = null
    /**
     * Kept together with selectAllStopLiveData so that observeStopData can detach the previous
     * observer before it switches queries, and onDestroy can detach the last one.
     */
    private var observer: Observer<List<Stops>>? = null
    /**
     * Either the active-stops or the complete-stops query for tripDate, chosen by the filter at
     * the time observeStopData last ran.
     */
    private var selectAllStopLiveData: LiveData<List<Stops>>? = null
    /**
     * Replaced by the initializer of carBoundValue, which runs after this one because Kotlin runs
     * property initializers in declaration order.
     */
    private var randomCarList: ArrayList<Int> = ArrayList()
    /**
     * Fills randomCarList with the 24 car icons and stores the last index, 23;
     * showTeamMemberMarkerOnMap draws Random().nextInt(23 + 1), so every index from 0 to 23 can be
     * picked.
     */
    private var carBoundValue: Int? = initRandomCarList().also { randomCarList = it }.size - 1
    /**
     * Request code of the notes screen opened before a stop change that needs the trip-start
     * questions; the OK result sends the waiting stop status change.
     */
    private val TRIP_START_NOTE: Int = 2234
    /**
     * Request code of the notes screen opened by callChangeTripStatusAPI; the OK result calls
     * completeTrip.
     */
    private val TRIP_COMPLETE_NOTE: Int = 2233

    /**
     * Registered in onCreateView for the "teamMemberInvite" action and unregistered in onDestroy.
     */
    private var teamMemberInviteReceiver: TeamMemberInviteReceiver? = null

    /**
     * Implemented by whatever object is assigned to handler; only onUpdatedLink calls it.
     */
    interface HandlerShareLink {
        fun onUpdateLink()
    }

    /**
     * Fetches the stops from the server again when a "teamMemberInvite" broadcast arrives; any
     * other action is ignored.
     */
    inner class TeamMemberInviteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "teamMemberInvite") {
                call_to_getActiveStops_API()
            }
        }
    }

    /**
     * Fields here live as long as the process and are public, so they outlive any one fragment
     * instance and may be changed from outside the class.
     */
    companion object {

        /**
         * Trip date as yyyy-MM-dd; reading it before setTripDate or onCreateView's restore have
         * set it throws UninitializedPropertyAccessException, which onCreateView catches and
         * answers by calling setTripDate.
         */
        @JvmStatic
        lateinit var tripDate: String

        /**
         * Encoded route of the last stops answer; addLatLongBound_N_DrawPolyline decodes it with
         * PolyUtil, and putAll_MarkerOnMap sets it to null when every kept stop is on hold.
         */
        @JvmStatic
        var polylineStr: String? = ""

        /**
         * Copy of actievStopsDataList, refilled by putAll_MarkerOnMap only when the trip date is
         * today and the Active filter is shown.
         */
        @JvmStatic
        var actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel>? = null

        /**
         * Object about the Trips data
         */
        @JvmStatic
        var locationTrips: LocationTrips? = null

        /**
         * Root view inflated in onCreateView; observeStopData and nextStopPanelNoStops return at
         * once while it is null.
         */
        @JvmStatic
        var mapView: View? = null

        /**
         * Store active stops data
         */
        @JvmStatic
        var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null

        /** Drops the rows of the shipment whose pickup stop is [pickupStopId] from [actievStopsDataList]. */
        @JvmStatic
        fun removeShipmentStops(pickupStopId: Int) {
            // The shipment id is read before anything is removed, because the pickup row that
            // carries it is removed in the next step.
            val deletedShipmentId = actievStopsDataList?.firstOrNull { it.stopId == pickupStopId }?.shipmentId
            // Removes the pickup row and every row with the same shipmentId; for example pickup 7
            // and drop 8 both on shipment 3 both leave, and if the pickup is not in the list
            // nothing is removed.
            actievStopsDataList?.removeIf { it.stopId == pickupStopId || (deletedShipmentId != null && it.shipmentId == deletedShipmentId) }
        }

        @JvmStatic
        var hasGeneralActiveLink: Boolean = false

        @JvmStatic
        var hasStopsForTodayOrActiveShareLinks: Boolean = false

        var hasActiveShareLinks: Boolean = false

        /**
         * Set to 1 in onResume and when the driver marker is drawn after the start time, and to 2
         * in onPause and when a stop marker is tapped, each time just before
         * callEventBusToStartNStopLocationTracking.
         */
        @JvmStatic
        var hasUserInMapView: Int = 0

        /**
         * Number of stops kept for today while the Active filter is shown, written by
         * putAll_MarkerOnMap.
         */
        @JvmStatic
        var currentDayStopCount: Int = 0

        /**
         * Behavior of the bottom sheet found in onCreateView, with MapsFragmentBottomSheetCallback
         * attached there.
         */
        private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

        /**
         * Four fixed coordinates returned by getArrayOfStaticLoctionLatitude; nothing else in this
         * class reads them.
         */
        private var arrayOfStaticLoctionLatitude: ArrayList<LatLng> = arrayListOf(
                LatLng(-33.879119, 151.131491), LatLng(-33.879196, 151.131563), LatLng(-33.878151, 151.133899),
                LatLng(-33.879259, 151.1344)
        )

        /**
         * Made visible when a stops request starts and invisible when an answer, an error or a
         * broadcast message arrives.
         */
        @JvmStatic
        var rainbow_progressbarMapView: RainbowProgressBar? = null

        /**
         * Returns a new fragment with no arguments on each call.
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

            // Using an English-locale calendar keeps the formatted digits ASCII, so the string can
            // be compared with the other yyyy-MM-dd dates in this class.
            android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).apply {

                tripDate = this.toString()
                // Also stored in the preferences so that readers of PrefManager see the same trip
                // date.
                PrefManager(context).setTripDate(tripDate)
            }
        }

        @JvmStatic
        fun getArrayOfStaticLoctionLatitude(): ArrayList<LatLng>? {
            // Returns the companion's own list, so changes made by a caller show up here too.
            return arrayOfStaticLoctionLatitude
        }

        /** Phone icon of the next-stop panel: dials the stop's contact. */
        @JvmStatic
        fun onContactClick(fragment: MapsFragment, stop: Stops?, view: View?) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            fragment.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:" + stop?.user_phoneno)))
        }

        /** Contact block of the next-stop panel: opens the stop's detail screen. */
        @JvmStatic
        fun onChangeStatusClick(fragment: MapsFragment, stop: Stops, view: View?) {
            // The detail screen gets the stop converted by getStopResponseModel under the key
            // "Stop_data".
            val intent = Intent(fragment.requireContext(), RouteDetail_Activity::class.java)
            intent.putExtra("Stop_data", fragment.getStopResponseModel(stop))
            // Started from the activity with code 112, so its result goes to the activity's
            // onActivityResult, and this fragment's onActivityResult has no 112 branch.
            fragment.requireActivity().startActivityForResult(intent,112)
        }

        /** Secondary button of the next-stop panel: navigates to the stop. */
        @JvmStatic
        fun handleStopClick(fragment: MapsFragment, stop: Stops, view: View?) {
            fragment.navigateToMapScreen(stop)
        }

        /** Status button of the next-stop panel: moves the stop to newStatus. */
        @JvmStatic
        fun onStatusSelected(fragment: MapsFragment, stop: Stops, newStatus: String, view: View?) {
            val currentSelectedStop = fragment.getStopResponseModel(stop)
            // Only a move to "Complete" can require proof of delivery; every other status goes
            // straight to callChangeStatus_API.
            if (newStatus == "Complete") {
                val context = fragment.requireContext()
                val podsDao = Dradevo_Database.getInstance(context)?.proofOfDelivery()
                // The count of visible proof-of-delivery menus depends on the stop type: pickup
                // and drop stops each have their own query, and any other type uses the general
                // one.
                val podCount = when (currentSelectedStop.type) {
                    "Pick Up" -> podsDao?.visiblePodMenuCountForPickupStop()
                    "Drop" -> podsDao?.visiblePodMenuCountForDropStop()
                    else -> podsDao?.visiblePodMenuCount()
                }

                // With at least one such menu the notes screen opens in proof-of-delivery mode; a
                // count of 0, or no database, sends the status change at once.
                podCount?.let {
                    if (it > 0){
                        val intent = Intent(fragment.requireContext(), NotesActivity::class.java)
                        intent.putExtra("stopModel",currentSelectedStop )
                        intent.putExtra("newStatus",newStatus )
                        intent.putExtra("isPod",true )
                        // Code 113 comes back to onActivityResult, which then only starts the
                        // 20-second wait for a push message rather than sending a status call
                        // itself.
                        fragment.startActivityForResult(intent, 113)
                    }else {
                        fragment.callChangeStatus_API( currentSelectedStop, newStatus)
                    }
                } ?: fragment.callChangeStatus_API( currentSelectedStop, newStatus)
            } else {
                fragment.callChangeStatus_API( currentSelectedStop, newStatus)
            }
        }

        /** Secondary button of the complete-trip panel: navigates to the end point of the trip. */
        @JvmStatic
        fun onDetailsClick(fragment: MapsFragment, view: View?) {
            // A stop holding only the trip's end coordinates; when no trip is loaded they become
            // 0.0, 0.0.
            val stops = Stops()
            stops.latitude = locationTrips?.endLatitude ?: 0.0
            stops.longitude = locationTrips?.endLongitude ?: 0.0
            fragment.navigateToMapScreen(stops)
        }

        /**
         * Complete-trip button: with a count above 0 (stops left, or trip-end questions) the trip
         * status goes through the notes screen; otherwise the trip is completed directly.
         */
        @JvmStatic
        fun onStopItemClick(count: Int, fragment: MapsFragment, view: View?) {
            // A count above 0 goes through the trip-complete notes screen, whose OK result later
            // calls completeTrip; 0 completes the trip at once.
            if (count > 0) {
                fragment.callChangeTripStatusAPI()
            } else {
                fragment.completeTrip()
            }
        }

        /** Last known device location: the camera moves there. */
        @JvmStatic
        fun onLocationUpdated(fragment: MapsFragment, location: Location?) {
            // moveCamera with newLatLng keeps the current zoom; a null location leaves the camera
            // where it is.
            location?.let {
                fragment.mMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude)))
            }
        }

        /** The map has its size: markers and route are drawn and the camera fitted again. */
        @JvmStatic
        fun onMapLoaded(fragment: MapsFragment) {
            // Passing false draws the list as it stands, without renumbering stopOrder.
            fragment.addLatLongBound_N_DrawPolyline(false)
        }
    }

    /* STOP DETAIL VIEW MEMBERES */
    private var mCurrLocationMarker: Marker? = null
    /**
     * Start pin of the last draw, tagged "startlocation" so that a tap opens the start/end
     * location dialog.
     */
    private var statrLocationMarker: Marker? = null
    /**
     * End flag of the last draw; it gets the same "startlocation" tag, so tapping it opens the
     * same dialog as the start pin.
     */
    private var endLocationMarker: Marker? = null
    /**
     * Stop markers of the last draw; cleared, or created when null, before each redraw that has
     * stops, and filled by addMarkerOnMap.
     */
    private var arrayOfMarker: ArrayList<Marker>? = null
    /**
     * Stop waiting for the trip-start notes screen; set in callChangeStatus_API and cleared after
     * the TRIP_START_NOTE result.
     */
    private var currentSelectedStop: AddStop_ResponseModel? = null
    /**
     * The layout views below are looked up once in onCreateView from mapView.
     */
    private var stopDetailLayout: ConstraintLayout? = null
    private var bottomSheet: ConstraintLayout? = null
    private var noStopLayout: ConstraintLayout? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var remainingStopLayout: ConstraintLayout? = null
    private var addStopBtn_MapFrag: RelativeLayout? = null
    private var teamMemberBtnMapView: ImageView? = null
    /**
     * Shows the number of active tracking links; a tap opens the stop-sharing dialog.
     */
    private var shareCountMapView: TextView? = null

    //This is map routing
    private var fillPolyline: Polyline? = null
    private var borderPolyline: Polyline? = null

    /* This is for showing the Pin and allocating x, y asix to the pin drop */
    private fun addMarkerOnMap(lng: LatLng, indexName: String, markerStatus: Boolean, isEnd: Boolean = false) {
        // The pin is built from the route_stop_marker layout with the stop number as its label and
        // turned into a bitmap; if that bitmap cannot be made, a plain resource pin is used.
        val inflater: LayoutInflater? = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val view: View? = inflater?.inflate(R.layout.route_stop_marker, null, false)
        var marker: Marker? = null

        view?.let { v ->
            val routeStopImage = v.findViewById<ImageView>(R.id.routeStop_image)
            // Completed-style pin and cyan label for finished stops and for isEnd, which
            // addLatLongBound_N_DrawPolyline passes as true for on-hold stops; others get the
            // normal pin with a white label.
            routeStopImage.setImageResource(if (isEnd || markerStatus) R.drawable.pin_completed else R.mipmap.pin_icon)
            val label = v.findViewById<TextView>(R.id.routeStop_label)
            label.text = indexName
            label.setTextColor(ContextCompat.getColor(requireActivity(), if (isEnd || markerStatus) R.color.color_cyan else R.color.color_white))
            if (createDrawableFromView(v) != null) {
                mMap?.run {
                    val markerOptions = MarkerOptions()
                    markerOptions.position(lng)
                    val bitmap: Bitmap? = createDrawableFromView(v)
                    markerOptions.icon(bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) })
                    // The anchor puts the map point at the horizontal centre, three quarters down
                    // the icon, where the pin's tip is drawn.
                    markerOptions.anchor(0.5F, 0.75F)
                    markerOptions.snippet(indexName)
                    marker = addMarker(markerOptions)
                }
            } else {
                mMap?.run {
                    val markerOptions = MarkerOptions()
                    markerOptions.position(lng)
                    // The fallback icon depends only on markerStatus, so an on-hold stop shows the
                    // normal pin here.
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(if (markerStatus) R.drawable.pin_completed else R.mipmap.pin_icon))
                    markerOptions.anchor(0.5F, 0.75F)
                    markerOptions.snippet(indexName)
                    marker = addMarker(markerOptions)
                }
            }

            // The marker is needed here for its tag, so the map must be ready; with no map,
            // mMap?.run adds nothing and marker stays null.
            marker!!.run {
                // The tag is the stop number as an Int, and onMarkerClick uses it as the list
                // position; the "-" marker of a newly added stop keeps a null tag, so taps on it
                // do nothing.
                if (indexName != "-") tag = indexName.toInt()
                // Added only when arrayOfMarker already exists; addLatLongBound_N_DrawPolyline
                // creates it before it draws any stops.
                arrayOfMarker?.add(this)
            }
        }
    }

    private fun addStartNEndLocationIcon(isStart: Boolean) {
        // With no trip loaded, no pin is drawn.
        locationTrips?.run {
            var marker: Marker? = null
            // When isStart is true but the start coordinates are missing, the else-if branch below
            // runs and draws the end flag instead.
            if (isStart && startLatitude != null && startLongitude != null) {
                val lng = LatLng(startLatitude!!, startLongitude!!)
                mMap?.run {
                    val markerOptions = MarkerOptions()
                    markerOptions.position(lng)
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_location_start))
                    markerOptions.anchor(0.5F, 0.75F)
                    marker = addMarker(markerOptions)
                }
                statrLocationMarker = marker!!
                statrLocationMarker?.tag = "startlocation"
            } else if (endLatitude != null && endLongitude != null) {
                val lng = LatLng(endLatitude!!, endLongitude!!)
                // The flag is drawn only when both latitude and longitude differ from the start;
                // for example start (1, 2) and end (1, 3) share a latitude, so no flag is drawn.
                if (startLatitude != endLatitude && startLongitude != endLongitude) {
                    mMap?.run {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(lng)
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.end_location_flag))
                        // An anchor of 0.25 horizontally puts the flag's pole, not the middle of
                        // the icon, on the point.
                        markerOptions.anchor(0.25F, 0.75F)
                        marker = addMarker(markerOptions)
                    }
                    endLocationMarker = marker!!

                }
                // Same tag as the start pin, so a tap on the end flag also opens the start/end
                // location dialog.
                endLocationMarker?.tag = "startlocation"

            }
        }


    }

    /**
     * Reduces a date, or a date-time such as "yyyy-MM-ddT10:00" (the part after T is dropped), to
     * a day and compares it with tripDate; any parse failure counts as the same day.
     */
    private fun isSameDay(activeDate: String): Boolean {
        var date: Date? = null
        try {
            var sdf: SimpleDateFormat
            var machineDate: String = activeDate
            if (activeDate.contains("T")) {
                val arr = activeDate.split("T")
                machineDate = arr[0]
                sdf = SimpleDateFormat("yyyy-MM-dd")
            } else {
                sdf = SimpleDateFormat("yyyy-MM-dd")
            }
            date = sdf.parse(machineDate)
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
        // Time_Utils.compareTripDateToCurrentTripDate decides the comparison; a null parse result
        // also counts as the same day.
        return date?.run { Time_Utils.compareTripDateToCurrentTripDate(tripDate, date!!) }
                ?: true
    }

    private fun onMapReadyLocation(location: Location?) {
        location?.run {
            val lng = LatLng(this.latitude, this.longitude)
            mMap!!.run {
                moveCamera(CameraUpdateFactory.newLatLngZoom(lng,
                        15f))
                val markerOptions = MarkerOptions()
                markerOptions.position(lng)
                markerOptions.title("That's you")
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_location_icon))
                mCurrLocationMarker?.run {
                    remove()
                }
                mMap?.clear()
                mCurrLocationMarker = mMap?.addMarker(markerOptions)
            }
        }
    }


    /**
     * Today's date (yyyy-MM-dd, device time zone, ASCII digits), which trip dates are compared
     * with.
     */
    private fun initCurrentDate() {
        currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
    }

    /**
     * The disposable the next stops request is added to; disposeDisposable clears it after each
     * answer.
     */
    private fun initDisposable() {
        // Created only when missing, so requests sent before an answer share one composite until
        // disposeDisposable ends it.
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
    }

    /**
     * Inflates the map screen (map, add-stop and share buttons, next-stop panel) into mapView.
     */
    private fun mapViewInitialization(inflater: LayoutInflater, container: ViewGroup) {
        // attachToRoot is false because onCreateView returns this view and the fragment manager
        // attaches it.
        mapView = inflater.inflate(R.layout.fragment_maps, container, false)
    }

    /**
     * Follows the stops of tripDate that the counter's filter shows (Active or Complete) and fills
     * the next-stop panel from them whenever they change.
     */
    fun observeStopData() {
        // The panel can only be filled once onCreateView has inflated mapView.
        val view = mapView ?: return
        if (!::currentDate.isInitialized) {
            initCurrentDate()
        }
        val stopsDao = Dradevo_Database.getInstance(requireContext())?.stops()
        // The filter is the tag of the activity's stop counter; when the activity is of another
        // type or the tag is missing, it falls back to Active.
        val filter = (activity as? SideMenuBar_MapView)?.activeStopCount?.tag?.toString() ?: StopFilterType.ACTIVE.string
        // Only one query may feed the panel, so the observer of the previous query is detached
        // before a new query is chosen.
        observer?.let { selectAllStopLiveData?.removeObserver(it) }
        // Any tag other than Active, ignoring case, selects the complete-stops query.
        selectAllStopLiveData = if (filter.equals(StopFilterType.ACTIVE.string, true)) {
            stopsDao?.selectAllActiveStopLiveData(tripDate)
        } else {
            stopsDao?.selectAllCompleteStopLiveData(tripDate)
        }
        // The lambda keeps the filter it was created with, so a filter change needs another
        // observeStopData call, which onFilterStopEvent makes.
        val stopObserver = Observer<List<Stops>> { tripStops ->
            observeStopDataLambda(
                filter,
                view.findViewById(R.id.map_layout),
                this,
                view.findViewById(R.id.tv_trip_status),
                view.findViewById(R.id.tv_stop_arrival),
                view.findViewById(R.id.tv_stop_address),
                view.findViewById(R.id.img_stop_phone),
                view.findViewById(R.id.tv_stop_user_label),
                view.findViewById(R.id.tv_stop_user_name),
                view.findViewById(R.id.tv_contact_status),
                view.findViewById(R.id.tv_stop_status),
                view.findViewById(R.id.btn_complete_trip),
                view.findViewById(R.id.btn_secondary_action),
                view.findViewById(R.id.tv_title_count),
                view.findViewById(R.id.tv_title_text),
                stopsDao,
                view.findViewById(R.id.tv_message),
                tripStops.orEmpty()
            )
        }
        observer = stopObserver
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and come back
        // only from another observeStopData call.
        selectAllStopLiveData?.observe(viewLifecycleOwner, stopObserver)
    }

    /**
     * Next-stop panel with no stops and no trip to complete: a greeting and the note that there
     * are no stops.
     */
    fun nextStopPanelNoStops() {
        val view = mapView ?: return
        // The bottom padding keeps the map's controls above the panel.
        view.findViewById<RelativeLayout>(R.id.map_layout)?.setPadding(0, 0, 0, resources.getDimension(R.dimen.map_view_padding).toInt())
        view.findViewById<TextView>(R.id.tv_title_text)?.text = greetingMessage
        view.findViewById<TextView>(R.id.tv_message)?.text = "You have no stops for this day"
        bottomSheet?.visibility = View.VISIBLE
        remainingStopLayout?.visibility = View.GONE
        noStopLayout?.visibility = View.VISIBLE
        stopDetailLayout?.visibility = View.GONE
    }

    /** "Good Morning" before noon, "Good Afternoon" until 17:00, then "Good Evening". */
    val greetingMessage: String
        get() = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 0..11 -> "Good Morning"
            in 12..16 -> "Good Afternoon"
            else -> "Good Evening"
        }

    /** The stored stop in the form the detail, notes and status screens take. */
    private fun getStopResponseModel(stop: Stops): AddStop_ResponseModel {
        val model = AddStop_ResponseModel()
        // Copies every stored field the detail, notes and status screens use; the model is new and
        // the Stops row is left untouched.
        model.id = stop.id
        // The stored stopId is narrowed to Int here, and getStopResponseModel's result is later
        // compared as Int with message and list ids.
        model.stopId = stop.stopId.toInt()
        model.setContact(stop.user_name, stop.user_phoneno, stop.user_email)
        model.setLocation(stop.latitude, stop.longitude)
        model.status = stop.status
        model.name = stop.name
        model.address = stop.address
        model.tripDate = stop.tripDate
        model.appointmentTime = stop.appointmentTime
        model.timeWindowStart = stop.timeWindowStart
        model.timeWindowEnd = stop.timeWindowEnd
        model.durationMinutes = stop.durationMinutes
        model.notes = stop.notes
        // A stop with no order becomes 0.
        model.stopOrder = stop.order ?: 0
        model.eta = stop.eta
        model.lastModifiedDate = stop.lastModifiedDate
        model.type = stop.type
        model.shipmentId = stop.shipmentId
        model.stopRef = stop.stopRef
        model.arrivalDate = stop.arrivalDate
        model.originalEta = stop.originalEta
        model.oneTimePin = stop.oneTimePin
        // Custom fields are kept as a JSON string and parsed with Gson; if parsing fails, the
        // model keeps no custom fields and the error is only printed.
        stop.customFields?.let {
            try {
                model.setCustomFields(Gson().fromJson(it, StopResponseModelTypeToken().type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return model
    }

    /**
     * Opens navigation to the stop: Google Maps (defaultNavigation 0) or Waze (1) from the user
     * settings, else a maps web route from the current GPS position.
     */
    private fun navigateToMapScreen(stop: Stops) {
        // Passed as "latitude,longitude" to every navigation target.
        val destination = "${stop.latitude},${stop.longitude}"
        var intent: Intent? = when (GeneralView_Setting.userSettingModel?.defaultNavigation) {
            // setPackage limits the intent to the named app, so no chooser is shown.
            0 -> Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$destination")).setPackage("com.google.android.apps.maps")
            1 -> Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=$destination&navigate=yes")).setPackage("com.waze")
            else -> null
        }
        // Used for any other defaultNavigation value, or when no settings are loaded; without a
        // current GPS position no intent is built and nothing opens.
        if (intent == null) {
            BackgroundService.mCurrentLocation?.let {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?saddr=${it.latitude},${it.longitude}&daddr=$destination"))
            }
        }
        intent?.let { startActivity(it) }
    }

    /** The team-member marker icon: the marker layout with the default photo, as a bitmap. */
    private fun getMarkerBitmapFromView(sideMenuBar_MapView: MapsFragment): Bitmap {
        // A null image path makes createCustomMarker use the default menu_support picture without
        // downloading anything.
        return sideMenuBar_MapView.createCustomMarker(sideMenuBar_MapView.activity, null)
    }

    fun onInfoWindowClick(mark: Marker?) {
        try {
        } catch (e: Exception) {
        }
    }

    private fun putAll_MarkerOnMap(allStopsAPIResponse: ArrayList<AddStop_ResponseModel>?) {
        // Both dates are parsed as yyyy-MM-dd so that the trip day can be compared with today.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentDateDates = format.parse(Companion.tripDate)
        if(!::currentDate.isInitialized) {
            initCurrentDate()
        }
        val currentDateDate = format.parse(currentDate)
        // With a null response the list and the map stay as they are, but the progress bar is
        // still hidden and the team button may still be shown.
        if (allStopsAPIResponse != null) {
            // The existing list object is cleared in place rather than replaced, so any other
            // holder of the reference sees the new contents.
            if (Companion.actievStopsDataList != null) {
                if(Companion.actievStopsDataList!!.size > 0) {
                    Companion.actievStopsDataList?.clear()
                }
            } else {
                Companion.actievStopsDataList = ArrayList()
            }
            var tempArrayOfStops = ArrayList<AddStop_ResponseModel>()
            var actievStopsCount = 0
            //For Not Active Status Set this Loop
            for (status_set in allStopsAPIResponse) {
                // For example five stops on yesterday's trip with one cancelled give four kept
                // stops and a count of 4.
                if (currentDateDates.before(currentDateDate)) {
                    // The status comparisons here are case-sensitive.
                    if(!status_set.status.equals(StopStatus.CANCELLED.status,false)) {
                        tempArrayOfStops.add(status_set!!)
                    }
                    if (status_set.status.equals(StopStatus.CANCELLED.status,false)) {
                        continue
                    }
                } else {
                    // For the current and future dates
                    if ((status_set.status.equals(StopStatus.CANCELLED.status,false) || status_set.status.equals(StopStatus.COMPLETED.status,false) || status_set.status.equals(StopStatus.FAILED.status,false) || status_set.status.equals(StopStatus.ONHOLD.status,false))) {
                        if(!status_set.status.equals(StopStatus.ONHOLD.status,false) && !status_set.status.equals(StopStatus.CANCELLED.status,false) && !status_set.status.equals(StopStatus.COMPLETED.status,false) && !status_set.status.equals(StopStatus.FAILED.status,false)) {
                            continue
                        }
                    }
                    tempArrayOfStops.add(status_set!!)
                }
                actievStopsCount++
            }

            if(activity != null) {
                (activity as SideMenuBar_MapView).setDateToSideMenuView()
                (activity as SideMenuBar_MapView).activeStopCount?.tag
                (activity as SideMenuBar_MapView).activeStopCount?.setText("$actievStopsCount ${(activity as SideMenuBar_MapView).activeStopCount?.tag}")
            }

            val onHoldstops = tempArrayOfStops.filter{ it.status.equals(StopStatus.ONHOLD.status,false) }
            // An empty list also matches, since 0 on-hold stops equals 0 kept stops, so the route
            // is dropped and no polyline is drawn.
            if(onHoldstops.size == tempArrayOfStops.size) {
                polylineStr = null
            }

            var count = 0
            // Stops are renumbered 1..n in response order, which the marker tags and
            // onMarkerClick's index rely on.
            for (i in tempArrayOfStops) {
                count++
                i.stopOrder = count
                Companion.actievStopsDataList?.add(i)
            }

            try {
                if(!::currentDate.isInitialized) {
                    initCurrentDate()
                }
                // The notification, widget and today's-copy updates below run only for today's
                // date with the Active filter shown.
                if(Companion.tripDate.equals(currentDate)) {
                    // Any exception in this block, including a failed activity cast, is swallowed
                    // by the empty catch, and the redraw below still runs.
                    if((activity as SideMenuBar_MapView).activeStopCount?.tag.toString().contains("active",true)) {
                        currentDayStopCount = Companion.actievStopsDataList?.size ?: 0
                        val locationMonitoringService = LocationMonitoringService.getInstance()
                        if(locationMonitoringService != null) {
                            val getAllStops_Interactor_Impl = Get_AllStops_Interactor_Impl()
                            val latestStop = getAllStops_Interactor_Impl.getLatestStopFromDB(requireActivity())
                            // With no latest stop and no active tracking links, the collection
                            // rule decides: "Always" or "Business Hours" keep the map
                            // notification, and any other rule or no rule stops the foreground
                            // service.
                            if (latestStop == null) {
                                if (SideMenuBar_MapView.arrayOfActiveTrackingLinks?.size == 0) {
                                    val gpsDataCollectionRule =
                                        AppAuth_Login_Activity.user_gpsDataCollectionRule
                                    if (gpsDataCollectionRule != null) {
                                        if (gpsDataCollectionRule.equals(
                                                "Always",
                                                true
                                            ) || gpsDataCollectionRule.equals(
                                                "Business Hours",
                                                true
                                            )
                                        ) {
                                            locationMonitoringService.showMapNotification()
                                        } else {
                                            locationMonitoringService.stopForeground(true)
                                        }
                                    }
                                    if (gpsDataCollectionRule == null) {
                                        locationMonitoringService.stopForeground(true)
                                    }
                                } else {
                                    // Any active tracking link keeps the map notification.
                                    locationMonitoringService.showMapNotification()
                                }
                            } else {
                                // A latest stop from the database also keeps the map notification.
                                locationMonitoringService.showMapNotification()
                            }

                            // Tells the stop widget to refresh from the new data.
                            val intent = Intent(requireActivity(), StopWidgetProvider::class.java)
                            intent.action = "UPDATE_WIDGET"
                            requireActivity().sendBroadcast(intent)
                        }

                        // Today's copy is refilled from the list just built, whether or not it
                        // existed before.
                        if(Companion.actievStopsOfCurrentDate==null) {
                            Companion.actievStopsOfCurrentDate = ArrayList<AddStop_ResponseModel>()
                        } else {
                            Companion.actievStopsOfCurrentDate!!.clear()
                        }
                        Companion.actievStopsOfCurrentDate?.addAll(Companion.actievStopsDataList!!)
                    }
                }
            }catch (e: Exception) { }

            // Draws the rebuilt list as it stands, without renumbering again.
            addLatLongBound_N_DrawPolyline(false)
        }
        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        // The team button appears for these three roles, compared ignoring case; it is never
        // hidden here.
        if(AppAuth_Login_Activity.user_team_role.equals("Team Owner",true) ||
            AppAuth_Login_Activity.user_team_role.equals("Team Manager",true) ||
            AppAuth_Login_Activity.user_team_role.equals("Office Staff",true)) {
            teamMemberBtnMapView!!.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    internal fun setLocationBound_MoveCamera(builder: LatLngBounds.Builder) {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included.
        val bounds = try {
            builder.build()
        } catch (e: Exception) {
            // No points in the builder yet: fall back to the device location
            try {
                val mCurrentLocation = BackgroundService.mCurrentLocation
                // The stored background location comes first, then the GPS provider's last known
                // fix; if neither exists, the method returns without moving the camera.
                val latLng = if (mCurrentLocation != null) {
                    LatLng(
                        mCurrentLocation.latitude,
                        mCurrentLocation.longitude
                    )
                } else {
                    val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val lastKnownLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
                    LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)
                }
                builder.include(latLng)
                builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        try {
            val southwest = bounds.southwest
            val northeast = bounds.northeast
            val l1 = Location(LocationManager.GPS_PROVIDER)
            l1.latitude = northeast.latitude
            l1.longitude = northeast.longitude
            val l2 = Location(LocationManager.GPS_PROVIDER)
            l2.latitude = southwest.latitude
            l2.longitude = southwest.longitude

            // The bounds' diagonal decides the move: above 1500 m the bounds are fitted with 100
            // px padding; otherwise the camera centres on the midpoint at zoom 15, which keeps a
            // single point from zooming in all the way.
            if (l1.distanceTo(l2) > 1500f) {
                mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } else {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        (southwest.latitude + northeast.latitude) / 2,
                        (if (southwest.longitude <= northeast.longitude) (southwest.longitude + northeast.longitude) / 2 else (southwest.longitude + northeast.longitude + 360) / 2)
                    ), 15f
                ))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showTeamMemberIconWithDefaultImg(teamMemberSetModel: TeamMember_Model,
                                                 builder: LatLngBounds.Builder,
                                                 teamMemeberlatlng: LatLng) {
        val teamMarker = mMap?.addMarker(
            MarkerOptions()
                .position(teamMemeberlatlng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.menu_support))
                .anchor(0.5f, 0.75f)
                .title("teammember")
        )
        teamMarker!!.title = "teammember " + teamMemberSetModel.teamMemberId
        builder.include(teamMemeberlatlng)
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    fun addLatLongBound_N_DrawPolyline(isStopsRerArrange: Boolean) {
        var hasStartLocation = false
        // clear removes every marker and polyline, so everything below is drawn again from the
        // current state.
        mMap?.clear()

        // Renumbering works on a copy, because the list is cleared and refilled in place and so
        // keeps its identity.
        if (isStopsRerArrange) {
            var stopOrder = 0
            val activeStopArray = ArrayList(actievStopsDataList.orEmpty())
            actievStopsDataList?.clear()
            for (i in activeStopArray) {
                stopOrder += 1
                i.stopOrder = stopOrder
                actievStopsDataList?.add(i)
            }
        }
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Both times are parsed from HH:mm only, so they share the same base day and compare by
        // time of day alone.
        val currentTime = simpleDateFormat.parse(DateFormat.format("HH:mm", Calendar.getInstance(Locale.ENGLISH)).toString())

        var dateTime: Date? = null

        // The start time comes from the trip, else from the user settings, else 08:00; an empty
        // value at the level that is present also gives 08:00, and a parse failure gives 08:00.
        dateTime = try {
                simpleDateFormat.parse(
                    locationTrips?.let { if (it.startTime.isNullOrEmpty()) "08:00" else it.startTime }
                        ?: GeneralView_Setting.userSettingModel?.let { if (it.startingTime.isNullOrEmpty()) "08:00" else it.startingTime }
                        ?: "08:00"
                )
        } catch (e: Exception) {
            simpleDateFormat.parse("08:00")
        }

        // A trip with no start time, or no trip at all, sets this flag, which keeps
        // hasUserInMapView from being set to 1 below.
        if (locationTrips?.startTime.isNullOrEmpty()) {
            hasStartLocation = true
        }

        val builder = LatLngBounds.Builder()

        if (!::currentDate.isInitialized) {
            initCurrentDate()
        }

        if (BackgroundService.mCurrentLocation != null && Companion.tripDate == currentDate) {
            // Up to and including the start time the start pin is drawn; after it the driver
            // marker is drawn. For example, with a start at 08:00, 07:45 shows the start pin.
            if (!currentTime!!.after(dateTime)) {
                addStartNEndLocationIcon(true)
            } else {
                if (!hasStartLocation) {
                    // Set before callEventBusToStartNStopLocationTracking below, which follows
                    // this redraw.
                    hasUserInMapView = 1
                }
                val position =
                    LatLng(BackgroundService.mCurrentLocation!!.latitude, BackgroundService.mCurrentLocation!!.longitude)

                val current_Location_markerOptions = MarkerOptions()
                    .position(position)
                    .title("That's you")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_location_icon))
                builder.include(position)

                mCurrLocationMarker?.remove()
                // The driver marker is drawn only on today's date and after the start time.
                mCurrLocationMarker = mMap!!.addMarker(current_Location_markerOptions)
            }
        }

        (myActivity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()

        if (locationTrips != null) {
            var latlng: LatLng
            if (Companion.tripDate == currentDate) {
                // Today the start pin and its point are added only strictly before the start time;
                // on any other date they are always added.
                if (currentTime!!.before(dateTime)) {
                    addStartNEndLocationIcon(true)
                    if (locationTrips!!.startLatitude != null && locationTrips!!.startLongitude != null) {
                        latlng = LatLng(locationTrips!!.startLatitude!!, locationTrips!!.startLongitude!!)
                        builder.include(latlng)
                    }
                }
            } else {
                addStartNEndLocationIcon(true)
                if (locationTrips!!.startLatitude != null && locationTrips!!.startLongitude != null) {
                    latlng = LatLng(locationTrips!!.startLatitude!!, locationTrips!!.startLongitude!!)
                    builder.include(latlng)
                }
            }

            // The end flag and its point are added only when both end coordinates differ from the
            // start ones.
            if (locationTrips!!.startLatitude != locationTrips!!.endLatitude && locationTrips!!.startLongitude != locationTrips!!.endLongitude) {
                addStartNEndLocationIcon(false)
                if (locationTrips!!.endLatitude != null && locationTrips!!.endLongitude != null) {
                    latlng = LatLng(locationTrips!!.endLatitude!!, locationTrips!!.endLongitude!!)
                    builder.include(latlng)
                }
            }
        }

        // The driver's position joins the bounds for today even before the start time, when no
        // driver marker is drawn.
        if (BackgroundService.mCurrentLocation != null && Companion.tripDate == currentDate) {
            val current_latLng =
                LatLng(BackgroundService.mCurrentLocation!!.latitude, BackgroundService.mCurrentLocation!!.longitude)

            builder.include(current_latLng)

        }
        if (actievStopsDataList != null) {
            if ((actievStopsDataList as ArrayList<AddStop_ResponseModel>).size > 0) {
                if (arrayOfMarker != null) {
                    arrayOfMarker!!.clear()
                } else {
                    arrayOfMarker = ArrayList()
                }

                // The counter is rewritten as "size tag" from the list being drawn.
                val stopsStatus = (myActivity as SideMenuBar_MapView).activeStopCount?.tag
                (myActivity as SideMenuBar_MapView).activeStopCount?.text =
                    "${(actievStopsDataList as ArrayList<AddStop_ResponseModel>).size} $stopsStatus"

                for (i in actievStopsDataList as ArrayList<AddStop_ResponseModel>) {

                    // Each stop needs a location; the latitude and longitude are asserted
                    // non-null.
                    val latLng = LatLng(i.location?.latitude!!, i.location?.longitude!!)
                    addMarkerOnMap(
                        latLng,
                        i.stopOrder.toString(),
                        i.status.equals(StopStatus.COMPLETE.status, true) || i.status.equals(
                            StopStatus.FAILED.status,
                            true
                        ), i.status.equals(StopStatus.ONHOLD.status, true)
                    )
                    builder.include(LatLng(i.location?.latitude!!, i.location?.longitude!!))
                }

                val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val tripDate = simpleDateFormat1.parse(Companion.tripDate)
                val current_Date = simpleDateFormat1.parse(currentDate)
                // The route is drawn only for today or a later trip date, and only when the list
                // has stops; past trips show pins without a route.
                if (Companion.tripDate == currentDate || tripDate!!.after(current_Date!!)) {
                    if (!polylineStr.isNullOrEmpty()) {
                        try {
                            // A route that cannot be decoded or drawn is skipped, and the camera
                            // fit below still runs.
                            drawRoute(PolyUtil.decode(polylineStr), builder)
                        } catch (e: Exception) {
                            // A route that cannot be decoded or drawn is skipped
                        }
                    }
                }
            }
        }

        // Fits the camera to everything collected so far; drawRoute has already moved it once when
        // a route was drawn.
        setLocationBound_MoveCamera(builder)

        val istTeamMembers =
            (myActivity as SideMenuBar_MapView).selectedTeamMemberList

        val istAssetsGroup =
            (myActivity as SideMenuBar_MapView).selectedAssetsGroupMembersList

        if(istTeamMembers != null) {
            if(mapZoomToTeamMembers) {
                // Team and asset markers are fitted with a fresh builder, so the camera moves to
                // them and the driver alone, leaving the stops out of view.
                showTeamMemberMarkerOnMap(LatLngBounds.Builder())
            }
        } else if(istAssetsGroup != null) {
            if(mapZoomToTeamMembers) {
                showTeamMemberMarkerOnMap(LatLngBounds.Builder())
            }
        }
    }

    /**
     * Method to Draw route on map view
     * @param pointList - route points
     * @param builder   - Latlng builder
     */
    @SuppressLint("MissingPermission")
    override fun drawRoute(pointList: MutableList<LatLng>, builder: LatLngBounds.Builder) {
        //Route Creating PolyLine Options
        if(borderPolyline != null && fillPolyline != null) {
            // Removes the previous pair only when both lines exist, so that only one route is on
            // the map.
            borderPolyline!!.remove()
            fillPolyline?.remove()
        }
        // The border line is 15 px wide and the fill 12.5 px, which leaves (15 - 12.5) / 2 = 1.25
        // px of border on each side.
        val border = PolylineOptions()
            .width(15F)
            .color(Color.parseColor("#2B93FF"))
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(JointType.ROUND)
            .geodesic(true)

        val fill = PolylineOptions()
            .width(12.5F)
            .color(Color.parseColor("#1C3E61"))
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(JointType.ROUND)
            .geodesic(true)

        // An empty list adds nothing here.
        for (i in 0 until pointList.size) {
            // Every route point joins both lines and the camera bounds.
            border.add(pointList[i])
            fill.add(pointList[i])
            builder.include(pointList[i])
        }

        // The lines are added only while the counter tag contains "active" in any case; on the
        // Complete filter the route is not drawn, but its points still enter the bounds.
        if ((activity as? SideMenuBar_MapView)?.activeStopCount?.tag.toString().contains("active", true)) {
            //Route Polyline from origin to destination
            borderPolyline = mMap?.addPolyline(border)
            fillPolyline = mMap?.addPolyline(fill)

        }
        try {
            // Fits the bounds with 15 px padding; if there are no points, build throws and the
            // permission check instead moves the camera to the last passive location.
            val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 15)
            mMap?.moveCamera(cu)
            mMap?.animateCamera(cu)
        } catch (e: Exception) {
            e.printStackTrace()
            checkForLocationPermission()
        }
    }

    @Subscribe
    fun onFilterStopEvent(event: FilterStopEvent) {
        (activity as SideMenuBar_MapView).activeStopCount?.tag = event.filter
        Picasso.get().load(
            if (event.filter.equals(StopFilterType.ACTIVE.string, true)) R.mipmap.active_icon
            else R.drawable.completed
        ).into((activity as SideMenuBar_MapView).imageView3)
        rainbow_progressbarMapView?.visibility = View.VISIBLE
        initDisposable()
        // The answer comes back through onSucess, onStopNotFound or onError on this fragment.
        Get_AllStops_Interactor_Impl().api_call_getFilterStop(
            requireActivity(),
            tripDate,
            event.filter,
            disposable!!,
            this
        )
        // Subscribes the panel again with the new filter.
        observeStopData()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The map and list tabs are disabled in onCreateView and enabled only here, once the map
        // exists.
        if (activity != null) {
            (activity as SideMenuBar_MapView).apply {
                mapBtnTab_Layout!!.isClickable = true
                listBtnTab_Layout!!.isClickable = true
                mapBtnTab_Layout!!.isEnabled = true
                listBtnTab_Layout!!.isEnabled = true
            }
        }
        // last known location of the device
        LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
            .addOnSuccessListener { location: Location? -> onLocationUpdated(this, location) }
        mMap?.apply {
            uiSettings?.apply {
                isMapToolbarEnabled = false
                isIndoorLevelPickerEnabled = false
                isCompassEnabled = false
            }
            // night or light map style, following the device's ui mode
            context?.let { theme ->
                val styleRes =
                    if ((theme.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        R.raw.map_night
                    } else {
                        R.raw.map_light
                    }
                setMapStyle(MapStyleOptions.loadRawResourceStyle(theme, styleRes))
            }
            // Shows the platform's own location dot; this needs the location permission already
            // granted.
            isMyLocationEnabled = true
            isIndoorEnabled = false
            isTrafficEnabled = false
            isBuildingsEnabled = false
            setOnMarkerClickListener(this@MapsFragment)
        }
        // Ensures that later code can add to the shared list.
        if (actievStopsDataList == null) {
            actievStopsDataList = ArrayList()
        }
        // no trip loaded yet then call the API, else get data from local db
        if (locationTrips == null) {
            call_to_getActiveStops_API()
        } else {
            GetAllStopsFrom_DBAtOffline(tripDate, false).execute()
            mMap?.setOnMapLoadedCallback(SuccessCallback(this))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Every branch returns false, so the map's default handling (centering and any info
        // window) still happens after this code.
        try {
            // Markers without a tag, such as the driver marker and the "-" marker of a new stop,
            // do nothing here.
            if (marker.tag != null) {
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                }
                // Both the start pin and the end flag carry this tag, and the dialog needs a
                // loaded trip.
                if (marker.tag == "startlocation") {
                    if (locationTrips != null) {
                        editStartLocation_Dialog = EditStartLocation_Dialog()
                        editStartLocation_Dialog!!.editStartLocationDialog(
                            requireContext(),
                            tripDate,
                            locationTrips!!,
                            activity as EditStartLocation_Dialog.OnStartEnd_LocationClick,
                            this
                        )
                    }
                } else {
                    // For team member
                    if (marker.title.equals("teammember", false)) {
                        // Team-member tags look like "teammember 42", so the split gives "42" at
                        // index 1, which is compared with teamMemberId.
                        val str = marker.tag.toString().split(" ")
                        (activity as SideMenuBar_MapView).selectedTeamMemberList!!.forEach {
                            if (str[1] == it.teamMemberId) {
                                val customInfoWindow = CustomInfoWindowOfTeamMember(
                                    requireActivity(),
                                    it
                                )
                                customInfoWindow.markerInfoWindowDialog()
                                return false
                            }
                        }
                    } else if (marker.title.equals("assets_group_member", false)) {
                        // Asset tags are "assets_group_member <id>", compared with assetGroupId as
                        // a string.
                        val str = marker.tag.toString().split(" ")
                        (activity as SideMenuBar_MapView).selectedAssetsGroupMembersList!!.forEach {
                            if (str[1] == it.assetGroupId.toString()) {
                                val customInfoWindow = CustomInfoWindowOfTeamMember(
                                    requireActivity(),
                                    it
                                )
                                customInfoWindow.markerInfoWindowDialog()
                                return false
                            }
                        }
                    } else {
                        // Leaving for a stop's detail screen counts as leaving the map for
                        // location tracking, like onPause.
                        hasUserInMapView = 2
                        try {
                            (activity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()
                        } catch (e: Exception) {
                        }
                        // The tag n of stop marker n maps to list index n - 1, which holds because
                        // putAll_MarkerOnMap numbers stops 1..n in list order.
                        val addStopResponseModel =
                            actievStopsDataList?.get(marker.tag as Int - 1) as AddStop_ResponseModel
                        // Started from the activity with code 113, so the result goes to the
                        // activity.
                        activity?.startActivityForResult(
                            Intent(activity, RouteDetail_Activity::class.java).putExtra(
                                "Stop_data",
                                addStopResponseModel
                            ),
                            113
                        )
                        return false
                    }
                }
            }
            return false
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
    }

    @SuppressLint("MissingPermission")
    fun showTeamMemberMarkerOnMap(latlngBuilder: LatLngBounds.Builder) {
        val teamMemberList = (activity as SideMenuBar_MapView?)?.selectedTeamMemberList
        val assetsGroupMembersList =
            (activity as SideMenuBar_MapView?)?.selectedAssetsGroupMembersList
        // Asset markers get a car icon picked at random on each draw, so the same asset can change
        // icon between redraws.
        assetsGroupMembersList?.forEach {
            // Only latitude is checked; longitude is asserted non-null.
            if (it.latitude != null) {
                val latLng = LatLng(it.latitude!!, it.longitude!!)
                mMap?.run {
                    addMarker(MarkerOptions().apply {
                        position(latLng)
                        icon(
                            BitmapDescriptorFactory.fromResource(
                                randomCarList[(Random().nextInt(carBoundValue!! + 1))]
                            )
                        )
                        anchor(0.5f, 0.75f)
                        title("assets_group_member")
                    })
                }?.tag = "assets_group_member ${it.assetGroupId}"
                latlngBuilder.include(latLng)
            }
        }
        // This coroutine runs on the main thread, where the map accepts markers. Started from the
        // main thread it finishes before the camera bounds are applied at the end.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // The team-member bitmap is built once and shared by all team markers; each marker
            // awaits the same result.
            val bitmap = async {
                getMarkerBitmapFromView(sideMenuBar_MapView = this@MapsFragment)
            }
            teamMemberList?.forEach {
                if (it.latitude != null && it.longitude != null) {
                    val latLng = LatLng(it.latitude!!, it.longitude!!)
                    mMap?.run {
                        addMarker(MarkerOptions().apply {
                            position(latLng)
                            icon(BitmapDescriptorFactory.fromBitmap(bitmap.await()))
                            anchor(0.5f, 0.75f)
                            title("teammember")
                        })
                    }?.tag = "teammember ${it.teamMemberId}"
                    latlngBuilder.include(latLng)
                }
            }
        }
        // The driver's position also joins the bounds, from the background service, else from the
        // GPS provider's last known fix.
        BackgroundService.mCurrentLocation?.apply {
            val lattitude = this.latitude
            val longitude = this.longitude
            val latLng = LatLng(
                lattitude,
                longitude
            )
            latlngBuilder.include(latLng)
        } ?: kotlin.run {
            try {
                val addr1 = context?.getSystemService(Context.LOCATION_SERVICE)
                val myLocation = (addr1 as LocationManager).getLastKnownLocation(
                    LocationManager.GPS_PROVIDER
                )
                val lattitude = myLocation!!.latitude
                val longitude = myLocation.longitude
                val latLng = LatLng(lattitude, longitude)
                latlngBuilder.include(latLng)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The bounds hold only assets, team members and the driver, not the stops.
        setLocationBound_MoveCamera(latlngBuilder)
    }

    private fun checkForLocationPermission() {
        // Asks for fine and coarse location; onSameThread delivers the listener callbacks on the
        // calling thread.
        Dexter.withActivity(activity)
            .withPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                @SuppressLint("MissingPermission")
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report!!.areAllPermissionsGranted()) {

                        // With both permissions granted, the camera moves to the passive
                        // provider's last fix at zoom 15 when one exists.
                        val locationManager =
                            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val location = locationManager.getLastKnownLocation(
                            LocationManager.PASSIVE_PROVIDER
                        )


                        if (location != null)
                            mMap?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(location.latitude, location.longitude),
                                    15f
                                )
                            )

                    }
                    // Any denied permission makes the activity show its location alert, even when
                    // another one was granted.
                    if (report.deniedPermissionResponses.size > 0)
                        (activity as SideMenuBar_MapView).showLocationAlert()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a rationale first.
                    token?.continuePermissionRequest()
                }
            })

            .withErrorListener { error ->
                Toast.makeText(
                    activity,
                    "Error occurred! $error",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            .onSameThread()
            .check()
    }

    private fun callChangeStatus_API(
        currentSelectedStop: AddStop_ResponseModel,
        curentnewStatus: String
    ) {
        // A stop change first checks whether trip-start questions are configured; a count of 0, no
        // database, a stop without a trip date, or a refusal from TripStatusUtils sends the status
        // change directly.
        val database = Dradevo_Database.getInstance(requireContext())
        val checkTripStart = database
            ?.questionConfigDao()
            ?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type)

        checkTripStart?.let {
            if (it.toInt() > 0) {

                currentSelectedStop.tripDate?.let { date ->

                    val trip = database?.locationTrip()
                        ?.selectBy_TripDate(date)
                    val isAbleToLaunchFormStartTrip =
                        TripStatusUtils().isAbleToStartTripStartQuestions(
                            curentnewStatus,
                            date,
                            trip,
                            PermissionService.tripStartQuestionniare
                        )

                    if (isAbleToLaunchFormStartTrip) {

                        // The change is stored so that the TRIP_START_NOTE result can send it
                        // after the questions are answered.
                        this.currentSelectedStop = currentSelectedStop
                        this.curentnewStatus = curentnewStatus


                        // The notes screen gets a trip-level model: current position (0.0 when
                        // unknown), the stop's trip date, and the trip id in the stopId field.
                        val model = AddStop_ResponseModel()
                        model.setLocation(
                            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                            BackgroundService.mCurrentLocation?.longitude ?: 0.0
                        )
                        model.tripDate = date
                        model.stopId = trip?.tripId
                        val intent = Intent(requireContext(), NotesActivity::class.java)
                        intent.putExtra("stopModel", model)
                        intent.putExtra("isPod", false)
                        intent.putExtra("fromTrip", true)
                        intent.putExtra("isTripStart", true)
                        startActivityForResult(intent, TRIP_START_NOTE)


                    } else
                        stopStatusChange(currentSelectedStop, curentnewStatus)


                } ?: stopStatusChange(currentSelectedStop, curentnewStatus)


            } else
                stopStatusChange(currentSelectedStop, curentnewStatus)

        } ?: stopStatusChange(currentSelectedStop, curentnewStatus)


    }

    private fun callChangeTripStatusAPI() {
        // Completing a trip through the notes screen needs a connection; offline only a toast is
        // shown.
        if (Internet_ConnectivityReceiver.isConnected) {

            val model = AddStop_ResponseModel()
            model.setLocation(
                BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                BackgroundService.mCurrentLocation?.longitude ?: 0.0
            )
            model.tripDate = locationTrips?.tripDate
            // The trip id travels in the stopId field, as in callChangeStatus_API.
            model.stopId = locationTrips?.tripId
            val intent = Intent(requireActivity(), NotesActivity::class.java)
            intent.putExtra("stopModel", model)
            intent.putExtra("isPod", false)
            intent.putExtra("fromTrip", true)
            startActivityForResult(intent, TRIP_COMPLETE_NOTE)

        } else
            Toast.makeText(
                requireActivity(),
                "Please check your internet connection",
                Toast.LENGTH_SHORT
            ).show()
    }

    private fun completeTrip() {

        val model = AddStop_ResponseModel()
        model.setLocation(
            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
            BackgroundService.mCurrentLocation?.longitude ?: 0.0
        )
        model.tripDate = locationTrips?.tripDate
        model.stopId = locationTrips?.tripId

        // The change carries the time, the trip's current status ("" when none), "Complete" and
        // the model's location.
        val data = Trip_Change_Status(
            BackgroundService.getCurrentTime(),
            locationTrips?.tripStatus ?: "",
            "Complete",
            model.location
        )

        // Nothing is sent without a trip id.
        locationTrips?.tripId?.toInt()?.let { id ->

            locationTrips?.tripStatus = "Complete"
            // A new composite is made for this call and not kept, so disposeDisposable does not
            // affect it.
            Change_Status_Interactor_Impl().api_to_change_status_trips(
                requireContext(),
                id,
                data,
                CompositeDisposable(),
                this
            )

        }

    }

    private fun deleteShipment(jsonData: JSONObject) {

        try {

            val shipmentDao = Dradevo_Database.getInstance(requireContext())?.shipment()
            val pickupStopId = jsonData.getJSONObject("data")
                .getInt("pickupStopId")
            // The shipment row is removed by its pickup stop id, and the pickup and drop rows then
            // leave the in-memory list.
            shipmentDao?.deleteShipmentByPickupStopId(pickupStopId)
            // The shipment's rows leave the in-memory list as well
            removeShipmentStops(pickupStopId)

            // Counts the stops that match the tab currently shown in the stop counter
            val matchingStops = actievStopsDataList!!.filter { next ->
                val comletedTagShow =
                    (activity as SideMenuBar_MapView)
                        .activeStopCount
                        ?.tag == "Complete"
                val stopsFailedOrComplete =
                    if (comletedTagShow)
                        // On the Complete view finished stops (complete or failed) are counted,
                        // otherwise unfinished ones; for example three pending and one complete on
                        // the Active view give "3 Active".
                        next.status.equals(ShipmentStatus.COMPLETE.status,true) ||
                                next.status.equals(ShipmentStatus.FAILED.status,true)
                else !next.status.equals(ShipmentStatus.COMPLETE.status,true) &&
                        !next.status.equals(ShipmentStatus.FAILED.status,true)

                stopsFailedOrComplete
            }

            val allStopsList: ArrayList<AddStop_ResponseModel?>? = ArrayList(matchingStops)

            (activity as SideMenuBar_MapView).activeStopCount?.text =
                allStopsList?.size.toString() + " " + (activity as SideMenuBar_MapView).activeStopCount?.tag

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

    private fun deleteStop(jsonData: JSONObject) {

        try {

            val stopsDao = Dradevo_Database.getInstance(requireContext())?.stops()
            val stopId = jsonData.getJSONObject("data")
                .getInt("stopId")
            // The row is removed from the database by id, then from the in-memory list.
            stopsDao?.deleteById(stopId.toLong())

            actievStopsDataList?.removeIf { it.stopId == stopId }

            // Reloads the filter's stops for tripDate from the database and redraws them, which
            // also renumbers the remaining stops.
            putAll_MarkerOnMap(
                Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(
                    requireContext(),
                    (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(),
                    tripDate
                )
            )

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

    private fun disposeDisposable() {
        // A disposed CompositeDisposable disposes anything added to it later, so the field is set
        // to null and initDisposable makes a new one for the next request.
        disposable?.dispose()
        disposable = null
    }

    private fun formatDate(datetoSet: Date?, format: String): String? {
        // A null date gives null rather than a formatted string.
        return if (datetoSet != null) {
            val formatter_activation =
                SimpleDateFormat(format, Locale.getDefault())
            formatter_activation.format(datetoSet)
        } else
            null
    }

    fun createCustomMarker(context: Context?, imagePath: String?): Bitmap {
        // context must be an Activity with a layout inflater, because it is cast below to read the
        // display size.
        val marker =
            (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.custom_marker_for_team_member,
                null
            )

        val markerImage =
            marker.findViewById<View>(R.id.user_dp) as CircleImageView

        // Any non-empty path is downloaded on the calling thread; offline, or when the download or
        // decode fails, the default picture is used.
        if (imagePath != null) {
            if (imagePath.isNotEmpty()) {
                // The image is downloaded on the calling thread
                val policy =
                    StrictMode.ThreadPolicy.Builder()
                        .permitAll()
                        .build()
                StrictMode.setThreadPolicy(policy)

                if (Internet_ConnectivityReceiver.isConnected)
                    try {
                        val profileImage =
                            BitmapFactory.decodeStream(URL(imagePath).openConnection().getInputStream())
                        markerImage.setImageBitmap(profileImage)

                    } catch (e: java.lang.Exception) {
                        markerImage.setImageResource(R.mipmap.menu_support)
                    }
                else markerImage.setImageResource(R.mipmap.menu_support)

            } else markerImage.setImageResource(R.mipmap.menu_support)
        } else markerImage.setImageResource(R.mipmap.menu_support)

        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        marker.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The view is measured and laid out against the screen size, then drawn into a bitmap of
        // its measured size.
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)

        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.buildDrawingCache()

        val bitmap =
            Bitmap.createBitmap(marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        marker.draw(canvas)

        return bitmap
    }

    /* ------------------ BOTTOM SHEET TRIGGERS ------------------ */
    private fun observeStopDataLambda(
        tripStatus: String,
        mapLayout: RelativeLayout?,
        fragment: MapsFragment,
        tripStatus1: AppCompatTextView?,
        stoparriaval: AppCompatTextView?,
        address: AppCompatTextView?,
        phoneImg: AppCompatImageView?,
        stopUserLabel: AppCompatTextView?,
        stopUserName: AppCompatTextView?,
        contactStatus: AppCompatTextView?,
        stopStatus: AppCompatTextView?,
        btnCompleteTrip: AppCompatButton?,
        btnSecondaryAction: AppCompatButton?,
        titleCount: AppCompatTextView?,
        titleText: AppCompatTextView?,
        stopsDao: Stops_Dao?,
        tvMessage: AppCompatTextView?,
        tripStops: List<Stops>
    ) {
        // A non-empty list fills the active or completed panel; an empty list shows the
        // trip-finished, complete-trip or no-stops panel.
        if(tripStops.isNotEmpty()) {
            // tripStatus here is the filter string, not a trip status; any value other than
            // "active" in any case shows the completed panel.
            if(tripStatus.equals("active", true)){
                mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(
                    R.dimen.map_view_padding_full).toInt())

                // Label of the next action for the first stop, based on its current status
                val tempTripStatus: String = when (tripStops[0].status) {
                    "Enroute" -> "Arrived"
                    "Pending", "Delayed" -> "Enroute"
                    else -> "Complete"
                }

                tripStatus1?.visibility = View.VISIBLE
                try {
                    val userSettingModel = GeneralView_Setting.userSettingModel
                    // The user setting stopListEtaDueDisplay selects the line under the address;
                    // values outside 0 to 6, or any exception, hide it.
                    if (userSettingModel != null) {
                        stoparriaval?.visibility = View.VISIBLE
                        // Cleared first because showEta appends to the existing text.
                        stoparriaval?.text = ""
                        if(tripStops.isNotEmpty()) {
                            val stops  = tripStops[0]
                            val originalEta = stops.originalEta
                            when (userSettingModel.stopListEtaDueDisplay) {
                                0 -> {
                                    if (stoparriaval != null) {
                                        // Mode 0 shows only the ETA, or the arrival time for
                                        // finished stops; the trim removes the leading space
                                        // showEta adds.
                                        fragment.showEta(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                1 -> {
                                    if (stoparriaval != null) {
                                        fragment.showDueTime(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                // Mode 2 writes the due time first and appends the ETA after it on
                                // the same line.
                                2 -> {
                                    if (stoparriaval != null) {
                                        fragment.showDueTime(stoparriaval, stops)
                                    }
                                    if (stoparriaval != null) {
                                        fragment.showEta(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                3 -> {
                                    // Mode 3 shows the original ETA converted from HH:mm to h:mm a
                                    // in upper case, or "-" when it is blank.
                                    stoparriaval?.text =
                                        "${fragment.requireActivity().getString(R.string.original_eta)} : "
                                    if (originalEta == null || originalEta.isNullOrBlank()) {
                                        stoparriaval?.append(" -")
                                    } else if (originalEta != null) {
                                        stoparriaval?.append(
                                            Time_Utils.addStop_Time_ToDisplayFromServer(originalEta.toString(), "HH:mm", "h:mm a")?.uppercase()
                                        )
                                    }
                                }

                                4 -> {
                                    stoparriaval?.text =
                                        "${fragment.requireActivity().getString(R.string.eta_trip_start)} : "
                                    // Mode 4 derives the ETA from the trip's actual and planned
                                    // start times and the original ETA.
                                    val etaDueTime = Time_Utils().etaPerTripStart(
                                        locationTrips?.actualStartTime,
                                        originalEta,
                                        locationTrips?.startTime,
                                        "h:mm a"
                                    )
                                    if (etaDueTime == null || etaDueTime.isNullOrBlank()) {
                                        stoparriaval?.append(" -")
                                    } else if (etaDueTime != null) {
                                        stoparriaval?.append(
                                            Time_Utils.addStop_Time_ToDisplayFromServer(etaDueTime, "HH:mm", "h:mm a")?.uppercase()
                                        )
                                    }
                                }

                                5 -> {
                                    stoparriaval?.text = fragment.requireActivity()
                                        .getString(R.string.time_window_start)
                                    // Mode 5 shows a window derived from that ETA and the
                                    // configured width in minutes; with no width set, only the
                                    // label is shown.
                                    val etaDueTime = Time_Utils().etaPerTripStart(
                                        locationTrips?.actualStartTime,
                                        originalEta, locationTrips?.startTime, "HH:mm"
                                    )
                                    userSettingModel.etaTimeWindowWidthInMinutes?.let {
                                        val etatimedues = Time_Utils().etaTimeWindowPerStartTrip(
                                            etaDueTime,
                                            it.toInt()
                                        )
                                        if (etatimedues == null || etatimedues.isNullOrBlank()) {
                                            stoparriaval?.append(" : -")
                                        } else if (etatimedues != null) {
                                            stoparriaval?.append(": $etatimedues")
                                        }
                                    }
                                }

                                6 -> {
                                    stoparriaval?.text =
                                        fragment.requireActivity().getString(R.string.original_eta_window)
                                    // Mode 6 shows a window around the original ETA using the same
                                    // width setting.
                                    userSettingModel.etaTimeWindowWidthInMinutes?.let {
                                        val timeWindow = Time_Utils().originalETATimeWindow(
                                            originalEta,
                                            it.toInt()
                                        )
                                        if (timeWindow == null || timeWindow.isNullOrBlank()) {
                                            stoparriaval?.append(" : -")
                                        } else if (timeWindow != null) {
                                            stoparriaval?.append(": $timeWindow")
                                        }
                                    }
                                }

                                else -> {
                                    stoparriaval?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    stoparriaval?.visibility = View.INVISIBLE
                }

                // Shows the stop's name, falling back to its address when the name is blank.
                address?.text = if (tripStops[0].name.isNullOrBlank()) {
                    tripStops[0].address
                }else {
                    tripStops[0].name
                }

                // The phone icon and its tap handler appear only when the stop has a number.
                if (tripStops[0].user_phoneno.isNullOrEmpty()) {
                    phoneImg?.visibility = View.GONE
                } else {
                    phoneImg?.visibility = View.VISIBLE
                    phoneImg?.setOnClickListener(ClickRouter( 3, fragment, tripStops[0]))
                }

                val name = tripStops[0].user_name
                // An empty name is shown as "-", while the label stays visible.
                if (name.isNullOrEmpty()) {
                    stopUserLabel?.visibility = View.VISIBLE
                    stopUserName?.visibility = View.VISIBLE
                    stopUserName?.text = "-"
                } else {
                    stopUserLabel?.visibility = View.VISIBLE
                    stopUserName?.visibility = View.VISIBLE
                    stopUserName?.text = tripStops[0].user_name
                }

                // With neither phone nor name, the contact block is replaced by stopStatus.
                if ((tripStops[0].user_phoneno.isNullOrEmpty()) && (tripStops[0].user_name.isNullOrEmpty())) {
                    contactStatus?.visibility = View.GONE
                    phoneImg?.visibility = View.GONE
                    stopStatus?.visibility = View.VISIBLE
                    stopUserLabel?.visibility = View.GONE
                    stopUserName?.visibility = View.GONE
                } else {
                    contactStatus?.visibility = View.VISIBLE
                    stopStatus?.visibility = View.GONE
                }

                btnCompleteTrip?.text = tempTripStatus
                // The button's background and text colour follow the label.
                if (tempTripStatus == "Complete" || tempTripStatus == "Complete Trip") {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_complete_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.color_green_map)
                    )

                } else if (tempTripStatus == "Arrived") {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_arrived_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.btn_bg_mapview)
                    )

                } else {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_enroute_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.bg_enroute)
                    )
                }

                contactStatus?.setOnClickListener(MultiClickListener(3, fragment, tripStops[0]))

                stopStatus?.setOnClickListener(
                    ChangeStatusDoneClickListener( 4, fragment, tripStops[0])
                )
                btnSecondaryAction?.setOnClickListener(
                    ClickDispatcher( 2, fragment, tripStops[0])
                )

                // Without permission to change stop statuses the button is hidden but keeps its
                // space; a null permission value leaves it visible.
                if(PermissionService.changeStopStatuses.value == false) btnCompleteTrip?.visibility = View.INVISIBLE

                btnCompleteTrip?.setOnClickListener(ActionClickListener( 0, fragment, tripStops[0], tempTripStatus))

                // Only today's trip shows the "Stops Remaining" title, for example "1 Stop
                // Remaining" or "3 Stops Remaining"; other dates hide the panel and drop the map
                // padding.
                if (tripDate == fragment.currentDate) {
                    mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt())
                    remainingStopLayout?.visibility = View.VISIBLE
                    noStopLayout?.visibility = View.GONE
                    val title = if (tripStops.size == 1) {
                        "1 Stop Remaining"
                    } else {
                        "${tripStops.size} Stops Remaining"
                    }
                    bottomSheet?.visibility = View.VISIBLE
                    stopDetailLayout?.visibility = View.VISIBLE
                    titleCount?.visibility = View.VISIBLE
                    address?.visibility = View.VISIBLE
                    titleCount?.text = title
                }
                else {
                    mapLayout?.setPadding(0, 0, 0, 0)
                    bottomSheet?.visibility = View.GONE
                }
            } else {
                    // On the Complete filter, today shows how many active stops are left, counted
                    // by the DAO.
                    if (tripDate == fragment.currentDate) {
                        mapLayout?.setPadding(
                            0,
                            0,
                            0,
                            fragment.requireActivity().resources.getDimension(
                                R.dimen.map_view_padding
                            ).toInt()
                        )
                        titleText?.text = if (tripStops.size == 1) {
                            "1 Stop Completed"
                        } else {
                            "${tripStops.size} Stops Completed"
                        }
                        tvMessage?.text = "You currently have ${stopsDao?.getActiveStopCount(tripDate)} active stops for today"
                        remainingStopLayout?.visibility = View.GONE
                        noStopLayout?.visibility = View.VISIBLE
                        stopDetailLayout?.visibility = View.GONE
                    }else{
                        val title = if (tripStops.size == 1) {
                            "1 Stop Completed"
                        } else {
                            "${tripStops.size} Stops Completed"
                        }
                        titleText?.text = title
                        tvMessage?.text = ""
                        mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt())
                        bottomSheet?.visibility = View.VISIBLE
                        remainingStopLayout?.visibility = View.GONE
                        noStopLayout?.visibility = View.VISIBLE
                        stopDetailLayout?.visibility = View.GONE
                    }
            }
        } else {
            stoparriaval?.visibility = View.INVISIBLE
            // The active-stop count decides between the complete-trip panel and the no-stops
            // panel.
            val stopCount: Int? = stopsDao?.getActiveStopCount(tripDate)?.toInt()
            
            // A trip that is Cancelled, Failed or Complete, ignoring case, shows a farewell such
            // as "Have a good morning!" and nothing else.
            if (locationTrips != null && (locationTrips?.tripStatus.equals("Cancelled", ignoreCase = true)
                        || locationTrips?.tripStatus.equals("Failed", ignoreCase = true)
                        || locationTrips?.tripStatus.equals("Complete", ignoreCase = true)))
            {
                mapLayout?.setPadding(
                    0,
                    0,
                    0,
                    fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt()
                )
                titleText?.text = "Have a ${fragment.greetingMessage.lowercase(Locale.getDefault())}!"
                tvMessage?.text = fragment.getString(R.string.next_stop_panel_trip_completed)
                bottomSheet?.visibility = View.VISIBLE
                remainingStopLayout?.visibility = View.GONE
                noStopLayout?.visibility = View.VISIBLE
                stopDetailLayout?.visibility = View.GONE
                return
            }
            
            // A trip that exists, has 0 active stops and is not finished shows the complete-trip
            // panel.
            if (locationTrips?.tripId != null && (stopCount == 0 && (!locationTrips?.tripStatus.equals(
                    "Cancelled",
                    ignoreCase = true
                )
                        && !locationTrips?.tripStatus.equals("Failed", ignoreCase = true)
                        && !locationTrips?.tripStatus.equals("Complete", ignoreCase = true)))
            ) {
                val questionmarks = Dradevo_Database.getInstance(fragment.requireContext())
                    ?.questionConfigDao()
                    ?.hasQuestionConfigData(QuestionTypes.TRIP_END_QUESTIONS.type)
                // The complete-trip button gets the count of trip-end questions; with no database,
                // the no-stops panel is shown instead.
                questionmarks?.let {
                    btnSecondaryAction?.setOnClickListener(
                        InvoiceViewClickListener(fragment, 3)
                    )
                    btnCompleteTrip?.setOnClickListener(
                        InvoiceItemClickListener(it.toInt(), fragment)
                    )
                    tripStatus1?.visibility = View.GONE
                    // Only today's trip shows this panel; the end address line appears only when
                    // the trip has one.
                    if (tripDate == fragment.currentDate) {
                        bottomSheet?.visibility = View.VISIBLE
                        if (locationTrips?.endAddress == null) {
                            titleCount?.visibility = View.GONE
                            address?.visibility = View.GONE
                        } else {
                            titleCount?.visibility = View.VISIBLE
                            address?.visibility = View.VISIBLE
                            titleCount?.text =
                                fragment.getString(R.string.next_stop_panel_end_location)
                        }
                        btnCompleteTrip?.text =
                            fragment.getString(R.string.next_stop_panel_complete_trip)
                        address?.text = locationTrips?.endAddress
                        remainingStopLayout?.visibility = View.VISIBLE
                        noStopLayout?.visibility = View.GONE
                        stopDetailLayout?.visibility = View.GONE
                    } else {
                        // For other dates the panel is hidden and the map padding is removed.
                        mapLayout?.setPadding(0, 0, 0, 0)
                        bottomSheet?.visibility = View.GONE
                    }
                } ?: fragment.nextStopPanelNoStops()
            } else {
                fragment.nextStopPanelNoStops()
            }
        }
    }

    /**
     * Each call restarts the countdown, so two results five seconds apart cause one refresh, 20
     * seconds after the second; a detail or route message cancels it in IotHubMsgReceiver.
     */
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
        // Started only after the old timer was cancelled, so at most one countdown runs.
        waitForIotHubMessage?.start()

    }



    private fun stopStatusChange(
        currentSelectedStop: AddStop_ResponseModel,
        curentnewStatus: String
    ) {

        val requestBody = RequestBody_Change_Status()
        // The stop's current status must be non-null; it becomes the old status of the request.
        requestBody.setOldStatus(currentSelectedStop.status!!)
        requestBody.setNewStatus(curentnewStatus)
        requestBody.setActionDate(BackgroundService.getCurrentTime())

        // The position falls back to 0.0, 0.0 when there is no current location.
        requestBody.setLocation( BackgroundService.mCurrentLocation?.latitude?:0.0,  BackgroundService.mCurrentLocation?.longitude?:0.0)

        // Nothing is sent when the stop has no id.
        currentSelectedStop.stopId?.toInt()?.let { stopId ->

            if (Internet_ConnectivityReceiver.isConnected) {
                // Online, the access token is refreshed first and the request is sent from the
                // callback; offline it is handed to the interactor directly.
                AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        val interactor = Change_Status_Interactor_Impl()
                        interactor.api_to_change_status(
                            requireContext(), stopId,
                            null,
                            requestBody, CompositeDisposable(), this@MapsFragment
                        )
                    }
                })
            }else{
                val interactor = Change_Status_Interactor_Impl()
                interactor.api_to_change_status(
                    requireContext(), stopId,
                    null,
                    requestBody, CompositeDisposable(), this
                )
            }
        }


    }


    /**
     * Parses a date string with the given format; null when the string is null.
     */

    private fun parseDate(date: String?, currentDateFormat: String): Date? {
        // A string that does not match the format throws ParseException to the caller.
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

        phoneBtn.setOnClickListener { onContactClick(this, latestStop, it) }
        details_title?.setOnClickListener { onChangeStatusClick(this, latestStop, it) }
        mainViewText.setOnClickListener { onChangeStatusClick(this, latestStop, it) }
        navigateBtn?.setOnClickListener { handleStopClick(this, latestStop, it) }
        changeStatusBtn?.setOnClickListener { onStatusSelected(this, latestStop, newStatus, it) }

        currentDayStopCount.let { stopCount ->
            // Navigates to the end point of the trip
            tripEndNavigateBtn?.setOnClickListener { onDetailsClick(this, it) }
            endTripBtn?.setOnClickListener { onStopItemClick(stopCount, this, it) }
        }
    }

    private fun showDueTime(tv_dueTime_listItem: AppCompatTextView, latestStop: Stops) {

        // A start time sets the due text and ends the chain, because let returns a non-null Unit;
        // only when there is no start does the appointment time, and after that "Any Time", apply.
        latestStop.timeWindowStart?.let { start ->
            when {
                // The four named windows match these exact HH:mm pairs, for example 09:00 to 12:00
                // gives " Due: Morning".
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
                // A start time without an end is shown as "custom".
                latestStop.timeWindowEnd == null ->{
                    tv_dueTime_listItem.text = "custom"
                }
                else -> {
                    // Any other window shows both ends formatted as h:mm a in upper case.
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
        // The text is only appended to, so the caller must set or clear the view first.
        with(latestStop) {
            // Finished or arrived stops show their arrival time from arrivalDate, or "-" when it
            // is empty or cannot be read.
            if (status.equals(StopStatus.COMPLETE.status, ignoreCase = true) ||
                status.equals(StopStatus.ARRIVED.status, ignoreCase = true) ||
                status.equals(StopStatus.FAILED.status, ignoreCase = true)
            ) {
                tv_price_eta_value. visibility = View. VISIBLE
                try {
                    val completedTimeS: String = (if (arrivalDate.orEmpty().isNotEmpty())
                        Time_Utils.returnOnlyTime_toUI_toShow(
                            arrivalDate.orEmpty(),
                            false
                        )
                    else
                        "") ?: ""
                    if (completedTimeS.isNotEmpty()) {
                        tv_price_eta_value. append( " Arrival:   " + Time_Utils.addStop_Time_ToDisplayFromServer(completedTimeS))
                    } else
                        tv_price_eta_value.  append( " Arrival:                  -")

                } catch (e: Exception) {
                    e.printStackTrace()
                    tv_price_eta_value. append(" Arrival:                  -")
                }
            }  else {
                // On-hold stops get nothing appended; the check is case-sensitive, unlike the ones
                // above.
                if (latestStop.status != StopStatus.ONHOLD.status) {
                    tv_price_eta_value.visibility = View.VISIBLE
                    try {
                        // A stop without an ETA fails the non-null assertion, and the catch shows
                        // " ETA:-".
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

    private fun updateShipment(jsonObject: JSONObject) {
        try {
            val shipmentDao = Dradevo_Database.getInstance(requireContext())?.shipment()

            val data = jsonObject.getJSONObject("data")

            val unassignedShipment = Gson().fromJson(data.toString(), UnassignedShipmentResponse::class.java) as UnassignedShipmentResponse

            val shipment = com.dradevo.mvvm.ui.shipment.model.Shipment(
                unassignedShipment.shipmentId!!,
                unassignedShipment.shipmentRef,
                unassignedShipment.contact?.name,
                unassignedShipment.contact?.email,
                unassignedShipment.contact?.phone,
                unassignedShipment.pickupStop?.tripDate,
                unassignedShipment.notes,
                unassignedShipment.status,
                unassignedShipment.pickupStopId,
                unassignedShipment.dropStopId,
                unassignedShipment.dropStop?.stopRef,
                unassignedShipment.dropStop?.status,
                unassignedShipment.dropStop?.contact?.name,
                unassignedShipment.dropStop?.contact?.email,
                unassignedShipment.dropStop?.contact?.phone,
                null,
                unassignedShipment.dropStop?.name,
                unassignedShipment.dropStop?.address,
                unassignedShipment.dropStop?.location?.latitude,
                unassignedShipment.dropStop?.location?.longitude,
                unassignedShipment.dropStop?.tripDate,
                unassignedShipment.dropStop?.appointmentTime,
                unassignedShipment.dropStop?.durationMinutes,
                unassignedShipment.dropStop?.eta,
                unassignedShipment.dropStop?.lastModifiedDate,
                unassignedShipment.dropStop?.notes,
                unassignedShipment.dropStop?.timeWindowStart,
                unassignedShipment.dropStop?.timeWindowEnd,

                unassignedShipment.dropStop?.type,

                unassignedShipment.pickupStop?.stopRef,
                unassignedShipment.pickupStop?.status,
                unassignedShipment.pickupStop?.contact?.name,
                unassignedShipment.pickupStop?.contact?.email,
                unassignedShipment.pickupStop?.contact?.phone,
                null,
                unassignedShipment.pickupStop?.name,
                unassignedShipment.pickupStop?.address,
                unassignedShipment.pickupStop?.location?.latitude,
                unassignedShipment.pickupStop?.location?.longitude,
                unassignedShipment.pickupStop?.tripDate,
                unassignedShipment.pickupStop?.appointmentTime,
                unassignedShipment.pickupStop?.durationMinutes,
                unassignedShipment.pickupStop?.eta,
                unassignedShipment.pickupStop?.lastModifiedDate,
                unassignedShipment.pickupStop?.notes,
                unassignedShipment.pickupStop?.timeWindowStart,
                unassignedShipment.pickupStop?.timeWindowEnd,
                unassignedShipment.dropStop?.type

            )
            shipmentDao?.update(shipment)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    //_________________________Update Shipment Status______________________________________________________
    private fun updateShipmentStatus(data: JSONObject) {
        // The message carries the shipment status and both stop statuses; all three are written to
        // the database, then to the in-memory list.
        try {
            val database = Dradevo_Database.getInstance(requireContext())
            val stopsDao = database?.stops()
            val shipmentDao = database?.shipment()
            val jsonObj = data.getJSONObject("data")
            val dropStatus = jsonObj.getString("dropStatus")
            val pickupStatus = jsonObj.getString("pickupStatus")
            val shipmentStatus = jsonObj.getString("status")
            val dropStopId = jsonObj.getInt("dropStopId")
            val pickupStopId = jsonObj.getInt("pickupStopId")
            val shipmentId = jsonObj.getInt("shipmentId")
            shipmentDao?.updateStatusById(shipmentId, shipmentStatus)
            stopsDao?.updateStopStatusId(pickupStopId.toLong(), pickupStatus)
            stopsDao?.updateStopStatusId(dropStopId.toLong(), dropStatus)
            // first throws when the stop is not in the list; the catch then prints the error and
            // the redraw below is skipped.
            actievStopsDataList?.first { f -> f.stopId == pickupStopId }?.status = pickupStatus
            actievStopsDataList?.first { f -> f.stopId == dropStopId }?.status = dropStatus
            // Reloads the filter's stops for tripDate from the database and redraws them.
            putAll_MarkerOnMap(Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(requireContext(), (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), tripDate))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //_________________________Update Stop Status______________________________________________________
    private fun updateStopStatus(data: JSONObject) {
        try {
            // The message gives one stop id and its new status, written to the database and to the
            // list.
            val stopsDao = Dradevo_Database.getInstance(requireActivity())?.stops()
            val jsonObject = data.getJSONObject("data")
            val status = jsonObject.getString("status")
            val stopID = jsonObject.getInt("stopId")
            stopsDao?.updateStopStatusId(stopID.toLong(), status)
            // As in updateShipmentStatus, a stop missing from the list ends the method before the
            // redraw.
            actievStopsDataList?.first { f -> f.stopId == stopID }?.status = status

            putAll_MarkerOnMap(Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(requireContext(), (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), tripDate))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //____________________Refresh Stops List_______________________________________________________-
    fun call_to_getActiveStops_API(currentDate: String? = null) {
        // Without an attached activity nothing is requested; the answer comes back through
        // onSucess, onStopNotFound or onError.
        if (activity != null) {
            rainbow_progressbarMapView?.visibility = View.VISIBLE
            initDisposable()
            val interactor = Get_AllStops_Interactor_Impl()
            // IotHubMsgReceiver passes the raw message text as currentDate, which goes to the
            // interactor unchanged.
            interactor.api_call_getFilterStop(requireActivity(), tripDate, (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), disposable!!, this, currentDate)
        }
    }

    fun changeMarkerPosition() {
        // Redraws the current list as it stands, without renumbering.
        addLatLongBound_N_DrawPolyline(false)
    }

    fun drawNewlyAddedStop() {
    }
    //___________________________________________________________________________________________

    fun createDrawableFromView(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val displayMetrics = DisplayMetrics()
            // Any failure, for example no attached activity, or a view that measures to zero size
            // so createBitmap throws, gives null, and addMarkerOnMap then uses a resource icon.
            val windowManager = (activity as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            view.buildDrawingCache()
            bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            view.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    @Subscribe
    @Throws(ParseException::class)
    fun onActiveStopsEvent(event: ActiveStopEvent) {
        var isMapOrOverviewScrЕЕn: Boolean
        try {
            // Refreshes locationTrips in the background; a failure here is ignored.
            GetLocationTripDataByTripDate(tripDate).execute()
        }catch (e: Exception){

        }

        val getCurrentDate = parseDate(tripDate, "yyyy-MM-dd")
        // Formatting today as yyyy-MM-dd and parsing it again drops the time of day, so it equals
        // a parsed trip date of the same day.
        val parsePresentDate = parseDate(formatDate(Date(), "yyyy-MM-dd"), "yyyy-MM-dd")
        // Today or a later trip date shows Active, and an earlier one Complete; for example
        // yesterday gives Complete.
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

        // This fragment is also subscribed, so the posted event reaches onFilterStopEvent, which
        // sets the tag and reloads.
        EventBus.getDefault().post(FilterStopEvent(if (isMapOrOverviewScrЕЕn) {
                "Active"
                } else {
                    "Complete"
                }
        ))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results are handled; cancelled screens change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                // Marks the next onStart and onResume to skip their reload and redraw, so the
                // temporary marker and camera move stay.
                hasIntentDataOnActivityResult = true
                val builder = LatLngBounds.Builder()
                val new_latLng: LatLng = LatLng(data?.getDoubleExtra("latitude", 0.0)!!, data?.getDoubleExtra("longitude", 0.0)!!)
                val addedStopTripDate: String = data?.getStringExtra("added_stop_trip_date")!!
                // A stop added for another day leaves this map as it is.
                if (!isSameDay(addedStopTripDate)){
                return
                }
                // The new stop gets a temporary "-" marker with no tag, drawn completed-style
                // while the Complete filter is shown.
                addMarkerOnMap(new_latLng,
                    "-",
                    (activity as SideMenuBar_MapView).activeStopCount?.tag!! == "Complete")



                builder.include(new_latLng)

                // With one point the bounds have no size, so the camera centres on the new stop at
                // zoom 15.
                setLocationBound_MoveCamera(builder)

                // The stop list is refreshed when a push message arrives, or after 20 seconds.
                performWaitForIotHubMessage()
                observeStopData()
            } else if (requestCode == 113) {
                // The 113 result, from the proof-of-delivery notes screen, waits for a push
                // message instead of sending the status itself.
                performWaitForIotHubMessage()


            } else if (requestCode == 201) {
                hasIntentDataOnActivityResult = true
                changeMarkerPosition()
            }else if (requestCode == 114){
                // The settings are reloaded only when the trip on screen was built from them.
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
        // Keeps the host activity for addLatLongBound_N_DrawPolyline.
        this.myActivity = contextCompat
    }

    override fun onClick(view: View?) {
        val id = view!!.id

        if (id == R.id.teamMemberBtnMapView) {
            // Only these roles, compared ignoring case, open the team-member list.
            if (user_team_role.equals("Team Owner", true) || user_team_role.equals("Team Manager", true)
                    || user_team_role.equals("Office Staff", true)
            ) {
                val teamMemberListLayout = (activity as SideMenuBar_MapView?)?.teamMemberListLayout
                teamMemberListLayout?.visibility = View.VISIBLE
            }
        } else if (id == R.id.addStopBtn_MapFrag) {
            // Moves the add-stop button to translation 0 and opens the add-stop dialog.
            translateAddStopLayout(0f, true)
        } else if (id == R.id.shareCountMapView) {
            // Nothing opens while the list of tracking links is null.
            SideMenuBar_MapView.arrayOfActiveTrackingLinks?.let { MapFragment_Dialogs(requireActivity(), this).stopSharingDialog(it) }
        }
    }

    /** The number of active tracking links on the map; hidden while there are none. */
    fun showShareCount() {
        val count = SideMenuBar_MapView.arrayOfActiveTrackingLinks?.size ?: 0
        shareCountMapView?.text = count.toString()
        shareCountMapView?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The map itself comes from the child fragment in the inflated layout, whose getMapAsync
        // below calls onMapReady.
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            // Restores the trip date, user status and selected menu item saved by
            // onSaveInstanceState.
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

        bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }

        bottomSheetBehavior?.addBottomSheetCallback(MapsFragmentBottomSheetCallback())

        // The panel query can start now, because mapView and the bottom sheet views exist.
        observeStopData()

        addStopBtn_MapFrag = mapView!!.findViewById<View>(R.id.addStopBtn_MapFrag) as RelativeLayout
        addStopBtn_MapFrag!!.setOnClickListener(this)

        shareCountMapView = mapView!!.findViewById<View>(R.id.shareCountMapView) as TextView
        shareCountMapView!!.setOnClickListener(this)
        showShareCount()

        teamMemberBtnMapView = mapView!!.findViewById<View>(R.id.teamMemberBtnMapView) as ImageView
        teamMemberBtnMapView!!.setOnClickListener(this)

        rainbow_progressbarMapView = mapView!!.findViewById<View>(R.id.rainbow_progressbarMapView) as RainbowProgressBar

        iot_hub_msg_receiver = IotHubMsgReceiver()
        intentFilter = IntentFilter()
        intentFilter?.addAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
        // The receivers belong to the activity and stay registered until onDestroy.
        activity?.registerReceiver(iot_hub_msg_receiver, intentFilter)

        teamMemberInviteReceiver = TeamMemberInviteReceiver()
        var teamMemberInviteIntentFilter: IntentFilter = IntentFilter()
        teamMemberInviteIntentFilter.addAction("teamMemberInvite")
        activity?.registerReceiver(teamMemberInviteReceiver, teamMemberInviteIntentFilter)

        try {
            // Reading tripDate before it has a value throws; the catch then sets it to today and
            // loads that trip.
            GetLocationTripDataByTripDate(tripDate).execute()
        }catch (e: Exception){
            activity?.let {
                setTripDate(it)
                GetLocationTripDataByTripDate(tripDate).execute()
            }
        }
        val tempActivity = activity as SideMenuBar_MapView?
        if (tempActivity != null) {
            // The tabs stay disabled until onMapReady enables them.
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
        // Detaches the panel observer so the query no longer holds this fragment.
        observer?.let { selectAllStopLiveData?.removeObserver(it) }
    }
    override fun onError(errorMsg: String, errorCode: Int) {
        disposeDisposable()
        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        // A failed request empties the list, so the redraw shows only the trip pins, the driver
        // and the camera fit.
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
        // Tells the activity that the map is no longer in view, for location tracking; errors from
        // a host of another type are ignored.
        hasUserInMapView = 2
        try {
            (activity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        hasUserInMapView = 1

        // The redraw is skipped once after a result that placed its own marker or camera move.
        if (mMap != null && !hasIntentDataOnActivityResult)
            addLatLongBound_N_DrawPolyline(false)

        // Reset after each resume, so only the resume that follows a result skips the redraw.
        hasIntentDataOnActivityResult = false

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved here and read back in onCreateView.
        outState.putString("tripDate", tripDate)
        outState.putString("userStatus", user_status)
        outState.putInt("selectedMenuItem", selected_menu_item)
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun onShowTeamMemberButtononMapScreen(event: ShowTeamMemberButtononMapScreen) {
        // Shows the team button for the same three roles as onClick.
        if (user_team_role.equals("Team Owner", true) || user_team_role.equals("Team Manager", true)
                || user_team_role.equals("Office Staff", true)
        ) {
            teamMemberBtnMapView?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onShowTeamMembersMarkerOnMap(event: ShowTeamMembersMarkerOnMap) {
        // From now on every redraw also fits the camera to the team members.
        mapZoomToTeamMembers = true
        addLatLongBound_N_DrawPolyline(false)
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this)
        // Reloads the stops from the database unless a result is being shown or the map is not
        // ready yet.
        if (!hasIntentDataOnActivityResult && mMap != null){
            GetAllStopsFrom_DBAtOffline(tripDate, false).execute()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStopNotFound(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
        disposeDisposable()

        // The route is stored before putAll_MarkerOnMap, whose redraw reads it.
        polylineStr = getAllStopsAPIResponse.polyline
        putAll_MarkerOnMap(getAllStopsAPIResponse.getArrrayOfAddStopResponseModel())

        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        // After the answer's stops are drawn the list is emptied, and the settings task then
        // builds the trip from the user settings and redraws with no stops.
        if (actievStopsDataList != null) {
            actievStopsDataList?.clear()
        }
        GetUserSettingInfoFromDB().execute()
        if (activity != null) App_Utility.refreshWidget(activity!!)
    }

    override fun onSucess(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
        // Server data replaces any trip drawn from the user settings.
        isMarkerFromSetting = false
        disposeDisposable()
        Log.e("Received: ","Added stop successfully")
        // The route is stored before putAll_MarkerOnMap, whose redraw reads it.
        polylineStr = getAllStopsAPIResponse.polyline
        putAll_MarkerOnMap(getAllStopsAPIResponse.getArrrayOfAddStopResponseModel())

        val service = LocationMonitoringService.getInstance()
        if (service != null) {
            val getAllStops_interactorImpl = Get_AllStops_Interactor_Impl()
            val addStopResponseModel: AddStop_ResponseModel? = getAllStops_interactorImpl.getLatestStopFromDB(service)
            // As in putAll_MarkerOnMap, the collection rule decides only when there is no latest
            // stop and the tracking link list exists and is empty; otherwise the map notification
            // stays.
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
                        service.stopForeground(true)
                    }
                } else {
                    service.stopForeground(true)
                }
            } else {
                service.showMapNotification()
            }
            // The widget update is sent through the service's context, so it does not depend on
            // this fragment's activity.
            val widget: Intent = Intent(service, StopWidgetProvider::class.java)
            widget.setAction("UPDATE_WIDGET")
            service.sendBroadcast(widget)
        }
    }

    override fun onSucess_Change_Status() {
        // Redraws from the database only, without a server call, after a stop status change.
        GetAllStopsFrom_DBAtOffline(tripDate as String, false).execute()
    }

    override fun onSucess_Change_Trip_Status() {

        // update trip status of current trip

        val dradevo_database: Dradevo_Database = Dradevo_Database.Companion.getInstance(this.requireContext())!!
        val locationTrips_dao: LocationTrips_Dao = dradevo_database.locationTrip()

        if (locationTrips != null) {
            // Writes the trip status ("Complete" when none is set) for the trip's date, falling
            // back to tripDate.
            locationTrips_dao.updateStatus_ByTripDate((locationTrips?.tripStatus)?:"Complete",
                    (locationTrips?.tripDate)?:tripDate as String)
            val getAllStopsFrom_dbAtOffline = GetAllStopsFrom_DBAtOffline(tripDate as String, false)
            // isFromTrip makes the reload subscribe the panel again, so it shows the finished
            // trip.
            getAllStopsFrom_dbAtOffline.isFromTrip = true
            getAllStopsFrom_dbAtOffline.execute()
        }
    }

    override fun onUpdatedLink() {
        // Nothing happens when no handler is set.
        handler?.onUpdateLink()
    }

    fun refreshNextStopPanel(){
        // Subscribes the panel again with the current filter.
        observeStopData()
    }

    fun slideToRight() {

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val teamMemberListLayout: View = (activity as SideMenuBar_MapView).teamMemberListLayout!!
        // The list fades to full opacity over 300 ms and is set visible only when the fade ends.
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
        // translationY is an absolute offset, so 0 returns the button to its laid-out position
        // over 600 ms.
        val translationDown: ObjectAnimator = ObjectAnimator.ofFloat(addStopBtn_MapFrag, "translationY", translateY)
        translationDown.setDuration(600)
        if (isShowTimeDialog) {
            val addStop_Dialog = AddStopDialog(this)
            this.addStop_Dialog = addStop_Dialog
            // The field is set only while addStopDialog runs and is cleared as soon as it returns.
            addStop_Dialog.addStopDialog(addStopBtn_MapFrag!!)
            this.addStop_Dialog = null
        }
        translationDown.start()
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
            locationTripsDao?.updateStartTime_ByTripDate(startingTime, tDate)
            return locationTripsDao?.selectBy_TripDate(tDate)
        }

        override fun onPostExecute(result: LocationTrips?) {
            super.onPostExecute(result)

            locationTrips = result

        }


    }

    inner class GetLocationTripDataByTripDate : AsyncTask<Void, Void, LocationTrips?> {


        val tDate: String

        constructor(tripDate: String) : super() {
            this.tDate = tripDate
        }


        /**
         * Reads the trip for tDate off the main thread; any failure gives null.
         */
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

            // Assigned on the main thread; a null result replaces any trip loaded before.
            locationTrips = result

        }


    }

    inner class GetAllStopsFrom_DBAtOffline :
        AsyncTask<Void, Void, ArrayList<AddStop_ResponseModel>?> {
        /**
         * When set, the panel is subscribed again after the stops are drawn.
         */
        var isFromTrip: Boolean = false
        private var isCallActiveStopApi: Boolean
        /**
         * Shadows the companion tripDate: the task keeps the date it was created with.
         */
        private var tripDate: String
        var locationTrip: LocationTrips? = null

        constructor(tDate: String, callActiveStopAPI: Boolean) : super() {
            this.tripDate = tDate
            this.isCallActiveStopApi = callActiveStopAPI
        }

        override fun doInBackground(vararg params: Void?): ArrayList<AddStop_ResponseModel>? {
            try {


                // The current filter tag selects active or complete stops.
                val size =
                    (requireActivity() as SideMenuBar_MapView?)?.activeStopCount?.tag.toString()

                val application = MyApplication.instance
                if (application != null) {

                    val activeOrCompleteStops =
                        Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(application, size, tripDate)


                    val mDatabase = Dradevo_Database.getInstance(application)
                    val locationTripsDao = mDatabase?.locationTrip()
                    // The trip is read only to copy its start, end and route into the answer
                    // model; locationTrips is not changed.
                    locationTrip = locationTripsDao?.selectBy_TripDate(tripDate)



                    return activeOrCompleteStops
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }

            return null
        }

        private fun setLocationTripsDetail(model: ActiveStop_Main_ResponseModel) {
            model.setStartAddress(locationTrip?.startAddress)
            model.setStartLocation(
                locationTrip?.startLatitude,
                locationTrip?.startLongitude
            )
            model.setEndAddress(locationTrip?.endAddress)
            model.setEndLocation(
                locationTrip?.endLatitude,
                locationTrip?.endLongitude
            )
            model.setPolyline(locationTrip?.polyline)
        }


        override fun onPostExecute(allStops: ArrayList<AddStop_ResponseModel>?) {
            super.onPostExecute(allStops)


            try {
                // Found stops are drawn with the stored route; when there is no stored trip, the
                // model's own polyline value is used.
                if (allStops != null && allStops.isNotEmpty()) {

                    val model = ActiveStop_Main_ResponseModel()
                    model.setArrrayOfAddStopResponseModel(allStops)

                    if (locationTrip != null) {
                        // Copy start and end location of the stored trip into the model
                        setLocationTripsDetail(model)
                    }
                    polylineStr = model.getPolyline()
                    putAll_MarkerOnMap(model.getArrrayOfAddStopResponseModel())

                } else if (!isCallActiveStopApi) {
                    putAll_MarkerOnMap(ArrayList<AddStop_ResponseModel>())
                }


                // The server refresh runs after the database result has been drawn.
                if (isCallActiveStopApi) {
                    call_to_getActiveStops_API()
                }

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
                // Settings are read only when at least one row exists; otherwise null comes back
                // and nothing is drawn.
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
                // Builds a trip for tripDate from the user's default start, end and start time.
                var locationTrip = LocationTrips()
                locationTrip!!.tripDate = tripDate
                locationTrip!!.startAddress = result.getStartAddress()
                locationTrip!!.startLatitude = result.getStartLatitude()
                locationTrip!!.startLongitude = result.getStartLongitude()
                locationTrip!!.endAddress = result.getEndAddress()

                result.getEndLatitude()?.toDouble()?.let {
                    // An end coordinate of 0.0 is treated as not set, so the end stays null and no
                    // end flag is drawn.
                    if (it != 0.0)
                        locationTrip!!.endLatitude = it
                }

                result.getEndLongitude()?.toDouble()?.let {
                    if (it != 0.0)
                        locationTrip!!.endLongitude = it
                }

                locationTrip!!.isDefaultLocation = result.getIsDefaultLocation()
                locationTrip!!.startLocationName = result.getStartLocationName()
                locationTrip!!.endLocationName = result.getEndLocationName()
                locationTrip!!.startTime = result.getStartingTime()
                // Replaces any loaded trip, marks it as coming from the settings, and redraws.
                locationTrips = locationTrip

                isMarkerFromSetting = true

                addLatLongBound_N_DrawPolyline(false)

            }
        }
    }

    inner class IotHubMsgReceiver : BroadcastReceiver() {
        /**
         * Synchronized on the receiver, so two messages are never handled at once by it.
         */
        @Synchronized
        override fun onReceive(context: Context?, intent: Intent?) {
            rainbow_progressbarMapView?.visibility = android.view.View.INVISIBLE
            val content = intent?.getStringExtra("MSG_CONTENT_FROM_IOT_HUB")
            try {
                val jObj = JSONObject(content)
                // The message type picks the handling; the six types below each do their own work
                // and return.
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
                        // A bulk update refreshes from the server only when its list of trip dates
                        // contains tripDate.
                        val tripDateStr = jObj.getJSONObject("data").getJSONArray("tripDates").toString()
                        val jsonElement = JsonParser.parseString(tripDateStr)
                        val datesList = Gson().fromJson(jsonElement, Array<String>::class.java)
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
                // Detail, trip-status and route messages refresh from the server and cancel the
                // 20-second wait.
                if (type == "SHIPMENT-DETAIL" || type == "TRIP-STATUS-CHANGE" || type == "ROUTE-RESULT" || type == "STOP-DETAIL") {
                    call_to_getActiveStops_API(content)
                    if (waitForIotHubMessage != null) {
                        waitForIotHubMessage!!.cancel()
                    }
                    return
                }
                // Any other message is read as a new order: stops named in data.stops come first
                // in message order with their new stopOrder and ETA, and the rest follow.
                val list = ArrayList<AddStop_ResponseModel>()
                actievStopsDataList?.forEach {
                    list.add(it)
                }

                actievStopsDataList?.clear()
                if (list.size > 0) {
                    var childObject = JSONObject(content)
                    val data = childObject.getJSONObject("data")
                    val stops = data.getJSONArray("stops")
                    for (i in 0 until stops.length()) {
                        val stopObject = stops.get(i) as JSONObject
                        // Leaving forEach right after the removal stops the iteration over a list
                        // that was just changed.
                        run lb@{
                            list.forEach {
                                if (it.stopId == Integer.parseInt(stopObject.getString("stopId"))) {
                                    it.stopOrder = stopObject.getInt("stopOrder")
                                    it.eta = stopObject.getString("stopEta")
                                    actievStopsDataList?.add(it)
                                    list.remove(it)
                                    return@lb
                                }
                            }
                        }
                    }
                    if (list.size > 0) {
                        // Unmatched stops keep their relative order and are numbered after the
                        // matched ones; for example A, B, C with a message for C then A give C 1,
                        // A 2, B 3.
                        var orderCounter = actievStopsDataList?.size!!
                        list.forEach {
                            it.stopOrder = ++orderCounter
                            actievStopsDataList?.add(it)
                        }
                    }
                }
                // Redrawn on the UI thread; a parse failure prints the error and leaves the map as
                // it was.
                activity?.runOnUiThread {
                    addLatLongBound_N_DrawPolyline(false)
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }
}
