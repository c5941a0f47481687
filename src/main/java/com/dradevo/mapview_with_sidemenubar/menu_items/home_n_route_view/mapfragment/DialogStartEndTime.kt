/*
 * Shows two wheels over one fixed list of times and turns the chosen pair into a window string.
 * startEndTimeDialog fills both wheels, places them at the given window and keeps the binding and
 * the dialog. onDoneClick reads the wheel positions back through the same list, so it acts only
 * after a dialog has been opened.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dradevo.databinding.DialogStartEndTimeBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceDialogViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Custom time window: a start and an end wheel of half-hour times in the h:mma form. Done hands
 * "start - end" to listener.onTimeSelected with code 5; close drops the choice.
 */
class DialogStartEndTime(private val listener: AddStop_TimeSelection_Interactor) {

    /**
     * 48 half-hour steps from midnight: index 0 is 12:00AM, 1 is 12:30AM and 29 is 2:30PM (29 × 30
     * = 870 minutes). The calendar and the formatter share UTC, so no daylight-saving shift skips
     * or repeats a slot.
     */
    private val times: List<String> = Calendar.getInstance(TimeZone.getTimeZone("UTC")).let { calendar ->
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        (0 until 48).map {
            SimpleDateFormat("h:mma", Locale.ENGLISH).apply { timeZone = calendar.timeZone }.format(calendar.time).also { calendar.add(Calendar.MINUTE, 30) }
        }
    }
    private var dialog: Dialog? = null
    private var binding: DialogStartEndTimeBinding? = null

    /** Opens the wheels at the window given as "start - end" (midnight where a time is not on the wheel). */
    fun startEndTimeDialog(context: Context, currentWindow: String) {
        val binding = DialogStartEndTimeBinding.inflate(LayoutInflater.from(context))
        // "9:00AM - 5:00PM" splits into "9:00AM " and " 5:00PM", which are trimmed below. A string
        // with no dash gives one part, so the end falls back to an empty string and then to index
        // 0.
        val window = currentWindow.split("-")
        binding.wheelStartTime.data = times
        binding.wheelEndTime.data = times
        binding.wheelStartTime.selectedItemPosition = times.indexOf(window[0].trim()).coerceAtLeast(0)
        binding.wheelEndTime.selectedItemPosition = times.indexOf(window.getOrElse(1) { "" }.trim()).coerceAtLeast(0)
        binding.buttonDone.setOnClickListener(InvoiceDialogViewClickListener(this, 2))
        binding.buttonClose.setOnClickListener(InvoiceViewClickListener(this, 2))
        this.binding = binding
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            show()
        }
    }

    companion object {
        @JvmStatic
        fun onDoneClick(startEndTime: DialogStartEndTime, view: View?) {
            val binding = startEndTime.binding ?: return
            startEndTime.dialog?.dismiss()
            // Positions index the same times list as the wheel data; for example, 18 and 34 give
            // "9:00AM - 5:00PM".
            val start = startEndTime.times[binding.wheelStartTime.currentItemPosition]
            val end = startEndTime.times[binding.wheelEndTime.currentItemPosition]
            startEndTime.listener.onTimeSelected("$start - $end", 5)
        }

        @JvmStatic
        fun onCancelClick(startEndTime: DialogStartEndTime, view: View?) {
            startEndTime.dialog?.dismiss()
        }
    }
}
