/*
 * Shows the location alert dialog for request codes 0, 101 and 111. Code 0 shows it only when
 * coarse or fine location is denied, the other two codes always show it, and any other code does
 * nothing.
 */
package com.dradevo.utility

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs

class Permission_Utility(private val context: Context) {

    fun check_Location_Permission_Enable(requestCode: Int) {
        when (requestCode) {

            0, 101, 111 -> {
                val PERMISSIONS_LOCATION = arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // Only request code 0 checks the permissions; the other codes always show the dialog
                if (requestCode != 0 || ContextCompat.checkSelfPermission(
                        context,
                        PERMISSIONS_LOCATION[0]
                    ) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(
                        context,
                        PERMISSIONS_LOCATION[1]
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // The title goes as resolved text and the message as a resource id, and the
                    // request code is passed on unchanged.
                    App_Dialogs.locationDialog(
                        context, requestCode,
                        context.getText(R.string.location_alert_title_newtxt).toString(),
                        R.string.location_alert_message_newtxt
                    )
                }
            }
            else->{}
        }
    }

    companion object {
        @JvmStatic
        val PERMISSION_MULTIPLE_REQUEST = 121
    }
}
