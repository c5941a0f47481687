/*
 * Builds the app's Retrofit client. It wraps an OkHttp client that has 30-second timeouts, a
 * header-injecting interceptor, debug-only body logging and a 401 authenticator, and adds RxJava2
 * and Gson support. getRetrofit_Client reads the root URL from PrefManager, requires it to end in
 * a slash, and stores the result in the companion's retrofit field. Each request gets the stored
 * bearer token from the interceptor. On a 401, TokenAuthenticator refreshes tokens through AppAuth
 * and blocks until the refresh callback has saved the new token. It then retries with that token,
 * unless the token did not change.
 */
package com.dradevo.webservice_api_handler

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import com.dradevo.MyApplication
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.pref_manager.PrefManager
import com.google.gson.Gson
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class API_Client {

    companion object {
        /**
         * In seconds; used for the connect, read and write timeouts, and also as the longest wait
         * for a token refresh in TokenAuthenticator.
         */
        private const val REQUEST_TIMEOUT: Long = 30

        /**
         * Replaced on each getRetrofit_Client call, which builds a new client every time rather
         * than reusing this one.
         */
        private lateinit var retrofit: Retrofit

        // Builds the HTTP client with timeouts, token refresh, default headers and logging
        private fun okHttpClient(context: Context): OkHttpClient {
            val builder = OkHttpClient().newBuilder()
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(REQUEST_TIMEOUT, unit)
            builder.readTimeout(REQUEST_TIMEOUT, unit)
            builder.writeTimeout(REQUEST_TIMEOUT, unit)
            // TokenAuthenticator is an inner class, so a throwaway API_Client instance is created
            // just to construct it.
            builder.authenticator(API_Client().TokenAuthenticator())
            builder.interceptors().add(
                object : Interceptor {
                    // Runs for every request; PrefManager is created here so the token is read
                    // fresh each time rather than captured when the client was built.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original = chain.request()
                        val prefManager = PrefManager(context)
                        // Inject headers into the original request
                        val request = original.newBuilder()
                        request.addHeader("Accept", "application/json")
                        request.addHeader("Content-Type", "application/json")
                        request.addHeader(
                            "User-Agent",
                            "Trackly/1.1.32 " + System.getProperty(
                                "http.agent"
                            )
                        )
                        request.addHeader(
                            "Accept-Language",
                            Locale.getDefault().language + "-" + Locale.getDefault().country
                        )
                        request.addHeader("deviceId", AppAuth_Login_Activity.deviceId)
                        // With no stored token the request goes out without an Authorization
                        // header.
                        if (!TextUtils.isEmpty(prefManager.get_API_Authorization())) {
                            val bearer = "Bearer " + prefManager.get_API_Authorization()
                            request.addHeader("Authorization", bearer)
                        }
                        val requests = request.build()
                        return chain.proceed(requests)

                    }
                })
            // Added after the header interceptor, so the logged requests include the injected
            // headers.
            builder.interceptors().add(
                HttpLoggingInterceptor().apply {
                    // logging level: full bodies only in debuggable builds
                    level = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                        HttpLoggingInterceptor.Level.BODY
                    else
                        HttpLoggingInterceptor.Level.NONE
                }
            )
            return builder.build()
        }

        fun getRetrofit_Client(context: Context): Retrofit {

            // Builds the Retrofit instance; Retrofit.Builder adds the platform's default call
            // adapters and converters
            val converterFactories = ArrayList<Converter.Factory>()

            val callAdapterFactories = ArrayList<CallAdapter.Factory>()

            var baseUrl = PrefManager(context).getRootUrl()
            // Fails at once with a NullPointerException when no root URL is stored.
            Objects.requireNonNull(baseUrl, "baseUrl == null")


            // If parsing fails, toHttpUrl throws IllegalArgumentException.
            val baseUrls_Object: HttpUrl = baseUrl!!.toHttpUrl()

            val noTrailingSlash = "" == baseUrls_Object.pathSegments[baseUrls_Object.pathSegments.size - 1]
            if (!noTrailingSlash) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrls_Object")
            }

            callAdapterFactories.add(RxJava2CallAdapterFactory.create())
            converterFactories.add(
                GsonConverterFactory.create(
                    Gson()
                )
            )



            // Each call creates a new OkHttpClient with its own interceptors and authenticator.
            val context1 = this.okHttpClient(context)

            // The configured RxJava2 adapter stays first; Retrofit.Builder appends its defaults
            // after it, and puts its built-in converters first.
            val builder = Retrofit.Builder()
                .client(context1)
                .baseUrl(baseUrls_Object)
            converterFactories.forEach { builder.addConverterFactory(it) }
            callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
            val build = builder.build()

            retrofit = build

            return retrofit

        }
    }

    /**
     * OkHttp calls this when the server answers 401. Returning a request retries with that
     * request, and returning null hands the failing response to the caller.
     */
    inner class TokenAuthenticator : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // Only a 401 triggers a refresh; any other code goes straight to the token comparison
            // below.
            if (response.code == 401) {
                AppAuthHandler.recreateAuthorizationService()
                val prefManager = PrefManager(
                    MyApplication.instance!!.applicationContext
                )
                // The callback counts this down in its finally block, so the wait ends on success,
                // on a reported error, or on an exception inside the callback.
                val latch = CountDownLatch(1)
                // The !! throws a NullPointerException when no AppAuth state has been saved.
                val authState = prefManager.authState!!
                authState.performActionWithFreshTokens(
                    AppAuthHandler.authService!!
                ) { accessToken, idToken, ex -> // Store the refreshed access token
                    try {
                        // An error or a null token is reported and leaves the previous token stored.
                        if (ex == null && accessToken != null) {
                            val prefManager1 = PrefManager(
                                MyApplication.instance!!.applicationContext
                            )
                            prefManager1.store_API_Authorization(accessToken)
                            prefManager1.saveAuthState(authState)
                            Log.e("Refresh Token is: ", " ################# <redacted>")
                        } else {
                            Log.e("TokenAuthenticator", "Token refresh failed", ex)
                        }
                    } catch (ex1: Exception) {
                        Log.e("TokenAuthenticator", "Token refresh failed", ex1)
                    } finally {
                        latch.countDown()
                    }
                }
                // Waits for the callback to store the new token before it is read below.
                latch.await(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            }
            val original = response.request
            val request = original!!.newBuilder()
            val prefManager = PrefManager(MyApplication.instance!!.applicationContext)
            // The token is read again here so it reflects whatever the callback stored; if the
            // wait timed out, it is still the old token.
            val bearer = "Bearer " + prefManager.get_API_Authorization()
            // The stored token is the one just rejected (the refresh failed or timed out, or gave
            // back the same token): the request is not retried and the caller gets the 401.
            if (bearer == original.header("Authorization")) {
                return null
            }
            // header() replaces the old Authorization value rather than adding a second one.
            request.header("Authorization", bearer)
            return request.build()
        }
    }
}
