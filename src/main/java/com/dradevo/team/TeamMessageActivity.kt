/*
 * Shows a team message in a dialog-style screen that only its dismiss button closes; back and
 * outside touches are ignored. Dismissing finishes the screen and posts a DisableUserEvent on the
 * default EventBus for its subscribers. The companion instance holds the screen from onStart until
 * onDestroy.
 */
package com.dradevo.team

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.dradevo.R
import com.dradevo.eventbus.DisableUserEvent
import org.greenrobot.eventbus.EventBus

class TeamMessageActivity : AppCompatActivity(),View.OnClickListener {

    companion object{
        var instance: TeamMessageActivity? = null
    }

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_team_message)
        setFinishOnTouchOutside(false)
        val messageTv = findViewById<AppCompatTextView>(R.id.team_member_message)
        val dismissBtn = findViewById<AppCompatButton>(R.id.team_member_dismiss)

        val message = intent.getStringExtra("TEAM_MEMBER_MESSAGE")
        // A missing extra shows an empty message rather than failing.
        messageTv.text = message ?: ""

        dismissBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        if(v?.id == R.id.team_member_dismiss){
            finish()
            // The event is posted after finish(), which only schedules closing, so subscribers
            // receive it while the screen is still winding down.
            EventBus.getDefault().post(DisableUserEvent())
        }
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
