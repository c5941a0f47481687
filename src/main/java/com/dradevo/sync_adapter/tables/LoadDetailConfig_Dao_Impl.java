/*
 * Room DAO implementation for the load_detail_config table. Inserts go through one
 * EntityInsertionAdapter that overwrites conflicting rows, and each write runs in its own
 * transaction. A shared prepared statement clears the table. selectAll maps every row into a
 * LoadDetailConfig object, while selectByType hands back a raw cursor and count returns the row
 * total.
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

public final class LoadDetailConfig_Dao_Impl implements LoadDetailConfig_Dao {
  private final RoomDatabase __db;

  /**
   * Maps the six string properties of a LoadDetailConfig to the six INSERT placeholders in column
   * order, and is shared by insert and insertAll.
   */
  private final EntityInsertionAdapter<LoadDetailConfig> __insertionAdapterOfLoadDetailConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoadDetailConfigs;

  public LoadDetailConfig_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoadDetailConfig = new EntityInsertionAdapter<LoadDetailConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique or primary key and writes the new
        // one. Inserting an existing config again therefore overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `load_detail_config` (`symbol`,`label`,`unit`,`defaultLoad`,`defaultMaxCapacity`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoadDetailConfig value) {
        // Each nullable getter is checked so that a null is written as SQL NULL through bindNull
        // rather than passed to bindString. The same pattern repeats for all six columns.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnit());
        }
        // defaultLoad and defaultMaxCapacity are stored as text, not numbers, and are read back
        // the same way.
        if (value.getDefaultLoad() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDefaultLoad());
        }
        if (value.getDefaultMaxCapacity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultMaxCapacity());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAllLoadDetailConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM load_detail_config";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LoadDetailConfig configEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoadDetailConfig.insert(configEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LoadDetailConfig> configEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. If any row throws,
      // setTransactionSuccessful is never reached and none of the rows are kept. An empty list
      // commits with nothing written.
      __insertionAdapterOfLoadDetailConfig.insert(configEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllLoadDetailConfigs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoadDetailConfigs.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLoadDetailConfigs.release(_stmt);
    }
  }

  @Override
  public List<LoadDetailConfig> selectAll() {
    final String _sql = "SELECT * FROM load_detail_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of the six columns.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDefaultLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLoad");
      final int _cursorIndexOfDefaultMaxCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMaxCapacity");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized to the cursor's row count, so it never grows while rows are added.
      final List<LoadDetailConfig> _result = new ArrayList<LoadDetailConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoadDetailConfig _item;
        _item = new LoadDetailConfig();
        final String _tmpSymbol;
        // The isNull check keeps a NULL column as a null field instead of reading it with
        // getString.
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmpSymbol);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDefaultLoad;
        if (_cursor.isNull(_cursorIndexOfDefaultLoad)) {
          _tmpDefaultLoad = null;
        } else {
          _tmpDefaultLoad = _cursor.getString(_cursorIndexOfDefaultLoad);
        }
        _item.setDefaultLoad(_tmpDefaultLoad);
        final String _tmpDefaultMaxCapacity;
        if (_cursor.isNull(_cursorIndexOfDefaultMaxCapacity)) {
          _tmpDefaultMaxCapacity = null;
        } else {
          _tmpDefaultMaxCapacity = _cursor.getString(_cursorIndexOfDefaultMaxCapacity);
        }
        _item.setDefaultMaxCapacity(_tmpDefaultMaxCapacity);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor selectByType(final String type) {
    // With the = operator, a null type produces type = NULL, which matches no row.
    // selectByType(null) therefore returns an empty cursor, not the rows whose type is NULL.
    final String _sql = "SELECT * FROM load_detail_config WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The returned cursor is open, and the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM load_detail_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) always yields one row. The 0 fallback only covers an empty cursor.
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
}
