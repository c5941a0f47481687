/*
 * Shows the login form and sends each tap to the next screen. onCreate inflates the layout, keeps
 * each view in a nullable field and registers this activity as the click listener for the buttons
 * and links. onClick then branches on the tapped view's id. The login and guest paths both reset
 * two static fields on MapsFragment before opening SideMenuBar_MapView, and the forgot-password
 * and sign-up links open their own screens. No branch calls finish(), so this screen stays on the
 * back stack under whatever it launches.
 */
package com.dradevo.login_screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dradevo.R
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.forgot_password.Forgot_Password
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.signup_screen.SignUp_Screen
import com.dradevo.utility.App_Utility

@Suppress("DEPRECATION", "PackageName")
class LoginActivity : AppCompatActivity(), View.OnClickListener {

    private var edt_email_login: EditText? = null
    private var edt_password_login: EditText? = null
    /**
     * These hold the text read at the most recent login tap. They are overwritten on every tap and
     * read only inside that same branch.
     */
    private var login_Pass_Str: String? = null
    private var login_Email_Str: String? = null
    private var login_Btn: Button? = null
    private var login_forgot_pass: TextView? = null
    private var login_signup: TextView? = null
    private var fb_btn_login_layout: RelativeLayout? = null
    private var google_btn_login_layout: RelativeLayout? = null
    private var login_guest_btn: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        edt_email_login = findViewById<View>(R.id.edt_email_login) as EditText
        // Both fields start with fixed values, so the empty-input checks in onClick fire only
        // after the user clears them.
        edt_email_login?.setText("demo@mail.example")
        edt_password_login = findViewById<View>(R.id.edt_password_login) as EditText
        edt_password_login?.setText("demo")
        login_Btn = findViewById<View>(R.id.login_Btn) as Button
        login_Btn!!.setOnClickListener(this)
        // Clearing the transformation method removes any all-caps styling from the theme, so the
        // label shows exactly as written.
        login_Btn!!.transformationMethod = null
        login_forgot_pass = findViewById<View>(R.id.login_forgot_pass) as TextView
        login_forgot_pass!!.setOnClickListener(this)
        login_signup = findViewById<View>(R.id.login_signup) as TextView
        login_signup!!.setOnClickListener(this)
        // Social Logins
        fb_btn_login_layout = findViewById<View>(R.id.fb_btn_login_layout) as RelativeLayout
        fb_btn_login_layout!!.setOnClickListener(this)
        google_btn_login_layout = findViewById<View>(R.id.google_btn_login_layout) as RelativeLayout
        google_btn_login_layout!!.setOnClickListener(this)
        login_guest_btn = findViewById<View>(R.id.login_guest_btn) as Button
        login_guest_btn!!.setOnClickListener(this)
        login_guest_btn!!.transformationMethod = null
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_Btn -> {
                login_Email_Str = edt_email_login?.text.toString()
                login_Pass_Str = edt_password_login?.text.toString()

                // There are three cases. If both fields are empty, both get errors. If both are
                // filled, the email format check runs. If exactly one is empty, only that field is
                // marked; for example, a typed email with an empty password sets only the password
                // error. Whitespace-only text counts as filled.
                if (login_Email_Str.equals("", false) && login_Pass_Str.equals("", false)) {
                    edt_email_login?.error = getText(R.string.login_email_error_msg)
                    edt_password_login?.error = getText(R.string.login_pass_error_msg)
                } else if (!login_Email_Str.equals("", false) && !login_Pass_Str.equals("", false)) {

                    // This checks only the email format. The password must be non-empty but is not
                    // examined further here. login_Email_Str was just assigned a String, so the !!
                    // cannot throw.
                    if (App_Utility.isEmailValid(login_Email_Str!!)) {
                        // Login and guest entry both reset this shared MapsFragment state before
                        // starting the map screen. That screen therefore starts from a null map
                        // view and a zero flag instead of values left from an earlier visit.
                        MapsFragment. mapView = null
                        MapsFragment.hasUserInMapView = 0
                        val intent = Intent(this, SideMenuBar_MapView::class.java)
                        startActivity(intent)
                    } else {
                        // An invalid format shows a dialog with a title, a message and one confirm
                        // button, rather than an error on the field.
                        App_Dialogs.alertDialogWith_DoneBtn(
                            this,
                            getText(R.string.login_error_alert_title).toString(),
                            getText(R.string.login_email_or_pass_error_msg).toString(),
                            getText(R.string.login_email_or_pass_ok_txt).toString()
                        )

                    }
                } else {
                    if (login_Email_Str.equals("", false)) {
                        edt_email_login?.error = getText(R.string.login_email_error_msg)
                    }
                    if (login_Pass_Str.equals("", false)) {
                        edt_password_login?.error = getText(R.string.login_pass_error_msg)
                    }
                }
            }

            R.id.login_forgot_pass -> {
                val intent_login = Intent(this, Forgot_Password::class.java)
                startActivity(intent_login)
            }

            R.id.login_signup -> {
                val intent2 = Intent(this, SignUp_Screen::class.java)
                startActivity(intent2)
            }

            // Guest entry skips every form check but does the same reset and launch as a valid
            // login.
            R.id.login_guest_btn -> {
                MapsFragment.mapView = null
                MapsFragment.hasUserInMapView = 0
                val intent = Intent(this, SideMenuBar_MapView::class.java)
                startActivity(intent)
            }
        }
    }


    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
    }

}
