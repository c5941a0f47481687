package com.dradevo.webservice_api_handler

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dradevo.pref_manager.PrefManager
import com.dradevo.standin.BackendStandIn
import com.dradevo.standin.IdentityStandIn
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import io.reactivex.disposables.CompositeDisposable
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app signed in against the stand-ins on 127.0.0.1 as the login screen leaves it: PrefManager's root and
 * identity URLs, the AuthState and the access token. [https] serves the identity stand-in over https (AppAuth's
 * DefaultConnectionBuilder opens https only). Call [close] after the test.
 */
class SignedInApp(https: Boolean = false, lifetimeSeconds: Long = 3600) {
    val context: Context = RuntimeEnvironment.getApplication()
    val prefs = PrefManager(context)
    val identity = IdentityStandIn().apply { this.https = https; accessTokenLifetimeSeconds = lifetimeSeconds; start() }
    val backend = BackendStandIn(identity).start()
    val disposable = CompositeDisposable()
    val db: Dradevo_Database get() = Dradevo_Database.getInstance(context)!!
    private val defaultSslFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    val token: String

    init {
        dropDatabase()
        // A previous test's application stays in the AndroidViewModel factory's static (a device has one application),
        // and its view models would read that application's settings: the old stand-ins' URLs.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        if (https) HttpsURLConnection.setDefaultSSLSocketFactory(identity.sslContext.socketFactory)
        prefs.setIdentityServerUrl(identity.url())
        prefs.setRootUrl(backend.url())
        val config = AuthorizationServiceConfiguration(
            Uri.parse(identity.authorizationEndpoint()), Uri.parse(identity.tokenEndpoint()))
        val request = AuthorizationRequest.Builder(config, "fleetapp-android", ResponseTypeValues.CODE,
            Uri.parse(prefs.getRedirectUrl())).build()
        val authResponse = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(authResponse.createTokenExchangeRequest())
            .fromResponseJson(JSONObject(identity.issueTokens().toString())).build()
        prefs.saveAuthState(AuthState(authResponse, null).apply { update(tokens, null) })
        token = tokens.accessToken!!
        prefs.store_API_Authorization(token)
    }

    /** What the test's listener last reported; [awaitResult] waits for it and clears it. */
    var result: String? = null

    fun awaitResult(): String { await { result != null }; return result!!.also { result = null } }

    /** Fetches the trip of [date] as the map screen does; answers "found", "not found" or the error. */
    fun fetchTrip(date: String): String {
        var outcome: String? = null
        Get_AllStops_Interactor_Impl().api_call_getAllStops(context, date, disposable, object : Get_AllStops_Interactor.OnFinish_GetAllStopListner {
            override fun onSucess(id: String, model: ActiveStop_Main_ResponseModel) { outcome = "found" }
            override fun onError(message: String, code: Int) { outcome = "$code $message" }
            override fun onStopNotFound(id: String, model: ActiveStop_Main_ResponseModel) { outcome = "not found" }
        })
        await { outcome != null }
        return outcome!!
    }

    /** The stops of [date] as the app reads them back from its database. */
    fun storedStops(date: String): List<AddStop_ResponseModel> =
        Get_AllStops_Interactor_Impl().getAllRecordFromStopTable_ParticularDate(context, date)

    fun close() {
        settle()
        disposable.clear()
        backend.shutdown()
        identity.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslFactory)
        dropDatabase()
    }

    /** Lets the app take in what is still on its way (an answer, a database task's result) while this test's application
     *  stands: a callback posted later would run in the next test, some of it in Robolectric's set-up before the new
     *  application exists, with this test's screens. Done once the main looper has had nothing to run for 300 ms. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quietSince = System.currentTimeMillis()
        val end = quietSince + 5_000
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!looper.isIdle) { looper.idle(); quietSince = System.currentTimeMillis() }
            Thread.sleep(20)
        }
    }

    /** A previous test's application leaves its database instance in the static. It is dropped, not closed: a close
     *  while a background read (PermissionService) is opening it deadlocks in Room, and the app never closes it. */
    private fun dropDatabase() {
        Dradevo_Database.destroy_DB_Instance()
    }
}

/** A test that runs signed in against the stand-ins, closed after each test. */
abstract class SignedInTest(https: Boolean = false, lifetimeSeconds: Long = 3600) {
    protected val app = SignedInApp(https, lifetimeSeconds)

    @After
    fun close() = app.close()
}

/** Results come on the main looper (RxJava observeOn, AsyncTask onPostExecute, AppAuth): idle it until [done]. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("no answer in time", done())
}
