/*
 * Event carrying a stop filter string, defaulting to the active filter's string.
 */
package com.dradevo.eventbus

open class FilterStopEvent(val filter: String = StopFilterType.ACTIVE.string)
