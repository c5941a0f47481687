/*
 * Schedules and cancels three alarms: a check at 00:05 for ReceiverToReceiveEventAtMidNight, a
 * start-time alarm for ReceiverToReceiveEventWhenStartTimePassed, and an end-time alarm for
 * AlarmManagerReceiverWhenEndTimePassed. As a process-wide object it keeps each alarm's
 * AlarmManager and PendingIntent in lateinit fields, so a stop method only cancels what an earlier
 * set call in the same process created. Each set method builds its PendingIntent and then uses an
 * exact alarm where allowed, otherwise an inexact one. All three use request code 0 but target
 * different receivers, so they remain separate PendingIntents.
 */
package com.dradevo.locationrulemidnight

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SingleTon_LocationMidNight_Trigger {
    /**
     * Each manager and PendingIntent pair is assigned together in its set method, so a
     * PendingIntent being initialized means its manager is too.
     */
    private lateinit var alarmManager : AlarmManager
    private lateinit var alarmManagerForStartTime : AlarmManager
    private lateinit var alarmManagerForEndTime : AlarmManager
    private lateinit var pendingIntent : PendingIntent
    private lateinit var pendingIntentForStartTime : PendingIntent
    private lateinit var pendingIntentForEndTime : PendingIntent

    private val midNightHourOfDay = 0
    private val midNightMinutes = 5

    init {
        Log.i("mTagLocation", "SingleTon_LocationMidNight_Trigger  initialized")
    }

    /**
     * Sets a one-shot alarm for the next 00:05. FLAG_UPDATE_CURRENT reuses a matching
     * PendingIntent, so calling this again moves the alarm instead of adding a second one.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun initNsetAlarmAtMidNight(context: Context) {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ReceiverToReceiveEventAtMidNight::class.java)
        intent.putExtra("IntentName", "MidNightCheck")
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmStartTime: Calendar = Calendar.getInstance()
        alarmStartTime.set(Calendar.HOUR_OF_DAY, midNightHourOfDay)
        alarmStartTime.set(Calendar.MINUTE, midNightMinutes)
        alarmStartTime.set(Calendar.SECOND, 0)

        val cal = Calendar.getInstance()
        // If it is already past 00:05 today, the alarm moves to tomorrow: at 14:30 it is set for
        // 00:05 the next day.
        if(cal.after(alarmStartTime)){
            alarmStartTime.add(Calendar.DATE, 1)
        }

        // From Android 12, exact alarms need permission, and without it an inexact alarm that may
        // also fire while idle is used. Earlier versions always use the inexact one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if(alarmManager.canScheduleExactAlarms()){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntent)
            }else{
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntent)
            }
        }else{
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntent)
        }
    }

    /**
     * Sets the start-time alarm at hourOfDay:minutes. The IsForBusinessHourTracking extra selects
     * the receiver's branch. With a null context, the manager and PendingIntent from an earlier
     * call are reused along with that call's extras, and if there was no earlier call no alarm is
     * set.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun initNsetAlarmWhenStartTimePassed(context: Context?, hourOfDay: Int, minutes: Int, isForBusinessHourTracking : Boolean) {
        if (context != null) {
            alarmManagerForStartTime = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, ReceiverToReceiveEventWhenStartTimePassed::class.java)
            intent.putExtra("IntentName", "StartTimePassed")
            intent.putExtra("IsForBusinessHourTracking", isForBusinessHourTracking)
            pendingIntentForStartTime = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }


        val alarmStartTime: Calendar = Calendar.getInstance()
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        alarmStartTime.set(Calendar.MINUTE, minutes)
        alarmStartTime.set(Calendar.SECOND, 0)

        // Only business-hour alarms roll over. Otherwise the time stays on today's date even if it
        // has passed.
        if(isForBusinessHourTracking){
            val currentTime = DateFormat.format("HH:mm", Calendar.getInstance(Locale.ENGLISH)).toString()
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            // Both values are parsed from HH:mm only, so the comparison is by time of day, not by
            // date.
            val currentTimeInDate = simpleDateFormat.parse(currentTime)
            val tripStartTimeInDate = simpleDateFormat.parse("$hourOfDay:$minutes")

            // Start time already passed today: move to the next working day, skipping the weekend
            if(currentTimeInDate.after(tripStartTimeInDate)){
                // Friday 10:00 with a 09:00 start adds 3 days, giving Monday 09:00. Saturday adds
                // 2, and any other day adds 1.
                when (alarmStartTime[Calendar.DAY_OF_WEEK]) {
                    Calendar.FRIDAY -> alarmStartTime.add(Calendar.DATE, 3)
                    Calendar.SATURDAY -> alarmStartTime.add(Calendar.DATE, 2)
                    else -> alarmStartTime.add(Calendar.DATE, 1)
                }
            }
        }

        if(::alarmManagerForStartTime.isInitialized){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if(alarmManagerForStartTime.canScheduleExactAlarms()){
                    alarmManagerForStartTime.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntentForStartTime)
                }else{
                    alarmManagerForStartTime.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntentForStartTime)
                }
            }else{
                alarmManagerForStartTime.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.timeInMillis, pendingIntentForStartTime)
            }
        }
    }

    /**
     * Sets the end-time alarm at hourOfDay:minutes on today's date, with no rollover. A null
     * context reuses the previous manager and PendingIntent, or sets nothing if none exist.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun setAlarmWhenEndTimePassed(context: Context?, hourOfDay: Int, minutes: Int){
        if (context != null) {
            alarmManagerForEndTime = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            pendingIntentForEndTime = PendingIntent.getBroadcast(context, 0, Intent(context, AlarmManagerReceiverWhenEndTimePassed::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }


        val alarmEndTime: Calendar = Calendar.getInstance()
        alarmEndTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        alarmEndTime.set(Calendar.MINUTE, minutes)
        alarmEndTime.set(Calendar.SECOND, 0)

        if(::alarmManagerForEndTime.isInitialized){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if(alarmManagerForEndTime.canScheduleExactAlarms()){
                    alarmManagerForEndTime.setExact(AlarmManager.RTC_WAKEUP, alarmEndTime.timeInMillis, pendingIntentForEndTime)
                }else{
                    alarmManagerForEndTime.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmEndTime.timeInMillis, pendingIntentForEndTime)
                }
            }else{
                alarmManagerForEndTime.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmEndTime.timeInMillis, pendingIntentForEndTime)
            }
        }
    }

    /**
     * Cancels the PendingIntent and removes it from AlarmManager. Does nothing if
     * initNsetAlarmAtMidNight was never called in this process.
     */
    fun stopAlarm() {
        if (::pendingIntent.isInitialized) {
            pendingIntent.cancel()
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Does nothing until a start-time alarm has been set with a non-null context.
     */
    fun stopAlarmOfStartTimePassed() {
        if (::pendingIntentForStartTime.isInitialized) {
            pendingIntentForStartTime.cancel()
            alarmManagerForStartTime.cancel(pendingIntentForStartTime)
        }
    }

    fun stopTriggerWhenEndTimePassed() {
        if (::pendingIntentForEndTime.isInitialized) {
            pendingIntentForEndTime.cancel()
            alarmManagerForEndTime.cancel(pendingIntentForEndTime)
        }
    }
}
