/*
 * Tracks network connectivity. On each broadcast, the receiver reads the active network from
 * ConnectivityManager, publishes the result to the shared connectionState LiveData, starts
 * SyncAdapter.performSync when connected, and then notifies the single static listener if one is
 * set. The companion's isConnected property queries the application context on demand, apart from
 * any broadcast.
 */
package com.dradevo.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import com.dradevo.MyApplication
import com.dradevo.sync_adapter.sync_adapter_n_service.SyncAdapter

class Internet_ConnectivityReceiver : BroadcastReceiver() {
    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Counts a network that is still connecting as connected.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        connectionState.value = isConnected
        if (isConnected) {
            SyncAdapter.performSync()
        }
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener!!.onNetworkConnectionChanged(isConnected)
        }
    }

    companion object {
        @JvmStatic
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
        /**
         * Starts as true, so observers see "connected" until the first broadcast arrives.
         */
        val connectionState = MutableLiveData<Boolean>(true)
        val isConnected: Boolean
            @JvmStatic
            get() {
                val cm: ConnectivityManager = MyApplication.instance?.
                        applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting
            }
    }
}
