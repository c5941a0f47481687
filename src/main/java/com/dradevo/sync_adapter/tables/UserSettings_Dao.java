/*
 * Declares the data-access contract for a user-settings table: inserts, deletes, cursor-based
 * reads, a row count, and several partial or full updates, most of them keyed by a user id.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

public interface UserSettings_Dao {

    long insert(UserSettings userSettings);

    int deleteById(long userId);

    int deleteAllRecordFromUserSettingsTable();

    Cursor selectByID(long userId);

    Cursor selectBy_Is_Synced(boolean isSynced);

    int updateUserSettingLiveUrl(Boolean isEnabled, long userID);

    int updateUserSettingMessage(String message, String unit, long userID);

    long count();

    long getColumnIdOfUserSetting();

    void updateETATimeWindowWidthInMinutes(Integer etaTimeWindowWidthInMinutes);

    /**
     * Returns the number of rows changed. It mixes nullable wrappers with primitives such as
     * isBasic, so only the wrapped arguments can be passed as null.
     */
    int updateUserSetting(Integer trackingRuleId, Integer isTracked, Boolean isEnabled, Integer trackingRate, Boolean alwaysTrack, String trackingRateUnits, String etaMessageUnits, String eta, String etaMessage, Boolean hasSchedule, Boolean is24Hours, long userId, Integer timeSliceWindow, Double timeSliceMinMove, Double detectInactivityAfterMinutes, String lastModifiedDate, Boolean synced, String trackingRuleName, String cloudSyncedDate, String accountType, String number, String etaMessageState, Double latitude, Double longitude, int isBasic, int isOutBound, boolean isRemoteTrackingLogin, boolean is_Notify_When_ETA_Changes, boolean isRemoteTrackingLoginWeb, Integer remoteTrackingMode, Integer isOneTimeETA);
}
