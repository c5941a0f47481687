/*
 * Holds app-wide helpers and shared settings in a companion object: URLs, request codes,
 * place-name formatting, email and password checks, screen and density values, and widget refresh.
 * It also covers GPS and NFC status and starting the location service. Password checking needs two
 * calls in order: PasswordValidator compiles the pattern into the shared pattern field, and
 * validate then matches against it.
 */
package com.dradevo.utility

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.nfc.NfcManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import com.dradevo.MyApplication
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import java.util.regex.Matcher
import java.util.regex.Pattern

class App_Utility {


    companion object {
        const val privacyPolicy_Url = "fleetapp.example/privacy/"
        const val termsOfService_Url = "fleetapp.example/terms/"
        const val support_Url = "help.fleetapp.example/"

        var deviceWidth = 1024
        @JvmField
        var APP_CENTER_API_SECREATE: String = "YOUR_APP_CENTER_SECRET"

        @JvmStatic
        var LOCATION_REQUEST_SIGNUP_SCREEN = 1000
        @JvmStatic
        var GPS_REQUEST_SIGNUP_SCREEN = 1001

        @JvmStatic
        val emailRegix = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"+"[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        /**
         * Requires at least one digit, one lowercase letter, one uppercase letter and one of @#$%,
         * with a total length of 6 to 20; for example "Abc@12" matches, while "abc@12" fails for
         * lack of an uppercase letter.
         */
        private val PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{6,20})"
        var pattern: Pattern? = null
        var matcher: Matcher? = null
        @JvmStatic
        val phoneRegix = "^[\\s0-9\\()\\-\\+]+\$"
        fun getDeviceBrand() = Build.BRAND

        /**
         * Keeps only the first comma-separated part of the secondary text, trimmed; for example
         * "A" and "B , C" give "A, B". An empty secondary gives "A" alone, and a secondary without
         * a comma is used untrimmed.
         */
        fun getPlaceName(primaryText: String, secondryTxt: String): String{
            Log.e("PrimaryNSecondry","Primary:  "+primaryText+",    Secondry:   "+secondryTxt)
            var finalName=secondryTxt
            if (secondryTxt.contains(",")) {
                finalName= secondryTxt.split(",").map { it.trim() }[0]
            }

            return if(finalName.isEmpty() || finalName==""){
                primaryText
            }
            else{
                "$primaryText, $finalName"

            }

        }

        fun PasswordValidator() { // compiles the password format used by validate()
            pattern = Pattern.compile(PASSWORD_PATTERN)
        }

        /**
         * Throws if PasswordValidator has not run first, since pattern is read with !!.
         */
        fun validate(password: String): Boolean {
            matcher = pattern!!.matcher(password)
            return matcher!!.matches()
        }
        @JvmStatic
        var selected_menu_item = 0

        /**
         * The context must be an AppCompatActivity, or the cast throws ClassCastException.
         */
        fun getDeviceWidth(ctx: Context): Int {
            val displaymetrics = DisplayMetrics()
            (ctx as AppCompatActivity).windowManager
                    .defaultDisplay
                    .getMetrics(displaymetrics)

            return displaymetrics.widthPixels
        }

        /**
         * Sends an explicit broadcast with action UPDATE_WIDGET straight to StopWidgetProvider.
         */
        fun refreshWidget(activity: Activity?) {
            if (activity == null) return
            val intent = Intent(activity, StopWidgetProvider::class.java)
            intent.action = "UPDATE_WIDGET"
            activity?.sendBroadcast(intent)
        }

        fun gpsStatus(context: Context): Boolean {
            return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun isEmailValid(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Returns 1 when NFC is present and on, 2 when it is present but off, and 0 when the
         * device has no adapter.
         */
        fun checkDeviceHasNFC(context: Context): Int {
            val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
            val nfcAdapter = nfcManager.defaultAdapter;
            return if (nfcAdapter != null && nfcAdapter.isEnabled) 1
            else if (nfcAdapter != null && !nfcAdapter.isEnabled) 2
            else 0
        }

        /**
         * Uses the system density and truncates; for example 10 dp at density 2.75 gives 27.5,
         * stored as 27 px.
         */
        fun dpToPx(dp: Int): Int {
            val displayMetrics = Resources.getSystem().getDisplayMetrics()
            val px = (dp * (displayMetrics.density)).toInt()
            return px
        }

        /**
         * Marks isRunning as true in a preferences file named after the package plus "sharedPref"
         * before starting. On API 31 and above, it starts the foreground service only if exact
         * alarms are allowed or the app is not in the background; otherwise the start is skipped
         * while the flag stays true. Only an exception resets the flag to false.
         */
        fun startForegroundLocationService(context: Context) {
            val sharedPreferences = context.getSharedPreferences("${context.packageName}sharedPref", Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putBoolean("isRunning",true)?.apply()
            val serviceIntent = Intent(context, LocationMonitoringService::class.java)

            // Start the service or foreground service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    if (alarmManager.canScheduleExactAlarms()) {
                        context.startForegroundService(serviceIntent)
                    } else {
                        if(!MyApplication.isInBackground){
                            context.startForegroundService(serviceIntent)
                        }
                        Log.e("mTagLocation: ", "Start location tracking")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(
                        "mTagLocation",
                        "**Location tracking Failed.** Exception  in starting the service ${Unit}"
                    )
                    sharedPreferences?.edit()?.putBoolean("isRunning",false)?.apply()
                    e.printStackTrace()
                }
            } else {
                // Below API 31, API 26 and above use startForegroundService, and older versions
                // use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                Log.e("mTagLocation: ", "Start location tracking")
            }

        }
    }
}
