/*
 * Shows a full-screen confirmation dialog that describes a stop before deletion. The one Dialog is
 * kept in a field, so each call first dismisses and drops the previous one, then builds, styles
 * and fills a new one. The two companion helpers close whichever dialog the field holds when a
 * button is clicked. Only the most recently created dialog can be reached through the field.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dradevo.R
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import io.reactivex.disposables.CompositeDisposable

class RouteFragment_Dialog {
    var context: Context? = null
    /**
     * Holds the most recently built dialog. Both button handlers dereference it with !!, so it
     * must be set before they run.
     */
    var dialog_Of_RouteFrag: Dialog? = null
    var disposable: CompositeDisposable? = null

    /**
     * There are Displayed the Delete item alert dialog
     */
    fun deleteItemFromRouteData(context: Context, item: AddStop_ResponseModel) {
        val contact: String?
        this.context = context

        // Destroy First Dialog if is already created.
        try {
            if (dialog_Of_RouteFrag != null && dialog_Of_RouteFrag!!.isShowing)
                dialog_Of_RouteFrag!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (dialog_Of_RouteFrag != null) dialog_Of_RouteFrag = null

        // Create Dialog and style it.
        dialog_Of_RouteFrag = Dialog(context)
        // The no-title feature must be requested before setContentView, or the Dialog throws.
        dialog_Of_RouteFrag!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_Of_RouteFrag!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog_Of_RouteFrag!!.setContentView(R.layout.dialog_delete_route_item)

        // Finish creation of dialog and desired width and height
        dialog_Of_RouteFrag!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val wlp: WindowManager.LayoutParams = dialog_Of_RouteFrag!!.window!!.attributes
        wlp.gravity = Gravity.CENTER
        // A bitwise and with the inverse of FLAG_DIM_BEHIND clears only that flag and leaves the
        // others intact, so the screen behind the transparent background is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog_Of_RouteFrag!!.window!!.attributes = wlp

        // Find views and initiate
        val btnYes: Button = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_yesBtn_RouteListItem)
        // Both Yes and Cancel only dismiss the dialog, and neither does more in this class.
        btnYes.setOnClickListener { deleteItemFromRouteDataLambda0(this, it) }
        val btnCancel: Button = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_cancelBtn_RouteListItem)
        btnCancel.setOnClickListener { dismissOnCancel(this, it) }
        val statusIcon: ImageView = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_statusIcon_RouteListItem)
        val address: TextView = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_addressTxt_RouteListItem)
        val cnpInfo: TextView = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_customerNameNInfo_RouteListItem)
        val statusBtn: TextView = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_statusBtn_RouteListItem)
        val eta: TextView = dialog_Of_RouteFrag!!.findViewById(R.id.del_alrt_etaTxt_RouteListItem)

        // Fill the data in alert dialog
        address.text = item.address
        val sh = item.contact?.name
        contact = item.contact?.phone
        val movingSlider_selection = MovingSlider_Selection()
        // durationMinutes must be non-null, or !! throws before the dialog is shown. A null
        // contact name or phone prints as the text null.
        cnpInfo.text = "Name:     $sh\nPhone:     $contact\nVisit:       ${movingSlider_selection.getVisitTime(item.durationMinutes!!)}"

        // Finally, show dialog
        dialog_Of_RouteFrag!!.show()
    }

    companion object {
        @JvmStatic
        private fun deleteItemFromRouteDataLambda0(routeDialog: RouteFragment_Dialog, view: View) {
            routeDialog.dialog_Of_RouteFrag!!.dismiss()
        }

        @JvmStatic
        fun dismissOnCancel(routeDialog: RouteFragment_Dialog, view: View?) {
            routeDialog.dialog_Of_RouteFrag!!.dismiss()
        }
    }
}
