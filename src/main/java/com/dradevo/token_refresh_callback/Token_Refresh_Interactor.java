/*
 * Declares how a token refresh is requested with a context and refresh token, and how its outcome
 * comes back through OnFinish_RefreshToken.
 */
package com.dradevo.token_refresh_callback;

import android.content.Context;

public interface Token_Refresh_Interactor {

    //1- Error
    //2- Success

    interface OnFinish_RefreshToken {
        void onErrorRefreshToken(String error);
        void onSucessRefreshToken(String status);
    }
    void refreshToken(Context context, String refreshToken, OnFinish_RefreshToken listener);
}
