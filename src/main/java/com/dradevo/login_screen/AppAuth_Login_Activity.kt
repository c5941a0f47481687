/*
 * Runs the sign-in and sign-up screen: a button tap first gets one GPS fix, then builds an OpenID
 * authorization request, opens it in a browser tab, exchanges the returned code for tokens, loads
 * the user profile and opens the map screen. Control passes in a fixed order: onClick,
 * initGPSLocation, the location callback, startAuthProcess, then initializeAppAuth on the
 * single-thread executor, then runCreateAuthRequest in a coroutine, then doAuth on the executor,
 * and finally onActivityResult, exchangeAuthorizationCode and handleCodeExchangeResponse. These
 * steps share state through mConfiguration, the AtomicReference fields and AuthStateManager. The
 * user-info result is saved to the database by an AsyncTask before navigation, and user_ID is
 * published in the companion object.
 */
package com.dradevo.login_screen

import android.Manifest
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat

import com.dradevo.login_screen.authconfig.AuthStateManager
import com.dradevo.login_screen.authconfig.ProviderConfiguration

import com.auth0.android.jwt.JWT
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dradevo.R
import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.bg_services.BackgroundService
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.login_screen.appauth_config.ConnectionBuilderForTesting
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.DeveloperSetting_Activity
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.GpsUtils
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.ProgressDialog_Util
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.pushy.sdk.Pushy
import me.pushy.sdk.util.exceptions.PushyException

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationManagementRequest
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.Preconditions
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.CustomTabManager
import net.openid.appauth.internal.UriUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Listens for clicks on its own buttons and receives the user-info API outcome through
 * OnFinish_GetUserInfoListner, so one instance drives the whole login flow.
 */
class AppAuth_Login_Activity : AppCompatActivity(), View.OnClickListener, Get_UserInfo_Interactor.OnFinish_GetUserInfoListner {

    /**
     * Written by initializeClient on the executor thread and read inside the coroutine in
     * runCreateAuthRequest, so the value crosses threads through this reference.
     */
    private val mClientId = AtomicReference<String>()

    /**
     * Assigned only in startAuthProcess; initializeAppAuth and runCreateAuthRequest read it, so
     * they must run after that assignment or the lateinit access throws.
     */
    private lateinit var mConfiguration: ProviderConfiguration

    /**
     * Holds the request built by runCreateAuthRequest, which doAuth and
     * prepareAuthorizationRequestIntent read later; recreateAuthorizationService clears it so a
     * request from an earlier attempt is never reused.
     */
    private val mAuthRequest = AtomicReference<AuthorizationRequest>()
    private val mAuthIntent = AtomicReference<Intent>()

    /**
     * A single thread, so tasks submitted here (initializeAppAuth, then doAuth) run one at a time
     * in submission order; it is null after onDestroy, and the ?.submit calls then do nothing.
     */
    private var mExecutor: ExecutorService? = null
    /**
     * Set by createAuthorizationService; doAuth uses its package name with !!, so the browser must
     * be selected before doAuth runs.
     */
    var mBrowser: BrowserDescriptor? = null

    /**
     * Created by recreateAuthorizationService on each location fix, or lazily by
     * performTokenRequest, and disposed in onDestroy.
     */
    private var mAuthService: AuthorizationService? = null
    private var mCustomTabManager: CustomTabManager? = null

    private lateinit var mAuthStateManager: AuthStateManager

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Both stay 0.0 until the first location fix; runCreateAuthRequest sends them as the lat and
     * lng request parameters.
     */
    private var userLatitude = 0.0
    private var userLongitude = 0.0
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Cleared by callForLoginNSignUp, set from the GPS callback in onGpsTurnedOn, and set to true
     * in onActivityResult after the GPS settings request returns.
     */
    private var isGPS = false
    /**
     * Filled in onCreate from the package info; the name is sent as appVersion and appears in the
     * push-registration failure log.
     */
    private var appVersionName = ""
    private var appVersionNumber = 0
    private var currentOS_Version = 0

    /**
     * Holds the state built in initializeAppAuth; handleCodeExchangeResponse applies the token
     * response to it and then swaps in the manager's current state before saving.
     */
    private var appAuthState: AuthState? = null
    var progressBar: ProgressDialog? = null

    /**
     * Copied from the tag of the tapped button; the value "register" adds the sign-up parameters,
     * and startAuthProcess compares it with the cached configuration's provider.
     */
    private var chosenProvider = ""

    private var appauth_Login_Reg_Btn: Button? = null
    private var appauth_Login_SignUpBtn: Button? = null
    private var login_terms_text: TextView? = null
    private var relative_layout_progress_indicator : RelativeLayout? = null
    private var progress_indicator : ProgressBar? = null

    private var devSettingBtn : Button? = null
    /**
     * Track the developer-settings tap sequence: the number of taps and the time of the first tap
     * in the current three-second window.
     */
    private var clickCount = 0
    private var clickStartTime:Long = 0

    /**
     * A new CompositeDisposable is made for each user-info call; onError_GetUserInfo disposes it
     * and sets it back to null.
     */
    var disposable: CompositeDisposable? = null
    /**
     * Binds the views and click listeners, builds the terms text, creates the executor and the
     * auth state manager, and records the OS and app versions used as request parameters.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appauth_loginactivity)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        appauth_Login_Reg_Btn = findViewById(R.id.appauth_Login_Reg_Btn)
        appauth_Login_Reg_Btn!!.setOnClickListener(this)
        relative_layout_progress_indicator = findViewById(R.id.relative_layout_progress_indicator)
        relative_layout_progress_indicator?.setOnClickListener(this)
        progress_indicator = findViewById(R.id.progress_indicator)
        appauth_Login_Reg_Btn!!.setTransformationMethod(null)
        appauth_Login_SignUpBtn = findViewById(R.id.appauth_Login_SignUpBtn)
        appauth_Login_SignUpBtn!!.setOnClickListener(this)
        devSettingBtn = findViewById(R.id.devSettingBtn)
        devSettingBtn!!.setOnClickListener(this)
        login_terms_text = findViewById(R.id.login_terms_text)
        termNpolicyTextColor_N_Behaviour()
        // Created here and shut down in onDestroy, so auth work can only be queued while the
        // activity is alive.
        mExecutor = Executors.newSingleThreadExecutor()
        mAuthStateManager = AuthStateManager.getInstance(this)
        // When the launching intent carries "failed" set to true, the screen opens showing the
        // cancel toast with both buttons enabled.
        if (intent.getBooleanExtra("failed", false)) {
            displayAuthCancelled()
        }
        currentOS_Version = Build.VERSION.SDK_INT
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version_code = pInfo.versionCode
        appVersionNumber = version_code
        val version_name = pInfo.versionName
        appVersionName = version_name
    }

    /**
     * Releases the authorization service, the custom-tab binding and the executor, and nulls each
     * field so later ?. calls skip them instead of touching disposed objects.
     */
    override fun onDestroy() {
        mAuthService?.dispose()
        mAuthService = null
        mCustomTabManager?.dispose()
        mCustomTabManager = null
        mExecutor?.shutdown()
        mExecutor = null
        super.onDestroy()
    }

    /**
     * Not subscribed anywhere here; runCreateAuthRequest calls onNext(true) directly after storing
     * the request, true starts the browser step, false does nothing, and the other callbacks are
     * empty.
     */
    private var authServerObserver = object : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(oauthServerStatus: Boolean) {
            if (oauthServerStatus) {
                startAuth()
            }
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * Queues doAuth behind any earlier executor task, so the initialization submitted by
     * startAuthProcess has finished first.
     */
    private fun startAuth() {
        mExecutor?.submit { runDoAuth() }
    }

    private fun runDoAuth() {
        doAuth()
    }


    /**
     * Handles two kinds of result: the GPS-settings request
     * (App_Utility.GPS_REQUEST_SIGNUP_SCREEN) and every other code, which is treated as the
     * authorization result started with code 100.
     */
    @Override
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // resultCode 0 is a cancel. A cancelled auth result shows the cancel toast. A cancelled
        // GPS request with GPS still off shows the location dialog and re-enables the buttons. A
        // cancelled GPS request with GPS already on falls through to getLocation at the end.
        if (resultCode == 0) {
            if (requestCode != App_Utility.GPS_REQUEST_SIGNUP_SCREEN) {
                displayAuthCancelled()
                return
            } else if (!App_Utility.gpsStatus(this)) {
                ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
                App_Dialogs.locationDialog(this, 102, getText(R.string.location_alert_title_newtxt).toString(), R.string.location_alert_message_newtxt)
                enableLoginSignUpButton()
                return
            }
        } else if (requestCode != App_Utility.GPS_REQUEST_SIGNUP_SCREEN) {
            // Buttons and progress are reset before parsing, so the error paths below leave the
            // screen usable; the success path shows the progress indicator again.
            enableLoginSignUpButton()
            ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
            var authResponse: AuthorizationResponse? = null
            // Reads the response and exception that AppAuth's management activity puts in the
            // result extras; a null result intent fails at intent!!, and malformed JSON is
            // rethrown as IllegalArgumentException.
            if (intent!!.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                try {
                    authResponse = AuthorizationResponse.jsonDeserialize(JSONObject(intent.getStringExtra("net.openid.appauth.AuthorizationResponse")))
                } catch (e: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed auth response", e)
                }
            }
            var authException: AuthorizationException? = null
            if (intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                try {
                    val jsonStr = intent.getStringExtra("net.openid.appauth.AuthorizationException")
                    Preconditions.checkNotEmpty(jsonStr, "jsonStr cannot be null or empty")
                    authException = AuthorizationException.fromJson(JSONObject(jsonStr))
                } catch (e: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed exception data", e)
                }
            }
            // A response with a code takes priority over an exception; with neither present,
            // nothing further happens.
            if (authResponse?.authorizationCode != null) {
                progressBar = ProgressDialog(this)
                ProgressDialog_Util.showProgressIndicator(relative_layout_progress_indicator, progress_indicator)
                val authState = mAuthStateManager.getCurrent()
                // In this branch authResponse is non-null, so update accepts it only when no
                // exception extra was present. Once a response is stored, the state's own
                // configuration is cleared, so runCreateAuthRequest then reads its configuration
                // from the stored response's request.
                authState.update(authResponse, authException)
                mAuthStateManager.replace(authState)
                exchangeAuthorizationCode(authResponse)
            } else if (authException != null) {
                toast(this, "Error Code: " + authException.code + "\n" + authException.errorDescription)
            }
            return
        }
        // Reached when the GPS-settings request returns OK, or returns cancelled while GPS is on;
        // both resume the location step.
        isGPS = true
        getLocation()
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and the check skips.
     */
    private fun disposeDisposable() {
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
    }

    /**
     * Undoes the disabling done in onClick so the user can retry.
     */
    private fun enableLoginSignUpButton() {
        appauth_Login_Reg_Btn?.isEnabled = true
        appauth_Login_SignUpBtn?.isEnabled = true
    }


    /**
     * The flow stops on this screen: progress is hidden and the subscriptions are dropped; the
     * buttons were already re-enabled in handleCodeExchangeResponse.
     */
    @Override
    override fun onError_GetUserInfo(errorMsg: String, Resp_code: Int) {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        disposeDisposable()
        toast(this, "Login failed. Please try again")
    }

    /**
     * Database access runs in an AsyncTask off the main thread; navigation follows in its
     * onPostExecute.
     */
    @Override
    override fun onSucess_GetUserInfo(userInfo_Details: UserInfo_Model) {
        val mTask: GetCount_UserInfo_To_DB = GetCount_UserInfo_To_DB(userInfo_Details)
        mTask.execute()
    }

    /**
     * Inserts the profile when the user table is empty; otherwise it first clears the settings of
     * a different previous user and then updates the row. Any exception is printed and swallowed,
     * and onPostExecute still opens the dashboard.
     */
    inner class GetCount_UserInfo_To_DB(private var userInfo_Details: UserInfo_Model) : AsyncTask<Void?, Void?, Long>() {

        public override fun doInBackground(vararg params: Void?): Long {
            var countUserInfoTable = 0L
            try {
                // If getInstance returns null, the !! throws; the catch below absorbs it, the
                // count stays 0 and nothing is saved.
                countUserInfoTable = Dradevo_Database.getInstance(this@AppAuth_Login_Activity)?.userInfo()!!.count()
                // Example: a fresh install counts 0 and calls saveUserInfo_ToDB; a device with a
                // stored user counts 1 or more, checks the email, then calls updateUserInfoToDB.
                if (countUserInfoTable == 0L) {
                    val saveToUserInfoTable = UserInfo_Save_to_PersistanceStorage(this@AppAuth_Login_Activity)
                    saveToUserInfoTable.saveUserInfo_ToDB(userInfo_Details, true)
                } else {
                    checkLastLoggedInUser(userInfo_Details.email)
                    val saveToUserInfoTable = UserInfo_Save_to_PersistanceStorage(this@AppAuth_Login_Activity)
                    saveToUserInfoTable.updateUserInfoToDB(userInfo_Details, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return countUserInfoTable
        }

        /**
         * The count is ignored; the dashboard opens whatever the database step did.
         */
        public override fun onPostExecute(countUserInfoTable: Long?) {
            super.onPostExecute(countUserInfoTable)
            call_DashboardScreen()
        }
    }

    /**
     * On a grant these branches start location updates and return without hiding the progress
     * indicator, which the location callback hides later; denials and unknown codes fall through
     * to hide it.
     */
    @Override
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A grant of the first entry is checked again for both fine and coarse location, and
            // if either is missing the method returns without requesting updates. Updates start
            // only when both locationRequest and locationCallback exist, that is, after
            // initGPSLocation.
            1000 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                    (if (locationRequest != null) locationCallback else null)?.let { mFusedLocationClient!!.requestLocationUpdates(locationRequest!!, it, Looper.getMainLooper()) }
                    return
                } else {
                    enableLoginSignUpButton()
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }

            // Result of the background-location request made by
            // requestBackgroundLocationPermission; a grant starts updates in the same way as
            // above.
            1001 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                (if (locationRequest != null) locationCallback else null)?.let { mFusedLocationClient!!.requestLocationUpdates(locationRequest!!, it, Looper.getMainLooper()) }
                return
            } else {
                enableLoginSignUpButton()
            }

            else -> enableLoginSignUpButton()
        }
        // Reached only on denial or an unrecognised request code.
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
    }

    private fun runInitializeAppAuth() {
        initializeAppAuth()
    }

    /**
     * Builds the service configuration from the provider's fixed endpoints (null endpoints throw
     * at !!), replaces any stored state with a fresh one so earlier tokens are dropped, and marks
     * it as needing a refresh.
     */
    private fun initializeAppAuth() {
        val serviceConfiguration = AuthorizationServiceConfiguration(mConfiguration.authEndpointUri!!, mConfiguration.tokenEndpointUri!!, null, null)
        val authState = AuthState(serviceConfiguration)
        appAuthState = authState
        authState.needsTokenRefresh = true
        mAuthStateManager.replace(authState)
        initializeClient()
    }

    /**
     * The client ID is stored before runCreateAuthRequest is posted to the UI thread, so the
     * builder there reads the value set here.
     */
    private fun initializeClient() {
        mClientId.set(mConfiguration.clientId)
        runOnUiThread {
            runCreateAuthRequest()
        }
    }

    /**
     * Selects a browser, rebinds the custom-tab manager to that browser's package after disposing
     * the old binding so only one binding is held, and returns a new service that keeps the issuer
     * HTTPS check on.
     */
    private fun createAuthorizationService(): AuthorizationService {
        val connectionBuilder = ConnectionBuilderForTesting
        Preconditions.checkNotNull(connectionBuilder, "connectionBuilder cannot be null")
        val appAuthConfiguration = AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).setSkipIssuerHttpsCheck(false).build()
        mBrowser = BrowserSelector.select(this, AnyBrowserMatcher.INSTANCE)
        mCustomTabManager?.dispose()
        mCustomTabManager = CustomTabManager(this).also { it.bind(mBrowser!!.packageName) }
        return AuthorizationService(this, appAuthConfiguration)
    }

    private fun runCreateAuthRequest() {
        // push registration is a network call, so the request is built off the main thread
        GlobalScope.launch {
            // deviceToken
            val deviceToken: String = try {
                Pushy.register(applicationContext)
            } catch (e: PushyException) {
                // A failed registration is logged with the device ID and app version, and the flow
                // continues with an empty device token instead of stopping.
                LogErrorsToAppCenter().addLogToAppCenterOnAPIFail("pushy server", 0, "deviceID: ${AppAuth_Login_Activity.deviceId} Exception in $appVersionName: ${e.message}", "AppAuth_Login", 0, 0 , "Pushy")
                ""
            }
            // Every value here becomes a query parameter of the authorization URL in doAuth.
            val map: MutableMap<String, String> = HashMap()
            // Sign-up adds page and lang parameters; with a default locale of English (US), lang
            // is "en-US".
            if (chosenProvider == "register") {
                map["nonce"] = "page=register"
                map["page"] = "register"
                map["lang"] = Locale.getDefault().language + "-" + Locale.getDefault().country
            }
            // Double.toString output is sent, for example 12.5 becomes "12.5".
            map["lat"] = userLatitude.toString()
            map["lng"] = userLongitude.toString()
            map["deviceType"] = "Android"
            // deviceId is a random UUID made when the companion is initialised, so it changes with
            // each new process.
            map["deviceId"] = AppAuth_Login_Activity.deviceId
            map["appVersion"] = appVersionName
            map["osVersion"] = currentOS_Version.toString()
            map["deviceTokenId"]= deviceToken
            val authState = mAuthStateManager.getCurrent()
            val lastAuthResponse = authState.lastAuthorizationResponse
            // This uses the request configuration of the last stored response when there is one,
            // and the state's own configuration otherwise. If both are null, the !! throws inside the
            // coroutine.
            val configuration: AuthorizationServiceConfiguration = (if (lastAuthResponse != null)
                lastAuthResponse.request.configuration
            else
                authState.authorizationServiceConfiguration)!!
            // A null redirect URI or scope throws at !!. An empty scope sends no scope. Otherwise
            // the scope is split on runs of spaces, so "openid  profile" yields the two scopes
            // openid and profile.
            mConfiguration.let {
                val authRequestBuilder = AuthorizationRequest.Builder(configuration, mClientId.get(), ResponseTypeValues.CODE, it.redirectUri!!)
                val scope = it.scope!!
                if (TextUtils.isEmpty(scope)) {
                    authRequestBuilder.setScope(null)
                } else {
                    val scopeSet = Pattern.compile(" +").split(scope)
                    authRequestBuilder.setScopes(listOf(*scopeSet))
                }
                // prompt=login asks the OpenID server to show its sign-in page even when a session
                // already exists.
                val prompt = "login"
                Preconditions.checkNullOrNotEmpty(prompt, "prompt must be null or non-empty")
                authRequestBuilder.setPrompt(prompt)
                authRequestBuilder.setAdditionalParameters(map)
                val authRequest = authRequestBuilder.build()
                mAuthRequest.set(authRequest)
                // Hands off to startAuth, which queues doAuth on the executor behind the current
                // work.
                authServerObserver.onNext(true)
            }
        }
    }

    /**
     * Requires mAuthRequest to be set, since a null request throws on the first property access.
     * Builds the authorization URL from the request fields, adding each optional field only when
     * it is non-null and then every additional parameter, and opens it through the management
     * activity as a custom tab.
     */
    private fun doAuth() {
        mAuthRequest.get().also {
            val builder = it.configuration.authorizationEndpoint.buildUpon().appendQueryParameter("redirect_uri", it.redirectUri.toString()).appendQueryParameter("client_id", it.clientId).appendQueryParameter("response_type", it.responseType)
            UriUtil.appendQueryParameterIfNotNull(builder, "display", it.display)
            UriUtil.appendQueryParameterIfNotNull(builder, "login_hint", it.loginHint)
            UriUtil.appendQueryParameterIfNotNull(builder, "prompt", it.prompt)
            UriUtil.appendQueryParameterIfNotNull(builder, "ui_locales", it.uiLocales)
            UriUtil.appendQueryParameterIfNotNull(builder, "state", it.state)
            UriUtil.appendQueryParameterIfNotNull(builder, "nonce", it.nonce)
            UriUtil.appendQueryParameterIfNotNull(builder, "scope", it.scope)
            UriUtil.appendQueryParameterIfNotNull(builder, "response_mode", it.responseMode)
            // The code_challenge parameters are added only when a code verifier is set.
            if (it.codeVerifier != null) {
                builder.appendQueryParameter("code_challenge", it.codeVerifierChallenge).appendQueryParameter("code_challenge_method", it.codeVerifierChallengeMethod)
            }
            UriUtil.appendQueryParameterIfNotNull(builder, "claims", it.claims)
            UriUtil.appendQueryParameterIfNotNull(builder, "claims_locales", it.claimsLocales)
            for ((key, value) in it.additionalParameters) {
                builder.appendQueryParameter(key, value)
            }
            val uri: Uri = builder.build()
            val intent = Intent("android.intent.action.VIEW")
            var color = ContextCompat.getColor(this, R.color.colorPrimary)
            // ORing with -0x1000000 (0xFF000000) forces full alpha, so a colour of 0x00112233
            // becomes the opaque 0xFF112233 the toolbar needs.
            color = color or -0x1000000
            // A fresh intent never has the session extra, so a null session binder is always
            // added; its presence is what marks the intent as a Custom Tabs launch.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                intent.putExtras(bundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            // Targets the browser chosen in createAuthorizationService, so the tab opens in the
            // package the custom-tab manager is bound to.
            intent.setPackage(mBrowser!!.packageName)

            intent.data = uri
            // Code 100 equals RC_AUTH; onActivityResult treats every code other than the GPS one
            // as this authorization result.
            prepareAuthorizationRequestIntent(intent).let { managementIntent ->
                startActivityForResult(managementIntent, 100)
            }
        }
    }

    /**
     * Wraps the browser intent in AppAuth's management activity, which launches it and returns the
     * outcome as this activity's result.
     */
    private fun prepareAuthorizationRequestIntent(authIntent: Intent): Intent {
        val managementIntent = Intent(this, AuthorizationManagementActivity::class.java)
        setData(mAuthRequest.get(), authIntent, managementIntent)
        return managementIntent
    }

    private fun setData(authRequest: AuthorizationManagementRequest, authIntent: Intent, intent: Intent) {
        setData(authRequest, authIntent, null, null, intent)
    }

    /**
     * completeIntent and cancelIntent are null here, so the outcome comes back only through the
     * activity result. The request type is "authorization" for an AuthorizationRequest,
     * "end_session" for an EndSessionRequest, and null otherwise.
     */
    private fun setData(authRequest: AuthorizationManagementRequest, authIntent: Intent, completeIntent: Intent?, cancelIntent: PendingIntent?, intent: Intent) {
        val AUTHORIZATION = "authorization"
        val END_SESSION = "end_session"

        // The browser intent, the serialized request and its type travel as extras to the
        // management activity.
        intent.putExtra("authIntent", authIntent)
        intent.putExtra("authRequest", authRequest.jsonSerializeString())
        intent.putExtra("authRequestType", if (authRequest is AuthorizationRequest) AUTHORIZATION else if (authRequest is EndSessionRequest) END_SESSION else null)
        intent.putExtra("completeIntent", completeIntent)
        intent.putExtra("cancelIntent", cancelIntent)
    }

    /**
     * Explains the need for background location; Ok dismisses the dialog and asks for the
     * permission with code 1001, and Deny only dismisses it.
     */
    private fun accessBackgrpundLocationPermissionFor_android10() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update location permission!")
        builder.setMessage("Trackly doesn't work reliably when Location permission is not granted as \"all-the-time\" Tap here to go to Settings and grant permission.")
        builder.setPositiveButton("Ok") { di, i -> requestBackgroundLocationPermission(di, i) }
        builder.setNegativeButton("Deny") { di, _ -> di.dismiss() }
        builder.create().show()
    }

    private fun requestBackgroundLocationPermission(di: DialogInterface, i: Int) {
        di.dismiss()
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 1001)
    }

    /**
     * Background location is a separate permission from API 29; there updates start only when it
     * is granted, while on older versions updates start directly.
     */
    private fun checktoAllowLocationaccesspermissionAllTime() {
        if (Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationRequest?.let { request ->
                    locationCallback?.let { callback -> mFusedLocationClient!!.requestLocationUpdates(request, callback, Looper.getMainLooper()) }
                }
            }
        } else {
            locationCallback?.let { callback ->
                locationRequest?.let { request -> mFusedLocationClient!!.requestLocationUpdates(request, callback, Looper.getMainLooper()) }
            }
        }
    }

    /**
     * Asks for permission only when both fine and coarse are missing; otherwise it starts updates,
     * delivered on the main looper, once the request and callback exist.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    App_Utility.LOCATION_REQUEST_SIGNUP_SCREEN)
        } else {
            (if (locationRequest != null) locationCallback else null)?.let { mFusedLocationClient?.requestLocationUpdates(locationRequest!!, it, Looper.getMainLooper()) }
        }
    }

    /**
     * Sets up a high-accuracy request every 3000 ms (3 s) that waits for an accurate fix, asks
     * GpsUtils to turn GPS on, and defines the callback that ends location tracking after the
     * first fix and starts authorization.
     */
    private fun initGPSLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            setInterval(3000L)
            setFastestInterval(3000L)
        }

        GpsUtils(this).turnGPSOn { isGPSEnable -> onGpsTurnedOn(isGPSEnable) }

        // Each non-null location in a result stops updates and runs the auth start, so a result
        // carrying two locations starts it twice.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
                for (location in locationResult.locations) {
                    if (location != null) {
                        BackgroundService.mCurrentLocation = location
                        userLatitude = location.latitude
                        userLongitude = location.longitude
                        if (mFusedLocationClient != null) {
                            if (locationCallback != null) mFusedLocationClient!!.removeLocationUpdates(locationCallback!!)
                        }
                        Log.e("Device Id", "***********    " + AppAuth_Login_Activity.deviceId)

                        // This must run before startAuthProcess, because
                        // createAuthorizationService assigns mBrowser and doAuth uses mBrowser!!.packageName
                        // as the intent's package.
                        recreateAuthorizationService()
                        startAuthProcess()

                    }
                }
            }
        }
    }

    /**
     * Replaces the service and clears the request references, so doAuth can only use a request
     * built after this point by runCreateAuthRequest.
     */
    private fun recreateAuthorizationService() {
        if (mAuthService != null) {
            mAuthService!!.dispose()
        }
        mAuthService = createAuthorizationService()
        mAuthRequest.set(null)
        mAuthIntent.set(null)
    }

    /**
     * isGPS is read after initGPSLocation returns and is true only if onGpsTurnedOn(true) ran
     * during that call; otherwise the GPS callback or onActivityResult continues the flow.
     */
    private fun callForLoginNSignUp() {
        isGPS = false
        initGPSLocation()
        if (!isGPS) return
        getLocation()
    }

    /**
     * Resets the static map-screen flags, opens SideMenuBar_MapView marked as coming from login,
     * and finishes this screen so back navigation does not return here.
     */
    private fun call_DashboardScreen() {
        SideMenuBar_MapView.hasGPSReadyToStart = 0
        MapsFragment.mapView = null
        MapsFragment.hasUserInMapView = 0
        val mainAct = Intent(this, SideMenuBar_MapView::class.java)
        mainAct.putExtra("IsFromLoginScreen", true)
        startActivity(mainAct)
        finish()
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
    }

    /**
     * Requests a location whether or not GPS was turned on; getLocation itself only checks
     * permissions.
     */
    private fun onGpsTurnedOn(isGPSTurnedOn: Boolean) {
        isGPS = isGPSTurnedOn
        getLocation()
    }

    /**
     * Reuses the weakly held configuration when its provider matches chosenProvider. For example,
     * a second login tap reuses it unless it was garbage collected, while switching to "register"
     * builds a new one.
     */
    private fun startAuthProcess() {
        var localConfiguration = ProviderConfiguration.instanceRef.get()
        if (localConfiguration == null || localConfiguration.provider != chosenProvider) {
            localConfiguration = ProviderConfiguration(this, chosenProvider)
            ProviderConfiguration.instanceRef = WeakReference(localConfiguration)
        }
        mConfiguration = localConfiguration
        // only the configuration without a discovery endpoint is initialized from its fixed endpoints
        if (localConfiguration.discoveryUri != null) {
            return
        }
        // Records the configuration hash under "lastHash" before initialization is queued.
        localConfiguration.prefs.edit().putString("lastHash", localConfiguration.configHash).apply()
        mExecutor?.submit { runInitializeAppAuth() }
    }

    /**
     * Login checks connectivity first, while sign-up does not; both show progress, record the
     * button tag as the provider, start the GPS step and disable both buttons until a result
     * re-enables them.
     */
    @Override
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.appauth_Login_Reg_Btn -> {
                if (Internet_ConnectivityReceiver.isConnected) {
                    ProgressDialog_Util.showProgressIndicator(relative_layout_progress_indicator, progress_indicator)
                    chosenProvider = v.tag.toString()
                    callForLoginNSignUp()
                    appauth_Login_Reg_Btn?.isEnabled = false
                    appauth_Login_SignUpBtn?.isEnabled = false
                } else {
                    toast(this, "Please check your internet connection")
                }
            }
            R.id.appauth_Login_SignUpBtn -> {
                ProgressDialog_Util.showProgressIndicator(relative_layout_progress_indicator, progress_indicator)
                chosenProvider = v.tag.toString()
                callForLoginNSignUp()
                appauth_Login_SignUpBtn?.isEnabled = false
                appauth_Login_Reg_Btn?.isEnabled = false
            }
            // Example: taps at 0, 1, 2, 2.5 and 2.8 s raise the count from 1 to 5 within the 3000
            // ms window, and a sixth tap at any time then opens the settings and starts a new
            // count at 0 or 1.
            R.id.devSettingBtn -> {
                // repeated taps within a short window open the developer settings
                val CLICK_COUNT_THRESHOLD = 5
                val CLICK_TIMEOUT_MS = 3000

                if (clickCount == CLICK_COUNT_THRESHOLD) {
                    clickCount = 0
                    val intent = Intent(this, DeveloperSetting_Activity::class.java)
                    startActivity(intent)
                }
                val currentTime = System.currentTimeMillis()

                if (clickStartTime != 0L && currentTime - clickStartTime <= CLICK_TIMEOUT_MS) {
                    clickCount++
                } else {
                    clickStartTime = currentTime
                    clickCount = 1
                }
            }
        }
    }

    /**
     * Used for a cancelled browser flow and for the "failed" launch extra; it restores the buttons
     * so the user can retry.
     */
    private fun displayAuthCancelled() {
        ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
        Toast.makeText(this, "Authorization canceled", Toast.LENGTH_SHORT).show()
        enableLoginSignUpButton()
    }

    /**
     * Compares the email of user row 1 with the new login. A null email or a different one, such
     * as a stored a@x followed by a login as b@x, deletes all user settings. A missing row makes
     * getString throw, the exception is swallowed and nothing is deleted.
     */
    private fun checkLastLoggedInUser(email: String?) {
        try {
            val database = Dradevo_Database.getInstance(this)
            val userInfoDao = database?.userInfo()
            val cursorUserInfo: Cursor? = if (database != null && userInfoDao != null) {
                userInfoDao.selectByID(1L)
            } else null
            val userEmail: String? = cursorUserInfo?.use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow("email")) }
            if (email == null || email != userEmail) {
                val userSettingsDao = Dradevo_Database.getInstance(applicationContext)?.userSetting()
                userSettingsDao?.deleteAllRecordFromUserSettingsTable()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * On an exception, progress is hidden and the error code is shown. On success the auth state
     * and access token are saved, the token's subject becomes user_ID, and the user-info call
     * follows.
     */
    private fun handleCodeExchangeResponse(tokenResponse: TokenResponse?, authException: AuthorizationException?) {
        if (authException != null) {
            ProgressDialog_Util.hideProgressIndicator(relative_layout_progress_indicator, progress_indicator)
            toast(this, "Error Code: " + authException.code + "\n" + authException.errorDescription)
            return
        }
        appAuthState?.update(tokenResponse, authException)
        // The field is replaced by the manager's current state, and that state is the one saved by
        // PrefManager.
        appAuthState = mAuthStateManager.getCurrent()
        val prefManager = PrefManager(this@AppAuth_Login_Activity)
        prefManager.saveAuthState(appAuthState!!)
        val prefManagerAuthToken = PrefManager(this@AppAuth_Login_Activity)
        // The token is read from the response's access token; a null response or token throws here.
        prefManagerAuthToken.store_API_Authorization(tokenResponse!!.accessToken!!)
        // The access token is parsed as a JWT, and its subject claim becomes the shared user ID.
        user_ID = JWT(tokenResponse.accessToken!!).subject
        Log.e("AppAuth_Login", "API authorization token stored")
        enableLoginSignUpButton()
        call_to_getUserInfo_API()
    }

    private fun runHandleCodeExchangeResponse(tokenResponse: TokenResponse?, authException: AuthorizationException?) {
        handleCodeExchangeResponse(tokenResponse, authException)
    }

    /**
     * If the stored state names an unsupported client-authentication method, the method returns
     * silently: the callback never runs and the progress indicator stays shown.
     */
    private fun performTokenRequest(request: TokenRequest, callback: AuthorizationService.TokenResponseCallback) {
        val clientAuthentication: ClientAuthentication = try {
            mAuthStateManager.getCurrent().clientAuthentication
        } catch (ex: ClientAuthentication.UnsupportedAuthenticationMethod) {
            return
        }
        (mAuthService ?: createAuthorizationService().also { mAuthService = it }).performTokenRequest(request, clientAuthentication, callback)
    }

    /**
     * Builds the code-exchange request from the original authorization request: authorization_code
     * grant, the same redirect URI, a validated code verifier, the code itself, no extra
     * parameters, and the nonce only when it is non-empty. The callback passes the outcome to
     * handleCodeExchangeResponse.
     */
    private fun exchangeAuthorizationCode(authorizationResponse: AuthorizationResponse) {
        val tokenResponseCallback = AuthorizationService.TokenResponseCallback { tokenResponse, authException ->

            runHandleCodeExchangeResponse(tokenResponse, authException)

        }
        val additionalParameters: Map<String, String> = Collections.emptyMap()
        Preconditions.checkNotNull(additionalParameters, "additionalExchangeParameters cannot be null")
        // onActivityResult calls this only when the code is non-null, so this throw applies only
        // to other callers.
        val authorizationCode = authorizationResponse.authorizationCode
                ?: throw IllegalStateException("authorizationCode not available for exchange request")
        val authRequest = authorizationResponse.request
        val tokenRequestBuilder = TokenRequest.Builder(authRequest.configuration, authRequest.clientId)
        Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty")
        tokenRequestBuilder.setGrantType("authorization_code")
        val redirectUri = authRequest.redirectUri
        if (redirectUri != null) {
            Preconditions.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
        }
        tokenRequestBuilder.setRedirectUri(redirectUri)
        val codeVerifier = authRequest.codeVerifier
        if (codeVerifier != null) {
            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
        }
        tokenRequestBuilder.setCodeVerifier(codeVerifier)
        Preconditions.checkNullOrNotEmpty(authorizationCode, "authorization code must not be empty")
        tokenRequestBuilder.setAuthorizationCode(authorizationCode)
        tokenRequestBuilder.setAdditionalParameters(additionalParameters)
        val nonce = authRequest.nonce
        tokenRequestBuilder.setNonce(if (TextUtils.isEmpty(nonce)) null else nonce)
        performTokenRequest(tokenRequestBuilder.build(), tokenResponseCallback)
    }

    /**
     * Each call gets a new CompositeDisposable, and results return through onSucess_GetUserInfo or
     * onError_GetUserInfo. When offline only a toast is shown and the progress indicator stays
     * visible.
     */
    private fun call_to_getUserInfo_API() {
        if (Internet_ConnectivityReceiver.isConnected) {
            initDisposable()
            val callOAPI = Get_UserInfo_Interactor_Impl()
            callOAPI.api_call_getUserInfo(applicationContext, disposable!!, this)
        } else {
            toast(this, "Please check your internet connection")
        }
    }

    private fun initDisposable() {
        disposable = CompositeDisposable()
    }

    /**
     * Builds "Terms of service & Privacy policy": "Terms of service" is 16 characters, so its link
     * covers 0 to 16. After " & " the length is 19, and adding the 14-character "Privacy policy"
     * gives 33, so the second link and colour cover 19 to 33.
     */
    private fun termNpolicyTextColor_N_Behaviour() {
        val ss = SpannableStringBuilder("Terms of service")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent: Intent
                var url = "trackly.example/terms/"
                url = returnUrl(url)
                intent = Intent(Intent.ACTION_VIEW)
                var color: Int = ContextCompat.getColor(this@AppAuth_Login_Activity, R.color.colorPrimary)
                color = color or -0x1000000
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val bundle = Bundle()
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(bundle)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        }
        // Both links open in a browser tab with the same toolbar extras as doAuth, but without a
        // target package, so any browser may handle them.
        ss.setSpan(clickableSpan1, ss.length - 16, ss.length, 0)
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#0CDB8F"))
        ss.setSpan(colorSpan1, 0, ss.length, 0)
        ss.append(" & ")
        ss.append("Privacy policy")
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent: Intent
                var url = "trackly.example/privacy/"
                url = returnUrl(url)
                intent = Intent(Intent.ACTION_VIEW)
                var color: Int = ContextCompat.getColor(this@AppAuth_Login_Activity, R.color.colorPrimary)
                color = color or -0x1000000
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val bundle = Bundle()
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(bundle)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        }
        ss.setSpan(clickableSpan2, ss.length - 14, ss.length, 0)
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#0CDB8F"))
        ss.setSpan(colorSpan2, 19, ss.length, 0)
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        login_terms_text?.movementMethod = LinkMovementMethod.getInstance()
        login_terms_text?.setText(ss, TextView.BufferType.SPANNABLE)
    }

    private fun returnUrl(mStr: String): String {
        return if (mStr.startsWith("http://") || mStr.startsWith("https://")) mStr else "http://$mStr"
    }

    companion object {
        /**
         * Matches the literal 100 passed to startActivityForResult in doAuth.
         */
        private const val RC_AUTH = 100
        /**
         * Matches the "failed" extra read in onCreate.
         */
        private const val EXTRA_FAILED = "failed"
        @JvmStatic
        var lastModifiedDate: String? = null
        @JvmStatic
        var user_bio: String? = null
        @JvmStatic
        var user_firstName: String? = null
        @JvmStatic
        var user_lastName: String? = null
        @JvmStatic
        var user_photoUrl: String? = null
        @JvmStatic
        var user_company: String? = null
        @JvmStatic
        var user_email: String? = null
        @JvmStatic
        var user_phone: String? = null
        @JvmStatic
        var user_ID: String? = null
        @JvmStatic
        var user_status: String? = null
        @JvmStatic
        var user_vehicleType: String? = null
        @JvmStatic
        var user_routingEngineAffinityId: String? = null
        @JvmStatic
        var teamRegionId: String? = null
        @JvmStatic
        var user_team_role: String? = null
        @JvmStatic
        var user_always_collect_location_data: Boolean? = null
        @JvmStatic
        var user_gpsDataCollectionRule: String? = null
        @JvmStatic
        var user_webSiteUrl: String? = null
        @JvmStatic
        var user_logoUrl: String? = null
        @JvmStatic
        var deviceId: String = UUID.randomUUID().toString()
        @JvmStatic
        var login_exrity_time: Date? = null
        @JvmStatic
        var user_industry: String? = null
        @JvmStatic
        var isOnline: Boolean = true
        @JvmStatic
        var regionCode: String? = null
        @JvmStatic
        var user_ioTHubConnectionString: String? = null
        @JvmStatic
        var user_language: String? = null
        @JvmStatic
        var user_timeZone: String? = null
        @JvmStatic
        var countryCode: String? = null
        /**
         * Defaults to 0 rather than null, unlike the other nullable fields here.
         */
        @JvmStatic
        var utcoffset: Int? = 0


        private const val MANUAL_EMAIL_PASS = "manual"

    }

}
