/*
 * Reads, inserts and updates the user settings row through the userSetting DAO of the
 * Dradevo_Database singleton. Reads walk a cursor and copy each column into a UserSettingModel.
 * Inserts copy a model into a UserSettings entity. Updates pass model fields to DAO update methods
 * together with a synced flag from the caller. Every method except updateMesageUserSettingToDB
 * catches and prints exceptions, so callers see no failure signal.
 */
package com.dradevo.persistance_storage

import android.content.Context
import android.util.Log

import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserSettings
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel

class Get_UserSetting_From_PersistanceStorage(private val context: Context) {
    /**
     * Returns null when no row matches id or when the database or DAO is null. If several rows
     * match, each one overwrites the model and the last row wins. If reading a column throws
     * partway, the partly filled model built so far is returned.
     */
    fun getUserSettingsInfoFromDB(id: Long): UserSettingModel? {

        var userSettingModel: UserSettingModel? = null
        try {
            val db: Dradevo_Database? = Dradevo_Database.getInstance(context)
            // The !! turns a null database into a NullPointerException, which the catch below
            // absorbs, giving a null result.
            val cur = db?.userSetting()!!.selectByID(id)
            // moveToFirst is false on an empty cursor, so no model is created.
            if (cur!!.moveToFirst()) {
                while (true) {
                    userSettingModel = UserSettingModel()
                    userSettingModel.id = cur.getLong(cur.getColumnIndexOrThrow("_id"))
                    userSettingModel.defaultShareDuration = cur.getInt(cur.getColumnIndexOrThrow("defaultShareDuration"))
                    userSettingModel.defaultStopDuration = cur.getInt(cur.getColumnIndexOrThrow("defaultStopDuration"))
                    // Booleans are stored as integers and read as "greater than zero", so 0 gives
                    // false and 1 or 2 give true.
                    userSettingModel.isLiveURL = cur.getInt(cur.getColumnIndexOrThrow("isLiveURL")) > 0
                    userSettingModel.routingPreference = cur.getInt(cur.getColumnIndexOrThrow("routingPreference"))
                    userSettingModel.isUnitMeasurementKm = cur.getInt(cur.getColumnIndexOrThrow("isUnitMeasurementKm")) > 0
                    userSettingModel.pin = cur.getString(cur.getColumnIndexOrThrow("pin"))
                    userSettingModel.timestamp = cur.getString(cur.getColumnIndexOrThrow("timestamp"))
                    userSettingModel.stopMessage = cur.getString(cur.getColumnIndexOrThrow("stopMessage"))
                    userSettingModel.locationMessage = cur.getString(cur.getColumnIndexOrThrow("locationMessage"))
                    userSettingModel.willRequestForPin = cur.getInt(cur.getColumnIndexOrThrow("willRequestForPin")) > 0
                    userSettingModel.defaultNavigation = cur.getInt(cur.getColumnIndexOrThrow("defaultNavigation"))
                    userSettingModel.startLatitude = cur.getDouble(cur.getColumnIndexOrThrow("startLatitude"))
                    userSettingModel.startLongitude = cur.getDouble(cur.getColumnIndexOrThrow("startLongitude"))
                    userSettingModel.startAddress = cur.getString(cur.getColumnIndexOrThrow("startAddress"))
                    userSettingModel.isDefaultLocation = cur.getInt(cur.getColumnIndexOrThrow("isDefaultLocation")) > 0
                    userSettingModel.startingTime = cur.getString(cur.getColumnIndexOrThrow("startingTime"))
                    userSettingModel.endAddress = cur.getString(cur.getColumnIndexOrThrow("endAddress"))
                    userSettingModel.startLocationName = cur.getString(cur.getColumnIndexOrThrow("startLocationName"))
                    userSettingModel.endLocationName = cur.getString(cur.getColumnIndexOrThrow("endLocationName"))
                    userSettingModel.endLatitude = cur.getDouble(cur.getColumnIndexOrThrow("endLatitude"))
                    userSettingModel.endLongitude = cur.getDouble(cur.getColumnIndexOrThrow("endLongitude"))
                    userSettingModel.endTime = cur.getString(cur.getColumnIndexOrThrow("endTime"))

                    // These column names must match the table exactly as spelled, because
                    // getColumnIndexOrThrow throws IllegalArgumentException for an unknown name.
                    userSettingModel.stopNotificationOption = cur.getInt(cur.getColumnIndexOrThrow("stopNottificationOption"))
                    userSettingModel.stopNotificationType = cur.getInt(cur.getColumnIndexOrThrow("stopNottificationtype"))

                    userSettingModel.selfAllocationAllowed = cur.getInt(cur.getColumnIndexOrThrow("selfAllocationAllowed")) > 0
                    userSettingModel.stopListEtaDueDisplay = cur.getInt(cur.getColumnIndexOrThrow("stopListEtaDueDisplay"))
                    userSettingModel.galleryOptionForNotes = cur.getInt(cur.getColumnIndexOrThrow("galleryOptionForNotes")) > 0
                    userSettingModel.saveImageToGallery = cur.getInt(cur.getColumnIndexOrThrow("saveImageToGallery")) > 0
                    userSettingModel.etaTimeWindowWidthInMinutes = cur.getInt(cur.getColumnIndexOrThrow("etaTimeWindowWidthInMinutes"))


                    // Do-while shape: the first row is always mapped once moveToFirst succeeds,
                    // and the loop ends when no next row remains.
                    if (!cur.moveToNext()) break
                }
            }
            cur.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userSettingModel
    }

    /**
     * Builds a fresh UserSettings entity from the model and inserts it. The model's id is not
     * copied onto the entity. synced is set from isServerSynced.
     */
    fun saveUserSetting_ToDB(userSettingModel: UserSettingModel, isServerSynced: Boolean) {

        try {

            val dbStop = UserSettings()
            dbStop.defaultShareDuration = userSettingModel.defaultShareDuration
            dbStop.defaultStopDuration = userSettingModel.defaultStopDuration
            dbStop.isLiveURL = userSettingModel.isLiveURL
            dbStop.routingPreference = userSettingModel.routingPreference
            dbStop.isUnitMeasurementKm = userSettingModel.isUnitMeasurementKm
            dbStop.pin = userSettingModel.pin
            dbStop.stopMessage = userSettingModel.stopMessage
            dbStop.locationMessage = userSettingModel.locationMessage
            dbStop.timestamp = userSettingModel.timestamp
            dbStop.willRequestForPin = userSettingModel.willRequestForPin
            dbStop.defaultNavigation = userSettingModel.defaultNavigation
            dbStop.stopNotificationOption = userSettingModel.stopNotificationOption
            dbStop.stopNotificationType = userSettingModel.stopNotificationType

            dbStop.startLatitude = userSettingModel.startLatitude
            dbStop.startLongitude = userSettingModel.startLongitude
            dbStop.startAddress = userSettingModel.startAddress
            dbStop.isDefaultLocation = userSettingModel.isDefaultLocation
            dbStop.startingTime = userSettingModel.startingTime
            dbStop.endTime = userSettingModel.endTime
            // The model's endAddress is stored in the entity field named endLocation.
            dbStop.endLocation = userSettingModel.endAddress
            dbStop.startLocationName = userSettingModel.startLocationName
            dbStop.endLocationName = userSettingModel.endLocationName
            dbStop.endLatitude = userSettingModel.endLatitude
            dbStop.endLongitude = userSettingModel.endLongitude
            dbStop.selfAllocationAllowed = userSettingModel.selfAllocationAllowed
            dbStop.stopListEtaDueDisplay = userSettingModel.stopListEtaDueDisplay
            dbStop.galleryOptionForNotes = userSettingModel.galleryOptionForNotes
            dbStop.saveImageToGallery = userSettingModel.saveImageToGallery
            dbStop.etaTimeWindowWidthInMinutes = userSettingModel.etaTimeWindowWidthInMinutes

            dbStop.synced = isServerSynced

            val db: Dradevo_Database? = Dradevo_Database.getInstance(context)
            // The insert runs inside the log message expression, so deleting this Log call would
            // also delete the write. The logged value is whatever insert returns.
            Log.e("Dradevo Stop insert","-------- "+db?.userSetting()!!.insert(dbStop))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only the live-URL flag of row id through the DAO. No synced value is passed by this
     * call.
     */
    fun updateIsLiveUrlUserSettingToDB(isDirectUpdateToServer: Boolean, isLiveUrl: Boolean, id: Long) {

        try {
            val db: Dradevo_Database? = Dradevo_Database.getInstance(context)
            Log.e("Dradevo Stop insert","-------- "+db?.userSetting()!!.updateUserSettingLiveUrl( isLiveUrl, id))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Has no try/catch, so a null database (via !!) or any DAO exception reaches the caller,
     * unlike the other methods here.
     */
    fun updateMesageUserSettingToDB(stopMessage: String, locationMessage: String, id: Long) {

        val db: Dradevo_Database? = Dradevo_Database.getInstance(context)
        db?.userSetting()!!.updateUserSettingMessage( stopMessage, locationMessage, id)

    }

    /**
     * Overwrites row userSetting.id with every model field plus the caller's synced flag.
     * Arguments are positional, and many neighbours share types (Int, Boolean, Double), so they
     * must follow updateUserSetting's parameter order exactly. A swapped pair still compiles but
     * writes values into the wrong columns.
     */
    fun updateUserSettingToDB( userSetting: UserSettingModel,isServerSynced: Boolean) {

        try {
            val db: Dradevo_Database? = Dradevo_Database.getInstance(context)
            // As with the insert, the update executes inside the log string, and its return value
            // is only logged. Note that stopNotificationType is passed last, far from
            // stopNotificationOption.
            Log.e("Dradevo settings inserted","-------- "+db?.userSetting()!!.updateUserSetting(userSetting.defaultShareDuration, userSetting.defaultStopDuration, userSetting.isLiveURL, userSetting.routingPreference,
                userSetting.isUnitMeasurementKm, userSetting.pin, userSetting.stopMessage, userSetting.locationMessage, userSetting.timestamp, userSetting.willRequestForPin,
                isServerSynced, userSetting.id,
                userSetting.defaultNavigation, userSetting.startLatitude, userSetting.startLongitude, userSetting.startAddress, userSetting.isDefaultLocation,
                userSetting.startingTime,userSetting.endTime, userSetting.endAddress,
                userSetting.startLocationName, userSetting.endLocationName, userSetting.endLatitude, userSetting.endLongitude, userSetting.stopNotificationOption,
                userSetting.stopListEtaDueDisplay,
                userSetting.galleryOptionForNotes, userSetting.saveImageToGallery, userSetting.selfAllocationAllowed,userSetting.etaTimeWindowWidthInMinutes,userSetting.stopNotificationType))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
