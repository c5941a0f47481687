/*
 * Reads and writes rows of the `stops` table through a Room database, implementing Stops_Dao in
 * plain SQL. The constructor builds three entity adapters and nine shared prepared statements
 * once. Each write method then follows the same order: acquire its statement, bind arguments in
 * placeholder order, run it inside a transaction, and release it in a finally block. Read methods
 * bind into a pooled RoomSQLiteQuery. They return a raw Cursor, a single count or string, a list
 * of Stops mapped column by column, or a LiveData that re-runs whenever `stops` changes. All share
 * the one database handle given to the constructor.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class Stops_Dao_Impl implements Stops_Dao {
  /**
   * Single database handle. Every adapter and shared statement below is compiled against it, and
   * every write method uses it to open and end the transaction around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert(). Its INSERT OR ABORT makes a constraint conflict, such as an `_id`
   * already in the table, abort the statement and throw rather than overwrite the stored row.
   */
  private final EntityInsertionAdapter<Stops> __insertionAdapterOfStops;

  /**
   * Used only by insertAll(). Its INSERT OR REPLACE deletes any stored row that conflicts on a
   * unique key, such as the same `_id`, and then inserts the incoming values in its place.
   */
  private final EntityInsertionAdapter<Stops> __insertionAdapterOfStops_1;

  /**
   * Used only by update(). It rewrites every column of the row whose `_id` equals the entity's id
   * and reports how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Stops> __updateAdapterOfStops;

  /**
   * Each SharedSQLiteStatement field holds one compiled statement reused across calls. acquire()
   * hands it out and release() must give it back; while it is held, another acquire() compiles a
   * fresh statement instead of reusing the cached one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBy_TripDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecordFromStopTable;

  /**
   * Keyed by `stopId` rather than the `_id` key, so every row carrying that stop id receives the
   * new status.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopStatusId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStopStatusByShipmentIdAndType;

  /**
   * Runs the same UPDATE as the statement above: the parentheses and spacing differ, but the WHERE
   * clause matches exactly the same rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopStatusByShipmentId;

  /**
   * Rewrites 22 stop columns of the single row chosen by `_id`; the next field does the same
   * rewrite chosen by `stopId`.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate_StopDataByColumnId;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_StopDataByStopId;

  /**
   * Changes `stopOrder` alone and leaves every other column as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopOrderById;

  /**
   * Builds all adapters and shared statements up front. No SQL is compiled here, because a
   * statement's createQuery() is only consulted when it is first acquired or used.
   */
  public Stops_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStops = new EntityInsertionAdapter<Stops>(__db) {
      @Override
      public String createQuery() {
        // The 29 placeholders follow the column list left to right, and bind() must use the same
        // positions. The first is wrapped in nullif(?, 0), so an entity whose id is still 0 is
        // written with a NULL `_id`, letting SQLite assign a key; any other id is stored as given.
        // Example: a new Stops with id 0 gets the next free row id, which insert() returns.
        return "INSERT OR ABORT INTO `stops` (`_id`,`stopId`,`username`,`phone`,`email`,`status`,`name`,`address`,`latitude`,`longitude`,`tripDate`,`appointmentTime`,`timeWindowStart`,`timeWindowEnd`,`durationMinutes`,`notes`,`eta`,`lastModifiedDate`,`synced`,`tripDate_particularDate`,`stopOrder`,`customFields`,`type`,`shipmentId`,`stopRef`,`arrivalDate`,`originalEta`,`oneTimePin`,`skills`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stops value) {
        // `_id` and `stopId` are bound without a null check. Every later field is tested first and
        // written as SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStopId());
        if (value.getUser_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_name());
        }
        if (value.getUser_phoneno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_phoneno());
        }
        if (value.getUser_email() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_email());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        // Coordinates are bound as doubles. A null latitude or longitude is stored as NULL, not
        // 0.0, so readers can tell "unknown" from the equator or the prime meridian.
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripDate());
        }
        if (value.getAppointmentTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppointmentTime());
        }
        if (value.getTimeWindowStart() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeWindowStart());
        }
        if (value.getTimeWindowEnd() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeWindowEnd());
        }
        if (value.getDurationMinutes() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDurationMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNotes());
        }
        if (value.getEta() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEta());
        }
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastModifiedDate());
        }
        // The Boolean synced flag is stored as an integer: true becomes 1, false becomes 0, and
        // null stays NULL. The column therefore holds three distinct states, which every reader
        // below turns back into a Boolean.
        final Integer _tmp;
        if (value.getSynced() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSynced() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        if (value.getTripDate_particularDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTripDate_particularDate());
        }
        // getOrder() feeds the `stopOrder` column. The entity property and the column have
        // different names, so the readers use setOrder() for the reverse direction.
        if (value.getOrder() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOrder());
        }
        if (value.getCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomFields());
        }
        if (value.getType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getType());
        }
        // shipmentId is bound with bindLong from a boxed value, and a null shipment id is stored
        // as NULL.
        if (value.getShipmentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getShipmentId());
        }
        if (value.getStopRef() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStopRef());
        }
        if (value.getArrivalDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getArrivalDate());
        }
        if (value.getOriginalEta() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOriginalEta());
        }
        if (value.getOneTimePin() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOneTimePin());
        }
        if (value.getSkills() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSkills());
        }
      }
    };
    this.__insertionAdapterOfStops_1 = new EntityInsertionAdapter<Stops>(__db) {
      @Override
      public String createQuery() {
        // Matches the first adapter's SQL except for OR REPLACE. Both lists name the same 29
        // columns in the same order, which is what lets the two bind() bodies share one layout.
        return "INSERT OR REPLACE INTO `stops` (`_id`,`stopId`,`username`,`phone`,`email`,`status`,`name`,`address`,`latitude`,`longitude`,`tripDate`,`appointmentTime`,`timeWindowStart`,`timeWindowEnd`,`durationMinutes`,`notes`,`eta`,`lastModifiedDate`,`synced`,`tripDate_particularDate`,`stopOrder`,`customFields`,`type`,`shipmentId`,`stopRef`,`arrivalDate`,`originalEta`,`oneTimePin`,`skills`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stops value) {
        // Repeats the first adapter's binding position for position. A column added to one adapter
        // must be added to the other insert adapter and the update adapter at the same index, or
        // values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStopId());
        if (value.getUser_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_name());
        }
        if (value.getUser_phoneno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_phoneno());
        }
        if (value.getUser_email() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_email());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripDate());
        }
        if (value.getAppointmentTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppointmentTime());
        }
        if (value.getTimeWindowStart() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeWindowStart());
        }
        if (value.getTimeWindowEnd() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeWindowEnd());
        }
        if (value.getDurationMinutes() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDurationMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNotes());
        }
        if (value.getEta() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEta());
        }
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastModifiedDate());
        }
        final Integer _tmp;
        if (value.getSynced() == null) {
          _tmp = null;
        } else {
          // Same 1/0/NULL encoding as the abort-on-conflict adapter, so rows written by either
          // insert read back identically.
          _tmp = value.getSynced() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        if (value.getTripDate_particularDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTripDate_particularDate());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOrder());
        }
        if (value.getCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomFields());
        }
        if (value.getType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getType());
        }
        if (value.getShipmentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getShipmentId());
        }
        if (value.getStopRef() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStopRef());
        }
        if (value.getArrivalDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getArrivalDate());
        }
        if (value.getOriginalEta() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOriginalEta());
        }
        if (value.getOneTimePin() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOneTimePin());
        }
        if (value.getSkills() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSkills());
        }
      }
    };
    this.__updateAdapterOfStops = new EntityDeletionOrUpdateAdapter<Stops>(__db) {
      @Override
      public String createQuery() {
        // Sets all 29 columns, `_id` included, and uses a 30th placeholder in the WHERE. Positions
        // 1 and 30 both receive getId(), so the key itself never changes. A stop whose `_id` is
        // absent from the table updates nothing. UPDATE OR ABORT rolls this statement back on a
        // constraint conflict.
        return "UPDATE OR ABORT `stops` SET `_id` = ?,`stopId` = ?,`username` = ?,`phone` = ?,`email` = ?,`status` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`tripDate` = ?,`appointmentTime` = ?,`timeWindowStart` = ?,`timeWindowEnd` = ?,`durationMinutes` = ?,`notes` = ?,`eta` = ?,`lastModifiedDate` = ?,`synced` = ?,`tripDate_particularDate` = ?,`stopOrder` = ?,`customFields` = ?,`type` = ?,`shipmentId` = ?,`stopRef` = ?,`arrivalDate` = ?,`originalEta` = ?,`oneTimePin` = ?,`skills` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stops value) {
        // Positions 1 through 29 mirror the insert adapters' layout exactly, so the same entity
        // can be inserted or updated without reordering.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStopId());
        if (value.getUser_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_name());
        }
        if (value.getUser_phoneno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_phoneno());
        }
        if (value.getUser_email() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_email());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripDate());
        }
        if (value.getAppointmentTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppointmentTime());
        }
        if (value.getTimeWindowStart() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeWindowStart());
        }
        if (value.getTimeWindowEnd() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeWindowEnd());
        }
        if (value.getDurationMinutes() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDurationMinutes());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNotes());
        }
        if (value.getEta() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEta());
        }
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastModifiedDate());
        }
        final Integer _tmp;
        if (value.getSynced() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSynced() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        if (value.getTripDate_particularDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTripDate_particularDate());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOrder());
        }
        if (value.getCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomFields());
        }
        if (value.getType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getType());
        }
        if (value.getShipmentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getShipmentId());
        }
        if (value.getStopRef() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStopRef());
        }
        if (value.getArrivalDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getArrivalDate());
        }
        if (value.getOriginalEta() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOriginalEta());
        }
        if (value.getOneTimePin() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOneTimePin());
        }
        if (value.getSkills() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSkills());
        }
        // Binds the WHERE key last. It must be the same id as position 1; otherwise the row found
        // and the key written would differ.
        stmt.bindLong(30, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches `stopId`, not the `_id` key, so every row sharing that stop id is removed in one
        // call.
        final String _query = "DELETE FROM stops WHERE stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBy_TripDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by `tripDate_particularDate`. The separate `tripDate` column is never consulted
        // by this statement.
        final String _query = "DELETE FROM stops WHERE tripDate_particularDate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecordFromStopTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in `stops` is removed.
        final String _query = "DELETE FROM stops";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopStatusId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stops SET status = ? WHERE stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopStatusByShipmentIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run status, shipmentId, type. The methods using this statement and its twin
        // bind in that order, whatever order their Java parameters take.
        final String _query = "UPDATE stops SET status = ? WHERE shipmentId = ? AND type =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopStatusByShipmentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stops SET status = ? WHERE (shipmentId = ? AND type = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_StopDataByColumnId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET order here puts eta fifth and lastModifiedDate before notes, unlike the
        // adapters' column order. The bind indices in update_StopDataByColumnId follow this
        // string. `_id`, `shipmentId`, `stopRef`, `arrivalDate`, `originalEta`, `oneTimePin` and
        // `skills` are absent and keep their stored values.
        final String _query = "UPDATE stops SET stopId = ?, username = ?, phone = ?, email = ?, eta = ?, status = ?, name = ?, address = ?, latitude = ?, longitude = ?, tripDate = ?, appointmentTime = ?, timeWindowStart = ?, timeWindowEnd = ?, durationMinutes = ?, lastModifiedDate = ?, notes = ?, synced = ?, tripDate_particularDate = ?, stopOrder = ?, customFields = ?, type = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_StopDataByStopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SET list as the `_id` variant, but the 23rd placeholder matches `stopId`. The
        // method binds one stopId value into both position 1 and position 23.
        final String _query = "UPDATE stops SET stopId = ?, username = ?, phone = ?, email = ?, eta = ?, status = ?, name = ?, address = ?, latitude = ?, longitude = ?, tripDate = ?, appointmentTime = ?, timeWindowStart = ?, timeWindowEnd = ?, durationMinutes = ?, lastModifiedDate = ?, notes = ?, synced = ?, tripDate_particularDate = ?, stopOrder = ?, customFields = ?, type = ? WHERE stopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopOrderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only `stopOrder` is written. The doubled spaces in the text do not change the statement.
        final String _query = "UPDATE  stops SET stopOrder=? WHERE  stopId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one stop through the abort-on-conflict adapter and returns its row id; for an entity
   * with id 0, that is the key SQLite just assigned. A conflict throws out of insertAndReturnId
   * before setTransactionSuccessful runs, so endTransaction rolls back and nothing is written.
   */
  @Override
  public long insert(final Stops stops) {
    // Fails fast when called from inside a suspending Room transaction, because this method blocks
    // on the database directly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStops.insertAndReturnId(stops);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block. The transaction is therefore
      // always ended, and it commits only because setTransactionSuccessful was reached first.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole array in one transaction with replace-on-conflict and returns one boxed row
   * id per input, in input order. Example: two new stops with id 0 and one whose `_id` 7 already
   * exists yield three ids, and row 7 is replaced rather than rejected. If any insert throws, the
   * whole array is rolled back.
   */
  @Override
  public Long[] insertAll(final Stops[] stops) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfStops_1.insertAndReturnIdsArrayBox(stops);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the stop identified by getId() and returns the number of rows changed,
   * which is 0 when no row has that `_id`. The running total starts at 0 and receives one handle()
   * result, so that count is returned unchanged.
   */
  @Override
  public int update(final Stops stops) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStops.handle(stops);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows by `stopId` and returns how many were deleted, 0 if none matched. Binding happens
   * on the acquired statement before the transaction starts.
   */
  @Override
  public int deleteById(final long stopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * A null tripDate is bound as SQL NULL. Since `= NULL` is never true in SQL, such a call deletes
   * nothing and returns 0, even for rows whose `tripDate_particularDate` is NULL.
   */
  @Override
  public int deleteBy_TripDate(final String tripDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy_TripDate.acquire();
    int _argIndex = 1;
    if (tripDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy_TripDate.release(_stmt);
    }
  }

  /**
   * Empties the table and returns the number of rows deleted, 0 if it was already empty.
   */
  @Override
  public int deleteAllRecordFromStopTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecordFromStopTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecordFromStopTable.release(_stmt);
    }
  }

  /**
   * status is the second parameter but fills placeholder 1, because the SQL sets status before its
   * WHERE clause; stopId fills placeholder 2. Returns the number of rows updated, and a null
   * status stores NULL.
   */
  @Override
  public int updateStopStatusId(final long stopId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopStatusId.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopStatusId.release(_stmt);
    }
  }

  /**
   * Binds status, shipmentId, type in placeholder order, which differs from the parameter order
   * shipmentId, type, status. A null type never matches `type = ?`, so the call then updates
   * nothing and returns 0.
   */
  @Override
  public int updateStopStatusByShipmentIdAndType(final long shipmentId, final String type,
      final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopStatusByShipmentIdAndType.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, shipmentId);
    _argIndex = 3;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopStatusByShipmentIdAndType.release(_stmt);
    }
  }

  /**
   * Issues the same UPDATE as updateStopStatusByShipmentIdAndType but takes an int shipmentId and
   * its Strings in the order status, type. Both Strings share a type, so callers switching between
   * the two signatures must check the argument order; a swap still compiles.
   */
  @Override
  public int updateStopStatusByShipmentId(final int shipmentId, final String status,
      final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopStatusByShipmentId.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // The int is widened to long for binding, so matching behaves exactly as if the same value
    // were passed to the long overload.
    _stmt.bindLong(_argIndex, shipmentId);
    _argIndex = 3;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopStatusByShipmentId.release(_stmt);
    }
  }

  /**
   * Rewrites 22 columns of the row whose `_id` equals id and returns the count of updated rows.
   * The stopId parameter is written into the `stopId` column, not used to find the row. A null id
   * binds NULL, which matches no row, so the call returns 0.
   */
  @Override
  public int update_StopDataByColumnId(final Integer stopId, final String username,
      final String phone, final String email, final String eta, final String status,
      final String name, final String address, final double latitude, final double longitude,
      final String tripDate, final String appointmentTime, final String timeWindowStart,
      final String timeWindowEnd, final int durationMinutes, final String lastModifiedDate,
      final String notes, final boolean synced, final String tripDate_particularDate,
      final Integer stopOrder, final String customFields, final String type, final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_StopDataByColumnId.acquire();
    int _argIndex = 1;
    if (stopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopId);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex = 4;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 5;
    if (eta == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eta);
    }
    _argIndex = 6;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 9;
    // latitude, longitude, durationMinutes and synced are primitives here. This method therefore
    // always writes a number into those columns and, unlike the entity adapters, can never clear
    // them to NULL.
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 11;
    if (tripDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate);
    }
    _argIndex = 12;
    if (appointmentTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appointmentTime);
    }
    _argIndex = 13;
    if (timeWindowStart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeWindowStart);
    }
    _argIndex = 14;
    if (timeWindowEnd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeWindowEnd);
    }
    _argIndex = 15;
    _stmt.bindLong(_argIndex, durationMinutes);
    _argIndex = 16;
    if (lastModifiedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModifiedDate);
    }
    _argIndex = 17;
    if (notes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notes);
    }
    _argIndex = 18;
    // true stores 1 and false stores 0, matching the adapters' encoding, so selectBy_Is_Synced
    // finds rows written either way.
    _stmt.bindLong(_argIndex, synced ? 1 : 0);
    _argIndex = 19;
    if (tripDate_particularDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate_particularDate);
    }
    _argIndex = 20;
    if (stopOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopOrder);
    }
    _argIndex = 21;
    if (customFields == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customFields);
    }
    _argIndex = 22;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 23;
    // Placeholder 23 is the WHERE key. It is the only argument that chooses the row; all 22 before
    // it are values to write.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_StopDataByColumnId.release(_stmt);
    }
  }

  /**
   * Same 22-column rewrite as update_StopDataByColumnId, but rows are chosen by `stopId`. Every
   * row sharing that stop id receives identical values, and the return value counts them all.
   */
  @Override
  public int update_StopDataByStopId(final Integer stopId, final String username,
      final String phone, final String email, final String eta, final String status,
      final String name, final String address, final double latitude, final double longitude,
      final String tripDate, final String appointmentTime, final String timeWindowStart,
      final String timeWindowEnd, final int durationMinutes, final String lastModifiedDate,
      final String notes, final boolean synced, final String tripDate_particularDate,
      final Integer stopOrder, final String customFields, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_StopDataByStopId.acquire();
    int _argIndex = 1;
    if (stopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopId);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex = 4;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 5;
    if (eta == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eta);
    }
    _argIndex = 6;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 9;
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 11;
    if (tripDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate);
    }
    _argIndex = 12;
    if (appointmentTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appointmentTime);
    }
    _argIndex = 13;
    if (timeWindowStart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeWindowStart);
    }
    _argIndex = 14;
    if (timeWindowEnd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeWindowEnd);
    }
    _argIndex = 15;
    _stmt.bindLong(_argIndex, durationMinutes);
    _argIndex = 16;
    if (lastModifiedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModifiedDate);
    }
    _argIndex = 17;
    if (notes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notes);
    }
    _argIndex = 18;
    _stmt.bindLong(_argIndex, synced ? 1 : 0);
    _argIndex = 19;
    if (tripDate_particularDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripDate_particularDate);
    }
    _argIndex = 20;
    if (stopOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopOrder);
    }
    _argIndex = 21;
    if (customFields == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customFields);
    }
    _argIndex = 22;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 23;
    // stopId fills both the first SET placeholder and the WHERE placeholder, so matched rows keep
    // their stop id. A null stopId matches nothing and returns 0.
    if (stopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stopId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_StopDataByStopId.release(_stmt);
    }
  }

  /**
   * Sets `stopOrder` on every row with the given stopId inside its own transaction.
   */
  @Override
  public void updateStopOrderById(final int stopOrder, final long stopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopOrderById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stopOrder);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stopId);
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so a caller cannot tell whether any
      // row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopOrderById.release(_stmt);
    }
  }

  /**
   * Finds the row by the `_id` key. The Cursor is returned unread; the caller owns it and has to
   * close it.
   */
  @Override
  public Cursor selectById(final long id) {
    final String _sql = "SELECT * FROM stops WHERE _id = ?";
    // acquire() takes the SQL and its argument count and hands out a pooled query object sized for
    // that many bindings. The count must equal the number of ? placeholders, here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.query(_statement);
  }

  /**
   * Matches `stopId` rather than `_id`, so the Cursor can hold several rows when a stop id
   * repeats.
   */
  @Override
  public Cursor selectByStopId(final long stopId) {
    final String _sql = "SELECT * FROM stops WHERE stopId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopId);
    return __db.query(_statement);
  }

  /**
   * No WHERE and no ORDER BY: every row, in an order the query does not fix.
   */
  @Override
  public Cursor selectAll() {
    final String _sql = "SELECT * FROM stops";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  /**
   * Selects stops for one `tripDate_particularDate` whose status is 'Complete', 'Failed' or
   * 'Cancelled'. Rows with any other status, or a NULL status, are left out.
   */
  @Override
  public Cursor selectCompleteStops(final String tripDate) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND status IN ('Complete', 'Failed','Cancelled')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    return __db.query(_statement);
  }

  @Override
  public Cursor selectActiveStops(final String tripDate) {
    // Active here means 'Pending', 'Enroute', 'Arrived', 'Delayed' or 'On Hold', sorted by
    // `stopOrder` ascending. SQLite sorts NULL before numbers, so orders 2, NULL, 1 come back as
    // NULL, 1, 2.
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND status IN ('Pending','Enroute','Arrived','Delayed','On Hold') ORDER BY stopOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    return __db.query(_statement);
  }

  /**
   * Every stop for the given `tripDate_particularDate`, whatever its status. A null argument
   * yields an empty Cursor.
   */
  @Override
  public Cursor selectBy_TripDate(final String tripDate) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    return __db.query(_statement);
  }

  /**
   * Returns at most one row whose status equals any of the three values. No ORDER BY precedes
   * LIMIT 1, so which of several matching rows comes back is not fixed by the query. A null status
   * disables that alternative: ('Enroute', 'Arrived', null) only ever matches the first two.
   */
  @Override
  public Cursor selectBy_ActiveStop(final String tripDate, final String status1,
      final String status2, final String status3) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND (status=? OR status=? OR status=?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    _argIndex = 2;
    if (status1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status1);
    }
    _argIndex = 3;
    if (status2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status2);
    }
    _argIndex = 4;
    if (status3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status3);
    }
    return __db.query(_statement);
  }

  /**
   * Runs SQL and bindings identical to selectBy_ActiveStop, so both methods issue the same query
   * for the same arguments.
   */
  @Override
  public Cursor selectBy_TripDateByStatus(final String tripDate, final String status1,
      final String status2, final String status3) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND (status=? OR status=? OR status=?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    _argIndex = 2;
    if (status1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status1);
    }
    _argIndex = 3;
    if (status2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status2);
    }
    _argIndex = 4;
    if (status3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status3);
    }
    return __db.query(_statement);
  }

  @Override
  public Cursor selectBy_TripDateByStatus(final String tripDate) {
    // Returns the matching stop with the lowest `stopOrder` among 'Pending', 'Enroute', 'Arrived'
    // and 'Delayed'; unlike selectActiveStops, 'On Hold' is excluded. Example: Pending with order
    // 3, Complete with order 1 and Arrived with order 2 give the Arrived stop. A NULL stopOrder
    // sorts first, so such a row wins over any numbered one.
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND status IN ('Pending', 'Enroute', 'Arrived', 'Delayed')ORDER BY stopOrder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    return __db.query(_statement);
  }

  @Override
  public Cursor selectBy_Is_Synced(final boolean synced) {
    final String _sql = "SELECT * FROM stops WHERE synced = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true compares against 1 and false against 0, as the writers store them. Rows whose synced is
    // NULL match neither call.
    _statement.bindLong(_argIndex, synced ? 1 : 0);
    return __db.query(_statement);
  }

  /**
   * Observable list using the same four statuses as getActiveStopCount, so 'On Hold' is excluded.
   * There is no ORDER BY, so list order is not fixed. tripDate is bound once here, and that value
   * is reused by every refresh.
   */
  @Override
  public LiveData<List<Stops>> selectAllActiveStopLiveData(final String tripDate) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND status IN ('Pending', 'Enroute', 'Arrived', 'Delayed')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    // The invalidation tracker watches `stops`. While the LiveData is active, any committed write
    // to that table, including those made by the methods above, makes it re-run call() and post
    // the fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stops"}, new Callable<List<Stops>>() {
      @Override
      public List<Stops> call() {
        // The null argument means no cancellation signal. Each refresh opens its own Cursor, which
        // the finally block closes once the list is built.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once per refresh rather than per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of these
          // 29 columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
          final int _cursorIndexOfAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentTime");
          final int _cursorIndexOfTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowStart");
          final int _cursorIndexOfTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowEnd");
          final int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfTripDateParticularDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate_particularDate");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "stopOrder");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRef");
          final int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
          final int _cursorIndexOfOriginalEta = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEta");
          final int _cursorIndexOfOneTimePin = CursorUtil.getColumnIndexOrThrow(_cursor, "oneTimePin");
          final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          // getCount() presizes the list, so an empty result gives an empty list, never null.
          final List<Stops> _result = new ArrayList<Stops>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stops _item;
            _item = new Stops();
            // `_id` and `stopId` are read without an isNull check. Every other column is tested
            // first, so a stored NULL comes back as Java null rather than 0, 0.0 or an empty
            // value.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setStopId(_cursor.getLong(_cursorIndexOfStopId));
            final String _tmpUser_name;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUser_name = null;
            } else {
              _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
            }
            _item.setUser_name(_tmpUser_name);
            final String _tmpUser_phoneno;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUser_phoneno = null;
            } else {
              _tmpUser_phoneno = _cursor.getString(_cursorIndexOfUserPhone);
            }
            _item.setUser_phoneno(_tmpUser_phoneno);
            final String _tmpUser_email;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUser_email = null;
            } else {
              _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
            }
            _item.setUser_email(_tmpUser_email);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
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
            final String _tmpTripDate;
            if (_cursor.isNull(_cursorIndexOfTripDate)) {
              _tmpTripDate = null;
            } else {
              _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
            }
            _item.setTripDate(_tmpTripDate);
            final String _tmpAppointmentTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTime)) {
              _tmpAppointmentTime = null;
            } else {
              _tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
            }
            _item.setAppointmentTime(_tmpAppointmentTime);
            final String _tmpTimeWindowStart;
            if (_cursor.isNull(_cursorIndexOfTimeWindowStart)) {
              _tmpTimeWindowStart = null;
            } else {
              _tmpTimeWindowStart = _cursor.getString(_cursorIndexOfTimeWindowStart);
            }
            _item.setTimeWindowStart(_tmpTimeWindowStart);
            final String _tmpTimeWindowEnd;
            if (_cursor.isNull(_cursorIndexOfTimeWindowEnd)) {
              _tmpTimeWindowEnd = null;
            } else {
              _tmpTimeWindowEnd = _cursor.getString(_cursorIndexOfTimeWindowEnd);
            }
            _item.setTimeWindowEnd(_tmpTimeWindowEnd);
            final Integer _tmpDurationMinutes;
            if (_cursor.isNull(_cursorIndexOfDurationMinutes)) {
              _tmpDurationMinutes = null;
            } else {
              _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
            }
            _item.setDurationMinutes(_tmpDurationMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final String _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getString(_cursorIndexOfEta);
            }
            _item.setEta(_tmpEta);
            final String _tmpLastModifiedDate;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmpLastModifiedDate = null;
            } else {
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
            }
            _item.setLastModifiedDate(_tmpLastModifiedDate);
            final Integer _tmpSynced;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
            }
            // Any non-zero integer becomes true, 0 becomes false, and NULL stays null, the inverse
            // of the 1/0/NULL encoding used on write.
            final Boolean _tmp;
            if (_tmpSynced == null) {
              _tmp = null;
            } else {
              _tmp = _tmpSynced != 0;
            }
            _item.setSynced(_tmp);
            final String _tmpTripDate_particularDate;
            if (_cursor.isNull(_cursorIndexOfTripDateParticularDate)) {
              _tmpTripDate_particularDate = null;
            } else {
              _tmpTripDate_particularDate = _cursor.getString(_cursorIndexOfTripDateParticularDate);
            }
            _item.setTripDate_particularDate(_tmpTripDate_particularDate);
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            // `stopOrder` goes back into the entity through setOrder(), the counterpart of
            // getOrder() used when binding.
            _item.setOrder(_tmpOrder);
            final String _tmpCustomFields;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmpCustomFields = null;
            } else {
              _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _item.setCustomFields(_tmpCustomFields);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpShipmentId;
            if (_cursor.isNull(_cursorIndexOfShipmentId)) {
              _tmpShipmentId = null;
            } else {
              _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
            }
            _item.setShipmentId(_tmpShipmentId);
            final String _tmpStopRef;
            if (_cursor.isNull(_cursorIndexOfStopRef)) {
              _tmpStopRef = null;
            } else {
              _tmpStopRef = _cursor.getString(_cursorIndexOfStopRef);
            }
            _item.setStopRef(_tmpStopRef);
            final String _tmpArrivalDate;
            if (_cursor.isNull(_cursorIndexOfArrivalDate)) {
              _tmpArrivalDate = null;
            } else {
              _tmpArrivalDate = _cursor.getString(_cursorIndexOfArrivalDate);
            }
            _item.setArrivalDate(_tmpArrivalDate);
            final String _tmpOriginalEta;
            if (_cursor.isNull(_cursorIndexOfOriginalEta)) {
              _tmpOriginalEta = null;
            } else {
              _tmpOriginalEta = _cursor.getString(_cursorIndexOfOriginalEta);
            }
            _item.setOriginalEta(_tmpOriginalEta);
            final String _tmpOneTimePin;
            if (_cursor.isNull(_cursorIndexOfOneTimePin)) {
              _tmpOneTimePin = null;
            } else {
              _tmpOneTimePin = _cursor.getString(_cursorIndexOfOneTimePin);
            }
            _item.setOneTimePin(_tmpOneTimePin);
            final String _tmpSkills;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmpSkills = null;
            } else {
              _tmpSkills = _cursor.getString(_cursorIndexOfSkills);
            }
            _item.setSkills(_tmpSkills);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every refresh reuses the same RoomSQLiteQuery, so it cannot be released after a single
      // call. It is returned to the pool only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable version of selectCompleteStops with the same three statuses. It is rebuilt each
   * time `stops` changes and maps rows exactly like selectAllActiveStopLiveData.
   */
  @Override
  public LiveData<List<Stops>> selectAllCompleteStopLiveData(final String tripDate) {
    final String _sql = "SELECT * FROM stops WHERE tripDate_particularDate = ? AND status IN ('Complete', 'Failed', 'Cancelled')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"stops"}, new Callable<List<Stops>>() {
      @Override
      public List<Stops> call() {
        // Re-runs the bound query on each refresh; the captured tripDate never changes for the
        // life of this LiveData.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
          final int _cursorIndexOfAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentTime");
          final int _cursorIndexOfTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowStart");
          final int _cursorIndexOfTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowEnd");
          final int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfTripDateParticularDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate_particularDate");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "stopOrder");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRef");
          final int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
          final int _cursorIndexOfOriginalEta = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEta");
          final int _cursorIndexOfOneTimePin = CursorUtil.getColumnIndexOrThrow(_cursor, "oneTimePin");
          final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          final List<Stops> _result = new ArrayList<Stops>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stops _item;
            _item = new Stops();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setStopId(_cursor.getLong(_cursorIndexOfStopId));
            final String _tmpUser_name;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUser_name = null;
            } else {
              _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
            }
            _item.setUser_name(_tmpUser_name);
            final String _tmpUser_phoneno;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUser_phoneno = null;
            } else {
              _tmpUser_phoneno = _cursor.getString(_cursorIndexOfUserPhone);
            }
            _item.setUser_phoneno(_tmpUser_phoneno);
            final String _tmpUser_email;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUser_email = null;
            } else {
              _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
            }
            _item.setUser_email(_tmpUser_email);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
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
            final String _tmpTripDate;
            if (_cursor.isNull(_cursorIndexOfTripDate)) {
              _tmpTripDate = null;
            } else {
              _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
            }
            _item.setTripDate(_tmpTripDate);
            final String _tmpAppointmentTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTime)) {
              _tmpAppointmentTime = null;
            } else {
              _tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
            }
            _item.setAppointmentTime(_tmpAppointmentTime);
            final String _tmpTimeWindowStart;
            if (_cursor.isNull(_cursorIndexOfTimeWindowStart)) {
              _tmpTimeWindowStart = null;
            } else {
              _tmpTimeWindowStart = _cursor.getString(_cursorIndexOfTimeWindowStart);
            }
            _item.setTimeWindowStart(_tmpTimeWindowStart);
            final String _tmpTimeWindowEnd;
            if (_cursor.isNull(_cursorIndexOfTimeWindowEnd)) {
              _tmpTimeWindowEnd = null;
            } else {
              _tmpTimeWindowEnd = _cursor.getString(_cursorIndexOfTimeWindowEnd);
            }
            _item.setTimeWindowEnd(_tmpTimeWindowEnd);
            final Integer _tmpDurationMinutes;
            if (_cursor.isNull(_cursorIndexOfDurationMinutes)) {
              _tmpDurationMinutes = null;
            } else {
              _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
            }
            _item.setDurationMinutes(_tmpDurationMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final String _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getString(_cursorIndexOfEta);
            }
            _item.setEta(_tmpEta);
            final String _tmpLastModifiedDate;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmpLastModifiedDate = null;
            } else {
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
            }
            _item.setLastModifiedDate(_tmpLastModifiedDate);
            final Integer _tmpSynced;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
            }
            final Boolean _tmp;
            if (_tmpSynced == null) {
              _tmp = null;
            } else {
              _tmp = _tmpSynced != 0;
            }
            _item.setSynced(_tmp);
            final String _tmpTripDate_particularDate;
            if (_cursor.isNull(_cursorIndexOfTripDateParticularDate)) {
              _tmpTripDate_particularDate = null;
            } else {
              _tmpTripDate_particularDate = _cursor.getString(_cursorIndexOfTripDateParticularDate);
            }
            _item.setTripDate_particularDate(_tmpTripDate_particularDate);
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            _item.setOrder(_tmpOrder);
            final String _tmpCustomFields;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmpCustomFields = null;
            } else {
              _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _item.setCustomFields(_tmpCustomFields);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpShipmentId;
            if (_cursor.isNull(_cursorIndexOfShipmentId)) {
              _tmpShipmentId = null;
            } else {
              _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
            }
            _item.setShipmentId(_tmpShipmentId);
            final String _tmpStopRef;
            if (_cursor.isNull(_cursorIndexOfStopRef)) {
              _tmpStopRef = null;
            } else {
              _tmpStopRef = _cursor.getString(_cursorIndexOfStopRef);
            }
            _item.setStopRef(_tmpStopRef);
            final String _tmpArrivalDate;
            if (_cursor.isNull(_cursorIndexOfArrivalDate)) {
              _tmpArrivalDate = null;
            } else {
              _tmpArrivalDate = _cursor.getString(_cursorIndexOfArrivalDate);
            }
            _item.setArrivalDate(_tmpArrivalDate);
            final String _tmpOriginalEta;
            if (_cursor.isNull(_cursorIndexOfOriginalEta)) {
              _tmpOriginalEta = null;
            } else {
              _tmpOriginalEta = _cursor.getString(_cursorIndexOfOriginalEta);
            }
            _item.setOriginalEta(_tmpOriginalEta);
            final String _tmpOneTimePin;
            if (_cursor.isNull(_cursorIndexOfOneTimePin)) {
              _tmpOneTimePin = null;
            } else {
              _tmpOneTimePin = _cursor.getString(_cursorIndexOfOneTimePin);
            }
            _item.setOneTimePin(_tmpOneTimePin);
            final String _tmpSkills;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmpSkills = null;
            } else {
              _tmpSkills = _cursor.getString(_cursorIndexOfSkills);
            }
            _item.setSkills(_tmpSkills);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same reason as the active-stop LiveData: the query object outlives individual refreshes,
        // so it is released here instead.
        _statement.release();
      }
    });
  }

  /**
   * Requires both shipmentId and stopId to match. The caller closes the returned Cursor.
   */
  @Override
  public Cursor selectStopByShipmentIdAndStopId(final int shipmentId, final int stopId) {
    final String _sql = "SELECT * FROM stops WHERE shipmentId = ? AND stopId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stopId);
    return __db.query(_statement);
  }

  /**
   * Counts all rows. The Cursor and the pooled query are both released in the finally block, even
   * if reading throws.
   */
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM stops";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // COUNT(*) yields exactly one row, so moveToFirst() normally succeeds. The 0L branch covers
      // a Cursor that comes back empty.
      if(_cursor.moveToFirst()) {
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
  public long countTodaysStop(final String tripDate) {
    // Unlike the other date filters, this compares the `tripDate` column rather than
    // `tripDate_particularDate`, and it counts 'On Hold' as well as 'Pending', 'Enroute',
    // 'Arrived' and 'Delayed'. Example: two Pending, one On Hold and one Complete stop give 3.
    final String _sql = "SELECT COUNT(*) FROM stops WHERE tripDate = ? AND status IN ('Pending', 'Enroute','Arrived','Delayed','On Hold')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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
  public long getActiveStopCount(final String tripDate) {
    // Filters on `tripDate_particularDate` and leaves out 'On Hold'. For rows whose two date
    // columns agree, the example above gives 2 here. Its status set matches
    // selectAllActiveStopLiveData, so this count equals that list's size.
    final String _sql = "SELECT COUNT(*) FROM stops WHERE tripDate_particularDate = ? AND status IN ('Pending', 'Enroute', 'Arrived', 'Delayed')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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
  public List<Stops> getAllStops(final String tripDate) {
    // Returns a fully mapped list of every stop whose `tripDate` column equals the argument,
    // whatever the status. The mapping is the same as in the LiveData readers, but it runs
    // synchronously on the caller's thread.
    final String _sql = "SELECT * from stops where tripDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentTime");
      final int _cursorIndexOfTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowStart");
      final int _cursorIndexOfTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWindowEnd");
      final int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfTripDateParticularDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate_particularDate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "stopOrder");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRef");
      final int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
      final int _cursorIndexOfOriginalEta = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEta");
      final int _cursorIndexOfOneTimePin = CursorUtil.getColumnIndexOrThrow(_cursor, "oneTimePin");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      // Rows are mapped in the order the Cursor yields them; there is no ORDER BY.
      final List<Stops> _result = new ArrayList<Stops>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stops _item;
        _item = new Stops();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setStopId(_cursor.getLong(_cursorIndexOfStopId));
        final String _tmpUser_name;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser_name = null;
        } else {
          _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUser_name(_tmpUser_name);
        final String _tmpUser_phoneno;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUser_phoneno = null;
        } else {
          _tmpUser_phoneno = _cursor.getString(_cursorIndexOfUserPhone);
        }
        _item.setUser_phoneno(_tmpUser_phoneno);
        final String _tmpUser_email;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUser_email = null;
        } else {
          _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUser_email(_tmpUser_email);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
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
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        _item.setTripDate(_tmpTripDate);
        final String _tmpAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfAppointmentTime)) {
          _tmpAppointmentTime = null;
        } else {
          _tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
        }
        _item.setAppointmentTime(_tmpAppointmentTime);
        final String _tmpTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfTimeWindowStart)) {
          _tmpTimeWindowStart = null;
        } else {
          _tmpTimeWindowStart = _cursor.getString(_cursorIndexOfTimeWindowStart);
        }
        _item.setTimeWindowStart(_tmpTimeWindowStart);
        final String _tmpTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfTimeWindowEnd)) {
          _tmpTimeWindowEnd = null;
        } else {
          _tmpTimeWindowEnd = _cursor.getString(_cursorIndexOfTimeWindowEnd);
        }
        _item.setTimeWindowEnd(_tmpTimeWindowEnd);
        final Integer _tmpDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDurationMinutes)) {
          _tmpDurationMinutes = null;
        } else {
          _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
        }
        _item.setDurationMinutes(_tmpDurationMinutes);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpEta;
        if (_cursor.isNull(_cursorIndexOfEta)) {
          _tmpEta = null;
        } else {
          _tmpEta = _cursor.getString(_cursorIndexOfEta);
        }
        _item.setEta(_tmpEta);
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final Integer _tmpSynced;
        if (_cursor.isNull(_cursorIndexOfSynced)) {
          _tmpSynced = null;
        } else {
          _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        }
        final Boolean _tmp;
        if (_tmpSynced == null) {
          _tmp = null;
        } else {
          _tmp = _tmpSynced != 0;
        }
        _item.setSynced(_tmp);
        final String _tmpTripDate_particularDate;
        if (_cursor.isNull(_cursorIndexOfTripDateParticularDate)) {
          _tmpTripDate_particularDate = null;
        } else {
          _tmpTripDate_particularDate = _cursor.getString(_cursorIndexOfTripDateParticularDate);
        }
        _item.setTripDate_particularDate(_tmpTripDate_particularDate);
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        _item.setOrder(_tmpOrder);
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        _item.setCustomFields(_tmpCustomFields);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        }
        _item.setShipmentId(_tmpShipmentId);
        final String _tmpStopRef;
        if (_cursor.isNull(_cursorIndexOfStopRef)) {
          _tmpStopRef = null;
        } else {
          _tmpStopRef = _cursor.getString(_cursorIndexOfStopRef);
        }
        _item.setStopRef(_tmpStopRef);
        final String _tmpArrivalDate;
        if (_cursor.isNull(_cursorIndexOfArrivalDate)) {
          _tmpArrivalDate = null;
        } else {
          _tmpArrivalDate = _cursor.getString(_cursorIndexOfArrivalDate);
        }
        _item.setArrivalDate(_tmpArrivalDate);
        final String _tmpOriginalEta;
        if (_cursor.isNull(_cursorIndexOfOriginalEta)) {
          _tmpOriginalEta = null;
        } else {
          _tmpOriginalEta = _cursor.getString(_cursorIndexOfOriginalEta);
        }
        _item.setOriginalEta(_tmpOriginalEta);
        final String _tmpOneTimePin;
        if (_cursor.isNull(_cursorIndexOfOneTimePin)) {
          _tmpOneTimePin = null;
        } else {
          _tmpOneTimePin = _cursor.getString(_cursorIndexOfOneTimePin);
        }
        _item.setOneTimePin(_tmpOneTimePin);
        final String _tmpSkills;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmpSkills = null;
        } else {
          _tmpSkills = _cursor.getString(_cursorIndexOfSkills);
        }
        _item.setSkills(_tmpSkills);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in the finally block returns the query to the pool even when mapping throws
      // partway through.
      _statement.release();
    }
  }

  @Override
  public String getOneTimePinStop(final int shipmentId, final String type) {
    // Only the first row the query yields is read, even if several rows share this shipmentId and
    // type.
    final String _sql = "SELECT oneTimePin from stops where shipmentId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // A null return means either no matching row or a stored NULL pin, and the caller cannot
      // tell which. Example: an unknown shipmentId and a stop with no pin both return null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getOriginalETAByStopId(final long stopId) {
    // Reads `originalEta` for a stop id and returns null when no row matches or the stored value
    // is NULL. If several rows share the stop id, the first one yielded wins.
    final String _sql = "SELECT originalEta from stops where stopId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
   * Every Stops field is bound directly as an integer, double, string or NULL in the code above,
   * so no type converters are declared and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
