/*
 * Fetches assets-group members, the full team-member list and a single team member through
 * Retrofit services built by API_Client, each returned as an RxJava Single. Every call subscribes
 * on the io scheduler and delivers its result on the Android main thread to the listener passed
 * in. HTTP codes 200 to 299 hand the body to the success callback, codes 400 to 599 go to the
 * error callback with that code, and a thrown error reaches the error callback with code 0. Each
 * call also stores its context in the shared context field.
 */
package com.dradevo.webservice_api_handler.network_models.getallteammembers

import android.content.Context
import com.dradevo.mvvm.model.ModelAssetsGroup
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_Interactor.OnFinish_GetAllTeamMembersListner
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_Interactor.OnFinish_GetTeamMemberListner
import com.dradevo.webservice_api_handler.network_models.getallteammembers.GetAllTeamMembers_Interactor.OnFinishGetAssetsGroupListner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class GetAllTeamMembers_InteractorImpl : GetAllTeamMembers_Interactor {
    /**
     * Holds the context from the most recent call; the shown methods only write it, never read it.
     */
    var context: Context? = null
    /**
     * Requests assets-group members with the flag true; the observer is added to a
     * CompositeDisposable created for this call alone.
     */
    override fun apiCallToGetAssetsGroup(
        context: Context,
        onFinishGetAssetsGroupListner: OnFinishGetAssetsGroupListner
    ) {
        this.context = context
        CompositeDisposable().add(
            API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
                ?.getMembersOfAssetsGroup(true)
                ?.subscribeOn(
                    Schedulers.io()
                )?.observeOn(
                    AndroidSchedulers.mainThread()
                )?.subscribeWith(object :
                    DisposableSingleObserver<Response<List<ModelAssetsGroup>>>() {
                    override fun onSuccess(t: Response<List<ModelAssetsGroup>>) {
                        // raw().code is the status of the underlying HTTP response, so 201 takes
                        // this branch and 404 takes the error branch below.
                        if (t.raw().code in 200..299) {
                            // The body reaches the success callback only when it is non-null.
                            t.body()?.let { body ->
                                onFinishGetAssetsGroupListner.onSucessGetAssetsGroup(
                                    body
                                )
                            }
                        } else if (t.raw().code in 400..599)
                            // Codes 400 through 599 pass their HTTP code to the error
                            // callback. Any other non-2xx code, such as 3xx, calls
                            // neither callback.
                            onFinishGetAssetsGroupListner.onErrorGetAssetsGroup(
                                "Error while getting assets group members, error code ${t.raw().code}",
                                t.raw().code
                            )
                    }

                    // Runs when the Single fails instead of emitting a Response, for example with
                    // no connection; code 0 is passed because there is no HTTP status.
                    override fun onError(e: Throwable) {
                        onFinishGetAssetsGroupListner.onErrorGetAssetsGroup(
                            "Error while getting assets group members: ${e.message}", 0
                        )
                    }
                })!!
        )
    }

    /**
     * Fetches every team member with the flag true, using the same io and main-thread scheduling
     * as the assets group call.
     */
    override fun api_call_GetAllTeamMembers(
        context: Context,
        onFinish_GetAllTeamMembersListner: OnFinish_GetAllTeamMembersListner
    ) {
        this.context = context
        CompositeDisposable().add(
            API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
                ?.getAllTeamMembers(true)
                ?.subscribeOn(
                    Schedulers.io()
                )?.observeOn(
                    AndroidSchedulers.mainThread()
                )?.subscribeWith(object :
                    DisposableSingleObserver<Response<List<TeamMember_Model>>>() {
                    override fun onSuccess(getUserInfoDetails: Response<List<TeamMember_Model>>) {
                        // Same status rules as the assets group call. Only 2xx succeeds, 400
                        // through 599 reports the code, and other codes are silent.
                        if (getUserInfoDetails.raw().code in 200..299) {
                            // A 2xx reply with a null body becomes an error that carries the
                            // success code, so the listener can get an error with code 200.
                            getUserInfoDetails.body()?.let { body ->
                                onFinish_GetAllTeamMembersListner.onSucess_GetAllTeamMembers(body)
                            } ?: onFinish_GetAllTeamMembersListner.onError_GetAllTeamMembers(
                                "Error while getting team members, empty response",
                                getUserInfoDetails.raw().code
                            )
                        } else if (getUserInfoDetails.raw().code in 400..599)
                            onFinish_GetAllTeamMembersListner.onError_GetAllTeamMembers(
                                "Error while getting team members, Error code: ${getUserInfoDetails.raw().code}",
                                getUserInfoDetails.raw().code
                            )
                    }

                    // As in the other calls, a transport failure reports code 0 together with the
                    // exception message.
                    override fun onError(e: Throwable) {
                        onFinish_GetAllTeamMembersListner.onError_GetAllTeamMembers(
                            "Error while getting team members: ${e.message}", 0
                        )
                    }
                })!!
        )
    }

    /**
     * Passes teamMemberId to the service unchanged, and the result is one TeamMember_Model rather
     * than a list.
     */
    override fun api_call_GetTeamMember(
        context: Context,
        teamMemberId: String,
        onFinish_GetTeamMemberListner: OnFinish_GetTeamMemberListner
    ) {
        this.context = context

        CompositeDisposable().add(
            API_Client.getRetrofit_Client(context)?.create(API_Service::class.java)
                ?.getTeamMember(teamMemberId)
                ?.subscribeOn(
                    Schedulers.io()
                )?.observeOn(
                    AndroidSchedulers.mainThread()
                )?.subscribeWith(object :
                    DisposableSingleObserver<Response<TeamMember_Model>>() {
                    override fun onSuccess(t: Response<TeamMember_Model>) {
                        if (t.raw().code in 200..299) {
                            // A missing body is reported as an error with the 2xx code, the same
                            // rule as the list call.
                            t.body()?.let { body ->
                                onFinish_GetTeamMemberListner.onSucess_GetTeamMember(body)
                            } ?: onFinish_GetTeamMemberListner.onError_GetTeamMember(
                                "Error while getting team member, empty response",
                                t.raw().code
                            )
                        } else if (t.raw().code in 400..599)
                            onFinish_GetTeamMemberListner.onError_GetTeamMember(
                                "Error while getting team member, error code ${t.raw().code}",
                                t.raw().code
                            )
                    }

                    // Code 0 marks a failure with no HTTP response.
                    override fun onError(e: Throwable) {
                        onFinish_GetTeamMemberListner.onError_GetTeamMember(
                            "Error while getting team member: ${e.message}", 0
                        )
                    }
                })!!
        )
    }
}
