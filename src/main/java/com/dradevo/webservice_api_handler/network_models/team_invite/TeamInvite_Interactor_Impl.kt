/*
 * Sends an invite code to the server through API_Service.putTeamInvite and reports the result to
 * an OnFinish_TeamInvite listener. The request is subscribed on the io scheduler and its callbacks
 * are delivered on the Android main thread. The observer is added to the caller's
 * CompositeDisposable, so the caller controls when the request is disposed.
 */
package com.dradevo.webservice_api_handler.network_models.team_invite

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver as DisposableObserver

import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TeamInvite_Interactor_Impl : TeamInvite_Interactor {

    /**
     * Holds the context from the most recent api_call_TeanInvite call.
     */
    var context : Context? = null

    override fun api_call_TeanInvite(context: Context, inviteCode: String, disposable : CompositeDisposable, onFinishListener: TeamInvite_Interactor.OnFinish_TeamInvite) {
        this.context = context
        val retrofit = API_Client.getRetrofit_Client(context)
        // The not-null assertion throws NullPointerException if API_Client.getRetrofit_Client
        // returns null.
        val api_service: API_Service = retrofit?.create(API_Service::class.java)!!

        var observer: DisposableObserver<Response<Void>>? = null
        // subscribeOn moves the network work onto the io scheduler.
        val single = api_service.putTeamInvite(inviteCode)?.subscribeOn(Schedulers.io())
        if (single != null) {
            observer = object : DisposableObserver<Response<Void>>() {
                override fun onSuccess(t: Response<Void>) {
                    // When t.isSuccessful is false, the listener gets t.raw().message and t.raw().code instead of a success
                    // callback.
                    if (t.isSuccessful) {
                        onFinishListener.onSucess_TeamInvite();
                    } else {
                        onFinishListener.onError_TeamInvite(t.raw().message, t.raw().code);
                    }
                }

                override fun onError(e: Throwable) {
                   // Thrown errors always report code 0, and a null e.message falls back to
                   // the throwable's description.
                   onFinishListener.onError_TeamInvite(e.message ?: e.toString(), 0);
                }
            }
            // The request starts only when subscribe runs here, and observeOn makes onSuccess and
            // onError run on the main thread.
            single.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
        // Adding the observer to the caller's CompositeDisposable lets the caller cancel a pending
        // request.
        disposable.add(observer!!)
    }
}
