package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.view.View

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.eventbus.StopFilterType
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.teammember_functionality.viewhandler.CustomInfoWindowOfTeamMember
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar
import com.squareup.picasso.Picasso

import hd.a_2

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class MapsFragment : SupportMapFragment(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    View.OnClickListener,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute,
    MapFragment_Dialogs.HandlerShareLink,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {
    private var mMap: GoogleMap? = null


    companion object {
        private var rainbow_progressbarMapView: RainbowProgressBar? = null
        private var locationTrips: LocationTrips? = null
        private var hasUserInMapView = 0 // 2=> tap to any stop marker
        private var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null
        lateinit var tripDate: String
    }

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    private var editStartLocation_Dialog: EditStartLocation_Dialog? = null

    private var randomCarList = ArrayList<Int>()
    /**
     * randomCarList is declared above, so its empty list is assigned first and this initializer
     * then replaces it. Moving this property above randomCarList would let that empty list
     * overwrite the filled one. The stored value is the bound passed to Random().nextInt() when an
     * asset marker icon is picked.
     */
    private var carBoundValue: Int? = run {
        randomCarList = initRandomCarList()
        randomCarList.size - 1
    }

    // Disposable for getting all stops
    private var disposable: a_2? = null

    @Subscribe
    fun onFilterStopEvent(event: FilterStopEvent) {
        (activity as SideMenuBar_MapView).activeStopCount?.tag = event.filter
        Picasso.get().load(
            if (event.filter.equals(StopFilterType.ACTIVE.string, true)) R.mipmap.active_icon
            else R.drawable.completed
        ).into((activity as SideMenuBar_MapView).imageView3)
        rainbow_progressbarMapView?.visibility = View.VISIBLE
        // The disposable must exist before the call below, which dereferences it with !!.
        initDisposable()
        Get_AllStops_Interactor_Impl().api_call_getFilterStop(
            requireActivity(),
            tripDate,
            event.filter,
            disposable!!,
            this
        )
        observeStopData()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The map and list tabs accept input only after the map is ready.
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
            .addOnSuccessListener { location: Location? ->
                location?.let {
                    mMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude)))
                }
            }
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
            isMyLocationEnabled = true
            isIndoorEnabled = false
            isTrafficEnabled = false
            isBuildingsEnabled = false
            setOnMarkerClickListener(this@MapsFragment)
        }
        // The list is held in the companion object, so it is created once and shared by every
        // instance of this fragment.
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
        try {
            // Markers without a tag fall through and return false.
            if (marker.tag != null) {
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                }
                if (marker.tag == "startlocation") {
                    // The start location dialog opens only once a trip has been loaded.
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
                        // The tag has the form "teammember <teamMemberId>", set when the marker is
                        // added, so str[1] is the id. A tag with no space would throw here.
                        val str = marker.tag.toString().split(" ")
                        (activity as SideMenuBar_MapView).selectedTeamMemberList!!.forEach {
                            if (str[1] == it.teamMemberId) {
                                val customInfoWindow = CustomInfoWindowOfTeamMember(
                                    requireActivity(),
                                    it
                                )
                                customInfoWindow.markerInfoWindowDialog()
                                // Returning false leaves the map's default marker-click handling
                                // in place.
                                return false
                            }
                        }
                    } else if (marker.title.equals("assets_group_member", false)) {
                        // The tag has the form "assets_group_member <assetGroupId>", so str[1] is
                        // the group id as text.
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
                        hasUserInMapView = 2
                        try {
                            (activity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()
                        } catch (e: Exception) {
                        }
                        // Stop markers are tagged with the stop's 1-based position in
                        // actievStopsDataList, so tag 3 reads index 2. A tag that is not an Int,
                        // or is out of range, throws and is handled by the catch below.
                        val addStopResponseModel =
                            actievStopsDataList?.get(marker.tag as Int - 1) as AddStop_ResponseModel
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
        // Assets without a latitude get no marker. When latitude is set, longitude is assumed to
        // be set too.
        assetsGroupMembersList?.forEach {
            if (it.latitude != null) {
                val latLng = LatLng(it.latitude!!, it.longitude!!)
                mMap?.run {
                    addMarker(MarkerOptions().apply {
                        position(latLng)
                        icon(
                            e7.c_2.F(
                                randomCarList[(Random().nextInt(carBoundValue!!))]
                            )
                        )
                        anchor(0.5f, 0.75f)
                        title("assets_group_member")
                    })
                }!!.tag = "assets_group_member ${it.assetGroupId}"
                latlngBuilder.include(latLng)
            }
        }
        // This coroutine is not awaited, so the camera bounds set at the end may be applied before
        // these team member positions are included.
        GlobalScope.launch {
            // The marker bitmap is built once, and every team member marker awaits the same
            // result.
            val bitmap = async {
                getMarkerBitmapFromView(sideMenuBar_MapView = this@MapsFragment)
            }
            teamMemberList?.forEach {
                if (it.latitude != null && it.longitude != null) {
                    val latLng = LatLng(it.latitude!!, it.longitude!!)
                    mMap?.run {
                        addMarker(MarkerOptions().apply {
                            position(latLng)
                            icon(e7.c_2.Q(bitmap.await()))
                            anchor(0.5f, 0.75f)
                            title("teammember")
                        })
                    }!!.tag = "teammember ${it.teamMemberId}"
                    latlngBuilder.include(latLng)
                }
            }
        }
        // The device position from BackgroundService is used first. Otherwise the GPS provider's
        // last known fix is used, and if that is missing the bounds are applied without the device
        // position.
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
        // The camera is moved to cover every position included in latlngBuilder up to this point.
        setLocationBound_MoveCamera(latlngBuilder)
    }

}
