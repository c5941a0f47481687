/*
 * Follows one invoice line from a stop's detail screen to the backend and back. The test seeds a
 * stop and a service for today, then fetches the trip so the stop is stored. It opens
 * RouteDetail_Activity with that stored stop; the add-service button starts
 * InvoiceItemListActivity for a result, and there the first row is picked with a quantity of 2.
 * The backend's copy of the stop must then hold exactly that one line. Handing the result back to
 * the detail screen must then list the service among its items.
 */
package com.dradevo.mapview_with_sidemenubar

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceItemListActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.standin.BackendStandIn
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Invoice lines added to a stop from its detail screen. */
@RunWith(RobolectricTestRunner::class)
class InvoiceLineTest : SignedInTest() {
    private val today = BackendStandIn.today()

    @Test
    fun aServiceAddedFromTheStopDetailIsStoredOnTheStopAndShownWithItsItems() {
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        val serviceId = app.backend.addService("Assembly", "40")
        // This must run before storedStops, whose single() requires exactly one stored stop for
        // today.
        app.fetchTrip(today)
        val detail = Robolectric.buildActivity(RouteDetail_Activity::class.java,
            Intent(app.context, RouteDetail_Activity::class.java).putExtra("Stop_data", app.storedStops(today).single())).setup().get()
        detail.findViewById<View>(R.id.img_add_service).performClick()
        // Robolectric only records this start; the invoice screen is built by hand from the
        // recorded intent below.
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(301, started.requestCode)

        val screen = Robolectric.buildActivity(InvoiceItemListActivity::class.java, started.intent).setup().get()
        // Rows are bound later than setup(), so the test waits until the first one has a view
        // holder.
        await { screen.binding.recyclerInvoiceList.findViewHolderForAdapterPosition(0) != null }
        screen.binding.recyclerInvoiceList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.invoiceItemDialog!!.dialogViews.etQuantity.setText("2")
        screen.invoiceItemDialog!!.dialogViews.btnAdd.performClick()
        await { shadowOf(screen).resultCode == Activity.RESULT_OK }

        val line = app.backend.stop(stopId)!!["lines"].asJsonArray.single().asJsonObject
        assertEquals(serviceId to "2", line["serviceId"].asInt to line["quantity"].asString)
        // The result is not delivered on its own: receiveResult passes the invoice screen's code
        // and data to the detail screen, so that its item list can show the new line.
        shadowOf(detail).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val items = detail.findViewById<RecyclerView>(R.id.recyclerViewStopItems).adapter as ItemsAdapter
        assertEquals(listOf("Assembly"), items.itemList!!.map { it.description })
    }
}
