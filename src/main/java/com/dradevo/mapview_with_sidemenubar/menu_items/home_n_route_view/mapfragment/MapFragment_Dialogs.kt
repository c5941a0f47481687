package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.dradevo.bg_services.BackgroundService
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
 * as a tracking link, and deletes all links. handler hears of every change to the links.
 */
class MapFragment_Dialogs(private val ctx: Context, private val handler: HandlerShareLink?) :
    CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
    DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner {

    interface HandlerShareLink {
        fun onUpdatedLink()
    }

    private var dialog: AlertDialog? = null
    private var teamMember: TeamMembers? = null

    /**
     * Asks whether to share the live location with the team member; Share creates the link.
     */
    fun shareLocationDialog(teamMember: TeamMembers) {
        this.teamMember = teamMember
        dialog = AlertDialog.Builder(ctx)
            .setMessage("Share your location with ${teamMember.firstName.orEmpty()} ${teamMember.lastName.orEmpty()}?".replace("  ", " "))
            .setPositiveButton("Share", null)
            .setNegativeButton("Cancel", null)
            .show()
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(DialogClickListener(this, 0))
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(DialogClickListener(this, 1))
    }

    /** A live-location link (no stop) for the team member, from the current position. */
    private fun createLink(member: TeamMembers) {
        val request = CreateLink_RequestResponse_Model()
        BackgroundService.mCurrentLocation?.let { request.setCurrentLocation(it.latitude, it.longitude) }
        request.setTeamMemberId(member.teamMemberId)
        request.setType("LR")
        request.setIsActive(true)
        request.setRecipient(
            "${member.firstName.orEmpty()} ${member.lastName.orEmpty()}".trim(),
            member.phone.orEmpty(),
            member.email.orEmpty()
        )
        CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(ctx, CompositeDisposable(), this, request)
    }

    override fun onSucessCreateTrackingLink(createLink_RequestResponse_Model: CreateLink_RequestResponse_Model) {
        handler?.onUpdatedLink()
        val url = createLink_RequestResponse_Model.getUrl() ?: return
        ctx.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onErrorCreateTrackingLink(errorMessage: String, responceCode: Int) {
        ctx.toast(errorMessage)
    }

    override fun onSucessDeleteTrackingLink(deleteLink_requestResponse_model: CreateLink_RequestResponse_Model) {
        handler?.onUpdatedLink()
    }

    override fun onErrorDeleteTrackingLink(errorMessage: String, responceCode: Int) {
        ctx.toast(errorMessage)
    }

    companion object {
        @JvmStatic
        fun openShareLocationDialog(dialogs: MapFragment_Dialogs, view: View?) {
            dialogs.dialog?.dismiss()
            dialogs.teamMember?.let { dialogs.createLink(it) }
        }

        @JvmStatic
        fun cancelShareLocationDialog(dialogs: MapFragment_Dialogs, view: View?) {
            dialogs.dialog?.dismiss()
        }

        @JvmStatic
        fun dismissMarkerDialog(dialogs: MapFragment_Dialogs, view: View?) = cancelShareLocationDialog(dialogs, view)

        @JvmStatic
        fun dismissStopSharingDialog(dialogs: MapFragment_Dialogs, view: View?) = cancelShareLocationDialog(dialogs, view)

        @JvmStatic
        fun dismissDeleteLinksDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /** Confirmed: every tracking link of the user is deleted. */
        @JvmStatic
        fun confirmDeleteAllLinks(dialogs: MapFragment_Dialogs, dialog: Dialog, view: View?) {
            dialog.dismiss()
            DeleteTrackingLink_Interactor_Impl().api_call_DeleteTrackingLinks(dialogs.ctx, CompositeDisposable(), dialogs)
        }
    }
}
