/*
 * Tests the interactors for tracking links, team members and asset groups against the local
 * backend, through the signed-in app from SignedInTest. One listener takes the create, list and
 * delete callbacks for links and records each result in app.result, so the calls run in order.
 * Each step is checked against both the backend's list and the app's activeLinks table. The team
 * and asset group calls are started together and awaited as a pair.
 */
package com.dradevo.webservice_api_handler.network_models

import com.dradevo.mvvm.model.ModelAssetsGroup
import com.dradevo.standin.BackendStandIn
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateTrackingLink_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor
import com.dradevo.webservice_api_handler.network_models.delete_trackinglink.DeleteTrackingLink_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_Interactor
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_InteractorImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tracking links, team members and asset groups through the app's interactors. */
@RunWith(RobolectricTestRunner::class)
class TrackingLinksAndTeamTest : SignedInTest() {

    @Test
    fun linksAreCreatedListedAndDeleted() {
        val stopId = app.backend.addStop(BackendStandIn.today(), "Alpha", "1 First St", 40.0, -74.0)
        val links = ArrayList<CreateLink_RequestResponse_Model>()
        // One object implements all three listener interfaces, so every link call reports the same
        // way.
        val listener = object : CreateTrackingLink_Interactor.OnFinish_CreateTrackingLinkListner,
            Get_AllStops_Interactor.OnFinish_GetActiveTrackingLinkListner, DeleteTrackingLink_Interactor.OnFinish_DeleteTrackingLinkListner {
            override fun onSucessCreateTrackingLink(link: CreateLink_RequestResponse_Model) { links.add(link); app.result = "created" }
            override fun onErrorCreateTrackingLink(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucessGetAllTrackingLink(active: ArrayList<CreateLink_RequestResponse_Model>) { app.result = "active ${active.size}" }
            override fun onErrorGetAllTrackingLink(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucessDeleteTrackingLink(link: CreateLink_RequestResponse_Model?) { app.result = "deleted ${link?.linkId}" }
            override fun onErrorDeleteTrackingLink(message: String, code: Int) { app.result = "$code $message" }
        }
        // One link per sharing mechanism, each kept in links in creation order.
        for (mechanism in listOf("SMS", "Email")) {
            val link = CreateLink_RequestResponse_Model().apply { this.stopId = stopId; sharingMechanism = mechanism; setType("Stop") }
            CreateTrackingLink_Interactor_Impl().api_call_CreateTrackingLink(app.context, app.disposable, listener, link)
            assertEquals("created", app.awaitResult())
        }
        Get_AllStops_Interactor_Impl().api_call_getActiveTrackingLink(app.context, app.disposable, listener)
        assertEquals("active 2", app.awaitResult())
        // Listing active links stores them: the rows match each created link's code and stop id,
        // in the same order; stopId is widened to Long to match the stored column.
        assertEquals(links.map { it.getCode() to stopId.toLong() }, app.db.activeLinks().selectAll().map { it.code to it.stopId })

        DeleteTrackingLink_Interactor_Impl().api_call_DeleteTrackingLink(app.context, app.disposable, listener, links[0])
        assertEquals("deleted ${links[0].linkId}", app.awaitResult())
        // Deleting the first link leaves only the second on the backend.
        assertEquals(listOf(links[1].linkId), app.backend.links().map { it["linkId"].asInt })
        DeleteTrackingLink_Interactor_Impl().api_call_DeleteTrackingLinks(app.context, app.disposable, listener)
        // Deleting all links passes no link to the listener, hence "deleted null".
        assertEquals("deleted null", app.awaitResult())
        Get_AllStops_Interactor_Impl().api_call_getActiveTrackingLink(app.context, app.disposable, listener)
        assertEquals("active 0", app.awaitResult())
        // The fresh listing clears the stored links as well.
        assertEquals(0, app.db.activeLinks().selectAll().size)
    }

    @Test
    fun teamMembersAndAssetGroupsComeWithTheirLocations() {
        app.backend.addTeamMember("Sam", "Smith", "sam@fleetapp.example", 41.5, -73.5)
        app.backend.addAssetGroup("Pallets", "TRK-1", 42.5, -72.5)
        // Each error callback sets an empty list, so the wait ends and the check below fails
        // instead of timing out.
        var members: List<TeamMember_Model>? = null
        var groups: List<ModelAssetsGroup>? = null
        // Both requests are started before the wait, which ends only when both have answered.
        val team = GetAllTeamMembers_InteractorImpl()
        team.api_call_GetAllTeamMembers(app.context, object : GetAllTeamMembers_Interactor.OnFinish_GetAllTeamMembersListner {
            override fun onSucess_GetAllTeamMembers(list: List<TeamMember_Model>) { members = list }
            override fun onError_GetAllTeamMembers(message: String, code: Int) { members = emptyList() }
        })
        team.apiCallToGetAssetsGroup(app.context, object : GetAllTeamMembers_Interactor.OnFinishGetAssetsGroupListner {
            override fun onSucessGetAssetsGroup(list: List<ModelAssetsGroup>) { groups = list }
            override fun onErrorGetAssetsGroup(message: String, code: Int) { groups = emptyList() }
        })
        await { members != null && groups != null }
        // Each member's coordinates come from its routeDetails, and must match where the member
        // was placed on the backend.
        assertEquals(listOf(Triple("Sam", 41.5, -73.5)), members!!.map { Triple(it.firstName, it.routeDetails!!.coordinates.latitude, it.routeDetails!!.coordinates.longitude) })
        assertEquals(listOf(Triple("Pallets", 42.5, -72.5)), groups!!.map { Triple(it.groupName, it.routeDetails!!.coordinates!!.latitude, it.routeDetails!!.coordinates!!.longitude) })
    }
}
