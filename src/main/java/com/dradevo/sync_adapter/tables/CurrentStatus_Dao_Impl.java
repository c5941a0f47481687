/*
 * Persists CurrentStatus records, each an id plus a currentStatusId, in the current_status table
 * through Room. Insert and update each run one adapter in their own transaction, and the delete
 * method clears the table through a reusable statement. selectAll runs no query when called: it
 * returns LiveData that Room's invalidation tracker recomputes whenever current_status changes.
 * count queries at once on the calling thread.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class CurrentStatus_Dao_Impl implements CurrentStatus_Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentStatus> __insertionAdapterOfCurrentStatus;

  private final EntityDeletionOrUpdateAdapter<CurrentStatus> __updateAdapterOfCurrentStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserCurrentStatus;

  public CurrentStatus_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentStatus = new EntityInsertionAdapter<CurrentStatus>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new CurrentStatus need not carry a key; OR
        // ABORT turns a key clash into an exception.
        return "INSERT OR ABORT INTO `current_status` (`_id`,`currentStatusId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrentStatus value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCurrentStatusId());
      }
    };
    this.__updateAdapterOfCurrentStatus = new EntityDeletionOrUpdateAdapter<CurrentStatus>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new _id and once to find the row, so the update
        // matches by the object's current id and leaves that key unchanged.
        return "UPDATE OR ABORT `current_status` SET `_id` = ?,`currentStatusId` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrentStatus value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCurrentStatusId());
        statement.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUserCurrentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_status";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(CurrentStatus myCurrentStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCurrentStatus.insertAndReturnId(myCurrentStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the object's id, since the
   * WHERE clause matches on _id alone.
   */
  @Override
  public int update(CurrentStatus myCurrentStatus) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE, then its changed-row count is added to
      // _total.
      _total +=__updateAdapterOfCurrentStatus.handle(myCurrentStatus);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUserCurrentStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserCurrentStatus.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserCurrentStatus.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CurrentStatus>> selectAll() {
    final String _sql = "SELECT * FROM current_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this Callable on its query executor when the LiveData gains an active observer and
    // again after writes to current_status, so observers get a fresh list without polling.
    return __db.getInvalidationTracker().createLiveData(new String[]{"current_status"}, new Callable<List<CurrentStatus>>() {
      @Override
      public List<CurrentStatus> call() throws Exception {
        // The query runs on Room's executor, not on the caller's thread, and the same pooled
        // statement is reused on each rerun.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCurrentStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatusId");
          final List<CurrentStatus> _result = new ArrayList<CurrentStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CurrentStatus _item;
            _item = new CurrentStatus();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCurrentStatusId;
            _tmpCurrentStatusId = _cursor.getLong(_cursorIndexOfCurrentStatusId);
            _item.setCurrentStatusId(_tmpCurrentStatusId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM current_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      // COUNT(*) returns one row even for an empty table, and that row holds 0.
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
