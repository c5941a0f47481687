package com.dradevo.webservice_api_handler

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.dradevo.MyApplication
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.pref_manager.PrefManager
import ff.e0
import ff.g0_2
import ff.t_2
import ff.x_2
import ff.z_2
import gf.f
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import ra.g_2
import sf.b_2
import tk.c_2
import tk.d0_2
import tk.e_2
import tk.i_2
import tk.u_2
import tk.y_2
import uk.a_2

class API_Client {

    companion object {
        private const val REQUEST_TIMEOUT: Long = 30

        private lateinit var retrofit: d0_2

        // Builds the HTTP client with timeouts, token refresh, default headers and logging
        private fun okHttpClient(context: Context): x_2 {
            val builder = x_2.a_2(x_2())
            val unit = TimeUnit.SECONDS
            builder.z = f.b(unit)
            builder.A = f.b(unit)
            builder.B = f.b(unit)
            // TokenAuthenticator below refreshes the stored token on a 401, then builds the
            // retried request.
            builder.h = API_Client().TokenAuthenticator()
            builder.c.add(
                object : ff.u_2 {
                    override fun intercept(chain: ff.u_2.a_2): e0 {
                        val original = chain.c()
                        // The token is read from preferences on every request, so a token stored
                        // by a refresh applies to later calls without rebuilding the client.
                        val prefManager = PrefManager(context)
                        // Inject headers into the original request
                        val request = z_2.a_2(original)
                        request.a("Accept", "application/json")
                        request.a("Content-Type", "application/json")
                        request.a(
                            "User-Agent",
                            "Trackly/1.1.32 " + System.getProperty(
                                "http.agent"
                            )
                        )
                        // Joins language and country, e.g. "en-US"; with an empty country the
                        // value ends in a dash, "en-".
                        request.a(
                            "Accept-Language",
                            Locale.getDefault().language + "-" + Locale.getDefault().country
                        )
                        request.a("deviceId", AppAuth_Login_Activity.deviceId)
                        // Authorization is added only when a token is stored; with none, the
                        // request goes out without that header.
                        if (!TextUtils.isEmpty(prefManager.get_API_Authorization())) {
                            val bearer = "Bearer " + prefManager.get_API_Authorization()
                            request.a("Authorization", bearer)
                        }
                        val requests = request.b()
                        return chain.a(requests)

                    }
                })
            builder.c.add(
                b_2().apply {
                    // logging level
                    c = 4
                }
            )
            return x_2(builder)
        }

        fun getRetrofit_Client(context: Context): d0_2 {

            // Builds the Retrofit instance with the platform's default call adapters and converters
            val platform: y_2 = y_2.c
            val converterFactories = ArrayList<Any>()

            val callAdapterFactories = ArrayList<c_2.a_2>()

            // The base URL is read from preferences on each call, not from API_Constant.
            var baseUrl = PrefManager(context).getRootUrl()
            Objects.requireNonNull(baseUrl, "baseUrl == null")


            // If parsing yields null, the !! here throws NullPointerException.
            val baseUrls_Object: t_2 = t_2.a_2().d(null, baseUrl)!!.a()!!

            // A base URL not ending in "/" is rejected with IllegalArgumentException, so callers
            // get an exception instead of a client.
            val noTrailingSlash = "" == baseUrls_Object.f[baseUrls_Object.f.size - 1]
            if (!noTrailingSlash) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrls_Object")
            }

            callAdapterFactories.add(g_2())
            converterFactories.add(
                a_2(
                    l9.i_2()
                )
            )


            val callbackExecutor: Executor? = platform.a()



            val context1 = this.okHttpClient(context)
            if (context1 == null) {
                Objects.requireNonNull(context1, "client == null")
            }

            // Make a defensive copy of the adapters and add the default Call adapter.
            val callAdapterFactories_Object = ArrayList<c_2.a_2>(callAdapterFactories)

            val callAdapterFactory = i_2(callbackExecutor)

            val is_Android_Platform = platform.a


            // The configured g_2 adapter stays first; the defaults, two on Android and one
            // elsewhere, are appended after it.
            callAdapterFactories_Object.addAll(
                if (is_Android_Platform) Arrays.asList<c_2.a_2>(e_2.a, callAdapterFactory) else Collections.singletonList<c_2.a_2>(
                    callAdapterFactory
                )
            )

            // Make a defensive copy of the converters.
            val converterFactories_Object =
                ArrayList<Any>(1 + converterFactories.size + if (is_Android_Platform) 1 else 0)

            // Add the built-in converter factory first.
            converterFactories_Object.add(tk.a_2())
            converterFactories_Object.addAll(converterFactories)
            converterFactories_Object.addAll(if (is_Android_Platform) Collections.singletonList(u_2.a) else Collections.emptyList())

            val build = d0_2(
                context1!!,
                baseUrls_Object!!,
                Collections.unmodifiableList(converterFactories_Object),
                Collections.unmodifiableList(callAdapterFactories_Object)
            )

            // Each call builds a new client and overwrites the shared field; the new instance is
            // returned.
            retrofit = build

            return retrofit

        }
    }

    inner class TokenAuthenticator : ff.b_2 {
        override fun authenticate(route: g0_2?, response: e0): z_2? {
            // Only a 401 triggers a refresh; other responses are retried with the currently stored
            // token.
            if (response.x == 401) {
                AppAuthHandler.recreateAuthorizationService()
                val prefManager = PrefManager(
                    MyApplication.getInstance()!!.applicationContext
                )
                prefManager.authState!!.g(
                    AppAuthHandler.authService!!
                ) { accessToken, idToken, ex -> // Store the refreshed access token
                    try {
                        val prefManager1 = PrefManager(
                            MyApplication.getInstance()!!.applicationContext
                        )
                        // A null token throws here and is swallowed by the catch, leaving the
                        // previous token stored.
                        prefManager1.store_API_Authorization(accessToken!!)
                        Log.e("Refresh Token is: ", " ################# <redacted>")
                    } catch (ex1: Exception) {
                    }
                }
                // The 2-second wait lets the callback store the new token before it is read below;
                // if the refresh has not finished by then, the old token is sent.
                Thread.sleep(2000)
            }
            val original = response.c
            val request = z_2.a_2(original!!)
            val prefManager = PrefManager(MyApplication.getInstance()!!.applicationContext)
            // The retried request copies the failed one, with a Bearer token freshly read from
            // preferences.
            request.c("Authorization", "Bearer " + prefManager.get_API_Authorization())
            return request.b()
        }
    }
}
