/*
 * Replaces the stored permission rows with a fresh set parsed from a server JSON payload. Gson
 * maps the payload onto ServerPermissions, and the permission table is then cleared. Next, a list
 * of PermissionModule rows is built, each pairing a Permissions entry's module name with the
 * matching parsed value. That list is inserted in one call, and PermissionService is then told to
 * refresh its settings. The function is suspend, so it must be called from a coroutine. If the
 * database or its DAO is null, the delete and insert are skipped but the refresh still runs.
 */
package com.dradevo.iothubshareinstance

import android.content.Context

import com.google.gson.Gson
import com.dradevo.common.PermissionService
import com.dradevo.common.Permissions
import com.dradevo.common.permissions.ServerPermissions
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.PermissionModule

import org.json.JSONObject

/**
 * cntx is used only to reach the database instance; data must hold fields that Gson can map onto
 * ServerPermissions.
 */
internal suspend fun savePermissionsToLocalDb(cntx: Context, data: JSONObject) {
    val dradevoDatabase = Dradevo_Database.getInstance(cntx)
    val db = dradevoDatabase?.permissionModuleDao()

    // Gson reads the payload's JSON text, so a value is filled only when its key matches a field
    // of ServerPermissions.
    val permissions = Gson().fromJson(data.toString(), ServerPermissions::class.java)

    // Clearing first means a permission left out of the list below is not kept from an earlier
    // save.
    db?.deleteAllPermissions()

    // The code adds 33 rows in a fixed order. A permission is stored only if it has its own add
    // line here, so a new Permissions entry also needs a line.
    val permissionList = mutableListOf<PermissionModule>()
    permissionList.add(PermissionModule(Permissions.ADDSTOP.moduleName, permissions.addStops))
    permissionList.add(PermissionModule(Permissions.UPDATESTOPS.moduleName, permissions.updateStops))
    permissionList.add(PermissionModule(Permissions.DELETESTOPS.moduleName, permissions.deleteStops))
    permissionList.add(PermissionModule(Permissions.CHANGESTOPSTATUSES.moduleName, permissions.changeStopStatuses))
    permissionList.add(PermissionModule(Permissions.REORDERSTOPS.moduleName, permissions.reorderStops))

    permissionList.add(PermissionModule(Permissions.ADDSHIPMENTS.moduleName, permissions.addShipments))
    permissionList.add(PermissionModule(Permissions.UPDATESHIPMENTS.moduleName, permissions.updateShipments))
    permissionList.add(PermissionModule(Permissions.DELETESHIPMENTS.moduleName, permissions.deleteShipments))
    permissionList.add(PermissionModule(Permissions.CHANGESHIPMENTSTATUSES.moduleName, permissions.changeShipmentStatuses))

    permissionList.add(PermissionModule(Permissions.UPDATETRIPS.moduleName, permissions.updateTrips))

    permissionList.add(PermissionModule(Permissions.CREATELINKS.moduleName, permissions.createLinks))
    permissionList.add(PermissionModule(Permissions.DELETELINKS.moduleName, permissions.deleteLinks))

    permissionList.add(PermissionModule(Permissions.ADDSTOPLINE.moduleName, permissions.addStopLines))
    permissionList.add(PermissionModule(Permissions.UPDATESTOPLINE.moduleName, permissions.updateStopLines))
    permissionList.add(PermissionModule(Permissions.DELETESTOPLINE.moduleName, permissions.deleteStopLines))

    permissionList.add(PermissionModule(Permissions.VIEWSTOPNOTES.moduleName, permissions.viewStopNotes))
    permissionList.add(PermissionModule(Permissions.ADDSTOPNOTES.moduleName, permissions.addStopNotes))


    permissionList.add(PermissionModule(Permissions.CREATECUSTOMERINVOICES.moduleName, permissions.createCustomerInvoices))
    permissionList.add(PermissionModule(Permissions.ACCEPTPAYMENTS.moduleName, permissions.acceptPayments))

    permissionList.add(PermissionModule(Permissions.UPDATEUSERSTATUS.moduleName, permissions.updateUserStatus))
    permissionList.add(PermissionModule(Permissions.UPDATEUSERPROFILE.moduleName, permissions.updateUserProfile))
    permissionList.add(PermissionModule(Permissions.CHANGEUSERPHOTO.moduleName, permissions.changeUserPhoto))
    permissionList.add(PermissionModule(Permissions.CHANGELOGO.moduleName, permissions.changeLogo))

    permissionList.add(PermissionModule(Permissions.CHECKASSETSINANDOUT.moduleName, permissions.checkAssetsInAndOut))
    // The pairing between an entry and its parsed value is set only by these lines, even where the
    // two names differ, as they do here.
    permissionList.add(PermissionModule(Permissions.REGISTEREGPSDEVICE.moduleName, permissions.registerGpsTrackingDevice))

    permissionList.add(PermissionModule(Permissions.PICKUPITEMS.moduleName, permissions.pickupItems))

    permissionList.add(PermissionModule(Permissions.RETURNITEMS.moduleName, permissions.returnItems))

    permissionList.add(PermissionModule(Permissions.TRIPLISTMODE.moduleName, permissions.tripListMode))

    permissionList.add(PermissionModule(Permissions.STOPLINEMODE.moduleName, permissions.stopLineMode))

    permissionList.add(PermissionModule(Permissions.DISCARDSTOP.moduleName, permissions.discardStop))

    permissionList.add(PermissionModule(Permissions.DISCARDSHIPMENT.moduleName, permissions.discardShipment))

    permissionList.add(PermissionModule(Permissions.WAREHOUSEITEMSCAN.moduleName, permissions.warehouseItemsScan))

    permissionList.add(PermissionModule(Permissions.TRIPSTARTQUESTIONNAIRE.moduleName, permissions.tripStartQuestionnaire))

    // All rows go to the DAO in a single insert call, not one call per permission.
    db?.insert(permissionList)

    // The refresh comes after the insert so that anything it reads from the table sees the new
    // rows.
    PermissionService.updatePermissionSettings()

}
