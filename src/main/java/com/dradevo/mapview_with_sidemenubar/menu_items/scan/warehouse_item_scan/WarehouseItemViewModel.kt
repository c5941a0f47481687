package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

class WarehouseItemViewModel constructor(val apiService: API_Service) : ViewModel() {

    private var warehouseItemRepository: WarehouseItemRepository = WarehouseItemRepository(apiService)
    private var lastScanBarcode : String? = null
    var liveDataItemScanned: MutableLiveData<Boolean> = MutableLiveData()
    var isScanInProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    var liveDataStopDetails: MutableLiveData<AddStop_ResponseModel?> = MutableLiveData()
    var liveErrorMessage: MutableLiveData<String?> = MutableLiveData()
    var liveResuemCameraPreview: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Completion for the repository call. It runs on the main thread, so assigning .value directly
     * is allowed.
     */
    fun callback(status: Boolean, errorMessage: String?, stopDetails: AddStop_ResponseModel?) {
        isScanInProgress.value = false
        liveDataItemScanned.value = true
        if (!status) {
            // Emit the error; it is cleared when the next request starts
            liveErrorMessage.value = errorMessage
            lastScanBarcode = null
        }
        // postValue defers delivery, so observers get the stop details after the other values set
        // here.
        liveDataStopDetails.postValue(stopDetails)
        liveResuemCameraPreview.value = true
    }

    fun getItemDetailsWithBarcode(barcode: String) {
        // Scans arriving while a request is pending are ignored. lastScanBarcode is set before the
        // request and cleared after an error, so repeating that code sends another request only
        // after an error.
        if (isScanInProgress.value == false) {
            // The same barcode scanned again only resumes the camera preview
            if (lastScanBarcode != null && lastScanBarcode == barcode) {
                liveResuemCameraPreview.setValue(true)
            } else {
                isScanInProgress.value = true
                liveErrorMessage.setValue(null)
                lastScanBarcode = barcode
                warehouseItemRepository.getItemDetails(WarehouseItemReq(barcode) , ::callback)
            }
        }
    }
}
