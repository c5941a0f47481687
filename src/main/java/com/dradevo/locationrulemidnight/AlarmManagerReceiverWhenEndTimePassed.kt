/*
 * Handles the end-time alarm by switching tracking off and arming the next start. onReceive sets
 * SideMenuBar_MapView.hasGPSReadyToStart to 2, writes "isRunning" = false into the shared
 * "sharedPref" preferences, and stops LocationMonitoringService. setTriggerAfterStartTimePassed
 * then fills the static trip and settings caches if they are empty, clears both
 * SingleTon_LocationMidNight_Trigger alarms and sets the start alarm as a business-hours alarm.
 */
package com.dradevo.locationrulemidnight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat

import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.utility.Time_Utils

import java.util.Calendar
import java.util.Locale

class AlarmManagerReceiverWhenEndTimePassed : BroadcastReceiver() {

    /**
     * Holds the context of the latest onReceive call; it is assigned before any other step runs.
     */
    var context: Context? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        this.context = context
        // Writes 2, the same value the midnight receiver writes when it stops tracking.
        SideMenuBar_MapView.hasGPSReadyToStart = 2
        /**
         *  make isRunning value false
         */
        context?.getSharedPreferences(context.packageName.toString()+"sharedPref", Context.MODE_PRIVATE)?.edit()?.putBoolean("isRunning", false)?.apply()

        /**
         *  stop location tracking
         */
        context?.stopService(Intent(context, LocationMonitoringService::class.java))


        /**
         *  start alarm when startTime passed
         */
        setTriggerAfterStartTimePassed(context)
    }

    /**
     *  Method to set alarm to set off when start time is passed from the endtime of trip
     */
    private fun setTriggerAfterStartTimePassed(context: Context?) {

        if(MapsFragment.locationTrips == null){
            val dradevo_database =
                Dradevo_Database.getInstance(context!!)
            MapsFragment.locationTrips =
                dradevo_database?.locationTrip()?.selectBy_TripDate(
                    DateFormat.format("yyyy-MM-dd",
                        Calendar.getInstance(Locale.ENGLISH)
                    ).toString()
                )
        }

        var userSetting_dao: UserSettings_Dao? = null
        // Settings are loaded from the database only when no model is cached; the start time below
        // depends on this model.
        if (GeneralView_Setting.userSettingModel == null) {
            var dbUserColumnId: Long? = null
            val dradevo_database = Dradevo_Database.getInstance(context!!)
            if (dradevo_database != null) {
                userSetting_dao = dradevo_database.userSetting()
                if (userSetting_dao != null)
                    dbUserColumnId = userSetting_dao.getColumnIdOfUserSetting()
            }
            val get_userSetting_fromPersistanceStorage = Get_UserSetting_From_PersistanceStorage(context)
            GeneralView_Setting.userSettingModel = get_userSetting_fromPersistanceStorage.getUserSettingsInfoFromDB(dbUserColumnId!!)
        }

        val singleTon = SingleTon_LocationMidNight_Trigger
        // Both pending alarms are cleared first, so the start alarm set at the end is the only one
        // this method leaves scheduled.
        singleTon.stopAlarmOfStartTimePassed()
        singleTon.stopTriggerWhenEndTimePassed()

        // Falls back to Time_Utils.defaultStartTime when there is no settings model or it has no
        // starting time; a value such as "8:00" gives hour 8 and minute 0.
        var startTime: String? = GeneralView_Setting.userSettingModel?.startingTime
        if(startTime == null){
            startTime = Time_Utils.defaultStartTime
        }

        val  points: List<String> = startTime.split(":")
        // Passing true marks the start alarm as business-hours tracking.
        singleTon.initNsetAlarmWhenStartTimePassed(context, points[0].toInt(), points[1].toInt(), isForBusinessHourTracking = true)
    }
}
