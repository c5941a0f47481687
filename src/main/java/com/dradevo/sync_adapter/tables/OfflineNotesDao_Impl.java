/*
 * Stores and reads offline note rows in the offline_notes table of a Room database. Writes use
 * prebuilt statements: insert goes through an insertion adapter, while deleteById and
 * updateSyncStatusByStopId acquire a shared statement, bind arguments, run it inside a transaction
 * and release it afterwards. Each read binds its arguments into a pooled RoomSQLiteQuery and opens
 * a cursor. It then looks up the fourteen column indices once, copies each row into a new
 * OfflineNotes, and closes the cursor and releases the query in a finally block. Booleans are kept
 * as 1 or 0 integers, and isSynced, shipmentId and shipmentStopId may also be NULL.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineNotesDao_Impl implements OfflineNotesDao {
  // Database every statement runs against; it also supplies the begin, success and end calls
  // wrapped around each write.
  public final RoomDatabase __db;

  // Builds and binds the insert statement for one OfflineNotes at a time; insert delegates to it.
  public final EntityInsertionAdapter<OfflineNotes> __insertionAdapterOfOfflineNotes;

  // Reusable DELETE statement; each call must acquire it and release it afterwards so that a later
  // call can get it again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable UPDATE statement for the processing flag, following the same acquire and release
  // rule.
  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatusByStopId;

  // Only builds the three statement holders; the SQL text in each createQuery is fixed and nothing
  // is executed here.
  public OfflineNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineNotes = new EntityInsertionAdapter<OfflineNotes>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row that clashes on a unique or primary key
        // instead of failing. nullif(?, 0) writes NULL when the bound id is 0, so an auto-assigned
        // key column can pick a fresh id. For example, id 0 inserts a new row, while id 7 writes
        // key 7 and replaces any row already holding it.
        return "INSERT OR REPLACE INTO `offline_notes` (`id`,`stopId`,`shipmentId`,`signaturePath`,`signedBy`,`photos`,`barcodes`,`barcodeNotes`,`notes`,`isSynced`,`isSyncProcessing`,`isShipment`,`type`,`shipmentStopId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineNotes value) {
        // Placeholder positions 1 to 14 follow the column list in createQuery, so adding or
        // reordering a column means changing both together. The id is bound as a plain long, 0
        // included, and the SQL turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStopId());
        // Nullable fields are bound as SQL NULL rather than a default, so a missing shipment id
        // stays distinct from a stored 0.
        if (value.getShipmentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getShipmentId());
        }
        // Text fields follow the same rule: a null string is stored as NULL, while an empty string
        // is stored as an empty string.
        if (value.getSignaturePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSignaturePath());
        }
        if (value.getSignedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignedBy());
        }
        if (value.getPhotos() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotos());
        }
        if (value.getBarcodes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcodes());
        }
        if (value.getBarcodeNotes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarcodeNotes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotes());
        }
        // isSynced has three states: null is stored as NULL, true as 1 and false as 0. Reads map
        // these back the same way, and a NULL row is matched by neither flag value in
        // selectOfflineNotes.
        final Integer _tmp;
        if (value.isSynced() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSynced() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // isSyncProcessing and isShipment are primitive booleans, so they are always written as 1
        // or 0, never NULL.
        final int _tmp_1;
        _tmp_1 = value.isSyncProcessing() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShipment() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        // shipmentStopId, like shipmentId, keeps NULL for a missing value.
        if (value.getShipmentStopId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShipmentStopId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both the note id and the stop id match. For example, id 5
        // with stop 9 leaves a note 5 filed under stop 8 untouched.
        final String _query = "DELETE FROM offline_notes WHERE id =? And stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStatusByStopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the processing flag on every note of the given stop at once, not on a single note.
        final String _query = "UPDATE offline_notes SET isSyncProcessing  = ? WHERE stopId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineNotes offlineNotes) {
    // Checks that this blocking call is not made from within a suspending transaction; Room throws
    // if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The transaction is marked successful only after the insert returns. If the insert throws,
    // the transaction ends without that mark, so nothing is committed.
    try {
      __insertionAdapterOfOfflineNotes.insert(offlineNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int noteId, final int stopId) {
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared statement; both of its arguments are bound again below before
    // it runs, so earlier values never leak into this call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, noteId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released even when execution fails, after the transaction has ended, so
      // the next call can acquire it again.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int updateSyncStatusByStopId(final boolean isSyncProgress, final int stopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatusByStopId.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSyncProgress ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncStatusByStopId.release(_stmt);
    }
  }

  @Override
  public List<OfflineNotes> selectOfflineNotes(final boolean isSyncStatus,
      final boolean isSyncProgress) {
    final String _sql = "SELECT * FROM offline_notes WHERE isSynced  = ? AND isSyncProcessing =?";
    // Takes a query object from a shared pool, sized for two arguments; it must be released once
    // the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSyncStatus ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isSyncProgress ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A column missing from the
      // result throws here rather than letting a field read the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePath");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfBarcodeNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNotes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      final int _cursorIndexOfIsShipment = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentStopId");
      // getCount only sizes the list up front; rows are added one by one as the cursor advances.
      final List<OfflineNotes> _result = new ArrayList<OfflineNotes>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both reaches the first row and ends
      // the loop when the rows run out.
      while (_cursor.moveToNext()) {
        final OfflineNotes _item;
        _item = new OfflineNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final Integer _tmpShipmentId;
        // getInt has no way to report NULL, so isNull is checked first to keep a missing shipment
        // id as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpSignaturePath;
        // Text columns are copied straight from getString, with no separate NULL check.
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        _item.setSignaturePath(_tmpSignaturePath);
        final String _tmpSignedBy;
        _tmpSignedBy = _cursor.getString(_cursorIndexOfSignedBy);
        _item.setSignedBy(_tmpSignedBy);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _item.setPhotos(_tmpPhotos);
        final String _tmpBarcodes;
        _tmpBarcodes = _cursor.getString(_cursorIndexOfBarcodes);
        _item.setBarcodes(_tmpBarcodes);
        final String _tmpBarcodeNotes;
        _tmpBarcodeNotes = _cursor.getString(_cursorIndexOfBarcodeNotes);
        _item.setBarcodeNotes(_tmpBarcodeNotes);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Boolean _tmpIsSynced;
        final Integer _tmp_2;
        // isSynced is read back in two steps: NULL becomes null, 0 becomes false, and any other
        // number becomes true, so 1 and 2 both give true.
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp_2 == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp_2 != 0;
        }
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsSyncProcessing;
        final int _tmp_3;
        // Non-null flags are read directly, and any nonzero value means true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        _tmpIsSyncProcessing = _tmp_3 != 0;
        _item.setSyncProcessing(_tmpIsSyncProcessing);
        final boolean _tmpIsShipment;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShipment);
        // isShipment uses the same nonzero test, so a stored 0 reads as false.
        _tmpIsShipment = _tmp_4 != 0;
        _item.setShipment(_tmpIsShipment);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpShipmentStopId;
        // shipmentStopId gets the same NULL check as shipmentId.
        if (_cursor.isNull(_cursorIndexOfShipmentStopId)) {
          _tmpShipmentStopId = null;
        } else {
          _tmpShipmentStopId = _cursor.getInt(_cursorIndexOfShipmentStopId);
        }
        _item.setShipmentStopId(_tmpShipmentStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when mapping throws. The cursor is closed before the query goes back
      // to the pool, and neither may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfflineNotes selectOfflineNoteById(final int stopId) {
    final String _sql = "SELECT * FROM offline_notes WHERE stopId  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePath");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfBarcodeNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNotes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      final int _cursorIndexOfIsShipment = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentStopId");
      final OfflineNotes _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new OfflineNotes();
        // The row mapping matches selectOfflineNotes field for field, including the NULL checks on
        // shipmentId, isSynced and shipmentStopId.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        _result.setStopId(_tmpStopId);
        final Integer _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _result.setShipmentId(_tmpShipmentId);
        final String _tmpSignaturePath;
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        _result.setSignaturePath(_tmpSignaturePath);
        final String _tmpSignedBy;
        _tmpSignedBy = _cursor.getString(_cursorIndexOfSignedBy);
        _result.setSignedBy(_tmpSignedBy);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _result.setPhotos(_tmpPhotos);
        final String _tmpBarcodes;
        _tmpBarcodes = _cursor.getString(_cursorIndexOfBarcodes);
        _result.setBarcodes(_tmpBarcodes);
        final String _tmpBarcodeNotes;
        _tmpBarcodeNotes = _cursor.getString(_cursorIndexOfBarcodeNotes);
        _result.setBarcodeNotes(_tmpBarcodeNotes);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final Boolean _tmpIsSynced;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp != 0;
        }
        _result.setSynced(_tmpIsSynced);
        final boolean _tmpIsSyncProcessing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        _tmpIsSyncProcessing = _tmp_1 != 0;
        _result.setSyncProcessing(_tmpIsSyncProcessing);
        final boolean _tmpIsShipment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShipment);
        _tmpIsShipment = _tmp_2 != 0;
        _result.setShipment(_tmpIsShipment);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Integer _tmpShipmentStopId;
        if (_cursor.isNull(_cursorIndexOfShipmentStopId)) {
          _tmpShipmentStopId = null;
        } else {
          _tmpShipmentStopId = _cursor.getInt(_cursorIndexOfShipmentStopId);
        }
        _result.setShipmentStopId(_tmpShipmentStopId);
      } else {
        // Callers must handle null here; no default OfflineNotes object is built.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and the not-found path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineNotes> selectAllOfflineNoteByStopId(final int stopId) {
    final String _sql = "SELECT * FROM offline_notes WHERE stopId  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The stop id is the only argument, bound at position 1 as a long.
    _statement.bindLong(_argIndex, stopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePath");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfBarcodeNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNotes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      final int _cursorIndexOfIsShipment = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentStopId");
      final List<OfflineNotes> _result = new ArrayList<OfflineNotes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineNotes _item;
        // Each row gets its own new OfflineNotes, so the list items share no state.
        _item = new OfflineNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final Integer _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpSignaturePath;
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        _item.setSignaturePath(_tmpSignaturePath);
        final String _tmpSignedBy;
        _tmpSignedBy = _cursor.getString(_cursorIndexOfSignedBy);
        _item.setSignedBy(_tmpSignedBy);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _item.setPhotos(_tmpPhotos);
        final String _tmpBarcodes;
        _tmpBarcodes = _cursor.getString(_cursorIndexOfBarcodes);
        _item.setBarcodes(_tmpBarcodes);
        final String _tmpBarcodeNotes;
        _tmpBarcodeNotes = _cursor.getString(_cursorIndexOfBarcodeNotes);
        _item.setBarcodeNotes(_tmpBarcodeNotes);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Boolean _tmpIsSynced;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp != 0;
        }
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsSyncProcessing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        _tmpIsSyncProcessing = _tmp_1 != 0;
        _item.setSyncProcessing(_tmpIsSyncProcessing);
        final boolean _tmpIsShipment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShipment);
        _tmpIsShipment = _tmp_2 != 0;
        _item.setShipment(_tmpIsShipment);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpShipmentStopId;
        if (_cursor.isNull(_cursorIndexOfShipmentStopId)) {
          _tmpShipmentStopId = null;
        } else {
          _tmpShipmentStopId = _cursor.getInt(_cursorIndexOfShipmentStopId);
        }
        _item.setShipmentStopId(_tmpShipmentStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineNotes> selectAllOfflineNoteByShipmentId(final int shipmentId) {
    final String _sql = "SELECT * FROM offline_notes WHERE shipmentId  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePath");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfBarcodeNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNotes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      final int _cursorIndexOfIsShipment = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentStopId");
      final List<OfflineNotes> _result = new ArrayList<OfflineNotes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineNotes _item;
        _item = new OfflineNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final Integer _tmpShipmentId;
        // The shipmentId is still NULL-checked for each row, although the WHERE clause only lets
        // non-NULL values through.
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpSignaturePath;
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        _item.setSignaturePath(_tmpSignaturePath);
        final String _tmpSignedBy;
        _tmpSignedBy = _cursor.getString(_cursorIndexOfSignedBy);
        _item.setSignedBy(_tmpSignedBy);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _item.setPhotos(_tmpPhotos);
        final String _tmpBarcodes;
        _tmpBarcodes = _cursor.getString(_cursorIndexOfBarcodes);
        _item.setBarcodes(_tmpBarcodes);
        final String _tmpBarcodeNotes;
        _tmpBarcodeNotes = _cursor.getString(_cursorIndexOfBarcodeNotes);
        _item.setBarcodeNotes(_tmpBarcodeNotes);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Boolean _tmpIsSynced;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp != 0;
        }
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsSyncProcessing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        _tmpIsSyncProcessing = _tmp_1 != 0;
        _item.setSyncProcessing(_tmpIsSyncProcessing);
        final boolean _tmpIsShipment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShipment);
        _tmpIsShipment = _tmp_2 != 0;
        _item.setShipment(_tmpIsShipment);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpShipmentStopId;
        if (_cursor.isNull(_cursorIndexOfShipmentStopId)) {
          _tmpShipmentStopId = null;
        } else {
          _tmpShipmentStopId = _cursor.getInt(_cursorIndexOfShipmentStopId);
        }
        _item.setShipmentStopId(_tmpShipmentStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineNotes> selectAll() {
    final String _sql = "SELECT * FROM offline_notes";
    // The pooled query is acquired with zero arguments, since nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePath");
      final int _cursorIndexOfSignedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "signedBy");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOfBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodes");
      final int _cursorIndexOfBarcodeNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNotes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsSyncProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncProcessing");
      final int _cursorIndexOfIsShipment = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentStopId");
      final List<OfflineNotes> _result = new ArrayList<OfflineNotes>(_cursor.getCount());
      // Loads all rows into memory at once, so the list size equals the table's row count.
      while (_cursor.moveToNext()) {
        final OfflineNotes _item;
        _item = new OfflineNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStopId;
        _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        _item.setStopId(_tmpStopId);
        final Integer _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpSignaturePath;
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        _item.setSignaturePath(_tmpSignaturePath);
        final String _tmpSignedBy;
        _tmpSignedBy = _cursor.getString(_cursorIndexOfSignedBy);
        _item.setSignedBy(_tmpSignedBy);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _item.setPhotos(_tmpPhotos);
        final String _tmpBarcodes;
        _tmpBarcodes = _cursor.getString(_cursorIndexOfBarcodes);
        _item.setBarcodes(_tmpBarcodes);
        final String _tmpBarcodeNotes;
        _tmpBarcodeNotes = _cursor.getString(_cursorIndexOfBarcodeNotes);
        _item.setBarcodeNotes(_tmpBarcodeNotes);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Boolean _tmpIsSynced;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp != 0;
        }
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsSyncProcessing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncProcessing);
        _tmpIsSyncProcessing = _tmp_1 != 0;
        _item.setSyncProcessing(_tmpIsSyncProcessing);
        final boolean _tmpIsShipment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShipment);
        _tmpIsShipment = _tmp_2 != 0;
        _item.setShipment(_tmpIsShipment);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpShipmentStopId;
        if (_cursor.isNull(_cursorIndexOfShipmentStopId)) {
          _tmpShipmentStopId = null;
        } else {
          _tmpShipmentStopId = _cursor.getInt(_cursorIndexOfShipmentStopId);
        }
        _item.setShipmentStopId(_tmpShipmentStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here end the read; the returned list holds its own OfflineNotes
      // objects and does not depend on the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
