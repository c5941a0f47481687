/*
 * Drives the user-info, settings and team-invite interactors against app.backend, then checks what
 * they report and what the backend holds afterwards. Each listener writes a short word on success,
 * or "code message" (only the code for the invite) on failure, into app.result. app.awaitResult
 * then returns it, so each call is followed by its awaitResult before the next call starts. The
 * user test chains read, edit, status and online-status calls on one fetched model. The settings
 * test saves a start location and reads it back, and the invite test uses one code twice.
 */
package com.dradevo.webservice_api_handler.network_models

import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Responce_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor
import com.dradevo.webservice_api_handler.network_models.update_user_setting.UserSetting_Interactor_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** users/me, the user's statuses, settings and a team invite through the app's interactors. */
@RunWith(RobolectricTestRunner::class)
class UserAndSettingsTest : SignedInTest() {

    @Test
    fun userIsReadEditedAndItsStatusesSet() {
        val users = Get_UserInfo_Interactor_Impl()
        var user: UserInfo_Model? = null
        // One object implements all three listener interfaces, so the same listener serves the
        // read, edit and status calls. Each error writes "code message", so a failure shows up as
        // the mismatch in the next assertEquals.
        val listener = object : Get_UserInfo_Interactor.OnFinish_GetUserInfoListner, Get_UserInfo_Interactor.OnFinish_EditUserInfoListner, Get_UserInfo_Interactor.OnFinish_UpdateUserStatus {
            override fun onSucess_GetUserInfo(model: UserInfo_Model) { user = model; app.result = "read" }
            override fun onError_GetUserInfo(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucess_EditUserInfo() { app.result = "edited" }
            override fun onError_EditUserInfo(message: String, code: Int) { app.result = "$code $message" }
            override fun onSuccess_UpdateUserStatus() { app.result = "status" }
            override fun onError_UpdateUserStatus(message: String, code: Int) { app.result = "$code $message" }
        }
        users.api_call_getUserInfo(app.context, app.disposable, listener)
        assertEquals("read", app.awaitResult())
        // These are the values the backend's user holds before this test edits anything.
        assertEquals(listOf("Dana", "driver@fleetapp.example", "en-US"), listOf(user!!.firstName, user!!.email, user!!.language))

        // The edit sends back the same model that was just read, with only the phone changed.
        user!!.setPhone("+15550199")
        users.api_call_EditUserInfo(app.context, app.disposable, user!!, listener)
        assertEquals("edited", app.awaitResult())
        users.api_call_UpdateUserStatus(app.context, app.disposable, hashMapOf("status" to "On Break"), listener)
        assertEquals("status", app.awaitResult())
        // This call takes a lambda instead of a listener. Its two arguments are joined with a
        // space, so "true false" means saved is true and online is false.
        users.updateUserOnlineStatus(app.context, app.disposable, hashMapOf("isOnline" to false)) { saved, online -> app.result = "$saved $online" }
        assertEquals("true false", app.awaitResult())
        // Reads the stored user on the backend. Each field is taken as a string, so isOnline set
        // to false comes back as "false".
        assertEquals(listOf("+15550199", "On Break", "false"), listOf("phone", "status", "isOnline").map { app.backend.user[it].asString })
    }

    @Test
    fun settingsAreReadAndUpdated() {
        val settings = UserSetting_Interactor_Impl()
        var read: Start_Location_Responce_Model? = null
        val listener = object : UserSetting_Interactor.OnFinish_GetStartLocation, UserSetting_Interactor.OnFinish_AddStartLocation {
            override fun onSucess_GetStartLocation(model: Start_Location_Responce_Model) { read = model; app.result = "read" }
            override fun onError_GetStartLocation(message: String, code: Int) { app.result = "$code $message" }
            override fun onSucess_AddStartLocation() { app.result = "saved" }
            override fun onError_AddStartLocation(message: String, code: Int) { app.result = "$code $message" }
        }
        // The same depot location goes in as both the first and the seventh constructor argument.
        val depot = AddStop_ResponseModel.Location(40.5, -74.5)
        settings.api_call_add_startLocation(app.context, app.disposable,
            Start_Location_Model(depot, "9 Depot Rd", 1, "07:00", "15:00", "9 Depot Rd", depot, 10, "miles"), listener)
        assertEquals("saved", app.awaitResult())
        settings.api_call_get_startLocation(app.context, app.disposable, listener)
        assertEquals("read", app.awaitResult())
        val s = read!!
        // The routing preference is sent as the number 1 (third argument) but comes back as the
        // string "1".
        assertEquals(listOf("9 Depot Rd", "07:00", "miles", "1"), listOf(s.startAddress, s.defaultTripStartTime, s.unitMeasurement, s.routingPreference))
        // 10 is the stop duration passed as the eighth argument, and 40.5 is the depot's latitude.
        assertEquals(listOf(10, 40.5), listOf(s.defaultStopDurationMinutes, s.startLocation.latitude))
        // Nothing in the saved model sets this permission, so "true" comes from the backend's
        // reply.
        assertEquals("true", s.serverPermissions.addStops)
    }

    @Test
    fun teamInviteIsAcceptedOnce() {
        // The invite code JOIN42 joins team region 7, which the next check reads back from the
        // user.
        app.backend.addInvite("JOIN42", "North Team", 7)
        val listener = object : TeamInvite_Interactor.OnFinish_TeamInvite {
            override fun onSucess_TeamInvite() { app.result = "joined" }
            override fun onError_TeamInvite(message: String, code: Int) { app.result = "$code" }
        }
        TeamInvite_Interactor_Impl().api_call_TeanInvite(app.context, "JOIN42", app.disposable, listener)
        assertEquals("joined", app.awaitResult())
        assertEquals(7, app.backend.user["teamRegionId"].asInt)
        // A second use of the same code fails. onError_TeamInvite writes only the code, so the
        // result is "404".
        TeamInvite_Interactor_Impl().api_call_TeanInvite(app.context, "JOIN42", app.disposable, listener)
        assertEquals("404", app.awaitResult())
    }
}
