/*
 * Holds one AuthState in memory, loaded lazily as JSON from its own private preferences file and
 * written back by replace. Both instance methods are synchronized, so a load and a swap on the
 * same manager cannot interleave.
 */
package com.dradevo.login_screen.authconfig

import android.content.Context
import android.content.SharedPreferences
import net.openid.appauth.AuthState
import org.json.JSONException
import java.lang.ref.WeakReference

/**
 * Keeps the sign-in AuthState of the login screen in its own preferences file; getCurrent gives the
 * same object until replace stores another.
 */
class AuthStateManager private constructor(context: Context) {

    private val mPrefs: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    private var mCurrentAuthState: AuthState? = null

    @Synchronized
    fun getCurrent(): AuthState {
        // After the first read, the cached object is returned without going back to preferences.
        mCurrentAuthState?.let { return it }
        val state = readState()
        mCurrentAuthState = state
        return state
    }

    @Synchronized
    fun replace(state: AuthState): AuthState {
        // apply writes the JSON to disk in the background; the in-memory copy changes at once.
        mPrefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply()
        mCurrentAuthState = state
        return state
    }

    private fun readState(): AuthState {
        // A missing or unparsable value gives a new, empty AuthState, which is only stored once
        // replace is called.
        val currentState = mPrefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(currentState)
        } catch (ex: JSONException) {
            AuthState()
        }
    }

    companion object {
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"
        /**
         * Held weakly, so an unreferenced manager can be collected; the next getInstance then
         * builds a fresh one that reads the state from preferences again.
         */
        private var INSTANCE_REF = WeakReference<AuthStateManager>(null)

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AuthStateManager {
            var manager = INSTANCE_REF.get()
            if (manager == null) {
                // Keeps the application context, so no Activity is held by the shared manager.
                manager = AuthStateManager(context.applicationContext)
                INSTANCE_REF = WeakReference(manager)
            }
            return manager
        }
    }
}
