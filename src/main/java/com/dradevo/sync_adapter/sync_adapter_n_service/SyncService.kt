package com.dradevo.sync_adapter.sync_adapter_n_service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Define a Service that returns an IBinder for the
 * sync adapter class, allowing the sync adapter framework to call
 * onPerformSync().
 */
class SyncService : Service() {

    private val LOCK: Any = Any()

    private var syncAdapter: SyncAdapter? = null

    override fun onBind(intent: Intent): IBinder {
        // Relies on onCreate having run first. A null adapter throws here.
        return syncAdapter!!.getSyncAdapterBinder()
    }

    /*
     * Instantiate the sync adapter object.
     */
    override fun onCreate() {
        // Adapter creation is serialized on LOCK.
        synchronized(LOCK) {
            syncAdapter = SyncAdapter(this, false)
        }
    }
}
