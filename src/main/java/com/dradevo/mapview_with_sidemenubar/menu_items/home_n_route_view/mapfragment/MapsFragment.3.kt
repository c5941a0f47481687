package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.common.StopStatus
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import p7.i_2

/**
 * Map screen: places the stop markers and the route polylines, and moves the camera to fit them.
 */
class MapsFragment : SupportMapFragment(),
    n7.d_2,
    GoogleMap.b_3,
    View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute,
    MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    /**
     * GoogleMap object
     */
    private var mMap: GoogleMap? = null
    private var borderPolyline: Polyline? = null
    private var fillPolyline: Polyline? = null
    private var mCurrLocationMarker: Marker? = null
    private var mapZoomToTeamMembers = false
    private var myActivity: Activity? = null
    lateinit var currentDate: String

    @SuppressLint("MissingPermission", "SetTextI18n")
    fun addLatLongBound_N_DrawPolyline(isStopsRerArrange: Boolean) {
        var hasStartLocation = false
        // This wipes every marker and polyline, so each call redraws the whole map.
        mMap?.clear()

        if (isStopsRerArrange) {
            var stopOrder = 0
            // Copy first, because the list being renumbered is cleared and refilled. Stops keep
            // their current order and get stopOrder 1..n, so three stops become 1, 2, 3.
            val activeStopArray = ArrayList(actievStopsDataList.orEmpty())
            actievStopsDataList?.clear()
            for (i in activeStopArray) {
                stopOrder += 1
                i.stopOrder = stopOrder
                actievStopsDataList?.add(i)
            }
        }
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The current time is cut to HH:mm and parsed with the same format as the start time, so
        // only the time of day is compared.
        val currentTime = simpleDateFormat.parse(DateFormat.format("HH:mm", Calendar.getInstance(Locale.ENGLISH)).toString())

        var dateTime: Date? = null

        // The start time comes from the trip, then from the user setting, then "08:00". An
        // unparseable value also falls back to "08:00".
        dateTime = try {
                simpleDateFormat.parse(
                    locationTrips?.let { if (it.startTime.isNullOrEmpty()) "08:00" else it.startTime }
                        ?: GeneralView_Setting.getUserSettingModel()?.let { if (it.startingTime.isNullOrEmpty()) "08:00" else it.startingTime }
                        ?: "08:00"
                )
        } catch (e: Exception) {
            simpleDateFormat.parse("08:00")
        }

        if (locationTrips?.startTime.isNullOrEmpty()) {
            hasStartLocation = true
        }

        val builder = LatLngBounds.Builder()

        // currentDate is lateinit and must be set before the date comparisons below.
        if (!::currentDate.isInitialized) {
            initCurrentDate()
        }

        if (BackgroundService.mCurrentLocation != null && getTripDate() == currentDate) {
            // The driver marker appears only on the trip date and only once the start time has
            // passed. At exactly the start time (08:00 against 08:00), the start icon is shown
            // instead.
            if (!currentTime!!.after(dateTime)) {
                addStartNEndLocationIcon(true)
            } else {
                if (!hasStartLocation) {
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
                mCurrLocationMarker = mMap!!.addMarker(current_Location_markerOptions)
            }
        }

        (myActivity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()

        if (locationTrips != null) {
            var latlng: LatLng
            if (getTripDate() == currentDate) {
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

            // The end icon is added only when both latitude and longitude differ from the start.
            // If either one matches, no end marker is drawn.
            if (locationTrips!!.startLatitude != locationTrips!!.endLatitude && locationTrips!!.startLongitude != locationTrips!!.endLongitude) {
                addStartNEndLocationIcon(false)
                if (locationTrips!!.endLatitude != null && locationTrips!!.endLongitude != null) {
                    latlng = LatLng(locationTrips!!.endLatitude!!, locationTrips!!.endLongitude!!)
                    builder.include(latlng)
                }
            }
        }

        // On the trip date the current location is always in the bounds, even before the start
        // time, when no driver marker is drawn.
        if (BackgroundService.mCurrentLocation != null && getTripDate() == currentDate) {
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

                // The label is the stop count followed by the view's tag, for example "3 " plus
                // the tag.
                val stopsStatus = (myActivity as SideMenuBar_MapView).activeStopCount?.tag
                (myActivity as SideMenuBar_MapView).activeStopCount?.text =
                    "${(actievStopsDataList as ArrayList<AddStop_ResponseModel>).size} $stopsStatus"

                for (i in actievStopsDataList as ArrayList<AddStop_ResponseModel>) {

                    // Every stop must have a location, or this throws.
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
                val tripDate = simpleDateFormat1.parse(getTripDate())
                val current_Date = simpleDateFormat1.parse(currentDate)
                // The route is drawn only for today's or future trips. Past trips show stop
                // markers only.
                if (getTripDate() == currentDate || tripDate!!.after(current_Date!!)) {
                    if (!polylineStr.isNullOrEmpty()) {
                        // If the route cannot be decoded, it is skipped and the camera still fits
                        // the markers.
                        try {
                            drawRoute(PolyUtil.decode(polylineStr), builder)
                        } catch (e: Exception) {
                            // A route that cannot be decoded or drawn is skipped
                        }
                    }
                }
            }
        }

        // This runs after every point has been included, so the camera frames all of them.
        setLocationBound_MoveCamera(builder)

        val istTeamMembers =
            (myActivity as SideMenuBar_MapView).selectedTeamMemberList

        val istAssetsGroup =
            (myActivity as SideMenuBar_MapView).selectedAssetsGroupMembersList

        // The team member list takes precedence over the asset group. Each uses fresh bounds, and
        // only when mapZoomToTeamMembers is set.
        if(istTeamMembers != null) {
            if(mapZoomToTeamMembers) {
                showTeamMemberMarkerOnMap(LatLngBounds.Builder())
            }
        } else if(istAssetsGroup != null) {
            if(mapZoomToTeamMembers) {
                showTeamMemberMarkerOnMap(LatLngBounds.Builder())
            }
        }
    }

    private var arrayOfMarker: ArrayList<Marker>? = null


    /**
     * Method to Draw route on map view
     * @param pointList - route points
     * @param builder   - Latlng builder
     */
    @SuppressLint("MissingPermission")
    override fun drawRoute(pointList: MutableList<LatLng>, builder: LatLngBounds.Builder) {
        //Route Creating PolyLine Options
        if(borderPolyline != null && fillPolyline != null) {
            // Old route lines are removed only when both exist.
            borderPolyline!!.remove()
            fillPolyline?.remove()
        }
        // The border is 15 px and the fill 12.5 px, which leaves 1.25 px of border on each side.
        val border = PolylineOptions()
            .width(15F)
            .color(Color.parseColor("#2B93FF"))
            .startCap(i_2())
            .endCap(i_2())
            .jointType(JointType.ROUND)
            .geodesic(true)

        val fill = PolylineOptions()
            .width(12.5F)
            .color(Color.parseColor("#1C3E61"))
            .startCap(i_2())
            .endCap(i_2())
            .jointType(JointType.ROUND)
            .geodesic(true)

        // An empty or one-point list adds nothing here.
        for (i in 1..pointList.size - 1) {
            border.add(pointList[i])
            fill.add(pointList[i])
            builder.include(pointList[i])
        }

        // The lines are drawn only when the stop-count tag contains "active" (ignoring case). The
        // bounds still include the route either way.
        if ((activity as? SideMenuBar_MapView)?.activeStopCount?.tag.toString().contains("active", true)) {
            //Route Polyline from origin to destination
            borderPolyline = mMap?.addPolyline(border)
            fillPolyline = mMap?.addPolyline(fill)

        }
        try {
            // build() throws when no point was included, and the catch then triggers the
            // permission check. The 15 is padding in pixels.
            val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 15)
            mMap?.moveCamera(cu)
            mMap?.animateCamera(cu)
        } catch (e: Exception) {
            e.printStackTrace()
            checkForLocationPermission()
        }
    }

    /**
     * These are shared by every instance of this fragment and outlive any single one.
     */
    companion object {
        /**
         * Store active stops data
         */
        private var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null

        /**
         * Object about the Trips data
         */
        private var locationTrips: LocationTrips? = null
        /**
         * Store route points
         */
        var polylineStr:String? ="";

        private var hasUserInMapView = 0
    }
}
