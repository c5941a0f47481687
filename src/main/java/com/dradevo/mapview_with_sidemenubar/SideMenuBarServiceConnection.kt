package com.dradevo.mapview_with_sidemenubar

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Both callbacks only compare the service class name; the binder passed in is never kept.
 */
class SideMenuBarServiceConnection : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        val componentName = className.className
        // The result of this name check is not used.
        componentName.contains("BackgroundService", false)
    }
    override fun onServiceDisconnected(className: ComponentName) {
        // The result of this name check is not used.
        if (className.className == "BackgroundService") {
        }
    }
}
