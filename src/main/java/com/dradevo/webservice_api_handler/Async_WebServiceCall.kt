/*
 * Sends blocking HttpURLConnection requests with a JSON content type and the stored bearer token,
 * and returns the response body as one string. The POST helper writes the given body, then reads
 * the normal stream for a 200 reply and the error stream for any other reply. The GET helper reads
 * only the normal stream. Any exception is printed and yields an empty string, so callers cannot
 * tell a failure from an empty body. Both block the calling thread, so they must not run on
 * Android's main thread.
 */
package com.dradevo.webservice_api_handler

import android.content.Context
import com.dradevo.pref_manager.PrefManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class Async_WebServiceCall(private val context: Context) {

    private fun httpPostWithRequestBodyWithResponseCode(url: URL, sendingData: String): String {
        var urlConnection: HttpURLConnection? = null
        var response = ""
        try {
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection!!.requestMethod = "POST"
            urlConnection!!.setRequestProperty("Content-Type", "application/json")
            val prefManager = PrefManager(context)
            // Unlike the OkHttp interceptor, this sends the Authorization header without checking
            // whether a token is stored.
            val bear = "Bearer " + prefManager.get_API_Authorization()
            urlConnection!!.setRequestProperty("Authorization", bear)

            // In milliseconds: 15 s to connect and 20 s of waiting for data on each read.
            urlConnection!!.connectTimeout = 15000
            urlConnection!!.readTimeout = 20000
            urlConnection!!.doOutput = true

            val wr = OutputStreamWriter(urlConnection!!.outputStream)
            wr.write(sendingData)
            wr.flush()
            val builder = StringBuilder()
            val bufferedReader: BufferedReader

            // Reading responseCode sends the request and waits for the reply. Only 200 reads
            // inputStream; every other code reads errorStream instead.
            if (urlConnection!!.responseCode == HttpURLConnection.HTTP_OK) {
                val str = urlConnection!!.responseCode
                bufferedReader = BufferedReader(InputStreamReader(urlConnection!!.inputStream))
            } else {
                val str = urlConnection!!.responseCode
                bufferedReader = BufferedReader(InputStreamReader(urlConnection!!.errorStream))
            }

            // readLine drops the line breaks, so a multi-line body is joined with no separator:
            // "a\nb" becomes "ab".
            var line = bufferedReader.readLine()
            while (line != null) {
                builder.append(line)
                line = bufferedReader.readLine()
            }
            response = builder.toString()
            urlConnection!!.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            // The connection is also closed on failure; with a connection open, the returned body
            // after an exception is always empty.
            if (urlConnection != null) {
                urlConnection!!.disconnect()
                response = ""
            }
        }

        return response
    }

    internal fun httpGetRequest(url: URL?): String {
        var urlConnection: HttpURLConnection? = null
        var response = ""
        try {
            urlConnection = url!!.openConnection() as HttpURLConnection
            urlConnection!!.requestMethod = "GET"
            urlConnection!!.setRequestProperty("Content-Type", "application/json")
            val prefManager = PrefManager(context)
            val bear = "Bearer " + prefManager.get_API_Authorization()
            urlConnection!!.setRequestProperty("Authorization", bear)
            urlConnection!!.connectTimeout = 15000
            urlConnection!!.readTimeout = 20000
            // There is no error-stream branch here. A response code of 400 or more makes
            // inputStream throw, and the method returns "".
            val bufferedReader = BufferedReader(InputStreamReader(urlConnection!!.inputStream))
            val builder = StringBuilder()
            var line = bufferedReader.readLine()
            while (line != null) {
                builder.append(line)
                line = bufferedReader.readLine()
            }
            response = builder.toString()
            urlConnection!!.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            if(urlConnection != null){
                urlConnection!!.disconnect()
                response = ""
            }
        }

        return response
    }


}
