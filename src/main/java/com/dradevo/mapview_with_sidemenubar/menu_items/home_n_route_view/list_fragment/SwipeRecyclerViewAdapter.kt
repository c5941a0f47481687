/*
 * Drives the swipeable list of a trip's stops and shipments. Each row shows the contact, address,
 * status pill, type badge and an ETA or due line, and a right-edge swipe reveals edit, notes,
 * share-location, delete, discard and navigate actions. Which of those actions are visible depends
 * on the item's status, its kind and the PermissionService flags. Row and button taps go to static
 * helpers in the companion object, which open detail, notes or failed-reason screens or call the
 * adapter's API methods. Status changes go through a bottom wheel dialog that keeps the chosen
 * value in newStatusText until it is confirmed. All network calls except the shipment delete
 * refresh the access token first, show the shared rainbow progress bar, and report through the
 * interactor listener methods, which update the lists, the location service, the widget and the
 * Handler callbacks.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.PermissionService
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.common.custom_listener.FailedReasonListener
import com.dradevo.dataclass.StopTypes
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.eventbus.ActiveStopEvent
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper.ItemTouchHelperViewHolder
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper.OnStartDragListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.io.StringReader
import java.io.StringWriter
import com.github.mustachejava.DefaultMustacheFactory
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * The adapter is also the listener for the delete, change-status and tracking-link interactors and
 * for the status wheel, so all of their results come back to methods of this class. handler is
 * optional, and every use of it is null-safe, so a missing host only skips the refresh callbacks.
 */
class SwipeRecyclerViewAdapter(private val routeList_Fragment: RouteList_Fragment, val mContext: Context, private var routeDataList: ArrayList<AddStop_ResponseModel>, private val mDragStartListener: OnStartDragListener, private var routeFragment_Dialog: RouteFragment_Dialog, val handler: Handler? = null) : RecyclerSwipeAdapter<SwipeRecyclerViewAdapter.SimpleViewHolder>(),
        Delete_Stop_Interactor.OnFinish_Delete_StopListner,
        Change_Status_Interactor.OnFinish_Change_Status_StopListner, WheelPicker.OnItemSelectedListener, CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner {

    /**
     * Holds at most one status dialog at a time; dialogToChangeStatus(model) dismisses and
     * replaces any earlier one, and the companion dismiss helpers reach it through this field.
     */
    var dialogToChangeStatus: Dialog? = null
    /**
     * Pending status chosen on the wheel: dialogToChangeStatus seeds it with the suggested next
     * status, onItemSelected overwrites it, onStatusChangeConfirmed reads it and then resets it to
     * an empty string.
     */
    var newStatusText: String? = null
    /**
     * Contact phone of the stop passed to the latest callCreateTrackingLink_API call;
     * onSucessCreateTrackingLink reads it to choose between an SMS and a generic share, so a later
     * request overwrites the number used for an earlier pending one.
     */
    var phoneNumber: String? = null
    var progressBar: ProgressDialog? = null
    /**
     * Palette for the default-type stop icon; showStatusIconForDefaultType picks one entry at
     * random on every bind.
     */
    var randomColorList: ArrayList<Int> = initRandomColorList()
    /**
     * Types that get a lettered badge instead of the default icon; onBindViewHolder matches
     * item.type against these without regard to case.
     */
    var arrayOfSupportedStopTypes: ArrayList<StopTypes> = initArrayOfSupportedStopTypes()
    /**
     * Highest valid index into randomColorList, set once in init; showStatusIconForDefaultType
     * adds one back to get the exclusive bound for Random.nextInt.
     */
    var colorBoundValue: Int? = null
    /**
     * Request code for the trip-start questions screen opened by callChangeStatus_API; it has the
     * same value, 112, as the literal request code used for the detail, edit, failed-reason and
     * proof-of-delivery screens.
     */
    private val TRIP_START_NOTE = 112

    init {
        // Palette of 21 entries gives a bound of 20.
        colorBoundValue = randomColorList.size-1;
    }
    /**
     * Builds a tracking-link request for the stop and sends it once the token is fresh; the reply
     * comes back through onSucessCreateTrackingLink or onErrorCreateTrackingLink.
     */
    private fun callCreateTrackingLink_API(model: AddStop_ResponseModel) {
        // Stored before the connectivity check, so it is updated even when no request is sent.
        this.phoneNumber = model.contact?.phone

        //Check for internet connectivity
        if (Internet_ConnectivityReceiver.isConnected) {
            //Show progress dialog
            RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.VISIBLE

            // A new CompositeDisposable is made for each request and handed to the interactor, so
            // nothing else in this class disposes it.
            val disposable = CompositeDisposable()
            val impl = CreateTrackingLink_Interactor_Impl()

            val request_Body = CreateLink_RequestResponse_Model()
            // The current location is optional; when no fix exists the request goes out without a
            // current location.
            val gpsLatLng = BackgroundService.mCurrentLocation
            if (gpsLatLng != null)
                request_Body.setCurrentLocation(gpsLatLng.latitude, gpsLatLng.longitude)
            // stopId must be non-null here, otherwise this throws before any request is made.
            request_Body.stopId = model.stopId!!
            request_Body.setType("LR")
            request_Body.setIsActive(true)
            request_Body.expiryDate = null
            // Missing contact name or phone become empty strings rather than nulls in the
            // recipient.
            request_Body.setRecipient(model.contact?.name ?: "", model.contact?.phone ?: "", "")
            request_Body.sharingMechanism = null
            // Filled by one of the two branches below; the rendering mode differs by API level,
            // and the placeholder left for the link differs with it.
            lateinit var stopMessage: String
            // On API 26 and up, the message is rendered with Mustache from the user's saved
            // stopMessage or, when that is empty or missing, from the app's string template.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The link entry maps {{link}} to itself, so rendering leaves a literal {{link}}
                // in the text for onSucessCreateTrackingLink to fill once the server returns the
                // URL.
                val params = mapOf(
                        Pair("firstName", AppAuth_Login_Activity.user_firstName),
                        Pair("lastName", AppAuth_Login_Activity.user_lastName),
                        Pair("company", AppAuth_Login_Activity.user_company),
                        Pair("link", "{{link}}")
                )
                val writer = StringWriter()
                // The template name "stopMessage" only labels the compiled template; the text
                // itself comes from the settings value or the string resource.
                val template = DefaultMustacheFactory().compile(StringReader((if (!GeneralView_Setting.userSettingModel?.stopMessage.isNullOrEmpty()) GeneralView_Setting.userSettingModel?.stopMessage!! else mContext.getString(R.string.stop_message_template))), "stopMessage")
                template.execute(writer, params).flush()
                stopMessage = writer.toString()
                val str = params["company"]
                // With an empty or missing company, a template segment such as "from {{company}}
                // and" renders as "from  and", with two spaces, and this removes "from  " to leave
                // "and".
                if(str===null || str?.isEmpty()!!){
                    stopMessage = stopMessage.replace("from  ","")
                }
                // Guarantees a placeholder exists, so a custom message without {{link}} still gets
                // the URL on a new line at the end.
                if(!stopMessage.contains("{{link}}")){
                    stopMessage+="\n{{link}}"
                }

            } else {
                // Below API 26, no template engine is used: either the saved message is taken as
                // is, or a built-in text with a single-brace {link} placeholder is used. In the
                // built-in text, "from " becomes "from C " for a company C, or is removed when the
                // company is empty.
                stopMessage = if (!GeneralView_Setting.userSettingModel?.stopMessage.isNullOrEmpty()) GeneralView_Setting.userSettingModel?.stopMessage!! else StringWriter().apply { write("Hi!\n\n" +
                        " It's ${AppAuth_Login_Activity.user_firstName} from " +
                        "and I will be visiting you today.\n\nYou can track my location and when you can expect me to arrive here:\n{link}") }.toString()
                        .replace("from ", if (AppAuth_Login_Activity.user_company == null || AppAuth_Login_Activity.user_company!!.isEmpty()) "" else "from " + AppAuth_Login_Activity.user_company + " ")

            }
            // The message is attached only when user settings are loaded; otherwise the request
            // carries no message, and onSucessCreateTrackingLink will fail on the missing message
            // and skip sharing.
            if (GeneralView_Setting.userSettingModel != null) {
                request_Body.message = stopMessage
            }
            // The API call runs only from the token-refresh callback, so the request always uses a
            // valid token or is never sent.
            AppAuthHandler.refreshAccessTokenIfExpire(mContext, object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {

                    // Uses the application context for the network call, while the listener stays
                    // this adapter so the UI reply reaches onSucessCreateTrackingLink.
                    impl.api_call_CreateTrackingLink(mContext.applicationContext, disposable, this@SwipeRecyclerViewAdapter, request_Body)
                }
            })
        } else {
            // With no connectivity, only a toast is shown and the progress bar is left unchanged.
            mContext.toast("Please check your internet connection")
        }

    }



    /**
     * Shows a bottom-anchored wheel of allowed statuses for the item and preselects the status
     * after its current one; Done forwards to onStatusChangeConfirmed and Cancel only dismisses.
     */
    private fun dialogToChangeStatus(model: AddStop_ResponseModel) {

        // Any dialog left from an earlier tap is closed first, so two status dialogs never stack.
        if (dialogToChangeStatus != null) {
            if (dialogToChangeStatus!!.isShowing)
                dialogToChangeStatus!!.dismiss()
            dialogToChangeStatus = null
        }

        //Init the Dialog
        dialogToChangeStatus = Dialog(mContext, R.style.DialogSlideAnim)
        // The title bar is removed before setContentView, which requestWindowFeature requires.
        dialogToChangeStatus!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogToChangeStatus!!.setContentView(R.layout.dialog_wheel)
        val window = dialogToChangeStatus!!.window
        // A transparent window background and full width, wrap-height layout at the bottom give
        // the dialog its sheet look.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val wmlp = window.attributes
        wmlp.gravity = Gravity.BOTTOM
        window.attributes = wmlp

        //Configure the possible status
        val currentDate = SimpleDateFormat("yyyy-MM-dd").parse(model.tripDate!!)
        // Today's date in the same yyyy-MM-dd form as MapsFragment.tripDate, so the string
        // equality below decides whether the displayed trip is today's. model.tripDate must be
        // non-null and parse as yyyy-MM-dd, or the parse above throws before the dialog appears.
        val curDateStr = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
        // The past and future checks use the trip date shown in MapsFragment, not the model's own
        // date.
        val pastDate:Boolean= Time_Utils.isPastDate(MapsFragment.tripDate)
        val futureDate: Boolean= Time_Utils.isFutureDate(MapsFragment.tripDate)
        val todayTrip:Boolean= MapsFragment.tripDate ==curDateStr
        var arrayStatusData: java.util.ArrayList<String> = ArrayList()
        // Six status arrays exist: one for each combination of stop or shipment with today, future
        // or past. Anything neither today nor future uses the past list. A null isShipment() goes
        // to the shipment branch because only an explicit false counts as a plain stop.
        if (model.isShipment() == false) {
            if (todayTrip) {
                // The arrays are copied into a mutable ArrayList so that entries can be removed
                // below.
                arrayStatusData = mContext.resources.getStringArray(R.array.status).run { toCollection(java.util.ArrayList()) } as ArrayList<String>

            } else if (futureDate) {
                       arrayStatusData = mContext.resources.getStringArray(R.array.future_stop_status).run { toCollection(java.util.ArrayList()) } as ArrayList<String>

            } else { //For past date
                arrayStatusData = mContext.resources.getStringArray(R.array.past_stop).run { toCollection(java.util.ArrayList()) } as ArrayList<String>

            }
        } else {
            if (todayTrip) {
                arrayStatusData = mContext.resources.getStringArray(R.array.status_shipment).run { toCollection(java.util.ArrayList()) } as ArrayList<String>

            } else if (futureDate) {
                arrayStatusData = mContext.resources.getStringArray(R.array.future_shipment).run { toCollection(java.util.ArrayList()) } as ArrayList<String>


            } else { //For past date
                arrayStatusData = mContext.resources.getStringArray(R.array.past_shipment).run { toCollection(java.util.ArrayList()) } as ArrayList<String>

            }
        }

        // Stops with a type, such as pick-up or drop, cannot be cancelled from the wheel;
        // shipments keep the option.
        if (model.type!=null && model.isShipment() == false) {//Hide the cancel option for typed stops
            arrayStatusData.remove("Cancelled")
        }
        //Config the wheel status Picker
        val wheelPicker = dialogToChangeStatus!!.findViewById<WheelPicker>(R.id.wheel)!!
        // Registering the adapter makes every wheel scroll update newStatusText through
        // onItemSelected.
        wheelPicker.setOnItemSelectedListener(this@SwipeRecyclerViewAdapter)
        wheelPicker.data = arrayStatusData
        wheelPicker.setTypeface(App_Dialogs.roboto_medium)

        //Select the default & next status
        val currentStopStatusIndex = arrayStatusData.indexOf(model.status)
        // Suggests the next status: for [Pending, En route, Arrived] and current Arrived, index 2
        // gives 3, which is out of range, so it stays on Arrived. A status missing from the list
        // gives index -1, so the first entry is suggested.
        var nextStopStatusIndex = currentStopStatusIndex + 1
        if (nextStopStatusIndex >= arrayStatusData.size)
            nextStopStatusIndex = currentStopStatusIndex

        // Seeded here so that pressing Done without moving the wheel applies the suggested status.
        newStatusText = arrayStatusData[nextStopStatusIndex]

        val cancel_btn = dialogToChangeStatus!!.findViewById<Button>(R.id.btn_Cancel)!!
        cancel_btn.setOnClickListener { view -> dismissChangeStatusDialog(this, view) }
        val done = dialogToChangeStatus!!.findViewById<Button>(R.id.btn_Done)!!
        // The model is captured in the click lambda, so confirmation acts on the item whose pill
        // was tapped.
        done.setOnClickListener { view -> onStatusChangeConfirmed(this, model, view) }

        dialogToChangeStatus!!.show()

        // An uptime of 1 ms is already past, so the runnable is queued to run right after the
        // current work, once show() has laid out the wheel. Setting the position before that point
        // may not take effect.
        android.os.Handler().postAtTime({
            wheelPicker.setSelectedItemPosition(nextStopStatusIndex, false)
        }, 1)
    }




    /**
     * Tells the swipe library which view in each row is the SwipeLayout it should manage.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.route_list_item, parent, false)
        return SimpleViewHolder(itemView)


    }

    /**
     * Binds one row. Holders are recycled, so every view whose state depends on the item is set in
     * each call. Later steps override earlier ones: the final visibility of each action button is
     * decided by the last block that touches it.
     */
    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        val item = routeDataList[position]
        val customerName = item.contact?.name
        // Shows "-" when the contact or its name is missing or empty.
        viewHolder.customerNameNInfo_RouteListItem.text = if (customerName != null && !customerName.isEmpty()) customerName else "-"
        // The status pill appears only for ordinary stops (0); start (1) and end (2) location rows
        // hide it. The permission block further down sets it again.
        if(item.isStartEndLocationStop==0){
            viewHolder.statusBtn_RouteListItem?.visibility = View.VISIBLE
            viewHolder.statusBtn_RouteListItem?.text = item.status
        }else
            viewHolder.statusBtn_RouteListItem?.visibility = View.GONE
        // Without a name, untyped stops show the address minus its last comma segment: "12 Main
        // St, Springfield, Country" becomes "12 Main St, Springfield", while a one-part address is
        // kept as is. Typed stops without a name show the full address. With a name, plain stops
        // show the name, and shipments, including a null isShipment(), show the address.
        val address = (if (item.name == null || item.name!!.isEmpty())  if(item.type==null) (item.address!!.split(",").map{it.trim()}.toMutableList().apply { if (this.size > 1) removeAt(this.size-1)}).joinToString() else  item.address else if (item.isShipment() == false) item.name else item.address)
        viewHolder.addressTxt_RouteListItem.text = address
        if (item.isStartEndLocationStop==0) {
            // Ordinary stops follow the user's ETA and due-time display setting; start and end
            // rows always show their appointment time as an ETA.
            displayEtaAndDueBasedOnSettings(viewHolder.etaTxt_RouteListItem!!,item)
        } else {
            try {
                // Any parse or format failure, including a null appointment time, falls back to a
                // dash.
                viewHolder.etaTxt_RouteListItem!!.text = ("ETA:   " + (Time_Utils.Setting_Time_FromGetToServer(item.appointmentTime)))
            } catch (e: Exception) {
                e.printStackTrace()
                viewHolder.etaTxt_RouteListItem!!.text = ("ETA:                  -")
            }

        }

        val user_company = AppAuth_Login_Activity.user_company
        var isAssignedToSomeUser = false

        if (user_company!= null) {
            // A non-blank company on the logged-in user is taken as team membership, which the
            // discard action needs.
            isAssignedToSomeUser = user_company.isNotBlank()
        }

        if (GeneralView_Setting.userSettingModel != null) {
            // Discard is offered only when settings are loaded, self allocation is allowed, the
            // user has a company and the matching discard permission is exactly true; a null
            // permission hides it.
            if (GeneralView_Setting.userSettingModel!!.selfAllocationAllowed && isAssignedToSomeUser) {
                if (item.isShipment() == true) {
                    if (PermissionService.shipmentDiscard.value != true) {
                        viewHolder.discardBtn_RouteList.visibility = View.GONE
                    } else {
                        viewHolder.discardBtn_RouteList.visibility = View.VISIBLE
                    }
                } else if (item.isShipment() == false) {
                    if (PermissionService.stopDiscard.value != true) {
                        viewHolder.discardBtn_RouteList.visibility = View.GONE
                    } else {
                        viewHolder.discardBtn_RouteList.visibility = View.VISIBLE
                    }
                }
            } else {
                viewHolder.discardBtn_RouteList.visibility = View.GONE //Dont show if not in group or self allocation not enabled
            }
        } else {
            viewHolder.discardBtn_RouteList.visibility = View.GONE
        }

        // Reset to visible first because a recycled holder may carry GONE from an earlier item;
        // the status, type and permission checks below hide what does not apply.
        viewHolder.editAddressBtn_RouteList.visibility = View.VISIBLE
        viewHolder.sendLocationBtn_RouteList.visibility = View.VISIBLE
        viewHolder.deleteAddressBtn_RouteList.visibility = View.VISIBLE
        viewHolder.stopNotesBtn_RouteList.visibility = View.VISIBLE
        // The pill's background must be a GradientDrawable for the cast to succeed; its fill is
        // recoloured per status instead of swapping drawables.
        val bgshape_status: GradientDrawable = viewHolder.statusBtn_RouteListItem!!.background as GradientDrawable
        lateinit var newBackground: StatusColor
        // The first matching branch wins, so shipment and stop statuses that share a color are
        // listed separately. For example, a shipment "picked up" status shows the completed color
        // but keeps its action buttons.
        when {

            item.status == StopStatus.PENDING.status -> newBackground = StatusColor.PENDING
            item.status == ShipmentStatus.ENROUTETOPICKUP.status ->  newBackground = StatusColor.ENROUTE
            item.status == ShipmentStatus.ARRIVEDATPICKUP.status ->  newBackground = StatusColor.ARRIVED
            item.status == ShipmentStatus.PICKEDUP.status ->  newBackground = StatusColor.COMPLETED
            item.status == ShipmentStatus.ENROUTETODROP.status ->  newBackground = StatusColor.ENROUTE
            item.status == ShipmentStatus.ARRIVEDATDROP.status ->  newBackground = StatusColor.ARRIVED
            item.status == StopStatus.ENROUTE.status ->  newBackground = StatusColor.ENROUTE
            item.status == StopStatus.ARRIVED.status ->  newBackground = StatusColor.ARRIVED
            item.status == StopStatus.CANCELLED.status ->  newBackground = StatusColor.CANCELLED
            item.status == StopStatus.DELAYED.status ->  newBackground = StatusColor.DELAYED
            item.status == StopStatus.ONHOLD.status ->  newBackground = StatusColor.ONHOLD
            item.status == StopStatus.FAILED.status ->  newBackground = StatusColor.FAILED
            // Completed stops lose delete, discard, share and edit; notes and navigate stay
            // available.
            item.status == StopStatus.COMPLETED.status -> {
                newBackground = StatusColor.COMPLETED
                viewHolder.deleteAddressBtn_RouteList.visibility = View.GONE
                viewHolder.discardBtn_RouteList.visibility = View.GONE
                viewHolder.sendLocationBtn_RouteList.visibility = View.GONE
                viewHolder.editAddressBtn_RouteList.visibility = View.GONE
            }
            else -> {
                // Any status not listed above is drawn as completed and loses the same four
                // actions.
                newBackground = StatusColor.COMPLETED
                viewHolder.deleteAddressBtn_RouteList.visibility = View.GONE
                viewHolder.sendLocationBtn_RouteList.visibility = View.GONE
                viewHolder.discardBtn_RouteList.visibility = View.GONE
                viewHolder.editAddressBtn_RouteList.visibility = View.GONE
            }

        }

        // The pill text is forced to white below because its background changes per status.
        bgshape_status.setColor(newBackground.color)

        viewHolder.statusBtn_RouteListItem!!.setTextColor(mContext.resources.getColor(R.color.color_white))
        //Show the stop type badge or icon
        if (item.isStartEndLocationStop==0) {  //not start or end location point, normal stop
            // Decides between a lettered type badge and the default icon; only ordinary stops get
            // either.
            val stopType = item.type
            if (stopType != null) {
                var indexOfAddStopType = -1

                // Scans every entry, so if several types matched, the last match would win. A type
                // that matches none leaves the index at -1.
                arrayOfSupportedStopTypes.forEach(){
                    if(it.type.equals(stopType, ignoreCase = true)) {
                        indexOfAddStopType = arrayOfSupportedStopTypes.indexOf(it) }
                }

                // Shipments always show an "S" badge whatever their stop type.
                if(item.isShipment() == true){
                    val shipmentStop = StopTypes("Shipment", Color.parseColor("#0CDB8F"), (null), "S")
                    showStatusWithoutIcon(viewHolder, shipmentStop)
                }else {
                if (indexOfAddStopType <=-1) {
                    // An unrecognised type gets the same default icon as an untyped stop.
                    showStatusIconForDefaultType(viewHolder)
                } else {
                    showStatusWithoutIcon(viewHolder, arrayOfSupportedStopTypes[indexOfAddStopType])
                  }
                }
            } else {
                showStatusIconForDefaultType(viewHolder)
            }
        } else if(item.isStartEndLocationStop==1 || item.isStartEndLocationStop==2){
            // Start rows show a start pin and end rows a flag, with no padding and a fully
            // transparent fill so only the image is seen.
            val defaultLocIcon:Int = if(item.isStartEndLocationStop==1) R.mipmap.pin_location_start else R.mipmap.end_location_flag
            viewHolder.statusIcon_RouteListItem?.setImageResource(defaultLocIcon)
            // A fresh background drawable is set before being cast and recoloured, so a random
            // color set on this holder by an earlier bind does not show through.
            viewHolder.statusIcon_RouteListItem?.background = mContext.getDrawable(R.drawable.random_color_bg_1)
            val textPadding = App_Utility.dpToPx(0)
            viewHolder.statusIcon_RouteListItem?.setPadding(textPadding, textPadding, textPadding, textPadding)

            val bgshape = viewHolder.statusIcon_RouteListItem!!.background as GradientDrawable

            bgshape.setColor(Color.parseColor("#00000000"))
            viewHolder.pickDropstatusIcon_RouteListItem?.visibility = View.INVISIBLE
            viewHolder.statusIcon_RouteListItem?.visibility = View.VISIBLE
        }

        // Typed stops cannot be deleted from the list; for shipments the block at the end of this
        // method may show the button again.
        if (item.type != null) {
            viewHolder.deleteAddressBtn_RouteList.visibility = View.GONE
        }

        // Returning false leaves the touch unconsumed, so taps and swipes on the address still
        // reach the surface click listener and the swipe layout.
        viewHolder.addressTxt_RouteListItem.setOnTouchListener { view, motionEvent ->
            motionEvent.actionMasked
            false
        }

        // Start and end rows get no actions at all; the buttons are found through the swipe layout
        // and hidden with null-safe calls.
        if (item.isStartEndLocationStop!=0) {

            var swipeLayout = viewHolder.swipeLayout
            swipeLayout.findViewById<ImageView>(R.id.discardBtn_RouteList)?.setVisibility(View.GONE)
            swipeLayout.findViewById<ImageView>(R.id.stopNotesBtn_RouteList)?.setVisibility(View.GONE)
            swipeLayout.findViewById<ImageView>(R.id.editAddressBtn_RouteList)?.setVisibility(View.GONE)
            swipeLayout.findViewById<ImageView>(R.id.sendLocationBtn_RouteList)?.setVisibility(View.GONE)
            swipeLayout.findViewById<ImageView>(R.id.deleteAddressBtn_RouteList)?.setVisibility(View.GONE)
        }

        // PullOut slides the action panel in from the right edge beside the row instead of
        // revealing it underneath.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper))
        // Removes the listener left by the previous bind of this holder; without this, every
        // rebind would add another listener to the same layout.
        viewHolder.swipeListener?.let { viewHolder.swipeLayout.removeSwipeListener(it) }
        val swipeListener = object : SwipeLayout.SwipeListener {
            // While open or moving, the row turns light gray and its child at index 1 gets the
            // swiped background; onClose restores white and the bottom-border background. The
            // layout must therefore have a second child.
            override fun onOpen(layout: SwipeLayout) {

                Log.d("TAG", "open")
                layout.setBackgroundColor(mContext.resources.getColor(R.color.light_gray3))
                layout.getChildAt(1).setBackgroundResource(R.drawable.on_swiped_bg)
            }

            override fun onStartClose(layout: SwipeLayout) {

            }

            override fun onClose(layout: SwipeLayout) {
                Log.d("TAG", "open")
                layout.setBackgroundColor(mContext.resources.getColor(R.color.color_white))
                layout.getChildAt(1).setBackgroundResource(R.drawable.bg_bottomborder)

            }

            override fun onStartOpen(layout: SwipeLayout) {
                Log.d("TAG", "open")

            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                Log.d("TAG", "open")
                layout.setBackgroundColor(mContext.resources.getColor(R.color.light_gray3))
                layout.getChildAt(1).setBackgroundResource(R.drawable.on_swiped_bg)
            }


            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {

            }

        }
        // Kept on the holder so the next bind can remove exactly this instance.
        viewHolder.swipeListener = swipeListener
        viewHolder.swipeLayout.addSwipeListener(swipeListener)

        // Taps on the visible surface open details; the item and position are captured now, which
        // is why removals rebind the rows after them.
        viewHolder.swipeLayout.surfaceView.setOnClickListener(View.OnClickListener { view -> onItemClickedForward(this@SwipeRecyclerViewAdapter, item, view) })

        viewHolder.editAddressBtn_RouteList.setOnClickListener { view -> onEditAddressClicked(viewHolder, this@SwipeRecyclerViewAdapter, item, view) }

        viewHolder.stopNotesBtn_RouteList.setOnClickListener {view ->  onViewNotesClicked(this@SwipeRecyclerViewAdapter, item, view) }

        viewHolder.sendLocationBtn_RouteList.setOnClickListener { view -> onSendLocationClicked(viewHolder, this@SwipeRecyclerViewAdapter, item, view) }

        // The position captured here is the one passed on to onSucess, where it decides which
        // entry is removed.
        viewHolder.deleteAddressBtn_RouteList.setOnClickListener { view -> onDeleteStopClicked(this@SwipeRecyclerViewAdapter, item, position, viewHolder, view) }

        viewHolder.discardBtn_RouteList.setOnClickListener { view -> onDiscardStopClicked(this@SwipeRecyclerViewAdapter, item, position, viewHolder, view) }

        viewHolder.navigateToMapBtn_RouteList.setOnClickListener { view -> onNavigateClicked(viewHolder, this@SwipeRecyclerViewAdapter, item, view) }
        viewHolder.statusBtn_RouteListItem?.setOnClickListener { view -> onChangeStatusClicked(this@SwipeRecyclerViewAdapter, item, view) }
        // Start and end rows never show the pill. A shipment hides it only when
        // changeShipmentStatuses is explicitly false, so a null flag keeps it visible; a stop
        // hides it unless changeStopStatuses is exactly true.
        if(item.isStartEndLocationStop>0)
        viewHolder.statusBtn_RouteListItem?.visibility=View.GONE
        else {
            if(routeDataList[position].isShipment() == true){
                if(PermissionService.changeShipmentStatuses.value == false){
                    viewHolder.statusBtn_RouteListItem?.visibility = View.GONE
                } else
                    viewHolder.statusBtn_RouteListItem?.visibility = View.VISIBLE
            }
            else if(PermissionService.changeStopStatuses.value != true){
                viewHolder.statusBtn_RouteListItem?.visibility = View.GONE
            } else
                viewHolder.statusBtn_RouteListItem?.visibility = View.VISIBLE
        }
        // Lets the swipe library's item manager track this row's open or closed state by position,
        // so recycled rows open or close to match.
        mItemManger.bind(viewHolder.itemView, position)

        //For shipments, hide the send location & edit buttons
        if (item.isShipment() == true) {
            // For shipments, delete is turned back on here even if an earlier step hid it, and
            // only deleteShipments being explicitly false hides it again; share-location and edit
            // are always hidden.
            viewHolder.deleteAddressBtn_RouteList.visibility = View.VISIBLE
            viewHolder.sendLocationBtn_RouteList.visibility = View.GONE
            viewHolder.editAddressBtn_RouteList.visibility = View.GONE

            if(PermissionService.deleteShipments.value == false){
                viewHolder.deleteAddressBtn_RouteList.visibility = View.GONE
            }
        }
        else {
            // For stops, each action is hidden only when its permission is explicitly false; a
            // null permission leaves the earlier choice in place.
            if(PermissionService.updateStops.value == false){
                viewHolder.editAddressBtn_RouteList.visibility = View.GONE
            }
            if(PermissionService.deleteStops.value == false){
                viewHolder.deleteAddressBtn_RouteList.visibility = View.GONE
        }
            if(PermissionService.createLinks.value == false){
                viewHolder.sendLocationBtn_RouteList.visibility = View.GONE
            }

            // The notes button needs both view and add permission; if either one is explicitly
            // false, it is hidden.
            if(PermissionService.viewStopNotes.value == false || PermissionService.addStopNotes.value == false){
                viewHolder.stopNotesBtn_RouteList.visibility = View.GONE
            }
        }

    }

    /**
     * Entry point for applying a stop's new status. When trip-start questions are configured and
     * TripStatusUtils allows them for this status and trip, the questions screen is opened and the
     * status change is not made here. In every other case, including no database, no question data
     * or no trip date, changeStatus is called directly.
     */
    fun callChangeStatus_API(model: AddStop_ResponseModel, newStatus: String) {
        val database = Dradevo_Database.getInstance(mContext)
        // hasQuestionConfigData returns a count; a null anywhere in this chain falls through to
        // the elvis branch below, which changes the status directly.
        database?.questionConfigDao()?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type)?.let { questionCount ->
            if (questionCount > 0) {
                model.tripDate?.let { tripDate ->
                    val locationTrip = database.locationTrip()?.selectBy_TripDate(tripDate)
                    //Ask the trip start questions before the first status change of the trip
                    if (TripStatusUtils().isAbleToStartTripStartQuestions(newStatus, tripDate, locationTrip, PermissionService.tripStartQuestionniare)) {
                        val tripModel = AddStop_ResponseModel()
                        tripModel.setLocation(BackgroundService.mCurrentLocation?.latitude ?: 0.0, BackgroundService.mCurrentLocation?.longitude ?: 0.0)
                        tripModel.tripDate = tripDate
                        // locationTrip must be non-null when isAbleToStartTripStartQuestions
                        // returns true, or this throws.
                        tripModel.stopId = locationTrip!!.tripId
                        val intent = Intent(mContext, NotesActivity::class.java)
                        intent.putExtra("stopModel", tripModel)
                        intent.putExtra("isPod", false)
                        intent.putExtra("fromTrip", true)
                        intent.putExtra("isTripStart", true)
                        intent.putExtra("stopNewStatus", newStatus)
                        intent.putExtra("stopModelData", model)
                        (mContext as AppCompatActivity).startActivityForResult(intent, TRIP_START_NOTE)
                    } else {
                        changeStatus(model, newStatus)
                    }
                } ?: changeStatus(model, newStatus)
            } else {
                changeStatus(model, newStatus)
            }
        } ?: changeStatus(model, newStatus)
    }

    /**
     * Deletes a shipment by its shipmentId without refreshing the token first; the true flag marks
     * it as a shipment, and the result comes back through onSucess or onError.
     */
    private fun callDeleteShipmentApi(model: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder) {
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.VISIBLE
        val disposable = CompositeDisposable()
        Delete_Stop_Interactor_Impl().delete_Stops(mContext, true, position, model.shipmentId!!, viewHolder, disposable, this)
    }

    /**
     * Discard is delegated to DiscardStopTokenRefreshCallback, which receives everything needed to
     * make the call after the token check.
     */
    private fun callDiscardStopShipmentApi(model: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder, isShipment: Boolean) {
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.VISIBLE
        AppAuthHandler.refreshAccessTokenIfExpire(mContext, DiscardStopTokenRefreshCallback(isShipment, this, position, model, viewHolder))
    }

    /**
     * Deletes a plain stop by stopId after the token check, with the shipment flag false; the
     * result comes back through onSucess or onError.
     */
    private fun call_DeleteStop_API(item: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder) {
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.VISIBLE
        AppAuthHandler.refreshAccessTokenIfExpire(mContext, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                val disposable = CompositeDisposable()
                // stopId must be non-null or this throws inside the callback, after the progress
                // bar is already visible.
                Delete_Stop_Interactor_Impl().delete_Stops(mContext, false, position, item.stopId!!, viewHolder, disposable, this@SwipeRecyclerViewAdapter)
            }
        })
    }

    /**
     * One confirmation sheet serves both delete and discard; the wording depends on the mode, on
     * whether the item is a shipment, and on whether an inventory item is linked to the stop.
     */
    private fun deleteStopDialog(model: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder, isDiscard: Boolean) {
        val dialogDelete = Dialog(mContext, R.style.DialogSlideAnim)
        dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDelete.setContentView(R.layout.layout_delete_item_dialog)
        val window = dialogDelete.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val wmlp = window.attributes
        wmlp.gravity = Gravity.BOTTOM
        window.attributes = wmlp

        val cancelBtn = dialogDelete.findViewById<View>(R.id.btn_cancel_TrackingLinks) as Button
        val deleteBtn = dialogDelete.findViewById<View>(R.id.btn_delete_TrackingLinks) as Button
        val header = dialogDelete.findViewById<View>(R.id.header_delete_TrackingLinks) as TextView

        //Whether an inventory item is linked to this stop
        val isItemLinked = model.stopId?.let { Dradevo_Database.getInstance(mContext)?.inventoryDao()?.isItemOnId(it) }

        val message: String
        if (isDiscard) {
            deleteBtn.text = "Discard"
            message = if (model.isShipment() == true)
                "This action will remove the Shipment from your trip and will be available in the Unassigned list for other team members to accept. Would you like to continue?"
            else
                "This action will remove the Stop from your trip and will be available in the Unassigned list for other team members to accept. Would you like to continue?"
        } else if (isItemLinked == true) {
            deleteBtn.text = "Delete"
            message = if (model.isShipment() == true)
                "Are you sure you want to delete the shipment and unlink the item?"
            else
                "Are you sure you want to delete the stop and unlink the item?"
        } else {
            deleteBtn.text = "Delete"
            message = if (model.isShipment() == true) "Would you like to delete this shipment?" else "Would you like to delete this stop?"
        }
        header.text = message

        // Dismisses and closes the swipe panel before the call, so the row is closed while the
        // request runs.
        deleteBtn.setOnClickListener {
            dialogDelete.dismiss()
            viewHolder.swipeLayout.close(true, true)
            val isShipment = model.isShipment()
            if (isDiscard) {
                // A null isShipment() is treated as a stop for discard, and for delete it also
                // falls to the stop branch.
                callDiscardStopShipmentApi(model, position, viewHolder, isShipment ?: false)
            } else if (isShipment == true) {
                callDeleteShipmentApi(model, position, viewHolder)
            } else {
                call_DeleteStop_API(model, position, viewHolder)
            }
        }
        cancelBtn.setOnClickListener { view -> dismissDialog(dialogDelete, view) }
        dialogDelete.show()
    }

    /**
     * Fills the ETA view with a due label. Exact window strings map to names: 09:00–12:00 shows
     * Morning, 12:00–17:00 Afternoon, 17:00–19:00 Evening and 00:00–23:59 Any Time. Any other pair
     * such as 10:00–11:30 shows both formatted ends. A start without an end shows "custom".
     * Without a window, the appointment time is used, or Any Time when that is missing too.
     */
    private fun showDueTime(dueTv: TextView, item: AddStop_ResponseModel) {
        val timeWindowStart = item.timeWindowStart
        val timeWindowEnd = item.timeWindowEnd
    var dueText="Due: "
        var stopDueTime:String? =null
        if(timeWindowStart!=null){

                if(timeWindowStart.equals("09:00") && timeWindowEnd.equals("12:00")) {
                    dueTv.text =  ("Due:   Morning")
                }

                else if (timeWindowStart.equals("12:00") && timeWindowEnd.equals("17:00")) {
                    dueTv.text =   ("Due:   Afternoon")
                } else if (timeWindowStart.equals("17:00") && timeWindowEnd.equals("19:00")) {
                    dueTv.text =  ("Due:   Evening")
                } else if (timeWindowStart.equals("00:00") && timeWindowEnd.equals("23:59")) {
                    dueTv.text =  ("Due:   Any Time")
                } else if (timeWindowEnd==null) {
                    dueTv.text =  ("custom")
                } else
                    dueTv.text =  (dueText.plus(Time_Utils.addStop_Time_ToDisplayFromServer(timeWindowStart).plus( " - ").plus(Time_Utils.addStop_Time_ToDisplayFromServer(timeWindowEnd))))

        } else {
        // Only reached when timeWindowStart is null; the appointment time then stands in for the
        // due time.
        stopDueTime = item.appointmentTime
        if (stopDueTime != null)
        dueTv.text =  ("Due:   ".plus(Time_Utils.addStop_Time_ToDisplayFromServer(stopDueTime)))
        else {
            dueTv.text =("Due:   Any Time")
        }
        }

    }

    /**
     * Appends, rather than sets, an arrival or ETA line, so it relies on the caller having cleared
     * the text or written the due line first. Arrived, complete and failed stops show their
     * arrival time; on-hold stops add nothing; all others show the ETA.
     */
    private fun showEta(tv: TextView, item: AddStop_ResponseModel) {

        if (item.status.equals(StopStatus.COMPLETE.status, ignoreCase = true) || item.status.equals(StopStatus.ARRIVED.status, ignoreCase = true) || item.status.equals(StopStatus.FAILED.status, ignoreCase = true)) {
            tv.visibility = View.VISIBLE
            try {

                // A null arrival date becomes an empty string and then the dash line; a non-empty
                // one is cut to its time part before formatting.
                var arrivalTime:String? = item.arrivalDate
                if(arrivalTime==null){
                    arrivalTime=""
                }else if(!arrivalTime.isEmpty()){
                    arrivalTime = (Time_Utils.returnOnlyTime_toUI_toShow(item.arrivalDate!!,false))

                }
                if (arrivalTime!= null && !arrivalTime.isEmpty()) {
                    tv.append("\nArrival:   " + Time_Utils.addStop_Time_ToDisplayFromServer(arrivalTime))
                } else
                    tv.append("\nArrival:                  -")
            } catch (e: Exception) {
                e.printStackTrace()
                tv.append("\nArrival:                  -")
            }

        } else if (item.status != StopStatus.ONHOLD.status) {
            tv.visibility = View.VISIBLE
            try {
                // A null ETA throws here and is caught, which shows the dash line.
                tv.append("\nETA:   " + Time_Utils.addStop_Time_ToDisplayFromServer(item.eta!!))
            } catch (e: Exception) {
                e.printStackTrace()
                tv.append("\nETA:                  -")
            }

        }
    }


    /**
     * Chooses what the ETA view shows from the user's stopListEtaDueDisplay setting: 0 shows ETA
     * only, hiding the view for shipments; 1 shows due only; 2 shows due plus ETA for plain stops;
     * any other value hides the view. With no settings loaded, the view is left empty with its
     * visibility unchanged.
     */
    private fun displayEtaAndDueBasedOnSettings(tv: TextView, item: AddStop_ResponseModel) {

        // Cleared first because showEta appends and the holder may be recycled.
        tv.text = ""

        val etaDueDisplay = GeneralView_Setting.userSettingModel
        if(etaDueDisplay!=null) {
                when(etaDueDisplay.stopListEtaDueDisplay){
                    0-> {
                        if(item.isShipment() != true)
                            showEta(tv,item)
                        else
                            tv.visibility=View.GONE
                    }

                    1-> showDueTime(tv,item)
                    2-> {
                        showDueTime(tv,item)
                        // Only an explicit false adds the ETA, so shipments and items of unknown
                        // kind show just the due line.
                        if(item.isShipment() == false)
                            showEta(tv,item)

                    }
                    else-> tv.visibility=View.GONE
                }

        }

}
    /**
     * Shows an image icon on the type's color and hides the text badge; both color and icon of the
     * type must be non-null.
     */
    private fun showStatusIcon(viewHolder: SimpleViewHolder, stopTypes: StopTypes) {

        //Show the image & hide the status text
        val bgshape: GradientDrawable = viewHolder.statusIcon_RouteListItem!!.background as GradientDrawable
        //Set the color
        bgshape.setColor(stopTypes.color!!)
        //Set the icon
        viewHolder.statusIcon_RouteListItem!!.setImageResource(stopTypes.icon!!)

        viewHolder.pickDropstatusIcon_RouteListItem!!.visibility = View.INVISIBLE
        viewHolder.statusIcon_RouteListItem!!.visibility = View.VISIBLE

    }
    /**
     * Default icon for stops without a recognised type, on a background recoloured at random. A
     * new color is drawn on every bind, so the same stop can change color when scrolled back into
     * view.
     */
    private fun showStatusIconForDefaultType(viewHolder: SimpleViewHolder) {

        //Show the default image & hide the status text
        viewHolder.statusIcon_RouteListItem?.setImageResource(R.mipmap.add_stop_icon_white)
        viewHolder.statusIcon_RouteListItem?.background = mContext.getDrawable(R.drawable.random_color_bg_1)
        // 10 dp of padding shrinks the image inside its colored circle; start and end rows use 0
        // dp instead.
        val textPadding = App_Utility.dpToPx(10)
        viewHolder.statusIcon_RouteListItem?.setPadding(textPadding, textPadding, textPadding, textPadding)

        val bgshape = viewHolder.statusIcon_RouteListItem!!.background as GradientDrawable

        // The index is drawn from 0 to size-1. With the 21 colours below that is 0..20.
        val r = Random()
        val randomColor = r.nextInt(colorBoundValue!! + 1)

         val color = randomColorList[randomColor]
        //Set the color
        bgshape.setColor(color)

        viewHolder.pickDropstatusIcon_RouteListItem!!.visibility = View.INVISIBLE
        viewHolder.statusIcon_RouteListItem!!.visibility = View.VISIBLE

    }

    /**
     * Shows the type's letter on a freshly set background tinted with the type's color and hides
     * the image icon; the type's color must be non-null.
     */
    private fun showStatusWithoutIcon(viewHolder: SimpleViewHolder, stopTypes: StopTypes) {

        //Show the text & no icon
        viewHolder.pickDropstatusIcon_RouteListItem?.background = mContext.getDrawable(R.drawable.random_color_bg_1)
        val bgshape = viewHolder.pickDropstatusIcon_RouteListItem!!.background as GradientDrawable

        val color = stopTypes.color
        //Set the color
        bgshape.setColor(color!!)

        viewHolder.pickDropstatusIcon_RouteListItem!!.text = stopTypes.text
        viewHolder.pickDropstatusIcon_RouteListItem!!.visibility = View.VISIBLE
        viewHolder.statusIcon_RouteListItem!!.visibility = View.INVISIBLE
    }


    /**
     * Opens turn-by-turn navigation to the stop. Setting 0 targets the maps app package and
     * setting 1 targets the package set in the intent for that option. When no setting applies, a
     * browser maps route from the current position is used, and without a position only a toast is
     * shown.
     */
    private fun navigateToMapScreen(model: AddStop_ResponseModel) {
                //Open the Map screen
        var intent: Intent? = null
        if(GeneralView_Setting.userSettingModel!=null) {
                    when (GeneralView_Setting.userSettingModel!!.defaultNavigation) {
                        0 -> {
                            // A null latitude or longitude is concatenated as the text "null" in
                            // the URI.
                            intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + model.location?.latitude + "," + model.location?.longitude))
                            intent.setPackage("com.google.android.apps.maps")
                        }
                        1 -> {
                            try {
                                intent = Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=" + model.location?.latitude + "," + model.location?.longitude + "&navigate=yes"))
                                intent.setPackage("com.waze")
                            } catch (ex: Exception) {
                                intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
                            }

                        }
                        else -> {
                        }
                    }
                }
                // Also covers a loaded setting whose value is neither 0 nor 1.
                if (intent == null) {
                    val gpsLatLng = BackgroundService.mCurrentLocation
                    if (gpsLatLng != null) {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?saddr=" + gpsLatLng.latitude + "," + gpsLatLng.longitude + "&daddr=" + model.location?.latitude + "," + model.location?.longitude))
                    }
                }

                if (intent != null) {
                    try {
                        mContext.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        // If the option-1 app is not installed, its store page is opened instead;
                        // a missing app for any other package leaves the exception caught with
                        // nothing shown.
                        if (intent.`package` == "com.waze")
                            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")))
                    }
                } else {
                    mContext.toast("Current location not available")
                }

    }

    /**
     * Sends the status change request from the stored old status to the new one, with the current
     * location or 0,0 and the current time; the reply comes to onSucess_Change_Status or
     * onError_Change_Status.
     */
    fun changeStatus(item: AddStop_ResponseModel, newStausText: String) {

        //show the progress bar
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.VISIBLE

        val disposable = CompositeDisposable()
        val impl = Change_Status_Interactor_Impl()

        val request_Body = RequestBody_Change_Status()
        request_Body.setNewStatus(newStausText)
        // A null current status is sent as an empty string.
        request_Body.setOldStatus(item.status ?: "")
        val gpsLatLng = BackgroundService.mCurrentLocation
        if (gpsLatLng != null) {
            request_Body.setLocation(gpsLatLng.latitude, gpsLatLng.longitude)
        } else {
            request_Body.setLocation(0.0, 0.0)
        }
        request_Body.setActionDate(BackgroundService.getCurrentTime())

        // Without a stop id no request is made and a toast explains why.
        if (item.stopId != null) {
            val stopId = item.stopId!!
            AppAuthHandler.refreshAccessTokenIfExpire(mContext, object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {

                    // The shipmentId, possibly null, is passed along with the stop id.
                    impl.api_to_change_status(mContext, stopId, item.shipmentId, request_Body, disposable, this@SwipeRecyclerViewAdapter)
                }
            })

        } else {
            mContext.toast("Error while updating status, Stop Id must not be null")
        }
    }

    override fun getItemCount(): Int {
        return routeDataList.size
    }

    /**
     * Returns the live backing list, not a copy, so callers that change it must also notify the
     * adapter.
     */
    fun getItemList(): List<AddStop_ResponseModel> {
        return routeDataList
    }

    /**
     * Each wheel scroll overwrites the pending status with the item's text.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        newStatusText = data.toString()
    }

    /**
     * Handles a successful delete or discard. isRemove true removes the row from routeDataList
     * directly. Otherwise the entry is removed from MapsFragment.actievStopsDataList, shifted by
     * one when a start row leads the list. After that the stop count, location service, listeners,
     * widget and foreground notification are updated. All of it runs inside one try, so an
     * exception skips the remaining steps.
     */
    override fun onSucess(position: Int?, viewHolder: SimpleViewHolder?, isRemove: Boolean) {
        try {
            RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.INVISIBLE
            if (mItemManger != null)
                // Stops the swipe library from keeping the removed row's layout in its set of
                // shown layouts.
                mItemManger.removeShownLayouts(viewHolder!!.swipeLayout)

            if (isRemove) {
                routeDataList.removeAt(position!!)
                notifyItemRemoved(position)
                // Rebinds every row from the removed position to the end so that their click
                // lambdas capture their new positions.
                notifyItemRangeChanged(position, routeDataList.size)
            } else {
                // With a start row at index 0, the map list has no entry for it, so row 3 maps to
                // map index 2; the row is also removed from routeDataList.
                if (routeDataList[0].isStartEndLocationStop == 1) {

                    //Remove items From Route List
                    MapsFragment.actievStopsDataList?.removeAt(position!!-1)

                    //Remove items From Swipe List
                    routeDataList.removeAt(position!!)
                    notifyItemRemoved(position)

                    notifyItemRangeChanged(position, routeDataList.size)

                } else {

                    // Without a start row, only the map list is changed here and the range rebind
                    // is sized from it.
                    MapsFragment.actievStopsDataList?.removeAt(position!!)
                    notifyItemRemoved(position!!)

                    notifyItemRangeChanged(position, MapsFragment.actievStopsDataList?.size!!)

                }
            }
            // Closes any open swipe panels after the list has changed.
            mItemManger?.closeAllItems()

            MapsFragment.actievStopsDataList?.let {
            MapsFragment.currentDayStopCount = it.size
            // When no stops remain, the tracking state is set to 2, "isRunning" is stored as false
            // in preferences named by package name plus "sharedPref", and the location monitoring
            // service is stopped.
            if(MapsFragment.currentDayStopCount==0){
                SideMenuBar_MapView.hasGPSReadyToStart = 2
                val sharedPref = mContext.getSharedPreferences((mContext.getPackageName() + "sharedPref"), Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("isRunning", false)
                editor.apply()
                val serviceIntent = Intent(mContext, LocationMonitoringService::class.java)
                mContext.stopService(serviceIntent)

            }
            }

            //Listener to Handle Map Data Refresh
            handler?.refreshStopList()

            //Notify subscribers that the active stop changed
            EventBus.getDefault().post(ActiveStopEvent())

            // mContext must be an Activity for this cast.
            App_Utility.refreshWidget(mContext as Activity)

            //Check if there is no stop remaining then update my current foreground service
                LocationMonitoringService.getInstance()?.let {
               // Runs only when the monitoring service instance exists. The notification stays
               // when stops or active tracking links remain; with neither, it stays only for an
               // "Always" or "Business Hours" collection rule, and in every other case, including
               // no rule, the service leaves the foreground.
               if(Get_AllStops_Interactor_Impl().getLatestStopFromDB(it)==null) {
                   if (SideMenuBar_MapView.arrayOfActiveTrackingLinks?.size == 0) {
                       AppAuth_Login_Activity.user_gpsDataCollectionRule?.let { rule ->
                           if (rule.equals("Always", ignoreCase = true) || rule.equals("Business Hours", ignoreCase = true))
                               it.showMapNotification()
                           else
                               it.stopForeground(true)
                       } ?: it.stopForeground(true)
                   } else
                       it.showMapNotification()
                } else
                   it.showMapNotification()

                // Tells the stop widget to refresh through an explicit broadcast sent from the
                // service context.
                val intent = Intent(it, StopWidgetProvider::class.java)
                intent.action = "UPDATE_WIDGET"
                it.sendBroadcast(intent)
            }

    } catch (e: Exception) {
        e.printStackTrace()
    }


    }
    /**
     * Delete or discard failure: hides the progress bar and shows the server's message.
     */
    override fun onError(errorMsg: String, errorCode: Int) {

        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        mContext.toast(errorMsg)
    }

    /**
     * After a status change succeeds, the stop list, tracking links and widget are refreshed; the
     * row itself is not changed here, so its new status appears only after the host reloads the
     * list.
     */
    override fun onSucess_Change_Status() {

        //hidden the progress bar
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.INVISIBLE

        handler?.refreshStopList()
        handler?.refreshTrackingLink()
        App_Utility.refreshWidget(mContext as Activity)

    }

    /**
     * Shows the message, then runs the shared error handling, which may react to a session timeout
     * code.
     */
    override fun onError_Change_Status(errorMsg: String, errorCode: Int) {

        mContext.toast(errorMsg)
        onError_Task(errorMsg, errorCode)

    }

    /**
     * Fills the server's returned message with the link URL, using the same placeholder style as
     * the request: {{link}} through Mustache on API 26 and up, {link} by plain replacement below
     * that. The text is then shared, and any failure, including a null message, is caught so no
     * sharing happens.
     */
    override fun onSucessCreateTrackingLink(createLink_RequestResponse_Model: CreateLink_RequestResponse_Model){
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        try {
            var stopMessage=createLink_RequestResponse_Model.message!!
            val writer = StringWriter()
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                // Adds a {{link}} line when the message has none, so the URL is never dropped.
                if(!stopMessage.contains("{{link}}"))
                    stopMessage+="\n{{link}}"
                val template = DefaultMustacheFactory().compile(StringReader(stopMessage), "stopMessage")

                template.execute(writer, hashMapOf(Pair("link", createLink_RequestResponse_Model.getUrl()))).flush()
            } else
                writer.write((if(stopMessage.contains("{link}")) stopMessage.replace("{link}", createLink_RequestResponse_Model.getUrl().toString()) else stopMessage))

            // With no usable phone number for the stop, the system share chooser is used.
            if (phoneNumber == null || phoneNumber!!.isBlank()) {
                val share = Intent()
                share.putExtra(Intent.EXTRA_TEXT, writer.toString())
                share.action = Intent.ACTION_SEND
                share.type = "text/plain"
                mContext.startActivity(Intent.createChooser(share, null))
            } else {

                // Most devices get an SMS compose screen addressed to the number. One device brand
                // instead gets an ACTION_VIEW intent with the SMS MIME type and the number as an
                // extra.
                if (!TextUtils.equals(App_Utility.getDeviceBrand(), "vivo")) {

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SENDTO
                    sendIntent.data = Uri.parse("smsto:$phoneNumber")
                    // NEW_TASK lets the intent start even if mContext is not an Activity.
                    sendIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK;
                    sendIntent.putExtra("sms_body", writer.toString())
                    mContext.startActivity(sendIntent)
                } else {

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_VIEW
                    sendIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK;
                    sendIntent.putExtra("address", phoneNumber)
                    sendIntent.putExtra("sms_body", writer.toString())
                    sendIntent.type = "vnd.android-dir/mms-sms"
                    mContext.startActivity(sendIntent)
                }
            }
            // Refreshes tracking links only after sharing has started without an exception.
            handler?.refreshTrackingLink()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    override fun onErrorCreateTrackingLink(errorMsg: String, errorCode: Int) {
        onError_Task(errorMsg, errorCode)
    }

    /**
     * Shared failure path for status and tracking-link calls: hides the progress bar and passes
     * the code to the session timeout check.
     */
    fun onError_Task(errorMsg: String, errorCode: Int) {

        //hidden the progress bar
        RouteList_Fragment.rainbow_progressbarRouteView?.visibility = View.INVISIBLE
        App_Dialogs.checkFor_API_Session_TimeOut(mContext, errorCode)
    }

    /**
     * Replaces the backing list reference and rebinds everything; the old list is no longer
     * touched by this adapter.
     */
    fun setStopList(stopList : ArrayList<AddStop_ResponseModel>){
        this.routeDataList = stopList
        this.notifyDataSetChanged()
    }
    /**
     * Callbacks into the host screen. The adapter calls them after status changes, deletions,
     * tracking-link shares, shipment status confirmation and stop taps; since the adapter's field
     * is nullable, each call may be skipped.
     */
    interface Handler {
        fun onClickShipmentDelete()

        /**
         * Shipment status changes are handed to the host with the shipment's id, the chosen and
         * current statuses and the trip date, instead of calling the API from here.
         */
        fun onClickShipmentStatusChange(shipmentId: Int?, newStatus: String, currentStatus: String, tripDate: String?)

        fun onClickShipmentViewNote()

        //Listener to Handle Map Data Refresh
        fun refreshStopList()

        fun refreshTrackingLink()
        fun onItemClicked(stopId: Int?)
    }
   /**
    * Caches every view of a route row once at creation; the nullable fields are still
    * force-unwrapped in places, so the row layout must contain all of these ids.
    */
   class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

        internal var swipeLayout: SwipeLayout = itemView.findViewById<View>(R.id.swipe) as SwipeLayout
        internal var addressTxt_RouteListItem: TextView = itemView.findViewById<View>(R.id.addressTxt_RouteListItem) as TextView
        internal var customerNameNInfo_RouteListItem: TextView = itemView.findViewById<View>(R.id.customerNameNInfo_RouteListItem) as TextView
        internal var statusBtn_RouteListItem: TextView? = itemView.findViewById<View>(R.id.statusBtn_RouteListItem) as TextView
        internal var etaTxt_RouteListItem: TextView? = itemView.findViewById<View>(R.id.etaTxt_RouteListItem) as TextView
        internal var discardBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.discardBtn_RouteList) as ImageView
        internal var editAddressBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.editAddressBtn_RouteList) as ImageView
        internal var sendLocationBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.sendLocationBtn_RouteList) as ImageView
        internal var navigateToMapBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.navigateToMapBtn_RouteList) as ImageView
        internal var deleteAddressBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.deleteAddressBtn_RouteList) as ImageView
        internal var statusIcon_RouteListItem: ImageView? = itemView.findViewById<View>(R.id.statusIcon_RouteListItem) as ImageView
        internal var stopNotesBtn_RouteList: ImageView = itemView.findViewById<View>(R.id.stopNotesBtn_RouteList) as ImageView
        internal var pickDropstatusIcon_RouteListItem: TextView? = itemView.findViewById<View>(R.id.pickDropstatusIcon_RouteListItem) as TextView
        /**
         * Last swipe listener added to this holder, removed on the next bind to avoid duplicates.
         */
        internal var swipeListener: SwipeLayout.SwipeListener? = null


        /**
         * Drag feedback: the row is half transparent while it is being moved and opaque again when
         * it is released.
         */
        override fun onItemSelected() {

            itemView.alpha = 0.5f
        }

        override fun onItemClear() {
            itemView.alpha = 1.0f
        }

    }

    /**
     * Static helpers receive the adapter explicitly, so click lambdas reach adapter state and
     * private methods through it.
     */
    companion object {

        /**
         * Builds the two badge types, pick-up with letter P and drop with letter D; neither has an
         * icon, so they are shown with showStatusWithoutIcon.
         */
        @JvmStatic
        fun initArrayOfSupportedStopTypes(): ArrayList<StopTypes> {
            val arrayListOfSupportedStopTypes: ArrayList<StopTypes> = ArrayList()
            arrayListOfSupportedStopTypes.add(StopTypes("Pick Up", Color.parseColor("#2B93FF"),null,"P"))
            arrayListOfSupportedStopTypes.add(StopTypes("Drop", Color.parseColor("#0CDB8F"), null,"D"))
            return arrayListOfSupportedStopTypes
        }


        /**
         * Palette for random default-icon colors; its size fixes colorBoundValue, so adding or
         * removing entries changes the random range automatically.
         */
        @JvmStatic
        fun initRandomColorList(): ArrayList<Int> {
            val randomColorList: ArrayList<Int> = ArrayList()
            randomColorList.add(Color.parseColor("#2B93FF"))
            randomColorList.add(Color.parseColor("#FFB42B"))
            randomColorList.add(Color.parseColor("#FF5245"))
            randomColorList.add(Color.parseColor("#384553"))
            randomColorList.add(Color.parseColor("#0BDA8E"))
            randomColorList.add(Color.parseColor("#4ED2FF"))
            randomColorList.add(Color.parseColor("#C5CFDD"))
            randomColorList.add(Color.parseColor("#1C3E61"))
            randomColorList.add(Color.parseColor("#D57B5D"))
            randomColorList.add(Color.parseColor("#FF3394"))
            randomColorList.add(Color.parseColor("#AEBF65"))
            randomColorList.add(Color.parseColor("#6574FF"))
            randomColorList.add(Color.parseColor("#D565FF"))
            randomColorList.add(Color.parseColor("#AAA290"))
            randomColorList.add(Color.parseColor("#24B296"))
            randomColorList.add(Color.parseColor("#FFD639"))
            randomColorList.add(Color.parseColor("#9B6FAD"))
            randomColorList.add(Color.parseColor("#81B4EC"))
            randomColorList.add(Color.parseColor("#A10000"))
            randomColorList.add(Color.parseColor("#007995"))
            randomColorList.add(Color.parseColor("#4C2661"))
            return randomColorList
        }

        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Only ordinary stops respond to taps. Plain stops open the stop detail with request code
         * 112 and notify the handler with the stop id. Shipments, and items whose isShipment() is
         * null, open the shipment detail by shipmentId with request code 114.
         */
        @JvmStatic
        fun onItemClickedForward(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            if (item.isStartEndLocationStop == 0) {
                if (item.isShipment() == false) {
                    val intent = Intent(adapter.mContext, RouteDetail_Activity::class.java)
                    intent.putExtra("Stop_data", item)
                    (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 112)
                    adapter.handler?.onItemClicked(item.stopId)
                } else {
                    val intent = Intent(adapter.mContext, ShipmentDetailActivity::class.java)
                    intent.putExtra("shipmentId", item.shipmentId)
                    (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 114)
                }
            }
        }

        /**
         * Opens the stop editor in edit mode with the full stop as an extra, then closes the row's
         * swipe panel.
         */
        @JvmStatic
        fun onEditAddressClicked(viewHolder: SimpleViewHolder, adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            val intent = Intent(adapter.mContext, AddStopDetail_Activity::class.java)
            intent.putExtra("IS_EDIT_ADDRESS", true)
            intent.putExtra("checkToLoad_FavView", 0)
            intent.putExtra("STOP_DATA", item)
            (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 112)
            viewHolder.swipeLayout.close(true, true)
        }

        /**
         * Opens the notes list. For shipments, a new model carries the shipmentId in stopId along
         * with the status, so the notes screen looks them up by shipment.
         */
        @JvmStatic
        fun onViewNotesClicked(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            val intent = Intent(adapter.mContext, ViewNotesActivity::class.java)
            if (item.isShipment() == true) {
                intent.putExtra("fromShipment", true)
                //Shipment notes are looked up by the shipment id
                val shipmentModel = AddStop_ResponseModel()
                shipmentModel.stopId = item.shipmentId
                shipmentModel.status = item.status
                intent.putExtra("stopModel", shipmentModel)
            } else {
                intent.putExtra("stopModel", item)
            }
            (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 114)
        }

        /**
         * Closes the panel and, without a location fix, shows the location alert, which needs
         * mContext to be SideMenuBar_MapView. The link request is sent anyway, just without a
         * current location.
         */
        @JvmStatic
        fun onSendLocationClicked(viewHolder: SimpleViewHolder, adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            viewHolder.swipeLayout.close(true, true)
            if (BackgroundService.mCurrentLocation == null) {
                (adapter.mContext as SideMenuBar_MapView).showLocationAlert()
            }
            adapter.callCreateTrackingLink_API(item)
        }

        @JvmStatic
        fun onDeleteStopClicked(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder, view: View?) {
            adapter.deleteStopDialog(item, position, viewHolder, false)
        }

        @JvmStatic
        fun onDiscardStopClicked(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, position: Int, viewHolder: SimpleViewHolder, view: View?) {
            adapter.deleteStopDialog(item, position, viewHolder, true)
        }

        /**
         * Navigation is skipped entirely for items with no location.
         */
        @JvmStatic
        fun onNavigateClicked(viewHolder: SimpleViewHolder, adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            viewHolder.swipeLayout.close(true, true)
            if (item.location != null) {
                adapter.navigateToMapScreen(item)
            }
        }

        @JvmStatic
        fun onChangeStatusClicked(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            adapter.dialogToChangeStatus(item)
        }

        @JvmStatic
        fun dismissChangeStatusDialog(adapter: SwipeRecyclerViewAdapter, view: View?) {
            adapter.dialogToChangeStatus?.dismiss()
        }

        /**
         * Applies the status chosen on the wheel. Shipments go to the failed-reason screen when
         * Failed, otherwise to the handler. Plain stops being completed may go through proof of
         * delivery first, Failed opens the failed-reason screen, and anything else goes to
         * callChangeStatus_API. A null pending status does nothing for shipments and shows a toast
         * for stops.
         */
        @JvmStatic
        fun onStatusChangeConfirmed(adapter: SwipeRecyclerViewAdapter, item: AddStop_ResponseModel, view: View?) {
            adapter.dialogToChangeStatus?.dismiss()
            if (item.isShipment() == true) {
                adapter.newStatusText?.let { newStatus ->
                    if (newStatus.equals(StopStatus.FAILED.status, ignoreCase = true)) {
                        val listener = FailedReasonListener()
                        listener.setDidFinishListener(ChangeStatusShipmentCallback(adapter, item, newStatus))
                        val intent = Intent(adapter.mContext, FailedReason::class.java)
                        intent.putExtra("listener", listener)
                        intent.putExtra("stopModel", item)
                        (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 112)
                    } else {
                        adapter.handler?.onClickShipmentStatusChange(item.shipmentId, newStatus, item.status ?: "", item.tripDate)
                    }
                }
            } else if (adapter.newStatusText.equals(StopStatus.COMPLETE.status, ignoreCase = true)) {
                //Completing a stop may require proof of delivery first
                val podDao = Dradevo_Database.getInstance(adapter.mContext)?.proofOfDelivery()
                // Proof-of-delivery menus are counted per stop type: pick-up and drop have their
                // own counts, and every other type, including none, uses the general count.
                val podMenuCount = when (item.type) {
                    ShipmentStatus.Type.PICKUP.string -> podDao?.visiblePodMenuCountForPickupStop()
                    ShipmentStatus.Type.Drop.string -> podDao?.visiblePodMenuCountForDropStop()
                    else -> podDao?.visiblePodMenuCount()
                }
                if (podMenuCount != null) {
                    // Proof of delivery is required when any menu is visible or the stop has
                    // lines; the notes screen then receives the new status as an extra.
                    if (podMenuCount > 0 || !item.lines.isNullOrEmpty()) {
                        val intent = Intent(adapter.mContext, NotesActivity::class.java)
                        intent.putExtra("stopModel", item)
                        intent.putExtra("newStatus", adapter.newStatusText)
                        intent.putExtra("isPod", true)
                        (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 112)
                    } else {
                        adapter.newStatusText?.let { adapter.callChangeStatus_API(item, it) }
                                ?: adapter.mContext.toast("Error while updating status")
                    }
                } else {
                    // Without a database, completion skips proof of delivery and changes the
                    // status directly.
                    adapter.newStatusText?.let { adapter.callChangeStatus_API(item, it) }
                            ?: adapter.mContext.toast("Error while updating status")
                }
            } else if (adapter.newStatusText.equals(StopStatus.FAILED.status, ignoreCase = true)) {
                // The callback object receives the failed reason and applies the status for this
                // stop.
                val listener = FailedReasonListener()
                listener.setDidFinishListener(ChangeStatusFailedCallback(adapter, item))
                val intent = Intent(adapter.mContext, FailedReason::class.java)
                intent.putExtra("listener", listener)
                intent.putExtra("stopModel", item)
                (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 112)
            } else {
                adapter.newStatusText?.let { adapter.callChangeStatus_API(item, it) }
                        ?: adapter.mContext.toast("Error while updating status")
            }
            // Reset right after dispatch; screens opened above already hold the status in their
            // extras or callbacks.
            adapter.newStatusText = ""
        }

        /**
         * Fill colors for the status pill; DELAYED and ONHOLD share one value, as do FAILED and
         * CANCELLED, and unknown statuses use COMPLETED.
         */
        enum class StatusColor(val color: Int) {
            PENDING(Color.parseColor("#c2907f")), ENROUTE(Color.parseColor("#4ed2ff")), ARRIVED(Color.parseColor("#2b93ff")), CANCELLED(Color.parseColor("#ff5245")),
            DELAYED(Color.parseColor("#384553")), ONHOLD(Color.parseColor("#384553")), FAILED(Color.parseColor("#ff5245")),COMPLETED(Color.parseColor("#0bda8e"))
        }
    }

}
