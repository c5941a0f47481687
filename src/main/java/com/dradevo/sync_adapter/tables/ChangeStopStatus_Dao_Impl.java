package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.g_2;
import androidx.room.r_2;
import androidx.room.t_2;
import androidx.room.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import s3.b_2;

import t3.f;

/**
 * Data access for the changestopstatus table. Each write runs in its own transaction, and each
 * read closes its cursor in a finally block.
 */
public final class ChangeStopStatus_Dao_Impl implements ChangeStopStatus_Dao {
  private final r_2 __db;

  private final g_2<ChangeStopStatus> __insertionAdapterOfChangeStopStatus;

  private final x_2 __preparedStmtOfDeleteById;

  private final x_2 __preparedStmtOfDeleteAllRecordFromChangesStopStatusTable;

  public ChangeStopStatus_Dao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChangeStopStatus = new g_2<ChangeStopStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid for a new row.
        // A nonzero id is stored as given, and a clash with an existing id aborts the insert.
        return "INSERT OR ABORT INTO `changestopstatus` (`_id`,`stopId`,`oldStatus`,`newStatus`,`latitude`,`longitude`,`actionDate`,`lines`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f statement, ChangeStopStatus value) {
        statement.z(1, value.getId());
        statement.z(2, value.getStopId());
        if (value.getOldStatus() == null) {
          statement.T(3);
        } else {
          statement.m(3, value.getOldStatus());
        }
        if (value.getNewStatus() == null) {
          statement.T(4);
        } else {
          statement.m(4, value.getNewStatus());
        }
        if (value.getLatitude() == null) {
          statement.T(5);
        } else {
          statement.s(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.T(6);
        } else {
          statement.s(6, value.getLongitude());
        }
        if (value.getActionDate() == null) {
          statement.T(7);
        } else {
          statement.m(7, value.getActionDate());
        }
        if (value.getLines() == null) {
          statement.T(8);
        } else {
          statement.m(8, value.getLines());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new x_2(__db) {
      @Override
      public String createQuery() {
        // This matches on stopId and newStatus, not on _id, so one call can remove several rows or
        // none.
        final String _query = "DELETE FROM changestopstatus WHERE stopId = ? AND newStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecordFromChangesStopStatusTable = new x_2(__db) {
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
    // The acquired statement is reused across calls, so it is released in finally on every path,
    // after the transaction has ended.
    final f _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, stopId);
    _argIndex = 2;
    if (newStatus == null) {
      _stmt.T(_argIndex);
    } else {
      _stmt.m(_argIndex, newStatus);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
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
    final f _stmt = __preparedStmtOfDeleteAllRecordFromChangesStopStatusTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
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
    final t_2 _statement = t_2.c(0, _sql );
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are found by name, so the mapping does not depend on the table's column order.
      final int _cursorIndexOfId = b_2.a(_cursor, "_id");
      final int _cursorIndexOfStopId = b_2.a(_cursor, "stopId");
      final int _cursorIndexOfOldStatus = b_2.a(_cursor, "oldStatus");
      final int _cursorIndexOfNewStatus = b_2.a(_cursor, "newStatus");
      final int _cursorIndexOfLatitude = b_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.a(_cursor, "longitude");
      final int _cursorIndexOfActionDate = b_2.a(_cursor, "actionDate");
      final int _cursorIndexOfLines = b_2.a(_cursor, "lines");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<ChangeStopStatus> _result = new ArrayList<ChangeStopStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChangeStopStatus _item;
        _item = new ChangeStopStatus();
        final long _tmpId;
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
        // Latitude and longitude are boxed Doubles so that a NULL column stays null instead of
        // reading as 0.0.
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
      _statement.n();
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM changestopstatus";
    final t_2 _statement = t_2.c(0, _sql );
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      // COUNT(*) always yields one row. The 0 fallback only covers a cursor that has no row at
      // all.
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
