/*
 * Sends shipment status changes, deletions and discards to the API through RxJava, running each
 * call on the io scheduler and delivering the result on the main thread. A response code from 200
 * to 204 counts as success and is mirrored into the local database. Any other code reports the
 * message taken from a JSON error body, or "Error <code>" if that cannot be read. A failed
 * status-change call falls back to the offline path, which applies the change locally and stores
 * it as an OfflineShipmentStatus row. Each subscription goes into the given CompositeDisposable,
 * which is a fresh one by default.
 */
package com.dradevo.mvvm.ui.shipment

import androidx.lifecycle.LiveData
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.OfflineShipmentStatus
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.Response

class ShipmentDetailRepository(private var apiService: API_Service,
                               private var appDatabase: Dradevo_Database
) {

    /**
     * On success, the shipment row gets the new status and its pickup and drop stops are moved to
     * match, before completion(true, null) is called.
     */
    fun changeShipmentStatus(shipmentId: Int, body: RequestBody_Change_Status, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        apiService.changeShipmentStatus(shipmentId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<Response<Void>>() {

                    override fun onSuccess(responce: Response<Void>) {
                        val rawResponse = responce.raw()
                        // The range is inclusive: 200 and 204 succeed, while 205 or any 3xx, 4xx
                        // or 5xx code takes the error branch.
                        if (rawResponse.code in 200..204) {
                            appDatabase.shipment().updateStatusById(shipmentId, body.newStatus.toString())
                            updatePickupAndDropStatus(shipmentId, body.newStatus.toString())
                            completion(true, null)
                        } else {
                            val errorMessage: String?
                            try {
                                // Expects a JSON array whose first object holds a "message"
                                // string. A null, non-array or empty body, or a missing key,
                                // throws and is caught below.
                                errorMessage = JSONArray(responce.errorBody()?.string()).getJSONObject(0).getString("message")
                            } catch (e: Exception) {
                                // Falls back to the status code, for example "Error 500". The
                                // return stops completion from being called a second time with an
                                // unassigned message.
                                completion(false, "Error " + rawResponse.code)
                                return
                            }
                            completion(false, errorMessage)
                        }
                    }

                    // network failure: keep the change locally for a later sync
                    override fun onError(e: Throwable) {
                        // The offline path then calls completion(true, null), so a network failure
                        // reaches the caller as success.
                        changeShipmentStatusOffline(shipmentId, body, completion)
                    }
                }).also {
                    disposable.add(it)
                }
    }

    /**
     * Deletes on the server and removes the local shipment row only when the server accepts. A
     * network failure passes the throwable's message to completion with false.
     */
    fun deleteShipmentId(shipmentId: Int, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        apiService.deleteShipmentById(shipmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<Response<Void>>() {

                    override fun onSuccess(responce: Response<Void>) {
                        val rawResponse = responce.raw()
                        if (rawResponse.code in 200..204) {
                            appDatabase.shipment().deleteShipmentById(shipmentId)
                            completion(true, null)
                        } else {
                            val errorMessage: String?
                            try {
                                errorMessage = JSONArray(responce.errorBody()?.string()).getJSONObject(0).getString("message")
                            } catch (e: Exception) {
                                completion(false, "Error " + rawResponse.code)
                                return
                            }

                            completion(false, errorMessage)
                        }
                    }

                    override fun onError(e: Throwable) {
                        completion(false, e.message)
                    }
                }).also {
                    disposable.add(it)
                }
    }

    /**
     * Follows the same flow as deleteShipmentId against the discard endpoint. A discarded shipment
     * is also removed from the local table.
     */
    fun discardShipmentById(shipmentId: Int, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit, disposable: CompositeDisposable = CompositeDisposable()) {
        apiService.discardShipmentById(shipmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(responce: Response<Void>) {
                        val rawResponse = responce.raw()
                        if (rawResponse.code in 200..204) {
                            appDatabase.shipment().deleteShipmentById(shipmentId)
                            completion(true, null)
                        } else {
                            val errorMessage: String?
                            try {
                                errorMessage = JSONArray(responce.errorBody()?.string()).getJSONObject(0).getString("message")
                            } catch (e: Exception) {
                                completion(false, "Error " + rawResponse.code)
                                return
                            }

                            completion(false, errorMessage)
                        }
                    }

                    override fun onError(e: Throwable) {
                        completion(false, e.message)
                    }
                }).also {
                    disposable.add(it)
                }
    }

    /**
     * Translates a shipment status into a stop status and the stop type it applies to, then
     * updates that shipment's stops of that type. Example: PICKEDUP sets pickup stops to COMPLETE,
     * and ARRIVEDATDROP sets drop stops to ARRIVED. PENDING and any unmatched status change no
     * stops.
     */
    private fun updatePickupAndDropStatus(shipmentId: Int, status: String) {

        val stopsDao = appDatabase.stops()

        if (status == ShipmentStatus.PENDING.status) {
            return
        }

        val stopStatus: String
        // This is a var because the FAILED branch writes the pickup stops itself and then switches
        // this to the drop type for the final update.
        var stopsType: String

        if (status == ShipmentStatus.ENROUTETOPICKUP.status) {
            stopStatus = StopStatus.ENROUTE.status
            stopsType = ShipmentStatus.Type.PICKUP.string
        } else if (status == ShipmentStatus.ARRIVEDATPICKUP.status) {
            stopStatus = StopStatus.ARRIVED.status
            stopsType = ShipmentStatus.Type.PICKUP.string
        } else if (status == ShipmentStatus.PICKEDUP.status) {
            stopStatus = StopStatus.COMPLETE.status
            stopsType = ShipmentStatus.Type.PICKUP.string
        } else if (status == ShipmentStatus.ENROUTETODROP.status) {
            stopStatus = StopStatus.ENROUTE.status
            stopsType = ShipmentStatus.Type.Drop.string
        } else if (status == ShipmentStatus.ARRIVEDATDROP.status) {
            stopStatus = StopStatus.ARRIVED.status
            stopsType = ShipmentStatus.Type.Drop.string
        } else if (status == ShipmentStatus.COMPLETE.status) {
            stopStatus = StopStatus.COMPLETE.status
            stopsType = ShipmentStatus.Type.Drop.string
        } else if (status == ShipmentStatus.FAILED.status) {
            // a failed shipment fails both the pickup and the drop stop
            stopStatus = StopStatus.FAILED.status
            stopsType = ShipmentStatus.Type.PICKUP.string
            stopsDao.updateStopStatusByShipmentId(shipmentId, stopStatus, stopsType)
            stopsType = ShipmentStatus.Type.Drop.string
        } else {
            return
        }

        stopsDao.updateStopStatusByShipmentId(shipmentId, stopStatus, stopsType)
    }

    /**
     * Works without the network. It copies the status, location and action date into a pending
     * row, updates the shipment and its stops as the online success path does, and always reports
     * success. A null location leaves latitude and longitude null.
     */
    fun changeShipmentStatusOffline(shipmentId: Int, requestBody: RequestBody_Change_Status, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit) {

        val body = OfflineShipmentStatus()
        body.shipmentId = shipmentId
        body.oldStatus = requestBody.oldStatus
        body.newStatus = requestBody.newStatus
        body.latitude = requestBody.location?.latitude
        body.longitude = requestBody.location?.longitude
        body.actionDate = requestBody.actionDate

        appDatabase.shipment().updateStatusById(shipmentId, requestBody.newStatus.toString())
        appDatabase.offlineShipmentStatusDao().insert(body)

        updatePickupAndDropStatus(shipmentId, requestBody.newStatus.toString())
        completion(true, null)
    }

    /**
     * Returns the DAO's LiveData, so observers see later writes to this shipment, such as the
     * status updates above.
     */
    fun getShipmentDetail(shipmentId: Int): LiveData<Shipment> {
        return appDatabase.shipment().getShipmentByIdLivedata(shipmentId)
    }

    /**
     * Passes through the count from the proof-of-delivery DAO, and a null result reaches the
     * caller unchanged.
     */
    fun getVisibleMenuCount(): Long? {
        return appDatabase.proofOfDelivery().visiblePodMenuCount()
    }

    fun getVisibleMenuCountForDrop(): Long?{
        return appDatabase.proofOfDelivery().visiblePodMenuCountForDropStop()
    }

    fun getVisibleMenuCountForPickUpStop():Long?{
        return appDatabase.proofOfDelivery().visiblePodMenuCountForPickupStop()
    }

}
