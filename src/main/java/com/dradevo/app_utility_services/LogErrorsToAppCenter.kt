/*
 * Sends App Center Analytics events that describe errors, failed API calls and stop status
 * results. Each method builds a string map and fills its identity fields from the static user
 * fields on AppAuth_Login_Activity. It adds optional IDs only when they are non-null, then passes
 * the map with the caller's event name to Analytics.trackEvent. Every method catches any exception
 * and only prints it, so a logging call never throws into its caller.
 */
package com.dradevo.app_utility_services

import com.dradevo.login_screen.AppAuth_Login_Activity
import com.microsoft.appcenter.analytics.Analytics

import java.text.SimpleDateFormat
import java.util.Date

class LogErrorsToAppCenter {

    /**
     * The event name comes from trackEvent, while event becomes the errorMessage property; a null
     * event is sent as an empty string rather than left out.
     */
    fun reportError(event: String?, stopId: Int?, trackEvent: String) {

        try {
            val stringStringHashMap = HashMap<String, String>()
            stringStringHashMap["userName"] =
                AppAuth_Login_Activity.user_firstName + " " + AppAuth_Login_Activity.user_lastName
            stringStringHashMap["userEmail"] = AppAuth_Login_Activity.user_email.toString()
            stringStringHashMap["errorMessage"] = event ?: ""
            stringStringHashMap["deviceId"] = AppAuth_Login_Activity.deviceId
            stringStringHashMap["appVersion"] = "1.1.32"
            // check if stop id is != null then add it.
            if (stopId != null) {
                stringStringHashMap["stopId"] = stopId.toString()
            }
            Analytics.trackEvent(trackEvent, stringStringHashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same map as reportError plus apiUrl, screen and statusCode as text, so 404 is
     * sent as "404"; stopId and shipmentId are each added only when non-null.
     */
    fun addLogToAppCenterOnAPIFail(
        url: String,
        statusCode: Int,
        errorMessage: String?,
        screen: String,
        stopId: Int?,
        shipmentId: Int?,
        trackEvent: String
    ) {
        try {
            val stringStringHashMap = HashMap<String, String>()
            stringStringHashMap["userName"] =
                AppAuth_Login_Activity.user_firstName + " " + AppAuth_Login_Activity.user_lastName
            stringStringHashMap["userEmail"] = AppAuth_Login_Activity.user_email.toString()
            stringStringHashMap["apiUrl"] = url
            stringStringHashMap["errorCode"] = statusCode.toString()
            stringStringHashMap["errorMessage"] = errorMessage ?: ""
            stringStringHashMap["screen"] = screen
            stringStringHashMap["deviceId"] = AppAuth_Login_Activity.deviceId
            stringStringHashMap["appVersion"] = "1.1.32"
            // check if stop id is != null then add it.
            if (stopId != null)
                stringStringHashMap["stopId"] = stopId.toString()
            if (shipmentId != null)
                stringStringHashMap["shipmentId"] = shipmentId.toString()
            Analytics.trackEvent(trackEvent, stringStringHashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *need to read user ID, current time, stop id
     */
    fun addSuccessAndRetryStopStatus(stopId: Long?, isOffline: String, trackEvent: String) {
        try {
            // The map type allows null values, but every value put below is non-null because
            // userId and stopId are skipped when null.
            val stringStringHashMap = HashMap<String, String?>()
            // user ID
            val userId = AppAuth_Login_Activity.user_ID
            if (userId != null)
                stringStringHashMap["userId"] = userId
            // current time
            stringStringHashMap["time"] = getCurrentDate()
            // add stop ID
            if (stopId != null)
                stringStringHashMap["stopId"] = stopId.toString()
            // add isOffline
            stringStringHashMap["isOffline"] = isOffline

            Analytics.trackEvent(trackEvent, stringStringHashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss in the device's default time zone and
     * locale, with a new formatter on each call.
     */
    fun getCurrentDate(): String {
        val currentDate: String
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        val date: Date = Date()
        currentDate = dateFormat.format(date)
        return currentDate
    }
}
