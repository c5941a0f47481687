/*
 * Declares the reads and writes on the stored user record: insert, deletes, field updates, a
 * count, id lookups, Cursor reads for raw rows, and a LiveData read mapped to the network model.
 */
package com.dradevo.sync_adapter.tables

import android.database.Cursor
import androidx.lifecycle.LiveData
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model

/**
 * Data access for the userinfo table, implemented by UserInfo_Dao_Impl.
 */
interface UserInfo_Dao {

    fun insert(entity: UserInfo): Long

    fun deleteById(useId: Long): Int

    fun deleteAllRecordFromUserInfoTable(): Int

    /**
     * Takes every editable field in one call, keyed by userInfoId; all fields but userInfoId and
     * isOnline are nullable in this signature.
     */
    fun updateUserInfo(firstName: String?, lastName: String?, email: String?, phone: String?,
                       vehicleType: String?, regionCode: String?, timeZone: String?,
                       countryCode: String?, bio: String?, routingEngineAffinityId: String?,
                       industry: String?, websiteUrl: String?, ioTHubConnectionString: String?,
                       lastModifiedDate: String?, synced: Boolean?, userInfoId: Long,
                       company: String?, gpsDataCollectionRule: String?,
                       alwaysCollectLocationData: Boolean?, teamRole: String?, photoUrl: String?,
                       logoUrl: String?, status: String?, language: String?,
                       teamRegionId: Int?, isOnline: Boolean): Int

    fun count(): Long

    fun getUserInfoId(): Long

    /**
     * Returns a raw Cursor rather than entities, so the caller reads the columns itself and closes
     * the cursor.
     */
    fun selectByID(userId: Long): Cursor

    fun selectBy_Is_Synced(isSynced: Boolean): Cursor

    /**
     * The photo url of the signed-in user's row.
     */
    val userProfile: String?

    fun updatePhotoUrl(photoUrl: String?, userID: Long): Int

    fun updateLogoUrl(logoUrl: String?, userID: Long): Int

    fun selectUserProfileUrlByID(userId: Long): String?

    fun selectUserInfoByID(userinfoId: Long): LiveData<UserInfo_Model>

    /**
     * Returns Unit, unlike the Int-returning updates above, so the caller gets no result back.
     */
    fun updateUserStatus(status: String?, userID: Long)

    /**
     * Takes no user id, unlike updateUserStatus, so which rows it changes is left to the
     * implementation.
     */
    fun updateUserOnlineStatus(isOnline: Boolean)
}
