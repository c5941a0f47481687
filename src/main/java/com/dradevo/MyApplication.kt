/*
 * Sets up process-wide state when the application starts: a static handle to the instance,
 * logging, permission settings, vector resources and a connectivity receiver. It also tracks
 * whether the whole app is in the foreground through the process lifecycle. Other code reads
 * instance and isInBackground from the companion.
 */
package com.dradevo

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dradevo.common.PermissionService
import com.dradevo.utility.CustomLogMessageFormat
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.hypertrack.hyperlog.HyperLog

class MyApplication : Application(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        PermissionService.updatePermissionSettings()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        HyperLog.initialize(this, CustomLogMessageFormat(this))
        HyperLog.setLogLevel(2)
        // From Android 7 CONNECTIVITY_CHANGE reaches only receivers registered at run time.
        registerReceiver(Internet_ConnectivityReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only when no activity of the app is started. The flag
     * therefore reflects the app as a whole, not a single screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() { isInBackground = true }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() { isInBackground = false }

    companion object {
        var isInBackground = false

        private var mInstance: MyApplication? = null

        @get:Synchronized
        val instance: MyApplication?
            get() = mInstance
    }
}
