/*
 * Lets a user register a GPS tracking device by scanning its code with the camera or typing it in,
 * then naming it in a dialog. onCreate builds the repository, hands it to the view model and, once
 * camera permission is granted, creates the scanner. handleResult and onManualScanClicked both run
 * a team check before they open the name dialog. Submitting refreshes the access token and then
 * calls the view model, with onCompletion as the callback that closes the progress dialog, shows
 * the message and, on success, returns RESULT_OK with a refresh flag. The preview stops while the
 * dialog is open and starts again when onCancelDialogClicked closes it or handleResult rejects a
 * code.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.databinding.ActivityRegisterGpsTrackingDeviceBinding
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteListCallbacks
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ViewClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ButtonClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.ScanActivityRunnable
import com.dradevo.utility.ProgressDialog_Util
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.google.zxing.Result

class RegisterGPSTrackingDeviceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterGpsTrackingDeviceBinding

    lateinit var viewModel: RegisterGpsTrackingViewModel

    /**
     * Stays null until setupScanner runs, which needs camera permission; every use is null-safe,
     * so lifecycle calls do nothing before then.
     */
    private var codeScanner: CodeScanner? = null

    private var repository: GpsTrackingDeviceRepository? = null

    /**
     * Created in onCreate and shared by the submit handler, which shows it, and onCompletion,
     * which dismisses it.
     */
    var progressBar: ProgressDialog? = null

    /**
     * Kept so that onCompletion can dismiss the dialog after a successful registration.
     */
    private var nameDialog: AlertDialog? = null

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the camera request.
     */
    private val cameraPermissionRequestCode = 1002

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_register_gps_tracking_device
            ) as ActivityRegisterGpsTrackingDeviceBinding

        viewModel = ViewModelProvider(this).get(RegisterGpsTrackingViewModel::class.java)

        // The !! throws in onCreate if getRetrofit_Client returns null, so a client must be
        // available here.
        repository = GpsTrackingDeviceRepository(
            API_Client.getRetrofit_Client(this)?.create(
                API_Service::class.java
            )!!
        )

        // The view model outlives configuration changes, so its repository is replaced with this
        // activity's instance on every onCreate.
        with(viewModel) {
            repository = this@RegisterGPSTrackingDeviceActivity.repository
        }

        progressBar = ProgressDialog(this)

        binding.apply {
            backBtnSetting.setOnClickListener(ButtonClickDispatcher(this@RegisterGPSTrackingDeviceActivity, 6))
            buttonManualScan.setOnClickListener(InvoiceViewClickListener(this@RegisterGPSTrackingDeviceActivity, 8))
        }


        // Without permission, the scanner is set up only after the user grants it in
        // onRequestPermissionsResult; a denial leaves codeScanner null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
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


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read because only the camera permission was requested; an empty
        // array, as when the request is interrupted, is ignored.
        if (requestCode == cameraPermissionRequestCode && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            setupScanner()
        }
    }

    private fun setupScanner() {
        codeScanner = CodeScanner(this, binding.scannerView).apply {
            decodeCallback = RouteListCallbacks(this@RegisterGPSTrackingDeviceActivity, 2)
        }
        binding.scannerView.setOnClickListener(ViewClickDispatcher(this, 10))
        // The first preview starts after 1000 ms rather than right away.
        Handler().postDelayed({
            codeScanner?.startPreview()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the preview released in onPause; before permission is granted this does
        // nothing.
        codeScanner?.startPreview()
    }


    override fun onPause() {
        // Camera resources are freed while the activity is paused, and onResume starts the preview
        // again.
        codeScanner?.releaseResources()
        super.onPause()
    }

    /**
     * Builds the device number and name dialog; an empty barcodeResult, as in manual entry, leaves
     * the number field blank for typing.
     */
    private fun dialogForBarcodeName(barcodeResult: String) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val dialogView: View =
            inflater.inflate(
                R.layout.dialog_register_gps_tracking_device_name,
                null,
                false
            )

        dialog.setView(dialogView)
        val buttonSubmit: AppCompatButton = dialogView.findViewById(R.id.button_submit)

        val edit_barcode_number: AppCompatEditText =
            dialogView.findViewById(R.id.edit_barcode_number)
        val edit_barcode_name: AppCompatEditText =
            dialogView.findViewById(R.id.edit_barcode_name)
        val ivx: ImageView = dialogView.findViewById(R.id.img_close_dialog)

        if (barcodeResult.isNotEmpty()) {
            edit_barcode_number.setText(barcodeResult)
        }
        buttonSubmit.setOnClickListener {
            hideKeyBoard(edit_barcode_number)
            // An empty field shows one error and any length other than 15 shows another; for
            // example, a 16-character scanned code passes the >= 15 check in handleResult but is
            // rejected here until it is edited.
            if (TextUtils.isEmpty(edit_barcode_number.text)) {
                edit_barcode_number.error = "Enter IMEI number"
                return@setOnClickListener
            } else if (edit_barcode_number.text?.length != 15) {
                edit_barcode_number.error = "Enter 15 digit barcode number."
                return@setOnClickListener
            }
            val barcode_number = edit_barcode_number.text.toString()
            // A blank name falls back to the number, so entering 123456789012345 with no name
            // registers the device under 123456789012345.
            val barcode_name = if (!TextUtils.isEmpty(edit_barcode_name.text.toString())) {
                edit_barcode_name.text.toString()
            } else {
                barcode_number
            }
            val req = GpsTrackingDeviceReq(
                edit_barcode_number.text.toString(),
                barcode_name
            )
            // The progress dialog is shown before the token refresh and is dismissed only in
            // onCompletion.
            ProgressDialog_Util.initProgressDialog(this, progressBar!!)

            // The request is sent only from the refresh callback, so it goes out after the token
            // check, with onCompletion as its result callback.
            AppAuthHandler.refreshAccessTokenIfExpire(
                this,
                object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        viewModel.registerGPSTrackingDevice(
                            req, ::onCompletion
                        )
                    }

                })
        }
        val dlg = dialog.create()
        nameDialog = dlg
        dlg.setCancelable(false)
        ivx.setOnClickListener(ActionClickListener(1, this, edit_barcode_number, dlg))
        // The preview stays stopped while the dialog is shown; onCancelDialogClicked starts it
        // again.
        this.codeScanner?.stopPreview()
        dlg.show()

        // After 600 ms the number field takes focus with the keyboard forced open; when a scanned
        // number is already filled in, focus then moves on to the name field.
        Handler().postDelayed({
            edit_barcode_number.requestFocus()
            getSystemService(Context.INPUT_METHOD_SERVICE).apply {
                (this as InputMethodManager).showSoftInput(
                    edit_barcode_number,
                    InputMethodManager.SHOW_FORCED
                )
            }
            if (barcodeResult.isNotEmpty()) {
                edit_barcode_name.requestFocus()
            }
        }, 600)
    }

    /**
     * Any exception is caught and printed, so hiding the keyboard never stops the submit or cancel
     * flow.
     */
    private fun hideKeyBoard(view: View) {
        try {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkTheUserHasTeam(): Boolean {
        // Team membership comes from the static user_team_role; a null or empty value blocks both
        // scanning and manual entry with a toast.
        if (AppAuth_Login_Activity.user_team_role.isNullOrEmpty()) {
            toast(this, "This feature requires you to be in a team.")
            return false
        }
        return true
    }

    /**
     * The result callback passed to registerGPSTrackingDevice. The progress dialog is always
     * dismissed first, and a null message returns early, so even a success without a message keeps
     * the activity open. Otherwise the message is toasted and, on success, the caller gets
     * RESULT_OK with refresh set to true before the dialog closes, the camera is released and the
     * activity finishes.
     */
    fun onCompletion(success: Boolean, msg: String?) {
        progressBar?.let {
            ProgressDialog_Util.dismissProgressDialog(it)
        }
        if (msg == null) {
            return
        }

        msg.apply {
            Toast.makeText(this@RegisterGPSTrackingDeviceActivity, this, Toast.LENGTH_LONG).show()
        }

        if (success) {
            val result = Intent()
            result.putExtra("refresh", true)
            setResult(RESULT_OK, result)
            nameDialog?.dismiss()
            codeScanner?.releaseResources()
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: RegisterGPSTrackingDeviceActivity, view: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun onManualScanClicked(activity: RegisterGPSTrackingDeviceActivity, view: View?): Unit = with(activity) {
                if (checkTheUserHasTeam()) {
                    dialogForBarcodeName("")
                }
        }

        @JvmStatic
        fun onScannerViewClicked(activity: RegisterGPSTrackingDeviceActivity, view: View?) {
            // Null-safe, so a tap before camera permission is granted does nothing.
            activity.codeScanner?.startPreview()
        }

        // Back or outside taps cannot close the name dialog; only the close icon does, and that
        // also resumes scanning.
        @JvmStatic
        fun onCancelDialogClicked(activity: RegisterGPSTrackingDeviceActivity, edit_barcode_number: AppCompatEditText, dlg: AlertDialog, view: View?): Unit = with(activity) {
            hideKeyBoard(edit_barcode_number)
            dlg.dismiss()
            codeScanner?.startPreview()
        }

        @JvmStatic
        fun onBarcodeDecoded(activity: RegisterGPSTrackingDeviceActivity, result: Result) {
            // The dialog and view work must run on the UI thread, so the result is posted there
            // inside a runnable built with code 1.
            activity.runOnUiThread(ScanActivityRunnable(activity, result, 1))
        }

        @JvmStatic
        fun handleResult(activity: RegisterGPSTrackingDeviceActivity, result: Result): Unit = with(activity) {
                    // A user without a team gets the toast, and the preview is not restarted.
                    if (!checkTheUserHasTeam()) {
                        return
                    }
                    val barcodeResult = result.text
                    // Codes shorter than 15 characters are ignored and scanning resumes.
                    if (!barcodeResult.isNullOrBlank() && barcodeResult.length >= 15) {
                        dialogForBarcodeName(barcodeResult)
                    } else {
                        codeScanner?.startPreview()
                    }
        }
    }
}
