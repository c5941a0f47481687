/*
 * Shows a month-grid date picker inside an Android Dialog and reports the picked day as a
 * yyyy-MM-dd string. calenderDialog builds the dialog and sets the starting month from a mode
 * number. It then fills the grid with a GridCellAdapter built from a 1-based month and a year. The
 * previous and next buttons change month and year and call setGridCellAdapterToDate, which
 * rebuilds the adapter. The adapter turns each cell into a "day-COLOR-MonthName-year" string, and
 * getView draws it, tagging each button with its yyyy-MM-dd date. A click writes the date into
 * selDateBtn and hands it to the OnDateSelection callback, or in mode 1 stores it in
 * MapsFragment.tripDate and posts ActiveStopEvent, then dismisses. The dialog, both buttons and
 * the adapter all read and write the same outer fields (month, year, selectedDate,
 * currentMonthOFDAy).
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dradevo.R
import com.dradevo.eventbus.ActiveStopEvent
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Calender_WeekDay_Adapter
import com.dradevo.utility.Time_Utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus

/**
 * One instance keeps its fields across repeated calls to calenderDialog, so values such as
 * onDateSelection and currentMonthOFDAy carry over from one opening to the next.
 */
class CalenderDialog {
    var calendarGrid: GridView? = null
    var calendar: Calendar? = null
    /**
     * Pattern for the month header above the grid, for example "March" followed by the four-digit
     * year.
     */
    private val dateTemplate = "MMMM yyyy"
    private val dateTemplateWithDay = "dd EEE"
    /**
     * 1-based month shown in the grid (1 to 12). It is Calendar.MONTH + 1, and the paging handlers
     * wrap it between 1 and 12.
     */
    internal var month: Int = 0
    var onDateSelection: OnDateSelection? = null
    var routeListFrag: Fragment? = null
    var year: Int = 0
    /**
     * Month and year the dialog opened on. In the restricted modes the previous button cannot page
     * before them.
     */
    var currentMonthOfYear: Int = 0
    /**
     * Today's month, 1-based. It is set only once per instance, inside printMonth, because
     * isSelected is never reset.
     */
    var currentMonthOFDAy: Int = 0
    internal var adapter: GridCellAdapter? = null
    /**
     * Today's date as yyyy-MM-dd when the dialog opens. A cell click overwrites it with that
     * cell's tag.
     */
    var date_month_year: String? = null
    /**
     * Time at which the dialog was opened. getView compares the displayed year against its YEAR
     * field.
     */
    var calendar1: Calendar? = null
    var currentYear = 0
    internal var isSelected = false
    /**
     * Chosen date as yyyy-MM-dd. getView compares it with each cell's tag to decide which cell
     * gets the green circle.
     */
    var selectedDate: String? = null
    /**
     * Today as yyyy-MM-dd. Today's cell gets a grey border unless it is also the selected one.
     */
    var currentDate: String? = null
    var monthTxt_dialogCalender: TextView? = null
    var dayTxt_dialogCalender: TextView? = null
    var dayOfMonth_adapter: GridCellAdapter? = null
    var dialogCalender: Dialog? = null
    var goal: String? = null
    var selDateBtn: TextView? = null
    /**
     * Mode passed to calenderDialog. 0 hides past days and disables them, 1 shows the short "E, d
     * MMM" format and may update MapsFragment.tripDate, and -1 opens on today.
     */
    var manageDateSelect: Int? = 0
    internal val ISO8601DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSZ"

    /**
     * Mode -1 opens on today and mode 0 opens on the date in selDateBtn, both with previous
     * disabled. Mode 2 opens on selDateBtn's date, or on today if it is empty. Any other mode
     * opens on MapsFragment.tripDate.
     */
    @SuppressLint("SimpleDateFormat")
    fun calenderDialog(context: Context, selDateBtn: TextView, manageCalender: Int) {

        // Closes a dialog still showing from an earlier call so two pickers never stack. A failure
        // here is only logged.
        try {
            if (dialogCalender?.isShowing == true) {
                dialogCalender?.dismiss()
            }
        } catch (e: Exception) {
        e.printStackTrace()
        }
        this.selDateBtn = selDateBtn
        this.manageDateSelect = manageCalender
        if (dialogCalender != null) {
            dialogCalender = null
        }
        // A new Dialog is built on every call, so the listeners below always capture the current
        // context and mode.
        dialogCalender = Dialog(context)
        dialogCalender!!.apply {
            // requestWindowFeature has to run before setContentView, otherwise the platform
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the layout's own shape show. The window is then
            // stretched to MATCH_PARENT in both directions.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.custom_calender_dialog)
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
            val lp: WindowManager.LayoutParams = window!!.attributes
            lp.gravity = Gravity.CENTER

            // ANDing with the inverse flag clears only FLAG_DIM_BEHIND, so the screen behind the
            // dialog is not darkened and the other flags are kept.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window!!.attributes = lp

            dayTxt_dialogCalender = findViewById<View>(R.id.dayTxt_dialogCalender) as TextView
            monthTxt_dialogCalender = findViewById<View>(R.id.monthTxt_dialogCalender) as TextView
            val nextBtn_dialogCalender: ImageView = findViewById<View>(R.id.nextBtn_dialogCalender) as ImageView
            val previousBtn_dialogCalender: ImageView = findViewById<View>(R.id.previousBtn_dialogCalender) as ImageView
            val weekDayDepots_Gridview: GridView = findViewById<View>(R.id.calendersDay) as GridView
            calendarGrid = findViewById<View>(R.id.calendar) as GridView
            val cancelBtn_dialogCalender: TextView = findViewById<View>(R.id.cancelBtn_dialogCalender) as TextView
            val currentDate1 = Calendar.getInstance()
            calendar1 = Calendar.getInstance()
            // Today is formatted and parsed back, giving a Date at midnight of today.
            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
            date_month_year = sdf1.format(currentDate1.time)
            var c: Date? = null
            try {
                c = sdf1.parse(date_month_year)
                currentDate = date_month_year
                goal = DateFormat.format("EEEE", c) as String
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // This calendar marks the displayed month and day. The header text and
            // setGridCellAdapterToDate both read from it.
            calendar = Calendar.getInstance(Locale.getDefault())
            if (manageCalender != -1) {
                when (manageCalender) {
                    0 -> {
                        previousBtn_dialogCalender.isEnabled = false
                        previousBtn_dialogCalender.alpha = 0.5f
                        // The helper's result must be in yyyy-MM-dd form, because the parse below
                        // uses that pattern and throws ParseException on anything else.
                        selectedDate = Time_Utils.newAddStop_Date_ToSentToServer(selDateBtn.text.toString())
                        calendar!!.time =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate!!)!!
                    }
                    2 -> {
                        previousBtn_dialogCalender.isEnabled = true
                        selectedDate = if (selDateBtn.text.isNullOrEmpty()) {
                            DateFormat.format("yyyy-MM-dd", calendar).toString()
                        } else {
                            Time_Utils.newAddStop_Date_ToSentToServer(selDateBtn.text.toString())
                        }
                        calendar!!.time =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate!!)!!
                    }
                    else -> {
                        // MapsFragment.tripDate must be a non-null yyyy-MM-dd string here, or the
                        // forced parse throws.
                        selectedDate = MapsFragment.tripDate
                        calendar!!.time =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate!!)!!
                    }
                }
            } else {
                previousBtn_dialogCalender.isEnabled = false
                previousBtn_dialogCalender.alpha = 0.5f
                // Formatting and re-parsing resets the time to midnight, which matches the other
                // branches.
                val todayDate = DateFormat.format("yyyy-MM-dd", calendar).toString()
                calendar!!.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayDate)!!
            }
            // Calendar.MONTH is 0-based, so January (0) becomes 1. The adapter and button handlers
            // all use this 1-based value.
            month = calendar!![Calendar.MONTH] + 1
            year = calendar!![Calendar.YEAR]
            // Records the opening month as the paging floor. For example, opening in month 5 means
            // the restricted modes cannot go back past month 5 of this year.
            currentMonthOfYear = month
            currentYear = year
            // Header such as "05 Mon", using the "dd EEE" pattern on the cursor date.
            dayTxt_dialogCalender!!.text = DateFormat.format(
                dateTemplateWithDay,
                calendar!!.time
            )
            monthTxt_dialogCalender!!.text = DateFormat.format(dateTemplate, calendar!!.time)
            // The weekday header row has its own adapter, separate from the day grid.
            weekDayDepots_Gridview.adapter = Calender_WeekDay_Adapter(context)

            /*assign adapter to grignview*/
            dayOfMonth_adapter = GridCellAdapter(context, R.layout.screen_gridcell , month, year)
            calendarGrid!!.adapter = dayOfMonth_adapter
            previousBtn_dialogCalender.setOnClickListener {
                // Modes 1 and 2 (a custom date field, where past dates stay selectable) can page
                // back without limit. Other modes stop at currentMonthOfYear of currentYear and
                // disable the button on reaching it.
                if (manageCalender == 1 || manageCalender == 2) {
                    // Month 1 wraps to 12 of the previous year, for example January back to
                    // December.
                    if (month > 1) {
                        month-=1
                    } else {
                        month = 12
                        year-=1
                    }
                } else {
                    // Same year as the floor: the button steps back only while month is above the
                    // floor. For example, with a floor of 5, month 6 becomes 5 and the button is
                    // disabled.
                    if (year == currentYear) {
                        if (month > currentMonthOfYear) {
                            if (month > 1) {
                                month-=1
                                if (month == currentMonthOfYear) {
                                    previousBtn_dialogCalender.isEnabled = false
                                    previousBtn_dialogCalender.alpha = 0.5f
                                }
                            } else {
                                month = 12
                                year-=1
                            }
                        }
                    } else if (year > currentYear) {
                        if (month > 1) {
                            month-=1
                        } else {
                            month = 12
                            year-=1
                        }
                    }
                }

                // Rebuilds the grid and header for the new month and year.
                setGridCellAdapterToDate(context, month, year)
            }

            // The next button has no upper limit. Cancel closes the dialog without changing
            // selectedDate or calling back.
            nextBtn_dialogCalender.setOnClickListener { onNextMonthClick(previousBtn_dialogCalender, this@CalenderDialog, context, it) }
            cancelBtn_dialogCalender.setOnClickListener { dismissDialog(this@CalenderDialog, it) }
            dialogCalender!!.show()
        }
    }

    /**
     * Opens in mode 1. If no callback was set earlier on this instance, a click writes
     * MapsFragment.tripDate and posts ActiveStopEvent. A callback set by openCalendarWithCallback
     * is never cleared, so it still takes precedence.
     */
    fun calenderDialog_RouteList(context: Context, routeListFrag: Fragment, selDateBtn: TextView) {
        this.routeListFrag= routeListFrag
        calenderDialog(context, selDateBtn, 1)
    }

    /**
     * Opens in mode 1 and hands the clicked date, as yyyy-MM-dd, to the callback instead of
     * updating tripDate.
     */
    fun openCalendarWithCallback(
        context: Context,
        selDateBtn: TextView,
        maxDays: Int,
        onDateSelection: OnDateSelection
    ) {
        this.onDateSelection = onDateSelection
        calenderDialog(context, selDateBtn, 1)
    }

    /**
     * Receives the selected date in yyyy-MM-dd form.
     */
    interface OnDateSelection {
        fun onDateSelected(date: String?)
    }

    /**
     * month is 1-based. A fresh adapter is built for the target month, the cursor calendar is
     * moved to it, the header is refreshed and the grid gets the new adapter.
     */
    @SuppressLint("PrivateApi")
    private fun setGridCellAdapterToDate(context: Context, month: Int, year: Int) {
        dayOfMonth_adapter = GridCellAdapter(context, R.layout.screen_gridcell , month, year)
        // Keeps the current day of month where the target month has it. month is converted back
        // to Calendar's 0-based index.
        val keptDay = calendar!![Calendar.DAY_OF_MONTH]
        calendar!!.set(year, month - 1, 1)
        // The day is set to 1 first so a lenient Calendar does not roll over. For example, day 31
        // moved into a 30-day month would land in the following month; here min(31, 30) gives 30.
        calendar!!.set(Calendar.DAY_OF_MONTH, minOf(keptDay, calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH)))
        monthTxt_dialogCalender!!.text = DateFormat.format(dateTemplate, calendar!!.time)
        dayOfMonth_adapter!!.notifyDataSetChanged()
        calendarGrid!!.adapter = dayOfMonth_adapter
    }

    /**
     * Inner-class  GridCellAdapter
     */
    inner class GridCellAdapter(
        private val _context: Context, textViewResourceId: Int,
        month: Int, year: Int
    ) :
        BaseAdapter() {
        /**
         * Cell strings in grid order: trailing days of the previous month, then this month's days,
         * then next-month padding. The size always ends as a multiple of 7.
         */
        private val list: MutableList<String>
        private var daysInMonth: Int = 0

        /**
         * Today's day number. printMonth uses it to mark today's cell BLUE, but only in today's
         * month.
         */
        val currentDayOfMonth: Int
        var currentWeekDay: Int
        /**
         * Keyed by day number as a string. When an entry exists, getView shows its count in
         * num_events_per_day.
         */
        private val eventsPerMonthMap: HashMap<String, Int>?
        private var gridcell: Button? = null
        private var num_events_per_day: TextView? = null

        // Days Of Month
        private val daysOfMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

        // Month
        private val months = arrayOf(
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"
        )

        /**
         * list must exist before printMonth fills it, and currentDayOfMonth must be set before
         * printMonth reads it.
         */
        init {
            list = ArrayList()
            val currentTime = Calendar.getInstance()
            currentDayOfMonth = currentTime[Calendar.DAY_OF_MONTH]
            currentWeekDay = currentTime[Calendar.DAY_OF_WEEK]
            // Print Month
            printMonth(month, year)
            // Find Number of Events per Month
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month)
        }

        /**
         * Prints Month
         */
        @SuppressLint("PrivateApi")
        private fun printMonth(mm: Int, yy: Int) {
            // mm arrives 1-based and is turned into the 0-based currentMonth used by the tables
            // and by GregorianCalendar.
            var trailingSpaces = 0
            var daysInPrevMonth = 0
            var prevMonth = 0
            var prevYear = 0
            var nextMonth = 0
            var nextYear = 0

            val currentMonth = mm - 1
            daysInMonth = getNumberOfDaysOfMonth(currentMonth)

            // Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
            val gb = GregorianCalendar(yy, currentMonth, 1)

            // Finds the neighbouring months for padding. December's next month is January of yy +
            // 1, and January's previous month is December of yy - 1.
            when (currentMonth ) {
                11 -> {
                    prevMonth = currentMonth - 1
                    daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth)
                    nextMonth = 0
                    prevYear = yy
                    nextYear = yy + 1
                }
                0 -> {
                    prevMonth = 11
                    prevYear = yy - 1
                    nextYear = yy
                    daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth)
                    nextMonth = 1
                }
                else -> {
                    prevMonth = currentMonth - 1
                    nextMonth = currentMonth + 1
                    nextYear = yy
                    prevYear = yy
                    daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth)
                }
            }

            // Compute how much to leave before the first day of the
            // month.
            // DAY_OF_WEEK - 1 gives 0 for Sunday.
            trailingSpaces = gb[Calendar.DAY_OF_WEEK] - 1

            // In a leap year, February gets 29 days. A March grid also pads with 29 February days;
            // for example, 3 trailing spaces give cells 27, 28 and 29.
            if (gb.isLeapYear(gb[Calendar.YEAR])) {
                if (mm == 2) {
                    ++daysInMonth
                } else if (mm == 3) {
                    ++daysInPrevMonth
                }
            }

            // Trailing Month days
            for (i in 0 until trailingSpaces) {
                // Gives the last trailingSpaces days of the previous month. For example, a 30-day
                // month with 2 spaces gives 30 - 2 + 1 + 0 = 29, then 30.
                list.add(((daysInPrevMonth - trailingSpaces + DAY_OFFSET + i).toString() + "-GREY" + "-" + getMonthAsString(
                    prevMonth
                )
                        + "-" + prevYear)
                )
            }
            // Runs only on the first adapter of this instance, so currentMonthOFDAy is fixed at
            // today's month from then on.
            if (!isSelected) {
                currentMonthOFDAy = Calendar
                    .getInstance().get(Calendar.MONTH) + 1
                isSelected = true
            }
            // Current Month Days
            var i = 1
            while (i <= daysInMonth) {
                // The cell for today's day number is BLUE only when the grid shows today's month.
                // In other months, the same day number is WHITE.
                if (i == currentDayOfMonth) {
                    list.add(if (currentMonthOFDAy == mm) {
                        i.toString() + "-BLUE" + "-" + getMonthAsString(currentMonth) + "-" + yy
                    } else {
                        i.toString() + "-WHITE" + "-" + getMonthAsString(currentMonth) + "-" + yy
                    }
                    )
                } else {
                    list.add(i.toString() + "-WHITE" + "-" + getMonthAsString(currentMonth) + "-" + yy)
                }
                i++
            }

            // Leading Month days
            for (i in 0 until (7 - list.size % 7) % 7) {
                // (7 - size % 7) % 7 pads to the end of the week. A size of 31 adds 4 cells; a
                // size of 35 adds none instead of a whole extra row.
                list.add(((i + 1).toString() + "-GREY" + "-" + getMonthAsString(nextMonth)
                        + "-" + nextYear)
                )
            }
        }

        private fun findNumberOfEventsPerMonth(year: Int, month: Int): HashMap<String, Int> {
            return HashMap()
        }

        private fun getMonthAsString(month: Int): String {
            return months[month]
        }

        /**
         * month is a 0-based index. February always returns 28 here.
         */
        private fun getNumberOfDaysOfMonth(month: Int): Int {
            return daysOfMonth[month]
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): String {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new row is inflated on every call and convertView is ignored. The gridcell field
         * always points at the latest button, which gridCellEnableDisable relies on.
         */
        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mInflater = _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val row = mInflater.inflate(R.layout.screen_gridcell, parent, false)

            gridcell = row.findViewById<View>(R.id.calendar_day_gridcell) as Button
            // The tag read here is the yyyy-MM-dd string set near the end of getView.
            gridcell!!.setOnClickListener { view ->
                date_month_year = view.tag as String
                // The tag is parsed with a midnight suffix and formatted back with the same
                // formatter and zone. The part before "T" is then kept, so selectedDate ends up as
                // yyyy-MM-dd.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                var date = Date()
                val isoDate: String? = try {
                    sdf.timeZone = TimeZone.getTimeZone("ISO")
                    date = sdf.parse(date_month_year + "T00:00:00.000")
                    sdf.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                selectedDate = isoDate!!.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                // Redraws the cells so the green circle moves to the clicked day.
                notifyDataSetChanged()
                try {
                    if (selectedDate != "") {
                        val converter = SimpleDateFormat("yyyy-MM-dd")
                        var convertedDate = Date()
                        try {
                            convertedDate = converter.parse(selectedDate)
                            // Mode 1 shows a short form such as "Mon, 5 Jan". Other modes show "5
                            // Jan" followed by the four-digit year.
                            val displayFormat = if (manageDateSelect == 1) {
                                SimpleDateFormat("E, d MMM")
                            } else {
                                SimpleDateFormat("d MMM yyyy")
                            }
                            selDateBtn?.text = displayFormat.format(convertedDate)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A callback, if set, always wins. Otherwise only mode 1 updates the shared
                    // trip date and notifies subscribers. Other modes change only the button text.
                    if (onDateSelection != null) {
                        onDateSelection?.onDateSelected(selectedDate)
                    } else if (manageDateSelect == 1) {
                        MapsFragment.tripDate = selectedDate!!
                        EventBus.getDefault().post(ActiveStopEvent())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after every click, even if a step above threw and was logged.
                dialogCalender?.dismiss()
            }
            // Entries look like "day-COLOR-MonthName-year"
            val separatedDay = list[position].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Field 0 is the day, 1 the colour and 3 the year. The month name in field 2 is not
            // used; the tag takes the month from the outer month field instead.
            var theday = separatedDay[0]
            val theYear = separatedDay[3]
            val day_color = separatedDay[1]

            if (eventsPerMonthMap!!.isNotEmpty()) {
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = row.findViewById<View>(R.id.num_events_per_day) as TextView
                    val numEvents = eventsPerMonthMap[theday] as Int
                    num_events_per_day!!.text = numEvents.toString()
                }
            }

            // Set the Day GridCell
            gridcell!!.text = theday
            val daynum = separatedDay[0].toInt()
            val CurrentDate = Calendar.getInstance()
            val day = CurrentDate[Calendar.DAY_OF_MONTH]
            // Zero-pads the day so the tag matches yyyy-MM-dd, for example 7 becomes "07".
            if (theday.toInt() < 10) {
                theday = "0$theday"
            }

            // Only WHITE cells get the past and future check. BLUE (today) keeps the layout's
            // defaults, and GREY is handled at the end. Past means before today in today's month,
            // or any earlier month or year.
            when (day_color) {
                "WHITE" -> {
                    // The displayed year is compared with the opening year, and the outer month
                    // with today's month. Days in later months or years are always selectable.
                    if (year >= calendar1!![Calendar.YEAR]) {
                        if (year == calendar1!![Calendar.YEAR]) {
                            if (this@CalenderDialog.month == currentMonthOFDAy) {
                                if (daynum < day) {
                                    gridCellEnableDisable()
                                } else {
                                    gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                                    gridcell!!.isClickable = true
                                    gridcell!!.isFocusable = true
                                }
                            } else if (this@CalenderDialog.month < currentMonthOFDAy) {
                                gridCellEnableDisable()
                            } else if (this@CalenderDialog.month > currentMonthOFDAy) {
                                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                                gridcell!!.isClickable = true
                                gridcell!!.isFocusable = true
                            }
                        } else if (year > calendar1!![Calendar.YEAR]) {
                            if (this@CalenderDialog.month == currentMonthOFDAy) {
                                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                                gridcell!!.isClickable = true
                                gridcell!!.isFocusable = true
                            } else if (this@CalenderDialog.month < currentMonthOFDAy) {
                                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                                gridcell!!.isClickable = true
                                gridcell!!.isFocusable = true
                            } else if (this@CalenderDialog.month > currentMonthOFDAy) {
                                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                                gridcell!!.isClickable = true
                                gridcell!!.isFocusable = true
                            }
                        }
                    } else {
                        // In an earlier year every day counts as past, so each cell goes through
                        // gridCellEnableDisable.
                        if (this@CalenderDialog.month == currentMonthOFDAy) {
                            gridCellEnableDisable()
                        } else if (this@CalenderDialog.month < currentMonthOFDAy) {
                            gridCellEnableDisable()
                        } else if (this@CalenderDialog.month > currentMonthOFDAy) {
                            gridCellEnableDisable()
                        }
                    }
                }
            }
            // Every cell, GREY ones included, takes the displayed month. For example, month 3 and
            // day "07" give yyyy-03-07.
            val theMonthTemp = if (this@CalenderDialog.month < 10) "0" + this@CalenderDialog.month.toString() else this@CalenderDialog.month.toString()
            val mTagValue = "$theYear-$theMonthTemp-$theday"
            gridcell!!.tag = mTagValue

            // A case-sensitive match against selectedDate draws the green circle with white text.
            if (selectedDate.equals(mTagValue, false)) {
                gridcell!!.setBackgroundResource(R.drawable.round_circle_green_bg)
                gridcell!!.setTextColor(_context.resources.getColor(R.color.color_white))
                if (day_color == "BLUE") {
                    gridcell!!.setTextColor(_context.resources.getColor(R.color.color_white))
                    gridcell!!.setBackgroundResource(R.drawable.round_circle_green_bg)
                }
            } else {
                gridcell!!.setBackgroundColor(Color.WHITE)

                if (gridcell!!.isClickable) {
                    gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                }

                if (year == calendar1!![Calendar.YEAR]) {
                    if (day_color == "BLUE") {
                    }
                }
            }
            // Today's cell gets a light grey border only when it is not the selected date.
            if (currentDate.equals(mTagValue, false) && !currentDate.equals(selectedDate, false)) {

                gridcell!!.setBackgroundResource(R.drawable.rounded_bg_lightgray_border)
                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                if (day_color == "BLUE") {
                    gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
                    gridcell!!.setBackgroundResource(R.drawable.rounded_bg_lightgray_border)
                }

            }


            // This runs last, so other-month days always end up grey on white and unclickable,
            // whatever was set above.
            if (day_color == "GREY") {
                gridcell!!.setBackgroundColor(Color.WHITE)

                gridcell!!.setTextColor(_context.resources.getColor(R.color.profile_bg_field_border))
                gridcell!!.isClickable = false
                gridcell!!.isFocusable = false
            }

            return row
        }

        /**
         * In mode 0, past days get white text on the white background and are disabled, so they
         * look empty. Other modes keep past days selectable with normal text.
         */
        @SuppressLint("ResourceAsColor")
        private fun gridCellEnableDisable() {
            if (manageDateSelect == 0) {
                gridcell!!.isClickable = false
                gridcell!!.isFocusable = false
                gridcell!!.setTextColor(_context.resources.getColor(R.color.color_white))
            } else {
                gridcell!!.isClickable = true
                gridcell!!.isFocusable = true
                gridcell!!.setTextColor(_context.resources.getColor(R.color.calender_txt_color))
            }
        }
    }

    companion object{
        /**
         * Added in printMonth so trailing previous-month days end on the last day of that month.
         */
        private val DAY_OFFSET = 1

        @JvmStatic
        fun onNextMonthClick(previousBtn_dialogCalender: ImageView, calender: CalenderDialog, context: Context, view: View?) {
            // Moving forward always makes the previous button usable again
            previousBtn_dialogCalender.isEnabled = true
            previousBtn_dialogCalender.alpha = 1f
            // month 12 wraps to 1 and the year increases, for example December to January of the
            // next year.
            if (calender.month > 11) {
                calender.month = 1
                calender.year++
            } else {
                calender.month++
            }
            calender.setGridCellAdapterToDate(context, calender.month, calender.year)
        }

        /**
         * Closes the dialog without touching selectedDate, selDateBtn or the callback.
         */
        @JvmStatic
        fun dismissDialog(calender: CalenderDialog, view: View?) {
            calender.dialogCalender?.dismiss()
        }
    }


}
