/*
 * Exercises two token-refresh paths, AppAuthHandler.refreshAccessTokenIfExpire and
 * Token_Refresh_Interactor_Impl, against the identity server that SignedInApp runs. The outcome is
 * read from three places: the callbacks, the access token kept by PrefManager, and the
 * refresh_token grants the server has received. Each test must call signIn first, since it creates
 * the app that the other properties read, and @After closes that app again. A refresh may complete
 * after the call returns, so the tests wait on the callback with await before asserting.
 */
package com.dradevo.appauthhandler

import com.dradevo.token_refresh_callback.Token_Refresh_Interactor
import com.dradevo.token_refresh_callback.Token_Refresh_Interactor_Impl
import com.dradevo.webservice_api_handler.SignedInApp
import com.dradevo.webservice_api_handler.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Token refresh against the identity stand-in, as the login screen leaves the signed-in state in PrefManager. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private lateinit var app: SignedInApp
    /**
     * These are getters rather than stored values, so they always read from the app the current
     * test created in signIn.
     */
    private val context get() = app.context
    private val prefs get() = app.prefs
    private val identity get() = app.identity

    @After
    fun stop() = app.close()

    /** Starts the stand-in (https for AppAuth's DefaultConnectionBuilder) and saves a signed-in state. */
    private fun signIn(https: Boolean, lifetimeSeconds: Long): String {
        app = SignedInApp(https, lifetimeSeconds)
        return app.token
    }

    /**
     * Counts only requests whose form has grant_type refresh_token, so any other request to the
     * server is left out.
     */
    private fun refreshGrants() = identity.received.count { it.form()["grant_type"] == "refresh_token" }

    @Test
    fun expiredTokenIsRefreshedBeforeTheCallWithTheRefreshTokenItWasLastGiven() {
        // A 30-second lifetime makes the handler refresh, as this test's assertions show, while
        // the 3600 seconds in the next test does not.
        var token = signIn(https = true, lifetimeSeconds = 30)
        identity.rotateRefreshTokens = true   // each refresh token is good once
        var calls = 0
        // Round done=0 waits for the first callback and done=1 for the second. With rotation on,
        // the second refresh succeeds only if the first round saved the new refresh token it was
        // given.
        repeat(2) { done ->
            AppAuthHandler.refreshAccessTokenIfExpire(context) { calls++ }
            await { calls > done }
            assertNotEquals(token, prefs.get_API_Authorization())
            token = prefs.get_API_Authorization()!!
        }
        assertEquals(2, calls)
        assertEquals(2, refreshGrants())
        assertTrue(identity.isValid(token))
    }

    @Test
    fun validTokenIsNotRefreshed() {
        val old = signIn(https = true, lifetimeSeconds = 3600)
        var calls = 0
        AppAuthHandler.refreshAccessTokenIfExpire(context) { calls++ }
        // There is no await here: on a valid token the callback has already run once by the time
        // the call returns.
        assertEquals(1, calls)
        assertEquals(0, refreshGrants())
        assertEquals(old, prefs.get_API_Authorization())
    }

    @Test
    fun failedRefreshReportsOnceAndKeepsTheToken() {
        val old = signIn(https = true, lifetimeSeconds = 30)
        identity.revokeRefreshTokens()
        var calls = 0
        AppAuthHandler.refreshAccessTokenIfExpire(context) { calls++ }
        // The failure must be reported exactly once after a single grant attempt, and the saved
        // access token must stay as it was.
        await { calls > 0 }
        assertEquals(1, calls)
        assertEquals(1, refreshGrants())
        assertEquals(old, prefs.get_API_Authorization())

        // The older refresh through Token_Refresh_Interactor_Impl (AppAuth over ConnectionBuilderForTesting) reports it.
        var error: String? = null
        Token_Refresh_Interactor_Impl().refreshToken(context, "getAllStops", object : Token_Refresh_Interactor.OnFinish_RefreshToken {
            override fun onErrorRefreshToken(e: String) { error = e }
            override fun onSucessRefreshToken(status: String) { error = "none" }
        })
        await { error != null }
        assertEquals("Refresh token not available", error)
    }

    @Test
    fun interactorRefreshesOverPlainHttpWithTheRefreshTokenItWasLastGiven() {
        // https = false: this path reaches the server over plain http, which the AppAuthHandler
        // tests above do not use.
        val old = signIn(https = false, lifetimeSeconds = 30)
        identity.rotateRefreshTokens = true   // each refresh token is good once
        repeat(2) {
            var status: String? = null
            Token_Refresh_Interactor_Impl().refreshToken(context, "getAllStops", object : Token_Refresh_Interactor.OnFinish_RefreshToken {
                override fun onErrorRefreshToken(error: String) { status = "error: $error" }
                override fun onSucessRefreshToken(apiServiceName: String) { status = apiServiceName }
            })
            await { status != null }
            // On success the interactor hands back the service name it was given, here
            // getAllStops.
            assertEquals("getAllStops", status)
        }
        val token = prefs.get_API_Authorization()!!
        assertNotEquals(old, token)
        assertTrue(identity.isValid(token))
    }
}
