package com.dradevo.mapview_with_sidemenubar

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import com.dradevo.R
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.login_screen.appauth_config.ConnectionBuilderForTesting
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.team.TeamInviteActivity
import com.dradevo.team.TeamMessageActivity
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.microsoft.azure.sdk.iot.device.Message
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the main screen's start and the sign-in before it set up: the server's settings, the IoT Hub, tracking. */
@RunWith(RobolectricTestRunner::class)
class MainScreenStartTest : SignedInTest(https = true) {
    private val today = Time_Utils.getTodayDateAsTripDateFormat().also { MapsFragment.setTripDate(app.context) }   // as MainActivity does

    @Test
    fun settingsShowWhatTheServerAllowsAndConfigureProofOfDelivery() {
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        await { app.db.permissionModuleDao().allModulePermissions.isNotEmpty() && app.db.proofOfDelivery().count() > 0 }
        await { screen.findViewById<View>(R.id.menu_update_status).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.menu_scan).visibility)
        screen.findViewById<View>(R.id.menu_scan).performClick()
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pickup_item).visibility)
        // a standard stop's POD pages (Signature, Photos, Notes, Barcodes, Questions) and the two POD questions
        assertEquals(5L, app.db.proofOfDelivery().visiblePodMenuCount())
        assertEquals(2, app.db.questionConfigDao().hasQuestionConfigData(QuestionTypes.POD_QUESTIONS.type))
    }

    @Test
    fun hubMessagesReachTheMainScreensIotHubInstance() {
        app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        Singleton_IotHubShareInstance.destroy_IotHubInstance()
        Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup()
        await { app.storedStops(today).isNotEmpty() }
        val hub = Singleton_IotHubShareInstance.getIotHubInstance()!!   // the instance the screen made, or a new one
        await { hub.getContext() != null }
        for (message in listOf("""{"type":"STOP-STATUS-CHANGE","data":{"stopId":${app.storedStops(today)[0].stopId},"status":"On Hold"}}""",
                """{"type":"TEAM-MEMBER-INVITE","data":{"inviteCode":"JOIN42","companyName":"North Team","inviterName":"Olivia"}}""",
                """{"type":"LOGOUT-USER","data":"You have been removed from the team North Team."}""")) {
            hub.MessageCallback().execute(Message(message), hub.getContext()!!)
        }
        val notifications = shadowOf(app.context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "The stop in Willis Tower has changed status to On Hold." })
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val invite = started.first { it.component?.className == TeamInviteActivity::class.java.name }
        val removed = started.first { it.component?.className == TeamMessageActivity::class.java.name }
        assertEquals("JOIN42", invite.getStringExtra("INVITE_CODE"))
        // started from the application context, so each as a new task
        assertTrue(listOf(invite, removed).all { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 })
    }

    @Test
    fun aFixAfterSignInGoesToTheIotHubWithTheUsersId() {
        AppAuth_Login_Activity.user_ID = null
        val login = Robolectric.buildActivity(AppAuth_Login_Activity::class.java).setup().get()
        // the login screen's AuthorizationService, as it makes it once the first fix arrives
        AppAuth_Login_Activity::class.java.getDeclaredField("mAuthService").apply { isAccessible = true }
            .set(login, AuthorizationService(login, AppAuthConfiguration.Builder().setConnectionBuilder(ConnectionBuilderForTesting).build()))
        val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(Uri.parse(app.identity.authorizationEndpoint()),
            Uri.parse(app.identity.tokenEndpoint())), "fleetapp-android", ResponseTypeValues.CODE, Uri.parse(app.prefs.getRedirectUrl())).build()
        val browser = (URL(request.toUri().toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val code = Uri.parse(browser.getHeaderField("Location")).getQueryParameter("code")
        login.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("net.openid.appauth.AuthorizationResponse",
            AuthorizationResponse.Builder(request).setAuthorizationCode(code).build().jsonSerializeString()))
        await { shadowOf(login).peekNextStartedActivity()?.component?.className == SideMenuBar_MapView::class.java.name }

        SideMenuBar_MapView.arrayOfActiveTrackingLinks = ArrayList()   // as the main screen leaves it
        val tracking = Robolectric.buildService(LocationMonitoringService::class.java).create().get()
        tracking.onLocationChanged(Location("fused").apply { latitude = 41.8827; longitude = -87.6233; accuracy = 5f })
        await { app.db.offlineLocation().count() > 0 }   // no hub to take it here: kept for the next send
        assertEquals(app.identity.subject, app.db.offlineLocation().select100()[0].userId)
    }
}
