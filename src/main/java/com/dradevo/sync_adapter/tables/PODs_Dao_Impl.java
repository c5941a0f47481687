/*
 * Implements the proof_of_delivery DAO on a RoomDatabase. A list insert and a full delete run in
 * transactions, while selectAll, count and three filtered counts run read queries and close the
 * cursor and release the query in finally. The insert adapter and delete statement are created
 * once in the constructor and reused on each call. Each filtered count matches one stops column
 * against two values joined by OR, so a caller can check the value it wants and a second accepted
 * value in one query.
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
public final class PODs_Dao_Impl implements PODs_Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PODs> __insertionAdapterOfPODs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPODs;

  public PODs_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPODs = new EntityInsertionAdapter<PODs>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a stored one on a unique or primary key
        // replaces that row instead of failing. Every column is bound from a String getter.
        return "INSERT OR REPLACE INTO `proof_of_delivery` (`type`,`standardStops`,`shipmentPickupStops`,`shipmentDropStops`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PODs value) {
        // A null getter result binds SQL NULL, so that row later reads back with a null field.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getStandardStops() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStandardStops());
        }
        if (value.getShipmentPickupStops() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShipmentPickupStops());
        }
        if (value.getShipmentDropStops() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShipmentDropStops());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPODs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM proof_of_delivery";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PODs> podsList) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPODs.insert(podsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllPODs() {
    __db.assertNotSuspendingTransaction();
    // Acquiring here and releasing in finally lets later calls reuse the compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPODs.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPODs.release(_stmt);
    }
  }

  @Override
  public List<PODs> selectAll() {
    final String _sql = "SELECT * FROM proof_of_delivery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStandardStops = CursorUtil.getColumnIndexOrThrow(_cursor, "standardStops");
      final int _cursorIndexOfShipmentPickupStops = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentPickupStops");
      final int _cursorIndexOfShipmentDropStops = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentDropStops");
      // An empty table yields an empty list, not null.
      final List<PODs> _result = new ArrayList<PODs>(_cursor.getCount());
      // Each PODs object is built with its no-argument constructor and filled one column at a time
      // through setters.
      while(_cursor.moveToNext()) {
        final PODs _item;
        _item = new PODs();
        final String _tmpType;
        // Checking isNull first keeps a NULL column as a null field.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpStandardStops;
        if (_cursor.isNull(_cursorIndexOfStandardStops)) {
          _tmpStandardStops = null;
        } else {
          _tmpStandardStops = _cursor.getString(_cursorIndexOfStandardStops);
        }
        _item.setStandardStops(_tmpStandardStops);
        final String _tmpShipmentPickupStops;
        if (_cursor.isNull(_cursorIndexOfShipmentPickupStops)) {
          _tmpShipmentPickupStops = null;
        } else {
          _tmpShipmentPickupStops = _cursor.getString(_cursorIndexOfShipmentPickupStops);
        }
        _item.setShipmentPickupStops(_tmpShipmentPickupStops);
        final String _tmpShipmentDropStops;
        if (_cursor.isNull(_cursorIndexOfShipmentDropStops)) {
          _tmpShipmentDropStops = null;
        } else {
          _tmpShipmentDropStops = _cursor.getString(_cursorIndexOfShipmentDropStops);
        }
        _item.setShipmentDropStops(_tmpShipmentDropStops);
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
    final String _sql = "SELECT COUNT(*) FROM proof_of_delivery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) returns one row, so the 0 fallback applies only to an empty cursor.
      if (_cursor.moveToFirst()) {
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
  public long visiblePodMenuCount(final String standardStops, final String allUsers) {
    // Counts rows whose standardStops equals either argument. With arguments "X" and "Y" it counts
    // the rows holding X plus the rows holding Y, and each row only once.
    final String _sql = "SELECT COUNT(*) FROM proof_of_delivery WHERE (standardStops =?  OR standardStops = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and = NULL never matches, so only the other argument counts, and
    // two nulls give 0.
    if (standardStops == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, standardStops);
    }
    _argIndex = 2;
    if (allUsers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allUsers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor and query are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long visiblePodMenuCountForDropStop(final String shipmentDropStops,
      final String allGroups) {
    // Applies the same two-value count to shipmentDropStops.
    final String _sql = "SELECT COUNT(*) FROM proof_of_delivery WHERE (shipmentDropStops =?  OR shipmentDropStops = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (shipmentDropStops == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipmentDropStops);
    }
    _argIndex = 2;
    if (allGroups == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allGroups);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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
  public long visiblePodMenuCountForPickupStop(final String shipmentPickupStops,
      final String allGroups) {
    // Applies the same two-value count to shipmentPickupStops. Passing the same value twice counts
    // its rows once.
    final String _sql = "SELECT COUNT(*) FROM proof_of_delivery WHERE (shipmentPickupStops =?  OR shipmentPickupStops = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (shipmentPickupStops == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipmentPickupStops);
    }
    _argIndex = 2;
    if (allGroups == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allGroups);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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

  // Returns an empty list because every column maps directly to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
