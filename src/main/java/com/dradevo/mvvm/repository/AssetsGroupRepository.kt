package com.dradevo.mvvm.repository

import android.util.Log

import com.dradevo.MyApplication
import com.dradevo.mvvm.model.ModelAssetsGroup
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.AssetsGroup
import com.dradevo.sync_adapter.tables.AssetsGroupDao
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import ee.p

import ff.f0_2

import io.reactivex.observers.a_2

import td.o_2

import tk.b0_2

/**
 * Keeps the local asset-group table in step with incoming server data, and sends asset check-in
 * and check-out requests.
 */
class AssetsGroupRepository {

    private val appDatabase: Dradevo_Database
    private val assetsGroupDao: AssetsGroupDao
    private val apiService: API_Service?

    init {
        // Both lookups use !! on the application instance, so creating this repository before the
        // application instance exists throws.
        val retrofitService = API_Client.getRetrofit_Client(
            MyApplication.getInstance()!!
        )
        // If the client or the service is null, check-in and check-out requests are silently
        // skipped and their callback is never invoked.
        apiService = retrofitService?.b() as API_Service?
        appDatabase = Dradevo_Database.getInstance(MyApplication.getInstance()!!)!!
        assetsGroupDao = appDatabase.assetsGroupDao()
    }

    /**
     * The callback receives a success flag and a message. Its success message depends on which
     * branch ran.
     */
    fun assetCheckInCheckout(
        barcode: String,
        notes: String,
        callback: p<Boolean, String, o_2>,
        action: Int
    ) {
        val parameters = HashMap<String, String>()
        parameters["notes"] = notes

        Log.d("assetRequest", l9.i_2().h(parameters))

        // Only 1 checks the asset in. Any other value, including 0 or a negative number, checks it
        // out.
        if (action == 1) {
            apiService?.assetCheckIn(barcode, parameters)
                ?.c(rd.a_2.a)
                ?.let { nd.a_2(it, gd.a_2.a()) }
                ?.a(object : a_2<b0_2<f0_2>>() {
                    override fun onSuccess(responds: b0_2<f0_2>) {
                        if (responds.a()) {
                            callback.invoke(true, "Asset Checked in.")
                        } else {
                            val failedMsg = responds.a.q
                            callback.invoke(false, failedMsg)
                        }
                        Log.d("assetAPI", "success")
                    }

                    // Any error in the chain ends here. The throwable is dropped, and the caller
                    // gets only a fixed message.
                    override fun onError(e: Throwable) {
                        val failedMsg = "Something went Wrong."
                        callback.invoke(false, failedMsg)

                        Log.d("assetAPI", "Error")
                    }

                })
        } else {
            apiService?.assetCheckOut(barcode, parameters)
                ?.c(rd.a_2.a)
                ?.let { nd.a_2(it, gd.a_2.a()) }
                ?.a(object : a_2<b0_2<f0_2>>() {
                    override fun onSuccess(responds: b0_2<f0_2>) {
                        if (responds.a()) {
                            callback.invoke(true, "Asset Checked out.")
                        } else {
                            val failedMsg = responds.a.q
                            callback.invoke(false, failedMsg)
                        }
                        Log.d("assetAPI", "success")
                    }

                    override fun onError(e: Throwable) {
                        val failedMsg = "Something went Wrong."
                        callback.invoke(false, failedMsg)

                        Log.d("assetAPI", "Error")
                    }

                })
        }

    }


    /**
     * Prune-and-update runs first, then insert. Each pass re-reads the table, so the insert pass
     * sees the pruned state. An empty list deletes every stored group and inserts nothing.
     */
    fun saveNupdateAssetsGroupDataToPersistanceStorage(assetsGroupList: ArrayList<ModelAssetsGroup>) {
        updateAssetsGroupRecordIfAlreadyExist(assetsGroupList)
        saveAssetsGroupDataToDBIfNotExist(assetsGroupList)
    }

    /**
     * For each stored group: when an incoming id matches, server fields are copied over; otherwise
     * the row is deleted. isSelected is never written here, so the user's selection survives a
     * refresh.
     */
    private fun updateAssetsGroupRecordIfAlreadyExist(assetsGroupList: ArrayList<ModelAssetsGroup>) {

        val existingRecords = getAssetsGroupDataFromPersistanceStorage()
        if (existingRecords != null && existingRecords.isNotEmpty()) {
            for (existingRecord in existingRecords) {
                var isAlreadyExist = false
                if (assetsGroupList.isNotEmpty()) {
                    for (assets in assetsGroupList) {
                        if (existingRecord.assetGroupId == assets.getAssetGroupId()) {
                            isAlreadyExist = true

                            existingRecord.groupName = assets.getGroupName()
                            existingRecord.status = assets.getStatus()
                            existingRecord.notes = assets.getNotes()
                            existingRecord.createdByName = assets.getCreatedByName()
                            existingRecord.ownerId = assets.getOwnerId()
                            existingRecord.ownerName = assets.getOwnerName()
                            existingRecord.createdDate = assets.getCreatedDate()
                            existingRecord.disabledDate = assets.getDisabledDate()
                            existingRecord.trackerReference = assets.getTrackerReference()

                            // When route details or coordinates are missing, these become null and
                            // clear the stored values instead of keeping them.
                            existingRecord.latitude = assets.getRouteDetails()?.getCoordinates()?.getLatitude()
                            existingRecord.longitude = assets.getRouteDetails()?.getCoordinates()?.getLongitude()
                            existingRecord.lastLocationUpdate = assets.getRouteDetails()?.getLastLocationUpdate()
                            existingRecord.stopCount = assets.getRouteDetails()?.getStopsCount()
                            existingRecord.speed = assets.getRouteDetails()?.getSpeed()
                            existingRecord.battery = assets.getRouteDetails()?.getBattery()
                            existingRecord.accuracy = assets.getRouteDetails()?.getAccuracy()

                            updateAssetsGroupRecords(existingRecord)
                            // Stops at the first match, so a repeated id later in the incoming
                            // list does not update this row again.
                            break
                        }
                    }
                }

                /*If existing record data is now not in current data*/
                if (!isAlreadyExist) {
                    deleteByAssetsGroupId(existingRecord.assetGroupId)
                    Log.e(
                        "----------",
                        "Existing Data =  " + existingRecord.groupName + ", " + existingRecord.isSelected
                    )
                }
            }
        }
    }

    private fun saveAssetsGroupDataToDBIfNotExist(assetsGroupList: ArrayList<ModelAssetsGroup>) {
        val existingRecords = getAssetsGroupDataFromPersistanceStorage()
        // Rows are collected so that insertAll runs at most once per call.
        var assetsGroupListToInsert = arrayListOf<AssetsGroup>()
        if (assetsGroupList.isNotEmpty()) {
            for (assets in assetsGroupList) {
                if (existingRecords != null && existingRecords.isNotEmpty()) {
                    var isAlreadyExist = false
                    // Flips on every matching stored record
                    for (existingRecord in existingRecords) {
                        if (existingRecord.assetGroupId == assets.getAssetGroupId()) {
                            isAlreadyExist = !isAlreadyExist
                        }
                    }
                    if (!isAlreadyExist) {
                        assetsGroupListToInsert.add(getAddedItem(assets))
                    }
                } else {
                    // With an empty table, every incoming group is queued, repeated ids included.
                    assetsGroupListToInsert.add(getAddedItem(assets))
                }
            }
            if (assetsGroupListToInsert.isNotEmpty()) {
                insertAssetsGroup(assetsGroupListToInsert)
            }
        }
    }


    /**
     * Throws when the incoming assetGroupId is null. Unlike the update path, isSelected is taken
     * from the incoming model.
     */
    private fun getAddedItem(assets: ModelAssetsGroup): AssetsGroup {
        val legDetails: AssetsGroup = AssetsGroup()
        legDetails.assetGroupId = assets.getAssetGroupId()!!
        legDetails.groupName = assets.getGroupName()
        legDetails.status = assets.getStatus()
        legDetails.notes = assets.getNotes()
        legDetails.createdByName = assets.getCreatedByName()
        legDetails.ownerId = assets.getOwnerId()
        legDetails.ownerName = assets.getOwnerName()
        legDetails.createdDate = assets.getCreatedDate()
        legDetails.disabledDate = assets.getDisabledDate()
        legDetails.trackerReference = assets.getTrackerReference()

        legDetails.latitude = assets.getRouteDetails()?.getCoordinates()?.getLatitude()
        legDetails.longitude = assets.getRouteDetails()?.getCoordinates()?.getLongitude()
        legDetails.lastLocationUpdate = assets.getRouteDetails()?.getLastLocationUpdate()
        legDetails.stopCount = assets.getRouteDetails()?.getStopsCount()
        legDetails.speed = assets.getRouteDetails()?.getSpeed()
        legDetails.battery = assets.getRouteDetails()?.getBattery()
        legDetails.accuracy = assets.getRouteDetails()?.getAccuracy()
        legDetails.isSelected = assets.isSelected
        return legDetails
    }

    fun getAssetsGroupDataFromPersistanceStorage(): List<AssetsGroup> =
        assetsGroupDao.selectAll()

    fun getAssetsGroupIdsFromPersistanceStorage(): List<Int> =
        assetsGroupDao.selectByAssetGroupId()

    /*INSERT record into Asset table*/
    private fun insertAssetsGroup(_list: ArrayList<AssetsGroup>) {
        assetsGroupDao.insertAll(_list)
    }

    private fun updateAssetsGroupRecords(_assetsGroup: AssetsGroup) {
        assetsGroupDao.update(_assetsGroup)
    }

    fun deleteByAssetsGroupId(_assetGroupId: Int) {
        assetsGroupDao.deleteById(_assetGroupId)
    }

    fun updateAssetsGroupIsSelectedItem(_assetGroupId: Int, _isSelected: Boolean) {
        assetsGroupDao.updateAssetsGroupIsSelectedColm(_assetGroupId, _isSelected)
    }

    fun deleteAllAssetsGroupRecords() {
        assetsGroupDao.deleteAllRecords()
    }

    /**
     * True exactly when isAllSelected() returns 0. Any other count gives false.
     */
    fun isAllAssetSelected(): Boolean {
        var selectedCount = 0L
        selectedCount = assetsGroupDao.isAllSelected()
        return selectedCount == 0L
    }
}
