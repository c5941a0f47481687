/*
 * Holds an optional repository and passes shipment-accept requests to it, handing the caller's
 * completion callback through unchanged. If no repository has been set, both accept calls do
 * nothing and return null. setRepository must therefore be called before either accept call has
 * any effect.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail

import androidx.lifecycle.ViewModel
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse

class UnassignedShipmentDetailViewModel : ViewModel() {
    private var repository: UnassignedShipmentDetailRepository? = null

    fun getRepository(): UnassignedShipmentDetailRepository? = repository

    fun setRepository(unassignedShipmentDetailRepository: UnassignedShipmentDetailRepository?) {
        repository = unassignedShipmentDetailRepository
    }

    fun acceptUnassignedShipment(shipment : UnassignedShipmentResponse, completion: (UnassignedShipmentResponse, Boolean, String?) -> Unit) =
        repository?.acceptUnassignedShipment(shipment, completion)

    fun acceptUnassignedShipmentFromOffer(shipment: NewUnassignedShipmentOffer, completion: (NewUnassignedShipmentOffer, Boolean, String?) -> Unit) =
        repository?.acceptUnassignedShipmentFromOffer(shipment, completion)
}
