/*
 * Draws a home-screen widget for the latest stop in the local database and lets the user move that
 * stop to its next status. onUpdate and the UPDATE_WIDGET broadcast both build RemoteViews through
 * getStopDetailFromDb, which fills in either the stop details or a no-stop panel and attaches tap
 * actions for dialling, navigation, opening the app and a CHANGE_STATUS_ACTION broadcast back to
 * this provider. On that broadcast, onReceive works out the next status and either opens
 * NotesActivity for proof of delivery or trip-start questions, or calls stopStatusChange, which
 * refreshes the auth token before sending the request. The request's callbacks send UPDATE_WIDGET
 * to redraw the widget, and they rely on the context field that callChangeStatus_API sets.
 */
package com.dradevo.stopwidgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.dradevo.MainActivity
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.PermissionService
import com.dradevo.common.StopStatus
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.TripStatusUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.request.target.SimpleTarget

/**
 * Implementation of App Widget functionality.
 */
class StopWidgetProvider : AppWidgetProvider(), Change_Status_Interactor.OnFinish_Change_Status_StopListner {
    /**
     * Holds the subscriptions of the status request in flight. stopStatusChange creates it and
     * hands it to the interactor, and onError_Change_Status disposes of it.
     */
    var disposable: CompositeDisposable? = null
    /**
     * Set by callChangeStatus_API so that the listener callbacks, which get no Context of their
     * own, can read the database and send broadcasts.
     */
    var context: Context? = null


    /**
     * Fills the given views in place and does not push them; each caller calls updateAppWidget
     * itself. When isViewLoading is true the change-status button is hidden, which onReceive uses
     * right after a status tap.
     */
    private fun getStopDetailFromDb(
        context: Context, views: RemoteViews,
        isViewLoading: Boolean
    ) {
        // A null result means there is no stop to show, and the else branch draws the no-stop
        // panel instead.
        val addStopModel = Get_AllStops_Interactor_Impl().getLatestStopFromDB(context)
        if (addStopModel != null) {
            views.setViewVisibility(R.id.layout_no_stop, View.GONE)
            views.setViewVisibility(R.id.layout_content, View.VISIBLE)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent. The
            // intents here target different components, so sharing request code 0 still gives
            // separate PendingIntents.
            views.setOnClickPendingIntent(
                R.id.layout_content, PendingIntent.getActivity(
                    context, 0, Intent(
                        context,
                        RouteDetail_Activity::class.java
                    ).putExtra("isFromNotification", true),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Splits on commas, trims each part and drops the last part. For example, "12 King St,
            // Sydney, Australia" is shown as "12 King St, Sydney". An address with no comma shows
            // whole. A null address throws.
            val arr = addStopModel.address!!.split(",").map { it.trim() }
            val addressList = ArrayList(arr)
            // The last part of the address is left out of the displayed text
            if (addressList.size > 1) addressList.removeAt(addressList.size - 1)
            val displayableAddress = addressList.joinToString()
            val name = addStopModel.contact?.name
            // Gives the title above the time. "pending" in any case becomes "Appointment Time",
            // and any other status is shown as it is, for example "Enroute".
            val statusTime = addStopModel.status?.let {
                if (it.equals("pending", ignoreCase = true))
                    "Appointment Time"
                else
                    it
            }
            // The appointment time is preferred. The elvis falls back to eta both when
            // appointmentTime is null and when formatting it returns null, because let returns the
            // formatter's result.
            val apiTime = addStopModel.appointmentTime?.let {
                Time_Utils.addStop_Time_ToDisplayFromServer(it)
            } ?: Time_Utils.addStop_Time_ToDisplayFromServer(addStopModel.eta)
            var buttonStatus: String? = null
            // Labels the button with the next action. A null status leaves the label null, and
            // every status not matched exactly, Arrived included, gets StopStatus.COMPLETE.status.
            // These matches are case-sensitive, unlike the pending check above.
            when (addStopModel.status) {
                null -> {}
                StopStatus.PENDING.status -> buttonStatus = "I'm Enroute"
                StopStatus.DELAYED.status -> buttonStatus = "I'm Enroute"
                StopStatus.ENROUTE.status -> buttonStatus = "I've Arrived"
                else -> buttonStatus = StopStatus.COMPLETE.status
            }
            val phone = addStopModel.contact?.phone
            // A null phone leaves image_call as the layout has it, while an empty string hides the
            // icon.
            if (phone != null) {
                if (phone.length > 0) {
                    views.setViewVisibility(R.id.image_call, View.VISIBLE)
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    views.setOnClickPendingIntent(
                        R.id.image_call,
                        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                    )
                } else {
                    views.setViewVisibility(R.id.image_call, View.GONE)
                }
            }
            // The map image loads asynchronously. When the bitmap arrives, the same views object,
            // which the caller has already pushed, is pushed again to every instance of this
            // provider through the ComponentName, so the map appears in a second update. The URL
            // asks for a deviceWidth by dpToPx(185) image at zoom 15 with a marker at the stop's
            // latitude,longitude.
            val instance = Glide.with(context).asBitmap()
            val deviceWidth = App_Utility.deviceWidth
            val height = App_Utility.dpToPx(185)
            instance.load(
                "https://maps.googleapis.com/maps/api/staticmap" +
                        "?size=" + deviceWidth + "x" + height + "" +
                        "&zoom=" + 15 + "" +
                        "&markers=" +
                        addStopModel.location!!.latitude!! + "," + addStopModel.location!!.longitude!! +
                        "&key=" + context.getString(R.string.google_api_key)
            )
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        views.setImageViewBitmap(R.id.image_map, resource)
                        val manager = AppWidgetManager.getInstance(context)
                        val thisWidget =
                            ComponentName(context, StopWidgetProvider::class.java)
                        manager.updateAppWidget(thisWidget, views)
                    }
                })
            // Tapping the button broadcasts CHANGE_STATUS_ACTION to this provider. FLAG_ONE_SHOT
            // lets the PendingIntent fire only once, and each redraw through this method creates a
            // new one.
            val intent = Intent(context, StopWidgetProvider::class.java)
            intent.action = CHANGE_STATUS_ACTION
            views.setOnClickPendingIntent(
                R.id.button_change_status,
                PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            views.setOnClickPendingIntent(
                R.id.image_map,
                getPendingIntentNavigate(context, addStopModel)
            )
            views.setTextViewText(R.id.button_change_status, buttonStatus)
            views.setTextViewText(R.id.text_address, displayableAddress)
            views.setTextViewText(R.id.text_name, name)
            views.setTextViewText(R.id.text_status_time_title, statusTime)
            views.setTextViewText(R.id.text_status_time, apiTime)
            // With no time, the time row turns INVISIBLE and keeps its space, whereas an empty
            // name makes the name row GONE and collapse.
            views.setViewVisibility(
                R.id.layout_status_time,
                if (!TextUtils.isEmpty(apiTime)) View.VISIBLE else View.INVISIBLE
            )
            views.setViewVisibility(
                R.id.layout_name, if (!TextUtils.isEmpty(name)) View.VISIBLE else View.GONE
            )
            views.setViewVisibility(
                R.id.button_change_status,
                if (!isViewLoading) View.VISIBLE else View.GONE
            )
        } else {
            views.setViewVisibility(R.id.layout_no_stop, View.VISIBLE)
            views.setViewVisibility(R.id.layout_content, View.GONE)
            var buttonStatus: String? = null
            // A null or empty authorization value counts as logged out. The tracking-link text is
            // hidden and the button reads "Connect Now".
            if (PrefManager(context).get_API_Authorization()
                    .isNullOrEmpty()
            ) {
                views.setViewVisibility(R.id.text_tracking_link, View.GONE)
                buttonStatus = "Connect Now"
                views.setTextViewText(
                    R.id.layout_no_stop_title,
                    "You are currently not logged in"
                )
            } else {
                // Builds the count text: 1 gives "You currently have 1 active tracking link" and 3
                // gives "...3 active tracking links". Whether the text shows depends on
                // hasActiveLink, not on the count.
                val trackingLinkCount = PrefManager(context).trackingLinkCount
                views.setTextViewText(
                    R.id.text_tracking_link,
                    "You currently have " + trackingLinkCount + " active tracking link" + if (trackingLinkCount > 1) "s" else ""
                )
                views.setViewVisibility(
                    R.id.text_tracking_link,
                    if (PrefManager(context).hasActiveLink
                    ) View.VISIBLE else View.GONE
                )
                buttonStatus = "Add Stop"
                views.setTextViewText(R.id.layout_no_stop_title, "No stops for today!")
            }
            // Both "Connect Now" and "Add Stop" open MainActivity.
            views.setTextViewText(R.id.button_add_stop, buttonStatus)
            views.setOnClickPendingIntent(
                R.id.button_add_stop,
                PendingIntent.getActivity(
                    context, 0, Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    /**
     * Checks whether trip-start questions must come before the change. That happens only when
     * trip-start question config exists (count > 0), tripDate is set and
     * isAbleToStartTripStartQuestions returns true. Otherwise, or when any of these fails, the
     * change is sent straight away through stopStatusChange.
     */
    private fun callChangeStatus_API(
        context: Context,
        addStopModel: AddStop_ResponseModel,
        status: String
    ) {
        this.context = context
        val database = Dradevo_Database.getInstance(context)
        val questionTypeCount = database?.questionConfigDao()
            ?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type)
        val stopDate = addStopModel.tripDate
        // run lets isAbleToStartTripStartQuestions resolve on this TripStatusUtils instance.
        TripStatusUtils().run {
            if (questionTypeCount != null && questionTypeCount > 0 && stopDate != null) {
                // Once questions are configured, a trip row must exist for the stop's date, or the
                // locationTrip!! below throws.
                val locationTrip = database?.locationTrip()?.selectBy_TripDate(stopDate)
                if (isAbleToStartTripStartQuestions(
                        status, stopDate, locationTrip!!,
                        PermissionService.tripStartQuestionniare
                    )
                ) {
                    // Builds a model at the current location, using 0.0 when it is unknown, that
                    // carries the trip id as its stopId. The original stop and the target status
                    // go with it as extras.
                    val tripStartModel = AddStop_ResponseModel()
                    tripStartModel.setLocation(
                        BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                        BackgroundService.mCurrentLocation?.longitude ?: 0.0
                    )
                    tripStartModel.tripDate = stopDate
                    tripStartModel.stopId = locationTrip!!.tripId
                    val addNotesIntent = Intent(context, NotesActivity::class.java)
                    addNotesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addNotesIntent.putExtra("stopModel", tripStartModel)
                    addNotesIntent.putExtra("isPod", false)
                    addNotesIntent.putExtra("fromTrip", true)
                    addNotesIntent.putExtra("isTripStart", true)
                    addNotesIntent.putExtra("refreshNotification", true)
                    addNotesIntent.putExtra("stopNewStatus", status)
                    addNotesIntent.putExtra("stopModelData", addStopModel)

                    try {
                        // A broadcast receiver's context is not an Activity, so
                        // FLAG_ACTIVITY_NEW_TASK is needed to start one. Closing system dialogs
                        // makes room for the new screen. If the start fails, the error is only
                        // logged and no status change is sent.
                        context.startActivity(addNotesIntent)
                        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    stopStatusChange(context, addStopModel, status)
                }
            } else {
                stopStatusChange(context, addStopModel, status)
            }
        }
    }

    /**
     * Picks the navigation target from the user's defaultNavigation setting: 1 goes to Waze, 0 to
     * Google Maps turn-by-turn, and any other value or a missing setting falls through to a
     * browser maps URL. columnIdOfUserSetting!! throws when the database or the setting row is
     * missing.
     */
    private fun getPendingIntentNavigate(
        context: Context,
        stopDetail: AddStop_ResponseModel
    ): PendingIntent {
        var intent: Intent? = null
        val columnIdOfUserSetting =
            Dradevo_Database.getInstance(context)?.userSetting()?.columnIdOfUserSetting

        val userSettingsInfoFromDB =
            Get_UserSetting_From_PersistanceStorage(context).getUserSettingsInfoFromDB(columnIdOfUserSetting!!)

        userSettingsInfoFromDB?.defaultNavigation?.apply {
            val navigationIntent: Intent? = when (this) {
                1 -> {
                    try {
                        var uri =
                            Uri.parse("waze://?ll=" + stopDetail.location!!.latitude.toString() + "," + stopDetail.location!!.longitude + "&navigate=yes")
                        intent = Intent(Intent.ACTION_VIEW, uri)
                        intent?.`package` = "com.waze"
                        // getPackageInfo throws when Waze is not installed, so the catch opens the
                        // Waze Play Store listing instead.
                        context.packageManager.getPackageInfo("com.waze", 0)
                        intent
                    } catch (ex: Exception) {
                        val uri = Uri.parse("market://details?id=com.waze")
                        intent = Intent(Intent.ACTION_VIEW, uri)
                        intent
                    }
                }
                0 -> {
                    val uri = Uri.parse("google.navigation:q=" + stopDetail.location!!.latitude.toString() + "," + stopDetail.location!!.longitude)
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    intent?.`package` = "com.google.android.apps.maps"
                    intent
                }
                else -> {
                    // intent is still null here, so no PendingIntent is returned and control falls
                    // through to the maps URL below.
                    intent
                }

            }
            // This return leaves getPendingIntentNavigate itself, because apply and let are
            // inline.
            navigationIntent?.let {
                return PendingIntent.getActivity(
                    context, 0, it,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        // With a known current location, the URL carries both start and destination, for example
        // saddr=1.0,2.0&daddr=3.0,4.0. Without one, the default below has only daddr.
        BackgroundService.mCurrentLocation?.run {
            val mCurrentLatitude = latitude
            val mCurrentLongitude = longitude
            val uri =
                Uri.parse("https://maps.google.com/maps?saddr=" + mCurrentLatitude + "," + mCurrentLongitude + "&daddr=" + stopDetail.location!!.latitude.toString() + "," + stopDetail.location!!.longitude)
            intent = Intent(Intent.ACTION_VIEW, uri)
        }
        return PendingIntent.getActivity(
            context, 0, intent ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?daddr=" + stopDetail.location!!.latitude.toString() + "," + stopDetail.location!!.longitude)
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds the request from the model's current status (a null status throws), the new status,
     * the current time and the location (0.0 when unknown). The request is sent only inside the
     * token-refresh callback, and its result comes back to this provider through the listener
     * methods.
     */
    private fun stopStatusChange(
        context: Context,
        addStopModel: AddStop_ResponseModel,
        status: String
    ) {
        // A new CompositeDisposable is made for each request. onError_Change_Status disposes of it and clears it.
        disposable = CompositeDisposable()
        val oldStatus = addStopModel.status!!
        val requestBody_change_status = RequestBody_Change_Status()
        requestBody_change_status.setOldStatus(oldStatus)
        requestBody_change_status.setNewStatus(status)
        val currentDate = BackgroundService.getCurrentTime()
        requestBody_change_status.setActionDate(currentDate)
        requestBody_change_status.setLocation(
            BackgroundService.mCurrentLocation?.latitude ?: 0.0,
            BackgroundService.mCurrentLocation?.longitude ?: 0.0
        )


        AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback {
            override fun onRefreshToken() {
                Change_Status_Interactor_Impl().api_to_change_status(
                    context, addStopModel.stopId!!,
                    addStopModel.shipmentId, requestBody_change_status,
                    disposable!!, this@StopWidgetProvider
                )
            }
        })

    }

    /**
     * The system calls this with the ids of the placed widgets, and each id gets its own freshly
     * built RemoteViews.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }


    private fun updateAppWidget(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
    ) {
        // A new RemoteViews starts from the bare stop_widget layout, so no state from an earlier
        // draw carries over.
        val views = RemoteViews(
            context.packageName,
            R.layout.stop_widget
        )
        getStopDetailFromDb(context, views, false)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Disposes of the request's subscriptions and redraws through UPDATE_WIDGET, which shows the
     * change-status button again after CHANGE_STATUS_ACTION hid it.
     */
    override fun onError_Change_Status(errorMsg: String, errorCode: Int) {
        disposable?.dispose()
        disposable = null
        val intent = Intent(context, StopWidgetProvider::class.java)
        intent.setAction(UPDATE_WIDGET)
        context?.sendBroadcast(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts, such as an update sent to onUpdate,
        // before the custom actions below are handled.
        super.onReceive(context, intent)
        val views = RemoteViews(context.packageName, R.layout.stop_widget)

        when (intent.action) {
            UPDATE_WIDGET -> {
                // The loading flag defaults to false, so a plain UPDATE_WIDGET broadcast shows the
                // change-status button.
                getStopDetailFromDb(context, views, intent.getBooleanExtra("isViewLoading", false))

                AppWidgetManager.getInstance(context).updateAppWidget(
                    ComponentName(context, StopWidgetProvider::class.java), views
                )
            }
            CHANGE_STATUS_ACTION -> {
                val addStopModel = Get_AllStops_Interactor_Impl().getLatestStopFromDB(context)
                if (addStopModel != null) {
                    // Works out the next status with case-sensitive matches: "Pending" or
                    // "Delayed" becomes "Enroute", "Enroute" becomes "Arrived", and anything else,
                    // "Arrived" and null included, becomes "Complete".
                    val status = when (addStopModel.status) {
                        "Pending", "Delayed" -> "Enroute"
                        "Enroute" -> "Arrived"
                        else -> "Complete"
                    }

                    // Before completing, counts the proof-of-delivery menu items that are visible
                    // for this stop type. A count above 0 opens NotesActivity and no change
                    // request is sent from here. A count of 0, or a missing database, sends the
                    // change directly.
                    if (status == "Complete") {
                        val podDao = Dradevo_Database.getInstance(context)?.proofOfDelivery()
                        val stopType = addStopModel.type
                        val visiblePODCount = when (stopType) {
                            "Pick Up" -> podDao?.visiblePodMenuCountForPickupStop()
                            "Drop" -> podDao?.visiblePodMenuCountForDropStop()
                            else -> podDao?.visiblePodMenuCount()
                        }
                        visiblePODCount?.let {
                            if (it > 0) {
                                val addNotesIntent = Intent(context, NotesActivity::class.java)
                                addNotesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addNotesIntent.putExtra("stopModel", addStopModel)
                                addNotesIntent.putExtra("newStatus", status)
                                addNotesIntent.putExtra("isPod", true)
                                addNotesIntent.putExtra("fromWidget", true)

                                try {
                                    context.startActivity(addNotesIntent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                callChangeStatus_API(context, addStopModel, status)
                            }
                        } ?: kotlin.run {
                            callChangeStatus_API(context, addStopModel, status)
                        }

                    } else {
                        callChangeStatus_API(context, addStopModel, status)
                    }
                }
                // Redraws right away with the button hidden, using the stop as it is still stored.
                // The new status appears only when a callback sends UPDATE_WIDGET.
                getStopDetailFromDb(context, views, true)
                AppWidgetManager.getInstance(context).updateAppWidget(
                    ComponentName(context, StopWidgetProvider::class.java), views
                )
            }
        }
    }

    /**
     * Decides the tracking notification after a successful change. If no stop remains and the
     * active tracking link list is empty, the map notification stays only when the GPS rule is
     * "Always" or "Business Hours" (ignoring case), and otherwise the service leaves the
     * foreground. In every other case the map notification is shown. A null service instance skips
     * all of this.
     */
    override fun onSucess_Change_Status() {
        LocationMonitoringService.getInstance()?.let {
            if (Get_AllStops_Interactor_Impl().getLatestStopFromDB(context!!) == null) {
                val activeTrackingLinks = SideMenuBar_MapView.getArrayOfActiveTrackingLinks()
                // A null link list fails this check and leads to showMapNotification.
                if (activeTrackingLinks != null && activeTrackingLinks.size == 0) {
                    val gpsDataCollectionRule = AppAuth_Login_Activity.user_gpsDataCollectionRule
                    if (gpsDataCollectionRule != null) {
                        if (gpsDataCollectionRule.run {
                                equals(
                                    "Always",
                                    true
                                ) || equals("Business Hours", true)
                            }) {
                            it.showMapNotification()
                        } else {
                            it.stopForeground(true);
                        }
                    } else {
                        it.stopForeground(true);
                    }
                } else {
                    it.showMapNotification()
                }
            } else {
                it.showMapNotification()
            }
        }

        // Posts a FilterStopEvent for "Active" on the default EventBus, then redraws the widget.
        EventBus.getDefault().post(FilterStopEvent("Active"))

        val intent = Intent(context, StopWidgetProvider::class.java)
        intent.setAction(UPDATE_WIDGET)
        context?.sendBroadcast(intent)
    }


    /**
     * The action strings that onReceive matches. The intents built in this class name this
     * provider explicitly.
     */
    companion object {
        const val CHANGE_STATUS_ACTION = "CHANGE_STATUS_ACTION"
        const val UPDATE_WIDGET = "UPDATE_WIDGET"
    }
}
