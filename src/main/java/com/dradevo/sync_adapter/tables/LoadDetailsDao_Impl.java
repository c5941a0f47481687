/*
 * Room DAO implementation for the load_details table, where each row holds a stop id, a load
 * string and a trip date. Inserts replace conflicting rows. The three delete variants use prepared
 * statements compiled once and shared across calls, and they discard the affected row count.
 * getLoadDetails reads at most one row for a stop id and turns it into a LoadDetails object, or
 * returns null when no row matches.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LoadDetailsDao_Impl implements LoadDetailsDao {
  private final RoomDatabase __db;

  /**
   * Binds stopId, load and tripDate in that order, and is shared by both insert overloads.
   */
  private final EntityInsertionAdapter<LoadDetails> __insertionAdapterOfLoadDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLoadDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoadWithStopId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLoadWithTripDate;

  public LoadDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoadDetails = new EntityInsertionAdapter<LoadDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique or primary key instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `load_details` (`stopId`,`load`,`tripDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoadDetails value) {
        // stopId is a primitive int and is always bound. Only load and tripDate can become NULL.
        stmt.bindLong(1, value.getStopId());
        if (value.getLoad() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoad());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripDate());
        }
      }
    };
    this.__preparedStmtOfDeleteLoadDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from load_details";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLoadWithStopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from load_details where stopId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoadWithTripDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from load_details where tripDate =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LoadDetails loadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoadDetails.insert(loadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<LoadDetails> loadDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back all
      // of them.
      __insertionAdapterOfLoadDetails.insert(loadDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLoadDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoadDetails.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded because the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLoadDetails.release(_stmt);
    }
  }

  @Override
  public void deleteAllLoadWithStopId(final int stopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoadWithStopId.acquire();
    int _argIndex = 1;
    // The stop id is bound before beginTransaction. The statement is released in finally even if
    // the delete throws.
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLoadWithStopId.release(_stmt);
    }
  }

  @Override
  public void deleteLoadWithTripDate(final String tripDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoadWithTripDate.acquire();
    int _argIndex = 1;
    // A null tripDate makes the condition tripDate = NULL, which matches no row, so nothing is
    // deleted. Rows whose tripDate is NULL stay in the table.
    if (tripDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLoadWithTripDate.release(_stmt);
    }
  }

  @Override
  public LoadDetails getLoadDetails(final int stopId) {
    final String _sql = "select *from load_details where stopId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int stop id is widened to long for binding.
    _statement.bindLong(_argIndex, stopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final LoadDetails _result;
      // Only the first row is read. If several rows share the stop id, the query has no ORDER BY,
      // so which row comes back is not fixed. With no match, the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        // The object is built through the three-argument constructor from the column values, and a
        // NULL load or tripDate column stays null.
        _result = new LoadDetails(_tmpStopId,_tmpLoad,_tmpTripDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
