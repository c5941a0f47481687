/*
 * Scans codes with the camera and sends each decoded text to the repository to check an asset in
 * or out. The mode comes from the launching intent's "title" extra. onCreate sets the title and
 * mode, then builds the scanner. It does that at once if camera permission is already granted,
 * otherwise in onRequestPermissionsResult after the user grants it. While a request runs,
 * isApiCallInProgress is true and the progress dialog is shown. callback clears both, restarts the
 * preview and shows the server message.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan.assetreader

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.budiyev.android.codescanner.CodeScanner
import com.dradevo.R
import com.dradevo.databinding.ActivityAssetCheckinOutReaderBinding
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceDialogViewClickListener
import com.dradevo.mvvm.repository.AssetsGroupRepository
import com.dradevo.utility.ProgressDialog_Util
import com.dradevo.utility.toast
import java.text.SimpleDateFormat
import java.util.Calendar

class AssetsReaderActivity : AppCompatActivity() {

    private lateinit var binding : ActivityAssetCheckinOutReaderBinding
    private var assetsGroupRepository: AssetsGroupRepository? = null
    var progressBar: ProgressDialog? = null
    private var codeScanner: CodeScanner? = null
    private val cameraPermissionRequestCode = 1002
    /**
     * 1 means check-in and 2 means check-out. Any other value leaves the title unchanged and gives
     * the note no prefix.
     */
    var assetType : Int = 0
    /**
     * Set in callApi and cleared in callback; onScannerClick reads it so a tap cannot restart the
     * preview while a request is pending.
     */
    var isApiCallInProgress = false

    /**
     * Built fresh for each request with the current time, e.g. for assetType 1: "Checked-in by
     * <first name> at <month day year - HH:mm:ss>".
     */
    private fun buildNoteForAssets() : String {
        val note = StringBuilder()
        if (assetType == 1) {
            note.append("Checked-in by ")
        } else if (assetType == 2) {
            note.append("Checked-out by ")
        }
        note.append("${AppAuth_Login_Activity.user_firstName} at ${SimpleDateFormat("MMMM d yyyy - HH:mm:ss").format(
            Calendar.getInstance()
            .time
        )}")
        return note.toString()
    }

    /**
     * The decoded text is sent unchanged as the asset id; the outcome arrives later through
     * callback, not as a return value.
     */
    private fun callApi(assetid : String) {
        isApiCallInProgress = true
        progressBar?.let { ProgressDialog_Util.initProgressDialog(this@AssetsReaderActivity, it) }
        assetsGroupRepository?.assetCheckInCheckout(assetid, buildNoteForAssets(), {success: Boolean, s: String ->
            callback(success, s)
        },assetType)
    }

    /**
     * status is not used, so success and failure are handled alike: the message is shown and
     * scanning resumes for the next code.
     */
    private fun callback(status : Boolean, message: String) {
        progressBar?.let { ProgressDialog_Util.dismissProgressDialog(it) }
        isApiCallInProgress = false
        codeScanner?.startPreview()
        toast(this@AssetsReaderActivity, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asset_checkin_out_reader)

        setTitle()

        assetsGroupRepository = AssetsGroupRepository()
        progressBar = ProgressDialog(this)

        /* Defining Click Listener on Back Button */
        binding.backBtnSetting.setOnClickListener {
            onBackPressed()
        }

        // Check if the Camera Permission is Granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request the Camera Permission.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode)
        } else {
            setupScanner()      // Camera Permission is already granted
        }
    }

    /**
     * Frees the camera while the screen is hidden; onResume restarts the preview if a scanner was
     * created.
     */
    override fun onPause() {
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == cameraPermissionRequestCode) {
            // If permission is denied, setupScanner never runs, so codeScanner stays null and
            // every later preview call is skipped.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted. Do the required setup.
                setupScanner()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        codeScanner?.startPreview()
    }

    private fun setTitle() {
        if (intent != null && intent.hasExtra("title")) {
            // Without an intent or the extra, assetType stays 0 and the title is left as in the
            // layout.
            assetType = intent.getIntExtra("title", 0)
            when(assetType) {
                1 -> {
                    binding.titleTxtSetting.setText("Asset Check-IN")
                }
                2 -> {
                    binding.titleTxtSetting.setText("Asset Check-Out")
                }
            }
        }
    }

    private fun setupScanner() {
        codeScanner = CodeScanner(this@AssetsReaderActivity, binding.scannerView)
        // The result is handled through runOnUiThread so the progress dialog and request start on
        // the UI thread; blank or null text is ignored.
        codeScanner?.setDecodeCallback { result ->
            this@AssetsReaderActivity.runOnUiThread {
                val text = result.text
                if (!text.isNullOrBlank()) {
                    callApi(text)
                }
            }
        }
        binding.scannerView.setOnClickListener(InvoiceDialogViewClickListener(this, 8))

        // Delay on opening the scanner activity in front end.
        Handler().postDelayed({
            codeScanner?.startPreview()
        }, 1000)
    }

    companion object {
        @JvmStatic
        fun onScannerClick(activity: AssetsReaderActivity, view: View?): Unit = with(activity) {
            // Ignore taps on the scanner while an api call is in progress.
            if (isApiCallInProgress == false) {
                codeScanner?.startPreview()
            }
        }
    }
}
