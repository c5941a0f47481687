/*
 * Sends a barcode scan request through the API service and reports the result to one callback with
 * a success flag, error text and parsed response. The request runs on the io scheduler, and the
 * callback runs on the Android main thread. A successful reply is parsed with Gson. A failed reply
 * takes its message from the error body, and a transport failure passes on the exception message.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

import com.google.gson.Gson
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

class WarehouseItemRepository(val apiService: API_Service) {

    /**
     * Each request calls completion with either (true, null, model) or (false, message, null); the
     * model can still be null if Gson gets no body text.
     */
    fun getItemDetails(requestScanItem: WarehouseItemReq, completion: (Boolean, String?, AddStop_ResponseModel?) -> Unit) {
        apiService.warehouseItemScan(requestScanItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<ResponseBody>>() {
                override fun onSuccess(t: Response<ResponseBody>) {
                    if (t.isSuccessful) {
                        try {
                            val gson  = Gson()
                            // A body that does not match the model throws, and the catch below
                            // reports that failure.
                            val mapped_AddStop_ResponseModel : AddStop_ResponseModel? = gson.fromJson(t.body()?.string() , AddStop_ResponseModel::class.java)
                            completion(true, null, mapped_AddStop_ResponseModel)
                        } catch (e: Exception) {
                            completion(false, e.localizedMessage, null)
                        }
                    } else {
                        var errorMessage = ""
                        // Both branches read the same error shape; for example, [{"message":"Not
                        // found"}] yields "Not found", while a body that is not an array yields
                        // "Error 404".
                        if (t.raw().code in 400..500) {
                            errorMessage = try {
                                val error_msg = JSONArray(t.errorBody()?.string()).getJSONObject(0)
                                error_msg.getString("message")
                            } catch (e: Exception) {
                                "Error ${t.raw().code}"
                            }
                        } else {
                            errorMessage = try {
                                val error_msg = JSONArray(t.errorBody()?.string()).getJSONObject(0)
                                error_msg.getString("message")
                            } catch (e: Exception) {
                                "Error ${t.raw().code}"
                            }
                        }
                        completion(false, errorMessage,null)
                    }
                }

                // Network or I/O failures arrive here instead of in onSuccess.
                override fun onError(e: Throwable) {
                    completion(false, e.localizedMessage, null)
                }
            })
    }
}
