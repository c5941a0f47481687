package com.dradevo.appauthhandler

import android.net.Uri
import android.os.Looper
import com.dradevo.pref_manager.PrefManager
import com.dradevo.standin.IdentityStandIn
import com.dradevo.token_refresh_callback.Token_Refresh_Interactor
import com.dradevo.token_refresh_callback.Token_Refresh_Interactor_Impl
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Token refresh against the identity stand-in, as the login screen leaves the signed-in state in PrefManager. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefManager(context)
    private val identity = IdentityStandIn()
    private val defaultSslFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun stop() {
        identity.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslFactory)
    }

    /** Starts the stand-in (https for AppAuth's DefaultConnectionBuilder) and saves a signed-in state. */
    private fun signIn(https: Boolean, lifetimeSeconds: Long): String {
        identity.https = https
        identity.accessTokenLifetimeSeconds = lifetimeSeconds
        identity.start()
        if (https) HttpsURLConnection.setDefaultSSLSocketFactory(identity.sslContext.socketFactory)
        prefs.setIdentityServerUrl(identity.url())
        val config = AuthorizationServiceConfiguration(
            Uri.parse(identity.authorizationEndpoint()), Uri.parse(identity.tokenEndpoint()))
        val request = AuthorizationRequest.Builder(config, "fleetapp-android", ResponseTypeValues.CODE,
            Uri.parse(prefs.getRedirectUrl())).build()
        val authResponse = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(authResponse.createTokenExchangeRequest())
            .fromResponseJson(JSONObject(identity.issueTokens().toString())).build()
        prefs.saveAuthState(AuthState(authResponse, null).apply { update(tokens, null) })
        prefs.store_API_Authorization(tokens.accessToken!!)
        return tokens.accessToken!!
    }

    /** AppAuth answers on the main looper after its background task: idle it until [done]. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun refreshGrants() = identity.received.count { it.form()["grant_type"] == "refresh_token" }

    @Test
    fun expiredTokenIsRefreshedBeforeTheCall() {
        val old = signIn(https = true, lifetimeSeconds = 30)
        var calls = 0
        AppAuthHandler.refreshAccessTokenIfExpire(context) { calls++ }
        await { calls > 0 }
        assertEquals(1, calls)
        assertEquals(1, refreshGrants())
        val token = prefs.get_API_Authorization()!!
        assertNotEquals(old, token)
        assertTrue(identity.isValid(token))
    }

    @Test
    fun validTokenIsNotRefreshed() {
        val old = signIn(https = true, lifetimeSeconds = 3600)
        var calls = 0
        AppAuthHandler.refreshAccessTokenIfExpire(context) { calls++ }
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
    fun interactorRefreshesOverPlainHttp() {
        val old = signIn(https = false, lifetimeSeconds = 30)
        var status: String? = null
        Token_Refresh_Interactor_Impl().refreshToken(context, "getAllStops", object : Token_Refresh_Interactor.OnFinish_RefreshToken {
            override fun onErrorRefreshToken(error: String) { status = "error: $error" }
            override fun onSucessRefreshToken(apiServiceName: String) { status = apiServiceName }
        })
        await { status != null }
        assertEquals("getAllStops", status)
        val token = prefs.get_API_Authorization()!!
        assertNotEquals(old, token)
        assertTrue(identity.isValid(token))
    }
}
