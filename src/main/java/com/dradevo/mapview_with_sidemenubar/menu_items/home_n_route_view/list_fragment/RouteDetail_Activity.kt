/*
 * Shows one stop's full details and lets the driver act on it: change its status, delete or
 * discard it, share a live tracking link by SMS, navigate, call, and open notes or invoice items.
 * onCreate and onNewIntent pick the stop (from the intent, from the database by id, or the latest
 * stop when opened from a notification), and initializeView binds every view from that
 * stopResponseModel; it runs again whenever a stop broadcast or a new notification intent arrives.
 * Permission LiveData from PermissionService toggles the action buttons. Network work goes through
 * interactors that call back into the On* listener methods, while pending status changes travel
 * through request codes handled in onActivityResult.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceItemListActivity
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.GetLocationOnDemand
import com.dradevo.bg_services.InterfaceToGetLatestLocation
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.PermissionService
import com.dradevo.common.StopStatus
import com.dradevo.common.custom_listener.FailedReasonListener
import com.dradevo.dataclass.StopTypes
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper.LoadResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.pref_manager.PrefManager
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldsForStop
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.viewcontrollers.stops.FailedReason
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.delete_stops.Delete_Stop_Interactor
import com.dradevo.webservice_api_handler.network_models.delete_stops.Delete_Stop_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment
import com.rainbowprogressbar.RainbowProgressBar
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Random
import com.github.mustachejava.DefaultMustacheFactory
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/**
 * Acts as the click listener for every tappable view and as the callback target for the delete,
 * status-change and tracking-link interactors, the wheel picker and on-demand GPS, so each of
 * those hands its result back to this instance.
 */
class RouteDetail_Activity: AppCompatActivity(), View.OnClickListener,
    Delete_Stop_Interactor.OnFinish_Delete_StopListner,
    Change_Status_Interactor.OnFinish_Change_Status_StopListner,
    WheelPicker.OnItemSelectedListener,
    CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
    InterfaceToGetLatestLocation {
    var layout_location_alert_routeDetails: ConstraintLayout?= null

    var customFieldViewRouteDetails: ConstraintLayout?= null

    var linearLoadDetails: LinearLayout? = null

    var rainbow_progressbarRouteDetail: RainbowProgressBar? = null
    var customFieldLinearRouteDetails: LinearLayout? =null
    var editAddressBtn_RouteDetail: ImageView?= null

    var stopNotesBtn_RouteDetail: ImageView? = null
    var sendLocationBtn_RouteDetail: ImageView? =null
    var navigateBtn_RouteDetail: ImageView?= null
    var deleteAddressBtn_RouteDetail: ImageView?= null
    var discardBtn_RouteDetail: ImageView?= null
    var imageView_back: ImageView? = null

    var imageLocation_RouteDetail: ImageView?= null
    var pickDropLocation_RouteDetail: TextView?= null
    var textname_RouteDetail: TextView? = null
    var textAddress_RouteDetail: TextView? = null
    var textviewStatus_RouteDetail: TextView? = null
    var textDate_RouteDetail: TextView? = null
    var textEtaTime_RouteDetail: TextView? = null
    var textEtaLabel_RouteDetail: TextView? = null
    var textDueTime_RouteDetail: TextView? = null
    var textContactName_RouteDetail: TextView? = null
    var textContactMobile_RouteDetail: TextView? = null
    var textEmailRouteDetail: TextView? = null
    var textNotes_RouteDetail: TextView? = null
    var iconContactMobile_RouteDetail: ImageView?= null
    var iconCallBtnContactMobile_RouteDetail: ImageView?= null
    var textVisitTime_RouteDetail: TextView? = null
    /**
     * Created in onStart and registered only for the action "stop-<stopId>", so it receives
     * updates for the stop that was current at that moment.
     */
    private var stopDetailChangeReceiver: StopDetailChangeReceiver?=null
    var textViewOnMap_RouteDetail: TextView? = null

    var arrayOfSupportedStopTypesForRouteDetails = ArrayList<StopTypes>()

    /**
     * Only one status dialog is kept; dialogToChangeStatus dismisses any earlier instance before
     * it builds a new one, and the companion's Done and Cancel handlers dismiss through this
     * field.
     */
    var dialogToChangeStatus: Dialog? = null
    private val INVOICE_ADD_ITEM = 301
    var img_add_service: AppCompatImageView? = null

    var tv_item_heading: TextView?= null
    var titleBarRouteDetail: ConstraintLayout?= null

    var rootSkills: ConstraintLayout?= null
    var tv_title_skill: TextView?= null
    var root_view_items: ConstraintLayout?= null
    var recyclerViewStopItems: RecyclerView?= null
    var rootViewLoad: ConstraintLayout?= null
    var getCustomFieldFromSetting: List<CustomFieldsForStop>? = null
    private var getGPSonDemand: GetLocationOnDemand? = null

    /**
     * Palette for stops whose type is not in arrayOfSupportedStopTypesForRouteDetails;
     * showStatusIconForDefaultType picks one entry at random for the icon background.
     */
    var randomColorList: ArrayList<Int> = ArrayList()
    /**
     * Property initializers and init blocks run in declaration order, so this first sees the empty
     * list and gets -1; the init block below recomputes it once randomColorList is filled.
     */
    var colorBoundValue: Int? = randomColorList.size -1
    /**
     * The status the wheel currently points at. dialogToChangeStatus pre-fills it and
     * onItemSelected overwrites it. onSucess_Change_Status then copies it into the model and the
     * status label.
     */
    var newStatusText:String?= null
    /**
     * Together with currentSelectedStop, this holds a status change that must wait until the
     * trip-start questions return through TRIP_START_NOTE. Both are cleared after that change is
     * sent.
     */
    private var curentnewStatus:String?= null
    private var currentSelectedStop :AddStop_ResponseModel?= null
    /**
     * The trip row found by callChangeStatus_API. onActivityResult marks it "Started" and saves it
     * before sending the held status change.
     */
    var locationTrips: LocationTrips? = null
    /**
     * Fills the stop-type table and colour palette from the list adapter's helpers, so stop types
     * and colours match between the list and this screen.
     */
    init {
        arrayOfSupportedStopTypesForRouteDetails = SwipeRecyclerViewAdapter.initArrayOfSupportedStopTypes()
        randomColorList = SwipeRecyclerViewAdapter.initRandomColorList()
        colorBoundValue = randomColorList.size -1
    }

    /**
     * Set by any status change or API error. onBackPressed uses it to return RESULT_OK, so the
     * caller knows to refresh.
     */
    var isAnyChangeAvailable: Boolean = false
    /**
     * The stop this screen shows. Every display and action method reads it, and it is reassigned
     * by onCreate, onNewIntent and the stop-change broadcast.
     */
    var stopResponseModel: AddStop_ResponseModel? = null
    private var isFromShipmentDetails: Boolean? = false
    /**
     * When true, leaving the screen, finishing a delete and completing a stop all restart the map
     * screen with finishAffinity instead of just returning a result to the caller.
     */
    private var isFromNotification: Boolean = false
    /**
     * Resolves which stop to show before calling initializeView, because every later step reads
     * stopResponseModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_detail_)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)

        // The shipment path looks the stop up in the database by "Stop_ID" (0 when the extra is
        // missing). The normal path expects a serialized model under "Stop_data".
        if(!isFromNotification) {
            isFromShipmentDetails = intent.getBooleanExtra("Is_From_Shipment_Details", false)
            if (isFromShipmentDetails!!) {
                this.stopResponseModel =
                    Get_AllStops_Interactor_Impl().getStopByStopId(this, intent.getIntExtra("Stop_ID", 0))
            } else {
                this.stopResponseModel =
                    intent.getSerializableExtra("Stop_data") as AddStop_ResponseModel?
            }
        }else{
            // A notification carries no stop data, so the most recent stop stored in the database
            // is shown instead.
            this.stopResponseModel = Get_AllStops_Interactor_Impl().getLatestStopFromDB(this)
        }
        // A white status bar combined with the light-status-bar flag keeps the status bar icons
        // dark and readable.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        @Suppress("DEPRECATION") val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility =uiOptions
        initializeView()
    }

    /**
     * Stops the GPS request started in initializeView and resets the list fragment's shared
     * detailPageStopId to 0, which marks that no detail page is open.
     */
    override fun onDestroy() {
        getGPSonDemand?.removeLocationUpdate()
        getGPSonDemand = null
        // RouteList_Fragment reads this static value, so it is reset here whenever this screen
        // goes away.
        RouteList_Fragment.detailPageStopId = 0
        super.onDestroy()
    }

    /**
     * Reloads the screen only for notification intents; any other new intent leaves the current
     * stop on screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        if (isFromNotification) {
            // Inside this branch isFromNotification is already true, so the expression always
            // takes the database path and loads the latest stop.
            stopResponseModel = if (!isFromNotification) intent.getSerializableExtra("Stop_data") as AddStop_ResponseModel?
                else Get_AllStops_Interactor_Impl().getLatestStopFromDB(this)
            initializeView()
        }
    }

    /**
     * Binds all views and fills them from stopResponseModel. It is called again on new
     * notification intents and on stop-change broadcasts, so each section either clears its
     * container first or overwrites its view state.
     */
    fun initializeView() {
        layout_location_alert_routeDetails = findViewById(R.id.layout_location_alert_routeDetails)
        customFieldViewRouteDetails = findViewById(R.id.customFieldViewRouteDetails)
        customFieldViewRouteDetails?.visibility = View.GONE
        rainbow_progressbarRouteDetail = findViewById(R.id.rainbow_progressbarRouteDetail)
        customFieldLinearRouteDetails = findViewById(R.id.customFieldLinearRouteDetails)
        editAddressBtn_RouteDetail = findViewById(R.id.editAddressBtn_RouteDetail)
        // Each permission LiveData re-evaluates one button as soon as it emits. The handlers also
        // check the stop's status, so a complete or failed stop keeps its edit, send and delete
        // buttons hidden whatever the permission says.
        PermissionService.updateStops.observe(this) { updateEditAddressButton(it) }
        stopNotesBtn_RouteDetail = findViewById(R.id.stopNotesBtn_RouteDetail)
        PermissionService.addStopNotes.observe(this) { updateStopNotesButton(it) }
        sendLocationBtn_RouteDetail = findViewById(R.id.sendLocationBtn_RouteDetail)
        PermissionService.createLinks.observe(this) { updateSendLocationButton(it) }
        navigateBtn_RouteDetail = findViewById(R.id.navigateBtn_RouteDetail)
        navigateBtn_RouteDetail?.setOnClickListener(this)
        deleteAddressBtn_RouteDetail = findViewById(R.id.deleteAddressBtn_RouteDetail)
        PermissionService.deleteStops.observe(this) { updateDeleteAddressButton(this, it) }
        discardBtn_RouteDetail = findViewById(R.id.discardBtn_RouteDetail)
        // Discard is offered only when user settings exist, self-allocation is allowed, and the
        // user has a non-blank company; in every other case the button is hidden and no discard
        // observer is attached.
        val userCompany = AppAuth_Login_Activity.user_company?.isNotBlank()?: false

        GeneralView_Setting.userSettingModel?.let { settings ->
            if(settings.selfAllocationAllowed && userCompany){
                PermissionService.stopDiscard.observe(this) { updateDiscardButton(this, it) }
            }else {
                discardBtn_RouteDetail!!.visibility = View.GONE
            }
        }?:run{
            discardBtn_RouteDetail!!.visibility = View.GONE
        }
        imageView_back = findViewById(R.id.imageView_back)
        imageView_back!!.setOnClickListener(this)

        imageLocation_RouteDetail = findViewById(R.id.imageLocation_RouteDetail)
        pickDropLocation_RouteDetail = findViewById(R.id.pickDropLocation_RouteDetail)
        textname_RouteDetail = findViewById(R.id.textname_RouteDetail)
        textAddress_RouteDetail = findViewById(R.id.textAddress_RouteDetail)
        textviewStatus_RouteDetail = findViewById(R.id.textviewStatus_RouteDetail)
        PermissionService.changeStopStatuses.observe(this) { isAllowed -> updateStatusTextClickable(this, isAllowed) }
        textDate_RouteDetail = findViewById(R.id.textDate_RouteDetail)
        textEtaTime_RouteDetail = findViewById(R.id.textEtaTime_RouteDetail)
        textDueTime_RouteDetail = findViewById(R.id.textDueTime_RouteDetail)
        textContactName_RouteDetail = findViewById(R.id.textContactName_RouteDetail)
        textContactMobile_RouteDetail = findViewById(R.id.textContactMobile_RouteDetail)
        textEmailRouteDetail = findViewById(R.id.textEmailRouteDetail)
        textNotes_RouteDetail = findViewById(R.id.textNotes_RouteDetail)

        iconContactMobile_RouteDetail = findViewById(R.id.iconContactMobile_RouteDetail)
        iconContactMobile_RouteDetail?.setOnClickListener(this)
        iconCallBtnContactMobile_RouteDetail = findViewById(R.id.iconCallBtnContactMobile_RouteDetail)
        iconCallBtnContactMobile_RouteDetail?.setOnClickListener(this)
        textVisitTime_RouteDetail = findViewById(R.id.textVisitTime_RouteDetail)
        textViewOnMap_RouteDetail = findViewById(R.id.textViewOnMap_RouteDetail)
        textEtaLabel_RouteDetail = findViewById(R.id.textEtaLabel_RouteDetail)
        textViewOnMap_RouteDetail?.setOnClickListener(this)
        titleBarRouteDetail = findViewById(R.id.titleBarRouteDetail)

        root_view_items = findViewById(R.id.root_view_items)
        tv_item_heading = findViewById(R.id.textCustomFieldTitle_ItemDetail)
        recyclerViewStopItems = findViewById(R.id.recyclerViewStopItems)
        recyclerViewStopItems?.layoutManager = LinearLayoutManager(this)
        img_add_service = findViewById(R.id.img_add_service)
        img_add_service?.setOnClickListener(this)
        linearLoadDetails = findViewById(R.id.linearLoadDetails)
        rootViewLoad = findViewById(R.id.load_view_parent)
        rootSkills = findViewById(R.id.skill_view_unassigned_stop_offer)
        tv_title_skill = findViewById(R.id.tv_skills_unassigned_stop_offer)
        displayItemAndInvoiceLines()

        // Missing and empty contact values both show "-". The outer isNullOrEmpty check rules out
        // null, so the inner ?: fallback is never reached.
        textContactName_RouteDetail?.text = if (!stopResponseModel?.contact?.name.isNullOrEmpty()) stopResponseModel?.contact?.name?: "-" else "-"
        textContactMobile_RouteDetail?.text = if (!stopResponseModel?.contact?.phone.isNullOrEmpty()) stopResponseModel!!.contact!!.phone?: "-" else "-"
        textEmailRouteDetail?.text = if (!stopResponseModel?.contact?.email.isNullOrEmpty()) stopResponseModel?.contact?.email?: "-" else "-"
        textNotes_RouteDetail?.text = if (!stopResponseModel?.notes.isNullOrEmpty()) stopResponseModel?.notes else "-"

        // The SMS and call icons lose their images when the stop has no phone number; showStatusBg
        // separately decides whether the icons are visible at all.
        iconContactMobile_RouteDetail?.let {
            val drawable: Drawable? = if(!this@RouteDetail_Activity.stopResponseModel?.contact?.phone.isNullOrEmpty()) resources.getDrawable(R.drawable.sms_icon) else null
            it.setImageDrawable(drawable)
        }
        iconCallBtnContactMobile_RouteDetail?.let {
            val drawable: Drawable? = if(!this@RouteDetail_Activity.stopResponseModel?.contact?.phone.isNullOrEmpty()) resources.getDrawable(R.mipmap.call) else null
            it.setImageDrawable(drawable)
        }

        textname_RouteDetail?.text = stopResponseModel?.name
        textAddress_RouteDetail?.text = stopResponseModel?.address
        textviewStatus_RouteDetail?.text = stopResponseModel?.status
        // Colours the status chip and sets button visibility by status, then chooses the type
        // badge or the random-colour icon.
        showStatusBg(stopResponseModel?.status)

        val startTime = stopResponseModel?.timeWindowStart
        val endTime = stopResponseModel?.timeWindowEnd

        // Four fixed window pairs map to named slots; for example, 12:00 to 17:00 shows
        // "Afternoon". Any other start with an end shows both times formatted, and a start with no
        // end shows "custom".
        startTime?.let {
            when {
                (it == "09:00" && endTime == "12:00") -> {
                    textDueTime_RouteDetail?.text = "Morning"
                }
                (it == "12:00" && endTime == "17:00") -> {
                    textDueTime_RouteDetail?.text = "Afternoon"
                }
                (it == "17:00" && endTime == "19:00") -> {
                    textDueTime_RouteDetail?.text = "Evening"
                }
                (it == "00:00" && endTime == "23:59") -> {
                    textDueTime_RouteDetail?.text = "Any Time"
                }
                else -> {
                    textDueTime_RouteDetail?.text = when {
                        endTime != null -> "${Time_Utils.addStop_Time_ToDisplayFromServer(it)} - ${Time_Utils.addStop_Time_ToDisplayFromServer(endTime)}"
                        else -> "custom"
                    }
                }
            }
        }?: run {
            // With no window start, an appointment time is shown if there is one; otherwise the
            // slot reads "Any Time".
            val appoinmentTime = stopResponseModel?.appointmentTime
            run {
                appoinmentTime?.let {
                    textDueTime_RouteDetail?.text = Time_Utils.addStop_Time_ToDisplayFromServer(it).toString()
                } ?: run{
                    textDueTime_RouteDetail?.text = "Any Time"
                }
            }
        }

        val status = stopResponseModel?.status ?: ""
        // Once a stop has been reached (complete, arrived or failed), the time field shows the
        // actual arrival time instead of the ETA. Any parse failure or blank arrival date shows
        // "-".
        if(status.equals(StopStatus.COMPLETE.status,true) || status.equals(StopStatus.ARRIVED.status,true) || status.equals(StopStatus.FAILED.status,true) ){
            textEtaLabel_RouteDetail?.text = "ARRIVAL"
            try {
                val timeDateString =  stopResponseModel?.let {
                    it.arrivalDate?.let { dateString ->
                        if(dateString.isNotEmpty()){
                            Time_Utils.returnOnlyTime_toUI_toShow(dateString, false)
                        }else ""
                    }
                }?: ""
                if(timeDateString.isNotEmpty()) {
                    textEtaTime_RouteDetail?.text = Time_Utils.addStop_Time_ToDisplayFromServer(timeDateString).toString()
                }else{
                    textEtaTime_RouteDetail?.text = "-"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                textEtaTime_RouteDetail?.text = "-"
            }
        }else {
            textEtaLabel_RouteDetail?.text = "ETA"
            try{
                textEtaTime_RouteDetail?.let {
                    // A null eta throws here, and the catch below shows "-" instead.
                    val appointmentTime = Time_Utils.addStop_Time_ToDisplayFromServer(stopResponseModel?.eta!!)
                    it.text = appointmentTime
                }
            }catch (e : Exception){
                e.printStackTrace()
                textEtaTime_RouteDetail?.text = "-"
            }
        }

        try {
            // Tries the date-time formatter first and falls back to the plain trip-date formatter
            // when that returns an empty string.
            var tripDate = Time_Utils.returnDateTime_toUI_toShow(stopResponseModel?.tripDate!!)
            if(tripDate == ""){
                tripDate = Time_Utils.returnTripDate_toUI_toShow(stopResponseModel?.tripDate!!)
            }

            // Expects at least four space-separated tokens and rejoins them as "a b c, d". Fewer
            // tokens or a null trip date throw, and the field shows "-".
            val tripDateArrayFormat = tripDate.split(" ")
            textDate_RouteDetail?.text = tripDateArrayFormat[0] + " " + tripDateArrayFormat[1] + " " + tripDateArrayFormat[2] + ", " + tripDateArrayFormat[3]
        }catch (e: Exception){
            e.printStackTrace()
            textDate_RouteDetail?.text = "-"
        }

        try {
            stopResponseModel?.durationMinutes?.let {visit->
                this.textVisitTime_RouteDetail?.text = MovingSlider_Selection().convertMinutesToHrMin(visit)
            }
        }catch (e :Exception){
            e.printStackTrace()
        }

        // Clears earlier custom-field rows so a re-run does not duplicate them. The stop's own
        // fields (fromWhere "") are added first, then the shipment's.
        customFieldLinearRouteDetails?.removeAllViews()
        setCustomFieldsToView(stopResponseModel?.customFields, "")
        showShipmentCustomField()
        setLoadDetails()
        showSkills()
        // Requests a fresh fix on every bind; onSuccessGetLocation stores it in
        // BackgroundService.mCurrentLocation for tracking links and status changes. onDestroy
        // stops the updates.
        getGPSonDemand = GetLocationOnDemand(this,this)
        getGPSonDemand!!.initGPSLocation()
        getGPSonDemand?.getLocation()
    }

    /**
     * Builds a live-tracking-link request for this stop and sends it after a token refresh;
     * onSucessCreateTrackingLink or onErrorCreateTrackingLink receives the result. The message
     * keeps a link placeholder, because the server-returned message is rendered again with the
     * real URL.
     */
    private fun callCreateTrackingLink_API() {
        if (Internet_ConnectivityReceiver.isConnected) {
            rainbow_progressbarRouteDetail?.visibility = View.VISIBLE
            val disposable = CompositeDisposable()
            val requestBody_CreateTrackingLink = CreateLink_RequestResponse_Model()
            // Adds the current location only when the background service has one; otherwise the
            // request goes out without it.
            BackgroundService.mCurrentLocation?.let {
                requestBody_CreateTrackingLink.setCurrentLocation(it.latitude, it.longitude)
            }
            requestBody_CreateTrackingLink.stopId = stopResponseModel?.stopId!!
            requestBody_CreateTrackingLink.setType("LR")
            requestBody_CreateTrackingLink.setIsActive(true)
            requestBody_CreateTrackingLink.expiryDate = null
            requestBody_CreateTrackingLink.setRecipient(
                stopResponseModel?.contact?.name ?: "",
                stopResponseModel?.contact?.phone ?: "",
                ""
            )
            requestBody_CreateTrackingLink.sharingMechanism = null

            // On Android O and later the message is a Mustache template with the "{{link}}"
            // placeholder. Older versions use plain text with a single-brace "{link}" placeholder,
            // and onSucessCreateTrackingLink follows the same split.
            var sharingMessage: String?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Maps "link" to the literal "{{link}}", so rendering leaves the placeholder in
                // the message for the second render with the real URL.
                val templateValues = hashMapOf(
                    Pair("firstName", AppAuth_Login_Activity.user_firstName),
                    Pair("lastName", AppAuth_Login_Activity.user_lastName),
                    Pair("company", AppAuth_Login_Activity.user_company),
                    Pair("link", "{{link}}")
                )
                val writer = StringWriter()
                val templateFactory = DefaultMustacheFactory()
                val stopMessage = GeneralView_Setting.userSettingModel?.stopMessage!!
                val template = if (stopMessage.isNotEmpty()) {
                    GeneralView_Setting.userSettingModel?.stopMessage!!
                } else {
                    getString(R.string.stop_message_template)
                }
                // Renders the user's stop message, or the string-resource template when that
                // message is empty, using the name and company values.
                templateFactory.compile(StringReader(template), "stopMessage").execute(writer, templateValues).flush()
                var message = writer.toString()
                // Drop the dangling "from" when no company name is available
                if (templateValues["company"].isNullOrEmpty()) {
                    message = message.replace("from  ", "")
                }
                // If the template had no link placeholder, one is added on a new line, so the
                // recipient always gets the URL.
                if (!message.contains("{{link}}")) {
                    message = message + "\n{{link}}"
                }
                sharingMessage = message
            } else {
                // The !! here requires userSettingModel and its stopMessage to be non-null. The
                // same holds for the O-and-later branch above.
                val stopMessage = GeneralView_Setting.userSettingModel?.stopMessage!!
                if (stopMessage.isNotEmpty()) {
                    sharingMessage = GeneralView_Setting.userSettingModel?.stopMessage!!
                } else {
                    val writer = StringWriter()
                    writer.write("Hi!\n\n It's " + AppAuth_Login_Activity.user_firstName
                            + " from and I will be visiting you today.\n\nYou can track my location and when you can expect me to arrive here:\n{link}")
                    val company = AppAuth_Login_Activity.user_company
                    // Example: with company "Acme", "It's Sam from and ..." becomes "It's Sam from
                    // Acme and ..."; with no company, "from " is removed and the text reads "It's
                    // Sam and ...".
                    sharingMessage = writer.toString().replace("from ",
                        if (!company.isNullOrEmpty()) "from " + AppAuth_Login_Activity.user_company + " " else "")
                }
            }
            if (GeneralView_Setting.userSettingModel != null) {
                requestBody_CreateTrackingLink.message = sharingMessage
            }
            // The token is refreshed if needed before the interactor call, which runs inside the
            // callback.
            AppAuthHandler.refreshAccessTokenIfExpire(this, object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(
                        this@RouteDetail_Activity,
                        disposable,
                        this@RouteDetail_Activity,
                        requestBody_CreateTrackingLink
                    )
                }
            })
        } else {
            toast("Please check your internet connection")
        }
    }

    override fun onErrorCreateTrackingLink(errorMsg: String, statusCode: Int) {
        onError_Task(errorMsg, statusCode)
    }

    /**
     * Puts the returned link into the returned message, finishes this screen with RESULT_OK, and
     * opens a messaging app. Any failure, including a null message, is only logged.
     */
    override fun onSucessCreateTrackingLink(createLinkRequestResponseModel: CreateLink_RequestResponse_Model) {
        try {
            val sharingMessage = createLinkRequestResponseModel.message!!
            val writer = StringWriter()
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Mirrors the sending side: adds "{{link}}" if missing, then renders it with the
                // URL. For example, "See you soon" becomes "See you soon\n" followed by the URL.
                val messageWithLink = if(!sharingMessage.contains("{{link}}")) "$sharingMessage\n{{link}}" else sharingMessage
                val template = DefaultMustacheFactory().compile(StringReader(messageWithLink), "stopMessage")
                val mapValue = hashMapOf(Pair("link", createLinkRequestResponseModel.getUrl()))
                template.execute(writer, mapValue).flush()
            }else{
                // Older Android versions substitute "{link}" by plain string replace; a message
                // without the placeholder is sent unchanged.
                writer.write(if(sharingMessage.contains("{link}")) sharingMessage.replace("{link}", createLinkRequestResponseModel.getUrl().toString()) else sharingMessage)
            }

            // finish() does not end the activity at once, so the startActivity call below still
            // opens the messaging app.
            setResult(RESULT_OK)
            finish()

            // With no phone number, a generic text share chooser opens. With a number, an SMS
            // intent addressed to it opens, in one form for the device brand checked below and in
            // another for all other devices.
            val sendIntent: Intent = if (this.stopResponseModel?.contact?.phone.isNullOrEmpty()) {
                val textIntent = Intent()
                textIntent.putExtra(Intent.EXTRA_TEXT, writer.toString())
                textIntent.action = Intent.ACTION_SEND
                textIntent.type = "text/plain"
                Intent.createChooser(textIntent, null) // Making chooser dialogue
            } else if (TextUtils.equals(App_Utility.getDeviceBrand(), "vivo")) {
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("address", stopResponseModel?.contact?.phone)
                    putExtra("sms_body", writer.toString())
                    type = "vnd.android-dir/mms-sms"
                }
            } else {
                Intent().apply {
                    action = Intent.ACTION_SENDTO
                    data = Uri.parse("smsto:${stopResponseModel?.contact?.phone}")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("sms_body", writer.toString())
                }
            }
            startActivity(sendIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onError(errorMsg: String, statusCode: Int) {
        onError_Task(errorMsg, statusCode)
    }

    override fun onError_Change_Status(errorMsg: String, statusCode: Int) {
        onError_Task(errorMsg, statusCode)
    }

    /**
     * Runs after the server accepts a status change. It updates the model and the chip, refreshes
     * the location-service notification and the widget, and leaves the screen when the new status
     * is complete.
     */
    override fun onSucess_Change_Status() {
        rainbow_progressbarRouteDetail?.visibility = View.INVISIBLE
        isAnyChangeAvailable = true
        // The model gets the status chosen on the wheel, because the interactor callback does not
        // return the status.
        stopResponseModel?.status = newStatusText
        textviewStatus_RouteDetail?.text = newStatusText
        showStatusBg(newStatusText!!)
        // Keeps the tracking notification while a latest stop exists or tracking links are active.
        // When neither holds, the notification stays only if the GPS collection rule is "Always"
        // or "Business Hours"; otherwise foreground mode is stopped. A null links array counts as
        // active.
        LocationMonitoringService.getInstance()?.let { locationService ->
            val latestStop = Get_AllStops_Interactor_Impl().getLatestStopFromDB(locationService)
            if(latestStop != null){
                locationService.showMapNotification()
            }else{
                val arrayOfActiveLinks = SideMenuBar_MapView.arrayOfActiveTrackingLinks
                if(arrayOfActiveLinks != null && arrayOfActiveLinks.size == 0) {
                    val gpsDataCollection = AppAuth_Login_Activity.user_gpsDataCollectionRule
                    if(gpsDataCollection != null){
                        if(gpsDataCollection.equals("Always",true) || gpsDataCollection.equals("Business Hours",true)){
                            locationService.showMapNotification()
                        }else {
                            locationService.stopForeground(true)
                        }
                    }else{
                        locationService.stopForeground(true)
                    }
                }else{
                    locationService.showMapNotification()
                }
            }

            // Tells the stop widget to redraw with the new status, sent through the location
            // service's context.
            val intent = Intent(locationService,StopWidgetProvider::class.java)
            intent.action = "UPDATE_WIDGET"
            locationService.sendBroadcast(intent)

        }

        // A completed stop returns RESULT_OK to the caller, or restarts the map screen as a fresh
        // task when the screen was opened from a notification.
        if(newStatusText.equals(StopStatus.COMPLETE.status,true)){
            if(!isFromNotification) {
                setResult(RESULT_OK)
                finish()
            }else{
                val intent = Intent(this, SideMenuBar_MapView::class.java)
                startActivity(intent)
                finishAffinity()
            }
        }
        App_Utility.refreshWidget(this)
    }

    /**
     * Shared error path for all three interactors. It hides the progress bar, reports the message,
     * and lets App_Dialogs handle the status code (session timeout). isAnyChangeAvailable is set
     * even on failure, so going back still makes the caller refresh.
     */
    fun onError_Task(errorMsg: String, statusCode: Int) {
        rainbow_progressbarRouteDetail?.visibility = View.INVISIBLE
        isAnyChangeAvailable = true
        toast(errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this@RouteDetail_Activity, statusCode)
    }

    /**
     * The when below handles every view this class registers itself on; an id without a branch is
     * ignored, and a null view throws.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.imageView_back -> {
                onBackPressed()
            }

            R.id.navigateBtn_RouteDetail, R.id.textViewOnMap_RouteDetail -> {
                navigateToMapScreen()
            }

            R.id.editAddressBtn_RouteDetail -> {
                val intent = Intent(this, AddStopDetail_Activity::class.java)
                intent.putExtra("IS_EDIT_ADDRESS", true)
                intent.putExtra("checkToLoad_FavView", 0)
                intent.putExtra("STOP_DATA", stopResponseModel)
                intent.putExtra("isFromNotification", isFromNotification)
                startActivityForResult(intent, 113)
            }

            // Without a known location, a 4-second location alert is shown, but the tracking link
            // is still requested; the request simply has no current location.
            R.id.iconContactMobile_RouteDetail -> {
                if(BackgroundService.mCurrentLocation == null){
                    showLocationAlert()
                    callCreateTrackingLink_API()
                }else {
                    callCreateTrackingLink_API()
                }
            }

            // After items are added and the invoice screen returns RESULT_OK, onActivityResult
            // reloads the item lines.
            R.id.img_add_service -> {
                val intent = Intent(this, InvoiceItemListActivity::class.java)
                intent.putExtra("stopId", stopResponseModel?.stopId ?: 0)
                intent.putExtra("tripDate", stopResponseModel?.tripDate)
                startActivityForResult(intent, INVOICE_ADD_ITEM)
            }

            R.id.iconCallBtnContactMobile_RouteDetail -> {
                stopResponseModel?.contact?.phone?.let {contactNumber->
                  if(contactNumber.isNotEmpty()){
                      startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber)))
                  }
                }
            }

            // The status label has this listener only while changeStopStatuses permission is
            // granted (see updateStatusTextClickable).
            R.id.textviewStatus_RouteDetail -> {
                dialogToChangeStatus()
            }

            R.id.deleteAddressBtn_RouteDetail -> {
                deleteStopDialog(false)
            }
            R.id.discardBtn_RouteDetail ->{
                deleteStopDialog(true)
            }
            // View permission opens the notes list for a result. Add-only permission opens the
            // note editor directly, with no result.
            R.id.stopNotesBtn_RouteDetail ->{
                if(PermissionService.viewStopNotes.value == true){
                  val intent = Intent(this, ViewNotesActivity::class.java)
                  intent.putExtra("stopModel", stopResponseModel)
                  intent.putExtra("isPod", false)
                  startActivityForResult(intent,114)
                }else if(PermissionService.addStopNotes.value == true){
                    val intent = Intent(this, NotesActivity::class.java)
                    intent.putExtra("stopModel", stopResponseModel)
                    intent.putExtra("isPod", false)
                    intent.putExtra("fromShipment", false)
                    startActivity(intent)
                }
            }

            R.id.sendLocationBtn_RouteDetail -> {
                if(BackgroundService.mCurrentLocation == null){
                    showLocationAlert()
                    callCreateTrackingLink_API()
                }else {
                    callCreateTrackingLink_API()
                }
            }
        }
    }

    /**
     * Returns a turn-by-turn intent for the Google Maps app, or null when no activity can handle
     * it. Any exception, such as a null stop location, returns a store-page intent instead.
     */
    private fun navigateToGoogleMap(model: AddStop_ResponseModel): Intent? {
        return try {
            val uri = Uri.parse("google.navigation:q=" + model.location!!.latitude + "," + model.location!!.longitude)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            // Returning null tells navigateToMapScreen to fall back to browser directions.
            if (intent.resolveActivity(packageManager) == null) null else intent
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
        }
    }

    /**
     * Chooses the navigation intent from the user's defaultNavigation setting. When there is no
     * intent (no settings, or the maps app is not installed), it builds a browser directions URL
     * from the current location. If that is also impossible, or anything throws, only a toast is
     * shown.
     */
    private fun navigateToMapScreen() {
        try {
            val stop = stopResponseModel
            var navigationIntent: Intent? = null
            if (stop != null) {
                val userSettingModel = GeneralView_Setting.userSettingModel
                if (userSettingModel != null) {
                    // 0 and any unknown value use the maps app; 1 builds a deep link that starts
                    // navigation in the second navigation app.
                    navigationIntent = when (userSettingModel.defaultNavigation) {
                        0 -> navigateToGoogleMap(stop)
                        1 -> try {
                            val uri = Uri.parse("waze://?ll=" + stop.location!!.latitude + "," + stop.location!!.longitude + "&navigate=yes")
                            Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.waze") }
                        } catch (e: Exception) {
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
                        }
                        else -> navigateToGoogleMap(stop)
                    }
                }
                // Fall back to the browser directions when no navigation app intent is available
                if (navigationIntent == null) {
                    val currentLocation = BackgroundService.mCurrentLocation
                    if (currentLocation != null) {
                        val uri = Uri.parse("https://maps.google.com/maps?saddr=" + currentLocation.latitude + "," + currentLocation.longitude
                                + "&daddr=" + stop.location!!.latitude + "," + stop.location!!.longitude)
                        navigationIntent = Intent(Intent.ACTION_VIEW, uri)
                    }
                }
            }
            // navigationIntent stays null when there is no stop, or when no app intent and no
            // current location are available.
            if (navigationIntent != null) {
                startActivity(navigationIntent)
            } else {
                toast("Something went wrong here")
            }
        } catch (e: Exception) {
            toast("Something went wrong here")
        }
    }

    /**
     * Shows the location banner and hides it again after 4000 ms (4 seconds). The hide is posted
     * to the main thread.
     */
    fun showLocationAlert() {
        layout_location_alert_routeDetails?.visibility = View.VISIBLE
        Handler().postDelayed({ runOnUiThread { hideLocationAlert() } }, 4000)
    }

    private fun hideLocationAlert() {
        layout_location_alert_routeDetails?.visibility = View.GONE
    }

    /**
     * Colours the status chip and sets which contact and action buttons are visible for the given
     * status, then chooses the stop-type badge. It runs again after each status change, so each
     * branch sets every view it touches.
     */
    private fun showStatusBg(status: String?) {
        // Requires the chip's background to be a GradientDrawable; any other drawable makes this
        // cast throw.
        val bgHeaderTile: GradientDrawable? = textviewStatus_RouteDetail?.background as GradientDrawable

        textviewStatus_RouteDetail?.let {
            when (status) {
                // Pending, en route, arrived, delayed and on-hold stops still show the SMS and
                // call icons. Cancelled stops hide only those two icons.
                StopStatus.PENDING.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.VISIBLE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.VISIBLE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.PENDING.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.ENROUTE.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.VISIBLE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.VISIBLE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.ARRIVED.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.VISIBLE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.VISIBLE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.CANCELLED.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.GONE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.GONE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.CANCELLED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.DELAYED.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.VISIBLE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.VISIBLE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.DELAYED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.ONHOLD.status -> {
                    iconContactMobile_RouteDetail?.visibility = View.VISIBLE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.VISIBLE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.ONHOLD.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }
                // Failed and completed stops hide every action button (delete, SMS, send link,
                // discard, call, edit), so a finished stop cannot be changed from this screen.
                StopStatus.FAILED.status -> {
                    deleteAddressBtn_RouteDetail?.visibility = View.GONE
                    iconContactMobile_RouteDetail?.visibility = View.GONE
                    sendLocationBtn_RouteDetail?.visibility = View.GONE
                    discardBtn_RouteDetail?.visibility = View.GONE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.GONE
                    editAddressBtn_RouteDetail?.visibility = View.GONE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.FAILED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                StopStatus.COMPLETED.status -> {
                    deleteAddressBtn_RouteDetail?.visibility = View.GONE
                    iconContactMobile_RouteDetail?.visibility = View.GONE
                    sendLocationBtn_RouteDetail?.visibility = View.GONE
                    discardBtn_RouteDetail?.visibility = View.GONE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.GONE
                    editAddressBtn_RouteDetail?.visibility = View.GONE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }

                else -> {
                    // An unrecognised or null status is treated like a completed one: it gets the
                    // completed colour and all actions are hidden.
                    deleteAddressBtn_RouteDetail?.visibility = View.GONE
                    iconContactMobile_RouteDetail?.visibility = View.GONE
                    sendLocationBtn_RouteDetail?.visibility = View.GONE
                    discardBtn_RouteDetail?.visibility = View.GONE
                    iconCallBtnContactMobile_RouteDetail?.visibility = View.GONE
                    editAddressBtn_RouteDetail?.visibility = View.GONE
                    bgHeaderTile?.setColor(SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED.color)
                    textviewStatus_RouteDetail?.setTextColor(resources.getColor(R.color.color_white))
                }
            }
        }

        // Any stop with a type never shows the delete button, whatever its status or permission.
        if(this.stopResponseModel?.type !=null){
            deleteAddressBtn_RouteDetail?.visibility = View.GONE
        }

        this.stopResponseModel?.type?.let {
            // Scans the whole list with a case-insensitive match; if several entries match, the
            // last index wins. An empty list or no match gives -1.
            val indexOfLabelInArraylist = if(arrayOfSupportedStopTypesForRouteDetails.isNotEmpty()){
                var tempVar = -1
                for (arrayItem in arrayOfSupportedStopTypesForRouteDetails) {
                    if(arrayItem.type.equals(it,true)){
                        tempVar = arrayOfSupportedStopTypesForRouteDetails.indexOf(arrayItem)
                    }
                }
                tempVar
            }else{ -1}

            // A known type shows its text badge in its colour. An unknown or missing type shows
            // the generic icon in a random palette colour.
            if(indexOfLabelInArraylist > -1){
                val labelObject: StopTypes = arrayOfSupportedStopTypesForRouteDetails[indexOfLabelInArraylist]
                showStatusWithoutIcon(labelObject)
            }else{
                showStatusIconForDefaultType()
            }
        } ?: showStatusIconForDefaultType()

    }

    private fun showStatusIcon(stopTypesObject: StopTypes) {
        val bgHeader = imageLocation_RouteDetail!!.background as GradientDrawable
        val color = stopTypesObject.color!!
        bgHeader.setColor(color)
        imageLocation_RouteDetail!!.setImageResource(stopTypesObject.icon!!)
        pickDropLocation_RouteDetail!!.visibility = View.INVISIBLE
        imageLocation_RouteDetail!!.visibility = View.VISIBLE
    }

    /**
     * Used for untyped stops and for types missing from the supported list; it shows the location
     * icon instead of the text badge.
     */
    private fun showStatusIconForDefaultType() {
        val bgHeader = imageLocation_RouteDetail!!.background as GradientDrawable
        // Random.nextInt requires a positive bound, so randomColorList must hold at least one
        // colour or this throws.
        val color = randomColorList[Random().nextInt(colorBoundValue!! + 1)]
        // With four colours, colorBoundValue is 3, so nextInt(4) yields 0 to 3 and every colour
        // can be picked. The colour may differ on each re-bind.
        bgHeader.setColor(color)
        pickDropLocation_RouteDetail!!.visibility = View.INVISIBLE
        imageLocation_RouteDetail!!.visibility = View.VISIBLE
    }

    /**
     * Shows the type's text on the pick/drop badge in the type's colour, and hides the icon. The
     * type's colour must be non-null.
     */
    private fun showStatusWithoutIcon(stopTypesObject: StopTypes) {
        val bgHeader = pickDropLocation_RouteDetail!!.background as GradientDrawable
        val color = stopTypesObject.color!!
        bgHeader.setColor(color)
        pickDropLocation_RouteDetail!!.text = stopTypesObject.text
        pickDropLocation_RouteDetail!!.visibility = View.VISIBLE
        imageLocation_RouteDetail!!.visibility = View.INVISIBLE
    }

    /**
     * Complete or failed stops always hide edit. Otherwise edit is shown and clickable only when
     * the updateStops permission is exactly true; null counts as denied.
     */
    private fun updateEditAddressButton(isLicense:Boolean?){
        if(stopResponseModel?.status.orEmpty().equals(StopStatus.COMPLETE.status,true) ||stopResponseModel?.status.orEmpty().equals(StopStatus.FAILED.status,true) ){
            editAddressBtn_RouteDetail?.visibility = View.GONE
            editAddressBtn_RouteDetail?.setOnClickListener(null)
        }else {
            if(isLicense==true){
                editAddressBtn_RouteDetail?.visibility = View.VISIBLE
                editAddressBtn_RouteDetail?.setOnClickListener(this)
            }else{
                editAddressBtn_RouteDetail?.visibility = View.GONE
                editAddressBtn_RouteDetail?.setOnClickListener(null)
            }
        }
    }

    /**
     * Notes stay available when either the add permission (passed in) or the view permission is
     * true; onClick then decides which notes screen opens.
     */
    private fun updateStopNotesButton(isViewLicense: Boolean?){
        if(isViewLicense ==true){
            stopNotesBtn_RouteDetail?.visibility = View.VISIBLE
            stopNotesBtn_RouteDetail?.setOnClickListener(this)

        }else{

            if(PermissionService.viewStopNotes.value !=true)  {
                stopNotesBtn_RouteDetail?.visibility = View.GONE
                stopNotesBtn_RouteDetail?.setOnClickListener(null)
            }else{
                stopNotesBtn_RouteDetail?.visibility = View.VISIBLE
                stopNotesBtn_RouteDetail?.setOnClickListener(this)
            }
        }
    }

    /**
     * Same rule as the edit button: hidden for complete or failed stops, otherwise shown only when
     * createLinks is exactly true.
     */
    private fun updateSendLocationButton(isLicense:Boolean?){
        if(stopResponseModel?.status.orEmpty().equals(StopStatus.COMPLETE.status,true) ||stopResponseModel?.status.orEmpty().equals(StopStatus.FAILED.status,true) ){
            sendLocationBtn_RouteDetail?.visibility = View.GONE
            sendLocationBtn_RouteDetail?.setOnClickListener(null)
        }else {
            if(isLicense==true){
                sendLocationBtn_RouteDetail?.visibility = View.VISIBLE
                sendLocationBtn_RouteDetail?.setOnClickListener(this)
            }else{
                sendLocationBtn_RouteDetail?.visibility = View.GONE
                sendLocationBtn_RouteDetail?.setOnClickListener(null)
            }
        }
    }



    /**
     * Adds one row per configured load attribute (weight, volume, length, width, height, quantity)
     * that has a value for this stop. The section is visible only if at least one row was added.
     * The list is cleared only when a config table is returned.
     */
    private fun setLoadDetails(){
        val db =Dradevo_Database.getInstance(this)
        val loadDetailsConfig =   db?.loadDetailConfig()?.selectAll()
        if(loadDetailsConfig!= null) {
            linearLoadDetails?.removeAllViews()
            // The stop's load is looked up for every config entry, so each attribute reads the
            // same stored load.
            for(config in loadDetailsConfig){
                var loadData :String? =null

                // The stop id is converted with toInt for the load-details lookup, so the stored
                // load is keyed by the integer id.
                stopResponseModel?.stopId?.let { stopIdValue ->
                    val loadDetail = db?.loadDetails()?.getLoadDetails(stopIdValue.toInt())
                    loadData = loadDetail?.load
                }

                // Stops of a known type without their own load fall back to the shipment load
                if(!stopResponseModel?.type.isNullOrEmpty() && loadData.isNullOrBlank()){
                    // The shipment's load JSON is also parsed as a flat string map and stored on
                    // the model, so the stop carries the shipment's load from here on.
                    var tripShipment : Shipment? =null
                    stopResponseModel?.shipmentId?.let {
                        tripShipment = db?.shipment()?.getShipmentByIdWithoutLivedata(it.toInt())
                    }
                    loadData = tripShipment?.load
                    loadData?.let {
                        // TypeToken keeps the generic map type that Gson needs; a load that is not
                        // a flat JSON object throws here, and the exception leaves this method.
                        val empMapType: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
                        val loadJsonData: HashMap<String, String> = Gson().fromJson(it, empMapType)
                        stopResponseModel?.setLoad(loadJsonData)
                    }

                }

               // Blank loads add nothing. JSON that fails to parse as LoadResponse is ignored in
               // the catch, so a bad load just produces no rows.
               loadData?.let {
                   if(it.isNotBlank()){
                       try {
                           // Each config type picks one LoadResponse field and its unit icon;
                           // types outside the six known names are skipped.
                           val loadDetailsRespone = Gson().fromJson(it, LoadResponse::class.java) as LoadResponse?
                           loadDetailsRespone?.let {loadDetailsModel ->
                               when(config.type){
                                   "weight" ->{
                                       addLoadView(config.label,loadDetailsModel.weight,config.symbol,R.mipmap.weight)
                                   }
                                   "volume" ->{
                                       addLoadView(config.label,loadDetailsModel.volume,config.symbol, R.mipmap.volume)
                                   }
                                   "length" ->{
                                       addLoadView(config.label,loadDetailsModel.length,config.symbol, R.mipmap.length)
                                   }
                                   "width" ->{
                                       addLoadView(config.label,loadDetailsModel.width,config.symbol, R.mipmap.width)
                                   }
                                   "height" ->{
                                       addLoadView(config.label,loadDetailsModel.height,config.symbol, R.mipmap.height)
                                   }
                                   "quantity" ->{
                                       addLoadView(config.label,loadDetailsModel.quantity,config.symbol, R.mipmap.quantity)
                                   }
                                   else ->{}
                               }
                           }
                       }catch (e:Exception){}
                   }
               }
            }
        }
        // Hides the whole load card when no attribute produced a row, for example when every value
        // is empty.
        linearLoadDetails?.let {
            if(it.childCount > 0){
                rootViewLoad?.visibility = View.VISIBLE
            }else{
                rootViewLoad?.visibility = View.GONE
            }
        }
    }


    /**
     * Inflates one load row with the unit icon, the configured label and the value followed by its
     * symbol, e.g. value "12" with symbol "kg" shows "12 kg".
     */
    private fun addLoadView(type: String?, value: String?, symbol: String?, drawable: Int) {
        // Also skips the literal text "null", which appears when a missing JSON value was turned
        // into a string.
        if(!value.isNullOrEmpty() && !value.equals("null",true)){
            val loadDetailView = LayoutInflater.from(this).inflate(R.layout.item_load_details_textview,null,false)
            val imgView = loadDetailView.findViewById<AppCompatImageView>(R.id.img_unit_icon)
            imgView.setImageResource(drawable)
            val tv_lablel = loadDetailView.findViewById<AppCompatTextView>(R.id.tv_type)
            val tv_value = loadDetailView.findViewById<AppCompatTextView>(R.id.tv_value)
            tv_lablel.text = type
            tv_value.text = "$value $symbol"
            this.linearLoadDetails?.addView(loadDetailView)
        }
    }

    /**
     * Lists each required skill on its own line with a "- " prefix, e.g. ["lift", "van"] becomes
     * "- lift\n- van". The card is hidden when there are no skills.
     */
    private fun showSkills(){
        val unassignedStopSkills = stopResponseModel?.skills
        if(unassignedStopSkills.isNullOrEmpty()) {
            rootSkills?.visibility = View.GONE
        }else{
            tv_title_skill?.text = ""
            // The text is reset first, so re-binding replaces the skill list instead of appending
            // to it.
            stopResponseModel?.skills?.forEachIndexed { index, label->
                 if(index == 0) tv_title_skill?.append("- $label") else tv_title_skill?.append("\n- $label")
            }
            rootSkills?.visibility = View.VISIBLE
        }

    }

    /**
     * Builds a bottom-sheet wheel of the statuses allowed for the trip date and preselects the
     * step after the current status. Done and Cancel go to the companion handlers.
     */
    private fun dialogToChangeStatus() {
        // Dismisses and drops any dialog left from an earlier tap, so at most one status dialog is
        // open.
        dialogToChangeStatus?.let {
            if(it.isShowing){
                it.dismiss()
            }
            dialogToChangeStatus = null
        }
        dialogToChangeStatus = Dialog(this, R.style.DialogSlideAnim)
        dialogToChangeStatus!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogToChangeStatus!!.setContentView(R.layout.dialog_wheel)
        val window = dialogToChangeStatus!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The parsed value is not used, but this line throws when tripDate is null or not in
        // yyyy-MM-dd form, so the dialog then never opens.
        fmt.parse(stopResponseModel?.tripDate!!)
        val prettyTime = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
        // Today's trip uses the full status list. A future trip date uses the future list, and a
        // past one uses the past list. The check reads MapsFragment.tripDate, the trip shown on
        // the map, not the stop's own date.
        val isFutureDate = Time_Utils.isFutureDate(MapsFragment.tripDate)
        val wheelPickerStatusList =
            if (MapsFragment.tripDate == prettyTime)
                resources.getStringArray(R.array.status).toMutableList() as ArrayList<String>
            else {
                if (isFutureDate)
                    resources.getStringArray(R.array.future_stop_status).toMutableList() as ArrayList<String>
                else
                    resources.getStringArray(R.array.past_stop).toMutableList() as ArrayList<String>
            }
        // Typed stops are never offered "Cancelled".
        if(stopResponseModel?.type != null){
            wheelPickerStatusList.remove("Cancelled")
        }
        val wheel = dialogToChangeStatus?.findViewById<View>(R.id.wheel) as WheelPicker
        wheel.setOnItemSelectedListener(this)
        wheel.data = wheelPickerStatusList
        wheel.typeface = App_Dialogs.roboto_medium
        // Preselects the next status in the list. Example: with five entries and the current
        // status at index 1, index 2 is chosen. If it is the last (index 4), index 5 is out of
        // range, so 4 stays. If the status is not in the list, indexOf gives -1, so index 0 is
        // chosen.
        val selectedItemPosition = wheelPickerStatusList.indexOf(stopResponseModel?.status)
        var selectedIndex = selectedItemPosition+1
        if(selectedIndex >= wheelPickerStatusList.size){
            selectedIndex = selectedItemPosition
        }
        newStatusText = wheelPickerStatusList[selectedIndex]
        val btnCancel = dialogToChangeStatus?.findViewById<View>(R.id.btn_Cancel) as Button
        btnCancel.setOnClickListener { view -> onStatusDialogCancel(this, view) }
        val btnDone = dialogToChangeStatus?.findViewById<View>(R.id.btn_Done) as Button
        btnDone.setOnClickListener { view -> onStatusDialogDone(this, view) }
        dialogToChangeStatus?.show()
        // An uptime of 1 ms is already past, so the scroll runs on the main thread's next turn,
        // after show() has laid out the wheel.
        Handler().postAtTime({ scrollWheelToPosition(wheel, Ref.IntRef().apply { element = selectedIndex }) }, 1)
    }

    /**
     * Called as the wheel settles; the Done handler reads this latest value.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        newStatusText = data.toString()
    }

    /**
     * Sends the status change, unless trip-start questions must be answered first. That happens
     * when question config exists, a trip matches the stop's date, and TripStatusUtils allows the
     * questions. In that case the change is held and NotesActivity collects the answers. Every
     * other path, including a null database or trip date, calls changeStatus at once.
     */
    fun callChangeStatus_API(currentSelectedStop : AddStop_ResponseModel, s: String) {
        val db =Dradevo_Database.getInstance(this)
        val configStartCount =  db?.questionConfigDao()?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type)
        configStartCount?.let {
            if(it > 0){
                currentSelectedStop.tripDate?.let { tripDate ->
                    locationTrips = db?.locationTrip()?.selectBy_TripDate(tripDate)
                    if(locationTrips != null) {
                        if (TripStatusUtils().isAbleToStartTripStartQuestions(s, tripDate, locationTrips!!, PermissionService.tripStartQuestionniare)) {
                                // Holds the stop and the wheel's current status so
                                // onActivityResult can send the change after the questions. In the
                                // calls shown here, s equals newStatusText.
                                this.currentSelectedStop = currentSelectedStop
                                this.curentnewStatus = newStatusText
                                // The notes screen receives a trip-level model: its stopId holds
                                // the trip id and its location is the current fix, or 0.0,0.0 when
                                // none is known.
                                val model = AddStop_ResponseModel().also {stop->
                                    stop.setLocation(BackgroundService.mCurrentLocation?.latitude ?: 0.0, BackgroundService.mCurrentLocation?.longitude ?: 0.0)
                                    stop.tripDate = tripDate
                                    stop.stopId = locationTrips?.tripId
                                }
                                    val intent = Intent(this, NotesActivity::class.java)
                                    intent.putExtra("stopModel", model)
                                    intent.putExtra("isPod", false)
                                    intent.putExtra("fromTrip", true)
                                    intent.putExtra("isTripStart", true)
                                    startActivityForResult(intent, TRIP_START_NOTE)
                        }else{
                            changeStatus(currentSelectedStop, s)
                        }
                    }else{
                        changeStatus(currentSelectedStop, s)
                    }
                }?: changeStatus(currentSelectedStop, s)
            }else{
                changeStatus(currentSelectedStop, s)
            }
        }?: changeStatus(currentSelectedStop, s)

    }

    private val TRIP_START_NOTE = 2235


    /**
     * Sends the old and new status with the current location and time, after a token refresh. The
     * interactor reports to onSucess_Change_Status or onError_Change_Status. A stop with no id
     * only shows a toast.
     */
    private fun changeStatus(currentSelectedStop : AddStop_ResponseModel , selectedStatus: String) {
        rainbow_progressbarRouteDetail?.visibility = View.VISIBLE
        val disposable = CompositeDisposable()
        val changeStatus_Requestbody = RequestBody_Change_Status()
        changeStatus_Requestbody.setNewStatus(selectedStatus)
        // A null old status is sent as an empty string.
        changeStatus_Requestbody.setOldStatus(currentSelectedStop.status ?: "")


        // A missing location fix is sent as 0.0, 0.0, so the request always carries a location.
        if(BackgroundService.mCurrentLocation != null) {
            changeStatus_Requestbody.setLocation(
                BackgroundService.mCurrentLocation!!.latitude,
                BackgroundService.mCurrentLocation!!.longitude)
        }else{
            changeStatus_Requestbody.setLocation(0.0,0.0)
        }
        changeStatus_Requestbody.setActionDate(BackgroundService.getCurrentTime())

        // The id is narrowed to Int for the API; the shipment id is passed along as it is.
        val stopID = currentSelectedStop.stopId
        stopID?.let {
            val stopIdInt = it.toInt()
            AppAuthHandler.refreshAccessTokenIfExpire(this, object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    Change_Status_Interactor_Impl().api_to_change_status(
                        this@RouteDetail_Activity,
                        stopIdInt,
                        currentSelectedStop.shipmentId,
                        changeStatus_Requestbody,
                        disposable,
                        this@RouteDetail_Activity
                    )
                }
            })
        }?:run{
            toast("Error while updating status, Stop Id must not be null")
        }

    }




    /**
     * Confirms a delete or discard in a bottom dialog. The button label and the question text
     * depend on the mode and on whether items are linked. Confirming sends the matching API call
     * for the current stop.
     */
    private fun deleteStopDialog(isDiscard : Boolean) {
        val dialogDelete = Dialog(this, R.style.DialogSlideAnim)
        dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDelete.setContentView(R.layout.layout_delete_item_dialog)
        val window = dialogDelete.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp

        val btnCancel = dialogDelete.findViewById<View>(R.id.btn_cancel_TrackingLinks) as Button
        val btnDelete = dialogDelete.findViewById<View>(R.id.btn_delete_TrackingLinks) as Button
        val textDelete = dialogDelete.findViewById<View>(R.id.header_delete_TrackingLinks) as TextView

        // The item count comes from the adapter set by displayItemAndInvoiceLines; with linked
        // items, the delete text warns that they will be unlinked.
        val size: Int? = recyclerViewStopItems?.adapter?.itemCount
        textDelete.text = if(isDiscard){
            btnDelete.text = "Discard"
            "This action will remove the Stop from your trip and will be available in the Unassigned list for other team members to accept. Would you like to continue?"
        }else{
            if(size !=null && size >0){
                btnDelete.text = "Delete"
                "Are you sure you want to delete the stop and unlink the item?"
            }else{
                btnDelete.text = "Delete"
                "Would you like to delete this stop?"
            }
        }

        // Both actions pass position 0 and no view holder, because this screen has no list row;
        // onSucess ignores both.
        btnDelete.setOnClickListener {
            dialogDelete.dismiss()
            if(isDiscard) {
                callDiscardStopAPI(stopResponseModel!!, 0, null)
            }else{
                call_DeleteStop_API(stopResponseModel!!, 0, null)
            }
        }

        btnCancel.setOnClickListener { view -> dismissDialog(dialogDelete, view) }
        dialogDelete.show()
    }


    /**
     * Deletes the stop after a token refresh. The result comes back through onSucess or onError.
     * The stop must have a non-null id.
     */
    private fun call_DeleteStop_API(currentSelectedStop : AddStop_ResponseModel, position : Int, holder: SwipeRecyclerViewAdapter.SimpleViewHolder?) {
        rainbow_progressbarRouteDetail?.visibility = View.VISIBLE
        AppAuthHandler.refreshAccessTokenIfExpire(this@RouteDetail_Activity, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                val disposable = CompositeDisposable()
                Delete_Stop_Interactor_Impl().delete_Stops(
                    this@RouteDetail_Activity,
                    false,
                    position,
                    currentSelectedStop.stopId!!,
                    holder,
                    disposable,
                    this@RouteDetail_Activity)
            }
        })
    }

    /**
     * Same flow as the delete call, but the interactor's discard endpoint returns the stop to the
     * unassigned pool instead of deleting it.
     */
    private fun callDiscardStopAPI(currentSelectedStop : AddStop_ResponseModel, position : Int, holder: SwipeRecyclerViewAdapter.SimpleViewHolder?) {
        rainbow_progressbarRouteDetail?.visibility = View.VISIBLE
        AppAuthHandler.refreshAccessTokenIfExpire(this@RouteDetail_Activity, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                val disposable = CompositeDisposable()
                Delete_Stop_Interactor_Impl().discardStopShipment(
                    this@RouteDetail_Activity,
                    false,
                    position,
                    currentSelectedStop.stopId!!,
                    holder,
                    disposable,
                    this@RouteDetail_Activity
                )
            }
        })
    }

    /**
     * Runs after a delete or discard succeeds. The screen closes with RESULT_OK, or opens the map
     * screen as a fresh task when started from a notification, and the widget is refreshed.
     */
    override fun onSucess(position: Int?, holder: SwipeRecyclerViewAdapter.SimpleViewHolder?, isFromAllStop: Boolean) {
        rainbow_progressbarRouteDetail?.visibility = View.INVISIBLE
        if(!isFromNotification) {
            setResult(RESULT_OK)
            finish()
        }else{
            val intent = Intent(this, SideMenuBar_MapView::class.java)
            intent.putExtra("isFromNotificationStop", true)
            startActivity(intent)
            finishAffinity()
        }
        App_Utility.refreshWidget(this)
    }


    /**
     * Returns RESULT_OK only if something changed. From a notification, it restores the saved trip
     * date on MapsFragment and restarts the map screen as a fresh task, because there is no caller
     * to return to.
     */
    override fun onBackPressed() {
        if(!isFromNotification) {
            if (isAnyChangeAvailable)
                setResult(RESULT_OK)
            finish()
        }else{
            val defaultPref = PrefManager(this)
            MapsFragment.tripDate = defaultPref.getTripDate()
            val intent = Intent(this, SideMenuBar_MapView::class.java)
            intent.putExtra("isFromNotificationStop", true)
            startActivity(intent)
            finishAffinity()
        }
    }

    inner class StopDetailChangeReceiver : BroadcastReceiver() {
        @Synchronized
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without a "stopData" extra makes this cast throw.
            stopResponseModel = intent?.getSerializableExtra("stopData") as AddStop_ResponseModel
            initializeView()
        }
    }

    /**
     * Registers a fresh receiver every time the screen becomes visible. The action uses the stop
     * id current at that point, so a later stop swap keeps listening to the old id until the next
     * onStart.
     */
    override fun onStart() {
        super.onStart()
        stopDetailChangeReceiver = StopDetailChangeReceiver()
        val intentFilter = IntentFilter()
        // With a null stop this becomes "stop-null".
        intentFilter.addAction("stop-" +stopResponseModel?.stopId)
        registerReceiver(stopDetailChangeReceiver, intentFilter)
    }

    /**
     * Pairs with onStart. The field keeps the last receiver, so the receiver registered in onStart
     * is the one removed.
     */
    override fun onStop() {
        super.onStop()
        stopDetailChangeReceiver?.let {
            unregisterReceiver(it)
        }
    }


    /**
     * Adds a row for each configured custom field that has a value in the given map, under an
     * optional section title. fromWhere "" uses the stop field definitions from settings;
     * "Shipment" uses the shipment field definitions from the database. Other values get no
     * definitions and add nothing. The card becomes visible once any field is shown.
     */
    private fun setCustomFieldsToView(customField: HashMap<String, String>?, fromWhere: String?) {
        var getCustomFieldFromSetting : List<CustomFieldsForStop>? = null
        // This local variable shadows the class field of the same name; only the local is used
        // below.
        if(fromWhere =="") {
            getCustomFieldFromSetting = SaveCustomFieldsForStopNShipment(this).getAllCustomFieldForStop()
        }else if(fromWhere =="Shipment"){
            val db = Dradevo_Database.getInstance(applicationContext)
            db?.let {
                getCustomFieldFromSetting = it.customFieldForShipment()?.getCustomFieldShipmentForStop()
            }
        }
        var showCustomFieldHeading = false
        if(customField != null) {
            if(getCustomFieldFromSetting != null){
                if(getCustomFieldFromSetting!!.isNotEmpty()) {
                    var txtLabel : TextView? = null

                    // Only named sections (here "Shipment") get a title. It is added hidden and
                    // made visible at the end if at least one of its fields is shown.
                    if (!fromWhere.isNullOrBlank()){
                        txtLabel = TextView(this)
                        txtLabel.apply {
                            this.text = fromWhere.uppercase()
                            typeface = App_Dialogs.roboto_medium
                            textSize = 14f
                          layoutParams = LinearLayout.LayoutParams(
                              ViewGroup.LayoutParams.WRAP_CONTENT,
                              ViewGroup.LayoutParams.WRAP_CONTENT
                          ).apply {
                              (this@RouteDetail_Activity.customFieldLinearRouteDetails?.childCount) ?.let {
                                  // The title gets a 15 dp top margin only when the container
                                  // already has more than two children, which puts space between
                                  // it and the stop's own fields above.
                                  if(it > 2) topMargin = App_Utility.dpToPx(15)
                              }
                          }
                            this.visibility = View.GONE
                            this@RouteDetail_Activity.customFieldLinearRouteDetails?.addView(this)
                        }
                    }

                    // A row container is added for every definition, even when its field ends up
                    // hidden or empty, so rows follow the definition order.
                    for (position in getCustomFieldFromSetting!!) {
                        val childCustomFiledParent = LinearLayout(this)
                        val parentLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val txtLabel = TextView(this)
                        txtLabel.text = position.label.toString().uppercase(Locale.getDefault())
                        txtLabel.typeface = App_Dialogs.roboto_bold
                        txtLabel.textSize = 10f
                        txtLabel.setTextColor(resources.getColor(R.color.light_gray1))
                        val labelLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // Fields not of type CheckBox (matched case-insensitively) show the label
                        // above the value.
                        if (!position.type.equals("CheckBox", true)) {
                            childCustomFiledParent.orientation = LinearLayout.VERTICAL
                            txtLabel.layoutParams = labelLayoutParams
                            childCustomFiledParent.addView(txtLabel)
                            val txtValue = TextView(this)
                            txtValue.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            txtValue.typeface = App_Dialogs.roboto_bold
                            txtValue.textSize = 14f
                            txtValue.setLinksClickable(false)
                            // Web URLs become tappable only in hyperlink, text and multi-line text
                            // fields; other types stay plain text.
                            if (position.type.equals("hyperlink", true)
                                || position.type.equals("text", true)
                                || position.type.equals("MultiLineText", true) ) {
                                txtValue.movementMethod = LinkMovementMethod.getInstance()
                                txtValue.setAutoLinkMask(Linkify.WEB_URLS)
                                txtValue.setLinksClickable(true)
                            }

                            // A missing or empty value hides both the label and the value, but the
                            // row container is still added.
                            if(customField[position.name]?.isNotEmpty() == true){
                                parentLayoutParams.topMargin = App_Utility.dpToPx(15)
                                childCustomFiledParent.layoutParams = parentLayoutParams
                                txtValue.text = customField[position.name]
                                showCustomFieldHeading = true
                            }else{
                                txtLabel.visibility = View.GONE
                                txtValue.visibility = View.GONE
                            }


                            txtValue.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                            val txtLayoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            txtValue.layoutParams = txtLayoutParams
                            childCustomFiledParent.addView(txtValue)
                        } else {
                            // A checkbox field appears only when its value is "true" in any case;
                            // false or missing values leave an empty row. The checkbox is
                            // display-only, because its click handling is removed.
                            val value: String? = customField[position.name]
                            if(value != null && value.equals("true",true) ) {
                                childCustomFiledParent.orientation = LinearLayout.HORIZONTAL
                                val chBx = CheckBox(this)
                                chBx.gravity = Gravity.LEFT
                                chBx.setOnClickListener(null)
                                chBx.isClickable = false
                                chBx.isChecked =  customField[position.name]?.equals("true",true) ?:false
                                chBx.setButtonDrawable(ContextCompat.getDrawable(this,R.drawable.custom_material_checkbox_selector)) // setting custom drawable on this checkbox
                                childCustomFiledParent.addView(chBx)
                                labelLayoutParams.leftMargin = App_Utility.dpToPx(10)
                                txtLabel.layoutParams = labelLayoutParams
                                parentLayoutParams.topMargin = App_Utility.dpToPx(15)
                                childCustomFiledParent.layoutParams = parentLayoutParams
                                childCustomFiledParent.addView(txtLabel)
                                showCustomFieldHeading = true
                            }
                        }

                        this.customFieldLinearRouteDetails?.addView(childCustomFiledParent)
                    }

                    // The title and the card appear only when at least one field had something to
                    // show; the card's initial GONE state comes from initializeView.
                    if(showCustomFieldHeading) txtLabel?.let { it.visibility = View.VISIBLE }

                    if(showCustomFieldHeading){
                        this.customFieldViewRouteDetails?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Loads the item lines linked to this stop, shows "Items (n)" (0 when there are none) and
     * fills the list. The lines are stored on the model, and the complete-status check uses them
     * to decide on proof of delivery.
     */
    private fun displayItemAndInvoiceLines(){
     val db =Dradevo_Database.getInstance(this)
        stopResponseModel?.stopId?.let { stopId ->
            val stopIdValue = stopId.toInt()
            val itemLines = db?.inventoryDao()?.getStopItems(stopIdValue)
            tv_item_heading?.text = getString(R.string.Items) + " (" + (if(!itemLines.isNullOrEmpty()) itemLines.size else 0) + ")"
            if(itemLines !=null) {
                // Storing the lines here is what lets onStatusDialogDone require proof of delivery
                // for stops with items.
                this.stopResponseModel?.lines = itemLines
             if (itemLines.isEmpty()){
                root_view_items?.visibility = View.GONE
            }else{
                root_view_items?.visibility = View.VISIBLE
                // The cast requires the DAO to return an ArrayList; the adapter is told to show
                // each item's status.
                val adapter = ItemsAdapter(3, itemLines as ArrayList<Inventory>)

                   adapter.showItemStatus(true)

                recyclerViewStopItems?.adapter = adapter
            }
            }
        }
    }

    /**
     * If the stop belongs to a shipment, its stored custom-field JSON is parsed into a map and
     * shown as a "Shipment" section below the stop's own fields. A null or empty map adds nothing.
     */
    private fun showShipmentCustomField(){
        if(stopResponseModel!= null){
            stopResponseModel?.shipmentId?.let {shipmentId->
                val db =Dradevo_Database.getInstance(this.applicationContext)
                val selectedShipment = db?.shipment()?.getShipmentByIdWithoutLivedata(shipmentId.toInt())
                selectedShipment?.let {
                    val customFields = it.customFields
                    customFields?.let { jsonFields ->
                        val customFieldType: Type = object : TypeToken<HashMap<String, String>>() {}.type
                        // A non-object JSON value makes Gson throw here, and the exception leaves
                        // this method.
                        val customFieldHashMap = Gson().fromJson<HashMap<String, String>>(jsonFields, customFieldType) as HashMap<String, String>?
                        if(customFieldHashMap != null && customFieldHashMap.isNotEmpty()){
                            setCustomFieldsToView(customFieldHashMap,"Shipment")
                        }
                    }
                }
            }
        }
    }


    override fun failToGetLocation(msgFailToGetLocation: String) {
    }
    /**
     * Writes the fix into the background service's shared location, which the tracking-link and
     * status-change requests read.
     */
    override fun onSuccessGetLocation(location: Location) {
        BackgroundService.mCurrentLocation = location
    }

    /**
     * Handles results from the invoice, edit/proof-of-delivery/failed-reason (request code 113)
     * and trip-start-question screens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only the items section is reloaded; the rest of the screen is left as it is.
        if(requestCode== INVOICE_ADD_ITEM && resultCode== RESULT_OK){
            displayItemAndInvoiceLines()
        }
        if(requestCode ==113 && resultCode == RESULT_OK ){
            // The result data is passed on when it carries a non-null "tripDate", so the caller
            // can switch to that trip. With no extra, a plain RESULT_OK is returned. The screen
            // finishes in every RESULT_OK case for this code.
            if(data != null && data.hasExtra("tripDate")){
                if( data.getStringExtra("tripDate")!=null) {
                    setResult(RESULT_OK, data)
                }
            }else {
                setResult(RESULT_OK)
            }
            finish()
        }else if(requestCode== TRIP_START_NOTE){
            // Once the questions are answered, the trip is marked "Started" and saved, and only
            // then is the held status change sent. The held fields are cleared so the change
            // cannot be sent twice. A cancelled questionnaire leaves the status unchanged.
            if(resultCode == RESULT_OK && currentSelectedStop != null && curentnewStatus != null) {
                locationTrips?.tripStatus = "Started"
                locationTrips?.let { trip->
                    val db = Dradevo_Database.getInstance(this)
                    db?.locationTrip()?.update(trip)
                }

                changeStatus(currentSelectedStop!!,curentnewStatus!!)
                currentSelectedStop = null
                curentnewStatus = null
                locationTrips = null
            }
        }
    }


    /**
     * Static helpers used as click and observer callbacks; each one receives the activity
     * explicitly and acts on its views and fields.
     */
    companion object {
        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun scrollWheelToPosition(wheel: WheelPicker, selectedIndex: Ref.IntRef) {
            wheel.setSelectedItemPosition(selectedIndex.element, false)
        }

        @JvmStatic
        fun updateStatusTextClickable(activity: RouteDetail_Activity, isAllowed: Boolean?) {
            with(activity) {
                if (isAllowed == true) {
                    textviewStatus_RouteDetail!!.setOnClickListener(this)
                } else {
                    textviewStatus_RouteDetail!!.setOnClickListener(null)
                }
            }
        }

        @JvmStatic
        fun onStatusDialogCancel(activity: RouteDetail_Activity, view: View?) {
            activity.dialogToChangeStatus?.dismiss()
        }

        /**
         * Sends the status picked on the wheel. A complete status first goes through proof of
         * delivery when it is configured for this stop type or when items are linked. A failed
         * status first asks for a reason. Other statuses go straight to callChangeStatus_API.
         */
        @JvmStatic
        fun onStatusDialogDone(activity: RouteDetail_Activity, view: View?) {
            with(activity) {
                dialogToChangeStatus?.dismiss()
                // Without a stop the dialog just closes and nothing is sent.
                val stop = stopResponseModel ?: return
                // The complete check ignores case. The failed check below compares with case, so
                // only the exact text counts as failed.
                if (newStatusText.equals(StopStatus.COMPLETE.status, true)) {
                    val podDao = Dradevo_Database.getInstance(this)?.proofOfDelivery()
                    val podMenuCount = when (stopResponseModel?.type) {
                        "Pick Up" -> podDao?.visiblePodMenuCountForPickupStop()
                        "Drop" -> podDao?.visiblePodMenuCountForDropStop()
                        else -> podDao?.visiblePodMenuCount()
                    }
                    if (podMenuCount != null) {
                        // Proof of delivery is collected first when configured or when items are linked
                        if (podMenuCount > 0 || !stop.lines.isNullOrEmpty()) {
                            val intent = Intent(this, NotesActivity::class.java)
                            intent.putExtra("stopModel", stop)
                            intent.putExtra("newStatus", newStatusText)
                            intent.putExtra("isPod", true)
                            startActivityForResult(intent, 113)
                        } else {
                            newStatusText?.let { callChangeStatus_API(stop, it) } ?: toast("Error while updating status")
                        }
                    } else {
                        newStatusText?.let { callChangeStatus_API(stop, it) } ?: toast("Error while updating status")
                    }
                } else if (newStatusText.equals(StopStatus.FAILED.status, false)) {
                    // The failed-reason screen gets a listener wrapping this activity and the
                    // stop, which it calls back once a reason is chosen. Its result also comes
                    // back under request code 113.
                    val listener = FailedReasonListener()
                    listener.setDidFinishListener(RouteDetailStatusFailedCallback(this, stop))
                    val intent = Intent(this, FailedReason::class.java)
                    intent.putExtra("stopModel", stop)
                    intent.putExtra("listener", listener)
                    startActivityForResult(intent, 113)
                } else {
                    newStatusText?.let { callChangeStatus_API(stop, it) } ?: toast("Error while updating status")
                }
            }
        }

        @JvmStatic
        fun updateDeleteAddressButton(activity: RouteDetail_Activity, islicense:Boolean?){
            with(activity) {
                if(stopResponseModel?.status.orEmpty().equals(StopStatus.COMPLETE.status,true) ||stopResponseModel?.status.orEmpty().equals(StopStatus.FAILED.status,true) ){
                    deleteAddressBtn_RouteDetail?.visibility = View.GONE
                    deleteAddressBtn_RouteDetail?.setOnClickListener(null)
                }else {
                    if(islicense==true){
                        deleteAddressBtn_RouteDetail?.visibility = View.VISIBLE
                        deleteAddressBtn_RouteDetail?.setOnClickListener(this)
                    }else{
                        deleteAddressBtn_RouteDetail?.visibility = View.GONE
                        deleteAddressBtn_RouteDetail?.setOnClickListener(null)
                    }
                }
            }
        }

        @JvmStatic
        fun updateDiscardButton(activity: RouteDetail_Activity, islicense:Boolean?){
            with(activity) {
                discardBtn_RouteDetail?.setOnClickListener(this)
                if(stopResponseModel?.status.orEmpty().equals(StopStatus.COMPLETE.status,true) ||stopResponseModel?.status.orEmpty().equals(StopStatus.FAILED.status,true) ){
                    sendLocationBtn_RouteDetail?.visibility = View.GONE
                    sendLocationBtn_RouteDetail?.setOnClickListener(null)
                }else {
                    discardBtn_RouteDetail!!.visibility = if(islicense ==true)View.VISIBLE else View.GONE
                }
            }
        }
    }

}
