/*
 * Shows a dialog-styled screen that asks for background location access. One button closes the
 * screen at once. The other starts the system permission request, and the screen closes itself
 * when the result for that request code comes back.
 */
package com.dradevo

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class LocationPermissionDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_permission_dialog)
        window.statusBarColor = ContextCompat.getColor(this, R.color.text_color_gun_metal)
        val btnNotThanks = findViewById<View>(R.id.btnNotThanksPermissionDialog) as Button
        val btnTurnOn = findViewById<View>(R.id.btnTurnOnPermissionDialog) as Button
        btnNotThanks.setOnClickListener { onNotThanksClick(this) }
        btnTurnOn.setOnClickListener { onTurnOnPermissionClick(this, it) }
    }

    /**
     * Finishes only for request code 1101, the code sent by onTurnOnPermissionClick, whether the
     * permission was granted or not. Other codes are left to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1101 -> {
                finish()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        @JvmStatic
        fun onTurnOnPermissionClick(activity: LocationPermissionDialogActivity, view: View?) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 1101)
        }

        private fun onNotThanksClick(activity: LocationPermissionDialogActivity) { activity.finish() }
    }
}
