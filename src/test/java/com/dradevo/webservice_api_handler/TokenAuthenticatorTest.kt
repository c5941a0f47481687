/*
 * Revokes every access token the signed-in app holds, then asks for the user's info. The backend
 * turns down the old token, the authenticator refreshes it over https and the call goes out again
 * with the new one. The test checks the user's name arrives, the stored token is now valid,
 * exactly one refresh grant reached the identity service, and the backend saw two GET users/me
 * requests, old token then new.
 */
package com.dradevo.webservice_api_handler

import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A 401 from the backend makes API_Client's TokenAuthenticator refresh the token through AppAuth and retry. */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest : SignedInTest(https = true, lifetimeSeconds = 30) {

    @Test
    fun rejectedTokenIsRefreshedAndTheCallRetried() {
        app.identity.revokeAccessTokens()
        var result: String? = null
        Get_UserInfo_Interactor_Impl().api_call_getUserInfo(app.context, app.disposable, object : Get_UserInfo_Interactor.OnFinish_GetUserInfoListner {
            override fun onSucess_GetUserInfo(user: UserInfo_Model) { result = user.firstName }
            override fun onError_GetUserInfo(message: String, code: Int) { result = "$code $message" }
        })
        await { result != null }
        assertEquals("Dana", result)
        val token = app.prefs.get_API_Authorization()!!
        assertTrue(app.identity.isValid(token))
        assertEquals(1, app.identity.received.count { it.form()["grant_type"] == "refresh_token" })
        // Two requests in this order show the retry happened once and carried the refreshed token.
        assertEquals(listOf("Bearer ${app.token}", "Bearer $token"), app.backend.requests("GET", "users/me").map { it.header("authorization") })
    }
}
