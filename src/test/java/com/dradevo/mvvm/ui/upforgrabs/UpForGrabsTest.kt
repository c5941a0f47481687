/*
 * Opens UpForGrabsActivity on offers seeded in app.backend and accepts one in two ways. Accepting
 * a shipment straight from its row has to post the accept and store the shipment in app.db.
 * Opening a stop's row starts UnassignedStopDetailActivity for a result; the test builds it,
 * accepts there, passes its result back, and expects one accept request and RESULT_OK as the
 * list's own result. firstRow waits until the list has bound its first offer.
 */
package com.dradevo.mvvm.ui.upforgrabs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailActivity
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpForGrabsTest : SignedInTest() {
    @Test
    fun aShipmentAcceptedInTheListIsStoredOnTheDevice() {
        val today = Time_Utils.getTodayDateAsTripDateFormat()
        val id = app.backend.offerShipment(today, app.backend.newStop("100 N State St", "100 N State St", 41.88, -87.63),
            app.backend.newStop("2000 N Clark St", "2000 N Clark St", 41.92, -87.64))
        firstRow(Robolectric.buildActivity(UpForGrabsActivity::class.java).setup().get()).binding.layoutAccept.performClick()
        // Both must hold: the accept request reached the backend and the shipment is in the local
        // table under its id.
        await { app.backend.requests("POST", "shipments/$id/accept").isNotEmpty() && app.db.shipment()!!.getShipmentByIdWithoutLivedata(id) != null }
    }

    @Test
    fun aStopAcceptedFromItsDetailIsReportedToTheMainScreen() {
        val id = app.backend.offerStop(Time_Utils.getTodayDateAsTripDateFormat(), app.backend.newStop("Wrigley Field", "1060 W Addison St", 41.95, -87.66))
        val screen = Robolectric.buildActivity(UpForGrabsActivity::class.java).setup().get()
        firstRow(screen).binding.stopLayout.performClick()
        // The started detail is recorded rather than launched, so it is built below from the same
        // intent.
        val asked = shadowOf(screen).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(UnassignedStopDetailActivity::class.java, asked.intent).setup().get()
        detail.findViewById<View>(R.id.button_accept).performClick()
        await { detail.isFinishing }
        shadowOf(screen).receiveResult(asked.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)

        // Exactly one accept request for this stop, so the accept was posted once.
        assertEquals(1, app.backend.requests("POST", "stops/$id/accept").size)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)   // the main screen fetches its trip on this
    }

    /** The list's first row, once the offers have come. */
    private fun firstRow(screen: UpForGrabsActivity): SwipeStopsAdapter.ViewHolder {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_stops)
        await { list.findViewHolderForAdapterPosition(0) != null }
        // The cast expects the first row to be a SwipeStopsAdapter.ViewHolder, whose binding the
        // tests click.
        return list.findViewHolderForAdapterPosition(0) as SwipeStopsAdapter.ViewHolder
    }
}
