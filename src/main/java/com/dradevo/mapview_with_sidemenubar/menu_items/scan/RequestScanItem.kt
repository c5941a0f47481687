/*
 * Request body for reporting a scanned barcode that is not on the trip.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

data class RequestScanItem(var barcode:String,var tripDate:String, var status:String, var isManualEntry:Boolean=false)
