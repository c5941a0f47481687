/*
 * Exercises the List tab of SideMenuBar_MapView against stops and shipments seeded in app.backend.
 * listTab clears MapsFragment's static trip and stop list before building the activity and
 * switching tabs, so nothing carries over from another test. list finds the RecyclerView and rows
 * reads the SwipeRecyclerViewAdapter's items, both giving null or empty while the list isn't there
 * yet. The tests delete a stop, discard one back to the offers, and delete a shipment from
 * ShipmentDetailActivity, passing that activity's result back to the main screen by hand. Each
 * change is checked on screen and in the backend.
 */
package com.dradevo.mapview_with_sidemenubar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity
import com.dradevo.standin.BackendStandIn
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's List tab: today's stops and shipments from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RouteListTest : SignedInTest() {
    private val today = BackendStandIn.today()

    @Test
    fun aStopDeletedFromTheListLeavesItAndTheListRefreshes() {
        listOf("Alpha", "Bravo", "Charlie").forEach { app.backend.addStop(today, it, "$it St", 41.88, -87.63) }
        val screen = listTab()
        // Only rows whose isStartEndLocationStop is 0 are compared, so any start or end rows leave
        // the expected names unchanged.
        val names = { rows(screen).filter { it.isStartEndLocationStop == 0 }.map { it.name } }
        await { names() == listOf("Alpha", "Bravo", "Charlie") }

        val position = rows(screen).indexOfFirst { it.name == "Bravo" }
        // The row is scrolled into view first, because findViewHolderForAdapterPosition gives null
        // for a position that isn't laid out.
        list(screen)!!.scrollToPosition(position)
        await { list(screen)!!.findViewHolderForAdapterPosition(position) != null }
        val bravo = list(screen)!!.findViewHolderForAdapterPosition(position)!!.itemView
        bravo.findViewById<View>(R.id.deleteAddressBtn_RouteList).performClick()
        // Confirms the delete in the dialog the row's button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_TrackingLinks).performClick()

        await { names() == listOf("Alpha", "Charlie") }
        assertEquals(listOf("Alpha", "Charlie"), app.backend.stops(today).map { it["name"].asString })
        // The static MapsFragment.actievStopsDataList, cleared in listTab, must also hold only the
        // two remaining stops.
        assertEquals(listOf("Alpha", "Charlie"), MapsFragment.actievStopsDataList!!.map { it.name })
    }

    @Test
    fun aStopDiscardedFromTheListGoesBackUpForGrabs() {
        listOf("Alpha", "Bravo").forEach { app.backend.addStop(today, it, "$it St", 41.88, -87.63) }
        AppAuth_Login_Activity.user_company = "Fleet Example"   // as the sign-in leaves it: the user is in a team
        val screen = listTab()
        // A lambda so each poll looks up Alpha's row again; it gives null while the row isn't
        // found or isn't bound to a view.
        val alpha = { rows(screen).indexOfFirst { it.name == "Alpha" }.let { list(screen)?.findViewHolderForAdapterPosition(it)?.itemView } }
        // the server allows self allocation: Discard shows once its settings are stored
        await { alpha()?.findViewById<View>(R.id.discardBtn_RouteList)?.visibility == View.VISIBLE }
        alpha()!!.findViewById<View>(R.id.discardBtn_RouteList).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_TrackingLinks).performClick()

        await { rows(screen).filter { it.isStartEndLocationStop == 0 }.map { it.name } == listOf("Bravo") }
        // The discarded stop now appears among the backend's offered stops, and it is the only
        // one.
        assertEquals(listOf("Alpha"), app.backend.offeredStops().map { it["name"].asString })
    }

    @Test
    fun aShipmentDeletedFromItsDetailLeavesTheShipmentsList() {
        val backend = app.backend
        val id = backend.addShipment(today, backend.newStop("Union Station", "225 S Canal St", 41.88, -87.64),
            backend.newStop("Field Museum", "1400 S Lake Shore Dr", 41.87, -87.62))
        val screen = listTab()
        await { list(screen) != null }
        // Switches the list from stops to shipments before the rows are read.
        screen.findViewById<View>(R.id.shipment_menu).performClick()
        await { rows(screen).mapNotNull { it.shipmentId } == listOf(id) }

        val row = rows(screen).indexOfFirst { it.shipmentId == id }
        await { list(screen)!!.findViewHolderForAdapterPosition(row) != null }
        (list(screen)!!.findViewHolderForAdapterPosition(row) as SwipeRecyclerViewAdapter.SimpleViewHolder).swipeLayout.surfaceView.performClick()
        // Robolectric records the started activity instead of launching it, so the detail is built
        // here from that intent.
        val started = shadowOf(screen).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(ShipmentDetailActivity::class.java, started.intent).setup().get()
        detail.findViewById<View>(R.id.image_delete_shipment).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_TrackingLinks).performClick()
        await { detail.isFinishing }
        assertNull(backend.shipment(id))

        // Hands the detail's result code and intent to the main screen as the system would when
        // the detail finishes; the list then refreshes without the shipment.
        shadowOf(screen).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        await { rows(screen).none { it.shipmentId == id } }
    }

    /** The main screen on its List tab, as in a new process: no trip or stop list left by an earlier test. */
    private fun listTab(): SideMenuBar_MapView {
        MapsFragment.setTripDate(app.context)
        // Both statics are nulled so the screen starts with no trip or stops held over from an
        // earlier test in the same process.
        MapsFragment.locationTrips = null
        MapsFragment.actievStopsDataList = null
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        screen.findViewById<View>(R.id.listBtnTab_Layout).performClick()
        return screen
    }

    private fun list(screen: SideMenuBar_MapView) = screen.findViewById<RecyclerView?>(R.id.my_recycler_view_routeList)

    /** The list's rows as its adapter holds them. */
    private fun rows(screen: SideMenuBar_MapView) = (list(screen)?.adapter as SwipeRecyclerViewAdapter?)?.getItemList().orEmpty()
}
