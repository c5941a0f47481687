/*
 * Shows a small popup dialog over the map with the details of either a TeamMembers or an
 * AssetsGroup item, choosing the layout filling at runtime from the type of memberInfo.
 * markerInfoWindowDialog builds and positions the dialog, then hands it to setDetails for a team
 * member (name, status, last update, photo and dial, SMS and share buttons) or to
 * setDetailsForAssetsGroup, which hides the contact controls and photo. The member's buttons route
 * back to onClick, which opens the dialer, the messaging app or a share-location dialog. The
 * tracking-link callbacks only show a toast. The ctx must be an AppCompatActivity, because
 * positioning the dialog casts it.
 */
package com.dradevo.teammember_functionality.viewhandler

import com.squareup.picasso.Picasso
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapFragment_Dialogs
import com.dradevo.sync_adapter.tables.AssetsGroup
import com.dradevo.sync_adapter.tables.TeamMembers
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import de.hdodenhof.circleimageview.CircleImageView
import java.text.ParseException

/**
 * T must in practice be TeamMembers or AssetsGroup: markerInfoWindowDialog casts any value that is
 * not a TeamMembers to AssetsGroup.
 */
public class CustomInfoWindowOfTeamMember<T> : View.OnClickListener,
	CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner {

	val ctx: Context
	var memberInfo: T
	/**
	 * Holds the dialog built by the latest markerInfoWindowDialog call; it stays null until the
	 * first call, and each call replaces it.
	 */
	var dialogmarkerInfoWindow: Dialog? = null


	constructor (ctx: Context, memberInfo: T) {
		this.ctx = ctx
		this.memberInfo = memberInfo
	}

	@Throws(ParseException::class)
	private fun setDetails(dialog: Dialog, teamMembers: TeamMembers) {

		val nameTextView = dialog.findViewById<View>(R.id.name_TeamMember) as TextView
		var string = ""

		// The last name is appended with a leading space only when it is non-empty, so "Ana" with
		// a null last name shows "Ana", and "Ana" with "Lee" shows "Ana Lee".
		if (teamMembers.lastName == null || teamMembers.lastName == "") {

		} else {
			string = " " + teamMembers.lastName
		}
		nameTextView.text = "".plus(teamMembers.firstName).plus(string)

		val statusTextView = dialog.findViewById<View>(R.id.status_TeamMember) as TextView
		// The status row is removed entirely when there is no status, so the layout leaves no
		// blank line.
		if (teamMembers.status.isNullOrEmpty()) {
			statusTextView.visibility = View.GONE
		} else {
			statusTextView.visibility = View.VISIBLE
		}

		statusTextView.text = teamMembers.status

		val lastUpdatedTextView =
			dialog.findViewById<View>(R.id.lastUpdated_TeamMember) as TextView
		lastUpdatedTextView.text = Time_Utils.getLastUpdatedTimeForTeamMemberInfoWindow(
			teamMembers.lastLocationUpdate
		)

		val dialImageView = dialog.findViewById<View>(R.id.dial_TeamMember) as ImageView
		// All three buttons share this object as their listener, and onClick tells them apart by
		// view id.
		dialImageView.setOnClickListener(this@CustomInfoWindowOfTeamMember)

		val smsImageView = dialog.findViewById<View>(R.id.sms_TeamMember) as ImageView
		smsImageView.setOnClickListener(this@CustomInfoWindowOfTeamMember)

		val shareImageView = dialog.findViewById<View>(R.id.share_TeamMember) as ImageView
		shareImageView.setOnClickListener(this@CustomInfoWindowOfTeamMember)

		val photoImageView = dialog.findViewById<View>(R.id.photo_TeamMember) as CircleImageView

		val photoUrl = teamMembers.photoUrl
		// Picasso is asked to load only a non-blank URL; otherwise the view keeps the image from
		// the layout. The user icon is shown while loading and also if loading fails.
		if (!photoUrl.isNullOrBlank()) {
			val request = Picasso.get().load(photoUrl)
			request.placeholder(R.drawable.user_icon)
			request.error(R.drawable.user_icon)
			request.into(photoImageView, null)
		}
	}

	@Throws(ParseException::class)
	private fun setDetailsForAssetsGroup(dialog: Dialog, assetsGroup: AssetsGroup) {

		val nameTextView = dialog.findViewById<View>(R.id.name_TeamMember) as TextView
		nameTextView.text = "".plus(assetsGroup.groupName)

		val statusTextView = dialog.findViewById<View>(R.id.status_TeamMember) as TextView
		statusTextView.visibility = View.GONE

		val lastUpdatedTextView =
			dialog.findViewById<View>(R.id.lastUpdated_TeamMember) as TextView
		lastUpdatedTextView.text = Time_Utils.getLastUpdatedTimeForTeamMemberInfoWindow(
			assetsGroup.lastLocationUpdate
		)


		val dialImageView = dialog.findViewById<View>(R.id.dial_TeamMember) as ImageView
		// The action icons are made INVISIBLE, which keeps their space, while the photo below is
		// GONE and frees its space. No click listeners are attached here, so onClick's TeamMembers
		// casts are only reached from a member's window.
		dialImageView.visibility = View.INVISIBLE

		val smsImageView = dialog.findViewById<View>(R.id.sms_TeamMember) as ImageView
		smsImageView.visibility = View.INVISIBLE

		val shareImageView = dialog.findViewById<View>(R.id.share_TeamMember) as ImageView
		shareImageView.visibility = View.INVISIBLE

		val photoImageView = dialog.findViewById<View>(R.id.photo_TeamMember) as CircleImageView

		photoImageView.visibility = View.GONE

		val divider = dialog.findViewById<View>(R.id.dividerTeamMemberInfoWindow) as View
		divider.visibility = View.INVISIBLE
	}

	@Throws(ParseException::class)
	public fun markerInfoWindowDialog() {
		var dialog: Dialog = Dialog(ctx)

		// The dialog is stored before it is filled and shown, so the field refers to it even if
		// filling throws.
		dialogmarkerInfoWindow = dialog
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		dialog.setContentView(R.layout.info_window_team_member)
		val window = dialog.window!!
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		window.setLayout(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		val metrics = DisplayMetrics()
		(ctx as AppCompatActivity).getWindowManager().getDefaultDisplay().getMetrics(metrics)
		// Half the screen height in pixels minus 275dp in pixels gives the upward shift. For
		// example, with heightPixels 2000 and dpToPx(275) returning 825, heightDifference is 175
		// and y becomes -175. On a screen whose half is shorter than 275dp, the difference is
		// negative and the dialog moves down instead.
		val density = metrics.heightPixels /2
		val heightInDp = App_Utility.dpToPx(275)
		var heightDifference = density - heightInDp

		// Move the centered dialog up so its center sits 275dp below the top of the screen
		val layoutParams = window.getAttributes()
		layoutParams.gravity = Gravity.CENTER
		layoutParams.y = -heightDifference
		window.attributes = layoutParams

		if (memberInfo is TeamMembers) {
			setDetails(dialog, memberInfo as TeamMembers)
		} else {

			setDetailsForAssetsGroup(dialog, memberInfo as AssetsGroup)
		}

		dialog.show()
	}

	override fun onClick(view: View?) {
		val id = view!!.id

		when (id) {
			R.id.share_TeamMember -> {

				// When ctx is not a SideMenuBar_MapView, the safe cast passes null as the map
				// fragment.
				val mapFragment_dialogs = MapFragment_Dialogs(ctx, (ctx as? SideMenuBar_MapView)?.mapViewFragment)
				mapFragment_dialogs.shareLocationDialog(this.memberInfo as TeamMembers)

			}
			R.id.sms_TeamMember -> {
				val phone = (this.memberInfo as TeamMembers).phone

				if (!phone.isNullOrEmpty()) {
					val sendIntent = Intent().apply {
						action = Intent.ACTION_SENDTO
						// The smsto URI opens a messaging app addressed to the number; nothing is
						// sent until the user acts.
						data = Uri.parse("smsto:" + phone)
						flags = Intent.FLAG_ACTIVITY_NEW_TASK
					}
					ctx.startActivity(sendIntent)
					return
				} else {
					ctx.toast("Contact number not available")
					return
				}
			}
			R.id.dial_TeamMember -> {
				val phone = (this.memberInfo as TeamMembers).phone
				if (!phone.isNullOrEmpty()) {
					val sendIntent = Intent().apply {
						// ACTION_DIAL only opens the dialer with the number filled in and does not
						// place the call.
						action = Intent.ACTION_DIAL
						data = Uri.parse("tel:" + phone)
						flags = Intent.FLAG_ACTIVITY_NEW_TASK
					}
					ctx.startActivity(sendIntent)
					return
				} else {
					ctx.toast("Contact number not available")
					return
				}

			}
		}
	}

	/**
	 * errorMsg and statusCode are ignored; the user sees a fixed message.
	 */
	override fun onErrorCreateTrackingLink(errorMsg: String, statusCode: Int) {

		ctx.toast("Failed to create link")

	}

	override fun onSucessCreateTrackingLink(
		createLink_RequestResponse_Model: CreateLink_RequestResponse_Model
	) {

		// The response model is not read; the message is built from the member's first and last
		// name.
		ctx.toast(
			"Shared link of your team member "+
					(this.memberInfo as TeamMembers).firstName + " "+ (this.memberInfo as TeamMembers).lastName +" created successfully"
		)
	}
}
