/*
 * Declares a team-invite call taking a team id and a CompositeDisposable named authData; success
 * carries no data, while error carries a message and an int code.
 */
package com.dradevo.webservice_api_handler.network_models.team_invite;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public interface TeamInvite_Interactor {

    void api_call_TeanInvite(Context context, String teamId, CompositeDisposable authData, OnFinish_TeamInvite onFinish_appVersionListner);

    public interface OnFinish_TeamInvite {

        void onSucess_TeamInvite();

        void onError_TeamInvite(String errorMessage, int errorCode);

    }
}
