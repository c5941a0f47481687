package com.dradevo.webservice_api_handler.network_models.team_invite

import android.content.Context

import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

import hd.a_2

import io.reactivex.observers.a_2 as DisposableObserver

import tk.b0_2

/**
 * Each call overwrites the stored context with the one passed in.
 */
class TeamInvite_Interactor_Impl : TeamInvite_Interactor {

    var context : Context? = null

    override fun api_call_TeanInvite(context: Context, inviteCode: String, disposable : a_2, onFinishListener: TeamInvite_Interactor.OnFinish_TeamInvite) {
        this.context = context
        val retrofit = API_Client.getRetrofit_Client(context)
        // A null Retrofit client throws NullPointerException here, before any request is built.
        val api_service: API_Service = retrofit?.b()!!

        var observer: DisposableObserver<b0_2<Void>>? = null
        val single = api_service.putTeamInvite(inviteCode)?.c(rd.a_2.a)
        if (single != null) {
            observer = object : DisposableObserver<b0_2<Void>>() {
                override fun onSuccess(t: b0_2<Void>) {
                    // When t.a() is false, the listener gets t.a.q and t.a.x instead of a success
                    // callback.
                    if (t.a()) {
                        onFinishListener.onSucess_TeamInvite();
                    } else {
                        onFinishListener.onError_TeamInvite(t.a.q, t.a.x);
                    }
                }

                override fun onError(e: Throwable) {
                   // Thrown errors always report code 0, and e.message must be non-null or this
                   // throws.
                   onFinishListener.onError_TeamInvite(e.message!!, 0);
                }
            }
            nd.a_2(single, gd.a_2.a()).a(observer)
        }
        disposable.b(observer!!)
    }
}
