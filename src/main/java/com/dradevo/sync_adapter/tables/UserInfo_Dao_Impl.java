/*
 * Stores and reads a user-profile table named userinfo through Room, implementing the UserInfo_Dao
 * interface. The constructor builds one insertion adapter and a set of reusable write statements
 * over the shared RoomDatabase. Each write method acquires its statement, binds arguments by
 * position, runs it inside a database transaction and releases it in a finally block. Read methods
 * return a single scalar, hand a raw Cursor to the caller, or, for selectUserInfoByID, wrap the
 * query in LiveData that re-runs whenever the userinfo table changes. Nullable Boolean columns are
 * stored as 1, 0 or NULL, and several queries are pinned to the row whose _id is 1.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The database handle and statement holders are all final and assigned once in the constructor;
 * nothing else is kept between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfo_Dao_Impl implements UserInfo_Dao {
    // Every method below uses this database for its transactions, queries and invalidation
    // tracker, and every statement holder is bound to this same instance.
    private final RoomDatabase __db;

    // Binds a UserInfo entity onto the 26-placeholder insert; insert() is its only user in this
    // class.
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

    // A SharedSQLiteStatement holder reuses one compiled statement while it is free and compiles a
    // fresh one while it is still in use, so each acquire in the methods below is paired with a
    // release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Its 26 placeholders follow the SET clause order, which differs from the parameter order of
    // updateUserInfo.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

    // Has no arguments and empties the whole table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecordFromUserInfoTable;

    // These single-column updates are keyed by _id, with the new value bound at 1 and the id at 2.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoUrl;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLogoUrl;

    // Unlike the other single-column updates, this one binds no id, because its WHERE clause is
    // fixed to _id 1.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserOnlineStatus;

    // Only creates the holders; Room compiles each createQuery() string when the holder is first
    // acquired, not here.
    public UserInfo_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // Column order here sets the positions bind() must use, from 1 for _id to 26 for
                // isOnline. nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is
                // still 0 is inserted without an explicit key. Any other id is inserted as given,
                // and OR ABORT makes a clash with an existing row fail the statement.
                return "INSERT OR ABORT INTO `userinfo` (`_id`,`firstName`,`lastName`,`email`,`phone`,`vehicleType`,`regionCode`,`timeZone`,`countryCode`,`industry`,`websiteUrl`,`bio`,`routingEngineAffinityId`,`ioTHubConnectionString`,`lastModifiedDate`,`synced`,`company`,`gpsDataCollectionRule`,`alwaysCollectLocationData`,`teamRole`,`photoUrl`,`logoUrl`,`status`,`language`,`teamRegionId`,`isOnline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // The id is a primitive long, so it is always bound; a value of 0 reaches the
                // nullif above.
                stmt.bindLong(1, value.getId());
                // Every nullable String column follows this pattern: a null field binds SQL NULL,
                // otherwise the text is bound as is, so no default replaces a missing field.
                if (value.getFirstName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }
                if (value.getVehicleType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVehicleType());
                }
                if (value.getRegionCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRegionCode());
                }
                if (value.getTimeZone() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTimeZone());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountryCode());
                }
                if (value.getIndustry() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIndustry());
                }
                if (value.getWebsiteUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getWebsiteUrl());
                }
                if (value.getBio() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBio());
                }
                if (value.getRoutingEngineAffinityId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getRoutingEngineAffinityId());
                }
                if (value.getIoTHubConnectionString() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getIoTHubConnectionString());
                }
                if (value.getLastModifiedDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLastModifiedDate());
                }
                // The nullable Boolean synced is stored three ways: true as 1, false as 0 and null
                // as NULL. For example, Boolean.FALSE binds 0, while an unset field leaves the
                // column NULL.
                final Integer _tmp;
                if (value.getSynced() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSynced() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp);
                }
                if (value.getCompany() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCompany());
                }
                if (value.getGpsDataCollectionRule() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getGpsDataCollectionRule());
                }
                // Same tri-state mapping for alwaysCollectLocationData, bound at position 19.
                final Integer _tmp_1;
                if (value.getAlwaysCollectLocationData() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getAlwaysCollectLocationData() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_1);
                }
                if (value.getTeamRole() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getTeamRole());
                }
                if (value.getPhotoUrl() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPhotoUrl());
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLogoUrl());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getStatus());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getLanguage());
                }
                // teamRegionId is a nullable Integer widened to long for binding, and null stays
                // NULL.
                if (value.getTeamRegionId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.getTeamRegionId());
                }
                // isOnline is a primitive boolean, so position 26 always gets 1 or 0 and never
                // NULL.
                final int _tmp_2;
                _tmp_2 = value.isOnline() ? 1 : 0;
                stmt.bindLong(26, _tmp_2);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM userinfo WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Positions 1 to 16 are the text columns from firstName to gpsDataCollectionRule,
                // with bio at 9 ahead of industry at 11. Position 17 is alwaysCollectLocationData,
                // 18 to 22 run from teamRole to language, 23 is teamRegionId, 24 is isOnline, 25
                // is synced and 26 is the _id in the WHERE clause.
                final String _query = "UPDATE userinfo SET firstName = ? ,lastName = ? ,email = ? ,phone = ? ,vehicleType = ? ,regionCode = ? ,timeZone = ? ,countryCode = ? ,bio = ? ,routingEngineAffinityId = ? ,industry = ? ,websiteUrl = ? ,ioTHubConnectionString = ? ,lastModifiedDate = ? ,company = ? ,gpsDataCollectionRule = ? ,alwaysCollectLocationData = ? ,teamRole = ? ,photoUrl = ? ,logoUrl = ? ,status = ? ,language = ? ,teamRegionId = ? ,isOnline = ? ,synced = ? WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllRecordFromUserInfoTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM userinfo";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userinfo SET status = ? WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePhotoUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userinfo SET photoUrl = ? WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLogoUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userinfo SET logoUrl = ? WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserOnlineStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The row is fixed to _id 1, the same row getUserProfile reads; if no row has that
                // id, the update changes nothing.
                final String _query = "UPDATE userinfo SET isOnline = ?  where _id=1";
                return _query;
            }
        };
    }

    // Returns the id of the inserted row as reported by the insertion adapter.
    @Override
    public long insert(final UserInfo entity) {
        // Room's check against calling this blocking method from within a suspending transaction;
        // each write method runs it before touching any statement.
        __db.assertNotSuspendingTransaction();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfUserInfo.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows removed, which is 0 when no row has that id.
    @Override
    public int deleteById(final long useId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, useId);
        // The id is bound before the transaction starts, and only the execution is inside it.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction in the finally block, so the holder is freed
            // whether the delete succeeded or threw.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Returns the number of rows removed, 0 for an already empty table, and the whole delete
    // commits or rolls back as one transaction.
    @Override
    public int deleteAllRecordFromUserInfoTable() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecordFromUserInfoTable.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllRecordFromUserInfoTable.release(_stmt);
        }
    }

    // Overwrites every column except _id on the row whose id is userInfoId and returns the count
    // of changed rows, 0 when no row matches. Parameter order and binding order differ: synced,
    // the 15th parameter, binds at 25, and userInfoId binds last at 26 for the WHERE clause.
    // Reordering the SQL therefore means moving the matching _argIndex block too.
    @Override
    public int updateUserInfo(final String firstName, final String lastName, final String email,
            final String phone, final String vehicleType, final String regionCode,
            final String timeZone, final String countryCode, final String bio,
            final String routingEngineAffinityId, final String industry, final String websiteUrl,
            final String ioTHubConnectionString, final String lastModifiedDate,
            final Boolean synced, final long userInfoId, final String company,
            final String gpsDataCollectionRule, final Boolean alwaysCollectLocationData,
            final String teamRole, final String photoUrl, final String logoUrl, final String status,
            final String language, final Integer teamRegionId, final boolean isOnline) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        // Each position follows the SET clause, not the parameter list. For example company, the
        // 17th parameter, binds at 15 because synced and userInfoId have been moved to the end.
        int _argIndex = 1;
        if (firstName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firstName);
        }
        _argIndex = 2;
        if (lastName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastName);
        }
        _argIndex = 3;
        if (email == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, email);
        }
        _argIndex = 4;
        if (phone == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phone);
        }
        _argIndex = 5;
        if (vehicleType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, vehicleType);
        }
        _argIndex = 6;
        if (regionCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, regionCode);
        }
        _argIndex = 7;
        if (timeZone == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeZone);
        }
        _argIndex = 8;
        if (countryCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countryCode);
        }
        _argIndex = 9;
        if (bio == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bio);
        }
        _argIndex = 10;
        if (routingEngineAffinityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, routingEngineAffinityId);
        }
        _argIndex = 11;
        if (industry == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, industry);
        }
        _argIndex = 12;
        if (websiteUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, websiteUrl);
        }
        _argIndex = 13;
        if (ioTHubConnectionString == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ioTHubConnectionString);
        }
        _argIndex = 14;
        if (lastModifiedDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastModifiedDate);
        }
        _argIndex = 15;
        if (company == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, company);
        }
        _argIndex = 16;
        if (gpsDataCollectionRule == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, gpsDataCollectionRule);
        }
        _argIndex = 17;
        // alwaysCollectLocationData keeps its tri-state form: true is 1, false is 0 and null is
        // NULL.
        final Integer _tmp;
        if (alwaysCollectLocationData == null) {
            _tmp = null;
        } else {
            _tmp = alwaysCollectLocationData ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 18;
        if (teamRole == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, teamRole);
        }
        _argIndex = 19;
        if (photoUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, photoUrl);
        }
        _argIndex = 20;
        if (logoUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, logoUrl);
        }
        _argIndex = 21;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        _argIndex = 22;
        if (language == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, language);
        }
        _argIndex = 23;
        if (teamRegionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, teamRegionId);
        }
        _argIndex = 24;
        // isOnline is primitive, so position 24 is always 1 or 0.
        final int _tmp_1;
        _tmp_1 = isOnline ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        // synced is bound here, after isOnline, although it is an earlier parameter; null writes
        // NULL rather than 0.
        _argIndex = 25;
        final Integer _tmp_2;
        if (synced == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = synced ? 1 : 0;
        }
        if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_2);
        }
        // The row key is bound last, to fill the single placeholder in the WHERE clause.
        _argIndex = 26;
        _stmt.bindLong(_argIndex, userInfoId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserInfo.release(_stmt);
        }
    }

    // Returns the number of rows in userinfo.
    @Override
    public long count() {
        final String _sql = "SELECT COUNT(*) FROM userinfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final long _result;
            // COUNT(*) yields one row even for an empty table, so the 0 branch only covers a
            // cursor that returns nothing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released on every path, including when
            // getLong throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the _id of the first row the cursor yields, or 0 when the table is empty. The query
    // has no WHERE or ORDER BY, so when there are several rows SQLite decides which id comes back.
    @Override
    public long getUserInfoId() {
        final String _sql = "SELECT _id FROM userinfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an open cursor over the rows with that id, empty if there are none; the caller owns
    // the cursor and must close it.
    @Override
    public Cursor selectByID(final long userId) {
        final String _sql = "SELECT * FROM userinfo WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return __db.query(_statement);
    }

    // The flag is mapped to 1 or 0 before binding, so rows whose synced column is NULL match
    // neither true nor false. The caller must close the returned cursor.
    @Override
    public Cursor selectBy_Is_Synced(final boolean isSynced) {
        final String _sql = "SELECT * FROM userinfo WHERE synced = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isSynced ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return __db.query(_statement);
    }

    // Returns the photoUrl of the row with _id 1, or null both when that row is missing and when
    // its photoUrl is NULL; a caller gets the same null in either case.
    @Override
    public String getUserProfile() {
        final String _sql = "select photoUrl from userinfo where _id=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Sets photoUrl on the given row and returns the number of rows changed; passing null clears
    // the column.
    @Override
    public int updatePhotoUrl(final String photoUrl, final long userID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoUrl.acquire();
        int _argIndex = 1;
        if (photoUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, photoUrl);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePhotoUrl.release(_stmt);
        }
    }

    // Works like updatePhotoUrl but writes logoUrl.
    @Override
    public int updateLogoUrl(final String logoUrl, final long userID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLogoUrl.acquire();
        int _argIndex = 1;
        if (logoUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, logoUrl);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLogoUrl.release(_stmt);
        }
    }

    // Works like getUserProfile for any id, returning null when no row matches or when its
    // photoUrl is NULL.
    @Override
    public String selectUserProfileUrlByID(final long userId) {
        final String _sql = "SELECT photoUrl FROM userinfo WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds the query once and returns LiveData that runs it in the background when it becomes
    // active and again whenever a write invalidates the userinfo table. Each run maps the first
    // matching row into a UserInfo_Model.
    @Override
    public LiveData<UserInfo_Model> selectUserInfoByID(final long userinfoId) {
        final String _sql = "SELECT * FROM userinfo WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userinfoId);
        // Observes only the userinfo table, so writes to other tables never trigger a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"userinfo"}, new Callable<UserInfo_Model>() {
            @Override
            public UserInfo_Model call() throws Exception {
                // Every re-run reuses the same bound statement object, which is why it is released
                // only in finalize below, not after each query.
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    // Column indices are looked up by name, so the column order of SELECT * does
                    // not matter, and a missing column throws IllegalArgumentException. None of
                    // these lookups reads _id or synced, so the model never receives them.
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
                    final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
                    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
                    final int _cursorIndexOfRoutingEngineAffinityId = CursorUtil.getColumnIndexOrThrow(_cursor, "routingEngineAffinityId");
                    final int _cursorIndexOfIoTHubConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "ioTHubConnectionString");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfGpsDataCollectionRule = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsDataCollectionRule");
                    final int _cursorIndexOfAlwaysCollectLocationData = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysCollectLocationData");
                    final int _cursorIndexOfTeamRole = CursorUtil.getColumnIndexOrThrow(_cursor, "teamRole");
                    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfTeamRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamRegionId");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                    final UserInfo_Model _result;
                    // Only the first row is read.
                    if (_cursor.moveToFirst()) {
                        _result = new UserInfo_Model();
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        _result.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        _result.setLastName(_tmpLastName);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _result.setEmail(_tmpEmail);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        _result.setPhone(_tmpPhone);
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        _result.setVehicleType(_tmpVehicleType);
                        final String _tmpRegionCode;
                        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                            _tmpRegionCode = null;
                        } else {
                            _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                        }
                        _result.setRegionCode(_tmpRegionCode);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _result.setTimeZone(_tmpTimeZone);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        _result.setCountryCode(_tmpCountryCode);
                        final String _tmpIndustry;
                        if (_cursor.isNull(_cursorIndexOfIndustry)) {
                            _tmpIndustry = null;
                        } else {
                            _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
                        }
                        _result.setIndustry(_tmpIndustry);
                        final String _tmpWebsiteUrl;
                        if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
                            _tmpWebsiteUrl = null;
                        } else {
                            _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                        }
                        _result.setWebsiteUrl(_tmpWebsiteUrl);
                        final String _tmpBio;
                        if (_cursor.isNull(_cursorIndexOfBio)) {
                            _tmpBio = null;
                        } else {
                            _tmpBio = _cursor.getString(_cursorIndexOfBio);
                        }
                        _result.setBio(_tmpBio);
                        final String _tmpRoutingEngineAffinityId;
                        if (_cursor.isNull(_cursorIndexOfRoutingEngineAffinityId)) {
                            _tmpRoutingEngineAffinityId = null;
                        } else {
                            _tmpRoutingEngineAffinityId = _cursor.getString(_cursorIndexOfRoutingEngineAffinityId);
                        }
                        _result.setRoutingEngineAffinityId(_tmpRoutingEngineAffinityId);
                        final String _tmpIoTHubConnectionString;
                        if (_cursor.isNull(_cursorIndexOfIoTHubConnectionString)) {
                            _tmpIoTHubConnectionString = null;
                        } else {
                            _tmpIoTHubConnectionString = _cursor.getString(_cursorIndexOfIoTHubConnectionString);
                        }
                        _result.setIoTHubConnectionString(_tmpIoTHubConnectionString);
                        final String _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                        }
                        _result.setLastModifiedDate(_tmpLastModifiedDate);
                        final String _tmpCompany;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _result.setCompany(_tmpCompany);
                        final String _tmpGpsDataCollectionRule;
                        if (_cursor.isNull(_cursorIndexOfGpsDataCollectionRule)) {
                            _tmpGpsDataCollectionRule = null;
                        } else {
                            _tmpGpsDataCollectionRule = _cursor.getString(_cursorIndexOfGpsDataCollectionRule);
                        }
                        _result.setGpsDataCollectionRule(_tmpGpsDataCollectionRule);
                        final Integer _tmpAlwaysCollectLocationData;
                        if (_cursor.isNull(_cursorIndexOfAlwaysCollectLocationData)) {
                            _tmpAlwaysCollectLocationData = null;
                        } else {
                            _tmpAlwaysCollectLocationData = _cursor.getInt(_cursorIndexOfAlwaysCollectLocationData);
                        }
                        // The stored integer becomes a Boolean: NULL stays null, 0 is false and
                        // any other value is true, so a stored 2 reads back as true.
                        _result.setAlwaysCollectLocationData(_tmpAlwaysCollectLocationData == null ? null : _tmpAlwaysCollectLocationData != 0);
                        final String _tmpTeamRole;
                        if (_cursor.isNull(_cursorIndexOfTeamRole)) {
                            _tmpTeamRole = null;
                        } else {
                            _tmpTeamRole = _cursor.getString(_cursorIndexOfTeamRole);
                        }
                        _result.setTeamRole(_tmpTeamRole);
                        final String _tmpPhotoUrl;
                        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                            _tmpPhotoUrl = null;
                        } else {
                            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                        }
                        _result.setPhotoUrl(_tmpPhotoUrl);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        _result.setLogoUrl(_tmpLogoUrl);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmpStatus);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _result.setLanguage(_tmpLanguage);
                        final Integer _tmpTeamRegionId;
                        if (_cursor.isNull(_cursorIndexOfTeamRegionId)) {
                            _tmpTeamRegionId = null;
                        } else {
                            _tmpTeamRegionId = _cursor.getInt(_cursorIndexOfTeamRegionId);
                        }
                        _result.setTeamRegionId(_tmpTeamRegionId);
                        // isOnline is read straight into a primitive boolean, and any non-zero
                        // value maps to true.
                        final boolean _tmpIsOnline;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIsOnline = _tmp != 0;
                        _result.setOnline(_tmpIsOnline);
                    } else {
                        // An empty result emits null to observers rather than an empty model.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query object only when the callable is garbage-collected, since
            // each invalidation re-runs the query with that same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Sets status on the given row and discards the count of changed rows, so a caller is not told
    // when no row matches.
    @Override
    public void updateUserStatus(final String status, final long userID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserStatus.release(_stmt);
        }
    }

    // Writes 1 or 0 to isOnline on the row with _id 1 only; no id is bound, and the changed-row
    // count is discarded.
    @Override
    public void updateUserOnlineStatus(final boolean isOnline) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserOnlineStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isOnline ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserOnlineStatus.release(_stmt);
        }
    }

    // Returns an empty list because every column is bound directly as text or an integer, so no
    // type converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
