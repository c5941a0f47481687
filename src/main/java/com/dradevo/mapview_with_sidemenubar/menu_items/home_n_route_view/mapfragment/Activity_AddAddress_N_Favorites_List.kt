/*
 * Lets the user search for an address with Places autocomplete, pick a result and enter stop
 * details in a bottom dialog, then sends that stop to the server as a new stop or as an edit of an
 * existing one. onCreate reads the edit flag and stop from the intent, sets up the Places client,
 * the map and the result list, and turns typing into prediction requests. Pressing Done in the
 * stop dialog calls the add or edit API with this activity as listener. A successful add then
 * shows an "add more stops" prompt and requests a tracking link, whose URL is shared.
 * addStopCount, progressBar and disposable are shared across these callbacks and decide the result
 * code given back to the caller.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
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
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The activity registers itself as the listener for back clicks, search-field text changes, the
 * map callback and all three API interactors, so each network result comes back to one of the on*
 * methods below.
 */
class Activity_AddAddress_N_Favorites_List : AppCompatActivity(),
    View.OnClickListener,
    OnMapReadyCallback, TextWatcher, Add_Stop_Interacter.OnFinish_AddStopListner
    , Add_Stop_Interacter.OnFinish_EditStopListner, CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner {
    var backBtn_AddAddressView: ImageView? = null
    var mapIn_AddAddressView: MapFragment? = null
    var edtWhereTo_AddAddressView: EditText? = null
    var recycler_AddAddressView: RecyclerView? = null
    // The list item last tapped. Its placeName and addressName fill the dialog header, and
    // addressName is required (!!) when Done builds the request.
    var item_AddAddressAry: Model_AddAddress_n_Fav? = null
    var mAdapter: Adapter_AddAddress_n_Fav? = null
    // The list is shared by reference with mAdapter. It is cleared on every non-empty text change
    // before a new prediction request.
    var arrayPfAddress_N_Fav: ArrayList<Model_AddAddress_n_Fav>? = null
    // A new instance is made before each API call, and the success and error callbacks dispose it.
    var disposable: CompositeDisposable? = null
    // Read from the "checkToLoad_FavView" intent extra, which defaults to 0.
    var checkToLoad_FavView: Int? = 0
    private var placesClient: PlacesClient? = null
    // Passed with each autocomplete request. A new token is made after Done and after the dialog's
    // other button, so later searches start a new Places session.
    var sessionToken: AutocompleteSessionToken? = null
    private lateinit var mMapInAddressView: GoogleMap
    var progressBar: ProgressDialog? = null
    var dialogToSelectStop: Dialog? = null
    // Set to 1 after a stop is added. Back and the back button then return RESULT_OK instead of
    // RESULT_CANCELED.
    var addStopCount: Int? = 0
    // Comes from the "IS_EDIT_ADDRESS" extra. It switches the dialog to update mode and Done to
    // the edit API.
    var isEditAddress: Boolean = false
    // The stop passed as "STOP_DATA" in edit mode. It prefills the dialog, and its stopId is
    // required by the edit call.
    var editStopRequest_Model: AddStop_ResponseModel? = null


    // Holds the labels for the seek bar positions; the seek bar progress is used directly as an
    // index into this array.
    val slideArray = MovingSlider_Selection().slideArray
    var minProgress: Int = 0
        private set
    // The last valid index, so progress 0..maxProgress always addresses slideArray. For example,
    // five labels give a range of 0..4.
    val maxProgress = MovingSlider_Selection().slideArray.size - 1

    // Read by key "latitude" and "longitude" as Double? when Done builds the request. A null map
    // or a missing key gives a null coordinate.
    var addressLatLong_Dictionary: HashMap<String, Any>? = null

    // Shown after a stop has been added. Yes only closes the prompt, so the user can search again.
    // No closes this activity with RESULT_OK.
    private fun dialogToAddMoreStops() {
        val dialogBuilder = AlertDialog.Builder(this)

        with(dialogBuilder)
        {
            with(this)
            {
                setMessage("Do you want to add more stops?")
                setPositiveButton("Yes") { dialog, which ->
                    onDismissDialogClick(dialog, which)
                }
                setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                    // The qualified this is needed because inside with(dialogBuilder) a plain this
                    // refers to the builder.
                    this@Activity_AddAddress_N_Favorites_List.setResult(Activity.RESULT_OK)
                    this@Activity_AddAddress_N_Favorites_List.finish()
                }
            }

            // The builder's show() creates the AlertDialog and displays it.
            show()
        }
    }

    // Builds the stop-details dialog at the bottom of the screen, used for both adding and
    // editing. It wires the duration seek bar, the date and time buttons, Done and the second
    // button. Each call replaces any previous instance.
    fun dialogToSelectStop(context: Context)
    {
        var c = Calendar.getInstance(Locale.ENGLISH)
        try
        {
            // Dismisses a dialog still on screen first, so only one copy is visible. Any failure
            // while dismissing is only logged.
            if(dialogToSelectStop != null)
            {
                if(dialogToSelectStop!!.isShowing)
                    dialogToSelectStop!!.dismiss()
            }
        }catch(e : Exception)
        {
            e.printStackTrace()
        }

        if(dialogToSelectStop != null)
            dialogToSelectStop = null
        dialogToSelectStop = Dialog(context, R.style.DialogSlideAnim)

        // requestWindowFeature must come before setContentView, or the platform throws.
        dialogToSelectStop!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogToSelectStop!!.setCancelable(false)
        dialogToSelectStop!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogToSelectStop!!.setContentView(R.layout.dialog_select_to_add_address)
        // The layout size is set after setContentView: full width, and height wrapped to the
        // content.
        dialogToSelectStop!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val window = dialogToSelectStop!!.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        // Clears only the dim flag, using AND with its inverse, so the screen behind stays
        // undimmed while the other window flags are kept.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp

        // Each of these ids must exist in dialog_select_to_add_address. A missing view makes the
        // non-null cast throw.
        var placeName_txt = dialogToSelectStop!!.findViewById(R.id.headerPlaceTxt_SelAddress) as TextView
        var address_txt = dialogToSelectStop!!.findViewById(R.id.headerAddressTxt_SelAddress) as TextView
        val edtName_SelAddress = dialogToSelectStop!!.findViewById(R.id.edtName_SelAddress) as EditText
        val edtPhone_SelAddress = dialogToSelectStop!!.findViewById(R.id.edtPhone_SelAddress) as EditText
        val edtNotes_SelAddress = dialogToSelectStop!!.findViewById(R.id.edtNotes_SelAddress) as EditText
        val hrsValueTxt_SelAddress = dialogToSelectStop!!.findViewById(R.id.hrsValueTxt_SelAddress) as TextView
        val mSeekBar = dialogToSelectStop!!.findViewById(R.id.seekBar_SelAddress) as SeekBar
        val selDateBtn_Appointment_SelAddress = dialogToSelectStop!!.findViewById(R.id.selDateBtn_Appointment_SelAddress) as Button
        val selTimeBtn_Appointment_SelAddress = dialogToSelectStop!!.findViewById(R.id.selTimeBtn_Appointment_SelAddress) as Button
        val addDoneBtn_SelAddress = dialogToSelectStop!!.findViewById(R.id.addDoneBtn_SelAddress) as Button
        val addNewBtn_SelAddress = dialogToSelectStop!!.findViewById(R.id.addNewBtn_SelAddress) as Button
        // With no item selected, the safe call passes null to both header texts.
        placeName_txt.setText(item_AddAddressAry?.placeName)
        address_txt.setText(item_AddAddressAry?.addressName)

        // The picker is kept in a Ref holder so that the static onTimePickerClick can reach it
        // from the button listener.
        val timePickerDialogForAppointment = Ref.ObjectRef<TimePicker_Dialog?>()
        // The picked time is shown on the button, where Done reads it.
        timePickerDialogForAppointment.element = TimePicker_Dialog(object : AddStop_TimeSelection_Interactor {
            override fun onTimeSelected(timeSelected: String, whichTime: Int) {
                selTimeBtn_Appointment_SelAddress.text = timeSelected
            }
        })
        // The seek bar range is set to 0..maxProgress, which matches the indexes of slideArray.
        mSeekBar.setMax(maxProgress)

        // SeekBar.min exists only from API 26. Below that the minimum stays 0, which equals
        // minProgress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSeekBar.min = minProgress
        }

        if(isEditAddress)
        {
            if(editStopRequest_Model != null)
            {
                addDoneBtn_SelAddress.setText("Update stop")
                try {

                    // Converts the stored minutes to a slider label and then to its index. A null
                    // duration, or a label not found (indexOf gives -1, so slideArray[-1] throws),
                    // ends in the catch and leaves the seek bar unset here.
                    val durationMinutes = editStopRequest_Model?.durationMinutes
                    val visitTime = MovingSlider_Selection().getVisitTime(durationMinutes!!)
                    var index = slideArray.indexOf(visitTime)
                    mSeekBar.progress = index
                    hrsValueTxt_SelAddress.text = slideArray[index]
                } catch (e: Exception) {

                    e.printStackTrace()
                }

                edtName_SelAddress.setText(editStopRequest_Model?.contact?.name)
                edtPhone_SelAddress.setText(editStopRequest_Model?.contact?.phone)
                edtNotes_SelAddress.setText(editStopRequest_Model?.notes)
                try {

                    // A null appointmentDate also passes this check, because a null receiver is
                    // not equal to "". It then throws at !!, and the catch below logs it.
                    if(!editStopRequest_Model?.appointmentDate.equals("", false)) {
                        val date = Time_Utils.returnDateTime_toUI_toShow(editStopRequest_Model?.appointmentDate!!)
                        val appDateTime = date.split(" ")
                        // Keeps only the first four space-separated tokens of the formatted text.
                        // If there are fewer tokens, an index exception is thrown and caught
                        // below.
                        selDateBtn_Appointment_SelAddress.text = appDateTime[0] + " " + appDateTime[1] + " " + appDateTime[2] + " " + appDateTime[3]
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else
            {
                // Edit mode without stop data closes the activity. finish() does not return, so
                // the rest of this method still runs.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        else
        {
            // A new stop starts at slideArray[2], which needs at least three labels.
            mSeekBar.progress = 2
            hrsValueTxt_SelAddress.text = slideArray[2]
        }

        // Delegates to the static helper, which opens the picker held in the Ref.
        selTimeBtn_Appointment_SelAddress.setOnClickListener(
            View.OnClickListener {

                onTimePickerClick(timePickerDialogForAppointment, context, it)

            }
        )

        // MapsFragment.tripDate is parsed as yyyy-MM-dd and shown as "E, d MMM". This runs after
        // the edit prefill, so a trip date that parses replaces the date text set above.
        val sdformat = SimpleDateFormat("yyyy-MM-dd")
        var d = Date()

        try {
            val d1 = sdformat.parse(MapsFragment.tripDate)
            // This display text is what Done later passes to
            // Time_Utils.addStop_Date_ToSentToServer. If parsing fails, the button keeps its text.
            val displayFormat = SimpleDateFormat("E, d MMM")
            val selDate = displayFormat.format(d1)

            selDateBtn_Appointment_SelAddress.text = selDate
        }
        catch(e : Exception)
        {
            e.printStackTrace()
        }

        selDateBtn_Appointment_SelAddress.setOnClickListener { CalenderDialog() }

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // Guards the index so that slideArray is never read outside its bounds.
                if(progress >= 0 && progress <= mSeekBar.max) {
                    hrsValueTxt_SelAddress.text = slideArray[progress].toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Reads every field at the moment of the click, builds one request and sends it through
        // the add or edit interactor. The results come back to onSucess/onError or
        // onSucessEditStop/onErrorEditStop.
        addDoneBtn_SelAddress.setOnClickListener {

            if (Internet_ConnectivityReceiver.isConnected) {
                // The progress dialog is reused if it already exists. The error callbacks depend
                // on it having been set here.
                if (progressBar == null)
                    progressBar = ProgressDialog(this)
                ProgressDialog_Util.initProgressDialog(this, progressBar!!)

                var addStopRequest_Model = AddStop_ResponseModel()
                addStopRequest_Model.setContact(edtName_SelAddress.text.toString(), edtPhone_SelAddress.text.toString(),"")
                // The values must be Double. Any other type stored under these keys makes the cast
                // throw.
                addStopRequest_Model.setLocation(addressLatLong_Dictionary?.get("latitude") as Double?
                    ,addressLatLong_Dictionary?.get("longitude") as Double?)
                // Throws if no list item has been selected.
                addStopRequest_Model.address = item_AddAddressAry?.addressName!!
                addStopRequest_Model.tripDate = Time_Utils.addStop_Date_ToSentToServer(selDateBtn_Appointment_SelAddress.text.toString())
                // The button text "Anytime Today" means no appointment, so it is sent as null.
                // Otherwise the date text and the time text are joined with a space and converted.
                if(selTimeBtn_Appointment_SelAddress.text.toString().equals("Anytime Today"))
                    addStopRequest_Model.appointmentDate = null
                else
                    addStopRequest_Model.appointmentDate = com.dradevo.utility.Time_Utils.addStop_DateTime_ToSentToServer(selDateBtn_Appointment_SelAddress.text.toString() + " " + selTimeBtn_Appointment_SelAddress.text.toString())
                // Reverses the label shown back into minutes, so the duration sent matches the
                // slider position.
                addStopRequest_Model.durationMinutes = MovingSlider_Selection().getMinuteFrom_MovingSlideArrayItems(hrsValueTxt_SelAddress.text.toString())
                addStopRequest_Model.notes = edtNotes_SelAddress.text.toString()
                disposable = CompositeDisposable()
                // An edit needs the original stop's stopId. A null stopId throws before any call
                // is made.
                if(isEditAddress)
                {
                    AddStop_Interacter_Impl().api_call_EditStop(this,disposable!!
                        ,this,editStopRequest_Model?.stopId!!,addStopRequest_Model)
                }
                else {
                    AddStop_Interacter_Impl().api_call_Addstop(this, disposable!!, this, addStopRequest_Model)
                }
            }
            else {
                toast(this, "Please check your internet connection")
            }

            // This sits outside the connectivity check, so a new session starts after every Done
            // press, even when offline.
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        // Dismisses the dialog and starts a new autocomplete session.
        addNewBtn_SelAddress.setOnClickListener { onCancelStopClick(this, it) }

        dialogToSelectStop!!.show()

    }

    // Reads the intent extras before any view is built, because later dialog setup depends on
    // isEditAddress and editStopRequest_Model.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_address_n_fav_list)

        val apiKey = getString(R.string.google_api_key)
        isEditAddress = intent.getBooleanExtra("IS_EDIT_ADDRESS",false)
        if(isEditAddress)
        {
            editStopRequest_Model = intent.getSerializableExtra("STOP_DATA") as AddStop_ResponseModel?
        }

        // Places is initialized once per process. Later activities reuse it and only create a
        // client.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, apiKey)
        }

        // Create a new Places client instance.
        placesClient = Places.createClient(this)
        sessionToken = AutocompleteSessionToken.newInstance()
        // A white status bar with the light-status-bar flag makes the system icons dark, so they
        // stay visible.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        checkToLoad_FavView = intent.getIntExtra("checkToLoad_FavView",0);
        backBtn_AddAddressView  = findViewById(R.id.backBtn_AddAddressView)
        backBtn_AddAddressView!!.setOnClickListener(this)
        edtWhereTo_AddAddressView = findViewById(R.id.edtWhereTo_AddAddressView)
        edtWhereTo_AddAddressView!!.addTextChangedListener(this)
        // MapFragment is a framework fragment, so it is looked up through the framework
        // fragmentManager. getMapAsync later calls onMapReady.
        mapIn_AddAddressView = fragmentManager.findFragmentById(R.id.mapIn_AddAddressView) as MapFragment?
        mapIn_AddAddressView!!.getMapAsync(this);
        recycler_AddAddressView = findViewById(R.id.recycler_AddAddressView)
        // The result list stays hidden until the search field has text.
        recycler_AddAddressView!!.setVisibility(View.GONE)
        recycler_AddAddressView!!.setHasFixedSize(true);
        recycler_AddAddressView!!.setLayoutManager(LinearLayoutManager(this));
        arrayPfAddress_N_Fav = ArrayList()
        // Tapping a result stores it and clears the search text. Clearing the text fires
        // onTextChanged with length 0, which hides the list as well.
        mAdapter = Adapter_AddAddress_n_Fav(this,arrayPfAddress_N_Fav!!, object : Adapter_AddAddress_n_Fav.OnItemClickListener {
            override fun onItemClick(item: Model_AddAddress_n_Fav) {
                item_AddAddressAry = item;
                edtWhereTo_AddAddressView!!.setText("");
                recycler_AddAddressView!!.setVisibility(View.GONE);
            }
        });

        recycler_AddAddressView!!.setAdapter(mAdapter);
        // Focuses the search field and forces the soft keyboard open, so typing can start at once.
        edtWhereTo_AddAddressView?.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun loadData(fav: Model_AddAddress_n_Fav) {

        arrayPfAddress_N_Fav!!.add(fav)
    }

    // Keeps the map and configures its controls. The checked RemoteException is rethrown as the
    // unchecked RuntimeRemoteException from the Maps SDK.
    override fun onMapReady(googleMap: GoogleMap) {
        mMapInAddressView = googleMap;
        try
        {
            // Turning on the my-location layer needs location permission granted. A
            // SecurityException is not caught here.
            googleMap.isMyLocationEnabled = true
        } catch (remoteException:  RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }

        val uiSettings = mMapInAddressView.uiSettings;

        try {
            uiSettings.isZoomControlsEnabled = true;
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException);
        }

        try {
            mMapInAddressView.uiSettings.isMapToolbarEnabled = false;
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException);
        }
        try {
            mMapInAddressView.uiSettings.isIndoorLevelPickerEnabled = false;
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException);
        }
        try {
            mMapInAddressView.uiSettings.isCompassEnabled = false;
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException);
        }
        // The camera is moved to a fixed position at zoom level 10.
        mMapInAddressView.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-34.0, 151.0), 10F))
    }

    // Hides the keyboard and reports RESULT_OK only if a stop was added during this visit.
    override fun onBackPressed() {
        hideKeyBoard()
        if (addStopCount!! > 0)
            setResult(Activity.RESULT_OK)
        else
            setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onClick(v: View?) {
            when(v?.id)
            {
                // Same result logic as onBackPressed.
                R.id.backBtn_AddAddressView -> {
                    hideKeyBoard()
                if (addStopCount!! > 0)
                    setResult(Activity.RESULT_OK)
                else
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                R.id.edtWhereTo_AddAddressView -> {
                    if (Internet_ConnectivityReceiver.isConnected)
                        placeAPICallForAddress()
                    else {
                    Toast.makeText(this,"Please check your internet connection",Toast.LENGTH_LONG).show()
                    }
                }


            }
    }
    // Uses the search field's window token. If that field is null, the token passed is null.
    private fun hideKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtWhereTo_AddAddressView?.windowToken, 0)
    }
    // Runs on each successful prediction response and refreshes the adapter over
    // arrayPfAddress_N_Fav, which onTextChanged cleared before the request.
    fun stringify(response: FindAutocompletePredictionsResponse, verbose: Boolean) {
        for (prediction: AutocompletePrediction in response.autocompletePredictions) {
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Each non-empty change shows the list, clears the old results and starts one request for the
    // full current text.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(s!!.length > 0)
        {
            recycler_AddAddressView!!.visibility = View.VISIBLE
            arrayPfAddress_N_Fav?.clear()
            placeAPICallForAddress()
        }
        else
        {
            recycler_AddAddressView!!.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // Queries the current search text, limited to addresses, under the current session token. The
    // Task's success, failure and complete listeners route to stringify, logPlaceException and
    // onPlaceTaskComplete. If placesClient is null, nothing is sent.
    private fun placeAPICallForAddress()
    {
        try {
            val request = FindAutocompletePredictionsRequest.builder()

                .setQuery(edtWhereTo_AddAddressView?.text.toString())
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(sessionToken)
                .build()

            var placeTask = placesClient?.findAutocompletePredictions(request)
            placeTask?.addOnSuccessListener { response ->
                stringify(response, false)
            }
            placeTask?.addOnFailureListener { logPlaceException(it) }
            placeTask?.addOnCompleteListener { onPlaceTaskComplete(it) }
        }
        catch(e : Exception)
        {
            e.printStackTrace()
        }
    }

    // Called when an add succeeds. It closes the stop dialog and the progress dialog, marks a stop
    // as added and shows the "add more stops" prompt. When online, it then requests a tracking
    // link for the new stopId, which is required (!!). That link comes back to
    // onSucessCreateTrackingLink or onErrorCreateTrackingLink.
    override fun onSucess(addStopResponse: AddStop_ResponseModel) {
        dialogToSelectStop?.dismiss()
        ProgressDialog_Util.dismissProgressDialog(progressBar!!)
        addStopCount = 1
        dialogToAddMoreStops()
        if (Internet_ConnectivityReceiver.isConnected) {
            if (progressBar != null)
                progressBar = null
            // A new progress dialog is created for the link request, replacing the one just
            // dismissed.
            progressBar = ProgressDialog(this)
            ProgressDialog_Util.initProgressDialog(this, progressBar!!)

            addStopCount = 1

            disposable = CompositeDisposable()

            var createLinkRequest_ResponseModel = CreateLink_RequestResponse_Model()

            createLinkRequest_ResponseModel.stopId = addStopResponse.stopId!!
            // The link is created as type "LR", active, with no expiry, an empty recipient, and no
            // sharing mechanism or message.
            createLinkRequest_ResponseModel.setType("LR")
            createLinkRequest_ResponseModel.setIsActive(true)
            createLinkRequest_ResponseModel.expiryDate = null
            createLinkRequest_ResponseModel.setRecipient("", "", "")

            createLinkRequest_ResponseModel.sharingMechanism = null
            createLinkRequest_ResponseModel.message = null
            CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(this, disposable!!, this, createLinkRequest_ResponseModel)
        } else {
            toast(this, "Please check your internet connection")

        }
    }

    // Called when an add fails. progressBar must already be set, which Done ensures. The code is
    // passed on so a session timeout can be handled.
    override fun onError(errorMsg: String, code: Int) {
        ProgressDialog_Util.dismissProgressDialog(progressBar!!)
        disposable?.dispose()
        toast(this, errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, code);
    }

    // A successful edit closes the activity with RESULT_OK so the caller can reload.
    override fun onSucessEditStop() {
        dialogToSelectStop?.dismiss()
        disposable?.dispose()
        ProgressDialog_Util.dismissProgressDialog(progressBar!!)
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Unlike onError, this uses a safe call on progressBar, but disposable is still required to be
    // set.
    override fun onErrorEditStop(errorMsg: String, code: Int) {
        progressBar?.dismiss()
        disposable!!.dispose()
        toast(this, errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, code)
    }

    // Shares the returned URL as plain text through ACTION_SEND, using the activity that handles
    // that intent.
    override fun onSucessCreateTrackingLink(createLink_RequestResponse_Model: CreateLink_RequestResponse_Model) {
        progressBar?.dismiss()
        disposable!!.dispose()

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi there, Please follow the link below to track the live location:\n\n" + createLink_RequestResponse_Model.getUrl())
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    // The stop itself was already added, so addStopCount stays 1 even though the link failed.
    override fun onErrorCreateTrackingLink(errorMsg: String, code: Int) {
        progressBar?.dismiss()
        disposable!!.dispose()

        toast(this, errorMsg)
        App_Dialogs.checkFor_API_Session_TimeOut(this, code)
    }

    // Static helpers used as listener bodies. Each receives its state as arguments instead of
    // reading the activity.
    companion object {
        // Opens the appointment time picker held in the ref, if one was made.
        @JvmStatic
        fun onTimePickerClick(timePickerRef: Ref.ObjectRef<*>, context: Context, view: View?) {
            (timePickerRef.element as TimePicker_Dialog?)?.timePickerDialog(context,"")
        }

        /**
         * Only called from the dialog's own button, so dialogToSelectStop is set at that point.
         */
        @JvmStatic
        fun onCancelStopClick(activity: Activity_AddAddress_N_Favorites_List, view: View?) {
            activity.dialogToSelectStop!!.dismiss()
            activity.sessionToken = AutocompleteSessionToken.newInstance()
        }

        /**
         * Only closes the prompt and leaves the activity open for another search.
         */
        @JvmStatic
        fun onDismissDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * The completion of the places task needs no action; success and failure are handled by
         * their own listeners.
         */
        @JvmStatic
        fun onPlaceTaskComplete(task: Task<*>) {
        }

        /**
         * A failed prediction request is only logged, so the list keeps whatever it held.
         */
        @JvmStatic
        fun logPlaceException(exception: Exception) {
            exception.printStackTrace()
        }
    }
}
