/*
 * Room DAO implementation for the deletedstops table. It records stop ids as rows, deletes them by
 * stop id or all at once, counts them, and returns every row as a raw cursor. Each write runs in
 * its own transaction on the shared RoomDatabase. The two delete statements are compiled once as
 * SharedSQLiteStatement fields, then acquired and released around each call. Reads acquire a fresh
 * RoomSQLiteQuery for each call.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class Deleted_Stop_Dao_Impl implements Deleted_Stop_Dao {
  private final RoomDatabase __db;

  /**
   * Binds a DeletedStops object into the INSERT statement, and is reused by every call to insert.
   */
  private final EntityInsertionAdapter<DeletedStops> __insertionAdapterOfDeletedStops;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStopTables;

  public Deleted_Stop_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeletedStops = new EntityInsertionAdapter<DeletedStops>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object that still has its default id is not
        // stored with key 0 and the database supplies the key. OR ABORT makes a constraint
        // conflict fail the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `deletedstops` (`_id`,`stopId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeletedStops value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStopId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deletedstops WHERE stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStopTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deletedstops";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final DeletedStops model) {
    // The call is refused while a suspending transaction is open on this database. Every method
    // here makes this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. An exception skips setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfDeletedStops.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long stopID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The stop id is bound before the transaction starts, and the binding stays on the shared
    // statement until release in the finally block.
    _stmt.bindLong(_argIndex, stopID);
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has that stop id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteStopTables() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStopTables.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so this empties the whole table and returns how many rows were removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStopTables.release(_stmt);
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM deletedstops";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) yields exactly one row, so the 0 branch only guards against an empty cursor.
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
  public Cursor selectAll() {
    final String _sql = "SELECT * FROM deletedstops";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returns an open cursor over all rows, which the caller must close when done.
    return __db.query(_statement);
  }
}
