/*
 * Declares user-profile requests: reading and editing a UserInfo_Model, fetching connection
 * strings for the logo and the profile photo, updating user status with a string map, and setting
 * online status. Most calls report through nested listener interfaces with paired success and
 * error callbacks. updateUserOnlineStatus instead takes a Kotlin Function2 that returns Unit.
 */
package com.dradevo.webservice_api_handler.network_models.get_user_info;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.Unit;

public interface Get_UserInfo_Interactor {
    public interface OnFinish_GetUserInfoListner {
        public void onSucess_GetUserInfo(UserInfo_Model userInfo_model);
        public void onError_GetUserInfo(String errorMessageID, int responceCode);
    }

    public interface OnFinish_UpdateUserStatus {
        public void onSuccess_UpdateUserStatus();
        public void onError_UpdateUserStatus(String errorMessageID, int responceCode);
    }

    public interface OnFinish_EditUserInfoListner {
        public void onSucess_EditUserInfo();
        public void onError_EditUserInfo(String errorMessageID, int responceCode);
    }

    /**
     * Serves both connection-string calls through separate logo and profile callbacks, so an
     * implementer must provide all four methods even when it starts only one of the requests.
     */
    public interface OnFinish_GetConnectionStringListner {
        public void onSuccess_GetLogoConnctionString(String iotHubConnectionString);
        public void onError_GetGetLogoConnctionString(String errorMessageID, int responceCode);

        public void onSuccess_GetProfileConnctionString(String iotHubConnectionString);
        public void onError_GetProfileConnctionString(String errorMessageID, int responceCode);
    }

    public void api_call_getUserInfo(Context context,
                                     CompositeDisposable networkResponseData,
                                     OnFinish_GetUserInfoListner onFinish_get_get_userInfoListner);

    /**
     * Sends a whole UserInfo_Model, and the success callback returns no updated model.
     */
    public void api_call_EditUserInfo(Context context,
                                      CompositeDisposable networkResponseData,
                                      UserInfo_Model userInfo_model,
                                      OnFinish_EditUserInfoListner onFinish_edit_userInfoListner);

    public void api_call_GetLogoConnectionString(Context context,
                                                 CompositeDisposable networkResponseData,
                                                 OnFinish_GetConnectionStringListner onFinish_get_connection_String_Listner);
    public void api_call_GetProfileConnectionString(Context context,
                                                    CompositeDisposable networkResponseData,
                                                    OnFinish_GetConnectionStringListner onFinish_get_connection_String_Listner);

    /**
     * Takes a map of string keys to string values, passed in a parameter named
     * fbCloudMessageTokenPassed.
     */
    public void api_call_UpdateUserStatus(Context context,
                                     CompositeDisposable networkResponseData,
                                     HashMap<String, String> fbCloudMessageTokenPassed,
                                     OnFinish_UpdateUserStatus onFinishUpdateUserStatusListener);

    /**
     * Reports through a Kotlin Function2 that takes two Boolean values and returns Unit instead of
     * through a listener interface, and the type does not name what the two arguments mean.
     */
    public void updateUserOnlineStatus(Context context,
                                       CompositeDisposable networkResponseData,
                                       HashMap<String, Boolean> status,
                                       Function2<? super Boolean, ? super Boolean, Unit> onResult);
}
