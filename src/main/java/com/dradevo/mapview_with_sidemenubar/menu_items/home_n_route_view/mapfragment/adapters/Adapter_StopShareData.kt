/*
 * Lists the user's shared tracking links in a RecyclerView inside the share-location dialog and
 * lets the user view, copy, open or delete each one. Binding fills each row with the recipient, a
 * rounded remaining-time label, an icon for a live location or a stop, and a delete button shown
 * only when the deleteLinks permission is true. Row clicks pass through companion helpers that
 * open bottom-anchored dialogs for the bound model. A delete first refreshes the access token,
 * then calls the delete interactor with this adapter as listener. On success the model leaves the
 * shared list, the handler is notified, and the outer dialog closes once the list is empty.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.common.PermissionService
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapFragment_Dialogs
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor_Impl

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Holds the caller's list and removes entries from it after a successful delete, so the caller
 * sees the change too; handler is optional and is only told about updates after a delete.
 */
class Adapter_StopShareData(private val mContext: Context,
                            private val dialogFor_ShareLocation: Dialog,
                            private val stopShareDataList: ArrayList<CreateLink_RequestResponse_Model>,
                            private val handler: MapFragment_Dialogs.HandlerShareLink? = null) : RecyclerView.Adapter<Adapter_StopShareData.SimpleViewHolder>(), DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner {

    // Prefix the url with http:// when it has no scheme
    private fun returnUrl(url: String) : String {
        var newUrl = url
        newUrl = if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://"))
                "http://$newUrl" else newUrl
        return newUrl
    }

    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        val model = stopShareDataList[position]
        // A null recipient, a null name or an empty name all show "-".
        val name = model.recipient?.name?.takeIf { it.isNotEmpty() } ?: "-"
        viewHolder.adapter_name_TrackingLinks.text = name

        // Calculate remaining time until the link expires
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).apply {
            // The pattern has no zone field, so the expiry string is read as UTC; without this it
            // would be read in the device zone and the remaining time would shift by the zone
            // offset.
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // A null expiryDate skips the whole calculation, and the row shows "Indefinitely".
        val expiryDate = model.expiryDate?.let { inputFormat.parse(it) }
        val remainingTime = expiryDate?.let {
            val currentDate = Date()
            // Milliseconds from now until expiry; every unit below is truncated from this value.
            val duration = it.time - currentDate.time

            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val days = TimeUnit.MILLISECONDS.toDays(duration)
            // Months and years are rough: a month is 4 weeks (28 days) and a year is 12 such
            // months (336 days); for example 30 days gives weeks 4, months 1, years 0, so the row
            // shows "1 month".
            val weeks = days / 7
            val months = weeks / 4
            val years = months / 12

            // Picks the largest unit that is at least 1 and adds "s" when the value is above 1;
            // for example 90 minutes gives hours 1 and shows "1 hour", and 50 hours gives days 2
            // and shows "2 days". Anything under an hour falls through to minutes.
            val (labelTime, timeValue) = when {
                years > 0 -> "year" to years
                months > 0 -> "month" to months
                weeks > 0 -> "week" to weeks
                days > 0 -> "day" to days
                hours > 0 -> "hour" to hours
                else -> "min" to minutes
            }
            "$timeValue $labelTime${if (timeValue > 1) "s" else ""}"
        } ?: "Indefinitely"

        viewHolder.adapter_remainingTime_TrackingLinks.text = remainingTime

        // If the stop and the stop id of the share model are null the user is sharing live location so the
        // icon would be set as location icon else set it to the stop icon
        viewHolder.adapter_icon_TrackingLinks.setImageResource(
            if ((model.getStop() == null && model.stopId == null)) R.drawable.ic_location else R.drawable.ic_stops
        )

        // Check and set delete permission setup for stopSharing
        viewHolder.adapter_delete_TrackingLinks.visibility =
            if ( PermissionService.deleteLinks.value == true) View.VISIBLE else View.GONE

        // Common view and delete click listeners
        with(viewHolder) {
            // The listeners capture this row's model at bind time, and the companion helpers
            // receive the adapter so they can reach its private dialog builders.
            adapter_delete_TrackingLinks.setOnClickListener { view -> showDeleteDialog(this@Adapter_StopShareData, model, view) }
            adapter_viewLink_TrackingLinks.setOnClickListener { view -> showViewDialog(this@Adapter_StopShareData, model, view) }


            // Toggle visibility for delete button based on permission
            adapter_delete_TrackingLinks.visibility =
                if (PermissionService.deleteLinks.value == true)
                    View.VISIBLE else View.GONE
        }

    }

    private fun viewLinkDialog(model:CreateLink_RequestResponse_Model){
        // Builds a new dialog on every click; the transparent background, full width and bottom
        // gravity make it slide up from the bottom edge using the DialogSlideAnim style.
        val dialogFor_ViewLink = Dialog(mContext, R.style.DialogSlideAnim).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.layout_view_item_dialog)
            val window = this.window
            window!!.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val params = this.attributes
                params.gravity = Gravity.BOTTOM
                attributes = params
            }
        }
        // These lookups work only because setContentView ran in the apply block above; before that
        // the dialog has no views to find.
        val header_view_TrackingLinks= dialogFor_ViewLink.findViewById<TextView>(R.id.header_view_TrackingLinks)
        val btn_open_TrackingLinks = dialogFor_ViewLink.findViewById<Button>(R.id.btn_open_TrackingLinks)
        val btn_copy_TrackingLinks = dialogFor_ViewLink.findViewById<Button>(R.id.btn_copy_TrackingLinks)
        val btn_cancel_TrackingLinks = dialogFor_ViewLink.findViewById<Button>(R.id.btn_cancel_TrackingLinks)


        // The header shows the raw URL from the model, without the scheme prefix that openLink
        // adds.
        with(header_view_TrackingLinks) {
            text = model.getUrl()
        }

        with(btn_open_TrackingLinks) {
            setOnClickListener { view -> openLink(dialogFor_ViewLink, this@Adapter_StopShareData, model, view) }
        }

        with(btn_copy_TrackingLinks) {
            setOnClickListener { view -> copyLinkToClipboard(dialogFor_ViewLink, this@Adapter_StopShareData, model, view) }
        }

        with(btn_cancel_TrackingLinks) {
            setOnClickListener { view -> dismissViewDialog(dialogFor_ViewLink, view) }
        }

        // Nothing keeps a reference to this dialog; each button dismisses it itself.
        dialogFor_ViewLink.show()
    }

    private fun deleteLinkDialog(model: CreateLink_RequestResponse_Model) {

        // Uses the same bottom-sheet window setup as the view dialog, but inflates the delete
        // layout.
        val dialogFor_DeleteLink = Dialog(mContext, R.style.DialogSlideAnim).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.layout_delete_item_dialog)
            val window = this.window
            window!!.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val params = this.attributes
                params.gravity = Gravity.BOTTOM
                attributes = params
            }
        }

        val btn_cancel_TrackingLinks = dialogFor_DeleteLink.findViewById<Button>(R.id.btn_cancel_TrackingLinks)
        val btn_delete_TrackingLinks = dialogFor_DeleteLink.findViewById<Button>(R.id.btn_delete_TrackingLinks)
        val header_delete_TrackingLinks = dialogFor_DeleteLink.findViewById<TextView>(R.id.header_delete_TrackingLinks)

        header_delete_TrackingLinks.text = "Would you like to delete this link?"

        // The delete request runs only after AppAuthHandler reports a valid token through
        // onRefreshToken; the dialog stays open until then.
        btn_delete_TrackingLinks.setOnClickListener {
            AppAuthHandler.refreshAccessTokenIfExpire(mContext,object :AppAuthTokenRefreshCallback{
                override fun onRefreshToken() {
                    dialogFor_DeleteLink.dismiss()
                    val interactor =DeleteTrackingLink_Interactor_Impl()
                    // The interactor gets a fresh CompositeDisposable each time and this adapter
                    // as listener, so the result arrives in onSucessDeleteTrackingLink or
                    // onErrorDeleteTrackingLink.
                    interactor.api_call_DeleteTrackingLink(
                        mContext,
                        CompositeDisposable(),
                        this@Adapter_StopShareData,
                        model)
                }
            })
        }

        with(btn_cancel_TrackingLinks) {
            setOnClickListener { view -> dismissDeleteDialog(dialogFor_DeleteLink, view) }
        }

        dialogFor_DeleteLink.show()
    }

    override fun getItemCount(): Int {
        // The count follows the live list, which shrinks after each successful delete.
        return stopShareDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stop_sharing_list_item, parent, false))
    }

    override fun onSucessDeleteTrackingLink(model: CreateLink_RequestResponse_Model) {
        // remove matches by the model's equals, then the full rebind refreshes every row; the
        // outer share dialog is dismissed only when the last link has been removed.
        stopShareDataList.remove(model)
        notifyDataSetChanged()
        handler?.onUpdatedLink()
        if (stopShareDataList.isEmpty()) dialogFor_ShareLocation.dismiss()

    }

    override fun onErrorDeleteTrackingLink(errorMsg: String, code: Int) {
        // On failure the list and the rows stay unchanged; only the server's message is shown
        // briefly.
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Looks up the row views once per inflated item so onBindViewHolder can reuse them when rows
     * are recycled.
     */
    class SimpleViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var adapter_icon_TrackingLinks: ImageView = itemView.findViewById(R.id.adapter_icon_TrackingLinks)
        internal var adapter_name_TrackingLinks: TextView = itemView.findViewById(R.id.adapter_name_TrackingLinks)
        internal var adapter_viewLink_TrackingLinks: Button = itemView.findViewById(R.id.adapter_viewLink_TrackingLinks)
        internal var adapter_delete_TrackingLinks: ImageView = itemView.findViewById(R.id.adapter_delete_TrackingLinks)
        internal var adapter_remainingTime_TrackingLinks: TextView = itemView.findViewById(R.id.adapter_remainingTime_TrackingLinks)
    }

    /**
     * Click handlers route through these functions, which take the adapter and the dialog
     * explicitly instead of capturing them.
     */
    companion object{
        fun showViewDialog(dispatcher: Adapter_StopShareData, model:CreateLink_RequestResponse_Model, view : View) = dispatcher.viewLinkDialog(model)
        fun showDeleteDialog(dispatcher: Adapter_StopShareData, model:CreateLink_RequestResponse_Model, view : View) = dispatcher.deleteLinkDialog(model)
        @JvmStatic
        fun dismissDeleteDialog(dialog:Dialog,view: View) = dialog.dismiss()
        @JvmStatic
        fun dismissViewDialog(dialog:Dialog,view: View) = dialog.dismiss()
        fun copyLinkToClipboard(dialog:Dialog,source:Adapter_StopShareData,model:CreateLink_RequestResponse_Model,view: View) {
            // The view dialog closes before the copy, so the dialog is gone whether or not the
            // clipboard call succeeds.
            dialog.dismiss()
            // Get a ClipboardManager instance from the system service
            val clipboardManager = source.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copy the link to the clipboard using ClipData.newPlainText()
            val clipData = ClipData.newPlainText("Acme Copied Tracking Link", model.getUrl())
            clipboardManager.setPrimaryClip(clipData)
        }
        @JvmStatic
        fun openLink(dialog:Dialog,source:Adapter_StopShareData,model:CreateLink_RequestResponse_Model,view: View) {
            // getUrl() must not be null here or the !! throws; the scheme is added so Uri.parse
            // gets an absolute web address the custom tab can load.
            val link = source.returnUrl(model.getUrl()!!)

            // ORing with -0x1000000 (0xFF000000) sets the alpha byte to full, so the toolbar
            // colour is always fully opaque whatever alpha the resource has.
            @ColorInt val color = ContextCompat.getColor(source.mContext, R.color.colorPrimary) or -0x1000000

            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.apply {
                setToolbarColor(color)
            }.build()

            // Launch the link in a custom tab

            customTabsIntent.launchUrl(source.mContext,Uri.parse(link))
            // The view dialog is dismissed only after the custom tab launch has been requested.
            dialog.dismiss()
        }
    }
}
