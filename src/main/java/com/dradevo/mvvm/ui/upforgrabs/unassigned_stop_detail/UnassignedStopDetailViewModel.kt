/*
 * Holds an optional stop repository and passes both accept calls to it with the caller's callback,
 * leaving out the disposable argument so the repository's default container is used. With no
 * repository set, the calls do nothing and return null, so setRepository must come first.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail

import androidx.lifecycle.ViewModel
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.shipment.model.Drop

class UnassignedStopDetailViewModel : ViewModel() {
    private var repository: UnassignedStopDetailRepository? = null

    fun getRepository(): UnassignedStopDetailRepository? = repository

    fun setRepository(unassignedStopDetailRepository: UnassignedStopDetailRepository?) {
        repository = unassignedStopDetailRepository
    }

    fun acceptUnassignedStop(stop : Drop, completion: (Drop, Boolean, Boolean, String?) -> Unit) =
        repository?.acceptUnassignedStop(stop, completion)

    fun acceptUnassignedStopFromOfferView(stop: NewUnassignedStopOffer, completion: (NewUnassignedStopOffer, Boolean, Boolean, String?) -> Unit) =
        repository?.acceptUnassignedStopFromOfferView(stop, completion)
}
