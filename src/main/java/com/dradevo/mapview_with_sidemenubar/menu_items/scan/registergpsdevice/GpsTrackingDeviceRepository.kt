/*
 * Registers a GPS tracking device by running the request on an IO thread and delivering the
 * outcome on the main thread. The result reaches the caller through a completion callback as a
 * success flag and a message. The subscription is added to the given CompositeDisposable. If none
 * is passed, a fresh one is created that the caller cannot reach to dispose.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice

import com.dradevo.webservice_api_handler.API_Service
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

class GpsTrackingDeviceRepository(private val apiService: API_Service) {
    var repository: GpsTrackingDeviceRepository? = null

    fun registerGPSTrackingDevice(
        gpsTrackingDeviceReq: GpsTrackingDeviceReq,
        completion: (success: Boolean, message: String) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        disposable.add(apiService.registerTracker(gpsTrackingDeviceReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<ResponseBody>>() {
                public override fun onSuccess(responce: Response<ResponseBody>) {
                    // Only 200 counts as success. Codes 201 to 204 fail with the HTTP reason
                    // phrase, and every other code is read from the error body.
                    if (responce.code() >= 200 && responce.code() < 205) {
                        if (responce.code() == 200) {
                            completion(true, "Barcode registered successfully.")
                        } else {
                            completion(false, responce.message())
                        }
                    } else {
                        var errMsg = ""
                        try {
                            // Expects the body to be a JSON array whose first object has
                            // "message". A missing body, bad JSON or missing key falls back to,
                            // e.g., "Error 500".
                            val mainObject = JSONArray(responce.errorBody()?.string())
                            val errorObject = mainObject.getJSONObject(0)

                            errMsg = errorObject.getString("message")
                        } catch (e: Exception) {
                            errMsg = "Error ${responce.code()}"
                        }

                        completion(false, errMsg)
                    }
                }

                public override fun onError(e: Throwable) {
                    // Transport or parsing failures report the throwable's localized message.
                    completion(false, e.localizedMessage)
                }
            }))
    }
}
