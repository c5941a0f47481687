/*
 * Sends accept requests for unassigned shipments to the web service and reports each outcome to a
 * caller-supplied callback, and also copies an UnassignedShipmentResponse into local Shipment and
 * Stops rows. Each accept method builds a DisposableSingleObserver, subscribes the API Single on
 * the io scheduler, and observes on the Android main thread, so the callback runs on the UI
 * thread. It then registers the observer in a CompositeDisposable so the request can be cancelled.
 * The two accept methods share one flow and differ only in the shipment type handed back to the
 * callback. The private helpers map nullable nested response fields onto flat database columns.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail

import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Service


import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray


import retrofit2.Response

/**
 * The web service and the database are injected through the constructor; the accept methods use
 * only the service, and the insert helpers use only the database.
 */
class UnassignedShipmentDetailRepository(private var apiService: API_Service,private val appDatabase: Dradevo_Database) {

    /**
     * The completion receives the same shipment object, a success flag and a message. The message
     * is null on success and on transport errors, and holds text on non-200 responses. If the
     * caller omits the disposable, a fresh CompositeDisposable is created that only this call
     * holds, so the caller cannot cancel the request.
     */
    fun acceptUnassignedShipment(shipment: UnassignedShipmentResponse,completion: Function3<UnassignedShipmentResponse, Boolean, String?, Unit>,disposable: CompositeDisposable = CompositeDisposable()) {
        val jobResponse = object : DisposableSingleObserver<Response<Void>>(){
            override fun onSuccess(responce: Response<Void>) {
                val raw = responce.raw()
                // Only exactly 200 counts as success. A 204 goes to the else branch: its errorBody
                // is null, so the !! throws inside the try and the callback gets false with "Error
                // 204".
                if (raw.code == 200)
                    completion.invoke(shipment,true,null)
                else {
                    // Error body is a JSON array whose first entry carries the message
                    val mErrorMessage = try {
                        // Any parse problem falls back to "Error <code>", so a 409 with a non-JSON
                        // body yields "Error 409". This covers an empty array, a missing "message"
                        // key, or a null body.
                        JSONArray(responce.errorBody()!!.string()).getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        "Error ${raw.code}"
                    }
                    completion.invoke(shipment,false,mErrorMessage)
                }
            }

            // Network or conversion failures land here with a null message, which lets the
            // callback tell them apart from HTTP errors, since those always carry text.
            override fun onError(e: Throwable) {
                completion.invoke(shipment,false,null)
            }
        }
        // shipmentId!! throws synchronously when the id is null, before any request is made, so
        // the completion is never invoked in that case.
        val single = apiService.acceptUnassignedShipment(shipment.shipmentId!!).subscribeOn(Schedulers.io())
        single.observeOn(AndroidSchedulers.mainThread()).subscribe(jobResponse)
        // Adding to a CompositeDisposable that is already disposed disposes the observer at once,
        // so no callback fires for a request started after the owner was cleared.
        disposable.add(jobResponse)
    }
    /**
     * Same request, threading and error handling as acceptUnassignedShipment, but the offer object
     * is passed through to the completion instead of the response.
     */
    fun acceptUnassignedShipmentFromOffer(shipment: NewUnassignedShipmentOffer,completion: Function3<NewUnassignedShipmentOffer,Boolean, String?, Unit>,disposable: CompositeDisposable = CompositeDisposable()) {
        val jobResponse = object : DisposableSingleObserver<Response<Void>>(){
            override fun onSuccess(responce: Response<Void>) {
                val raw = responce.raw()
                if (raw.code == 200)
                    completion.invoke(shipment,true,null)
                else {
                    // Error body is a JSON array whose first entry carries the message
                    val mErrorMessage = try {
                        JSONArray(responce.errorBody()!!.string()).getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        "Error ${raw.code}"
                    }
                    completion.invoke(shipment,false,mErrorMessage)
                }
            }

            override fun onError(e: Throwable) {
                completion.invoke(shipment, false, null)
            }
        }
        val single = apiService.acceptUnassignedShipment(shipment.shipmentId).subscribeOn(Schedulers.io())
        single.observeOn(AndroidSchedulers.mainThread()).subscribe(jobResponse)
        disposable.add(jobResponse)
    }
    /**
     * A null response is ignored. A null shipmentId throws before anything is written. The
     * shipment's tripDate is set to today's date in trip-date format, while the pickup and drop
     * trip dates are copied from the response stops.
     */
    private fun insertAcceptedShipmentToShipmentTable(response: UnassignedShipmentResponse?) {
        if (response != null) {
            val shipment = Shipment(
                shipmentId = response.shipmentId!!,
                shipmentRef = response.shipmentRef,
                contactName = response.contact?.name,
                contactEmail = response.contact?.email,
                contactPhone = response.contact?.phone,
                tripDate = Time_Utils.getTodayDateAsTripDateFormat(),
                notes = response.notes,
                status = response.status,
                pickupStopId = response.pickupStopId,
                dropStopId = response.dropStopId,
                dropStopRef = response.dropStop?.stopRef,
                dropStatus = response.dropStop?.status,
                dropContactName = response.dropStop?.contact?.name,
                dropContactEmail = response.dropStop?.contact?.email,
                dropContactPhone = response.dropStop?.contact?.phone,
                dropName = response.dropStop?.name,
                dropAddress = response.dropStop?.address,
                dropLatitude = response.dropStop?.location?.latitude,
                dropLongitude = response.dropStop?.location?.longitude,
                dropTripDate = response.dropStop?.tripDate,
                dropAppointmentTime = response.dropStop?.appointmentTime,
                dropDurationMinutes = response.dropStop?.durationMinutes,
                dropEta = response.dropStop?.eta,
                dropLastModifiedDate = response.dropStop?.lastModifiedDate,
                dropNotes = response.dropStop?.notes,
                dropTimeWindowStart = response.dropStop?.timeWindowStart,
                dropTimeWindowEnd = response.dropStop?.timeWindowEnd,
                dropType = response.dropStop?.type,
                pickupStopRef = response.pickupStop?.stopRef,
                pickupStatus = response.pickupStop?.status,
                pickupContactName = response.pickupStop?.contact?.name,
                pickupContactEmail = response.pickupStop?.contact?.email,
                pickupContactPhone = response.pickupStop?.contact?.phone,
                pickupName = response.pickupStop?.name,
                pickupAddress = response.pickupStop?.address,
                pickupLatitude = response.pickupStop?.location?.latitude,
                pickupLongitude = response.pickupStop?.location?.longitude,
                pickupTripDate = response.pickupStop?.tripDate,
                pickupAppointmentTime = response.pickupStop?.appointmentTime,
                pickupDurationMinutes = response.pickupStop?.durationMinutes,
                pickupEta = response.pickupStop?.eta,
                pickupLastModifiedDate = response.pickupStop?.lastModifiedDate,
                pickupNotes = response.pickupStop?.notes,
                pickupTimeWindowStart = response.pickupStop?.timeWindowStart,
                pickupTimeWindowEnd = response.pickupStop?.timeWindowEnd,
                pickupType = response.pickupStop?.type
            )
            // If shipment() returns null, the safe call yields null and the trailing !! turns that
            // into a NullPointerException instead of silently skipping the insert.
            appDatabase.shipment()?.insert(shipment)!!
        }
    }

    /**
     * Builds both Stops rows before inserting either, so a null pickupStopId or dropStopId throws
     * before any row is written. Each stop gets today's date as tripDate rather than the
     * response's tripDate.
     */
    private fun insertPickupAndDropStopToStopTable(response: UnassignedShipmentResponse?) {
        val stopDao = appDatabase.stops()
        if (response != null) {
            val pickupStop = Stops()
            // The response stop ids are converted with toLong() to match the Stops key type.
            pickupStop.stopId = response.pickupStopId!!.toLong()
            pickupStop.user_name = response.pickupStop?.contact?.name
            pickupStop.user_phoneno = response.pickupStop?.contact?.phone
            pickupStop.user_email = response.pickupStop?.contact?.email
            pickupStop.status = response.pickupStop?.status
            pickupStop.name = response.pickupStop?.name
            pickupStop.address = response.pickupStop?.address
            pickupStop.latitude = response.pickupStop?.location?.latitude
            pickupStop.longitude = response.pickupStop?.location?.longitude
            pickupStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            pickupStop. appointmentTime = response.pickupStop?.appointmentTime
            pickupStop.timeWindowStart= response.pickupStop?.timeWindowStart
            pickupStop.timeWindowEnd= response.pickupStop?.timeWindowEnd
            pickupStop.durationMinutes= response.pickupStop?.durationMinutes
            pickupStop.notes = response.pickupStop?.notes
            pickupStop.eta = response.pickupStop?.eta
            pickupStop.lastModifiedDate = response.pickupStop?.lastModifiedDate
            pickupStop.type = response.pickupStop?.type
            // The shipmentId comes from the nested stop object, not from response.shipmentId, so
            // it is null when that stop is absent.
            pickupStop.shipmentId = response.pickupStop?.shipmentId
            pickupStop.stopRef = response.pickupStop?.stopRef


            val dropStop = Stops()
            dropStop.stopId = response.dropStopId!!.toLong()
            dropStop.user_name = response.dropStop?.contact?.name
            dropStop.user_phoneno = response.dropStop?.contact?.phone
            dropStop.user_email = response.dropStop?.contact?.email
            dropStop.status = response.dropStop?.status
            dropStop.name = response.dropStop?.name
            dropStop.address = response.dropStop?.address
            dropStop.latitude = response.dropStop?.location?.latitude
            dropStop.longitude = response.dropStop?.location?.longitude
            dropStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            dropStop.appointmentTime = response.dropStop?.appointmentTime
            dropStop.timeWindowStart = response.dropStop?.timeWindowStart
            dropStop.timeWindowEnd = response.dropStop?.timeWindowEnd
            dropStop.durationMinutes = response.dropStop?.durationMinutes
            dropStop.notes = response.dropStop?.notes
            dropStop.eta = response.dropStop?.eta
            dropStop.lastModifiedDate = response.dropStop?.lastModifiedDate
            dropStop.type = response.dropStop?.type
            dropStop.shipmentId = response.dropStop?.shipmentId
            dropStop.stopRef = response.dropStop?.stopRef

            // Pickup is inserted before drop. Neither call is wrapped in a transaction here, so a
            // failure on the drop insert leaves the pickup row in place.
            stopDao.insert(pickupStop)
            stopDao.insert(dropStop)
        }
    }
}
