/*
 * Shows the stop and location SMS message templates for editing, each with a live character
 * counter, and saves them to the local database when the host activity calls saveSmsSettings. The
 * fields are filled from the shared GeneralView_Setting.userSettingModel, which must already be
 * set when the view is created. A save shows the progress bar, adds a {{link}} placeholder to any
 * message that lacks one, and runs SaveNUpdate_UserSetting_To_DB off the main thread. That task
 * inserts a default settings row or updates the messages of the existing row. It then reloads the
 * row into GeneralView_Setting.userSettingModel, and on completion copies the messages into
 * GeneralView_Setting and hides the progress bar.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview.sms_view

import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserSettings_Dao
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.rainbowprogressbar.RainbowProgressBar

class SMS_View_Setting : Fragment() {

    private lateinit var sms_setting_stop_counter: TextView
    private lateinit var sms_setting_location_counter: TextView
    private lateinit var sms_setting_stop_input: EditText
    private lateinit var sms_setting_location_input: EditText
    /**
     * Its visibility doubles as the busy flag that saveSmsSettings checks.
     */
    private lateinit var rainbow_progressbar: RainbowProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle? ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_setting_sms_view, container, false)

        //Get Setting Object Values
        val userSetting = GeneralView_Setting.userSettingModel!!

        rainbow_progressbar = view.findViewById(R.id.rainbow_progressbar) as RainbowProgressBar
        sms_setting_stop_counter = view.findViewById(R.id.sms_setting_stop_counter) as TextView
        sms_setting_location_counter = view.findViewById(
            R.id.sms_setting_location_counter) as TextView
        sms_setting_stop_input = view.findViewById(R.id.sms_setting_stop_input) as EditText
        sms_setting_location_input = view.findViewById(
            R.id.sms_setting_location_input) as EditText

        // The watchers are added before the setText calls below. Because setText fires
        // onTextChanged, the counters show the length of the loaded text from the start.
        sms_setting_stop_input.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sms_setting_stop_counter.text = String.format("%d", s?.length)
            }
        })

        sms_setting_location_input.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sms_setting_location_counter.text = String.format("%d", s?.length)
            }
        })

        //region SMS Setting Values
        sms_setting_stop_input.setText( if (userSetting.getStopMessage()!!.length > 0) userSetting.getStopMessage() else getString(R.string.stop_message_template))
        // An empty stored message falls back to the string resource template. The stored value
        // itself must not be null, or the !! throws.
        sms_setting_location_input.setText(if (userSetting.getLocationMessage()!!.length > 0) userSetting.getLocationMessage() else getString(R.string.location_message_template))
        //endregion

        sms_setting_stop_input.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Stops the parent from taking over the gesture so the text field can scroll its
                // own content. ACTION_SCROLL hands the gesture back to the parent and consumes the
                // event. Every other action returns false, which leaves the event to the field's
                // normal handling.
                view?.parent?.requestDisallowInterceptTouchEvent(true)
                return when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view?.parent?.requestDisallowInterceptTouchEvent(false)
                        true
                    }
                    else -> false
                }
            }
        })

        // Same touch handling as the stop message field above.
        sms_setting_location_input.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                view?.parent?.requestDisallowInterceptTouchEvent(true)
                return when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view?.parent?.requestDisallowInterceptTouchEvent(false)
                        true
                    }
                    else -> false
                }
            }
        })

        return view
    }

    private fun showProgressDialog() {
        rainbow_progressbar?.visibility = View.VISIBLE
    }

    //region SMS Settings to DB
    fun saveSmsSettings() {

        // Progress bar visibility works as the "no save running" flag. A tap while it is visible
        // is ignored. The layout starts it INVISIBLE and onPostExecute sets it back to INVISIBLE.
        if (rainbow_progressbar!!.visibility == View.INVISIBLE) {
            showProgressDialog()
            val stop_msg = sms_setting_stop_input.text.toString()
            val location_msg = sms_setting_location_input.text.toString()

            // A message without the placeholder gets it on a new line: "On my way" becomes "On my
            // way\n{{link}}", while "Track {{link}} here" is kept as is.
            val stop_display_link_msg = if (!stop_msg.contains("{{link}}")) "$stop_msg\n{{link}}" else stop_msg
            val location_display_link_msg = if (!location_msg.contains("{{link}}")) "$location_msg\n{{link}}" else location_msg

            SaveNUpdate_UserSetting_To_DB(stop_display_link_msg, location_display_link_msg)
                .execute()
        }
    }

    inner class SaveNUpdate_UserSetting_To_DB(private val stopMessage: String, private val locationMessage: String)
        : AsyncTask<Void, Void, Long>() {

        /**
         * Returns the row count read before any insert, or null if any step throws. onPostExecute
         * treats only null as failure, so a first save that returns 0 still counts as success.
         */
        override fun doInBackground(vararg p0: Void?): Long? {
            var rowCount = 0L
            try {
                // If the id lookup gives null, the columnId!! below throws, and the catch turns
                // that into a null result.
                var columnId: Long? = null
                val dradevo_database = Dradevo_Database.getInstance(activity!!)
                val userSettingDao: UserSettings_Dao = dradevo_database?.userSetting()!!
                rowCount = userSettingDao.count()
                // When there is no settings row yet, one is built with default values plus the two
                // messages and saved, then its column id is read back.
                if (rowCount == 0L) {
                    val userSettingModel = UserSettingModel()
                    userSettingModel.setDefaultShareDuration(10)
                    userSettingModel.setDefaultStopDuration(10)
                    userSettingModel.setIsLiveURL(GeneralView_Setting.isLiveUrl)
                    userSettingModel.setRoutingPreference(0)
                    userSettingModel.setIsUnitMeasurementKm(true)
                    userSettingModel.setPin("")
                    userSettingModel.setWillRequestForPin(false)
                    userSettingModel.setTimestamp(BackgroundService.getCurrentTime())
                    userSettingModel.setDefaultNavigation(0)
                    userSettingModel.setStopNotificationOption(0)
                    userSettingModel.setStopListEtaDueDisplay(1)
                    userSettingModel.setGalleryOptionForNotes(false)
                    userSettingModel.setSaveImageToGallery(false)
                    userSettingModel.setStopMessage(stopMessage)
                    userSettingModel.setLocationMessage(locationMessage)

                    val storage = Get_UserSetting_From_PersistanceStorage(activity!!)
                    storage.saveUserSetting_ToDB(userSettingModel, false)
                    columnId = Dradevo_Database.getInstance(activity!!)?.userSetting()?.getColumnIdOfUserSetting()
                } else {
                    // When a row already exists, only its two messages are updated, on the row
                    // given by getColumnIdOfUserSetting.
                    columnId = Dradevo_Database.getInstance(activity!!)?.userSetting()?.getColumnIdOfUserSetting()
                    val storage = Get_UserSetting_From_PersistanceStorage(activity!!)
                    storage.updateMesageUserSettingToDB(stopMessage, locationMessage, columnId!!)
                }

                //Retrieve UserSettingObject
                val storage: Get_UserSetting_From_PersistanceStorage = Get_UserSetting_From_PersistanceStorage(activity!!)
                // Reloads the stored row so the shared model matches what was written.
                GeneralView_Setting.userSettingModel = storage.getUserSettingsInfoFromDB(columnId!!)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return rowCount
        }

        override fun onPostExecute(result: Long?) {
            super.onPostExecute(result)
            if (result != null) {
                toast(activity!!, "Sms updated successfully")
                // The stored values include any {{link}} line added in saveSmsSettings.
                GeneralView_Setting.stopMessage = stopMessage
                GeneralView_Setting.locationMessage = locationMessage
            }
            // Runs on success and failure alike, clearing the busy flag so a later save can start.
            rainbow_progressbar?.visibility = View.INVISIBLE
        }
    }
    //endregion
}
