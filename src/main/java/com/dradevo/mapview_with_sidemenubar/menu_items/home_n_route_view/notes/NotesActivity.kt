/*
 * Runs one capture screen for a stop, shipment or trip: plain notes and photos, proof of delivery
 * (signature, PIN, barcodes, items, questions), or trip start/end questions. onCreate reads the
 * launch extras into fields and the shared NotesViewModel, then, once the access token is
 * refreshed, builds the repository, the bottom-navigation menu and the pager pages from a single
 * list, getPodMenu(). Every menu item gets that list's current size as its id before the matching
 * entry is appended, so item ids, list indices and pager positions stay equal. The Done button
 * validates through the view model, submits, and one of the response callbacks changes the stop
 * status, sets the result and closes the screen. isUploadProcessing decides whether back or cancel
 * deletes the cached image files.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.databinding.ActivityNotesBinding
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ViewPagerAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.stopwidgetprovider.StopWidgetProvider
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Layout click bindings reach this activity through binding.handler. All page and submission state
 * lives in the view model, so fragments and this activity read and write the same data.
 */
class NotesActivity : AppCompatActivity() {
    companion object {
        /**
         * PHOTOS and NOTES are both menu titles and keys into getDrawableResource. NEVER, ALWAYS
         * and OPTIONAL are matched against the per-stop-type settings of each proof-of-delivery
         * configuration entry.
         */
        const val PHOTOS = "Photos"
        const val NOTES = "Notes"
        const val NEVER = "Never"
        const val ALWAYS = "Always"
        const val OPTIONAL = "Optional"
        /**
         * Set true in onCreate and false in onDestroy. Because it lives in the companion object,
         * any code can read it without holding an instance.
         */
        var isNoteActivityOpen = false

        /**
         * Menu item ids were assigned as page indices when the menu was built, so the id can go
         * straight into currentItem. Returning true lets the navigation bar mark the tapped item
         * as selected.
         */
        @JvmStatic
        fun onBottomNavItemSelected(activity: NotesActivity, item: MenuItem): Boolean {
            activity.binding.viewPager.currentItem = item.itemId
            return true
        }

        /**
         * A null value leaves the progress bar as it is. INVISIBLE keeps the bar's layout space
         * reserved, while GONE would release it.
         */
        @JvmStatic
        fun setProgressVisibility(activity: NotesActivity, isLoading: Boolean?) {
            isLoading?.let {
                activity.binding.progressbar.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }
        }

        /**
         * A null id is ignored. Otherwise the string resource is resolved against the activity and
         * shown as a toast.
         */
        @JvmStatic
        fun showErrorMessage(activity: NotesActivity, messageResId: Int?) {
            messageResId?.let {
                toast(activity, activity.getString(it))
            }
        }
    }

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityNotesBinding
    /**
     * Assigned only inside the token-refresh callback in onCreate, so it stays uninitialized until
     * that callback has run.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Updated only in onPageSelected. It starts at 0, which matches the pager's first page, and
     * drives the Back/Cancel and Done/Next decisions.
     */
    private var visibleFragmentIndex = 0
    /**
     * Filled from the "stopModel" extra. The trip-start flow can replace it with "stopModelData"
     * just before changing that stop's status.
     */
    var stopModel : AddStop_ResponseModel?=null
    /**
     * The status sent as the new status in changeStopStatus. Like stopModel, it can be replaced by
     * the "stopNewStatus" extra in the trip-start flow.
     */
    private var newStatus : String?=null
    lateinit var viewModel: NotesViewModel
    var isFromShipment  = false
    var isFromTrip = false
    var isTripStart = false
    /**
     * Set true once a submission starts and false in the status and notes callbacks. While it is
     * true, cancel and back leave the cached image files in place.
     */
    private var isUploadProcessing = false
    /**
     * Keeps this default unless the "stopType" extra is present. A null string in that extra
     * becomes the text "null" through toString().
     */
    private var stopType = "standardStops"

    /**
     * Lets callers check the lateinit viewModel, which onCreate assigns, before touching it.
     */
    fun isViewModelInitialized(): Boolean {
        return ::viewModel.isInitialized
    }

    override fun onDestroy() {
        super.onDestroy()
        isNoteActivityOpen = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so the flag reads true for the whole time this instance
        // exists.
        isNoteActivityOpen = true

        // Must run before any binding access below. Setting handler on the next line exposes this
        // activity to the layout's binding expressions.
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_notes)

        binding.handler = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        // With a white status bar, LIGHT_STATUS_BAR switches the status-bar icons to dark so they
        // stay visible.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Each extra is read only if present, so a missing extra keeps the field default (null,
        // false or "standardStops").
        if(intent.hasExtra("stopModel"))
            stopModel = intent.getSerializableExtra("stopModel") as AddStop_ResponseModel
        if(intent.hasExtra("newStatus"))
            newStatus = intent.getStringExtra("newStatus")
        if(intent.hasExtra("fromShipment")){
            isFromShipment = intent.getBooleanExtra("fromShipment",false)
        }
        if(intent.hasExtra("fromTrip")){
            isFromTrip = intent.getBooleanExtra("fromTrip",false)
        }
        if(intent.hasExtra("isTripStart")){
            isTripStart = intent.getBooleanExtra("isTripStart",false)
        }
        if(intent.hasExtra("stopType")){
            stopType = intent.getStringExtra("stopType").toString()
        }
        // Scoped to this activity, so the same instance survives configuration changes. It is
        // seeded here even when stopModel is null, in which case the setters receive null.
        viewModel = ViewModelProvider(this).get(NotesViewModel::class.java)
        viewModel.setCurrentStopId(stopModel?.stopId)
        viewModel.setStopType(stopModel?.type)
        viewModel.setTrip(isFromTrip)
        viewModel.setTripStart(isTripStart)
        // The pin from the intent is the starting value. For shipment proof of delivery it may be
        // replaced just below.
        viewModel.setValidStopOTP(stopModel?.oneTimePin)

        val dradeVoDatabase = Dradevo_Database.getInstance(this@NotesActivity)
        // Only proof-of-delivery launches from a shipment look up the pin in the local database,
        // by stop id and stop type. A non-empty stored pin overrides the one from the intent. The
        // try/catch swallows any failure in the lookup or the id conversion, and the intent's pin
        // then stays.
        if(intent.hasExtra("isPod")){
            viewModel.setPod(intent.getBooleanExtra("isPod",false))
            try {
                if (isFromShipment) {
                    var oneTimePin : String?=null
                    viewModel.getCurrentStopId()?.toInt()?.let { stopId ->
                        stopModel?.type?.let { stopType ->
                            oneTimePin= if (stopModel != null && dradeVoDatabase != null) {
                                dradeVoDatabase.stops()?.getOneTimePinStop(stopId, stopType)

                            } else {
                                null
                            }
                            if (oneTimePin.isNullOrEmpty().not()) {
                                stopModel?.oneTimePin = oneTimePin
                                viewModel.setValidStopOTP(stopModel?.oneTimePin)
                            }
                        }
                    }

                }
            } catch (e: Exception) { }
        }
        // The repository, title, menu, pages and observers are all set up only when this callback
        // runs. Until then viewPagerAdapter is unassigned and the view model has no repository.
        // The page-change listener below is registered right away either way.
        AppAuthHandler.refreshAccessTokenIfExpire(this@NotesActivity,object : AppAuthTokenRefreshCallback{
            override fun onRefreshToken() {
                val retrofitClient = API_Client.getRetrofit_Client(this@NotesActivity)
                val apiService: API_Service = (retrofitClient?.create(API_Service::class.java)) as API_Service

                // create repository instance
                val repository = NotesRepository(apiService,dradeVoDatabase!!)
                viewModel.setRepository(repository)

                // Clearing the tint lets each selector drawable keep its own colours instead of
                // the navigation bar's tint.
                binding.bottomNavigation.itemIconTintList = null // image will colored
                val menu: Menu? = binding.bottomNavigation.menu
                // The first matching case wins: proof of delivery, then shipment, then trip,
                // otherwise stop notes.
                binding.textViewTitle.text = when {
                    viewModel.isPod() ->{
                        getString(R.string.proof_of_delivery)
                    }
                    isFromShipment -> { getString(R.string.shipmentnotes) }
                    isFromTrip -> { "Trip Notes" }
                    else -> { getString(R.string.stopnotes) }
                }

                // In the proof-of-delivery branch, each configuration entry can add at most one
                // page. Example: with inventory present and Signature and Barcodes both ALWAYS for
                // a standard stop, the pages become Items (id 0) and Signature (id 1), and
                // Barcodes is skipped.
                if (viewModel.isPod()) {
                    val collection_inventory = viewModel.getPodConfigurations()
                    // The Items page is added first, and only when the local inventory table has
                    // rows for this stop.
                    val inventoryItems = stopModel?.stopId?.let { it1 -> dradeVoDatabase?.inventoryDao()?.selectListItems(it1) }
                    if (inventoryItems.isNullOrEmpty().not()) {
                        menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "Items")?.setIcon(getDrawableResource("Items"))
                        viewModel.getPodMenu().add(ConfigurationModel("Items", ALWAYS, true))
                    }

                    val questionTypes = QuestionTypes.POD_QUESTIONS.type
                    val hasPODQuestionConfigSet = viewModel.hasPODQuestionConfigSet(questionTypes)

                    // The first OneTimePin entry controls whether the PIN field is shown and
                    // required. OneTimePin entries never become pages themselves (see the type
                    // check below).
                    val collection = collection_inventory?.filter { it.type == "OneTimePin" }
                    val firstOneTimePinPod = collection?.firstOrNull()
                    collection_inventory?.forEach { podObject ->
                        if ((inventoryItems.isNullOrEmpty().not() && podObject.type == "Barcodes").not())
                            if (podObject.type != "OneTimePin") {
                                // The stop type picks the setting column: "Pick Up" uses
                                // shipmentPickupStops, "Drop" uses shipmentDropStops, and any
                                // other type uses standardStops.
                                if (stopModel?.type == "Pick Up") {
                                    // For Signature, the PIN field is shown only if the stop has a
                                    // non-empty pin and the OneTimePin setting is not NEVER. If no
                                    // OneTimePin entry exists, null != NEVER holds, so the field
                                    // still shows but the required flag stays unchanged.
                                    if(podObject.type.equals("Signature", false)) {
                                        if (firstOneTimePinPod?.shipmentPickupStops != NEVER) {
                                            val oneTimePin = stopModel?.oneTimePin
                                            if (oneTimePin.isNullOrEmpty().not()) {
                                                viewModel.setShowOneTimePassword(true)
                                                firstOneTimePinPod?.shipmentPickupStops?.let { shipmentPickupStops ->
                                                    when (shipmentPickupStops) {
                                                        ALWAYS -> viewModel.setOTPRequired(true)
                                                        OPTIONAL -> viewModel.setOTPRequired(false)
                                                        NEVER -> viewModel.setOTPRequired(false)
                                                    }
                                                }
                                            } else {
                                                viewModel.setShowOneTimePassword(false)
                                            }
                                        } else {
                                            viewModel.setShowOneTimePassword(false)
                                        }
                                    }
                                    // ALWAYS adds a required page, OPTIONAL adds an optional one,
                                    // and a null or unknown value adds nothing. NEVER adds
                                    // nothing, except for the PIN case below.
                                    when (podObject.shipmentPickupStops) {
                                        ALWAYS -> {
                                            menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                            viewModel.getPodMenu().add(ConfigurationModel(podObject.type, ALWAYS, true))
                                        }
                                        // A Signature set to NEVER can still produce a page titled
                                        // "PIN" when the stop has a pin and the OneTimePin setting
                                        // is not NEVER. That page keeps the Signature type and
                                        // icon. Example: OneTimePin ALWAYS gives
                                        // ConfigurationModel(Signature, OPTIONAL, true).
                                        NEVER ->{
                                            if (podObject.type.equals("Signature", false)){
                                                val oneTimePin = stopModel?.oneTimePin
                                                if (oneTimePin.isNullOrEmpty().not()) {
                                                    viewModel.setShowSignaturePadContact(false)
                                                    val oneTimePinPod = collection_inventory?.firstOrNull{ it.type == "OneTimePin"}?.shipmentPickupStops
                                                    if (oneTimePinPod != NEVER) {
                                                        menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "PIN")?.setIcon(getDrawableResource(podObject.type))
                                                        val isRequired = oneTimePinPod == ALWAYS
                                                        viewModel.getPodMenu().add( ConfigurationModel( podObject.type, OPTIONAL, isRequired ) )
                                                    }
                                                }
                                            }
                                        }
                                        OPTIONAL -> {
                                            menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                            viewModel.getPodMenu().add(ConfigurationModel(podObject.type, OPTIONAL, false))
                                        }
                                    }
                                } else if (stopModel?.type == "Drop") {

                                    // Unlike the "Pick Up" branch, this sets the OTP-required flag
                                    // from the drop setting before the pin check, so the flag is
                                    // set even when the stop has no pin.
                                    if(podObject.type.equals("Signature", false)){
                                        firstOneTimePinPod?.shipmentDropStops?.let {  shipmentDropStops ->
                                            when (shipmentDropStops) {
                                                ALWAYS -> viewModel.setOTPRequired(true)
                                                OPTIONAL -> viewModel.setOTPRequired(false)
                                                NEVER -> viewModel.setOTPRequired(false)
                                            }
                                        }
                                        if (firstOneTimePinPod?.shipmentDropStops != NEVER) {
                                            val oneTimePin = stopModel?.oneTimePin
                                            if (oneTimePin.isNullOrEmpty().not()) {
                                                viewModel.setShowOneTimePassword(true)

                                                firstOneTimePinPod?.shipmentDropStops?.let {  shipmentDropStops ->
                                                    when (shipmentDropStops) {
                                                        ALWAYS -> viewModel.setOTPRequired(true)
                                                        OPTIONAL -> viewModel.setOTPRequired(false)
                                                        NEVER -> viewModel.setOTPRequired(false)
                                                    }
                                                }

                                            } else {
                                                viewModel.setShowOneTimePassword(false)
                                            }
                                        }else{
                                            viewModel.setShowOneTimePassword(false)
                                        }
                                    }

                                    // Same ALWAYS/NEVER/OPTIONAL page rules as for pick-up stops,
                                    // applied to the drop-stop setting.
                                    podObject.shipmentDropStops?.let {  shipmentDropStops ->
                                        when (shipmentDropStops) {
                                            ALWAYS -> {
                                                menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                                viewModel.getPodMenu().add(ConfigurationModel(podObject.type, ALWAYS, true))
                                            }
                                            NEVER -> {
                                                if (podObject.type.equals("Signature", false)){
                                                    val oneTimePin = stopModel?.oneTimePin
                                                    if (oneTimePin.isNullOrEmpty().not()) {
                                                        viewModel.setShowSignaturePadContact(false)
                                                        val oneTimePinPod = collection_inventory?.firstOrNull{ it.type == "OneTimePin"}?.shipmentDropStops
                                                        if (oneTimePinPod != NEVER) {
                                                            menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "PIN")?.setIcon(getDrawableResource(podObject.type))
                                                            val isRequired = oneTimePinPod == ALWAYS
                                                            viewModel.getPodMenu().add( ConfigurationModel( podObject.type, OPTIONAL, isRequired ) )
                                                        }
                                                    }
                                                }
                                            }
                                            OPTIONAL -> {
                                                menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                                viewModel.getPodMenu().add(ConfigurationModel(podObject.type, OPTIONAL, false))
                                            }
                                        }
                                    }

                                } else {
                                    // Standard stops follow the pick-up pattern but read
                                    // standardStops. The PIN field needs a non-empty pin and a
                                    // OneTimePin setting that is not NEVER.
                                    if(podObject.type.equals("Signature", false)){
                                        if(firstOneTimePinPod?.standardStops != NEVER){
                                            val oneTimePin = stopModel?.oneTimePin
                                            if(oneTimePin.isNullOrEmpty().not()){
                                                viewModel.setShowOneTimePassword(true)
                                                firstOneTimePinPod?.standardStops?.let {  standardStops ->
                                                    when (standardStops) {
                                                        ALWAYS -> viewModel.setOTPRequired(true)
                                                        OPTIONAL -> viewModel.setOTPRequired(false)
                                                        NEVER -> viewModel.setOTPRequired(false)
                                                    }
                                                }
                                            }else{
                                                viewModel.setShowOneTimePassword(false)
                                            }
                                        }else{
                                            viewModel.setShowOneTimePassword(false)
                                        }
                                    }
                                    // Same page rules again, keyed on standardStops.
                                    podObject.standardStops?.let {  standardStops ->
                                        when (standardStops) {
                                            ALWAYS -> {
                                                menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                                viewModel.getPodMenu().add(ConfigurationModel(podObject.type, ALWAYS, true))
                                            }
                                            NEVER -> {
                                                if (podObject.type.equals("Signature", false)){
                                                    val oneTimePin = stopModel?.oneTimePin
                                                    if (oneTimePin.isNullOrEmpty().not()) {
                                                        viewModel.setShowSignaturePadContact(false)
                                                        val oneTimePinPod = collection_inventory?.firstOrNull{ it.type == "OneTimePin"}?.standardStops
                                                        if (oneTimePinPod != NEVER) {
                                                            menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "PIN")?.setIcon(getDrawableResource(podObject.type))
                                                            val isRequired = oneTimePinPod == ALWAYS
                                                            viewModel.getPodMenu().add( ConfigurationModel( podObject.type, OPTIONAL, isRequired ) )
                                                        }
                                                    }
                                                }
                                            }
                                            OPTIONAL -> {
                                                menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, podObject.type)?.setIcon(getDrawableResource(podObject.type))
                                                viewModel.getPodMenu().add(ConfigurationModel(podObject.type, OPTIONAL, false))
                                            }
                                        }
                                    }
                                }
                            }
                    }
                    // Questions is added last and only while the menu has fewer than five items,
                    // the most a BottomNavigationView allows. The !! throws if the navigation menu
                    // is null.
                    if(hasPODQuestionConfigSet && menu!!.size() < 5){
                        // POD Questions
                        menu.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "Questions").setIcon(getDrawableResource("Questions"))
                        viewModel.getPodMenu().add(ConfigurationModel("Questions", OPTIONAL, false))
                    }
                } else if(isFromTrip) {
                    // Trip start and trip end use different question sets. A single Questions page
                    // is added only if that set is configured.
                    val tripQuestionTypes = if (isTripStart) QuestionTypes.TRIP_START_QUESTIONS else QuestionTypes.TRIP_END_QUESTIONS
                    val tripQuestionList = viewModel.hasPODQuestionConfigSet(tripQuestionTypes.type)

                    if(tripQuestionList){
                        menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, "Questions")?.setIcon(getDrawableResource("Questions"))
                        viewModel.getPodMenu().add(ConfigurationModel("Questions", OPTIONAL, false))

                    }
                } else {
                    // Plain notes always get exactly two pages: Photos (id 0) and Notes (id 1).
                    menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, PHOTOS)?.setIcon(getDrawableResource(PHOTOS))
                    viewModel.getPodMenu().add(ConfigurationModel(PHOTOS, OPTIONAL, false))

                    menu?.add(Menu.NONE, viewModel.getPodMenu().size, Menu.NONE, NOTES)?.setIcon(getDrawableResource(NOTES))
                    viewModel.getPodMenu().add(ConfigurationModel(NOTES, OPTIONAL, false))

                }

                // With one page or none there is nothing to switch between, so the navigation bar
                // is hidden.
                if (viewModel.getPodMenu().size <= 1) {
                    binding.bottomNavigation.visibility = View.GONE
                }


                // The adapter gets the same list object the view model holds. A limit of 4 keeps
                // up to four pages on each side alive, so their fragments are not destroyed and
                // recreated while swiping.
                viewPagerAdapter = ViewPagerAdapter(viewModel.getPodMenu(), supportFragmentManager)
                binding.viewPager.offscreenPageLimit = 4
                binding.viewPager.adapter = viewPagerAdapter
                // The pager starts on page 0, so the labels are set for that position before any
                // page change fires.
                handleBackCancelDoneNextButtonVisibility(0)

                binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
                    onBottomNavItemSelected(this@NotesActivity, item)
                }

                viewModel.isViewLoading().observe(this@NotesActivity) { isLoading ->
                    setProgressVisibility(this@NotesActivity, isLoading)
                }
                viewModel.getErrorMessageResourceId().observe(this@NotesActivity) { messageResId ->
                    showErrorMessage(this@NotesActivity, messageResId)
                }
            }
        })


        // Keeps visibleFragmentIndex, the selected navigation item and the button labels in step
        // with swipes. Using the position as selectedItemId works because item ids equal
        // positions.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                visibleFragmentIndex = position
                binding.bottomNavigation.selectedItemId = position
                handleBackCancelDoneNextButtonVisibility(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * super finishes the activity first. Cached images are deleted afterwards only if no
     * submission has started, so files stay in place once an upload is running.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(isUploadProcessing.not()){
            deleteImagesFromCacheStorage()
        }

    }

    /**
     * Each path in the view model's image list is deleted if the file exists. A null list does
     * nothing, and the result of each delete is ignored.
     */
    private fun deleteImagesFromCacheStorage() {
        viewModel.getImageList()?.forEach {
            val imageFIle = File(it)
            if(imageFIle.exists()){
                imageFIle.delete()
            }
        }
    }

    /**
     * Example with three pages: position 0 shows Cancel/Next, 1 shows Back/Next and 2 shows
     * Back/Done. With a single page, position 0 shows Cancel/Done. Negative positions change
     * nothing.
     */
    private fun handleBackCancelDoneNextButtonVisibility(position: Int) {
        if (position == 0) {
            binding.textViewBack.text = "Cancel"
            binding.textViewSave.text = if (viewModel.getPodMenu().size <= 1) "Done" else "Next"
        } else if (position > 0) {
            binding.textViewBack.text = "Back"
            binding.textViewSave.text = if ((viewModel.getPodMenu().size - 1) == position) "Done" else "Next"
        }
    }

    /**
     * On the first page this acts as Cancel: it removes cached images unless an upload is running,
     * then finishes. On any other page it steps back one page. The keyboard is hidden in both
     * cases.
     */
    fun onBackButtonClick() {
        //on Cancel
        if(visibleFragmentIndex == 0){
            if(isUploadProcessing.not()){
                deleteImagesFromCacheStorage()
            }
            finish()
        } else binding.viewPager.currentItem = visibleFragmentIndex - 1
        hideKeyBoard()
    }

    /**
     * Before the last page this only advances. On the last page it runs the proof-of-delivery,
     * trip or plain-notes submission, depending on how the screen was opened.
     */
    fun onDoneButtonClick() {

        if(visibleFragmentIndex >= viewModel.getPodMenu().size-1){
            if(viewModel.isPod()){
                // If validation fails, the pager jumps to the page index the view model reports as
                // invalid, unless that page is already showing.
                var isValid = viewModel.isPodsDataValid(viewModel.getPodMenu())
                if(isValid.not()) {
                    if (visibleFragmentIndex != viewModel.getInvalidScreenIndex())
                        binding.viewPager.currentItem = viewModel.getInvalidScreenIndex()
                } else {
                    // Despite its name, isValid is true here when the optional pages are all
                    // blank. If something was entered, or the question list reports true, a
                    // signature note is submitted and onGetSignatureUri later changes the status.
                    // Otherwise the status is changed directly.
                    isValid = viewModel.isAllOptionalMenuDataBlank()
                    val isValidQuestion = viewModel.isValidateQuestionList()

                    if (isValid.not() || isValidQuestion) {
                        val signatureBitmap = viewModel.getSignatureBitmap()
                        if(signatureBitmap != null){
                            // The signature is also written to device storage in the background,
                            // but only when a bitmap exists and the user setting
                            // saveImageToGallery is true.
                            val userSettingModel = GeneralView_Setting.userSettingModel
                            if(userSettingModel?.saveImageToGallery == true)
                                SaveSignatureToLocaleStorage(signatureBitmap).execute()
                        }
                        // The !! throws if stopModel or its stopId is null. The two flags passed
                        // are the shipment flag and "not a trip".
                        viewModel.addSignatureNote(stopModel?.stopId!!, isFromShipment, false, newStatus, Internet_ConnectivityReceiver.isConnected, stopModel, this::onGetSignatureUri)
                    }else{
                        changeStopStatus()
                    }
                    // Set after either path starts, so later back presses keep the cached images.
                    isUploadProcessing = true
                }
            }else if(isFromTrip){
                // The trailing true selects the trip variant of validation. Invalid input jumps to
                // the reported page, as in the proof-of-delivery flow.
                val isValid = viewModel.isPodsDataValid(viewModel.getPodMenu(),true)
                if(isValid.not()) {
                    if (visibleFragmentIndex != viewModel.getInvalidScreenIndex())
                        binding.viewPager.currentItem = viewModel.getInvalidScreenIndex()
                }
                else {
                    val isValidQuestion = viewModel.isValidateQuestionList()

                    if(isValidQuestion){
                        // Trip questions are submitted only when online. Offline, the user gets a
                        // toast and the screen stays open.
                        if(Internet_ConnectivityReceiver.isConnected) {
                            viewModel.addSignatureNote(stopModel?.stopId!!, false, true, null, Internet_ConnectivityReceiver.isConnected, stopModel, this::onGetSignatureUri)
                            isUploadProcessing = true
                        } else {
                            Toast.makeText(this@NotesActivity, "Please check your internet connection",Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        // With no questions to send, a trip start launched with a stop's data and
                        // new status changes that stop's status. Any other case just returns
                        // RESULT_OK.
                        if(isTripStart && intent.hasExtra("stopModelData") && intent.hasExtra("stopNewStatus")){
                            stopModel = intent.getSerializableExtra("stopModelData") as AddStop_ResponseModel
                            newStatus = intent.getStringExtra("stopNewStatus")
                            changeStopStatus()
                        }else{
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            } else{
                // Plain notes: if something was entered, the notes are submitted and
                // onGetStopNotesUri finishes the screen. If all fields are blank, the screen
                // closes without calling setResult, so the caller gets Android's default cancelled
                // result.
                val isValid = viewModel.isAllOptionalMenuDataBlank()
                if (isValid.not()) {
                    isUploadProcessing = true
                    viewModel.addStopNotes(false, null, stopModel?.stopId!!, isFromShipment, Internet_ConnectivityReceiver.isConnected, stopModel, this::onGetStopNotesUri)
                } else {
                    finish()
                }
            }
        }
        else{
            binding.viewPager.currentItem = visibleFragmentIndex + 1
        }

        hideKeyBoard()
    }

    /**
     * Builds the status-change request from the stop's old status and newStatus. A null status
     * becomes the text "null" through toString().
     */
    private fun changeStopStatus() {

        val requestBody = RequestBody_Change_Status()
        requestBody.setOldStatus(stopModel?.status.toString())
        requestBody.setNewStatus(newStatus.toString())
        val currentLocation = BackgroundService.mCurrentLocation
        // The last location known to BackgroundService is used. Without one, the request carries
        // 0.0, 0.0.
        if (currentLocation != null) {
            requestBody.setLocation( currentLocation.latitude,currentLocation.longitude )
        } else {
            requestBody.setLocation( 0.0, 0.0 )
        }
        val currentTime = BackgroundService.getCurrentTime()
        requestBody.setActionDate(currentTime)

        // Inventory lines are attached only when the scanned-items LiveData currently holds a
        // value.
        viewModel.getScannedInventoryItems()?.value?.let {
            requestBody.setLines(it)
        }
        // The !! throws if stopModel or stopId is null. The result arrives in
        // onChangeStatusResponse.
        val stopId = stopModel?.stopId!!
        viewModel.changeStopStatus(stopId,stopModel?.shipmentId,isFromShipment,requestBody, Internet_ConnectivityReceiver.isConnected,this::onChangeStatusResponse)
    }

    /**
     * Stops the loader and clears isUploadProcessing. A non-null response message is shown as a
     * toast. The launch extras then decide between three exits: return to the map from a
     * notification, return to the map from the widget, or set a result and finish.
     */
    private fun onChangeStatusResponse(response : String?, old_status: String?, is_request_success: Boolean, is_shipment: Boolean) {
        viewModel.isViewLoading().value = false
        isUploadProcessing = false
        response?.let {
            toast(this@NotesActivity, it)

        }
        val refreshNotification = intent.getBooleanExtra("refreshNotification",false)

        // For notification launches, the location service's foreground notification is adjusted
        // first. The map screen is then opened with isFromNotificationStop, and finishAffinity
        // closes this task's stack.
        if(refreshNotification){
            // If the service instance is null, the notification step is skipped, but navigation to
            // the map still happens.
            LocationMonitoringService.getInstance()?.let {
                val recentStopModel = Get_AllStops_Interactor_Impl().getLatestStopFromDB(it)
                // The map notification is removed only when no recent stop exists, the
                // tracking-link list is empty, and the GPS rule is neither "Always" nor "Business
                // Hours" (case-insensitive, with null counting as neither). A null tracking-link
                // list gives null == 0 as false, so the notification stays.
                if(recentStopModel == null){
                    if(SideMenuBar_MapView.arrayOfActiveTrackingLinks?.size==0){
                        val userGpsDataCollectionRule = AppAuth_Login_Activity.user_gpsDataCollectionRule
                        if (userGpsDataCollectionRule != null) {
                            if (userGpsDataCollectionRule.equals("Always", true) ||
                                userGpsDataCollectionRule.equals("Business Hours", true)
                            ) {
                                it.showMapNotification()
                            }else {
                                it.stopForeground(true)
                            }
                        }else{
                            it.stopForeground(true)
                        }
                    } else {
                        it.showMapNotification()
                    }
                }else{
                    it.showMapNotification()
                }
            }
            startActivity(Intent(this@NotesActivity, SideMenuBar_MapView::class.java)
                .putExtra("isFromNotificationStop",true))
            finishAffinity()
        }else{
            val isFromWidget = intent.getBooleanExtra("fromWidget",false)
            // Widget launches send UPDATE_WIDGET to StopWidgetProvider so the widget refreshes,
            // then reopen the map screen the same way as notification launches.
            if(isFromWidget){
                val intent = Intent(this@NotesActivity, StopWidgetProvider::class.java)
                intent.action = "UPDATE_WIDGET"
                sendBroadcast(intent)
                startActivity(Intent(this@NotesActivity, SideMenuBar_MapView::class.java)
                    .putExtra("isFromNotificationStop",true))

                finishAffinity()
            } else{
                if (viewModel.isPod()) {
                    // For proof of delivery, the result carries tripDate only when the old status
                    // equals the COMPLETE stop status or the PICKEDUP shipment status. In every
                    // other case the result is a bare RESULT_OK.
                    if ((old_status != null && old_status == StopStatus.COMPLETE.status) || (old_status != null && old_status == ShipmentStatus.PICKEDUP.status)) {
                        val intent = Intent()
                        intent.putExtra("tripDate", stopModel?.tripDate)
                        setResult(Activity.RESULT_OK, intent)
                    } else setResult(Activity.RESULT_OK)
                } else setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The save button's window token identifies the window whose soft keyboard should close.
     */
    private fun hideKeyBoard() {
        val imm: InputMethodManager =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.textViewSave?.getWindowToken(), 0)
    }

    /**
     * The cast throws ClassCastException if the visible fragment does not implement
     * ParentActivityActions.
     */
    fun onSkipButtonClick() {
        val currentFragment = getVisibleFragment()
        (currentFragment as ParentActivityActions).onSkipButtonClick()
    }

    /**
     * Returns the first fragment in the manager's list that is resumed. If none is resumed, it
     * throws NoSuchElementException.
     */
    private fun getVisibleFragment(): Fragment {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isResumed) return fragment
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Forwards every permission result to each attached fragment, so each one can check the
     * request code itself.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Maps a page type to its selector drawable. Any other type, including the raw "OneTimePin"
     * value, yields 0.
     */
    fun getDrawableResource(type: String): Int {
        return when (type) {
            "Questions" -> R.drawable.menu_question_selector
            NOTES -> R.drawable.menu_selector_notes
            PHOTOS -> R.drawable.menu_selector_photos
            "Items" -> R.drawable.menu_selector_items
            "Signature" -> R.drawable.menu_selector_signature
            "Barcodes" -> R.drawable.menu_selector_barcode
            else -> 0
        }
    }

    //AsyncTask to save bitmap image into the external storage
    inner class SaveSignatureToLocaleStorage(private val bitmap: Bitmap) :
        AsyncTask<Void, Void, String>() {

        /**
         * A failure while saving is only printed. The task always returns null, and nothing
         * consumes the result.
         */
        override fun doInBackground(vararg voids: Void): String? {
            try {
                UploadImageUtils.saveBitmapToExternalStorage(this@NotesActivity, bitmap, "png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * A non-null response sets RESULT_OK and starts the photo upload for response.stopId if upload
     * URLs came back. A null response only stops the loader. isSuccess and errorMessage are not
     * read. Offline submissions replace the result with one carrying isOffline=true, and the
     * screen always finishes.
     */
    private fun onGetStopNotesUri(response: NoteResponse?, isSuccess: Boolean, errorMessage: String?, isOnline: Boolean){
        if (response != null) {
            setResult(Activity.RESULT_OK)
            val photoUploadUrls = response.photoUploadUrls
            if (photoUploadUrls.isNullOrEmpty().not()) {
                viewModel.uploadSignatureAndPhotos(response.stopId)
            }
        } else viewModel.isViewLoading().value = false

        if(isOnline.not()) setResult(Activity.RESULT_OK,Intent().apply { putExtra("isOffline",true) })
        isUploadProcessing = false
        finish()
    }

    /**
     * Offline, only non-trip screens continue to changeStopStatus. Online, upload URLs trigger the
     * upload, and non-trip screens then change status. Trip screens mark the trip started even
     * when the response is null, then either change the attached stop's status or return
     * RESULT_OK.
     */
    private fun onGetSignatureUri(response: NoteResponse?, isSuccess: Boolean, errorMessage: String?, isOnline: Boolean){
        if(isOnline.not()){
            if(isFromTrip.not()) changeStopStatus()
        } else {
            if (response != null) {
                if (response.photoUploadUrls.isNullOrEmpty().not()) {
                    viewModel.uploadSignatureAndPhotos(response.stopId)
                }
                if(isFromTrip.not())  changeStopStatus()
            } else { viewModel.isViewLoading().value = false }

            if(isFromTrip){
                updateTripStartedStatus()
                if (isTripStart &&
                    intent.hasExtra("stopModelData") && intent.hasExtra("stopNewStatus")
                ) {
                    stopModel = intent.getSerializableExtra("stopModelData") as AddStop_ResponseModel
                    newStatus = intent.getStringExtra("stopNewStatus")
                    changeStopStatus()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }
    }

    /**
     * Ignores all its arguments and triggers changeStopStatus.
     */
    private fun onSaveChangeStatusDataOnLocalDb(response: NoteResponse?, isOnline: Boolean, isSuccess: Boolean){
        changeStopStatus()
    }

    /**
     * Runs in GlobalScope, so the update continues after this activity finishes. It is skipped
     * when stopModel or its tripDate is null, and it always passes true as the flag.
     */
    private fun updateTripStartedStatus() {
        GlobalScope.launch {
            stopModel?.tripDate?.let {
                viewModel.updateTripStartedStatus(it,true)
            }
        }
    }

}
