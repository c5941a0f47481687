/*
 * Shows the inventory lines of the current stop and lets the user mark them as scanned by camera,
 * by typing a barcode into a dialog, or by ticking a row's checkbox. All three paths end in
 * searchScanItemInList, which matches the code against itemList, builds a
 * RequestInventoryItemStatusChange whose new status depends on the stop type, appends it to the
 * view model's scanned-items list and flags the row. itemList is the same list the ItemsAdapter
 * draws, so row changes appear only after the adapter is notified. The view model comes from
 * NotesActivity in onCreate, before onCreateView binds it, and the camera scanner exists only once
 * camera permission is granted.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.databinding.FragmentListItemBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.toast

class ItemsFragment : Fragment(), ItemsAdapter.OnCheckBoxClick {
    private lateinit var binding: FragmentListItemBinding

    /**
     * Stays null when NotesActivity has no initialized view model; every use is null-safe, so the
     * list then loads empty and scans record nothing.
     */
    private var viewModel: NotesViewModel? = null

    /**
     * This one instance is handed to ItemsAdapter and refilled in place, so its indexes are the
     * adapter positions used by notifyItemChanged.
     */
    private val itemList: ArrayList<Inventory> = ArrayList<Inventory>()

    /**
     * Null until setupScanner runs, which needs camera permission; until then every startPreview
     * and releaseResources call is skipped.
     */
    private var codeScanner: CodeScanner? = null

    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the camera request.
     */
    private val cameraPermissionRequestCode = 1002

    companion object {
        @JvmStatic
        fun newInstance(): ItemsFragment {
            val fragment = ItemsFragment()

            return fragment
        }

        /**
         * Passes false for isManualEntry, so searchScanItemInList refreshes the matched row
         * itself.
         */
        @JvmStatic
        fun onResultReceived(activity: FragmentActivity, fragment: ItemsFragment, result: Result) {
            // Results arrive off the main thread
            activity.runOnUiThread {
                fragment.searchScanItemInList(result.text, false)
            }
        }

        @JvmStatic
        fun onButtonClick(fragment: ItemsFragment, view: View?) {
            // When clicking on the scanner view, resume the camera preview (if it was stopped)
            fragment.codeScanner?.startPreview()
        }

        /** An empty field is refused; answers whether the typed code can be looked up. */
        @JvmStatic
        fun onItemInputClick(editText: AppCompatEditText, view: View?): Boolean {
            // Only zero-length text counts as empty; a field holding only spaces passes and goes
            // on to the lookup.
            val isEmpty = TextUtils.isEmpty("${editText.text}")
            if (isEmpty) toast(editText.context, "Please enter a Barcode.")
            return !isEmpty
        }

        @JvmStatic
        fun onDialogCloseClick(dialog: AlertDialog, view: View?) = dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListItemBinding.inflate(inflater, container, false)
        // The view model may still be null here, in which case the layout is bound to null.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as NotesActivity).takeIf {
            // The cast throws if the host is not a NotesActivity; the view model is read only when
            // the activity reports it initialized.
            it.isViewModelInitialized()
        }?.let {
            viewModel = it.viewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The row list is built before the scanner, so it is in place before any decode result
        // arrives.
        setItemList()
        binding.buttonScanManual.setOnClickListener { openManualScanDialog() }

        // Check if camera permission is granted
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without permission the scanner is set up later from onRequestPermissionsResult; the
            // manual dialog and checkboxes work either way.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        }else{
            setupScanner()
        }
    }

    private fun setItemList() {
        context?.let {
            Dradevo_Database.getInstance(it)?.let { db ->
                viewModel?.getCurrentStopId()?.toInt()?.let { currentStopId ->
                    db.inventoryDao().selectListItems(currentStopId)?.let { items->
                        items.forEach { inventory ->
                            viewModel?.getScannedInventoryItems()?.value?.forEach {
                                if (it.stopLineId==inventory.lineId){
                                    inventory.isChecked=true
                                    inventory.isScanned =true
                                }
                            }
                        }
                        // Clearing first keeps a second call from duplicating rows.
                        itemList.clear()
                        itemList.addAll(items)
                    }
                }
            }
        }

        val itemsAdapter = ItemsAdapter(1, itemList)
        // Checkbox changes in the rows come back through onCheckBoxChecked.
        itemsAdapter.setCheckBoxClickListener(this@ItemsFragment)
        binding.recyclerItemList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = itemsAdapter
        }
    }

    /**
     * Each call makes a new CodeScanner; decode results go through onResultReceived to the UI
     * thread, and tapping the scanner view restarts a stopped preview.
     */
    private fun setupScanner() {
        val activity = requireActivity()
        val scannerView = binding.scannerView
        codeScanner = CodeScanner(activity, scannerView).apply {
            decodeCallback = DecodeCallback { onResultReceived(activity, this@ItemsFragment, it) }
        }

        binding.scannerView.setOnClickListener {
            onButtonClick(this, it)
        }
    }

    private fun openManualScanDialog() {
        // With no context the builder and dialog are null, and nothing is shown.
        val builder: AlertDialog.Builder? = context?.let { AlertDialog.Builder(it) }
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_barcode_input, null, false)
        builder?.apply {
            setView(dialogView)
        }

        val mBtnScan: AppCompatButton = dialogView.findViewById(R.id.button_scan)
        val mEdtBarcodeNumber: AppCompatEditText = dialogView.findViewById(R.id.edit_barcode_number)
        val mImgCloseDialog: ImageView = dialogView.findViewById(R.id.img_close_dialog)

        // Created after setView so the dialog shows the inflated barcode layout.
        val dialog= builder?.create()
        // The typed code is looked up as a manual entry; its row is redrawn, as no checkbox changed it.
        mBtnScan.setOnClickListener {
            if (onItemInputClick(mEdtBarcodeNumber, it)) {
                searchScanItemInList("${mEdtBarcodeNumber.text}", true)
                binding.recyclerItemList.adapter?.notifyDataSetChanged()
                dialog?.dismiss()
            }
        }
        dialog?.apply {
            // The dialog closes only through the close icon or a lookup that passes the
            // empty-field check.
            dialog.setCancelable(false)
        }
        mImgCloseDialog.setOnClickListener{
            dialog?.let { d -> onDialogCloseClick(d, it) }
        }
        dialog?.show()
    }

    override fun onItemClick(position: Int, inventory: Inventory) {
    }

    /**
     * Checking a row reruns the lookup as a manual entry with that row's barcode; unchecking
     * removes from the scanned list every entry whose stopLineId equals the row's id.
     */
    override fun onCheckBoxChecked(isChecked: Boolean, barcode: String?, managedStopLineId: Int?) {
        if(isChecked){
            barcode?.let { barcode-> searchScanItemInList(barcode, true) }
        }else{
            this@ItemsFragment.viewModel?.getScannedInventoryItems()?.value?.removeIf {
                it.stopLineId == managedStopLineId
            }
        }
    }

    /**
     * Each row whose barcode equals the value gets its own status change and toast; a row already
     * scanned only gets the "already scanned" toast.
     */
    fun searchScanItemInList(scanBarcodeValue : String, isManualEntry: Boolean) {
        var scanItemFound = false
        itemList.forEachIndexed { index, inventory ->
            if (inventory.barcode==scanBarcodeValue) {
                scanItemFound = true
                var msg = ""

                if(itemList[index].isScanned){
                    msg = "You've already scanned this code."
                }else{
                    val inventoryDetails= itemList[index]
                    val inventoryItemManagedStop = RequestInventoryItemStatusChange()
                    inventoryItemManagedStop.isManualEntry = isManualEntry
                    inventoryItemManagedStop.stopLineId = inventoryDetails.lineId
                    inventoryItemManagedStop.oldStatus = inventoryDetails.status
                    // For a "Pick Up" stop the new status is "Onboard"; "Drop", any other type, or
                    // a null view model gives "Delivered".
                    when(viewModel?.getStopType()){
                        "Pick Up"->{
                            inventoryItemManagedStop.setNewStatus("Onboard")
                        }"Drop"->{
                            inventoryItemManagedStop.setNewStatus("Delivered")
                        }else->{
                            inventoryItemManagedStop.setNewStatus("Delivered")
                        }
                    }
                    // The location is read at the moment of the scan; with none known the request
                    // gets 0.0, 0.0.
                    val location = BackgroundService.mCurrentLocation
                    if (location != null) {
                        inventoryItemManagedStop.setLocation(location.latitude, location.longitude)
                    } else {
                        inventoryItemManagedStop.setLocation(0.0, 0.0)
                    }
                    val localTimeWithTimezone = BackgroundService.getCurrentTime()
                    inventoryItemManagedStop.setActionDate(localTimeWithTimezone)
                    // The request is kept only if the view model and its list value are non-null,
                    // but the row is flagged either way.
                    viewModel?.getScannedInventoryItems()?.value?.add(inventoryItemManagedStop)

                    itemList[index].apply {
                        isScanned = true
                        isChecked = true
                    }
                    // A manual entry comes from the checkbox, which already shows the new state, or from the
                    // manual scan dialog, which redraws the list.
                    if (!isManualEntry) {
                        binding.recyclerItemList?.adapter?.notifyItemChanged(index)
                    }

                    // For example, a line described as "Box A" on a "Pick Up" stop gives "Box A
                    // has been marked as Onboard".
                    msg = "${inventory.description} has been marked as ${inventoryItemManagedStop.getNewStatus()}"
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show()
            }
            // Resume the camera preview shortly after handling the scan
            Handler().postDelayed({
                // Runs 1500 ms later on the calling thread's looper; here that is the main thread,
                // as calls come from runOnUiThread or click listeners.
                codeScanner?.startPreview()
            }, 1500)
        }

        // Shown once after the loop, only when no row matched; an empty itemList always ends here.
        if (!scanItemFound) Toast.makeText(getActivity(), "The scanned barcode $scanBarcodeValue does not match an item on this stop.", Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        // Start the camera preview when the fragment resumes
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Release the camera when the fragment is paused
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, as one permission was requested; on denial codeScanner
        // stays null and scanning is left to the dialog and checkboxes.
        if (requestCode == cameraPermissionRequestCode) {
            // Check if the permission was granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupScanner()
            }
        }
    }
}
