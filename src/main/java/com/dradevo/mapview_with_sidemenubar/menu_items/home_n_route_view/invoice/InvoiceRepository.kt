package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import com.dradevo.webservice_api_handler.API_Service

import org.json.JSONArray

import tk.b0_2

class InvoiceRepository(private var apiService: API_Service) {

    /**
     * Calls back true with the parsed body for a 200..299 status. Calls back false with null when
     * the request errors or the status is in 400..500.
     */
    fun invoiceSearchItem(searchKeyword: String, callback: (Boolean, InvoiceSearchRes?) -> Unit, disposable: hd.a_2 = hd.a_2()) {

        val serialDisposable = object :
            io.reactivex.observers.a_2<b0_2<InvoiceSearchRes>>() {

            override fun onError(e: Throwable) {
                callback(false, null)
            }

            override fun onSuccess(t: b0_2<InvoiceSearchRes>) {

                when (t.a.x) {
                    in 200..299 -> {
                        callback(true, t.b)
                    }
                    in 400..500 -> {
                        // The parse is guarded so that a non-array or empty error body still
                        // reaches callback(false, null).
                        try {
                            JSONArray(t.c?.n()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            // an unreadable error body is ignored
                        }
                        callback(false, null)
                    }
                }
            }
        }

        apiService.searchInvoiceItem(searchKeyword)
            .c(rd.a_2.a)
            .a(gd.a_2.a())
            .also {
                it.a(serialDisposable)
            }
        disposable.b(serialDisposable)
    }

    fun addInvoiceItemLine(
        stopId: Int,
        item: InvoiceItem,
        completion: (Boolean, String?) -> Unit,
        disposable: hd.a_2 = hd.a_2()
    ) {

    }

}
