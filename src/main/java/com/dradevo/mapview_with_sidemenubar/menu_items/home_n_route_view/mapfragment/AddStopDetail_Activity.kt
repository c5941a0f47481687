/*
 * Drives one form for creating a stop or editing an existing one. initializeView wires the views
 * and fills them either from a new address passed in the intent or from a serialized stop model,
 * and it builds custom-field and load-detail inputs from stored configuration. The user can swap
 * the address through a Places autocomplete panel and pick a time window, date and duration; the
 * add button then gathers every input into one AddStop_ResponseModel and sends it through the add
 * or edit interactor after an access-token check. Results come back through the listener
 * overrides, and on success the activity may request a tracking link and then open a messaging
 * intent with the rendered message. The time choice lives in selectTimeWindow as a code from 0 to
 * 5, written when the form is filled or a time is picked and read on submit, while the device
 * location is shared through BackgroundService.mCurrentLocation.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import com.github.mustachejava.DefaultMustacheFactory
import io.reactivex.disposables.CompositeDisposable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtil
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.GetLocationOnDemand
import com.dradevo.bg_services.InterfaceToGetLatestLocation
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldsForStop
import com.dradevo.sync_adapter.tables.LoadDetailConfig
import com.dradevo.sync_adapter.tables.Option
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.utility.ProgressDialog_Util
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_Interacter_Impl
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.Add_Stop_Interacter
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment
import com.rainbowprogressbar.RainbowProgressBar

import java.io.StringReader
import java.io.StringWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Implements the add, edit and tracking-link finish listeners, the time-selection interface and
 * the location interface, so the interactors and GetLocationOnDemand report back by calling
 * methods of this instance.
 */
class AddStopDetail_Activity : AppCompatActivity(),View.OnClickListener,
    Add_Stop_Interacter.OnFinish_AddStopListner,Add_Stop_Interacter.OnFinish_EditStopListner,
    CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
    AddStop_TimeSelection_Interactor,
    InterfaceToGetLatestLocation {


    var AddContactName_AddStop: EditText? = null
    var AddNotes_AddStop: EditText? = null
    var AddPhone_AddStop: EditText? = null
    /**
     * Becomes 1 after a successful add or edit. It starts at 0, so the cancel button reports
     * RESULT_CANCELED before any save and RESULT_OK after one.
     */
    var addStopCount:Int?=0
    var addTxt_AddStopView: TextView? = null
    var addAddressViewMain_AddStop: ConstraintLayout? = null
    var add_AddStop: LinearLayout? = null
    var addressLatitude:Double?=0.0
    var addressLongitude:Double?=0.0
    /**
     * Works as a 0/1 flag for the search field. At 0, the next typed character plays
     * enterAnimation once; at 1, later keystrokes skip it. The text watcher, the back and cross
     * buttons, the edit-address button and the panel exit animation all set it back to 0.
     */
    var addressTxtCount:Int = 0
    /**
     * Backing list for the address suggestion adapter. It is cleared on every non-empty keystroke
     * and refilled by loadData once both prediction lookups for the latest query have returned.
     */
    var arrayPfAddress_N_Fav: ArrayList<Model_AddAddress_n_Fav>? = null
    var backBtn_AddAddressView_AddStop: ImageView? = null
    var cancel_AddStop: LinearLayout? = null
    var customFieldViewAddStopView: ConstraintLayout? = null
    var edtEmailAddStop: EditText? = null
    var edtWhereTo_AddAddressView_AddStop: EditText? = null
    var imageview_cross_AddStop: ImageView? = null
    var item_AddAddressAry: Model_AddAddress_n_Fav? = null
    var linearCustomFieldViewAddStop: LinearLayout? = null
    var linearLoadDetails: LinearLayout? = null
    var mAdapter: Adapter_AddAddress_n_Fav? = null
    var placesClient: PlacesClient? = null
    var recycler_AddAddressView_AddStop: RecyclerView? = null
    private var relative_layout_progress_indicator: RelativeLayout? = null
    private var progress_indicator: ProgressBar? = null
    var selectedTimeWindow_AddStop: TextView? = null
    /**
     * Text of the current time choice, such as "Any Time", "Morning" or a custom "start-end"
     * string. It is handed to the time picker as its starting value and overwritten by
     * onTimeSelected.
     */
    var selectedTimeWindowItem: String ="Any Time"
    private val timePickerDialog = TimePicker_Dialog(this)
    /**
     * Time choice code read on submit. 0 sends an appointment time; 1 to 3 send the fixed windows
     * 09:00-12:00, 12:00-17:00 and 17:00-19:00; 4 sends no time at all; 5 sends the custom window
     * parsed from selectedTimeWindow_AddStop. It starts at 4, matching the "Any Time" default
     * above.
     */
    private var selectTimeWindow: Int? = 4
    var setDate_AddStop: LinearLayout? = null
    var setTime_AddStop: LinearLayout? = null
    var addStopDuration_Seekbar: SeekBar? = null
    var sendTrackingLink: Switch? = null
    var layoutSendTrackingLink: ConstraintLayout? = null
    /**
     * Mirrors the tracking-link switch. checkForCreateTrackingLink reads it after a successful
     * save and turns it off before requesting a link, so another success callback sends no second
     * request unless the switch is toggled again.
     */
    var isCreateTrackingLinkOn:Boolean=false
    var getCustomFieldFromSetting: List<CustomFieldsForStop>?= null
    var rainbow_progressbarAddStop: RainbowProgressBar? = null

    var img_edit_address_AddStopActivity: ImageView? = null
    var layoutAfternoon_AddStop: TextView? = null
    var layoutEvening_AddStop: TextView? = null
    var layoutMorning_AddStop: TextView? = null
    var textDate_AddStop: TextView? = null
    var textPlaceNameTitle_AddStop: TextView? = null
    var textPlaceName_AddStop: TextView? = null

    var textTime_AddStop: TextView? = null
    var textViewStopDuration_AddStop: TextView? = null
    /**
     * Stop being edited, read from the "STOP_DATA" extra when "IS_EDIT_ADDRESS" is true; it stays
     * null for a new stop. Besides prefilling the form, it supplies the ids, status, user and type
     * copied into the edit request, and it is the stop passed on for a tracking link after an
     * edit.
     */
    var editStopRequest_Model:AddStop_ResponseModel? = null
    var isEditAddress: Boolean = false
    val ms = MovingSlider_Selection()
    var minProgress = 0
        private set
    /**
     * Upper bound of the duration bar, kept equal to the size of the duration list.
     * updateSliderValues refreshes it because that list can be rebuilt, and the progress listener
     * only reads indices below this value.
     */
    var maxProgress = ms.shareDurationList.size

    /**
     * Phone number of the saved stop's contact, set in the success callbacks.
     * onSucessCreateTrackingLink uses it to choose between the plain share chooser (when blank)
     * and an SMS intent.
     */
    private var phoneNumber:String?=null
    /**
     * One autocomplete session token, created in initializeView and attached to every prediction
     * request made while this activity lives.
     */
    var sessionToken: AutocompleteSessionToken?=null
    /**
     * List belonging to the newest query. Each call to placeAPICallForAddress replaces it, and
     * onAutocompleteResponse drops any response whose list is no longer this one.
     */
    private var currentPlaces: ArrayList<AutocompletePrediction>? = null

    companion object {
        /**
         * Set true in onCreate and false in onDestroy. Because it lives in the companion object,
         * it is one value for the whole process and readable from other classes.
         */
        var isAddStopOpen: Boolean = false

        /** Time of the stop tapped: the picker opens at the time option in the ref. */
        @JvmStatic
        fun onStopDetailClick(activity: AddStopDetail_Activity, selectedItem: Ref.ObjectRef<String>, view: View?) {
            // Code 5 means a custom window is shown, and only then is the picker opened with the
            // two extra true arguments. Every other code, including an appointment time (0), uses
            // the two-argument form. The Ref only carries the current selectedTimeWindowItem text
            // into the picker.
            if (activity.selectTimeWindow != 5) {
                activity.timePickerDialog.timePickerDialog(activity, selectedItem.element)
            } else {
                activity.timePickerDialog.timePickerDialog(activity, selectedItem.element, true, true)
            }
        }

        /** Trip date tapped. */
        @JvmStatic
        fun onButtonClick(activity: AddStopDetail_Activity, view: View?) {
            // Opens the calendar in mode 0 on the trip date text view, which must exist because of
            // the !!. The date row is made focusable afterwards.
            CalenderDialog().calenderDialog(activity, activity.textDate_AddStop!!, 0)
            activity.setDate_AddStop?.isFocusableInTouchMode = true
            activity.setDate_AddStop?.isFocusable = true
        }

        /** A custom date field (the TextView in the ref) tapped. */
        @JvmStatic
        fun onDateFieldClick(activity: AddStopDetail_Activity, dateField: Ref.ObjectRef<*>, view: View?) {
            // Same calendar in mode 2, writing into the custom date field carried in the Ref. The
            // cast holds because only the Date branch of setCustomFieldView calls this, and it
            // passes a TextView.
            CalenderDialog().calenderDialog(activity, dateField.element as TextView, 2)
        }

        @JvmStatic
        fun onDialogButtonClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        /** The address list fades with the animator. */
        @JvmStatic
        fun onAnimatorUpdate(activity: AddStopDetail_Activity, animator: ValueAnimator) {
            // Called on every frame of the fade animators in enterAnimation and exitAnimation. The
            // animated float runs from 0 to 1 on entry and from 1 to 0 on exit, and becomes the
            // suggestion list's alpha.
            activity.recycler_AddAddressView_AddStop?.alpha = animator.animatedValue as Float
        }

        @JvmStatic
        fun onPredictionsFound(places: ArrayList<AutocompletePrediction>, addressesTask: Task<FindAutocompletePredictionsResponse>,
                               activity: AddStopDetail_Activity, response: FindAutocompletePredictionsResponse) {
            // Runs when the establishment lookup succeeds: its predictions go in first, then a
            // success listener waits for the address lookup. If that lookup already finished, the
            // Tasks API calls the listener at once, so the list is always establishments followed
            // by addresses, whichever request returned first. If either lookup fails, no listener
            // fires and no suggestions are loaded for that query.
            places.addAll(response.autocompletePredictions)
            addressesTask.addOnSuccessListener { addressResponse ->
                onAutocompleteResponse(places, activity, addressResponse)
            }
        }

        @JvmStatic
        fun onAutocompleteResponse(places: ArrayList<AutocompletePrediction>, activity: AddStopDetail_Activity,
                                   addressResponse: FindAutocompletePredictionsResponse) {
            // Identity comparison with the activity's current list. Typing ab and then abc starts
            // two queries; when the ab responses arrive, their list is no longer currentPlaces, so
            // they are dropped rather than mixed into the newer suggestions.
            if (places !== activity.currentPlaces) return
            places.addAll(addressResponse.autocompletePredictions)
            activity.loadData(places)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_stop_detail_)
        // Marked open before the views are built, so the flag is already true while initializeView
        // runs.
        isAddStopOpen = true
        initializeView()
        // White status bar plus SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status-bar
        // icons so they stay visible on the white background.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy, so the flag reads false once this screen is gone.
        isAddStopOpen = false
    }

    /**
     * Builds the whole form in a fixed order. It finds views and sets listeners, prepares Places
     * and the suggestion list, and reads the intent to choose new or edit mode. It then builds the
     * custom fields and load details and fills duration, time window and date for that mode. The
     * time, date and duration listeners are attached only after this filling, and a location
     * request closes the method.
     */
    private fun initializeView() {
        cancel_AddStop = findViewById(R.id.cancel_AddStop) as LinearLayout?
        cancel_AddStop!!.setOnClickListener(this)

        add_AddStop = findViewById(R.id.add_AddStop) as LinearLayout?
        add_AddStop!!.setOnClickListener(this)

        addTxt_AddStopView = findViewById(R.id.addTxt_AddStopView) as TextView?
        textPlaceNameTitle_AddStop = findViewById(R.id.textPlaceNameTitle_AddStop) as TextView?
        textPlaceName_AddStop = findViewById(R.id.textPlaceName_AddStop) as TextView?

        img_edit_address_AddStopActivity = findViewById(R.id.img_edit_address_AddStopActivity) as ImageView?
        img_edit_address_AddStopActivity?.setOnClickListener(this)

        addAddressViewMain_AddStop = findViewById(R.id.addAddressViewMain_AddStop) as ConstraintLayout?

        backBtn_AddAddressView_AddStop = findViewById(R.id.backBtn_AddAddressView_AddStop) as ImageView?
        backBtn_AddAddressView_AddStop?.setOnClickListener(this)
        edtWhereTo_AddAddressView_AddStop = findViewById(R.id.edtWhereTo_AddAddressView_AddStop) as EditText?


        imageview_cross_AddStop = findViewById(R.id.imageview_cross_AddStop) as ImageView?
        imageview_cross_AddStop?.setOnClickListener(this)
        recycler_AddAddressView_AddStop = findViewById(R.id.recycler_AddAddressView_AddStop) as RecyclerView?

        relative_layout_progress_indicator =  findViewById(R.id.relative_layout_progress_indicator) as RelativeLayout?
        relative_layout_progress_indicator?.setOnClickListener(this)
        progress_indicator = findViewById(R.id.progress_indicator) as ProgressBar?
        linearLoadDetails = findViewById(R.id.linearLoadDetails) as LinearLayout?

        val apiKey = getString(R.string.google_api_key)
        // Places.initialize must run once per process before createClient; the check skips it when
        // it was already done elsewhere.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, apiKey)
        }

        placesClient = Places.createClient(this)

        // The same token is reused for every keystroke's requests; no other code here replaces it.
        sessionToken = AutocompleteSessionToken.newInstance()


        // The list must exist before setupRecyclerView, which hands it to the adapter with !!.
        arrayPfAddress_N_Fav = ArrayList()
        setupRecyclerView()

        edtWhereTo_AddAddressView_AddStop!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {


                // Emptying the field resets the flag, hides the clear icon and slides the list
                // away without closing the panel (exitAnimation(0)). Any other text replays the
                // entry animation only on the first character, empties the old suggestions and
                // starts a fresh lookup on every change.
                if (charSequence!!.isEmpty()) {
                    addressTxtCount = 0
                    imageview_cross_AddStop!!.visibility = View.GONE
                    exitAnimation(0)
                } else {
                    if (addressTxtCount == 0) {
                        addressTxtCount = 1
                        enterAnimation()
                    }
                    imageview_cross_AddStop!!.visibility = View.VISIBLE

                    arrayPfAddress_N_Fav?.clear()
                    placeAPICallForAddress()

                    recycler_AddAddressView_AddStop?.visibility = View.VISIBLE
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        AddContactName_AddStop = findViewById(R.id.AddContactName_AddStop) as EditText?
        AddPhone_AddStop = findViewById(R.id.AddPhone_AddStop) as EditText?
        edtEmailAddStop = findViewById(R.id.edtEmailAddStop) as EditText?
        AddNotes_AddStop = findViewById(R.id.AddNotes_AddStop) as EditText?
        AddNotes_AddStop!!.setOnTouchListener { v, event ->
            if (v.id == R.id.AddNotes_AddStop) {
                var flag = false
                // For touches on the notes field, the parent is asked not to intercept on down,
                // move and up, so drags stay with the notes text instead of being taken by a
                // scrolling parent. Only ACTION_UP is reported as handled.
                v.parent?.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {                                v.parent?.requestDisallowInterceptTouchEvent(true)
                    flag = true
                }
                    MotionEvent.ACTION_DOWN -> {                                v.parent?.requestDisallowInterceptTouchEvent(true)
                        flag = false
                    }
                    MotionEvent.ACTION_MOVE -> {                                v.parent?.requestDisallowInterceptTouchEvent(true)
                        flag = false
                    }
                }
                return@setOnTouchListener flag
            }
            return@setOnTouchListener false
        }

        setDate_AddStop = findViewById(R.id.setDate_AddStop) as LinearLayout?
        textDate_AddStop = findViewById(R.id.textDate_AddStop) as TextView?

        setTime_AddStop = findViewById(R.id.setTime_AddStop) as LinearLayout?
        textTime_AddStop = findViewById(R.id.textTime_AddStop) as TextView?
        selectedTimeWindow_AddStop = findViewById(R.id.selectedTimeWindow_AddStop) as TextView?
        layoutMorning_AddStop = findViewById(R.id.layoutMorning_AddStop) as TextView?
        layoutMorning_AddStop!!.setOnClickListener(this)
        layoutAfternoon_AddStop = findViewById(R.id.layoutAfternoon_AddStop) as TextView?
        layoutAfternoon_AddStop!!.setOnClickListener(this)
        layoutEvening_AddStop = findViewById(R.id.layoutEvening_AddStop) as TextView?
        layoutEvening_AddStop!!.setOnClickListener(this)
        textViewStopDuration_AddStop = findViewById(R.id.textViewStopDuration_AddStop) as TextView?
        addStopDuration_Seekbar = findViewById(R.id.addStopDuration_Seekbar) as SeekBar?
        layoutSendTrackingLink = findViewById(R.id.layoutSendTrackingLink) as ConstraintLayout?
        rainbow_progressbarAddStop = findViewById(R.id.rainbow_progressbarAddStop) as RainbowProgressBar?

        sendTrackingLink = findViewById(R.id.sendTrackingLink) as Switch?
        sendTrackingLink?.setOnCheckedChangeListener { compoundButton, selected ->
            isCreateTrackingLinkOn = selected
        }


        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // SeekBar.setMin exists only from API 26. On older devices the minimum stays at the
            // bar's default of 0, the same value minProgress holds.
            addStopDuration_Seekbar?.min = minProgress
        }

        // Edit mode takes the coordinates, title and address from the serialized stop. A missing
        // extra leaves the model null, which is handled after the custom fields are built.
        isEditAddress = intent.getBooleanExtra("IS_EDIT_ADDRESS",false)
        if (isEditAddress) {
           editStopRequest_Model = intent.getSerializableExtra("STOP_DATA") as AddStop_ResponseModel?
            addressLatitude = editStopRequest_Model?.location?.latitude
            addressLongitude = editStopRequest_Model?.location?.longitude
            textPlaceNameTitle_AddStop?.text = editStopRequest_Model?.name
            textPlaceName_AddStop?.text = editStopRequest_Model?.address
        }else {
            // New mode takes the picked place from "AddressData" and the coordinates from separate
            // "Latitude" and "Longitude" extras, each defaulting to 0.0 when absent.
            item_AddAddressAry = intent.getSerializableExtra("AddressData") as Model_AddAddress_n_Fav?
            addressLatitude = intent.getDoubleExtra("Latitude",0.0)
            addressLongitude = intent.getDoubleExtra("Longitude",0.0)
            textPlaceNameTitle_AddStop?.text = item_AddAddressAry?.placeName
            textPlaceName_AddStop?.text = item_AddAddressAry?.addressName
        }
        // The tracking-link row and switch are shown only when adding a stop, so in edit mode
        // isCreateTrackingLinkOn normally stays false.
        layoutSendTrackingLink?.visibility = if (isEditAddress) View.GONE else View.VISIBLE
        sendTrackingLink?.visibility = if (!isEditAddress) View.VISIBLE else View.GONE

        // Both builders read editStopRequest_Model, so they must run after the intent is read. In
        // edit mode they prefill custom values and load amounts from the stop; in new mode they
        // show empty inputs or default loads.
        setCustomFieldView()
        setLoadDetails()
        if (isEditAddress) {
            // Without a stop to edit, the screen reports RESULT_OK and finishes; the remaining
            // setup below still runs on this instance before it is torn down.
            if (editStopRequest_Model==null) {
                toast(this@AddStopDetail_Activity,"Something went wrong here. Please try again")
                setResult(RESULT_OK)
                finish()
            } else {

                addTxt_AddStopView?.text = "Update"
                try {
                // The slider list is first built around the user's default duration and then
                // rebuilt around the stop's own duration, so the bar's maximum ends up matching
                // the list for the stop's value. Any exception here leaves the bar as it was.
                var num = GeneralView_Setting.userSettingModel?.defaultStopDuration
                updateSliderValues(num)


                    updateSliderValues(editStopRequest_Model?.durationMinutes)
                    editStopRequest_Model?.durationMinutes?.let {
                        textViewStopDuration_AddStop?.text = ms.convertMinutesToHrMin(it)
                        // indexOf gives -1 when the duration is absent from the list. SeekBar
                        // clamps that to its minimum, so the bar sits at the first position while
                        // the label still shows the stop's stored duration.
                        addStopDuration_Seekbar?.progress = ms.shareDurationList.indexOf(it)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                val contact = editStopRequest_Model?.contact
                AddContactName_AddStop?.setText(contact?.name)
                AddPhone_AddStop?.setText(contact?.phone)
                edtEmailAddStop?.setText(contact?.email)

                // A stop saved without notes shows an empty notes box rather than old text.
                if (editStopRequest_Model?.notes!=null) {
                    AddNotes_AddStop?.setText(editStopRequest_Model?.notes)
                } else {
                    AddNotes_AddStop?.setText("")
                }

                // An appointment time wins over any window. The same display text goes into both
                // time labels and the code becomes 0, so submit sends it back as appointmentTime.
                if (editStopRequest_Model?.appointmentTime!=null) {
                    // a specific appointment time is shown instead of a time window
                    var selectedWindowText = Time_Utils.addStop_Time_ToDisplayFromServer(editStopRequest_Model?.appointmentTime!!)
                    textTime_AddStop?.text = selectedWindowText
                    selectedTimeWindow_AddStop?.text = selectedWindowText
                    selectedTimeWindowItem = selectedWindowText!!
                    selectTimeWindow  = 0
                }
                else {
                    var selectedWindowitem = "Any Time"
                    var selectedWindow = 4
                    val twStartAsServerFormat = editStopRequest_Model?.timeWindowStart
                    val twEndAsServerFormat = editStopRequest_Model?.timeWindowEnd
                    // Only the exact server pairs of the three fixed windows map to codes 1 to 3.
                    // For example, 09:00 with 12:00 becomes Morning, while 09:00 with 13:00 falls
                    // through to the custom case. A null or empty start or end leaves Any Time
                    // with code 4.
                    when {
                        twStartAsServerFormat == "09:00" && twEndAsServerFormat == "12:00" -> {
                            selectedWindowitem = "Morning"
                            selectedWindow = 1
                        }
                        twStartAsServerFormat == "12:00" && twEndAsServerFormat == "17:00" -> {
                             selectedWindowitem = "Afternoon"
                             selectedWindow = 2
                         }
                        twStartAsServerFormat == "17:00" && twEndAsServerFormat == "19:00" -> {
                            selectedWindowitem = "Evening"
                            selectedWindow = 3
                        }
                        // Any other complete pair is shown as "start-end" in display format and
                        // coded 5; submit later splits that text at the dash to rebuild both
                        // server times.
                        !twStartAsServerFormat.isNullOrEmpty() && !twEndAsServerFormat.isNullOrEmpty() -> {
                            val twStartAsDisplayFormat = Time_Utils.addStop_Time_ToDisplayFromServer(twStartAsServerFormat)
                            val twEndAsDisplayFormat = Time_Utils.addStop_Time_ToDisplayFromServer(twEndAsServerFormat)
                            val customTWItem = "$twStartAsDisplayFormat-$twEndAsDisplayFormat"
                            selectedWindowitem = customTWItem
                            selectedWindow = 5
                        }
                        else -> {
                        }
                    }
                    selectedTimeWindow_AddStop?.text = selectedWindowitem
                    selectedTimeWindowItem = selectedWindowitem
                    selectTimeWindow = selectedWindow
                }

                // First converts the stop's yyyy-MM-dd trip date into d MMM yyyy for display; the
                // check below may replace it.
                if (editStopRequest_Model?.tripDate!=null) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val serverDate = editStopRequest_Model?.tripDate
                    val date = formatter.parse(serverDate)
                    val newFormat = SimpleDateFormat(
                        "d MMM yyyy",
                        Locale.getDefault()
                    )
                    val date_ToDisplayInUI = newFormat.format(date)
                    textDate_AddStop?.text = date_ToDisplayInUI
                }

                val mDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString()
                val formatter2 = SimpleDateFormat("yyyy-MM-dd")
                // Only a trip date strictly after today keeps the stop's own date. For a stop
                // dated today or earlier, setCurrentDateAsTripDate shows the screen-wide
                // MapsFragment.tripDate if that is not in the past, otherwise today's date.
                if (editStopRequest_Model?.tripDate != null && formatter2.parse(editStopRequest_Model?.tripDate).after(formatter2.parse(mDate))) {
                    val formateDate = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        val date = formateDate.parse(editStopRequest_Model?.tripDate)
                        val changeFormateDate = SimpleDateFormat("d MMM yyyy").format(date)
                        textDate_AddStop?.text = changeFormateDate
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }else{
                    setCurrentDateAsTripDate()
                }
            }

        } else {

            // For a new stop, the duration bar starts at the user's default duration. Its index in
            // the duration list becomes the bar position, and the minutes are shown as hours and
            // minutes; a failure leaves the bar untouched.
            if (GeneralView_Setting.userSettingModel != null) {
                try {
                    updateSliderValues(GeneralView_Setting.userSettingModel?.defaultStopDuration)
                    GeneralView_Setting.userSettingModel?.apply {
                        addStopDuration_Seekbar?.progress = ms.shareDurationList.indexOf(defaultStopDuration)
                        textViewStopDuration_AddStop?.text =
                            ms.convertMinutesToHrMin(defaultStopDuration)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
               // Without user settings, the bar spans the whole duration list and starts at index
               // 4, with the label showing that entry.
               addStopDuration_Seekbar?.max = ms.shareDurationList.size
               addStopDuration_Seekbar?.progress = 4
               textViewStopDuration_AddStop?.text = ms.convertMinutesToHrMin(ms.shareDurationList.get(4))
            }
            // A new stop keeps code 4 and "Any Time" from the field defaults; only the label is
            // made visible, and the date comes from setCurrentDateAsTripDate.
            selectedTimeWindow_AddStop?.visibility = View.VISIBLE
            setCurrentDateAsTripDate()

        }

        // A fresh Ref is built on every tap, so the picker always opens on the time text current
        // at that moment rather than the text present when the listener was attached.
        setTime_AddStop?.setOnClickListener {
            onStopDetailClick(this, Ref.ObjectRef<String>().apply { element = selectedTimeWindowItem }, it)
        }

        setDate_AddStop?.setOnClickListener { onButtonClick(this, it) }
        addStopDuration_Seekbar?.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            var progressValue = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The bar's maximum equals the list size, so progress can reach one past the last
                // index. With 10 entries, progress 10 is skipped and the label keeps its previous
                // value, while 0 to 9 show the matching duration.
                if (progress in 0 until maxProgress){
                    textViewStopDuration_AddStop?.text = ms.convertMinutesToHrMin(ms.shareDurationList.get(progress))
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })


        // Requests the device location with this activity as receiver. A successful result arrives
        // in onSuccessGetLocation and is stored where the address search and submit read it.
        val iGetLocationOnDemand = GetLocationOnDemand(this, this)
        iGetLocationOnDemand.initGPSLocation()
        iGetLocationOnDemand.getLocation()

    }

    /**
     * Builds one input per custom stop field from the stored configuration inside
     * linearCustomFieldViewAddStop, and prefills each from editStopRequest_Model's customFields
     * map, keyed by field name. Every input gets the field name as its tag, which is the key
     * submit reads back; on submit, children tagged "custom_field_label" are skipped. A type not
     * listed adds nothing.
     */
    private fun setCustomFieldView() {
        val mCustomFieldForStop = SaveCustomFieldsForStopNShipment(this)
        getCustomFieldFromSetting = mCustomFieldForStop.getAllCustomFieldForStop()
        if (getCustomFieldFromSetting != null && getCustomFieldFromSetting?.isNotEmpty() == true) {
            customFieldViewAddStopView = findViewById(R.id.customFieldViewAddStopView) as ConstraintLayout?

            customFieldViewAddStopView?.visibility  = View.GONE
            linearCustomFieldViewAddStop = findViewById(R.id.linearCustomFieldViewAddStop) as LinearLayout?

            for (item in getCustomFieldFromSetting!!) {
                when(item.type) {
                    "Text" -> {
                        val layoutInflater = LayoutInflater.from(this)
                        val mainView = layoutInflater.inflate(R.layout.custom_field_label,null)
                        val labelView : TextView = mainView.findViewById(R.id.text_view_label)
                        labelView.text = item.label

                        val inputTextView = EditText(this)
                        inputTextView.id = View.generateViewId()
                        // The field name as tag is the key under which the typed text is sent on
                        // submit.
                        inputTextView.tag = item.name.toString()
                        inputTextView.setPadding(App_Utility.dpToPx(15),0,App_Utility.dpToPx(15),0)
                        inputTextView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        inputTextView.typeface = App_Dialogs.roboto_medium
                        inputTextView.textSize = 12f
                        inputTextView.setHintTextColor(resources.getColor(R.color.light_gray1))
                        inputTextView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        inputTextView.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        inputTextView.isSingleLine = true
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50))
                        inputTextView.layoutParams = lp

                        // In new mode the model is null, so the field starts empty.
                        inputTextView.setText(editStopRequest_Model?.customFields?.get(item.name) as String?)
                        linearCustomFieldViewAddStop?.addView(mainView)
                        linearCustomFieldViewAddStop?.addView(inputTextView)

                    }

                    "Date" -> {

                        val layoutInflater = LayoutInflater.from(this)
                        val labelView : TextView = layoutInflater.inflate(R.layout.custom_field_label,null)
                            .findViewById(R.id.text_view_label)
                        labelView.text = item.label

                        val customDateFieldAddStop = TextView(this)
                        customDateFieldAddStop.id = View.generateViewId()
                        customDateFieldAddStop.tag = item.name.toString()
                        customDateFieldAddStop.setPadding(App_Utility.dpToPx(15),0,App_Utility.dpToPx(15),0)
                        customDateFieldAddStop.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        customDateFieldAddStop.typeface = App_Dialogs.roboto_medium
                        customDateFieldAddStop.textSize = 12f
                        customDateFieldAddStop.setHintTextColor(resources.getColor(R.color.light_gray1))
                        customDateFieldAddStop.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        customDateFieldAddStop.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        customDateFieldAddStop.isSingleLine = true
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50))
                        customDateFieldAddStop.layoutParams = lp

                        // Each tap passes this field to the calendar through onDateFieldClick;
                        // submit later converts the field's displayed text back to server format.
                        customDateFieldAddStop.setOnClickListener {
                            onDateFieldClick(this, Ref.ObjectRef<TextView>().apply { element = customDateFieldAddStop }, it)
                        }

                        val dateStr = editStopRequest_Model?.customFields?.get(item.name) as String?
                        var dateTime: String? = null
                        // Stored dates are tried first as yyyy-MM-dd and then as the longer E, MMM
                        // dd, yyyy pattern, and either is shown as d MMM yyyy. A value matching
                        // neither pattern ends up as empty text through the outer catch.
                        if (dateStr != null) {
                            try {
                                try {
                                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                                    val d1 = formatter.parse(dateStr)

                                    val sdf = SimpleDateFormat("d MMM yyyy")
                                    dateTime = sdf.format(d1)

                                } catch (e: ParseException) {
                                    // fall back to the long date format
                                    val parser = SimpleDateFormat("E, MMM dd, yyyy")
                                    val date = parser.parse(dateStr)

                                    val formatter = SimpleDateFormat("d MMM yyyy")
                                    dateTime = formatter.format(date)
                                }
                            } catch (e: Exception) {
                                dateTime = ""
                            }
                        }
                        customDateFieldAddStop.text = dateTime


                        linearCustomFieldViewAddStop?.addView(labelView)
                        linearCustomFieldViewAddStop?.addView(customDateFieldAddStop)
                    }

                    "Dropdown" -> {
                        val layoutInflater = LayoutInflater.from(this)
                        val mainView = layoutInflater.inflate(R.layout.item_label_with_dropdown,null)
                        // The container gets a fixed "dropdown" tag, which is not
                        // "custom_field_label", so submit inspects it and reads the spinner
                        // inside. The spinner itself carries the field name.
                        mainView.tag = "dropdown"
                        val labelView : TextView = mainView.findViewById(R.id.text_view_label)
                        labelView.text = item.label

                        val optionSpinner : AppCompatSpinner = mainView.findViewById(R.id.question_spinner)
                        optionSpinner.tag = item.name
                        val options = item.options
                        // A field with no options gets a label and an empty spinner.
                        if (!options.isNullOrEmpty()){
                            val def = Option("--Please Choose an option--")
                            // The placeholder is inserted into the configured option list itself,
                            // at position 0; the contains check stops a second build from adding
                            // it again. Submit treats position 0 as no choice and sends an empty
                            // string.
                            if (!options.contains(def)) {
                                (options as MutableList<Option>).add(0, def)
                            }

                            // Options with a null value are left out of the adapter's strings.
                            val option : MutableList<String> = mutableListOf()
                            item.options?.let {
                                for (str in it) {
                                    str.value?.let {
                                        option.add(it)
                                    }
                                }
                            }


                            val arrayAdapter = ArrayAdapter(this, R.layout.custom_dropdown_option,
                                option
                            )
                            optionSpinner.adapter = arrayAdapter

                            val defaultSelection =
                                editStopRequest_Model?.customFields?.get(item.name) as String?

                            if (!defaultSelection.isNullOrEmpty()) {
                                // Matching is exact and case-sensitive. The index comes from
                                // item.options, which now starts with the placeholder, the same
                                // order in which the adapter's strings were built.
                                item.options?.forEachIndexed { index, option ->
                                    if (option.value.equals(defaultSelection, ignoreCase = false)) {
                                        optionSpinner.setSelection(index)
                                    }
                                }
                            }

                        }


                        linearCustomFieldViewAddStop?.addView(mainView)


                    }

                    "MultiLineText" -> {
                        val layoutInflater = LayoutInflater.from(this)
                        val labelView : TextView = layoutInflater.inflate(R.layout.custom_field_label,null)
                            .findViewById(R.id.text_view_label)
                        labelView.text = item.label

                        val inputTextView = EditText(this)
                        inputTextView.id = View.generateViewId()
                        inputTextView.tag = item.name.toString()
                        inputTextView.setPadding(App_Utility.dpToPx(15),App_Utility.dpToPx(15),App_Utility.dpToPx(15),0)
                        inputTextView.gravity = Gravity.LEFT or Gravity.TOP
                        inputTextView.typeface = App_Dialogs.roboto_medium
                        inputTextView.textSize = 12f
                        inputTextView.setHintTextColor(resources.getColor(R.color.light_gray1))
                        inputTextView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        inputTextView.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        inputTextView.maxLines = 5
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(70))
                        inputTextView.layoutParams = lp

                        inputTextView.setText(editStopRequest_Model?.customFields?.get(item.name) as String?)

                        inputTextView.setOnTouchListener { v, event ->
                            // keep the parent from intercepting scroll gestures inside the field
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            when (event.action and MotionEvent.ACTION_MASK) {
                                MotionEvent.ACTION_SCROLL -> {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                    return@setOnTouchListener true
                                }
                            }
                            if (v.id == R.id.AddNotes_AddStop) {
                                when (event.action and MotionEvent.ACTION_MASK) {
                                    MotionEvent.ACTION_UP -> {                                v.parent.requestDisallowInterceptTouchEvent(true)
                                        return@setOnTouchListener true
                                    }
                                    MotionEvent.ACTION_DOWN -> {                                v.parent.requestDisallowInterceptTouchEvent(true)
                                    }
                                    MotionEvent.ACTION_MOVE -> {                                v.parent.requestDisallowInterceptTouchEvent(true)
                                    }
                                }
                            }

                            return@setOnTouchListener false
                        }


                        linearCustomFieldViewAddStop?.addView(labelView)
                        linearCustomFieldViewAddStop?.addView(inputTextView)

                    }

                    "Hyperlink" -> {
                        val layoutInflater = LayoutInflater.from(this)
                        val mainView = layoutInflater.inflate(R.layout.custom_field_label,null)
                        val labelView : TextView = mainView.findViewById(R.id.text_view_label)
                        labelView.text = item.label

                        val inputTextView = EditText(this)
                        inputTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                        inputTextView.id = View.generateViewId()
                        inputTextView.tag = item.name.toString()
                        inputTextView.setPadding(App_Utility.dpToPx(15),0,App_Utility.dpToPx(15),0)
                        inputTextView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        inputTextView.typeface = App_Dialogs.roboto_medium
                        inputTextView.textSize = 12f
                        inputTextView.setHintTextColor(resources.getColor(R.color.light_gray1))
                        inputTextView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        inputTextView.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        inputTextView.isSingleLine = true
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50))
                        inputTextView.layoutParams = lp

                        inputTextView.setText(editStopRequest_Model?.customFields?.get(item.name) as String?)
                        linearCustomFieldViewAddStop?.addView(mainView)
                        linearCustomFieldViewAddStop?.addView(inputTextView)

                    }

                    "CheckBox" -> {
                        val inputCheckBox = CheckBox(this)
                        inputCheckBox.id = View.generateViewId()
                        inputCheckBox.text = item.label.toString()
                        inputCheckBox.tag = item.name.toString()
                        inputCheckBox.setPadding(App_Utility.dpToPx(5),App_Utility.dpToPx(12),0,App_Utility.dpToPx(12))
                        inputCheckBox.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        inputCheckBox.typeface = App_Dialogs.roboto_medium
                        inputCheckBox.textSize = 12f
                        inputCheckBox.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        inputCheckBox.isSingleLine = true
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        lp.topMargin = App_Utility.dpToPx(10)
                        inputCheckBox.layoutParams = lp

                        // The box is ticked only when the stored value is exactly the string
                        // "true"; a missing key or any other value leaves it unticked. Submit
                        // writes back "true" or "false".
                        var isChecked = false
                        if (editStopRequest_Model?.customFields!=null) {
                            if (editStopRequest_Model?.customFields!!.containsKey(item.name)) {
                                isChecked = (editStopRequest_Model?.customFields!!.get(item.name) as String?).equals("true", ignoreCase = false)
                            }
                        }
                        inputCheckBox.isChecked = isChecked

                        linearCustomFieldViewAddStop?.addView(inputCheckBox)

                    }
                }
            }

            // The section is hidden while inputs are added and shown once the loop ends, even if
            // no type matched.
            customFieldViewAddStopView?.visibility = View.VISIBLE
        } else {
            customFieldViewAddStopView?.visibility = View.GONE
        }
    }

    /**
     * Only EditTexts whose inputType is exactly TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI, as set for Hyperlink
     * fields, are checked. Each invalid one gets an error, and an empty field also fails
     * isValidUrl.
     */
    private fun isCustomFieldURLIsValid(): Boolean {
        val childCount = linearCustomFieldViewAddStop?.childCount
        var isValid = true
        if (childCount != null && childCount > 0) {
            for (i in 0 until childCount) {
                val tag = linearCustomFieldViewAddStop?.getChildAt(i)?.tag as String
                if (tag != "custom_field_label") {
                    val view = linearCustomFieldViewAddStop?.getChildAt(i)
                    if (view is EditText) {
                        if (view.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)) {
                            if (!URLUtil.isValidUrl(view.text?.toString())) {
                                view.error = "Invalid url"
                                isValid = false
                            }
                        }
                    }
                }
            }
        }
        return isValid
    }

    /**
     * One handler for the screen's buttons: cancel, add or update, reopening the address panel,
     * the panel's back button and the search field's clear icon.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.cancel_AddStop -> {
                hideKeyBoard()
                // A save during this screen's life turns a later cancel into RESULT_OK; otherwise
                // the caller gets RESULT_CANCELED.
                if (addStopCount!!>0) {
                    setResult(RESULT_OK)
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()

            }

            // Submit shows the progress overlay, then copies every input into a new request model.
            // The overlay is hidden again only by an error callback, by checkForCreateTrackingLink
            // when no link was asked for, or after the link succeeds.
            R.id.add_AddStop -> {
                hideKeyBoard()
                ProgressDialog_Util.showProgressIndicator(relative_layout_progress_indicator, progress_indicator)

                val add_Stop_RequestBody = AddStop_ResponseModel()
                add_Stop_RequestBody.setContact(AddContactName_AddStop?.text?.toString() ?: "null",
                    AddPhone_AddStop?.text?.toString() ?: "null", edtEmailAddStop?.text?.toString() ?: "null")

                add_Stop_RequestBody.setLocation(addressLatitude, addressLongitude)
                add_Stop_RequestBody.name = textPlaceNameTitle_AddStop?.text?.toString() ?: "null"
                add_Stop_RequestBody.address = textPlaceName_AddStop?.text?.toString() ?: "null"
                // The trip date sent is converted from the displayed d MMM yyyy text, so the label
                // is the source of the date.
                add_Stop_RequestBody.tripDate = Time_Utils.newAddStop_Date_ToSentToServer(textDate_AddStop?.text?.toString() ?: "null")
                // The current location is attached only when a fix has been stored; otherwise
                // those fields are left as the new model has them.
                val mCurrentLocation = BackgroundService.mCurrentLocation
                if (mCurrentLocation!=null) {
                    add_Stop_RequestBody.setCurrentLocation( mCurrentLocation.getLatitude(),
                        mCurrentLocation.getLongitude())
                }

                // Each code sets appointmentTime and the two window fields together, clearing
                // whichever of them that choice does not use.
                when(selectTimeWindow){
                    0 -> {
                        // sending only appointment time
                        add_Stop_RequestBody.timeWindowStart = null
                        add_Stop_RequestBody.timeWindowEnd = null
                        add_Stop_RequestBody.appointmentTime = Time_Utils.addStop_Time_ToSentToServer(textTime_AddStop?.text?.toString() ?: "null")
                    }
                    1 -> {
                        // Sending only time window
                        add_Stop_RequestBody.timeWindowStart = "09:00"
                        add_Stop_RequestBody.timeWindowEnd = "12:00"
                        add_Stop_RequestBody.appointmentTime = null
                    }
                    2 -> {
                        // Sending only time window
                        add_Stop_RequestBody.timeWindowStart = "12:00"
                        add_Stop_RequestBody.timeWindowEnd = "17:00"
                        add_Stop_RequestBody.appointmentTime = null
                    }
                    3 -> {
                        // Sending only time window
                        add_Stop_RequestBody.timeWindowStart = "17:00"
                        add_Stop_RequestBody.timeWindowEnd = "19:00"
                        add_Stop_RequestBody.appointmentTime = null
                    }
                    4 -> {
                        // Any time: no window and no appointment
                        add_Stop_RequestBody.timeWindowStart = null
                        add_Stop_RequestBody.timeWindowEnd = null
                        add_Stop_RequestBody.appointmentTime = null
                    }
                    5 -> {
                        // sending selected custom time window ("start-end") to server
                        val selectedStartEnd : CharSequence? = selectedTimeWindow_AddStop?.text
                        if (!selectedStartEnd.isNullOrBlank()) {
                            // The text before the first dash becomes the start and the next piece
                            // the end, each trimmed and converted to server time. With fewer than
                            // two pieces, this branch sets none of the three fields.
                            val dashPosition = selectedStartEnd.split("-")
                            if(dashPosition.size > 1) {
                                val startTimeServerFormat = Time_Utils.addStop_Time_ToSentToServer(dashPosition.get(0).trim())
                                val endTimeServerFormat = Time_Utils.addStop_Time_ToSentToServer(dashPosition.get(1).trim())

                                add_Stop_RequestBody.timeWindowStart = startTimeServerFormat
                                add_Stop_RequestBody.timeWindowEnd = endTimeServerFormat
                                add_Stop_RequestBody.appointmentTime = null
                            }

                        } else {
                            add_Stop_RequestBody.timeWindowStart = null
                            add_Stop_RequestBody.timeWindowEnd = null
                            add_Stop_RequestBody.appointmentTime = null
                        }
                    }

                }

                // The minutes are parsed back from the duration label, not from the bar position,
                // so what the label shows is what the server receives.
                add_Stop_RequestBody.durationMinutes = MovingSlider_Selection().getMinutes(textViewStopDuration_AddStop?.text.toString())
                add_Stop_RequestBody.notes = AddNotes_AddStop?.text?.toString() ?: "null"
                // A fresh CompositeDisposable is created for each submit and handed to the
                // interactor.
                val disposable = CompositeDisposable()

                /* Check if the selected time is before the start of the day */
                val selectedServerTime: Date? = add_Stop_RequestBody.appointmentTime?.let { appointTime ->
                    Calendar.getInstance().let { configuredCalendar ->
                        configuredCalendar.set(
                            Calendar.DAY_OF_MONTH,
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(add_Stop_RequestBody.tripDate).date
                        )
                        // The time checked is the appointment when there is one, otherwise the
                        // window start; with Any Time both are null and no check happens. This
                        // time and the trip start below are built the same way, from
                        // Calendar.getInstance with the trip date's day of month, so their
                        // comparison comes down to hour and minute.
                        SimpleDateFormat("HH:mm", Locale.getDefault()).parse(appointTime)
                            .let { appointTimeObj ->
                                configuredCalendar.set(Calendar.HOUR_OF_DAY, appointTimeObj.hours)
                                configuredCalendar.set(Calendar.MINUTE, appointTimeObj.minutes)
                                configuredCalendar.set(Calendar.SECOND, 0)
                                configuredCalendar
                            }.time
                    }
                } ?: add_Stop_RequestBody.timeWindowStart?.let { timeWinStart ->
                    Calendar.getInstance().let { configuredCalendar ->
                        configuredCalendar.set(
                            Calendar.DAY_OF_MONTH,
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(add_Stop_RequestBody.tripDate).date
                        )
                        SimpleDateFormat("HH:mm", Locale.getDefault()).parse(timeWinStart)
                            .let { appointTimeObj ->
                                configuredCalendar.set(Calendar.HOUR_OF_DAY, appointTimeObj.hours)
                                configuredCalendar.set(Calendar.MINUTE, appointTimeObj.minutes)
                                configuredCalendar.set(Calendar.SECOND, 0)
                                configuredCalendar
                            }.time
                    }
                }

                // The start of the working day comes from MapsFragment.locationTrips when it is
                // loaded, with 08:00 when its startTime is null. Otherwise it comes from the
                // user's startingTime setting; with neither, no check happens.
                val startingTimeOfTrip: Date? = MapsFragment.locationTrips?.let { tripObj ->
                    Calendar.getInstance().let { configuredCalendar ->
                        configuredCalendar.set(Calendar.DAY_OF_MONTH,
                            SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault()).parse(add_Stop_RequestBody.tripDate).date)
                        val appointTime : String = tripObj.startTime ?: "08:00"
                        SimpleDateFormat("HH:mm", Locale.getDefault()).parse(appointTime)
                            .let { appointTimeObj ->
                                configuredCalendar.set(Calendar.HOUR_OF_DAY, appointTimeObj.hours)
                                configuredCalendar.set(Calendar.MINUTE, appointTimeObj.minutes)
                                configuredCalendar.set(Calendar.SECOND, 0)
                                configuredCalendar
                            }.time
                    }
                } ?: GeneralView_Setting.userSettingModel?.startingTime?.let { startTime ->
                    Calendar.getInstance().let { configuredCalendar ->
                        configuredCalendar.set(Calendar.DAY_OF_MONTH,
                            SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault()).parse(add_Stop_RequestBody.tripDate).date)
                        SimpleDateFormat("HH:mm", Locale.getDefault()).parse(startTime)
                            .let { appointTimeObj ->
                                configuredCalendar.set(Calendar.HOUR_OF_DAY, appointTimeObj.hours)
                                configuredCalendar.set(Calendar.MINUTE, appointTimeObj.minutes)
                                configuredCalendar.set(Calendar.SECOND, 0)
                                configuredCalendar
                            }.time
                    }
                }

                // Only a warning: an appointment at 07:30 against a start at 08:00 shows the
                // toast, and the request is still sent.
                if (selectedServerTime != null && startingTimeOfTrip != null) {
                    if (selectedServerTime.before(startingTimeOfTrip)) {
                        toast(this, "Selected time is before the start of the day")
                    }
                }

                try {
                    val childCount = linearCustomFieldViewAddStop?.childCount
                    // Custom values are gathered by walking the container's children in order. If
                    // the container is missing, the !! throws and the catch sends an empty map
                    // instead; any other failure in the loop does the same and drops every custom
                    // value.
                    if (childCount!! > 0) {
                        val customFields = HashMap<String, String>()
                        for (i in 0 until childCount) {
                            val tag = linearCustomFieldViewAddStop?.getChildAt(i)?.tag as String
                           if (tag != "custom_field_label") {
                                val view = linearCustomFieldViewAddStop?.getChildAt(i)
                                // Order matters because CheckBox and EditText both extend
                                // TextView. Checkboxes send "true" or "false" and text inputs send
                                // their text, so only the plain TextViews left, the date fields,
                                // reach the date conversion.
                                if (view is CheckBox) {
                                    customFields.put(view.tag as String, view.isChecked.toString())
                                }else if (view is EditText){
                                    customFields.put(view.tag as String, view.text.toString())
                                }else if (view is TextView){
                                    val timeDateStamp = Time_Utils.newAddStop_Date_ToSentToServer(view.text.toString())
                                    customFields.put(view.tag as String, timeDateStamp)
                                }else if (view is LinearLayout){
                                    // The dropdown container's second child is taken as the
                                    // spinner. Position 0 is the placeholder and is sent as an
                                    // empty string; any other position sends the chosen text under
                                    // the spinner's field-name tag.
                                    if (view.childCount > 1) {
                                        val childViewSpinner = view.getChildAt(1)
                                        if (childViewSpinner is AppCompatSpinner){
                                            customFields.put(childViewSpinner.tag as String, if (childViewSpinner.selectedItemPosition==0) "" else childViewSpinner.selectedItem.toString())
                                        }
                                    }

                                }
                            }
                        }
                        add_Stop_RequestBody.setCustomFields(customFields)
                    }
                } catch (e:Exception) {
                    add_Stop_RequestBody.setCustomFields(HashMap<String,String>())
                }


                /***Send Load Details**/
                try {
                val dataHashMap =  HashMap<String,String>()
                    // Load amounts are read from the direct EditText children of each
                    // RelativeLayout row, keyed by the tag addLoadView set to the load type. Blank
                    // inputs are left out, so if only weight was typed only weight is sent; an
                    // exception sends an empty load map.
                    val relativeLayoutCount = linearLoadDetails!!.childCount
                    for (i in 0 until relativeLayoutCount) {
                        val view = linearLoadDetails!!.getChildAt(i)
                        if (view is RelativeLayout) {
                            val childCount1 = view.childCount
                            // loop for every child in the form
                            for (j in 0 until childCount1) {
                                val childAt = view.getChildAt(j)
                                if (childAt is EditText) {
                                    if (!childAt.text.isNullOrBlank()) {
                                        dataHashMap[childAt.tag.toString()] =
                                            childAt.text.toString()
                                    }
                                }
                            }
                        }
                    }
                    add_Stop_RequestBody.setLoad(dataHashMap)
                } catch (e: java.lang.Exception) {
                    add_Stop_RequestBody.setLoad(HashMap<String,String>())
                }

                // An update reuses the server identity of the edited stop. stopId and id must be
                // non-null, or the !! throws before any request is sent.
                if (isEditAddress) {
                    add_Stop_RequestBody.status = editStopRequest_Model?.status
                    add_Stop_RequestBody.stopId = editStopRequest_Model?.stopId!!
                    add_Stop_RequestBody.id = editStopRequest_Model?.id!!
                    add_Stop_RequestBody.userId = editStopRequest_Model?.userId
                    add_Stop_RequestBody.type = editStopRequest_Model?.type


                    // The request is issued from inside the token-refresh callback, so the call
                    // goes out only when refreshAccessTokenIfExpire invokes onRefreshToken.
                    AppAuthHandler.refreshAccessTokenIfExpire(
                        this@AddStopDetail_Activity,
                        object : AppAuthTokenRefreshCallback {
                            override fun onRefreshToken() {
                                AddStop_Interacter_Impl().api_call_EditStop(
                                    this@AddStopDetail_Activity,
                                    disposable,
                                    this@AddStopDetail_Activity,
                                    editStopRequest_Model?.stopId!!,
                                    add_Stop_RequestBody
                                )
                            }
                        })
                } else {
                    AppAuthHandler.refreshAccessTokenIfExpire(this@AddStopDetail_Activity, object : AppAuthTokenRefreshCallback{
                        override fun onRefreshToken() {
                            AddStop_Interacter_Impl().api_call_Addstop(this@AddStopDetail_Activity, disposable, this@AddStopDetail_Activity, add_Stop_RequestBody)
                        }
                    })
                }
            }

            /*************** Back to edit Address Layout ****************/
            R.id.img_edit_address_AddStopActivity -> {

                // Brings the address panel back by animating it to its resting position and full
                // opacity, then focuses the search field and forces the keyboard up. The flag
                // reset makes the next typed character play the list's entry animation again.
                addAddressViewMain_AddStop!!.animate().translationY(0f).alpha(1f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            addAddressViewMain_AddStop?.visibility = View.VISIBLE
                        }
                    })
                addressTxtCount = 0
                edtWhereTo_AddAddressView_AddStop?.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }

            /****************Back Button on Edit Address Layout**********************/
            R.id.backBtn_AddAddressView_AddStop -> {
                addressTxtCount = 0
                hideKeyBoard()
                // Back hides the keyboard and runs exitAnimation(1), which removes the list and
                // then slides the whole panel down and hides it.
                exitAnimation(1)

            }

            /*********************cross button of Edit Text ********************/
            R.id.imageview_cross_AddStop -> {

                addressTxtCount = 0
                // Clearing the text fires the watcher's empty branch, which hides the clear icon
                // and slides the list out while the panel stays open.
                edtWhereTo_AddAddressView_AddStop?.setText("")
            }

        }
    }

    /**
     * Uses the search field's window token; called before leaving the screen, before submitting
     * and when closing the panel.
     */
    fun hideKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtWhereTo_AddAddressView_AddStop?.windowToken, 0)
    }

    private fun dialogToAddMoreStops() {

        val builder = AlertDialog.Builder(this)
        builder.setMessage("Do you want to add more stops?")
            .setPositiveButton("Yes") { dialogInterface, i ->
                onDialogButtonClick(dialogInterface, i)
            }.setNegativeButton("No") { dialogInterface, i ->
                dialogInterface.dismiss()
                setResult(RESULT_OK)
                finish()
            }

        builder.create().show()
    }

    private fun enterAnimation() {
        // The list slides up 400 pixels into place over 300 ms while a separate fade runs from
        // transparent to opaque over 400 ms, so the fade ends 100 ms after the slide.
        val slideUpAnimator = ObjectAnimator.ofFloat(recycler_AddAddressView_AddStop, "translationY", 400f, 0f)
        slideUpAnimator.duration = 300


        // Fade-in/fade-out animation
        val fadeInFadeOutAnimator = ValueAnimator.ofFloat(0f, 1f)
        fadeInFadeOutAnimator.duration = 400
        fadeInFadeOutAnimator.addUpdateListener { onAnimatorUpdate(this, it) }


        fadeInFadeOutAnimator.start()
        slideUpAnimator.start()
    }

    private fun exitAnimation(hideEdtField : Int) {

        // Reverse of enterAnimation: the list slides 400 pixels down and fades to 0, each over 300
        // ms. When the slide ends, the list is hidden and its alpha is set back to 1, so a later
        // entry animation starts from a visible alpha.
        val slideDownAnimator = ObjectAnimator.ofFloat(recycler_AddAddressView_AddStop, "translationY", 0f, 400f)
        slideDownAnimator.duration = 300

        slideDownAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                recycler_AddAddressView_AddStop?.visibility = View.GONE
                recycler_AddAddressView_AddStop?.alpha = 1f
                // With 1, the whole panel then moves down by its own height, fades out and is
                // hidden at the end; with 0, the panel stays open and only the list is gone.
                if (hideEdtField == 1) {
                    addAddressViewMain_AddStop!!.animate()
                        .translationY(addAddressViewMain_AddStop?.height!!.toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                addAddressViewMain_AddStop!!.visibility = View.GONE
                                addressTxtCount = 0
                            }
                        })
                }

            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })


        // Fade-in/fade-out animation
        val fadeInFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeInFadeOutAnimator.duration = 300
        fadeInFadeOutAnimator.addUpdateListener { onAnimatorUpdate(this, it) }


        fadeInFadeOutAnimator.start()
        slideDownAnimator.start()

    }

    /**
     * Starts the autocomplete lookups for the current search text. Nothing is requested while no
     * location fix is stored, and any exception while building the requests is only printed.
     */
    private fun placeAPICallForAddress() {

        try {
            val places = ArrayList<AutocompletePrediction>()
            // currentPlaces is swapped before any request goes out, so responses to earlier
            // keystrokes no longer match it.
            currentPlaces = places
            val mCurrentLocation = BackgroundService.mCurrentLocation
            if (mCurrentLocation != null) {
                val latLng = LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())
                // The bias box uses two corners 100,000 meters from the user, one to the northeast
                // (heading 45) and one to the southwest (heading 225). That makes it about 141 km
                // on each side with the user at its center, and as a location bias it favors
                // nearby results without excluding others.
                val distance = 200000.0 / 2
                val northeast = SphericalUtil.computeOffset(latLng, distance, 45.0)
                val southwest = SphericalUtil.computeOffset(latLng, distance, 225.0)

                // Setting the origin makes the Places results carry a straight-line distance from
                // the user, which loadData passes into each list entry.
                val requestBuilder = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(RectangularBounds.newInstance(southwest, northeast))
                    .setQuery(edtWhereTo_AddAddressView_AddStop?.text.toString())
                    .setSessionToken(sessionToken)
                    .setOrigin(latLng )

                // The same builder is built twice with different type filters, giving one
                // establishment request and one address request that run at the same time; their
                // results are merged in the companion's onPredictionsFound.
                val placeTask1 =
                    placesClient?.findAutocompletePredictions(
                        requestBuilder.setTypeFilter(TypeFilter.ESTABLISHMENT).build()
                    )!!
                val addressesTask =
                    placesClient?.findAutocompletePredictions(
                        requestBuilder.setTypeFilter(TypeFilter.ADDRESS).build()
                    )!!
                // establishments first, then addresses, then show both together
                placeTask1.addOnSuccessListener { response ->
                    onPredictionsFound(places, addressesTask, this, response)
                }


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Turns each prediction into a list entry holding its place id, a display name made from the
     * primary and secondary text, the full text and the distance. It appends them to the shared
     * list, sorts the list by distanceFromCurrentLoc ascending when there are at least two
     * entries, and asks the adapter to refresh.
     */
    private fun loadData(data: List<AutocompletePrediction>) {
        for (model in data) {
            arrayPfAddress_N_Fav!!.add(
                Model_AddAddress_n_Fav(
                    0,
                    model.placeId,
                    App_Utility.getPlaceName(model.getPrimaryText(null).toString(),model.getSecondaryText(null).toString()),

                    model.getFullText(null).toString(),
                    model.distanceMeters
                )
            )
        }
        arrayPfAddress_N_Fav!!.let {
            if (it.size>1) {
                it.sortBy {
                    it.distanceFromCurrentLoc
                }
            }
        }
        mAdapter?.distinctNotifyDataChanged()
    }

    private fun loadData(model: Model_AddAddress_n_Fav) {

        arrayPfAddress_N_Fav!!.add(
            model
        )
    }

    /**
     * A failed add hides the progress overlay, shows the message and passes from on to
     * App_Dialogs.checkFor_API_Session_TimeOut.
     */
    override fun onError(errorMsg: String, from: Int) {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        toast(this,errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, from )
    }

    /**
     * Same handling as onError, for a failed update.
     */
    override fun onErrorEditStop(errorMsg: String, from: Int) {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        toast(this,errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, from )
    }

    /**
     * After an add, the result intent carries the stop's trip date and coordinates for the caller,
     * and the contact phone is kept for the tracking message.
     */
    override fun onSucess(addStopResponse: AddStop_ResponseModel) {

            addStopCount = 1
            val intent = Intent()
            intent.putExtra("added_stop_trip_date" ,addStopResponse.tripDate)
            intent.putExtra("latitude",addStopResponse.location?.latitude)
            intent.putExtra("longitude",addStopResponse.location?.longitude)
            phoneNumber = addStopResponse.contact?.phone
            // Updating global tripdate if needed
            if ((Time_Utils.isPastDate(MapsFragment.tripDate)
                || Time_Utils.isFutureDate(MapsFragment.tripDate))
                && Time_Utils.isTodayDate(addStopResponse.tripDate)) {
                // Reached when the screen-wide trip date is not today and the new stop is dated
                // today; the global date is then switched to the stop's date.
                addStopResponse.tripDate?.let { MapsFragment.tripDate = it }
            }
            // finish only schedules the close, so checkForCreateTrackingLink still runs on this
            // instance; if no link was requested, it only hides the overlay.
            setResult(RESULT_OK, intent)
            finish()
            checkForCreateTrackingLink(addStopResponse)

    }

    override fun onSucessEditStop() {
        addStopCount = 1

        phoneNumber = editStopRequest_Model?.contact?.phone
            // When opened from a notification, the main map screen is started with
            // "isFromNotificationStop", and finishAffinity closes this activity and those below it
            // in the task with the same affinity. Otherwise the caller just gets RESULT_OK.
            if (!intent.getBooleanExtra("isFromNotification",false)) {
                setResult(RESULT_OK)
                finish()
            }else {
                startActivity(Intent(this@AddStopDetail_Activity, SideMenuBar_MapView::class.java).putExtra("isFromNotificationStop",true))
                finishAffinity()

            }
        // For an edit, the tracking-link step uses the stop model as it was read from the intent.
        editStopRequest_Model?.let { checkForCreateTrackingLink(it) }
    }

    /**
     * Requests a share link for a saved stop when the switch was on, and prepares the message the
     * server stores with it. The flag is cleared first, so a repeated success callback does not
     * send another request; when offline, only a toast is shown.
     */
    private fun checkForCreateTrackingLink(addStopResponseModel: AddStop_ResponseModel) {
        if(isCreateTrackingLinkOn) {
            isCreateTrackingLinkOn = !isCreateTrackingLinkOn
            if (Internet_ConnectivityReceiver.isConnected) {
                val disposable = CompositeDisposable()
                val requestBody_CreateTrackingLink = CreateLink_RequestResponse_Model()
                    val mCurrentLocation = BackgroundService.mCurrentLocation
                    if (mCurrentLocation != null) {
                        requestBody_CreateTrackingLink.setCurrentLocation(
                            mCurrentLocation.latitude,
                            mCurrentLocation.longitude
                        )
                    }

                    // The saved stop must carry a stopId, or the !! throws.
                    val stopId = addStopResponseModel .stopId
                    requestBody_CreateTrackingLink.stopId = stopId!!
                    requestBody_CreateTrackingLink.setType("LR")
                    requestBody_CreateTrackingLink.setIsActive(true)
                    requestBody_CreateTrackingLink.expiryDate = null
                    // The recipient uses the contact name and phone with empty-string fallbacks
                    // and an empty third value.
                    requestBody_CreateTrackingLink.setRecipient(
                        addStopResponseModel .contact?.name ?: "",
                        addStopResponseModel .contact?.phone ?: "",
                        ""
                    )
                    requestBody_CreateTrackingLink.sharingMechanism = null
                    // Starts from the user's saved stop message; on either path, an empty one is
                    // replaced by a default text.
                    var userMsg = GeneralView_Setting.userSettingModel?.stopMessage ?: ""
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        // On API 26 and up the message is a Mustache template. Name and company
                        // are filled in now, while link maps to the literal text {{link}}, so the
                        // placeholder survives this pass and can be filled with the URL the server
                        // returns.
                        val templateParamMap = hashMapOf(
                            "firstName" to AppAuth_Login_Activity.user_firstName,
                            "lastName" to AppAuth_Login_Activity.user_lastName,
                            "company" to AppAuth_Login_Activity.user_company,
                            "link" to "{{link}}"
                        )
                        val writer = StringWriter()
                        val templateEngine = DefaultMustacheFactory()
                        if (userMsg.isEmpty()) {
                            userMsg = getString(R.string.stop_message_template)
                        }
                        templateEngine.compile(StringReader(userMsg), "message").execute(writer, templateParamMap).flush()
                        userMsg = writer.toString()

                        // With an empty company, any "from" followed by two spaces, the gap an
                        // empty company leaves after "from " in such a template, is removed: "It's
                        // X from  and" becomes "It's X and".
                        val company = templateParamMap["company"]
                        if (company.isNullOrEmpty()) {
                            userMsg = userMsg.replace("from  ", "")
                        }

                        // A template without the placeholder gets it appended on a new line, so
                        // the link always ends up in the message.
                        if (!userMsg.contains("{{link}}")) {
                            userMsg += "\n{{link}}"
                        }
                    } else {
                        if (userMsg.isEmpty()) {
                            val sw = StringWriter()
                            sw.write("""Hi!

 It's ${AppAuth_Login_Activity.user_firstName} from and I will be visiting you today.

You can track my location and when you can expect me to arrive here:
{link}""")
                            userMsg =  sw.toString()
                            userMsg = userMsg.replace("from ", if (AppAuth_Login_Activity.user_company.isNullOrEmpty()) "" else "from ${AppAuth_Login_Activity.user_company} ")
                        }
                    }

                    // The message is attached only when user settings are loaded; otherwise the
                    // request goes out without one.
                    if (GeneralView_Setting.userSettingModel != null) {
                        requestBody_CreateTrackingLink.message = userMsg
                    }

                AppAuthHandler.refreshAccessTokenIfExpire(this@AddStopDetail_Activity, object : AppAuthTokenRefreshCallback{
                    override fun onRefreshToken() {
                        CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(
                            this@AddStopDetail_Activity,
                            disposable,
                            this@AddStopDetail_Activity,
                            requestBody_CreateTrackingLink
                        )
                    }

                })

            } else {
                toast(this@AddStopDetail_Activity, "Please check your internet connection")
            }
        } else {
            // No link was requested, so after the save only the overlay is removed.
            ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        }

    }

    /**
     * Fills the link into the message the server returned, opens an app to send it, and closes the
     * screen. The !! requires the response to carry a message.
     */
    override fun onSucessCreateTrackingLink(createLink_RequestResponse_Model: CreateLink_RequestResponse_Model) {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        val tmplt = createLink_RequestResponse_Model.message!!
        val writer = StringWriter()
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // Mustache path: a message lacking {{link}} gets it appended, and rendering then puts
            // the returned URL in its place.
            val templateSource = if (!tmplt.contains("{{link}}")) tmplt+("\n{{link}}") else tmplt
            DefaultMustacheFactory().compile(StringReader(templateSource), "message").execute(writer, hashMapOf(
                "link" to createLink_RequestResponse_Model.getUrl()
            ))
                .flush()
        }else{
            // Older path: {link} is replaced by the URL when present; a message without it is used
            // as is, with no URL added.
            writer.write(if (!tmplt.contains("{link}")) {tmplt
            } else {
                tmplt.replace("{link}", createLink_RequestResponse_Model.getUrl().toString())
            })
        }
        val userMsg = writer.toString()


            // With no contact phone, the text goes through the system share chooser; otherwise it
            // is prefilled as an SMS to that number.
            val sendIntent: Intent = if (phoneNumber.isNullOrBlank()){
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, userMsg)
                    type = "text/plain"
                }.let { intent ->
                    Intent.createChooser(intent, null)

                }
            } else if(TextUtils.equals(App_Utility.getDeviceBrand(), "vivo")) {

                // For one device brand, matched through App_Utility.getDeviceBrand(), the SMS is
                // opened through ACTION_VIEW with the mms-sms type and the address and sms_body
                // extras instead of an smsto: URI.
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("address", phoneNumber)
                    putExtra("sms_body", userMsg)
                    type = "vnd.android-dir/mms-sms"
                }

            } else {
                // Default SMS intent: an smsto: URI with the number and the body in sms_body,
                // started in a new task.
                Intent().apply {
                    action = Intent.ACTION_SENDTO
                    data = Uri.parse("smsto:$phoneNumber")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("sms_body", userMsg)
                }
            }
            startActivity(sendIntent)

            // The screen closes right after starting the chosen app, with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }

    override fun onErrorCreateTrackingLink(errorMsg: String, from: Int) {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        toast(this, errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, from )
    }


    private fun anyTimeText() {
        selectTimeWindow = 4
        selectedTimeWindowItem = "Any Time"
        textTime_AddStop?.visibility = View.GONE
        selectedTimeWindow_AddStop?.visibility = View.VISIBLE
        selectedTimeWindow_AddStop?.text = selectedTimeWindowItem
    }

    /**
     * Shows the screen-wide MapsFragment.tripDate when it is today or later, otherwise today's
     * date, both as d MMM yyyy. If tripDate cannot be parsed, the exception is only printed and
     * the date text keeps whatever it had.
     */
    private fun setCurrentDateAsTripDate() {
        //Getting Date
        val c = Date()
        try {
            val today_calendar = Calendar.getInstance(Locale.ENGLISH)
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val currentDateTime = DateFormat.format("yyyy-MM-dd", today_calendar).toString()
            val date = formatter.parse(MapsFragment.tripDate)
            if (!date.before(formatter.parse(currentDateTime))) {
                try {
                    val date = formatter.parse(MapsFragment.tripDate)
                    val sdf = SimpleDateFormat("d MMM yyyy")
                    val dateTime = sdf.format(date)
                    textDate_AddStop?.text = dateTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val formattedDate = DateFormat.format("d MMM yyyy", today_calendar).toString()
                // The formatted text holds no format specifiers, so String.format returns it
                // unchanged and the label shows today's date.
                textDate_AddStop?.text = String.format(formattedDate,c)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the picker's text and code and stores both. Codes 1 to 5 show the text in the
     * window label and hide the time label; code 0, or any other value, shows it as an appointment
     * time instead. The three chip backgrounds are reset afterwards.
     */
    override fun onTimeSelected(
        selectedTime: String,
        selectTimeWindow: Int
    ) {
       this.selectedTimeWindowItem = selectedTime
       this.selectTimeWindow = selectTimeWindow

        if (selectTimeWindow in 1..4 ) {
            selectedTimeWindow_AddStop?.text = selectedTime
            selectedTimeWindow_AddStop?.visibility = View.VISIBLE
            textTime_AddStop?.visibility = View.GONE
        } else if (selectTimeWindow == 5) {
            selectedTimeWindow_AddStop?.text = selectedTime
            selectedTimeWindow_AddStop?.visibility = View.VISIBLE
            textTime_AddStop?.visibility = View.GONE
        } else {
            textTime_AddStop?.text = selectedTime
            selectedTimeWindow_AddStop?.visibility = View.GONE
            textTime_AddStop?.visibility = View.VISIBLE

        }
        resetTimeOptions()

    }

    private fun setDefaultTimeWindow() {
        try {
            val timeWindowStart = editStopRequest_Model?.timeWindowStart
            if (timeWindowStart != null) {
                when (timeWindowStart) {
                    "09:00" -> {
                        selectTimeWindow = 1 // morning
                        selectedTimeWindowItem = "Morning"
                        textTime_AddStop?.visibility = View.GONE
                        selectedTimeWindow_AddStop?.visibility = View.VISIBLE
                        selectedTimeWindow_AddStop?.text = selectedTimeWindowItem
                    }
                    "12:00" -> {
                        selectTimeWindow = 2 // afternoon
                        selectedTimeWindowItem = "Afternoon"
                        textTime_AddStop?.visibility = View.GONE
                        selectedTimeWindow_AddStop?.visibility = View.VISIBLE
                        selectedTimeWindow_AddStop?.text = selectedTimeWindowItem
                    }
                    "17:00" -> {
                        selectTimeWindow = 3 // evening
                        selectedTimeWindowItem = "Evening"
                        textTime_AddStop?.visibility = View.GONE
                        selectedTimeWindow_AddStop?.visibility = View.VISIBLE
                        selectedTimeWindow_AddStop?.text = selectedTimeWindowItem
                    }
                }
            } else {
                anyTimeText()
            }
        } catch (e: Exception) {
            anyTimeText()
        }
    }

    /**
     * Adds one load row to linearLoadDetails: the icon, the input prefilled with value, the label
     * as hint, and the load type as tag for submit. The heading appends the unit in brackets when
     * there is one, such as "Weight (kg)", and shows the bare label otherwise.
     */
    private fun addLoadView(type:String?,label: String?, value:String?,units:String?,icon:Int){
        val layoutIn = LayoutInflater.from(this)
        val mainView = layoutIn.inflate(R.layout.item_load_details_add_stop, null, false)

        /*****************getImageType */
        val img_type = mainView.findViewById<View>(R.id.img_unit_icon) as AppCompatImageView
        img_type.setImageResource(icon)

        /********Edit input type*************/
        val editInputType = mainView.findViewById<View>(R.id.edit_input_type) as EditText

        /*****************getType */
        val tv_unit_type = mainView.findViewById<View>(R.id.tv_unit) as AppCompatTextView
        val tv_label = mainView.findViewById<View>(R.id.tv_label) as AppCompatTextView

        // defaultLoad.toString() turns a null default into the text "null". This check, which
        // ignores case, keeps that text out of the input so the hint shows instead.
        if(value!=null && !value.equals("null",ignoreCase = true)){
            editInputType.setText(value)
        }
        editInputType.hint = label
        editInputType.tag = type

        if(units.isNullOrBlank()){
            tv_label.text = label
        }else {
            tv_label.text = "$label ($units)"
        }


        linearLoadDetails?.addView(mainView)
    }

    /**
     * Builds the load rows from the load detail configuration table. In edit mode, values come
     * from the stop's own load map when it is non-empty, otherwise from the locally stored load
     * row for the stop id, parsed from JSON. An edit without a stop id, or a JSON failure, adds no
     * rows; in new mode each row shows its configured default.
     */
    private fun setLoadDetails() {
       val mDb = Dradevo_Database.getInstance(this)
       val loadDetailsConfig =  mDb?.loadDetailConfig()?.selectAll()
       if (isEditAddress && editStopRequest_Model != null) {
           if (!editStopRequest_Model?.load.isNullOrEmpty()) {
               editStopRequest_Model?.load?.let {
                   showLoadDetails(loadDetailsConfig, it)
               }
               return
           }
           // no load on the stop itself: read it from the local load details table
           editStopRequest_Model?.stopId?.let { stopId ->
               val mLoadDetails = mDb?.loadDetails()?.getLoadDetails(stopId)
               // With no stored row or no load in it, the map stays empty and every configured row
               // is shown blank.
               try {
                   var jsonObjectLoad: HashMap<String,String> = HashMap<String,String>()
                   if (mLoadDetails?.load != null) {
                       jsonObjectLoad = Gson().fromJson(
                           mLoadDetails?.load,
                           object : TypeToken<HashMap<String, String>>() {}.type
                       )
                   }
                   showLoadDetails(loadDetailsConfig,jsonObjectLoad)
               }catch (e:Exception) {
               }
               return
           }
           return
       }
        loadDetailsConfig?.let {
        linearLoadDetails?.removeAllViews()
         for (loadDetail in it) {
             // Only the six known types get a row, each with its own icon; any other type in the
             // configuration is skipped.
             when (loadDetail.type) {
                 "quantity" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.quantity
                     )
                 }
                 "height" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.height
                     )
                 }
                 "length" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.length
                     )
                 }
                 "volume" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.volume
                     )
                 }
                 "weight" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.weight
                     )
                 }
                 "width" -> {
                     addLoadView(
                         loadDetail.type,
                         loadDetail.label,
                         loadDetail.defaultLoad.toString(),
                         loadDetail.symbol,
                         R.mipmap.width
                     )
                 }
             }
         }
     }
    }

    /**
     * Same six types as setLoadDetails, but each input is prefilled from jsonObject by load type,
     * with an empty string when the type is missing. Old rows are removed first, so repeated calls
     * do not stack rows.
     */
    private fun showLoadDetails(
        loadDetailsConfig: List<LoadDetailConfig>?,
        jsonObject: HashMap<String, String>
    ) {
        loadDetailsConfig?.let {
            linearLoadDetails?.removeAllViews()
            for (loadDetail in it) {
                val value =
                    if (jsonObject.containsKey(loadDetail.type))
                        jsonObject.getValue(loadDetail.type) as String
                    else
                        ""

                when (loadDetail.type) {
                    "quantity" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.quantity
                        )
                    }
                    "height" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.height
                        )
                    }
                    "length" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.length
                        )
                    }
                    "volume" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.volume
                        )
                    }
                    "weight" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.weight
                        )
                    }
                    "width" -> {
                        addLoadView(
                            loadDetail.type,
                            loadDetail.label,
                            value,
                            loadDetail.symbol,
                            R.mipmap.width
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the fix for the whole process, so placeAPICallForAddress and submit can use it; no
     * view is updated here.
     */
    override fun onSuccessGetLocation(location: Location) {

        BackgroundService.mCurrentLocation = location
    }


    /**
     * Puts all three time chips back to the plain chip background after any time choice.
     */
    private fun resetTimeOptions() {
        layoutMorning_AddStop!!.setBackgroundResource(R.drawable.time_chip_bg)
        layoutAfternoon_AddStop!!.setBackgroundResource(R.drawable.time_chip_bg)
        layoutEvening_AddStop!!.setBackgroundResource(R.drawable.time_chip_bg)
    }

    override fun failToGetLocation(msgFailToGetLocation: String) {

    }

    /**
     * Rebuilds the duration list around durationInMin and sets the bar's maximum to the new list
     * size, keeping maxProgress in step for the progress listener.
     */
    private fun updateSliderValues(durationInMin: Int?) {
            ms.updateSliderValue(durationInMin)
            maxProgress = ms.shareDurationList.size
            addStopDuration_Seekbar?.max = maxProgress
    }

    /**
     * Called once from initializeView. loadData later changes the same list object and then
     * notifies this adapter.
     */
    private fun setupRecyclerView() {
        // The position is checked against the adapter size before use. Picking an entry replaces
        // the place shown, fetches its position and slides the address panel away.
        mAdapter = Adapter_AddAddress_n_Fav(this, arrayPfAddress_N_Fav!!) { pos, _ ->
            if (mAdapter!!.itemCount > pos) {
                item_AddAddressAry = mAdapter!!.getItemAt(pos)
                AddressItemClickListener(this).onItemClick(item_AddAddressAry!!)

                textPlaceNameTitle_AddStop?.text = item_AddAddressAry?.placeName
                textPlaceName_AddStop?.text = item_AddAddressAry?.addressName

                addAddressViewMain_AddStop!!.animate().translationY(
                    addAddressViewMain_AddStop!!.height.toFloat()).alpha(0f).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            addAddressViewMain_AddStop!!.visibility = View.GONE
                        } })
            }
        }


        recycler_AddAddressView_AddStop?.adapter = mAdapter

    }


}
