/*
 * Drives the app's interactors that add, edit, change status, reorder, delete and discard stops
 * against the local backend, using the signed-in app from SignedInTest. Each listener writes
 * app.result, and awaitResult idles the main looper until it is set and then clears it, so calls
 * within a test run one after another. Results are checked three ways: the backend's own record,
 * the app's database rows, and a fresh fetchTrip read back with storedStops.
 */
package com.dradevo.webservice_api_handler.network_models

import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.OrderRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.StopOrderRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.SwipeRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.standin.BackendStandIn
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_Interacter_Impl
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.Add_Stop_Interacter
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor
import com.dradevo.webservice_api_handler.network_models.change_status.Change_Status_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status
import com.dradevo.webservice_api_handler.network_models.change_status.Trip_Change_Status
import com.dradevo.webservice_api_handler.network_models.delete_stops.Delete_Stop_Interactor
import com.dradevo.webservice_api_handler.network_models.delete_stops.Delete_Stop_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changes to the trip's stops reach the backend stand-in and show in the next fetch. */
@RunWith(RobolectricTestRunner::class)
class StopChangesTest : SignedInTest() {
    /**
     * The backend's idea of today, so the app's trip date matches what it serves.
     */
    private val today = BackendStandIn.today()

    /**
     * The server id of today's stop with this name; first throws when there is none, failing the
     * test.
     */
    private fun stopId(name: String) = app.backend.stops(today).first { it["name"].asString == name }["stopId"].asInt

    @Test
    fun addedStopIsEditedOnTheServer() {
        // One object serves both the add and the edit call; added keeps the created model so its
        // server stopId can be reused for the edit.
        val listener = object : Add_Stop_Interacter.OnFinish_AddStopListner, Add_Stop_Interacter.OnFinish_EditStopListner {
            var added: AddStop_ResponseModel? = null
            override fun onSucess(model: AddStop_ResponseModel) { added = model; app.result = "added" }
            override fun onError(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucessEditStop() { app.result = "edited" }
            override fun onErrorEditStop(message: String, code: Int) { app.result = "$code $message" }
        }
        val body = AddStop_ResponseModel().apply {
            name = "Alpha"; address = "1 First St"; tripDate = today
            setLocation(40.0, -74.0); setContact("Ann", "+15550123", "ann@example.com")
        }
        AddStop_Interacter_Impl().api_call_Addstop(app.context, app.disposable, listener, body)
        assertEquals("added", app.awaitResult())
        // The model the backend returned, carrying the stopId it assigned.
        val stop = listener.added!!
        stop.name = "Alpha Annex"
        AddStop_Interacter_Impl().api_call_EditStop(app.context, app.disposable, listener, stop.stopId!!, stop)
        assertEquals("edited", app.awaitResult())
        assertEquals("Alpha Annex", app.backend.stop(stop.stopId!!)!!["name"].asString)
        // single() demands exactly one stop row for today, so add and edit must leave one row and
        // not two.
        val row = { app.db.stops().getAllStops(today).single() }
        // The local row is updated after the answer arrives, so the test waits for it.
        await { row().name == "Alpha Annex" }
        assertEquals(true, row().synced)   // the server has the edit: nothing is left to resend
        app.fetchTrip(today)
        // After a fresh fetch, both the new name and the contact set at creation are stored.
        assertEquals(listOf("Alpha Annex" to "Ann"), app.storedStops(today).map { it.name to it.contact?.name })
    }

    @Test
    fun stopAndTripStatusChangesReachTheServer() {
        // The stop exists on the backend first, so the fetch writes it and today's trip into the
        // database.
        val id = app.backend.addStop(today, "Alpha", "1 First St", 40.0, -74.0)
        app.fetchTrip(today)
        val listener = object : Change_Status_Interactor.OnFinish_Change_Status_StopListner, Change_Status_Interactor.OnFinish_Change_Trip_Status_Listener {
            override fun onError_Change_Status(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucess_Change_Status() { app.result = "stop" }
            override fun onError_Change_Trip_Status(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucess_Change_Trip_Status() { app.result = "trip" }
        }
        // The trip id comes from the trip row the fetch stored; the !! fails the test if the fetch
        // stored none.
        val tripId = app.db.locationTrip().selectBy_TripDate(today)!!.tripId!!
        Change_Status_Interactor_Impl().api_to_change_status_trips(app.context, tripId, Trip_Change_Status(BackendStandIn.now(), "Pending", "Started"), app.disposable, listener)
        assertEquals("trip", app.awaitResult())
        val body = RequestBody_Change_Status().apply { setOldStatus("Pending"); setNewStatus("Arrived"); setActionDate(BackendStandIn.now()); setLocation(40.0, -74.0) }
        Change_Status_Interactor_Impl().api_to_change_status(app.context, id, null, body, app.disposable, listener)
        assertEquals("stop", app.awaitResult())
        // The local stop row already has the new status before any further fetch.
        assertEquals("Arrived", app.db.stops().getAllStops(today).single().status)
        app.fetchTrip(today)
        assertEquals(listOf("Arrived"), app.storedStops(today).map { it.status })
        assertEquals("Started", app.db.locationTrip().selectBy_TripDate(today)!!.tripStatus)

        app.backend.shutdown()   // no connection: the trip's listener hears of it
        Change_Status_Interactor_Impl().api_to_change_status_trips(app.context, tripId, Trip_Change_Status(BackendStandIn.now(), "Started", "Complete"), app.disposable, listener)
        // Code 0: no HTTP status came back; the message is the interactor's own.
        assertEquals("0 Sorry, Unable to update trip status, Please try again.", app.awaitResult())
    }

    @Test
    fun anEditedStopMovesToTheNewlyPickedPlace() {
        val id = app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr", 41.8789, -87.6359)
        app.fetchTrip(today)
        MapsFragment.setTripDate(app.context)   // as the main screen leaves them
        // A current location is set before the screen opens and cleared again before a suggestion
        // is picked.
        BackgroundService.mCurrentLocation = Location("fused").apply { latitude = 41.88; longitude = -87.63 }
        val intent = Intent(app.context, AddStopDetail_Activity::class.java).putExtra("IS_EDIT_ADDRESS", true)
            .putExtra("STOP_DATA", app.storedStops(today).single())
        // setup() takes the edit screen through create, start and resume for the stored stop.
        val screen = Robolectric.buildActivity(AddStopDetail_Activity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.img_edit_address_AddStopActivity).performClick()
        screen.edtWhereTo_AddAddressView_AddStop!!.setText("Navy")
        val suggestions = screen.recycler_AddAddressView_AddStop!!
        // Suggestions arrive asynchronously; the first row must exist before it can be clicked.
        await { suggestions.findViewHolderForAdapterPosition(0) != null }
        BackgroundService.mCurrentLocation = null
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the picked place's details come
        // Saving sends the edit; the test waits until the backend's stop carries the picked
        // place's name, then checks it took that place's coordinates too.
        screen.findViewById<View>(R.id.add_AddStop).performClick()
        await { app.backend.stop(id)!!["name"].asString == "Navy Pier, 600 E Grand Ave" }
        val location = app.backend.stop(id)!!["location"].asJsonObject
        assertEquals(listOf(41.8917, -87.6086), listOf(location["latitude"].asDouble, location["longitude"].asDouble))
    }

    @Test
    fun reorderedStopsComeBackInTheNewOrder() {
        // Three stops, added in the order Alpha, Bravo, Charlie.
        listOf("Alpha", "Bravo", "Charlie").forEach { app.backend.addStop(today, it, "$it St", 40.0, -74.0) }
        app.fetchTrip(today)
        // Positions 1 to 3 put Charlie first, then Alpha, then Bravo.
        val order = StopOrderRequest(app.db.locationTrip().selectBy_TripDate(today)!!.tripId!!,
            listOf(OrderRequest(stopId("Charlie"), 1), OrderRequest(stopId("Alpha"), 2), OrderRequest(stopId("Bravo"), 3)))
        Get_AllStops_Interactor_Impl().saveStopOrder(app.context, today, order, app.disposable, object : Get_AllStops_Interactor.OnStopReOrder {
            override fun stopReorderCompleted() { app.result = "done" }
        })
        // The listener only signals completion; the value is not checked.
        app.awaitResult()
        app.fetchTrip(today)
        assertEquals(listOf("Charlie", "Alpha", "Bravo"), app.storedStops(today).map { it.name })
    }

    @Test
    fun deletedAndDiscardedStopsAndShipmentsLeaveTheTrip() {
        listOf("Alpha", "Bravo").forEach { app.backend.addStop(today, it, "$it St", 40.0, -74.0) }
        // Two shipments, each with its own pickup and delivery stop; addShipment returns the
        // shipment ids.
        val shipments = (1..2).map { app.backend.addShipment(today, app.backend.newStop("Depot $it", "Dock $it", 40.2, -74.2), app.backend.newStop("Client $it", "Door $it", 40.3, -74.3)) }
        app.fetchTrip(today)
        val listener = object : Delete_Stop_Interactor.OnFinish_Delete_StopListner {
            override fun onSucess(position: Int?, holder: SwipeRecyclerViewAdapter.SimpleViewHolder?, isShipment: Boolean) { app.result = "ok" }
            override fun onError(message: String, code: Int) { app.result = "$code $message" }
        }
        val interactor = Delete_Stop_Interactor_Impl()
        // The flag is false with stop ids and true with shipment ids; the position is passed
        // through to onSucess.
        interactor.delete_Stops(app.context, false, 0, stopId("Alpha"), null, app.disposable, listener)
        assertEquals("ok", app.awaitResult())
        interactor.discardStopShipment(app.context, false, 1, stopId("Bravo"), null, app.disposable, listener)
        assertEquals("ok", app.awaitResult())
        interactor.delete_Stops(app.context, true, 2, shipments[0], null, app.disposable, listener)
        assertEquals("ok", app.awaitResult())
        interactor.discardStopShipment(app.context, true, 3, shipments[1], null, app.disposable, listener)
        assertEquals("ok", app.awaitResult())

        // Discarded items go back to the offered list: Bravo and both stops of shipment 2. Deleted
        // ones, Alpha and shipment 1, appear nowhere.
        assertEquals(listOf("Bravo", "Depot 2", "Client 2"), app.backend.offeredStops().map { it["name"].asString })
        app.fetchTrip(today)
        // After a fresh fetch no stop or shipment is left in today's trip in the database.
        assertEquals(0, app.storedStops(today).size)
        assertEquals(0, app.db.shipment().selectForTripDate(today).size)
    }
}
