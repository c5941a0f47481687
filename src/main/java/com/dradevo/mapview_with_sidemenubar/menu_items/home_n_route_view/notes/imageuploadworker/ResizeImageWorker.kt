/*
 * Takes an image path and connection string from its input. It rescales the image through
 * UploadImageUtils, saves the result to cache storage and outputs the new path with the unchanged
 * connection string for the next chained worker. A missing or empty path, or a null bitmap,
 * returns failure.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class ResizeImageWorker(private val appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {
    private val TAG = "ResizeImageWorker"

    override fun doWork(): ListenableWorker.Result {
        val path = inputData.getString("KEY_IMAGE_PATH")
        val connectionString = inputData.getString("KEY_CONNECTION_STRING")
        return path?.let { path ->
            if (path.isNotEmpty()) {
                // The extension is the text after the last dot. With no dot, lastIndex is -1 and
                // the whole path is compared. Matching is case-sensitive: "/x/a.JPG" gives "JPG",
                // so format becomes "".
                val lastIndex = path.lastIndexOf(".")
                val subString = path.substring(lastIndex + 1)
                val format = when (subString) {
                    "jpg" -> "jpeg"
                    "png" -> "png"
                    "jpeg" -> "jpeg"
                    else -> ""
                }
                // A null bitmap skips the save and falls through to failure below.
                val bitmap = UploadImageUtils.scaleToActualAspectRatio(path)
                if (bitmap != null) {
                    val filePath = UploadImageUtils.saveBitmapToCacheStorage(appContext, bitmap, format)
                    val resultData = HashMap<String, Any?>()
                    resultData["KEY_IMAGE_PATH"] = filePath
                    // Passed on unchanged and may be null if the input lacked it.
                    resultData["KEY_CONNECTION_STRING"] = connectionString
                    return ListenableWorker.Result.success(
                        Data.Builder().putAll(resultData).build()
                    )
                }
            } else {
                Log.d(TAG, "uri not valid")
            }
            return ListenableWorker.Result.failure()
        } ?: run {
            Log.d(TAG, "uri not valid")
            ListenableWorker.Result.failure()
        }
    }
}
