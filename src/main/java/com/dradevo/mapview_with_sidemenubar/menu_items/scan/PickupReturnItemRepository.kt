/*
 * Reads trip inventory for scanning from the local database and sends scan results to the API.
 * Both network methods follow the same path. They subscribe on the IO scheduler and deliver
 * results on the main thread. Each reports through a completion of (status, msg, type): type 0
 * means success, 1 means failure, and 2 means the server reported the scanned item as marked
 * Onboard. A status change is written to the local inventory only after the server accepts it.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

import com.google.gson.Gson
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Response

class PickupReturnItemRepository{

    private val apiService: API_Service
    private val appDatabase: Dradevo_Database


    constructor(apiService: API_Service, appDatabase: Dradevo_Database) {

        this.apiService = apiService
        this.appDatabase = appDatabase
    }

    /**
     * The type "Onboard" uses the pickup query, which filters by both date and type. Any other
     * type uses the query that filters by date alone.
     */
    fun getTripItems(date:String, type: String):List<Inventory>{


        return if (type == "Onboard")  appDatabase?.inventoryDao()!!.getTripItemsPickupForScan(date, type)
        else appDatabase?.inventoryDao()!!.getTripItemsForScan(date)
    }

    /**
     * Returns the inventory row with this barcode on the trip date, or null if there is none.
     */
    fun isItemScanned(barcode: String, tripDate: String):Inventory?{
        return appDatabase?.inventoryDao()!!.isItemExistOnTripDate(barcode, tripDate)
    }


    /**
     * lineId and itemId must be numeric strings, because both are parsed with toInt when the local
     * rows are updated. The default disposable is a new CompositeDisposable that no caller holds,
     * so a caller that wants to cancel the request must pass its own.
     */
    fun changeItemStatus(stopId: String, lineId: String, tripDate: String, itemId:String, body:RequestInventoryItemStatusChange, completion:(status:Boolean, msg:String,type:Int)->Unit, disposable: CompositeDisposable = CompositeDisposable()){

        val observableData = apiService.changeReturnPickupItemStatus(stopId, lineId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observableDisposable = object : DisposableSingleObserver<Response<ResponseBody>>() {
            override fun onSuccess(responce: Response<ResponseBody>) {
                val s = responce.raw()
                // Only codes 200 to 204 count as success here. Any other code, even another 2xx,
                // goes to the error branch.
                if (s.code in 200..204) {

                    if(responce.isSuccessful){
                        // Both the stop line (by lineId) and the trip item (by itemId and
                        // tripDate) get the new status, so scan queries on either path see the
                        // change.
                        appDatabase?.inventoryDao()!!.updateStatusByLineId(body.getNewStatus(), lineId.toInt())
                        appDatabase?.inventoryDao()!!.updateStatusByItemIdTripDate(body.getNewStatus(), tripDate,itemId.toInt())
                    }

                    // On success the message is the HTTP status text.
                    completion(true, s.message, 0)
                }else {
                    var errorMsg: String
                    val responseErrorBody = responce.errorBody()
                    try {
                        // The error body is read as a JSON array, and the "message" of its first
                        // object is used. If the body is empty, not an array or has no message,
                        // the fallback is used instead, such as "Error 404".
                        val jsonObject = JSONArray(responseErrorBody?.string())
                        errorMsg = jsonObject.getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        errorMsg = "Error " + s.code
                    }
                    completion(false,errorMsg,1)
                }
            }

            override fun onError(e: Throwable) {

                // Transport failures, such as having no connection, arrive here rather than in
                // onSuccess.
                completion(false,e.localizedMessage,1)
            }
        }

        observableData.subscribe(observableDisposable)
        disposable.add(observableDisposable)
    }

    /**
     * Reports a barcode that was not found among the trip's items. If the response lists a line
     * with the same barcode, the completion gets status false with type 2. If no line matches, the
     * lines are null or parsing fails, the completion is not called at all.
     */
    fun scannedItemNotFound(requestScanItem: RequestScanItem,completion:(status:Boolean, msg:String,type:Int)->Unit, disposable: CompositeDisposable = CompositeDisposable()){

        val observableData = apiService.scannedItemNotFound(requestScanItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observableDisposable = object : DisposableSingleObserver<Response<ResponseBody>>() {
            override fun onSuccess(responce: Response<ResponseBody>) {
                if (responce.isSuccessful) {
                    try {
                        val response: String? = responce.body()?.string()
                        val scannedStopModel = Gson().fromJson(response, AddStop_ResponseModel::class.java)

                        val verifyStatus = scannedStopModel.lines
                        if (verifyStatus != null) {
                            val items = verifyStatus.filter {
                                it.barcode == requestScanItem.barcode
                            }
                            if (items.isNotEmpty()) {
                                // If several lines share the barcode, only the first one is used.
                                val status = items[0]
                                // Fall back to the barcode when the item has no description
                                val msg = if(status.description.isNullOrEmpty() || status.description.isNullOrBlank()) status.barcode else status.description

                                completion(false, "$msg has been marked as Onboard.",2)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    var errorMsg: String
                    val s = responce.raw()
                    // Both branches build the message the same way, so a 404 and a 502 each end up
                    // as the server message or as "Error <code>".
                    if (s.code in 400..500) {
                        val responseErrorBody = responce.errorBody()
                        try {
                            val jsonObject = JSONArray(responseErrorBody?.string())
                            errorMsg = jsonObject.getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            errorMsg = "Error " + s.code
                        }

                    } else {
                        val responseErrorBody = responce.errorBody()
                        try {
                            val jsonObject = JSONArray(responseErrorBody?.string())
                            errorMsg = jsonObject.getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            errorMsg = "Error " + s.code
                        }
                    }
                    completion(false, errorMsg,1)
                }
            }

            override fun onError(e: Throwable) {

                completion(false,e.localizedMessage,1)
            }
        }

        observableData.subscribe(observableDisposable)
        disposable.add(observableDisposable)
    }
}
