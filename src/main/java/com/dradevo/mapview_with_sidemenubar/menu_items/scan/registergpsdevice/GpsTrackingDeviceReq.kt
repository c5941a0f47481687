/*
 * Request body pairing a scanned barcode with a device name.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice

data class GpsTrackingDeviceReq(
    var barcode: String,
    var name: String
)
