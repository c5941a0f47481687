/*
 * Gets an image file from the camera or the gallery for an activity, asking for runtime
 * permissions first. getImageFromCamera and getImageFromGallery either request a missing
 * permission, and then a granted result passed to onRequestPermissionsResult calls them again, or
 * they start the picker activity. The host activity must forward both of its result callbacks
 * here. onActivityResult records fileImagePath and runs ConvertUriToBitmap, which shows the
 * progress bar, builds the result file off the main thread and reports it through
 * GetImageCallback. Camera captures are decoded, rotated by EXIF and re-saved as a smaller JPEG,
 * while gallery picks are returned at their resolved path.
 */
package com.dradevo.utility

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat.requestPermissions
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.core.content.FileProvider

import com.rainbowprogressbar.RainbowProgressBar

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PickImage(
    private val activity: Activity, private val getImageCallback: GetImageCallback,
    private val progressBar: RainbowProgressBar
) {
    /**
     * The host must route these codes back unchanged: the permission codes lead to retries and the
     * activity codes to conversion.
     */
    private val galleryRequestCode = 111
    private val cameraRequestCode = 112
    private val cameraPermissionRequestCode = 113
    private val galleryPermissionRequestCode = 114
    /**
     * Holds the camera target between launch and result; it is deleted once the compressed copy
     * exists.
     */
    private var file: File? = null
    /**
     * Set in onActivityResult, read by the background task and scaleToActualAspectRatio, and reset
     * to empty after each conversion.
     */
    private var fileImagePath: String = ""
    companion object {
        const val imageType = "jpg"
    }

    /**
     * File URIs give their path directly, and other URIs are looked up in the MediaStore DATA
     * column. A null cursor, no row, a missing column or a null value all give an empty string,
     * which makes the gallery conversion fail.
     */
    private fun getPath(uri: Uri): String {
        var realPath = ""

        if (uri.toString().startsWith("file:", false)) {
            realPath = uri.path!!
        } else {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = activity.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    if (columnIndex != -1) {
                        realPath = cursor.getString(columnIndex) ?: ""
                    }
                }
                cursor.close()
            }
        }
        return realPath
    }

    fun getImageFromCamera() {
        if (checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        } else {

            // A fresh timestamped cache file receives the full-size photo through EXTRA_OUTPUT.
            // FileProvider.getUriForFile throws unless the authority matches a provider the app
            // declares.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            file = null
            file = File(activity.externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(activity, "com.dradevo.provider", file!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, cameraRequestCode)
        }
    }

    /**
     * Decodes the image at the given path, fileImagePath by default, and rotates it to its EXIF
     * orientation. It returns null for an empty path, a stream that cannot be opened or an
     * undecodable file. No sample size is set, so decoding is at full resolution.
     */
    @Throws(IOException::class)
    private fun rotateBitmap(imageP: String = fileImagePath): Bitmap? {
        if (imageP.isNotEmpty()) {
            val uri = Uri.fromFile(File(imageP))
            // First pass decodes only the image bounds
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = true

            activity.contentResolver.openInputStream(uri)?.let {
                BitmapFactory.decodeStream(it, null, options)
                it.close()
            }

            // Clearing the flag makes the second decode return pixels, and a new stream is opened
            // because the first pass used up its own.
            options.inJustDecodeBounds = false

            activity.contentResolver.openInputStream(uri)?.let {
                var mBitmap = BitmapFactory.decodeStream(it, null, options)
                it.close()

                mBitmap?.let { decoded ->
                    mBitmap = rotateImageIfRequired(decoded, uri)
                }
                return mBitmap
            }
        }
        return null
    }

    //To Rotate the image after captured image from camera
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        // The source bitmap is recycled, so callers must use only the returned one.
        img.recycle()
        return rotatedImg
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap {
        // EXIF is read from the URI's path, which works for the file URI built in rotateBitmap. A
        // null path, and any orientation other than 90, 180 or 270, returns the bitmap unchanged.
        val ei = ExifInterface(selectedImage.path ?: return img)
        when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return rotateImage(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> return rotateImage(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> return rotateImage(img, 270)
            ExifInterface.ORIENTATION_NORMAL -> return img
            else -> return img
        }
    }

    fun getImageFromGallery() {
        // At API 33 and above images need READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE.
        // Both branches share one request code, so a granted retry comes back here and picks the
        // matching branch again.
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    galleryPermissionRequestCode
                )
            } else {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                activity.startActivityForResult(intent, galleryRequestCode)
            }
        } else {
            if (checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    galleryPermissionRequestCode
                )
            } else {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                activity.startActivityForResult(intent, galleryRequestCode)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than OK are ignored. The camera branch uses the file remembered at launch,
        // and the gallery branch resolves the returned URI to a path before the task starts.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                file?.run {
                    val imageUri = Uri.fromFile(this)
                    fileImagePath = absolutePath
                    ConvertUriToBitmap(imageUri, true).execute()
                }
            } else if (requestCode == galleryRequestCode) {
                data?.data?.run {
                    fileImagePath = getPath(this)
                    ConvertUriToBitmap(this, false).execute()
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked because each request asks for a single
        // permission, and a denial does nothing more.
        if (requestCode == cameraPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromCamera()
            }
        } else if (requestCode == galleryPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery()
            }
        }
    }

    /**
     * Fits the bitmap inside bitmapWidth × bitmapHeight keeping its aspect ratio, and only ever
     * shrinks it. For example, a 4000×3000 bitmap in a 1000×1000 box has aspRatio 1.33 above
     * targetRatio 1, so it becomes 1000 wide and (1000/4000)*3000 = 750 high. Any exception is
     * printed and the latest bitmap is returned.
     */
    fun scaleToActualAspectRatio(b: Bitmap?, bitmapHeight: Float, bitmapWidth: Float): Bitmap? {
        var mBitmap = b
        try {
            if (mBitmap != null) {
                val bh = mBitmap.height.toFloat()
                val bw = mBitmap.width.toFloat()
                var newBh = bh
                var newBw = bw
                val aspRatio = bw / bh
                val targetRatio = bitmapWidth / bitmapHeight
                if (bh > bitmapHeight || bw > bitmapWidth) {
                    newBh = bitmapHeight
                    newBw = bitmapWidth
                    if (aspRatio < targetRatio) {
                        newBw = (bitmapHeight / bh) * bw
                    } else if (aspRatio > targetRatio) {
                        newBh = (bitmapWidth / bw) * bh
                    }
                }
                mBitmap = Bitmap.createScaledBitmap(mBitmap, newBw.toInt(), newBh.toInt(), true)
                // The rotation runs only while fileImagePath still holds a path, and every
                // conversion task resets it to empty.
                if (fileImagePath != "") {
                    val ei = ExifInterface(fileImagePath)
                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    val rotateBitmap = Matrix()
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap.postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap.postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap.postRotate(270f)
                    }
                    mBitmap = Bitmap.createBitmap(
                        mBitmap,
                        0,
                        0,
                        newBw.toInt(),
                        newBh.toInt(),
                        rotateBitmap,
                        true
                    )
                    Log.d("", "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mBitmap
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, around doInBackground on a worker
     * thread.
     */
    inner class ConvertUriToBitmap(val uri: Uri, val isFromCamera: Boolean) :
        AsyncTask<Void, Void, File?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            progressBar.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: Void?): File? {
            val mFile: File?
            if (isFromCamera) {
                val photoFile = File(
                    activity.externalCacheDir,
                    "${System.currentTimeMillis()}.jpg"
                )
                val out = FileOutputStream(photoFile)
                val mBitmap = try {
                    rotateBitmap()
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                mBitmap?.let {
                    it.compress(
                        Bitmap.CompressFormat.JPEG,
                        30,
                        out
                    )
                }
                out.flush()
                out.close()
                if (mBitmap != null) {
                    mFile = photoFile
                } else {
                    photoFile.delete()
                    mFile = null
                }
            } else {
                // A gallery pick is returned at its own path with no copying or decoding, and an
                // empty path gives null.
                mFile = if (fileImagePath.isNotEmpty()) File(fileImagePath) else null
            }

            fileImagePath = ""

            return mFile
        }

        /**
         * A null file shows a failure toast. For camera results the full-size capture is deleted
         * before the callback, leaving only the compressed copy. Exceptions from the callback are
         * printed and dropped.
         */
        override fun onPostExecute(mFile: File?) {
            super.onPostExecute(mFile)
            progressBar.setVisibility(View.GONE)
            if(mFile == null){
                activity.toast("Failed to get image, Please try again")
            }
            mFile?.let {
                try {
                    if (isFromCamera) {
                        file?.let {
                            if (it.exists()) {
                                it.delete()
                            }
                        }
                    }
                    getImageCallback.onSucess_GetImage(mFile, isFromCamera)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Receives only non-null files; isFromCamera tells whether the file is the compressed copy in
     * the external cache directory or the gallery image's own file.
     */
    interface GetImageCallback {
        fun onSucess_GetImage(file: File, isFromCamera: Boolean)
    }
}
