/*
 * Background WorkManager step around image uploads, switched by its input flags. With
 * KEY_LAST_WORKER it reads the failed-upload record kept through PrefManager, a JSON map from
 * connection string to image path. It builds a new chain with one UploadImageWorker per entry, run
 * one after another. That chain ends with a CleanupWorker flagged KEY_RETRY_WORKER. Such a worker
 * takes the non-last branch, skips wiping the record and only ensures the cache folder exists.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker

import android.content.Context

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.reflect.TypeToken
import com.dradevo.pref_manager.PrefManager

import com.google.gson.Gson

import java.io.File

class CleanupWorker(private val appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * With KEY_LAST_WORKER set, this re-queues failed uploads. Otherwise it clears the failure
     * record (unless KEY_RETRY_WORKER is set) and creates the cache folder. Exceptions are only
     * printed and success is always returned, so this worker never fails its chain.
     */
    override fun doWork(): ListenableWorker.Result {
        try {
            val isLastWorker = inputData.getBoolean("KEY_LAST_WORKER", false)
            val isRetryWorker = inputData.getBoolean("KEY_RETRY_WORKER", false)
            if (isLastWorker) {
                retryFailedImageUpload()
            } else {
                //reset failed uploads and make sure the cache directory exists
                val prefManager = PrefManager(appContext)
                if (!isRetryWorker) {
                    // Skipped for the cleanup that ends a retry chain, so that chain does not
                    // erase the record.
                    prefManager.setFailedImageData("")
                }
                val appCacheDir = File(appContext.externalCacheDir, "proof_of_delivery")
                // mkdir creates only the last folder level, so it relies on externalCacheDir
                // already existing.
                if (!appCacheDir.exists()) {
                    appCacheDir.mkdir()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ListenableWorker.Result.success()
    }

    /**
     * The return value is not used by doWork. It is the parsed map, or null when nothing is stored
     * or the JSON fails to parse.
     */
    private fun retryFailedImageUpload(): HashMap<String, String>? {
        var resultMap: HashMap<String, String>? = null
        val prefManager = PrefManager(appContext)
        val data = prefManager.getFailedImageData()
        val gson = Gson()
        if (!data.isNullOrEmpty()) {
            try {
                // The TypeToken keeps the generic type at runtime, so Gson builds a
                // HashMap<String, String> rather than an untyped map.
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                resultMap = gson.fromJson<HashMap<String, String>>(data, type)
                var isFirst = true
                var continuation: WorkContinuation? = null
                // HashMap iteration order is unspecified, so retries run in no set order. Each
                // request waits for the previous one, and WorkManager fails the dependents of a
                // failed request, including the final cleanup.
                resultMap.forEach {
                    val requestBuilder = OneTimeWorkRequest.Builder(UploadImageWorker::class.java)
                    val inputData = HashMap<String, Any>()
                    inputData["KEY_IMAGE_PATH"] = it.value
                    // The map key becomes the connection string and the value becomes the image
                    // path, the same keys the upload worker reads.
                    inputData["KEY_CONNECTION_STRING"] = it.key
                    requestBuilder.setInputData(Data.Builder().putAll(inputData).build())

                    if (isFirst) {
                        isFirst = false
                        continuation = WorkManager.getInstance().beginWith(requestBuilder.build())
                    } else {
                        continuation = continuation?.then(requestBuilder.build())
                    }
                }
                //clear failed image list from share preference
                prefManager.setFailedImageData("")
                //add cleanup worker
                val requestBuilder = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
                val resultData = HashMap<String, Any>()
                resultData["KEY_RETRY_WORKER"] = true
                requestBuilder.setInputData(Data.Builder().putAll(resultData).build())

                // A stored "{}" parses to an empty map, so continuation stays null and neither
                // uploads nor this cleanup are enqueued.
                continuation = continuation?.then(requestBuilder.build())
                continuation?.enqueue()

            } catch (ex : Exception) {
                ex.printStackTrace()
            }
        }
        return resultMap
    }
}
