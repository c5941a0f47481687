/*
 * Shows the stops or shipments of the selected trip date in a swipeable, drag-reorderable list and
 * keeps that list in step with the server, the local database and pushed messages. Data comes in
 * three ways. callRouteList_API and onFilterStopEvent fetch from the server, with results arriving
 * in onSucess, onStopNotFound or onError. GetAllStopsFrom_DBAtOffline reads the database on a
 * background thread. IotHubMsgReceiver applies pushed JSON to the database or triggers a refetch.
 * These paths end in loadData, which refills MapsFragment.actievStopsDataList shared with the map
 * view, or in setAdapter_RouteList, which builds a new adapter from freshly queried rows. The tag
 * on the host activity's activeStopCount view holds the Active/Complete filter that the queries
 * read, and MapsFragment.tripDate holds the date. Shipment status changes may detour through
 * NotesActivity and resume in onActivityResult.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import com.squareup.picasso.Picasso

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daimajia.swipe.util.Attributes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.PermissionService
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.eventbus.ActiveStopEvent
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper.OnStartDragListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mvvm.ui.dao.ShipmentDao
import com.dradevo.mvvm.ui.shipment.ShipmentDetailRepository
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.rainbowprogressbar.RainbowProgressBar

import io.reactivex.disposables.CompositeDisposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own drag-start listener, pull-to-refresh listener, click listener, fetch and reorder
 * callback for Get_AllStops_Interactor, and handler for SwipeRecyclerViewAdapter, so the
 * interactor and adapter report straight back into the methods below.
 */
class RouteList_Fragment : Fragment(), OnStartDragListener,
    SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, Get_AllStops_Interactor.OnStopReOrder,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner,SwipeRecyclerViewAdapter.Handler
{
    var swipeRefresh_RouteView : SwipeRefreshLayout? = null
    var list_RouteView: RecyclerView?= null
    var shareLocBtn_MapFrag: RelativeLayout?=null
    var addStopBtn_MapFrag: RelativeLayout?=null
    var activeStopCount_RouteList: TextView?=null
    var addAddressRouteBtn_RouteFrag : Button?=null
    var completeStopCount_RouteList: TextView?=null
    var empty_view_RouteList: TextView?=null
    var dateTxtRouteList: TextView?=null
    var calenderImg_RouteList: ImageView?=null
    var optimizeRouteBtn_RouteFrag : Button?=null
    var stopTodayTxtRouteList: TextView?=null
    private var mItemTouchHelper: ItemTouchHelper?= null
    // Created in onCreateView and handed to every adapter that setAdapter_RouteList builds, which
    // dereferences it with !!, so an adapter can only be built after the view exists.
    var routeFragment_Dialog: RouteFragment_Dialog? = null
    // Holds the subscriptions of the current server request; callRouteList_API and
    // onFilterStopEvent dispose the old one and start a fresh one, and the result callbacks
    // dispose it once an answer arrives.
    var disposable: CompositeDisposable?=null
    // Drag helper for reordering stops. setItemTouchHelperEnabled creates it lazily with
    // simpleCallback, and both that method and handleMenuItemSelected attach it to or detach it
    // from list_RouteView.
    var itemTouchHelper: ItemTouchHelper?=null
    // Assigned in onCreateView; onViewCreated sets its listener, relying on the fragment lifecycle
    // running onCreateView first.
    private lateinit var bottomNavigationStopShipment: BottomNavigationView
    // Registered on the host activity in onCreateView and unregistered in onDestroy; any earlier
    // instance is unregistered before a new one replaces it.
    private var iotHubMsgReceiver:IotHubMsgReceiver?=null
    var teamMemberInviteReceiver: TeamMemberInviteReceiver?=null
    // True while the bottom navigation shows stops, false while it shows shipments;
    // setAdapter_RouteList reads it to pick which list to build and which header to write.
    private var isStopChecked: Boolean = true
    // Save bar for a new stop order: onMove shows it after each drag, and saving the order or
    // switching to shipments hides it again.
    var ll_stop_re_oder: LinearLayoutCompat? = null
    var img_save_stop_order: AppCompatImageView? = null
    // Replaced by a new adapter on every setAdapter_RouteList call, so rows or positions taken
    // from one adapter do not carry over to the next.
    var mAdapter: SwipeRecyclerViewAdapter? = null
    // Set in onViewCreated; shipmentStatus calls it, so a status change before the view exists
    // would hit an uninitialized property.
    private lateinit var repository: ShipmentDetailRepository
    private lateinit var database: Dradevo_Database
    private val TAG = "STOP-LIST"
    // Request code for the trip-start questionnaire opened by changeShipmentApi; onActivityResult
    // matches it to resume the pending status change.
    private val TRIP_START_NOTE = 2124
    // Pending status change, saved by changeShipmentApi while the trip-start questionnaire is open
    // and replayed from onActivityResult when the questionnaire returns with a success result.
    private var  selectedShipmentId: Int?=null
    private var  newSlectedStatus: String?=null
    private var  oldSelectedStatus: String?=null


    companion object {
        @JvmStatic
        var rainbow_progressbarRouteView: RainbowProgressBar?= null
        /**
         * Stop id of the detail page the user opened from the list, set by onItemClicked; 0 means
         * none, and loadData then sends no refresh broadcast.
         */
        var detailPageStopId : Int =0

        /**
         * Switches the list between shipments and stops from the bottom navigation. Shipment mode
         * turns off drag reordering, hides the save bar and gives the current adapter rows from
         * getShipmentList. Stop mode reattaches the drag helper and builds a new adapter.
         * Returning true marks the tapped item as selected.
         */
        @JvmStatic
        fun handleMenuItemSelected(fragment: RouteList_Fragment, item: MenuItem): Boolean {
            with(fragment) {
                when (item.itemId) {
                    R.id.shipment_menu -> {
                        isStopChecked=false
                        itemTouchHelper?.attachToRecyclerView(null)
                        ll_stop_re_oder?.visibility = View.GONE
                        // Keeps the existing adapter and only swaps its rows, unlike stop mode,
                        // which builds a new adapter.
                        mAdapter?.setStopList(getShipmentList())
                    }

                    R.id.stop_menu -> {
                        isStopChecked=true
                        itemTouchHelper?.attachToRecyclerView(list_RouteView)
                        setAdapter_RouteList()
                    }
                }
            }
            return true
        }

        /**
         * Applies the reorderStops permission observed in onCreateView. True attaches the drag
         * helper, creating it on first use; false or null detaches it by attaching to null. Any
         * exception is dropped, so a failure leaves dragging as it was.
         */
        @JvmStatic
        fun setItemTouchHelperEnabled(fragment: RouteList_Fragment, shouldEnable: Boolean?) {
            with(fragment) {
                try {
                    if (shouldEnable == true) {
                        if (itemTouchHelper == null) {
                            itemTouchHelper = ItemTouchHelper(simpleCallback)
                        }
                        itemTouchHelper?.attachToRecyclerView(list_RouteView)
                    } else {
                        itemTouchHelper?.attachToRecyclerView(null)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    // Allows vertical drags only and gives no swipe directions, so a swipe gesture never reaches
    // onSwiped.
    private  var simpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // The first and last rows are pinned: nothing may be dropped onto them and they cannot
            // be picked up, which matches where addStartAndEndLocation puts the start and end
            // rows. Example: with five rows, positions 1 to 3 can swap among themselves, while any
            // move touching 0 or 4 returns false.
            var isLastElement = toPosition == (mAdapter?.getItemList()?.size?.minus(1))
            if (isLastElement || toPosition==0) {
                return false
            }
            isLastElement = fromPosition == (mAdapter?.getItemList()?.size?.minus(1))
            if (isLastElement || fromPosition==0) {
                return false
            }


            // Swaps the rows of the adapter's own list in place, so the new order exists only in
            // the adapter until img_save_stop_order sends it to the server.
            Collections.swap(mAdapter?.getItemList(), fromPosition, toPosition)
            mAdapter?.notifyItemMoved(fromPosition, toPosition)
            ll_stop_re_oder?.visibility = View.VISIBLE
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }


    }

    // Changes the Active/Complete filter. The tag written on the activity's activeStopCount view
    // is the filter later read by getShipmentList, callRouteList_API, the database task and
    // deleteShipment, so it is set before the request goes out.
    @Subscribe
    fun onFilterStopEvent(event: FilterStopEvent) {
        val filterTag = event.filter
        (activity as SideMenuBar_MapView).activeStopCount?.tag = filterTag

        // Any letter case of "active" shows the active icon; every other tag, including
        // "Complete", shows the completed icon.
        val isActiveStop = filterTag.equals("active", true)
        if (isActiveStop) {
            Picasso.get().load(R.mipmap.active_icon).into((activity as SideMenuBar_MapView).imageView3, null)
        } else {
            Picasso.get().load(R.drawable.completed).into((activity as SideMenuBar_MapView).imageView3, null)
        }

        rainbow_progressbarRouteView!!.visibility = View.VISIBLE

        // Cancels any request still running before asking the server for the trip date's stops
        // under the new filter; the answer arrives in onSucess, onStopNotFound or onError. The
        // shared progress bar must already be set by onCreateView, or !! throws.
        disposable?.dispose()
        disposable = CompositeDisposable()
        val getStopInt = Get_AllStops_Interactor_Impl()
        getStopInt.api_call_getFilterStop(
            requireActivity().applicationContext,
            MapsFragment.tripDate,
            filterTag,
            disposable!!,
            this
        )
    }
    // Called by the adapter to begin a drag; it does nothing while itemTouchHelper is null, and a
    // null view holder throws.
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {

        itemTouchHelper?.startDrag(viewHolder!!)
    }
    // Builds one list row per shipment of the trip date from the shipment table, taking active or
    // completed shipments according to the filter tag. Each row is the pickup stop, with the drop
    // address appended to its address. When the shipment row lacks stop data, the stop is fetched
    // by id and written back, so later calls can build rows from the cached columns alone. Also
    // writes the shipments header and adds the start and end rows.
    private fun getShipmentList(): ArrayList<AddStop_ResponseModel> {
        val dbManager = Dradevo_Database.getInstance(requireContext())

        val shipmentsListData = ArrayList<AddStop_ResponseModel>()
        val shipmentDao: ShipmentDao? = dbManager?.shipment()
        val isActiveStop = (activity as SideMenuBar_MapView).activeStopCount?.tag.toString().equals("active", true)
        val shipments: List<Shipment>? = if (isActiveStop) {
            shipmentDao?.selectActiveShipmentsForTripDate(MapsFragment.tripDate)
        } else {
            shipmentDao?.selectCompleteShipmentsForTripDate(MapsFragment.tripDate)
        }

        shipments?.let { shipmentList ->
            for (shipment in shipmentList) {
                val shipmentId: Int = shipment.shipmentId
                val pickupStopId: Int? = shipment.pickupStopId
                val dropStopId: Int? = shipment.dropStopId
                val pickupStop:AddStop_ResponseModel?
                val dropStop:AddStop_ResponseModel?

                if (shipment.pickupAddress == null) {
                    // No cached pickup address, so the stop is looked up by shipment and stop id.
                    // pickupStopId must then be set, or !! throws out of this method. A stop that
                    // is found is cached into the shipment row.
                    val getStopInt = Get_AllStops_Interactor_Impl()
                     pickupStop = getStopInt.selectStopByShipmentIdAndStopId(
                        requireContext(),
                        shipmentId,
                        pickupStopId!!
                    )
                    pickupStop?.let { savePickupDataToShipment(shipment, it, shipmentDao) }
                } else {
                     // Cached pickup columns exist, so the row is rebuilt from them without a
                     // lookup.
                     pickupStop = prepareStopFromPickupData(shipment)

                }

                // Same lookup and caching for the drop side. The combined address reads pickup, an
                // arrow, then drop: "12 Oak St" and "4 Elm Rd" give "12 Oak St → 4 Elm Rd".
                if (shipment.dropAddress == null) {
                    val getStopInt = Get_AllStops_Interactor_Impl()
                    dropStop = getStopInt.selectStopByShipmentIdAndStopId(
                        requireContext(),
                        shipmentId,
                        dropStopId!!
                    )
                    if (pickupStop != null && dropStop != null) {
                        pickupStop.address = pickupStop.address + " → " +  dropStop?.address
                    }
                    if (dropStop != null) {
                        saveDropDataToShipment(shipment, dropStop, shipmentDao)
                    }
                } else {
                     dropStop = prepareStopFromDropData(shipment)
                    if (pickupStop != null) {
                        pickupStop.address = pickupStop.address + " → " +  dropStop.address
                    }
                }

                // The row takes the shipment's own status and contact and is flagged as a
                // shipment. Pending, en route to pickup, arrived at pickup, picked up, on hold and
                // cancelled show the pickup time window. En route to drop, arrived at drop,
                // delayed and complete show the drop window. Any other status keeps the times the
                // row already had.
                pickupStop?.let {
                    it.status = shipment.status
                    it.setContact(shipment.contactName, shipment.contactPhone, shipment.contactEmail)
                    it.isShipment(true)
                    if(shipment.status == ShipmentStatus.PENDING.status || shipment.status == ShipmentStatus.ENROUTETOPICKUP.status
                    || shipment.status == ShipmentStatus.ARRIVEDATPICKUP.status || shipment.status == ShipmentStatus.PICKEDUP.status
                    || shipment.status == ShipmentStatus.ONHOLD.status || shipment.status == ShipmentStatus.CANCELLED.status )
                    {
                        it.timeWindowStart = shipment.pickupTimeWindowStart
                        it.timeWindowEnd = shipment.pickupTimeWindowEnd
                        it.appointmentTime = shipment.pickupAppointmentTime
                    }else if(shipment.status == ShipmentStatus.ENROUTETODROP.status || shipment.status == ShipmentStatus.ARRIVEDATDROP.status
                    || shipment.status == ShipmentStatus.DELAYED.status || shipment.status == ShipmentStatus.COMPLETE.status)
                    {
                        it.timeWindowStart = shipment.dropTimeWindowStart
                        it.timeWindowEnd = shipment.dropTimeWindowEnd
                        it.appointmentTime = shipment.dropAppointmentTime
                    }

                }

                // A shipment whose pickup stop is neither found nor cached adds no row, although
                // its drop data may still have been cached above.
                if (pickupStop != null) {
                    shipmentsListData.add(pickupStop)
                }

            }
        }

        // The header depends only on whether any shipment row was built, because the start and end
        // rows are added after this check.
        val formatted_tripDate : String? = getTripDateForHeaderView()
        if(shipmentsListData.isEmpty()){
            stopTodayTxtRouteList?.apply {
                val txt = "NO SHIPMENT RECORDS ON " +
                        formatted_tripDate

                stopTodayTxtRouteList?.setText(txt.uppercase(Locale.getDefault()))

            }
        }
        else{

            stopTodayTxtRouteList?.apply {
                val txt = "YOUR SHIPMENTS ON " +
                        formatted_tripDate

                stopTodayTxtRouteList?.setText(txt.uppercase(Locale.getDefault()))

            }
        }
        addStartAndEndLocation(shipmentsListData)



        return shipmentsListData
    }

    // Null input gives null; a string that does not match format throws ParseException.
    private fun parseDate(dateString: String?, format: String): Date? {
        return dateString?.let { SimpleDateFormat(format, Locale.getDefault()).parse(it) }
    }

    // A null date gives null.
    private fun formatDate(date: Date?, format: String): String? {
        return date?.let { SimpleDateFormat(format, Locale.getDefault()).format(it) }
    }

    // Copies a fetched stop list into the shared MapsFragment.actievStopsDataList, numbering
    // stopOrder from 1 in list order. It then updates the side bar count and rebuilds the adapter.
    // For today's active list, it also passes the stop count to location tracking. A null list
    // skips the copy but still runs the tracking check and stops the refresh spinner.
    private fun loadData(stopsDataList: ArrayList<AddStop_ResponseModel>?) {
        // Today's date in the same yyyy-MM-dd form as MapsFragment.tripDate, so the two can be
        // compared as plain strings below.
        val currentDate = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()

        if (stopsDataList != null) {
            if (MapsFragment.actievStopsDataList?.size ?: 0 > 0) {
                MapsFragment.actievStopsDataList?.clear()
            }

            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            dateFormat.parse(MapsFragment.tripDate)
            dateFormat.parse(currentDate)

            val stopDataListFinalList: ArrayList<AddStop_ResponseModel> = ArrayList()
            // Counts the stops for the side bar: three stops under the tag "Active" show as "3
            // Active".
            var startAppointTime = 0
            for (stopDataModel in stopsDataList) {
                ++startAppointTime
                stopDataListFinalList.add(stopDataModel)
                // notify the opened stop detail page with the refreshed stop data
                if(detailPageStopId!=0){
                    if(stopDataModel.stopId == detailPageStopId){
                        val broadCast_Intent = Intent()
                        // The action is "stop-" followed by the stop id, e.g. "stop-42", and the
                        // intent is limited to this app's package, so only a receiver listening
                        // for that exact stop gets it.
                        broadCast_Intent.action = "stop-"+detailPageStopId
                        broadCast_Intent.setPackage(context?.packageName)
                        broadCast_Intent.putExtra("stopData", stopDataModel)
                        context?.sendBroadcast(broadCast_Intent)
                    }
                }
            }

            // give the trip date and the stop count to the side bar
           if((activity) != null){
                (activity as SideMenuBar_MapView?)!!.setDateToSideMenuView()

                if((activity as SideMenuBar_MapView?)!!.activeStopCount!=null) {
                    (activity as SideMenuBar_MapView?)!!.activeStopCount!!.text = ""+startAppointTime+" "+(activity as SideMenuBar_MapView?)!!.activeStopCount!!.tag
                }

            }

            // Numbers the shared list 1, 2, 3 in the order received, overwriting any stopOrder the
            // server sent.
            var index = 0
            for (stopModel in stopDataListFinalList) {

                index = index+1
                stopModel.stopOrder = index
                MapsFragment.actievStopsDataList?.add(stopModel)
            }

            if(!MapsFragment.actievStopsDataList.isNullOrEmpty()) {
                list_RouteView?.visibility = View.VISIBLE
                empty_view_RouteList?.visibility = View.GONE
                mAdapter?.apply {
                    mAdapter=null
                }
            }
            setAdapter_RouteList()
        }

        try {

            // Only for today's active stops: stores the day's stop count in
            // MapsFragment.currentDayStopCount and asks the activity to start or stop location
            // tracking. If the host is not a SideMenuBar_MapView, the cast throws and the catch
            // drops it.
            if (MapsFragment.tripDate == currentDate &&
                (activity as SideMenuBar_MapView).activeStopCount?.tag.toString().equals("active", true)
            ) {
                val currentDayStopCount = if (MapsFragment.actievStopsDataList != null) MapsFragment.actievStopsDataList?.size!! else 0
                MapsFragment.currentDayStopCount = currentDayStopCount
                (activity as SideMenuBar_MapView).callEventBusToStartNStopLocationTracking()
            }
        } catch (e: java.lang.Exception) {
        }

        // Stops the pull-to-refresh spinner whichever branch ran above.
        swipeRefresh_RouteView?.isRefreshing = false
    }

    // Builds a new adapter from freshly queried rows: stops plus start and end rows in stop mode,
    // or shipment rows in shipment mode. It is installed in Single swipe mode, so only one row is
    // open at a time. Stop mode rewrites the header here; shipment mode writes it inside
    // getShipmentList. Any exception, such as a call before onCreateView, is printed and leaves
    // the old adapter in place.
    private fun setAdapter_RouteList() {

        try {
            val stopList = if (isStopChecked) { getStopListWithStartEndLocation() } else {  getShipmentList() }
            val formattedTripDate = getTripDateForHeaderView()
            if(isStopChecked){
                // Start and end rows added around the stops are not counted. Any other row is a
                // real stop.
                if (stopList.any { it.isStartEndLocationStop != 1 && it.isStartEndLocationStop != 2 }){
                    stopTodayTxtRouteList?.apply {
                        val txt = "YOUR STOPS ON " + formattedTripDate
                        text = txt.uppercase(Locale.getDefault())
                    }
                }else{
                    stopTodayTxtRouteList?.apply {
                        val txt = "NO STOP RECORDS ON " + formattedTripDate
                        text = txt.uppercase(Locale.getDefault())
                    }
                }

            }

            mAdapter = SwipeRecyclerViewAdapter(
                this,
                requireActivity(),
                stopList,
                this,
                routeFragment_Dialog!!,
                this
            )
            mAdapter!!.mode = Attributes.Mode.Single
            list_RouteView!!.adapter = mAdapter


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Asks the server for the trip date's stops under the current filter tag, first disposing any
    // earlier request; the optional pushed message text is handed to the interactor as well. If
    // building the request throws, the trip date is reset through MapsFragment.setTripDate and the
    // call is made once more with the same new disposable. A throw from that retry propagates to
    // the caller.
    fun callRouteList_API(msgContFromIotHub: String? = null) {

        rainbow_progressbarRouteView!!.visibility = View.VISIBLE
        disposable?.dispose()
        disposable = CompositeDisposable()
        try {
            val getStopInt = Get_AllStops_Interactor_Impl()
            getStopInt.api_call_getFilterStop(requireActivity().applicationContext,
                MapsFragment.tripDate,
                (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(),
                disposable!!,
                this,
                msgContFromIotHub
            )
        } catch (ex: Exception) {
            activity?.let {
                MapsFragment.setTripDate(it)
                val getStopInt = Get_AllStops_Interactor_Impl()
                getStopInt.api_call_getFilterStop(requireActivity().applicationContext,
                    MapsFragment.tripDate,
                    (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(),
                    disposable!!,
                    this,
                    msgContFromIotHub
                )
            }
        }

    }



    // Rebinds the rows of the current adapter without building a new one.
    override fun onResume() {
        super.onResume()
        mAdapter?.notifyDataSetChanged()
    }

    // Subscribes to EventBus only while the fragment is started, and reloads the list from the
    // database on every start, so the rows match the database each time the fragment becomes
    // visible.
    override fun onStart() {
        super.onStart()
        mAdapter?.notifyDataSetChanged()
        EventBus.getDefault().register(this)

        GetAllStopsFrom_DBAtOffline(MapsFragment.tripDate).execute()
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    // Saves the trip date, user status and selected menu item, which live in static fields;
    // onCreateView restores them when the fragment is recreated.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("tripDate", MapsFragment.tripDate)
        outState.putString("userStatus", AppAuth_Login_Activity.user_status)
        outState.putInt("selectedMenuItem", App_Utility.selected_menu_item)
        super.onSaveInstanceState(outState)
    }

    // Every action needs a result of -1, which is Activity.RESULT_OK. Code 112 comes from
    // openNotesActivity; it and 114 trigger a server refresh of the list and of the tracking
    // links. TRIP_START_NOTE means the trip-start questionnaire was completed: the trip for the
    // date is marked Started in the database, then the saved status change is sent.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            if (requestCode == 112 || requestCode == 114) {
                callRouteList_API(null)
                refreshTrackingLink()
            } else if (requestCode == TRIP_START_NOTE && selectedShipmentId != null && newSlectedStatus != null
                && oldSelectedStatus != null) {
                val db = Dradevo_Database.getInstance(requireContext())
                db?.locationTrip()?.updateStatus_ByTripDate("Started", MapsFragment.tripDate)
                shipmentStatus(selectedShipmentId, newSlectedStatus!!, oldSelectedStatus!!)
                selectedShipmentId = null
                newSlectedStatus = null
            }
        }
    }

    // Loads the stops for tripDate from the database off the main thread, so the list can be shown
    // without the network. onPreExecute reads the filter tag on the main thread, doInBackground
    // queries the stops and the trip row, and onPostExecute passes the result to loadData or shows
    // an empty list. An AsyncTask runs only once, and callers create a new instance for each load.
    inner class GetAllStopsFrom_DBAtOffline(private var tripDate: String) : AsyncTask<Void, Void, ArrayList<AddStop_ResponseModel>?>() {


        var filterTag:String?=null
        var locationTrip : LocationTrips? = null
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                if ((activity) != null) {
                    filterTag = (activity as SideMenuBar_MapView).activeStopCount?.tag.toString()
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * context!! and filterTag!! throw if the fragment is detached or the tag was never read;
         * the catch turns this into a null result, which onPostExecute treats like an empty list.
         */
        override fun doInBackground(vararg params: Void?): ArrayList<AddStop_ResponseModel>? {

            return try {
                val getStopInt = Get_AllStops_Interactor_Impl()
                val filteredStopList : ArrayList<AddStop_ResponseModel> =
                    getStopInt.getActiveOrCompleteStopForTripDate(this@RouteList_Fragment.context!!, filterTag!!, tripDate)

                val db = Dradevo_Database.getInstance(this@RouteList_Fragment.context!!)
                val trip_Dao = db?.locationTrip()
                 locationTrip = trip_Dao?.selectBy_TripDate(tripDate)

                filteredStopList
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        override fun onPostExecute(filteredResultsList: ArrayList<AddStop_ResponseModel>?) {
            super.onPostExecute(filteredResultsList)

            try {

                // An empty or failed load resets the shared list to a new empty list, rebuilds the
                // adapter and sets the side bar to "0" plus the tag, e.g. "0 Active".
                if (!filteredResultsList.isNullOrEmpty()) {
                    loadData(filteredResultsList)
                } else {
                     MapsFragment.actievStopsDataList = ArrayList()
                     setAdapter_RouteList()
                    if((activity) != null) {
                        (activity as SideMenuBar_MapView?)!!.setDateToSideMenuView()
                        if((activity as SideMenuBar_MapView?)!!.activeStopCount!=null) {
                            (activity as SideMenuBar_MapView?)!!.activeStopCount!!.text = "0"+" "+(activity as SideMenuBar_MapView?)!!.activeStopCount!!.tag
                        }
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    //Event Bus
    @Subscribe
    @Throws(ParseException::class)
    fun onActiveStopsEvent(event: ActiveStopEvent) {
        // Chooses the filter from the trip date: today or later posts "Active", an earlier date
        // posts "Complete". Both dates are parsed from yyyy-MM-dd strings, so the time of day is
        // dropped before comparing. While this fragment is registered, its onFilterStopEvent
        // receives the posted event and reloads the list.
        val tripDate = parseDate(MapsFragment.tripDate, "yyyy-MM-dd")
        val currentDate = parseDate(formatDate(Date(), "yyyy-MM-dd"), "yyyy-MM-dd")
        val isTripDateFound = currentDate!!.before(tripDate) || tripDate == currentDate
        EventBus.getDefault().post(FilterStopEvent(if (isTripDateFound) "Active" else "Complete"))


    }


    // Receives messages broadcast under BackgroundService.RECEIVE_POLYLINE_ACTION and dispatches
    // on the JSON field "type". Detail and ROUTE-URL messages refetch the list, and ROUTE-RESULT
    // refetches with the message text attached. Deletions and status changes are applied to the
    // database and the shared list directly. Unknown types are ignored, and malformed JSON is
    // printed and dropped. @Synchronized keeps two deliveries to the same receiver from running at
    // once.
    inner class IotHubMsgReceiver : BroadcastReceiver() {
        @Synchronized
        override fun onReceive(context: Context?, intent: Intent?) {
            val msgContFromIotHub: String?
            try {
                msgContFromIotHub = intent?.getStringExtra("MSG_CONTENT_FROM_IOT_HUB")
            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }
            try {
                val outerObject = JSONObject(msgContFromIotHub)
                val type = outerObject.getString("type")

                when (type) {
                    "SHIPMENT-DETAIL", "STOP-DETAIL" -> {
                        callRouteList_API(null)
                    }
                    "SHIPMENT-DELETED" -> {
                        deleteShipment(outerObject)
                    }
                    "STOP-STATUS-CHANGE" -> {
                        updateStopStatus(outerObject)
                    }
                    "STOP-DELETED" -> {
                        deleteStop(outerObject)
                    }
                    "SHIPMENT-STATUS-CHANGE" -> {
                        updateShipmentStatus(outerObject)
                    }
                    "ROUTE-URL" -> {

                        callRouteList_API(null)

                    }
                    "ROUTE-RESULT" -> {
                        callRouteList_API(msgContFromIotHub)
                    }

                    "BULK-UPDATE" -> {
                        val data = outerObject.getJSONObject("data")
                        val tripDates: JSONArray = data.getJSONArray("tripDates")
                        val jsonElement = JsonParser.parseString(tripDates.toString())
                        // Turns the tripDates array into strings and refetches only when one of
                        // them equals MapsFragment.tripDate exactly.
                        val list: Array<String> = Gson().fromJson(jsonElement, Array<String>::class.java)
                        if (list.toList().contains(MapsFragment.tripDate)) {
                            callRouteList_API(null)
                        }
                    }
                }


            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
    private fun addUpdateStop(msgContentOuterObject: JSONObject) {
    }

    // Applies a pushed stop status. It writes the status to the stop table, patches the first
    // matching row of the shared list, then rebuilds the adapter, which runs its own query. A
    // missing stopId, tripDate or status key throws JSONException before any write.
    private fun updateStopStatus(msgContentOuterObject: JSONObject) {

        try {
            val db = Dradevo_Database.getInstance(requireContext())
            val stopDao = db?.stops()
            val data = msgContentOuterObject.getJSONObject("data")
            val stopId: Int = data.getInt("stopId")
            val tripDate: String = data.getString("tripDate")
            val status: String = data.getString("status")

            stopDao?.updateStopStatusId(stopId.toLong(), status)

            val dataList = MapsFragment.actievStopsDataList
            dataList?.firstOrNull { it.stopId == stopId }?.status = status
            setAdapter_RouteList()
        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }
    // Deletes the pushed stop id from the stop table and from the shared list, then rebuilds the
    // adapter.
    private fun deleteStop(msgContentOuterObject: JSONObject) {
        try {
            val db = Dradevo_Database.getInstance(requireContext())
            val stopDao = db?.stops()
            val data = msgContentOuterObject.getJSONObject("data")
            val stopId: Int = data.getInt("stopId")

            stopDao?.deleteById(stopId.toLong())

            // Remove Stop from active Stop List
            val dataList = MapsFragment.actievStopsDataList
            dataList?.removeIf { it.stopId==stopId }
            setAdapter_RouteList()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    // Removes a shipment, identified by its pickup stop id, from the database and the shared list,
    // rebuilds the adapter, then recounts the shared list for the side bar. Under the tag
    // "Complete", a row counts when its status is complete or failed; under any other tag, it
    // counts when it is not complete. Example: rows complete, failed and pending count 2 either
    // way.
    private fun deleteShipment(msgContentOuterObject: JSONObject) {

        try {
            val db = Dradevo_Database.getInstance(requireContext())
            val shipmentDao = db?.shipment()

            val data = msgContentOuterObject.getJSONObject("data")
            val pickupStopId = data.getInt("pickupStopId")

            shipmentDao?.deleteShipmentByPickupStopId(pickupStopId)

            // Remove the shipment's rows from the shared in-memory list as well
            MapsFragment.removeShipmentStops(pickupStopId)

            setAdapter_RouteList()

            val dataList = MapsFragment.actievStopsDataList
            // The shared list must be non-null here; otherwise !! throws and the count text keeps
            // its old value.
            val filteredList: List<AddStop_ResponseModel> = dataList!!.filter { model: AddStop_ResponseModel ->
                val isCompleteTagPresent= (activity as SideMenuBar_MapView).activeStopCount?.tag == "Complete"
                if (isCompleteTagPresent) {
                    model.status.equals(StopStatus.COMPLETE.status, true) ||
                            model.status.equals(StopStatus.FAILED.status, true)
                } else {
                    model.status != StopStatus.COMPLETE.status
                }
            }

            // Update the UI with the number of filtered stops
            (activity as SideMenuBar_MapView).activeStopCount?.text = filteredList.size.toString() + " " + (activity as SideMenuBar_MapView).activeStopCount?.tag
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // Applies a pushed shipment status change, which carries statuses for the shipment and for
    // both of its stops. The shared list is patched at the rows whose stopId matches the pickup
    // and drop ids, then the adapter is rebuilt. All six keys are read before any write, so a
    // missing key changes nothing.
    private fun updateShipmentStatus(msgContentOuterObject: JSONObject) {

        try {
            val db = Dradevo_Database.getInstance(requireContext())
            val stopDao = db?.stops()
            val shipmentDao = db?.shipment()

            val data = msgContentOuterObject.getJSONObject("data")

            val shipmentId: Int = data.getInt("shipmentId")
            val shipmentStatus: String = data.getString("status")

            val pickupStopId: Int = data.getInt("pickupStopId")
            val pickupStatus: String = data.getString("pickupStatus")

            val dropStopId: Int = data.getInt("dropStopId")
            val dropStatus: String = data.getString("dropStatus")

            //shipment 1st then pickup Stop and then drop Stop Status update in DB
            shipmentDao?.updateStatusById(shipmentId, shipmentStatus)
            stopDao?.updateStopStatusId(pickupStopId.toLong(), pickupStatus)
            stopDao?.updateStopStatusId(dropStopId.toLong(), dropStatus)


            val dataList = MapsFragment.actievStopsDataList
            dataList?.firstOrNull { it.stopId == pickupStopId }?.status = pickupStatus

            dataList?.firstOrNull { it.stopId == dropStopId }?.status = dropStatus

            setAdapter_RouteList()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateShipment(msgContentOuterObject: JSONObject) {
        try {
            val db = Dradevo_Database.getInstance(requireContext())
            val shipmentDao = db?.shipment()

            val data = msgContentOuterObject.getJSONObject("data")
            val response = Gson().fromJson(data.toString(), UnassignedShipmentResponse::class.java)

            val shipment = Shipment(
                response.shipmentId!!,
                response.shipmentRef,
                response.contact?.name,
                response.contact?.email,
                response.contact?.phone,
                response.pickupStop?.tripDate,
                response.notes,
                response.status,
                response.pickupStopId,
                response.dropStopId,
                response.dropStop?.stopRef,
                response.dropStop?.status,
                response.dropStop?.contact?.name,
                response.dropStop?.contact?.email,
                response.dropStop?.contact?.phone,
                null,
                response.dropStop?.name,
                response.dropStop?.address,
                response.dropStop?.location?.latitude,
                response.dropStop?.location?.longitude,
                response.dropStop?.tripDate,
                response.dropStop?.appointmentTime,
                response.dropStop?.durationMinutes,
                response.dropStop?.eta,
                response.dropStop?.lastModifiedDate,
                response.dropStop?.notes,
                response.dropStop?.timeWindowStart,
                response.dropStop?.timeWindowEnd,
                response.dropStop?.type,
                response.pickupStop?.stopRef,
                response.pickupStop?.status,
                response.pickupStop?.contact?.name,
                response.pickupStop?.contact?.email,
                response.pickupStop?.contact?.phone,
                null,
                response.pickupStop?.name,
                response.pickupStop?.address,
                response.pickupStop?.location?.latitude,
                response.pickupStop?.location?.longitude,
                response.pickupStop?.tripDate,
                response.pickupStop?.appointmentTime,
                response.pickupStop?.durationMinutes,
                response.pickupStop?.eta,
                response.pickupStop?.lastModifiedDate,
                response.pickupStop?.notes,
                response.pickupStop?.timeWindowStart,
                response.pickupStop?.timeWindowEnd,
                response.dropStop?.type,
                Gson().toJson(response.customFields)
            )
            shipmentDao?.update(shipment)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Copies a fetched drop stop into the drop columns of the shipment row and saves it, so later
    // getShipmentList calls can build the drop side with prepareStopFromDropData instead of a
    // lookup.
    private fun saveDropDataToShipment(shipment: Shipment, dropStop: AddStop_ResponseModel, shipmentDao: ShipmentDao?) {
        shipment.dropStopRef = dropStop.stopRef
        shipment.dropStatus = dropStop.status
        shipment.dropContactName = dropStop.contact?.name
        shipment.dropContactEmail = dropStop.contact?.email
        shipment.dropContactPhone = dropStop.contact?.phone
        shipment.dropName = dropStop.name
        shipment.dropAddress = dropStop.address
        shipment.dropLatitude = dropStop.location?.latitude
        shipment.dropLongitude = dropStop.location?.longitude
        shipment.dropTripDate = dropStop.tripDate
        shipment.dropAppointmentTime = dropStop.appointmentTime
        shipment.dropDurationMinutes = dropStop.durationMinutes
        shipment.dropEta = dropStop.eta
        shipment.dropLastModifiedDate = dropStop.lastModifiedDate
        shipment.dropNotes = dropStop.notes
        shipment.dropTimeWindowStart = dropStop.timeWindowStart
        shipment.dropTimeWindowEnd = dropStop.timeWindowEnd
        shipment.dropType = dropStop.type
        shipmentDao?.update(shipment)
    }

    // Pickup counterpart of saveDropDataToShipment. It fills the pickup columns and saves the row;
    // once pickupAddress is non-null, getShipmentList skips the lookup.
    private fun savePickupDataToShipment(shipment: Shipment, pickupStop: AddStop_ResponseModel, shipmentDao: ShipmentDao?) {
        shipment.pickupStopRef = pickupStop.stopRef
        shipment.pickupStatus = pickupStop.status
        shipment.pickupContactName = pickupStop.contact?.name
        shipment.pickupContactEmail = pickupStop.contact?.email
        shipment.pickupContactPhone = pickupStop.contact?.phone
        shipment.dropCustomFields = Gson().toJson(pickupStop.customFields)
        shipment.pickupName = pickupStop.name
        shipment.pickupAddress = pickupStop.address
        shipment.pickupLatitude = pickupStop.location?.latitude
        shipment.pickupLongitude = pickupStop.location?.longitude
        shipment.pickupTripDate = pickupStop.tripDate
        shipment.pickupAppointmentTime = pickupStop.appointmentTime
        shipment.pickupDurationMinutes = pickupStop.durationMinutes
        shipment.pickupEta = pickupStop.eta
        shipment.pickupLastModifiedDate = pickupStop.lastModifiedDate
        shipment.pickupNotes = pickupStop.notes
        shipment.pickupTimeWindowStart = pickupStop.timeWindowStart
        shipment.pickupTimeWindowEnd = pickupStop.timeWindowEnd
        shipment.pickupType = pickupStop.type
        shipmentDao?.update(shipment)
    }

    // Rebuilds a pickup stop row from the shipment's cached pickup columns. Contact, status and
    // trip date come from the shipment rather than the stop, and the row carries the shipment id
    // and the shipment flag.
    private fun prepareStopFromPickupData(shipment: Shipment): AddStop_ResponseModel {
        val pickupStop = AddStop_ResponseModel()
        pickupStop.eta = shipment.pickupEta
        pickupStop.setContact(shipment.contactName, shipment.contactPhone, shipment.contactEmail)
        pickupStop.setLocation(shipment.pickupLatitude, shipment.pickupLongitude)
        pickupStop.name = shipment.pickupName
        pickupStop.address = shipment.pickupAddress
        pickupStop.tripDate = shipment.tripDate
        pickupStop.appointmentTime = shipment.pickupAppointmentTime
        pickupStop.durationMinutes = shipment.pickupDurationMinutes
        pickupStop.notes = shipment.pickupNotes
        pickupStop.stopId = shipment.pickupStopId
        pickupStop.status = shipment.status
        pickupStop.lastModifiedDate = shipment.pickupLastModifiedDate
        pickupStop.timeWindowStart = shipment.pickupTimeWindowStart
        pickupStop.timeWindowEnd = shipment.pickupTimeWindowEnd
        pickupStop.type = shipment.pickupType
        pickupStop.shipmentId = shipment.shipmentId
        pickupStop.isShipment(true)
        return pickupStop
    }

    // Drop counterpart of prepareStopFromPickupData, reading the drop columns; getShipmentList
    // uses only its address, to extend the pickup row.
    private fun prepareStopFromDropData(shipment: Shipment): AddStop_ResponseModel {
        val dropStop = AddStop_ResponseModel()
        dropStop.eta = shipment.dropEta
        dropStop.setContact(shipment.contactName, shipment.contactPhone, shipment.contactEmail)
        dropStop.setLocation(shipment.dropLatitude, shipment.dropLongitude)
        dropStop.name = shipment.dropName
        dropStop.address = shipment.dropAddress
        dropStop.tripDate = shipment.tripDate
        dropStop.appointmentTime = shipment.dropAppointmentTime
        dropStop.durationMinutes = shipment.dropDurationMinutes
        dropStop.notes = shipment.dropNotes
        dropStop.stopId = shipment.dropStopId
        dropStop.status = shipment.status
        dropStop.lastModifiedDate = shipment.dropLastModifiedDate
        dropStop.timeWindowStart = shipment.dropTimeWindowStart
        dropStop.timeWindowEnd = shipment.dropTimeWindowEnd
        dropStop.type = shipment.dropType
        dropStop.shipmentId = shipment.shipmentId
        dropStop.isShipment(true)
        return dropStop
    }


    // Refetches the list when a "teamMemberInvite" broadcast arrives; onCreateView registers it
    // for that action only.
    inner class TeamMemberInviteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == "teamMemberInvite") {

                callRouteList_API(null)

            }
        }
    }

    // Unregisters both receivers that onCreateView registered on the activity; as inner classes
    // they hold a reference to this fragment.
    override fun onDestroy() {
        super.onDestroy()
        // Unregister the BroadcastReceiver when the Fragment is destroyed
        iotHubMsgReceiver?.let {
            activity?.unregisterReceiver(it)
        }

        teamMemberInviteReceiver?.let {
            activity?.unregisterReceiver(it)
        }

    }

    // Ends a failed fetch. It hides progress, drops the request, shows errorMsg unless the code is
    // 404, stops the refresh spinner and clears the shared list. The adapter is then rebuilt from
    // its own query, independent of the cleared shared list.
    override fun onError(errorMsg: String, i: Int) {

        rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        disposable?.dispose()
        if (i != 404) {

            activity?.toast(errorMsg)

        }
        swipeRefresh_RouteView?.isRefreshing = false

        if (MapsFragment.actievStopsDataList != null) MapsFragment.actievStopsDataList?.clear()
        setAdapter_RouteList()

    }

    // Remembers the clicked stop so later loadData calls broadcast its refreshed data to the
    // detail page; a null id keeps the previous value.
    override fun onItemClicked(id: Int?) {
        if (id != null) {
            detailPageStopId = id
        }
    }

    override fun onPause() {
        super.onPause()
    }
    // Pull-to-refresh refetches from the server; the spinner is stopped in loadData or onError.
    override fun onRefresh() {
        callRouteList_API(null)

    }

    // Handles a successful fetch. It stores the route polyline for the map and loads the stops. If
    // the location service is running, it then decides whether that service's notification is
    // shown or removed, and refreshes the widget.
    override fun onSucess(tripDate: String, getAllStopsResponse: ActiveStop_Main_ResponseModel) {
        rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        disposable?.dispose()

        MapsFragment.polylineStr = getAllStopsResponse.polyline
        loadData(getAllStopsResponse.arrrayOfAddStopResponseModel)

        val foregroundService_Instance = LocationMonitoringService.getInstance()
        if(foregroundService_Instance!=null) {
            val fn24_Api_Interactor = Get_AllStops_Interactor_Impl()
            val latestStops = fn24_Api_Interactor.getLatestStopFromDB(foregroundService_Instance)

            // With no latest stop in the database and no active tracking links, the notification
            // is shown only when the GPS collection rule is "Always" or "Business Hours", in any
            // letter case. Otherwise, or when there is no rule, stopForeground(true) removes it. A
            // null tracking-link list does not have size 0, so it takes the branch that shows the
            // notification, as a found stop does.
            if (latestStops == null) {

                val trackingLinks : ArrayList<CreateLink_RequestResponse_Model>?= SideMenuBar_MapView.arrayOfActiveTrackingLinks

                if (trackingLinks?.size == 0) {
                    val user_gpsDataCollectionRule = AppAuth_Login_Activity.user_gpsDataCollectionRule
                    if (user_gpsDataCollectionRule != null) {
                        if ( user_gpsDataCollectionRule.equals(
                                "Always",
                                true
                            ) || user_gpsDataCollectionRule.equals("Business Hours", true)
                        ) {
                            foregroundService_Instance.showMapNotification()
                        } else {
                            foregroundService_Instance.stopForeground(true)
                        }
                    } else {
                        foregroundService_Instance.stopForeground(true)
                    }

                } else {
                    foregroundService_Instance.showMapNotification()

                }
            }
            else
            {
                foregroundService_Instance.showMapNotification()
            }
            // refresh the stop widget
            val widgetIntent =
                Intent(foregroundService_Instance, StopWidgetProvider::class.java)
            widgetIntent.action = "UPDATE_WIDGET"
            foregroundService_Instance.sendBroadcast(widgetIntent)

        }
    }

    // Handles a fetch that found no stops. It stores the polyline and runs loadData, so the side
    // bar and tracking check update, then clears the shared list and rebuilds the adapter.
    override fun onStopNotFound(
        tripDate: String,
        getAllStopsResponse: ActiveStop_Main_ResponseModel
    ) {
        rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        disposable?.dispose()
        MapsFragment.polylineStr = getAllStopsResponse.polyline


        loadData(getAllStopsResponse.arrrayOfAddStopResponseModel)
        swipeRefresh_RouteView?.isRefreshing = false

        if (MapsFragment.actievStopsDataList != null) MapsFragment.actievStopsDataList?.clear()
        setAdapter_RouteList()
    }

    // Builds the shipment repository from the Retrofit API service and the database, and wires the
    // bottom navigation. It also re-enables the map and list tabs that onCreateView disabled, so
    // they are blocked only while the view is being created. The cast throws if no Retrofit client
    // is returned.
    override fun onViewCreated(view: View, savedInstanceStateicle: Bundle?) {
        super.onViewCreated(view, savedInstanceStateicle)
        val retrofit_Client = API_Client.getRetrofit_Client(requireContext())
        val apiService = retrofit_Client?.create(API_Service::class.java) as API_Service
        val dbManager = Dradevo_Database.getInstance(requireContext())!!
        repository = ShipmentDetailRepository(apiService,dbManager)
        database = Dradevo_Database.getInstance(requireContext())!!
        bottomNavigationStopShipment.setOnNavigationItemSelectedListener { item -> handleMenuItemSelected(this, item) }
        (activity as SideMenuBar_MapView?)?.let {
            it.mapBtnTab_Layout!!.isClickable=true
            it.listBtnTab_Layout!!.isClickable=true
            it.mapBtnTab_Layout!!.isEnabled=true
            it.listBtnTab_Layout!!.isEnabled=true
        }

    }

    // Inflates the list, restores the static values saved by onSaveInstanceState, binds views and
    // listeners, chooses how to fill the list and registers the two broadcast receivers.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceStateicle: Bundle?): View? {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceStateicle)
        // A saved bundle exists only when the fragment is being recreated; each key is restored on
        // its own, and a failure is printed without stopping the view setup.
        if (savedInstanceStateicle != null) {
            try {
                if (savedInstanceStateicle.containsKey("tripDate")) {
                    MapsFragment.tripDate = savedInstanceStateicle.getString("tripDate").toString()
                }
                if (savedInstanceStateicle.containsKey("userStatus")) {
                    AppAuth_Login_Activity.user_status = savedInstanceStateicle.getString("userStatus")
                }
                if (savedInstanceStateicle.containsKey("selectedMenuItem")) {
                    App_Utility.selected_menu_item = savedInstanceStateicle.getInt("selectedMenuItem")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        val rootView: View = inflater.inflate(
            R.layout.fragment_route_list_, container,
            false
        )

        swipeRefresh_RouteView = rootView.findViewById<View>(R.id.swipeRefresh_RouteView) as SwipeRefreshLayout
        swipeRefresh_RouteView!!.setOnRefreshListener(this)

        list_RouteView = rootView.findViewById<View>(R.id.my_recycler_view_routeList) as RecyclerView
        shareLocBtn_MapFrag = rootView.findViewById<View>(R.id.shareLocBtn_MapFrag) as RelativeLayout
        addStopBtn_MapFrag = rootView.findViewById<View>(R.id.addStopBtn_MapFrag) as RelativeLayout
        activeStopCount_RouteList = rootView.findViewById<View>(R.id.activeStopCount_RouteList) as TextView
        completeStopCount_RouteList = rootView.findViewById<View>(R.id.completeStopCount_RouteList) as TextView
        empty_view_RouteList = rootView.findViewById<View>(R.id.empty_view_RouteList) as TextView
        dateTxtRouteList = rootView.findViewById<View>(R.id.dateTxtRouteList) as TextView
        stopTodayTxtRouteList = rootView.findViewById<View>(R.id.stopTodayTxtRouteList) as TextView
        calenderImg_RouteList = rootView.findViewById<View>(R.id.calenderImg_RouteList) as ImageView

        calenderImg_RouteList!!.setOnClickListener(this)
        list_RouteView?.setHasFixedSize(true)
        list_RouteView?.layoutManager = LinearLayoutManager(activity)

        optimizeRouteBtn_RouteFrag = rootView.findViewById<View>(R.id.optimizeRouteBtn_RouteFrag) as Button
        optimizeRouteBtn_RouteFrag!!.setOnClickListener(this)

        addAddressRouteBtn_RouteFrag = rootView.findViewById<View>(R.id.addAddressRouteBtn_RouteFrag) as Button
        addAddressRouteBtn_RouteFrag!!.setOnClickListener(this)

        rainbow_progressbarRouteView = rootView.findViewById(R.id.rainbow_progressbar)
        bottomNavigationStopShipment = rootView.findViewById(R.id.bottom_navigation_stop_shipment)

        ll_stop_re_oder = rootView.findViewById(R.id.ll_stop_re_oder)
        img_save_stop_order = rootView.findViewById(R.id.img_save_stop_order)
        img_save_stop_order?.setOnClickListener(this)

        // Must exist before any setAdapter_RouteList call below, which passes it with !!.
        routeFragment_Dialog = RouteFragment_Dialog()

        // The first header follows isStopChecked; later adapter rebuilds overwrite it.
        var formatted_tripDate : String? = getTripDateForHeaderView()
         if (isStopChecked) {
            stopTodayTxtRouteList?.apply {
                val txt = "YOUR STOPS ON " + formatted_tripDate
                text = txt.uppercase(Locale.getDefault())
            }
        } else {
            stopTodayTxtRouteList?.apply {
                val txt = "YOUR SHIPMENTS ON " + formatted_tripDate
                text = txt.uppercase(Locale.getDefault())
            }
        }

        list_RouteView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // The stop/shipment switch appears only for users whose industry is "Delivery" in any
        // letter case; for everyone else the list stays in stop mode, since isStopChecked starts
        // true.
        if(!AppAuth_Login_Activity.user_industry.isNullOrEmpty())
        {
            if (AppAuth_Login_Activity.user_industry.equals("Delivery", true)) {
                bottomNavigationStopShipment.visibility = View.VISIBLE
            }
            else
            {
                bottomNavigationStopShipment.visibility = View.GONE
            }

        }else {
            bottomNavigationStopShipment.visibility = View.GONE
        }

            // Chooses the first load from the shared list. Rows already present are shown at once.
            // An empty list triggers a database load. A null list means nothing has been loaded
            // yet, so the list is reset and fetched from the server.
            var actievStopsDataList = MapsFragment.actievStopsDataList
            if(actievStopsDataList!=null)
            {
                if(actievStopsDataList!!.size>0)
                {
                    setAdapter_RouteList()
                }
                else
                {
                    GetAllStopsFrom_DBAtOffline(MapsFragment.tripDate).execute()
                }
            }
            else
            {
                initStopArrayNCallApiToGetStopsData()

            }



        // enable or disable reordering the stops by dragging
        activity?.let {
            // Observed with viewLifecycleOwner, so updates stop once this view is destroyed.
            PermissionService.reorderStops.observe(viewLifecycleOwner) { shouldEnable -> setItemTouchHelperEnabled(this, shouldEnable) }
        }
        // Unregisters a receiver left from an earlier view of this fragment instance, so the same
        // broadcasts are not handled twice.
        iotHubMsgReceiver?.let { activity?.unregisterReceiver(it) }
        iotHubMsgReceiver = IotHubMsgReceiver()

            val intentFilter_for_IotHubMessages = IntentFilter()
            intentFilter_for_IotHubMessages.addAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            it.registerReceiver(iotHubMsgReceiver, intentFilter_for_IotHubMessages, Context.RECEIVER_NOT_EXPORTED)
        }

        teamMemberInviteReceiver?.let { activity?.unregisterReceiver(it) }
        teamMemberInviteReceiver = TeamMemberInviteReceiver()
        val intentFilterForTeamMemberInvite = IntentFilter()
        intentFilterForTeamMemberInvite.addAction("teamMemberInvite")
        activity?.let {
            it.registerReceiver(teamMemberInviteReceiver, intentFilterForTeamMemberInvite, Context.RECEIVER_NOT_EXPORTED)
        }

        (activity as SideMenuBar_MapView?)?.let {
            // The map and list tabs stay disabled until onViewCreated re-enables them.
            it.mapBtnTab_Layout!!.isClickable=false
            it.listBtnTab_Layout!!.isClickable=false
            it.mapBtnTab_Layout!!.isEnabled=false
            it.listBtnTab_Layout!!.isEnabled=false
        }
        return rootView

    }

    // Starts with an empty shared list and an adapter built from a local query, then fetches from
    // the server.
    private fun initStopArrayNCallApiToGetStopsData() {
        MapsFragment.actievStopsDataList = ArrayList()
        setAdapter_RouteList()
        callRouteList_API(null)
    }

    // Turns MapsFragment.tripDate from yyyy-MM-dd into the long form "EEEE, d MMMM yyyy", with
    // weekday and month names in the default locale. Returns null if the date cannot be parsed.
    private fun getTripDateForHeaderView(): String? {
        var formatted_tripDate : String?=null
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val tripDate = MapsFragment.tripDate
            val date: Date? = inputFormat.parse(tripDate)

            @SuppressLint("SimpleDateFormat") val output = SimpleDateFormat("EEEE, d MMMM yyyy")
            val d = output.format(date)

               formatted_tripDate = d
        }
        catch (ex:Exception)
        {
            ex.printStackTrace()
        }
        return formatted_tripDate
    }

    // Callback after saveStopOrder finishes; hides the progress bar shown when the save began.
    override fun stopReorderCompleted() {
        rainbow_progressbarRouteView?.visibility = View.INVISIBLE
    }

    // Interactor callback that asks for a server refresh of the list.
    override fun refreshStopList() {
        callRouteList_API(null)
    }

    // Asks the host activity to reload all tracking links; does nothing when detached.
    override fun refreshTrackingLink() {
        if(activity != null)
            (activity as SideMenuBar_MapView).apiToGetAllTrackingLink()
    }

    // Queries the trip date's stops for the current filter tag and wraps them with start and end
    // rows.
    private fun getStopListWithStartEndLocation(): ArrayList<AddStop_ResponseModel> {
        val fetcher = Get_AllStops_Interactor_Impl()
        val shipmentTag= (activity as SideMenuBar_MapView).activeStopCount?.tag.toString()
        val stopsList: ArrayList<AddStop_ResponseModel> = fetcher.getActiveOrCompleteStopForTripDate(
            requireContext(),shipmentTag,MapsFragment.tripDate)

        addStartAndEndLocation(stopsList)
        return stopsList
    }

    // Inserts a start row at index 0 and appends an end row, marked by isStartEndLocationStop 1
    // and 2. With a trip row, its own addresses win over the user settings. The start row is
    // skipped when neither source has an address, while the end row falls back to an "Estimated
    // Completion" placeholder of type EndAddress. Without a trip row, only the settings are used
    // and the end time is blank; with neither, the list is left unchanged.
    private fun addStartAndEndLocation(stopsList: ArrayList<AddStop_ResponseModel>) {
        val setting_fromDB_obj: UserSettingModel? = getUserSettingFromDb()
        val locationTrip: LocationTrips? = MapsFragment.locationTrips
        if(locationTrip!=null){
            //Start Location
            if (!locationTrip.startAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = locationTrip.startAddress
                    isStartEndLocationStop = 1
                    setContact("Start Location", null, null)
                    // The start time falls back from the trip's start time, to the saved starting
                    // time, to Time_Utils.defaultStartTime.
                    appointmentTime = locationTrip.startTime ?: setting_fromDB_obj?.startingTime ?: Time_Utils.defaultStartTime ?: Time_Utils.defaultStartTime
                    setLocation(locationTrip.startLatitude, locationTrip.startLongitude)
                }
                stopsList.add(0, addStopResponseModel)
            } else if (setting_fromDB_obj != null && !setting_fromDB_obj.startAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = setting_fromDB_obj.startAddress
                    isStartEndLocationStop = 1
                    setContact("Start Location", null, null)
                    appointmentTime = locationTrip.startTime ?: setting_fromDB_obj.startingTime ?: Time_Utils.defaultStartTime
                    setLocation(setting_fromDB_obj.startLatitude, setting_fromDB_obj.startLongitude)
                }
                stopsList.add(0, addStopResponseModel)
            }
            //End Location
            if (!locationTrip.endAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = locationTrip.endAddress
                    isStartEndLocationStop = 2
                    setContact("End Location", null, null)
                    // The end time is the trip's estimated end time in display form, or blank when
                    // it is missing or empty.
                    appointmentTime = locationTrip.estimatedEndTime?.let {
                        if (it.isNotEmpty()) Time_Utils.returnOnlyTime_toUI_toShow(it, false) else ""
                    } ?: ""
                    setLocation(locationTrip.endLatitude, locationTrip.endLongitude)
                }
                stopsList.add(addStopResponseModel)
            } else if (setting_fromDB_obj != null && !setting_fromDB_obj.endAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = setting_fromDB_obj.endAddress
                    isStartEndLocationStop = 2
                    setContact("End Location", null, null)
                    appointmentTime = locationTrip.estimatedEndTime?.let {
                        if (it.isNotEmpty()) Time_Utils.returnOnlyTime_toUI_toShow(it, false) else ""
                    } ?: ""
                    setLocation(setting_fromDB_obj.endLatitude, setting_fromDB_obj.endLongitude)
                }
                stopsList.add(addStopResponseModel)
            }
            else{
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = "Estimated Completion"
                    type = "EndAddress"
                    isStartEndLocationStop = 2
                    setContact("End Location", null, null)
                    appointmentTime = locationTrip.estimatedEndTime?.let {
                        if (it.isNotEmpty()) Time_Utils.returnOnlyTime_toUI_toShow(it, false) else ""
                    } ?: ""
                }
                stopsList.add(addStopResponseModel)
            }
        }
        else if(setting_fromDB_obj!=null){
            if (!setting_fromDB_obj.startAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = setting_fromDB_obj!!.startAddress
                    isStartEndLocationStop = 1
                    setContact("Start Location", null, null)
                    appointmentTime = setting_fromDB_obj.startingTime ?: Time_Utils.defaultStartTime
                }
                stopsList.add(0, addStopResponseModel)
            }

            if (!setting_fromDB_obj.endAddress.isNullOrEmpty()) {
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = setting_fromDB_obj.endAddress
                    isStartEndLocationStop = 2
                    setContact("End Location", null, null)
                    appointmentTime = ""
                }
                stopsList.add(addStopResponseModel)
            }
            else{
                val addStopResponseModel  = AddStop_ResponseModel().apply {
                    address = "Estimated Completion"
                    type = "EndAddress"
                    isStartEndLocationStop = 2
                    setContact("End Location", null, null)
                    appointmentTime = ""
                }
                stopsList.add(addStopResponseModel)
            }
        }
    }
    // Finds the id of the stored settings row and loads the settings through the persistence
    // helper; returns null when there is no row or no database.
    private fun getUserSettingFromDb(): UserSettingModel? {
        val dradeVoDatabase = Dradevo_Database.getInstance(requireContext())
        val userSettingDataColumnId = dradeVoDatabase?.userSetting()?.getColumnIdOfUserSetting()
        return userSettingDataColumnId?.let {
            Get_UserSetting_From_PersistanceStorage(requireContext()).getUserSettingsInfoFromDB(it)
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.calenderImg_RouteList -> {
                var cdr = CalenderDialog()
                cdr.calenderDialog_RouteList(activity as FragmentActivity,this,dateTxtRouteList!!)
            }
            // Sends the dragged order for the current trip. The loop starts at index 1, skipping
            // the start row, and gives each later row that has a stopId its index as the order.
            // Example: rows start, A, B, C and an end row without a stopId give A→1, B→2, C→3.
            // Lists of three rows or fewer send nothing, and so does a trip without an id.
            R.id.img_save_stop_order ->{
                val tripId = MapsFragment.locationTrips?.tripId
                if(tripId!=null ) {
                    val tripId_int = tripId.toInt()
                    val tripStops = mAdapter?.getItemList()
                    if (tripStops!!.size > 3) {
                        val stopOrders: MutableList<OrderRequest> = mutableListOf()

                        for (i in 1..tripStops.size - 1) {
                            val stopIdInt = tripStops[i].stopId
                            if (stopIdInt != null) {
                                stopOrders.add(OrderRequest(stopIdInt.toInt(), i))
                            }
                        }
                        rainbow_progressbarRouteView!!.visibility = View.VISIBLE
                        ll_stop_re_oder?.visibility = View.GONE

                       var   stopOrder = StopOrderRequest(tripId_int, stopOrders)

                        disposable = CompositeDisposable()
                        var getStopInt = Get_AllStops_Interactor_Impl()
                        getStopInt.saveStopOrder(requireContext(),MapsFragment.tripDate,stopOrder,disposable!!,this)
                    }
                }

            }
        }

    }

    override fun onClickShipmentDelete() {
    }

    override fun onClickShipmentViewNote() {
    }

    // Routes a status change chosen in the adapter. Picked up and complete first open the
    // proof-of-delivery notes when the database has visible pickup or drop POD menus. Every other
    // status, and a zero count or missing database, goes straight to changeShipmentApi.
    override fun onClickShipmentStatusChange(
        shipmentId: Int?,
        newStatus: String,
        oldStatus: String,
        pickupId: String?
    ) {
        val db = Dradevo_Database.getInstance(requireContext())
        val db_dao = db?.proofOfDelivery()
        when (newStatus) {
            ShipmentStatus.PICKEDUP.status -> {
                if ((db_dao?.visiblePodMenuCountForPickupStop() ?: 0L) > 0L) {
                    openNotesActivity(shipmentId, newStatus, oldStatus, pickupId)
                } else {
                    changeShipmentApi(shipmentId, newStatus, oldStatus)
                }
            }
            ShipmentStatus.COMPLETE.status -> {
                if ((db_dao?.visiblePodMenuCountForDropStop() ?: 0L) > 0L) {
                    openNotesActivity(shipmentId, newStatus, oldStatus, pickupId)
                } else {
                    changeShipmentApi(shipmentId, newStatus, oldStatus)
                }
            }
            else -> changeShipmentApi(shipmentId, newStatus, oldStatus)
        }
    }

    // Checks whether trip-start questions must be answered before the change. This happens when
    // questions of that type exist, a trip date is set and TripStatusUtils allows it. The change
    // is then stored in the pending fields, and NotesActivity opens with the current location (0.0
    // when unknown), the trip date and the trip id as stopId; onActivityResult finishes the
    // change. In every other case, including a null count, the status is sent at once.
    private fun changeShipmentApi(selectedShipmentId: Int?, newSlectedStatus: String, oldSelectedStatus: String) {
        val db = Dradevo_Database.getInstance(requireContext())
        db?.questionConfigDao()?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type)?.let { questionCount ->
            if (questionCount.toInt() > 0) {
                MapsFragment.tripDate?.let { tripDate ->
                    val trip = db?.locationTrip()?.selectBy_TripDate(tripDate)
                    // the trip start questions are answered before the first status change of the trip
                    if (TripStatusUtils().isAbleToStartTripStartQuestions(newSlectedStatus, tripDate, trip,
                            PermissionService.tripStartQuestionniare)) {
                        this.selectedShipmentId = selectedShipmentId
                        this.newSlectedStatus = newSlectedStatus
                        this.oldSelectedStatus = oldSelectedStatus
                        val stopModel = AddStop_ResponseModel()
                        stopModel.setLocation(
                            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                            BackgroundService.mCurrentLocation?.longitude ?: 0.0
                        )
                        stopModel.tripDate = tripDate
                        // Once the questions apply, the trip row for the date must exist, or !!
                        // throws.
                        stopModel.stopId = trip!!.tripId
                        val intent = Intent(context, NotesActivity::class.java)
                        intent.putExtra("stopModel", stopModel)
                        intent.putExtra("isPod", false)
                        intent.putExtra("fromTrip", true)
                        intent.putExtra("isTripStart", true)
                        (context as AppCompatActivity).startActivityForResult(intent, TRIP_START_NOTE)
                    } else {
                        shipmentStatus(selectedShipmentId, newSlectedStatus, oldSelectedStatus)
                    }
                } ?: shipmentStatus(selectedShipmentId, newSlectedStatus, oldSelectedStatus)
            } else {
                shipmentStatus(selectedShipmentId, newSlectedStatus, oldSelectedStatus)
            }
        } ?: shipmentStatus(selectedShipmentId, newSlectedStatus, oldSelectedStatus)
    }

    // Opens the proof-of-delivery notes for a shipment status change with request code 112. The
    // stop model carries the shipment id as both stopId and shipmentId, plus the old status. The
    // new status maps to the pickup or drop stop type and to the note type "shipmentPickupStops"
    // or "shipmentDropStops"; any other status leaves both null.
    private fun openNotesActivity(shipmentIdForQuestion: Int?, shipmentStatusNewForQuestion: String,shipmentStatusOldForQuestion: String,stopTypeForQuestion:String?) {
        var stopType : String?=null
        when (shipmentStatusNewForQuestion) {
            ShipmentStatus.PICKEDUP.status -> {
                stopType = ShipmentStatus.Type.PICKUP.string
            }
            ShipmentStatus.COMPLETE.status -> {
                stopType = ShipmentStatus.Type.Drop.string
            }
        }

        val stopModel = AddStop_ResponseModel()
        stopModel.stopId = shipmentIdForQuestion
        stopModel.status = shipmentStatusOldForQuestion
        stopModel.type = stopType
        stopModel.shipmentId = shipmentIdForQuestion
        stopModel.tripDate = stopTypeForQuestion
        val intent = Intent(requireContext(), NotesActivity::class.java)
        intent.putExtra("stopModel", stopModel)
        intent.putExtra("newStatus", shipmentStatusNewForQuestion)
        intent.putExtra("isPod", true)

        var noteStopType: String? = null
        when(shipmentStatusNewForQuestion){
            ShipmentStatus.PICKEDUP.status ->{
                noteStopType = "shipmentPickupStops"
            }
            ShipmentStatus.COMPLETE.status ->{
                noteStopType = "shipmentDropStops"
            }
        }
        intent.putExtra("stopType", noteStopType)
        intent.putExtra("fromShipment", true)
        activity?.startActivityForResult(
            intent,
            112
        )
    }

    // Sends the status change with the old and new status, the current location ((0.0, 0.0) when
    // unknown) and the current time. Online, the access token is refreshed first and the
    // repository call runs in its callback; offline, the change goes through the repository's
    // offline path. A null shipmentId does nothing.
    private fun shipmentStatus(shipmentId: Int?, shipmentStatusNew: String, shipmentStatusOld: String) {

        if (shipmentId != null) {
            val body = RequestBody_Change_Status()
            body.setNewStatus(shipmentStatusNew)
            body.setOldStatus(shipmentStatusOld)
            val currentLocation = BackgroundService.mCurrentLocation
            if (currentLocation != null) {
                body.setLocation(currentLocation.latitude, currentLocation.longitude)
            } else {
                body.setLocation(0.0, 0.0)
            }
            val currentTime = BackgroundService.getCurrentTime()
            body.setActionDate(currentTime)

            rainbow_progressbarRouteView?.visibility = View.VISIBLE
            if (Internet_ConnectivityReceiver.isConnected) {
                AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        repository.changeShipmentStatus(shipmentId, body, ShipmentStatusRefreshCallback(this@RouteList_Fragment))
                    }
                })
            } else {
                repository.changeShipmentStatusOffline(shipmentId, body, ShipmentStatusCallback(this))
            }
        }
    }

    // Outcome of a shipment status change: hides the progress bar shown by shipmentStatus, then
    // reloads the list from the database on success, or shows the error message when there is one.
    internal fun onChangeShipmentStatus(isSuccess: Boolean, errorMessage:String?) {
        rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        if (isSuccess) {
            GetAllStopsFrom_DBAtOffline(MapsFragment.tripDate).execute()
        } else {
            if (errorMessage != null) {
                requireActivity().toast(errorMessage)
            }
        }
    }



}
