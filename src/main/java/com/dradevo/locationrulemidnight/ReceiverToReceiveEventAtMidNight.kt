/*
 * Runs when the midnight alarm fires and decides whether location tracking should continue into
 * the new day. onReceive always reloads the user settings into the static
 * GeneralView_Setting.userSettingModel and picks a start time, either the settings value or
 * "8:00". It then requests today's stops with the "active" filter. Every listener callback ends in
 * stopGpsTrackingIfNoActiveLink, and a successful response can supply its own start time. That
 * method schedules the next start alarm as a non-business-hours alarm. It then scans
 * SideMenuBar_MapView.arrayOfActiveTrackingLinks, and when no stop-less link is unexpired, it
 * clears "isRunning" and stops LocationMonitoringService.
 */
package com.dradevo.locationrulemidnight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log

import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReceiverToReceiveEventAtMidNight : BroadcastReceiver() {

    /**
     * Kept as a field because stopGpsTrackingIfNoActiveLink runs later from the API callbacks and
     * reads the context from here.
     */
    var context: Context? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        this.context = context
        Log.i("mTagLocation", "***************  Alarm event receive When midnight goes off")
        /**
         * here get call for getFilterStop and check for active links if it has any
         * if have then keep gps Tracking on
         * otherwise stop the service
         */
        val currentDate = DateFormat.format("yyyy-MM-dd", java.util.Calendar.getInstance(Locale.ENGLISH)) .toString()

        var userSetting_dao: UserSettings_Dao? = null
        var dbUserColumnId: Long? = null
        // Unlike the end-time receiver, this always reloads the settings, replacing any model that
        // is already cached.
        val dradevo_database = Dradevo_Database.getInstance(context!!)
        if (dradevo_database != null) {
            userSetting_dao = dradevo_database.userSetting()
            if (userSetting_dao != null)
                dbUserColumnId = userSetting_dao.getColumnIdOfUserSetting()
        }
        val get_userSetting_fromPersistanceStorage = Get_UserSetting_From_PersistanceStorage(context)
        GeneralView_Setting.userSettingModel = get_userSetting_fromPersistanceStorage.getUserSettingsInfoFromDB(dbUserColumnId!!)
        // Defaults to "8:00" when the model or its starting time is null; the callbacks below read
        // this captured variable.
        var startTime: String = "8:00"
        if (GeneralView_Setting.userSettingModel != null)
            GeneralView_Setting.userSettingModel?.startingTime?.let {
                startTime = it
            }

        val get_allStops_interactor_impl = Get_AllStops_Interactor_Impl()
        // The request uses today's date in yyyy-MM-dd form and the "active" status; the outcome
        // reaches this receiver only through the listener.
        get_allStops_interactor_impl.api_call_getFilterStop(
            context, currentDate, "active", CompositeDisposable(),
            object : Get_AllStops_Interactor.OnFinish_GetAllStopListner {
                // Errors still reschedule the start alarm and run the link check, using the start
                // time from the settings.
                override fun onError(errorMsg: String, errorCode: Int) {
                    this@ReceiverToReceiveEventAtMidNight.stopGpsTrackingIfNoActiveLink(startTime)
                    return
                }

                override fun onStopNotFound(
                    tripDate: String,
                    getAllStopsAPIResponse: ActiveStop_Main_ResponseModel
                ) {
                    this@ReceiverToReceiveEventAtMidNight.stopGpsTrackingIfNoActiveLink(startTime)
                    return
                }

                override fun onSucess(
                    tripDate: String,
                    getAllStopsAPIResponse: ActiveStop_Main_ResponseModel
                ) {
                    // Prefers the start time in the response. If that call throws for any reason,
                    // the whole method runs again with the settings start time.
                    try {
                        this@ReceiverToReceiveEventAtMidNight.stopGpsTrackingIfNoActiveLink(getAllStopsAPIResponse.startTime ?: startTime)
                    }catch (e: Exception){
                        this@ReceiverToReceiveEventAtMidNight.stopGpsTrackingIfNoActiveLink(startTime)
                    }
                    return
                }
            })
    }

    fun stopGpsTrackingIfNoActiveLink(startTime_OrEndTime: String?) {
        // A null argument falls back to "8:00"; for example "9:15" gives hour 9 and minute 15.
        val points: List<String> = if(startTime_OrEndTime != null) startTime_OrEndTime.split(":") else "8:00".split(":")
        Log.i("mTagLocation","Alarm event receive at receiver for Midnight")
        // The start alarm is scheduled before the link scan, so it is set whether or not tracking
        // is stopped afterwards.
        SingleTon_LocationMidNight_Trigger.initNsetAlarmWhenStartTimePassed(context, points[0].toInt(), points[1].toInt(), false)
        
        /**
         * check the active tracking links for a link without a stop that has no expiry date
         * or has not expired yet; if there is one, keep gps Tracking running,
         * otherwise stop location tracking
         */

        var trackingLinkAvailable: Boolean = false
        val activeTrackingLinks = SideMenuBar_MapView.arrayOfActiveTrackingLinks
        // A null list is treated like a list with no qualifying link, so tracking is stopped.
        if (activeTrackingLinks != null) {
            for (link in activeTrackingLinks) {
                try {
                    // Only links with neither a stop object nor a stopId can keep tracking
                    // running.
                    if (link.getStop() == null && link.stopId == null) {
                        val simpleDateFormat =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        // Expiry text is parsed as UTC with milliseconds and a literal trailing Z,
                        // in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val expiryDateText = link.expiryDate
                        // A missing expiry counts as never expiring, so a stop-less link with no
                        // expiry keeps tracking on.
                        if (expiryDateText == null) {
                            trackingLinkAvailable = true
                            break
                        }
                        val expiryDate: Date = simpleDateFormat.parse(expiryDateText)
                        // Compared against the current instant; an expiry at or before now means
                        // the link is skipped.
                        if (expiryDate.after(Date())) {
                            //expirydate is after current date with time
                            trackingLinkAvailable = true
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // A parse failure on one link is printed and the loop moves on, so a malformed
                    // expiry never counts as an active link.
                    e.printStackTrace()
                }
            }
        }
        // Uses the same stop sequence as the end-time receiver: flag set to 2, "isRunning" set to
        // false, service stopped.
        if (!trackingLinkAvailable) {
            SideMenuBar_MapView.hasGPSReadyToStart = 2

            /**
             *  make isRunning value false
             */
            context?.getSharedPreferences(
                context?.packageName.toString() + "sharedPref",
                Context.MODE_PRIVATE
            )?.edit()?.putBoolean("isRunning", false)?.apply()

            /**
             *  stop location tracking
             */
            context?.stopService(Intent(context, LocationMonitoringService::class.java))
            Log.e("mTagLocation: ", "Stop location tracking")
        }
    }
}
