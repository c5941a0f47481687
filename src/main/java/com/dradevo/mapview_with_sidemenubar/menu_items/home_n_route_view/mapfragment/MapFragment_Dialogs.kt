/*
 * Drives the share-location flow of the map screen and receives both tracking-link API results
 * itself. shareLocationDialog keeps the team member, and the confirmation builds a create request
 * for it; on success the handler is notified and the link URL is offered through the share
 * chooser. stopSharingDialog keeps its dialog so a delete-all result can close it, and the
 * delete-all confirmation runs the delete call with this class as listener. Errors from either
 * call are shown as a toast.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.common.PermissionService
import com.dradevo.mapview_with_sidemenubar.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ViewClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_StopShareData
import com.dradevo.utility.toast
import com.dradevo.sync_adapter.tables.TeamMembers
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor_Impl
import io.reactivex.disposables.CompositeDisposable

/**
 * Share-location dialogs of the map screen: shares the driver's live location with a team member
 * as a tracking link, lists the active links (each viewed or deleted by Adapter_StopShareData) and
 * deletes all links. handler hears of every change to the links.
 */
class MapFragment_Dialogs(private val ctx: Context, private val handler: HandlerShareLink?) :
    CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
    DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner {

    /**
     * Told after a link is created or deleted, whether or not a URL comes back.
     */
    interface HandlerShareLink {
        fun onUpdatedLink()
    }

    private var dialog: AlertDialog? = null
    /**
     * Kept between shareLocationDialog and the Share handler, which creates the link for this
     * member.
     */
    private var teamMember: TeamMembers? = null
    private var stopSharingDialog: Dialog? = null

    /**
     * Asks whether to share the live location with the team member; Share creates the link.
     */
    fun shareLocationDialog(teamMember: TeamMembers) {
        this.teamMember = teamMember
        // replace collapses the double space that a missing first name leaves: an empty first name
        // and "Lee" read "with Lee?".
        dialog = AlertDialog.Builder(ctx)
            .setMessage("Share your location with ${teamMember.firstName.orEmpty()} ${teamMember.lastName.orEmpty()}?".replace("  ", " "))
            .setPositiveButton("Share", null)
            .setNegativeButton("Cancel", null)
            .show()
        // The buttons exist only after show(). Listeners set here instead of in the builder keep
        // the dialog open on tap, so the static handlers dismiss it themselves.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(DialogClickListener(this, 0))
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(DialogClickListener(this, 1))
    }

    /** The active tracking links; Delete all (with the deleteLinks permission) asks first. */
    fun stopSharingDialog(links: ArrayList<CreateLink_RequestResponse_Model>) {
        val dialog = Dialog(ctx, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_stop_sharing)
        // The adapter gets its own copy of links, so the caller's list is not shared with it.
        dialog.findViewById<RecyclerView>(R.id.recycler_ShareLocation).adapter =
            Adapter_StopShareData(ctx, dialog, ArrayList(links), handler)
        dialog.findViewById<View>(R.id.btn_Cancel_ShareLocation).setOnClickListener(ViewClickDispatcher(this, 3))
        val deleteAll = dialog.findViewById<View>(R.id.btn_deleteAll_ShareLocation)
        // Shown only when the permission value is true; false or a null value hides the button.
        deleteAll.visibility = if (PermissionService.deleteLinks.value == true) View.VISIBLE else View.GONE
        deleteAll.setOnClickListener { deleteAllLinksDialog() }
        stopSharingDialog = dialog
        dialog.show()
    }

    /**
     * A second dialog over the list. Delete passes this object and the confirmation dialog to its
     * listener, and Cancel gets only the confirmation dialog, so the list stays open either way.
     */
    private fun deleteAllLinksDialog() {
        val dialog = Dialog(ctx, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_delete_item_dialog)
        dialog.findViewById<TextView>(R.id.header_delete_TrackingLinks).text = "Would you like to delete all links?"
        dialog.findViewById<View>(R.id.btn_delete_TrackingLinks).setOnClickListener(ActionClickListener(4, this, dialog))
        dialog.findViewById<View>(R.id.btn_cancel_TrackingLinks).setOnClickListener(DialogButtonClickListener(dialog, 0))
        dialog.show()
    }

    /** A live-location link (no stop) for the team member, from the current position. */
    private fun createLink(member: TeamMembers) {
        val request = CreateLink_RequestResponse_Model()
        // Without a known current location, the request carries no position.
        BackgroundService.mCurrentLocation?.let { request.setCurrentLocation(it.latitude, it.longitude) }
        request.setTeamMemberId(member.teamMemberId)
        request.setType("LR")
        request.setIsActive(true)
        // Name parts are joined and trimmed, so a first name "Ana" with no last name gives "Ana";
        // a missing phone or email becomes an empty string.
        request.setRecipient(
            "${member.firstName.orEmpty()} ${member.lastName.orEmpty()}".trim(),
            member.phone.orEmpty(),
            member.email.orEmpty()
        )
        // A new CompositeDisposable is made per call; the result returns through this object's
        // create callbacks.
        CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(ctx, CompositeDisposable(), this, request)
    }

    override fun onSucessCreateTrackingLink(createLink_RequestResponse_Model: CreateLink_RequestResponse_Model) {
        // The handler is told before the URL check, so a response without a URL still refreshes
        // the links.
        handler?.onUpdatedLink()
        val url = createLink_RequestResponse_Model.getUrl() ?: return
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from ctx even when it is not an Activity.
        ctx.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onErrorCreateTrackingLink(errorMessage: String, responceCode: Int) {
        ctx.toast(errorMessage)
    }

    /** A null model: every link was deleted, so the list closes. */
    override fun onSucessDeleteTrackingLink(deleteLink_requestResponse_model: CreateLink_RequestResponse_Model?) {
        // A non-null model leaves the list open; the handler is told in both cases.
        if (deleteLink_requestResponse_model == null) stopSharingDialog?.dismiss()
        handler?.onUpdatedLink()
    }

    override fun onErrorDeleteTrackingLink(errorMessage: String, responceCode: Int) {
        ctx.toast(errorMessage)
    }

    companion object {
        @JvmStatic
        fun openShareLocationDialog(dialogs: MapFragment_Dialogs, view: View?) {
            dialogs.dialog?.dismiss()
            // Does nothing beyond closing the dialog when no team member was set.
            dialogs.teamMember?.let { dialogs.createLink(it) }
        }

        @JvmStatic
        fun cancelShareLocationDialog(dialogs: MapFragment_Dialogs, view: View?) {
            dialogs.dialog?.dismiss()
        }

        /**
         * Same as cancelShareLocationDialog: closes the share question.
         */
        @JvmStatic
        fun dismissMarkerDialog(dialogs: MapFragment_Dialogs, view: View?) = cancelShareLocationDialog(dialogs, view)

        @JvmStatic
        fun dismissStopSharingDialog(dialogs: MapFragment_Dialogs, view: View?) {
            dialogs.stopSharingDialog?.dismiss()
        }

        @JvmStatic
        fun dismissDeleteLinksDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /** Confirmed: every tracking link of the user is deleted. */
        @JvmStatic
        fun confirmDeleteAllLinks(dialogs: MapFragment_Dialogs, dialog: Dialog, view: View?) {
            // Only the confirmation closes here; the list stays open until
            // onSucessDeleteTrackingLink closes it.
            dialog.dismiss()
            DeleteTrackingLink_Interactor_Impl().api_call_DeleteTrackingLinks(dialogs.ctx, CompositeDisposable(), dialogs)
        }
    }
}
