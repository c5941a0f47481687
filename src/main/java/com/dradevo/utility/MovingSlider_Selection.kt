/*
 * Converts between minute counts and the text labels of two sliders: one for durations from 1
 * minute to 12 hours, and one for share durations from 10 minutes up to years or "Indefinitely".
 * The parsers split a label into a number and a unit and multiply. The formatters divide minutes
 * back into the largest fitting unit, so labels written here parse back to their minutes.
 * shareDurationList is the only mutable state, and updateSliderValue keeps it sorted.
 */
package com.dradevo.utility

class MovingSlider_Selection {
    val hour = 60
    /**
     * Starts as the minute value of the slideArray label at the same index, in ascending order;
     * updateSliderValue may insert more values.
     */
    val shareDurationList = mutableListOf(1,3,6,10,15,30,45,60,90,120,150,180,240,300,360,420,480,540,600,660,720)
    val slideArray:Array<String>  = arrayOf("1 mins","3 mins", "6 mins","10 mins","15 mins","30 mins","45 mins","1 hour","1 hour 30 mins","2 hours","2 hours 30 mins","3 hours",
        "4 hours","5 hours","6 hours","7 hours","8 hours","9 hours","10 hours","11 hours","12 hours")
    /**
     * Each label is a number, a space and a unit, except "Indefinitely", which stands for 0
     * minutes in both directions.
     */
    val slideArrayShareDuration:Array<String> = arrayOf("10 mins","30 mins","1 hour","2 hours","6 hours","12 hours",
        "1 day","2 days","5 days","1 week","2 weeks","1 month","6 months","1 year","Indefinitely")

    /**
     * Parses the format written by convertMinutesToHrMin with spaces removed: "2 hours 30 mins"
     * becomes "2hours30mins", which splits on "hours" into "2" and "30mins", giving 120 + 30 =
     * 150. Blank text, text with neither "hours" nor "mins", and any unparsable number all give
     * 30.
     */
    fun getMinutes(formatText: String): Int {
        return try {
            if (formatText.isBlank()) {
                30
            } else {
                var duration = 30
                val hours = formatText.replace(" ", "").split("hours")
                if (formatText.contains("hours") && formatText.contains("mins")) {
                    if (hours.size == 2) {
                        val min = hours[1].split("mins")
                        duration = hours[0].toInt() * 60 + min[0].toInt()
                    }
                }
                else if (formatText.contains("hours")) {
                    duration = hours[0].toInt() * 60
                }
                else if (formatText.contains("mins")) {
                    // Without "hours" the split left the whole text, so "45mins" splits on "mins"
                    // to "45".
                    val mins = hours[0].split("mins")
                    duration = mins[0].toInt()
                }
                duration
            }
        } catch (e: Exception) {
            30
        }
    }

    /**
     * Splits minutes into whole hours and a remainder: 150 gives "2 hours 30 mins", 120 gives "2
     * hours" and 45 gives "45 mins". The plural words appear even for one, matching what
     * getMinutes looks for.
     */
    fun convertMinutesToHrMin(minute:Int):String
    {
        var durationWithSuffix = ""
        val hours = minute / 60
        var min = minute
        if (min >= 60) {
            min %= 60
        }
        if (hours > 0 && min > 0) {
            durationWithSuffix = "$hours hours $min mins"
        }
        else {
            if (hours > 0) {
                durationWithSuffix = "$hours hours"
            } else {
                durationWithSuffix = "$min mins"
            }
        }
        return durationWithSuffix
    }

    /**
     * Reads slideArray labels by their second word, so the input needs at least two
     * space-separated words or items[1] throws. A longer hour label adds 30 only for counts 1 and
     * 2, so "1 hour 30 mins" gives 90 and "2 hours 30 mins" gives 150. An unknown unit gives 10.
     */
    fun getMinuteFrom_MovingSlideArrayItems(slideArrayValue: String): Int {
        val items = slideArrayValue.split(" ")
        return when (items[1]) {
            "mins", "min" -> Integer.parseInt(items[0])
            "hour", "hours" -> {
                if (items.size > 2) {
                    if (items[0] == "1" || items[0] == "2") {
                        (60 * Integer.parseInt(items[0])) + 30
                    }
                    else {
                        60 * Integer.parseInt(items[0])
                    }
                } else {
                    60 * Integer.parseInt(items[0])
                }
            }
            else -> 10
        }
    }

    /**
     * Multiplies the leading number by its unit's minutes: "2 days" gives 2*24*60 = 2880. Each
     * later assignment overrides the value only for its own unit, so an unknown unit keeps 10. A
     * non-numeric first word throws NumberFormatException.
     */
    fun getMinuteFrom_MovingSlideArrayItems_For_ShareDuration(slideArrayValue: String): Int {
        if (slideArrayValue == "Indefinitely") {
            return 0
        }
        val items = slideArrayValue.split(" ")
        val quantity=Integer.parseInt(items[0])
        val dateType=items[1]
        var minutes = when(dateType){
            "mins", "min" -> quantity
            else-> 10
        }
        minutes = if(dateType == "hour" || dateType == "hours"){quantity*60}else{minutes}
        minutes = if(dateType == "day" || dateType == "days"){quantity*24*60}else{minutes}
        minutes = if(dateType == "week" || dateType == "weeks"){quantity*7*24*60}else{minutes}
        minutes = if(dateType == "month" || dateType == "months"){quantity*30*24*60}else{minutes}
        minutes = if(dateType == "year" || dateType == "years"){quantity*365*24*60}else{minutes}
        return minutes
    }

    /**
     * Rounds up to the next slideArray label from 10 minutes on: 50 gives "1 hour" and 200 gives
     * "4 hours". Anything above 660 gives "12 hours".
     */
    fun getStopsVisitTimeForNonDefinedItems(minute:Int):String?{
        if(minute in 0..10){return "10 mins"}
        if(minute in 11..15){return "15 mins"}
        if(minute in 16..30){return "30 mins"}
        if(minute in 31..45){return "45 mins"}
        if(minute in 46..60){return "1 hour"}
        if(minute in 61..90){return "1 hour 30 mins"}
        if(minute in 91..120){return "2 hours"}
        if(minute in 121..150){return "2 hours 30 mins"}
        if(minute in 151..180){return "3 hours"}
        if(minute in 181..240){return "4 hours"}
        if(minute in 241..300){return "5 hours"}
        if(minute in 301..360){return "6 hours"}
        if(minute in 361..420){return "7 hours"}
        if(minute in 421..480){return "8 hours"}
        if(minute in 481..540){return "9 hours"}
        if(minute in 541..600){return "10 hours"}
        if(minute in 601..660){return "11 hours"}
        return "12 hours"
    }

    /**
     * Truncates to whole hours, so 100 gives "1 hour"; only 90 and 150 keep their half hour, like
     * the two half-hour slideArray labels.
     */
    fun getVisitTime(minute:Int):String {
        if(minute < 60){ return  "$minute mins"}
        val updatedinute = minute/60
        return if(minute == 90){"1 hour 30 mins"}
        else if(minute == 150){"2 hours 30 mins"}
        else{if(updatedinute == 1){"$updatedinute hour"} else{"$updatedinute hours"}}
    }

    /**
     * Reverses the share-duration parser, with 30-day months and 365-day years. Example: 43200 is
     * 720 hours, which is 30 days, giving "1 month". The unit changes at 24 hours, 7 days, 30 days
     * and 7 months, and every step truncates.
     */
    fun getVisitTime_For_ShareDuration(minute:Int):String {
        if(minute == 0){ return  "Indefinitely"}
        if(minute < 60){ return  "$minute mins"}
        val hours = minute/60
        val days = hours/24
        val weeks = days/7
        val months = days/30
        val years = days/365
        // 10080 minutes is 168 hours and 7 days with 0 months, so weeks decide: "1 week".
        return if(hours < 24){if(hours == 1){"$hours hour"}else{"$hours hours"}}
        else if(days < 7){if(days == 1){"$days day"} else{"$days days"}}
        else if(months < 1){if(weeks == 1){"$weeks week"} else{"$weeks weeks"}}
        else if(months < 7){if(months == 1){"$months month"} else{"$months months"}}
        else{if(years == 1){"$years year"} else{"$years years"}}
    }

    /**
     * Adds the value only if absent and reports whether it did; null gives false. Refilling from a
     * sorted copy keeps the same list instance.
     */
    fun updateSliderValue(newValue: Int?): Boolean {
        if (newValue != null) {
            val notContainValue = shareDurationList.filter { newValue == it }
            return if (notContainValue.isEmpty()) {
                shareDurationList.add(newValue)
                val sortedList = shareDurationList.sorted()
                shareDurationList.clear()
                shareDurationList.addAll(sortedList)
                true
            } else {
                false
            }
        }else{
            return false
        }
    }
}
