package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dradevo.mapview_with_sidemenubar.ClickRouter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Time choice for a stop or a trip. With isTimeWindow the user picks one of the options below;
 * otherwise only a clock time. The choice reaches listener.onTimeSelected(text, code) with code
 * 0 appointment (clock time), 1 morning (09:00-12:00), 2 afternoon (12:00-17:00), 3 evening
 * (17:00-19:00), 4 any time, 5 custom window ("start - end"). Clock times use the h:mma form the
 * Time_Utils conversions read, e.g. "2:30PM".
 */
class TimePicker_Dialog(private val listener: AddStop_TimeSelection_Interactor) {

    private val windowOptions = arrayOf("Appointment", "Morning", "Afternoon", "Evening", "Any Time", "Custom")
    private var dialog: Dialog? = null
    private var context: Context? = null
    private var currentTime: String = ""

    fun timePickerDialog(context: Context, currentTime: String, isTimeWindow: Boolean = true, isCustom: Boolean = false) {
        this.context = context
        this.currentTime = currentTime
        when {
            !isTimeWindow -> pickTime(currentTime) { listener.onTimeSelected(it, 0) }
            isCustom -> pickCustomWindow()
            else -> showWindowOptions(context)
        }
    }

    private fun showWindowOptions(context: Context) {
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
        windowOptions.forEach { option ->
            layout.addView(TextView(context).apply {
                text = option
                setPadding(0, 24, 0, 24)
                setOnClickListener(ClickRouter(4, this@TimePicker_Dialog, option))
            })
        }
        layout.addView(Button(context).apply {
            text = "Cancel"
            setOnClickListener(InvoiceViewClickListener(this@TimePicker_Dialog, 4))
        })
        dialog = Dialog(context).apply {
            setContentView(layout)
            show()
        }
    }

    /**
     * Opens the clock at the given h:mma time (now when it cannot be read) and hands back the
     * picked time.
     */
    private fun pickTime(time: String, onPicked: (String) -> Unit) {
        val ctx = context ?: return
        val calendar = Calendar.getInstance()
        try {
            SimpleDateFormat("h:mma", Locale.ENGLISH).parse(time.replace(" ", ""))?.let {
                val parsed = Calendar.getInstance().apply { this.time = it }
                calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
            }
        } catch (e: Exception) {
        }
        TimePickerDialog(ctx, { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            onPicked(SimpleDateFormat("h:mma", Locale.ENGLISH).format(calendar.time))
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
    }

    /** Asks for the start and the end of a custom window on the start-end wheels. */
    private fun pickCustomWindow() {
        DialogStartEndTime(listener).startEndTimeDialog(context ?: return, currentTime)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /** An option of the time window list was tapped. */
        @JvmStatic
        fun onTime(timePicker: TimePicker_Dialog, option: String, view: View?) {
            timePicker.dismissDialog()
            when (val code = timePicker.windowOptions.indexOf(option)) {
                0 -> timePicker.pickTime(timePicker.currentTime) { timePicker.listener.onTimeSelected(it, 0) }
                5 -> timePicker.pickCustomWindow()
                else -> timePicker.listener.onTimeSelected(option, code)
            }
        }

        @JvmStatic
        fun onCancelClick(timePicker: TimePicker_Dialog, view: View?) = timePicker.dismissDialog()

        @JvmStatic
        fun onDoneClick(timePicker: TimePicker_Dialog, view: View?) = timePicker.dismissDialog()

        @JvmStatic
        fun onButtonClick(timePicker: TimePicker_Dialog, view: View?) = timePicker.dismissDialog()

        @JvmStatic
        fun onDialogButtonClick(timePicker: TimePicker_Dialog, view: View?) = timePicker.dismissDialog()

        @JvmStatic
        fun onViewClicked(timePicker: TimePicker_Dialog, view: View?) = timePicker.dismissDialog()
    }
}
