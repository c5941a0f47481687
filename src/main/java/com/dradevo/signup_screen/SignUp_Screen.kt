/*
 * Runs a sign-up form that checks an email and a password locally and, when every check passes,
 * opens LoginActivity and closes itself. onCreate binds the views and routes their clicks through
 * onClick, which dispatches on view ID. The activity is also the password field's TextWatcher and
 * widens its letter spacing once it holds more than one character. isPasswordVisible is kept in
 * step with the field's masking.
 */
package com.dradevo.signup_screen

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.LoginActivity
import com.dradevo.utility.App_Utility
import com.dradevo.utility.FB_Integration

class SignUp_Screen : AppCompatActivity(), View.OnClickListener, TextWatcher {
    /**
     * Whether the password is shown as plain text. It starts false to match the mask that onCreate
     * applies.
     */
    var isPasswordVisible: Boolean? = false

    private var edt_email_signup: EditText? = null
    private var edt_password_signup: EditText? = null
    private var createProfile_Btn: Button? = null

    private var fb_btn_signup_layout: RelativeLayout? = null
    private var google_btn_signup_layout: RelativeLayout? = null

    private var signup_Email_Str: String? = null
    private var signup_Pass_Str: String? = null

    private var fb_integration: FB_Integration? = null
    private var backBtn_SignUp: ImageView? = null
    private var password_visible_hide_icon: ImageView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_sign_up_screen)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        backBtn_SignUp = findViewById<View>(R.id.backBtn_SignUp) as ImageView
        backBtn_SignUp!!.setOnClickListener(this)

        edt_email_signup = findViewById<View>(R.id.edt_email_signup) as EditText
        edt_password_signup = findViewById<View>(R.id.edt_password_signup) as EditText
        // The password starts masked. The eye icon toggles the mask in onClick.
        edt_password_signup!!.setTransformationMethod(PasswordTransformationMethod())


        createProfile_Btn = findViewById<View>(R.id.createProfile_Btn) as Button

        createProfile_Btn!!.setOnClickListener(this)

        // Clearing the button's transformation method removes any all-caps transformation from the
        // theme, so the label shows as written in the resource.
        createProfile_Btn!!.transformationMethod = null


        password_visible_hide_icon = findViewById<View>(R.id.password_visible_hide_icon) as ImageView
        password_visible_hide_icon!!.setOnClickListener(this)

        fb_btn_signup_layout = findViewById<View>(R.id.fb_btn_signup_layout) as RelativeLayout

        fb_btn_signup_layout!!.setOnClickListener(this)

        google_btn_signup_layout = findViewById<View>(R.id.google_btn_signup_layout) as RelativeLayout
        google_btn_signup_layout!!.setOnClickListener(this)
        // Only the password field has this activity as its TextWatcher, so the callbacks below
        // always concern password text.
        edt_password_signup!!.addTextChangedListener(this)
    }


    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.backBtn_SignUp -> finish()
            R.id.password_visible_hide_icon -> {
                // When the password is visible the mask is re-applied, and when it is hidden a
                // null method shows plain text. The flag then flips so the next tap does the
                // opposite.
                edt_password_signup!!.transformationMethod = if(isPasswordVisible!!) PasswordTransformationMethod() else null
                isPasswordVisible = !isPasswordVisible!!
            }

            R.id.google_btn_signup_layout -> {}

            R.id.fb_btn_signup_layout -> {}

            // Checks run in order and the first failure stops the flow. Empty fields get inline
            // errors. After that, an invalid email, a password shorter than 6 characters, or a
            // password failing App_Utility.validate each show a dialog. For example, a valid email
            // with "abc12" fails only at the length check, since 5 < 6.
            R.id.createProfile_Btn -> {
                signup_Email_Str = edt_email_signup!!.text.toString()
                signup_Pass_Str = edt_password_signup!!.text.toString()

                // When both fields are empty, both are marked at once, so the user sees every
                // missing field on the first tap.
                if (signup_Email_Str.equals("") && signup_Pass_Str.equals("")) {
                    edt_email_signup?.setError(getText(R.string.login_email_error_msg))
                    edt_password_signup?.setError(getText(R.string.login_pass_error_msg))
                    return
                } else if (signup_Email_Str.equals("") || signup_Pass_Str.equals("")) {
                    if (signup_Email_Str.equals("")) {
                        edt_email_signup?.setError(getText(R.string.login_email_error_msg))
                    }
                    if (signup_Pass_Str.equals("")) {
                        edt_password_signup?.setError(getText(R.string.login_pass_error_msg))
                    }
                    return
                } else if (!App_Utility.isEmailValid(signup_Email_Str!!)) {
                    App_Dialogs.alertDialogWith_DoneBtn(
                        this@SignUp_Screen,
                        getText(R.string.login_error_alert_title).toString(),
                        getText(R.string.login_email_or_pass_error_msg).toString(),
                        getText(R.string.login_email_or_pass_ok_txt).toString()
                    )
                    return
                } else if (signup_Pass_Str!!.length < 6) {
                    App_Dialogs.alertDialogWith_DoneBtn(
                        this@SignUp_Screen,
                        getText(R.string.login_error_alert_title).toString(),
                        getText(R.string.signup_pass_error_msg_length).toString(),
                        getText(R.string.login_email_or_pass_ok_txt).toString()
                    )
                    return
                } else if (!App_Utility.validate(signup_Pass_Str!!)) {
                    App_Dialogs.alertDialogWith_DoneBtn(
                        this@SignUp_Screen,
                        getText(R.string.login_error_alert_title).toString(),
                        getText(R.string.signup_pass_error_msg).toString(),
                        getText(R.string.login_email_or_pass_ok_txt).toString()
                    )
                    return
                }

                //Start the activity
                val signIn_Screen = Intent(this@SignUp_Screen, LoginActivity::class.java)
                startActivity(signIn_Screen)
                finish()
            }


        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        App_Utility.PasswordValidator()
        Log.e("Before....", "Text change called")
    }
    override fun afterTextChanged(editable: Editable?) {

    }
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Spacing switches on at the second character: "a" keeps 0, and "ab" gets 0.3 em. Deleting
        // back to one character resets the spacing to 0.
        edt_password_signup!!.letterSpacing = if (charSequence!!.length > 1) 0.3f else 0f
    }
}
