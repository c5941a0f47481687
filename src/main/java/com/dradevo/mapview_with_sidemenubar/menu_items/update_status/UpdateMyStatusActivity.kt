/*
 * Lets the user pick one of five fixed statuses, preview it, and submit it. onStart restores the
 * last known status from AppAuth_Login_Activity.user_status. Tapping a tile calls
 * setCurrentStatus, which records currentActiveStatus and shows the matching icon row. Done passes
 * that value to call_updateStatus_api. When online, the token-refresh callback starts the update
 * request, and a success runs SetStatus_ToDb; when offline, SetStatus_ToDb runs at once. That task
 * writes the status to the local user table, copies it to user_status and closes the screen.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.update_status

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.UserInfo_Dao
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.rainbowprogressbar.RainbowProgressBar

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

/**
 * Acts as the click listener for every tile and button, and as the callback for the update-status
 * request, so both the UI and network results arrive here.
 */
class UpdateMyStatusActivity : AppCompatActivity(), View.OnClickListener,
    Get_UserInfo_Interactor.OnFinish_UpdateUserStatus {


    var atWork_MyStatus: ConstraintLayout? = null
    var atHome_MyStatus: ConstraintLayout? = null
    var onSite_MyStatus: ConstraintLayout? = null
    var atLunch_MyStatus: ConstraintLayout? = null
    var onRoute_MyStatus: ConstraintLayout? = null
    var layoutCurrentStatus_SetStatus: RelativeLayout? = null
    var layoutSetStatusDone: LinearLayout? = null
    var textDone_SetStatus: TextView? = null
    var textCurrentStatus: TextView? = null
    var textWhatsYourStatus: TextView? = null
    var imageCurrentStatus_SetStatus: ImageView? = null
    var imageView_back: ImageView? = null
    var imageview_cross: ImageView? = null

    var prefManager: PrefManager? = null

    var disposable: CompositeDisposable? = null
    var rainbow_progressbarUpdateStatus: RainbowProgressBar? = null
    /**
     * The single selection shared by the click handlers, the request payload and the background
     * database task. An empty value means nothing is chosen; Done still submits whatever value it
     * holds.
     */
    var currentActiveStatus = ""

    companion object {
        /**
         * The list index is tied to the tiles in onClick; for example "At lunch" is index 3.
         * setCurrentStatus matches by exact string, so any stored value not spelled exactly like
         * one of these falls to its else branch.
         */
        val statusList: List<String> = listOf("At work", "At home", "On site", "At lunch", "On route")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_my_status)

        prefManager = PrefManager(this)

        initializeView()
        // change color of status bar
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        // set light status bar
        val decor = window.decorView
        // Assigning the flag replaces all other system UI flags with the light-status-bar one
        // alone, so the bar shows dark icons on the white colour set above.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the screen becomes visible again, so a stored status overwrites
        // any choice the user had not yet submitted. When the stored value is null, the current
        // selection is kept.
        var userStatus = AppAuth_Login_Activity.user_status
        if (userStatus != null) {
            setCurrentStatus(userStatus)
        }
    }

    /**
     * Must run after setContentView. Every later non-null assertion on these views relies on it,
     * and each cast throws if a view id is missing or of another type.
     */
    private fun initializeView() {
        atWork_MyStatus = findViewById<View>(R.id.atWork_MyStatus) as ConstraintLayout
        atWork_MyStatus!!.setOnClickListener(this)

        atHome_MyStatus = findViewById<View>(R.id.atHome_MyStatus) as ConstraintLayout
        atHome_MyStatus!!.setOnClickListener(this)

        onSite_MyStatus = findViewById<View>(R.id.onSite_MyStatus) as ConstraintLayout
        onSite_MyStatus!!.setOnClickListener(this)

        atLunch_MyStatus = findViewById<View>(R.id.atLunch_MyStatus) as ConstraintLayout
        atLunch_MyStatus!!.setOnClickListener(this)

        onRoute_MyStatus = findViewById<View>(R.id.onRoute_MyStatus) as ConstraintLayout
        onRoute_MyStatus!!.setOnClickListener(this)

        layoutCurrentStatus_SetStatus = findViewById<View>(R.id.layoutCurrentStatus_SetStatus) as RelativeLayout

        imageview_cross = findViewById<View>(R.id.imageview_cross) as ImageView
        imageview_cross!!.setOnClickListener(this)

        imageView_back = findViewById<View>(R.id.imageView_back) as ImageView
        imageView_back!!.setOnClickListener(this)

        textDone_SetStatus = findViewById<View>(R.id.textDone_SetStatus) as TextView

        textWhatsYourStatus = findViewById<View>(R.id.textWhatsYourStatus) as TextView
        textCurrentStatus = findViewById<View>(R.id.textCurrentStatus) as TextView

        layoutSetStatusDone = findViewById<View>(R.id.layoutSetStatusDone) as LinearLayout
        layoutSetStatusDone!!.setOnClickListener(this)

        imageCurrentStatus_SetStatus = findViewById(R.id.imageCurrentStatus_SetStatus)
        rainbow_progressbarUpdateStatus =
            findViewById(R.id.rainbow_progressbarUpdateStatus)
    }

    /**
     * super finishes this screen first. The map screen is then started, and finishAffinity clears
     * the rest of the task so the map becomes the only screen left. Back from the toolbar arrow
     * follows the same path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, SideMenuBar_MapView::class.java)
        startActivity(intent)
        finishAffinity()

        // hide keyboard
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(window?.decorView?.rootView?.windowToken, 0)
    }

    /**
     * Routes the five status tiles to setCurrentStatus by index. The cross clears the selection,
     * Done submits it, and the arrow behaves like Back; clicks on other ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.atWork_MyStatus -> {
                setCurrentStatus(statusList[0])
            }

            R.id.atHome_MyStatus -> {
                setCurrentStatus(statusList[1])
            }
            R.id.onSite_MyStatus -> {
                setCurrentStatus(statusList[2])
            }
            R.id.atLunch_MyStatus -> {
                setCurrentStatus(statusList[3])
            }
            R.id.onRoute_MyStatus -> {
                setCurrentStatus(statusList[4])
            }
            // Does the same as the else branch of setCurrentStatus, inline, and empties the
            // selection so a later Done sends an empty status.
            R.id.imageview_cross -> {
                layoutCurrentStatus_SetStatus!!.visibility = View.GONE
                imageview_cross!!.visibility = View.GONE

                textWhatsYourStatus!!.visibility = View.VISIBLE
                currentActiveStatus = ""
            }

            R.id.layoutSetStatusDone -> {
                getNdSetMyCurrentStatus(currentActiveStatus)
            }

            R.id.imageView_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Stores the status first, then shows its label and icon and hides the prompt. Each of the
     * five branches differs only in the icon resource. The else branch covers an empty or unknown
     * value.
     */
    private fun setCurrentStatus(status: String) {
        currentActiveStatus = status

        when (currentActiveStatus) {
            statusList[0] -> {
                textCurrentStatus!!.text = statusList[0]
                imageCurrentStatus_SetStatus!!.setImageResource(R.mipmap.at_work_icon)
                layoutCurrentStatus_SetStatus!!.visibility = View.VISIBLE
                imageview_cross!!.visibility = View.VISIBLE
                textWhatsYourStatus?.visibility = View.GONE
            }
            statusList[1] -> {
                textCurrentStatus!!.text = statusList[1]
                imageCurrentStatus_SetStatus!!.setImageResource(R.mipmap.at_home_icon)
                layoutCurrentStatus_SetStatus!!.visibility = View.VISIBLE
                imageview_cross!!.visibility = View.VISIBLE
                textWhatsYourStatus!!.visibility = View.GONE
            }
            statusList[2] -> {
                textCurrentStatus!!.text = statusList[2]
                imageCurrentStatus_SetStatus!!.setImageResource(R.mipmap.status_on_site)
                layoutCurrentStatus_SetStatus!!.visibility = View.VISIBLE
                imageview_cross!!.visibility = View.VISIBLE
                textWhatsYourStatus!!.visibility = View.GONE
            }
            statusList[3] -> {
                textCurrentStatus!!.text = statusList[3]
                imageCurrentStatus_SetStatus!!.setImageResource(R.mipmap.at_lunch_icon)
                layoutCurrentStatus_SetStatus!!.visibility = View.VISIBLE
                imageview_cross!!.visibility = View.VISIBLE
                textWhatsYourStatus!!.visibility = View.GONE
            }
            statusList[4] -> {
                textCurrentStatus!!.text = statusList[4]
                imageCurrentStatus_SetStatus!!.setImageResource(R.mipmap.on_route)
                layoutCurrentStatus_SetStatus!!.visibility = View.VISIBLE
                imageview_cross!!.visibility = View.VISIBLE
                textWhatsYourStatus!!.visibility = View.GONE
            }
            else -> {
                // Reached for "" or for a status text that matches none of the five entries, for
                // example a differently cased value.
                layoutCurrentStatus_SetStatus!!.visibility = View.GONE
                imageview_cross!!.visibility = View.GONE

                textWhatsYourStatus!!.visibility = View.VISIBLE
            }
        }
    }

    // Send Current status to Webservice then DB.
    private fun getNdSetMyCurrentStatus(status: String) {
        // The map allows null values, so expiryDate is sent as an explicit null entry rather than
        // being left out.
        val bodyParam = HashMap<String, String?>()
        bodyParam["status"] = status
        bodyParam["expiryDate"] = null

        call_updateStatus_api(bodyParam)
    }

    private fun showProgressBar() {
        rainbow_progressbarUpdateStatus?.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        rainbow_progressbarUpdateStatus?.visibility = View.INVISIBLE
    }


    /**
     * The progress bar stays visible here; it is hidden only when the database task finishes and
     * closes the screen.
     */
    override fun onSuccess_UpdateUserStatus() {
        // Set status to DB
        SetStatus_ToDb().execute()
    }

    /**
     * Drops the request subscription and stays on this screen with the selection intact, so
     * pressing Done again retries.
     */
    override fun onError_UpdateUserStatus(errorMsg: String, errorCode: Int) {
        disposeDisposable()
        hideProgressBar()
        toast(this, errorMsg)
    }

    /*
    * Webservice Methods
    */
    private fun initDisposable() {
        // Disposing the old CompositeDisposable first cancels any subscription still running from
        // an earlier Done tap before a new container is created.
        disposeDisposable()
        disposable = CompositeDisposable()
    }

    private fun disposeDisposable() {
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
    }

    //
    // API CALL "updateUserStatus"
    //
    private fun call_updateStatus_api(payloadMap: HashMap<String, String?>) {
        showProgressBar()
        // The connectivity flag is read once per tap. When offline, the server is skipped, and the
        // status is only written locally before the screen closes.
        if (Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(this,
                object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        // The disposable is created inside the callback, so the non-null assertion
                        // below depends on this order.
                        initDisposable()
                        val interactor = Get_UserInfo_Interactor_Impl()
                        interactor.api_call_UpdateUserStatus(
                            this@UpdateMyStatusActivity,
                            disposable!!,
                            payloadMap,
                            this@UpdateMyStatusActivity
                        )
                    }
                })
        } else {
            SetStatus_ToDb().execute()
        }
    }

    /*
    * AsyncTask that stores the status in the local database
    */
    inner class SetStatus_ToDb : AsyncTask<Void, Void, Long>() {
        /**
         * Counts the user rows and updates the status only when at least one row exists. A missing
         * database or DAO throws from the non-null assertion; that exception is caught, leaving
         * the count at 0. Either way the count is returned to onPostExecute.
         */
        override fun doInBackground(vararg params: Void?): Long {
            var count: Long = 0
            try {
                val mDatabase: Dradevo_Database? =
                    Dradevo_Database.getInstance(this@UpdateMyStatusActivity)

                val userInfoDao: UserInfo_Dao? = mDatabase?.userInfo()
                count = userInfoDao!!.count()

                if (count > 0) {
                    // Reads currentActiveStatus on the worker thread at run time, so this write
                    // uses the value at that moment, not the one that was sent.
                    userInfoDao.updateUserStatus(currentActiveStatus, 1)
                }

            } catch (exp: Exception) {
                exp.printStackTrace()
            }
            return count
        }

        /**
         * Runs on the main thread. It sets the in-memory status and closes the screen even when
         * the count was 0 or the update threw, so the in-memory value can differ from the
         * database.
         */
        override fun onPostExecute(count: Long?) {
            super.onPostExecute(count)

            hideProgressBar()
            AppAuth_Login_Activity.user_status = currentActiveStatus

            finish()
        }
    }
}
