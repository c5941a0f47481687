/*
 * Uploads one image file in the background with a single HTTP PUT of the raw file to
 * storageConnectionString, sent as a block blob, then reports the outcome on the main thread
 * through OnFinish_ImageUpload. imageType picks the callback pair: 1 calls the profile methods, 2
 * the logo methods, and any other value gets no callback at all.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_account

import android.os.AsyncTask
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class UploadImageAsyncTask(private val onFinish_ImageUpload: OnFinish_ImageUpload, imageFile:File?, var storageConnectionString:String, var imageType:Int ):AsyncTask<String,Void,Boolean>() {

    /**
     * The constructor throws at once if imageFile is null, so callers must pass a file.
     */
    var imageFile: File = imageFile!!

    interface OnFinish_ImageUpload{
        fun onSuccess_ProfileUpload(imageType: Int, imageFile: File)
        fun onSuccess_LogoUpload(imageType:Int,imageFile: File)
        fun onError_ProfileUpload(imageType: Int, imageFile: File)
        fun onError_LogoUpload(imageType: Int, imageFile: File)
    }

    /**
     * params are never read; the target comes only from storageConnectionString. Any exception or
     * error, including network failure, is printed and turned into false.
     */
    override fun doInBackground(vararg params: String?): Boolean {
        return try {
            // Takes the text after the last dot, e.g. "photo.jpg" gives "jpg", which maps to
            // "jpeg". With no dot, lastIndexOf returns -1, so the whole name is used. Matching is
            // case-insensitive.
            var fileType = imageFile.name.substring(imageFile.name.lastIndexOf(".")+1)
            var contentType = when(fileType.lowercase()) {
                "png" -> "png"
                "jpg" -> "jpeg"
                "jpeg" -> "jpeg"
                else -> ""
            }
            val downSized =imageFile
            val client = OkHttpClient()
            val mediaType = "image/$contentType".toMediaType()
            val body = downSized.asRequestBody(mediaType)
            val request = Request.Builder()
                .url(storageConnectionString)
                .method("PUT", body)
                .addHeader("x-ms-blob-type", "BlockBlob")
                .addHeader("Content-Type","image/$contentType")
                .build()

             val response = client.newCall(request).execute()
             // use closes the response after reading its status; isSuccessful is true only for
             // codes 200 through 299, so any other status also reports an error.
             response.use { it.isSuccessful }
        } catch (exception_get_location: Throwable) {
            exception_get_location.printStackTrace()
            false
        }


    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        // doInBackground always returns a non-null Boolean, so this !! cannot fail.
        if(result!!){
            if (imageType == 1) {
                onFinish_ImageUpload.onSuccess_ProfileUpload(imageType, imageFile)
            }

            else if (imageType == 2) {
                onFinish_ImageUpload.onSuccess_LogoUpload(imageType, imageFile)
            }
        }

        else{
            if (imageType == 1) {
                onFinish_ImageUpload.onError_ProfileUpload(imageType, imageFile)
            }

            else if (imageType == 2) {
                onFinish_ImageUpload.onError_LogoUpload(imageType, imageFile)
            }
        }
    }
}
