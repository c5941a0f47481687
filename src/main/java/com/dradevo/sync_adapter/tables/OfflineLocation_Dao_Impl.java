/*
 * Stores location records in the offlinelocation table and hands them out in batches of at most
 * 100, lowest _id first. insert adds one row and returns its row id, and count reports the table
 * size. select100 reads the first 100 rows by _id, and delete100 removes the same selection, so a
 * batch that was read can be deleted as long as the table has not changed between the two calls.
 * Writes run in their own transactions. Reads map columns by name and turn the stored integer
 * flags back into Booleans.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineLocation_Dao_Impl implements OfflineLocation_Dao {
  // Database handle used for transactions and queries by every method here.
  private final RoomDatabase __db;

  // Built once; it binds one OfflineLocation to the INSERT and returns the new row id.
  private final EntityInsertionAdapter<OfflineLocation> __insertionAdapterOfOfflineLocation;

  // Reused delete statement; it is acquired and released around each delete100 call.
  private final SharedSQLiteStatement __preparedStmtOfDelete100;

  public OfflineLocation_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the 15 fields of one OfflineLocation in the order of the column list.
    this.__insertionAdapterOfOfflineLocation = new EntityInsertionAdapter<OfflineLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so that for an integer primary key SQLite
        // assigns the next rowid; any other id is inserted as given. OR ABORT makes a key clash
        // throw instead of overwriting.
        return "INSERT OR ABORT INTO `offlinelocation` (`_id`,`userId`,`ts`,`lat`,`lng`,`reaid`,`speed`,`region`,`utcoffset`,`active`,`hb`,`bat`,`dir`,`acc`,`deviceid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineLocation value) {
        // An id of 0 is bound here and becomes NULL in the SQL. For example, a new object with id
        // 0 gets a key from the database, while id 42 is stored as 42.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTs());
        }
        // Coordinates, speed, direction and accuracy are bound as doubles, while utcoffset and bat
        // are bound as integers.
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLng());
        }
        if (value.getReaid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReaid());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getSpeed());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegion());
        }
        if (value.getUtcoffset() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUtcoffset());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL,
        // so three states survive the write.
        final Integer _tmp;
        if (value.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHb() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHb() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getBat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getBat());
        }
        if (value.getDir() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getDir());
        }
        if (value.getAcc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getAcc());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDelete100 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlinelocation WHERE _id IN (SELECT _id FROM offlinelocation ORDER BY _id LIMIT 100)";
        return _query;
      }
    };
  }

  @Override
  public long insert(OfflineLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. Under OR ABORT a conflict throws instead, which skips
      // setTransactionSuccessful, so nothing is committed.
      final long _result = __insertionAdapterOfOfflineLocation.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the 100 rows with the lowest _id, the same selection select100 returns.
  @Override
  public void delete100() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete100.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded. A table with fewer than 100 rows, or none, is
      // emptied without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete100.release(_stmt);
    }
  }

  // Returns the number of stored rows with a single COUNT(*).
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM offlinelocation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0 fallback applies only to a cursor with no rows.
      // For example, 250 rows return 250, and three rounds of select100 followed by delete100 then
      // take 100, 100 and 50.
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

  @Override
  public List<OfflineLocation> select100() {
    // ORDER BY _id LIMIT 100 must match the selection in delete100. If they differ, the delete
    // removes rows that were never read.
    final String _sql = "SELECT * FROM offlinelocation ORDER BY _id LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are resolved by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfReaid = CursorUtil.getColumnIndexOrThrow(_cursor, "reaid");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfUtcoffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utcoffset");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfHb = CursorUtil.getColumnIndexOrThrow(_cursor, "hb");
      final int _cursorIndexOfBat = CursorUtil.getColumnIndexOrThrow(_cursor, "bat");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      // Presized with the cursor row count, which is at most 100 here.
      final List<OfflineLocation> _result = new ArrayList<OfflineLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineLocation _item;
        _item = new OfflineLocation();
        // _id is read with getLong and no isNull test; every other column keeps NULL as null.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _item.setTs(null);
        } else {
          _item.setTs(_cursor.getString(_cursorIndexOfTs));
        }
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _item.setLat(null);
        } else {
          _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _item.setLng(null);
        } else {
          _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        }
        if (_cursor.isNull(_cursorIndexOfReaid)) {
          _item.setReaid(null);
        } else {
          _item.setReaid(_cursor.getString(_cursorIndexOfReaid));
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.setSpeed(null);
        } else {
          _item.setSpeed(_cursor.getDouble(_cursorIndexOfSpeed));
        }
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _item.setRegion(null);
        } else {
          _item.setRegion(_cursor.getString(_cursorIndexOfRegion));
        }
        // utcoffset and bat are read back as ints, matching the bindLong calls on the write path.
        if (_cursor.isNull(_cursorIndexOfUtcoffset)) {
          _item.setUtcoffset(null);
        } else {
          _item.setUtcoffset(_cursor.getInt(_cursorIndexOfUtcoffset));
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        // Any nonzero stored value reads back as true, so a stored 2 is true, 0 is false, and NULL
        // stays null.
        _item.setActive(_tmp == null ? null : _tmp != 0);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHb)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHb);
        }
        _item.setHb(_tmp_1 == null ? null : _tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfBat)) {
          _item.setBat(null);
        } else {
          _item.setBat(_cursor.getInt(_cursorIndexOfBat));
        }
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _item.setDir(null);
        } else {
          _item.setDir(_cursor.getDouble(_cursorIndexOfDir));
        }
        if (_cursor.isNull(_cursorIndexOfAcc)) {
          _item.setAcc(null);
        } else {
          _item.setAcc(_cursor.getDouble(_cursorIndexOfAcc));
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.setDeviceId(null);
        } else {
          _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool even if mapping a row throws.
      _statement.release();
    }
  }

  // Returns an empty list; this class uses no converter fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
