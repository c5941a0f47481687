package com.dradevo.eventbus

/**
 * Posted when the active stops change (trip date picked, stop status changed); the stop list and
 * map reload them.
 */
class ActiveStopEvent
