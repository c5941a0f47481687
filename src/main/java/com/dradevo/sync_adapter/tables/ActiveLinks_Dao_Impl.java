/*
 * Stores active link rows through Room: inserting one row and returning its new row id, deleting
 * every row, and reading every row back into ActiveLinks objects. The constructor builds an
 * insertion adapter and a shared delete statement tied to the given database. Both writes run
 * inside a transaction that is marked successful only after the statement finishes and is ended in
 * finally, so a failure rolls the change back. The read runs a pooled query and walks the cursor,
 * mapping each column by name. Each method first asserts it is not inside a suspending
 * transaction.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class ActiveLinks_Dao_Impl implements ActiveLinks_Dao {
  /**
   * Every statement and query below runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveLinks> __insertionAdapterOfActiveLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllActiveLinks;

  public ActiveLinks_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveLinks = new EntityInsertionAdapter<ActiveLinks>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `active_links` (`_id`,`linkId`,`stopId`,`code`,`type`,`isActive`,`expiryDate`,`recipientName`,`recipientPhone`,`recipientEmail`,`sharingMechanism`,`createdDate`,`lastAccessedDate`,`message`,`lastModifiedDate`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActiveLinks value) {
        // Bind positions follow the column list in createQuery, so adding or reordering a column
        // means changing both in step.
        statement.bindLong(1, value.getId());
        if (value.getLinkId() == null) {
          statement.bindNull(2);
        } else {
          // linkId and stopId are boxed Longs: null becomes SQL NULL, otherwise the value is bound
          // as an integer.
          statement.bindLong(2, value.getLinkId());
        }
        if (value.getStopId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getStopId());
        }
        if (value.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCode());
        }
        if (value.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getType());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true as 1, false as 0, null stays NULL; selectAll
        // reverses this mapping.
        _tmp = value.isActive() == null ? null : (value.isActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (value.getExpiryDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getExpiryDate());
        }
        if (value.getRecipientName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getRecipientName());
        }
        if (value.getRecipientPhone() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRecipientPhone());
        }
        if (value.getRecipientEmail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRecipientEmail());
        }
        if (value.getSharingMechanism() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSharingMechanism());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedDate());
        }
        if (value.getLastAccessedDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLastAccessedDate());
        }
        if (value.getMessage() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getMessage());
        }
        if (value.getLastModifiedDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getLastModifiedDate());
        }
        if (value.getUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAllActiveLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_links";
        return _query;
      }
    };
  }

  @Override
  public long insert(ActiveLinks model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint conflict this throws, the finally ends the transaction without the success
      // mark, and nothing is written.
      final long _result = __insertionAdapterOfActiveLinks.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllActiveLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActiveLinks.acquire();

    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the statement is returned for reuse
      // even if the delete throws.
      __preparedStmtOfDeleteAllActiveLinks.release(_stmt);
    }
  }

  @Override
  public List<ActiveLinks> selectAll() {
    final String _sql = "SELECT * FROM active_links";
    // The query has no placeholders, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Null is passed as the cancellation signal, so the read cannot be cancelled midway.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name; if any is missing, getColumnIndexOrThrow throws before a
      // row is read, so table and entity must stay in sync.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
      final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
      final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
      final int _cursorIndexOfSharingMechanism = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingMechanism");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastAccessedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedDate");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<ActiveLinks> _result = new ArrayList<ActiveLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveLinks _item;
        _item = new ActiveLinks();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpLinkId;
        // Each nullable column is tested with isNull first, so a NULL stays null instead of being
        // read as a number or string.
        if (_cursor.isNull(_cursorIndexOfLinkId)) {
          _tmpLinkId = null;
        } else {
          _tmpLinkId = _cursor.getLong(_cursorIndexOfLinkId);
        }
        _item.setLinkId(_tmpLinkId);
        final Long _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
        }
        _item.setStopId(_tmpStopId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpIsActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive_1;
        // Any nonzero integer reads as true, 0 as false and NULL as null; e.g. a stored 2 comes
        // back as true.
        _tmpIsActive_1 = _tmpIsActive == null ? null : _tmpIsActive != 0;
        _item.setActive(_tmpIsActive_1);
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        _item.setExpiryDate(_tmpExpiryDate);
        final String _tmpRecipientName;
        if (_cursor.isNull(_cursorIndexOfRecipientName)) {
          _tmpRecipientName = null;
        } else {
          _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
        }
        _item.setRecipientName(_tmpRecipientName);
        final String _tmpRecipientPhone;
        if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
          _tmpRecipientPhone = null;
        } else {
          _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
        }
        _item.setRecipientPhone(_tmpRecipientPhone);
        final String _tmpRecipientEmail;
        if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
          _tmpRecipientEmail = null;
        } else {
          _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
        }
        _item.setRecipientEmail(_tmpRecipientEmail);
        final String _tmpSharingMechanism;
        if (_cursor.isNull(_cursorIndexOfSharingMechanism)) {
          _tmpSharingMechanism = null;
        } else {
          _tmpSharingMechanism = _cursor.getString(_cursorIndexOfSharingMechanism);
        }
        _item.setSharingMechanism(_tmpSharingMechanism);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpLastAccessedDate;
        if (_cursor.isNull(_cursorIndexOfLastAccessedDate)) {
          _tmpLastAccessedDate = null;
        } else {
          _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        }
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        // Rows are appended in cursor order, and the query has no ORDER BY, so callers get no
        // ordering guarantee.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps directly or through the inline
   * Boolean-to-integer step.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
