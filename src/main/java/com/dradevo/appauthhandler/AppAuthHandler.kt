/*
 * Keeps one shared AppAuth AuthorizationService and uses it to refresh the stored access token
 * when it is unknown or close to expiry. refreshAccessTokenIfExpire reads the expiry time and auth
 * state through PrefManager and recreates the service. It then lets the auth state fetch fresh
 * tokens and writes the new token and state back. The caller's callback runs once in every
 * outcome, so callers continue whether or not a refresh happened or succeeded.
 */
package com.dradevo.appauthhandler

import android.content.Context

import com.dradevo.MyApplication

import com.dradevo.pref_manager.PrefManager

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.connectivity.DefaultConnectionBuilder

class AppAuthHandler {
    companion object {
        private var mAuthService: AuthorizationService? = null

        val authService: AuthorizationService?
            get() {
                return mAuthService
            }

        /**
         * Disposes the previous service before replacing it, so the old instance's resources are
         * released before the new one is made.
         */
        fun recreateAuthorizationService() {
            mAuthService?.dispose()
            mAuthService = createAuthorizationService()
        }

        fun refreshAccessTokenIfExpire(
            context: Context,
            callback: AppAuthTokenRefreshCallback
        ) {
            val mCalendar: Calendar =
                Calendar.getInstance(Locale.getDefault())
            val currentDate: Date = mCalendar.getTime()
            val sharedPrefManager = PrefManager(context)

            //1. get expiry token time
            val expiryToken = sharedPrefManager.tokenExpiryTime

            // calculate last expiry time with 1 min offset
            // res is in ms
            var lastAccessTokenExpireDate: Date? = null
            // A stored expiry of 0 means no expiry is known, which leaves the date null and forces
            // a refresh. Otherwise the token counts as expired one minute early: with expiry at
            // 10:00:00, a current time of 9:59:30 is after 9:59:00, so it refreshes.
            if (expiryToken != 0L) {
                lastAccessTokenExpireDate =
                    Date(expiryToken - TimeUnit.MINUTES.toMillis(1))
            }

            var verifyAccessToken = false
            if (lastAccessTokenExpireDate != null) {
                verifyAccessToken = !currentDate.after(lastAccessTokenExpireDate)
            }

            // 2. get AppAuth State from Shared Pref.
            if (!verifyAccessToken) {
                recreateAuthorizationService()
                // Assumes an auth state was saved earlier; the fresh token and the updated state
                // are persisted before the callback runs.
                val earlyAuthState = sharedPrefManager.authState!!
                earlyAuthState.performActionWithFreshTokens(
                    mAuthService!!
                ) { accessToken, _, exception ->
                    when {
                        accessToken != null -> {
                            try {
                                sharedPrefManager.store_API_Authorization(accessToken)
                                sharedPrefManager.saveAuthState(earlyAuthState)
                                callback.onRefreshToken()
                            } catch (e: Exception) {
                                callback.onRefreshToken()
                            }
                        }
                        else -> {
                            callback.onRefreshToken()
                        }
                    }
                }
            } else {
                callback.onRefreshToken()
            }
        }

        private fun createAuthorizationService(): AuthorizationService {
            val appAuthConfiguration = AppAuthConfiguration.Builder()
                .setConnectionBuilder(
                    DefaultConnectionBuilder.INSTANCE
                )
                .build()

            return AuthorizationService(
                MyApplication.instance!!.applicationContext,
                appAuthConfiguration
            )
        }
    }
}
