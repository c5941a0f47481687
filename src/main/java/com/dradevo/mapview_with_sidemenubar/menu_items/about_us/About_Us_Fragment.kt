/*
 * Shows the About Us screen: text built from a string resource with the site and email filled in,
 * where those two substrings are made tappable, plus a back button. Taps on the site open a tinted
 * Custom Tab, and taps on the email open a mail chooser. Both run through ClickableText spans
 * attached to one SpannableStringBuilder. Going back, by the button or the system key, relaunches
 * SideMenuBar_MapView and finishes this activity and those below it with the same affinity.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.about_us

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsIntent

import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView

class About_Us_Fragment: AppCompatActivity(), View.OnClickListener{
    private lateinit var about_us_content: AppCompatTextView
    private lateinit var about_us_back: AppCompatImageView
    private val url = "website.example"
    private val email = "hello@website.example"
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, SideMenuBar_MapView::class.java))
        // The map screen is started first, then finishAffinity finishes this activity and the ones
        // beneath it in its affinity.
        finishAffinity()

        // Hides any open soft keyboard using the token of the window's root view.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val windowToken = window?.decorView?.rootView?.windowToken
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.about_us_back -> {
                onBackPressed()
            }
        }
    }
    /**
     * The light status bar flag needs API 23 (M), the level this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_us)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.color_white
        )
        about_us_content = findViewById(R.id.about_us_content)
        about_us_back = findViewById(R.id.about_us_back)
        about_us_back.setOnClickListener(this@About_Us_Fragment)

        // Without LinkMovementMethod, the TextView does not pass touches to ClickableSpan, so
        // neither link would respond.
        about_us_content.movementMethod = LinkMovementMethod.getInstance()
        val string = String.format(
                getString(R.string.about_us_content), url, email
        )
        val builder = SpannableStringBuilder(string)
        val clickableString = builder.toString()
        val clickable1 = ClickableText(clickableString, url) {
            // Opens the website in a Custom Tab tinted with the primary color
            val intent = Intent(Intent.ACTION_VIEW)
            // OR-ing 0xFF into the top byte forces a fully opaque ARGB toolbar color.
            val color = ContextCompat.getColor(this@About_Us_Fragment, R.color.colorPrimary) or (0xFF shl 24)
            // The session extra must be present, even with a null binder, for a browser to treat
            // this VIEW intent as a Custom Tab.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                intent.putExtras(bundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            intent.data = Uri.parse("https://$url/")
            startActivity(intent)
        }
        builder.setSpan(clickable1, clickable1.start, clickable1.end, clickable1.flag)
        // setSpan does not change the characters, so this string matches clickableString and the
        // email offsets are computed on the same text.
        val clickableString2 = builder.toString()
        val clickable2 = ClickableText(clickableString2, email) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            startActivity(Intent.createChooser(intent, null))
        }
        builder.setSpan(clickable2, clickable2.start, clickable2.end, clickable2.flag)

        about_us_content.text = builder
    }

    inner class ClickableText(content: String, text: String, private val action: () -> Unit): ClickableSpan() {
        /**
         * Only the first occurrence is used. Since url also appears inside email, the website span
         * lands on whichever of the two comes first in the formatted text.
         */
        val start = content.indexOf(text)
        val end = start + text.length
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        override fun onClick(widget: View) {
            action()
        }

        /**
         * Replaces the default link styling with cyan text and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@About_Us_Fragment, R.color.color_cyan)
            ds.isUnderlineText = false
        }
    }
}
