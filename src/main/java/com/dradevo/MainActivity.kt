/*
 * Acts as the launch screen: on creation it starts push listening, loads any stored user info,
 * sets up crash reporting and then routes the user after a fixed delay. A first run goes to the
 * onboarding slides and a missing API authorization goes to login. Otherwise old offline notes are
 * pruned, a background load of the stored user opens the map screen when it finishes, and a fresh
 * user-info request is sent if the device is online. That request reports back through the
 * listener callbacks.
 */
package com.dradevo

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.on_board_screen.OnBoard_Image_SlideView
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.google.android.play.core.appupdate.AppUpdateManager
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport
import io.reactivex.disposables.CompositeDisposable
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy

class MainActivity : AppCompatActivity(), Get_UserInfo_Interactor.OnFinish_GetUserInfoListner {
    private val APP_UPDATE_REQUEST = 11000
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * A new container is created for each user-info request. onError_GetUserInfo disposes of it
     * and sets it to null, so the next request starts with a fresh one.
     */
    var getUserInfoDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pushy.listen(this)
        setContentView(R.layout.activity_main)
        App_Utility.deviceWidth = App_Utility.getDeviceWidth(this)
        val userInfo_dao = Dradevo_Database.getInstance(MyApplication.instance!!.applicationContext)!!.userInfo()
        // Stored user info is copied into persistent storage only when the user table has at least
        // one row. An empty database skips this step.
        if (userInfo_dao.count() != 0L) { UserInfo_Save_to_PersistanceStorage(this).getUserInfoFromDB() }
        Crashes.setListener(object : AbstractCrashesListener() {
            override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog> {
                // The attachment carries the name and email read from AppAuth_Login_Activity at
                // crash time, so it shows whatever values were last set there.
                val errorText = "Crash in User device - ${AppAuth_Login_Activity.user_firstName} ${AppAuth_Login_Activity.user_lastName}\n\nEmail - ${AppAuth_Login_Activity.user_email}"
                return Arrays.asList(ErrorAttachmentLog.attachmentWithText(errorText, "text.txt"))
            }
        })
        AppCenter.start(application, App_Utility.APP_CENTER_API_SECREATE, Analytics::class.java, Crashes::class.java)
        App_Dialogs.initStaticContext(this)
        Time_Utils.getTimeZoneOffset_InMins()
        MapsFragment.setTripDate(this)
        openApp()
    }

    private fun call_to_getUserInfo_API() {
        // Nothing is sent when offline. The user-info call is made only inside onRefreshToken, so
        // it waits for AppAuthHandler's token step to call back.
        if (Internet_ConnectivityReceiver.isConnected) {
            getUserInfoDisposable = CompositeDisposable()
            AppAuthHandler.refreshAccessTokenIfExpire(this, object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    Get_UserInfo_Interactor_Impl().api_call_getUserInfo(this@MainActivity, getUserInfoDisposable!!, this@MainActivity)
                }
            })
        }
    }

    private fun openApp() {
        // The task runs on the timer's own thread after 4000 ms, so the layout stays on screen for
        // that long before navigation.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // Onboarding that has not yet been shown takes priority. After that, a null or
                // empty authorization leads to login, and only a stored authorization reaches the
                // logged-in path.
                val i = if (PrefManager(this@MainActivity).isOnBoardImg_AlreadyShown() == false) { Intent(this@MainActivity, OnBoard_Image_SlideView::class.java) } else {
                    val api_authorization = PrefManager(this@MainActivity).get_API_Authorization()
                    if (api_authorization == null || api_authorization.isEmpty()) { Intent(this@MainActivity, AppAuth_Login_Activity::class.java) } else {
                        GlobalScope.launch { deleteOldOfflineNoteData() }
                        GetUserInfoFromDB().execute()
                        call_to_getUserInfo_API()
                        // Leaves run() without starting an intent, because
                        // GetUserInfoFromDB.onPostExecute does the navigation and calls finish
                        // once its background load completes.
                        return
                    }
                }
                startActivity(i)
                finish()
            }
        }, 4000)
    }

    /**
     * Runs on a GlobalScope coroutine, so it works off the main thread. It passes today's and
     * yesterday's trip-format dates to the delete query. Then it gives every row returned by
     * selectWhereDataIsNull today's date, matched by note id. Any exception is printed and
     * swallowed so that start-up continues.
     */
    fun deleteOldOfflineNoteData() {
        try {
            val todayDate = Time_Utils.getTodayDateAsTripDateFormat()
            val yesterdayDate = Time_Utils.getYesterdaysDateAsTripDateFormat()
            val podDatabaseDao = Dradevo_Database.getInstance(this)?.offlinePodDao()
            podDatabaseDao?.deleteOldOfflineNoteData(todayDate, yesterdayDate)
            podDatabaseDao?.selectWhereDataIsNull()?.forEachIndexed { idx, data ->
                podDatabaseDao?.updateDateByNoteId(Time_Utils.getTodayDateAsTripDateFormat(), data.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Only a successful result for APP_UPDATE_REQUEST completes the update. Other codes,
            // or a cancelled result, do nothing.
            APP_UPDATE_REQUEST -> if (resultCode == RESULT_OK) {
                appUpdateManager.completeUpdate()
            }
        }
    }

    /**
     * The message and code are ignored. Only the request's disposable is released and cleared.
     */
    override fun onError_GetUserInfo(errorMsg: String, errorCode: Int) {
        getUserInfoDisposable?.dispose()
        getUserInfoDisposable = null
    }

    override fun onSucess_GetUserInfo(userInfo_Details: UserInfo_Model) {
        // Writes the server data on a background task, with isSynced set to true.
        Edit_UserInfo_To_DB(userInfo_Details, true).execute()
    }

    /**
     * Loads stored user info off the main thread. It then opens SideMenuBar_MapView with
     * IsFromLoginScreen set to false and closes the launch screen. A failed load is printed, but
     * navigation still happens.
     */
    internal inner class GetUserInfoFromDB : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg p0: Void?): Void? {
            try {
                val userInfo_dao = Dradevo_Database.getInstance(this@MainActivity)!!.userInfo()
                if (userInfo_dao.count() != 0L) {
                    UserInfo_Save_to_PersistanceStorage(this@MainActivity).getUserInfoFromDB()
                }
            } catch (e: Exception) { e.printStackTrace() }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            MapsFragment.mapView = null
            val i = Intent(this@MainActivity, SideMenuBar_MapView::class.java)
            i.putExtra("IsFromLoginScreen", false)
            startActivity(i)
            finish()
        }
    }

    /**
     * Updates the stored user only when the table already has rows. With an empty table nothing is
     * written and 0 is returned. The result is the row count read before the update, or 0 if
     * reading the count throws.
     */
    internal inner class Edit_UserInfo_To_DB(private val userInfo_Details: UserInfo_Model, private val isSynced: Boolean) : AsyncTask<Void?, Void?, Long?>() {
        override fun doInBackground(vararg p0: Void?): Long? {
            var count = 0L
            try {
            val userInfo_dao = Dradevo_Database.getInstance(MyApplication.instance!!.applicationContext)!!.userInfo()
                count = userInfo_dao.count()
                if (count > 0L) {
                    UserInfo_Save_to_PersistanceStorage(MyApplication.instance!!.applicationContext).updateUserInfoToDB(userInfo_Details, isSynced)
                }
            } catch (e: java.lang.Exception) { e.printStackTrace() }
            return count
        }

        override fun onPostExecute(aLong: Long?) {
            super.onPostExecute(aLong)
        }
    }
}
