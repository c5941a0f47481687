/*
 * Implements the offlineshipmentstatus DAO on a RoomDatabase. Writes run inside a database
 * transaction that commits only when setTransactionSuccessful is reached, and reads map cursor
 * columns onto OfflineShipmentStatus objects. The insertion adapter and the two delete statements
 * are built once in the constructor and reused. Each delete acquires its compiled statement, binds
 * arguments, executes and releases it in finally. Every DAO method first asserts it is not called
 * while a suspending transaction is open.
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
public final class OfflineShipmentStatusDao_Impl implements OfflineShipmentStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineShipmentStatus> __insertionAdapterOfOfflineShipmentStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecordFromChangesShipmentStatusTable;

  public OfflineShipmentStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineShipmentStatus = new EntityInsertionAdapter<OfflineShipmentStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks a fresh row id, while a nonzero
        // id is inserted as given. OR ABORT makes a duplicate id throw a constraint exception
        // instead of overwriting: getId() 0 gets the next row id, but getId() 7 with row 7 present
        // throws.
        return "INSERT OR ABORT INTO `offlineshipmentstatus` (`id`,`shipmentId`,`oldStatus`,`newStatus`,`latitude`,`longitude`,`actionDate`,`isSyncProcessing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineShipmentStatus value) {
        // Bind positions follow the INSERT column list: 1 id, 2 shipmentId, then the statuses,
        // coordinates, date and flag.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getShipmentId());
        // Each nullable field is checked first so a null value becomes SQL NULL.
        if (value.getOldStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOldStatus());
        }
        if (value.getNewStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewStatus());
        }
        // The Double is unboxed only after the null check, because unboxing a null Double would
        // throw.
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLongitude());
        }
        if (value.getActionDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionDate());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 or 0.
        _tmp = value.isSyncProcessing() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlineshipmentstatus WHERE shipmentId = ? AND newStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecordFromChangesShipmentStatusTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlineshipmentstatus";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OfflineShipmentStatus shipmentStatusEntity) {
    // A failure such as an aborted duplicate id skips setTransactionSuccessful, so endTransaction
    // in finally rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, or the explicit id when one was set.
      long _result = __insertionAdapterOfOfflineShipmentStatus.insertAndReturnId(shipmentStatusEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int id, final String status) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused, and the release in finally returns it so
    // later calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null status binds NULL, and newStatus = NULL is never true in SQL, so nothing is deleted
    // and 0 is returned.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 2 when two changes for the same shipment
      // and status were queued.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAllRecordFromChangesShipmentStatusTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecordFromChangesShipmentStatusTable.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were cleared, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecordFromChangesShipmentStatusTable.release(_stmt);
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM offlineshipmentstatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) yields one row even for an empty table, so the 0 fallback only covers a cursor
      // with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps them from leaking when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineShipmentStatus> selectAll() {
    final String _sql = "SELECT * FROM offlineshipmentstatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws at
      // once instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfOldStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "oldStatus");
      final int _cursorIndexOfNewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "newStatus");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      // The list is sized from the cursor row count, and an empty table gives an empty list, never
      // null.
      final List<OfflineShipmentStatus> _result = new ArrayList<OfflineShipmentStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineShipmentStatus _item;
        _item = new OfflineShipmentStatus();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpShipmentId;
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpOldStatus;
        // Each nullable column is checked with isNull first, so a NULL value keeps the field null
        // instead of taking a default.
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
        final boolean _tmpIsSyncProcessing;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        // Any nonzero integer reads as true, matching the 1 or 0 written on insert.
        _tmpIsSyncProcessing = _tmp != 0;
        _item.setSyncProcessing(_tmpIsSyncProcessing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every field is a primitive, a boxed number or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
