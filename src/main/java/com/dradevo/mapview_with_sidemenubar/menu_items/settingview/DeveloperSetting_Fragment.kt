/*
 * Gates developer options behind a master password and, once unlocked, lets the user rewrite the
 * stored root, identity server and redirect URLs or restore fixed defaults, after which the whole
 * session is torn down. onCreateView finds every view, shows the password panel with the settings
 * panel hidden, and fills the URL fields from PrefManager; onClick then drives the unlock, confirm
 * and reset paths. Both URL changes end in the companion logout, which stops background work,
 * wipes the local tables and sends the user back to the login screen. The logging switch mirrors a
 * PrefManager flag that onLoggingSwitchChanged writes.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dradevo.R
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.locationrulemidnight.SingleTon_LocationMidNight_Trigger
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ToggleCheckListener
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database

class DeveloperSetting_Fragment() : Fragment(), View.OnClickListener, TextWatcher
{

    private lateinit var password_DevSetting_View: ConstraintLayout
    private lateinit var setting_DevSetting_View: ConstraintLayout
    private lateinit var edt_MasterPassword_DevSetting: EditText
    private lateinit var edt_RootUrl_DevSetting: EditText
    private lateinit var edt_IdentityServerUrl_DevSetting: EditText
    private lateinit var edt_RedirectUrl_DevSetting: EditText

    private lateinit var btn_MasterPassword_DevSetting: Button
    private lateinit var btn_confirm_RootUrl_DevSetting: Button
    private lateinit var btn_reset_RootUrl_DevSetting: Button
    private lateinit var switchToOnOffLogging: Switch

    // Compared with equals, so the typed text must match exactly, case included, and no trimming
    // is applied.
    private val MASTER_PASSWORD = "YOUR_MASTER_PASSWORD"


    companion object {
    /**
     * Ends the session in a fixed order: it clears the static map state held by
     * SideMenuBar_MapView and MapsFragment, marks the service as not running and stops it, stops
     * the IoT hub instance and the three midnight alarms, blanks the stored API authorization,
     * empties the local tables, then opens the login screen. finishAffinity runs last, closing
     * this activity and those below it in the task with the same affinity, so the login activity
     * is left on top.
     */
    fun logout(activity: Activity)
    {
        SideMenuBar_MapView.hasGPSReadyToStart = 0
        MapsFragment.hasUserInMapView = 0

        MapsFragment.actievStopsDataList = null
        MapsFragment.locationTrips = null
        // Remove Shared Preference
        val sharedPref = activity.getSharedPreferences(
                activity.packageName + "sharedPref", 0)
        // The isRunning flag is written false before the service is stopped, in the preference
        // file named by the package name plus sharedPref.
        sharedPref.edit().putBoolean("isRunning", false).apply()
        val intent_ = Intent(activity, LocationMonitoringService::class.java)
        activity.stopService(intent_)

        Singleton_IotHubShareInstance.getIotHubInstance()?.stop()
        SingleTon_LocationMidNight_Trigger.stopAlarm()
        SingleTon_LocationMidNight_Trigger.stopAlarmOfStartTimePassed()
        SingleTon_LocationMidNight_Trigger.stopTriggerWhenEndTimePassed()

        // Clear the stored API authorization
        PrefManager(activity).store_API_Authorization("")

        // Removing Database Table Data
        Dradevo_Database.getInstance(activity)?.stops()!!.deleteAllRecordFromStopTable()
        Dradevo_Database.getInstance(activity)?.changeStopStatus()!!.deleteAllRecordFromChangesStopStatusTable()
        Dradevo_Database.getInstance(activity)?.deleteStop()!!.deleteStopTables()
        Dradevo_Database.getInstance(activity)?.inventoryDao()!!.deleteAllInventoryItems()
        Dradevo_Database.getInstance(activity)?.itemsDao()!!.deleteAllItems()
        Dradevo_Database.getInstance(activity)?.loadDetails()!!.deleteLoadDetails()
        Dradevo_Database.getInstance(activity)?.questionConfigDao()?.deleteAllQuestions()
        Dradevo_Database.getInstance(activity)?.currentStatus()!!.deleteUserCurrentStatus()
        Dradevo_Database.getInstance(activity)?.locationTrip()!!.deleteAllRecordFromLocationTripTable()

        // Firing LoginActivity via Intent
        val intent = Intent(activity, AppAuth_Login_Activity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()


    }

    /**
     * Stores the switch position as the logging flag. with(fragment) makes context the fragment's,
     * so it must be called while the fragment is attached, or context!! throws.
     */
    @JvmStatic
    fun onLoggingSwitchChanged(fragment: DeveloperSetting_Fragment, buttonView: CompoundButton, isChecked: Boolean): Unit = with(fragment) {
            if (isChecked)
            {
                PrefManager(context!!).setLoggingOnOff(true)
            }
            else
            {
                PrefManager(context!!).setLoggingOnOff(false)
            }
    }
    }

    // Fills only the root and identity server fields from PrefManager. The redirect field is not
    // filled here, so on confirm it changes the stored redirect only if the user typed into it.
    private fun setDisplayValues()
    {

        edt_RootUrl_DevSetting.setText(PrefManager(context!!).getRootUrl())
        edt_IdentityServerUrl_DevSetting.setText(PrefManager(context!!).getIdentityServerUrl())

    }

    override fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.btn_MasterPassword_DevSetting ->
            {
                // On a match the password panel is hidden and the settings panel shown; on a miss
                // the field shows an error that onTextChanged clears at the next edit.
                if (edt_MasterPassword_DevSetting!!.text.toString().equals(MASTER_PASSWORD))
                {
                    password_DevSetting_View!!.visibility = View.GONE
                    setting_DevSetting_View!!.visibility = View.VISIBLE
                }
                else
                {
                    edt_MasterPassword_DevSetting!!.error = "Invalid master password"
                }

            }

            R.id.btn_reset_RootUrl_DevSetting ->
            {

                // Writes the fixed default URLs and logs out at once, so the next login uses the
                // defaults.
                PrefManager(context!!).setRootUrl("https://api.tracker.example/")
                PrefManager(context!!).setIdentityServerUrl("https://id.tracker.example/")
                PrefManager(context!!).setRedirectUrl("com.example.id:/oauth2redirect")

                logout(activity!!)

            }

            R.id.btn_confirm_RootUrl_DevSetting ->
            {

                // Each field is saved only when non-empty, so a blank field keeps its stored
                // value. For example, with a new root URL and empty identity and redirect fields,
                // only the root URL changes. Logout runs whether or not anything was saved.
                if (edt_RootUrl_DevSetting!!.text.length > 0)
                {
                    PrefManager(context!!).setRootUrl(edt_RootUrl_DevSetting!!.text.toString())
                }
                if (edt_IdentityServerUrl_DevSetting!!.text.length > 0)
                {
                    PrefManager(context!!).setIdentityServerUrl(edt_IdentityServerUrl_DevSetting!!.text.toString())
                }
                if (edt_RedirectUrl_DevSetting!!.text.length > 0)
                {
                    PrefManager(context!!).setRedirectUrl(edt_RedirectUrl_DevSetting!!.text.toString())
                }

                logout(activity!!)

            }

        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View
    {
        val v: View = inflater.inflate(R.layout.developer_setting_view, container, false)

        //initialialising the fields and views of the layout
        password_DevSetting_View = v!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.password_DevSetting_View)
        setting_DevSetting_View = v!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.setting_DevSetting_View)
        edt_MasterPassword_DevSetting = v!!.findViewById<EditText>(R.id.edt_MasterPassword_DevSetting)
        edt_RootUrl_DevSetting = v!!.findViewById<EditText>(R.id.edt_RootUrl_DevSetting)
        edt_IdentityServerUrl_DevSetting = v!!.findViewById<EditText>(R.id.edt_IdentityServerUrl_DevSetting)
        edt_RedirectUrl_DevSetting = v!!.findViewById<EditText>(R.id.edt_RedirectUrl_DevSetting)
        btn_MasterPassword_DevSetting = v!!.findViewById<Button>(R.id.btn_MasterPassword_DevSetting)
        btn_confirm_RootUrl_DevSetting = v!!.findViewById<Button>(R.id.btn_confirm_RootUrl_DevSetting)
        btn_reset_RootUrl_DevSetting = v!!.findViewById<Button>(R.id.btn_reset_RootUrl_DevSetting)


        //setting click listeners
        edt_MasterPassword_DevSetting!!.addTextChangedListener(this)
        btn_MasterPassword_DevSetting!!.setOnClickListener(this)
        btn_confirm_RootUrl_DevSetting!!.setOnClickListener(this)
        btn_reset_RootUrl_DevSetting!!.setOnClickListener(this)


        // Each new view starts locked: the password panel is visible and the settings panel gone
        // until the password matches.
        password_DevSetting_View!!.visibility = View.VISIBLE
        setting_DevSetting_View!!.visibility = View.GONE
        setDisplayValues()

        // Enable/Disable logging
        switchToOnOffLogging = v!!.findViewById(R.id.switchToOnOffLogging)
        if (PrefManager(context!!).getHasLoggingOnOff())
        {
            switchToOnOffLogging.isChecked = true
        }
        else
        {
            switchToOnOffLogging.isChecked = false
        }

        // The listener is attached after isChecked is set from the stored flag, so restoring the
        // position does not fire it.
        switchToOnOffLogging.setOnCheckedChangeListener(ToggleCheckListener(this, 1))


        return v
    }

    override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
    )
    {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    {
        // Runs only for the master password field, the one field this watcher is registered on;
        // any edit removes the error set by a failed unlock.
        edt_MasterPassword_DevSetting!!.error = null

    }

    override fun afterTextChanged(s: Editable)
    {

    }

}
