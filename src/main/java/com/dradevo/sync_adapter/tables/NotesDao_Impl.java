/*
 * Implements NotesDao on a Room database by turning Notes objects into rows of the notes table and
 * back again. One insertion adapter and two shared delete statements are built once in the
 * constructor and reused for the life of the object. Each select builds a pooled query per call
 * instead. Every write runs inside its own transaction, which is marked successful only after the
 * statement has run. Every read maps cursor columns by name onto a fresh Notes. Three list fields
 * pass through the two converter instances, which the insert path and both read paths share.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dradevo.sync_adapter.type_converter.BarcodeConverter;
import com.dradevo.sync_adapter.type_converter.PhotoUrlConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl implements NotesDao {
  // Database handle used by every method here to open and end transactions and to run queries.
  private final RoomDatabase __db;

  // Built once in the constructor; it binds one Notes to the INSERT statement and executes it.
  private final EntityInsertionAdapter<Notes> __insertionAdapterOfNotes;

  // Converts both photoUrls and documentUrls between a list and one string column, in both
  // directions; the same instance serves writes and reads.
  private final PhotoUrlConverter __photoUrlConverter = new PhotoUrlConverter();

  // Converts the barcodes list to and from its string column, on both the insert path and the read
  // paths.
  private final BarcodeConverter __barcodeConverter = new BarcodeConverter();

  // Compiled delete statement reused across calls: acquire it, bind the argument, then release it
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotesByStopId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotesByShipmentId;

  public NotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the fields of one Notes to the 13 placeholders, in the same order as the column list
    // in the query.
    this.__insertionAdapterOfNotes = new EntityInsertionAdapter<Notes>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with a stored row on a unique or primary key
        // deletes the old row and writes the new one. Inserting a note that is already stored
        // therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `notes` (`noteId`,`stopId`,`shipmentId`,`note`,`type`,`createdDate`,`createdBy`,`createdByUserFullName`,`photoUrls`,`documentUrls`,`barcodes`,`signedBy`,`contact`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notes value) {
        // Placeholder indexes start at 1 and follow the column list. noteId is bound with no null
        // check, unlike every other column.
        stmt.bindLong(1, value.getNoteId());
        // Each nullable field is tested first, so that a Java null is stored as SQL NULL.
        if (value.getStopId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStopId());
        }
        if (value.getShipmentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getShipmentId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy());
        }
        if (value.getCreatedByUserFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedByUserFullName());
        }
        // Whether NULL or text is stored depends on what listToString returns for the list, not on
        // the list itself.
        final String _tmp = __photoUrlConverter.listToString(value.getPhotoUrls());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Document URLs reuse the photo URL converter, so both columns share one string format.
        final String _tmp_1 = __photoUrlConverter.listToString(value.getDocumentUrls());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __barcodeConverter.listToString(value.getBarcodes());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getSignedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSignedBy());
        }
        if (value.getContact() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContact());
        }
      }
    };
    // Only the SQL lives in the shared statement; the stop id is bound on each call.
    this.__preparedStmtOfDeleteNotesByStopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notes WHERE stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotesByShipmentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notes WHERE shipmentId = ?";
        return _query;
      }
    };
  }

  // Inserts or overwrites one note in its own transaction.
  @Override
  public void insert(Notes notes) {
    // Throws if called inside a suspending transaction, since this path blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfNotes.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every note whose stopId equals the argument and returns the number of rows removed.
  // For example, three notes on stop 7 give 3, and an unknown stop gives 0. Rows with a NULL
  // stopId never match.
  @Override
  public int deleteNotesByStopId(final int stopId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The release in the finally block
    // returns it even if execution fails, so it must not be used after this method returns.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotesByStopId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotesByStopId.release(_stmt);
    }
  }

  // Same pattern as the stop delete, but filtering on shipmentId; returns the number of rows
  // removed.
  @Override
  public int deleteNotesByShipmentId(final int shipmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotesByShipmentId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shipmentId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotesByShipmentId.release(_stmt);
    }
  }

  // Reads all notes for one stop and rebuilds each Notes from its row. An unknown stop yields an
  // empty list, not null.
  @Override
  public List<Notes> selectNotesByStopId(int stopId) {
    final String _sql = "SELECT * FROM notes WHERE stopId =?";
    // Takes a pooled query object sized for one argument. The release in the finally block returns
    // it to the pool, so it must not outlive this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopId);
    __db.assertNotSuspendingTransaction();
    // The null second argument means the query runs without a cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once, before the loop; if a column is missing, this
      // throws before any row is read.
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByUserFullName");
      final int _cursorIndexOfPhotoUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrls");
      final int _cursorIndexOfDocumentUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUrls");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      // The list is presized with the number of rows the cursor holds.
      final List<Notes> _result = new ArrayList<Notes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notes _item;
        _item = new Notes();
        // noteId is read with getInt and no isNull test, unlike the nullable columns that follow.
        _item.setNoteId(_cursor.getInt(_cursorIndexOfNoteId));
        // getInt alone cannot tell NULL from a stored number, so isNull is tested first to keep an
        // absent stop as null.
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _item.setStopId(null);
        } else {
          _item.setStopId(_cursor.getInt(_cursorIndexOfStopId));
        }
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _item.setShipmentId(null);
        } else {
          _item.setShipmentId(_cursor.getInt(_cursorIndexOfShipmentId));
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.setNote(null);
        } else {
          _item.setNote(_cursor.getString(_cursorIndexOfNote));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _item.setCreatedDate(null);
        } else {
          _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _item.setCreatedBy(null);
        } else {
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByUserFullName)) {
          _item.setCreatedByUserFullName(null);
        } else {
          _item.setCreatedByUserFullName(_cursor.getString(_cursorIndexOfCreatedByUserFullName));
        }
        final String _tmp;
        // A NULL column passes null to stringToList, so the converter decides what a missing list
        // becomes.
        if (_cursor.isNull(_cursorIndexOfPhotoUrls)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhotoUrls);
        }
        // The same converter instance that wrote the column reads it back, so the two directions
        // must stay in step.
        _item.setPhotoUrls(__photoUrlConverter.stringToList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDocumentUrls)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDocumentUrls);
        }
        _item.setDocumentUrls(__photoUrlConverter.stringToList(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBarcodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBarcodes);
        }
        _item.setBarcodes(__barcodeConverter.stringToList(_tmp_2));
        if (_cursor.isNull(_cursorIndexOfSignedBy)) {
          _item.setSignedBy(null);
        } else {
          _item.setSignedBy(_cursor.getString(_cursorIndexOfSignedBy));
        }
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _item.setContact(null);
        } else {
          _item.setContact(_cursor.getString(_cursorIndexOfContact));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of selectNotesByStopId that filters on shipmentId. Rows are mapped the same way, so a
  // column change must be made in both methods.
  @Override
  public List<Notes> selectNotesByShipmentId(int shipmentid) {
    final String _sql = "SELECT * FROM notes WHERE shipmentId =?";
    // Pooled query with one argument slot; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentid);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Resolves every column index by name before the loop, throwing if any column is missing.
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedByUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByUserFullName");
      final int _cursorIndexOfPhotoUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrls");
      final int _cursorIndexOfDocumentUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUrls");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final List<Notes> _result = new ArrayList<Notes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notes _item;
        _item = new Notes();
        // As in the stop query, noteId has no null test while the other columns keep NULL as null.
        _item.setNoteId(_cursor.getInt(_cursorIndexOfNoteId));
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _item.setStopId(null);
        } else {
          _item.setStopId(_cursor.getInt(_cursorIndexOfStopId));
        }
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _item.setShipmentId(null);
        } else {
          _item.setShipmentId(_cursor.getInt(_cursorIndexOfShipmentId));
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.setNote(null);
        } else {
          _item.setNote(_cursor.getString(_cursorIndexOfNote));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _item.setCreatedDate(null);
        } else {
          _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _item.setCreatedBy(null);
        } else {
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByUserFullName)) {
          _item.setCreatedByUserFullName(null);
        } else {
          _item.setCreatedByUserFullName(_cursor.getString(_cursorIndexOfCreatedByUserFullName));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhotoUrls)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhotoUrls);
        }
        // Photo and document URL strings both go back through the photo URL converter.
        _item.setPhotoUrls(__photoUrlConverter.stringToList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDocumentUrls)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDocumentUrls);
        }
        _item.setDocumentUrls(__photoUrlConverter.stringToList(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBarcodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBarcodes);
        }
        // Barcodes use their own converter, matching the insert path.
        _item.setBarcodes(__barcodeConverter.stringToList(_tmp_2));
        if (_cursor.isNull(_cursorIndexOfSignedBy)) {
          _item.setSignedBy(null);
        } else {
          _item.setSignedBy(_cursor.getString(_cursorIndexOfSignedBy));
        }
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _item.setContact(null);
        } else {
          _item.setContact(_cursor.getString(_cursorIndexOfContact));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; the converters above are created directly as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
