/*
 * Checks the map screen's tracking-link counter, its list dialog and the add-stop button's path to
 * the address search. Each test builds SideMenuBar_MapView after setting the trip date, then polls
 * with await until the asynchronous calls have updated the views. The first test creates two links
 * through CreateTrackingLink_Interactor_Impl before the map opens, so the counter starts at 2. It
 * then deletes one link from its row and the rest with delete-all, each confirmed in a second
 * dialog, and checks both the backend and the counter after each step.
 */
package com.dradevo.mapview_with_sidemenubar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.common.PermissionService
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.standin.BackendStandIn
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The map's controls: the active tracking links' counter and its list, and the add-stop button. */
@RunWith(RobolectricTestRunner::class)
class MapLinksTest : SignedInTest() {
    private val today = BackendStandIn.today()

    /**
     * Sets the trip date before building, and setup() takes the activity through create, start and
     * resume, so the map screen is showing when this returns.
     */
    private fun startMap(): SideMenuBar_MapView {
        MapsFragment.setTripDate(app.context)
        return Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
    }

    @Test
    fun theLinkCounterListsTheActiveLinksAndDeletesOneThenAll() {
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        // The result is checked inside the loop, so a failed first creation stops the test before
        // the second is tried.
        repeat(2) {
            CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(app.context, app.disposable, object : CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner {
                override fun onSucessCreateTrackingLink(link: CreateLink_RequestResponse_Model) { app.result = "created" }
                override fun onErrorCreateTrackingLink(message: String, code: Int) { app.result = message }
            }, CreateLink_RequestResponse_Model().apply { this.stopId = stopId; sharingMechanism = "SMS"; setType("Stop") })
            assertEquals("created", app.awaitResult())
        }
        val screen = startMap()
        // A lambda rather than a stored view, so each poll looks the counter up again in the
        // current layout.
        val counter = { screen.findViewById<TextView>(R.id.shareCountMapView) }
        // All three must hold at once: the counter is visible, reads "2" for the two links made
        // above, and PermissionService.deleteLinks is true.
        await { counter().visibility == View.VISIBLE && counter().text == "2" && PermissionService.deleteLinks.value == true }

        counter().performClick()
        // The links dialog is kept here because each confirmation opens a newer dialog, after
        // which getLatestDialog no longer returns this one; the delete-all step needs it.
        val links = ShadowDialog.getLatestDialog()
        val rows = links.findViewById<RecyclerView>(R.id.recycler_ShareLocation)
        await { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.adapter_delete_TrackingLinks).performClick()
        // The confirmation opened by the row's delete button; its button id is the same one the
        // route list's confirmations use.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_TrackingLinks).performClick()
        // The backend's count and the counter's text must both drop to 1, so the counter follows
        // the links that remain.
        await { app.backend.links().size == 1 && counter().text == "1" }

        links.findViewById<View>(R.id.btn_deleteAll_ShareLocation).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_TrackingLinks).performClick()
        // Once no link is left, the counter is hidden with GONE rather than showing 0.
        await { app.backend.links().isEmpty() && counter().visibility == View.GONE }
    }

    @Test
    fun thePlusButtonOpensTheAddressSearchForANewStop() {
        val screen = startMap()
        screen.findViewById<View>(R.id.addStopBtn_MapFrag).performClick()
        val addStop = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects every view in the dialog's window whose text is "Add stop"; single() then fails
        // if there is none or more than one.
        val entries = ArrayList<View>().also { addStop.findViewsWithText(it, "Add stop", View.FIND_VIEWS_WITH_TEXT) }
        entries.single().performClick()
        await { screen.findViewById<View>(R.id.headerLayout_AddAddressView).visibility == View.VISIBLE }
    }
}
