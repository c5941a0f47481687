package com.dradevo.mvvm.ui.upforgrabs

import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpForGrabsTest : SignedInTest() {
    @Test
    fun aShipmentAcceptedInTheListIsStoredOnTheDevice() {
        val today = Time_Utils.getTodayDateAsTripDateFormat()
        val id = app.backend.offerShipment(today, app.backend.newStop("100 N State St", "100 N State St", 41.88, -87.63),
            app.backend.newStop("2000 N Clark St", "2000 N Clark St", 41.92, -87.64))
        val screen = Robolectric.buildActivity(UpForGrabsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_stops)
        await { list.findViewHolderForAdapterPosition(0) != null }

        (list.findViewHolderForAdapterPosition(0) as SwipeStopsAdapter.ViewHolder).binding.layoutAccept.performClick()
        await { app.backend.requests("POST", "shipments/$id/accept").isNotEmpty() && app.db.shipment()!!.getShipmentByIdWithoutLivedata(id) != null }
    }
}
