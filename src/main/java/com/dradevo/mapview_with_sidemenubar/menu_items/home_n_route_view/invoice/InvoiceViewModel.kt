/*
 * Keeps the invoice screen's state between the UI and InvoiceRepository. A search posts the found
 * services, and adding a line posts a message once the trip is fetched again. invoiceRepository,
 * stopId and tripDate are set from outside, and while the repository or stopId is null the related
 * calls do nothing. isRefresh turns true when a search starts and false when its answer arrives.
 * The last keyword is kept so a refresh can repeat it.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

class InvoiceViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    var invoiceRepository: InvoiceRepository? = null
    private var lastSearchedKeyword : String? = null
    var tripDate: String? = null
    var pricingModule: String? = null
    var stopId: Int? = null

    var searchedRecord = MutableLiveData<ArrayList<InvoiceItem>>()
    var isRefresh = MutableLiveData<Boolean>()
    var addInvoiceResponse = MutableLiveData<String>()

    private fun searchRecordRes(success: Boolean, res: InvoiceSearchRes?) {
        // Set directly because the repository's callbacks arrive on the main thread.
        isRefresh.value = false
        // A failed search has a null res, so observers receive null rather than an empty list.
        searchedRecord.postValue(res?.services)
    }

    /**
     * The stop's lines come with the trip, so on success the trip of tripDate is fetched into the
     * database before the answer is posted. A failure is shown and posts null.
     */
    private fun invoiceAddRes(success: Boolean, message: String?) {
        // tripDate is read when the answer arrives, not when the add was requested.
        val date = tripDate
        if (!success) {
            message?.let { getApplication<Application>().toast(it) }
            addInvoiceResponse.value = null
        } else if (date == null) {
            addInvoiceResponse.value = message
        } else {
            // All three outcomes post the same message, so the answer reaches the UI whether or
            // not the trip fetch works.
            Get_AllStops_Interactor_Impl().api_call_getAllStops(getApplication(), date, CompositeDisposable(), object : Get_AllStops_Interactor.OnFinish_GetAllStopListner {
                override fun onSucess(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) { addInvoiceResponse.value = message }
                override fun onStopNotFound(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) { addInvoiceResponse.value = message }
                override fun onError(errorMessageID: String, responceCode: Int) { addInvoiceResponse.value = message }
            })
        }
    }

    fun searchServices(searchKeyword: String) {
        isRefresh.value = true
        lastSearchedKeyword = searchKeyword
        invoiceRepository?.invoiceSearchItem(searchKeyword, ::searchRecordRes)
    }

    fun onRefreshCalled() {
        // Before any search there is no keyword, and a refresh does nothing.
        lastSearchedKeyword?.let {
            searchServices(it)
        }

    }

    fun addInvoiceLineWithStopId(item: InvoiceItem) {
        // Without a stopId nothing is sent and addInvoiceResponse is never posted.
        stopId?.let {
            invoiceRepository?.addInvoiceItemLine(it, item, ::invoiceAddRes)
        }
    }
}
