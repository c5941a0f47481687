/*
 * Builds a status-change request from the new and old status, the last known location and the
 * current time, then hands it to the repository's online or offline path. The other methods
 * forward to the repository. The repository is set from outside, and while it is null every call
 * does nothing, returns null and never calls completion.
 */
package com.dradevo.mvvm.ui.shipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dradevo.bg_services.BackgroundService
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status

class ShipmentDetailViewModel : ViewModel() {

    var repository: ShipmentDetailRepository? = null

    fun changeShipmentStatus(online: Boolean, shipmentId: Int, newStatus: String, oldStatus: String?, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit) {
        val body = RequestBody_Change_Status()
        body.setNewStatus(newStatus)
        // A null old status is sent as an empty string.
        body.setOldStatus(oldStatus ?: "")
        val lastLocation = BackgroundService.mCurrentLocation
        if (lastLocation != null) {
            body.setLocation(lastLocation.getLatitude(), lastLocation.getLongitude())
        } else {
            // Without a known location, the request carries 0.0, 0.0 rather than no location.
            body.setLocation(0.0, 0.0)
        }
        body.setActionDate(BackgroundService.getCurrentTime())

        if (online) {
            // No CompositeDisposable is passed, so the repository's default one holds the
            // subscription.
            repository?.changeShipmentStatus(shipmentId, body, completion)
        } else {
            repository?.changeShipmentStatusOffline(shipmentId, body, completion)
        }
    }

    fun deleteShipmentId(shipmentId: Int, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit): Unit? {
        return repository?.deleteShipmentId(shipmentId, completion)
    }

    fun discardShipmentById(shipmentId: Int, completion: (isSuccess: Boolean, errorMessage: String?) -> Unit): Unit? {
        return repository?.discardShipmentById(shipmentId, completion)
    }

    fun getShipmentDetail(shipmentId: Int): LiveData<Shipment>? {
        return repository?.getShipmentDetail(shipmentId)
    }

    fun getVisibleMenuCount(): Long? {
        return repository?.getVisibleMenuCount()
    }

    fun getVisibleMenuCountForDrop(): Long?{
        return repository?.getVisibleMenuCountForDrop()
    }

    fun getVisibleMenuCountForPickUpStop():Long?{
        return repository?.getVisibleMenuCountForPickUpStop()
    }


}
