package com.dradevo.login_screen.authconfig

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.dradevo.pref_manager.PrefManager
import java.lang.ref.WeakReference

/**
 * The identity server settings for one provider ("login" or "register" button tag): the
 * authorization and token endpoints under PrefManager's identity server URL, the client id, the
 * redirect URI and the scope. Both providers use the same server; the provider only changes the
 * request's extra parameters.
 */
class ProviderConfiguration(context: Context, val provider: String) {

    val prefs: SharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /** Null: the endpoints below are fixed, not discovered. */
    val discoveryUri: Uri? = null
    val authEndpointUri: Uri?
    val tokenEndpointUri: Uri?
    val clientId: String? = CLIENT_ID
    val redirectUri: Uri?
    val scope: String? = SCOPE

    /** Changes whenever one of the values above changes. */
    val configHash: String

    init {
        val prefManager = PrefManager(context)
        val identityServerUrl = prefManager.getIdentityServerUrl()
        authEndpointUri = Uri.parse(identityServerUrl + "connect/authorize")
        tokenEndpointUri = Uri.parse(identityServerUrl + "connect/token")
        redirectUri = Uri.parse(prefManager.getRedirectUrl())
        configHash = listOf(authEndpointUri, tokenEndpointUri, clientId, redirectUri, scope).joinToString("|").hashCode().toString()
    }

    companion object {
        const val CLIENT_ID = "fleetapp-android"
        const val SCOPE = "openid profile offline_access"

        @JvmStatic
        var instanceRef = WeakReference<ProviderConfiguration>(null)
    }
}
