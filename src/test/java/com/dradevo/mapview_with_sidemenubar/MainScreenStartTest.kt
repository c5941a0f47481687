/*
 * Builds SideMenuBar_MapView and the screens around it against the signed-in backend and identity
 * server from SignedInTest, then checks what their start leaves behind. That covers stored module
 * permissions and proof-of-delivery pages, settings loaded and sent back, the online switch, the
 * trip date shown, and tracked locations stored with the user's id. Hub messages are fed straight
 * into the IoT Hub instance's MessageCallback, and their effects are read from notifications,
 * started activities, backend requests and the database. Several screens keep state in static
 * fields such as MapsFragment.locationTrips, so tests reset those first to act as in a new
 * process.
 */
package com.dradevo.mapview_with_sidemenubar

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dradevo.R
import com.dradevo.bg_services.LocationMonitoringService
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.login_screen.appauth_config.ConnectionBuilderForTesting
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.SettingActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.UpdateSettingActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.team.TeamInviteActivity
import com.dradevo.team.TeamMessageActivity
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.microsoft.azure.sdk.iot.device.Message
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the main screen's start and the sign-in before it set up: the server's settings, the IoT Hub, tracking. */
@RunWith(RobolectricTestRunner::class)
class MainScreenStartTest : SignedInTest(https = true) {
    /**
     * JUnit makes a new instance for each test, so every test stores the trip date once, before
     * any screen is built.
     */
    private val today = Time_Utils.getTodayDateAsTripDateFormat().also { MapsFragment.setTripDate(app.context) }   // as MainActivity does

    @Test
    fun settingsShowWhatTheServerAllowsAndConfigureProofOfDelivery() {
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        // The menu checks below only hold once both the permission and the proof-of-delivery
        // tables have rows.
        await { app.db.permissionModuleDao().allModulePermissions.isNotEmpty() && app.db.proofOfDelivery().count() > 0 }
        await { screen.findViewById<View>(R.id.menu_update_status).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.menu_scan).visibility)
        screen.findViewById<View>(R.id.menu_scan).performClick()
        // The scan menu opens a dialog whose pickup button is shown, as the stored permissions
        // allow.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pickup_item).visibility)
        // a standard stop's POD pages (Signature, Photos, Notes, Barcodes, Questions) and the two POD questions
        assertEquals(5L, app.db.proofOfDelivery().visiblePodMenuCount())
        assertEquals(2, app.db.questionConfigDao().hasQuestionConfigData(QuestionTypes.POD_QUESTIONS.type))
    }

    @Test
    fun hubMessagesReachTheMainScreensIotHubInstance() {
        app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        // Dropped so that the screen built next creates the hub instance and gives it its context.
        Singleton_IotHubShareInstance.destroy_IotHubInstance()
        Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup()
        await { app.storedStops(today).isNotEmpty() }
        val hub = Singleton_IotHubShareInstance.getIotHubInstance()!!   // the instance the screen made, or a new one
        await { hub.getContext() != null }
        // There are three messages: a status change, a team invite and a removal from the team.
        // The first uses the stored stop's id, so stops must be stored before this list is built.
        for (message in listOf("""{"type":"STOP-STATUS-CHANGE","data":{"stopId":${app.storedStops(today)[0].stopId},"status":"On Hold"}}""",
                """{"type":"TEAM-MEMBER-INVITE","data":{"inviteCode":"JOIN42","companyName":"North Team","inviterName":"Olivia"}}""",
                """{"type":"LOGOUT-USER","data":"You have been removed from the team North Team."}""")) {
            // execute is called directly, with each Message and the context the screen gave the
            // hub.
            hub.MessageCallback().execute(Message(message), hub.getContext()!!)
        }
        val notifications = shadowOf(app.context.getSystemService(NotificationManager::class.java)).allNotifications
        // The notification names the stop by its stored name and gives the status sent in the
        // message.
        assertTrue(notifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "The stop in Willis Tower has changed status to On Hold." })
        // Drains every activity the application started; first then finds each one by class, so
        // their order does not matter.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val invite = started.first { it.component?.className == TeamInviteActivity::class.java.name }
        val removed = started.first { it.component?.className == TeamMessageActivity::class.java.name }
        assertEquals("JOIN42", invite.getStringExtra("INVITE_CODE"))
        // started from the application context, so each as a new task
        assertTrue(listOf(invite, removed).all { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 })
    }

    @Test
    fun aFixAfterSignInGoesToTheIotHubWithTheUsersId() {
        // Cleared so that the id checked at the end can only come from this sign-in.
        AppAuth_Login_Activity.user_ID = null
        val login = Robolectric.buildActivity(AppAuth_Login_Activity::class.java).setup().get()
        // the login screen's AuthorizationService, as it makes it once the first fix arrives
        AppAuth_Login_Activity::class.java.getDeclaredField("mAuthService").apply { isAccessible = true }
            .set(login, AuthorizationService(login, AppAuthConfiguration.Builder().setConnectionBuilder(ConnectionBuilderForTesting).build()))
        val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(Uri.parse(app.identity.authorizationEndpoint()),
            Uri.parse(app.identity.tokenEndpoint())), "fleetapp-android", ResponseTypeValues.CODE, Uri.parse(app.prefs.getRedirectUrl())).build()
        // The authorization URL is opened directly with redirects turned off, so the identity
        // server's answer keeps its Location header with the code in it.
        val browser = (URL(request.toUri().toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val code = Uri.parse(browser.getHeaderField("Location")).getQueryParameter("code")
        // Uses request code 100 and the extra key that AppAuth reads its response from, so the
        // login screen goes on as it would after a browser sign-in.
        login.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("net.openid.appauth.AuthorizationResponse",
            AuthorizationResponse.Builder(request).setAuthorizationCode(code).build().jsonSerializeString()))
        // peek leaves the start queued; the sign-in counts as done once the main screen is
        // started.
        await { shadowOf(login).peekNextStartedActivity()?.component?.className == SideMenuBar_MapView::class.java.name }

        SideMenuBar_MapView.arrayOfActiveTrackingLinks = ArrayList()   // as the main screen leaves it
        // The service is only created, not started, so the location is passed in by hand below.
        val tracking = Robolectric.buildService(LocationMonitoringService::class.java).create().get()
        tracking.onLocationChanged(Location("fused").apply { latitude = 41.8827; longitude = -87.6233; accuracy = 5f })
        await { app.db.offlineLocation().count() > 0 }   // no hub to take it here: kept for the next send
        // The stored location carries the identity server's subject as its user id.
        assertEquals(app.identity.subject, app.db.offlineLocation().select100()[0].userId)
    }

    @Test
    fun settingsAndProfileMessagesLoadThemAgainAndAnErrorShowsItsText() {
        Singleton_IotHubShareInstance.destroy_IotHubInstance()
        Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup()
        val hub = Singleton_IotHubShareInstance.getIotHubInstance()!!
        // Waits for the first settings GET, so the counts below start from 1.
        await { hub.getContext() != null && app.backend.requests("GET", "users/me/settings").size == 1 }
        for (type in listOf("UPDATE-SETTINGS", "SETTINGS-UPDATE", "PROFILE-UPDATE"))
            hub.MessageCallback().execute(Message("""{"type":"$type","data":{}}"""), hub.getContext()!!)
        // Settings GETs go from 1 to 4, one for each of the three message types.
        await { app.backend.requests("GET", "users/me/settings").size == 4 && app.backend.requests("GET", "users/me").size == 8 }
        hub.MessageCallback().execute(Message("""{"type":"ERROR","data":"Route could not be optimized"}"""), hub.getContext()!!)
        // Runs what the callback posted to the main looper before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Route could not be optimized", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGeneralPageShowsTheStoredSettingsAndItsFirstChangeKeepsThem() {
        val depot = "225 S Canal St, Chicago, IL 60606, USA"
        val at = JsonObject().apply { addProperty("latitude", 41.8787); addProperty("longitude", -87.6403) }
        app.backend.settings.apply { add("startLocation", at); addProperty("startAddress", depot); add("endLocation", at); addProperty("endAddress", depot) }
        // Set to null so that the wait below passes only once the main screen's load has filled
        // the settings in again.
        GeneralView_Setting.userSettingModel = null   // as in a new process
        Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup()
        await { GeneralView_Setting.userSettingModel?.startAddress == depot }

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(depot, settings.findViewById<TextView>(R.id.text_start_end_location).text.toString())
        // One tap on plus below takes this 5 to 6, the value the PUT must carry.
        assertEquals("5 min", settings.findViewById<TextView>(R.id.text_default_stop_duration).text.toString())
        settings.findViewById<View>(R.id.layout_default_stop_duration).performClick()
        val asked = shadowOf(settings).nextStartedActivityForResult
        val duration = Robolectric.buildActivity(UpdateSettingActivity::class.java, asked.intent).setup().get()
        duration.findViewById<View>(R.id.img_plus).performClick()
        duration.findViewById<View>(R.id.done_Setting).performClick()
        // Hands the duration screen's result to the settings page, which must then send the PUT
        // awaited next.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(duration).resultCode, shadowOf(duration).resultIntent)
        await { app.backend.requests("PUT", "users/me/settings").isNotEmpty() }
        val sent = app.backend.requests("PUT", "users/me/settings")[0].json()!!.asJsonObject
        // Both addresses are sent unchanged along with the new duration: depot, depot and 6.
        assertEquals(listOf(depot, depot, "6"), listOf("startAddress", "endAddress", "defaultStopDurationMinutes").map { sent[it].asString })
        val stored = { Get_UserSetting_From_PersistanceStorage(app.context).getUserSettingsInfoFromDB(app.db.userSetting().columnIdOfUserSetting)!! }
        await { stored().defaultStopDuration == 6 }
        // There is still one settings row, not a second one added by the update, and it keeps the
        // depot address.
        assertEquals(listOf(1L, depot), listOf(app.db.userSetting().count(), stored().startAddress))
    }

    @Test
    fun dismissingTheRemovalFromTheTeamLogsOutWithNoTrackingLeft() {
        app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        AppAuth_Login_Activity.user_gpsDataCollectionRule = "Always"   // as the sign-in leaves it
        // Both location permissions are granted, so the main screen can start tracking under the
        // Always rule.
        shadowOf(app.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        MapsFragment.locationTrips = null
        val main = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup()
        await { app.storedStops(today).isNotEmpty() && MapsFragment.locationTrips != null }
        // Each call drains the queue of started services, so a later call sees only services
        // started since the one before it.
        val services = { generateSequence { shadowOf(app.context as android.app.Application).nextStartedService }.toList() }
        assertTrue(services().isNotEmpty())   // tracking runs

        Robolectric.buildActivity(TeamMessageActivity::class.java, Intent().putExtra("TEAM_MEMBER_MESSAGE", "You have been removed."))
            .setup().get().findViewById<View>(R.id.team_member_dismiss).performClick()
        // Dismissing the removal message sends the main screen to the login screen.
        assertEquals(AppAuth_Login_Activity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
        main.pause().stop().destroy()
        assertTrue(app.storedStops(today).isEmpty())
        assertNull(MapsFragment.locationTrips)   // the next sign-in fetches its trip
        // The list is empty because the services() call at the tracking check drained the queue,
        // and no service has been started since.
        assertEquals(emptyList<Intent>(), services())   // no tracking started again on the way out
    }

    @Test
    fun anOfferAcceptedInUpForGrabsFetchesTheTripAgain() {
        app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        MapsFragment.locationTrips = null   // as in a new process: no trip left by an earlier test
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        await { app.backend.requests("GET", "trips/").size == 1 }
        screen.findViewById<View>(R.id.menu_up_for_grabs).performClick()
        val offers = shadowOf(screen).nextStartedActivityForResult
        // No data intent is passed: an OK result alone must make the screen fetch trips again,
        // which is the second GET.
        shadowOf(screen).receiveResult(offers.intent, Activity.RESULT_OK, null)   // UpForGrabsActivity after an accept
        await { app.backend.requests("GET", "trips/").size == 2 }
    }

    @Test
    fun theOnlineSwitchFollowsTheStoredUserEachTimeTheScreenIsBuilt() {
        app.backend.user.addProperty("isOnline", false)
        // isOnline false is saved through the same path the sign-in uses, so the switch is built
        // unchecked.
        UserInfo_Save_to_PersistanceStorage(app.context).saveUserInfo_ToDB(Gson().fromJson(app.backend.user, UserInfo_Model::class.java), true)   // as the sign-in stores users/me
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        val switch = screen.findViewById<SwitchCompat>(R.id.switchOnlineOffline)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertEquals("Go online?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageConfirmDialog).text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYesConfirmDialog).performClick()
        // Waits for both the backend's user and the static flag, so that the next screen reads the
        // answer.
        await { app.backend.user["isOnline"].asBoolean && AppAuth_Login_Activity.isOnline }   // sent, and the answer taken in

        // About and back: a new main screen
        assertTrue(Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get().findViewById<SwitchCompat>(R.id.switchOnlineOffline).isChecked)
    }

    @Test
    fun theSideMenuShowsTheTripDateAsStoredOnADeviceWestOfUtc() {
        val zone = TimeZone.getDefault()
        // Chicago lies west of UTC, so its local date can trail the UTC date, and the side menu
        // must show the date from PrefManager either way. The default zone is restored in finally
        // for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
            val tripDate = LocalDate.parse(PrefManager(app.context).getTripDate())
            assertEquals(tripDate.format(DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy")), screen.findViewById<TextView>(R.id.sideMenuDate).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDeletedShipmentLeavesTheCounterWithTheActiveStops() {
        app.backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        app.backend.addShipment(today, app.backend.newStop("Union Station", "225 S Canal St", 41.8787, -87.6403),
            app.backend.newStop("Field Museum", "1400 S Lake Shore Dr", 41.8663, -87.6170))
        MapsFragment.locationTrips = null   // as in a new process
        // Both static lists are cleared, so the counts come from this screen's own fetch.
        MapsFragment.actievStopsDataList = null
        Singleton_IotHubShareInstance.destroy_IotHubInstance()
        val screen = Robolectric.buildActivity(SideMenuBar_MapView::class.java).setup().get()
        val hub = Singleton_IotHubShareInstance.getIotHubInstance()!!
        // Three active stops: Willis Tower, plus the shipment's pickup and drop.
        await { hub.getContext() != null && MapsFragment.actievStopsDataList?.size == 3 }
        val pickup = app.storedStops(today).first { it.type == "Pick Up" }.stopId
        // The message names only the pickup stop, yet the count below expects its drop to go too:
        // 3 active minus 2 leaves 1.
        hub.MessageCallback().execute(Message("""{"type":"SHIPMENT-DELETED","data":{"pickupStopId":$pickup}}"""), hub.getContext()!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 Active", screen.activeStopCount!!.text.toString())   // Willis Tower: the shipment's pickup and drop are gone
    }
}
