/*
 * Maps TeamMembers objects to and from team_members through Room. Both insert adapters and the
 * full-row update share the COLUMNS order and bindTeamMember, so all three bind the same sixteen
 * fields at the same indices. They differ in conflict handling, and the update also binds a
 * seventeenth value as the key. Partial updates and deletes acquire a shared statement, bind it
 * with the null-aware helpers and run it through __executeUpdateDelete in its own transaction.
 * Reads return whole rows, the id column, one photo URL, or counts through __queryLong.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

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

/**
 * Data access for the team_members table, keyed by teamMemberId. insert aborts on a stored id,
 * insertAll replaces the stored row.
 */
public final class TeamMembersDao_Impl implements TeamMembersDao {
  /**
   * Sixteen columns with sixteen placeholders. bindTeamMember's indices 1 to 16 follow this order,
   * so a column added here needs a matching bind.
   */
  private static final String COLUMNS = "(`teamMemberId`,`firstName`,`lastName`,`bio`,`email`,`industry`,`phone`,`vehicleType`,`photoUrl`,`latitude`,`longitude`,`lastLocationUpdate`,`stopCount`,`status`,`role`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamMembers> __insertionAdapterOfTeamMembers;

  /**
   * The second insert adapter is used only by insertAll and replaces the stored row on conflict.
   */
  private final EntityInsertionAdapter<TeamMembers> __insertionAdapterOfTeamMembers_1;

  private final EntityDeletionOrUpdateAdapter<TeamMembers> __updateAdapterOfTeamMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByTeamMemberId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTeamMemberId;

  public TeamMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamMembers = new EntityInsertionAdapter<TeamMembers>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `team_members` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamMembers value) {
        bindTeamMember(stmt, value);
      }
    };
    this.__insertionAdapterOfTeamMembers_1 = new EntityInsertionAdapter<TeamMembers>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `team_members` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamMembers value) {
        bindTeamMember(stmt, value);
      }
    };
    this.__updateAdapterOfTeamMembers = new EntityDeletionOrUpdateAdapter<TeamMembers>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `team_members` SET `teamMemberId` = ?,`firstName` = ?,`lastName` = ?,`bio` = ?,`email` = ?,`industry` = ?,`phone` = ?,`vehicleType` = ?,`photoUrl` = ?,`latitude` = ?,`longitude` = ?,`lastLocationUpdate` = ?,`stopCount` = ?,`status` = ?,`role` = ?,`isSelected` = ? WHERE `teamMemberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamMembers value) {
        bindTeamMember(stmt, value);
        // The WHERE key is bound from the same getter as index 1, so the key column is rewritten
        // with its own value and the row keeps its id.
        stmt.bindString(17, value.getTeamMemberId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM team_members";
      }
    };
    // Leaves bio, industry, lastLocationUpdate, stopCount, status, role and isSelected untouched.
    this.__preparedStmtOfUpdateByTeamMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE team_members SET firstName = ?, lastName = ?, email = ?, phone = ?, latitude = ?, longitude = ?, photoUrl = ?, vehicleType = ? WHERE teamMemberId = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM team_members WHERE teamMemberId = ?";
      }
    };
    this.__preparedStmtOfUpdateTeamMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE team_members SET isSelected = ? WHERE teamMemberId = ?";
      }
    };
  }

  /**
   * Binds NULL for a null string, so passing null to a partial update clears that column instead
   * of leaving it unchanged.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Applies the same null rule to nullable Doubles such as latitude and longitude.
   */
  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  private static void bindTeamMember(SupportSQLiteStatement stmt, TeamMembers value) {
    // teamMemberId is the only string bound without the null helper, so the caller must supply it.
    stmt.bindString(1, value.getTeamMemberId());
    bindString(stmt, 2, value.getFirstName());
    bindString(stmt, 3, value.getLastName());
    bindString(stmt, 4, value.getBio());
    bindString(stmt, 5, value.getEmail());
    bindString(stmt, 6, value.getIndustry());
    bindString(stmt, 7, value.getPhone());
    bindString(stmt, 8, value.getVehicleType());
    bindString(stmt, 9, value.getPhotoUrl());
    bindDouble(stmt, 10, value.getLatitude());
    bindDouble(stmt, 11, value.getLongitude());
    bindString(stmt, 12, value.getLastLocationUpdate());
    // stopCount is a nullable Integer, so it is checked before being unboxed into bindLong.
    if (value.getStopCount() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, value.getStopCount());
    }
    bindString(stmt, 14, value.getStatus());
    bindString(stmt, 15, value.getRole());
    // A null flag stays NULL; true and false are stored as 1 and 0.
    if (value.isSelected() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindLong(16, value.isSelected() ? 1 : 0);
    }
  }

  @Override
  public long insert(final TeamMembers teamMember) {
    // Room's check that this blocking call is not made inside a suspending transaction; every
    // method here that touches the database makes it first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. An existing teamMemberId makes INSERT OR ABORT throw, and the
      // transaction rolls back.
      long _result = __insertionAdapterOfTeamMembers.insertAndReturnId(teamMember);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertAll(final List<TeamMembers> teamMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure keeps none of it. Ids come
      // back in list order. A member repeated in the list ends up as its last copy, because
      // REPLACE deletes the earlier row.
      Long[] _result = __insertionAdapterOfTeamMembers_1.insertAndReturnIdsArrayBox(teamMembers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TeamMembers teamMember) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has that teamMemberId.
      _total +=__updateAdapterOfTeamMembers.handle(teamMember);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    // Returns how many rows were removed, which is 0 for an empty table.
    return __executeUpdateDelete(__preparedStmtOfDeleteAllRecords, _stmt);
  }

  /**
   * team_members has no address, city, state, lastLocationId, vehicleNo or vehicleMake column,
   * so those arguments are not stored.
   */
  @Override
  public int updateByTeamMemberId(final String teamMemberId, final String firstname,
      final String lastname, final String email, final String phone, final String address,
      final String city, final String state, final Double latitudeDouble,
      final Double longitudeDouble, final String photo, final Integer lastLocationId,
      final String vehicleType, final String vehicleNo, final String vehicleMake) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByTeamMemberId.acquire();
    // The bind order follows the SET clause, with the key bound last for WHERE. Every value, null
    // included, overwrites its column.
    bindString(_stmt, 1, firstname);
    bindString(_stmt, 2, lastname);
    bindString(_stmt, 3, email);
    bindString(_stmt, 4, phone);
    bindDouble(_stmt, 5, latitudeDouble);
    bindDouble(_stmt, 6, longitudeDouble);
    bindString(_stmt, 7, photo);
    bindString(_stmt, 8, vehicleType);
    bindString(_stmt, 9, teamMemberId);
    return __executeUpdateDelete(__preparedStmtOfUpdateByTeamMemberId, _stmt);
  }

  @Override
  public int deleteById(final String teamMemberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL and deletes nothing, since teamMemberId = NULL is never true.
    bindString(_stmt, 1, teamMemberId);
    return __executeUpdateDelete(__preparedStmtOfDeleteById, _stmt);
  }

  @Override
  public int updateTeamMemberId(final String teamMemberId, final Boolean isAllSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTeamMemberId.acquire();
    // Sets isSelected for the one member whose id is given. A null flag stores NULL, which
    // isAllSelected's isSelected=0 test does not count.
    if (isAllSelected == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, isAllSelected ? 1 : 0);
    }
    bindString(_stmt, 2, teamMemberId);
    return __executeUpdateDelete(__preparedStmtOfUpdateTeamMemberId, _stmt);
  }

  /**
   * Returns the id of every row.
   */
  @Override
  public List<String> selectByTeamMemberId() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT teamMemberId FROM team_members", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // A NULL id is added to the list as null rather than skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeamMembers> selectAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM team_members", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indices are looked up once before the loop and reused for every row.
      final int _cursorIndexOfTeamMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMemberId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastLocationUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationUpdate");
      final int _cursorIndexOfStopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stopCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // The list is presized from getCount, so it never grows while it is filled.
      final List<TeamMembers> _result = new ArrayList<TeamMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamMembers _item = new TeamMembers();
        // teamMemberId is read without an isNull check, unlike the nullable columns below it.
        _item.setTeamMemberId(_cursor.getString(_cursorIndexOfTeamMemberId));
        _item.setFirstName(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
        _item.setBio(_cursor.isNull(_cursorIndexOfBio) ? null : _cursor.getString(_cursorIndexOfBio));
        _item.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        _item.setIndustry(_cursor.isNull(_cursorIndexOfIndustry) ? null : _cursor.getString(_cursorIndexOfIndustry));
        _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
        _item.setVehicleType(_cursor.isNull(_cursorIndexOfVehicleType) ? null : _cursor.getString(_cursorIndexOfVehicleType));
        _item.setPhotoUrl(_cursor.isNull(_cursorIndexOfPhotoUrl) ? null : _cursor.getString(_cursorIndexOfPhotoUrl));
        _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude));
        _item.setLastLocationUpdate(_cursor.isNull(_cursorIndexOfLastLocationUpdate) ? null : _cursor.getString(_cursorIndexOfLastLocationUpdate));
        _item.setStopCount(_cursor.isNull(_cursorIndexOfStopCount) ? null : _cursor.getInt(_cursorIndexOfStopCount));
        _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
        _item.setRole(_cursor.isNull(_cursorIndexOfRole) ? null : _cursor.getString(_cursorIndexOfRole));
        // NULL stays null, and any nonzero stored value reads as true.
        _item.setSelected(_cursor.isNull(_cursorIndexOfIsSelected) ? null : _cursor.getInt(_cursorIndexOfIsSelected) != 0);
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
    // Counts every row regardless of isSelected.
    return __queryLong(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM team_members", 0));
  }

  /**
   * Returns how many members are explicitly unselected; 0 when none is (or the table is empty).
   */
  @Override
  public long isAllSelected() {
    // isSelected=0 is not true for NULL, so members whose flag was never set are not counted. For
    // example, flags [1, 0, NULL, 0] give 2.
    return __queryLong(RoomSQLiteQuery.acquire("select count(*) from team_members where isSelected=0", 0));
  }

  /**
   * Reads the first column of the first row as a long, or 0 if the cursor is empty, and always
   * closes the cursor and releases the query.
   */
  private long __queryLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String selectPhotoByTeamId(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT photoUrl FROM team_members WHERE teamMemberId = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Returns null when no member matches, when photoUrl is NULL, or when id is null, since =
      // NULL matches nothing.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a bound shared statement in its own transaction and returns it to its pool.
   */
  private int __executeUpdateDelete(final SharedSQLiteStatement _shared,
      final SupportSQLiteStatement _stmt) {
    // If the execute throws, the transaction is left unmarked and endTransaction rolls it back.
    // The statement is released afterwards either way.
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
   * This table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
