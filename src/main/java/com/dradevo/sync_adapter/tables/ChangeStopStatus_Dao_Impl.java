/*
 * Stores, reads and clears rows of the changestopstatus table through Room. Each row holds a stop
 * id, an old and a new status, optional coordinates, an action date and a lines string. The
 * constructor builds one insert adapter and two reusable delete statements, all bound to the given
 * RoomDatabase. Each write method runs its statement in its own transaction, so a statement that
 * throws is rolled back. Reads run their SQL at once on the calling thread, map each cursor row
 * into a fresh ChangeStopStatus, and close the cursor and release the query in finally blocks.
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

public final class ChangeStopStatus_Dao_Impl implements ChangeStopStatus_Dao {
  /**
   * Database on which the adapter and statements are built and on which every method opens its
   * transaction or query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChangeStopStatus> __insertionAdapterOfChangeStopStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecordFromChangesStopStatusTable;

  public ChangeStopStatus_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChangeStopStatus = new EntityInsertionAdapter<ChangeStopStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL for _id, so an object not yet saved does not store 0
        // as its key; with an integer primary key SQLite then picks the key. OR ABORT makes a
        // constraint clash throw rather than replace a row.
        return "INSERT OR ABORT INTO `changestopstatus` (`_id`,`stopId`,`oldStatus`,`newStatus`,`latitude`,`longitude`,`actionDate`,`lines`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChangeStopStatus value) {
        // Id and stopId are primitives and are bound as they are; each later column is nullable
        // and is bound as NULL when its getter returns null.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getStopId());
        if (value.getOldStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOldStatus());
        }
        if (value.getNewStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNewStatus());
        }
        // The null check is needed because bindDouble takes a primitive, and unboxing a null
        // Double would throw NullPointerException.
        if (value.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getLongitude());
        }
        if (value.getActionDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getActionDate());
        }
        if (value.getLines() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLines());
        }
      }
    };
    // acquire hands out the compiled DELETE and release returns it, so the SQL is reused across
    // calls as long as each call releases in finally.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM changestopstatus WHERE stopId = ? AND newStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecordFromChangesStopStatusTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM changestopstatus";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(ChangeStopStatus changeStopStatus) {
    // Fails fast if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfChangeStopStatus.insertAndReturnId(changeStopStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long stopId, String newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stopId);
    _argIndex = 2;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    // Both parameters are bound before the transaction opens. The statement goes back to the pool
    // after endTransaction, even when the delete throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAllRecordFromChangesStopStatusTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecordFromChangesStopStatusTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecordFromChangesStopStatusTable.release(_stmt);
    }
  }

  @Override
  public List<ChangeStopStatus> selectAll() {
    final String _sql = "SELECT * FROM changestopstatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfOldStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "oldStatus");
      final int _cursorIndexOfNewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "newStatus");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
      final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
      // Sized from the row count so the list does not grow while it fills; an empty table yields
      // an empty list, never null.
      final List<ChangeStopStatus> _result = new ArrayList<ChangeStopStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChangeStopStatus _item;
        _item = new ChangeStopStatus();
        final long _tmpId;
        // _id and stopId map to primitive longs, so they are read directly, without the isNull
        // check used for the other columns.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpStopId;
        _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final String _tmpOldStatus;
        if (_cursor.isNull(_cursorIndexOfOldStatus)) {
          _tmpOldStatus = null;
        } else {
          _tmpOldStatus = _cursor.getString(_cursorIndexOfOldStatus);
        }
        _item.setOldStatus(_tmpOldStatus);
        final String _tmpNewStatus;
        if (_cursor.isNull(_cursorIndexOfNewStatus)) {
          _tmpNewStatus = null;
        } else {
          _tmpNewStatus = _cursor.getString(_cursorIndexOfNewStatus);
        }
        _item.setNewStatus(_tmpNewStatus);
        final Double _tmpLatitude;
        // isNull is checked first because getDouble returns a primitive and cannot report NULL;
        // this keeps a missing coordinate as null.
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
        final String _tmpActionDate;
        if (_cursor.isNull(_cursorIndexOfActionDate)) {
          _tmpActionDate = null;
        } else {
          _tmpActionDate = _cursor.getString(_cursorIndexOfActionDate);
        }
        _item.setActionDate(_tmpActionDate);
        final String _tmpLines;
        if (_cursor.isNull(_cursorIndexOfLines)) {
          _tmpLines = null;
        } else {
          _tmpLines = _cursor.getString(_cursorIndexOfLines);
        }
        _item.setLines(_tmpLines);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count() {
    // COUNT(*) yields one row even for an empty table, so the 0 fallback below only covers a
    // cursor that has no rows at all.
    final String _sql = "SELECT COUNT(*) FROM changestopstatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
