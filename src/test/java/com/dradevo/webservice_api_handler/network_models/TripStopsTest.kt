/*
 * Checks how today's trip is stored. Stops and a shipment seeded on app.backend are fetched by
 * app.fetchTrip and compared with the database. A date without a trip stores no stops. Once the
 * backend is shut down, the stops interactor still returns the stored names. Each test starts from
 * the signed-in setup of SignedInTest and reaches the backend, database and context through app.
 */
package com.dradevo.webservice_api_handler.network_models

import com.dradevo.standin.BackendStandIn
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Today's trip fetched through Get_AllStops_Interactor_Impl into the database, and read back from it offline. */
@RunWith(RobolectricTestRunner::class)
class TripStopsTest : SignedInTest() {
    private val today = BackendStandIn.today()

    /**
     * Seeds two plain stops and then a shipment made of two new stops, Depot then Client, so the
     * trip holds four stops in that order.
     */
    private fun addStops() {
        app.backend.addStop(today, "Alpha", "1 First St", 40.0, -74.0)
        app.backend.addStop(today, "Bravo", "2 Second St", 40.1, -74.1)
        app.backend.addShipment(today, app.backend.newStop("Depot", "3 Third St", 40.2, -74.2),
            app.backend.newStop("Client", "4 Fourth St", 40.3, -74.3))
    }

    @Test
    fun tripStopsAreStoredAsTheAppReadsThem() {
        addStops()
        assertEquals("found", app.fetchTrip(today))
        assertEquals(listOf("Alpha", "Bravo", "Depot", "Client"), app.storedStops(today).map { it.name })
        // The stored reference is the backend's first shipment id with an SH- prefix, so an id of
        // 5 would be stored as SH-5.
        assertEquals(listOf("SH-" + app.backend.trip(today)!!.getAsJsonArray("shipments")[0].asJsonObject["shipmentId"].asInt),
            app.db.shipment().selectForTripDate(today).map { it.shipmentRef })
        assertEquals(app.backend.trip(today)!!["tripId"].asInt, app.db.locationTrip().selectBy_TripDate(today)!!.tripId)
    }

    @Test
    fun missingTripLeavesNoStops() {
        assertEquals("not found", app.fetchTrip(today))
        assertEquals(0, app.storedStops(today).size)
    }

    @Test
    fun offlineTheStopsComeFromTheDatabase() {
        addStops()
        app.fetchTrip(today)
        // With the backend down, the four expected names have to come from what fetchTrip stored
        // just before.
        app.backend.shutdown()
        var names: List<String?>? = null
        // Every callback sets names to a non-null value, an error as its code and message, so
        // await ends on any outcome and a failure shows up in the assert.
        Get_AllStops_Interactor_Impl().api_call_getFilterStop(app.context, today, "active", app.disposable, object : Get_AllStops_Interactor.OnFinish_GetAllStopListner {
            override fun onSucess(id: String, model: ActiveStop_Main_ResponseModel) { names = model.arrrayOfAddStopResponseModel!!.map { it.name } }
            override fun onError(message: String, code: Int) { names = listOf("$code $message") }
            override fun onStopNotFound(id: String, model: ActiveStop_Main_ResponseModel) { names = emptyList() }
        })
        await { names != null }
        assertEquals(listOf("Alpha", "Bravo", "Depot", "Client"), names)
    }
}
