/*
 * Keeps one user profile in the local database and mirrors it into static fields on
 * AppAuth_Login_Activity. Data arrives as a UserInfo_Model and is either inserted as a new
 * UserInfo entity or written over the stored row through the DAO's update query. Both write paths
 * then call getUserInfoFromDB, so the static fields are refreshed from what the database holds
 * rather than from the incoming model. Every method catches its own exceptions and only prints
 * them, so callers get no signal that a read or write failed.
 */
package com.dradevo.persistance_storage

import android.content.Context
import android.database.Cursor
import android.util.Log

import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserInfo
import com.dradevo.sync_adapter.tables.UserInfo_Dao
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model

/**
 * The Context is kept only so that each call can fetch the database instance; no DAO or cursor is
 * cached between calls.
 */
class UserInfo_Save_to_PersistanceStorage (private val context: Context) {

    /**
     * Copies the row that selectByID(1) returns into the login activity's static fields. If the
     * cursor is empty, moveToFirst is false and every field keeps its previous value. If there
     * were several rows, the loop would overwrite the fields on each pass, so the last row wins.
     */
    fun getUserInfoFromDB() {
        try {
            val dradevo_Database = Dradevo_Database.getInstance(context)
            val userInfo_Dao = dradevo_Database?.userInfo()
            // Each !! throws a NullPointerException if the database, DAO or cursor is null. The
            // catch below absorbs it, so the fields simply stay as they were.
            val c: Cursor = userInfo_Dao!!.selectByID(1)!!
            if (c.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws if a column is missing. That stops the loop
                    // midway, leaving the fields set before it updated and the rest stale.
                    AppAuth_Login_Activity.user_firstName = c.getString(c.getColumnIndexOrThrow("firstName"))
                    AppAuth_Login_Activity.user_lastName = c.getString(c.getColumnIndexOrThrow("lastName"))
                    AppAuth_Login_Activity.user_email = c.getString(c.getColumnIndexOrThrow("email"))
                    AppAuth_Login_Activity.user_phone = c.getString(c.getColumnIndexOrThrow("phone"))
                    AppAuth_Login_Activity.user_vehicleType = c.getString(c.getColumnIndexOrThrow("vehicleType"))
                    AppAuth_Login_Activity.regionCode = c.getString(c.getColumnIndexOrThrow("regionCode"))
                    AppAuth_Login_Activity.countryCode = c.getString(c.getColumnIndexOrThrow("countryCode"))
                    AppAuth_Login_Activity.user_timeZone = c.getString(c.getColumnIndexOrThrow("timeZone"))
                    AppAuth_Login_Activity.user_bio = c.getString(c.getColumnIndexOrThrow("bio"))
                    AppAuth_Login_Activity.user_industry = c.getString(c.getColumnIndexOrThrow("industry"))
                    AppAuth_Login_Activity.user_webSiteUrl = c.getString(c.getColumnIndexOrThrow("websiteUrl"))
                    AppAuth_Login_Activity.user_routingEngineAffinityId = c.getString(c.getColumnIndexOrThrow("routingEngineAffinityId"))
                    AppAuth_Login_Activity.user_ioTHubConnectionString = c.getString(c.getColumnIndexOrThrow("ioTHubConnectionString"))
                    AppAuth_Login_Activity.user_company = c.getString(c.getColumnIndexOrThrow("company"))
                    AppAuth_Login_Activity.user_gpsDataCollectionRule = c.getString(c.getColumnIndexOrThrow("gpsDataCollectionRule"))
                    // The flag is stored as an integer and any value above zero counts as true: 1
                    // gives true, and 0 gives false.
                    AppAuth_Login_Activity.user_always_collect_location_data = c.getInt(c.getColumnIndexOrThrow("alwaysCollectLocationData")) > 0
                    AppAuth_Login_Activity.user_team_role = c.getString(c.getColumnIndexOrThrow("teamRole"))
                    AppAuth_Login_Activity.user_photoUrl = c.getString(c.getColumnIndexOrThrow("photoUrl"))
                    AppAuth_Login_Activity.user_logoUrl = c.getString(c.getColumnIndexOrThrow("logoUrl"))
                    AppAuth_Login_Activity.user_status = c.getString(c.getColumnIndexOrThrow("status"))
                    AppAuth_Login_Activity.user_language = c.getString(c.getColumnIndexOrThrow("language"))
                    AppAuth_Login_Activity.teamRegionId = c.getString(c.getColumnIndexOrThrow("teamRegionId"))
                    // isOnline is read with the same above-zero rule.
                    AppAuth_Login_Activity.isOnline = c.getInt(c.getColumnIndexOrThrow("isOnline")) > 0

                } while (c.moveToNext())
            }
            c.close()
        } catch (e: Exception) {
            // Failures are only printed, and nothing is returned.
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh UserInfo entity from the model and inserts it. The synced argument is stored
     * as given, not taken from the model. lastModifiedDate is written here but is not read back by
     * getUserInfoFromDB.
     */
    fun saveUserInfo_ToDB(userInfo: UserInfo_Model, synced: Boolean) {
        try {
            val taskObject = UserInfo()
            taskObject.firstName = userInfo.firstName
            taskObject.lastName = userInfo.lastName
            taskObject.email = userInfo.email
            taskObject.phone = userInfo.phone
            taskObject.vehicleType = userInfo.vehicleType
            taskObject.regionCode = userInfo.regionCode
            taskObject.timeZone = userInfo.timeZone
            taskObject.countryCode = userInfo.countryCode
            taskObject.industry = userInfo.industry
            taskObject.websiteUrl = userInfo.webSiteUrl
            taskObject.bio = userInfo.bio
            taskObject.teamRole = userInfo.teamRole
            taskObject.routingEngineAffinityId = userInfo.routingEngineAffinityId
            taskObject.ioTHubConnectionString = userInfo.ioTHubConnectionString
            taskObject.lastModifiedDate = userInfo.lastModifiedDate
            taskObject.company = userInfo.company
            taskObject.gpsDataCollectionRule = userInfo.gpsDataCollectionRule
            taskObject.alwaysCollectLocationData = userInfo.alwaysCollectLocationData
            taskObject.photoUrl = userInfo.photoUrl
            taskObject.logoUrl = userInfo.logoUrl
            taskObject.status = userInfo.status
            taskObject.language = userInfo.language
            taskObject.synced = synced
            taskObject.teamRegionId = userInfo.teamRegionId
            taskObject.isOnline=userInfo.isOnline
            val dradevo_Database = Dradevo_Database.getInstance(context)
            val userInfo_Dao = dradevo_Database?.userInfo()
            // The insert result is used only in the log line that follows.
            val inserted = userInfo_Dao!!.insert(taskObject)
            Log.e("Dradevo userInfo inserted", "-------- $inserted")
            getUserInfoFromDB() // reading data from DB after data inserting to updating global variables.
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the model's fields through a single DAO update call and then refreshes the static
     * fields. The synced flag comes from the caller, as it does in saveUserInfo_ToDB.
     */
    fun updateUserInfoToDB(userInfo: UserInfo_Model, synced: Boolean) {
        try {
            val dradevo_Database = Dradevo_Database.getInstance(context)
            val userInfo_Dao = dradevo_Database?.userInfo()
            // The arguments are positional and most are strings, so their order must match
            // updateUserInfo's parameter order exactly. A swap would still compile but would put
            // values in the wrong columns.
            val updated = userInfo_Dao!!.updateUserInfo(userInfo.firstName, userInfo.lastName, userInfo.email,
                userInfo.phone, userInfo.vehicleType, userInfo.regionCode, userInfo.timeZone, userInfo.countryCode,
                userInfo.bio, userInfo.routingEngineAffinityId, userInfo.industry, userInfo.webSiteUrl,
                userInfo.ioTHubConnectionString, userInfo.lastModifiedDate, synced, 1,userInfo.company,
                userInfo.gpsDataCollectionRule,userInfo.alwaysCollectLocationData,userInfo.teamRole,
                userInfo.photoUrl,userInfo.logoUrl,userInfo.status,userInfo.language,userInfo.teamRegionId,userInfo.isOnline)
            // The update result is only logged; a zero or other value does not change what happens
            // next.
            Log.e("Dradevo user info updated", "-------- $updated")
            getUserInfoFromDB() // reading data from DB after data updating to update global variables.
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
