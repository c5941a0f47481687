/*
 * Drives a camera barcode scan screen: once camera permission is held it builds a CodeScanner on
 * the layout's scanner view, and it hands each decoded or typed barcode to WarehouseItemViewModel
 * through getItemDetailsWithBarcode. The view model answers through LiveData that this activity
 * observes. Loading state toggles the progress bar, an error message replaces the detail panel, a
 * resume request restarts the preview after a delay, and stop details go to an
 * InvoiceLiveDataObserver. When details arrive, updateUI fills in the contact, profile picture,
 * address, date, status colour and item count, and plays a tone with a short vibration. The
 * preview is stopped while the manual-entry dialog is open, and scanner resources are released
 * before both lookup paths, so the preview has to be restarted through onScanViewTapped,
 * onDialogCancelled or a resume request.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.zxing.Result

import com.budiyev.android.codescanner.CodeScanner
import com.dradevo.R
import com.dradevo.common.ShipmentStatus
import com.dradevo.common.StopStatus
import com.dradevo.databinding.ActivityStopLocatorBinding
import com.dradevo.databinding.DialogBarcodeInputBinding
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceLiveDataObserver
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.DialogClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteListCallbacks
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ViewClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.DialogCancelListener
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.ScanActivityRunnable
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import androidx.transition.TransitionManager

/**
 * Also serves as the click listener for the back button and the manual-scan button; onClick picks
 * the action by view id.
 */
class WarehouseItemScanActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Null until setupScanner runs, which happens only once camera permission is granted, so every
     * use goes through a safe call and does nothing before that.
     */
    private var codeScanner: CodeScanner? = null
    /**
     * Stays null when API_Client returns no Retrofit client; then no LiveData is observed and
     * barcode lookups silently do nothing.
     */
    private var warehouseItemViewModel: WarehouseItemViewModel? = null
    /**
     * Matched in onRequestPermissionsResult to tell the camera request apart from any other
     * request.
     */
    private val cameraPermissionRequestCode = 1002
    /**
     * Set once in onCreate; every view access in this class goes through it with safe calls.
     */
    var binding: ActivityStopLocatorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityStopLocatorBinding>(this, R.layout.activity_stop_locator)
        binding?.backBtnSetting?.setOnClickListener(this)
        binding?.buttonManualScan?.setOnClickListener(this)

        val apiService = API_Client.getRetrofit_Client(this)?.create(API_Service::class.java)
        var viewModelFactory: WarehouseViewModelFactory? = null
        if (apiService != null) {
            viewModelFactory = WarehouseViewModelFactory(apiService)
            // ViewModelProvider returns the same view model for this activity across configuration
            // changes, so a lookup in progress keeps reporting to the recreated screen.
            warehouseItemViewModel = ViewModelProvider(
                this,
                viewModelFactory
            ).get(WarehouseItemViewModel::class.java)
        }

        // These observers are tied to this activity's lifecycle, so they only deliver while it is
        // at least started and are removed on destroy.
        warehouseItemViewModel?.isScanInProgress?.observe(
            this
        ) { onLoadingChanged(it) }

        warehouseItemViewModel?.liveErrorMessage?.observe(
            this
        ) { onErrorMessageChanged(it) }

        // The Boolean value is passed on but never read; any emission schedules a preview restart
        // 500 ms later.
        warehouseItemViewModel?.liveResuemCameraPreview?.observe(
            this
        ) { onCameraPreviewResumeRequested(it) }

        warehouseItemViewModel?.liveDataStopDetails?.observe(
            this, InvoiceLiveDataObserver(this, 4))

        // Check camera permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Here the scanner is built only after the user answers, in
            // onRequestPermissionsResult; on denial no scanner exists and every preview call stays
            // a no-op.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        } else {
            setupScanner()
        }
    }

    /**
     * Reached once per grant, either directly from onCreate or from the permission callback; the
     * first preview start is delayed by one second.
     */
    private fun setupScanner() {
        // Initialize CodeScanner
        codeScanner = binding?.scannerView?.let { CodeScanner(this, it) }
        codeScanner?.setDecodeCallback(RouteListCallbacks(this, 0))
        // Set a click listener for when the camera is tapped
        binding?.scannerView?.setOnClickListener(ViewClickDispatcher(this, 11))
        // Delay the preview initialization
        Handler().postDelayed({ onScannerRetry() }, 1000)
    }

    /**
     * Picasso loads the url asynchronously into imgDriverProfile and shows a loading icon
     * meanwhile; both the error drawable and the onError callback fall back to user_icon.
     */
    private fun loadDriverImage(url: String) {
        Picasso.get().load(url).apply {
            placeholder(R.drawable.loading_indicator_icon)
            error(R.drawable.user_icon)
        }.into(binding?.imgDriverProfile, object : Callback {
            // Nothing extra is needed on success because Picasso has already set the image.
            override fun onSuccess() {
            }

            override fun onError(e: Exception?) {
                binding?.imgDriverProfile?.setImageResource(R.drawable.user_icon)
            }
        })
    }

    /**
     * Ids not listed fall through the when and do nothing; a null view gives a null id and also
     * does nothing.
     */
    override fun onClick(v: View?) {

        val id = v?.id
        when (id) {
            R.id.backBtn_Setting -> {
                onBackPressed()
            }
            R.id.button_manual_scan -> {
                showDialogNoteAndStatus()
            }

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == cameraPermissionRequestCode) {
            // An empty result array or a denial leaves the scanner unbuilt, and no message is
            // shown to the user.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupScanner()
            }
        }
    }

    override fun onResume() {

        codeScanner?.startPreview() // Ensure the scanner starts when the activity is visible
        super.onResume()
    }

    override fun onStop() {
        codeScanner?.releaseResources() // Stop the scanner when the activity is not visible
        codeScanner?.stopPreview()
        super.onStop()
    }

    override fun onDestroy() {
        codeScanner?.releaseResources() // Release the scanner resources
        super.onDestroy()
    }

    /**
     * After the default back handling finishes this activity, the map screen is brought forward;
     * REORDER_TO_FRONT reuses an existing instance in the task instead of stacking a new one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, SideMenuBar_MapView::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    /**
     * Opens a title-less dialog for typing a barcode by hand; the camera preview is stopped first
     * so the scanner does not decode while the dialog is up.
     */
    private fun showDialogNoteAndStatus() {
        val barcodeInputBinding = DataBindingUtil.inflate<DialogBarcodeInputBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_barcode_input,
            null,
            false
        )
        val dialog = Dialog(this, R.style.dialog_note)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(barcodeInputBinding.root)

        // Submitting validates the input, starts the lookup and dismisses the dialog; see
        // onManualBarcodeSubmit.
        barcodeInputBinding.buttonScan.setOnClickListener {
            onManualBarcodeSubmit(barcodeInputBinding, dialog)
        }

        // dismiss() does not fire the cancel listener. Only back-press or outside-touch
        // cancellation reaches onDialogCancelled.
        barcodeInputBinding.imgCloseDialog.setOnClickListener(DialogClickDispatcher(dialog, 3))
        dialog.setOnCancelListener(DialogCancelListener(this, 1))
        codeScanner?.stopPreview()
        dialog.show()
    }

    /**
     * Restarts the preview only if it is not already running; with no scanner the safe call yields
     * null, which is not equal to false, so nothing happens before setup.
     */
    private fun resumeScanView() {
        if (codeScanner?.isPreviewActive == false) {
            codeScanner?.startPreview()
        }

    }

    /**
     * Fills the detail panel from a lookup response, then reveals it and hides any error. The
     * contact shows "Unassigned" when assignedTo is null, and also when a contact has no id and
     * the image view is missing.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(addStopResponseModel: AddStop_ResponseModel) {
        // Success feedback, a 150 ms tone at volume 95 plus a 150 ms vibration, plays before any
        // field is filled.
        vibrateDevice(150, true)

        var imageLoaded: Boolean = false

        if (addStopResponseModel.assignedTo != null) {
            val contact = addStopResponseModel.assignedTo!!
            binding?.textContactNameRouteDetail?.setText(contact.name)


            val memberId = contact.id
            if (memberId != null) {
                // The profile picture is read from the database on a background coroutine;
                // loadProfilePic posts every view change back to the main looper.
                GlobalScope.launch {
                    loadProfilePic(memberId)

                }
                // Set as soon as the load is launched, not when it finishes, so the contact name
                // is kept even if no photo is found later.
                imageLoaded = true
            } else {
                val imageView = binding?.imgDriverProfile
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.user_icon)
                    imageLoaded = true
                }
            }
        }

        if (!imageLoaded) {
            binding?.textContactNameRouteDetail?.text = "Unassigned"
            binding?.imgDriverProfile?.setImageResource(R.drawable.user_icon)
        }


        binding?.textViewAddress?.text = addStopResponseModel.address
        // showDate catches its own failures, so a malformed date only shows "-".
        if (addStopResponseModel.tripDate != null)
            showDate(addStopResponseModel.tripDate!!)

        // The status text is set even when null; only the background colour needs a non-null
        // status.
        binding?.tvStopStatus?.text = addStopResponseModel.status
        if (addStopResponseModel.status != null) {
            setStatusBackColor(addStopResponseModel.status!!)
        }
        // Counts non-null lines with a positive itemId, so lines with itemIds 3, 0 and 7 show "2".
        // A line whose itemId is null throws on the !! operator, and the catch then shows "-".
        try {
            if (addStopResponseModel.lines != null)
                binding?.tvStopItemMsg?.text =
                    addStopResponseModel.lines?.filter { it != null && it.itemId!! > 0 }?.size.toString()
        } catch (e: Exception) {
            binding?.tvStopItemMsg?.text = "-"
        }


        // Animates the panel swap below as a delayed transition on the root view.
        TransitionManager.beginDelayedTransition(binding?.root as ViewGroup, null)

        binding?.itemDetails?.visibility = View.VISIBLE
        binding?.tvErrorMsg?.visibility = View.GONE
    }

    /**
     * The current user's photo comes from userInfo, and any other member's photo comes from
     * teamMemberDao by id. The id comparison is case-sensitive because ignoreCase is false.
     */
    private fun loadProfilePic(memberId: String) {
        val encodedImage: String? =
            if (AppAuth_Login_Activity.user_ID.equals(memberId, false)) {
                Dradevo_Database.getInstance(applicationContext)?.userInfo()?.userProfile
            } else {
                Dradevo_Database.getInstance(applicationContext)?.teamMemberDao()
                    ?.selectPhotoByTeamId(memberId)
            }
        // A missing photo, including the case where the database instance is null, falls back to
        // user_icon; views are touched only through the main looper.
        if (encodedImage == null)
            Handler(Looper.getMainLooper()).post {
                binding?.imgDriverProfile?.setImageResource(R.drawable.user_icon)
            }
        else {
            try {
                Handler(Looper.getMainLooper()).post {
                    // The stored value is passed to Picasso as a url string.
                    loadDriverImage(encodedImage)
                }
            } catch (ex: Exception) {
                binding?.imgDriverProfile?.setImageResource(R.drawable.user_icon)
            }

        }

    }

    /**
     * Tries the date-time formatter first and falls back to the trip-date formatter when the first
     * one returns empty.
     */
    private fun showDate(tripDate: String) {
        try {
            var dateStr = Time_Utils.returnDateTime_toUI_toShow(
                tripDate
            )
            if (dateStr == "") {
                dateStr = Time_Utils.returnTripDate_toUI_toShow(
                    tripDate
                )
            }

            // The formatted text must have at least four space-separated words. "A B C D" becomes
            // "A B C, D" and words past the fourth are dropped; fewer than four words throw, and
            // the catch shows "-".
            binding?.tvStopDate?.text =
                (dateStr.split(" ")).let {
                    "${
                        it[0]
                    } ${
                        it[1]
                    } ${
                        it[2]
                    }, ${
                        it[3]
                    }"
                }
        } catch (e: Exception) {
            e.printStackTrace()
            binding?.tvStopDate?.text = "-"
        }
    }

    /**
     * Maps a status string to a StatusColor and paints the label's GradientDrawable with it; any
     * status not listed gets the COMPLETED colour.
     */
    private fun setStatusBackColor(status: String) {
        try {
            val bgShape =
                binding?.tvStopStatus?.background as GradientDrawable
            bgShape.setColor(
                when (status) {
                    StopStatus.PENDING.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.PENDING
                    ShipmentStatus.ENROUTETOPICKUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE
                    ShipmentStatus.ARRIVEDATPICKUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED
                    // PICKEDUP shares the COMPLETED colour, and the two enroute and the two
                    // arrived shipment states share the matching stop colours.
                    ShipmentStatus.PICKEDUP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED
                    ShipmentStatus.ENROUTETODROP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE
                    ShipmentStatus.ARRIVEDATDROP.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED
                    StopStatus.ENROUTE.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ENROUTE
                    StopStatus.ARRIVED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ARRIVED
                    StopStatus.CANCELLED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.CANCELLED
                    StopStatus.DELAYED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.DELAYED
                    StopStatus.ONHOLD.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.ONHOLD
                    StopStatus.FAILED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.FAILED
                    StopStatus.COMPLETED.status -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED
                    else -> SwipeRecyclerViewAdapter.Companion.StatusColor.COMPLETED
                }.color
            )
            val tv_stop_status = binding?.tvStopStatus
            tv_stop_status?.setTextColor(resources.getColor(R.color.color_white))
        } catch (e: Exception) {
        }
    }

    /**
     * Plays a tone and vibrates. Success uses volume 95 and a 150 ms vibration; failure uses
     * volume 100 and 250 ms. The tone length comes from duration, while the vibration length
     * ignores it.
     */
    @SuppressLint("MissingPermission")
    private fun vibrateDevice(
        duration: Long, success: Boolean
    ) {
        val vibrator = this@WarehouseItemScanActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val toneGen1 = if (success) {
            ToneGenerator(AudioManager.STREAM_MUSIC, 95)
        } else {
            ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        }
        toneGen1.startTone(if (success) 29 else 21, duration.toInt())
        // The generator is released only after the tone's duration has passed, so the tone can
        // finish playing.
        Handler(Looper.getMainLooper()).postDelayed({ toneGen1.release() }, duration)
        val durationMilliseconds = if (success) 150 else 250
        // VibrationEffect exists only from API 26; older devices use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(durationMilliseconds.toLong(), VibrationEffect.DEFAULT_AMPLITUDE)
            )

        } else {
            vibrator.vibrate(durationMilliseconds.toLong())
        }
    }

    /**
     * These private extensions live in the companion yet are called from instance code. They need
     * the activity receiver to reach binding and codeScanner. The @JvmStatic handlers are the ones
     * the shared dispatcher classes call.
     */
    companion object {

        /**
         * Shows the error in place of the details and plays a 600 ms failure tone. A null message
         * is ignored, so a null cannot clear an error already shown.
         */
        private fun WarehouseItemScanActivity.onErrorMessageChanged(msg: String?) {
            if (msg != null) {
                vibrateDevice(600, false)
                TransitionManager.beginDelayedTransition(binding?.root as ViewGroup, null)
                binding?.tvErrorMsg?.text = msg
                binding?.tvErrorMsg?.visibility = View.VISIBLE
                binding?.itemDetails?.visibility = View.GONE
            }
        }

        /**
         * While loading, both the error and the detail panel are hidden; when loading ends nothing
         * is shown again here, since updateUI or onErrorMessageChanged reveals the result.
         */
        private fun WarehouseItemScanActivity.onLoadingChanged(loading: Boolean) {
            if (loading) binding?.loadingBar?.visibility =
                View.VISIBLE else binding?.loadingBar?.visibility = View.GONE
            if (loading) {
                TransitionManager.beginDelayedTransition(binding?.root as ViewGroup, null)

                binding?.tvErrorMsg?.visibility = View.GONE
                binding?.itemDetails?.visibility = View.GONE
            }
        }

        private fun WarehouseItemScanActivity.onCameraPreviewResumeRequested(resume: Boolean?) {
            Handler().postDelayed(
                { onResumeScanRequested() },
                500
            )

        }

        /**
         * Runs one second after setupScanner as the first preview start.
         */
        private fun WarehouseItemScanActivity.onScannerRetry() {
            codeScanner?.startPreview()
        }

        private fun WarehouseItemScanActivity.onResumeScanRequested() {
            resumeScanView()
        }

        @JvmStatic
        fun onStopDetailsLoaded(activity: WarehouseItemScanActivity, addStopResponseModel: AddStop_ResponseModel?): Unit = with(activity) {
            if (addStopResponseModel != null) updateUI(
                addStopResponseModel
            )
        }

        @JvmStatic
        fun onDialogCancelClicked(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onScanDetected(activity: WarehouseItemScanActivity, result: Result) {
            activity.runOnUiThread(ScanActivityRunnable(activity, result, 2))
        }

        @JvmStatic
        fun handleResult(activity: WarehouseItemScanActivity, result: Result): Unit = with(activity) {
            // This follows the same order as a manual submit: releaseResources() runs before the
            // lookup starts.
            codeScanner?.releaseResources()
            // result.text, the decoded barcode content, is passed unchanged.
            warehouseItemViewModel?.getItemDetailsWithBarcode(
                result.text
            )
        }

        @JvmStatic
        fun onScanViewTapped(activity: WarehouseItemScanActivity, view: View?) {
            activity.codeScanner?.startPreview()
        }

        @JvmStatic
        fun onDialogCancelled(activity: WarehouseItemScanActivity, dialog: DialogInterface) {
            activity.codeScanner?.startPreview()
        }

        private fun WarehouseItemScanActivity.onManualBarcodeSubmit(
            barcodeInputBinding: DialogBarcodeInputBinding, dialog: Dialog
        ) {
            // Blank input, including whitespace only, shows a toast and keeps the dialog open with
            // the scanner left as it is.
            if (barcodeInputBinding.editBarcodeNumber?.text.isNullOrBlank()) {
                toast(
                    this, "Please enter a Barcode."
                )
            } else {
                codeScanner?.releaseResources()
                warehouseItemViewModel?.getItemDetailsWithBarcode(
                    barcodeInputBinding.editBarcodeNumber.text.toString()
                )
                // The dialog is dismissed rather than cancelled, so onDialogCancelled does
                // not run after a submit.
                dialog.dismiss()
            }
        }
    }
}
