/*
 * Hosts the settings screen, showing one settings fragment at a time in frame_layout_mainContent
 * and switching it from the general and SMS tab rows. onCreate binds the views, sends every click
 * to onClick and starts on the general fragment. Each tab click replaces the fragment through
 * fragmentCall, then restyles the header and tab row with setSelectedTabVisibility. Rapid repeated
 * taps on the general tab, tracked by clickCount and clickStartTime, switch to a developer
 * settings fragment. The save button finds the SMS fragment by its tag, runs its saveSmsSettings,
 * hides the keyboard and closes the activity.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.sms_view.SMS_View_Setting

class SettingActivity : AppCompatActivity(),
    View.OnClickListener {

    private var save_setting: TextView? = null
    private var backBtn_Setting: ImageView? = null
    private var frame_layout_mainContent: FrameLayout? = null
    private var titleTxt_Setting: TextView? = null
    private var layout_general_setting: LinearLayout? = null
    private var layout_sms_setting: LinearLayout? = null
    private var image_general: ImageView? = null
    private var image_sms: ImageView? = null
    private var text_general: TextView? = null
    private var text_sms: TextView? = null

    /**
     * Taps on the general tab counted in the current 3000 ms window. It is set to 1 when a new
     * window starts and to 0 when developer settings open.
     */
    private var clickCount = 0
    /**
     * Time in milliseconds of the tap that opened the current window; 0 means no tap has been seen
     * yet.
     */
    private var clickStartTime: Long = 0

    /**
     * Uses replace, so every tab tap swaps out the fragment shown before it and only one fragment
     * holds the container at a time.
     */
    private fun fragmentCall(fragmentObject: Fragment, fragmentName: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout_mainContent, fragmentObject, fragmentName)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        window.apply {
            // The status bar is white, so the light-status-bar flag below makes its icons dark
            // enough to stay visible.
            statusBarColor = ContextCompat.getColor(this@SettingActivity, R.color.color_white)

            //Status bar font color
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        frame_layout_mainContent = findViewById(R.id.frame_layout_mainContent) as FrameLayout?
        titleTxt_Setting = findViewById(R.id.titleTxt_Setting) as TextView?
        save_setting = findViewById(R.id.save_setting) as TextView?
        save_setting!!.setOnClickListener(this)
        backBtn_Setting = findViewById(R.id.backBtn_Setting) as ImageView?
        backBtn_Setting!!.setOnClickListener(this)
        layout_general_setting =
            findViewById(R.id.layout_general_setting) as LinearLayout?
        image_general = findViewById(R.id.image_general) as ImageView?
        text_general = findViewById(R.id.text_general) as TextView?
        layout_general_setting!!.setOnClickListener(this)

        layout_sms_setting = findViewById(R.id.layout_sms_setting) as LinearLayout?
        image_sms = findViewById(R.id.image_sms) as ImageView?
        text_sms = findViewById(R.id.text_sms) as TextView?
        layout_sms_setting!!.setOnClickListener(this)


        // The first fragment is shown without calling setSelectedTabVisibility, so the starting
        // title, tab styling and save button visibility come from the layout.
        fragmentCall(GeneralView_Setting(), "general_setting")
    }

    override fun onBackPressed() {
        // finish() only asks for the activity to close, so the window token used below to hide the
        // keyboard can still be reached.
        finish()
        val inputMethodManager =
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!
        inputMethodManager.hideSoftInputFromWindow(this.window?.decorView?.rootView?.windowToken, 0)
    }

    override fun onClick(view: View?) {
        if (view?.getId() == R.id.layout_general_setting) {
            fragmentCall(GeneralView_Setting(), "general_setting")
            setSelectedTabVisibility(1)

            // Five quick taps on the general tab open the developer settings
            if (clickCount == 5) {
                clickCount = 0
                fragmentCall(DeveloperSetting_Fragment(), "developer_setting")
                setSelectedTabVisibility(3)
            }

            val clickTime = System.currentTimeMillis()
            // The window runs from its first tap, not from the previous tap. Any tap more than
            // 3000 ms after clickStartTime starts a new window with count 1.
            if (clickStartTime != 0L && (clickTime - clickStartTime) <= 3000) {
                clickCount++
            } else {
                clickStartTime = clickTime
                clickCount = 1
            }

        } else if (view?.getId() == R.id.layout_sms_setting) {
            fragmentCall(SMS_View_Setting(), "sms_setting")
            setSelectedTabVisibility(2)
        }
        else if (view?.getId() == R.id.backBtn_Setting) {
            onBackPressed()
        } else if (view?.getId() == R.id.save_setting) {
            // The cast is non-null, so a fragment tagged "sms_setting" must exist. Only
            // setSelectedTabVisibility(2) makes the save button visible, and it runs right after
            // the SMS fragment is committed under that tag.
            val fragment = supportFragmentManager?.findFragmentByTag("sms_setting") as SMS_View_Setting
            fragment.saveSmsSettings()

            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

            finish()
        }
    }


    //region Selected Tab View visible
    private fun setSelectedTabVisibility(position: Int) {
        // 1 is the general tab, 2 the SMS tab and 3 developer settings; any other value changes
        // nothing. Only the SMS tab shows the save button.
        if (position == 1) {
            save_setting?.visibility = View.GONE
            titleTxt_Setting!!.text = "General Settings"
            image_general!!.setImageResource(R.mipmap.general_setting_selected)
            image_sms!!.setImageResource(R.mipmap.sms_un_selected)
            text_general!!.setTextColor(resources.getColor(R.color.color_cyan))
            text_sms!!.setTextColor(resources.getColor(R.color.light_gray1))
        }  else if (position == 2) {
            save_setting?.visibility = View.VISIBLE
            titleTxt_Setting!!.text = "SMS Settings"
            image_general!!.setImageResource(R.mipmap.general_setting_un_selected)
            image_sms!!.setImageResource(R.mipmap.sms_selected)
            text_general!!.setTextColor(resources.getColor(R.color.light_gray1))
            text_sms!!.setTextColor(resources.getColor(R.color.color_cyan))
        } else if (position == 3) {
            save_setting?.visibility = View.GONE
            titleTxt_Setting!!.text = "Developer Settings"
            image_general!!.setImageResource(R.mipmap.general_setting_un_selected)
            image_sms!!.setImageResource(R.mipmap.sms_un_selected)
            text_general!!.setTextColor(resources.getColor(R.color.light_gray1))
            text_sms!!.setTextColor(resources.getColor(R.color.light_gray1))
        }
    }
    //endregion
}
