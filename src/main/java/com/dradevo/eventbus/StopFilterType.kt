package com.dradevo.eventbus

/**
 * Stop filters carried by FilterStopEvent; string is the value the event holds.
 */
enum class StopFilterType(val string: String) {
    ACTIVE("Active")
}
