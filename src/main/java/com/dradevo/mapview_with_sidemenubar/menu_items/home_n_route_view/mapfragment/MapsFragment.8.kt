package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.SupportMapFragment
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar
import hd.a_2
import l9.i_2
import n7.b_2
import org.json.JSONObject

class MapsFragment : SupportMapFragment(), n7.d_2, b_2.b_3, View.OnClickListener, Get_AllStops_Interactor.OnFinish_GetAllStopListner,
    DrawRoute_Interactor.OnFinishLoadRoute, MapFragment_Dialogs.HandlerShareLink, Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {


    companion object {
        //Global Obj
        private var actievStopsDataList: ArrayList<AddStop_ResponseModel>? = null
        /**
         * Companion state, so it survives fragment recreation and is shared by all instances.
         */
        private var rainbow_progressbarMapView: RainbowProgressBar? = null
        /**
         * Shared by every instance. Reading it before it is assigned throws
         * UninitializedPropertyAccessException, which the update handlers catch but
         * call_to_getActiveStops_API does not.
         */
        lateinit var tripDate: String
    }

    var handler: HandlerShareLink? = null

    interface HandlerShareLink {
        fun onUpdateLink()
    }


    private fun updateShipment(jsonObject: JSONObject) {
        try {
            val shipmentDao = Dradevo_Database.getInstance(requireContext())?.shipment()

            val data = jsonObject.getJSONObject("data")

            val unassignedShipment = i_2().b(UnassignedShipmentResponse::class.java, data.toString()) as UnassignedShipmentResponse

            // shipmentId!! throws on a missing id, and the catch drops the whole update. The
            // shipment's trip date comes from the pickup stop.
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
            // Skipped when the database instance is unavailable, because of the safe calls.
            shipmentDao?.update(shipment)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    //_________________________Update Shipment Status______________________________________________________
    private fun updateShipmentStatus(data: JSONObject) {
        try {
            val database = Dradevo_Database.getInstance(requireContext())
            val stopsDao = database?.stops()
            val shipmentDao = database?.shipment()
            // Every field is read before any DAO write, so a missing key throws JSONException and
            // leaves the database untouched.
            val jsonObj = data.getJSONObject("data")
            val dropStatus = jsonObj.getString("dropStatus")
            val pickupStatus = jsonObj.getString("pickupStatus")
            val shipmentStatus = jsonObj.getString("status")
            val dropStopId = jsonObj.getInt("dropStopId")
            val pickupStopId = jsonObj.getInt("pickupStopId")
            val shipmentId = jsonObj.getInt("shipmentId")
            shipmentDao?.updateStatusById(shipmentId, shipmentStatus)
            stopsDao?.updateStopStatusId(pickupStopId, pickupStatus)
            stopsDao?.updateStopStatusId(dropStopId, dropStatus)
            // first throws NoSuchElementException when no cached stop matches; the catch then
            // skips the marker redraw, although the database rows were already updated.
            actievStopsDataList?.first { f -> f.stopId.equals(pickupStopId) }?.status = pickupStatus
            actievStopsDataList?.first { f -> f.stopId.equals(dropStopId) }?.status = dropStatus
            // With a null activeStopCount, tag.toString() passes the literal string "null" as the
            // filter.
            putAll_MarkerOnMap(Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(requireContext(), (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), tripDate))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //_________________________Update Stop Status______________________________________________________
    private fun updateStopStatus(data: JSONObject) {
        try {
            val stopsDao = Dradevo_Database.getInstance(requireActivity())?.stops()
            val jsonObject = data.getJSONObject("data")
            val status = jsonObject.getString("status")
            val stopID = jsonObject.getInt("stopId")
            stopsDao?.updateStopStatusId(stopID, status)
            // Throws when stopID is not in the cached list, which skips the redraw below; the stop
            // row is already updated by then.
            actievStopsDataList?.first { f -> f.stopId.equals(stopID) }?.status = status

            putAll_MarkerOnMap(Get_AllStops_Interactor_Impl().getActiveOrCompleteStopForTripDate(requireContext(), (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), tripDate))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //____________________Refresh Stops List_______________________________________________________-
    fun call_to_getActiveStops_API(currentDate: String) {
        // Skips the call once the fragment is detached, where requireActivity() would throw.
        if (activity != null) {
            rainbow_progressbarMapView?.visibility = View.VISIBLE
            // Must run before the call below, which force-unwraps disposable.
            initDisposable()
            val interactor = Get_AllStops_Interactor_Impl()
            // Filters by the companion tripDate. The currentDate parameter shadows the property of
            // the same name.
            interactor.api_call_getFilterStop(requireActivity(), tripDate, (activity as SideMenuBar_MapView).activeStopCount?.tag.toString(), disposable!!, this, currentDate)
        }
    }

    var myActivity: Activity? = null
    var bottomSheet: ConstraintLayout? = null
    var disposable: a_2? = null
    var mMap: b_2? = null


    lateinit var currentDate: String

    // ____________________MArker Array List_______________________________________________
    var arrayOfMarker: ArrayList<p7.d_2>? = null
    var mCurrLocationMarker: p7.d_2? = null
    var endLocationMarker: p7.d_2? = null
    /**
     * Must stay declared above carBoundValue, because property initializers run in order.
     */
    private var randomCarList: ArrayList<Int> = initRandomCarList()
    /**
     * Last valid index of randomCarList, for example 4 for five entries, or -1 when the list is
     * empty.
     */
    var carBoundValue: Int? = randomCarList.size - 1
    var iot_hub_msg_receiver: IotHubMsgReceiver? = null
    var intentFilter: IntentFilter? = null
    var mapZoomToTeamMembers = false
    fun changeMarkerPosition() {
        addLatLongBound_N_DrawPolyline(false)
    }

    fun drawNewlyAddedStop() {
    }
    //___________________________________________________________________________________________

    fun createDrawableFromView(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val displayMetrics = DisplayMetrics()
            // Throws if the fragment is detached. The catch then makes this method return null.
            val windowManager = (activity as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measures against the full screen size in pixels, so the bitmap gets the view's
            // measured size.
            view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            view.buildDrawingCache()
            bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            view.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null when any step above threw, so callers must handle a missing icon.
        return bitmap
    }
}
