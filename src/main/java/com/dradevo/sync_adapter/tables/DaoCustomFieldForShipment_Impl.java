/*
 * Stores and reads CustomFieldForShipment records in the custom_fields_for_shipment table through
 * Room. An OptionConverter turns each record's list of Option values into one string on insert and
 * back into a list on read. Two methods read the same table: selectAll builds
 * CustomFieldForShipment objects, while getCustomFieldShipmentForStop maps the same columns into
 * CustomFieldsForStop objects through matching setters. Writes run in their own transactions;
 * reads run at once on the calling thread and close their cursors in finally blocks.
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

public final class DaoCustomFieldForShipment_Impl implements DaoCustomFieldForShipment {
  private final RoomDatabase __db;

  /**
   * One converter instance serves the insert binding and both read methods, so the options format
   * is the same in each direction.
   */
  private final OptionConverter __optionConverter = new OptionConverter();

  private final EntityInsertionAdapter<CustomFieldForShipment> __insertionAdapterOfCustomFieldForShipment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomFieldForShipment;

  public DaoCustomFieldForShipment_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFieldForShipment = new EntityInsertionAdapter<CustomFieldForShipment>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL through nullif, leaving the key of a new record to the
        // database; OR ABORT throws on a clash.
        return "INSERT OR ABORT INTO `custom_fields_for_shipment` (`_id`,`name`,`label`,`type`,`options`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomFieldForShipment value) {
        // Only the id is a primitive; name, label and type are bound as NULL when their getters
        // return null.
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
        final String _tmp;
        // A null string from the converter is bound as NULL; otherwise the converted string is
        // stored as it is.
        _tmp = __optionConverter.listToString(value.getOptions());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    // Reusable DELETE statement, acquired and released around each delete-all call.
    this.__preparedStmtOfDeleteAllCustomFieldForShipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM custom_fields_for_shipment";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(CustomFieldForShipment customFieldForShipment) {
    // Fails fast when called from inside a suspending Room transaction; if the insert throws
    // before setTransactionSuccessful, it is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCustomFieldForShipment.insertAndReturnId(customFieldForShipment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCustomFieldForShipment() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released after endTransaction in finally, so the pooled
    // statement is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomFieldForShipment.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCustomFieldForShipment.release(_stmt);
    }
  }

  @Override
  public List<CustomFieldForShipment> selectAll() {
    final String _sql = "SELECT * FROM custom_fields_for_shipment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Each column's position is found by name once, before the loop; a missing column throws
      // rather than shifting every value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final List<CustomFieldForShipment> _result = new ArrayList<CustomFieldForShipment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomFieldForShipment _item;
        _item = new CustomFieldForShipment();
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
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOptions);
        }
        // A NULL options column reaches stringToList as null, and the converter decides the
        // resulting list.
        _tmpOptions = __optionConverter.stringToList(_tmp);
        _item.setOptions(_tmpOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomFieldsForStop> getCustomFieldShipmentForStop() {
    final String _sql = "SELECT * FROM custom_fields_for_shipment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      // Sized from the row count; an empty table returns an empty list.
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
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOptions);
        }
        // Uses the same converter as insert, so the options string is read back in the format it
        // was written in.
        _tmpOptions = __optionConverter.stringToList(_tmp);
        _item.setOptions(_tmpOptions);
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
    // COUNT(*) returns a single row even for an empty table, so this reports 0 there; the else
    // branch covers a cursor with no rows at all.
    final String _sql = "SELECT COUNT(*) FROM custom_fields_for_shipment";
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
