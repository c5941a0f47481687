/*
 * Shows one shipment's details and lets the driver change its status, delete or discard it, call
 * or mail its contacts, read notes and start navigation. The shipment arrives as LiveData from
 * ShipmentDetailViewModel. Its repository is built in onCreate from the Retrofit service and the
 * local database. Each emission is stored in the shipment field and redraws dates, status colour,
 * skills, load details, items and custom fields. A status change starts in the wheel dialog, which
 * sets newStatusText, and then goes through onChangeStatusConfirmClick. That step may first open
 * NotesActivity, FailedReason or the trip-start questions and resume in onActivityResult before
 * the ViewModel reports back through onChangeShipmentStatus.
 */
package com.dradevo.mvvm.ui.shipment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.common.PermissionService
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.common.custom_listener.FailedReasonListener
import com.dradevo.databinding.ActivityShipmentDetailBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper.LoadResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LoadDetailConfig
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.viewcontrollers.stops.FailedReason
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Implements View.OnClickListener so one onClick serves every tappable view, and
 * WheelPicker.OnItemSelectedListener so scrolling the status wheel writes straight into
 * newStatusText.
 */
class ShipmentDetailActivity : AppCompatActivity(), View.OnClickListener, WheelPicker.OnItemSelectedListener {

    companion object {
        @JvmStatic
        fun onChangeStatusConfirmClick(
            dialog: Dialog,
            activity: ShipmentDetailActivity,
            it: View?
        ) {
            // The dialog closes first, so every branch below runs with the wheel already gone.
            dialog.dismiss()
            // Without a loaded shipment nothing happens, and the wheel choice stays in
            // newStatusText.
            val temp_shipmentInfo = activity.shipment ?: return
            val newStatusText = activity.newStatusText
            if (newStatusText == ShipmentStatus.PICKEDUP.status) {
                // A null count falls out of this branch to the plain changeShipmentStatusApi call
                // at the end. A count above zero, say 2, sends the driver to NotesActivity to fill
                // the pickup screens first. A count of 0 goes straight to the status change.
                val visibleMenuCountForPickUpStop =
                    activity.viewModel.getVisibleMenuCountForPickUpStop()
                if (visibleMenuCountForPickUpStop != null) {
                    if (visibleMenuCountForPickUpStop > 0)
                        activity.openNotesActivity(
                            activity.shipmentId,
                            newStatusText!!,
                            temp_shipmentInfo.status!!,
                            temp_shipmentInfo.tripDate
                        )
                    else {
                        activity.changeShipmentStatusApi()
                    }
                    // Stops the final changeShipmentStatusApi call from also running after a notes
                    // screen or an update has already been started.
                    return
                }
            } else if (newStatusText == ShipmentStatus.COMPLETE.status) {
                // Same rule as for pickup, using the drop menu count: notes first when it is above
                // zero, otherwise a direct update, and on null the fall-through at the end.
                val visibleMenuCountForDrop = activity.viewModel.getVisibleMenuCountForDrop()
                if (visibleMenuCountForDrop != null) {
                    if (visibleMenuCountForDrop > 0)
                        activity.openNotesActivity(
                            activity.shipmentId,
                            newStatusText!!,
                            temp_shipmentInfo.status!!,
                            temp_shipmentInfo.tripDate
                        )
                    else {
                        activity.changeShipmentStatusApi()
                    }
                    return
                }
            } else if (newStatusText == ShipmentStatus.FAILED.status) {
                // A failed status needs a reason first. The listener triggers the status change
                // only when FailedReason reports both a reason id and a reason text.
                val didFinishListener = FailedReasonListener()
                didFinishListener.setDidFinishListener { reasonId, reason ->
                    if (reasonId != null && reason != null) {
                        activity.changeShipmentStatusApi()
                    }
                }
                // The shipment is packed as a stop model flagged as a shipment, carrying its id,
                // trip date and current status, for the reason screen.
                val stopModel = AddStop_ResponseModel()
                stopModel.shipmentId = temp_shipmentInfo.shipmentId
                stopModel.tripDate = temp_shipmentInfo.tripDate
                stopModel.status = temp_shipmentInfo.status
                stopModel.isShipment(true)
                val intent = Intent(activity, FailedReason::class.java)
                intent.putExtra("listener", didFinishListener)
                intent.putExtra("stopModel", stopModel)
                // Request code 112 is shared with openNotesActivity, so onActivityResult applies
                // newStatusText on RESULT_OK whichever of the two screens returned.
                activity.startActivityForResult(intent, 112)
                return
            }
            // Reached by every other status, and by pickup or complete when the menu count is
            // null; it goes to the trip-start check and then the update.
            activity.changeShipmentStatusApi()
        }

        private fun onStatusDialogDismissClick(
            dialog: Dialog,
            it: View
        ) {
            dialog.dismiss()
        }

        /**
         * Moves the wheel to index without animation. It is called from a posted runnable, so it
         * runs after the dialog has been shown.
         */
        private fun onWheelPositionSet(wheelView: WheelPicker, index: Int) {
            wheelView.setSelectedItemPosition(index, false)
        }

        @JvmStatic
        fun onDeleteDialogDismissClick(
            dialog: Dialog,
            it: View
        ) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDiscardVisibilityChanged(activity: ShipmentDetailActivity, t: Boolean?) {
            // No loaded shipment means the discard button keeps its current visibility.
            val shipmentInfo = activity.shipment ?: return
            //Can't discard after completed shipment
            if (shipmentInfo.status.equals(ShipmentStatus.COMPLETE.status, true) || t != true) {
                activity.binding.discardShipment.visibility = View.GONE
            } else {
                activity.binding.discardShipment.visibility = View.VISIBLE
            }

        }

        private fun onClickableChanged(activity: ShipmentDetailActivity, t: Boolean?) {
            // Without a click listener the status button does nothing, so a false or null
            // permission keeps the status wheel from opening.
            if (t == true) {
                activity.binding.buttonStatus.setOnClickListener(activity)
            } else {
                activity.binding.buttonStatus.setOnClickListener(null)
            }
        }

        private fun onDeleteVisibilityChanged(activity: ShipmentDetailActivity, t: Boolean?) {
            val shipmentInfo = activity.shipment ?: return
            //Can't delete after completed shipment
            if (shipmentInfo.status.equals(ShipmentStatus.COMPLETE.status, true)) {
                return
            } else {
                activity.binding.imageDeleteShipment.visibility =
                    if (t == true) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Built in onCreate from the Retrofit service and the database, then handed to the ViewModel.
     */
    private lateinit var repository: ShipmentDetailRepository
    lateinit var viewModel: ShipmentDetailViewModel
    /**
     * Read from the shipmentId extra and left at 0 when the extra is missing. It also serves as
     * the stop id for the notes screens.
     */
    private var shipmentId: Int = 0
    /**
     * Null until the LiveData delivers the first shipment. Most handlers return early while it is
     * null.
     */
    private var shipment: Shipment? = null
    /**
     * The status chosen on the wheel. changeStatusDialog presets it and onItemSelected overwrites
     * it, and every status path sends or applies this value.
     */
    private var newStatusText: String? = null
    lateinit var binding: ActivityShipmentDetailBinding
    /**
     * Request code for the trip-start questions. It is kept apart from 112 (status notes and
     * failed reason), 114 (view notes) and 211 (route detail).
     */
    private val TRIP_START_NOTE = 2124

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A white status bar combined with the light-status-bar flag below, which turns the status
        // bar icons dark so they stay visible on white.
        window.statusBarColor = ContextCompat.getColor(this@ShipmentDetailActivity, R.color.color_white)
        val defaultDisplay = window.decorView
        defaultDisplay.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR          // Handle icon color of status bar

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipment_detail)

        binding.handler = this
        // The ViewModel is scoped to this activity. Its repository is assigned a few lines down,
        // before anything asks it for data.
        viewModel = ViewModelProviders.of(this).get(ShipmentDetailViewModel::class.java)
        if (intent.hasExtra("shipmentId")) {
            // Without the extra, shipmentId stays 0 and the LiveData lookup below uses 0.
            shipmentId = intent.getIntExtra("shipmentId", 0)
        }
        // Prepare for database
        val db = Dradevo_Database.getInstance(this)

        // Prepare the View model
        val retrofit = API_Client.getRetrofit_Client(this)?.create(API_Service::class.java)
        // Both the Retrofit service and the database are asserted non-null, so a null from either
        // factory throws here at startup.
        repository = ShipmentDetailRepository(retrofit!!, db!!)
        // Assigned before updateViewWithLiveDataObserver, at the end of onCreate, asks the
        // ViewModel for the shipment.
        viewModel.repository = repository

        // setup click for different ui items
        binding.imagePhonePickup.setOnClickListener(this)
        binding.imageViewBack.setOnClickListener(this)
        binding.imagePhoneDrop.setOnClickListener(this)
        binding.imagePhone.setOnClickListener(this)
        binding.imageDeleteShipment.setOnClickListener(this)
        binding.imageShipmentNotes.setOnClickListener(this)
        binding.imageNavigateMap.setOnClickListener(this)
        binding.textViewEmail.setOnClickListener(this)
        binding.pickViewDetailsBtnInShipmentDetails.setOnClickListener(this)
        binding.dropViewDetailsBtnInShipmentDetails.setOnClickListener(this)

        //discard only if self allocation is allowed and company is there
        val user_company = AppAuth_Login_Activity.user_company
        // A null, empty or whitespace-only company counts as no company.
        val isCompany = !user_company.isNullOrBlank()
        // When either condition fails, the discard button never gets a listener or an observer and
        // stays hidden for the life of the screen.
        if (GeneralView_Setting.userSettingModel?.selfAllocationAllowed == true && isCompany) {
            binding.discardShipment.setOnClickListener(this)
            // Observers are bound to this activity's lifecycle. They fire only while it is started
            // and are removed on destroy.
            PermissionService.shipmentDiscard.observe(
                this,
                Observer { onDiscardVisibilityChanged(this, it) }
            )
        } else {
            binding.discardShipment.visibility = View.GONE
        }

        // The delete icon follows the delete permission. Completed shipments are still handled by
        // the guard in onDeleteVisibilityChanged.
        PermissionService.deleteShipments.observe(
            this,
            Observer { onDeleteVisibilityChanged(this, it) }
        )

        // The status button is not in the list above. Its click listener is attached or removed
        // only through this permission.
        PermissionService.changeShipmentStatuses.observe(
            this,
            Observer { onClickableChanged(this, it) }
        )

        // Runs last, because its observer uses the binding, the repository and the permission
        // observers set up above.
        updateViewWithLiveDataObserver()
    }

    @SuppressLint("SimpleDateFormat")
    private fun changeStatusDialog() {
        // Full-width dialog pinned to the bottom, with a transparent window background so only the
        // layout's own shape shows.
        val dialog = Dialog(this, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_wheel)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp

        // Today's date as yyyy-MM-dd with English digits, compared below as a plain string with
        // MapsFragment.tripDate.
        val presentDate =
            DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
        val isBeforeDate = Time_Utils.isPastDate(MapsFragment.tripDate)
        val isAfterDate = Time_Utils.isFutureDate(MapsFragment.tripDate)
        var statusMenuList = listOf(*resources.getStringArray(R.array.status_shipment))
        // A trip for today uses the normal list, a past trip date uses past_shipment and a future
        // one uses future_shipment. If Time_Utils calls the date neither past nor future, the
        // default list set above stays.
        if (presentDate == MapsFragment.tripDate) {
            statusMenuList = listOf(*resources.getStringArray(R.array.status_shipment))
        } else {
            if (isBeforeDate) {
                statusMenuList = listOf(*resources.getStringArray(R.array.past_shipment))
            } else if (isAfterDate) {
                statusMenuList = listOf(*resources.getStringArray(R.array.future_shipment))
            }
        }

        val wheelView = dialog.findViewById<WheelPicker>(R.id.wheel)
        // Each wheel scroll reports through onItemSelected, which overwrites newStatusText.
        wheelView.setOnItemSelectedListener(this)
        wheelView.data = statusMenuList
        wheelView.setTypeface(App_Dialogs.roboto_medium)
        // Preselects the status after the current one. With the list [A, B, C], a current status
        // of B gives index 2 (C). A current status of C gives 3, which is out of range, so it
        // falls back to 2 and stays on C. A status not in the list gives -1 + 1 = 0, the first
        // entry.
        var indexValue = statusMenuList.indexOf(shipment?.status) + 1
        if (indexValue >= statusMenuList.size) {
            indexValue = statusMenuList.indexOf(shipment?.status)
        }
        // Set here because tapping Done without scrolling never calls onItemSelected.
        newStatusText = statusMenuList[indexValue]

        val btn_Cancel = dialog.findViewById<Button>(R.id.btn_Cancel)
        btn_Cancel.setOnClickListener { onStatusDialogDismissClick(dialog, it) }

        val btn_Done = dialog.findViewById<Button>(R.id.btn_Done)
        // Done goes through the companion handler, which chooses between notes, failed reason and
        // the direct update.
        btn_Done.setOnClickListener { onChangeStatusConfirmClick(dialog, this, it) }

        dialog.show()
        // postAtTime with an uptime of 1 ms is already in the past, so the runnable runs on the
        // next pass of the main looper, after show() has put the wheel on screen.
        val handler = Handler()
        handler.postAtTime({
            onWheelPositionSet(wheelView, indexValue)
        }, 1)
    }

    // Update Shipment status to this API
    private fun changeShipmentStatus() {

        binding.progressbar.visibility = View.VISIBLE
        // Returns at once when no shipment is loaded.
        val shipment = this.shipment ?: return
        val newStatus = newStatusText
        // A null choice means no status was picked on the wheel, so the update is refused with a
        // toast.
        if (newStatus == null) {
            toast("Error while updating status")
            return
        }

        // Online, the access token is refreshed first if it has expired, and the ViewModel call
        // runs inside the callback with true. Offline, the same call is made at once with false.
        if (Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(
                this,
                object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        // The old status goes along with the new one. shipment.status is asserted
                        // non-null, so a shipment without a status throws here. The outcome
                        // arrives in onChangeShipmentStatus.
                        viewModel.changeShipmentStatus(
                            true,
                            shipment.shipmentId,
                            newStatus,
                            shipment.status!!,
                            ::onChangeShipmentStatus
                        )
                    }

                })
        } else {
            viewModel.changeShipmentStatus(
                false,
                shipment.shipmentId,
                newStatus,
                shipment.status!!,
                ::onChangeShipmentStatus
            )
        }

    }

    /**
     * Five gates come before the trip-start questions, and each one that fails sends the status
     * change straight away. The gates are: question config exists, the shipment has a trip date, a
     * new status is chosen, a local trip row exists, and TripStatusUtils allows the questions for
     * this trip.
     */
    fun changeShipmentStatusApi() {
        val db = Dradevo_Database.getInstance(this)
        // A null database or DAO gives a null count, which is treated like having no trip-start
        // questions.
        val tripStartDataCount = db?.questionConfigDao()?.hasQuestionConfigData(
            QuestionTypes.TRIP_START_QUESTIONS.type
        )
        if (tripStartDataCount == null || tripStartDataCount <= 0) {
            changeShipmentStatus()
            return
        }
        val temp_shipmentInfo = shipment
        val tripDate = temp_shipmentInfo?.tripDate
        if (tripDate == null) {
            changeShipmentStatus()
            return
        }
        // The local trip row is looked up by the shipment's trip date string.
        val trip = db?.locationTrip()?.selectBy_TripDate(tripDate)
        if (newStatusText == null || trip == null) {
            changeShipmentStatus()
            return
        }
        val isAdded = TripStatusUtils().isAbleToStartTripStartQuestions(
            newStatusText!!,
            tripDate,
            trip,
            PermissionService.tripStartQuestionniare
        )
        if (!isAdded) {
            changeShipmentStatus()
            return
        }

        // The trip is sent to NotesActivity as a stop model. It carries the current position, or
        // 0.0 for each coordinate when no location is known, the trip date, and the trip id in
        // stopId.
        val temp_stopData = AddStop_ResponseModel()
        temp_stopData.setLocation(
            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
            BackgroundService.mCurrentLocation?.longitude ?: 0.0
        )
        temp_stopData.tripDate = tripDate
        temp_stopData.stopId = trip.tripId

        val activityIntent = Intent(this, NotesActivity::class.java)
        activityIntent.putExtra("stopModel", temp_stopData as Serializable)
        activityIntent.putExtra("isPod", false)
        activityIntent.putExtra("fromTrip", true)
        activityIntent.putExtra("isTripStart", true)
        // On RESULT_OK, onActivityResult marks the trip Started and only then sends the status
        // change. Any other result leaves the status unchanged.
        this.startActivityForResult(activityIntent, TRIP_START_NOTE)
    }

    // Open Notes view according to the status
    private fun openNotesActivity(
        shipmentId: Int?,
        status: String,
        currentStatus: String,
        tripDate: String?
    ) {
        var type: String? = null

        // Pickup maps to the pickup note type and complete to the drop type. Any other status
        // leaves type null.
        if (status.equals(ShipmentStatus.PICKEDUP.status, ignoreCase = true))
            type = ShipmentStatus.Type.PICKUP.string
        else if (status.equals(ShipmentStatus.COMPLETE.status, ignoreCase = true))
            type = ShipmentStatus.Type.Drop.string

        // Create a model and pass the values
        val stopModel = AddStop_ResponseModel()
        // The shipment id fills both stopId and shipmentId on the model.
        stopModel.stopId = shipmentId
        stopModel.status = currentStatus
        stopModel.type = type
        stopModel.shipmentId = shipmentId
        stopModel.tripDate = tripDate
        // The loaded shipment's trip date overrides the tripDate argument when it is not null.
        shipment?.let {
            it.tripDate?.let { tripDate ->
                stopModel.tripDate = tripDate
            }
        }

        // Open the notes page of the particular shipment
        val activityIntent = Intent(this, NotesActivity::class.java)
        activityIntent.putExtra("stopModel", stopModel as Serializable)
        activityIntent.putExtra("newStatus", status)
        // isPod is true here, while the trip-start notes in changeShipmentStatusApi pass false.
        activityIntent.putExtra("isPod", true)
        var stopType: String? = null
        // stopType stays null for any status other than pickup or complete. The companion handler
        // only calls this method with those two.
        if (status.equals(ShipmentStatus.PICKEDUP.status, ignoreCase = true))
            stopType = "shipmentPickupStops"
        else if (status.equals(ShipmentStatus.COMPLETE.status, ignoreCase = true))
            stopType = "shipmentDropStops"

        activityIntent.putExtra("stopType", stopType)
        activityIntent.putExtra("fromShipment", true)
        // Returns under 112, which onActivityResult handles together with the failed-reason
        // screen.
        startActivityForResult(activityIntent, 112)
    }

    // Callback for status changes API
    fun onChangeShipmentStatus(status: Boolean, message: String?) {
        // Called by the ViewModel with the outcome of changeShipmentStatus, so the progress bar
        // started there is hidden first.
        binding.progressbar.visibility = View.INVISIBLE

        if (status) {
            // On success, the local copy, the button text and the button colour take the new
            // status at once, without waiting for the LiveData.
            this.shipment?.status = newStatusText
            binding.buttonStatus.text = newStatusText
            showStatusBg(newStatusText)

            // Complete, failed and cancelled end the screen with RESULT_OK so the caller can
            // refresh. Other statuses keep it open. Cancelled is matched as a literal, ignoring
            // case.
            if (newStatusText.equals(StopStatus.COMPLETE.status, ignoreCase = true) ||
                newStatusText.equals(StopStatus.FAILED.status, ignoreCase = true) ||
                newStatusText.equals("Cancelled", ignoreCase = true)) {
                this.setResult(Activity.RESULT_OK)
                this.finish()
            }
        } else {
            // A failure with no message shows nothing.
            if (message != null) {
                toast(message)
            }
        }
    }

    // Display dialog for deletion / discard the shipment
    private fun deleteShipmentDialog(discard: Boolean) {
        // Same bottom, full-width, transparent-background dialog as the status wheel.
        val dialog = Dialog(this, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_delete_item_dialog)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp

        val btn_cancel = dialog.findViewById<Button>(R.id.btn_cancel_TrackingLinks)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_delete_TrackingLinks)
        val header = dialog.findViewById<TextView>(R.id.header_delete_TrackingLinks)

        // The item count comes from the items list adapter. A null adapter or 0 items gives the
        // shorter delete prompt.
        val itemsCount = binding.recyclerViewStopItems?.adapter?.itemCount
        var headerText: String?
        if(discard){
            btn_ok.text = "Discard"
            headerText = "This action will remove the Shipment from your trip and will be available in the Unassigned list for other team members to accept. Would you like to continue?"
        } else {
            if(itemsCount != null && itemsCount > 0) {
                btn_ok.text = "Delete"
                headerText = "Are you sure you want to delete the shipment and unlink the item?"
            } else {
                btn_ok.text = "Delete"
                headerText = "Would you like to delete this shipment?"
            }
        }
        header.text = headerText

        btn_ok.setOnClickListener {
            // The dialog closes before the network check. Offline, nothing is sent and the user
            // has to open the dialog again.
            dialog.dismiss()
            if (Internet_ConnectivityReceiver.isConnected) {
                binding.progressbar.visibility = View.VISIBLE
            } else {
                toast("Please check your internet connection")
                return@setOnClickListener
            }

            // Discard and delete both report through onDeleteShipment. With no loaded shipment no
            // request is made.
            val temp_shipmentInfo = shipment
            if(temp_shipmentInfo != null){
                if(discard) {
                    viewModel.discardShipmentById(
                        temp_shipmentInfo.shipmentId,
                        ::onDeleteShipment
                    )
                } else {
                    viewModel.deleteShipmentId(temp_shipmentInfo.shipmentId,::onDeleteShipment)
                }
            }
        }
        // Cancel only closes the dialog.
        btn_cancel.setOnClickListener { onDeleteDialogDismissClick(dialog, it) }
        dialog.show()

    }

    /**
     * Success closes the screen with RESULT_OK, so the list reloads. Failure keeps it open and
     * shows the server message, if any.
     */
    private fun onDeleteShipment(status: Boolean, message: String?) {
        binding.progressbar.visibility = View.INVISIBLE
        if (status) {
            this.setResult(Activity.RESULT_OK)
            this.finish()
        } else {
            if (message != null) {
                toast(message)
            }
        }
    }

    private fun setCustomFieldsToView(customFields: HashMap<String, String>?) {
        // The configured shipment custom fields decide which rows exist and in what order.
        // customFields supplies each value by field name.
        val customSave = SaveCustomFieldsForStopNShipment(this)
        val customList = customSave.getAllCustomFieldForShipment()
        // The section hides when there are no values or no configured fields.
        if (customFields == null || customList == null || customList.isEmpty()) {
            binding.layoutCustomFieldShipmentDetails?.visibility = View.GONE
            return
        }

        // Counts the rows that actually show something, which decides the section visibility at
        // the end.
        var iterator: Int = 0

        // Old rows are removed first, since each LiveData emission calls this again.
        binding.customFieldLinearShipmentDetails?.removeAllViews()
        for (customfield in customList) {

            var typeView: TextView
            val textView: TextView
            val checkBox: CheckBox
            val linearLayout: LinearLayout = LinearLayout(this@ShipmentDetailActivity)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            typeView = TextView(this@ShipmentDetailActivity)   //as it is a label of field
            typeView.text = customfield.label.toString()
            typeView.setTypeface(App_Dialogs.roboto_medium)
            typeView.setTextSize(14F)
            typeView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
            val params2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Non-checkbox fields get a vertical row with the label above the value. The value
            // view auto-links web URLs and phone numbers, and LinkMovementMethod makes those links
            // tappable.
            if (!(customfield.type.equals("CheckBox", true))) {
                linearLayout.orientation = LinearLayout.VERTICAL
                typeView.layoutParams = params2
                linearLayout.addView(typeView)
                textView = TextView(this@ShipmentDetailActivity)    //as it is a value of field
                textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                textView.setTypeface(App_Dialogs.roboto_regular)
                textView.setTextSize(14F)
                textView.setAutoLinkMask(Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
                textView.setLinksClickable(true)
                textView.setMovementMethod(LinkMovementMethod.getInstance())
                val text = customFields[customfield.name]
                // A missing or empty value hides both label and value. The row is still added but
                // is not counted.
                if (text == null || text.isEmpty()) {
                    typeView.visibility = View.GONE
                    textView.visibility = View.GONE
                } else {
                    // A 15 dp top margin separates this row from the one above.
                    layoutParams.topMargin = App_Utility.dpToPx(15)
                    linearLayout.layoutParams = layoutParams
                    textView.text = text
                    iterator++
                }
                textView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                val params3 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                textView.layoutParams = params3
                linearLayout.addView(textView)
            } else {
                // A checkbox field shows only when its stored value is "true", in any case, as a
                // checked box with the label to its right. Any other value adds an empty row that
                // is not counted.
                if (customFields[customfield.name].equals("true", true)) {
                    linearLayout.orientation = LinearLayout.HORIZONTAL
                    checkBox = CheckBox(this@ShipmentDetailActivity)
                    checkBox.gravity = Gravity.LEFT
                    // Listener cleared and clickable off, so the box only displays the stored
                    // value.
                    checkBox.setOnClickListener(null)
                    checkBox.isClickable = false
                    checkBox.isChecked = customFields[customfield.name].equals("true", true)
                    checkBox.buttonDrawable = ContextCompat.getDrawable(this@ShipmentDetailActivity, R.drawable.custom_material_checkbox_selector)
                    linearLayout.addView(checkBox)
                    iterator++
                    params2.leftMargin = App_Utility.dpToPx(10)
                    typeView.layoutParams = params2
                    layoutParams.topMargin = App_Utility.dpToPx(15)
                    linearLayout.layoutParams = layoutParams
                    typeView.typeface = App_Dialogs.roboto_regular
                    linearLayout.addView(typeView)
                }
            }
            binding.customFieldLinearShipmentDetails?.addView(linearLayout)

        }
        // Example: a text field with a value, a text field with an empty value and a checkbox
        // stored as "false" give iterator 1, so the section shows with one visible row.
        if (iterator > 0) {
            binding.layoutCustomFieldShipmentDetails?.visibility = View.VISIBLE
        } else {
            binding.layoutCustomFieldShipmentDetails?.visibility = View.GONE
        }

    }

    private fun setLoadDetails(shipmentInfo: Shipment?) {
        val db = Dradevo_Database.getInstance(this)
        // Each load detail config row names one measure by its type, together with a label and a
        // unit symbol.
        val loadDetailConfig = db?.loadDetailConfig()?.selectAll()

        if (loadDetailConfig != null) {
            // Cleared so that repeated emissions do not stack rows.
            binding.linearLoadDetails.removeAllViews()
            for (config: LoadDetailConfig in loadDetailConfig) {
                val key: String? = config.type
                // A missing or blank load string skips every config, leaving the section empty.
                val loadDetails = shipmentInfo?.load ?: continue
                if (loadDetails.isBlank()) {
                    continue
                }
                try {
                    // The load string is parsed as LoadResponse once per config row. A parse error
                    // or a null result skips only that row.
                    val jsonObject =
                        Gson()
                            .fromJson(
                                loadDetails,
                                LoadResponse::class.java
                            )
                            ?: continue
                    // Known types map to a LoadResponse field and an icon, and unknown types add
                    // nothing. Example: config type quantity with label Qty and symbol pcs, and
                    // load {"quantity":"5"}, add one row reading Qty and 5 pcs.
                    when (key) {
                        "quantity" -> addLoadView(
                            config.label,
                            jsonObject.quantity,
                            config.symbol, R.mipmap.quantity
                        )
                        "height" -> addLoadView(
                            config.label,
                            jsonObject.height,
                            config.symbol, R.mipmap.height
                        )
                        "weight" -> addLoadView(
                            config.label,
                            jsonObject.weight,
                            config.symbol, R.mipmap.weight
                        )
                        "volume" -> addLoadView(
                            config.label,
                            jsonObject.volume,
                            config.symbol, R.mipmap.volume
                        )
                        "width" -> addLoadView(
                            config.label,
                            jsonObject.width,
                            config.symbol, R.mipmap.width
                        )
                        "length" -> addLoadView(
                            config.label,
                            jsonObject.length,
                            config.symbol, R.mipmap.length
                        )
                        else -> {
                        }
                    }

                } catch (e: Exception) {
                    continue
                }
            }
        }


        // The section shows only when at least one row was added.
        if (binding.linearLoadDetails != null) {
            val childCount = binding.linearLoadDetails!!.childCount
            if (childCount > 0) binding.loadViewParent?.visibility =
                View.VISIBLE else binding.loadViewParent?.visibility =
                View.GONE
        }
    }

    private fun addLoadView(type: String?, value: String?, unit: String?, resId: Int) {
        // Empty values and the literal text null, in any case, add no row.
        if (value.isNullOrEmpty() || value.equals("null",true)) return
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, so the row takes the linear layout's default params when it
        // is added.
        val view: View = inflater.inflate(R.layout.item_load_details_textview, null, false)
        val img_unit_icon = view.findViewById<AppCompatImageView>(R.id.img_unit_icon)
        img_unit_icon.setImageResource(resId)
        val tv_Type = view.findViewById<AppCompatTextView>(R.id.tv_type)
        val tv_Value = view.findViewById<AppCompatTextView>(R.id.tv_value)
        tv_Type.text = type
        // The value and the unit are joined with a single space.
        tv_Value.text = "$value $unit"

        // add to linear layout
        binding.linearLoadDetails.addView(view)
    }

    private fun setShipmentItems(shipmentInfo: Shipment?) {
        val db = Dradevo_Database.getInstance(this)
        var stopItems: List<Inventory>? = null
        // Items are stored against the pickup stop. Without a pickup stop id, the items section is
        // left untouched.
        val id = shipmentInfo?.pickupStopId?.toInt() ?: return
        stopItems = db?.inventoryDao()?.getStopItems(id)
        // The title is the Items string followed by the count in brackets: three items give "
        // (3)", and a null result gives " (0)".
        binding.textCustomFieldTitleItemDetail?.text =
            getString(R.string.Items) + " (" + (stopItems?.size  ?: 0) + ")"
        // A null list leaves the section as it was, and an empty list hides it.
        if (stopItems != null) {
            if (stopItems.isEmpty()) {
                binding.rootViewItems?.visibility = View.GONE
            } else {
                // The list is cast to ArrayList for the adapter, and item status display is
                // switched on.
                val itemsAdapter = ItemsAdapter(3, stopItems as ArrayList<Inventory>?)
                itemsAdapter.showItemStatus(true)
                binding.rootViewItems?.visibility = View.VISIBLE
                binding.recyclerViewStopItems?.adapter = itemsAdapter
            }
        }
    }
    // display shipment current status
    private fun showStatusBg(status: String?) {
        // set background of buttonStatus
        val drawable: GradientDrawable = binding.buttonStatus.getBackground() as GradientDrawable
        // set default color to completed
        val color: Int = when (status) {
            StopStatus.PENDING.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.PENDING.color
            ShipmentStatus.ENROUTETOPICKUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE.color
            ShipmentStatus.ARRIVEDATPICKUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED.color
            ShipmentStatus.PICKEDUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED.color

            ShipmentStatus.ENROUTETODROP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE.color
            ShipmentStatus.ARRIVEDATDROP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED.color
            StopStatus.ENROUTE.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE.color
            StopStatus.ARRIVED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED.color
            StopStatus.CANCELLED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.CANCELLED.color
            StopStatus.DELAYED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.DELAYED.color
            StopStatus.ONHOLD.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ONHOLD.color
            StopStatus.FAILED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.FAILED.color
            StopStatus.COMPLETED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED.color
            else -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED.color
        }
        drawable.setColor(color)
        // The text is white whatever the fill colour.
        binding.buttonStatus.setTextColor(resources.getColor(R.color.color_white))

    }

    private fun updateViewWithLiveDataObserver() {
        // A null LiveData from the ViewModel means the screen is never filled.
        val shipmentLiveData : LiveData<Shipment>? = viewModel.getShipmentDetail(shipmentId)
        shipmentLiveData?.observe(this, object : Observer<Shipment>{
            override fun onChanged(it: Shipment?) {
                // Null emissions are ignored, so the last shipment stays.
                it ?: return
                this@ShipmentDetailActivity.shipment = it
                // The layout's shipment variable is fed the same object as the activity field.
                binding.shipment = it

                // Completed shipments hide both delete and discard, whatever the permissions say.
                if(it.status.equals(ShipmentStatus.COMPLETE.status,true))
                {
                    binding.discardShipment.visibility = View.GONE
                    binding.imageDeleteShipment.visibility = View.GONE
                } else {
                    binding.imageDeleteShipment.visibility = View.VISIBLE
                    // Setting the current value again re-emits it, so onDiscardVisibilityChanged
                    // runs once more against this shipment's status.
                    PermissionService.shipmentDiscard.value = PermissionService.shipmentDiscard.value
                    // The delete icon, just made visible, stays visible only when the permission
                    // is true.
                    if(PermissionService.deleteShipments.value != true) {
                        binding.imageDeleteShipment.visibility = View.GONE
                    }
                }

                // Display date according to the UI
                binding.textViewWhen.setText(
                    Time_Utils.showShipmentDateToUi(
                        it.pickupTripDate,
                        it.dropTripDate
                    )
                )

                // Pickup and drop on the same day show only the combined date. Otherwise the
                // separate pickup and drop rows appear as well, each filled only when its date is
                // present.
                if (Time_Utils.isPickupAndDropDateSameDay(
                        it.pickupTripDate,
                        it.dropTripDate
                    )
                ) {
                    binding.textViewWhenLabelPickup.visibility = View.GONE
                    binding.textViewWhenPickup.visibility = View.GONE
                    binding.textViewWhenLabelDrop.visibility = View.GONE
                    binding.textViewWhenDrop.visibility = View.GONE
                } else {
                    binding.textViewWhenLabelPickup.visibility = View.VISIBLE
                    binding.textViewWhenPickup.visibility = View.VISIBLE
                    binding.textViewWhenLabelDrop.visibility = View.VISIBLE
                    binding.textViewWhenDrop.visibility = View.VISIBLE
                    it.pickupTripDate?.let {
                        binding.textViewWhenPickup.text = Time_Utils.returnTripDate_toUI_toShow(it,)
                    }
                    it.dropTripDate?.let {
                        binding.textViewWhenDrop.text = Time_Utils.returnTripDate_toUI_toShow(it)
                    }
                }

                // Recolours the status button for the new shipment.
                showStatusBg(this@ShipmentDetailActivity.shipment?.status)

                // Skills are shown as a bulleted list, so ["A", "B"] becomes "- A", a newline and
                // "- B". A null or empty list hides the section.
                if (it.skills.isNullOrEmpty()) {
                    binding.skillViewUnassignedStopOffer.visibility = View.GONE
                } else {
                    // The text is cleared first because append adds to whatever is already there.
                    binding.tvSkillsUnassignedStopOffer.text = ""
                    it.skills?.forEachIndexed  { index, skill ->
                        if (index == 0) {
                            binding.tvSkillsUnassignedStopOffer.append("- $skill")
                        } else {
                            binding.tvSkillsUnassignedStopOffer.append("\n- $skill")
                        }
                    }
                    binding.skillViewUnassignedStopOffer.visibility = View.VISIBLE
                }

                // Load details and items are rebuilt from the database on every emission.
                setLoadDetails(this@ShipmentDetailActivity.shipment)
                setShipmentItems(this@ShipmentDetailActivity.shipment)

                this@ShipmentDetailActivity.shipment?.customFields?.let {
                    // customFields holds a JSON object string, parsed into a String-to-String map.
                    // A shipment without custom fields hides the section.
                    val hashType = object : TypeToken<HashMap<String, String>?>() {}.type

                    val hashMap: HashMap<String, String>? = Gson().fromJson(it, hashType) as HashMap<String, String>?
                    setCustomFieldsToView(hashMap)
                } ?: run {
                    binding.layoutCustomFieldShipmentDetails.visibility = View.GONE
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, returnedIntent)

        // 112 comes from the pickup or complete notes and from the failed-reason screen. On
        // RESULT_OK, the local copy and the button text take newStatusText, and the button colour
        // is not redrawn here.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            this.shipment?.status = newStatusText
            binding.buttonStatus.text = newStatusText


            // Complete, cancelled or failed closes the screen. If the returned intent has a
            // tripDate extra with a non-null value, that intent is passed on as the result.
            // Without the extra, a plain RESULT_OK is set.
            if (newStatusText.equals(ShipmentStatus.COMPLETE.status, ignoreCase = true)
                || newStatusText.equals(ShipmentStatus.CANCELLED.status, ignoreCase = true)
                || newStatusText.equals(ShipmentStatus.FAILED.status, ignoreCase = true)
            ) {

                if (returnedIntent != null
                    && returnedIntent.hasExtra("tripDate")
                ) {
                    if (returnedIntent.getStringExtra("tripDate") != null) {
                        this@ShipmentDetailActivity.setResult(
                            Activity.RESULT_OK,
                            returnedIntent
                        )
                    }
                } else {
                    this@ShipmentDetailActivity.setResult(Activity.RESULT_OK)
                }

                finish()
            }
        } else if (TRIP_START_NOTE == requestCode && Activity.RESULT_OK == resultCode) {
            // The trip-start questions are done. The local trip row for the shipment's trip date
            // is set to Started, and then the pending status change is sent.
            val tripDate = shipment?.tripDate
            if (tripDate != null){
                val db = Dradevo_Database.getInstance(this)
                db?.locationTrip()?.updateStatus_ByTripDate("Started",tripDate)
            }
            // Runs even when the trip date is null. Only the trip row update is skipped.
            changeShipmentStatus()
        }
    }

    override fun onClick(v: View?) {
        // Holds the intent for the phone and mail branches, which is started after the when. Every
        // other branch returns on its own.
        val emailIntent: Intent?

        when (v?.id) {
            // Call pickup contact number
            R.id.image_phone_pickup -> {
                // A missing or empty number does nothing. ACTION_DIAL opens the dialer with the
                // number filled in and does not place the call.
                val number = shipment?.pickupContactPhone ?: return
                if (number.isNullOrEmpty()) return
                emailIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$number")
                )
            }
            // Send mail to the contact
            R.id.text_view_email -> {
                // A missing or empty address does nothing. The mailto URI is opened with
                // ACTION_VIEW, so the system chooses the mail app.
                val mail = shipment?.contactEmail ?: return
                if (mail.isNullOrEmpty()) return
                emailIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mailto:$mail")
                )
            }
            // Call contact number
            R.id.image_phone -> {
                // The general contact phone, separate from the pickup and drop contacts.
                val pickupNumber = shipment?.contactPhone ?: return
                if (pickupNumber.isNullOrEmpty()) return
                emailIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$pickupNumber")
                )
            }
            // Call drop contact number
            R.id.image_phone_drop -> {
                val dropNumder = shipment?.dropContactPhone ?: return
                if (dropNumder.isNullOrEmpty()) return
                emailIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$dropNumder")
                )
            }

            R.id.image_delete_shipment -> {
                // false selects the delete prompt and the delete request.
                deleteShipmentDialog(false)
                return
            }

            R.id.discard_shipment -> {
                // The same dialog as delete, in discard mode.
                deleteShipmentDialog(true)
                return

            }
            R.id.button_status -> {
                // Reachable only while the status permission keeps this listener attached.
                changeStatusDialog()
                return
            }

            R.id.image_shipment_notes -> {
                // Notes list for this shipment, keyed by shipmentId. Result code 114 is not
                // handled in onActivityResult.
                val stopModel = AddStop_ResponseModel()
                stopModel.stopId = shipmentId
                stopModel.status = shipment?.status

                val nextScreen = Intent(this, ViewNotesActivity::class.java)
                nextScreen.putExtra("stopModel", stopModel as Serializable)
                nextScreen.putExtra("isPod", false)
                nextScreen.putExtra("fromShipment", true)

                startActivityForResult(nextScreen, 114)
                return
            }

            R.id.image_navigate_map -> {

                // Navigation always targets the pickup point, and missing coordinates do nothing.
                val pickupLatitude = shipment?.pickupLatitude ?: return
                val pickupLongitude = shipment?.pickupLongitude ?: return
                this.navigateToMapScreen(pickupLatitude, pickupLongitude)
                return
            }

            R.id.image_view_back -> {
                finish()
                return
            }

            R.id.pickViewDetailsBtnInShipmentDetails -> {
                // Route detail for the pickup stop. Results under 211 are not handled in
                // onActivityResult.
                val menuItem = Intent(this, RouteDetail_Activity::class.java)
                menuItem.putExtra("Stop_ID", shipment?.pickupStopId)
                menuItem.putExtra("Is_From_Shipment_Details", true)
                startActivityForResult(menuItem, 211)
                return
            }

            R.id.dropViewDetailsBtnInShipmentDetails -> {
                // Route detail for the drop stop, with the same 211 code and the same flag.
                val menuItem = Intent(this, RouteDetail_Activity::class.java)
                menuItem.putExtra("Stop_ID", shipment?.dropStopId)
                menuItem.putExtra("Is_From_Shipment_Details", true)
                startActivityForResult(menuItem, 211)
                return
            }

            else -> return
        }
        // Only the phone and mail branches reach here, each with its intent set.
        startActivity(emailIntent)

    }

    // Navigate to Google Map or Waze Map
    private fun navigateToMapScreen(latitude: Double, longitude: Double) {

        // The user's default navigation setting picks the app. 0 opens Google Maps turn-by-turn
        // and 1 opens Waze with navigate=yes. Any other value, or no settings, falls through to
        // the web link below.
        val userSettingModel = GeneralView_Setting.userSettingModel
        var navigation: Intent? = null
        if (userSettingModel != null) {
            when (userSettingModel.defaultNavigation) {
                0 -> { // google navigation
                    val gmmIntentUri = Uri.parse("google.navigation:q=$latitude,$longitude")
                    navigation = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // setPackage limits the intent to that one app.
                    navigation.setPackage("com.google.android.apps.maps")
                }
                1 -> try {  // Waze navigation
                    val mapUrl = "waze://?ll=$latitude,$longitude&navigate=yes"
                    val uri = Uri.parse(mapUrl)
                    navigation = Intent(Intent.ACTION_VIEW, uri)
                    navigation.setPackage("com.waze")
                } catch (ex: Exception) {
                    navigation = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
                }
            }

            if (navigation != null) {
                startActivity(navigation)
                return
            }
        }
        // Fallback: a Google Maps web directions link from the current position to the target.
        // Without a current position nothing is started.
        val currentLocation = BackgroundService.mCurrentLocation
        navigation = if (currentLocation != null)
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?saddr=${currentLocation.latitude},${currentLocation.longitude}&daddr=$latitude,$longitude")
            )
        else null

        // No intent without a current location
        if (navigation != null) {
            startActivity(navigation)
        }
    }

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        // Each wheel change overwrites newStatusText with the text of the selected entry.
        newStatusText = data.toString()
    }
}
