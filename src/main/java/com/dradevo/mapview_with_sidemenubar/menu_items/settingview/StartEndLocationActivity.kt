/*
 * Edits the start and end locations and times of a user's routing settings and returns them to the
 * caller. onCreate reads an optional UserSettingModel from the intent, copies its non-null values
 * into the activity's fields and renders them. Tapping an address label swaps in a search header,
 * and its text watcher sends two Places autocomplete requests, one for establishments and one for
 * addresses. Once both succeed, the merged results are sorted by distance into the recycler, and
 * AddressItemClickListener resolves a tapped result back into these fields. The done button packs
 * the fields into a Start_Location_Model, writes them into the setting model and returns both
 * through setResult.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStop_TimeSelection_Interactor
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.TimePicker_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSettingModel
import com.rainbowprogressbar.RainbowProgressBar

class StartEndLocationActivity : AppCompatActivity(),View.OnClickListener, AddStop_TimeSelection_Interactor {
    private var backBtn_AddAddressView: ImageView? = null
    /**
     * Public so AddressItemClickListener can hide it after a suggestion is chosen. The same goes
     * for the headers, edit field, places client and location fields below.
     */
    var recycler_AddAddressView: RecyclerView? = null
    private var textAddress_start_EditLocation: TextView? = null
    private var textAddress_emptyEnd_EditLocation: TextView? = null
    private var timePickerDialog: TimePicker_Dialog? = null
    private var switch_returnStart_EditLocation: Switch? = null

    private var text_time_EditLocation: TextView? = null
    private var text_end_time_EditLocation: TextView? = null
    private var backBtn_Setting: ImageView? = null
    private var done_Setting: TextView? = null
    var headerLayout_AddAddressView: ConstraintLayout? = null
    var headerLayout: ConstraintLayout? = null
    var mAdapter: Adapter_AddAddress_n_Fav? = null
    private var imageview_cross: ImageView? = null

    var arrayPfAddress_N_Fav: ArrayList<Model_AddAddress_n_Fav>? = null
    /**
     * Acts as a flag. 0 means the suggestion panel's enter animation has not played since the last
     * reset, and the watcher sets it to 1 after playing it, so the animation runs once per typing
     * session, not on every character.
     */
    var addressTxtCount = 0
    var edtWhereTo_AddAddressView: EditText? = null
    var layoutParams: ConstraintLayout.LayoutParams? = null
    var item_AddAddressAry: Model_AddAddress_n_Fav? = null
    var placesClient: PlacesClient? = null

    var edit_start_EditLocation: ImageView? = null
    var edit_end_EditLocation: ImageView? = null

    var startLatitude: Double? = null
    var startLongitude: Double? = null

    var endLatitude: Double? = null
    var endLongitude: Double? = null
    var startAddress: String = ""
    private var startingTime: String = ""
    private var endTime: String = ""
    var endAddress: String = ""
    var startLocationName: String = ""
    var endLocationName: String = ""
    var boldTypeFace : Typeface? = null
    private var speedUnits: String = "kph"
    var regularTypeFace : Typeface? = null
    private var textLabel_start_EditLocation: TextView? = null
    private var textLabel_time_EditLocation: TextView? = null
    private var textLabel_returnStart_EditLocation: TextView? = null
    private var textLabel_end_EditLocation: TextView? = null
    /**
     * Says which side the search panel edits. It is set by the start or end label click and read
     * by AddressItemClickListener when a place is resolved.
     */
    var isStartLocation : Boolean = false
    private var rainbow_progressbarStartLocation: RainbowProgressBar? = null
    /**
     * Mirrors the return-to-start switch. While true, setEndLocationData does nothing, the end
     * views stay hidden, and done copies the start location into the end.
     */
    private var isSwitchChecked: Boolean = false

    private var settingModel : UserSettingModel? = null
    /**
     * Created once in initializeViews and passed to every autocomplete request for the activity's
     * lifetime.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    /**
     * Remembers which time label opened the picker, so onTimeSelected knows which value to update.
     */
    private var isStartTime:Boolean = false

    /**
     * Holds the list created by the most recent search. loadData compares by identity and ignores
     * any other list, so results of an older query that arrive late are dropped.
     */
    private var latestPredictions: ArrayList<AutocompletePrediction>? = null


    @SuppressLint("ObjectAnimatorBinding")
    private fun enterAnimation() {
        // Slides the list up from 400 px below its place over 300 ms while it fades in from 0 to 1
        // over 400 ms.
        val moveUpAnimator = ObjectAnimator.ofFloat(recycler_AddAddressView,
            "translationY",
            400f, 0f)
        moveUpAnimator.duration = 300
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.duration = 400
        alphaAnimator.addUpdateListener { animation -> recycler_AddAddressView!!.alpha = animation.animatedValue as Float }
        alphaAnimator.start()
        moveUpAnimator.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun exitAnimation(hideEdtField:Int) {
        // Reverses the enter animation. hideEdtField 1 also swaps the main header back, while 0
        // keeps the search header so the user can keep typing after clearing the text.
        val tabMoveDownAnimator = ObjectAnimator.ofFloat(recycler_AddAddressView,
            "translationY",
            0f, 400f)
        tabMoveDownAnimator.duration = 300
        tabMoveDownAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                recycler_AddAddressView!!.visibility = View.GONE
                // Alpha goes back to 1 after hiding, because the text watcher later makes the list
                // visible directly and would otherwise show a fully transparent list.
                recycler_AddAddressView!!.alpha = 1f
                if (hideEdtField == 1) {
                    headerLayout!!.visibility = View.VISIBLE
                    headerLayout_AddAddressView!!.visibility = View.GONE
                }
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.duration = 300
        alphaAnimator.addUpdateListener { animation -> recycler_AddAddressView!!.alpha = animation.animatedValue as Float }
        alphaAnimator.start()
        tabMoveDownAnimator.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.text_time_EditLocation -> {
                // Picker results come back through onTimeSelected, which uses this flag to update
                // the start time.
                isStartTime = true
                timePickerDialog?.timePickerDialog(this, startingTime, false)
            }
            R.id.text_end_time_EditLocation -> {
                isStartTime = false
                timePickerDialog?.timePickerDialog(this, endTime, false)
            }
            R.id.backBtn_AddAddressView -> {
                // Resetting the counter lets the next search play the enter animation again. The
                // arrow rotates from 0 to -90, and exitAnimation(1) restores the main header only
                // after the slide ends.
                addressTxtCount = 0
                hideKeyBoard()
                val objBack = ObjectAnimator.ofFloat(backBtn_AddAddressView, "rotation", 0f, -90f)
                objBack.duration = 400
                objBack.start()
                exitAnimation(1)
            }
            R.id.imageview_cross -> {
                addressTxtCount = 0
                // Setting null text runs the watcher with empty input, which hides the cross and
                // plays exitAnimation(0).
                edtWhereTo_AddAddressView!!.setText(null)
            }
            R.id.done_Setting -> {
                // Empty times become null. For example, if the user never picks a start time, the
                // label shows "8:00 AM" but startingTime stays empty, so null is sent for it.
                val updatedStartingTime = if (startingTime.isEmpty()) null else Time_Utils.Setting_Time_ToSentToServer(startingTime)
                val updatedEndTime = if (endTime.isEmpty()) null else Time_Utils.Setting_Time_ToSentToServer(endTime)
                // With the switch on, the end fields are overwritten with the start values before
                // the model is built and before updateDataToLocalDB reads them, so both outputs
                // carry the start as the end. Otherwise an empty end address becomes null.
                val updatedEndAddress = if (isSwitchChecked) {
                    endAddress = startAddress
                    endLatitude = startLatitude
                    endLongitude = startLongitude
                    startAddress
                } else if (endAddress.isNotEmpty()) endAddress else null

                // Coordinates may be null here when no place was ever chosen or loaded for that
                // side.
                val mainLocation = AddStop_ResponseModel.Location(startLatitude, startLongitude)
                val endLocation = AddStop_ResponseModel.Location(endLatitude, endLongitude)

                val startLocationModel = Start_Location_Model(
                    mainLocation,
                    startAddress,
                    settingModel?.getRoutingPreference(),
                    updatedStartingTime, // Start time
                    updatedEndTime, // End time
                    updatedEndAddress, // End address
                    endLocation, // End location
                    settingModel?.getDefaultStopDuration(), // Default stop duration
                    speedUnits
                )

                updateDataToLocalDB(startLocationModel)
            }
            R.id.backBtn_Setting -> { finish() }
            R.id.textAddress_start_EditLocation -> {
                // The address is prefilled only when the label shows a real address rather than
                // the placeholder: the stored short name if present, else splitAddressData applied
                // to the shown address. setText runs the watcher at once, so a prefilled value
                // starts a search and the enter animation straight away. addressTxtCount is then
                // reset to 0 below, so the next keystroke plays the animation again.
                if (textAddress_start_EditLocation?.text.toString() != "Set start location") {
                    edtWhereTo_AddAddressView?.setText(
                        if (startLocationName.isEmpty()) EditStartLocation_Dialog.splitAddressData(textAddress_start_EditLocation?.text.toString()) else startLocationName
                    )
                }
                edtWhereTo_AddAddressView?.hint = "Enter your start location"
                // Read later by AddressItemClickListener to store the chosen place as the start.
                isStartLocation = true
                headerLayout_AddAddressView!!.visibility = View.VISIBLE
                headerLayout!!.visibility = View.GONE
                addressTxtCount = 0
                val objBack = ObjectAnimator.ofFloat(backBtn_AddAddressView, "rotation", -90f, 0f)
                objBack.duration = 400
                objBack.start()
                edtWhereTo_AddAddressView?.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(2, 0)
                edtWhereTo_AddAddressView?.let {
                    // Puts the caret after the prefilled text so typing appends to it.
                    it.setSelection(it.text.toString().length)
                }
            }
            R.id.textAddress_emptyEnd_EditLocation -> {
                // Same flow as the start label, but it sets isStartLocation false so a chosen
                // place fills the end fields.
                if (textAddress_emptyEnd_EditLocation?.text.toString() != "Set end location") {
                    edtWhereTo_AddAddressView?.setText(
                        if (endLocationName.isEmpty()) EditStartLocation_Dialog.splitAddressData(textAddress_emptyEnd_EditLocation?.text.toString()) else endLocationName
                    )
                }
                edtWhereTo_AddAddressView?.hint = "Enter your end location"
                isStartLocation = false
                headerLayout_AddAddressView!!.visibility = View.VISIBLE
                headerLayout!!.visibility = View.GONE
                addressTxtCount = 0
                val objBack = ObjectAnimator.ofFloat(backBtn_AddAddressView, "rotation", -90f, 0f)
                objBack.duration = 400
                objBack.start()
                edtWhereTo_AddAddressView?.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(2, 0)
                edtWhereTo_AddAddressView?.let {
                    it.setSelection(it.text.toString().length)
                }
            }

            R.id.edit_start_EditLocation -> {
                // The pencil icons reuse the label click, so both open the same prefilled search.
                textAddress_start_EditLocation?.performClick()
            }

            R.id.edit_end_EditLocation -> {
                textAddress_emptyEnd_EditLocation?.performClick()
            }
        }
    }

    /**
     * Public because AddressItemClickListener also calls it. It uses the edit field's window
     * token, so it does nothing useful if that field is missing.
     */
    fun hideKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtWhereTo_AddAddressView?.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_end_location)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        boldTypeFace = ResourcesCompat.getFont(this, R.font.roboto_bold)
        regularTypeFace = ResourcesCompat.getFont(this, R.font.roboto_regular)
        // Without this extra every field keeps its default, and the settingModel setters in
        // updateDataToLocalDB are skipped.
        if (intent.hasExtra("SettingModel")) {
            settingModel = intent.getSerializableExtra("SettingModel") as UserSettingModel
        }

        // Order matters: views must be bound before initModelData touches the switch and labels,
        // and before the set* methods render the loaded values.
        initializeViews()
        initModelData()

        setStartLocationDataToView()
        setStartingTimeData()
        setEndTimeData()
        setEndLocationData()
    }

    fun initializeViews() {
        textAddress_start_EditLocation = findViewById(R.id.textAddress_start_EditLocation)
        textAddress_start_EditLocation?.setOnClickListener(this)
        headerLayout = findViewById(R.id.headerLayout)
        headerLayout_AddAddressView = findViewById(R.id.headerLayout_AddAddressView)
        text_time_EditLocation = findViewById(R.id.text_time_EditLocation)
        text_time_EditLocation?.setOnClickListener(this)

        text_end_time_EditLocation = findViewById(R.id.text_end_time_EditLocation)
        text_end_time_EditLocation?.setOnClickListener(this)

        textAddress_emptyEnd_EditLocation = findViewById(R.id.textAddress_emptyEnd_EditLocation)
        textAddress_emptyEnd_EditLocation?.setOnClickListener(this)

        backBtn_AddAddressView = findViewById(R.id.backBtn_AddAddressView)
        backBtn_AddAddressView?.setOnClickListener(this)

        edtWhereTo_AddAddressView = findViewById(R.id.edtWhereTo_AddAddressView)
        imageview_cross = findViewById(R.id.imageview_cross)
        imageview_cross?.setOnClickListener(this)

        done_Setting = findViewById(R.id.done_Setting)
        done_Setting?.setOnClickListener(this)

        switch_returnStart_EditLocation = findViewById(R.id.switch_returnStart_EditLocation)
        recycler_AddAddressView = findViewById(R.id.recycler_AddAddressView)

        textLabel_start_EditLocation = findViewById(R.id.textLabel_start_EditLocation)
        textLabel_time_EditLocation = findViewById(R.id.textLabel_time_EditLocation)
        textLabel_returnStart_EditLocation = findViewById(R.id.textLabel_returnStart_EditLocation)
        textLabel_end_EditLocation = findViewById(R.id.textLabel_end_EditLocation)


        backBtn_Setting = findViewById(R.id.backBtn_Setting)
        backBtn_Setting?.setOnClickListener(this)
        edit_end_EditLocation = findViewById(R.id.edit_end_EditLocation)
        edit_end_EditLocation?.setOnClickListener(this)

        rainbow_progressbarStartLocation = findViewById(R.id.rainbow_progressbarStartLocation)

        timePickerDialog = TimePicker_Dialog(this)

        val apiKey = getString(R.string.google_api_key)
        // The Places SDK is set up once per process, but each activity creates its own client.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, apiKey)
        }
        placesClient = Places.createClient(this)
        sessionToken = AutocompleteSessionToken.newInstance()
        arrayPfAddress_N_Fav = ArrayList()
        setupRecyclerView()
        // Each change to non-empty text clears the current list and starts a fresh search. Empty
        // text hides the panel instead.
        edtWhereTo_AddAddressView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    addressTxtCount = 0
                    imageview_cross!!.visibility = View.GONE
                    exitAnimation(0)
                } else {
                    if (addressTxtCount == 0) {
                        addressTxtCount = 1
                        enterAnimation()
                    }
                    imageview_cross!!.visibility = View.VISIBLE
                    // Clearing before the new search, together with the latestPredictions check in
                    // loadData, keeps only the newest query's results in the list.
                    arrayPfAddress_N_Fav?.clear()
                    placeAPICallForAddress()
                    // Shown directly so the list stays visible after a previous exitAnimation set
                    // it to GONE.
                    recycler_AddAddressView?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        edit_start_EditLocation = findViewById(R.id.edit_start_EditLocation)
        edit_start_EditLocation?.setOnClickListener(this)
    }

    private fun initModelData() {
        // Each value is copied only when non-null, so missing settings keep the defaults: empty
        // strings, null coordinates, or "kph".
        val startAddressData = settingModel?.getStartAddress()
        if (startAddressData != null) {
            startAddress = startAddressData
        }
        val startLatitudeData = settingModel?.getStartLatitude()
        if (startLatitudeData != null) {
            startLatitude = startLatitudeData.toDouble()
        }
        val startLongitudeData = settingModel?.getStartLongitude()
        if (startLongitudeData != null) {
            startLongitude = startLongitudeData.toDouble()
        }

        val endLatitudeData = settingModel?.getEndLatitude()
        if (endLatitudeData != null) {
            endLatitude = endLatitudeData.toDouble()
        }
        val endLongitudeData = settingModel?.getEndLongitude()
        if (endLongitudeData != null) {
            endLongitude = endLongitudeData.toDouble()
        }

        val settingStartingTimeData = settingModel?.getStartingTime()
        if (settingStartingTimeData != null) {
            // Times are converted by Time_Utils on the way in and converted back with
            // Setting_Time_ToSentToServer in updateDataToLocalDB.
            startingTime = Time_Utils.Setting_Time_FromGetToServer(settingStartingTimeData)
        }
        val settingEndTimeData = settingModel?.getEndTime()
        if (settingEndTimeData != null) {
            endTime = Time_Utils.Setting_Time_FromGetToServer(settingEndTimeData)
        }

        val settingEndAddressData = settingModel?.getEndAddress()
        if (settingEndAddressData != null) {
            endAddress = settingEndAddressData
        }

        val settingStartLocationNameData = settingModel?.getStartLocationName()
        if (settingStartLocationNameData != null) {
            startLocationName= settingStartLocationNameData
        }

        val settingEndLocationNameData = settingModel?.getEndLocationName()
        if (settingEndLocationNameData != null) {
            endLocationName = settingEndLocationNameData
        }

        val settingIsUnitMeasurementKmData = settingModel?.getIsUnitMeasurementKm()
        if (settingIsUnitMeasurementKmData != null) {
            speedUnits = if (settingIsUnitMeasurementKmData) "kph" else "mph"
        }


        val isDefaultLocation = settingModel?.getIsDefaultLocation()
        if (isDefaultLocation != null){
            // The switch is set before its listener is registered at the end of this method. This
            // programmatic change therefore does not run onSwitchChanged, which would wipe the end
            // address just loaded.
            switch_returnStart_EditLocation?.isChecked = isDefaultLocation
            isSwitchChecked = isDefaultLocation
            if (isDefaultLocation){
                textAddress_emptyEnd_EditLocation?.visibility = View.GONE
                textLabel_end_EditLocation?.visibility = View.GONE
                edit_end_EditLocation?.visibility = View.GONE
            }else{
                textLabel_end_EditLocation?.visibility = View.VISIBLE
                // Renders the loaded end address, or the placeholder if none was stored.
                setEndLocationData()
            }
        }

        setSwitchCheckedChangeListener()

    }

    /**
     * If the background service has no current location yet, no request is made and the list stays
     * empty.
     */
    private fun placeAPICallForAddress(){
        try {
            // A new list per call becomes the marker that loadData checks. Older in-flight
            // callbacks hold their own lists and are ignored.
            val predictions = ArrayList<AutocompletePrediction>()
            latestPredictions = predictions
            val currentloc_data = BackgroundService.mCurrentLocation
            if (currentloc_data != null) {
                val currentLatLng = LatLng(currentloc_data.latitude, currentloc_data.longitude)
                // tRadius is in metres. Half of it, 100000 m, is offset toward 225 and 45 degrees,
                // giving corners 100 km southwest and northeast of the user, a box about 141 km on
                // a side.
                val tRadius = 200000
                // Bias results to a square around the current location (southwest corner, northeast corner)
                val editstartstopBounds_RectangularBounds = RectangularBounds.newInstance(
                    SphericalUtil.computeOffset(currentLatLng, (tRadius / 2).toDouble(), 225.0), SphericalUtil.computeOffset(currentLatLng, (tRadius / 2).toDouble(), 45.0)
                )

                // The builder is reused. Each build() takes the type filter set just before it, so
                // the first task asks for establishments and the second for addresses, with the
                // same query, bias, token and origin.
                val tRequest = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(editstartstopBounds_RectangularBounds)
                    .setQuery(edtWhereTo_AddAddressView?.text.toString())
                    .setSessionToken(sessionToken)
                    .setOrigin(currentLatLng)
                var task_one = placesClient!!.findAutocompletePredictions(tRequest.setTypeFilter(TypeFilter.ESTABLISHMENT).build())
                var task_two = placesClient!!.findAutocompletePredictions(tRequest.setTypeFilter(TypeFilter.ADDRESS).build())
                // Both requests run at once. Only task_one's success attaches the handler, which
                // then waits on task_two, so if either fails, loadData is never called for this
                // query.
                task_one.addOnSuccessListener { response -> onPredictionsFound(predictions, task_two, this, response) }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions raised while building or sending the requests are only printed, and the
            // list stays cleared.
            e.printStackTrace()
        }
    }

    /**
     * Called back by TimePicker_Dialog through AddStop_TimeSelection_Interactor after a time is
     * picked.
     */
    override fun onTimeSelected(selectedTime: String, minute: Int) {
        if (isStartTime) {
            startingTime = selectedTime
            setStartingTimeData()
        }else{
            endTime = selectedTime
            setEndTimeData()
        }
    }

    private fun setStartingTimeData(){
        // "8:00 AM" is display only. startingTime stays empty, so done still sends null.
        text_time_EditLocation?.text = if (startingTime.isEmpty()) "8:00 AM" else startingTime
    }

    private fun setEndTimeData(){
        text_end_time_EditLocation?.text = if (endTime.isEmpty()) "" else endTime
    }

    /**
     * Does nothing while the return switch is checked. An empty endAddress shows the styled "Set
     * end location" placeholder with the edit icon hidden. Otherwise it shows the address in plain
     * style with the edit icon.
     */
    fun setEndLocationData(){
        if (!isSwitchChecked){
            if (endAddress.isEmpty()){
                edit_end_EditLocation?.visibility = View.GONE
                textAddress_emptyEnd_EditLocation?.visibility = View.VISIBLE
                textAddress_emptyEnd_EditLocation?.text = "Set end location"
                textAddress_emptyEnd_EditLocation?.setBackgroundResource(R.drawable.start_location_textview_bg)
                textAddress_emptyEnd_EditLocation?.gravity =  1
                textAddress_emptyEnd_EditLocation?.setPadding(
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12)
                )
                textAddress_emptyEnd_EditLocation?.setTextColor(resources.getColor(R.color.light_gray1))
                textAddress_emptyEnd_EditLocation?.setTextSize(14f)
                textAddress_emptyEnd_EditLocation?.typeface = boldTypeFace
            }else{
                edit_end_EditLocation?.visibility = View.VISIBLE
                textAddress_emptyEnd_EditLocation?.visibility = View.VISIBLE
                textAddress_emptyEnd_EditLocation?.text = endAddress
                textAddress_emptyEnd_EditLocation?.setBackgroundColor(resources.getColor(
                    android.R.color.transparent))
                textAddress_emptyEnd_EditLocation?.gravity =  8388611
                textAddress_emptyEnd_EditLocation?.setPadding(0, 0, 0, 0)
                textAddress_emptyEnd_EditLocation?.setTextColor(resources.getColor(R.color.colorPrimary))
                textAddress_emptyEnd_EditLocation?.setTextSize(14f)
                textAddress_emptyEnd_EditLocation?.typeface = regularTypeFace
            }
        }
    }

    /**
     * Same placeholder and address styling as setEndLocationData, but for the start, with no
     * switch condition. It is also called by AddressItemClickListener after a start place is
     * chosen.
     */
    fun setStartLocationDataToView(){
        if (startAddress.isEmpty()){
            edit_start_EditLocation?.visibility = View.GONE
            textAddress_start_EditLocation?.text = "Set start location"
            textAddress_start_EditLocation?.setBackgroundResource(R.drawable.start_location_textview_bg)
            textAddress_start_EditLocation?.gravity =  1
            textAddress_start_EditLocation?.setPadding(
                App_Utility.dpToPx(12),
                App_Utility.dpToPx(12),
                App_Utility.dpToPx(12),
                App_Utility.dpToPx(12)
            )
            textAddress_start_EditLocation?.setTextColor(resources.getColor(R.color.light_gray1))
            textAddress_start_EditLocation?.setTextSize(14f)
            textAddress_start_EditLocation?.typeface = boldTypeFace
        }else{
            edit_start_EditLocation?.visibility = View.VISIBLE
            textAddress_start_EditLocation?.text = startAddress
            textAddress_start_EditLocation?.setBackgroundColor(resources.getColor(
                android.R.color.transparent))
            textAddress_start_EditLocation?.gravity =  8388611
            textAddress_start_EditLocation?.setPadding(0, 0, 0, 0)
            textAddress_start_EditLocation?.setTextColor(resources.getColor(R.color.colorPrimary))
            textAddress_start_EditLocation?.setTextSize(14f)
            textAddress_start_EditLocation?.typeface = regularTypeFace
        }
    }

    companion object {
        @JvmStatic
        fun onPredictionsFound(
            predictions: ArrayList<AutocompletePrediction>,
            task_two: Task<FindAutocompletePredictionsResponse>,
            activity: StartEndLocationActivity,
            response: FindAutocompletePredictionsResponse
        ) {
            // Establishment results go in first and address results are appended. The order does
            // not matter because loadData sorts by distance.
            predictions.addAll(response.autocompletePredictions)
            // A success listener added to a task that has already finished still runs, so the two
            // requests may complete in any order.
            task_two.addOnSuccessListener { addressResponse: FindAutocompletePredictionsResponse ->
                predictions.addAll(
                    addressResponse.autocompletePredictions
                )
                activity.loadData(predictions)
            }
        }

        @JvmStatic
        fun onSwitchChanged(
            activity: StartEndLocationActivity,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Both branches clear the end address and coordinates, so any toggle discards a chosen
            // end location. Unchecking then shows the placeholder, because endAddress is now
            // empty.
            activity.isSwitchChecked = isChecked
            if (isChecked) {
                activity.endAddress = ""
                activity.textAddress_emptyEnd_EditLocation?.visibility = View.GONE
                activity.textLabel_end_EditLocation?.visibility = View.GONE
                activity.edit_end_EditLocation?.visibility = View.GONE
                activity.endLatitude = null
                activity.endLongitude = null
            }
            else{
                activity.textLabel_end_EditLocation?.visibility = View.VISIBLE
                activity.endAddress = ""
                activity.endLatitude = null
                activity.endLongitude = null
                activity.setEndLocationData()
            }
        }
    }

    private fun loadData(predictions: List<AutocompletePrediction>) {
        // Identity check against the newest search's list, so a slower, older response cannot add
        // stale rows.
        if (predictions !== latestPredictions) return
        for (prediction in predictions) {
            // Each prediction becomes a row with id 0, its place id, a name built by
            // App_Utility.getPlaceName from the primary and secondary text, the full text, and its
            // distance from the request origin.
            arrayPfAddress_N_Fav!!.add(
                Model_AddAddress_n_Fav(
                    0,
                    prediction.placeId,
                    App_Utility.getPlaceName(
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString()
                    ),
                    prediction.getFullText(null).toString(),
                    prediction.distanceMeters
                )
            )
        }
        // Sorts ascending by distance. A null distance sorts before every number under Kotlin's
        // nullable ordering.
        arrayPfAddress_N_Fav!!.sortBy { it.distanceMeters }
        mAdapter?.distinctNotifyDataChanged()
    }

    private fun setSwitchCheckedChangeListener(){
        switch_returnStart_EditLocation?.setOnCheckedChangeListener{ buttonView: CompoundButton,isChecked: Boolean ->
            onSwitchChanged(this , buttonView,isChecked) }
    }

    private fun setupRecyclerView() {
        // The adapter gets the same list instance that the watcher clears and loadData fills, so
        // those changes appear after the adapter is notified.
        val items = arrayPfAddress_N_Fav!!
        val addressItemClickListener = AddressItemClickListener(this)
        mAdapter = Adapter_AddAddress_n_Fav(this, items,addressItemClickListener)
        recycler_AddAddressView!!.setAdapter(mAdapter)
    }

    private fun showProgressDialog(){
        rainbow_progressbarStartLocation?.visibility = View.VISIBLE
    }

    /**
     * Copies the current fields into settingModel, storing empty strings as null and converting
     * times to the server format. It then returns that model and startLocationModel as extras with
     * RESULT_OK and finishes. If settingModel is null, the setters are skipped and the
     * "UpdatedSettingModel" extra is null.
     */
    private fun updateDataToLocalDB(startLocationModel: Start_Location_Model){
        settingModel?.setStartLatitude(startLatitude)
        settingModel?.setStartLongitude(startLongitude)
        settingModel?.setStartAddress(if (startAddress.isNotEmpty()) startAddress else null)

        // Reads the switch view itself rather than isSwitchChecked, and throws if the switch view
        // was not found.
        settingModel?.setIsDefaultLocation(switch_returnStart_EditLocation?.isChecked!!)

        settingModel?.setEndAddress(if (endAddress.isNotEmpty()) endAddress else null)
        settingModel?.setEndLatitude(endLatitude)
        settingModel?.setEndLongitude(endLongitude)

        settingModel?.setStartingTime(if (startingTime.isNotEmpty()) Time_Utils.Setting_Time_ToSentToServer(startingTime) else null )
        settingModel?.setEndTime(if (endTime.isNotEmpty()) Time_Utils.Setting_Time_ToSentToServer(endTime) else null )

        settingModel?.setStartLocationName(if (startLocationName.isNotEmpty()) startLocationName else null)
        settingModel?.setEndLocationName(if (endLocationName.isNotEmpty()) endLocationName else null)

        val returnIntent = Intent()
        returnIntent.putExtra("UpdatedSettingModel", settingModel)
        returnIntent.putExtra("StartLocationModel", startLocationModel)
        setResult(RESULT_OK, returnIntent)
        finish()
    }
}
