/*
 * Stores and reads the rows of the usersettings table through a Room database, mapping the
 * UserSettings entity's nullable fields to SQLite columns. The constructor builds one insertion
 * adapter and several reusable write statements, each bound to the same database. Every write
 * method binds its arguments, runs inside a transaction and returns its statement to the pool in a
 * finally block. Read methods either return a raw Cursor, which the caller then owns, or read one
 * long value and close their cursor themselves. Boolean values go to SQLite as 1 or 0, and null
 * stays NULL.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSettings_Dao_Impl implements UserSettings_Dao {
  // Database that every statement and query in this class runs against; the constructor ties each
  // prepared statement to it as well.
  private final RoomDatabase __db;

  // Writes a whole UserSettings entity in one INSERT; the order of its column list and its bind
  // indices must match one for one.
  private final EntityInsertionAdapter<UserSettings> __insertionAdapterOfUserSettings;

  // Each SharedSQLiteStatement below holds one compiled SQL string that is reused across calls; a
  // method must acquire it, bind it and release it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserSettingLiveUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserSettingMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecordFromUserSettingsTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateETATimeWindowWidthInMinutes;

  // Builds every statement up front but does not run any SQL; the statements compile lazily when
  // first acquired.
  public UserSettings_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettings = new EntityInsertionAdapter<UserSettings>(__db) {
      @Override
      public String createQuery() {
        // The 31 placeholders follow the column list exactly, so adding a column means adding it
        // here and a bind call at the same position in bind(). nullif(?, 0) turns a bound id of 0
        // into NULL rather than storing 0. INSERT OR ABORT makes a constraint conflict fail the
        // statement instead of replacing the row.
        return "INSERT OR ABORT INTO `usersettings` (`_id`,`defaultShareDuration`,`defaultStopDuration`,`isLiveURL`,`routingPreference`,`isUnitMeasurementKm`,`pin`,`stopMessage`,`locationMessage`,`willRequestForPin`,`timestamp`,`synced`,`defaultNavigation`,`startLatitude`,`startLongitude`,`startAddress`,`isDefaultLocation`,`startingTime`,`endTime`,`endAddress`,`startLocationName`,`endLocationName`,`endLatitude`,`endLongitude`,`stopNottificationOption`,`stopNottificationtype`,`selfAllocationAllowed`,`stopListEtaDueDisplay`,`galleryOptionForNotes`,`saveImageToGallery`,`etaTimeWindowWidthInMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSettings value) {
        // The id is bound as a primitive long, so it is never NULL here; an id of 0 becomes NULL
        // only through nullif in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getDefaultShareDuration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDefaultShareDuration());
        }
        if (value.getDefaultStopDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDefaultStopDuration());
        }
        // Nullable Boolean fields take a two-step path: first map to Integer 1, 0 or null, then
        // bind NULL or the number. For example, isLiveURL == false binds 0, and an unset isLiveURL
        // binds NULL, so the column can hold three states.
        final Integer _tmp;
        if (value.isLiveURL() == null) {
          _tmp = null;
        } else {
          _tmp = value.isLiveURL() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getRoutingPreference() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRoutingPreference());
        }
        final Integer _tmp_1;
        if (value.isUnitMeasurementKm() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isUnitMeasurementKm() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getPin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPin());
        }
        if (value.getStopMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStopMessage());
        }
        if (value.getLocationMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationMessage());
        }
        final Integer _tmp_2;
        if (value.getWillRequestForPin() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getWillRequestForPin() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimestamp());
        }
        final Integer _tmp_3;
        if (value.getSynced() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSynced() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getDefaultNavigation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDefaultNavigation());
        }
        if (value.getStartLatitude() == null) {
          stmt.bindNull(14);
        } else {
          // Coordinates are bound as doubles, so they keep their fractional precision rather than
          // being truncated to longs.
          stmt.bindDouble(14, value.getStartLatitude());
        }
        if (value.getStartLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getStartLongitude());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartAddress());
        }
        final Integer _tmp_4;
        if (value.isDefaultLocation() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isDefaultLocation() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        if (value.getStartingTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStartingTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEndTime());
        }
        // Column 20 is endAddress in the column list, and it is filled from getEndLocation(), so
        // these two names refer to the same stored value.
        if (value.getEndLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEndLocation());
        }
        if (value.getStartLocationName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStartLocationName());
        }
        if (value.getEndLocationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEndLocationName());
        }
        if (value.getEndLatitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getEndLatitude());
        }
        if (value.getEndLongitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getEndLongitude());
        }
        // Columns 25 and 26 hold the stopNottificationOption and stopNottificationtype columns,
        // with the spelling the table uses.
        if (value.getStopNotificationOption() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getStopNotificationOption());
        }
        if (value.getStopNotificationType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getStopNotificationType());
        }
        final Integer _tmp_5;
        if (value.getSelfAllocationAllowed() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSelfAllocationAllowed() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_5);
        }
        if (value.getStopListEtaDueDisplay() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getStopListEtaDueDisplay());
        }
        final Integer _tmp_6;
        if (value.getGalleryOptionForNotes() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getGalleryOptionForNotes() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getSaveImageToGallery() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getSaveImageToGallery() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        // Index 31 is the last placeholder; a mismatch in count between this method and the SQL
        // would fail at bind time or leave a column unbound.
        if (value.getEtaTimeWindowWidthInMinutes() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getEtaTimeWindowWidthInMinutes());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose _id equals the bound value; the row count is returned by
        // deleteById.
        final String _query = "DELETE FROM usersettings WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET order here is not the entity order: the tail runs stopNottificationOption,
        // selfAllocationAllowed, stopListEtaDueDisplay, galleryOptionForNotes, saveImageToGallery,
        // etaTimeWindowWidthInMinutes, stopNottificationtype, synced, and then _id as placeholder
        // 31. updateUserSetting binds by these positions, not by its parameter order.
        final String _query = "UPDATE usersettings SET defaultShareDuration = ? ,defaultStopDuration = ? ,isLiveURL = ? ,routingPreference = ? ,isUnitMeasurementKm = ? ,pin = ? ,stopMessage = ? ,locationMessage = ? ,timestamp = ? ,willRequestForPin = ? ,defaultNavigation =? ,startLatitude =? ,startLongitude =? ,startAddress =? ,isDefaultLocation =? ,startingTime =? ,endTime =? ,endAddress =? ,startLocationName =? ,endLocationName =? ,endLatitude =? ,endLongitude =? ,stopNottificationOption =? ,selfAllocationAllowed =? ,stopListEtaDueDisplay =? ,galleryOptionForNotes =? ,saveImageToGallery =? ,etaTimeWindowWidthInMinutes =? ,stopNottificationtype =? ,synced = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserSettingLiveUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE usersettings SET isLiveURL = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserSettingMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE usersettings SET stopMessage = ?,locationMessage = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecordFromUserSettingsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usersettings";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateETATimeWindowWidthInMinutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause is fixed to _id=1, so this statement only touches the row whose key is
        // 1, and it needs only one bound value.
        final String _query = "UPDATE usersettings SET etaTimeWindowWidthInMinutes=? where _id=1";
        return _query;
      }
    };
  }

  @Override
  public long insert(UserSettings setting) {
    // Room rejects blocking DAO calls made inside a coroutine-style suspending transaction, so
    // this check runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert aborts on a conflict, the exception skips
      // setTransactionSuccessful, and endTransaction then rolls the transaction back.
      long _result = __insertionAdapterOfUserSettings.insertAndReturnId(setting);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. It is released in the finally block only
    // after endTransaction, so the statement is not handed back while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Cursor selectByID(long id) {
    // The Cursor is returned open without being read. The caller must close it, and the columns
    // appear in table order because of SELECT *.
    final String _sql = "SELECT * FROM usersettings WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.query(_statement);
  }

  // Counts all rows in usersettings.
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM usersettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      // COUNT(*) yields a single row, so the 0L fallback covers only a cursor with no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the first row the query yields. Because there is no ORDER BY, which _id comes back
  // is not fixed when the table holds several rows. An empty table gives 0L, which a caller cannot
  // tell apart from a stored id of 0.
  @Override
  public long getColumnIdOfUserSetting() {
    final String _sql = "SELECT _id FROM usersettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor selectBy_Is_Synced(boolean isSynced) {
    final String _sql = "SELECT * FROM usersettings WHERE synced = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSynced ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.query(_statement);
  }

  // Overwrites every settings column of the row with the given _id in one UPDATE, except that _id
  // itself cannot change. A null wrapper argument writes NULL rather than keeping the old value.
  // Returns the number of rows changed, which is 0 if the id is absent.
  @Override
  public int updateUserSetting(Integer defaultShareDuration, Integer defaultStopDuration,
      Boolean isLiveUrl, Integer routingPreference, Boolean isUnitMeasurementKm, String pin,
      String stopMessage, String locationMessage, String timestamp, Boolean willRequestForPin,
      Boolean synced, long _id, Integer defaultNavigation, Double startLatitude,
      Double startLongitude, String startAddress, Boolean isDefaultLocation, String startingTime,
      String endTime, String endAddress, String startLocationName, String endLocationName,
      Double endLatitude, Double endLongitude, int stopNotificationOption,
      int stopListEtaDueDisplay, boolean galleryNotesEnabled, boolean saveImageToGallery,
      boolean selfAllocationAllowed, Integer etaTimeWindowWidthInMinutes,
      Integer stopNotificationType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserSetting.acquire();
    // Each argument is bound at the position of its placeholder in the SQL, and these positions
    // differ from the parameter list. For example, synced is the eleventh parameter but is bound
    // at 30, and _id is bound last at 31.
    int _argIndex = 1;
    if (defaultShareDuration == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, defaultShareDuration);
    }
    _argIndex = 2;
    if (defaultStopDuration == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, defaultStopDuration);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isLiveUrl == null) {
      _tmp = null;
    } else {
      _tmp = isLiveUrl ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (routingPreference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, routingPreference);
    }
    _argIndex = 5;
    final Integer _tmp_1;
    if (isUnitMeasurementKm == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isUnitMeasurementKm ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 6;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    _argIndex = 7;
    if (stopMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopMessage);
    }
    _argIndex = 8;
    if (locationMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationMessage);
    }
    _argIndex = 9;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timestamp);
    }
    _argIndex = 10;
    final Integer _tmp_2;
    if (willRequestForPin == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = willRequestForPin ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 11;
    if (defaultNavigation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, defaultNavigation);
    }
    _argIndex = 12;
    if (startLatitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, startLatitude);
    }
    _argIndex = 13;
    if (startLongitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, startLongitude);
    }
    _argIndex = 14;
    if (startAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startAddress);
    }
    _argIndex = 15;
    final Integer _tmp_3;
    if (isDefaultLocation == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isDefaultLocation ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 16;
    if (startingTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startingTime);
    }
    _argIndex = 17;
    if (endTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime);
    }
    _argIndex = 18;
    if (endAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endAddress);
    }
    _argIndex = 19;
    if (startLocationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startLocationName);
    }
    _argIndex = 20;
    if (endLocationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endLocationName);
    }
    _argIndex = 21;
    if (endLatitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, endLatitude);
    }
    _argIndex = 22;
    if (endLongitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, endLongitude);
    }
    // Placeholders 23 to 27 come from primitive int and boolean parameters, so these columns
    // always receive a value and are never set to NULL by this method. The booleans become 1 or 0.
    _argIndex = 23;
    _stmt.bindLong(_argIndex, stopNotificationOption);
    _argIndex = 24;
    final int _tmp_4 = selfAllocationAllowed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_4);
    _argIndex = 25;
    _stmt.bindLong(_argIndex, stopListEtaDueDisplay);
    _argIndex = 26;
    final int _tmp_5 = galleryNotesEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_5);
    _argIndex = 27;
    final int _tmp_6 = saveImageToGallery ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_6);
    _argIndex = 28;
    if (etaTimeWindowWidthInMinutes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, etaTimeWindowWidthInMinutes);
    }
    // stopNotificationType is the last parameter, yet it fills placeholder 29 because that is
    // where stopNottificationtype sits in the SET list.
    _argIndex = 29;
    if (stopNotificationType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopNotificationType);
    }
    _argIndex = 30;
    final Integer _tmp_7;
    if (synced == null) {
      _tmp_7 = null;
    } else {
      _tmp_7 = synced ? 1 : 0;
    }
    if (_tmp_7 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_7);
    }
    _argIndex = 31;
    _stmt.bindLong(_argIndex, _id);
    // Binding is done before the transaction opens. Only the execute step runs inside the
    // transaction, and a thrown exception rolls the transaction back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserSetting.release(_stmt);
    }
  }

  // Changes only the isLiveURL column of one row. Passing null stores NULL, true stores 1, and
  // false stores 0. Returns the number of rows changed.
  @Override
  public int updateUserSettingLiveUrl(Boolean isLiveUrl, long _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserSettingLiveUrl.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    if (isLiveUrl == null) {
      _tmp = null;
    } else {
      _tmp = isLiveUrl ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserSettingLiveUrl.release(_stmt);
    }
  }

  // Updates the two message columns together in one statement, so they change as a pair. A null
  // argument clears its column to NULL.
  @Override
  public int updateUserSettingMessage(String stopMessage, String locationMessage, long _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserSettingMessage.acquire();
    int _argIndex = 1;
    if (stopMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopMessage);
    }
    _argIndex = 2;
    if (locationMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationMessage);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserSettingMessage.release(_stmt);
    }
  }

  // Deletes every row in usersettings with no filter and returns how many rows were removed, which
  // is 0 on an empty table.
  @Override
  public int deleteAllRecordFromUserSettingsTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecordFromUserSettingsTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecordFromUserSettingsTable.release(_stmt);
    }
  }

  // Unlike the other update methods, this one takes no id and returns nothing. Its statement only
  // targets _id 1, so when no such row exists the call changes nothing and gives no sign of that.
  @Override
  public void updateETATimeWindowWidthInMinutes(Integer etaTimeWindowWidthInMinutes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateETATimeWindowWidthInMinutes.acquire();
    int _argIndex = 1;
    if (etaTimeWindowWidthInMinutes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, etaTimeWindowWidthInMinutes);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here, so callers cannot learn whether row 1 existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateETATimeWindowWidthInMinutes.release(_stmt);
    }
  }

  // Returns an empty list because the class needs no type converters: every Boolean is turned into
  // 1, 0 or NULL inline, and the other fields bind directly as long, double or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
