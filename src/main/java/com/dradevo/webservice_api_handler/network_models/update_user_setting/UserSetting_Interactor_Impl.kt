/*
 * Sends start-location writes and reads through a Retrofit service and reports each outcome to a
 * listener. Each call builds the service from API_Client and subscribes a DisposableSingleObserver
 * to the returned RxJava Single. It then adds that observer to the caller's CompositeDisposable,
 * so disposing the composite cancels pending requests and drops their callbacks. Replies are
 * sorted by HTTP status into success or error callbacks, while exceptions from the Single reach
 * the error callback with code 0.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.disposables.CompositeDisposable

import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserSetting_Interactor_Impl : UserSetting_Interactor{

    /**
     * Holds the context from the most recent start-location call.
     */
    var context: Context? = null

    override fun api_call_getUserSetting(
        context: Context,
        disposable: CompositeDisposable,
        onfinishGetUserSettingListner: UserSetting_Interactor.OnFinish_GetUserSettingListner
    ) {

    }

    override fun api_call_updateUserSetting(
        context: Context,
        disposable: CompositeDisposable,
        userSettingModel: UserSettingModel,
        onfinishUpdateUserSettingListner: UserSetting_Interactor.OnFinish_UpdateUserSettingListner
    ) {

    }

    /**
     * Posts start_Location_Model and calls onSucess_AddStartLocation on a 2xx status; the Void
     * response has no body to read.
     */
    override fun api_call_add_startLocation(
        context: Context,
        disposable: CompositeDisposable,
        start_Location_Model: Start_Location_Model,
        onFinish_AddStartLocation: UserSetting_Interactor.OnFinish_AddStartLocation
    ) {
        this.context = context

        // If API_Client returns no client, baseUrlService is null, so the safe calls below leave
        // observer null.
        var baseUrlService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)

        // subscribe on the io scheduler, observe on the main thread
        val observer :io.reactivex.observers.DisposableSingleObserver<Response<Void>>? =

            baseUrlService?.addStartLocation(start_Location_Model)
                ?.let { single ->
                    val subscriber = object : io.reactivex.observers.DisposableSingleObserver<Response<Void>>() {

                        // Retrofit delivers non-2xx replies here as values rather than as errors,
                        // so the status must be checked.
                        override fun onSuccess(responce: Response<Void>) {

                            // code = responce code
                            val code_response = responce.raw()

                            // 200–299 is success, and 400–599 goes to the error callback
                            // with the status as both text and code. Any other status calls
                            // neither callback.
                            if (code_response.code >= 200 && code_response.code < 300) {

                                // we got sucess
                                onFinish_AddStartLocation.onSucess_AddStartLocation()

                            } else if (code_response.code >= 400 && code_response.code < 600){

                                // Got Error code 400 to 599
                                onFinish_AddStartLocation.onError_AddStartLocation("Error code: ${code_response.code}", code_response.code)

                            }

                        }

                        // Receives exceptions such as a failed connection or timeout; code 0 marks
                        // that no HTTP status exists, and toString() is used when the message is
                        // null.
                        override fun onError(e: Throwable) {
                            onFinish_AddStartLocation.onError_AddStartLocation(
                                e.message ?: e.toString(),
                                0
                            )

                        }
                    }
                    single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
                    // Returning the subscriber makes it the value of observer, so one object both
                    // receives the results and is registered for disposal.
                    subscriber
                }


        // Registers the request so that disposing the composite cancels it; if no service was
        // built, observer is null and !! throws NullPointerException here.
        disposable.add(observer!!)
    }

    /**
     * Fetches the saved start location and passes the response body to onSucess_GetStartLocation
     * on a 2xx status.
     */
    override fun api_call_get_startLocation(
        context: Context,
        disposable: CompositeDisposable,
        onFinish_GetStartLocation: UserSetting_Interactor.OnFinish_GetStartLocation
    ) {
        this.context = context

        var baseUrlService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)

        // subscribe on the io scheduler, observe on the main thread
        val observer :io.reactivex.observers.DisposableSingleObserver<Response<Start_Location_Responce_Model>>? =

            baseUrlService?.getStartLocation()
                ?.let { single ->
                    val subscriber = object : io.reactivex.observers.DisposableSingleObserver<Response<Start_Location_Responce_Model>>() {

                        // A 404 reply, for example, reaches the error callback as ("Error code:
                        // 404", 404).
                        override fun onSuccess(start_Location_Responce: Response<Start_Location_Responce_Model>) {

                            // code = responce code
                            val code_response = start_Location_Responce.raw()

                            // Same ranges as the add call: other statuses, such as 300–399 or
                            // any other, reach neither callback.
                            if (code_response.code >= 200 && code_response.code < 300) {

                                // we got sucess
                                onFinish_GetStartLocation.onSucess_GetStartLocation(start_Location_Responce.body()!!)

                            } else if (code_response.code >= 400 && code_response.code < 600){

                                // Got Error code 400 to 599
                                onFinish_GetStartLocation.onError_GetStartLocation("Error code: ${code_response.code}", code_response.code)

                            }

                        }

                        // Follows the same failure path as the add call: the message or
                        // toString(), with code 0.
                        override fun onError(e: Throwable) {
                            onFinish_GetStartLocation.onError_GetStartLocation(
                                e.message ?: e.toString(),
                                0
                            )

                        }
                    }
                    single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
                    subscriber
                }


        // Uses the same registration as api_call_add_startLocation, and throws the same
        // NullPointerException when no service was built.
        disposable.add(observer!!)


    }
}
