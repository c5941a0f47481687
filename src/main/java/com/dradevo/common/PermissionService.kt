/*
 * Holds the app's permission flags as process-wide observable values and refreshes them from the
 * locally stored permission module rows. When the singleton is first accessed, its initializer
 * subscribes to the database's live list of module permissions, so each emission of that list
 * reruns updatePermissionSettings. That method reads the rows on a background coroutine and
 * matches each row's module name against the Permissions entries. It posts the parsed boolean into
 * the matching LiveData, while two settings are plain fields assigned directly. Every flag starts
 * false and trip list mode starts "Both" until a matching row is read.
 */
package com.dradevo.common

import androidx.lifecycle.MutableLiveData
import com.dradevo.MyApplication
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.PermissionModule
import com.dradevo.sync_adapter.tables.PermissionModuleDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PermissionService {
    /**
     * Values reach these LiveData fields through postValue from a background thread, so reading
     * value right after a refresh starts may still return the old flag; observe them to react to
     * changes.
     */
    var addStops = MutableLiveData<Boolean>(false)
    var updateStops = MutableLiveData<Boolean>(false)
    var deleteStops = MutableLiveData<Boolean>(false)
    var changeStopStatuses = MutableLiveData<Boolean>(false)
    var reorderStops = MutableLiveData<Boolean>(false)
    var addShipments = MutableLiveData<Boolean>(false)
    var updateShipments = MutableLiveData<Boolean>(false)
    var deleteShipments = MutableLiveData<Boolean>(false)
    var changeShipmentStatuses = MutableLiveData<Boolean>(false)
    var updateTrips = MutableLiveData<Boolean>(false)
    var createLinks = MutableLiveData<Boolean>(false)
    var deleteLinks = MutableLiveData<Boolean>(false)

    var addStopLines = MutableLiveData<Boolean>(false)
    var updateStopLines = MutableLiveData<Boolean>(false)
    var deleteStopLines = MutableLiveData<Boolean>(false)

    var viewStopNotes = MutableLiveData<Boolean>(false)
    var addStopNotes = MutableLiveData<Boolean>(false)

    var createCustomerInvoices = MutableLiveData<Boolean>(false)
    var acceptPayments = MutableLiveData<Boolean>(false)

    var updateUserStatus = MutableLiveData<Boolean>(false)
    var updateUserProfile = MutableLiveData<Boolean>(false)
    var changeUserPhoto = MutableLiveData<Boolean>(false)
    var changeLogo = MutableLiveData<Boolean>(false)

    var checkAssetsInAndOut = MutableLiveData<Boolean>(false)
    var registerGpsTrackingDevice = MutableLiveData<Boolean>(false)

    var pickupItems = MutableLiveData<Boolean>(false)
    var returnItems = MutableLiveData<Boolean>(false)

    /**
     * A plain Boolean rather than LiveData, so nothing is notified when it changes; callers must
     * read it again to see the latest value.
     */
    var tripStartQuestionniare = false
    /**
     * Holds the raw stored text of the TRIPLISTMODE row instead of a parsed boolean, and keeps
     * "Both" until such a row with a non-null value is read.
     */
    var tripListMode = "Both"
    var stopLineMode = MutableLiveData<Boolean>(false)

    var warehouseItemScan = MutableLiveData<Boolean>(false)

    var stopDiscard = MutableLiveData<Boolean>(false)
    var shipmentDiscard = MutableLiveData<Boolean>(false)

    /**
     * Runs once, on first access of the object; if MyApplication.instance is null at that moment,
     * no observer is registered and the flags change only when updatePermissionSettings is called
     * explicitly.
     */
    init {
        // Re-read the permissions whenever the stored module permissions change
        MyApplication.instance?.let { app ->
            val database: Dradevo_Database? = Dradevo_Database.getInstance(app)
            // observeForever has no lifecycle owner, so this subscription lasts for the whole
            // process; LiveData requires the call on the main thread, so the object must first be
            // touched there.
            database?.permissionModuleDao()?.liveAllModulePermissions?.observeForever {
                updatePermissionSettings()
            }
        }
    }

    /**
     * Tracks the most recent refresh so a newer one can cancel it.
     */
    private var job: Job? = null
    fun updatePermissionSettings() {
        // Coroutine cancellation is cooperative, so an active earlier run stops only at a
        // suspension or cancellation check.
        if (job?.isActive == true) {
            job?.cancel()
        }
        // With no dispatcher given, GlobalScope runs this on Dispatchers.Default, keeping the
        // synchronous database read off the main thread.
        job = GlobalScope.launch {
            MyApplication.instance?.let { app ->
                var database: Dradevo_Database? = Dradevo_Database.getInstance(app.applicationContext)
                val permissionModuleDao: PermissionModuleDao? = database?.permissionModuleDao()
                var permissionModules: List<PermissionModule>? =
                    permissionModuleDao?.allModulePermissions
                permissionModules?.forEach {
                    // Exact, case-sensitive comparison: "true" gives true, while "True", "1" or a
                    // null isPermission all give false.
                    val value = it.isPermission.equals("true", ignoreCase = false)
                    // Rows whose module name matches no entry are ignored. If two rows share a
                    // name, the later one is posted last; when several posts arrive before the
                    // main thread runs, observers see only that last value.
                    when (it.moduleName) {
                        Permissions.ADDSTOP.moduleName -> {
                            addStops.postValue(value)
                        }
                        Permissions.UPDATESTOPS.moduleName -> {
                            updateStops.postValue(value)
                        }
                        Permissions.DELETESTOPS.moduleName -> {
                            deleteStops.postValue(value)
                        }
                        Permissions.CHANGESTOPSTATUSES.moduleName -> {
                            changeStopStatuses.postValue(value)
                        }
                        Permissions.REORDERSTOPS.moduleName -> {
                            reorderStops.postValue(value)
                        }
                        Permissions.ADDSHIPMENTS.moduleName -> {
                            addShipments.postValue(value)
                        }
                        Permissions.UPDATESHIPMENTS.moduleName -> {
                            updateShipments.postValue(value)
                        }
                        Permissions.DELETESHIPMENTS.moduleName -> {
                            deleteShipments.postValue(value)
                        }
                        Permissions.CHANGESHIPMENTSTATUSES.moduleName -> {
                            changeShipmentStatuses.postValue(value)
                        }
                        Permissions.UPDATETRIPS.moduleName -> {
                            updateTrips.postValue(value)
                        }
                        Permissions.CREATELINKS.moduleName -> {
                            createLinks.postValue(value)
                        }
                        Permissions.DELETELINKS.moduleName -> {
                            deleteLinks.postValue(value)
                        }
                        Permissions.VIEWSTOPNOTES.moduleName -> {
                            viewStopNotes.postValue(value)
                        }
                        Permissions.ADDSTOPNOTES.moduleName -> {
                            addStopNotes.postValue(value)
                        }
                        Permissions.CREATECUSTOMERINVOICES.moduleName -> {
                            createCustomerInvoices.postValue(value)
                        }
                        Permissions.ACCEPTPAYMENTS.moduleName -> {
                            acceptPayments.postValue(value)
                        }
                        Permissions.UPDATEUSERSTATUS.moduleName -> {
                            updateUserStatus.postValue(value)
                        }
                        Permissions.UPDATEUSERPROFILE.moduleName -> {
                            updateUserProfile.postValue(value)
                        }
                        Permissions.CHANGEUSERPHOTO.moduleName -> {
                            changeUserPhoto.postValue(value)
                        }
                        Permissions.CHANGELOGO.moduleName -> {
                            changeLogo.postValue(value)
                        }
                        Permissions.CHECKASSETSINANDOUT.moduleName -> {
                            checkAssetsInAndOut.postValue(value)
                        }
                        Permissions.REGISTEREGPSDEVICE.moduleName -> {
                            registerGpsTrackingDevice.postValue(value)
                        }
                        Permissions.PICKUPITEMS.moduleName -> {
                            pickupItems.postValue(value)
                        }
                        Permissions.RETURNITEMS.moduleName -> {
                            returnItems.postValue(value)
                        }
                        Permissions.TRIPLISTMODE.moduleName -> {
                            // The null check keeps the previous mode instead of storing the text
                            // "null".
                            if (it.isPermission != null) {
                                tripListMode = it.isPermission.toString()
                            }
                        }
                        Permissions.STOPLINEMODE.moduleName -> {
                            stopLineMode.postValue(value)
                        }

                        Permissions.DISCARDSTOP.moduleName -> {
                            stopDiscard.postValue(value)
                        }

                        Permissions.DISCARDSHIPMENT.moduleName -> {
                            shipmentDiscard.postValue(value)
                        }

                        Permissions.WAREHOUSEITEMSCAN.moduleName -> {
                            warehouseItemScan.postValue(value)
                        }
                        Permissions.TRIPSTARTQUESTIONNAIRE.moduleName -> {
                            // Assigned directly from the background coroutine rather than posted,
                            // so no observer is notified of the change.
                            tripStartQuestionniare = value
                        }
                    }
                }
            }
        }
    }
}
