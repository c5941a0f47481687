/*
 * Handles the start-time alarm broadcast and decides whether to begin foreground location
 * tracking. When the intent carries IsForBusinessHourTracking = true, tracking starts at once, the
 * pending start and end alarms are cancelled, and a new end-time alarm is set through
 * SingleTon_LocationMidNight_Trigger. Otherwise, including a null intent, today's active stops are
 * fetched. Tracking then starts only if at least one stop exists, the shared GPS state in
 * SideMenuBar_MapView is 1 or 2, and the user's collection rule is not "Never". Both paths cancel
 * the start-time alarm, and neither reschedules it here.
 */
package com.dradevo.locationrulemidnight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale

class ReceiverToReceiveEventWhenStartTimePassed : BroadcastReceiver() {

    /**
     * Kept from onReceive so the API callbacks, which may run after onReceive returns, can still
     * reach a Context. It is null until the first broadcast.
     */
    var context: Context? = null

    private fun startLocationTracking(context: Context) {
        // State 3 marks tracking as started. startGpsTrackingIfActiveStopsOrLinks only starts from
        // states 1 or 2, so a later stop-count check will not start the service again.
        SideMenuBar_MapView.hasGPSReadyToStart = 3
        App_Utility.startForegroundLocationService(context)
    }

    override fun onReceive(context_pass: Context?, intent: Intent?) {
        context = context_pass

        if (intent != null) {
            var isForBusinessHourTracking = intent.getBooleanExtra("IsForBusinessHourTracking", false)
            if (isForBusinessHourTracking) {
                startLocationTracking(context!!)
                // The start alarm is cancelled so it does not fire again, and any pending end
                // alarm is cleared before a new one is scheduled below.
                SingleTon_LocationMidNight_Trigger.stopAlarmOfStartTimePassed()
                SingleTon_LocationMidNight_Trigger.stopTriggerWhenEndTimePassed()
                var mapFragment = MapsFragment
                // The end time is taken from the trip first, then from the user settings, then
                // from Time_Utils.defaultEndTime.
                var triptmodel = mapFragment.locationTrips
                if(triptmodel != null){
                    var endtime = triptmodel.endTime
                    if(endtime != null){
                        // endTime is expected as "HH:mm". For "18:30" the parts are 18 and 30,
                        // which become the hour and minute of today's end alarm.
                        var rd = endtime.split(":")
                        SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(context, rd[0].toInt(), rd[1].toInt())
                    }else{
                        var generalModel = GeneralView_Setting.userSettingModel
                        if(generalModel != null){
                            endtime = generalModel.endTime

                            if(endtime == null) endtime = Time_Utils.defaultEndTime
                            if(endtime == null) endtime = Time_Utils.defaultEndTime

                            var rd = endtime!!.split(":")
                            SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(context, rd[0].toInt(), rd[1].toInt())
                        }else{
                            var rd = Time_Utils.defaultEndTime.split(":")
                            SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(context, rd[0].toInt(), rd[1].toInt())
                        }
                    }
                }else{
                    // No trip is loaded, so the end time comes from the user settings, or from the
                    // default when the settings or their end time are null.
                    var generalModel = GeneralView_Setting.userSettingModel
                    if(generalModel != null){
                        var endtime = generalModel.endTime

                        if(endtime == null) endtime = Time_Utils.defaultEndTime
                        if(endtime == null) endtime = Time_Utils.defaultEndTime

                        var rd = endtime!!.split(":")
                        SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(context, rd[0].toInt(), rd[1].toInt())
                    }else{
                        var rd = Time_Utils.defaultEndTime.split(":")
                        SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(context, rd[0].toInt(), rd[1].toInt())
                    }
                }
            }else{
                checkToStartLocationTrackingForDefaultLocationRule()
            }
        } else {
            checkToStartLocationTrackingForDefaultLocationRule()
        }
    }

    /**
     * Asks the stops API for today's stops with status "active" and passes on their count. Each
     * callback, including the error one, ends in startGpsTrackingIfActiveStopsOrLinks, so the
     * start alarm gets cancelled there.
     */
    private fun checkToStartLocationTrackingForDefaultLocationRule() {
        var currentDateStr = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
        // Stays 0, so an error or a missing list never starts tracking.
        var activeStopCount = 0

        Get_AllStops_Interactor_Impl().api_call_getFilterStop(
            context!!,
            currentDateStr,
            "active",
            CompositeDisposable(),
            object : Get_AllStops_Interactor.OnFinish_GetAllStopListner{

                override fun onError(errorMsg: String, errorCode: Int) {
                    startGpsTrackingIfActiveStopsOrLinks(activeStopCount)
                }

                override fun onSucess(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
                    if (getAllStopsAPIResponse.arrrayOfAddStopResponseModel != null) {
                        // A non-null list of n stops gives a count of n, and only n > 0 can start
                        // tracking.
                        startGpsTrackingIfActiveStopsOrLinks(getAllStopsAPIResponse.arrrayOfAddStopResponseModel!!.size)
                    } else {
                        startGpsTrackingIfActiveStopsOrLinks(activeStopCount)
                    }
                }

                override fun onStopNotFound(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
                    startGpsTrackingIfActiveStopsOrLinks(activeStopCount)
                }
            }
        )
    }

    /**
     * Starts tracking when there is at least one active stop and both the GPS state and the
     * collection rule allow it. It then cancels the start alarm whether or not tracking began.
     */
    private fun startGpsTrackingIfActiveStopsOrLinks(activeStopCount: Int) {
        if (activeStopCount > 0) {
            // Tracking may only start from GPS-ready states 1 and 2
            if (SideMenuBar_MapView.hasGPSReadyToStart == 2 || SideMenuBar_MapView.hasGPSReadyToStart == 1) {
                if (AppAuth_Login_Activity.user_gpsDataCollectionRule != null) {
                    // Any rule other than "Never", in any letter case, allows tracking, and a null
                    // rule is treated as allowed.
                    if (!AppAuth_Login_Activity.user_gpsDataCollectionRule.equals("Never", ignoreCase = true)) {
                        startLocationTracking(context!!)
                    }
                } else {
                    startLocationTracking(context!!)
                }
            }
        }

        SingleTon_LocationMidNight_Trigger.stopAlarmOfStartTimePassed()
    }
}
