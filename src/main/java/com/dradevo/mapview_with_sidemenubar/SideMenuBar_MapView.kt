/*
 * The main activity. It hosts the side drawer, swaps the map or list fragment into
 * slideMenuContents, and runs a Places autocomplete search panel and a team-member and asset-group
 * panel for manager roles. onCreate binds the views, sends their clicks to onClick, starts the IoT
 * hub client on an io thread and registers the EventBus subscriber and the broadcast receiver,
 * which onDestroy undoes. It then loads the tracking links and team data and checks the location
 * permission. The companion functions are static entry points that dialog click listeners call
 * with the activity as an argument. hasGPSReadyToStart and arrayOfActiveTrackingLinks are
 * companion state that outlives any one instance.
 */
package com.dradevo.mapview_with_sidemenubar

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.dradevo.LocationPermissionDialogActivity
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.common.PermissionService
import com.dradevo.databinding.BottomSheetDailogPickupReturnItemBinding
import com.dradevo.eventbus.DisableUserEvent
import com.dradevo.eventbus.FilterStopEvent
import com.dradevo.eventbus.ShowHideUnassignStopShipmentBadge
import com.dradevo.eventbus.ShowTeamMemberButtononMapScreen
import com.dradevo.eventbus.ShowTeamMembersMarkerOnMap
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.locationrulemidnight.SingleTon_LocationMidNight_Trigger
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.about_us.About_Us_Fragment
import com.dradevo.mapview_with_sidemenubar.menu_items.help_support.Help_n_Support_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteList_Fragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.my_account.My_Account_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.Trip_History_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.NFCDialogFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnItemsActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.assetreader.AssetsReaderActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.RegisterGPSTrackingDeviceActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.DeveloperSetting_Fragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.SettingActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.update_status.UpdateMyStatusActivity
import com.dradevo.mvvm.genericadapter.ViewHolderFactory
import com.dradevo.mvvm.model.ModelAssetsGroup
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.repository.AssetsGroupRepository
import com.dradevo.mvvm.repository.TeamMemberRepository
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity
import com.dradevo.mvvm.ui.upforgrabs.UpForGrabsActivity
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.account_n_authenticator.AccountGeneral
import com.dradevo.sync_adapter.tables.AssetsGroup
import com.dradevo.sync_adapter.tables.TeamMembers
import com.dradevo.team.RefreshAppData
import com.dradevo.team.TeamInviteActivity
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_Interactor
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_InteractorImpl
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.util.Calendar

/**
 * Main screen: side menu, Map and List tabs in slideMenuContents, the stop counter with its
 * Active/Complete filter, the team-member panel and the address search that adds a stop.
 */
class SideMenuBar_MapView : AppCompatActivity(), View.OnClickListener,
    EditStartLocation_Dialog.OnStartEnd_LocationClick, MapsFragment.HandlerShareLink,
    Get_AllStops_Interactor.OnFinish_GetActiveTrackingLinkListner {

    companion object {
        /**
         * onActivityResult checks this request code; results with any other code are passed on to
         * the shown fragment.
         */
        private const val UP_FOR_GRABS_REQUEST = 115

        /**
         * 0 until tracking is set up after sign-in, 1 or 2 while the location service may be
         * started, 3 once it was started.
         */
        @JvmStatic
        var hasGPSReadyToStart: Int = 0

        /**
         * Active tracking links, refreshed by apiToGetAllTrackingLink and LocationMonitoringService.
         */
        @JvmField
        var arrayOfActiveTrackingLinks: ArrayList<CreateLink_RequestResponse_Model>? = null

        /**
         * Java-style accessor. It is null before the first fetch answers;
         * onErrorGetAllTrackingLink turns a null into an empty list.
         */
        @JvmStatic
        fun getArrayOfActiveTrackingLinks(): ArrayList<CreateLink_RequestResponse_Model>? =
            arrayOfActiveTrackingLinks

        /**
         * Logout dialog, Yes: ends the session.
         */
        @JvmStatic
        fun onItemActionFirst(menuView: SideMenuBar_MapView, dialog: Dialog, view: View?) {
            // Dismissed before logout starts, so the dialog does not stay open during logout.
            dialog.dismiss()
            DeveloperSetting_Fragment.logout(menuView)
        }

        /**
         * Online/offline dialog, Yes: sends the new status; the switch follows the answer.
         */
        @JvmStatic
        fun onItemActionSecond(menuView: SideMenuBar_MapView, dialog: Dialog?, view: View?) {
            dialog?.dismiss()
            val requestBody = HashMap<String, Boolean>()
            // Asks for the opposite of the current state, e.g. online true sends isOnline false.
            // isUserOnline itself changes only in callbackForOnlineOffline once the server
            // answers.
            requestBody["isOnline"] = !menuView.isUserOnline
            // Uses the activity's CompositeDisposable, so onDestroy clears the request if it is
            // still running.
            Get_UserInfo_Interactor_Impl().updateUserOnlineStatus(
                menuView, menuView.disposable, requestBody, OnlineOfflineCallback(menuView)
            )
        }

        /**
         * No/Cancel of the side-menu dialogs.
         */
        @JvmStatic
        fun onItemActionThird(menuView: SideMenuBar_MapView, dialog: Dialog, view: View?) {
            dialog.dismiss()
            // A tap on the switch has already toggled it before the dialog opened, so No puts it
            // back to the known state.
            menuView.switchOnlineOffline?.isChecked = menuView.isUserOnline
        }

        /**
         * Buttons of the scan sheet: asset check-in/out, pickup, return, warehouse scan, cancel.
         */
        @JvmStatic
        fun openItemActionDialog3(menuView: SideMenuBar_MapView, dialog: Dialog, view: View?) {
            // Dismissed first for every button; the cancel button matches no branch below, so it
            // only closes the sheet.
            dialog.dismiss()
            when (view?.id) {
                // 1 means check-in and 2 means check-out; openAssetScan passes the number on to
                // the reader screen or the repository.
                R.id.btn_asset_check_in -> menuView.openAssetScan(1)
                R.id.btn_asset_check_out -> menuView.openAssetScan(2)
                // The "type" extra picks the mode of the shared screen: 1 for pickup, 2 for
                // return.
                R.id.btn_pickup_item -> menuView.startActivity(
                    Intent(menuView, PickupReturnItemsActivity::class.java).putExtra("type", 1))
                R.id.btn_return_item -> menuView.startActivity(
                    Intent(menuView, PickupReturnItemsActivity::class.java).putExtra("type", 2))
                R.id.btn_warehouse_scan -> menuView.startActivity(
                    Intent(menuView, WarehouseItemScanActivity::class.java))
            }
        }

        @JvmStatic
        fun openGpsDeviceRegistration(menuView: SideMenuBar_MapView, dialog: Dialog, view: View?) {
            dialog.dismiss()
            menuView.startActivity(Intent(menuView, RegisterGPSTrackingDeviceActivity::class.java))
        }
    }

    /**
     * Its tag holds the name of the current stop filter, which the Active/Complete tap reads to
     * pick the next filter.
     */
    @JvmField
    var activeStopCount: TextView? = null
    var imageView3: ImageView? = null
    var mapBtnTab_Layout: Button? = null
    var listBtnTab_Layout: Button? = null
    var toolbar: View? = null
    var toolbarTitleTxt: TextView? = null
    var teamMemberListLayout: View? = null
    var selectAllBtnTeamMemberList: TextView? = null
    /**
     * Rebuilt from the stored isSelected flags by showTeamMembers and taken from the view holder
     * when Done is tapped.
     */
    var selectedTeamMemberList: ArrayList<TeamMembers>? = null
    var selectedAssetsGroupMembersList: ArrayList<AssetsGroup>? = null
    @JvmField
    var isAllTeamMemberSelected: Boolean = false
    @JvmField
    var isAllAssetsGroupMemberSelected: Boolean = false
    /**
     * Assigned from outside this class; the Done handler checks isInitialized before reading
     * either holder.
     */
    lateinit var teamMemberViewHolder: ViewHolderFactory.TeamMemberViewHolder
    lateinit var assetsGroupMemberViewHolder: ViewHolderFactory.AssetsGroupViewHolder
    /**
     * True while the list fragment is in slideMenuContents, false while the map is.
     */
    var isListSelected: Boolean = false
    /**
     * Created once and reused on every switch back to the map, whereas the list fragment is new
     * each time.
     */
    var mapViewFragment: MapsFragment? = null

    // Address search that adds a stop or picks a start/end location (PlaceSelectionListener)
    var placeFlag: Int = 0
    var editStartLocation_Dialog: EditStartLocation_Dialog? = null
    var item_AddAddressAry: Model_AddAddress_n_Fav? = null
    var isEditAddress: Boolean = false
    var responceModel: AddStop_ResponseModel? = null
    var placesClient: PlacesClient? = null
    var recycler_AddAddressView: RecyclerView? = null
    var edtWhereTo_AddAddressView: EditText? = null
    var headerLayout_AddAddressView: View? = null

    private var drawerLayout: DrawerLayout? = null
    private var sideMenuDate: TextView? = null
    private var upForGrabsBadge: View? = null
    private var switchOnlineOffline: SwitchCompat? = null
    /**
     * Starts as true and is replaced in onCreate with the value the login activity holds.
     */
    private var isUserOnline: Boolean = true
    private var teamMemberRecyclerView: RecyclerView? = null
    private var assetsGroupRecyclerView: RecyclerView? = null
    /**
     * One token for the life of the activity, sent with every autocomplete request.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * The same list object the adapter shows, so it is cleared and refilled in place and never
     * replaced.
     */
    private var arrayOfAddress: ArrayList<Model_AddAddress_n_Fav> = ArrayList()
    private var addressAdapter: Adapter_AddAddress_n_Fav? = null
    private var nfcDialog: NFCDialogFragment? = null
    /**
     * Passed to the interactors and the IoT hub start-up; onDestroy clears it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Hub messages sent as RECEIVE_ERROR_MESSAGES: settings or profile changed on the server, or an
     * error to show; and the server's settings once RefreshAppData has stored them.
     */
    private val hubMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A settings broadcast only reloads the user info from the database and skips the
            // hub-message handling below.
            if (intent?.action == TeamInviteActivity.UPDATE_USER_SETTING_ACTION) {
                GeneralView_Setting.GetUserInfoFromDB(this@SideMenuBar_MapView).execute()
                return
            }
            // With no message extra, the broadcast is ignored.
            val message = JSONObject(intent?.getStringExtra("ERROR_MSG_CONTENT_FROM_IOT_HUB") ?: return)
            // Any type other than those listed is ignored.
            when (message.getString("type")) {
                "UPDATE-SETTINGS", "SETTINGS-UPDATE", "PROFILE-UPDATE" -> RefreshAppData(this@SideMenuBar_MapView).refresh()
                "ERROR" -> Toast.makeText(this@SideMenuBar_MapView, message.getString("data"), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun getActiveStopCount(): TextView? = activeStopCount

    fun setAllTeamMemberSelected(isSelected: Boolean) {
        isAllTeamMemberSelected = isSelected
    }

    fun setAllAssetsGroupMemberSelected(isSelected: Boolean) {
        isAllAssetsGroupMemberSelected = isSelected
    }

    /**
     * The order matters: the views are bound before any handler can touch them, and the search
     * field's watcher is attached after setupRecyclerView has made the adapter it notifies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_side_menu_bar_map_view)

        drawerLayout = findViewById(R.id.drawer_layout)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitleTxt = findViewById(R.id.toolbarTitleTxt)
        activeStopCount = findViewById(R.id.activeStopCount)
        imageView3 = findViewById(R.id.imageView3)
        mapBtnTab_Layout = findViewById(R.id.mapBtnTab_Layout)
        listBtnTab_Layout = findViewById(R.id.listBtnTab_Layout)
        teamMemberListLayout = findViewById(R.id.teamMemberListLayout)
        selectAllBtnTeamMemberList = findViewById(R.id.selectAllBtnTeamMemberList)
        teamMemberRecyclerView = findViewById(R.id.teamMemberRecyclerView)
        assetsGroupRecyclerView = findViewById(R.id.assetsGroupRecyclerView)
        headerLayout_AddAddressView = findViewById(R.id.headerLayout_AddAddressView)
        edtWhereTo_AddAddressView = findViewById(R.id.edtWhereTo_AddAddressView)
        recycler_AddAddressView = findViewById(R.id.recycler_AddAddressView)
        sideMenuDate = findViewById(R.id.sideMenuDate)
        upForGrabsBadge = findViewById(R.id.upForGrabsBadge)
        switchOnlineOffline = findViewById(R.id.switchOnlineOffline)
        // The online state and the switch start from what the login activity recorded.
        isUserOnline = AppAuth_Login_Activity.isOnline
        switchOnlineOffline?.isChecked = isUserOnline

        // Seeded with the filter a new FilterStopEvent carries, so the first Active/Complete tap
        // toggles away from that value.
        activeStopCount?.tag = FilterStopEvent().filter
        // Every one of these ids must exist in the layout, since findViewById's result is used
        // without a null check; all their taps go through onClick.
        listOf(R.id.menuBtn, R.id.searchBtn, R.id.closeSearchBtn, R.id.activeCompleteLayout,
            R.id.mapBtnTab_Layout, R.id.listBtnTab_Layout, R.id.selectAllBtnTeamMemberList,
            R.id.doneBtnTeamMemberList, R.id.menu_home, R.id.menu_my_trips, R.id.menu_up_for_grabs,
            R.id.menu_scan, R.id.menu_update_status, R.id.menu_my_account, R.id.menu_settings,
            R.id.menu_help_support, R.id.menu_about_us, R.id.menu_logout, R.id.switchOnlineOffline)
            .forEach { findViewById<View>(it).setOnClickListener(this) }
        (findViewById<TextView>(R.id.sideMenuUserName)).text =
            "${AppAuth_Login_Activity.user_firstName ?: ""} ${AppAuth_Login_Activity.user_lastName ?: ""}"

        // Places is set up once per process; later creations of this activity reuse it and only
        // make a new client.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_api_key))
        }
        placesClient = Places.createClient(this)
        sessionToken = AutocompleteSessionToken.newInstance()
        setupRecyclerView()
        // Each keystroke empties the suggestions and, for non-empty text, starts a new lookup.
        // Clearing the field empties the list but leaves it visible.
        edtWhereTo_AddAddressView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                arrayOfAddress.clear()
                addressAdapter?.distinctNotifyDataChanged()
                if (s.isNotEmpty()) {
                    placeAPICallForAddress(s.toString())
                    recycler_AddAddressView?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        AccountGeneral.createSyncAccount(this)
        SingleTon_LocationMidNight_Trigger.initNsetAlarmAtMidNight(this)
        // Made on this (main) thread: its Handler() takes the looper of the thread that makes it.
        val iotHub = Singleton_IotHubShareInstance.getIotHubInstance()
        // The client set-up runs on an io thread and any error is handled on the main thread; the
        // disposable stops it if the activity is destroyed first.
        disposable.add(Completable.fromAction {
            iotHub?.initilizeIotHubDeviceClient(applicationContext)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { IotHubErrorCallback(this).invoke(it) }))

        // Needed for the two @Subscribe methods below; undone in onDestroy.
        EventBus.getDefault().register(this)
        // One receiver takes both the hub messages and the settings action. RECEIVER_NOT_EXPORTED
        // keeps other apps from sending to it.
        registerReceiver(hubMessageReceiver, IntentFilter(BackgroundService.RECEIVE_ERROR_MESSAGES).apply {
            addAction(TeamInviteActivity.UPDATE_USER_SETTING_ACTION) }, Context.RECEIVER_NOT_EXPORTED)
        App_Utility.selected_menu_item = 0
        // The map tab is shown first.
        showMapView()
        setDateToSideMenuView()
        apiToGetAllTrackingLink()
        // User info is read from the database only when no settings model is cached yet.
        if (GeneralView_Setting.userSettingModel == null) GeneralView_Setting.GetUserInfoFromDB(this).execute()
        loadTeamMembers()
        RefreshAppData(this).refresh()
        // Each permission LiveData calls menuPreferenceConfigHandle when it changes, and once on
        // observe if it already has a value. The observers are tied to this activity's lifecycle.
        listOf(PermissionService.checkAssetsInAndOut, PermissionService.registerGpsTrackingDevice, PermissionService.pickupItems,
            PermissionService.returnItems, PermissionService.warehouseItemScan, PermissionService.updateUserStatus)
            .forEach { it.observe(this) { menuPreferenceConfigHandle() } }
        // This may end in starting the location service when all permissions are already granted.
        checkLocationPermission()
        // Handles the launching intent here; later intents delivered to this instance go through
        // onNewIntent.
        handleNotificationIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    override fun onDestroy() {
        // All three registrations made in onCreate are undone before the activity is torn down.
        EventBus.getDefault().unregister(this)
        unregisterReceiver(hubMessageReceiver)
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Opens what a notification asked for: an offer, a team invite or the stop list.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        if (intent == null) return
        // The flags are checked in order and only the first one set opens a screen; an intent with
        // none of them does nothing.
        if (intent.getBooleanExtra("isFromNotificationStopOffer", false)) {
            val stop = Gson().fromJson(intent.getStringExtra("stop"), NewUnassignedStopOffer::class.java)
            startActivity(Intent(this, NewUnassignedStopOfferActivity::class.java).putExtra("stop", stop))
        } else if (intent.getBooleanExtra("isFromNotificationShipmentOffer", false)) {
            val shipment = Gson().fromJson(intent.getStringExtra("shipment"), NewUnassignedShipmentOffer::class.java)
            startActivity(Intent(this, NewUnassignedShipmentOfferActivity::class.java).putExtra("shipment", shipment))
        } else if (intent.getBooleanExtra("isFromNotificationTeamInvite", false)) {
            startActivity(Intent(this, TeamInviteActivity::class.java)
                .putExtra("MESSAGE", intent.getStringExtra("MESSAGE"))
                .putExtra("INVITE_CODE", intent.getStringExtra("INVITE_CODE")))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.menuBtn -> drawerLayout?.openDrawer(GravityCompat.START)
            R.id.searchBtn -> {
                // Flag 0: the search was not opened from the start/end location dialog.
                placeFlag = 0
                showAddressSearch("")
            }
            R.id.closeSearchBtn -> {
                hideKeyBoard()
                edtWhereTo_AddAddressView?.setText("")
                recycler_AddAddressView?.visibility = View.GONE
                headerLayout_AddAddressView?.visibility = View.GONE
                toolbar?.visibility = View.VISIBLE
                // A search opened from the start/end dialog (flag 3) hands null back to that
                // dialog, so it hears that no place was picked.
                if (placeFlag == 3) {
                    placeFlag = 0
                    editStartLocation_Dialog?.onPlaceSelected(null)
                }
            }
            R.id.activeCompleteLayout -> {
                // Example: tag "active" (any case) posts Complete; any other tag, including
                // "Complete", posts Active. The tag is only read here.
                val filter = if (activeStopCount?.tag.toString().equals("Active", true)) "Complete" else "Active"
                EventBus.getDefault().post(FilterStopEvent(filter))
            }
            R.id.mapBtnTab_Layout -> showMapView()
            R.id.listBtnTab_Layout -> showListView()
            R.id.selectAllBtnTeamMemberList -> selectAllTeamMembers()
            R.id.doneBtnTeamMemberList -> {
                // Each selection is copied only if its holder has been set; the panel then closes
                // and the map is asked to redraw the markers.
                if (this::teamMemberViewHolder.isInitialized)
                    selectedTeamMemberList = teamMemberViewHolder.getSelectedTeamMembers()
                if (this::assetsGroupMemberViewHolder.isInitialized)
                    selectedAssetsGroupMembersList = assetsGroupMemberViewHolder.getSelectedAssetsGroupMembers()
                teamMemberListLayout?.visibility = View.GONE
                EventBus.getDefault().post(ShowTeamMembersMarkerOnMap())
            }
            R.id.menu_home -> showMapView()
            R.id.menu_my_trips -> startActivity(Intent(this, Trip_History_Activity::class.java))
            // Started for a result so an accepted offer can reload the stops in onActivityResult.
            R.id.menu_up_for_grabs -> startActivityForResult(Intent(this, UpForGrabsActivity::class.java), UP_FOR_GRABS_REQUEST)
            R.id.menu_scan -> openScanDialog()
            R.id.menu_update_status -> startActivity(Intent(this, UpdateMyStatusActivity::class.java))
            R.id.menu_my_account -> startActivity(
                Intent(this, My_Account_Activity::class.java).putExtra("Open_From_SideMenu", 1))
            R.id.menu_settings -> startActivity(Intent(this, SettingActivity::class.java))
            R.id.menu_help_support -> startActivity(Intent(this, Help_n_Support_Activity::class.java))
            R.id.menu_about_us -> startActivity(Intent(this, About_Us_Fragment::class.java))
            R.id.menu_logout -> {
                val dialog = confirmDialog("Are you sure you want to log out?")
                // Only Yes is wired here; confirmDialog has already wired No and cancel.
                dialog.findViewById<View>(R.id.btnYesConfirmDialog).setOnClickListener(SideMenuDialogClickListener(this, dialog, 0))
                dialog.show()
            }
            R.id.switchOnlineOffline -> {
                val dialog = confirmDialog(if (isUserOnline) "Go offline?" else "Go online?")
                // The switch's Yes gets its own listener; No and cancel restore the switch through
                // confirmDialog.
                dialog.findViewById<View>(R.id.btnYesConfirmDialog).setOnClickListener(ClickRouter(0, this, dialog))
                dialog.show()
            }
        }
        // Every other tap, tabs and search included, also closes the drawer; only the menu button
        // leaves it open.
        if (v?.id != R.id.menuBtn) drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Yes/No dialog of the side menu; No dismisses it.
     */
    private fun confirmDialog(message: String): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_side_menu_confirm)
        dialog.findViewById<TextView>(R.id.messageConfirmDialog).text = message
        dialog.findViewById<View>(R.id.btnNoConfirmDialog).setOnClickListener(SideMenuDialogClickListener(this, dialog, 2))
        // Back or a touch outside the dialog restores the switch to the known online state, as No
        // does.
        dialog.setOnCancelListener { switchOnlineOffline?.isChecked = isUserOnline }
        return dialog
    }

    private fun openScanDialog() {
        val dialog = BottomSheetDialog(this)
        val binding = BottomSheetDailogPickupReturnItemBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // Each scan button appears only if its permission is true; a permission that is false or
        // not yet loaded hides it.
        binding.btnAssetCheckIn.visibility = visibleIf(PermissionService.checkAssetsInAndOut.value)
        binding.btnAssetCheckOut.visibility = visibleIf(PermissionService.checkAssetsInAndOut.value)
        binding.btnRegisterBarcode.visibility = visibleIf(PermissionService.registerGpsTrackingDevice.value)
        binding.btnPickupItem.visibility = visibleIf(PermissionService.pickupItems.value)
        binding.btnReturnItem.visibility = visibleIf(PermissionService.returnItems.value)
        binding.btnWarehouseScan.visibility = visibleIf(PermissionService.warehouseItemScan.value)
        // The register button has its own listener; the other five, cancel included, share one
        // that ends up in openItemActionDialog3.
        binding.btnRegisterBarcode.setOnClickListener(MultiClickListener(0, this, dialog))
        listOf(binding.btnAssetCheckIn, binding.btnAssetCheckOut, binding.btnPickupItem,
            binding.btnReturnItem, binding.btnWarehouseScan, binding.btnCancelDialog)
            .forEach { it.setOnClickListener(ActionClickListener(0, this, dialog)) }
        dialog.show()
    }

    /**
     * Only true shows the view; false and null both hide it.
     */
    private fun visibleIf(isAllowed: Boolean?) = if (isAllowed == true) View.VISIBLE else View.GONE

    /**
     * Asset check-in (1) or check-out (2): reads an NFC tag when NFC is on, else opens the barcode
     * reader.
     */
    private fun openAssetScan(action: Int) {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // The barcode reader is used when checkDeviceHasNFC returns anything but 1 or the device
        // has no NFC adapter.
        if (App_Utility.checkDeviceHasNFC(this) != 1 || nfcAdapter == null) {
            startActivity(Intent(this, AssetsReaderActivity::class.java).putExtra("title", action))
            return
        }
        // The reader callback runs off the main thread, so the dialog and the request are moved to
        // the UI thread below.
        nfcAdapter.enableReaderMode(this, { tag: Tag ->
            val tagId = tag.id.joinToString("") { "%02X".format(it) }
            runOnUiThread {
                nfcDialog?.dismiss()
                AssetsGroupRepository().assetCheckInCheckout(tagId, "", NfcStatusCallback(this), action)
            }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F
                or NfcAdapter.FLAG_READER_NFC_V, null)
        nfcDialog = NFCDialogFragment()
        nfcDialog!!.setOnDialogCancelListener(object : NFCDialogFragment.OnDialogDismissCall {
            override fun dialogDismissed() {
                // Closing the dialog turns reader mode off, so tags are no longer read in the
                // background.
                nfcAdapter.disableReaderMode(this@SideMenuBar_MapView)
            }

            override fun openBarcodeReader() {
                startActivity(Intent(this@SideMenuBar_MapView, AssetsReaderActivity::class.java).putExtra("title", action))
            }
        })
        nfcDialog!!.show(supportFragmentManager, "nfc_dialog")
    }

    fun scanResultStatus(isSuccess: Boolean, message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun callbackForOnlineOffline(isOnline: Boolean, isShowNetworkLogged: Boolean) {
        // The interactor answers (saved, online); a failed save keeps the old state.
        if (isOnline) isUserOnline = isShowNetworkLogged
        // The switch is re-synced in every case. Example: (true, false) sets the user offline and
        // turns the switch off; (false, anything) keeps the old state and puts the switch back.
        switchOnlineOffline?.isChecked = isUserOnline
    }

    private fun showMapView() {
        isListSelected = false
        // The fragment and its share-link handler are set up only once; later calls just put the
        // same fragment back.
        if (mapViewFragment == null) {
            mapViewFragment = MapsFragment.getInstance()
            mapViewFragment!!.handler = this
        }
        supportFragmentManager.beginTransaction().replace(R.id.slideMenuContents, mapViewFragment!!).commit()
        toolbarTitleTxt?.text = "Map"
        mapBtnTab_Layout?.isSelected = true
        listBtnTab_Layout?.isSelected = false
    }

    private fun showListView() {
        isListSelected = true
        // A new list fragment each time, so no list state is kept between tab switches.
        supportFragmentManager.beginTransaction().replace(R.id.slideMenuContents, RouteList_Fragment()).commit()
        toolbarTitleTxt?.text = "Route"
        mapBtnTab_Layout?.isSelected = false
        listBtnTab_Layout?.isSelected = true
    }

    /**
     * Writes the trip date the map or list shows into the side-menu header.
     */
    fun setDateToSideMenuView() {
        // Formats the trip date stored in preferences for the header.
        sideMenuDate?.text = Time_Utils.returnTripDate_toUI_toShow(PrefManager(this).getTripDate())
    }

    /**
     * Starts the location service when the user's rule allows tracking now, or asks for the
     * permission it needs.
     */
    fun callEventBusToStartNStopLocationTracking() {
        val rule = AppAuth_Login_Activity.user_gpsDataCollectionRule
        // No rule, or "Never" in any case, means no tracking. Any other rule goes on to the checks
        // below.
        if (isFinishing || rule == null || rule.equals("Never", true)) return
        // "Business Hours" tracks only on a weekday inside the configured start and end time;
        // outside that window nothing starts.
        if (rule.equals("Business Hours", true) &&
            !(Time_Utils.checkForWeekDays(Calendar.getInstance()) && Time_Utils.checkTimeIsBetweenStartNEndTime())) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationAlert()
            return
        }
        // Flag 3 makes the start happen once; later calls are no-ops. The flag is companion state,
        // so it also holds across new instances of this activity.
        if (hasGPSReadyToStart != 3) {
            App_Utility.startForegroundLocationService(this)
            hasGPSReadyToStart = 3
        }
    }

    private fun checkLocationPermission() {
        // Order of checks: fine location first, then background location on Android 10 and later,
        // and only with both granted does tracking start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1100 is the one onRequestPermissionsResult acts on.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1100)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The background permission is asked for on a separate screen, and tracking is not
            // started from here.
            startActivity(Intent(this, LocationPermissionDialogActivity::class.java))
        } else {
            callEventBusToStartNStopLocationTracking()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, fine location, is checked. A grant runs the chain again for the
        // next step; a denial ends it.
        if (requestCode == 1100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission()
        }
    }

    /**
     * Asks to turn on GPS when it is off, else to grant the location permission.
     */
    fun showLocationAlert() {
        // GPS off asks the user to open location settings; GPS on goes back to the permission
        // chain, whose request is asynchronous, so the two methods do not loop.
        if (!App_Utility.gpsStatus(this)) {
            AlertDialog.Builder(this)
                .setMessage("GPS is off. Turn on location to track the trip.")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            checkLocationPermission()
        }
    }

    fun hideKeyBoard() {
        // Uses the focused view, or else the search field; with neither, nothing is hidden.
        val view = currentFocus ?: edtWhereTo_AddAddressView ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showAddressSearch(query: String) {
        toolbar?.visibility = View.GONE
        headerLayout_AddAddressView?.visibility = View.VISIBLE
        // Setting the text fires the watcher, so a non-empty query, such as an address passed from
        // the start/end dialog, starts a search at once.
        edtWhereTo_AddAddressView?.setText(query)
        edtWhereTo_AddAddressView?.requestFocus()
    }

    private fun setupRecyclerView() {
        recycler_AddAddressView!!.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same list that placeAPICallForAddress refills.
        addressAdapter = Adapter_AddAddress_n_Fav(this, arrayOfAddress, PlaceSelectionListener(this))
        recycler_AddAddressView!!.adapter = addressAdapter
    }

    /**
     * Business and street-address predictions near the current location, closest first.
     */
    private fun placeAPICallForAddress(query: String) {
        // With no current location yet, no lookup runs and the list stays as the watcher left it,
        // empty.
        val currentLocation = BackgroundService.mCurrentLocation ?: return
        val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
        // Corners 100 km out at 225° and 45° give a square of about 141 km per side, centred on
        // the current location.
        val radius = 200000.0
        val bounds = RectangularBounds.newInstance(
            SphericalUtil.computeOffset(currentLatLng, radius / 2, 225.0),
            SphericalUtil.computeOffset(currentLatLng, radius / 2, 45.0))
        // One builder serves both requests: each setTypeFilter call changes it before build, so
        // the address request is built first and the establishment request second.
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setQuery(query)
            .setSessionToken(sessionToken)
            .setOrigin(currentLatLng)
        val predictions = ArrayList<AutocompletePrediction>()
        // Both requests start at once. The results are merged only when the establishment request
        // succeeds and then the address request succeeds; if either fails, the list is not
        // refilled.
        val addressTask = placesClient!!.findAutocompletePredictions(request.setTypeFilter(TypeFilter.ADDRESS).build())
        placesClient!!.findAutocompletePredictions(request.setTypeFilter(TypeFilter.ESTABLISHMENT).build())
            .addOnSuccessListener { response ->
                predictions.addAll(response.autocompletePredictions)
                addressTask.addOnSuccessListener { addressResponse ->
                    if (query != edtWhereTo_AddAddressView?.text.toString()) return@addOnSuccessListener
                    predictions.addAll(addressResponse.autocompletePredictions)
                    arrayOfAddress.clear()
                    predictions.forEach {
                        arrayOfAddress.add(Model_AddAddress_n_Fav(0, it.placeId,
                            App_Utility.getPlaceName(it.getPrimaryText(null).toString(), it.getSecondaryText(null).toString()),
                            it.getFullText(null).toString(), it.distanceMeters))
                    }
                    // Sorted with EtaSortComparator before the adapter is told.
                    arrayOfAddress.sortWith(EtaSortComparator())
                    addressAdapter?.distinctNotifyDataChanged()
                }
            }
    }

    override fun onStartLocationClick(address: String, startLocation: EditStartLocation_Dialog) {
        // Flag 3 and the saved dialog let the close button send null back to this dialog. The
        // dialog is hidden while the search is open.
        placeFlag = 3
        editStartLocation_Dialog = startLocation
        startLocation.hideDialog()
        showAddressSearch(address)
    }

    override fun onEndLocationClick(address: String, endLocation: EditStartLocation_Dialog) {
        // Takes the same path as the start location, so the flag is 3 for both ends.
        onStartLocationClick(address, endLocation)
    }

    override fun onDismissEditLocationDialog() {
        // Clears the link, so a later close of the search panel no longer calls a dismissed
        // dialog.
        placeFlag = 0
        editStartLocation_Dialog = null
    }

    /**
     * Fetches the active tracking links into arrayOfActiveTrackingLinks.
     */
    fun apiToGetAllTrackingLink() {
        // The activity is both the context and the result listener; the request is cleared with
        // the activity's disposable.
        Get_AllStops_Interactor_Impl().api_call_getActiveTrackingLink(this, disposable, this)
    }

    override fun onSucessGetAllTrackingLink(createLink_requestResponse_models: ArrayList<CreateLink_RequestResponse_Model>) {
        // Replaces the shared list, then refreshes the menu and the map's share count to match.
        arrayOfActiveTrackingLinks = createLink_requestResponse_models
        menuPreferenceConfigHandle()
        mapViewFragment?.showShareCount()
    }

    override fun onErrorGetAllTrackingLink(errorMessageID: String, responceCode: Int) {
        // A failed fetch keeps any earlier list and only turns null into empty, so readers get a
        // list once any answer has come.
        if (arrayOfActiveTrackingLinks == null) arrayOfActiveTrackingLinks = ArrayList()
    }

    override fun onUpdateLink() {
        // MapsFragment calls this after it changes a link, so the shared list is fetched again.
        apiToGetAllTrackingLink()
    }

    /**
     * Shows the side-menu entries the user's role and permissions allow, and the team-member
     * button on the map for the roles that may see team members.
     */
    fun menuPreferenceConfigHandle() {
        // The Scan entry shows if any one of its five permissions is true.
        findViewById<View>(R.id.menu_scan).visibility = visibleIf(
            PermissionService.checkAssetsInAndOut.value == true || PermissionService.registerGpsTrackingDevice.value == true
                    || PermissionService.pickupItems.value == true || PermissionService.returnItems.value == true
                    || PermissionService.warehouseItemScan.value == true)
        findViewById<View>(R.id.menu_update_status).visibility = visibleIf(PermissionService.updateUserStatus.value)
        // Managers get the event on every call; other roles get no event, so nothing here hides
        // the button again.
        if (isTeamManagerRole()) EventBus.getDefault().post(ShowTeamMemberButtononMapScreen())
    }

    private fun isTeamManagerRole(): Boolean {
        val role = AppAuth_Login_Activity.user_team_role
        // Case-insensitive; a null role matches none of the three and returns false.
        return role.equals("Team Owner", true) || role.equals("Team Manager", true) || role.equals("Office Staff", true)
    }

    /**
     * Team members and asset groups of the team (managers only), saved and listed in the panel.
     */
    private fun loadTeamMembers() {
        // Other roles never load the panel data, so both lists stay without adapters.
        if (!isTeamManagerRole()) return
        teamMemberRecyclerView?.layoutManager = LinearLayoutManager(this)
        assetsGroupRecyclerView?.layoutManager = LinearLayoutManager(this)
        val interactor = GetAllTeamMembers_InteractorImpl()
        interactor.api_call_GetAllTeamMembers(this, object : GetAllTeamMembers_Interactor.OnFinish_GetAllTeamMembersListner {
            override fun onSucess_GetAllTeamMembers(teamMember_model: List<TeamMember_Model>) {
                val repository = TeamMemberRepository()
                // Saved sorted by name, case-insensitive; the panel then shows the stored rows, so
                // the saved isSelected flags come back with them.
                repository.saveNupdateTeamMemberDataToPersistanceStorage(
                    ArrayList(teamMember_model.sortedWith(TeamMemberNameComparator(String.CASE_INSENSITIVE_ORDER))))
                showTeamMembers(repository.getTeamMemberDataFromPersistanceStorage() ?: listOf())
            }

            override fun onError_GetAllTeamMembers(errorMessage: String, errorCode: Int) {
                // On failure the panel shows whatever was stored last time, or an empty list.
                showTeamMembers(TeamMemberRepository().getTeamMemberDataFromPersistanceStorage() ?: listOf())
            }
        })
        // Asset groups load independently of team members; each result fills only its own list.
        interactor.apiCallToGetAssetsGroup(this, object : GetAllTeamMembers_Interactor.OnFinishGetAssetsGroupListner {
            override fun onSucessGetAssetsGroup(modelAssetsGroups: List<ModelAssetsGroup>) {
                val repository = AssetsGroupRepository()
                repository.saveNupdateAssetsGroupDataToPersistanceStorage(ArrayList(modelAssetsGroups))
                showAssetsGroups(repository.getAssetsGroupDataFromPersistanceStorage())
            }

            override fun onErrorGetAssetsGroup(errorMessage: String, errorCode: Int) {
                showAssetsGroups(AssetsGroupRepository().getAssetsGroupDataFromPersistanceStorage())
            }
        })
    }

    private fun showTeamMembers(teamMembers: List<TeamMembers>) {
        // The selection is taken from the stored isSelected flags; a null flag counts as not
        // selected.
        selectedTeamMemberList = ArrayList(teamMembers.filter { it.isSelected == true })
        teamMemberRecyclerView?.adapter = TeamMemberAdapter(teamMembers, this)
    }

    private fun showAssetsGroups(assetsGroups: List<AssetsGroup>) {
        // Asset groups are sorted by name at display time, not when saved.
        val sorted = assetsGroups.sortedWith(AssetsGroupNameComparator<AssetsGroup>(String.CASE_INSENSITIVE_ORDER))
        selectedAssetsGroupMembersList = ArrayList(sorted.filter { it.isSelected == true })
        assetsGroupRecyclerView?.adapter = AssetsGroupMemberAdapter(sorted, this)
    }

    /**
     * "SELECT ALL" selects every team member and asset group, "NONE" clears them.
     */
    private fun selectAllTeamMembers() {
        // The button label decides: "SELECT ALL" in any case selects everything and any other
        // label clears it. The label is not changed here.
        val select = selectAllBtnTeamMemberList?.text.toString().equals("SELECT ALL", true)
        val teamMemberRepository = TeamMemberRepository()
        // Each row is updated in storage one at a time, then both lists are read back and shown.
        teamMemberRepository.getTeamMemberDataFromPersistanceStorage()?.forEach {
            teamMemberRepository.updateTeamMemberIsSelectedItem(it.teamMemberId, select)
        }
        val assetsGroupRepository = AssetsGroupRepository()
        assetsGroupRepository.getAssetsGroupDataFromPersistanceStorage().forEach {
            assetsGroupRepository.updateAssetsGroupIsSelectedItem(it.assetGroupId, select)
        }
        showTeamMembers(teamMemberRepository.getTeamMemberDataFromPersistanceStorage() ?: listOf())
        showAssetsGroups(assetsGroupRepository.getAssetsGroupDataFromPersistanceStorage())
    }

    @Subscribe
    fun onShowHideUnassignStopShipmentBadge(event: ShowHideUnassignStopShipmentBadge) {
        // Subscribers may be called off the main thread, so the badge is changed on the UI thread;
        // a count above 0 shows it.
        runOnUiThread {
            upForGrabsBadge?.visibility = if (PrefManager(this).unassignedStopShipmentBadgeCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The removed user (TeamMessageActivity's Dismiss) is logged out.
     */
    @Subscribe
    fun onDisableUserEvent(event: DisableUserEvent) {
        DeveloperSetting_Fragment.logout(this)
    }

    /**
     * Results of screens started from the map or list go to the fragment shown; an offer accepted
     * in Up for grabs fetches the trip again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val shown = supportFragmentManager.findFragmentById(R.id.slideMenuContents)
        // An accepted Up for grabs offer reloads the stops in whichever fragment is shown, and any
        // other fragment type is ignored. All other results are handed to the shown fragment.
        if (requestCode == UP_FOR_GRABS_REQUEST && resultCode == RESULT_OK) {
            if (shown is RouteList_Fragment) shown.callRouteList_API() else (shown as? MapsFragment)?.call_to_getActiveStops_API()
        } else shown?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first closes the drawer, then the search panel, and only then leaves the activity.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else if (headerLayout_AddAddressView?.visibility == View.VISIBLE) {
            // Going through the close button runs its full handling, including handing null back
            // to a start/end dialog.
            findViewById<View>(R.id.closeSearchBtn).performClick()
        } else {
            super.onBackPressed()
        }
    }
}
