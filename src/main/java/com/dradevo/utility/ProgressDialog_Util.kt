/*
 * Shows and hides two kinds of progress UI through static helpers. The first is a ProgressDialog
 * given a fixed wait message and shown, then dismissed only while it is showing. The second is a
 * RelativeLayout overlay switched between VISIBLE and GONE.
 */
package com.dradevo.utility

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

class ProgressDialog_Util {

    companion object {

        @JvmStatic
        fun initProgressDialog(
            activity: Activity,
            progressBar: ProgressDialog
        ) {
            // A dialog already showing is dismissed before show() only while the activity's root
            // view is on screen; otherwise show() is called on it as it is.
            if (progressBar.isShowing && activity.window.decorView.rootView.isShown) {
                progressBar.dismiss()
            }

            val msg = "Please wait..."
            progressBar.setMessage(msg)
            progressBar.show()
        }

        @JvmStatic
        fun dismissProgressDialog(progressBar: ProgressDialog) {
            // Any exception from isShowing or dismiss is printed and swallowed, so callers never
            // see it.
            try {
                if (progressBar.isShowing) {
                    progressBar.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun showProgressIndicator(layout: RelativeLayout?, bar: ProgressBar?) {
            // The bar argument is never read: only the layout's visibility changes, and a null
            // layout makes this a no-op.
            layout?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideProgressIndicator(layout: RelativeLayout?, bar: ProgressBar?) {
            layout?.visibility = View.GONE
        }

    }
}
