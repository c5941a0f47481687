/*
 * Shows a support page inside a WebView, with a progress overlay and a back icon. onCreate binds
 * the views, enables JavaScript, installs the inner WebViewClient and loads the fixed address.
 * That client hides the overlay when a page finishes and keeps link navigation in the same
 * WebView. The back key steps back through the WebView history first, while the back icon closes
 * the activity at once.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.help_support

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.dradevo.R

class Help_n_Support_Activity : AppCompatActivity(),View.OnClickListener {
    var support_back : AppCompatImageView? = null
    private lateinit var webview_SupportView : WebView
    var relative_layout_progress_indicator_support: RelativeLayout? = null
    private val suppportHostingLink = "https://www.helpdesk.example/support/"
    override fun onBackPressed() {
        // Walking the history first means pages opened by links inside the view are undone one by
        // one before the activity leaves.
        if (webview_SupportView.canGoBack()){
            webview_SupportView.goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        // Only the back icon registers this listener, so it is the one id handled; finish skips
        // the history that onBackPressed walks.
        when(view!!.id){
            R.id.support_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supportview)
        support_back = findViewById(R.id.support_back)
        support_back?.setOnClickListener(this)
        webview_SupportView = findViewById(R.id.webview_SupportView)
        relative_layout_progress_indicator_support = findViewById(R.id.relative_layout_progress_indicator_support)
        val settings: WebSettings = webview_SupportView.getSettings()
        settings.setBuiltInZoomControls(false)

        settings.setJavaScriptEnabled(true)
        // Installed before loadUrl, so the first page load already reports to this client.
        webview_SupportView.setWebViewClient(WebViewClient())
        webview_SupportView.loadUrl(suppportHostingLink)
    }

    inner class WebViewClient : android.webkit.WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }


        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Nothing here sets the overlay visible again, so after the first finished load it
            // stays hidden for later pages.
            relative_layout_progress_indicator_support?.visibility = View.GONE
        }


        // Keeps every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
