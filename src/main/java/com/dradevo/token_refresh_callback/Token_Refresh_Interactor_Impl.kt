/*
 * Refreshes the stored API token through AppAuth. When a token is already saved, it builds a fresh
 * AuthorizationService, loads the saved AuthState from PrefManager and asks it to run an action
 * with fresh tokens. That action disposes the service, then saves the new token and the updated
 * state and reports the API service name as success. It reports an error string instead when no
 * token arrives or saving throws.
 */
package com.dradevo.token_refresh_callback

import android.content.Context
import android.util.Log
import com.dradevo.login_screen.appauth_config.ConnectionBuilderForTesting
import com.dradevo.pref_manager.PrefManager
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Preconditions

class Token_Refresh_Interactor_Impl : Token_Refresh_Interactor {
    private var mAuthService: AuthorizationService? = null
    private val mAuthRequest = AtomicReference<AuthorizationRequest?>()
    private val mAuthIntent = AtomicReference<Any?>()
    var context: Context? = null

    private fun createAuthorizationService(): AuthorizationService? {
        val connectionBuilder = ConnectionBuilderForTesting
        Preconditions.checkNotNull(connectionBuilder, "connectionBuilder cannot be null")

        return AuthorizationService(context!!,
            AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).setSkipIssuerHttpsCheck(false).build())
    }

    /**
     * Disposes any earlier service before replacing it and clears the pending request and intent,
     * so each refresh starts from a new service.
     */
    private fun recreateAuthorizationService() {
        if (mAuthService != null) {
            mAuthService!!.dispose()
        }
        mAuthService = createAuthorizationService()
        mAuthRequest.set(null)
        mAuthIntent.set(null)
    }

    override fun refreshToken(context: Context, apiServiceName:String, onFinish_RefreshToken: Token_Refresh_Interactor.OnFinish_RefreshToken) {
        // Must be set before recreateAuthorizationService, because createAuthorizationService
        // reads it with !!.
        this.context=context
        // When no authorization is stored, nothing runs and neither callback is called.
        if (PrefManager(context).get_API_Authorization() != "") {
            recreateAuthorizationService()
            val authState: AuthState = PrefManager(context).authState!!
            val authService = mAuthService!!
            authState.performActionWithFreshTokens(authService) { newIDToken, _, _ ->
                authService.dispose()
                // no token is handed over when the refresh failed
                if (newIDToken == null) {
                    onFinish_RefreshToken.onErrorRefreshToken("Refresh token not available")
                    return@performActionWithFreshTokens
                }
                Log.e("Refresh Token is: ", "*************  (hidden)")
                try {
                    PrefManager(context).store_API_Authorization(newIDToken)
                    // the refreshed state (a new refresh token, the new expiry) is kept for the next refresh
                    PrefManager(context).saveAuthState(authState)
                    onFinish_RefreshToken.onSucessRefreshToken(
                        apiServiceName
                    )

                } catch (e: Exception) {
                    onFinish_RefreshToken.onErrorRefreshToken("Refresh token not available")
                }
            }
        }
    }
}
