/*
 * Shows a team invitation in a dialog-style screen that only its two buttons can close: back is
 * ignored and touches outside do not dismiss it. Accept checks the token and sends the invite code
 * to the server. On success it toasts, closes, starts a RefreshAppData pass and broadcasts
 * TEAM_MEMBER_INVITE_ACTION; on failure it toasts the server message and closes. Decline closes
 * the screen and clears the notification posted with id 2. The companion instance exposes the live
 * screen from onStart until onDestroy.
 */
package com.dradevo.team

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor_Impl
import io.reactivex.disposables.CompositeDisposable

class TeamInviteActivity : AppCompatActivity() , View.OnClickListener{

    private lateinit var inviteCode : String
    private lateinit var progress : ProgressBar
    companion object{
        /**
         * UPDATE_USER_SETTING_ACTION is broadcast by RefreshAppData after settings are saved.
         * TEAM_MEMBER_INVITE_ACTION is broadcast after an accepted invite.
         */
        const val UPDATE_USER_SETTING_ACTION = "updateUserSetting"
        const val TEAM_MEMBER_INVITE_ACTION = "teamMemberInvite"

        /**
         * Because it is cleared only in onDestroy, it stays non-null while the activity is
         * stopped.
         */
        var instance: TeamInviteActivity? = null
    }

    internal lateinit var refreshAppData: RefreshAppData

    /**
     * The empty override keeps the back button from dismissing the invitation.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_team_invite)
        setFinishOnTouchOutside(false)
        val messageTv = findViewById<AppCompatTextView>(R.id.team_invite_message)
        val acceptBtn = findViewById<AppCompatButton>(R.id.team_invite_accept)
        val declineBtn = findViewById<AppCompatButton>(R.id.team_invite_decline)
        progress = findViewById(R.id.progress)

        val inviteCodeTemp = intent.getStringExtra("INVITE_CODE")
        // A missing extra becomes an empty code, which accept still sends to the server.
        inviteCode = inviteCodeTemp ?: ""
        val message = intent.getStringExtra("MESSAGE")

        // The message text is rendered as HTML markup rather than shown as plain text.
        messageTv.text = Html.fromHtml(message)

        acceptBtn.setOnClickListener(this)
        declineBtn.setOnClickListener(this)

        refreshAppData = RefreshAppData(this)

    }

    override fun onClick(v: View?) {

        when {
            v?.id == R.id.team_invite_accept -> {
                progress.visibility = View.VISIBLE
                AppAuthHandler.refreshAccessTokenIfExpire(this, object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        // The CompositeDisposable passed here is not stored, so this activity
                        // never disposes the request.
                        TeamInvite_Interactor_Impl().api_call_TeanInvite(this@TeamInviteActivity, inviteCode, CompositeDisposable(), object : TeamInvite_Interactor.OnFinish_TeamInvite {
                            override fun onSucess_TeamInvite() {
                                val msg = getString(R.string.team_member_invitation_success)
                                toast(this@TeamInviteActivity, msg)
                                cancelTeamInviteNotification()
                                // The refresh starts after finish() has been requested.
                                // RefreshAppData keeps this activity as its context, and its
                                // callbacks still use that context to save and broadcast.
                                refreshAppData.refresh()
                                val mIntent = Intent().apply { action = TEAM_MEMBER_INVITE_ACTION }
                                send(mIntent)
                            }

                            override fun onError_TeamInvite(errorMsg: String, error_code: Int) {
                                toast(this@TeamInviteActivity, errorMsg)
                                cancelTeamInviteNotification()
                            }
                        })
                    }
                })
            }
            v?.id == R.id.team_invite_decline -> {
                cancelTeamInviteNotification()
            }
        }
    }

    /**
     * finish() only schedules closing, so hiding the progress bar and cancelling the notification
     * still run afterwards. The success path, the error path and decline all end here.
     */
    internal fun cancelTeamInviteNotification(){
        finish()
        progress.visibility = View.INVISIBLE
        NotificationManagerCompat.from(this).cancel(2)
    }

    internal fun send(mIntent: Intent){
        // The broadcast is sent through the application context, so it does not depend on the
        // finishing activity.
        this.applicationContext.sendBroadcast(mIntent)
    }

    override fun onStart() {
        super.onStart()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }
}
