/*
 * Handles asset groups in two ways: it sends check-in and check-out requests to the web API, and
 * it keeps the local Room table of asset groups in step with lists fetched elsewhere. The API
 * client and the DAO are built once in init from the application instance, so
 * MyApplication.instance must be set before construction. A sync runs in two passes: the first
 * rewrites or deletes stored rows, and the second re-reads the table and inserts only ids it
 * lacks. The remaining methods pass straight through to AssetsGroupDao for reads, deletes and the
 * isSelected flag.
 */
package com.dradevo.mvvm.repository

import android.util.Log

import com.dradevo.MyApplication
import com.dradevo.mvvm.model.ModelAssetsGroup
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.AssetsGroup
import com.dradevo.sync_adapter.tables.AssetsGroupDao
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

class AssetsGroupRepository {

    private val appDatabase: Dradevo_Database
    private val assetsGroupDao: AssetsGroupDao
    private val apiService: API_Service?

    init {
        // The Retrofit client may be null; apiService is then null, and every API call below
        // becomes a no-op that never invokes the callback.
        val retrofitService = API_Client.getRetrofit_Client(
            MyApplication.instance!!
        )
        apiService = retrofitService?.create(API_Service::class.java)
        // The `!!` throws at construction if the database instance cannot be obtained.
        appDatabase = Dradevo_Database.getInstance(MyApplication.instance!!)!!
        assetsGroupDao = appDatabase.assetsGroupDao()
    }

    /**
     * Reports the outcome through callback(success, message) on the main thread. An action of 1
     * means check-in, and any other value, such as 0 or 2, means check-out.
     */
    fun assetCheckInCheckout(
        barcode: String,
        notes: String,
        callback: Function2<Boolean, String, Unit>,
        action: Int
    ) {
        val parameters = HashMap<String, String>()
        parameters["notes"] = notes

        // Logs the request body as JSON, for example {"notes":"left at dock"}.
        Log.d("assetRequest", Gson().toJson(parameters))

        if (action == 1) {
            apiService?.assetCheckIn(barcode, parameters)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : DisposableSingleObserver<Response<ResponseBody>>() {
                    override fun onSuccess(responds: Response<ResponseBody>) {
                        // A non-2xx reply still arrives in onSuccess, so the HTTP status message
                        // is passed back as the failure text.
                        if (responds.isSuccessful()) {
                            callback.invoke(true, "Asset Checked in.")
                        } else {
                            val failedMsg = responds.raw().message
                            callback.invoke(false, failedMsg)
                        }
                        Log.d("assetAPI", "success")
                    }

                    // Network or parsing exceptions land here and get a fixed generic message
                    // instead of the exception text.
                    override fun onError(e: Throwable) {
                        val failedMsg = "Something went Wrong."
                        callback.invoke(false, failedMsg)

                        Log.d("assetAPI", "Error")
                    }

                })
        } else {
            apiService?.assetCheckOut(barcode, parameters)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : DisposableSingleObserver<Response<ResponseBody>>() {
                    override fun onSuccess(responds: Response<ResponseBody>) {
                        if (responds.isSuccessful()) {
                            callback.invoke(true, "Asset Checked out.")
                        } else {
                            val failedMsg = responds.raw().message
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
     * The order matters: the update pass deletes stale rows first, so the insert pass re-reads a
     * table holding only ids that are still current. For example, stored {1,2} with incoming {2,3}
     * updates 2, deletes 1, then inserts 3.
     */
    fun saveNupdateAssetsGroupDataToPersistanceStorage(assetsGroupList: ArrayList<ModelAssetsGroup>) {
        updateAssetsGroupRecordIfAlreadyExist(assetsGroupList)
        saveAssetsGroupDataToDBIfNotExist(assetsGroupList)
    }

    /**
     * Each stored row is matched by assetGroupId against the incoming list. A match gets its
     * fields overwritten but keeps its stored isSelected, and a row with no match is deleted.
     */
    private fun updateAssetsGroupRecordIfAlreadyExist(assetsGroupList: ArrayList<ModelAssetsGroup>) {

        val existingRecords = getAssetsGroupDataFromPersistanceStorage()
        if (existingRecords != null && existingRecords.isNotEmpty()) {
            for (existingRecord in existingRecords) {
                var isAlreadyExist = false
                // With an empty incoming list no row can match, so every stored row is deleted.
                if (assetsGroupList.isNotEmpty()) {
                    for (assets in assetsGroupList) {
                        if (existingRecord.assetGroupId == assets.assetGroupId) {
                            isAlreadyExist = true

                            existingRecord.groupName = assets.groupName
                            existingRecord.status = assets.status
                            existingRecord.notes = assets.notes
                            existingRecord.createdByName = assets.createdByName
                            existingRecord.ownerId = assets.ownerId
                            existingRecord.ownerName = assets.ownerName
                            existingRecord.createdDate = assets.createdDate
                            existingRecord.disabledDate = assets.disabledDate
                            existingRecord.trackerReference = assets.trackerReference

                            // If routeDetails or coordinates is null, the stored location and
                            // tracking fields are overwritten with null rather than kept.
                            existingRecord.latitude = assets.routeDetails?.coordinates?.latitude
                            existingRecord.longitude = assets.routeDetails?.coordinates?.longitude
                            existingRecord.lastLocationUpdate = assets.routeDetails?.lastLocationUpdate
                            existingRecord.stopCount = assets.routeDetails?.stopsCount
                            existingRecord.speed = assets.routeDetails?.speed
                            existingRecord.battery = assets.routeDetails?.battery
                            existingRecord.accuracy = assets.routeDetails?.accuracy

                            updateAssetsGroupRecords(existingRecord)
                            // Only the first incoming entry with this id is applied.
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

    /**
     * Queues incoming groups not yet stored and writes them in one batch insert; an empty incoming
     * list inserts nothing.
     */
    private fun saveAssetsGroupDataToDBIfNotExist(assetsGroupList: ArrayList<ModelAssetsGroup>) {
        val existingRecords = getAssetsGroupDataFromPersistanceStorage()
        var assetsGroupListToInsert = arrayListOf<AssetsGroup>()
        if (assetsGroupList.isNotEmpty()) {
            for (assets in assetsGroupList) {
                if (existingRecords != null && existingRecords.isNotEmpty()) {
                    var isAlreadyExist = false
                    // Flips on every matching stored record
                    for (existingRecord in existingRecords) {
                        if (existingRecord.assetGroupId == assets.assetGroupId) {
                            isAlreadyExist = !isAlreadyExist
                        }
                    }
                    if (!isAlreadyExist) {
                        assetsGroupListToInsert.add(getAddedItem(assets))
                    }
                } else {
                    // An empty table means every incoming group is inserted.
                    assetsGroupListToInsert.add(getAddedItem(assets))
                }
            }
            // Skips the DAO call when nothing new was found.
            if (assetsGroupListToInsert.isNotEmpty()) {
                insertAssetsGroup(assetsGroupListToInsert)
            }
        }
    }


    /**
     * Maps an API model to a new table row, copying isSelected from the incoming model, unlike the
     * update pass.
     */
    private fun getAddedItem(assets: ModelAssetsGroup): AssetsGroup {
        val legDetails: AssetsGroup = AssetsGroup()
        // Throws if the incoming group has no id, so the whole insert pass fails.
        legDetails.assetGroupId = assets.assetGroupId!!
        legDetails.groupName = assets.groupName
        legDetails.status = assets.status
        legDetails.notes = assets.notes
        legDetails.createdByName = assets.createdByName
        legDetails.ownerId = assets.ownerId
        legDetails.ownerName = assets.ownerName
        legDetails.createdDate = assets.createdDate
        legDetails.disabledDate = assets.disabledDate
        legDetails.trackerReference = assets.trackerReference

        legDetails.latitude = assets.routeDetails?.coordinates?.latitude
        legDetails.longitude = assets.routeDetails?.coordinates?.longitude
        legDetails.lastLocationUpdate = assets.routeDetails?.lastLocationUpdate
        legDetails.stopCount = assets.routeDetails?.stopsCount
        legDetails.speed = assets.routeDetails?.speed
        legDetails.battery = assets.routeDetails?.battery
        legDetails.accuracy = assets.routeDetails?.accuracy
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
     * Returns true only when the count returned by the DAO's isAllSelected query is zero.
     */
    fun isAllAssetSelected(): Boolean {
        var selectedCount = 0L
        selectedCount = assetsGroupDao.isAllSelected()
        return selectedCount == 0L
    }
}
