/*
 * Maps OfflinePod objects to and from the offline_pod table through Room. The constructor builds
 * one insertion adapter and five shared statements. Each write acquires its statement, binds the
 * arguments and hands it to __executeUpdateDelete, which runs it in its own transaction and
 * returns it for reuse. Whole-row reads go through __queryOfflinePods and the cursor converter,
 * while count and selectImagePathsByNoteId read a single column themselves. Each call that touches
 * the database first makes Room's check that it is not running inside a suspending transaction.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the offline_pod table. A "note id" here is the row's own id; the "synced" flag
 * of OfflinePodDao is the isSyncProcessing column, and a pod's date is kept in `date` as
 * yyyy-MM-dd.
 */
public final class OfflinePodDao_Impl implements OfflinePodDao {
  private final RoomDatabase __db;

  /**
   * Binds the twelve fields of an OfflinePod in column order; the compiled insert is reused across
   * calls.
   */
  private final EntityInsertionAdapter<OfflinePod> __insertionAdapterOfOfflinePod;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement on acquire
   * until it is released.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatusByNoteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDateByNoteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNoteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldOfflineNoteData;

  public OfflinePodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflinePod = new EntityInsertionAdapter<OfflinePod>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new pod, whose id is still 0.
        return "INSERT OR ABORT INTO `offline_pod` (`id`,`date`,`imagePaths`,`proofOfDeliveryRequest`,`stopId`,`url`,`isSyncProcessing`,`isShipment`,`isTrip`,`note`,`type`,`serverNoteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflinePod value) {
        // A nonzero id is inserted as given, so it must not match a stored row.
        stmt.bindLong(1, value.getId());
        // Nullable fields are bound as SQL NULL rather than skipped, so every placeholder is
        // filled.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getImagePaths() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePaths());
        }
        if (value.getProofOfDeliveryRequest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProofOfDeliveryRequest());
        }
        if (value.getStopId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStopId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        // Booleans are stored as 1 and 0, and the converter reads any nonzero value back as true.
        stmt.bindLong(7, value.isSyncProcessing() ? 1 : 0);
        stmt.bindLong(8, value.isShipment() ? 1 : 0);
        stmt.bindLong(9, value.isTrip() ? 1 : 0);
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getServerNoteId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getServerNoteId());
        }
      }
    };
    this.__preparedStmtOfUpdateSyncStatusByNoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE offline_pod SET isSyncProcessing = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM offline_pod WHERE stopId = ? AND id = ?";
      }
    };
    this.__preparedStmtOfUpdateDateByNoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE offline_pod SET date = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByNoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM offline_pod WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteOldOfflineNoteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the pods of the two given days; a pod without a date is kept too.
        return "DELETE FROM offline_pod WHERE date NOT IN (?, ?)";
      }
    };
  }

  @Override
  public long insert(final OfflinePod pod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. A conflicting id makes INSERT OR ABORT throw, and the
      // transaction ends without being marked successful, so nothing is kept.
      long _result = __insertionAdapterOfOfflinePod.insertAndReturnId(pod);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSyncStatusByNoteId(final boolean synced, final int noteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatusByNoteId.acquire();
    _stmt.bindLong(1, synced ? 1 : 0);
    _stmt.bindLong(2, noteId);
    // Returns the number of rows changed, which is 0 when no pod has that id.
    return __executeUpdateDelete(__preparedStmtOfUpdateSyncStatusByNoteId, _stmt);
  }

  /**
   * Callers pass the stop id first and the pod's id second.
   */
  @Override
  public int deleteById(final int stopId, final int noteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, stopId);
    _stmt.bindLong(2, noteId);
    // Both values must match, so a pod under another stop is left alone and 0 is returned.
    return __executeUpdateDelete(__preparedStmtOfDeleteById, _stmt);
  }

  @Override
  public int updateDateByNoteId(final String date, final int noteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateByNoteId.acquire();
    // A null date clears the column, which puts the pod back in the result of
    // selectWhereDataIsNull.
    if (date == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, date);
    }
    _stmt.bindLong(2, noteId);
    return __executeUpdateDelete(__preparedStmtOfUpdateDateByNoteId, _stmt);
  }

  @Override
  public int deleteByNoteId(final int noteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNoteId.acquire();
    _stmt.bindLong(1, noteId);
    return __executeUpdateDelete(__preparedStmtOfDeleteByNoteId, _stmt);
  }

  /**
   * MainActivity passes today's and yesterday's dates (the parameters keep the interface's
   * names): pods dated any other day are deleted.
   */
  @Override
  public int deleteOldOfflineNoteData(final String date, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldOfflineNoteData.acquire();
    if (date == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, date);
    }
    // If either value is null, date NOT IN (...) is never true, so no row is deleted.
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    return __executeUpdateDelete(__preparedStmtOfDeleteOldOfflineNoteData, _stmt);
  }

  @Override
  public List<OfflinePod> selectByStopId(final Integer stopId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE stopId = ?", 1);
    // A null stopId is bound as NULL, and stopId = NULL matches no row, so the result is empty.
    if (stopId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, stopId);
    }
    return __queryOfflinePods(_statement);
  }

  /**
   * Counts the rows with this pod id: 0 once the pod has been deleted.
   */
  @Override
  public long count(final int noteId) {
    // Reads acquire a pooled RoomSQLiteQuery sized to their parameter count and release it in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM offline_pod WHERE id = ?", 1);
    _statement.bindLong(1, noteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflinePod> selectProofOfDeliveryRequestList(final boolean synced) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE isSyncProcessing = ? AND proofOfDeliveryRequest NOT NULL", 1);
    // synced is mapped to 1 or 0, matching how insert stores the flag. Only pods that carry a
    // proof-of-delivery request are returned.
    _statement.bindLong(1, synced ? 1 : 0);
    return __queryOfflinePods(_statement);
  }

  @Override
  public List<OfflinePod> selectUrlList(final boolean synced) {
    // Uses the same flag filter as the request list, but selects the pods that carry a url.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE isSyncProcessing = ? AND url NOT NULL", 1);
    _statement.bindLong(1, synced ? 1 : 0);
    return __queryOfflinePods(_statement);
  }

  /**
   * The pods that have no date yet.
   */
  @Override
  public List<OfflinePod> selectWhereDataIsNull() {
    // There is no argument to bind, so the query is acquired with zero parameters.
    return __queryOfflinePods(RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE date IS NULL", 0));
  }

  @Override
  public List<OfflinePod> selectAll() {
    return __queryOfflinePods(RoomSQLiteQuery.acquire("SELECT * FROM offline_pod", 0));
  }

  @Override
  public List<OfflinePod> selectAllOfflinePodByStopId(final int stopId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE stopId = ?", 1);
    // Runs the same query as selectByStopId, but a primitive int can't be null, so rows with a
    // NULL stopId are never asked for.
    _statement.bindLong(1, stopId);
    return __queryOfflinePods(_statement);
  }

  /**
   * noteId is the note's id on the server (serverNoteId).
   */
  @Override
  public List<OfflinePod> selectAllOfflinePodByStopIdNoteId(final int stopId, final int noteId) {
    // Filters on serverNoteId, unlike the other lookups here, which match the row id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_pod WHERE stopId = ? AND serverNoteId = ?", 2);
    _statement.bindLong(1, stopId);
    _statement.bindLong(2, noteId);
    return __queryOfflinePods(_statement);
  }

  @Override
  public String selectImagePathsByNoteId(final int noteId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT imagePaths FROM offline_pod WHERE id = ?", 1);
    _statement.bindLong(1, noteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // Returns null both when no row has that id and when its imagePaths is NULL, so the result
      // can't tell the two apart.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Shared by every whole-row select. It reads each row into a list presized from the cursor
   * count, then closes the cursor and releases the query in finally, even if conversion throws.
   */
  private List<OfflinePod> __queryOfflinePods(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<OfflinePod> _result = new ArrayList<OfflinePod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comDradevoSyncAdapterTablesOfflinePod(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up each column by name on every row and throws if one is missing, which SELECT * rules
   * out. Nullable columns go through isNull, so NULL becomes null rather than a default read by
   * getInt or getString.
   */
  private OfflinePod __entityCursorConverter_comDradevoSyncAdapterTablesOfflinePod(Cursor cursor) {
    final OfflinePod _entity = new OfflinePod();
    // id and the three flags are read without an isNull check, and the flags treat any nonzero
    // value as true.
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    _entity.setDate(cursor.isNull(_cursorIndexOfDate) ? null : cursor.getString(_cursorIndexOfDate));
    final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(cursor, "imagePaths");
    _entity.setImagePaths(cursor.isNull(_cursorIndexOfImagePaths) ? null : cursor.getString(_cursorIndexOfImagePaths));
    final int _cursorIndexOfProofOfDeliveryRequest = CursorUtil.getColumnIndexOrThrow(cursor, "proofOfDeliveryRequest");
    _entity.setProofOfDeliveryRequest(cursor.isNull(_cursorIndexOfProofOfDeliveryRequest) ? null : cursor.getString(_cursorIndexOfProofOfDeliveryRequest));
    final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(cursor, "stopId");
    _entity.setStopId(cursor.isNull(_cursorIndexOfStopId) ? null : cursor.getInt(_cursorIndexOfStopId));
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    _entity.setUrl(cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl));
    _entity.setSyncProcessing(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSyncProcessing")) != 0);
    _entity.setShipment(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isShipment")) != 0);
    _entity.setTrip(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isTrip")) != 0);
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    _entity.setNote(cursor.isNull(_cursorIndexOfNote) ? null : cursor.getString(_cursorIndexOfNote));
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    _entity.setType(cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType));
    final int _cursorIndexOfServerNoteId = CursorUtil.getColumnIndexOrThrow(cursor, "serverNoteId");
    _entity.setServerNoteId(cursor.isNull(_cursorIndexOfServerNoteId) ? null : cursor.getInt(_cursorIndexOfServerNoteId));
    return _entity;
  }

  /**
   * Runs a bound shared statement in its own transaction and returns it to its pool.
   */
  private int __executeUpdateDelete(final SharedSQLiteStatement _shared,
      final SupportSQLiteStatement _stmt) {
    // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful and
    // rolls back. Either way the statement is released after the transaction ends, so the next
    // acquire can reuse it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  /**
   * The table needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
