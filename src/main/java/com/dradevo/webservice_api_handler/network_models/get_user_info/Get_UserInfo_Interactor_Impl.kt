/*
 * Runs the user-profile web calls: editing user info, fetching the logo and profile connection
 * strings, updating the user status and online flag, and reading user info. Each method builds a
 * Retrofit service from API_Client, runs the request on the io scheduler and delivers the result
 * on the Android main thread. It then registers the observer in the caller's CompositeDisposable.
 * A reply with an HTTP code in 200..299 goes to the listener's success method, and any other code
 * goes to its error method. The online-status call also writes the saved flag to the local
 * database and to a static field on the login screen.
 */
package com.dradevo.webservice_api_handler.network_models.get_user_info

import android.content.Context
import android.util.Log
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.HashMap

/**
 * Each call builds its own client, service and observer, so calls share no results; only the
 * context field is overwritten, and only by the edit and get-user-info calls.
 */
class Get_UserInfo_Interactor_Impl() : Get_UserInfo_Interactor {

    var context: Context? = null

    override fun api_call_EditUserInfo(context: Context, disposable: CompositeDisposable, userInfo_Model: UserInfo_Model, onFinish_EditUserInfoListner: Get_UserInfo_Interactor.OnFinish_EditUserInfoListner) {
        this.context = context
        // If getRetrofit_Client returns null, the safe calls leave the observer null and the !! at
        // the end throws, so a client must be obtainable before any call here.
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        val userInfoDetails = apiService?.editUserInfoDetails(userInfo_Model)
        val observable: DisposableSingleObserver<Response<Void>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(responce: Response<Void>) {
                    var rawResponce = responce.raw()
                    // Retrofit puts HTTP error statuses in onSuccess when the type is Response<T>,
                    // so the code is checked here. Codes outside 200..299, such as 302 or 503,
                    // reach the error callback.
                    if (rawResponce.code in 200..299) {
                        onFinish_EditUserInfoListner.onSucess_EditUserInfo()
                    } else {
                        // The message carries the status, so a 404 reply gives "Error code: 404"
                        // together with code 404.
                        onFinish_EditUserInfoListner.onError_EditUserInfo("Error code: " + rawResponce.code.toString(), rawResponce.code)
                    }

                }

                override fun onError(e: Throwable) {
                    // Code 0 marks a failure with no HTTP status, such as a network or conversion
                    // error, apart from the HTTP status codes above.
                    onFinish_EditUserInfoListner.onError_EditUserInfo(e.message ?: e.toString(), 0)

                }
            })
        }
        // Adding the observer to the caller's CompositeDisposable ties the request to that
        // container: clear() or dispose() there cancels it, and no listener method is called
        // afterwards.
        disposable.add(observable!!)
    }

    override fun api_call_GetLogoConnectionString(context: Context, disposable: CompositeDisposable, onFinish_GetConnectionStringListner: Get_UserInfo_Interactor.OnFinish_GetConnectionStringListner) {
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        // The request passes the fixed literal "jpg"; the profile call below passes the same
        // literal.
        val userInfoDetails = apiService?.getLogoConnectionString("jpg")
        val observable: DisposableSingleObserver<Response<HashMap<String, String>>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<HashMap<String, String>>>() {
                override fun onSuccess(responce: Response<HashMap<String, String>>) {
                    var rawResponce = responce.raw()
                    if (rawResponce.code in 200..299) {
                        // Success needs a body containing a "uri" key; if the body is missing or
                        // lacks that key, !! throws before the listener is called.
                        onFinish_GetConnectionStringListner.onSuccess_GetLogoConnctionString(responce.body()?.get("uri")!!)
                    } else {
                        // Both failure paths here pass an empty message, so callers can tell them
                        // apart only by the code: the HTTP status here, and 0 for a thrown failure
                        // below.
                        onFinish_GetConnectionStringListner.onError_GetGetLogoConnctionString("", rawResponce.code)
                    }
                }

                override fun onError(e: Throwable) {
                    onFinish_GetConnectionStringListner.onError_GetGetLogoConnctionString("", 0)
                }
            })
        }
        disposable.add(observable!!)
    }

    /**
     * Follows the same flow as the logo call, but it reports through the profile methods of the
     * same listener and logs the outcome under the "success" tag.
     */
    override fun api_call_GetProfileConnectionString(context: Context, disposable: CompositeDisposable, onFinish_GetConnectionStringListner: Get_UserInfo_Interactor.OnFinish_GetConnectionStringListner) {
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        val userInfoDetails = apiService?.getProfileConnectionString("jpg")
        val observable: DisposableSingleObserver<Response<HashMap<String, String>>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<HashMap<String, String>>>() {
                override fun onSuccess(responce: Response<HashMap<String, String>>) {
                    var rawResponce = responce.raw()
                    if (rawResponce.code in 200..299) {
                        Log.d("success", true.toString())
                        onFinish_GetConnectionStringListner.onSuccess_GetProfileConnctionString(responce.body()?.get("uri")!!)
                    } else {
                        Log.d("success", false.toString())
                        onFinish_GetConnectionStringListner.onError_GetProfileConnctionString("", rawResponce.code)
                    }
                }

                override fun onError(e: Throwable) {
                    onFinish_GetConnectionStringListner.onError_GetProfileConnctionString("", 0)
                }
            })
        }
        disposable.add(observable!!)
    }

    /**
     * Sends the caller's map as the request body; only the status code of the reply is read, never
     * its body.
     */
    override fun api_call_UpdateUserStatus(context: Context, disposable: CompositeDisposable, requestBody: HashMap<String, String?>, onFinish_UpdateUserStatus: Get_UserInfo_Interactor.OnFinish_UpdateUserStatus) {
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        val userInfoDetails = apiService?.updateUserStatus(requestBody)
        val observable: DisposableSingleObserver<Response<Void>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(responce: Response<Void>) {
                    var rawResponce = responce.raw()
                    if (rawResponce.code in 200..299) {
                        onFinish_UpdateUserStatus.onSuccess_UpdateUserStatus()
                    } else {
                        onFinish_UpdateUserStatus.onError_UpdateUserStatus("Error code: " + rawResponce.code.toString(), rawResponce.code)
                    }

                }

                override fun onError(e: Throwable) {
                    onFinish_UpdateUserStatus.onError_UpdateUserStatus(e.message ?: e.toString(), 0)

                }
            })
        }
        disposable.add(observable!!)
    }

    override fun api_call_getUserInfo(context: Context, disposable: CompositeDisposable, onfinishGetUserInfoListner: Get_UserInfo_Interactor.OnFinish_GetUserInfoListner) {
        this.context = context
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        val userInfoDetails = apiService?.getUserInfoDetails()
        val observable: DisposableSingleObserver<Response<UserInfo_Model>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<UserInfo_Model>>() {
                override fun onSuccess(getUserInfoDetails: Response<UserInfo_Model>) {
                    var rawResponce = getUserInfoDetails.raw()
                    if (rawResponce.code in 200..299) {
                        // This is the only call whose success hands a parsed body to the listener;
                        // a 2xx reply without a body, such as 204, makes body() return null, and
                        // !! throws.
                        onfinishGetUserInfoListner.onSucess_GetUserInfo(getUserInfoDetails.body()!!)
                    } else {
                        onfinishGetUserInfoListner.onError_GetUserInfo("Error while getting user info, Error code: " + rawResponce.code.toString(), rawResponce.code)
                    }

                }

                override fun onError(e: Throwable) {
                    // When e.message is null, the concatenation produces a message ending in
                    // "null", unlike the edit call, which falls back to e.toString().
                    onfinishGetUserInfoListner.onError_GetUserInfo("Error while getting user info: " + e.message, 0)

                }
            })
        }
        disposable.add(observable!!)
    }

    /**
     * The second callback value means something only when the first is true, because every failure
     * path reports (false, false) whatever state was requested.
     */
    override fun updateUserOnlineStatus(context: Context, disposable: CompositeDisposable, requestBody: java.util.HashMap<String, Boolean>, callback: (isSaved: Boolean, isOnline: Boolean) -> Unit) {
        val client = API_Client.getRetrofit_Client(context)
        val apiService = client?.create(API_Service::class.java)
        val userInfoDetails = apiService?.setUserOnlineStatus(requestBody)
        val observable: DisposableSingleObserver<Response<ResponseBody>>? = userInfoDetails?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let {
            it.subscribeWith(object : DisposableSingleObserver<Response<ResponseBody>>() {
                override fun onSuccess(responce: Response<ResponseBody>) {
                    var rawResponce = responce.raw()
                    if (rawResponce.code in 200..299) {
                        // Report the saved status and mirror it into the local database
                        requestBody["isOnline"]?.let {
                            // For example, {"isOnline": true} with a 200 reply invokes
                            // callback(true, true), stores true in the database and sets the
                            // login-screen flag to true.
                            callback.invoke(true, it)
                            // The callback has already fired before this write, and if getInstance
                            // or userInfo() returns null, the write is skipped while success has
                            // already been reported.
                            Dradevo_Database.getInstance(context)?.userInfo()?.updateUserOnlineStatus(isOnline = it)
                            AppAuth_Login_Activity.isOnline = it

                        }

                    } else {
                        callback.invoke(false, false)
                    }

                }

                override fun onError(e: Throwable) {
                    callback.invoke(false, false)

                }
            })
        }
        disposable.add(observable!!)
    }
}
