/*
 * Uploads one locally stored image with a single HTTP PUT to the URL passed as the connection
 * string, then updates the offline pod table to match the outcome. doWork reads its parameters
 * from input data keyed by UploadImageUtils constants and skips the upload when no offline row
 * exists for the note. On a 2xx response it deletes both the file and the rows. A 403 folds the
 * stop's rows into one new request row through savePodNoteRequestToDb. Other 4xx responses and
 * general exceptions mark the note unsynced, while a missing file drops its rows.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.utility.Time_Utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

class UploadImageWorker(private val appContext : Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    private val tag = "UploadImageWorker"

    /**
     * Every path returns the same success() result, so failures are recorded in the database and logs,
     * not through the work result.
     */
    override fun doWork(): ListenableWorker.Result {
        // Every database call goes through ?., so a null database skips all bookkeeping while the
        // upload still runs.
        val database = Dradevo_Database.getInstance(appContext)
        val imageURI = inputData.getString(UploadImageUtils.KEY_IMAGE_PATH)
        val connectionString = inputData.getString(UploadImageUtils.KEY_CONNECTION_STRING)
        // Missing ints default to 0 and missing flags to false.
        val stopId = inputData.getInt(UploadImageUtils.KEY_STOP_ID, 0)
        val noteId = inputData.getInt(UploadImageUtils.KEY_NOTE_ID, 0)
        val isShipment = inputData.getBoolean(UploadImageUtils.KEY_IS_SHIPMENT, false)
        val isTrip = inputData.getBoolean(UploadImageUtils.KEY_IS_TRIP, false)
        val noteServerId = inputData.getInt(UploadImageUtils.SERVER_NOTE_ID, 0)
        // An absent or empty path is reported and the work ends as success, so WorkManager does
        // not retry it.
        if (imageURI == null || imageURI.isEmpty()) {
            Log.d(tag, "uri not valid")
            LogErrorsToAppCenter().reportError(
                "Delete:- -: Image URL not found",
                stopId,
                "photo URI"
            )
            return ListenableWorker.Result.success()
        } else {
            // A count of 0 means no offline row remains for the note, so nothing is uploaded; a
            // null count does not stop the upload.
            val localCount = database?.offlinePodDao()?.count(noteId)
            if (localCount != null && localCount == 0L) return ListenableWorker.Result.success()
            val imageFile = File(imageURI)
            try {
                // The extension is the text after the last dot, so 123.jpeg gives jpeg and
                // image/jpeg. A name without a dot yields the whole name and falls to the else
                // branch.
                val ext = imageFile.name.substring(imageFile.name.lastIndexOf(".") + 1)
                val bodyType = when (ext) {
                    "jpg", "jpeg" -> "image/jpeg"
                    "png" -> "image/png"
                    else -> "image/"
                }
                // building request
                val client: OkHttpClient = OkHttpClient()
                // The file is read only when the request is sent, so a missing file shows up then
                // and is handled in the catch below.
                val requestBody: RequestBody =
                    imageFile.asRequestBody(bodyType.toMediaTypeOrNull()) //create RequestBody instance from file
                // If the connection string is absent, the !! throws here and the generic catch
                // branch handles it. The blob-type header marks the upload as a single block blob.
                val builder = Request.Builder()
                    .url(connectionString!!)
                    .method("PUT", requestBody)
                    .header(
                        "x-ms-blob-type",
                        "BlockBlob"
                    )
                    .header("Content-Type", bodyType)

                val request = builder.build()
                val call = client.newCall(request)
                val response = call.execute()  // send request, get response status
                val resCode = response.code
                // The code is copied first so the connection can be released before branching.
                response.close()
                // 400..500 includes 500 itself, while 1xx, 3xx and codes above 500 fall to the
                // else branch and are only logged.
                when (resCode) {
                    in 200..299 -> {
                        //upload successful, delete image
                        imageFile.delete()
                        // Removes the offline rows for this note id once the server has the image.
                        database?.offlinePodDao()?.deleteByNoteId(noteId)
                    }
                    in 400..500 -> {
                        // On 403, the rows matching the stop and the server note id are merged
                        // into a new row. Other codes in the range only mark the note unsynced.
                        if (resCode == 403) {
                            val list =
                                database?.offlinePodDao()?.selectAllOfflinePodByStopIdNoteId(
                                    stopId,
                                    noteServerId
                                )
                            savePodNoteRequestToDb(list, database, stopId, isShipment, isTrip)
                        } else database?.offlinePodDao()?.updateSyncStatusByNoteId(false, noteId)
                        LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
                            connectionString, response.code, response.message, "UploadImage", stopId,
                            shipmentId = null, trackEvent = "Notes/Pod Image Upload Failure"
                        )
                    }
                    else -> {
                        LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
                            connectionString, response.code, response.message, "UploadImage", stopId,
                            shipmentId = null, trackEvent = "Notes/Pod Image Upload Failure"
                        )
                    }
                }
            } catch (ex: Exception) {
               // With the image gone, the note's offline rows are deleted and only an error report
               // remains.
               if (ex is FileNotFoundException) {
                   database?.offlinePodDao()?.deleteByNoteId(noteId)
                   LogErrorsToAppCenter().reportError(
                       "Deleting local DB:- -: Image URL not found ${ex.message}",
                       stopId,
                       "photo URI"
                   )
                } else {
                   // Any other failure, including a missing connection string, marks the note
                   // unsynced. It is logged with code 0 only when a connection string exists.
                   database?.offlinePodDao()?.updateSyncStatusByNoteId(false, noteId)
                    if (connectionString != null) {
                        LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
                            connectionString, 0, ex.message, "UploadImage", stopId,
                            shipmentId = null, trackEvent = "Notes/Pod Image Upload Failure"
                        )
                    }
                }
            }
        }
        return ListenableWorker.Result.success()
    }

    /**
     * Keeps a key-to-value JSON map in preferences. The stored string is parsed as HashMap<String,
     * String>, starting from an empty map when it is null, empty or unparsable. An existing key is
     * overwritten before the map is written back.
     */
    private fun saveFailedImage(key: String, value: String) {
        val pref = PrefManager(appContext)
        val failedImagesData = pref.getFailedImageData()
        val gson = Gson()
        var dataMap: HashMap<String, String>?
        val data: String
        if (failedImagesData.isNullOrEmpty()) dataMap = HashMap()
        else dataMap = try {
            val type: Type = object : TypeToken<HashMap<String, String>>() {}.type
            gson.fromJson(failedImagesData, type)
        } catch (e: Exception) {
            null
        }
        if (dataMap == null) dataMap =
            HashMap()
        dataMap[key] = value
        data = gson.toJson(dataMap)
        pref.setFailedImageData(data)
    }

    /**
     * Joins the rows' imagePaths with commas in list order, collects each file name after the last
     * slash, and keeps the note of the last row. Each source row is deleted through deleteByNoteId
     * with its id, then one new row is inserted. For rows a/1.jpg and a/2.jpg this gives
     * a/1.jpg,a/2.jpg and names [1.jpg, 2.jpg]. A null or empty list inserts a row with empty
     * paths and an empty note.
     */
    private fun savePodNoteRequestToDb(
        list: List<OfflinePod>?,
        database: Dradevo_Database?,
        stopId: Int,
        isShipment: Boolean,
        isTrip: Boolean
    ) {
        val sb = StringBuilder()
        var note: String? = ""
        val photoFileNames = ArrayList<String>()
        list?.forEachIndexed { index, pod ->
            val photoName = pod.imagePaths?.substring(pod.imagePaths!!.lastIndexOf("/") + 1)
            if (photoName != null) photoFileNames.add(photoName)
            sb.append(pod.imagePaths)
            // The comma goes between entries only, never after the last one.
            if (list.size - 1 != index) sb.append(",")
            note = pod.note
            database?.offlinePodDao()?.deleteByNoteId(pod.id)
        }

        // Trip rows get the trip type; all others are marked as proof of delivery.
        val model = NoteRequest(
            type = if (isTrip) "Trip Complete" else "Proof of Delivery"
        )
        model.note = note
        model.photoFileNames = photoFileNames
        val gson = Gson()
        val json = gson.toJson(model)
        //saving to DB
        val offlinePod = OfflinePod()
        offlinePod.imagePaths = sb.toString()
        offlinePod.proofOfDeliveryRequest = json
        offlinePod.stopId = stopId
        offlinePod.isShipment = isShipment
        offlinePod.isTrip = isTrip
        // The new row is stamped with today's date in the trip date format.
        offlinePod.date = Time_Utils.getTodayDateAsTripDateFormat()
        database?.offlinePodDao()?.insert(offlinePod)
    }

}
