/*
 * Screen that checks an email address typed by the user and closes once it is accepted. An empty
 * field shows an inline error on the input. A value that fails the shared email pattern shows an
 * alert dialog. A matching value shows a success toast and finishes the activity. onCreate must
 * run before any click, because it binds the input and both buttons and makes the activity their
 * click listener, and onClick dereferences those fields with !!. The second button simply closes
 * the screen.
 */
package com.dradevo.forgot_password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.utility.App_Utility

class Forgot_Password : AppCompatActivity(), View.OnClickListener {
    private var emailStr: String? = null
    private var edt_email_forgotpass: EditText? = null
    private var login_Btn_forgotpass: Button? = null
    private var email_me_Btn: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        edt_email_forgotpass = findViewById<View>(R.id.edt_email_forgotpass) as EditText
        email_me_Btn = findViewById<View>(R.id.email_me_Btn) as Button
        // Clearing the transformation method shows the label as written, without a theme
        // transformation such as all caps.
        email_me_Btn!!.transformationMethod = null
        email_me_Btn!!.setOnClickListener(this)
        login_Btn_forgotpass = findViewById<View>(R.id.login_Btn_forgotpass) as Button
        login_Btn_forgotpass!!.transformationMethod = null
        login_Btn_forgotpass!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both buttons share this handler, so the view id chooses the branch.
        when (v!!.id) {
            R.id.email_me_Btn -> {
                emailStr = edt_email_forgotpass!!.getText().toString()
                // Only an exactly empty string takes this branch; whitespace-only input goes on to
                // the pattern check.
                if (emailStr.equals("", false)) {
                    edt_email_forgotpass?.error = getText(R.string.login_email_error_msg)
                } else if (!emailStr!!.matches(App_Utility.emailRegix.toRegex())) {
                    App_Dialogs.alertDialogWith_DoneBtn(
                        this,
                        getText(R.string.login_error_alert_title).toString(),
                        getText(R.string.login_email_or_pass_error_msg).toString(),
                        getText(R.string.login_email_or_pass_ok_txt).toString()
                    )
                } else {
                    Toast.makeText(this, getText(R.string.forgotpass_success_txt), Toast.LENGTH_LONG).show()
                    // Finishing right after the toast is fine, because the toast outlives the
                    // activity.
                    finish()
                }
            }
            R.id.login_Btn_forgotpass -> finish()
        }
    }
}
