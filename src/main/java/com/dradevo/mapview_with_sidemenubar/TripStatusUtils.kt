package com.dradevo.mapview_with_sidemenubar

import com.dradevo.common.StopStatus
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.utility.Time_Utils

class TripStatusUtils {

    fun isAbleToStartTripStartQuestions(
        newStatusText: String,
        tripDate: String,
        locationTrips: LocationTrips?,
        mustBePending: Boolean
    ): Boolean {
        // With mustBePending, PENDING, COMPLETE, FAILED, CANCELLED or ONHOLD all qualify.
        // Otherwise the trip must be unstarted and PENDING.
        val isAbleToStart =
            if (mustBePending) locationTrips?.tripStatus == StopStatus.PENDING.status || locationTrips?.tripStatus == StopStatus.COMPLETE.status || locationTrips?.tripStatus == StopStatus.FAILED.status || locationTrips?.tripStatus == StopStatus.CANCELLED.status || locationTrips?.tripStatus == StopStatus.ONHOLD.status
            else locationTrips?.isTripStarted == false && locationTrips?.tripStatus == StopStatus.PENDING.status

        // Also requires that tripDate is today, that the trip and its status are non-null, and that
        // the new status is not FAILED, PENDING, ONHOLD or CANCELLED.
        return (Time_Utils.isTodayDate(tripDate)
                && (newStatusText != StopStatus.FAILED.status)
                && (newStatusText != StopStatus.PENDING.status)
                && (newStatusText != StopStatus.ONHOLD.status)
                && (newStatusText != StopStatus.CANCELLED.status)
                && (locationTrips?.tripStatus != null)
                && isAbleToStart)
    }
}
