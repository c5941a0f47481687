package com.dradevo.mapview_with_sidemenubar

/**
 * Delegates NFC success or failure status into SideMenuBar_MapView implementation.
 */
class NfcStatusCallback(private val mapView: SideMenuBar_MapView) :
    ((Boolean, String) -> Unit) {
    override fun invoke(isSuccess: Boolean, message: String) {
        // Result and message are forwarded unchanged; no handling happens here.
        mapView.scanResultStatus(isSuccess, message)
    }
}
