package com.dradevo.eventbus

/**
 * Posted after the unassigned stop/shipment badge count changes, so the badge is shown or hidden.
 */
class ShowHideUnassignStopShipmentBadge
