/*
 * Shows the user's general settings as rows of text, opens an editing screen for each tapped row,
 * and stores what the editor returns. The settings live in the companion's userSettingModel, which
 * GetUserInfoFromDB fills from the database (or with defaults) and showDataToUI renders.
 * onActivityResult either sends route-related edits to the server first through
 * callAddStartLocationApi, or writes the edits straight to the database through
 * SaveNUpdate_UserSetting_To_DB. Every save ends by reloading from the database, so the screen and
 * the shared model refresh on one path; an "updateUserSetting" broadcast triggers the same reload.
 * After a start/end location edit, that reload also reschedules business-hours location tracking.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.locationrulemidnight.SingleTon_LocationMidNight_Trigger
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.UpdateSettingActivity
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Responce_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * Fragment for the general settings list; it is its own click listener for every row and receives
 * the results of both start-location API calls.
 */
@SuppressLint("StaticFieldLeak")
 class GeneralView_Setting : Fragment(), View.OnClickListener,UserSetting_Interactor.OnFinish_GetStartLocation,UserSetting_Interactor.OnFinish_AddStartLocation {

    /**
     * Value labels, one per row, filled only by showDataToUI from userSettingModel.
     */
    var text_unit_of_measurement: TextView? = null
    var text_routing_pref: TextView? = null
    var text_default_stop_duration: TextView? = null
    var text_default_share_duration: TextView? = null
    var text_request_pin: TextView? = null
    var text_default_navigation: TextView? = null
    var text_start_end_location: TextView? = null
    var text_stop_notification: TextView? = null
    var text_type_notification: TextView? = null
    var text_stop_list_eta_due_display: TextView? = null
    var text_gallery_option: TextView? = null
    var text_save_image_to_gallery: TextView? = null
    /**
     * Clickable rows; onClick tells them apart by view id.
     */
    private var layout_unit_of_measurement: ConstraintLayout? = null
    private var layout_routing_preference: ConstraintLayout? = null
    private var layout_default_stop_duration: ConstraintLayout? = null
    private var layout_default_share_duration: ConstraintLayout? = null
    private var layout_request_pin: ConstraintLayout? = null
    private var layout_navigation: ConstraintLayout? = null
    private var layout_start_end_location: ConstraintLayout? = null
    private var layout_stop_notification: ConstraintLayout? = null
    private var layout_stop_list_eta_due_display: ConstraintLayout? = null
    private var layout_gallery_option: ConstraintLayout? = null
    private var layout_save_image_to_gallery: ConstraintLayout? = null
    /**
     * Labels for the share-duration choices; showDataToUI finds the stored duration's label in
     * slideArrayForShareLoc.
     */
    val slideArray = MovingSlider_Selection().slideArray
    val slideArrayForShareLoc = MovingSlider_Selection().slideArrayShareDuration
    val maxProgress = MovingSlider_Selection().slideArray.size - 1
    val maxProgressForShareLoc = MovingSlider_Selection().slideArrayShareDuration.size - 1
    /**
     * Request codes 201–211 tell onActivityResult which row's editor returned; the
     * notification-type row uses the literal 14 instead.
     */
    private val unitOfMeasureRequestCode = 201
    private val routingPreferenceRequestCode = 202
    private val defaultStopDurationRequestCode = 203
    private val defaultShareDurationRequestCode = 204
    private val recipientPinRequestCode = 205
    private val navigationRequestCode = 206
    private val startEndLocationRequestCode = 207
    private val stopNotificationRequestCode = 208
    private val stopListEtaDueDisplayRequestCode = 209
    private val galleryOptionRequestCode = 210
    private val saveImageToGalleryRequestCode = 211
    /**
     * Setting codes passed as the "SettingCode" extra so UpdateSettingActivity knows which single
     * setting to edit.
     */
    private val unitOfMeasureSettingCode = 1
    private val routingPreferenceSettingCode = 2
    private val defaultStopDurationSettingCode = 3
    private val defaultShareDurationSettingCode = 4
    private val recipientPinSettingCode = 5
    private val navigationSettingCode = 6
    private val stopNotificationSettingCode = 7
    private val stopListEtaDueDisplaySettingCode = 8
    private val galleryOptionSettingCode = 9
    private val saveImageToGallerySettingCode = 10
    /**
     * Passed to requestPermissions for the storage permission and checked again in
     * onRequestPermissionsResult.
     */
    var storagePermissionRequestCode = 201
    /**
     * Shown while a load, save or API call runs, and hidden again by dismissProgressbar or the
     * error callbacks.
     */
    var rainbow_progressbarStartLocation : RainbowProgressBar? = null
    /**
     * Set only when StartEndLocationActivity returns OK, and cleared by
     * GetUserInfoFromDB.onPostExecute, which then rechecks location tracking once.
     */
    var doesStartEndTimeUpdated = false
    /**
     * Holds the edited model while the add-start-location request runs, so
     * onSucess_AddStartLocation can save it afterwards.
     */
    var updatedUserSettingModel : UserSettingModel? = null
    val minProgress=0
    var progressBar: ProgressDialog? = null
    /**
     * Recreated before each API call and disposed and nulled when the call ends or the fragment is
     * destroyed.
     */
    var disposable: CompositeDisposable? = null
    var isSavedSettings = false
    /**
     * Current broadcast receiver; kept so it can be unregistered before a new one is registered
     * and again in onDestroy.
     */
    var teamMemberInviteReceiver : TeamMemberInviteReceiver? = null

    /**
     * Inflates the layout, seeds the message defaults, binds the rows, and registers one receiver
     * for "updateUserSetting".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?  ): View {

        var mView =  inflater.inflate(R.layout.fragment_general_setting, container, false)
        // Fills the message only while it is still empty, so a value already loaded from the
        // settings is not overwritten by the default text.
        if(stopMessage.isEmpty()) stopMessage =requireActivity().getText(R.string.sms_setting_msgtxt_txt).toString()
        if(locationMessage.isEmpty()) locationMessage =requireActivity().getText(R.string.sms_setting_msgtxt_txt).toString()
        initViewContents(mView)
        // onCreateView can run again for the same fragment while onDestroy runs only once, so the
        // earlier receiver is removed first and only one stays registered.
        teamMemberInviteReceiver?.let { activity?.unregisterReceiver(it) }
        teamMemberInviteReceiver = TeamMemberInviteReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("updateUserSetting")
        activity?.registerReceiver(teamMemberInviteReceiver, intentFilter)
        return mView
    }

    /**
     * Binds every row and label; the load from the database starts only after the labels exist,
     * because its result is written into them.
     */
    private fun initViewContents(mView: View) {
        layout_unit_of_measurement = mView.findViewById(R.id.layout_unit_of_measurement)
        layout_unit_of_measurement?.setOnClickListener(this)
        layout_routing_preference = mView.findViewById(R.id.layout_routing_preference)
        layout_routing_preference?.setOnClickListener(this)
        layout_default_stop_duration = mView.findViewById(R.id.layout_default_stop_duration)
        layout_default_stop_duration?.setOnClickListener(this)
        layout_default_share_duration = mView.findViewById(R.id.layout_default_share_duration)
        layout_default_share_duration?.setOnClickListener(this)
        layout_request_pin = mView.findViewById(R.id.layout_request_pin)
        layout_request_pin?.setOnClickListener(this)
        layout_navigation = mView.findViewById(R.id.layout_navigation)
        layout_navigation?.setOnClickListener(this)
        layout_start_end_location = mView.findViewById(R.id.layout_start_end_location)
        layout_start_end_location?.setOnClickListener(this)
        layout_stop_notification = mView.findViewById(R.id.layout_stop_notification)
        layout_stop_notification?.setOnClickListener(this)
        // Kept local because nothing after setup refers to this row.
        val layout_type_notification: ConstraintLayout? = mView.findViewById(R.id.layout_type_notification)
        layout_type_notification?.setOnClickListener(this)
        layout_stop_list_eta_due_display = mView.findViewById(R.id.layout_stop_list_eta_due_display)
        layout_stop_list_eta_due_display?.setOnClickListener(this)
        layout_gallery_option = mView.findViewById(R.id.layout_gallery_option)
        layout_gallery_option?.setOnClickListener(this)
        layout_save_image_to_gallery = mView.findViewById(R.id.layout_save_image_to_gallery)
        layout_save_image_to_gallery?.setOnClickListener(this)
        text_unit_of_measurement = mView.findViewById(R.id.text_unit_of_measurement)
        text_routing_pref = mView.findViewById(R.id.text_routing_pref)
        text_default_stop_duration = mView.findViewById(R.id.text_default_stop_duration)
        text_default_share_duration = mView.findViewById(R.id.text_default_share_duration)
        text_request_pin = mView.findViewById(R.id.text_request_pin)
        text_default_navigation = mView.findViewById(R.id.text_default_navigation)
        text_start_end_location = mView.findViewById(R.id.text_start_end_location)
        text_stop_notification = mView.findViewById(R.id.text_stop_notification)
        text_type_notification = mView.findViewById(R.id.text_type_notification)
        text_stop_list_eta_due_display = mView.findViewById(R.id.text_stop_list_eta_due_display)
        text_gallery_option = mView.findViewById(R.id.text_gallery_option)
        text_save_image_to_gallery = mView.findViewById(R.id.text_save_image_to_gallery)
        rainbow_progressbarStartLocation = mView.findViewById(R.id.rainbow_progressbarStartLocation)
        // userSettingModel is shared across instances, so a model that is already loaded is shown
        // at once; otherwise the bar stays up until the background load finishes.
        if (userSettingModel==null) {
            showProgressDialog()
            GetUserInfoFromDB(requireActivity(), this@GeneralView_Setting).execute()
        }
        else showDataToUI()
    }



    /**
     * Loads the stored setting (or the defaults) into userSettingModel; screen, when given, shows
     * it. SideMenuBar_MapView loads it without a screen at the start, for the screens that read it.
     */
     @SuppressLint("StaticFieldLeak")
    class GetUserInfoFromDB(private val context: Context, private val screen: GeneralView_Setting? = null) : AsyncTask<Void, Void, UserSettingModel?>() {

        /**
         * Runs off the main thread and only reads: a row count, then the stored row's id, then the
         * full model for that id.
         */
        override fun doInBackground(vararg params: Void?): UserSettingModel? {
            var userSettingModelResponse: UserSettingModel? = null
            try {
                // A table with no rows gives null, and so does any exception. onPostExecute treats
                // every null the same way.
                if (Dradevo_Database.getInstance(context)?.userSetting()!!.count() != 0L) {
                    // id!! throws when the id is null, and the catch below turns that into a null
                    // result as well.
                    val id = Dradevo_Database.getInstance(context)?.userSetting()?.columnIdOfUserSetting
                    userSettingModelResponse = Get_UserSetting_From_PersistanceStorage(context).getUserSettingsInfoFromDB(id!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return userSettingModelResponse
        }

        /**
         * Runs on the main thread and always sets the static model, even when there is no screen,
         * so other screens can read it.
         */
        override fun onPostExecute(aboutResponseModel: UserSettingModel?) {
            super.onPostExecute(aboutResponseModel)
            // Falls back to default settings when nothing is stored yet
            userSettingModel = aboutResponseModel ?: UserSettingModel().apply{
                defaultStopDuration = 30
                defaultShareDuration = 60
                // The default keeps the current in-memory isLiveUrl, which stays true until some
                // model sets it otherwise.
                isLiveURL = isLiveUrl
                routingPreference = 0
                isUnitMeasurementKm = true
                willRequestForPin = false
                pin = ""
                timestamp = BackgroundService.getCurrentTime()
                stopMessage =context.getText(R.string.sms_setting_msgtxt_txt).toString()
                locationMessage =context.getText(R.string.sms_setting_msgtxt_txt).toString()
                defaultNavigation = 0
                stopNotificationOption = 0
                stopNotificationType = 0
                stopListEtaDueDisplay = 1
                galleryOptionForNotes = false
                saveImageToGallery = false
            }

            // Stops after the model is set when there is no screen (the startup load) or the
            // fragment is not attached, since showDataToUI calls requireActivity.
            val screen = screen?.takeIf { it.isAdded } ?: return
            screen.showDataToUI()
            screen.dismissProgressbar()
            if(screen.doesStartEndTimeUpdated){
                // Flipping the flag back to false means tracking is rechecked once for each
                // start/end save, not on every later reload.
                screen.doesStartEndTimeUpdated = !screen.doesStartEndTimeUpdated
                screen.checkToStartStopLocationTracking()
            }
        }
    }

    /**
     * Needs userSettingModel and its stopMessage, locationMessage and isLiveURL to be non-null,
     * because the !! calls throw otherwise; every caller runs after the model is set.
     */
    private fun showDataToUI() {
        stopMessage = userSettingModel?.stopMessage!!
        locationMessage = userSettingModel?.locationMessage!!
        isLiveUrl = userSettingModel?.isLiveURL!!
        try {
            val currentShareDuration =userSettingModel?.defaultShareDuration
            // The stored duration number becomes a label through getVisitTime_For_ShareDuration;
            // if that label is not in the list, indexOf gives -1, the lookup throws, and the catch
            // leaves the old text in place.
            val actualDurationShares = MovingSlider_Selection().getVisitTime_For_ShareDuration(currentShareDuration!!)
            val index = slideArrayForShareLoc.indexOf(actualDurationShares)
            text_default_share_duration?.text = slideArrayForShareLoc[index]
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            if (userSettingModel != null) {
                // For example, the default stop duration of 30 shows as "30 min".
                text_default_stop_duration?.text = "${userSettingModel?.defaultStopDuration} min"
            }
            else{
                text_default_stop_duration?.text =""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Only 0 means fastest; any other value, null included, shows "Shortest route".
        if (userSettingModel?.routingPreference == 0) {
            text_routing_pref?.text = "Fastest route"
        }
        else {
            text_routing_pref?.text = "Shortest route"
        }

        if (userSettingModel?.isUnitMeasurementKm!!) {
            text_unit_of_measurement?.text = "KM"
        }
        else {
            text_unit_of_measurement?.text = "MI"
        }

        if (userSettingModel?.willRequestForPin!!) {
            text_request_pin?.text = "Yes"
        }
        else {
            text_request_pin?.text = "No"
        }
        // Values other than 0 or 1 leave the navigation label unchanged.
        if(userSettingModel?.defaultNavigation == 0 ) {
            text_default_navigation?.text = "Google"
        }
        else if(userSettingModel?.defaultNavigation == 1 ) {
            text_default_navigation?.text = "Waze"
        }

        // For example, 2 or null shows "New Stops for Today".
        text_stop_notification?.text = when(userSettingModel?.stopNotificationOption){
            0 -> "Always"
            1 -> "Never"
            else -> "New Stops for Today"
        }

        text_type_notification?.text = when(userSettingModel?.stopNotificationType){
            1 -> "Custom/Fullscreen"
            else -> "Regular"
        }

        // The default model's 1 shows "Due"; null or anything outside 0..6 shows "None".
        text_stop_list_eta_due_display?.text = when(userSettingModel?.stopListEtaDueDisplay){
            0 -> "ETA"
            1 -> "Due"
            2 -> "Both"
            3 -> requireActivity().getString(R.string.original_eta)
            4 -> requireActivity().getString(R.string.eta_trip_start)
            5 -> requireActivity().getString(R.string.time_window_start)
            6 -> requireActivity().getString(R.string.original_eta_window)
            else -> "None"
        }

        // A null flag leaves the label as the layout set it.
        when(userSettingModel?.galleryOptionForNotes){
            true -> text_gallery_option?.text = "Yes"
            false -> text_gallery_option?.text = "No"
            else -> {}
        }

        when(userSettingModel?.saveImageToGallery){
            true -> text_save_image_to_gallery?.text = "Yes"
            false -> text_save_image_to_gallery?.text = "No"
            else -> {}
        }
        // The label is replaced only when an address is stored, so without one the layout's own
        // text stays.
        if(userSettingModel?.startAddress != null){
            text_start_end_location?.text = userSettingModel?.startAddress
        }
    }


    /**
     * Shows the rainbow bar; dismissProgressbar and the error callbacks hide it.
     */
    private fun showProgressDialog() {
        rainbow_progressbarStartLocation?.visibility = View.VISIBLE
    }

    /**
     * Each row starts its editor for a result, with its setting code and the current shared model;
     * the start/end row opens StartEndLocationActivity with the model only.
     */
    override fun onClick(v: View?) {
        lateinit var i : Intent
        when(v?.id){
            R.id.layout_unit_of_measurement -> {
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", unitOfMeasureSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, unitOfMeasureRequestCode)
            }
            R.id.layout_routing_preference ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", routingPreferenceSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, routingPreferenceRequestCode)
            }

            R.id.layout_default_stop_duration -> {
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", defaultStopDurationSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, defaultStopDurationRequestCode)
            }
            R.id.layout_default_share_duration -> {
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", defaultShareDurationSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, defaultShareDurationRequestCode)
            }
            R.id.layout_request_pin ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", recipientPinSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, recipientPinRequestCode)
            }
            R.id.layout_navigation ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", navigationSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, navigationRequestCode)
            }
            R.id.layout_start_end_location ->{
                i = Intent(activity, StartEndLocationActivity::class.java)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, startEndLocationRequestCode)
            }
            R.id.layout_stop_notification ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", stopNotificationSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, stopNotificationRequestCode)
            }
            R.id.layout_type_notification ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                // 14 is used both as the setting code and as the request code, and
                // onActivityResult matches it by the same literal.
                i.putExtra("SettingCode", 14)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, 14)
            }
            R.id.layout_stop_list_eta_due_display ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", stopListEtaDueDisplaySettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, stopListEtaDueDisplayRequestCode)
            }
            R.id.layout_gallery_option ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", galleryOptionSettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, galleryOptionRequestCode)
            }
            R.id.layout_save_image_to_gallery ->{
                i = Intent(activity, UpdateSettingActivity::class.java)
                i.putExtra("SettingCode", saveImageToGallerySettingCode)
                i.putExtra("SettingModel", userSettingModel)
                startActivityForResult(i, saveImageToGalleryRequestCode)
            }
        }
    }

    /**
     * Sorts results into three groups: edits the server must accept first, start/end location
     * edits, and edits saved only locally.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Unit, stop duration and routing preference are part of Start_Location_Model, so
            // these edits go to the server before the local save.
            unitOfMeasureRequestCode,defaultStopDurationRequestCode,routingPreferenceRequestCode ->{
                if(resultCode== Activity.RESULT_OK){
                    // Assumes an OK result always carries "UpdatedSettingModel"; the cast throws
                    // if that extra is missing.
                    val settingModel = data?.getSerializableExtra("UpdatedSettingModel") as UserSettingModel
                    val fromLocation = AddStop_ResponseModel.Location(settingModel.startLatitude,settingModel.startLongitude)
                    val toLocation = AddStop_ResponseModel.Location(settingModel.endLatitude,settingModel.endLongitude)
                    // isUnitMeasurementKm false gives "mph"; true or null gives "kph".
                    val departureModel = if (settingModel.isUnitMeasurementKm != null && settingModel.isUnitMeasurementKm == false) "mph" else "kph"
                    // Builds the request body from the edited model's start and end coordinates,
                    // addresses and times, routing preference, stop duration and unit.
                    val updatedStartLocationModelNSettingModel = Start_Location_Model(fromLocation, settingModel.startAddress, settingModel.routingPreference,settingModel.startingTime,settingModel.endTime,settingModel.endAddress, toLocation, settingModel.defaultStopDuration,departureModel)
                    callAddStartLocationApi(updatedStartLocationModelNSettingModel,settingModel)
                }
            }
            startEndLocationRequestCode -> {
                if(resultCode== Activity.RESULT_OK){
                    val updatedStartLocationModelNSettingModel = data?.getSerializableExtra("UpdatedSettingModel") as UserSettingModel
                    val startLocationModel = data?.getSerializableExtra("StartLocationModel") as Start_Location_Model
                    // Set before the call so the reload that follows a successful save reschedules
                    // the tracking triggers.
                    doesStartEndTimeUpdated = true
                    callAddStartLocationApi(startLocationModel,updatedStartLocationModelNSettingModel)
                }
            }
            // These settings are not part of the start-location request, so they are written
            // straight to the database.
            defaultShareDurationRequestCode,recipientPinRequestCode,navigationRequestCode,stopNotificationRequestCode,14,stopListEtaDueDisplayRequestCode,
            galleryOptionRequestCode,saveImageToGalleryRequestCode ->{
                if(resultCode== Activity.RESULT_OK){
                    val updatedUserSetting = data?.getSerializableExtra("UpdatedSettingModel") as UserSettingModel
                    SaveNUpdate_UserSetting_To_DB(updatedUserSetting).execute()
                    if( requestCode == saveImageToGalleryRequestCode){
                        // Below API 33 (TIRAMISU), writing to the gallery needs
                        // WRITE_EXTERNAL_STORAGE, so it is asked for only when the option was just
                        // turned on and is not yet granted.
                        if(updatedUserSetting.saveImageToGallery == true &&
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(requireActivity(),
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    storagePermissionRequestCode)
                            }
                        }
                    }
                }
                // Refreshes the widget for every return in this group, including cancelled ones.
                activity?.let { App_Utility.refreshWidget(it) }
            }
        }

    }


    /**
     * Reloads the model from the database when an "updateUserSetting" broadcast arrives, so
     * changes saved elsewhere appear here; requireActivity means it relies on the fragment being
     * attached at that moment.
     */
    inner class TeamMemberInviteReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "updateUserSetting" ->{
                    GetUserInfoFromDB(requireActivity(), this@GeneralView_Setting).execute()
                }
            }
        }
    }

    /**
     * Unregisters the receiver and cancels any pending API request along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        teamMemberInviteReceiver?.let{
            activity?.unregisterReceiver(it)
        }
        disposeDisposable()

    }

    /**
     * The server accepted the change, so the model kept by callAddStartLocationApi is now saved
     * locally; that save then reloads and refreshes the screen.
     */
    override fun onSucess_AddStartLocation() {
        disposeDisposable()
        SaveNUpdate_UserSetting_To_DB(updatedUserSettingModel!!).execute()
    }

    /**
     * Nothing is saved locally on failure, so the screen keeps showing the earlier values.
     */
    override fun onError_AddStartLocation(errorMsg: String, error_code: Int) {
        activity?.let { toast(it,errorMsg) }
        rainbow_progressbarStartLocation?.visibility = View.INVISIBLE
        disposeDisposable()
    }

    /**
     * Keeps the edited model for the success callback; when online it refreshes the token and then
     * calls the API, and when offline it saves locally without contacting the server.
     */
    private fun callAddStartLocationApi(startingLocationModelNUpdatedSettingModel: Start_Location_Model,updatedUserSetting: UserSettingModel){
        updatedUserSettingModel = updatedUserSetting
        showProgressDialog()
        if(Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    // A new disposable is needed here because disposeDisposable nulls the old one,
                    // and disposable!! on the next line would throw without it.
                    initDisposable()
                    UserSetting_Interactor_Impl().api_call_add_startLocation(context!!,disposable!!,startingLocationModelNUpdatedSettingModel, this@GeneralView_Setting )
                }
            })
        }else{
            SaveNUpdate_UserSetting_To_DB(updatedUserSetting).execute()
        }
    }

    private fun initDisposable() {
        disposable = CompositeDisposable()
    }

    /**
     * Nulling after dispose lets the next initDisposable start fresh and makes repeat calls do
     * nothing.
     */
    private fun disposeDisposable() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Shows the bar and, when online, refreshes the token and requests the start location; the
     * reply comes back through the two GetStartLocation callbacks.
     */
    private fun callGetStartLocationApi() {
        showProgressDialog()
        if(Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    initDisposable()
                    UserSetting_Interactor_Impl().api_call_get_startLocation(context!!,disposable!!, this@GeneralView_Setting )
                }
            })
        }
    }

    /**
     * Only hides the bar; this callback does not read the response.
     */
    override fun onSucess_GetStartLocation(startLocationResponceModel: Start_Location_Responce_Model) {
        dismissProgressbar()
    }

    override fun onError_GetStartLocation(errorMsg: String, error_code: Int) {
        rainbow_progressbarStartLocation?.visibility = View.INVISIBLE
        disposeDisposable()
    }

    private fun dismissProgressbar() {
        rainbow_progressbarStartLocation?.visibility = View.INVISIBLE
    }

    /**
     * Writes a model to the database: it inserts when the table is empty and updates otherwise,
     * then reloads.
     */
    inner class SaveNUpdate_UserSetting_To_DB(private var userSetting_Details: UserSettingModel
    ) : AsyncTask<Void, Void, Long>() {

        /**
         * Returns the row count as it was before the write; activity!! throws when the fragment is
         * detached, and the catch swallows that.
         */
        override fun doInBackground(vararg params: Void?): Long? {
            var flag = 0L
            try {
                flag = Dradevo_Database.getInstance(activity!!)?.userSetting()!!.count()
                if (flag == 0L) {
                    Get_UserSetting_From_PersistanceStorage(activity!!).saveUserSetting_ToDB(userSetting_Details,false)
                } else {
                    Get_UserSetting_From_PersistanceStorage(activity!!).updateUserSettingToDB(userSetting_Details,false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return flag
        }

        /**
         * Marks the host activity's result as OK and shows the bar; the reload then hides it,
         * refreshes the labels and may reschedule tracking.
         */
        override fun onPostExecute(aLong: Long?) {
            super.onPostExecute(aLong)
            activity?.setResult(Activity.RESULT_OK)
            showProgressDialog()
            activity?.let { GetUserInfoFromDB(it, this@GeneralView_Setting).execute() }
        }
    }

    private fun setStartTimeTriggerToStartLocationTracking() {
        // The time comes from the current trip first, then from the settings, then from the app
        // default, and must be in "H:mm" form; for example "09:30" gives 9 and 30.
        val startingTime = MapsFragment.locationTrips?.startTime ?: userSettingModel?.startingTime ?: Time_Utils.defaultStartTime
        val timeList = startingTime.split(":")
        SingleTon_LocationMidNight_Trigger.initNsetAlarmWhenStartTimePassed(activity, timeList[0].toInt(),timeList[1].toInt(),true)

    }

    private fun setEndTimeTriggerToStopLocationTracking() {
        // Uses the same fallback order as the start time, and the same "H:mm" form.
        val endTime = MapsFragment.locationTrips?.endTime ?: userSettingModel?.endTime ?: Time_Utils.defaultEndTime
        val timeList = endTime.split(":")
        SingleTon_LocationMidNight_Trigger.setAlarmWhenEndTimePassed(activity, timeList[0].toInt(),timeList[1].toInt())

    }

    /**
     * Cancels both alarms so that only the triggers scheduled next are active.
     */
    private fun stopTriggersIfAlreadySet() {
        SingleTon_LocationMidNight_Trigger.stopAlarmOfStartTimePassed()
        SingleTon_LocationMidNight_Trigger.stopTriggerWhenEndTimePassed()
    }

    /**
     * Starts the foreground location service only when the flag is 1 or 2, then sets it to 3, so a
     * second call does nothing until the flag is reset.
     */
    private fun startTrackingForAlwaysNBusinessHrRule() {
        if(SideMenuBar_MapView.hasGPSReadyToStart == 2
            || SideMenuBar_MapView.hasGPSReadyToStart == 1) {
            App_Utility.startForegroundLocationService(requireActivity())
            SideMenuBar_MapView.hasGPSReadyToStart = 3
        }
    }


    /**
     * Acts only under the "Business Hours" rule, compared without case; any other rule leaves
     * tracking as it is.
     */
    private fun checkToStartStopLocationTracking() {
        val user_gpsDataCollectionRule =
            AppAuth_Login_Activity.user_gpsDataCollectionRule
        if (user_gpsDataCollectionRule != null && user_gpsDataCollectionRule.equals("Business Hours", ignoreCase = true)) {
            stopTriggersIfAlreadySet()
            val sameDay: Calendar = Calendar.getInstance()
            // On a weekday inside working hours, tracking runs now and an alarm stops it at the
            // end time; otherwise the service stops and an alarm starts it at the next start time.
            if (Time_Utils.checkForWeekDays(sameDay) && Time_Utils.checkTimeIsBetweenStartNEndTime()) {
                setEndTimeTriggerToStopLocationTracking()
                startTrackingForAlwaysNBusinessHrRule()
            } else  {
                setStartTimeTriggerToStartLocationTracking()
                SideMenuBar_MapView.hasGPSReadyToStart = 2
                // The preferences file is named after the package plus "sharedPref"; "isRunning"
                // set to false records that tracking is off.
                requireActivity().getSharedPreferences(requireActivity().packageName + "sharedPref", AppCompatActivity.MODE_PRIVATE).edit()
                    .putBoolean("isRunning", false).apply()
                requireActivity().stopService(Intent(activity, LocationMonitoringService::class.java))
                Log.e("mTagLocation: ", "Stop location tracking")
            }
        }
    }

    /**
     * Matches the storage request by its code and checks the first grant result; a grant starts no
     * further work here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if(requestCode == storagePermissionRequestCode){
                if(grantResults.isNotEmpty()){
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    }
                }
            }
    }

    /**
     * Static state shared by every instance and by other screens; SideMenuBar_MapView fills
     * userSettingModel at startup through GetUserInfoFromDB.
     */
    companion object{
        /**
         * Null until the first database load or defaults are applied.
         */
        @JvmStatic
        var userSettingModel : UserSettingModel? = null
        /**
         * Empty until onCreateView fills it with the default text or showDataToUI copies it from
         * the model.
         */
        @JvmStatic
        var stopMessage : String = ""
        @JvmStatic
        var locationMessage : String = ""
        /**
         * True until a loaded model overrides it; the default model copies this value.
         */
        @JvmStatic
        var isLiveUrl:Boolean = true
    }

}
