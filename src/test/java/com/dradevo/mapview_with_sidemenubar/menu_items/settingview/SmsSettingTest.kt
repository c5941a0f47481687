/*
 * Opens SettingActivity, switches to the SMS tab, types a stop message and taps Save. It then
 * polls the local user settings table until there is exactly one row whose stopMessage is the
 * typed text followed by a line break and the {{link}} placeholder.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen's SMS tab: Save stores the edited templates in the user settings table. */
@RunWith(RobolectricTestRunner::class)
class SmsSettingTest : SignedInTest() {

    @Test
    fun smsTemplatesAreSavedFromTheSettingsScreen() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Waits until the static settings model is loaded before any tab is opened.
        await { GeneralView_Setting.userSettingModel != null }
        activity.findViewById<View>(R.id.layout_sms_setting).performClick()
        // Runs the main thread's queued work so the SMS tab's views are in place before typing.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.sms_setting_stop_input).setText("On my way")
        activity.findViewById<View>(R.id.save_setting).performClick()

        val settings = app.db.userSetting()
        await {
            // Typed "On my way" is stored as "On my way\n{{link}}"; a row count of 1 means the
            // save did not add a second settings row.
            settings.count() == 1L && Get_UserSetting_From_PersistanceStorage(app.context)
                .getUserSettingsInfoFromDB(settings.getColumnIdOfUserSetting())?.stopMessage == "On my way\n{{link}}"
        }
    }
}
