/*
 * Writes bitmaps to disk as JPEG, prepares camera images for upload, and holds string keys that
 * UploadImageWorker uses to read its input data. Cache saves go into a fixed subfolder of the
 * app's external cache and return the absolute path. Public saves go to the shared Pictures
 * directory and are then announced to the media scanner so gallery apps can find them.
 * scaleToActualAspectRatio decodes a file, caps its size, and applies the EXIF rotation.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment

import com.dradevo.MyApplication

import java.io.File
import java.io.FileOutputStream

import androidx.exifinterface.media.ExifInterface

class UploadImageUtils {

    companion object {
        const val EXTERNAL_STORAGE_FOLDER = "dradevo_images"
        /**
         * Subfolder of the external cache directory that saveBitmapToCacheStorage writes into.
         */
        const val POD_CACHE_FOLDER = "proof_of_delivery"
        /**
         * Always encodes as JPEG at quality 100, because imageType only sets the file extension.
         * File and compression exceptions are not caught, so they reach the caller.
         */
        fun saveBitmapToCacheStorage(
            context: Context? = MyApplication.instance?.applicationContext,
            bitmap: Bitmap,
            imageType: String,
            fileName: String? = null
        ): String {

            val storagePath = File(context?.externalCacheDir, POD_CACHE_FOLDER)
            // mkdir creates only this last folder, so the cache directory itself must already
            // exist.
            if (!storagePath.exists()) storagePath.mkdir()
            // Without a fileName, the current time in milliseconds becomes the name.
            val cacheFileName = fileName ?: System.currentTimeMillis().toString()
            val file = File(storagePath, "${cacheFileName}.${imageType}")
            val fileOutputStream = FileOutputStream(file)
            // use closes the stream even if compress throws.
            fileOutputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }

            return file.absolutePath
        }

        /**
         * Uses the same JPEG encoding as the cache variant, but names the file only by the current
         * time. Any exception is printed and swallowed, so the caller gets no failure signal.
         */
        fun saveBitmapToExternalStorage(
            context: Context? = MyApplication.instance?.applicationContext,
            bitmap: Bitmap,
            imageType: String
        ) {
            try {
                val storagePath = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath
                )
                if (!storagePath.exists()) storagePath.mkdir()
                val fileName = System.currentTimeMillis()
                val file = File(storagePath, "${fileName}.${imageType}")
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                // Without a context, the file is still written but the media scanner is not told
                // about it.
                if (context != null) {
                    galleryAddPic(context, file)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Broadcasts a scan request for the file so the media store indexes it.
         */
        private fun galleryAddPic(context: Context, file: File) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)
        }

        /**Scale bitmap down to fit 1224x1632 keeping its aspect ratio, then apply the EXIF rotation
         * @param filePath the source image path from camera
         * @return Bitmap, or null if the image could not be decoded*/
        fun scaleToActualAspectRatio(filePath: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapFactory.decodeFile(filePath)
                if (bitmap != null) {
                    var height = bitmap.height.toFloat()
                    var width = bitmap.width.toFloat()
                    val actualAspectRatio: Float = (width / height)

                    // The box is 1224x1632, a 0.75 ratio. A 2000x4000 image (ratio 0.5) becomes
                    // 816x1632. A 4000x3000 image (about 1.33) becomes 1224x918. A 3000x4000 image
                    // fills the box exactly. Images already inside the box keep their size.
                    if (height > 1632 || width > 1224) {
                        if (actualAspectRatio < 0.75f) {
                            width = (1632 / height) * width
                            height = 1632f
                        } else if (actualAspectRatio > 0.75f) {
                            height = (1224 / width) * height
                            width = 1224f
                        } else {
                            height = 1632f
                            width = 1224f
                        }
                    }

                    // Runs for every decoded image; true turns on filtering for the resize.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)

                    // Orientation is read from the original file, because the decoded bitmap
                    // carries no EXIF tags.
                    if (filePath != "") {
                        val ei = ExifInterface(filePath)
                        val orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        val matrix = Matrix()
                        // Only these three orientation values add a rotation; any other value
                        // leaves the matrix as identity.
                        when (orientation) {
                            6 -> matrix.postRotate(90f)
                            3 -> matrix.postRotate(180f)
                            8 -> matrix.postRotate(270f)
                        }

                        // Rotate the bitmap
                        bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            width.toInt(),
                            height.toInt(),
                            matrix,
                            true
                        )

                    }
                }
            } catch (ex: Exception) {
                // On an error, the method returns whatever bitmap was last assigned, which may be
                // the scaled but unrotated one.
                ex.printStackTrace()
            }
            return bitmap
        }
        /**
         * The worker reads the image path, connection string, stop and note ids, shipment and trip
         * flags, and SERVER_NOTE_ID by these keys.
         */
        const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"
        const val KEY_CONNECTION_STRING = "KEY_CONNECTION_STRING"
        const val KEY_STOP_ID = "KEY_STOP_ID"
        const val KEY_NOTE_ID = "KEY_NOTE_ID"
        const val KEY_NOTE_TYPE = "KEY_NOTE_TYPE"
        const val KEY_IS_SHIPMENT = "KEY_IS_SHIPMENT"
        const val KEY_IS_TRIP = "KEY_IS_TRIP"
        const val KEY_RETRY_WORKER = "KEY_RETRY_WORKER"
        const val KEY_LAST_WORKER = "KEY_LAST_WORKER"
        const val SERVER_NOTE_ID = "SERVER_NOTE_ID"
        const val IMAGE_UPLOAD_WORK_NAME = "IMAGE_UPLOAD_WORK_NAME"
    }
}
