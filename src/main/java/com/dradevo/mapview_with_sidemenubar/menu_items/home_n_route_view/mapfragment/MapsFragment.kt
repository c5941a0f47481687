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

class MapsFragment : SupportMapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner, DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink, Change_Status_Interactor.OnFinish_Change_Status_StopListner, Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    private var mMap: GoogleMap? = null
    private var mapZoomToTeamMembers: Boolean = false
    private var myActivity: Activity? = null
    private var hasIntentDataOnActivityResult: Boolean = false
    private var isMarkerFromSetting: Boolean = false
    lateinit var currentDate: String
    private var curentnewStatus: String? = null
    private var addStop_Dialog: AddStopDialog? = null
    private var editStartLocation_Dialog: EditStartLocation_Dialog? = null
    private var handler: HandlerShareLink? = null
    private var intentFilter: IntentFilter? = null
    private var iot_hub_msg_receiver: IotHubMsgReceiver? = null
    private var waitForIotHubMessage: CountDownTimer? = null
    private var progressBar: ProgressDialog? = null
    private var disposable: hd.a_2? = null
    private var observer: Observer<List<Stops>>? = null
    private var selectAllStopLiveData: LiveData<List<Stops>>? = null
    private var randomCarList: ArrayList<Int> = ArrayList()
    /**
     * Highest valid index into randomCarList, which is filled by the same initializer call; this
     * is -1 when the list is empty.
     */
    private var carBoundValue: Int? = initRandomCarList().also { randomCarList = it }.size - 1
    private val TRIP_COMPLETE_NOTE: Int
    private val TRIP_START_NOTE: Int

    private var teamMemberInviteReceiver: TeamMemberInviteReceiver? = null

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    inner class TeamMemberInviteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action string must match exactly the one the invite broadcast is sent with, or
            // the stop list is never refreshed.
            if (intent?.action == "teamMemberInvite") {
                call_to_getActiveStops_API()
            }
        }
    }

    /**
     * These fields live on the class, not the instance, so their values are shared by every
     * MapsFragment and outlive a recreated fragment.
     */
    companion object {
        private var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null
        private var actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel>? = null
        private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
        private var currentDayStopCount: Int = 0
        private var hasGeneralActiveLink: Boolean = false
        private var hasStopsForTodayOrActiveShareLinks: Boolean = false
        private var hasUserInMapView: Int = 0
        private var locationTrips: LocationTrips? = null
        private var mapView: View? = null
        private var rainbow_progressbarMapView: RainbowProgressBar? = null
        lateinit var tripDate: String
        private var polylineStr: String = ""

        private var arrayOfStaticLoctionLatitude: ArrayList<LatLng> = arrayListOf(
                LatLng(-33.879119, 151.131491), LatLng(-33.879196, 151.131563), LatLng(-33.878151, 151.133899),
                LatLng(-33.879259, 151.1344)
        )
    }

    /* STOP DETAIL VIEW MEMBERES */
    private var mCurrLocationMarker: Marker? = null
    private var statrLocationMarker: Marker? = null
    private var endLocationMarker: Marker? = null
    private var arrayOfMarker: ArrayList<Marker>? = null
    private var currentSelectedStop: AddStop_ResponseModel? = null
    private var stopDetailLayout: ConstraintLayout? = null
    private var bottomSheet: ConstraintLayout? = null
    private var noStopLayout: ConstraintLayout? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var remainingStopLayout: ConstraintLayout? = null
    private var addStopBtn_MapFrag: RelativeLayout? = null
    private var teamMemberBtnMapView: ImageView? = null
    private var shareCountMapView: TextView? = null

    //This is map routing
    private var fillPolyline: Polyline? = null
    private var borderPolyline: Polyline? = null

    /* This is for showing the Pin and allocating x, y asix to the pin drop */
    private fun addMarkerOnMap(lng: LatLng, indexName: String, markerStatus: Boolean, isEnd: Boolean) {
        // Inflates the marker layout so the label can be drawn into a bitmap icon; does nothing if
        // the fragment has no activity.
        val inflater: LayoutInflater? = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val view: View? = inflater?.inflate(R.layout.route_stop_marker, null, false)
        var marker: Marker? = null

        view?.let { v ->
            val routeStopImage = v.findViewById<ImageView>(R.id.routeStop_image)
            routeStopImage.setImageResource(if (isEnd || markerStatus) R.drawable.pin_completed else R.mipmap.pin_icon)
            val label = v.findViewById<TextView>(R.id.routeStop_label)
            label.text = indexName
            // requireActivity throws if the fragment is detached by the time this runs.
            label.setTextColor(ContextCompat.getColor(requireActivity(), if (isEnd || markerStatus) R.color.color_cyan else R.color.color_white))
            // When the view cannot be rendered to a bitmap, the plain resource pin is used instead
            // and the label text is not drawn.
            if (createDrawableFromView(v) != null) {
                mMap?.run {
                    val markerOptions = MarkerOptions()
                    markerOptions.position(lng)
                    val bitmap: Bitmap? = createDrawableFromView(v)
                    markerOptions.icon(bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) })
                    // The point three quarters of the way down the icon, centred horizontally, is
                    // placed on the coordinate.
                    markerOptions.anchor(0.5F, 0.75F)
                    markerOptions.snippet(indexName)
                    marker = addMarker(markerOptions)
                }
            } else {
                mMap?.run {
                    val markerOptions = MarkerOptions()
                    markerOptions.position(lng)
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(if (markerStatus) R.drawable.pin_completed else R.mipmap.pin_icon))
                    markerOptions.anchor(0.5F, 0.75F)
                    markerOptions.snippet(indexName)
                    marker = addMarker(markerOptions)
                }
            }

            // Requires mMap to be set; otherwise marker stays null and this throws.
            marker!!.run {
                // indexName must be "-" or an integer string; "-" markers get no tag, and any
                // other text throws on toInt.
                if (indexName != "-") tag = indexName.toInt()
                arrayOfMarker?.add(this)
            }
        }
    }

    /**
     * With isStart true but no start coordinates, this falls through and draws the end flag
     * instead.
     */
    private fun addStartNEndLocationIcon(isStart: Boolean) {
        locationTrips?.run {
            var marker: Marker? = null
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
                // The end flag is added only when both latitude and longitude differ from the
                // start, so an end matching the start on either axis gets no flag.
                if (startLatitude != endLatitude && startLongitude != endLongitude) {
                    mMap?.run {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(lng)
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.end_location_flag))
                        markerOptions.anchor(0.25F, 0.75F)
                        marker = addMarker(markerOptions)
                    }
                    endLocationMarker = marker!!

                }
                // The tag is set on whatever endLocationMarker holds, including one left from an
                // earlier call when no new flag was added.
                endLocationMarker?.tag = "startlocation"

            }
        }


    }

    /**
     * Returns true when activeDate cannot be parsed, so unreadable dates count as the current trip
     * day.
     */
    private fun isSameDay(activeDate: String): Boolean {
        var date: Date? = null
        try {
            var sdf: SimpleDateFormat
            var machineDate: String = activeDate
            // A timestamp such as "yyyy-MM-ddTHH:mm:ss" is cut at the "T" so only its date part is
            // parsed.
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
        // tripDate is lateinit and must be assigned before this runs, or it throws.
        return date?.run { Time_Utils.compareTripDateToCurrentTripDate(tripDate, date!!) }
                ?: true
    }

    /**
     * A null location leaves the map untouched; a non-null one requires mMap to be set.
     */
    private fun onMapReadyLocation(location: Location?) {
        location?.run {
            val lng = LatLng(this.latitude, this.longitude)
            mMap!!.run {
                // Zoom 15 frames the streets around the driver.
                moveCamera(CameraUpdateFactory.newLatLngZoom(lng,
                        15f))
                val markerOptions = MarkerOptions()
                markerOptions.position(lng)
                markerOptions.title("That's you")
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_location_icon))
                mCurrLocationMarker?.run {
                    remove()
                }
                // clear removes every marker and polyline from the map, so stop pins, start and
                // end markers and the route must be drawn again afterwards.
                mMap?.clear()
                mCurrLocationMarker = mMap?.addMarker(markerOptions)
            }
        }
    }

}
