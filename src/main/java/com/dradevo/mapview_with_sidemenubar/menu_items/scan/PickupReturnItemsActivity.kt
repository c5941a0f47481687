/*
 * An activity that scans barcodes with the camera to mark a trip's inventory items as picked up or
 * returned. onCreate binds the layout to a PickupReturnViewModel, backed by a repository over the
 * local database and the API service, then reads the "type" extra to choose the mode and fills an
 * ItemsAdapter with the items for the trip date. Each decoded code goes through
 * searchScanItemInList. A code that matches a listed item goes to changeItemStatus, which asks the
 * view model to update that item after an access-token refresh and removes the item from the list.
 * An unmatched code is reported as already scanned or, in pickup mode, sent to the view model as
 * an unknown item. Choosing another date fetches all stops for it under a fresh
 * CompositeDisposable and reloads the list. The scanner exists only once camera permission is
 * held, and its preview is stopped and restarted around pauses and scans.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.budiyev.android.codescanner.CodeScanner
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.databinding.ActivityPickupReturnBinding
import com.dradevo.databinding.DialogBottomSheetNoteStatusBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.DialogClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ViewClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.google.zxing.Result
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity is its own date-selection, item-click and get-all-stops listener, so
 * CalenderDialog, ItemsAdapter and Get_AllStops_Interactor_Impl all report back into this
 * instance.
 */
class PickupReturnItemsActivity : AppCompatActivity(),
    CalenderDialog.OnDateSelection, ItemsAdapter.OnCheckBoxClick,
    Get_AllStops_Interactor.OnFinish_GetAllStopListner {
    private lateinit var binding: ActivityPickupReturnBinding
    private lateinit var viewModel: PickupReturnViewModel
    private lateinit var repository: PickupReturnItemRepository
    /**
     * Stays null until setupScanner runs with camera permission granted, which is why every use
     * goes through a safe call.
     */
    private var codeScanner: CodeScanner? = null
    /**
     * Holds the subscription of the current get-all-stops request. It is replaced on each date
     * selection and disposed when that request finishes or the activity is destroyed.
     */
    var disposable: CompositeDisposable? = null
    var mAdapter: ItemsAdapter? = null
    /**
     * Date as "yyyy-MM-dd", the key used to fetch and check items in the view model;
     * tripDateObject holds the same day as a Date.
     */
    var tripDate: String? = null
    var tripDateObject: Date? = null
    /**
     * Any value other than PICKUP_TYPE or RETURN_TYPE leaves viewModel.scanType untouched in
     * setupToolbar, and unmatched scans then fall through to the mismatch toast.
     */
    private var type = 0 // 0: Default, 1: Pickup, 2: Return
    private val cameraPermissionRequestCode = 1002

    companion object {
        const val PICKUP_TYPE = 1
        const val RETURN_TYPE = 2

        @JvmStatic
        fun navigateBack(activity: PickupReturnItemsActivity, view: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun resumeScannerOnClick(activity: PickupReturnItemsActivity, view: View?) {
            activity.codeScanner?.startPreview()
        }

        @JvmStatic
        fun openCalendarDialog(activity: PickupReturnItemsActivity, view: View?) {
            // The activity is passed as the callback, so the picked date comes back through
            // onDateSelected.
            CalenderDialog().openCalendarWithCallback(activity, activity.binding.dateTxtRouteList, 1, activity)
        }

        @JvmStatic
        fun dismissDialogFromSave(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCancelled(activity: PickupReturnItemsActivity, dialog: DialogInterface) {
            activity.codeScanner?.startPreview()
        }

        @JvmStatic
        fun onResult(activity: PickupReturnItemsActivity, result: Result) {
            // Moves handling of a decoded result onto the main thread, where the adapter and views
            // can be changed.
            activity.runOnUiThread(ScanActivityRunnable(activity, result, 0))
        }

        @JvmStatic
        fun handleResult(activity: PickupReturnItemsActivity, result: Result) {
            activity.searchScanItemInList(result.text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pickup_return)
        viewModel = ViewModelProviders.of(this).get(PickupReturnViewModel::class.java)
        binding.viewModel = viewModel

        val dradevoDatabase = Dradevo_Database.getInstance(this)
        val apiService = API_Client.getRetrofit_Client(this)?.create(API_Service::class.java)
        // Both the API service and the database must be non-null here; otherwise the !! makes
        // onCreate throw.
        repository = PickupReturnItemRepository(apiService!!, dradevoDatabase!!)
        viewModel.repository = repository

        // Must be read before setupToolbar, which picks the title and scanType from it.
        type = intent.getIntExtra("type", 0)

        setupToolbar()
        // Has to run before setupItemList, which loads nothing while tripDate is null.
        setDefaultTripDate()

        binding.recyclerItemList.layoutManager = LinearLayoutManager(this)
        // Starts with an empty list that setupItemList replaces.
        mAdapter = ItemsAdapter(2, ArrayList())
        mAdapter?.setCheckBoxClickListener(this)
        binding.recyclerItemList.adapter = mAdapter
        setupItemList()

        binding.dateTxtRouteList.setOnClickListener(ViewClickDispatcher(this, 9))

        // When the permission has to be requested, setupScanner runs once it is granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        } else {
            setupScanner()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scanner is set up only when the first result for this request code is a grant; after
        // a denial codeScanner stays null and no codes are decoded.
        if (requestCode == cameraPermissionRequestCode && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            setupScanner()
        }
    }

    private fun setupToolbar() {
        if (type == PICKUP_TYPE) {
            viewModel.scanType = "Onboard"
            binding.titleTxtSetting.text = resources.getText(R.string.pickup_item)
        } else if (type == RETURN_TYPE) {
            viewModel.scanType = "Returned"
            binding.titleTxtSetting.text = resources.getText(R.string.return_item)
        }
        binding.backBtnSetting.setOnClickListener(PickupReturnItemsClickListener(this, 0))
    }

    /**
     * Uses MapsFragment.tripDate when set, otherwise today. A "yyyy-MM-dd" value is parsed and
     * shown as weekday, day and short month ("E, d MMM"). If parsing throws, the error is printed,
     * tripDate keeps the given string and the label is left unchanged.
     */
    private fun setDefaultTripDate() {
        tripDate = MapsFragment.tripDate
        val sdf = SimpleDateFormat("E, d MMM")
        val simpleDateFormats = SimpleDateFormat("yyyy-MM-dd")
        try {
            tripDate?.let {
                tripDateObject = simpleDateFormats.parse(tripDate)
                binding.dateTxtRouteList?.text = sdf.format(tripDateObject)
            } ?: run {
                val c = Calendar.getInstance(Locale.getDefault())
                tripDateObject = c.time
                tripDate = android.text.format.DateFormat.format("yyyy-MM-dd", c).toString()
                binding.dateTxtRouteList?.text = android.text.format.DateFormat.format("E, d MMM", c).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupItemList() {
        tripDate?.let {
            // The cast to ArrayList makes this throw if the view model returns another List type;
            // a null list leaves the adapter as it was.
            val list = viewModel.getTripItemOnDate(tripDate!!)
            list?.let {
                mAdapter?.setList(list as ArrayList<Inventory>)
            }
        }
        // Runs even without a date, so the empty-state view reflects whatever the adapter holds.
        checkForEmptyListItem()
    }

    private fun setupScanner() {
        codeScanner = CodeScanner(this, binding.scannerView)
        codeScanner?.setDecodeCallback(ScanCallbackAdapter(this))
        binding.scannerView.setOnClickListener(PickupReturnItemsClickListener(this, 1))

        // The first preview starts after a one-second delay rather than right away.
        Handler().postDelayed(({ codeScanner?.startPreview() }), 1000)
    }

    private fun showDialogNoteAndStatus() {
        val binding: DialogBottomSheetNoteStatusBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.dialog_bottom_sheet_note_status, null, false
            )
        val dialog: Dialog = Dialog(this,  R.style.dialog_note)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)

        binding.buttonSave.setOnClickListener(DialogClickDispatcher(dialog, 2))
        binding.buttonCancel.setOnClickListener { view -> dialog.dismiss() }

        dialog.setOnCancelListener(DialogCancelListener(this, 0))
        // The preview is paused while the note dialog is open; onDialogCancelled restarts it.
        codeScanner?.stopPreview()

        dialog.show()
    }

    override fun onPause() {
        // The camera is released on pause; onResume calls startPreview to bring it back.
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onDestroy() {
        disposeDisposable()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    //region Recycler view Item click
    override fun onItemClick(position: Int, item: Inventory) {
        changeItemStatus(item, position)
    }

    override fun onCheckBoxChecked(isChecked: Boolean, status: String?, id: Int?) {

    }
    //endregion

    //region Search Item in List
    fun searchScanItemInList(scanResult: String) {
        var foundIndex: Int? = null
        var i = 0
        val size = mAdapter?.itemList?.size!!
        while (i < size) {
            val items = mAdapter?.itemList?.get(i)
            if (items != null && items.barcode == scanResult) {
                changeItemStatus(items, i)
                foundIndex = i
                break
            }
            i++
        }

        // No listed item matched: the view model is asked whether this code was already scanned
        // for the trip date, and with no date it counts as not scanned.
        if (foundIndex == null) {
            var isValidStop = if (tripDate != null) {
                viewModel.isItemScanned(scanResult, tripDate!!)
            }else{
                false
            }
            if (isValidStop == true) {
                Toast.makeText(this, "You've already scanned this code.", Toast.LENGTH_LONG)
                    .show()
            } else {
                // In pickup mode an unknown code is handed to the view model after a token
                // refresh; in return mode it only produces a toast.
                if (type == PICKUP_TYPE){
                    tripDate?.let { tripDate ->
                        AppAuthHandler.refreshAccessTokenIfExpire(
                            this,
                            object : AppAuthTokenRefreshCallback {
                                override fun onRefreshToken() {
                                    viewModel.scannedItemNotFound(
                                        scanResult,
                                        tripDate,
                                        ::callbackStatusChange
                                    )
                                }

                            })
                    }
                } else{
                    Toast.makeText(
                        this,
                        "The scanned barcode $scanResult does not match an item for this trip.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Restart the preview so the next code can be scanned
        codeScanner?.let {
            // Restarts the preview after 1.5 seconds only when it is not already running, so the
            // next code can be decoded.
            if (!it.isPreviewActive) {
                Handler().postDelayed({ codeScanner?.startPreview() }, 1500)
            }
        }
    }

    //endregion

    private fun changeItemStatus(item: Inventory, position: Int) {
        // When offline nothing is sent, the item stays in the list and only a toast is shown.
        if (Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(
                this,
                object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        viewModel.changeItemStatus(item, ::callbackStatusChange)
                    }

                })
            // The item is removed and the toast is shown at once, without waiting for
            // callbackStatusChange to report the server result.
            mAdapter?.removeItemFromList(position)
            val description = item.description
            // A null or empty description falls back to the barcode, so barcode "A12" in pickup
            // mode gives "A12 has been marked as Onboard".
            val displayMsg = if(description.isNullOrEmpty()){
                "${item.barcode} has been marked as "
            }else{
                "${item.description} has been marked as "
            }
            Toast.makeText(this, "$displayMsg${viewModel.scanType}", Toast.LENGTH_SHORT).show()
            checkForEmptyListItem()
        } else {
            toast("Please check your internet connection")
        }
    }

    private fun checkForEmptyListItem() {
        // A null adapter or list counts as empty, which shows the no-data view and clears the
        // count label.
        if (mAdapter?.itemList.isNullOrEmpty()) {
            binding.tvNoDataFound.visibility = View.VISIBLE
            binding.totalItems.visibility = View.GONE
            binding.totalItems.text = ""
        } else {
            binding.tvNoDataFound.visibility = View.GONE
            binding.totalItems.visibility = View.VISIBLE
            val itemCount = mAdapter?.itemCount
            if (itemCount != null) {
                binding.totalItems.text = "${getString(R.string.Items)} ($itemCount)"
            }
        }
    }

    //region API Call
    private fun disposeDisposable() {
        disposable?.dispose()
        disposable = null
    }

    private fun initDisposable() {
        disposable = CompositeDisposable()
    }
    //endregion

    //region Override methods
    fun callbackStatusChange(isChangeSuccess: Boolean, msg: String?, isPickUpOrDropOff: Int) {
        Log.d("status::", "" + msg)
        msg?.let {
            if (isPickUpOrDropOff == PICKUP_TYPE || isPickUpOrDropOff == RETURN_TYPE) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null date is ignored. Any request still in flight is disposed and a new container is
     * created. The local copy keeps the callback on this request's container even if the field is
     * later replaced or nulled.
     */
    override fun onDateSelected(selectedDate: String?) {
        selectedDate?.let {
            tripDate = selectedDate
            disposeDisposable()
            initDisposable()
            val requestDisposable = disposable!!
            AppAuthHandler.refreshAccessTokenIfExpire(
                this,
                object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        Get_AllStops_Interactor_Impl().api_call_getAllStops(
                            this@PickupReturnItemsActivity,
                            selectedDate,
                            requestDisposable,
                            this@PickupReturnItemsActivity
                        )
                    }

                })
            // The list is reloaded from the view model right away and again in onSucess once the
            // stops call succeeds.
            setupItemList()
        }
    }

    /**
     * setupItemList reads the activity's tripDate field, not the tripDate parameter that shadows
     * it here.
     */
    override fun onSucess(tripDate: String, getAllStopsAPIResponse: ActiveStop_Main_ResponseModel) {
        disposeDisposable()
        setupItemList()
    }

    override fun onStopNotFound(
        tripDate: String,
        getAllStopsAPIResponse: ActiveStop_Main_ResponseModel
    ) {
        // The request is released, and the list keeps what was loaded when the date was chosen.
        disposeDisposable()
    }

    override fun onError(errorMsg: String, errorType: Int) {
        // Errors only release the request; no message is shown and the list is unchanged.
        disposeDisposable()
    }

    //endregion
}
