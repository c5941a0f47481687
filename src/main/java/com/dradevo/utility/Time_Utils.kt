/*
 * Converts date and time strings between the shapes the server sends, the shapes the screens show
 * and the shapes sent back, and answers calendar questions such as today, past, future, same day,
 * weekday and inside the working hours. Each method builds its own SimpleDateFormat on every call,
 * parses the input and formats it again, so no formatter is shared between calls. Most methods
 * catch every exception, print it and return a fallback ("", null, " - " or "   -"), so callers
 * must treat those values as "could not convert". The working-hours check reads
 * MapsFragment.locationTrips and GeneralView_Setting.userSettingModel before falling back to the
 * defaults here, and getTimeZoneOffset_InMins writes AppAuth_Login_Activity.utcoffset. The three
 * instance methods at the end build ETA strings from "HH:mm" times.
 */
package com.dradevo.utility

import android.annotation.SuppressLint
import org.apache.commons.lang3.time.DateUtils
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Static helpers sit in the companion; the ETA methods at the bottom are instance members, so
 * calling them needs a Time_Utils object even though they read no instance state.
 */
class Time_Utils {

    companion object{

        /**
         * Mutable fallback start of the working window, used by checkTimeIsBetweenStartNEndTime
         * when neither the trip nor the user settings give a start time; it must stay parseable as
         * "HH:mm" because that parse is not caught.
         */
        var defaultStartTime = "08:00"
        /**
         * Fallback end of the working window, chosen the same way as defaultStartTime and under
         * the same "HH:mm" rule.
         */
        var defaultEndTime = "18:00"

        @SuppressLint("SimpleDateFormat")
        fun Setting_Time_FromGetToServer(str: String?): String {
            var output = "   -"
            if (!str.isNullOrEmpty()) {
                val sdf = SimpleDateFormat("HH:mm")
                val dt = sdf.parse(str)!!
                val sdfs = SimpleDateFormat("h:mma")
                val dt1 = sdfs.format(dt) // format time
                output = dt1.lowercase(Locale.getDefault())
            }
            return output
        }

        @SuppressLint("SimpleDateFormat")
        fun Setting_Time_ToSentToServer(time: String?): String {
            var finalDateString = ""
            if (!time.isNullOrEmpty()) {
                val sdf = SimpleDateFormat("h:mma")
                val dt = sdf.parse(time)
                val sdfs = SimpleDateFormat("HH:mm")
                finalDateString = sdfs.format(dt!!)
            }
            return finalDateString
        }

        @SuppressLint("SimpleDateFormat")
        fun addStop_DateTime_ToSentToServer(deviceBidRequestDateTime: String): String {
            try {
                if (deviceBidRequestDateTime != "") {
                    val spf = SimpleDateFormat("E, d MMM yyyy hh:mm a")
                    // The Date() placeholder is always replaced by the parse result before it is
                    // formatted.
                    var newDate = Date()
                    try {
                        newDate = spf.parse(deviceBidRequestDateTime)
                        val simpleDateFormat1 =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                        // Only the output side is set to UTC, so the parsed local wall time is
                        // shifted to UTC and the "XXX" offset prints as "Z".
                        simpleDateFormat1.timeZone = TimeZone.getTimeZone("UTC")
                        return simpleDateFormat1.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun addStop_Date_ToSentToServer(deviceBidRequestDateTime: String): String {
            try {
                if (deviceBidRequestDateTime != "") {
                    val spf = SimpleDateFormat("E, d MMM yyyy")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(deviceBidRequestDateTime)
                        val simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * With the default patterns, "09:30" becomes "9:30am". A null time returns null because
         * the let block never runs, while an unparseable time is caught and returns "", so callers
         * see two different empty results.
         */
        fun addStop_Time_ToDisplayFromServer(time: String?,fromFormat : String = "HH:mm", toFormat : String = "h:mmaa"): String? {
            try {
                val d = if (time != null) SimpleDateFormat(fromFormat, Locale.getDefault()).parse(time) else null
                return d?.let {
                    SimpleDateFormat(toFormat, Locale.getDefault())
                        .format(it)?.lowercase(Locale.getDefault())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }



        /**
         * Reverses the display form back to 24-hour, for example "9:30am" becomes "09:30"; both a
         * null time and a parse failure return null, and the exception is dropped without being
         * printed.
         */
        fun addStop_Time_ToSentToServer(time: String?, fromFormat : String = "h:mmaa", toFormat : String = "HH:mm"): String? {
            try {
                val d = if (time != null) SimpleDateFormat(fromFormat, Locale.getDefault()).parse(time) else null
                return d?.let {
                    SimpleDateFormat(toFormat, Locale.getDefault())
                        .format(it)
                }

            } catch (e: Exception) {
            }

            return null
        }

        /**
         * Calendar numbers SUNDAY as 1 and SATURDAY as 7, with MONDAY to FRIDAY as 2 to 6, so this
         * range test is true only for Monday to Friday.
         */
        fun checkForWeekDays(myDate: Calendar): Boolean {
            val day = myDate[Calendar.DAY_OF_WEEK]
            return (day >= Calendar.MONDAY && day <= Calendar.FRIDAY)
        }

        /**
         * Compares the current time of day with a start and end time, trying the current trip
         * first, then user settings, then the defaults. All three strings parse to the same epoch
         * day, so only hours and minutes count. Both ends are strict: with 08:00 to 18:00, a
         * current time of 08:00 gives false and 08:01 gives true.
         */
        fun checkTimeIsBetweenStartNEndTime(): Boolean {
            // Formats the current time in the device zone, to the minute, for example "14:05";
            // seconds are dropped before the comparison.
            val date: String = android.text.format.DateFormat.format(
                "HH:mm",
                Calendar.getInstance(Locale.ENGLISH)
            ).toString()
            val sdf = SimpleDateFormat("HH:mm")
            val currentDate = sdf.parse(date)
            // A trip or settings value that is not valid "HH:mm" makes parse throw ParseException,
            // which this method does not catch.
            val startDate = sdf.parse((MapsFragment.locationTrips?.startTime ?: (GeneralView_Setting.userSettingModel?.startingTime ?: defaultStartTime)) ?: (GeneralView_Setting.userSettingModel?.startingTime ?: defaultStartTime))
            val endDate = sdf.parse((MapsFragment.locationTrips?.endTime ?: (GeneralView_Setting.userSettingModel?.endTime ?: defaultEndTime)) ?: (GeneralView_Setting.userSettingModel?.endTime ?: defaultEndTime))

            val isCurrentDateAfterStartDate = currentDate?.after(startDate)
            val isCurrentDateInBeforeLastDate = currentDate?.before(endDate)

            // The comparisons are nullable because of currentDate?., so each one is checked
            // against true explicitly.
            return (isCurrentDateAfterStartDate == true && isCurrentDateInBeforeLastDate == true)

        }

        /**
         * Parses the stop date as local midnight and returns true when it falls on the same
         * calendar day as currentDate or later. It returns false only for an earlier day. Any
         * exception, including a malformed string or a null currentDate rejected by
         * DateUtils.isSameDay, falls through to true. Example: "2021-05-12" against 11 May 15:00
         * is after it, so the result is true.
         */
        fun compareCurrentDateToStopDate(currentTrip: String, currentDate: Date?): Boolean {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                val stopDate = simpleDateFormat.parse(currentTrip)
                return if (DateUtils.isSameDay(stopDate, currentDate)) {
                    true
                } else if (stopDate.after(currentDate)) {
                    true
                } else {
                    !stopDate.before(currentDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * Returns true only for the same calendar day in the device zone, but a parse error or a
         * null currentDate also ends in true through the catch.
         */
        fun compareTripDateToCurrentTripDate(currentTrip: String, currentDate: Date?): Boolean {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                val stopDate = simpleDateFormat.parse(currentTrip)
                return DateUtils.isSameDay(stopDate, currentDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        @SuppressLint("SimpleDateFormat")
        fun convertDateFormatForNote(dateTime: String?): String {
            try {
                if (!dateTime.isNullOrEmpty()) {
                    // "2021-05-12T07:42:45.716Z"
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    df.timeZone = TimeZone.getTimeZone("GMT")
                    val date = df.parse(dateTime)!!
                    val f = SimpleDateFormat("h:mm a")
                    val currentDate = SimpleDateFormat("dd MMM yyyy")
                    // check with today's date
                    if (DateUtils.isSameDay(date, Calendar.getInstance().time)) {
                        return f.format(date).uppercase(Locale.getDefault())
                    } else {
                        return currentDate.format(date)+ " " + f.format(date).uppercase(Locale.getDefault())+" "
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Formats a Date as "yyyy-MM-dd" in the device zone; a null date makes format throw, which
         * is caught and gives "".
         */
        fun convertSelectedTripdateToTripDate(selectedTripDate: Date?): String {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                return simpleDateFormat.format(selectedTripDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        @Throws(ParseException::class)
        fun getLastUpdatedTimeForTeamMemberInfoWindow(dateTime: String?): String {
            if (!dateTime.isNullOrEmpty()) {
                // "2021-05-12T07:42:45.716Z"
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                df.timeZone = TimeZone.getTimeZone("GMT")
                val date = df.parse(dateTime)!!
                val f = SimpleDateFormat("h:mma")
                val currentDate = SimpleDateFormat("dd-MM-yyyy")
                return f.format(date).lowercase(Locale.getDefault()) + " | "+ currentDate.format(date)
            }
            return ""
        }

        // Stores the device's current UTC offset in minutes
        @SuppressLint("NewApi")
        fun getTimeZoneOffset_InMins(){
            val currentDate = System.currentTimeMillis()
            val mTimeZone = TimeZone.getDefault()
            val offset = mTimeZone.getOffset(currentDate)/(60*1000)
            AppAuth_Login_Activity.utcoffset = offset
        }

        /**
         * Today in the device zone as "yyyy-MM-dd", the same shape that isTodayDate, isPastDate
         * and isFutureDate parse.
         */
        fun getTodayDateAsTripDateFormat() : String {
            var date: String = android.text.format.DateFormat.format(
                "yyyy-MM-dd",
                Calendar.getInstance(Locale.ENGLISH)
            ).toString()
            return date
        }

        /**
         * Calendar.add rolls across month and year boundaries, so on 1 March 2021 this returns
         * "2021-02-28".
         */
        fun getYesterdaysDateAsTripDateFormat() : String {
            val c = Calendar.getInstance(Locale.ENGLISH)
            c.add(Calendar.DAY_OF_MONTH,-1);
            val yesterday: String = android.text.format.DateFormat.format(
                "yyyy-MM-dd",
                c
            ).toString()
            return yesterday
        }

        /**
         * Returns true only when the trip date is a later calendar day than today; today and
         * earlier days give false. A null or malformed date makes parse throw, which is caught and
         * gives false.
         */
        fun isFutureDate(tripDate: String?): Boolean {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                val stopDate = simpleDateFormat.parse(tripDate)
                val current = Calendar.getInstance(Locale.ENGLISH).time
                return if (DateUtils.isSameDay(stopDate, current)) {
                    false
                } else if (stopDate.after(current)) {
                    true
                } else {
                    stopDate.before(current)
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * The stop date is local midnight and current is now, so once the same day and later days
         * are excluded, before is true for any earlier day. A null or malformed date gives false
         * through the catch.
         */
        fun isPastDate(tripDate: String?): Boolean {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                val stopDate = simpleDateFormat.parse(tripDate)
                val current = Calendar.getInstance(Locale.ENGLISH).time
                return if (DateUtils.isSameDay(stopDate, current)) {
                    false
                } else if (stopDate.after(current)) {
                    false
                } else {
                    stopDate.before(current)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @SuppressLint("SimpleDateFormat")
        fun isPickupAndDropDateSameDay(pickupDate: String?, dropDate: String?): Boolean {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            try {
                val scheduledDate = if (!pickupDate.isNullOrEmpty()) simpleDateFormat.parse(pickupDate) else null
                val returnDate = if (!dropDate.isNullOrEmpty()) simpleDateFormat.parse(dropDate) else null
                return DateUtils.isSameDay(scheduledDate, returnDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * True when the "yyyy-MM-dd" date is the device's current calendar day; null or malformed
         * input gives false.
         */
        fun isTodayDate(tripDate: String?): Boolean {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd")
                val stopDate = simpleDateFormat.parse(tripDate)
                val current = Calendar.getInstance(Locale.ENGLISH).time
                return DateUtils.isSameDay(stopDate, current)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @SuppressLint("SimpleDateFormat")
        fun newAddStop_DateTime_ToSentToServer(deviceBidRequestDateTime: String): String {
            try {
                if (deviceBidRequestDateTime != "") {
                    val spf = SimpleDateFormat("d MMM yyyy hh:mma")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(deviceBidRequestDateTime)
                        val simpleDateFormat1 =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                        simpleDateFormat1.timeZone = TimeZone.getTimeZone("UTC")
                        return simpleDateFormat1.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun newAddStop_Date_ToSentToServer(deviceBidRequestDateTime: String): String {
            try {
                if (deviceBidRequestDateTime != "") {
                    val spf = SimpleDateFormat("d MMM yyyy")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(deviceBidRequestDateTime)
                        val simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun returnDateTime_toAddStopUI_toShow(serverDateTime: String): String {
            try {
                if (serverDateTime != "") {
                    val spf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    spf.timeZone = TimeZone.getTimeZone("GMT")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("d MMM yyyy h:mm a")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun returnDateTime_toUI_toShow(serverDateTime: String): String {
            try {
                if (serverDateTime != "") {
                    val spf =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                    spf.timeZone = TimeZone.getTimeZone("GMT")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("EEEE, d MMMM yyyy hh:mm a")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun returnOnlyTime_toUI_toShow(serverDateTime: String, isLiveTrack : Boolean): String {
            try {
                if (serverDateTime != "") {
                    val spf = if(isLiveTrack)
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    else
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    // The UTC zone only matters for the live-track pattern, which has no offset of
                    // its own; with the "Z" pattern the parsed offset is used instead.
                    spf.timeZone = TimeZone.getTimeZone("UTC")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("HH:mm")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return " - "
        }

        @SuppressLint("SimpleDateFormat")
        fun returnTripDateToUIToShowInOfferScreen(serverDateTime: String): String {
            try {
                if (serverDateTime != "") {
                    val spf = SimpleDateFormat("yyyy-MM-dd")
                    spf.timeZone = TimeZone.getTimeZone("GMT")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy")
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun returnTripDate_toSaveToDB(serverDateTime: String): String {
            try {
                if (serverDateTime != "") {
                    val spf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                    spf.timeZone = TimeZone.getTimeZone("GMT")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun returnTripDate_toUI_toShow(serverDateTime: String): String {
            try {
                if (serverDateTime != "") {
                    val spf = SimpleDateFormat("yyyy-MM-dd")
                    spf.timeZone = TimeZone.getTimeZone("GMT")
                    var newDate = Date()
                    try {
                        newDate = spf.parse(serverDateTime)
                        val simpleDateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy")
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                        return simpleDateFormat.format(newDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun showShipmentDateToUi(pickupDate: String?, dropDate: String?): String {
            val spf =
                SimpleDateFormat("yyyy-MM-dd")
            spf.timeZone = TimeZone.getTimeZone("GMT")
            val shipmentDateFormat =
                SimpleDateFormat("EEEE, dd MMMM yyyy")
            shipmentDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            return try {
                var pickUpDate: Date? = null
                if (!pickupDate.isNullOrEmpty())
                    pickUpDate = spf.parse(pickupDate)
                var deliveryDate: Date? = null
                if (!dropDate.isNullOrEmpty())
                    deliveryDate = spf.parse(dropDate)
                if (DateUtils.isSameDay(pickUpDate, deliveryDate)) {
                    shipmentDateFormat.format(pickUpDate)
                } else {
                    shipmentDateFormat.format(pickUpDate) + " → " + shipmentDateFormat.format(
                        deliveryDate
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Formats a Date like "Monday, May. 03" in the device zone; a null date throws inside
         * format and gives "".
         */
        fun stopAddedDateToShowUi(addedDate: Date?): String? {
            try {
                val simpleDateFormat = SimpleDateFormat("EEEE, MMM. dd")
                return simpleDateFormat.format(addedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * With the default patterns, "14:05" becomes "2:05 pm", with a space before the lowercase
         * marker. Null input returns null and a parse failure returns "".
         */
        fun stopAssignedTime(startTime: String?, fromFormat : String = "HH:mm", toFormat : String = "h:mm a"): String? {
            try {
                val d = if (startTime != null) SimpleDateFormat(fromFormat, Locale.getDefault()).parse(startTime) else null
                return d?.let {
                    SimpleDateFormat(toFormat, Locale.getDefault())
                        .format(it)?.lowercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }

    @Throws(ParseException::class)
    fun originalETATimeWindow(originalETATimeWindow: String?,maxToleranceTime: Int):String?{
        return etaTimeWindowPerStartTrip(originalETATimeWindow,maxToleranceTime)
    }

    @Throws(ParseException::class)
    fun etaPerTripStart(tripStartTime: String?,tripDuration: String?,startDuration:String?,toFormat: String):String? {
        if(!tripStartTime.isNullOrBlank()){
            if(!tripDuration.isNullOrBlank() && !startDuration.isNullOrBlank()) {
                val sdf = SimpleDateFormat("HH:mm")
                val firstDate = sdf.parse(tripStartTime)
                val totalHoursAddition = sdf.parse(tripDuration).time
                val startHours = sdf.parse(startDuration).time
                // Both durations parse on the same epoch day in the same zone, so the zone offset
                // cancels out and dateSum is a plain millisecond difference, negative when
                // startDuration is larger.
                val dateSum = totalHoursAddition - startHours
                // adding time into hours and minutes
                val addedDateAndTime = Calendar.getInstance()
                addedDateAndTime.time = firstDate
                // A difference between two "HH:mm" values is less than a day, so it fits in Int.
                // Calendar rolls past midnight, so 23:00 plus 2 hours gives "01:00".
                addedDateAndTime.add(Calendar.MILLISECOND, dateSum.toInt())
                return SimpleDateFormat(toFormat).format(addedDateAndTime.time)
            }
        }else{
            return tripDuration
        }
        return null

    }

    @Throws(ParseException::class)
    fun etaTimeWindowPerStartTrip(startTripTime: String?,maxTolerance: Int = 60): String? {
        if(!startTripTime.isNullOrBlank()) {
            val sdf = SimpleDateFormat("HH:mm")
            val firstDate = sdf.parse(startTripTime)
            val addedDateAndTime = Calendar.getInstance()
            addedDateAndTime.time = firstDate

            // round up into 15 mnts interval
            val mod = addedDateAndTime[Calendar.MINUTE] % 15
            //add 15 min if less then 7 min else add next 15 min
            var addInterval = 15 - mod
            addInterval = if (addInterval <= 7) addInterval + 15 else addInterval
            // The step always adds between 8 and 22 minutes: "09:00" gives 15 and reaches 09:15,
            // "09:05" gives 10 and reaches 09:15, and "09:10" gives 5, which becomes 20 and
            // reaches 09:30.
            addedDateAndTime.add(Calendar.MINUTE, addInterval)

            // Separate copies keep both ends measured from the rounded time; shifting one calendar
            // in place would move the other end too.
            val negativeAddCal = Calendar.getInstance()
            negativeAddCal.time = addedDateAndTime.time
            val positiveAddCal = Calendar.getInstance()
            positiveAddCal.time = addedDateAndTime.time


            //get negative time..
            negativeAddCal.add(Calendar.MINUTE, -(maxTolerance / 2))
            val timeBefore4hrs = negativeAddCal.time

            //get positive time..
            positiveAddCal.add(Calendar.MINUTE, (maxTolerance / 2))
            val timeAfter4hrs = positiveAddCal.time

            // get formatted start time - end time window
            val df = SimpleDateFormat("h:mm a")
            val fromTime = df.format(timeBefore4hrs)
            val toTime = df.format(timeAfter4hrs)
            return "$fromTime - $toTime"
        }
        return null

    }

}
