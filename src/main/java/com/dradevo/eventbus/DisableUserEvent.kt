package com.dradevo.eventbus

/**
 * Posted when the user has been disabled and the team message is dismissed.
 */
class DisableUserEvent
