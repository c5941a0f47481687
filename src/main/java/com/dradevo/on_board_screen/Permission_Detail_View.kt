/*
 * Shows a permission explanation screen whose button saves a preference through PrefManager and
 * opens the login screen, clearing the activities beneath it in the task.
 * requestToBatteryNotOptimized asks the system to exempt the app from battery optimization. When
 * that request returns, it continues to login, and if the app is already exempt it goes to login
 * directly.
 */
package com.dradevo.on_board_screen

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.dradevo.R
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.pref_manager.PrefManager

class Permission_Detail_View : AppCompatActivity(), View.OnClickListener {

    private lateinit var permission_detail_get_started: AppCompatButton

    override fun onClick(v : View) {
        when(v.id) {
            R.id.permission_detail_get_started ->  {
                gotoLoginScreen()
            }
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_detail_view)
        // For Status Bar Color
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        permission_detail_get_started = findViewById(R.id.permission_detail_get_started)
        permission_detail_get_started.setOnClickListener(this)
    }

    fun requestToBatteryNotOptimized() {
        val intent = Intent()
        val packageName = packageName
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // If the app is already exempt, no system dialog is shown and login opens at once.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            // The 1111 request code links this launch to onActivityResult.
            startActivityForResult(intent, 1111)
        } else {
            gotoLoginScreen()
        }
    }

    fun gotoLoginScreen() {
        val pref_manager = PrefManager(this)
        // The preference is written before navigation, while this activity is still running.
        pref_manager.saveToNot_Show_OnBoard_Img()

        val intent = Intent(this, AppAuth_Login_Activity::class.java)
        startActivity(intent)
        // finishAffinity closes this activity and the ones beneath it with the same affinity, such
        // as the onboarding pager, so Back from login does not return to them.
        finishAffinity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code counts, so a denial or a back-out from the system dialog still leads to
        // login.
        if(requestCode == 1111) {
            gotoLoginScreen()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
