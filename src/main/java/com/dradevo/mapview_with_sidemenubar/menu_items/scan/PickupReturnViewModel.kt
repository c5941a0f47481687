/*
 * Holds the scan type and the items already scanned in this session, and forwards lookups and
 * status changes to the repository. repository and scanType must be set before use. With no
 * repository, the queries return null or false and the requests are skipped.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

import android.util.Log

import androidx.lifecycle.ViewModel

import com.dradevo.bg_services.BackgroundService
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange

class PickupReturnViewModel : ViewModel(){

    var scannedItems:ArrayList<Inventory> = arrayListOf<Inventory>()
    var repository: PickupReturnItemRepository?=null
    var scanType:String=""

    /**
     * Returns null when no repository is set.
     */
    fun getTripItemOnDate(date: String):List<Inventory>?{
        return repository?.getTripItems(date, scanType)
    }


    /**
     * Returns false both when the barcode is not on the trip and when no repository is set.
     */
    fun isItemScanned(barcode: String, tripDate: String):Boolean{
        return repository?.isItemScanned(barcode, tripDate)!=null
    }

    fun scannedItemNotFound(barcode: String, tripDate: String, completion:(status:Boolean, msg:String,type:Int)->Unit){
        // Unmatched barcodes are always reported with status "Onboard" and isManualEntry left
        // false.
        val requestScanItem = RequestScanItem(barcode, tripDate, "Onboard")
        repository?.scannedItemNotFound(requestScanItem, completion)
    }


    fun changeItemStatus(inventory:Inventory, callback:(status:Boolean, msg:String,type:Int)->Unit){
        // The item is added to scannedItems before the request is sent. A repeat scan of an item
        // that is equal to one in the list sends nothing, even if the first request failed.
        if (!scannedItems.contains(inventory)) {
            scannedItems.add(inventory)

            val status= RequestInventoryItemStatusChange()
            status.oldStatus=inventory.status
            // The new status is the screen's scan type.
            status.setNewStatus(scanType)
            status.stopLineId = inventory.lineId
            val location = BackgroundService.mCurrentLocation
            // Without a known location, the coordinates are sent as 0.0, 0.0.
            location?.let {
                status.setLocation(it.latitude,it.longitude)
            }?:status.setLocation(0.0,0.0)
            val startTime = BackgroundService.getCurrentTime()
            status.setActionDate(startTime)
            val statusData:String = status.toString()

            Log.d("status::", statusData)

            repository?.changeItemStatus(inventory?.lineStopId.toString(), inventory.lineId.toString(), inventory?.tripDate.toString(), inventory?.itemId.toString(), status, callback)
        }
    }
}
