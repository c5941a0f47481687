/*
 * Checks that PrefManager keeps the root and identity server URLs, the API authorization and the
 * onboarding flag, and that a second instance on the same context reads what the first wrote. jwt
 * builds an unsigned token: the header and payload are each base64url-encoded without padding,
 * then joined with dots and ".sig". Only the payload's exp bears on tokenExpiryTime, which is kept
 * in milliseconds. A token without exp keeps the earlier expiry, and an empty one sets it to 0.
 */
package com.dradevo.pref_manager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PrefManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * For a payload {"exp":2000000000} the expiry read back is 2000000000 seconds times 1000, or
     * 2000000000000 milliseconds.
     */
    private fun jwt(payload: String) = listOf("""{"alg":"none"}""", payload)
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".sig"

    @Test
    fun keepsUrlsAuthorizationAndOnboardingAcrossInstancesWithDefaultsFirst() {
        PrefManager(context).run {
            // A fresh context gives the defaults first: the class's default URLs, an empty
            // authorization and the onboarding image not yet shown.
            assertEquals(PrefManager.DEFAULT_ROOT_URL, getRootUrl())
            assertEquals(PrefManager.DEFAULT_IDENTITY_SERVER_URL, getIdentityServerUrl())
            assertEquals("", get_API_Authorization())
            assertFalse(isOnBoardImg_AlreadyShown())
            setRootUrl("http://127.0.0.1:8080/")
            setIdentityServerUrl("http://127.0.0.1:8081/")
            store_API_Authorization(jwt("""{"exp":2000000000}"""))
            saveToNot_Show_OnBoard_Img()
        }
        PrefManager(context).run {
            assertEquals("http://127.0.0.1:8080/", getRootUrl())
            assertEquals("http://127.0.0.1:8081/", getIdentityServerUrl())
            assertEquals(jwt("""{"exp":2000000000}"""), get_API_Authorization())
            // The exp of 2000000000 seconds comes back multiplied by 1000 as milliseconds.
            assertEquals(2000000000000L, tokenExpiryTime)
            assertTrue(isOnBoardImg_AlreadyShown())
        }
    }

    @Test
    fun tokenExpiryFollowsTheStoredAuthorization() {
        val prefs = PrefManager(context)
        prefs.store_API_Authorization(jwt("""{"exp":2000000000}"""))
        // A token without an expiry is kept, with the earlier expiry; an empty one records 0.
        prefs.store_API_Authorization(jwt("""{"sub":"driver"}"""))
        assertEquals(jwt("""{"sub":"driver"}"""), prefs.get_API_Authorization())
        assertEquals(2000000000000L, prefs.tokenExpiryTime)
        // Storing an empty authorization sets the expiry to 0.
        prefs.store_API_Authorization("")
        assertEquals(0L, prefs.tokenExpiryTime)
    }
}
