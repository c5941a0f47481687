/*
 * Shows a pull-to-refresh list of unassigned shipments and stops that the user can accept, hide or
 * open in a detail screen. Loading runs in two steps: the shipments response replaces the
 * adapter's rows, and its callback then requests stops, which are appended after them. Hidden ids
 * persist in this activity's private preferences under two keys, one for shipments and one for
 * stops, and are filtered out on every load. Accepting a row, or coming back from a detail screen
 * with its data, removes that row and sets RESULT_OK for the caller. Finishing the stop load also
 * resets the badge count, posts a badge event and cancels both new-item notifications.
 */
package com.dradevo.mvvm.ui.upforgrabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dradevo.R
import com.dradevo.databinding.ActivityUpForGrabsBinding
import com.dradevo.eventbus.ShowHideUnassignStopShipmentBadge
import com.dradevo.mvvm.ui.shipment.model.Drop
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailActiviy
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailActivity
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import org.greenrobot.eventbus.EventBus

class UpForGrabsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUpForGrabsBinding
    private lateinit var adapter: SwipeStopsAdapter
    private lateinit var viewModel: UpForGrabsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A white status bar needs the light-status-bar flag so that its icons are drawn dark and
        // stay visible.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding = DataBindingUtil.setContentView(this, R.layout.activity_up_for_grabs)

        binding.handler = this

        val appDatabase = Dradevo_Database.getInstance(applicationContext)
        val retrofitClient = API_Client.getRetrofit_Client(applicationContext)
        // The client here and the database at the next step are asserted non-null, so a null from
        // either factory throws and the screen does not open.
        val webServices = retrofitClient!!.create(API_Service::class.java)

        val repository = UpForGrabsRepository(webServices, appDatabase!!)
        viewModel = ViewModelProvider(this).get(UpForGrabsViewModel::class.java)
        // The repository is assigned on every onCreate, so a view model kept across a
        // configuration change gets a fresh one before the first load below.
        viewModel.repository = repository

        // The list starts empty; rows only arrive through setShipmentList and addShipmentList in
        // the load callbacks.
        val list = ArrayList<UnassignedShipmentResponse>()

        val handler = object : SwipeStopsAdapter.Handler {

            override fun onAcceptClick(shipment: UnassignedShipmentResponse) {
                // isStop is set only on rows built in onGetUnassignedStop, so those rows go to the
                // stop accept call and all others to the shipment one.
                if(shipment.isStop){
                    callAcceptUnAssignedStop(shipment)
                }
                else {
                    callAcceptUnAssignedShipment(shipment)
                }
            }
            override fun onHideClick(shipment: UnassignedShipmentResponse) {

                // Stop rows have no shipmentId, so the pickup stop's id is hidden instead, in a
                // list of its own: a stop and a shipment may have the same id.
                val id = if(shipment.shipmentId == null) shipment.pickupStop?.stopId else shipment.shipmentId
               saveShipmentStopIdToHideItems(id, if(shipment.shipmentId == null) "StopIdsToHide" else "ShipmentStopIdsToHide")
                // The row goes at once; the saved id keeps it out of later loads.
                adapter.deleteShipment(shipment)

            }

            // Request codes 101 and 102 tell onActivityResult whether to read back a "shipment" or
            // a "stop" extra.
            override fun onItemClick(shipment: UnassignedShipmentResponse) {

                if(!shipment.isStop) {

                    val intent =
                        Intent(this@UpForGrabsActivity, UnassignedShipmentDetailActiviy::class.java)
                    intent.putExtra("shipment", shipment)
                    startActivityForResult(intent, 101)
                }
                else {

                    val intent =
                        Intent(this@UpForGrabsActivity, UnassignedStopDetailActivity::class.java)
                    intent.putExtra("stop", shipment.pickupStop)
                    startActivityForResult(intent, 102)

                }
            }

            override fun onListRefresh(count: Int) {
                // The empty-list message shows only when the adapter reports zero rows.
                binding.textViewEmptyUnassigned.visibility = if (count == 0) View.VISIBLE else View.GONE
            }
        }

        adapter = SwipeStopsAdapter(list, handler)
        binding.recyclerViewStops.adapter = adapter

        // The first load runs here, and pull-to-refresh reruns the same shipments-then-stops
        // chain.
        callGetUnAssignedShipments()

        binding.noteSwipeLayout.setOnRefreshListener {
            callGetUnAssignedShipments()

        }
    }
    private fun callGetUnAssignedShipments() {
        // When offline, no request is sent and the pull-to-refresh spinner is cleared here.
        if (Internet_ConnectivityReceiver.isConnected) {

            binding.progressbar.visibility = View.VISIBLE

            // The callback receives the list, or null, plus an optional message to show.
            viewModel.getUnassignedShipment { response, message -> onGetUnassignedShipment(response, message) }
        } else {
            binding.noteSwipeLayout.isRefreshing = false
            toast("Please check your internet connection")
        }
    }

    /**
     * Only called from onGetUnassignedShipment, so stops are always requested after shipments;
     * that callback has already cleared the refresh spinner.
     */
    private fun callGetUnassignedStop() {
        if (Internet_ConnectivityReceiver.isConnected) {

            binding.progressbar.visibility = View.VISIBLE

            viewModel.getUnassignedStop { response, message -> onGetUnassignedStop(response, message) }
        } else {
            toast("Please check your internet connection")
        }
    }

    private fun callAcceptUnAssignedShipment(response: UnassignedShipmentResponse) {
        if (Internet_ConnectivityReceiver.isConnected) {

            binding.progressbar.visibility = View.VISIBLE

            // Both accept calls report to the same callback, which removes the row on success.
            viewModel.acceptUnassignedShipment(response, ::onAcceptUnassignedShipment)
        } else {
            toast("Please check your internet connection")
        }
    }

    private fun callAcceptUnAssignedStop(response: UnassignedShipmentResponse) {
        if (Internet_ConnectivityReceiver.isConnected) {

            binding.progressbar.visibility = View.VISIBLE

            viewModel.acceptUnassignedStop(response, ::onAcceptUnassignedShipment)
        } else {
            toast("Please check your internet connection")
        }
    }

    /**
     * A failure with a null message leaves the list unchanged and shows nothing.
     */
    fun onAcceptUnassignedShipment(response: UnassignedShipmentResponse, isSuccess: Boolean, isDisconnected: Boolean, message: String?) {

        binding.progressbar.visibility = View.INVISIBLE

        if (isSuccess) {
            adapter.deleteShipment(response)
            setResult(Activity.RESULT_OK)
        }
        else if (message != null){
            toast(message)
        }
    }

    /**
     * For example, rows with shipment ids 5, 8 and 9 and a saved "8" leave 5 and 9;
     * setShipmentList replaces every row, so stops from an earlier load are dropped until the stop
     * request appends them again.
     */
    fun onGetUnassignedShipment(response: ArrayList<UnassignedShipmentResponse>?,message: String?) {

        binding.progressbar.visibility = View.INVISIBLE

        response?.let{

            val ids = getShipmentStopIds()

            if(ids.size > 0){
                val tempList = ArrayList<UnassignedShipmentResponse>()
                for (item in it){
                    if(!ids.contains(item.shipmentId)){
                        tempList.add(item)
                    }
                }
                adapter.setShipmentList(tempList)
            }
            else {
                adapter.setShipmentList(it)
            }
        }
        if (response == null) {
            // A null response empties the list rather than keeping stale rows.
            adapter.setShipmentList(ArrayList())
        }
        message?.let{
            toast(message)
        }
        binding.noteSwipeLayout.isRefreshing = false

        // The stop request runs whether or not the shipment request succeeded.
        callGetUnassignedStop()
    }

    fun onGetUnassignedStop(response: ArrayList<Drop>?,message: String?) {

        binding.progressbar.visibility = View.INVISIBLE

        // Only drops whose type is null become rows, each wrapped with pickupStop set and isStop
        // true and no shipmentId.
        var shipments = ArrayList<UnassignedShipmentResponse>()
        response?.let { dropsCollection ->

            for (item in dropsCollection){
                if(item.type == null){
                    val shipment = UnassignedShipmentResponse()
                    shipment.pickupStop = item
                    shipment.isStop = true
                    shipments.add(shipment)
                }
            }

            val ids = getShipmentStopIds("StopIdsToHide")

            if(ids.size > 0){
                val tempList = ArrayList<UnassignedShipmentResponse>()
                for (item in shipments){
                    // Stop rows are matched on pickupStop.stopId, in the hidden stops' own list.
                    if(!ids.contains(item.pickupStop?.stopId)){
                        tempList.add(item)
                    }
                }
                // Appended, so stops always follow the shipment rows set just before.
                adapter.addShipmentList(tempList)
            }
            else {
                adapter.addShipmentList(shipments)
            }
        }
        message?.let{
            toast(message)
        }
        binding.noteSwipeLayout.isRefreshing = false

        // The badge reset, event and notification cancels run after every stop load, even when the
        // response is null.
        val prefs = PrefManager(this)
        prefs.setUnassignedStopShipmentBadgeCount(0)

        EventBus.getDefault().post(ShowHideUnassignStopShipmentBadge())
        cancelNewUnassignedStopNotification()
        cancelNewUnassignedShipmentNotification()
    }
    /**
     * Cancels notification id 3 and deletes the stop notification channel; the shipment
     * counterpart below does the same with id 4.
     */
    private fun cancelNewUnassignedStopNotification(){
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(3)
        notificationManager.deleteNotificationChannel(getString(R.string.stop_unassign_notification_channelId))
    }
    private fun cancelNewUnassignedShipmentNotification(){
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(4)
        notificationManager.deleteNotificationChannel(getString(R.string.shipment_unassign_notification_channelId))
    }

    /**
     * Code 101 needs RESULT_OK and a "shipment" extra; code 102 only needs a "stop" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("shipment")) {

            val shipment = data.getSerializableExtra("shipment") as UnassignedShipmentResponse
            // Saved under the default key, the shipment list.
            saveShipmentStopIdToHideItems(shipment.shipmentId)
            adapter.deleteShipment(shipment)
            setResult(Activity.RESULT_OK)
        }
        else if (requestCode == 102 && data != null && data.hasExtra("stop")) {

            val stop = data.getSerializableExtra("stop") as Drop
            saveShipmentStopIdToHideItems(stop.stopId, "StopIdsToHide")

            // The detail screen returns a Drop, so a wrapper carrying only that stop is built to
            // pass to deleteShipment.
            val us = UnassignedShipmentResponse()
            us.pickupStop = stop
            adapter.deleteShipment(us)
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Appends an id to the hidden list under key, stored as one comma-joined string. For example,
     * [12, 7] plus 30 is saved as "12,7,30". A null id saves nothing.
     */
    private fun saveShipmentStopIdToHideItems(id: Int?, key: String = "ShipmentStopIdsToHide"){
        id?.let {
            val prefs = getPreferences(Context.MODE_PRIVATE)
            val idsBuilder = StringBuilder()
            // The whole list is read from the same key and rewritten each time; an id already
            // present is appended again.
            val ids = getShipmentStopIds(key)
            ids.add(it)

            for ((i, item) in ids.withIndex()) {
                // ind is the last index, so commas go between items and never after the last one.
                val ind = ids.size - 1
                idsBuilder.append(item)
                if (i != ind) {
                    idsBuilder.append(",")
                }
            }
            // commit writes synchronously, so a refresh right after reads the new value.
            prefs.edit().putString(key, idsBuilder.toString()).commit()
        }
    }

    /**
     * A missing key or empty string gives an empty list; otherwise each comma-separated piece is
     * parsed with toInt, so "12,7" becomes [12, 7].
     */
    private fun getShipmentStopIds(key: String = "ShipmentStopIdsToHide"): ArrayList<Int> {
        val ids = ArrayList<Int>()
        val prefs = getPreferences(Context.MODE_PRIVATE)
        val value = prefs.getString(key, "")
        if (!value.isNullOrEmpty()) {
            val arr = value.split(",")
            for (item in arr) {
                ids.add(item.toInt())
            }
        }

        return ids
    }

    /**
     * Finishes with whatever result was last set: RESULT_OK after any accept or detail return,
     * otherwise the default RESULT_CANCELED.
     */
    fun onBackButtonClick(){
        finish()
    }
}
