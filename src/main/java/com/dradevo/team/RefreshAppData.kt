/*
 * Fetches the user's settings and profile from the server when online and writes them into the
 * local database. refresh() starts two independent token-checked requests. Each reply comes back
 * through one of the listener methods this class implements, which first releases that request's
 * CompositeDisposable and then stores the data. The start-location reply is merged onto fixed
 * defaults to build a UserSettingModel. Its permissions, questions, proof-of-delivery configs,
 * custom field definitions and load detail configs are handed to background savers, and saving the
 * settings ends with a broadcast so receivers can reload them.
 */
package com.dradevo.team

import android.content.Context
import android.content.Intent
import com.dradevo.MyApplication
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.iothubshareinstance.savePermissionsToLocalDb
import com.dradevo.iothubshareinstance.saveQuestionsToLocalDb
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldForShipment
import com.dradevo.sync_adapter.tables.CustomFieldsForStop
import com.dradevo.sync_adapter.tables.LoadDetailConfig
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveLoadDetails
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Responce_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor_Impl
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class RefreshAppData(val context: Context) : Get_UserInfo_Interactor.OnFinish_GetUserInfoListner, UserSetting_Interactor.OnFinish_GetStartLocation{

    /**
     * Each request gets its own disposable, created only when the token callback fires. The
     * success and error callbacks of that request both dispose it and null it.
     */
    var startLocationDisposable : CompositeDisposable? = null
    var userInfoDisposable : CompositeDisposable? = null

    /**
     * Does nothing when offline and does not retry later. The two calls are not ordered against
     * each other, so either reply may arrive first.
     */
    fun refresh(){
        if(Internet_ConnectivityReceiver.isConnected){
            callGetStartLocationApi()
            callGetUserInfoApi()
        }
    }

    private fun callGetStartLocationApi(){
        // The request is built inside the callback so it goes out after the token check. A new
        // disposable is assigned here, replacing any one still held from an earlier refresh.
        AppAuthHandler.refreshAccessTokenIfExpire(context,object : AppAuthTokenRefreshCallback{
            override fun onRefreshToken() {
                startLocationDisposable = CompositeDisposable()
                UserSetting_Interactor_Impl().api_call_get_startLocation(context,startLocationDisposable!!,this@RefreshAppData)
            }
        })
    }
    private fun callGetUserInfoApi(){
        AppAuthHandler.refreshAccessTokenIfExpire(context,object :AppAuthTokenRefreshCallback{
            override fun onRefreshToken() {
                userInfoDisposable = CompositeDisposable()
                Get_UserInfo_Interactor_Impl().api_call_getUserInfo(context,userInfoDisposable!!,this@RefreshAppData)
            }
        })
    }

    /**
     * These three savers start a task with execute() and return at once. Nothing here waits for
     * the writes to finish.
     */
    private fun updateLoadDetailConfigs(loadDetailConfigList : List<LoadDetailConfig>){
        SaveLoadDetails(context).AsyncTaskToSaveLoadDetailConfigs(loadDetailConfigList).execute()
    }

    private fun updateShipmentCustomField(shipmentCustomFieldDefinitionList : List<CustomFieldForShipment>){
        SaveCustomFieldsForStopNShipment(context).AsyncTaskToSaveShhipmentCustomFieldToDB(shipmentCustomFieldDefinitionList).execute()
    }

    private fun updateStopCustomField(stopCustomFieldDefinitionList : List<CustomFieldsForStop>){
        SaveCustomFieldsForStopNShipment(context).AsyncTaskToSaveStopCustomFieldToDB(stopCustomFieldDefinitionList).execute()
    }

    /**
     * Permissions and questions go through the savers of the IoT Hub's PERMISSIONS-SETTINGS-UPDATE and
     * QUESTIONS-UPDATE messages; the proof-of-delivery configuration replaces the stored one.
     */
    private fun updatePermissionsQuestionsNPODs(settings: Start_Location_Responce_Model){
        // GlobalScope ties the coroutine to no lifecycle, and without a dispatcher it runs on
        // Dispatchers.Default, so these saves continue after the creating activity finishes. Each
        // part is skipped when the server sent it as null.
        GlobalScope.launch {
            // The typed model is serialized back to JSON text and parsed into a JSONObject,
            // because these savers take JSONObject input.
            settings.serverPermissions?.let { savePermissionsToLocalDb(context, JSONObject(Gson().toJson(it))) }
            settings.questionConfig?.let { saveQuestionsToLocalDb(context, JSONObject(Gson().toJson(it))) }
            settings.arrayOfProofOfDeliveryConfiguration?.let { pods ->
                val podsDao = Dradevo_Database.getInstance(context)?.proofOfDelivery()
                // Deleting before inserting makes the stored set match the server's, so
                // configurations removed on the server do not remain. If the database instance is
                // null, both steps are skipped.
                podsDao?.deleteAllPODs()
                podsDao?.insert(pods)
            }
        }
    }

    /**
     * Only refreshes an existing row. When no user info is stored yet, the fetched data is
     * dropped. The !! operators throw if the application instance or the database is unavailable.
     */
    private fun updateUserInfo(userInfo: UserInfo_Model){
        val userInfo_Dao = MyApplication.instance?.applicationContext?.let { Dradevo_Database.getInstance(it)?.userInfo() }
        val countOfUserInfo = userInfo_Dao!!.count()
        if(countOfUserInfo>0){
            val mCurrentSaveUserInfo = UserInfo_Save_to_PersistanceStorage( MyApplication.instance?.applicationContext!!)
            mCurrentSaveUserInfo.updateUserInfoToDB(userInfo,true)
        }
    }

    /**
     * Inserts when the settings table is empty and updates otherwise, so it works on the first
     * sync and on later ones. Either way, the UPDATE_USER_SETTING_ACTION broadcast follows.
     */
    private fun updateUserSetting(mUserSettingModel:UserSettingModel){
        val userSettings_Dao = Dradevo_Database.getInstance(context)?.userSetting()
        val userSettingCount = userSettings_Dao!!.count()
        if(userSettingCount==(0).toLong()){
            val getUserSetting = Get_UserSetting_From_PersistanceStorage(context)
            getUserSetting.saveUserSetting_ToDB(mUserSettingModel,false)
        }else{
            val getUserSetting = Get_UserSetting_From_PersistanceStorage(context)
            getUserSetting.updateUserSettingToDB(mUserSettingModel,false)
        }

        val mIntent = Intent().apply { action = TeamInviteActivity.UPDATE_USER_SETTING_ACTION }
        context.sendBroadcast(mIntent)
    }


    /**
     * The disposable is released before any saving, so a later refresh starts with a fresh one.
     */
    override fun onSucess_GetStartLocation(start_Location_Responce_Model: Start_Location_Responce_Model) {

        if (startLocationDisposable != null) {
            startLocationDisposable!!.dispose()
            startLocationDisposable = null
        }

        // Starts from fixed defaults and then overwrites them with what the server sent. Fields
        // the server leaves out keep these values; for example, defaultStopDuration stays 30 when
        // defaultStopDurationMinutes is null.
        val mUserSettingModel = UserSettingModel()
        mUserSettingModel.defaultStopDuration = 30 //in minute
        mUserSettingModel.defaultShareDuration = 30
        mUserSettingModel.isLiveURL = GeneralView_Setting.isLiveUrl
        mUserSettingModel.routingPreference = 0
        mUserSettingModel.isUnitMeasurementKm = true
        mUserSettingModel.willRequestForPin = false
        mUserSettingModel.pin = ""
        mUserSettingModel.timestamp = BackgroundService.getCurrentTime()
        // The stop and location messages both start from the same string resource.
        mUserSettingModel.stopMessage = context.getText(R.string.sms_setting_msgtxt_txt).toString()
        mUserSettingModel.locationMessage = context.getText(R.string.sms_setting_msgtxt_txt).toString()
        mUserSettingModel.defaultNavigation = 0
        mUserSettingModel.stopNotificationOption = 0
        mUserSettingModel.selfAllocationAllowed = false
        mUserSettingModel.stopListEtaDueDisplay = 1
        mUserSettingModel.galleryOptionForNotes = false
        mUserSettingModel.saveImageToGallery = false

        mUserSettingModel.startAddress = start_Location_Responce_Model.startAddress
        mUserSettingModel.startLatitude = start_Location_Responce_Model.startLocation?.latitude
        mUserSettingModel.startLongitude = start_Location_Responce_Model.startLocation?.longitude
        mUserSettingModel.endAddress = start_Location_Responce_Model.endAddress
        mUserSettingModel.startingTime = start_Location_Responce_Model.defaultTripStartTime
        mUserSettingModel.endTime = start_Location_Responce_Model.defaultTripEndTime
        mUserSettingModel.endLatitude = start_Location_Responce_Model.endLocation?.latitude
        mUserSettingModel.endLongitude = start_Location_Responce_Model.endLocation?.longitude
        // This replaces the false set above in every case, so that default never survives.
        mUserSettingModel.selfAllocationAllowed = start_Location_Responce_Model.selfAllocationAllowed
        if(start_Location_Responce_Model.defaultStopDurationMinutes!=null)
            mUserSettingModel.defaultStopDuration = start_Location_Responce_Model.defaultStopDurationMinutes.toInt()

        // Only "mph", in any letter case, selects miles. For example, "MPH" gives false, while
        // "kph", null or any other text such as "knots" gives true.
        if(start_Location_Responce_Model.unitMeasurement!=null){
            if(start_Location_Responce_Model.unitMeasurement.equals("kph",true)){
                mUserSettingModel.isUnitMeasurementKm = true
            }else if(start_Location_Responce_Model.unitMeasurement.equals("mph",true)){
                mUserSettingModel.isUnitMeasurementKm = false
            }else{
                mUserSettingModel.isUnitMeasurementKm = true
            }
        }else{
            mUserSettingModel.isUnitMeasurementKm = true
        }


        // isDefaultLocation is true only when the two addresses match exactly, including case, so
        // "1 Main St" against "1 main st" gives false. With no end address, the model's own
        // default is kept.
        if (start_Location_Responce_Model.endAddress != null) {
            val startAddress = start_Location_Responce_Model.startAddress
            mUserSettingModel.isDefaultLocation = startAddress.equals(start_Location_Responce_Model.endAddress, ignoreCase = false)
        }


        // The comparison is case-sensitive. "FASTEST" gives 0 and "SHORTEST" gives 1, while
        // "fastest" or null leaves the 0 set above, so anything but the exact "SHORTEST" routes
        // fastest.
        if (start_Location_Responce_Model.routingPreference.equals("FASTEST", ignoreCase = false)) {
            mUserSettingModel.routingPreference = 0
        } else if (start_Location_Responce_Model.routingPreference.equals("SHORTEST", ignoreCase = false)) {
            mUserSettingModel.routingPreference = 1
        }

        // These saves are started before the settings write and are not awaited. The broadcast
        // sent from updateUserSetting can therefore arrive before permissions, custom fields or
        // load details are stored.
        updatePermissionsQuestionsNPODs(start_Location_Responce_Model)
        updateStopCustomField(start_Location_Responce_Model.arrayOfStopCustomFieldDefinitions)
        updateShipmentCustomField(start_Location_Responce_Model.arrayOfShipmentCustomFieldDefinitions)
        updateLoadDetailConfigs(start_Location_Responce_Model.arrayOfLoadDetailConfig)
        updateUserSetting(mUserSettingModel)

    }

    /**
     * On error the request is only cleaned up: nothing is stored, reported or retried.
     */
    override fun onError_GetStartLocation(errorMsg: String, error_code: Int) {
        if (startLocationDisposable != null) {
            startLocationDisposable!!.dispose()
            startLocationDisposable = null
        }
    }

    /**
     * The disposable is released first, then the profile is written only if a user row already
     * exists.
     */
    override fun onSucess_GetUserInfo(userInfo: UserInfo_Model) {
        if (userInfoDisposable != null) {
            userInfoDisposable!!.dispose()
            userInfoDisposable = null
        }
        updateUserInfo(userInfo)
    }

    /**
     * A failed profile fetch leaves the stored user info unchanged.
     */
    override fun onError_GetUserInfo(errorMsg: String, error_code: Int) {
        if (userInfoDisposable != null) {
            userInfoDisposable!!.dispose()
            userInfoDisposable = null
        }
    }
}
