package com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail

import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Service

import ee.q_2

import hd.a_2

import org.json.JSONArray

import td.o_2

import tk.b0_2

class UnassignedShipmentDetailRepository(private var apiService: API_Service,private val appDatabase: Dradevo_Database) {

    fun acceptUnassignedShipment(shipment: UnassignedShipmentResponse,completion: q_2<UnassignedShipmentResponse, Boolean, String?, o_2>,disposable: a_2 = a_2()) {
        val jobResponse = object : io.reactivex.observers.a_2<b0_2<Void>>(){
            override fun onSuccess(responce: b0_2<Void>) {
                val raw = responce.a
                // Only an exact 200 counts as accepted. Any other status, including other 2xx
                // codes, goes down the failure path.
                if (raw.x == 200)
                    completion.invoke(shipment,true,null)
                else {
                    // Error body is a JSON array whose first entry carries the message
                    val mErrorMessage = try {
                        // Any exception here falls back to the status text: a missing body, a
                        // non-array body, an empty array or an entry with no "message". For
                        // example, a 404 with an HTML body yields "Error 404".
                        JSONArray(responce.c!!.n()).getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        "Error ${raw.x}"
                    }
                    // This path always passes a non-null message, so callers can tell a server
                    // rejection apart from the null-message failure in onError.
                    completion.invoke(shipment,false,mErrorMessage)
                }
            }

            override fun onError(e: Throwable) {
                // The message is null here because the call never produced a response to read one
                // from.
                completion.invoke(shipment,false,null)
            }
        }
        // A null shipmentId throws here, before anything is subscribed, so the completion is never
        // invoked and the exception reaches the caller.
        val single = apiService.acceptUnassignedShipment(shipment.shipmentId!!).c(rd.a_2.a)
        nd.a_2(single, gd.a_2.a()).a(jobResponse)
        // The observer is added to the container so the caller can cancel the request. When no
        // container is passed, the fresh default one is not reachable outside this call.
        disposable.b(jobResponse)
    }
    /**
     * This follows the same flow as acceptUnassignedShipment but takes an offer. Its shipmentId is
     * used without a null check.
     */
    fun acceptUnassignedShipmentFromOffer(shipment: NewUnassignedShipmentOffer,completion: q_2<NewUnassignedShipmentOffer,Boolean, String?, o_2>,disposable: a_2 = a_2()) {
        val jobResponse = object : io.reactivex.observers.a_2<b0_2<Void>>(){
            override fun onSuccess(responce: b0_2<Void>) {
                val raw = responce.a
                if (raw.x == 200)
                    completion.invoke(shipment,true,null)
                else {
                    // Error body is a JSON array whose first entry carries the message
                    val mErrorMessage = try {
                        JSONArray(responce.c!!.n()).getJSONObject(0).getString("message")
                    } catch (e: Exception) {
                        "Error ${raw.x}"
                    }
                    completion.invoke(shipment,false,mErrorMessage)
                }
            }

            override fun onError(e: Throwable) {
                completion.invoke(shipment, false, null)
            }
        }
        val single = apiService.acceptUnassignedShipment(shipment.shipmentId).c(rd.a_2.a)
        nd.a_2(single, gd.a_2.a()).a(jobResponse)
        disposable.b(jobResponse)
    }
    /**
     * A null response writes nothing. A non-null response with a null shipmentId throws before any
     * row is built.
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
                dropStopStatus = response.dropStop?.status,
                dorpStopContact = response.dropStop?.contact?.name,
                dorpStopContactEmail = response.dropStop?.contact?.email,
                dorpStopContactPhone = response.dropStop?.contact?.phone,
                dorpStopName = response.dropStop?.name,
                dorpStopAddress = response.dropStop?.address,
                dorpStopLatitude = response.dropStop?.location?.latitude,
                dorpStopLongitude = response.dropStop?.location?.longitude,
                dorpStopTripDate = response.dropStop?.tripDate,
                dorpStopAppointmentTime = response.dropStop?.appointmentTime,
                dorpStopDurationMinutes = response.dropStop?.durationMinutes,
                dorpStopEta = response.dropStop?.eta,
                dorpStopLastModifiedDate = response.dropStop?.lastModifiedDate,
                dorpStopNotes = response.dropStop?.notes,
                dorpStopTimeWindowStart = response.dropStop?.timeWindowStart,
                dorpStopTimeWindowEnd = response.dropStop?.timeWindowEnd,
                dorpStopType = response.dropStop?.type,
                pickupStopRef = response.pickupStop?.stopRef,
                pickupStopStatus = response.pickupStop?.status,
                pickupStopContact = response.pickupStop?.contact?.name,
                pickupStopContactEmail = response.pickupStop?.contact?.email,
                pickupStopContactPhone = response.pickupStop?.contact?.phone,
                pickupStopName = response.pickupStop?.name,
                pickupStopAddress = response.pickupStop?.address,
                pickupStopLatitude = response.pickupStop?.location?.latitude,
                pickupStopLongitude = response.pickupStop?.location?.longitude,
                pickupStopTripDate = response.pickupStop?.tripDate,
                pickupStopAppointmentTime = response.pickupStop?.appointmentTime,
                pickupStopDurationMinutes = response.pickupStop?.durationMinutes,
                pickupStopEta = response.pickupStop?.eta,
                pickupStopLastModifiedDate = response.pickupStop?.lastModifiedDate,
                pickupStopNotes = response.pickupStop?.notes,
                pickupStopTimeWindowStart = response.pickupStop?.timeWindowStart,
                pickupStopTimeWindowEnd = response.pickupStop?.timeWindowEnd,
                pickupStopType = response.pickupStop?.type
            )
            // If shipment() yields nothing, the expression is null and the trailing !! throws
            // instead of skipping the insert silently.
            appDatabase.shipment()?.insert(shipment)!!
        }
    }

    /**
     * Both stop IDs are forced before any insert. A missing dropStopId therefore throws at the
     * drop stop's ID assignment, and neither row is written.
     */
    private fun insertPickupAndDropStopToStopTable(response: UnassignedShipmentResponse?) {
        val stopDao = appDatabase.stops()
        if (response != null) {
            val pickupStop = Stops()
            pickupStop.stopId = response.pickupStopId!!.toLong()
            pickupStop.user_name = response.pickupStop?.contact?.name
            pickupStop.user_phoneno = response.pickupStop?.contact?.phone
            pickupStop.user_email = response.pickupStop?.contact?.email
            pickupStop.status = response.pickupStop?.status
            pickupStop.name = response.pickupStop?.name
            pickupStop.address = response.pickupStop?.address
            pickupStop.latitude = response.pickupStop?.location?.latitude
            pickupStop.longitude = response.pickupStop?.location?.longitude
            // This also uses today's date rather than the response's tripDate, matching the
            // shipment row.
            pickupStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            pickupStop. appointmentTime = response.pickupStop?.appointmentTime
            pickupStop.timeWindowStart= response.pickupStop?.timeWindowStart
            pickupStop.timeWindowEnd= response.pickupStop?.timeWindowEnd
            pickupStop.durationMinutes= response.pickupStop?.durationMinutes
            pickupStop.notes = response.pickupStop?.notes
            pickupStop.eta = response.pickupStop?.eta
            pickupStop.lastModifiedDate = response.pickupStop?.lastModifiedDate
            pickupStop.type = response.pickupStop?.type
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

            // The pickup stop is inserted first. If the drop insert then fails, the pickup row is
            // already stored.
            stopDao.insert(pickupStop)
            stopDao.insert(dropStop)
        }
    }
}
