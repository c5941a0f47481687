/*
 * Builds a bottom popup of two rows in code, with no layout file. The Add stop row reaches the
 * dialog through a holder that is filled in after the dialog is built. The static handlers below
 * either dismiss the popup and open the activity's address search, or only dismiss it. The
 * place-task handlers only log.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dradevo.ClickRouter
import com.dradevo.mapview_with_sidemenubar.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Add-stop popup of the map screen, shown at the add-stop button: "Add stop" opens the main
 * screen's address search, whose place opens AddStopDetail_Activity (result 111 comes back to the
 * fragment), "Cancel" closes it.
 */
class AddStopDialog(private val fragment: MapsFragment) {

    /**
     * Last dialog shown by addStopDialog; each call replaces it, and onViewClicked dismisses it.
     */
    private var dialog: Dialog? = null

    fun addStopDialog(anchor: View) {
        val context = anchor.context
        // The Add stop listener is built before the dialog exists, so it gets this empty holder,
        // which is filled at the end.
        val dialogRef = Ref.ObjectRef<Dialog>()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
        layout.addView(TextView(context).apply {
            text = "Add stop"
            setPadding(0, 24, 0, 24)
            setOnClickListener(ActionClickListener(2, dialogRef, this@AddStopDialog))
        })
        layout.addView(TextView(context).apply {
            text = "Cancel"
            setPadding(0, 24, 0, 24)
            setOnClickListener(ClickRouter(this@AddStopDialog, 3))
        })
        dialog = Dialog(context).apply {
            setContentView(layout)
            window?.setGravity(Gravity.BOTTOM)
            show()
        }
        dialogRef.element = dialog
    }

    companion object {
        private const val TAG = "AddStopDialog"

        /**
         * Dismisses the dialog through the holder. It opens the search only when the fragment's
         * activity is a SideMenuBar_MapView; otherwise only the dialog closes.
         */
        @JvmStatic
        fun onAddStopViewClick(dialogRef: Ref.ObjectRef<*>, addStopDialog: AddStopDialog, view: View?) {
            (dialogRef.element as? Dialog)?.dismiss()
            (addStopDialog.fragment.activity as? SideMenuBar_MapView)?.apply {
                placeFlag = 0
                showAddressSearch("")
            }
        }

        @JvmStatic
        fun onViewClicked(addStopDialog: AddStopDialog, view: View?) {
            addStopDialog.dialog?.dismiss()
        }

        @JvmStatic
        fun onTaskComplete(task: Task<*>) {
            Log.i(TAG, "Place task complete: " + task.isSuccessful)
        }

        @JvmStatic
        fun onTaskFailure(exception: Exception) {
            // Only ApiException failures are logged, with their status code; other exceptions pass
            // without a log line.
            if (exception is ApiException) {
                Log.e(TAG, "Place not found: " + exception.statusCode)
            }
        }
    }
}
