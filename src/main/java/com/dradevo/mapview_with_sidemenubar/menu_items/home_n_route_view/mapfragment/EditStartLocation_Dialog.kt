/*
 * Runs a bottom sheet for editing one trip day's start and end address, coordinates and times,
 * then saves the result to the server and the local database. editStartLocationDialog builds the
 * views, copies the LocationTrips into plain working fields through initModelData, and wires the
 * taps. Time taps open TimePicker_Dialog, which answers through onTimeSelected; address taps ask
 * the host through OnStartEnd_LocationClick, which answers through onPlaceSelected, and isLocation
 * picks the side to fill. Done copies the working fields back into the trip, sends it with a
 * put-trip request after a token check, and on success an AsyncTask writes the row and refreshes
 * the map. editStartLocationDialog must run before any other member, since it sets the context,
 * views and trip that all the others use.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.google.android.libraries.places.api.model.Place
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_End_Location_Trip_Date
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor
import com.rainbowprogressbar.RainbowProgressBar
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import androidx.core.content.res.ResourcesCompat

class EditStartLocation_Dialog : AddStop_TimeSelection_Interactor,
    UserSetting_Interactor.OnFinish_AddStartLocation,
    Get_AllStops_Interactor.OnFinish_PutTripListener {

    /**
     * Host callback: receives the place-picker requests for both address sides and the dismiss
     * notification.
     */
    private var startEnd_LocationClick: OnStartEnd_LocationClick? = null
    /**
     * The sheet currently built; hideDialog, showDialog, onViewClicked and the save task all act
     * on whichever Dialog this field holds at that moment.
     */
    private var startLocationDialog: Dialog? = null
    /**
     * Gives currentDate for the past-date check and is told to move its marker after a save.
     */
    private var mapsFragment: MapsFragment?=null

    private var textAddress_start_EditLocation: TextView?=null
    private var textAddress_emptyEnd_EditLocation: TextView?=null
    private  var textAddress_end_EditLocation: TextView?=null
    private var edit_start_EditLocation: ImageView?=null
    private var edit_end_EditLocation: ImageView?=null
    private var text_time_EditLocation: TextView?=null
    private var text_end_time_EditLocation: TextView?=null
     private var btn_Cancel_ShareLocation: Button?=null
    private var btn_Done_ShareLocation:TextView?=null

    /**
     * Mirrors the return-to-start switch. While true the end views stay hidden, setEndAddressData
     * does nothing, and the save copies the start into the end.
     */
    private var isSwitchChecked: Boolean = false
    private var switch_returnStart_EditLocation: Switch?=null
    private var textLabel_end_EditLocation: TextView? = null

    /**
     * Reports picks back through onTimeSelected, because this object is passed in as its
     * AddStop_TimeSelection_Interactor.
     */
    private var settingTimePicker_Dialog: TimePicker_Dialog?=null
    /**
     * Chooses which field the next onTimeSelected fills. onStartLocationClick sets it true and the
     * end-time tap sets it false, so it must be set before the picker opens.
     */
    private var isStartTime: Boolean = false
    var context: Context?  = null

    /**
     * Recreated for each request by callAddStartLocationApi; the error callbacks dispose it and
     * set it to null.
     */
    var disposable: CompositeDisposable? = null

    /**
     * Working copy of the start address. "" means none; updateDataToLocalDB stores "" as null.
     */
    private var startAddress: String = ""
    private var startLatitude: Double? = null
    private var startLongitude: Double? = null

    /**
     * 0 until an address tap, then 1 for start or 2 for end; onPlaceSelected fills only the side
     * named here and ignores 0.
     */
    private var isLocation: Int = 0

    private var rainbow_progressbarEditLocation: RainbowProgressBar? = null
    private var locationTrip: LocationTrips? = null
    /**
     * Key of the stored row: the save task counts, updates and re-reads rows by this value.
     */
    private var tripDate: String? = null

    /**
     * Times are held in display form: initModelData converts stored values with
     * Setting_Time_FromGetToServer, and the save converts them back with
     * Setting_Time_ToSentToServer. "" means the user setting or the default applies.
     */
    private var startingTime: String = ""
    private var endTime: String = ""
    private var endAddress: String = ""
    /**
     * Short names built by removeAdditionDataFromAddress. They seed the place picker ahead of the
     * full address.
     */
    private var startLocationName: String = ""
    private var endLocationName: String = ""

    private var endLatitude: Double?=null
    private var endLongitude: Double?=null

    /**
     * setEndAddressData uses bold for the "Set end location" placeholder and regular for a chosen
     * end address.
     */
    private var regularTypeFace: Typeface?=null
    private var boldTypeFace: Typeface?=null

    /**
     * Builds and shows a fresh sheet for the given trip. A second call replaces the stored
     * references, so the later callbacks act on the newest dialog and trip.
     */
    fun editStartLocationDialog(
        context: Context,
        tripDate: String,
        locationTrip: LocationTrips,
        startEnd_LocationClick: OnStartEnd_LocationClick,
        mapsFragment: MapsFragment,
    ) {
        this.context = context
        this.tripDate = tripDate
        this.mapsFragment = mapsFragment

        this.locationTrip = locationTrip
        this.startEnd_LocationClick = startEnd_LocationClick

        // Fonts are loaded once per call from the app's font resources.
        boldTypeFace = context?.let {
            ResourcesCompat.getFont(it, R.font.roboto_bold)
        }

        regularTypeFace = context?.let {
            ResourcesCompat.getFont(it, R.font.roboto_regular)
        }

        // Each call builds a new Dialog and then rebinds every view field to it.
        if (startLocationDialog != null) {
            startLocationDialog = null
        }
        startLocationDialog = Dialog(context!!, R.style.DialogSlideAnim)
        startLocationDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        startLocationDialog!!.setContentView(R.layout.edit_start_location_dialog)
        // Full width, content height, pinned to the bottom, with a transparent window so the
        // layout's own background shape shows.
        val window = startLocationDialog!!.window
        startLocationDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp

        // Each cast assumes the layout holds that id with that view type; a missing id or a
        // different type makes the cast throw here.
        btn_Cancel_ShareLocation =
            startLocationDialog?.findViewById<View>(R.id.btn_Cancel_ShareLocation) as Button
        btn_Done_ShareLocation =
            startLocationDialog?.findViewById<View>(R.id.btn_Done_ShareLocation) as Button
        textAddress_start_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.textAddress_start_EditLocation) as TextView
        edit_start_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.edit_start_EditLocation) as ImageView
        text_time_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.text_time_EditLocation) as TextView

        text_end_time_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.text_end_time_EditLocation) as TextView

        switch_returnStart_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.switch_returnStart_EditLocation) as Switch
        textAddress_emptyEnd_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.textAddress_emptyEnd_EditLocation) as TextView
        textAddress_end_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.textAddress_end_EditLocation) as TextView
        textLabel_end_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.textLabel_end_EditLocation) as TextView
        edit_end_EditLocation =
            startLocationDialog?.findViewById<View>(R.id.edit_end_EditLocation) as ImageView

        rainbow_progressbarEditLocation =
            startLocationDialog?.findViewById<View>(R.id.rainbow_progressbarEditLocation) as RainbowProgressBar


        settingTimePicker_Dialog = TimePicker_Dialog(this)

        // Must run after the views are bound, because it sets the switch and the end visibility.
        // It also runs before the switch listener below is attached, so its setChecked does not
        // trigger the listener and wipe the loaded end address.
        initModelData()

        // Toggling either way clears the end address and coordinates. On hides all end views; off
        // shows the label and, because the address is now "", the "Set end location" placeholder.
        switch_returnStart_EditLocation?.setOnCheckedChangeListener { _, isChecked ->
            isSwitchChecked = isChecked
            if (isChecked) {

                endAddress = ""
                textAddress_emptyEnd_EditLocation?.setVisibility(View.GONE)
                textAddress_end_EditLocation?.setVisibility(View.GONE)
                edit_end_EditLocation?.setVisibility(View.GONE)
                textLabel_end_EditLocation?.setVisibility(View.GONE)
                endLatitude = null
                endLongitude  = null
            } else {
                textLabel_end_EditLocation?.setVisibility(View.VISIBLE)
                endAddress = ""
                endLatitude = null
                endLongitude  = null
                setEndAddressData()

            }
        }

        // Renders the loaded values. The time labels may show fallbacks that are not written back
        // into startingTime or endTime.
        setStartAddressDataToView()
        setEndAddressData()
        setStartingTimeDataToView()
        setEndTimeDataToView()

        // past trip dates can not be edited
        @SuppressLint("SimpleDateFormat") var sdf = SimpleDateFormat("yyyy-MM-dd")
        // The trip date comes from MapsFragment's shared tripDate, not from the tripDate
        // parameter. Only a date strictly earlier than currentDate locks the sheet, so the current
        // day stays editable; a string that doesn't match the pattern makes parse throw.
        val strDate1 = sdf.parse(MapsFragment.tripDate)
        val strDate2 = sdf.parse(mapsFragment.currentDate)
        if (!strDate1.before(strDate2)) {

            text_time_EditLocation?.setOnClickListener { onStartLocationClick(this, context, it) }

            // isStartTime must be false before the picker opens, so the pick fills the end time;
            // the picker opens at the current endTime.
            text_end_time_EditLocation?.setOnClickListener {
                isStartTime = false
                settingTimePicker_Dialog?.timePickerDialog(context, endTime, false)
            }
            // The start text and its icon both go to the start handler (isLocation 1); the end
            // placeholder and its icon both go to the end handler (isLocation 2).
            textAddress_start_EditLocation?.setOnClickListener { onLocationClick(this, startEnd_LocationClick, it) }

            edit_start_EditLocation?.setOnClickListener { onLocationButtonClick(this, startEnd_LocationClick, it) }

            textAddress_emptyEnd_EditLocation?.setOnClickListener { onLocationItemClick(this, startEnd_LocationClick, it) }

            edit_end_EditLocation?.setOnClickListener { onStartEnd_Location(this, startEnd_LocationClick, it) }
        } else {
            // Read-only mode disables the start, end and switch controls and removes their
            // listeners, so no place or time callback is started from this sheet.
            textAddress_start_EditLocation?.setEnabled(false)
            edit_start_EditLocation?.setEnabled(false)
            text_time_EditLocation?.setEnabled(false)
            switch_returnStart_EditLocation?.setEnabled(false)
            textAddress_emptyEnd_EditLocation?.setEnabled(false)
            edit_end_EditLocation?.setEnabled(false)

            textAddress_start_EditLocation?.setOnClickListener(null)
            edit_start_EditLocation?.setOnClickListener(null)
            text_time_EditLocation?.setOnClickListener(null)
            textAddress_emptyEnd_EditLocation?.setOnClickListener(null)
            edit_end_EditLocation?.setOnClickListener(null)

        }

        // Any dismissal, whether from Cancel, back or the save task, notifies the host.
        startLocationDialog?.setOnDismissListener {
            startEnd_LocationClick.onDismissEditLocationDialog()
        }

        btn_Cancel_ShareLocation?.setOnClickListener { onViewClicked(this, it) }

        btn_Done_ShareLocation?.setOnClickListener {

            // strDate1 and strDate2 were captured when the sheet opened, so Done checks the dates
            // as they were then.
            if (strDate1.before(strDate2)) {
                toast(context, "Can not edit start location data for past date")
            } else {

                var startTimeToServerFormat = startingTime
                var endTimeToServerFormat = endTime

                if (!startingTime.equals("")) {
                    startTimeToServerFormat = Time_Utils.Setting_Time_ToSentToServer(startingTime)
                }

                if (!endTime.equals("")) {
                    endTimeToServerFormat = Time_Utils.Setting_Time_ToSentToServer(endTime)
                }

                var endLocationData: AddStop_ResponseModel.Location? = null
                if (!endAddress.equals("")) {

                }

                var startLocationData: AddStop_ResponseModel.Location =
                    AddStop_ResponseModel.Location(
                        startLatitude,
                        startLongitude
                    )

                var endLocationData1: AddStop_ResponseModel.Location =
                    AddStop_ResponseModel.Location(
                        endLatitude,
                        endLongitude
                    )

                // Every save goes through updateDataToLocalDB, which fills the trip and starts the
                // request; the database write follows only on server success.
                updateDataToLocalDB()
            }
        }


        // Shown last, after every listener is attached.
        if (startLocationDialog != null)
            startLocationDialog!!.show()
    }

    /**
     * Copies the working fields into locationTrip, then starts the server request. It writes
     * nothing to the database itself; that happens in SaveNUpdate_UserSetting_To_DB once the
     * server accepts.
     */
    @SuppressLint("NewApi")
    private fun updateDataToLocalDB() {
        // update the stored trip with the edited values
        if (locationTrip != null) {
            locationTrip?.startLatitude = startLatitude
            locationTrip?.startLongitude = startLongitude
            // An empty address is stored as null rather than "".
            if (startAddress.equals("")) locationTrip?.startAddress = null else   locationTrip?.startAddress = startAddress

            // isDefaultLocation is read from the live switch, while the end branch below uses
            // isSwitchChecked; the switch listener and initModelData keep the two equal.
            val isReturnToStart = switch_returnStart_EditLocation!!.isChecked
            locationTrip?.isDefaultLocation = isReturnToStart
            // With return to start on, the end gets the start's address and coordinates, whatever
            // end values were held before.
            if (isSwitchChecked) {
                locationTrip?.endAddress = startAddress
                locationTrip?.endLatitude = startLatitude
                locationTrip?.endLongitude = startLongitude
            } else {
                if (endAddress.equals("")) locationTrip?.endAddress = null else   locationTrip?.endAddress = endAddress
                locationTrip?.endLatitude = endLatitude
                locationTrip?.endLongitude = endLongitude
            }
            // A blank start time falls back to the user setting's startingTime, then to
            // Time_Utils.defaultStartTime. These fallback values are stored as they are, while a
            // picked time is first converted with Setting_Time_ToSentToServer.
            if (startingTime.equals("")) {
                var userSettingModel = GeneralView_Setting.userSettingModel

                if (userSettingModel != null) {
                    var startTime: String
                    if (userSettingModel.startingTime == null) {
                        startTime = Time_Utils.defaultStartTime
                    } else {
                        startTime = userSettingModel.startingTime
                    }
                         locationTrip?.startTime = startTime

                } else {
                    var startTime: String = Time_Utils.defaultStartTime
                    locationTrip?.startTime = startTime
                }
            } else {
                var startTimeToServerFormat =
                    Time_Utils.Setting_Time_ToSentToServer(startingTime)
                locationTrip?.startTime = startTimeToServerFormat
            }

            // Same fallback chain as the start time, using the setting's endTime and then
            // Time_Utils.defaultEndTime.
            if (endTime.equals("")) {
                var userSettingModel = GeneralView_Setting.userSettingModel

                if (userSettingModel != null) {
                    var endTime1: String
                    if (userSettingModel.endTime == null) endTime1 =
                        Time_Utils.defaultEndTime else endTime1 =
                        userSettingModel.endTime

                    locationTrip?.endTime = endTime1
                } else {
                    val endTime1: String = Time_Utils.defaultEndTime
                    locationTrip?.endTime = endTime1
                }
            } else {
                var endTimeToServerFormat = Time_Utils.Setting_Time_ToSentToServer(endTime)
                locationTrip?.endTime = endTimeToServerFormat
            }

            if (startLocationName.equals("")) locationTrip?.startLocationName = null else locationTrip?.startLocationName = startLocationName
            // The end name depends on endAddress, not on endLocationName, so a name without an end
            // address is stored as null.
            if (endAddress.equals("")) locationTrip?.endLocationName = null else locationTrip?.endLocationName = endLocationName

            locationTrip?.tripDate = tripDate
        }
        //---- API CALLING
        locationTrip!!.let { callAddStartLocationApi(it) }
    }

    /**
     * Upserts the trip row by trip date on a background thread, then updates the UI on the main
     * thread. doInBackground returns the row count found before the write, or 0 if it failed
     * before counting.
     */
    inner class SaveNUpdate_UserSetting_To_DB(locationTrips: LocationTrips) :
        AsyncTask<Void?, Void?, Long?>() {
        private var locationTrips: LocationTrips = locationTrips

        public override fun  doInBackground(vararg voids: Void?): Long {
            var countrows = 0L
            try {
                val locationTripDao = Dradevo_Database.getInstance(context!!)?.locationTrip()
                countrows = locationTripDao?.countBy_TripDate(tripDate!!)!!

                var locationTripsModel: LocationTrips? = null

                // There is at most one row per trip date: an existing row is updated column by
                // column, otherwise the trip is inserted.
                if (countrows != 0L) {
                    locationTripDao!!.update_LocationTripDataByTripDate(
                        locationTrips.startAddress,
                        locationTrips.startLatitude,
                        locationTrips.startLongitude,
                        locationTrips.endAddress,
                        locationTrips.endLatitude,
                        locationTrips.endLongitude,
                        locationTrips.startTime,
                        locationTrips.endTime,
                        locationTrips.isDefaultLocation,
                        locationTrips.startLocationName, locationTrips.endLocationName,
                        true, tripDate, locationTrips.tripStatus, locationTrips.polyline,
                        locationTrips.tripId, locationTrips.startFromCurrentLocation,
                        locationTrips.estimatedEndTime,locationTrips.createdDate,
                        locationTrips.lastModifiedDate,locationTrips.actualStartTime
                    )

                    // The row is re-read after the write so the shared model holds what the
                    // database stored.
                    locationTripsModel = locationTripDao.selectBy_TripDate(tripDate!!)
                }
                else {
                    locationTripDao!!.insert(locationTrips)

                    locationTripsModel = locationTripDao.selectBy_TripDate(tripDate!!)
                }


                // Publishes the stored row through MapsFragment's shared field; the map reads it
                // in changeMarkerPosition after this task finishes.
                MapsFragment.locationTrips =  locationTripsModel
                Log.d("", "")

            } catch (e: Exception) {
                // Exceptions are only printed and the count is still returned, so onPostExecute
                // runs and the sheet closes whether or not the write succeeded.
                e.printStackTrace()
            }
            return countrows
        }

        /**
         * Main thread: hides the progress bar, moves the map marker, and dismisses the sheet,
         * which also fires the host's dismiss callback.
         */
        public override fun onPostExecute(aLong: Long?) {
            super.onPostExecute(aLong)
            if (rainbow_progressbarEditLocation != null) {
                rainbow_progressbarEditLocation?.setVisibility(View.GONE)
            }
            if (mapsFragment != null) {
                mapsFragment?.changeMarkerPosition()
            }
            if (startLocationDialog != null) startLocationDialog?.dismiss()
        }
    }

    /**
     * Copies each non-null trip field into the working fields; a null field leaves the "" or null
     * default. Stored times are converted to display form here.
     */
    private fun initModelData() {
        if (locationTrip != null) {
            locationTrip?.let { locationTrip1 ->
                locationTrip1.startAddress?.let {
                    startAddress = it
                }
                locationTrip1.startLatitude?.toDouble()?.let {
                    startLatitude = it
                }
                locationTrip1.startLongitude?.toDouble()?.let {
                    startLongitude = it
                }
                locationTrip1.endLatitude?.toDouble()?.let {
                    endLatitude = it
                }
                locationTrip1.endLongitude?.toDouble()?.let {
                    endLongitude = it
                }
                locationTrip1.startTime?.let {
                    startingTime = Time_Utils.Setting_Time_FromGetToServer(it)
                }
                locationTrip1.endTime?.let {
                    endTime = Time_Utils.Setting_Time_FromGetToServer(it)
                }
                locationTrip1.endAddress?.let {
                    endAddress = it
                }

                locationTrip1.startLocationName?.let {
                    startLocationName = it
                }

                 locationTrip1.endLocationName?.let {
                     endLocationName = it
                }
                // A null isDefaultLocation leaves the switch off and the end views as in the
                // layout, and the later setEndAddressData call sets them up.
                locationTrip1.isDefaultLocation?.let {
                    switch_returnStart_EditLocation?.setChecked(it)
                    isSwitchChecked = it

                    if (it) {
                        textAddress_emptyEnd_EditLocation?.setVisibility(View.GONE)
                        textAddress_end_EditLocation?.setVisibility(View.GONE)
                        edit_end_EditLocation?.setVisibility(View.GONE)
                        textLabel_end_EditLocation?.setVisibility(View.GONE)
                    } else {
                        textLabel_end_EditLocation?.setVisibility(View.VISIBLE)
                        setEndAddressData()
                    }

                }
            }
        }
    }

    /**
     * Disposing cancels any subscription still held by the composite; setting the field to null
     * makes the next request create a new one.
     */
    private fun disposeDisposable() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = null
    }

   private fun initDisposable() {
        disposable = CompositeDisposable()
    }

    /**
     * Shows the progress bar and builds the request body from the trip. The request goes out only
     * from onRefreshToken, after the token check. Success saves to the database through
     * SaveNUpdate_UserSetting_To_DB, and a put-trip error shows its message and keeps the dialog open.
     */
    private fun callAddStartLocationApi(trips: LocationTrips) {
        if (rainbow_progressbarEditLocation != null) {
            rainbow_progressbarEditLocation?.setVisibility(View.VISIBLE)
        }

        // A new composite is created before each request; the put-trip call receives it through
        // disposable!!.
        initDisposable()

        // The body is built from the trip after updateDataToLocalDB, so the times here are already
        // in server form or come from the fallbacks.
        val body: Start_End_Location_Trip_Date = Start_End_Location_Trip_Date()
        body?.tripDateForStartLocation = tripDate
        body.startAddress = trips.startAddress
        body.startLocation = AddStop_ResponseModel.Location(
            trips?.startLatitude,
            trips?.startLongitude
        )
        body.endAddress = trips.endAddress
        body.endLocation = AddStop_ResponseModel.Location(
            trips?.endLatitude,
            trips?.endLongitude
        )
        body.startTime = trips?.startTime
        body.endTime = trips?.endTime

        // The request is sent only from onRefreshToken; the body and trip date are captured before
        // the token check.
        AppAuthHandler.refreshAccessTokenIfExpire(
            context!!, object : AppAuthTokenRefreshCallback{

                override fun onRefreshToken() {
                    val model = Get_AllStops_Interactor_Impl()
                    // The outcome comes back to this dialog through onSucessPutTrip or
                    // onErrorPutTrip.
                    model.api_call_putTrip(
                        context!!, tripDate!!, body,
                        disposable!!, this@EditStartLocation_Dialog
                    )
                }
            }
        )


    }

    /**
     * The dialog stays open with the error shown, so the user can press Done again or Cancel.
     */
    override fun onErrorPutTrip(errorMsg: String, code: Int) {
        // Hiding the progress bar while the sheet stays open lets the user press Done again, which
        // builds a new request and a new composite.
        rainbow_progressbarEditLocation?.setVisibility(View.GONE)
        context?.let { toast(it, errorMsg) }
        disposeDisposable()
    }

    /**
     * hide keeps the Dialog object, so showDialog can bring it back, and the dismiss listener does
     * not fire.
     */
    override fun onError_AddStartLocation(errorMsg: String, code: Int) {
        hideDialog()
        disposeDisposable()
    }

    /**
     * Called with the host's place pick. The sheet is shown again first, even when place is null.
     * isLocation 1 fills the start, 2 fills the end, and 0 changes nothing.
     */
    fun onPlaceSelected(place: Place?) {
        showDialog()

        if (place != null) {
            if (isLocation == 1) {
                // The full address keeps the place name unless the address already includes it or
                // its route name; see getFullAddress.
                textAddress_start_EditLocation?.setText(
                    getFullAddress(
                        place.name.toString(),
                        place.address.toString(),
                        place
                    )
                )
                startAddress =
                    getFullAddress(place.name.toString(), place.address.toString(), place)
                // A place without latLng clears the start coordinates to null.
                startLatitude = place.latLng?.latitude
                startLongitude = place.latLng?.longitude
                startLocationName = removeAdditionDataFromAddress(place)

            } else if (isLocation == 2) {
                endAddress = getFullAddress(place.name.toString(), place.address.toString(), place)
                endLocationName = removeAdditionDataFromAddress(place)
                endLatitude = place.latLng?.latitude
                endLongitude = place.latLng?.longitude

                // Refreshes the end placeholder into the chosen address, unless return to start is
                // on, in which case the end stays hidden.
                setEndAddressData()
            }
        }
    }

    /**
     * Takes the same database-save path as a put-trip success.
     */
    override fun onSucess_AddStartLocation() {
        SaveNUpdate_UserSetting_To_DB(locationTrip!!).execute()
    }

    /**
     * index is ignored. The pick is stored in display form, and the save converts it to server
     * form.
     */
    override fun onTimeSelected(selectedTime: String, index: Int) {
        if (isStartTime) {
            text_time_EditLocation?.text = selectedTime
            startingTime = selectedTime.toString()
        } else {
            text_end_time_EditLocation?.text = selectedTime
            endTime = selectedTime.toString()
        }
    }

    override fun onSucessPutTrip() {
        Log.d("success","PutTrip")
        SaveNUpdate_UserSetting_To_DB(locationTrip!!).execute()
    }

    /**
     * Hiding keeps the Dialog, so showDialog or onPlaceSelected can bring it back; no dismiss
     * callback fires.
     */
    fun hideDialog() {
        if (startLocationDialog != null) {
            if (startLocationDialog != null) startLocationDialog!!.hide()
        }
    }

    fun showDialog() {
        if (startLocationDialog != null) {
            if (startLocationDialog != null) startLocationDialog!!.show()
        }
    }

    /**
     * Contract for the host. Each place request passes a seed text and this dialog itself, and
     * onDismissEditLocationDialog follows any dismissal of the sheet.
     */
    interface OnStartEnd_LocationClick {
        fun onDismissEditLocationDialog()
        fun onEndLocationClick(address: String, endLocation: EditStartLocation_Dialog)
        fun onStartLocationClick(address: String, startLocation: EditStartLocation_Dialog)
    }

    /**
     * With no start time held, the label shows the user setting's startingTime if set, otherwise
     * the default passed through Setting_Time_FromGetToServer. The setting's value is shown as
     * stored, while the default is converted first.
     */
    private fun setStartingTimeDataToView() {
        if (text_time_EditLocation != null) {
            var startTime: String = ""
            if (startingTime.length == 0) {
                var userSettingModel = GeneralView_Setting.userSettingModel

                if (userSettingModel != null) {

                    if (userSettingModel.startingTime == null) {
                        startTime =
                            Time_Utils.Setting_Time_FromGetToServer(Time_Utils.defaultStartTime)
                    } else {
                        startTime = userSettingModel.startingTime
                    }

                    if (startTime == null) {
                        startTime =
                            Time_Utils.Setting_Time_FromGetToServer(Time_Utils.defaultStartTime)
                    }

                } else {
                    startTime =
                        Time_Utils.Setting_Time_FromGetToServer(Time_Utils.defaultStartTime)
                }
            } else startTime = this.startingTime
            text_time_EditLocation!!.text = startTime
        }
    }

    private fun setStartAddressDataToView() {
        textAddress_start_EditLocation?.text = startAddress
    }

    /**
     * With no end time held, the label shows the user setting's endTime if it is set; otherwise it
     * stays blank, because no default is applied here. The shown value is not copied into endTime,
     * so the save still applies its own fallback.
     */
    private fun setEndTimeDataToView() {
        if (text_end_time_EditLocation != null) {
            var endTime: String = ""
            if (this.endTime.length == 0) {
                var userSettingModel = GeneralView_Setting.userSettingModel

                if (userSettingModel != null) {

                    if (userSettingModel.endTime != null) endTime = userSettingModel.endTime
                } else {
                    endTime = this.endTime
                }
            } else {
                endTime = this.endTime
            }
            text_end_time_EditLocation!!.text = endTime
        }
    }

    /**
     * Does nothing while return to start is on. Otherwise the same TextView shows either a
     * placeholder or the chosen end address, and the edit icon appears only for a chosen address.
     */
    private fun setEndAddressData() {
        if (!isSwitchChecked) {

            // Placeholder style: bold gray text, centered, on the start_timing_bg drawable, with
            // 12dp padding on every side.
            if (endAddress.length == 0) {
                edit_end_EditLocation?.setVisibility(View.GONE)
                textAddress_emptyEnd_EditLocation?.setVisibility(View.VISIBLE)
                textAddress_emptyEnd_EditLocation?.setText("Set end location")
                textAddress_emptyEnd_EditLocation?.setBackgroundResource(R.drawable.start_timing_bg)
                textAddress_emptyEnd_EditLocation?.setGravity(Gravity.CENTER_HORIZONTAL)
                textAddress_emptyEnd_EditLocation?.setPadding(
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12),
                    App_Utility.dpToPx(12)
                )
                textAddress_emptyEnd_EditLocation?.setTextColor( context!!.getResources().getColor(R.color.light_gray1))
                textAddress_emptyEnd_EditLocation?.setTextSize(14f)
                textAddress_emptyEnd_EditLocation?.setTypeface(boldTypeFace)

            } else {
                // Chosen-address style: regular font in the primary color on a transparent
                // background, start-aligned and with no padding, which undoes the placeholder's
                // styling.
                edit_end_EditLocation?.setVisibility(View.VISIBLE)

                textAddress_emptyEnd_EditLocation?.setVisibility(View.VISIBLE)
                textAddress_emptyEnd_EditLocation?.setText(endAddress)
                textAddress_emptyEnd_EditLocation?.setBackgroundColor(context!!.getResources().getColor(android.R.color.transparent))
                textAddress_emptyEnd_EditLocation?.setGravity(Gravity.START)
                textAddress_emptyEnd_EditLocation?.setPadding(0, 0, 0, 0)
                textAddress_emptyEnd_EditLocation?.setTextColor( context!!.getResources().getColor(R.color.colorPrimary))
                textAddress_emptyEnd_EditLocation?.setTextSize(14f)
                textAddress_emptyEnd_EditLocation?.setTypeface(regularTypeFace)
            }
        }
    }

    companion object {
        /** Start time tapped: the clock opens at the start time, and the pick fills the start. */
        @JvmStatic
        fun onStartLocationClick(dialog: EditStartLocation_Dialog, context: Context, view: View?) {
            dialog.isStartTime = true
            dialog.settingTimePicker_Dialog?.timePickerDialog(context, dialog.startingTime, false)
        }

        /**
         * Start address tapped: isLocation 1 makes the next onPlaceSelected fill the start. The
         * picker is seeded with the saved location name, or else a shortened form of the shown
         * address.
         */
        @JvmStatic
        fun onLocationClick(dialog: EditStartLocation_Dialog, startEnd_LocationClick: OnStartEnd_LocationClick, view: View?) {
            dialog.isLocation = 1
            startEnd_LocationClick.onStartLocationClick(
                if (dialog.startLocationName.equals(""))
                    splitAddressData(dialog.textAddress_start_EditLocation?.getText().toString()) else dialog.startLocationName,
                dialog
            )
        }

        /** The edit icon of the start address, as a tap on the address. */
        @JvmStatic
        fun onLocationButtonClick(dialog: EditStartLocation_Dialog, startEnd_LocationClick: OnStartEnd_LocationClick, view: View?) =
            onLocationClick(dialog, startEnd_LocationClick, view)

        /**
         * End address or its edit icon tapped. End taps also go through onStartLocationClick, and
         * isLocation 2 tells the sides apart. With no end address the picker receives "".
         */
        @JvmStatic
        fun onStartEnd_Location(dialog: EditStartLocation_Dialog, startEnd_LocationClick: OnStartEnd_LocationClick?, view: View?) {
            dialog.isLocation = 2
            startEnd_LocationClick?.onStartLocationClick(
                if (!dialog.endAddress.equals(""))(if (dialog.endLocationName.equals(""))  splitAddressData(dialog.endAddress) else dialog.endLocationName) else "",
                dialog
            )
        }

        @JvmStatic
        fun onLocationItemClick(dialog: EditStartLocation_Dialog, startEnd_LocationClick: OnStartEnd_LocationClick, view: View?) =
            onStartEnd_Location(dialog, startEnd_LocationClick, view)

        /** Cancel closes the sheet without saving. */
        @JvmStatic
        fun onViewClicked(dialog: EditStartLocation_Dialog, view: View?) {
            if (dialog.startLocationDialog != null) dialog.startLocationDialog!!.dismiss()
        }

        /**
         * Returns the Places address, prefixed with the place name only when the address shows
         * neither the route component nor the name. If several components have "route" as their
         * first type, the last one wins. With name "Central Cafe", an address of "12 Main St,
         * Springfield" and route short name "Main St", the address is returned as it is; with no
         * route and address "Springfield", the result is "Central Cafe, Springfield". Null
         * addressComponents, or a component with an empty types list, throws.
         */
        fun getFullAddress(placeName: String, placeAddress: String, place: Place): String {
            var shortName: String? = null
            var name: String? = null
            for (component in place.addressComponents!!.asList()) {
                if (component.types[0].equals("route")) {
                    shortName = component.shortName
                    name = component.name
                }
            }
            if (shortName != null) if (placeAddress.contains(shortName)) return placeAddress
            if (name != null) if (placeAddress.contains(name)) return placeAddress
            return if (placeAddress.contains(placeName)) placeAddress else "$placeName, $placeAddress"
        }

        /**
         * Joins with ", " the short names of components whose first type is not
         * administrative_area_level_1 or _2, country or postal_code. For example, 12 / Main St /
         * Springfield / IL / US / 62701 becomes "12, Main St, Springfield". Null addressComponents
         * throws.
         */
        fun removeAdditionDataFromAddress(place: Place): String {
            var listAddresses = place.addressComponents?.asList()

            var addressData = StringBuilder()
            for (i in listAddresses?.indices!!) {
                if (!listAddresses?.get(i)?.types?.get(0).equals("administrative_area_level_1") &&
                    !listAddresses?.get(i)?.types?.get(0).equals("administrative_area_level_2") &&
                    !listAddresses?.get(i)?.types?.get(0).equals("country") &&
                    !listAddresses?.get(i)?.types?.get(0).equals("postal_code")) {
                    addressData.append(if (addressData.length == 0) listAddresses.get(i)
                        .shortName else ", " + listAddresses.get(i).shortName)
                }
            }

            return addressData.toString()
        }

        /**
         * Splits on commas. One or two segments return the first; three or more drop the last two
         * and rejoin the rest with ", ". Segments keep their leading spaces, so "12 Main St,
         * Springfield, IL 62701, USA" gives "12 Main St,  Springfield" with two spaces. "" returns
         * "".
         */
        fun splitAddressData(addressData: String): String {
            val segments = addressData.split(",").toTypedArray()
            if(segments.size == 1) return segments[0]
            if(segments.size == 2) return segments[0]
            else {
                var addressData = StringBuilder()
                for (i in 0 until segments.size - 2) {
                    addressData.append(if (addressData.length == 0) segments[i] else ", " + segments[i])
                }
                return addressData.toString()
            }
        }

    }
}
