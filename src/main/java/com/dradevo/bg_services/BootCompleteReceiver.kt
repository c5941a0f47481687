/*
 * Handles a received broadcast by restarting location tracking according to the user's GPS
 * collection rule. It acts only when the isRunning flag in the package's private preferences is
 * true. It then stops LocationMonitoringService, reloads user info from the local database and
 * checks user_gpsDataCollectionRule. Under Business Hours it starts tracking only on a working day
 * within the configured hours, clears the midnight triggers and schedules an alarm for the end
 * time. Today's trip and the user settings are loaded into their static caches when missing.
 */
package com.dradevo.bg_services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.format.DateFormat
import android.util.Log

import com.dradevo.locationrulemidnight.SingleTon_LocationMidNight_Trigger
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils

import java.util.Calendar
import java.util.Locale

class BootCompleteReceiver : BroadcastReceiver() {

    var sharedPreferences: SharedPreferences? = null

    companion object {
        const val SERVICE_RUNNING = "isRunning"
    }

    /**
     * The flag is read from preferences named after the package name plus "sharedPref" and
     * defaults to false, so nothing happens until true is stored under isRunning.
     */
    override fun onReceive(context: Context, intent: Intent) {
        var PREFS_NAME = context.packageName + "sharedPref"

        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val IS_FIRST_RUN = sharedPreferences!!.getBoolean(SERVICE_RUNNING, false)

        Log.i("mTagLocation", "************* BootCompleteReceiver ---   " + IS_FIRST_RUN)

        if (IS_FIRST_RUN) {
            Log.i("running new ", "" + IS_FIRST_RUN)
            context.stopService(Intent(context, LocationMonitoringService::class.java))


            // Calls getUserInfoFromDB only when the userInfo table has at least one row.
            val instance = Dradevo_Database.getInstance(context!!)
            val dao = instance?.userInfo()
            if (dao!!.count() != 0.toLong()) {
                UserInfo_Save_to_PersistanceStorage(context).getUserInfoFromDB()
            }

            // here check the gpsDataCollectionRule.
            when {
                (AppAuth_Login_Activity.user_gpsDataCollectionRule?.contentEquals(
                    "Never",
                    true
                ) == true) -> {}
                (AppAuth_Login_Activity.user_gpsDataCollectionRule?.contentEquals(
                    "Business Hours",
                    true
                ) == true) -> {
                    // Rule matching ignores case, so "business hours" also selects this branch.
                    // Outside a working day or outside the start-end window, this branch starts
                    // nothing and sets no alarm.
                    val mCalendar =
                        Calendar.getInstance()
                    val isCurrentDayWorkingDay =
                        Time_Utils.checkForWeekDays(mCalendar)
                    // get all selected week days.
                    if (isCurrentDayWorkingDay) {
                        // check time is between start and end time.
                        if (Time_Utils.checkTimeIsBetweenStartNEndTime()) {
                            // app is now inside the trigger area.
                            // switch on the function to start the Location callback
                            if (SideMenuBar_MapView.hasGPSReadyToStart != 0) {
                            }
                            // Starts tracking, then clears both pending triggers before a new
                            // end-time alarm is set below.
                            startLocationTracking(context)
                            val mSingleTon_locationMidNight_trigger =
                                SingleTon_LocationMidNight_Trigger
                            // as app is inside the effective date range, so removing all the trigger.
                            mSingleTon_locationMidNight_trigger.stopAlarmOfStartTimePassed()
                            mSingleTon_locationMidNight_trigger.stopTriggerWhenEndTimePassed()
                            // this trigger will start the alarm receiver
                            // when end time will reach, it will start the fn to stop location monitoring.

                            // reset alarm time when app launches
                            // we need to check for the trip and userSetting
                            if (MapsFragment.locationTrips == null) {
                                // Loads today's trip by its yyyy-MM-dd date, only when the static
                                // cache is empty.
                                val instance = Dradevo_Database.getInstance(context!!)
                                val locationTrips = instance?.locationTrip()
                                MapsFragment.locationTrips = locationTrips?.selectBy_TripDate(
                                    DateFormat.format(
                                        "yyyy-MM-dd",
                                        Calendar.getInstance(Locale.ENGLISH)
                                    ).toString()
                                )
                            }

                            // The user setting is looked up by the column id from the userSetting
                            // table and cached statically.
                            if (GeneralView_Setting.userSettingModel == null) {
                                val instance = Dradevo_Database.getInstance(context!!)
                                val userSetting = instance?.userSetting()
                                val userId = userSetting?.getColumnIdOfUserSetting()
                                // get user setting info from local database
                                val get_userSetting_from_persistanceStorage =
                                    Get_UserSetting_From_PersistanceStorage(context)
                                GeneralView_Setting.userSettingModel =
                                    get_userSetting_from_persistanceStorage.getUserSettingsInfoFromDB(userId!!)
                            }
                            // End time falls back in order: today's trip, then the user setting,
                            // then Time_Utils.defaultEndTime.
                            val endTime: kotlin.String? =
                                MapsFragment.locationTrips?.endTime ?: GeneralView_Setting.userSettingModel?.getEndTime()
                                ?: Time_Utils.defaultEndTime

                            // The end time must be "H:m" text with numeric parts; "18:30" sets the
                            // alarm for hour 18, minute 30.
                            val endTime_Array = endTime!!.split(":")
                            mSingleTon_locationMidNight_trigger.setAlarmWhenEndTimePassed(
                                context!!, endTime_Array[0].toInt(), endTime_Array[1].toInt()
                            )
                        }
                    }
                }
                else -> {
                    // Reached for any rule other than Never or Business Hours, including a null
                    // rule, since the null-safe checks above then compare false.
                    startLocationTracking(context)
                }
            }


        }
    }

    private fun startLocationTracking(context: Context) {
        App_Utility.startForegroundLocationService(context)
    }

}
