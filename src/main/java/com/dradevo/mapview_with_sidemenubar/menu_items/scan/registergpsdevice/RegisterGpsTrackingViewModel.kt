/*
 * Holds the repository the activity sets after creation and forwards registration to it; without
 * one, nothing happens and completion never runs.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice

import androidx.lifecycle.ViewModel

class RegisterGpsTrackingViewModel : ViewModel() {

    var repository: GpsTrackingDeviceRepository? = null

    fun registerGPSTrackingDevice(gpsTrackingDeviceReq: GpsTrackingDeviceReq, completion: (Boolean, String?) -> Unit) {
        repository?.registerGPSTrackingDevice(gpsTrackingDeviceReq, completion)
    }
}
