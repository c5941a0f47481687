/*
 * Thin ViewModel that passes requests for unassigned shipments and stops, and for accepting them,
 * to a repository that the caller must set first. Each method hands its arguments and completion
 * callback straight through, so results arrive however the repository delivers them.
 */
package com.dradevo.mvvm.ui.upforgrabs

import androidx.lifecycle.ViewModel
import com.dradevo.mvvm.ui.shipment.model.Drop
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse

class UpForGrabsViewModel : ViewModel() {

    /**
     * While this is null, every method below returns null without calling anything, and its
     * completion callback is never invoked.
     */
    var repository: UpForGrabsRepository? = null

    fun getUnassignedShipment(offset: String? = null,
                              limit: Int = 50,
                              completion: (ArrayList<UnassignedShipmentResponse>?, String?) -> Unit) = repository?.getUnassignedShipment(offset, limit, completion)


    fun acceptUnassignedShipment(shipment: UnassignedShipmentResponse, completion: (UnassignedShipmentResponse, Boolean, Boolean, String?) -> Unit) = repository?.acceptUnassignedShipment(shipment, completion)


    fun getUnassignedStop(offset: String? = null,
                              assignedIfSuccess:  Boolean = false,
                              completion: (ArrayList<Drop>?, String?) -> Unit) = repository?.getUnassignedStop(offset, assignedIfSuccess, completion)


    fun acceptUnassignedStop(shipment: UnassignedShipmentResponse, completion: (UnassignedShipmentResponse, Boolean, Boolean, String?) -> Unit) = repository?.acceptUnassignedStop(shipment, completion)
}
