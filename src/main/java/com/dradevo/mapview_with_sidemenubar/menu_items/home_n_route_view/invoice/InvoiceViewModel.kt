package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.app.Application

import androidx.lifecycle.MutableLiveData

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
        // Refresh is cleared on success and failure alike. A failed search posts null to
        // searchedRecord.
        isRefresh.value = false
        searchedRecord.postValue(res?.services)
    }

    private fun invoiceAddRes(success: Boolean, message: String?) {

    }

    fun searchServices(searchKeyword: String) {
        isRefresh.value = true
        // Kept so that onRefreshCalled can repeat the same search.
        lastSearchedKeyword = searchKeyword
        invoiceRepository?.invoiceSearchItem(searchKeyword, ::searchRecordRes)
    }

    fun onRefreshCalled() {
        lastSearchedKeyword?.let {
            searchServices(it)
        }

    }

    /**
     * Nothing is sent while stopId is null.
     */
    fun addInvoiceLineWithStopId(item: InvoiceItem) {
        stopId?.let {
            invoiceRepository?.addInvoiceItemLine(it, item, ::invoiceAddRes)
        }
    }
}
