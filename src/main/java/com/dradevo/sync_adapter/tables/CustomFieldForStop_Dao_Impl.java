/*
 * Stores and reads CustomFieldsForStop records in the custom_fields_for_stop table through Room.
 * Each record has a name, a label, a type and a list of Option values. The list is kept in one
 * text column: an OptionConverter turns it into a string on insert and back into a list on read.
 * Insert and the delete-all method each run in their own transaction, so a statement that throws
 * is rolled back. selectAll and count query at once on the calling thread.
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

public final class CustomFieldForStop_Dao_Impl implements CustomFieldForStop_Dao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and selectAll, so the options column is written and read with the same
   * converter.
   */
  private final OptionConverter __optionConverter = new OptionConverter();

  private final EntityInsertionAdapter<CustomFieldsForStop> __insertionAdapterOfCustomFieldsForStop;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomFieldForStop;

  public CustomFieldForStop_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFieldsForStop = new EntityInsertionAdapter<CustomFieldsForStop>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL for _id; OR ABORT throws on a constraint clash, and the
        // surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `custom_fields_for_stop` (`_id`,`name`,`label`,`type`,`options`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomFieldsForStop value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        // Options pass through the converter first; the string it returns is stored, and a null
        // result is stored as NULL.
        final String _tmp;
        _tmp = __optionConverter.listToString(value.getOptions());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllCustomFieldForStop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM custom_fields_for_stop";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(CustomFieldsForStop customFieldsForStop) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new record.
      long _result = __insertionAdapterOfCustomFieldsForStop.insertAndReturnId(customFieldsForStop);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCustomFieldForStop() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomFieldForStop.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCustomFieldForStop.release(_stmt);
    }
  }

  @Override
  public List<CustomFieldsForStop> selectAll() {
    final String _sql = "SELECT * FROM custom_fields_for_stop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are found by name once; CursorUtil throws if one is missing, which stops the read
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      // Presized to the row count; a table with no rows gives an empty list.
      final List<CustomFieldsForStop> _result = new ArrayList<CustomFieldsForStop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomFieldsForStop _item;
        _item = new CustomFieldsForStop();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final List<Option> _tmpOptions;
        final String _tmp;
        // The raw options string, or null for a NULL column, is handed to the converter, so what a
        // NULL becomes is up to stringToList.
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOptions);
        }
        _tmpOptions = __optionConverter.stringToList(_tmp);
        _item.setOptions(_tmpOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception while mapping a row does not leak the
      // cursor or the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM custom_fields_for_stop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      long _result;
      // COUNT(*) gives one row, so the 0 fallback only covers a cursor with no rows.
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
