package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.SupportMapFragment
import com.dradevo.R
import com.dradevo.common.PermissionService
import com.dradevo.mapview_with_sidemenubar.ClickRouter
import com.dradevo.mapview_with_sidemenubar.ChangeStatusDoneClickListener
import com.dradevo.mapview_with_sidemenubar.MultiClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceItemClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.draw_route.DrawRoute_Interactor
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.sync_adapter.tables.Stops_Dao
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import java.util.Locale
import n7.b_2
import n7.d_2

class MapsFragment() : SupportMapFragment(), d_2, b_2.b_3, View.OnClickListener,
        Get_AllStops_Interactor.OnFinish_GetAllStopListner, DrawRoute_Interactor.OnFinishLoadRoute,
        MapFragment_Dialogs.HandlerShareLink,
        Change_Status_Interactor.OnFinish_Change_Status_StopListner,
        Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {

    /**
     * These are nullable, and every update goes through ?. so an unset layout is skipped instead
     * of throwing.
     */
    private var bottomSheet: ConstraintLayout? = null
    private var stopDetailLayout: ConstraintLayout? = null
    private var remainingStopLayout: ConstraintLayout? = null
    private var noStopLayout: ConstraintLayout? = null

    interface HandlerShareLink {
        fun onUpdateLink()
    }

    companion object {
        /**
         * Held in the companion object, so every MapsFragment instance reads and writes the same
         * trip.
         */
        private var locationTrips: LocationTrips? = null
    }

    /* ------------------ BOTTOM SHEET TRIGGERS ------------------ */
    private fun observeStopDataLambda(
        tripStatus: String,
        mapLayout: RelativeLayout?,
        fragment: MapsFragment,
        tripStatus1: AppCompatTextView?,
        stoparriaval: AppCompatTextView?,
        address: AppCompatTextView?,
        phoneImg: AppCompatImageView?,
        stopUserLabel: AppCompatTextView?,
        stopUserName: AppCompatTextView?,
        contactStatus: AppCompatTextView?,
        stopStatus: AppCompatTextView?,
        btnCompleteTrip: AppCompatButton?,
        btnSecondaryAction: AppCompatButton?,
        titleCount: AppCompatTextView?,
        titleText: AppCompatTextView?,
        stopsDao: Stops_Dao?,
        tvMessage: AppCompatTextView?,
        tripStops: List<Stops>
    ) {
        // Fills the next-stop bottom sheet from the trip's stops. Only tripStops[0] is shown in
        // detail, while the list size drives the counts.
        if(tripStops.isNotEmpty()) {
            if(tripStatus.equals("active", true)){
                mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(
                    R.dimen.map_view_padding_full).toInt())

                // Label of the next action for the first stop, based on its current status
                val tempTripStatus: String = when (tripStops[0].status) {
                    "Enroute" -> "Arrived"
                    "Pending", "Delayed" -> "Enroute"
                    else -> "Complete"
                }

                tripStatus1?.visibility = View.VISIBLE
                // Any exception here only hides the arrival label, and the rest of the panel is
                // still filled. This includes IllegalStateException from requireActivity on a
                // detached fragment and a failed time conversion.
                try {
                    val userSettingModel = GeneralView_Setting.userSettingModel
                    // With no user settings the label is left as it was, neither shown nor
                    // cleared.
                    if (userSettingModel != null) {
                        stoparriaval?.visibility = View.VISIBLE
                        // Cleared first so text from an earlier stop or mode never carries over.
                        // Modes 0 to 2 fill it through the fragment's helpers and then trim
                        // surrounding spaces.
                        stoparriaval?.text = ""
                        if(tripStops.isNotEmpty()) {
                            val stops  = tripStops[0]
                            val originalEta = stops.originalEta
                            // Display modes 0 to 6 come from the user setting. Any other value
                            // hides the label but keeps its layout space, since it uses INVISIBLE
                            // rather than GONE.
                            when (userSettingModel.stopListEtaDueDisplay) {
                                0 -> {
                                    if (stoparriaval != null) {
                                        fragment.showEta(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                1 -> {
                                    if (stoparriaval != null) {
                                        fragment.showDueTime(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                // Mode 2 hands the same view to both helpers, due time before ETA.
                                2 -> {
                                    if (stoparriaval != null) {
                                        fragment.showDueTime(stoparriaval, stops)
                                    }
                                    if (stoparriaval != null) {
                                        fragment.showEta(stoparriaval, stops)
                                    }
                                    stoparriaval?.text = stoparriaval?.text?.trim()
                                }

                                // Converted from the 24-hour HH:mm pattern to the 12-hour h:mm a
                                // pattern and uppercased. A null or blank value shows a dash.
                                3 -> {
                                    stoparriaval?.text =
                                        "${fragment.requireActivity().getString(R.string.original_eta)} : "
                                    if (originalEta == null || originalEta.isNullOrBlank()) {
                                        stoparriaval?.append(" -")
                                    } else if (originalEta != null) {
                                        stoparriaval?.append(
                                            Time_Utils.addStop_Time_ToDisplayFromServer(originalEta.toString(), "HH:mm", "h:mm a")?.uppercase()
                                        )
                                    }
                                }

                                4 -> {
                                    stoparriaval?.text =
                                        "${fragment.requireActivity().getString(R.string.eta_trip_start)} : "
                                    val etaDueTime = Time_Utils().etaPerTripStart(
                                        locationTrips?.actualStartTime,
                                        originalEta,
                                        locationTrips?.startTime,
                                        "h:mm a"
                                    )
                                    if (etaDueTime == null || etaDueTime.isNullOrBlank()) {
                                        stoparriaval?.append(" -")
                                    } else if (etaDueTime != null) {
                                        stoparriaval?.append(
                                            Time_Utils.addStop_Time_ToDisplayFromServer(etaDueTime, "HH:mm", "h:mm a")?.uppercase()
                                        )
                                    }
                                }

                                5 -> {
                                    stoparriaval?.text = fragment.requireActivity()
                                        .getString(R.string.time_window_start)
                                    // The ETA is requested in HH:mm here, the pattern the window
                                    // helper is given, together with the width in whole minutes.
                                    val etaDueTime = Time_Utils().etaPerTripStart(
                                        locationTrips?.actualStartTime,
                                        originalEta, locationTrips?.startTime, "HH:mm"
                                    )
                                    // Without a configured window width, modes 5 and 6 leave only
                                    // the label text, with no value or dash after it.
                                    userSettingModel.etaTimeWindowWidthInMinutes?.let {
                                        val etatimedues = Time_Utils().etaTimeWindowPerStartTrip(
                                            etaDueTime,
                                            it.toInt()
                                        )
                                        if (etatimedues == null || etatimedues.isNullOrBlank()) {
                                            stoparriaval?.append(" : -")
                                        } else if (etatimedues != null) {
                                            stoparriaval?.append(": $etatimedues")
                                        }
                                    }
                                }

                                6 -> {
                                    stoparriaval?.text =
                                        fragment.requireActivity().getString(R.string.original_eta_window)
                                    userSettingModel.etaTimeWindowWidthInMinutes?.let {
                                        val timeWindow = Time_Utils().originalETATimeWindow(
                                            originalEta,
                                            it.toInt()
                                        )
                                        if (timeWindow == null || timeWindow.isNullOrBlank()) {
                                            stoparriaval?.append(" : -")
                                        } else if (timeWindow != null) {
                                            stoparriaval?.append(": $timeWindow")
                                        }
                                    }
                                }

                                else -> {
                                    stoparriaval?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    stoparriaval?.visibility = View.INVISIBLE
                }

                // A blank stop name falls back to the address.
                address?.text = if (tripStops[0].name.isNullOrBlank()) {
                    tripStops[0].address
                }else {
                    tripStops[0].name
                }

                if (tripStops[0].user_phoneno.isNullOrEmpty()) {
                    phoneImg?.visibility = View.GONE
                } else {
                    phoneImg?.visibility = View.VISIBLE
                    phoneImg?.setOnClickListener(ClickRouter( 3, fragment, tripStops[0]))
                }

                val name = tripStops[0].user_name
                // An empty name shows "-" instead. The no-contact check below can still hide the
                // row.
                if (name.isNullOrEmpty()) {
                    stopUserLabel?.visibility = View.VISIBLE
                    stopUserName?.visibility = View.VISIBLE
                    stopUserName?.text = "-"
                } else {
                    stopUserLabel?.visibility = View.VISIBLE
                    stopUserName?.visibility = View.VISIBLE
                    stopUserName?.text = tripStops[0].user_name
                }

                // No phone and no name overrides the visibility set just above: the contact block,
                // phone icon and user fields are hidden and stopStatus takes their place.
                if ((tripStops[0].user_phoneno.isNullOrEmpty()) && (tripStops[0].user_name.isNullOrEmpty())) {
                    contactStatus?.visibility = View.GONE
                    phoneImg?.visibility = View.GONE
                    stopStatus?.visibility = View.VISIBLE
                    stopUserLabel?.visibility = View.GONE
                    stopUserName?.visibility = View.GONE
                } else {
                    contactStatus?.visibility = View.VISIBLE
                    stopStatus?.visibility = View.GONE
                }

                btnCompleteTrip?.text = tempTripStatus
                if (tempTripStatus == "Complete" || tempTripStatus == "Complete Trip") {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_complete_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.color_green_map)
                    )

                } else if (tempTripStatus == "Arrived") {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_arrived_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.btn_bg_mapview)
                    )

                } else {
                    btnCompleteTrip?.setBackgroundResource(R.drawable.button_bg_enroute_map_screen)
                    btnCompleteTrip?.setTextColor(
                        (fragment.activity as Activity).resources.getColor(R.color.bg_enroute)
                    )
                }

                // Each click target is bound to the first stop together with a numeric action code
                // passed to its listener.
                contactStatus?.setOnClickListener(MultiClickListener(3, fragment, tripStops[0]))

                stopStatus?.setOnClickListener(
                    ChangeStatusDoneClickListener( 4, fragment, tripStops[0])
                )
                btnSecondaryAction?.setOnClickListener(
                    ClickDispatcher( 2, fragment, tripStops[0])
                )

                // Only an explicit false hides the button; a null permission value leaves its
                // visibility as it was.
                if(PermissionService.changeStopStatuses.value == false) btnCompleteTrip?.visibility = View.INVISIBLE

                btnCompleteTrip?.setOnClickListener(ActionClickListener( 0, fragment, tripStops[0], tempTripStatus))

                // The panel is only filled for a tripDate equal to the fragment's current date.
                // For any other date the bottom padding is removed and the sheet hidden, so the
                // padding set at the top of this branch is always replaced.
                if (tripDate == fragment.currentDate) {
                    mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt())
                    remainingStopLayout?.visibility = View.VISIBLE
                    noStopLayout?.visibility = View.GONE
                    // 1 stop gives "1 Stop Remaining"; 4 stops give "4 Stops Remaining".
                    val title = if (tripStops.size == 1) {
                        "1 Stop Remaining"
                    } else {
                        "${tripStops.size} Stops Remaining"
                    }
                    bottomSheet?.visibility = View.VISIBLE
                    stopDetailLayout?.visibility = View.VISIBLE
                    titleCount?.visibility = View.VISIBLE
                    address?.visibility = View.VISIBLE
                    titleCount?.text = title
                }
                else {
                    mapLayout?.setPadding(0, 0, 0, 0)
                    bottomSheet?.visibility = View.GONE
                }
            } else {
                    // A non-active trip with stops lists them as completed, counting the whole
                    // list. On the current date the message uses the DAO's active stop count for
                    // tripDate.
                    if (tripDate == fragment.currentDate) {
                        mapLayout?.setPadding(
                            0,
                            0,
                            0,
                            fragment.requireActivity().resources.getDimension(
                                R.dimen.map_view_padding
                            ).toInt()
                        )
                        titleText?.text = if (tripStops.size == 1) {
                            "1 Stop Completed"
                        } else {
                            "${tripStops.size} Stops Completed"
                        }
                        tvMessage?.text = "You currently have ${stopsDao?.getActiveStopCount(tripDate)} active stops for today"
                        remainingStopLayout?.visibility = View.GONE
                        noStopLayout?.visibility = View.VISIBLE
                        stopDetailLayout?.visibility = View.GONE
                    }else{
                        // For other dates the sheet is shown with the completed count and an empty
                        // message. This differs from the active branch, which hides the sheet for
                        // other dates.
                        val title = if (tripStops.size == 1) {
                            "1 Stop Completed"
                        } else {
                            "${tripStops.size} Stops Completed"
                        }
                        titleText?.text = title
                        tvMessage?.text = ""
                        mapLayout?.setPadding(0, 0, 0, fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt())
                        bottomSheet?.visibility = View.VISIBLE
                        remainingStopLayout?.visibility = View.GONE
                        noStopLayout?.visibility = View.VISIBLE
                        stopDetailLayout?.visibility = View.GONE
                    }
            }
        } else {
            // With no stops, the arrival label is hidden and the panel depends on the trip's state
            // and its count of active stops.
            stoparriaval?.visibility = View.INVISIBLE
            val stopCount: Int? = stopsDao?.getActiveStopCount(tripDate)?.toInt()
            
            // Cancelled, Failed and Complete are treated as final and compared without case. The
            // greeting panel is shown and the method returns, so the completion branch below is
            // not reached for these states.
            if (locationTrips != null && (locationTrips?.tripStatus.equals("Cancelled", ignoreCase = true)
                        || locationTrips?.tripStatus.equals("Failed", ignoreCase = true)
                        || locationTrips?.tripStatus.equals("Complete", ignoreCase = true)))
            {
                mapLayout?.setPadding(
                    0,
                    0,
                    0,
                    fragment.requireActivity().resources.getDimension(R.dimen.map_view_padding).toInt()
                )
                titleText?.text = "Have a ${fragment.greetingMessage.lowercase(Locale.getDefault())}!"
                tvMessage?.text = fragment.getString(R.string.next_stop_panel_trip_completed)
                bottomSheet?.visibility = View.VISIBLE
                remainingStopLayout?.visibility = View.GONE
                noStopLayout?.visibility = View.VISIBLE
                stopDetailLayout?.visibility = View.GONE
                return
            }
            
            // Reached only when a trip id exists, the DAO reports zero active stops for tripDate
            // and the trip is not in a final state, so the panel offers to complete the trip
            // instead of a stop. A null stopCount (no DAO) fails the zero test and falls through
            // to nextStopPanelNoStops.
            if (locationTrips?.tripId != null && (stopCount == 0 && (!locationTrips?.tripStatus.equals(
                    "Cancelled",
                    ignoreCase = true
                )
                        && !locationTrips?.tripStatus.equals("Failed", ignoreCase = true)
                        && !locationTrips?.tripStatus.equals("Complete", ignoreCase = true)))
            ) {
                // The elvis after the let block runs only when this lookup is null, i.e. when the
                // database instance, its DAO or the result is missing. The let block ends in an
                // if/else, so it never yields null itself.
                val questionmarks = Dradevo_Database.getInstance(fragment.requireContext())
                    ?.questionConfigDao()
                    ?.hasQuestionConfigData(QuestionTypes.TRIP_END_QUESTIONS.type)
                questionmarks?.let {
                    btnSecondaryAction?.setOnClickListener(
                        InvoiceViewClickListener(fragment, 3)
                    )
                    // The question-config flag is passed on so the complete-trip click can tell
                    // whether trip-end questions exist.
                    btnCompleteTrip?.setOnClickListener(
                        InvoiceItemClickListener(it, fragment)
                    )
                    tripStatus1?.visibility = View.GONE
                    if (tripDate == fragment.currentDate) {
                        bottomSheet?.visibility = View.VISIBLE
                        // Without an end address, the title and address rows are removed.
                        if (locationTrips?.endAddress == null) {
                            titleCount?.visibility = View.GONE
                            address?.visibility = View.GONE
                        } else {
                            titleCount?.visibility = View.VISIBLE
                            address?.visibility = View.VISIBLE
                            titleCount?.text =
                                fragment.getString(R.string.next_stop_panel_end_location)
                        }
                        btnCompleteTrip?.text =
                            fragment.getString(R.string.next_stop_panel_complete_trip)
                        address?.text = locationTrips?.endAddress
                        remainingStopLayout?.visibility = View.VISIBLE
                        noStopLayout?.visibility = View.GONE
                        stopDetailLayout?.visibility = View.GONE
                    } else {
                        mapLayout?.setPadding(0, 0, 0, 0)
                        bottomSheet?.visibility = View.GONE
                    }
                } ?: fragment.nextStopPanelNoStops()
            } else {
                fragment.nextStopPanelNoStops()
            }
        }
    }
}
