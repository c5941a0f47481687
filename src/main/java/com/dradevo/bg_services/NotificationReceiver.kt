/*
 * Handles the action buttons of the app's notifications: advancing the latest stop to its next
 * status, accepting or declining a team invite, and accepting or declining unassigned stop and
 * shipment offers. onReceive dispatches on the intent action. The status path runs through
 * callChangeStatus_API, which may open a trip-start questionnaire, and otherwise through
 * stopStatusChange, which passes this receiver as the listener so that results come back to
 * onSucess_Change_Status or onError_Change_Status. The `context` field is set at the start of
 * onReceive and read later by those callbacks and by the offer helpers. The helpers dereference it
 * with !!, so it must be assigned before they run.
 */
package com.dradevo.bg_services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.common.PermissionService
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity
import com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailRepository
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailRepository
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.QuestionConfigDao
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.team.RefreshAppData
import com.dradevo.team.TeamInviteActivity
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor_Impl

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

/**
 * Implements the change-status listener so that stopStatusChange can hand `this` to the interactor
 * and receive its success or error callback here.
 */
class NotificationReceiver : BroadcastReceiver(), Change_Status_Interactor.OnFinish_Change_Status_StopListner {



    /**
     * Context from the latest onReceive or callChangeStatus_API. The asynchronous callbacks read
     * it after the fact, and most of them force-unwrap it.
     */
    var context:Context?=null
    /**
     * Assigned only when a team invite succeeds. Reading it before then throws, because it is
     * lateinit.
     */
    lateinit internal var refreshAppData: RefreshAppData
    /**
     * Created anew by each stopStatusChange call. It is disposed and nulled only on the error
     * path, and it stays set after a success.
     */
    var disposable: CompositeDisposable? = null

    override fun onReceive(context: Context, intent: Intent) {

        // Stored before dispatch so the offer helpers and change-status callbacks have a context
        // to use.
        this.context=context

        when(intent.action){

            CHANGE_STATUS_ACTION -> {

                // Reads the latest stop from the local database. When it is null, no status change
                // happens, but the widget broadcast below is still sent.
                var updatedStop =
                        Get_AllStops_Interactor_Impl().getLatestStopFromDB(context);

                if (updatedStop != null) {
                    // Advance the latest stop to its next status
                    var newstatus =
                            when (updatedStop.status) {
                                "Pending" -> {
                                    "Enroute";
                                }
                                "Enroute" -> {
                                    "Arrived";
                                }
                                "Delayed" -> {
                                    "Enroute";
                                }
                                else -> {
                                    "Complete";
                                };
                            }

                    // Any status not listed above, for example "Arrived", maps to "Complete". So
                    // only the completing step reaches the proof-of-delivery check.
                    if(newstatus=="Complete"){

                        // If the database instance is null, posCount ends up null and the flow
                        // goes straight to callChangeStatus_API.
                        var dradevo_database: Dradevo_Database? =
                            Dradevo_Database.getInstance(context)



                        // The visible POD menu count is chosen by stop type: "Pick Up" uses the
                        // pickup count, "Drop" uses the drop count, and any other type uses the
                        // general count.
                        var posCount =
                            if (updatedStop.type == "Pick Up") {
                                dradevo_database?.proofOfDelivery()
                                    ?.visiblePodMenuCountForPickupStop();
                            } else if (updatedStop
                                    .type == "Drop"
                            ) {
                                dradevo_database?.proofOfDelivery()
                                    ?.visiblePodMenuCountForDropStop();
                            } else {
                                dradevo_database?.proofOfDelivery()
                                    ?.visiblePodMenuCount();
                            }



                        // A positive count sends the user to NotesActivity with the stop and its
                        // target status, and the status API is not called here. A null or zero
                        // count skips the screen and changes the status directly.
                        if(posCount!=null && posCount>0L){

                            val notesIntent = Intent(context, NotesActivity::class.java)
                            // NEW_TASK is required because the activity is started from a receiver
                            // context rather than from an activity.
                            notesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            notesIntent.putExtra("stopModel", updatedStop)
                            notesIntent.putExtra("newStatus", newstatus)
                            notesIntent.putExtra("isPod", true)
                            notesIntent.putExtra("refreshNotification", true)
                            try {
                                context.startActivity(notesIntent)
                                // Closing system dialogs collapses the notification shade so the
                                // opened activity is visible.
                                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            } catch (ex: Exception) {
                                // A failed launch is only logged, and the stop keeps its old
                                // status.
                                ex.printStackTrace()
                            }

                        }else{
                            callChangeStatus_API(context, updatedStop,newstatus )

                        }

                    }else{
                        callChangeStatus_API(context, updatedStop,newstatus )

                    }
                }

                // Puts the widget into its loading state on every CHANGE_STATUS_ACTION, including
                // when no stop exists or the POD screen was opened. Only onSucess_Change_Status
                // (when the service exists) and onError_Change_Status send false to clear it.
                val intent = Intent(context, StopWidgetProvider::class.java)
                intent.action = ("UPDATE_WIDGET")
                intent.putExtra("isViewLoading", true);
                context.sendBroadcast(intent)
            }

            TEAM_INVITE_ACCEPT -> {

                // A missing extra becomes an empty code, which is still sent to the API.
                var invite_code :String = intent.getStringExtra("INVITE_CODE") ?: "";

                // The invite call runs only inside the token refresh callback, after the access
                // token has been checked.
                AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback{
                    override fun onRefreshToken() {
                        // The CompositeDisposable passed here is not kept in a field, so this
                        // class never disposes it.
                        TeamInvite_Interactor_Impl()
                            .api_call_TeanInvite(context,invite_code, CompositeDisposable(),object : TeamInvite_Interactor.OnFinish_TeamInvite{
                                override fun onSucess_TeamInvite() {
                                    context.toast(context.getString(R.string.team_member_invitation_success))

                                    cancelTeamInviteNotification(context!!)

                                    // After a successful invite, app data is refreshed and a
                                    // "teamMemberInvite" broadcast is sent through the application
                                    // context.
                                    refreshAppData = RefreshAppData(context)
                                    refreshAppData.refresh()
                                    val loginDataIntent = Intent()
                                    loginDataIntent.action = "teamMemberInvite"
                                    context.applicationContext.sendBroadcast(loginDataIntent)
                                }

                                override fun onError_TeamInvite(errorMsg: String, code: Int) {
                                    context.toast(errorMsg)
                                    cancelTeamInviteNotification(context!!)
                                }
                            })
                    }
                })
            }

            TEAM_INVITE_DECLINE -> {

                // Declining makes no API call. It only finishes the invite screen and removes the
                // notification.
                cancelTeamInviteNotification(context)

            }

            UNASSIGNED_STOP_ACCEPTED -> {
                // A missing extra, or one of a different type, makes this cast throw, because the
                // target type is non-null.
                val stop = intent.getSerializableExtra("stop") as NewUnassignedStopOffer
                acceptNewUnAssigneStopOffer(stop)

            }
            UNASSIGNED_SHIPMENT_ACCEPTED -> {
                val shipment = intent.getSerializableExtra("shipment") as NewUnassignedShipmentOffer
                acceptNewUnAssigneShipmentOffer(shipment)

            }

            UNASSIGNED_STOP_DECLINE -> {
                cancelNewUnassignedStopNotification(context)
            }
            UNASSIGNED_SHIPMENT_DECLINE -> {
                cancelNewUnassignedShipmentNotification(context)
            }
        }
    }

    /**
     * Finishes TeamInviteActivity if an instance is held, then cancels notification id 2.
     */
    internal fun cancelTeamInviteNotification(context: Context){

        val notificationManager = NotificationManagerCompat.from(context)

        TeamInviteActivity.instance?.finish()

        notificationManager.cancel(2)

    }

    /**
     * Runs after a successful status change. It relies on `context` having been set by
     * callChangeStatus_API.
     */
    override fun onSucess_Change_Status() {

        // The notification and widget updates happen only when the location service instance
        // exists. The event post at the end runs either way.
        val service = LocationMonitoringService.getInstance()
        if(service!=null) {
            val latestStop = Get_AllStops_Interactor_Impl().getLatestStopFromDB(context!!)

            // If another stop remains, the map notification stays. If none remains and there are
            // no active tracking links, the GPS rule decides: "Always" or "Business Hours" (any
            // case) keeps the notification, and any other value or null stops the foreground
            // service. A null links array compares unequal to 0 and also keeps the notification.
            if(latestStop!=null){
                service.showMapNotification()
            }else{

                if(SideMenuBar_MapView.arrayOfActiveTrackingLinks?.size==0){
                    var appAuth_User_Fromdb_to_SharedP = AppAuth_Login_Activity.user_gpsDataCollectionRule

                    appAuth_User_Fromdb_to_SharedP?.let {data->
                        if(data.equals("Always",true) || data.equals("Business Hours",true)){
                            service.showMapNotification()
                        }else{
                            service.stopForeground(true)
                        }
                    } ?:run {
                        service.stopForeground(true)
                    }
                }else{
                    service.showMapNotification()
                }
            }

            val intent = Intent(context!!, StopWidgetProvider::class.java)
            intent.action = ("UPDATE_WIDGET")
            intent.putExtra("isViewLoading", false);
            context!!.sendBroadcast(intent)

        }

        // Tells subscribers to filter stops by "Active", whether or not the service exists.
        EventBus.getDefault().post(FilterStopEvent("Active"))

    }

    /**
     * Shows the error and takes the widget out of its loading state. The stop's local status is
     * not touched here.
     */
    override fun onError_Change_Status(errorMsg: String, code: Int) {

        context?.let { ctx ->
            ctx.toast(errorMsg)
            val intent = Intent(ctx, StopWidgetProvider::class.java)
            intent.action = ("UPDATE_WIDGET")
            intent.putExtra("isViewLoading", false);
            ctx.sendBroadcast(intent)
        }

        disposable?.dispose()
        disposable = null
    }

    /**
     * Checks whether a trip-start questionnaire must be answered before the status change. Each
     * failed condition falls through to stopStatusChange.
     */
    private fun callChangeStatus_API(context: Context, updatedStop: AddStop_ResponseModel, newstatus: String) {
        this.context=context

        var dradevo_database: Dradevo_Database? =
            Dradevo_Database.getInstance(context!!)

        val questionConfigDao: QuestionConfigDao? = dradevo_database?.questionConfigDao()
        // Null when the database or DAO is null, which leads to a direct status change. A count of
        // 0 does the same.
        val hasQuestionTypes: Int? = dradevo_database?.let { database ->
            questionConfigDao?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.getType())
        }

        hasQuestionTypes?.let {

            if (it > 0) {

                updatedStop?.tripDate.let { tDate ->

                    if (tDate != null) {

                        val selected_trip :LocationTrips? =dradevo_database?.locationTrip().let { trip->
                            trip?.selectBy_TripDate(tDate)
                        }

                        // The questionnaire opens only when a trip exists for the stop's trip date
                        // and TripStatusUtils allows it for this target status and the
                        // questionnaire permission.
                        if( selected_trip != null && TripStatusUtils().isAbleToStartTripStartQuestions(newstatus,tDate,selected_trip,PermissionService.tripStartQuestionniare) ){

                            // Builds a stand-alone model for the trip. It carries the current
                            // location (0.0, 0.0 when none is known), the trip date, and the trip
                            // id in its stopId field. The original stop and target status travel
                            // as stopModelData and stopNewStatus.
                            val newStatusStop = AddStop_ResponseModel()
                            newStatusStop.setLocation(BackgroundService.mCurrentLocation?.latitude ?:0.0 ,BackgroundService.mCurrentLocation?.longitude ?:0.0  )
                            newStatusStop.tripDate = tDate

                            newStatusStop.stopId = selected_trip.tripId
                            val notesIntent = Intent(context, NotesActivity::class.java)
                            notesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            notesIntent.putExtra("stopModel", newStatusStop)
                            notesIntent.putExtra("isPod", false)
                            notesIntent.putExtra("fromTrip", true)
                            notesIntent.putExtra("isTripStart", true)
                            notesIntent.putExtra("refreshNotification", true)
                            notesIntent.putExtra("stopNewStatus", newstatus)
                            notesIntent.putExtra("stopModelData", updatedStop)
                            try {
                                context.startActivity(notesIntent)
                                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }else {

                            stopStatusChange(context,updatedStop,newstatus)
                        }

                    }else{

                        stopStatusChange(context,updatedStop,newstatus)
                    }

                } ?: run {
                    stopStatusChange(context,updatedStop,newstatus)
                }

            } else {
                stopStatusChange(context,updatedStop,newstatus)
            }

        }?: run {
            stopStatusChange(context,updatedStop,newstatus)
        }

    }

    /**
     * Builds the change-status request from the stop's current status, the target status, the
     * current time and location, then sends it after the token refresh.
     */
    private fun stopStatusChange(context: Context, updatedStop: AddStop_ResponseModel, newstatus: String) {


        // Replaces the field without disposing the previous instance.
        disposable = CompositeDisposable()
        var mRequestBody_Change_Status = RequestBody_Change_Status()
        // Throws if the stop has no status.
        mRequestBody_Change_Status.setOldStatus(updatedStop.status!!)

        mRequestBody_Change_Status.setNewStatus(newstatus)

        var time = BackgroundService.getCurrentTime()
        mRequestBody_Change_Status.setActionDate(time)
        mRequestBody_Change_Status.setLocation(
            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
            BackgroundService.mCurrentLocation?.longitude ?: 0.0
        )

        AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                val change_Status_Interactor_Impl = Change_Status_Interactor_Impl()
                // Throws if stopId is null or not numeric. Passing this receiver routes the result
                // to onSucess_Change_Status or onError_Change_Status.
                change_Status_Interactor_Impl.api_to_change_status(context,
                    updatedStop.stopId!!.toInt(),
                    updatedStop.shipmentId,
                    mRequestBody_Change_Status,
                    disposable!!,
                    this@NotificationReceiver
                )
            }

        })

    }


    /**
     * Requires `context` to be set, which onReceive does first. A null database or Retrofit
     * service throws at the !! below.
     */
    private fun acceptNewUnAssigneShipmentOffer(offerShipment: NewUnassignedShipmentOffer) {
        val dradevo_database: Dradevo_Database? = Dradevo_Database.getInstance(context!!)

        var service: API_Service? = API_Client.getRetrofit_Client(context!!)?.create(API_Service::class.java)

        val repository = UnassignedShipmentDetailRepository(service!!, dradevo_database!!)

        AppAuthHandler.refreshAccessTokenIfExpire(context!!, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                // The bound method reference makes the repository report back to
                // onAcceptUnassignedShipment on this instance.
                repository.acceptUnassignedShipmentFromOffer(offerShipment, this@NotificationReceiver::onAcceptUnassignedShipment)
            }

        })

    }


    private fun acceptNewUnAssigneStopOffer(offerStop: NewUnassignedStopOffer) {
        // The stop repository receives a null database, unlike the shipment path.
        val dradevo_database: Dradevo_Database? = null
        var service: API_Service? = API_Client.getRetrofit_Client(context!!)?.create(API_Service::class.java)

        val repository = UnassignedStopDetailRepository(service!!, dradevo_database)
        AppAuthHandler.refreshAccessTokenIfExpire(context!!, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                repository.acceptUnassignedStopFromOfferView(offerStop, this@NotificationReceiver::onAcceptUnassignedStop)
            }

        })

    }

    /**
     * Finishes any open stop-offer screen and cancels notification id 3.
     */
    private fun cancelNewUnassignedStopNotification(context: Context) {

        val notificationManager = NotificationManagerCompat.from(context)

        NewUnassignedStopOfferActivity.instance?.finish()

        notificationManager.cancel(3)

    }

    /**
     * Finishes any open shipment-offer screen and cancels notification id 4.
     */
    private fun cancelNewUnassignedShipmentNotification(context: Context) {

        val notificationManager = NotificationManagerCompat.from(context)

        NewUnassignedShipmentOfferActivity.instance?.finish()

        notificationManager.cancel(4)

    }


    /**
     * Shows success, or the error when one is given, then always clears the offer notification and
     * screen. A null error message on failure shows nothing.
     */
    fun onAcceptUnassignedShipment(offerShipment: NewUnassignedShipmentOffer, isAccepted: Boolean, errorMsg: String?) {

        if (isAccepted) {
            context!!.toast("Shipment accepted successfully")
        } else {
            if (errorMsg != null) {
                context!!.toast(errorMsg)
            }
        }
        cancelNewUnassignedShipmentNotification(context!!)

    }

    /**
     * Mirrors the shipment callback for stops: it shows a toast, then always clears notification 3
     * and the offer screen.
     */
    fun onAcceptUnassignedStop(
        offerStop: NewUnassignedStopOffer,
        isAccepted: Boolean,
        hasGPSData: Boolean,
        errorMsg: String?
    ) {

        if (isAccepted) {
            context!!.toast("Stop accepted successfully")
        } else {
            if (errorMsg != null) {
                context!!.toast(errorMsg)
            }
        }
        cancelNewUnassignedStopNotification(context!!)

    }


    /**
     * Action strings compared against intent.action in onReceive. Any other action falls through
     * the when block and does nothing.
     */
    companion object {

        const val CHANGE_STATUS_ACTION = "CHANGE_STATUS_ACTION"
        const val TEAM_INVITE_ACCEPT = "TEAM_INVITE_ACCEPT"
        const val TEAM_INVITE_DECLINE = "TEAM_INVITE_DECLINE"

        const val UNASSIGNED_STOP_ACCEPTED = "UNASSIGNED_STOP_ACCEPTED"
        const val UNASSIGNED_SHIPMENT_ACCEPTED = "UNASSIGNED_SHIPMENT_ACCEPTED"

        const val UNASSIGNED_STOP_DECLINE = "UNASSIGNED_STOP_DECLINE"
        const val UNASSIGNED_SHIPMENT_DECLINE = "UNASSIGNED_SHIPMENT_DECLINE"
    }
}
