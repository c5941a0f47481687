/*
 * Stores and reads AssetsGroup rows in the assets_group table through a RoomDatabase. The
 * constructor builds one reusable object for each write: two insert adapters that differ only in
 * conflict handling (ABORT for single rows, REPLACE for lists), an update adapter keyed on
 * assetGroupId, and four shared statements for deletes and partial updates. Each write method
 * asserts it is not inside a suspending transaction, runs inside its own transaction and ends it
 * in a finally block. Statements borrowed with acquire are returned with release. The read methods
 * build a RoomSQLiteQuery, walk the Cursor and always close both before returning.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

@SuppressWarnings("unchecked")
public final class AssetsGroupDao_Impl implements AssetsGroupDao {
  /**
   * Database that every adapter and shared statement below is bound to; all transactions and
   * queries go through it.
   */
  private final RoomDatabase __db;

  /**
   * Single-row insert adapter with INSERT OR ABORT, used only by insert; a constraint conflict
   * throws instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter<AssetsGroup> __insertionAdapterOfAssetsGroup;

  /**
   * List insert adapter with INSERT OR REPLACE, used only by insertAll, so a conflicting row is
   * replaced by the incoming one.
   */
  private final EntityInsertionAdapter<AssetsGroup> __insertionAdapterOfAssetsGroup_1;

  /**
   * Full-row update adapter matched on assetGroupId, used by update.
   */
  private final EntityDeletionOrUpdateAdapter<AssetsGroup> __updateAdapterOfAssetsGroup;

  /**
   * Reusable delete-one statement; acquire it before binding and release it after use, as
   * deleteById does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement with no parameters that empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Reusable statement that changes only isSelected for one id, leaving every other column as
   * stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssetsGroupIsSelectedColm;

  /**
   * Reusable statement that overwrites sixteen columns for one id but neither assetGroupId nor
   * isSelected.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByAssetsGroupId;

  /**
   * Each adapter keeps its SQL and the order in which it binds values; the placeholder positions
   * in each query must match its bind calls one for one.
   */
  public AssetsGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT below fixes the parameter positions 1 to 18 used in bind; adding
    // a column means changing both together.
    this.__insertionAdapterOfAssetsGroup = new EntityInsertionAdapter<AssetsGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `assets_group` (`assetGroupId`,`groupName`,`status`,`notes`,`createdByName`,`ownerId`,`ownerName`,`createdDate`,`disabledDate`,`trackerReference`,`latitude`,`longitude`,`lastLocationUpdate`,`stopCount`,`speed`,`battery`,`accuracy`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetsGroup value) {
        // The id is a primitive and never null, so it is bound directly; each nullable getter
        // after it is bound as SQL NULL when it returns null.
        stmt.bindLong(1, value.getAssetGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotes());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedByName());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerId());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerName());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if (value.getDisabledDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisabledDate());
        }
        if (value.getTrackerReference() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrackerReference());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getLastLocationUpdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastLocationUpdate());
        }
        if (value.getStopCount() == null) {
          stmt.bindNull(14);
        } else {
          // The stop count is bound as a long; an Integer value widens without loss.
          stmt.bindLong(14, value.getStopCount());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getSpeed());
        }
        if (value.getBattery() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBattery());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAccuracy());
        }
        // Boolean is stored as an integer: TRUE becomes 1, FALSE becomes 0, and null stays NULL,
        // so three states survive the round trip.
        final Integer _tmp;
        if (value.isSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
      }
    };
    // Same columns and bind order as the ABORT adapter; only the conflict clause differs, so a row
    // that clashes with an existing one replaces it.
    this.__insertionAdapterOfAssetsGroup_1 = new EntityInsertionAdapter<AssetsGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `assets_group` (`assetGroupId`,`groupName`,`status`,`notes`,`createdByName`,`ownerId`,`ownerName`,`createdDate`,`disabledDate`,`trackerReference`,`latitude`,`longitude`,`lastLocationUpdate`,`stopCount`,`speed`,`battery`,`accuracy`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetsGroup value) {
        stmt.bindLong(1, value.getAssetGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotes());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedByName());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerId());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerName());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if (value.getDisabledDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisabledDate());
        }
        if (value.getTrackerReference() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrackerReference());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getLastLocationUpdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastLocationUpdate());
        }
        if (value.getStopCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStopCount());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getSpeed());
        }
        if (value.getBattery() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBattery());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAccuracy());
        }
        final Integer _tmp;
        if (value.isSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
      }
    };
    // Positions 1 to 18 in the SET list reuse the insert bind order, and position 19 is the WHERE
    // id. SET writes assetGroupId back to its own value.
    this.__updateAdapterOfAssetsGroup = new EntityDeletionOrUpdateAdapter<AssetsGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `assets_group` SET `assetGroupId` = ?,`groupName` = ?,`status` = ?,`notes` = ?,`createdByName` = ?,`ownerId` = ?,`ownerName` = ?,`createdDate` = ?,`disabledDate` = ?,`trackerReference` = ?,`latitude` = ?,`longitude` = ?,`lastLocationUpdate` = ?,`stopCount` = ?,`speed` = ?,`battery` = ?,`accuracy` = ?,`isSelected` = ? WHERE `assetGroupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetsGroup value) {
        stmt.bindLong(1, value.getAssetGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotes());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedByName());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerId());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerName());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if (value.getDisabledDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisabledDate());
        }
        if (value.getTrackerReference() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrackerReference());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getLastLocationUpdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastLocationUpdate());
        }
        if (value.getStopCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStopCount());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getSpeed());
        }
        if (value.getBattery() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBattery());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAccuracy());
        }
        final Integer _tmp;
        if (value.isSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        // WHERE parameter: the same id as position 1, so the row that matches is the row being
        // rewritten. With no such row, nothing changes and handle returns 0.
        stmt.bindLong(19, value.getAssetGroupId());
      }
    };
    // The delete and update statements below bind plain values rather than whole entities, so they
    // can change a row without first loading it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assets_group WHERE assetGroupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assets_group";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssetsGroupIsSelectedColm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE assets_group SET isSelected = ? WHERE assetGroupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByAssetsGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE assets_group SET groupName = ?, status = ?, notes = ?, createdByName = ?, ownerId = ?, ownerName = ?, createdDate = ?, disabledDate = ?, trackerReference = ?, latitude = ?, longitude = ?, lastLocationUpdate = ?, stopCount = ?, speed = ?, battery = ?, accuracy = ? WHERE assetGroupId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite gives the new row. If the ABORT insert throws,
   * setTransactionSuccessful is never reached, so endTransaction rolls the insert back and the
   * exception reaches the caller.
   */
  @Override
  public long insert(final AssetsGroup assetsGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAssetsGroup.insertAndReturnId(assetsGroups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element in list order inside one transaction and returns one boxed row id per
   * element in the same order. An empty list gives an empty array. Rows that clash are replaced
   * rather than rejected.
   */
  @Override
  public Long[] insertAll(final List<AssetsGroup> assetsGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfAssetsGroup_1.insertAndReturnIdsArrayBox(assetsGroup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, 0 when no stored row has this assetGroupId. _total starts
   * at 0 and takes the count from handle.
   */
  @Override
  public int update(final AssetsGroup assetsGroups) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAssetsGroup.handle(assetsGroups);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int assetGroupId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The finally block releases it after endTransaction,
    // so it goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; for example id 42 matches the row whose
    // assetGroupId is 42.
    _stmt.bindLong(_argIndex, assetGroupId);
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted: 1 for a stored id, 0 for an unknown one.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Deletes every row in one statement and returns how many were removed; on an empty table it
   * returns 0.
   */
  @Override
  public int deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  /**
   * Sets isSelected for one id and returns the number of rows changed, 0 if the id is not stored.
   * A null argument writes NULL; it does not leave the column as it was.
   */
  @Override
  public int updateAssetsGroupIsSelectedColm(final int assetGroupId, final Boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssetsGroupIsSelectedColm.acquire();
    int _argIndex = 1;
    // Same Boolean mapping as the adapters: TRUE gives 1, FALSE gives 0, null gives NULL, so
    // values read back by selectAll come out as they went in.
    final Integer _tmp;
    if (isSelected == null) {
      _tmp = null;
    } else {
      _tmp = isSelected ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // The id comes second because the SQL places isSelected = ? before WHERE assetGroupId = ?.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, assetGroupId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssetsGroupIsSelectedColm.release(_stmt);
    }
  }

  /**
   * Parameters 1 to 16 bind in the order of the SET list, and the id is bound last for the WHERE
   * clause. A null argument sets that column to NULL rather than skipping it. isSelected is not
   * touched. Returns the number of rows changed.
   */
  @Override
  public int updateByAssetsGroupId(final String _groupName, final String _status,
      final String _notes, final String _createdByName, final String _ownerId,
      final String _ownerName, final String _createdDate, final String _disabledDate,
      final String _trackerReference, final Double _latitude, final Double _longitude,
      final String _lastLocationUpdate, final Integer _stopCount, final Double _speed,
      final Double _battery, final Double _accuracy, final int _assetGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByAssetsGroupId.acquire();
    int _argIndex = 1;
    if (_groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _groupName);
    }
    _argIndex = 2;
    if (_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _status);
    }
    _argIndex = 3;
    if (_notes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _notes);
    }
    _argIndex = 4;
    if (_createdByName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _createdByName);
    }
    _argIndex = 5;
    if (_ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _ownerId);
    }
    _argIndex = 6;
    if (_ownerName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _ownerName);
    }
    _argIndex = 7;
    if (_createdDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _createdDate);
    }
    _argIndex = 8;
    if (_disabledDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _disabledDate);
    }
    _argIndex = 9;
    if (_trackerReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _trackerReference);
    }
    _argIndex = 10;
    if (_latitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _latitude);
    }
    _argIndex = 11;
    if (_longitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _longitude);
    }
    _argIndex = 12;
    if (_lastLocationUpdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _lastLocationUpdate);
    }
    _argIndex = 13;
    if (_stopCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Integer stop count widened to long; latitude, longitude, speed, battery and accuracy are
      // bound as doubles.
      _stmt.bindLong(_argIndex, _stopCount);
    }
    _argIndex = 14;
    if (_speed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _speed);
    }
    _argIndex = 15;
    if (_battery == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _battery);
    }
    _argIndex = 16;
    if (_accuracy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _accuracy);
    }
    // Position 17 is the WHERE parameter, not a column value; reordering the SQL requires moving
    // this bind too.
    _argIndex = 17;
    _stmt.bindLong(_argIndex, _assetGroupId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByAssetsGroupId.release(_stmt);
    }
  }

  /**
   * Reads every row into a new AssetsGroup, in whatever order SQLite returns since the query has
   * no ORDER BY. An empty table gives an empty list. The cursor and query are released in finally
   * even if mapping throws.
   */
  @Override
  public List<AssetsGroup> selectAll() {
    final String _sql = "SELECT * FROM assets_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfAssetGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetGroupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDisabledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledDate");
      final int _cursorIndexOfTrackerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerReference");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastLocationUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationUpdate");
      final int _cursorIndexOfStopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stopCount");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // getCount is used only as the starting capacity of the list.
      final List<AssetsGroup> _result = new ArrayList<AssetsGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssetsGroup _item;
        _item = new AssetsGroup();
        final int _tmpAssetGroupId;
        // The id column is read with getInt and no null check because the field is a primitive
        // int.
        _tmpAssetGroupId = _cursor.getInt(_cursorIndexOfAssetGroupId);
        _item.setAssetGroupId(_tmpAssetGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpCreatedByName;
        if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
          _tmpCreatedByName = null;
        } else {
          _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        }
        _item.setCreatedByName(_tmpCreatedByName);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        _item.setOwnerName(_tmpOwnerName);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpDisabledDate;
        if (_cursor.isNull(_cursorIndexOfDisabledDate)) {
          _tmpDisabledDate = null;
        } else {
          _tmpDisabledDate = _cursor.getString(_cursorIndexOfDisabledDate);
        }
        _item.setDisabledDate(_tmpDisabledDate);
        final String _tmpTrackerReference;
        if (_cursor.isNull(_cursorIndexOfTrackerReference)) {
          _tmpTrackerReference = null;
        } else {
          _tmpTrackerReference = _cursor.getString(_cursorIndexOfTrackerReference);
        }
        _item.setTrackerReference(_tmpTrackerReference);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpLastLocationUpdate;
        if (_cursor.isNull(_cursorIndexOfLastLocationUpdate)) {
          _tmpLastLocationUpdate = null;
        } else {
          _tmpLastLocationUpdate = _cursor.getString(_cursorIndexOfLastLocationUpdate);
        }
        _item.setLastLocationUpdate(_tmpLastLocationUpdate);
        final Integer _tmpStopCount;
        if (_cursor.isNull(_cursorIndexOfStopCount)) {
          _tmpStopCount = null;
        } else {
          _tmpStopCount = _cursor.getInt(_cursorIndexOfStopCount);
        }
        _item.setStopCount(_tmpStopCount);
        final Double _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final Double _tmpBattery;
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _tmpBattery = null;
        } else {
          _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
        }
        _item.setBattery(_tmpBattery);
        final Double _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        }
        _item.setAccuracy(_tmpAccuracy);
        // isSelected is read as an integer and turned back into a Boolean: NULL gives null, 0
        // gives false, and any other value is true, so a stored 2 would also read as true.
        final Boolean _tmpIsSelected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        if (_tmp == null) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = _tmp != 0;
        }
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(*) always yields one row, so the moveToFirst fallback to 0 is only a guard; an empty
   * table returns 0 from the query itself.
   */
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM assets_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Counts rows whose isSelected is 0. Rows with NULL are not counted because NULL = 0 is not true
   * in SQL. For example, rows with values 1, 0, NULL, 0 give 2. Both an empty table and one with
   * only selected rows give 0.
   */
  @Override
  public long isAllSelected() {
    final String _sql = "select count(*) from assets_group where isSelected=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns every stored assetGroupId, one per row, with no defined order. A NULL cell would be
   * added as a null element, not skipped.
   */
  @Override
  public List<Integer> selectByAssetGroupId() {
    final String _sql = "SELECT assetGroupId FROM assets_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed: every column binds as a string, double, long or null.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
