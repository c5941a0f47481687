/*
 * Shows the app's shared dialogs and holds static state for them, all as companion members that
 * Java can call as statics through @JvmStatic. The two alert helpers build an AlertDialog with a
 * title, a message and one or two buttons, and every button only dismisses it. initStaticContext
 * loads six Roboto typefaces into nullable static fields, which stay null until it has run.
 * locationDialog keeps one full-screen custom dialog in dialogFor_Location, replacing any earlier
 * one, and its settings button opens a system settings screen chosen by requestCode.
 * checkFor_API_Session_TimeOut sends the user to the login activity when the response code is 401.
 */
package com.dradevo.default_dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.dradevo.R
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.utility.App_Utility

class App_Dialogs {
    companion object{
        @JvmStatic
        var dialogFor_Location: Dialog? = null
        @JvmStatic
        var roboto_black: Typeface? = null
        @JvmStatic
        var roboto_bold: Typeface? = null
        @JvmStatic
        var roboto_light: Typeface? = null
        @JvmStatic
        var roboto_medium: Typeface? = null
        @JvmStatic
        var roboto_regular: Typeface? = null
        @JvmStatic
        var roboto_thin: Typeface? = null

        /**
         * Builds and shows the dialog but does not return it, so the caller cannot dismiss it
         * later.
         */
        @JvmStatic
        fun alertDialogWith_DoneBtn(context: Context, titleTxt: String, messageTxt: String, okBtnTxt: String) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titleTxt)
            builder.setMessage(messageTxt)
            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which -> dismissOnDoneClick(dialog, which) }
            builder.setPositiveButton(okBtnTxt, dialogClickListener)
            builder.create().show()
        }

        /**
         * Both buttons only dismiss, so the caller gets no signal about which button was pressed.
         */
        @JvmStatic
        fun alertDialogWith_DoneOrCancel(
            context: Context,
            titleTxt: String,
            messageTxt: String,
            okBtnTxt: String,
            cancelBtnTxt: String
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titleTxt)
            builder.setMessage(messageTxt)
            // setPositiveButton keeps this listener instance, so reassigning the variable below
            // changes only the negative button's listener.
            var dialogClickListener =
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
            builder.setPositiveButton(okBtnTxt, dialogClickListener)
            dialogClickListener =
                DialogInterface.OnClickListener { dialog, which -> dismissOnDoneOrCancelClick(dialog, which) }
            builder.setNegativeButton(cancelBtnTxt, dialogClickListener)
            builder.create().show()
        }

        /**
         * Ignores which, like dismissOnDoneClick, and only closes the dialog.
         */
        private fun dismissOnDoneOrCancelClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun dismissOnDoneClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Any other code, or a null context, does nothing; context must be an AppCompatActivity,
         * or the cast throws after the login screen has started.
         */
        @JvmStatic
        fun checkFor_API_Session_TimeOut(context: Context?, response_code: Int) {
            // 401: session expired, send the user back to the login screen
            if (response_code == 401 && context != null) {
                val intent = Intent(context, AppAuth_Login_Activity::class.java)
                // If the login activity is already in the task, CLEAR_TOP removes the activities
                // above it; the calling activity is finished next in any case.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
                (context as AppCompatActivity).finish()
            }
        }

        /**
         * Must run before any font field is read; each call loads all six again from the given
         * context.
         */
        @JvmStatic
        fun initStaticContext(context : Context){
            roboto_black = ResourcesCompat.getFont(context
                , R.font.roboto_black)
            roboto_bold = ResourcesCompat.getFont(context
                , R.font.roboto_bold)
            roboto_light = ResourcesCompat.getFont(context
                , R.font.roboto_light)
            roboto_medium = ResourcesCompat.getFont(context
                , R.font.roboto_medium)
            roboto_regular = ResourcesCompat.getFont(context
                , R.font.roboto_regular)
            roboto_thin = ResourcesCompat.getFont(context
                , R.font.roboto_thin)
        }
        @JvmStatic
        fun locationDialog(context: Context, requestCode: Int, titleTxtStr: String, messageTxt: Int) {
            // Dismisses and drops any earlier dialog so that only one location dialog is shown at
            // a time.
            if (dialogFor_Location != null) {
                if (dialogFor_Location!!.isShowing) {
                    dialogFor_Location!!.dismiss()
                }
                dialogFor_Location = null
            }
            dialogFor_Location = Dialog(context, R.style.DialogSlideAnim)
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            dialogFor_Location!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogFor_Location!!.setContentView(R.layout.location_alert)
            val window = dialogFor_Location!!.window!!
            // A transparent window background with MATCH_PARENT size lets the location_alert
            // layout supply all visible background across the screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
            val title_LocationAlert = dialogFor_Location!!.findViewById<TextView>(
                R.id.title_LocationAlert)
            title_LocationAlert.text = titleTxtStr
            val message_LocationAlert = dialogFor_Location!!.findViewById<TextView>(
                R.id.message_LocationAlert)
            // messageTxt is a string resource id, so this uses the resource overload, while the
            // title is a plain string.
            message_LocationAlert.setText(messageTxt)
            val btn_cancel_LocationAlert = dialogFor_Location!!.findViewById<ImageView>(
                R.id.btn_cancel_LocationAlert)
            btn_cancel_LocationAlert.setOnClickListener { dialogFor_Location!!.dismiss() }
            val btn_settings_LocationAlert = dialogFor_Location!!.findViewById<Button>(
                R.id.btn_settings_LocationAlert)
            // Dismisses first, then picks the screen by requestCode; for example 5 falls to the
            // last branch and opens location settings without a result.
            btn_settings_LocationAlert.setOnClickListener {
                dialogFor_Location!!.dismiss()
                var settingsIntent: Intent? = null
                // 102 expects a result back, 111 opens the app's own settings page
                if (requestCode == 102) {
                    // The result comes back under App_Utility.GPS_REQUEST_SIGNUP_SCREEN, not under
                    // 102, so onActivityResult must check that constant; context must be an
                    // AppCompatActivity here.
                    settingsIntent = Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    (context as AppCompatActivity).startActivityForResult(settingsIntent, App_Utility.GPS_REQUEST_SIGNUP_SCREEN)
                } else if (requestCode == 111) {
                    settingsIntent = Intent()
                    settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Opens the details page for the fixed package name "com.dradevo", whatever
                    // package the context belongs to.
                    settingsIntent.data = Uri.fromParts("package", "com.dradevo", null)
                    // NEW_TASK allows this to start from a context that is not an activity.
                    settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(settingsIntent)
                } else {
                    settingsIntent = Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(settingsIntent)
                }
            }
            dialogFor_Location!!.show()
        }


    }
}
