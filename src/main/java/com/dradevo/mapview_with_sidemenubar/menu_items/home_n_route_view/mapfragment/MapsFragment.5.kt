package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.LocationManager
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.common.PermissionService
import com.dradevo.common.ShipmentStatus
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.Trip_Change_Status
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import de.hdodenhof.circleimageview.CircleImageView
import hd.a_2
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import n7.b_2
import org.json.JSONObject

/**
 * Map fragment that asks for location permission, routes stop and trip status changes through the
 * trip-start and trip-complete notes screens, and keeps the stop counter and markers in step with
 * deleted stops.
 */
class MapsFragment : SupportMapFragment(), n7.d_2, b_2.b_3,
    View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner, DrawRoute_Interactor.OnFinishLoadRoute,
    MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    var mMap: b_2? = null
    private var disposable: a_2? = null

    private var currentSelectedStop: AddStop_ResponseModel? = null
    private var curentnewStatus: String? = null
    /**
     * Request codes for the notes screen. The two values must stay distinct so the start and
     * complete results can be told apart.
     */
    private val TRIP_START_NOTE: Int = 2234
    private val TRIP_COMPLETE_NOTE: Int = 2233

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    private fun checkForLocationPermission() {
        Dexter.withActivity(activity)
            .withPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                @SuppressLint("MissingPermission")
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // The report is assumed non-null; a null report throws here.
                    if (report!!.areAllPermissionsGranted()) {

                        // If the context is null, the cast throws instead of returning null.
                        val locationManager =
                            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val location = locationManager.getLastKnownLocation(
                            LocationManager.PASSIVE_PROVIDER
                        )


                        // The last known location may be null when no provider has a cached fix;
                        // the camera then stays put. Otherwise it moves to that fix at zoom 15.
                        if (location != null)
                            mMap?.d(
                                e7.c_2.g0(
                                    LatLng(location.latitude, location.longitude),
                                    15f
                                )
                            )

                    }
                    // This check is separate from the granted branch, so any denied permission,
                    // even one of the two, shows the location alert.
                    if (report.deniedPermissionResponses.size > 0)
                        (activity as SideMenuBar_MapView).showLocationAlert()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continues without a rationale so the system prompt is still shown.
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

    /**
     * Opens the trip-start notes screen only when trip-start questions are configured, the stop
     * has a trip date and TripStatusUtils allows it. Every other path, including a null database
     * or count, changes the stop status directly.
     */
    private fun callChangeStatus_API(
        currentSelectedStop: AddStop_ResponseModel,
        curentnewStatus: String
    ) {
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

                        // Held on the fragment because on this path the status change is not made
                        // here.
                        this.currentSelectedStop = currentSelectedStop
                        this.curentnewStatus = curentnewStatus


                        val model = AddStop_ResponseModel()
                        // With no current fix, the location falls back to 0.0, 0.0.
                        model.setLocation(
                            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                            BackgroundService.mCurrentLocation?.longitude ?: 0.0
                        )
                        model.setTripDate(date)
                        // For a trip-level note the stop id field carries the trip id.
                        model.setStopId(trip?.tripId)
                        val intent = Intent(requireContext(), NotesActivity::class.java)
                        intent.putExtra("stopModel", model)
                        intent.putExtra("isPod", false)
                        intent.putExtra("fromTrip", true)
                        // This flag marks a trip-start note. The completion note sent from
                        // callChangeTripStatusAPI leaves it out.
                        intent.putExtra("isTripStart", true)
                        startActivityForResult(intent, TRIP_START_NOTE)


                    } else
                        stopStatusChange(currentSelectedStop, curentnewStatus)


                } ?: stopStatusChange(currentSelectedStop, curentnewStatus)


            } else
                stopStatusChange(currentSelectedStop, curentnewStatus)

        } ?: stopStatusChange(currentSelectedStop, curentnewStatus)


    }

    /**
     * The completion note is only opened when online. Offline, only a toast is shown.
     */
    private fun callChangeTripStatusAPI() {
        if (Internet_ConnectivityReceiver.isConnected()) {

            val model = AddStop_ResponseModel()
            model.setLocation(
                BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                BackgroundService.mCurrentLocation?.longitude ?: 0.0
            )
            model.setTripDate(locationTrips?.tripDate)
            model.setStopId(locationTrips?.tripId)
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

    /**
     * Sends the trip's previous status, or "" if unknown, as the old value and "Complete" as the
     * new one. Nothing is sent when the trip or its id is null.
     */
    private fun completeTrip() {

        val model = AddStop_ResponseModel()
        model.setLocation(
            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
            BackgroundService.mCurrentLocation?.longitude ?: 0.0
        )
        model.setTripDate(locationTrips?.tripDate)
        model.setStopId(locationTrips?.tripId)

        val data = Trip_Change_Status(
            BackgroundService.getCurrentTime(),
            locationTrips?.tripStatus ?: "",
            "Complete",
            model.location
        )

        locationTrips?.tripId?.toInt()?.let { id ->

            locationTrips?.tripStatus = "Complete"
            Change_Status_Interactor_Impl().api_to_change_status_trips(
                requireContext(),
                id,
                data,
                a_2(),
                this
            )

        }

    }

    companion object {

        /**
         * Reading this before it is set throws UninitializedPropertyAccessException. deleteStop
         * catches that.
         */
        @JvmStatic
        lateinit var tripDate: String

        /**
         * Shared by every instance of the fragment.
         */
        private var locationTrips: LocationTrips? = null

        @JvmStatic
        var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null

        /**
         * Stops dated today, in yyyy-MM-dd on the device clock, skipping stops whose stopLat is
         * the text "null". One blank date makes it return the whole list object instead. Example:
         * dates [today, yesterday, blank] give all 3 stops. Throws if the list is null.
         */
        @JvmStatic
        val actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel>?
            get() {
                var newdatalist: ArrayList<AddStop_ResponseModel>? = ArrayList()
                for (i in 0 until actievStopsDataList!!.size) {

                    val model = actievStopsDataList?.get(i)
                    if (model != null && !model.stopLat.equals("null")) {
                        val date = model.tripDate
                        if (!date.isNullOrBlank()) {
                            val calendar = Calendar.getInstance()
                            val format = calendar.time
                            val f = SimpleDateFormat("yyyy-MM-dd")
                            val currentTime = f.format(format)
                            if (date == currentTime)
                                newdatalist!!.add(model)
                        } else {
                            newdatalist = actievStopsDataList
                            break
                        }

                    }
                }
                return newdatalist
            }

        /**
         * Unlike actievStopsOfCurrentDate, this returns 0 for a null list and does not skip "null"
         * coordinates. Example: [today, yesterday] gives 1; [today, yesterday, blank] gives 3.
         */
        @JvmStatic
        val currentDayStopCount: Int
            get() {
                var count = 0
                if (actievStopsDataList != null)
                    for (i in 0 until actievStopsDataList!!.size) {
                        val date = actievStopsDataList!![i].tripDate
                        if (!date.isNullOrBlank()) {
                            val calendar = Calendar.getInstance()
                            val format = calendar.time
                            val f = SimpleDateFormat("yyyy-MM-dd")
                            val currentTime = f.format(format)
                            if (date == currentTime) {
                                count++
                            }
                        } else {
                            count = actievStopsDataList!!.size
                            break
                        }
                    }

                return count
            }

        @JvmStatic
        fun getArrayOfStaticLoctionLatitude(): ArrayList<LatLng>? {
            return arrayOfStaticLoctionLatitude
        }
    }

    /**
     * Deletes the shipment by pickupStopId, then rewrites the stop counter.
     */
    private fun deleteShipment(jsonData: JSONObject) {

        try {

            val shipmentDao = Dradevo_Database.getInstance(requireContext())?.shipment()
            val pickupStopId = jsonData.getJSONObject("data")
                .getInt("pickupStopId")
            shipmentDao?.deleteShipmentByPickupStopId(pickupStopId)

            // Counts the stops that match the tab currently shown in the stop counter
            val matchingStops = actievStopsDataList!!.filter { next ->
                val comletedTagShow =
                    (activity as SideMenuBar_MapView)
                        .activeStopCount
                        ?.tag == "Complete"
                val stopsFailedOrComplete =
                    if (comletedTagShow)
                        next.status.equals(ShipmentStatus.COMPLETE.status,true) ||
                                next.status.equals(ShipmentStatus.FAILED.status,true)
                else next.status.equals(ShipmentStatus.COMPLETE.status,true) &&
                        next.status.equals(ShipmentStatus.FAILED.status,true)

                stopsFailedOrComplete
            }

            // Counter text is "<count> <tag>". With the Complete tab shown, 2 completed stops and
            // 1 failed stop give "3 Complete".
            val allStopsList: ArrayList<AddStop_ResponseModel?>? = ArrayList(matchingStops)

            (activity as SideMenuBar_MapView).activeStopCount?.text =
                allStopsList?.size.toString() + " " + (activity as SideMenuBar_MapView).activeStopCount?.tag

        } catch (ex: java.lang.Exception) {
            // Missing JSON keys, a null list or a wrong activity type land here. The shipment may
            // already be deleted while the counter keeps its old text.
            ex.printStackTrace()
        }

    }

    /**
     * Removes the stop from the database and the in-memory list, then redraws the markers for the
     * current tab tag and tripDate.
     */
    private fun deleteStop(jsonData: JSONObject) {

        try {

            val stopsDao = Dradevo_Database.getInstance(requireContext())?.stops()
            val stopId = jsonData.getJSONObject("data")
                .getInt("stopId")
            stopsDao?.deleteById(stopId)

            actievStopsDataList?.removeIf { it.stopId == stopId }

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
        disposable?.dispose()
        // Cleared so a second call does nothing.
        disposable = null
    }

    /**
     * Returns null for a null date; otherwise formats in the default locale.
     */
    private fun formatDate(datetoSet: Date?, format: String): String? {
        return if (datetoSet != null) {
            val formatter_activation =
                SimpleDateFormat(format, Locale.getDefault())
            formatter_activation.format(datetoSet)
        } else
            null
    }

    /**
     * The context must be an Activity, because the cast for display metrics throws otherwise. A
     * null context fails at the inflater cast.
     */
    fun createCustomMarker(context: Context?, imagePath: String?): Bitmap {
        val marker =
            (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.custom_marker_for_team_member,
                null
            )

        val markerImage =
            marker.findViewById<View>(R.id.user_dp) as CircleImageView

        if (imagePath != null) {
            if (imagePath.isNotEmpty()) {
                // The image is downloaded on the calling thread
                val policy =
                    StrictMode.ThreadPolicy.Builder()
                        .permitAll()
                        .build()
                // Lifted so the blocking download below can run on this thread.
                StrictMode.setThreadPolicy(policy)

                if (Internet_ConnectivityReceiver.isConnected())
                    try {
                        val profileImage =
                            BitmapFactory.decodeStream(URL(imagePath).openConnection().getInputStream())
                        markerImage.setImageBitmap(profileImage)

                    } catch (e: java.lang.Exception) {
                        // The support icon is the fallback for a null or empty path, no
                        // connection, or a failed download.
                        markerImage.setImageResource(R.mipmap.menu_support)
                    }
                else markerImage.setImageResource(R.mipmap.menu_support)

            } else markerImage.setImageResource(R.mipmap.menu_support)
        } else markerImage.setImageResource(R.mipmap.menu_support)

        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        marker.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)

        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.buildDrawingCache()

        // The bitmap takes the measured size of the marker layout. A zero size makes createBitmap
        // throw.
        val bitmap =
            Bitmap.createBitmap(marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        marker.draw(canvas)

        return bitmap
    }

}
