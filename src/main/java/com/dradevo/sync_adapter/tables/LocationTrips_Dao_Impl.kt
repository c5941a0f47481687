/*
 * Reads and writes rows of the `locationTrip` table through Room for the `LocationTrips` entity.
 * Whole-row inserts and updates go through two adapters that bind all 23 columns in a fixed order.
 * Targeted updates and deletes keyed by `tripDate` each use a prepared statement built once in
 * `init` and shared for the life of this object. Every write method follows the same order:
 * acquire the statement, bind 1-based parameters in placeholder order, run it inside a
 * transaction, then release it in `finally`. Reads copy cursor columns back into a new
 * `LocationTrips` or a count.
 */
package com.dradevo.sync_adapter.tables

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Implements `LocationTrips_Dao` on top of one `RoomDatabase`. Every adapter and shared statement
 * below is created against that same database in `init`, so they all share its connection and
 * transaction state.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class LocationTrips_Dao_Impl(
  __db: RoomDatabase
) : LocationTrips_Dao {
/**
 * Database used for every transaction, query and statement in this class; assigned first in `init`
 * before the adapters that depend on it.
 */
private val __db: RoomDatabase

/**
 * Builds and binds the `INSERT OR ABORT` statement used by `insert`; it maps one `LocationTrips`
 * to all 23 columns.
 */
private val __insertionAdapterOfLocationTrips: EntityInsertionAdapter<LocationTrips>

/**
 * Builds and binds the full-row `UPDATE` used by `update`, which matches rows by `_id`.
 */
private val __updateAdapterOfLocationTrips: EntityDeletionOrUpdateAdapter<LocationTrips>

/**
 * Each `SharedSQLiteStatement` field compiles its SQL lazily and hands the same compiled statement
 * back out once it has been released. Because of that reuse, every method that acquires one must
 * release it in `finally`.
 */
private val __preparedStmtOfDeleteLocationTripByTripDate: SharedSQLiteStatement

/**
 * Shared statement that rewrites only `startTime` for every row with a given `tripDate`.
 */
private val __preparedStmtOfUpdateStartTime_ByTripDate: SharedSQLiteStatement

/**
 * Shared statement that rewrites only the `status` column, matched by `tripDate`.
 */
private val __preparedStmtOfUpdateStatus_ByTripDate: SharedSQLiteStatement

/**
 * Shared statement that rewrites 20 data columns at once, matched by `tripDate`; `_id`, `tripDate`
 * and `isTripStarted` are left unchanged.
 */
private val __preparedStmtOfUpdate_LocationTripDataByTripDate: SharedSQLiteStatement

/**
 * Shared statement with no parameters that empties the whole table.
 */
private val __preparedStmtOfDeleteAllRecordFromLocationTripTable: SharedSQLiteStatement

/**
 * Shared statement used by the suspending `updateTripStartedStatus`.
 */
private val __preparedStmtOfUpdateTripStartedStatus: SharedSQLiteStatement
init {
    this.__db = __db
    this.__insertionAdapterOfLocationTrips = object : EntityInsertionAdapter<LocationTrips>(__db) {
      public override fun createQuery(): String {
        // `nullif(?, 0)` turns an id of 0 into NULL in `_id`, while any other id is written as
        // given. For example, id 0 inserts NULL, and id 7 inserts 7. `OR ABORT` makes a constraint
        // conflict fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `locationTrip` (`_id`,`tripDate`,`startAddress`,`startLatitude`,`startLongitude`,`endAddress`,`endLatitude`,`endLongitude`,`startTime`,`endTime`,`isDefaultLocation`,`synced`,`startLocationName`,`endLocationName`,`polyline`,`tripId`,`status`,`startFromCurrentLocation`,`estimatedEndTime`,`createdDate`,`lastModifiedDate`,`actualStartTime`,`isTripStarted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Parameter n here must match the nth column in the INSERT list above. Reordering either
      // side silently writes values into the wrong columns. Nullable properties are bound as SQL
      // NULL rather than skipped, so that every position is filled.
      public override fun bind(statement: SupportSQLiteStatement, value: LocationTrips) {
        // `id` is non-null and is always bound. `nullif` in the SQL handles the 0 case.
        statement.bindLong(1, value.id)
        val _tmpTripDate: String? = value.tripDate
        if (_tmpTripDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTripDate)
        }
        val _tmpStartAddress: String? = value.startAddress
        if (_tmpStartAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpStartAddress)
        }
        val _tmpStartLatitude: Double? = value.startLatitude
        if (_tmpStartLatitude == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpStartLatitude)
        }
        val _tmpStartLongitude: Double? = value.startLongitude
        if (_tmpStartLongitude == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpStartLongitude)
        }
        val _tmpEndAddress: String? = value.endAddress
        if (_tmpEndAddress == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpEndAddress)
        }
        val _tmpEndLatitude: Double? = value.endLatitude
        if (_tmpEndLatitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpEndLatitude)
        }
        val _tmpEndLongitude: Double? = value.endLongitude
        if (_tmpEndLongitude == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpEndLongitude)
        }
        val _tmpStartTime: String? = value.startTime
        if (_tmpStartTime == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpStartTime)
        }
        val _tmpEndTime: String? = value.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpEndTime)
        }
        // Nullable Booleans become three states: true→1, false→0, null→NULL. Reads reverse this
        // with `!= 0`.
        val _tmp: Int? = value.isDefaultLocation?.let{ if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
        val _tmp_1: Int? = value.synced?.let{ if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_1.toLong())
        }
        val _tmpStartLocationName: String? = value.startLocationName
        if (_tmpStartLocationName == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpStartLocationName)
        }
        val _tmpEndLocationName: String? = value.endLocationName
        if (_tmpEndLocationName == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpEndLocationName)
        }
        val _tmpPolyline: String? = value.polyline
        if (_tmpPolyline == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpPolyline)
        }
        // `tripId` is an `Int?` widened to Long for binding. NULL is kept as NULL.
        val _tmpTripId: Int? = value.tripId
        if (_tmpTripId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpTripId.toLong())
        }
        // The `tripStatus` property is stored in the column named `status`, not `tripStatus`.
        val _tmpTripStatus: String? = value.tripStatus
        if (_tmpTripStatus == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpTripStatus)
        }
        val _tmp_2: Int? = value.startFromCurrentLocation?.let{ if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_2.toLong())
        }
        val _tmpEstimatedEndTime: String? = value.estimatedEndTime
        if (_tmpEstimatedEndTime == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpEstimatedEndTime)
        }
        val _tmpCreatedDate: String? = value.createdDate
        if (_tmpCreatedDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpCreatedDate)
        }
        val _tmpLastModifiedDate: String? = value.lastModifiedDate
        if (_tmpLastModifiedDate == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmpLastModifiedDate)
        }
        val _tmpActualStartTime: String? = value.actualStartTime
        if (_tmpActualStartTime == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmpActualStartTime)
        }
        // `isTripStarted` is a non-null Boolean, so column 23 always gets 1 or 0 and never NULL.
        val _tmp_3: Int = if (value.isTripStarted) 1 else 0
        statement.bindLong(23, _tmp_3.toLong())
      }
    }
    this.__updateAdapterOfLocationTrips = object : EntityDeletionOrUpdateAdapter<LocationTrips>(__db) {
      public override fun createQuery(): String {
        // The SET list also rewrites `_id` with the same value used in WHERE, so the key never
        // changes. Every other column is overwritten, including with NULLs from null properties.
        return "UPDATE OR ABORT `locationTrip` SET `_id` = ?,`tripDate` = ?,`startAddress` = ?,`startLatitude` = ?,`startLongitude` = ?,`endAddress` = ?,`endLatitude` = ?,`endLongitude` = ?,`startTime` = ?,`endTime` = ?,`isDefaultLocation` = ?,`synced` = ?,`startLocationName` = ?,`endLocationName` = ?,`polyline` = ?,`tripId` = ?,`status` = ?,`startFromCurrentLocation` = ?,`estimatedEndTime` = ?,`createdDate` = ?,`lastModifiedDate` = ?,`actualStartTime` = ?,`isTripStarted` = ? WHERE `_id` = ?"
      }

      // Positions 1–23 mirror the insert binding exactly. Only position 24, the WHERE key, is
      // extra.
      public override fun bind(statement: SupportSQLiteStatement, value: LocationTrips) {
        statement.bindLong(1, value.id)
        val _tmpTripDate: String? = value.tripDate
        if (_tmpTripDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTripDate)
        }
        val _tmpStartAddress: String? = value.startAddress
        if (_tmpStartAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpStartAddress)
        }
        val _tmpStartLatitude: Double? = value.startLatitude
        if (_tmpStartLatitude == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpStartLatitude)
        }
        val _tmpStartLongitude: Double? = value.startLongitude
        if (_tmpStartLongitude == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpStartLongitude)
        }
        val _tmpEndAddress: String? = value.endAddress
        if (_tmpEndAddress == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpEndAddress)
        }
        val _tmpEndLatitude: Double? = value.endLatitude
        if (_tmpEndLatitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpEndLatitude)
        }
        val _tmpEndLongitude: Double? = value.endLongitude
        if (_tmpEndLongitude == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpEndLongitude)
        }
        val _tmpStartTime: String? = value.startTime
        if (_tmpStartTime == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpStartTime)
        }
        val _tmpEndTime: String? = value.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpEndTime)
        }
        val _tmp: Int? = value.isDefaultLocation?.let{ if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
        val _tmp_1: Int? = value.synced?.let{ if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_1.toLong())
        }
        val _tmpStartLocationName: String? = value.startLocationName
        if (_tmpStartLocationName == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpStartLocationName)
        }
        val _tmpEndLocationName: String? = value.endLocationName
        if (_tmpEndLocationName == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpEndLocationName)
        }
        val _tmpPolyline: String? = value.polyline
        if (_tmpPolyline == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpPolyline)
        }
        val _tmpTripId: Int? = value.tripId
        if (_tmpTripId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpTripId.toLong())
        }
        val _tmpTripStatus: String? = value.tripStatus
        if (_tmpTripStatus == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpTripStatus)
        }
        val _tmp_2: Int? = value.startFromCurrentLocation?.let{ if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_2.toLong())
        }
        val _tmpEstimatedEndTime: String? = value.estimatedEndTime
        if (_tmpEstimatedEndTime == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpEstimatedEndTime)
        }
        val _tmpCreatedDate: String? = value.createdDate
        if (_tmpCreatedDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpCreatedDate)
        }
        val _tmpLastModifiedDate: String? = value.lastModifiedDate
        if (_tmpLastModifiedDate == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmpLastModifiedDate)
        }
        val _tmpActualStartTime: String? = value.actualStartTime
        if (_tmpActualStartTime == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmpActualStartTime)
        }
        val _tmp_3: Int = if (value.isTripStarted) 1 else 0
        statement.bindLong(23, _tmp_3.toLong())
        // Parameter 24 is the `WHERE _id = ?` key. If no row has this id, nothing changes and the
        // update count is 0.
        statement.bindLong(24, value.id)
      }
    }
    this.__preparedStmtOfDeleteLocationTripByTripDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // In SQL, `tripDate = NULL` is never true. So a null `tripDate` bound here, or in any
        // query below, matches no rows rather than rows with a NULL date.
        val _query: String = "DELETE FROM locationTrip WHERE tripDate = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateStartTime_ByTripDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Placeholder 1 is the new `startTime` and placeholder 2 is the `tripDate` filter. The
        // binding in `updateStartTime_ByTripDate` follows that order.
        val _query: String = "UPDATE locationTrip SET startTime = ? WHERE tripDate = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateStatus_ByTripDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE locationTrip SET status = ? WHERE tripDate = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdate_LocationTripDataByTripDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Placeholder order follows this SQL, not the Kotlin parameter order. For example,
        // `status` is placeholder 9 and `synced` is 20, even though `synced` comes before `status`
        // in the method signature. `tripDate` is placeholder 21 and is only a filter.
        val _query: String = "UPDATE locationTrip SET startAddress = ?, startLatitude = ?, startLongitude = ?, endAddress = ?, endLatitude = ?, endLongitude = ?, startTime = ?, endTime = ?, status = ?, isDefaultLocation = ?, startLocationName = ?, endLocationName = ?, polyline = ?, tripId = ?, startFromCurrentLocation = ?, estimatedEndTime = ?, createdDate = ?, lastModifiedDate = ?, actualStartTime = ?, synced = ? WHERE tripDate = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAllRecordFromLocationTripTable = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM locationTrip"
        return _query
      }
    }
    this.__preparedStmtOfUpdateTripStartedStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Flag is placeholder 1 and `tripDate` is placeholder 2.
        val _query: String = "update locationTrip set isTripStarted=? where tripDate=?"
        return _query
      }
    }
  }

  /**
   * Inserts one row and returns its SQLite row id. The assertion rejects a call made while a
   * suspending Room transaction is active on this database, because this blocking path opens its
   * own transaction.
   */
  public override fun insert(trips: LocationTrips): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If the insert throws, for example on an ABORT conflict, `setTransactionSuccessful` is
      // skipped. `endTransaction` in `finally` then rolls the insert back, and the exception
      // reaches the caller.
      val _result: Long = __insertionAdapterOfLocationTrips.insertAndReturnId(trips)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns how many rows the `_id`-keyed update changed: 0 when no row has that id.
   */
  public override fun update(trips: LocationTrips): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      var _total: Int = 0
      // `handle` binds and runs the update and returns the affected-row count, which is added to a
      // total starting at 0.
      _total +=__updateAdapterOfLocationTrips.handle(trips)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row with the given `tripDate`. It returns nothing, so callers cannot tell
   * whether any row matched.
   */
  public override fun deleteLocationTripByTripDate(tripDate: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteLocationTripByTripDate.acquire()
    // The statement is bound before the transaction starts. Binding failures therefore happen
    // outside any transaction, and the statement is not released on that path.
    var _argIndex: Int = 1
    if (tripDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, tripDate)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // The release comes after `endTransaction` and sits in `finally`, so the shared statement is
      // returned for reuse even when execution throws.
      __preparedStmtOfDeleteLocationTripByTripDate.release(_stmt)
    }
  }

  /**
   * Returns the number of rows changed. Several rows sharing one `tripDate` are all updated, so
   * the result can be above 1.
   */
  public override fun updateStartTime_ByTripDate(startTime: String?, tripDate: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStartTime_ByTripDate.acquire()
    var _argIndex: Int = 1
    if (startTime == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, startTime)
    }
    _argIndex = 2
    if (tripDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, tripDate)
    }
    __db.beginTransaction()
    try {
      // `executeUpdateDelete` returns SQLite's changed-row count for this statement.
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateStartTime_ByTripDate.release(_stmt)
    }
  }

  /**
   * Same flow as `updateStartTime_ByTripDate`, but it writes the `status` column. It returns the
   * changed-row count, which is 0 when `tripDate` is null or unmatched.
   */
  public override fun updateStatus_ByTripDate(status: String?, tripDate: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStatus_ByTripDate.acquire()
    var _argIndex: Int = 1
    if (status == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, status)
    }
    _argIndex = 2
    if (tripDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, tripDate)
    }
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateStatus_ByTripDate.release(_stmt)
    }
  }

  /**
   * Overwrites 20 columns of every row matching `tripDate` and returns how many rows changed. A
   * null argument writes NULL into its column; it does not leave the old value in place.
   */
  public override fun update_LocationTripDataByTripDate(
    startAddress: String?,
    startLatitude: Double?,
    startLongitude: Double?,
    endAddress: String?,
    endLatitude: Double?,
    endLongitude: Double?,
    startTime: String?,
    endTime: String?,
    isDefaultLocation: Boolean?,
    startLocationName: String?,
    endLocationName: String?,
    synced: Boolean?,
    tripDate: String?,
    status: String?,
    polyline: String?,
    tripId: Int?,
    startFromCurrentLocation: Boolean?,
    estimatedEndTime: String?,
    createdDate: String?,
    lastModifiedDate: String?,
    actualStartTime: String?,
  ): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdate_LocationTripDataByTripDate.acquire()
    // Each `_argIndex` value below is the placeholder number in the UPDATE text, not the position
    // of the Kotlin parameter.
    var _argIndex: Int = 1
    if (startAddress == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, startAddress)
    }
    _argIndex = 2
    if (startLatitude == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindDouble(_argIndex, startLatitude)
    }
    _argIndex = 3
    if (startLongitude == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindDouble(_argIndex, startLongitude)
    }
    _argIndex = 4
    if (endAddress == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, endAddress)
    }
    _argIndex = 5
    if (endLatitude == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindDouble(_argIndex, endLatitude)
    }
    _argIndex = 6
    if (endLongitude == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindDouble(_argIndex, endLongitude)
    }
    _argIndex = 7
    if (startTime == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, startTime)
    }
    _argIndex = 8
    if (endTime == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, endTime)
    }
    // `status` goes to placeholder 9 because of its place in the SQL, even though it is a later
    // parameter of this method.
    _argIndex = 9
    if (status == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, status)
    }
    _argIndex = 10
    // Same three-state mapping as the adapters: true→1, false→0, null→NULL.
    val _tmp: Int? = isDefaultLocation?.let{ if (it) 1 else 0 }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, _tmp.toLong())
    }
    _argIndex = 11
    if (startLocationName == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, startLocationName)
    }
    _argIndex = 12
    if (endLocationName == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, endLocationName)
    }
    _argIndex = 13
    if (polyline == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, polyline)
    }
    // `tripId` is widened from Int to Long. A null `tripId` clears the column.
    _argIndex = 14
    if (tripId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, tripId.toLong())
    }
    _argIndex = 15
    // `startFromCurrentLocation` follows the same three-state mapping: true→1, false→0, null→NULL.
    val _tmp_1: Int? = startFromCurrentLocation?.let{ if (it) 1 else 0 }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
    }
    _argIndex = 16
    if (estimatedEndTime == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, estimatedEndTime)
    }
    _argIndex = 17
    if (createdDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, createdDate)
    }
    _argIndex = 18
    if (lastModifiedDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, lastModifiedDate)
    }
    _argIndex = 19
    if (actualStartTime == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, actualStartTime)
    }
    // `synced` binds to placeholder 20, last among the SET values, to match its position at the
    // end of the SET list.
    _argIndex = 20
    val _tmp_2: Int? = synced?.let{ if (it) 1 else 0 }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
    }
    // Placeholder 21 is the WHERE filter. A null `tripDate` makes the whole call change 0 rows.
    _argIndex = 21
    if (tripDate == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, tripDate)
    }
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdate_LocationTripDataByTripDate.release(_stmt)
    }
  }

  /**
   * Empties the table and returns the number of rows removed, which is 0 on an already empty
   * table.
   */
  public override fun deleteAllRecordFromLocationTripTable(): Int {
    __db.assertNotSuspendingTransaction()
    // This statement has no parameters, so it goes straight from acquire to execution.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllRecordFromLocationTripTable.acquire()
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAllRecordFromLocationTripTable.release(_stmt)
    }
  }

  /**
   * Suspending variant: `CoroutinesRoom.execute` with `inTransaction = true` runs the callable off
   * the caller's thread, and the caller resumes when it finishes. The changed-row count is
   * discarded, so the result is always Unit.
   */
  public override suspend fun updateTripStartedStatus(tripDate: String?, isTripStarted: Boolean): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTripStartedStatus.acquire()
      var _argIndex: Int = 1
      // `isTripStarted` is non-null here, so placeholder 1 always receives 1 or 0 and never NULL.
      val _tmp: Int = if (isTripStarted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      if (tripDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, tripDate)
      }
      // The callable still opens its own transaction around the statement. As in the blocking
      // methods, the release happens in `finally` after `endTransaction`.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateTripStartedStatus.release(_stmt)
      }
    }
  })

  /**
   * Returns the first row whose `tripDate` equals the argument, or null when none match. There is
   * no ORDER BY, so if several rows share a date, which one comes first is not fixed by this
   * query.
   */
  public override fun selectBy_TripDate(tripDate: String?): LocationTrips? {
    val _sql: String = "SELECT * FROM locationTrip WHERE tripDate = ?"
    // Takes a pooled `RoomSQLiteQuery` sized for one argument. It is given back with `release()`
    // in `finally`.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (tripDate == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, tripDate)
    }
    __db.assertNotSuspendingTransaction()
    // Runs the query outside any explicit transaction. The cursor is closed in `finally` on every
    // path, including exceptions while mapping.
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      // Each index is looked up by column name, so column order in `SELECT *` does not matter. A
      // missing column throws at this point, before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
      val _cursorIndexOfTripDate: Int = getColumnIndexOrThrow(_cursor, "tripDate")
      val _cursorIndexOfStartAddress: Int = getColumnIndexOrThrow(_cursor, "startAddress")
      val _cursorIndexOfStartLatitude: Int = getColumnIndexOrThrow(_cursor, "startLatitude")
      val _cursorIndexOfStartLongitude: Int = getColumnIndexOrThrow(_cursor, "startLongitude")
      val _cursorIndexOfEndAddress: Int = getColumnIndexOrThrow(_cursor, "endAddress")
      val _cursorIndexOfEndLatitude: Int = getColumnIndexOrThrow(_cursor, "endLatitude")
      val _cursorIndexOfEndLongitude: Int = getColumnIndexOrThrow(_cursor, "endLongitude")
      val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_cursor, "startTime")
      val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_cursor, "endTime")
      val _cursorIndexOfIsDefaultLocation: Int = getColumnIndexOrThrow(_cursor, "isDefaultLocation")
      val _cursorIndexOfSynced: Int = getColumnIndexOrThrow(_cursor, "synced")
      val _cursorIndexOfStartLocationName: Int = getColumnIndexOrThrow(_cursor, "startLocationName")
      val _cursorIndexOfEndLocationName: Int = getColumnIndexOrThrow(_cursor, "endLocationName")
      val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
      val _cursorIndexOfTripId: Int = getColumnIndexOrThrow(_cursor, "tripId")
      val _cursorIndexOfTripStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStartFromCurrentLocation: Int = getColumnIndexOrThrow(_cursor, "startFromCurrentLocation")
      val _cursorIndexOfEstimatedEndTime: Int = getColumnIndexOrThrow(_cursor, "estimatedEndTime")
      val _cursorIndexOfCreatedDate: Int = getColumnIndexOrThrow(_cursor, "createdDate")
      val _cursorIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_cursor, "lastModifiedDate")
      val _cursorIndexOfActualStartTime: Int = getColumnIndexOrThrow(_cursor, "actualStartTime")
      val _cursorIndexOfIsTripStarted: Int = getColumnIndexOrThrow(_cursor, "isTripStarted")
      // Assigned exactly once in either branch below, which the `val` declaration enforces.
      val _result: LocationTrips?
      if (_cursor.moveToFirst()) {
        // Starts from a no-argument `LocationTrips` and sets each property from the cursor.
        _result = LocationTrips()
        // `_id` is read with `getLong` without a NULL check, matching its non-null `id` property.
        _result.id = _cursor.getLong(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _result.tripDate = null
        } else {
          _result.tripDate = _cursor.getString(_cursorIndexOfTripDate)
        }
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _result.startAddress = null
        } else {
          _result.startAddress = _cursor.getString(_cursorIndexOfStartAddress)
        }
        if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
          _result.startLatitude = null
        } else {
          _result.startLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude)
        }
        if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
          _result.startLongitude = null
        } else {
          _result.startLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude)
        }
        if (_cursor.isNull(_cursorIndexOfEndAddress)) {
          _result.endAddress = null
        } else {
          _result.endAddress = _cursor.getString(_cursorIndexOfEndAddress)
        }
        if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
          _result.endLatitude = null
        } else {
          _result.endLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude)
        }
        if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
          _result.endLongitude = null
        } else {
          _result.endLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude)
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _result.startTime = null
        } else {
          _result.startTime = _cursor.getString(_cursorIndexOfStartTime)
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _result.endTime = null
        } else {
          _result.endTime = _cursor.getString(_cursorIndexOfEndTime)
        }
        // Integer flags are read into an `Int?` first so that a NULL column stays null instead of
        // becoming false.
        val _tmp: Int?
        if (_cursor.isNull(_cursorIndexOfIsDefaultLocation)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLocation)
        }
        // Any non-zero value maps to true, 0 to false, and NULL to null. For example, a stored 2
        // still reads as true.
        _result.isDefaultLocation = _tmp?.let{ it != 0 }
        val _tmp_1: Int?
        if (_cursor.isNull(_cursorIndexOfSynced)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSynced)
        }
        _result.synced = _tmp_1?.let{ it != 0 }
        if (_cursor.isNull(_cursorIndexOfStartLocationName)) {
          _result.startLocationName = null
        } else {
          _result.startLocationName = _cursor.getString(_cursorIndexOfStartLocationName)
        }
        if (_cursor.isNull(_cursorIndexOfEndLocationName)) {
          _result.endLocationName = null
        } else {
          _result.endLocationName = _cursor.getString(_cursorIndexOfEndLocationName)
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _result.polyline = null
        } else {
          _result.polyline = _cursor.getString(_cursorIndexOfPolyline)
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _result.tripId = null
        } else {
          _result.tripId = _cursor.getInt(_cursorIndexOfTripId)
        }
        // Reads the `status` column back into the `tripStatus` property, mirroring how the
        // adapters write it.
        if (_cursor.isNull(_cursorIndexOfTripStatus)) {
          _result.tripStatus = null
        } else {
          _result.tripStatus = _cursor.getString(_cursorIndexOfTripStatus)
        }
        val _tmp_2: Int?
        if (_cursor.isNull(_cursorIndexOfStartFromCurrentLocation)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStartFromCurrentLocation)
        }
        _result.startFromCurrentLocation = _tmp_2?.let{ it != 0 }
        if (_cursor.isNull(_cursorIndexOfEstimatedEndTime)) {
          _result.estimatedEndTime = null
        } else {
          _result.estimatedEndTime = _cursor.getString(_cursorIndexOfEstimatedEndTime)
        }
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _result.createdDate = null
        } else {
          _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate)
        }
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _result.lastModifiedDate = null
        } else {
          _result.lastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate)
        }
        if (_cursor.isNull(_cursorIndexOfActualStartTime)) {
          _result.actualStartTime = null
        } else {
          _result.actualStartTime = _cursor.getString(_cursorIndexOfActualStartTime)
        }
        val _tmp_3: Int
        // `isTripStarted` has no NULL check, unlike the other flags, because its property is a
        // non-null Boolean.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripStarted)
        // Only 0 maps to false; any other stored integer becomes true.
        _result.isTripStarted = _tmp_3 != 0
      } else {
        // No matching row, so the caller receives null.
        _result = null
      }
      // Returning from inside `try` still runs `finally`, so the cursor and query are released
      // before the caller sees the result.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the total number of rows in the table.
   */
  public override fun count(): Long {
    val _sql: String = "SELECT COUNT(*) FROM locationTrip"
    // Acquired with 0 arguments because the SQL has no placeholders.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      val _result: Long
      // `COUNT(*)` always yields one row, even on an empty table, where it reads 0. The `0L`
      // branch only covers a cursor that unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0)
      } else {
        _result = 0L
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts rows whose `tripDate` equals the argument. A null argument counts 0, because `= NULL`
   * never matches.
   */
  public override fun countBy_TripDate(tripDate: String?): Long {
    val _sql: String = "SELECT COUNT(*) FROM locationTrip WHERE tripDate = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (tripDate == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, tripDate)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      val _result: Long
      // Reads column 0, the single `COUNT(*)` value.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0)
      } else {
        _result = 0L
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reports an empty converter list, since every column here maps directly to a String, Double,
   * integer or 0/1 flag without a type converter.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
