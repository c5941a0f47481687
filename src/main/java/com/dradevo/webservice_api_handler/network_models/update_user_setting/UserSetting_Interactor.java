/*
 * Declares four settings calls: fetching the user settings, updating them with a UserSettingModel,
 * fetching the start-location configuration, and adding a start location from a
 * Start_Location_Model. Each call has its own listener type whose error method takes a message and
 * an int code.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Settings and start-location calls. Each one takes authData of type CompositeDisposable and reports only through
 * its listener.
 */
public interface UserSetting_Interactor {

    void api_call_getUserSetting(Context mContext, CompositeDisposable authData,
                                 OnFinish_GetUserSettingListner getUserSettingListner);
    void api_call_get_startLocation(Context mContext, CompositeDisposable authData,
                                 OnFinish_GetStartLocation getStartLocationListner);

    /**
     * Its listener's success method has no parameters, so no stored data comes back with it;
     * api_call_get_startLocation is the call in this interface that returns start-location data.
     */
    void api_call_add_startLocation(Context mContext, CompositeDisposable authData,
                                    Start_Location_Model start_location_model, OnFinish_AddStartLocation addStartLocationListner);

    /**
     * The settings object is passed in whole, and the success callback receives a
     * UserSettingModel, the same type as the request.
     */
    void api_call_updateUserSetting(Context mContext, CompositeDisposable authData,
                                             UserSettingModel editUserSettingModel,
                                             OnFinish_UpdateUserSettingListner onFinishUpdateUserSettingListner);

    public interface OnFinish_UpdateUserSettingListner{
        void onSucess_UpdateUserSetting(UserSettingModel userSettingModel);

        void onError_UpdateUserSetting(String errorMessage, int errorCode);
    }

    public interface OnFinish_GetUserSettingListner{
        void onSucess_GetUserSetting(UserSettingModel userSettingModel);

        void onError_GetUserSetting(String errorMessage, int errorCode);
    }

    /**
     * Success delivers a Start_Location_Responce_Model, not a UserSettingModel.
     */
    public interface OnFinish_GetStartLocation{
        void onSucess_GetStartLocation(Start_Location_Responce_Model start_location_responce_model);

        void onError_GetStartLocation(String errorMessage, int errorCode);
    }

    public interface OnFinish_AddStartLocation{
        void onSucess_AddStartLocation();

        void onError_AddStartLocation(String error_msg, int errorCode);
    }
}
