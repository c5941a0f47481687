/*
 * Lets the user edit one field of a UserSettingModel, chosen by the integer SettingCode extra, and
 * returns the edited model to the caller. onCreate reads the code and the serialized model and
 * picks the duration label list. initViews then sets the title and wheel options for that code,
 * and setDefaultSettingSelection moves the wheel to the model's current value. Wheel scrolls
 * record the index in currnetSelectedPosition through onItemSelected; code 3 instead uses a
 * numeric field with plus and minus buttons that keep counter between 0 and 1440. Pressing done
 * runs updateSetting, which writes the choice back into the model and finishes with RESULT_OK and
 * the model under "UpdatedSettingModel".
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.WheelPicker
import com.dradevo.mapview_with_sidemenubar.ClickRouter
import com.dradevo.mapview_with_sidemenubar.MultiClickListener
import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.utility.PinEntryEditText
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import kotlin.jvm.internal.Ref

class UpdateSettingActivity : AppCompatActivity(), View.OnClickListener, WheelPicker.OnItemSelectedListener {

    var text_setting_title: TextView? = null
    var main_wheel_left: WheelPicker? = null
    /**
     * Options shown on the wheel for the current code; stays null for code 3 and for unknown
     * codes, so the wheel then gets no data.
     */
    var mData: List<String>? = null
    var selectedSettingText: String? = null
    /**
     * Selects which setting is edited: codes 1 to 10 and 14 are handled. Any other value,
     * including the default 0 when the extra is missing, leaves the title and wheel unset, and
     * done then returns the model unchanged.
     */
    var settingCode = 0
    /**
     * Index last chosen on the wheel; -1 means no choice yet, and updateSetting then leaves
     * wheel-based fields as they are. Only code 5 sets it from the model on start.
     */
    var currnetSelectedPosition = -1
    var backBtn_Setting: ImageView? = null
    var done_Setting: TextView? = null
    var edtEnterPin_SettingView: PinEntryEditText? = null
    var llStopDuration: LinearLayoutCompat? = null
    /**
     * Duration labels from MovingSlider_Selection: the share-duration array for code 4, the other
     * array for every other code.
     */
    var stopDurationList: Array<String>? = null
    /**
     * Stop duration in minutes for code 3. It starts at 30 unless the model holds a value, and the
     * text watcher and the companion helpers keep it within 0..1440.
     */
    var counter = 30
    var settingModel: UserSettingModel? = null
    var storagePermissionRequestCode = 201


    /**
     * Wires the buttons and the wheel, then sets the title, the options and the visible row count
     * for settingCode. It must run after onCreate has set settingCode, settingModel and
     * stopDurationList, because the branches read them.
     */
    private fun initViews() {
        text_setting_title = findViewById(R.id.text_setting_title)
        backBtn_Setting = findViewById(R.id.backBtn_Setting)
        backBtn_Setting?.setOnClickListener(this)
        done_Setting = findViewById(R.id.done_Setting)
        done_Setting?.setOnClickListener(this)

        main_wheel_left = findViewById(R.id.main_wheel_left)
        main_wheel_left?.setOnItemSelectedListener(this)
        main_wheel_left?.setTypeface(App_Dialogs.roboto_medium)

        edtEnterPin_SettingView = findViewById(R.id.edtEnterPin_SettingView)
        llStopDuration = findViewById(R.id.ll_stop_duration)
        // The stop-duration row starts hidden; only code 3 shows it, and that code hides the wheel
        // instead.
        llStopDuration?.visibility = View.GONE
        when (settingCode) {
            1 -> {
                text_setting_title?.text = "Unit of Measurements"
                mData = resources.getStringArray(R.array.UnitOfMeasurement).toList()
                // The visible row count equals the option count, so all options show at once; code
                // 4 shows 5 rows of its longer list instead.
                main_wheel_left?.visibleItemCount = mData!!.size
            }

            2 -> {
                text_setting_title?.text = "Routing preference"
                mData = resources.getStringArray(R.array.RoutingPreference).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }

            3 -> {
                text_setting_title?.text = "Set Default Stop Duration (in Minutes)"
                main_wheel_left?.visibility = View.GONE
                llStopDuration?.visibility = View.VISIBLE
            }

            4 -> {
                text_setting_title?.text = "Default share duration"
                mData = stopDurationList?.toList()
                main_wheel_left?.visibleItemCount = 5
            }

            5 -> {
                text_setting_title?.text = "Recipient request to a PIN to \naccess tracking?"
                mData = resources.getStringArray(R.array.RequestPin).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
                // Needs settingModel and its willRequestForPin to be non-null here, since !!
                // throws otherwise. An existing PIN is prefilled only when a PIN is already
                // required.
                if (settingModel?.willRequestForPin!!) {
                    edtEnterPin_SettingView?.visibility = View.VISIBLE
                    edtEnterPin_SettingView?.setText(settingModel?.pin)
                }
            }

            6 -> {
                text_setting_title?.text = "Default navigation"
                mData = resources.getStringArray(R.array.navigationOption).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
            7 -> {
                text_setting_title?.text = "Receive stop notifications"
                mData = resources.getStringArray(R.array.stopNotificationOptions).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
            8 -> {
                text_setting_title?.text = getString(R.string.stop_list_time_frame)
                mData = resources.getStringArray(R.array.stopListEtaDueDiaplayOptions).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
            9 -> {
                text_setting_title?.text = "Enable Gallery for POD"
                mData = resources.getStringArray(R.array.galleryOptions).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
            10 -> {
                text_setting_title?.text ="Save image to gallery"
                mData = resources.getStringArray(R.array.galleryOptions).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
            14 -> {
                text_setting_title?.text = "Notification Type"
                mData = resources.getStringArray(R.array.stopTypeNotification).toList()
                main_wheel_left?.visibleItemCount = mData!!.size
            }
        }

        // Skipped when no branch set options, as for code 3 or an unmatched code.
        if (mData != null)
            main_wheel_left?.setData(mData!!)

        setDefaultSettingSelection()
    }

    /**
     * Moves the wheel to the model's current value without animation, and does nothing when
     * settingModel is null. For the boolean settings 1, 5, 9 and 10, position 0 means true and 1
     * means false, matching updateSetting. Codes 7, 8 and 14 use the stored integer directly as
     * the wheel index.
     */
    private fun setDefaultSettingSelection() {
        settingModel?.let {
            when (settingCode) {
                1 ->
                    if (it.isUnitMeasurementKm!!)
                        main_wheel_left?.setSelectedItemPosition(0, false)
                    else
                        main_wheel_left?.setSelectedItemPosition(1, false)

                // Routing values other than 0 or 1 match no branch and leave the wheel where it
                // is.
                2 ->
                    when (it.routingPreference) {
                        0 ->
                            main_wheel_left?.setSelectedItemPosition(0, false)
                        1 ->
                            main_wheel_left?.setSelectedItemPosition(1, false)
                    }

                3 -> {
                    val edit_duration = findViewById<View>(R.id.edit_stop_duration) as EditText
                    val img_plus = findViewById<View>(R.id.img_plus) as AppCompatImageView
                    val img_minus = findViewById<View>(R.id.img_minus) as AppCompatImageView

                    // A stored duration overrides the default of 30; for example, a model value of
                    // 45 shows "45" in the field.
                    val counterFromModel = settingModel?.defaultStopDuration
                    if (counterFromModel != null) counter = counterFromModel
                    edit_duration.setText(counter.toString())

                    // The field is wrapped in a Ref.ObjectRef and handed to the plus and minus
                    // listeners; the companion helpers read it back through element and cast it to
                    // EditText.
                    val editDurationRef = Ref.ObjectRef<EditText>()
                    editDurationRef.element = edit_duration
                    img_plus.setOnClickListener(ClickRouter(7, this@UpdateSettingActivity, editDurationRef))
                    img_minus.setOnClickListener(MultiClickListener(6, this@UpdateSettingActivity, editDurationRef))

                    edit_duration.addTextChangedListener(object:TextWatcher{
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        // Keeps counter in step with the typed text. Blank text is ignored, so
                        // counter keeps its last value. Text that fails toInt throws, and the
                        // catch swallows the exception, which also leaves counter as it was.
                        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                            try{
                                if(sequence==null || sequence.isBlank()) return

                                val newVal = sequence.toString().toInt()

                                // the stop duration is limited to one day (1440 minutes)
                                if(newVal in 0..1440){
                                    counter = newVal
                                }
                                else{
                                    edit_duration.error = "max value of 24 hours is 1440 minutes"
                                    // Out-of-range input such as 2000 or -5 clamps counter to 1440
                                    // while the field still shows the typed text. onClick's done
                                    // check then sees counter 1440 differ from 2000 and refuses to
                                    // save.
                                    counter = 1440
                                    img_plus.performClick()
                                }
                            }
                            catch (e:Exception){

                            }
                        }
                        override fun afterTextChanged(s: Editable?) {

                        }
                    })
                }
                4 -> {
                    // Converts the stored share minutes to a label with MovingSlider_Selection and
                    // looks up that label's index in stopDurationList; indexOf gives -1 when the
                    // label is not in the list.
                    val index = stopDurationList?.indexOf(
                        MovingSlider_Selection().getVisitTime_For_ShareDuration(
                            it.defaultShareDuration!!
                        )
                    )
                    main_wheel_left?.setSelectedItemPosition(index!!, false)
                }

                5 -> {
                    if (it.willRequestForPin!!) {
                        main_wheel_left?.setSelectedItemPosition(0, false)
                        // Code 5 sets the position explicitly, so pressing done without scrolling
                        // still applies the current PIN choice. Other codes stay at -1 until the
                        // wheel reports a selection.
                        currnetSelectedPosition = 0
                    } else {
                        main_wheel_left?.setSelectedItemPosition(1, false)
                        currnetSelectedPosition = 1
                    }

                }
                6 ->
                    when (it.defaultNavigation) {
                        0 ->
                            main_wheel_left?.setSelectedItemPosition(0, false)
                        1 ->
                            main_wheel_left?.setSelectedItemPosition(1, false)
                    }

                7 -> {
                    // The stored option number is used as the wheel index, so the string array
                    // order must match the stored values.
                    main_wheel_left?.setSelectedItemPosition(settingModel?.stopNotificationOption!!, false)
                }
                8 -> {
                    main_wheel_left?.setSelectedItemPosition(settingModel?.stopListEtaDueDisplay!!, false)
                }
                9 -> {
                    if(settingModel?.galleryOptionForNotes!!){
                        main_wheel_left?.setSelectedItemPosition(0, false)
                    }
                    else{
                        main_wheel_left?.setSelectedItemPosition(1, false)
                    }
                }
                10 -> {
                    if(settingModel?.saveImageToGallery!!){
                        main_wheel_left?.setSelectedItemPosition(0, false)
                    }
                    else{
                        main_wheel_left?.setSelectedItemPosition(1, false)
                    }
                }
                14 -> {
                    main_wheel_left?.setSelectedItemPosition(settingModel?.stopNotificationType!!, false)
                }
            }
        }
    }


    /**
     * Copies the wheel choice or counter into settingModel for the current code, then returns the
     * model to the caller and finishes. When currnetSelectedPosition is -1, the wheel-based fields
     * stay unchanged, but the result is still RESULT_OK.
     */
    private fun updateSetting() {
        when (settingCode) {
            1 ->
                if (currnetSelectedPosition != -1) {
                    if (currnetSelectedPosition == 0)
                        settingModel?.isUnitMeasurementKm = true
                    else if (currnetSelectedPosition == 1) {
                        settingModel?.isUnitMeasurementKm = false
                    }
                }
            2 ->
                if (currnetSelectedPosition != -1) {
                    if (currnetSelectedPosition == 0)
                        settingModel?.routingPreference = 0
                    else if (currnetSelectedPosition == 1) {
                        settingModel?.routingPreference = 1
                    }
                }
            3 ->
                settingModel?.defaultStopDuration = counter
            4 ->
                if (currnetSelectedPosition != -1) {
                    if (settingModel != null) {
                        // Maps the chosen label back to minutes, the reverse of the lookup in
                        // setDefaultSettingSelection.
                        settingModel?.defaultShareDuration = MovingSlider_Selection().getMinuteFrom_MovingSlideArrayItems_For_ShareDuration(
                            stopDurationList!![currnetSelectedPosition]
                        )
                    }
                }
            5 -> {
                if (currnetSelectedPosition != -1) {
                    if (currnetSelectedPosition == 0) {
                        // Choosing to require a PIN while the field is empty shows a toast and
                        // returns before setResult and finish, so the screen stays open.
                        if (edtEnterPin_SettingView?.text.toString() == "") {
                            this@UpdateSettingActivity.toast("Please enter PIN")
                            return
                        } else {
                            settingModel?.pin = edtEnterPin_SettingView?.text.toString()
                            settingModel?.willRequestForPin = true
                        }
                    } else if (currnetSelectedPosition == 1) {
                        // Turning the requirement off also clears any stored PIN.
                        settingModel?.pin = ""
                        settingModel?.willRequestForPin = false
                    }
                }
            }

            6 -> {
                if (currnetSelectedPosition != -1) {
                    if (currnetSelectedPosition == 0)
                        settingModel?.defaultNavigation = 0
                    else if (currnetSelectedPosition == 1) {
                        settingModel?.defaultNavigation = 1
                    }
                }
            }

            7 -> {
                if (currnetSelectedPosition != -1) {
                    // The index is stored as the option number, mirroring
                    // setDefaultSettingSelection.
                    settingModel?.stopNotificationOption = currnetSelectedPosition
                }
            }

            8 ->{
                if (currnetSelectedPosition != -1) {
                    settingModel?.stopListEtaDueDisplay = currnetSelectedPosition
                }
            }
            9 ->{
                if (currnetSelectedPosition != -1) {
                    if(currnetSelectedPosition == 0){
                        settingModel?.galleryOptionForNotes = true
                    }
                    else if(currnetSelectedPosition == 1){
                        settingModel?.galleryOptionForNotes = false
                    }
                }
            }
            10 ->{
                if (currnetSelectedPosition != -1) {
                    if(currnetSelectedPosition == 0){
                        settingModel?.saveImageToGallery = true
                    }
                    else if(currnetSelectedPosition == 1){
                        settingModel?.saveImageToGallery = false
                    }
                }
            }
            14 -> {
                if (currnetSelectedPosition != -1) {
                    settingModel?.stopNotificationType = currnetSelectedPosition
                }
            }
        }

        // The caller receives the whole model, edited or not, under the UpdatedSettingModel key.
        val intent = Intent()
        intent.putExtra("UpdatedSettingModel", settingModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Back finishes without setting a result, so the caller gets Android's default RESULT_CANCELED
     * and no model. Done saves through updateSetting, but code 3 first checks the duration field.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtn_Setting -> {
               finish()
            }
            R.id.done_Setting -> {
                if(settingCode == 3){
                    val edt = findViewById<View>(R.id.edit_stop_duration) as EditText
                    // Blank duration text blocks saving without any message.
                    if(edt.text==null || edt.text.isBlank()) return

                    // Saving needs counter to equal the parsed text. They differ when the text was
                    // out of range, because counter was clamped to 1440, or when it is not a
                    // number, because toIntOrNull gives null. For example, text "90" with counter
                    // 90 passes.
                    if(counter != edt.text.toString().toIntOrNull()){
                        edt.error = "max value of 24 hours is 1440 minutes"
                        return
                    }
                }
                updateSetting()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_setting)
        // Gives a white status bar with dark icons.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Without this extra, settingCode stays 0 and matches no branch.
        if (intent.hasExtra("SettingCode"))
            settingCode = intent.getIntExtra("SettingCode", 0)

        if (intent.hasExtra("SettingModel"))
            // The model arrives as a Serializable extra and is cast to UserSettingModel.
            settingModel = intent.getSerializableExtra("SettingModel") as UserSettingModel

        // stopDurationList must be set before initViews runs, because its code 4 branch copies the
        // list into mData.
        stopDurationList = if (settingCode == 4) {
            MovingSlider_Selection().slideArrayShareDuration
        } else {
            MovingSlider_Selection().slideArray
        }
        initViews()
    }


    /**
     * Records the wheel's index for updateSetting. For code 5, index 0 (PIN required) shows the
     * PIN field, and any other index hides it.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        selectedSettingText = data.toString()
        currnetSelectedPosition = position
        if (settingCode == 5) {
            edtEnterPin_SettingView?.visibility =
                if (position == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Static helpers that step counter by one and write the new value into the EditText held by
     * the Ref.
     */
    companion object {
        @JvmStatic
        fun incrementUrgentInterval(activity: UpdateSettingActivity, editDurationRef: Ref.ObjectRef<*>, view: View?): Unit = with(activity) {
            val edit_duration = editDurationRef.element as EditText
                        // The range 0..<1440 stops the increment at 1440; for example, counter
                        // 1439 becomes 1440, while 1440 stays as it is.
                        if (counter in (0 ..< 1440)) {
                            counter++
                            edit_duration.setText(counter.toString())
                            // Puts the cursor after the last digit and clears any range error. The
                            // new text also fires onTextChanged, which sets counter to the same
                            // value.
                            edit_duration.text?.let { text -> edit_duration.setSelection(text.length) }
                            edit_duration.error = null
                        }
        }

        @JvmStatic
        fun decrementCounter(activity: UpdateSettingActivity, editDurationRef: Ref.ObjectRef<*>, view: View?): Unit = with(activity) {
            val edit_duration = editDurationRef.element as EditText
                        // The range 1..<1441 lets counter fall to 0 but not below; for example, 1
                        // becomes 0, and 0 stays 0.
                        if (counter in (1 ..< 1441)) {
                            counter--
                            edit_duration.setText(counter.toString())
                            edit_duration.text?.let { text -> edit_duration.setSelection(text.length) }
                            edit_duration.error = null
                        }
        }
    }
}
