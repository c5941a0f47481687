/*
 * Reacts to the exact-alarm permission state broadcast by restarting location tracking, but only
 * when the shared preference "isRunning" says tracking was on. It first stops
 * LocationMonitoringService, reloads user info from the database when the user info table has
 * rows, and then branches on AppAuth_Login_Activity.user_gpsDataCollectionRule. "Never" leaves
 * tracking stopped. "Business Hours" restarts it only inside the weekday and time window, then
 * resets SingleTon_LocationMidNight_Trigger and schedules the end-time alarm. Any other value, or
 * null, restarts tracking at once. Today's trips and the user settings are kept in static fields
 * on MapsFragment and GeneralView_Setting, which are filled from the database only when they are
 * still null.
 */
package com.dradevo.locationrulemidnight

import android.annotation.TargetApi
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.text.format.DateFormat
import android.util.Log

import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserInfo_Dao
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils

import java.util.Calendar
import java.util.Locale

/**
 * Acts on a single broadcast action; any other action that reaches onReceive does nothing.
 */
class AlarmExactPermissionReceiver : BroadcastReceiver() {
    private val TAG: String = "AlarmReceiver"

    @TargetApi(Build.VERSION_CODES.S)
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> permissionRequestChanged(
                context
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.S)
    private fun permissionRequestChanged(context: Context) {
        // The preferences file name is the package name plus "sharedPref", the same file in which
        // the end-time and midnight receivers set "isRunning" to false, so that flag is shared
        // between all three receivers.
        val pref: SharedPreferences =
            context.getSharedPreferences(context.packageName.toString() + "sharedPref", Context.MODE_PRIVATE)
        val isrunning = pref.getBoolean("isRunning", false)
        Log.d("mTagLocation", "RECEIVED ALARM PERMISSION ON")
        // When "isRunning" is false or missing, nothing is stopped, restarted or scheduled.
        if (isrunning) {
            Log.i("running new ", "" + isrunning)

            /**
             *  if yes then stop the gps tracking service and start new one
             *  which will check for if gps is Never or businnes hours check
             */

            context.stopService(Intent(context, LocationMonitoringService::class.java))


            val insT_Dradevo_database: Dradevo_Database? = Dradevo_Database.getInstance(context)
            val userInfo_dao: UserInfo_Dao =
                insT_Dradevo_database?.userInfo()!!
            // User info is loaded only when the table count is non-zero, and this happens before
            // the static rule is read in the next step.
            if (userInfo_dao.count() != 0L)
                UserInfo_Save_to_PersistanceStorage(context).getUserInfoFromDB()


            // The rule comes from a static field, not from preferences; a null value reaches the
            // final else branch, which restarts tracking.
            val gpsDataCollectionValue: String? = AppAuth_Login_Activity.user_gpsDataCollectionRule
            when {
                gpsDataCollectionValue != null -> {
                    when {
                        // The match ignores case, so "never" also matches; returning here leaves
                        // the service stopped by the step above.
                        gpsDataCollectionValue.equals("Never", ignoreCase = true) -> {
                            return
                        }
                        // Both Time_Utils checks must return true. If either is false, the service
                        // stays stopped and no alarm is set on this path.
                        gpsDataCollectionValue.equals("Business Hours", ignoreCase = true) -> {
                            val calendar = Calendar.getInstance()
                            if (Time_Utils.checkForWeekDays(
                                    calendar
                                )
                            ) {
                                if (Time_Utils.checkTimeIsBetweenStartNEndTime()) {
                                    SideMenuBar_MapView.hasGPSReadyToStart

                                    /**
                                     *  start gps tracking service
                                     */
                                    startLocationTracking(context)

                                    /**
                                     *  stop both alarms before setting the end time alarm
                                     */
                                    SingleTon_LocationMidNight_Trigger.stopAlarmOfStartTimePassed()
                                    SingleTon_LocationMidNight_Trigger.stopTriggerWhenEndTimePassed()
                                    // Today's trips are queried only when the static cache is
                                    // empty, using the current date formatted as yyyy-MM-dd with
                                    // an English calendar.
                                    if (MapsFragment.locationTrips == null) {
                                        val dradevo_database =
                                            Dradevo_Database.getInstance(context)
                                        MapsFragment.locationTrips =
                                            dradevo_database?.locationTrip()
                                                ?.selectBy_TripDate(
                                                    DateFormat.format(
                                                        "yyyy-MM-dd",
                                                        Calendar.getInstance(Locale.ENGLISH)
                                                    ).toString()
                                                )
                                    }
                                    var userSetting_dao: UserSettings_Dao? = null
                                    // User settings are read from the database only when no model
                                    // is cached yet, using the column id returned by the settings
                                    // DAO.
                                    if (GeneralView_Setting.userSettingModel == null) {
                                        var dbUserColumnId: Long? = null
                                        val dradevo_database =
                                            Dradevo_Database.getInstance(context)
                                        if (dradevo_database != null) {
                                            userSetting_dao =
                                                dradevo_database.userSetting()
                                            if (userSetting_dao != null)
                                                dbUserColumnId =
                                                    userSetting_dao.getColumnIdOfUserSetting()
                                        }
                                        val get_userSetting_fromPersistanceStorage: Get_UserSetting_From_PersistanceStorage =
                                            Get_UserSetting_From_PersistanceStorage(context)
                                        GeneralView_Setting.userSettingModel =
                                            get_userSetting_fromPersistanceStorage.getUserSettingsInfoFromDB(
                                                dbUserColumnId!!
                                            )
                                    }

                                    // End time precedence is today's trip endTime, then the
                                    // settings endTime, then Time_Utils.defaultEndTime, so endTime
                                    // is non-null by the split below.
                                    var endTime: String? = MapsFragment.locationTrips?.endTime
                                    if (endTime == null) {
                                        endTime = GeneralView_Setting.userSettingModel?.endTime
                                        if (endTime == null)
                                            endTime = Time_Utils.defaultEndTime
                                    }

                                    // The value must be in hours:minutes form; for example "17:30"
                                    // splits to ["17","30"] and sets the alarm for hour 17, minute
                                    // 30. Text without a colon, or with non-numeric parts, throws
                                    // at the index or at toInt.
                                    val hourPoint: List<String> = endTime.split(":")
                                    SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(
                                        context,
                                        hourPoint[0].toInt(),
                                        hourPoint[1].toInt()
                                    )
                                }
                            }
                        }
                        else -> {
                            // Any other non-null rule restarts tracking right away and schedules
                            // no start or end alarm.
                            startLocationTracking(context)
                            return
                        }
                    }
                }
                else -> {
                    startLocationTracking(context)
                }
            }
        }
    }

    /**
     * Every restart path in this receiver goes through this wrapper around
     * App_Utility.startForegroundLocationService.
     */
    private fun startLocationTracking(context: Context) {
        App_Utility.startForegroundLocationService(context)
    }
}
