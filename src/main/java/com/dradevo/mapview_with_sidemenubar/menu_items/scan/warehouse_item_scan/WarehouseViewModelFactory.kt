/*
 * Supplies ViewModelProvider with a WarehouseItemViewModel built around the given API service.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dradevo.webservice_api_handler.API_Service

class WarehouseViewModelFactory(private val apiService: API_Service) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
        // throws.
        if (modelClass.isAssignableFrom(WarehouseItemViewModel::class.java)) {
            return WarehouseItemViewModel(apiService) as T
        }
        throw IllegalArgumentException("Unknown class")
    }
}
