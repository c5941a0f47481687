package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.StopStatus
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar
import java.text.SimpleDateFormat
import java.util.ArrayList

@Suppress("PrivatePropertyName")

class MapsFragment : SupportMapFragment(), OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener, Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener,
    View.OnClickListener{

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    /**
     * A share-link change reapplies the menu preference configuration.
     */
    override fun onUpdateLink() {
        menuPreferenceConfigHandle()
    }

    private var mMap: GoogleMap? = null

    private var Admin_Id = "1"
    private var rootView: View? = null

    private var teamMemberBtnMapView: ImageView? = null

    lateinit var currentDate: String

    override fun onInfoWindowClick(mark: Marker?) {
        try {
        } catch (e: Exception) {
        }
    }

    override fun onMapReady(object_maps: GoogleMap?) {
        object_maps?.uiSettings?.isMyLocationButtonEnabled = true
        object_maps?.uiSettings?.setAllGesturesEnabled(true)
        object_maps?.uiSettings?.isZoomControlsEnabled = true
        object_maps?.uiSettings?.isTiltGesturesEnabled = true
        object_maps?.uiSettings?.isRotateGesturesEnabled = true
        object_maps?.uiSettings?.isMapToolbarEnabled = true

        this.mMap = object_maps


        // Without fine or coarse location permission, the my-location layer is not enabled and the
        // stops are not requested.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            mMap?.isMyLocationEnabled = true
            // Stops are requested only once the map exists. The result arrives in
            // onFinish_Context.
            Get_AllStops_Interactor_Impl(this@MapsFragment).mDateChanged(AppAuth_Login_Activity.getUser_Id(),tripDate,"5")
        }
    }

    override fun onFinish_Context(msg: String, flag: Int) {
        if (msg.isNotEmpty()) {
            try {
                // Matched without regard to case. It is treated as an empty result, so existing
                // markers are replaced by none.
                if (msg.equals("Data Not Found",true)) {
                    val list = ArrayList<AddStop_ResponseModel>()
                    putAll_MarkerOnMap(list)
                } else {
                    var list = JsonParser().fromJson<Array<AddStop_ResponseModel>>(
                        msg,
                        Array<AddStop_ResponseModel>::class.java
                    )
                    if (list != null && list.isNotEmpty()) {
                        list = list.filter { it!= null }.toTypedArray()
                        list.sortedWith(compareBy {
                            it.stopOrder
                        })
                        var len = list.size - 1
                        var ix = len
                        val activeSTOPListResponse =
                            kotlin.collections.ArrayList<AddStop_ResponseModel>(list.size)
                        if (ix < 0) {
                            return
                        }
                        // Walks from the last element down to index 0 and drops ONHOLD and ONTRIP
                        // stops. The kept stops come out in reverse order.
                        while (true) {
                            var elem = list[ix]
                            if (elem.status != StopStatus.ONHOLD.status) {
                                elem = list[ix]
                                if (elem.status != StopStatus.ONTRIP.status) {
                                    elem = list[ix]
                                    activeSTOPListResponse.add(elem)
                                }
                            }
                            if (ix == 0) {
                                break
                            }
                            --ix
                        }
                        list = activeSTOPListResponse.toTypedArray()
                        val sort_list = ArrayList<AddStop_ResponseModel>()
                        sort_list.addAll(list)
                        // The final order comes from CustomComparator, so the reversed order of
                        // the loop above does not carry through.
                        val comparator = CustomComparator()
                        sort_list.sortWith(comparator)

                        if (sort_list.size > 0) {
                            if (rootView?.findViewById<TextView>(R.id.text_to_be_shredMapView) != null) {
                                val link = rootView?.findViewById<TextView>(R.id.text_to_be_shredMapView)
                                // Shows currentLocation of the first stop after sorting.
                                link?.setText("" + sort_list.get(0).currentLocation)
                                link?.setSelected(true)
                            }
                            putAll_MarkerOnMap(sort_list)
                        } else {
                            putAll_MarkerOnMap(sort_list)
                        }
                    } else {
                        putAll_MarkerOnMap(ArrayList())
                    }
                }
                // Role names are compared without regard to case. Only these three roles get the
                // team member button.
                if(AppAuth_Login_Activity.getUser_team_role().equals("Team Owner",true) ||
                    AppAuth_Login_Activity.getUser_team_role().equals("Team Manager",true) ||
                    AppAuth_Login_Activity.getUser_team_role().equals("Office Staff",true)) {
                    teamMemberBtnMapView!!.visibility = View.VISIBLE
                }
            } catch (e: java.lang.Exception) {
                // Any failure while parsing or filtering leaves the map with no stop markers.
                putAll_MarkerOnMap(ArrayList())
            }
        } else {
            // An empty message only hides the progress bar; markers are left untouched.
            rainbow_progressbarMapView?.visibility = View.GONE
        }
    }

    private fun putAll_MarkerOnMap(allStopsAPIResponse: ArrayList<AddStop_ResponseModel>?) {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentDateDates = format.parse(Companion.tripDate)
        if(!::currentDate.isInitialized) {
            initCurrentDate()
        }
        val currentDateDate = format.parse(currentDate)
        if (allStopsAPIResponse != null) {
            // The shared list is cleared in place rather than replaced, so any holder of the old
            // reference sees the new contents.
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
                // Trip dates before today keep every stop except cancelled ones. Both dates are
                // parsed with the yyyy-MM-dd pattern above.
                if (currentDateDates.before(currentDateDate)) {
                    if(!status_set.status.equals(StopStatus.CANCELLED.status,false)) {
                        tempArrayOfStops.add(status_set!!)
                    }
                    if (status_set.status.equals(StopStatus.COMPLETED.status,false) && status_set.status.equals(StopStatus.FAILED.status,false)) {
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
                // Counts every stop that reaches the end of the loop body. The count is shown in
                // the side menu next to the tag text.
                actievStopsCount++
            }

            if(activity != null) {
                (activity as SideMenuBar_MapView).setDateToSideMenuView()
                (activity as SideMenuBar_MapView).getActiveStopCount()?.getTag()
                (activity as SideMenuBar_MapView).getActiveStopCount()?.setText("$actievStopsCount ${(activity as SideMenuBar_MapView).getActiveStopCount()?.getTag()}")
            }

            // An empty list also matches here, because 0 equals 0, so polylineStr is cleared
            // whenever no stop is left to route through.
            val onHoldstops = tempArrayOfStops.filter{ it.status.equals(StopStatus.ONHOLD.status,false) }
            if(onHoldstops.size == tempArrayOfStops.size) {
                polylineStr = null
            }

            // Overwrites each stopOrder with 1..n in list order, replacing the values from the
            // server.
            var count = 0
            for (i in tempArrayOfStops) {
                count++
                i.stopOrder = count
                Companion.actievStopsDataList?.add(i)
            }

            try {
                if(!::currentDate.isInitialized) {
                    initCurrentDate()
                }
                // Only for today's date, and only when the counter tag contains "active"
                // (case-insensitive), is the current-day state refreshed: count, notification,
                // widget and snapshot.
                if(Companion.tripDate.equals(currentDate)) {
                    if((activity as SideMenuBar_MapView).getActiveStopCount()?.getTag().toString().contains("active",true)) {
                        currentDayStopCount = Companion.actievStopsDataList?.size ?: 0
                        val locationMonitoringService = LocationMonitoringService.getInstance()
                        if(locationMonitoringService != null) {
                            val getAllStops_Interactor_Impl = Get_AllStops_Interactor_Impl()
                            val latestStop = getAllStops_Interactor_Impl.getLatestStopFromDB(requireActivity())
                            if (latestStop == null) {
                                // A null list of tracking links fails this size check, so the
                                // notification is shown in that case.
                                if (SideMenuBar_MapView.getArrayOfActiveTrackingLinks()?.size == 0) {
                                    val gpsDataCollectionRule =
                                        AppAuth_Login_Activity.getUser_gpsDataCollectionRule()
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
                                            // Removes the foreground notification. This happens
                                            // when there is no latest stop, no tracking link, and
                                            // the rule is neither "Always" nor "Business Hours".
                                            locationMonitoringService.stopForeground(true)
                                        }
                                    }
                                    // A missing rule is handled the same as any other rule: the
                                    // foreground notification is removed.
                                    if (gpsDataCollectionRule == null) {
                                        locationMonitoringService.stopForeground(true)
                                    }
                                } else {
                                    locationMonitoringService.showMapNotification()
                                }
                            } else {
                                locationMonitoringService.showMapNotification()
                            }

                            // Asks StopWidgetProvider to redraw the home-screen widget with the
                            // new stops.
                            val intent = Intent(requireActivity(), StopWidgetProvider::class.java)
                            intent.action = "UPDATE_WIDGET"
                            requireActivity().sendBroadcast(intent)
                        }

                        if(Companion.actievStopsOfCurrentDate==null) {
                            Companion.actievStopsOfCurrentDate = ArrayList<AddStop_ResponseModel>()
                        } else {
                            Companion.actievStopsOfCurrentDate!!.clear()
                        }
                        // Holds a separate copy, so later clearing of actievStopsDataList does not
                        // empty today's snapshot.
                        Companion.actievStopsOfCurrentDate?.addAll(Companion.actievStopsDataList!!)
                    }
                }
            }catch (e: Exception) { }

            addLatLongBound_N_DrawPolyline(false)
        }
        // The progress bar is hidden here even when a null list skipped all of the work above.
        rainbow_progressbarMapView?.visibility = View.INVISIBLE
        if(AppAuth_Login_Activity.getUser_team_role().equals("Team Owner",true) ||
            AppAuth_Login_Activity.getUser_team_role().equals("Team Manager",true) ||
            AppAuth_Login_Activity.getUser_team_role().equals("Office Staff",true)) {
            teamMemberBtnMapView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Companion state lives as long as the process and is shared by every instance of this
     * fragment.
     */
    companion object {
        /**
         * Starts as an empty string. It is set to null only when every kept stop is on hold.
         */
        var polylineStr: String? = ""
        var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null
        var actievStopsOfCurrentDate: ArrayList<AddStop_ResponseModel>? = null
        var currentDayStopCount = 0
        var rainbow_progressbarMapView: RainbowProgressBar? = null

    }

    @SuppressLint("MissingPermission")
    private fun setLocationBound_MoveCamera(builder: LatLngBounds.Builder) {
        // build() throws when nothing has been included in the builder.
        val bounds = try {
            builder.build()
        } catch (e: Exception) {
            // No points in the builder yet: fall back to the device location
            try {
                val mCurrentLocation = BackgroundService.mCurrentLocation
                val latLng = if (mCurrentLocation != null) {
                    LatLng(
                        mCurrentLocation.latitude,
                        mCurrentLocation.longitude
                    )
                } else {
                    val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // With no cached GPS fix this throws. The catch below then returns and the
                    // camera stays where it is.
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

            // Corners more than 1500 m apart are fitted with 100 px padding. Closer points,
            // including a single point, are centred at zoom 15 instead, so the camera does not
            // zoom in as far as it can on one spot.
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
        // Anchor (0.5, 0.75) puts the point three quarters of the way down the icon on the
        // coordinate.
        val teamMarker = mMap?.addMarker(
            MarkerOptions()
                .position(teamMemeberlatlng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.menu_support))
                .anchor(0.5f, 0.75f)
                .title("teammember")
        )
        // The team member id is appended after "teammember", so each team marker's title is
        // distinct.
        teamMarker!!.title = "teammember " + teamMemberSetModel.getTeamMemberId()
        // The position is added to the builder so that the later camera fit covers this marker.
        builder.include(teamMemeberlatlng)
    }
}
