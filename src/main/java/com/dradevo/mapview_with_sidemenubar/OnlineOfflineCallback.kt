/*
 * Forwards the online state and the network log flag unchanged to the activity's
 * callbackForOnlineOffline.
 */
package com.dradevo.mapview_with_sidemenubar

class OnlineOfflineCallback(private val mapView: SideMenuBar_MapView) :
    ((Boolean, Boolean) -> Unit) {
    override fun invoke(isOnline: Boolean, isShowNetworkLogged: Boolean) {
        mapView.callbackForOnlineOffline(isOnline, isShowNetworkLogged)
    }
}
