package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.f;
import androidx.room.g_2;
import androidx.room.r_2;
import androidx.room.t_2;
import androidx.room.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import s3.b_2;

/**
 * Data access for current_status. It follows the same transaction and cursor pattern as the other
 * DAOs here, except that selectAll defers its query.
 */
public final class CurrentStatus_Dao_Impl implements CurrentStatus_Dao {
  private final r_2 __db;

  private final g_2<CurrentStatus> __insertionAdapterOfCurrentStatus;

  private final f<CurrentStatus> __updateAdapterOfCurrentStatus;

  private final x_2 __preparedStmtOfDeleteUserCurrentStatus;

  public CurrentStatus_Dao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentStatus = new g_2<CurrentStatus>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the rowid. Both fields are
        // primitives, so nothing here is ever bound as NULL.
        return "INSERT OR ABORT INTO `current_status` (`_id`,`currentStatusId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(t3.f statement, CurrentStatus value) {
        statement.z(1, value.getId());
        statement.z(2, value.getCurrentStatusId());
      }
    };
    this.__updateAdapterOfCurrentStatus = new f<CurrentStatus>(__db) {
      @Override
      public String createQuery() {
        // _id is both set and matched, and both come from the same getter, so an update never
        // changes the row key.
        return "UPDATE OR ABORT `current_status` SET `_id` = ?,`currentStatusId` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(t3.f statement, CurrentStatus value) {
        statement.z(1, value.getId());
        statement.z(2, value.getCurrentStatusId());
        statement.z(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUserCurrentStatus = new x_2(__db) {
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

  @Override
  public int update(CurrentStatus myCurrentStatus) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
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
    final t3.f _stmt = __preparedStmtOfDeleteUserCurrentStatus.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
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
    final t_2 _statement = t_2.c(0, _sql );
    return __db.getInvalidationTracker().b(new String[]{"current_status"}, new Callable<List<CurrentStatus>>() {
      @Override
      public List<CurrentStatus> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "_id");
          final int _cursorIndexOfCurrentStatusId = b_2.a(_cursor, "currentStatusId");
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
        _statement.n();
      }
    });
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM current_status";
    final t_2 _statement = t_2.c(0, _sql );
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
      _statement.n();
    }
  }
}
