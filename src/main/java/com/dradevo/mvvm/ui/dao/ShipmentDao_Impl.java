/*
 * Stores Shipment objects in the shipment table through Room and reads them back. All calls share
 * the RoomDatabase given to the constructor. Writes go through insert and update adapters and four
 * shared statements, all built once in the constructor. Each write runs in its own transaction
 * that commits only after setTransactionSuccessful, so an exception rolls it back. Reads bind
 * their filters into a pooled query, find every column index by name, and rebuild each row field
 * by field, turning SQL NULL into Java null and passing the skills text through SkillConverter.
 * One read returns LiveData that runs its query again whenever the shipment table changes while it
 * is observed.
 */
package com.dradevo.mvvm.ui.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradevo.mvvm.ui.shipment.model.Shipment;
import com.dradevo.sync_adapter.type_converter.SkillConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppressing unchecked and deprecation warnings for the whole class keeps the Room helper calls
 * below from flagging. The object holds no per-call data of its own: its fields are final and set
 * once, so one instance can serve every caller of ShipmentDao for the life of the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShipmentDao_Impl implements ShipmentDao {
  // The one database handle that every method uses. It opens and closes transactions, runs cursor
  // queries and supplies the invalidation tracker behind the LiveData read. Methods assume it
  // stays open for as long as this object is used.
  private final RoomDatabase __db;

  // Writes a whole Shipment with INSERT OR REPLACE. It holds the SQL text and the bind routine
  // that fills all 51 columns in the order of that text. insert is the only method that uses it.
  private final EntityInsertionAdapter<Shipment> __insertionAdapterOfShipment;

  // Updates an existing row by primary key. Its SQL sets all 51 columns and then matches
  // shipmentId in the WHERE clause, so the bind routine fills 52 placeholders. update is the only
  // method that uses it.
  private final EntityDeletionOrUpdateAdapter<Shipment> __updateAdapterOfShipment;

  // Statement that sets only the status column. Each of the four statement fields below follows
  // the same acquire, bind, execute and release cycle.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;

  // Statement that deletes one row by shipmentId. Removing its release call in deleteShipmentById
  // would stop this compiled statement from being handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShipmentById;

  // Statement that deletes every row sharing one pickupStopId. Several shipments may match, so its
  // count can exceed one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShipmentByPickupStopId;

  // Statement that deletes every row with a given tripDate string. The match is exact text
  // equality, so it depends on callers storing and passing dates in the same format.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShipmentByTripDate;

  // Turns the skills list into one text column when writing and back into a list when reading. One
  // instance is created here and shared by the adapters and every read, so listToString and
  // stringToList must stay inverse to each other for skills to round-trip.
  private final SkillConverter __skillConverter = new SkillConverter();

  // Builds every write helper up front from the given database. No SQL runs here: the helpers only
  // hold their query text until first use. Each helper keeps a reference to __db, so this object
  // is tied to that one database instance.
  public ShipmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous EntityInsertionAdapter for Shipment. createQuery gives the SQL and bind fills a
    // compiled statement from one object. The base class reuses the compiled statement between
    // calls.
    this.__insertionAdapterOfShipment = new EntityInsertionAdapter<Shipment>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key conflicts with an existing one is removed and
        // the new row written in its place, instead of the insert failing. For example, inserting
        // a Shipment with shipmentId 42 when row 42 exists overwrites all 51 columns of that row.
        // The column order here fixes the placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `shipment` (`shipmentId`,`shipmentRef`,`contactName`,`contactEmail`,`contactPhone`,`tripDate`,`notes`,`status`,`pickupStopId`,`dropStopId`,`dropStopRef`,`dropStatus`,`dropContactName`,`dropContactEmail`,`dropContactPhone`,`dropCustomFields`,`dropName`,`dropAddress`,`dropLatitude`,`dropLongitude`,`dropTripDate`,`dropAppointmentTime`,`dropDurationMinutes`,`dropEta`,`dropLastModifiedDate`,`dropNotes`,`dropTimeWindowStart`,`dropTimeWindowEnd`,`dropType`,`pickupStopRef`,`pickupStatus`,`pickupContactName`,`pickupContactEmail`,`pickupContactPhone`,`pickupCustomFields`,`pickupName`,`pickupAddress`,`pickupLatitude`,`pickupLongitude`,`pickupTripDate`,`pickupAppointmentTime`,`pickupDurationMinutes`,`pickupEta`,`pickupLastModifiedDate`,`pickupNotes`,`pickupTimeWindowStart`,`pickupTimeWindowEnd`,`pickupType`,`customFields`,`load`,`skills`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 51 from the Shipment getters in the same order as the column list
      // above. Each nullable getter is checked first: null becomes bindNull, and any other value
      // is bound with the method for its type. Adding a column means adding it to the SQL and to
      // this routine at the matching index.
      @Override
      public void bind(SupportSQLiteStatement stmt, Shipment value) {
        // shipmentId is bound with no null check because its getter yields a primitive int,
        // widened here to long.
        stmt.bindLong(1, value.getShipmentId());
        // The string columns from 2 to 8 share one pattern: a null getter result is stored as SQL
        // NULL, not as an empty string, so reads return null for it.
        if (value.getShipmentRef() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShipmentRef());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getContactEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactEmail());
        }
        if (value.getContactPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactPhone());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        // Stop ids are nullable Integers. A non-null value is unboxed and widened to long for
        // bindLong, and null is stored as SQL NULL so reads can give it back as null.
        if (value.getPickupStopId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPickupStopId());
        }
        // The drop stop fields from index 10 to 29 repeat the pickup-related layout for the drop
        // side. The pickup group resumes at index 30, so a new drop field has to be placed before
        // that boundary in both the SQL and this routine.
        if (value.getDropStopId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDropStopId());
        }
        if (value.getDropStopRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDropStopRef());
        }
        if (value.getDropStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropStatus());
        }
        if (value.getDropContactName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDropContactName());
        }
        if (value.getDropContactEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDropContactEmail());
        }
        if (value.getDropContactPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDropContactPhone());
        }
        if (value.getDropCustomFields() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDropCustomFields());
        }
        if (value.getDropName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDropName());
        }
        if (value.getDropAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDropAddress());
        }
        // Coordinates are nullable Doubles bound with bindDouble. A missing latitude or longitude
        // is stored as NULL, not 0.0, so reads can tell a missing position from the point at zero.
        if (value.getDropLatitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getDropLatitude());
        }
        if (value.getDropLongitude() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDropLongitude());
        }
        if (value.getDropTripDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDropTripDate());
        }
        if (value.getDropAppointmentTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDropAppointmentTime());
        }
        // The duration in minutes is a nullable Integer stored as an integer column. For example,
        // 30 is bound as the long 30, and null as SQL NULL.
        if (value.getDropDurationMinutes() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDropDurationMinutes());
        }
        if (value.getDropEta() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDropEta());
        }
        if (value.getDropLastModifiedDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDropLastModifiedDate());
        }
        if (value.getDropNotes() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDropNotes());
        }
        if (value.getDropTimeWindowStart() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDropTimeWindowStart());
        }
        if (value.getDropTimeWindowEnd() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDropTimeWindowEnd());
        }
        if (value.getDropType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDropType());
        }
        // Pickup fields run from index 30 to 48 and mirror the drop fields in the same order: ref,
        // status, contact details, custom fields, name, address, coordinates, dates, duration,
        // eta, notes, time window and type.
        if (value.getPickupStopRef() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPickupStopRef());
        }
        if (value.getPickupStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPickupStatus());
        }
        if (value.getPickupContactName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPickupContactName());
        }
        if (value.getPickupContactEmail() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPickupContactEmail());
        }
        if (value.getPickupContactPhone() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPickupContactPhone());
        }
        if (value.getPickupCustomFields() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPickupCustomFields());
        }
        if (value.getPickupName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPickupName());
        }
        if (value.getPickupAddress() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPickupAddress());
        }
        // Pickup latitude and longitude use the same nullable Double handling as the drop
        // coordinates at indexes 19 and 20.
        if (value.getPickupLatitude() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getPickupLatitude());
        }
        if (value.getPickupLongitude() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getPickupLongitude());
        }
        if (value.getPickupTripDate() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPickupTripDate());
        }
        if (value.getPickupAppointmentTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPickupAppointmentTime());
        }
        if (value.getPickupDurationMinutes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getPickupDurationMinutes());
        }
        if (value.getPickupEta() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPickupEta());
        }
        if (value.getPickupLastModifiedDate() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPickupLastModifiedDate());
        }
        if (value.getPickupNotes() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPickupNotes());
        }
        if (value.getPickupTimeWindowStart() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getPickupTimeWindowStart());
        }
        if (value.getPickupTimeWindowEnd() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPickupTimeWindowEnd());
        }
        if (value.getPickupType() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getPickupType());
        }
        // customFields and load are the last plain text columns, at 49 and 50. Each is bound as a
        // string as it stands, with no conversion.
        if (value.getCustomFields() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCustomFields());
        }
        if (value.getLoad() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getLoad());
        }
        // skills is the only column that goes through a converter. The list is turned into one
        // string first, and that result, not the list, decides whether NULL or text is bound at
        // index 51.
        final String _tmp;
        _tmp = __skillConverter.listToString(value.getSkills());
        if (_tmp == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp);
        }
      }
    };
    // Anonymous EntityDeletionOrUpdateAdapter used for updates. handle binds one object and runs
    // it, returning the number of rows changed.
    this.__updateAdapterOfShipment = new EntityDeletionOrUpdateAdapter<Shipment>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement and raise an error, not
        // change any row. The WHERE uses the object's own shipmentId, so a Shipment whose id
        // matches no row changes nothing and the call returns 0.
        return "UPDATE OR ABORT `shipment` SET `shipmentId` = ?,`shipmentRef` = ?,`contactName` = ?,`contactEmail` = ?,`contactPhone` = ?,`tripDate` = ?,`notes` = ?,`status` = ?,`pickupStopId` = ?,`dropStopId` = ?,`dropStopRef` = ?,`dropStatus` = ?,`dropContactName` = ?,`dropContactEmail` = ?,`dropContactPhone` = ?,`dropCustomFields` = ?,`dropName` = ?,`dropAddress` = ?,`dropLatitude` = ?,`dropLongitude` = ?,`dropTripDate` = ?,`dropAppointmentTime` = ?,`dropDurationMinutes` = ?,`dropEta` = ?,`dropLastModifiedDate` = ?,`dropNotes` = ?,`dropTimeWindowStart` = ?,`dropTimeWindowEnd` = ?,`dropType` = ?,`pickupStopRef` = ?,`pickupStatus` = ?,`pickupContactName` = ?,`pickupContactEmail` = ?,`pickupContactPhone` = ?,`pickupCustomFields` = ?,`pickupName` = ?,`pickupAddress` = ?,`pickupLatitude` = ?,`pickupLongitude` = ?,`pickupTripDate` = ?,`pickupAppointmentTime` = ?,`pickupDurationMinutes` = ?,`pickupEta` = ?,`pickupLastModifiedDate` = ?,`pickupNotes` = ?,`pickupTimeWindowStart` = ?,`pickupTimeWindowEnd` = ?,`pickupType` = ?,`customFields` = ?,`load` = ?,`skills` = ? WHERE `shipmentId` = ?";
      }

      // Binds the 51 SET values exactly as the insert adapter does, then adds the key for the
      // WHERE clause. The two routines must stay in step, or updates and inserts would write
      // fields to different columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Shipment value) {
        // shipmentId is set to its own value. It is also bound at 52, so the key never changes
        // through this update path.
        stmt.bindLong(1, value.getShipmentId());
        if (value.getShipmentRef() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShipmentRef());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getContactEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactEmail());
        }
        if (value.getContactPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactPhone());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getPickupStopId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPickupStopId());
        }
        if (value.getDropStopId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDropStopId());
        }
        if (value.getDropStopRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDropStopRef());
        }
        if (value.getDropStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropStatus());
        }
        if (value.getDropContactName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDropContactName());
        }
        if (value.getDropContactEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDropContactEmail());
        }
        if (value.getDropContactPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDropContactPhone());
        }
        if (value.getDropCustomFields() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDropCustomFields());
        }
        if (value.getDropName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDropName());
        }
        if (value.getDropAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDropAddress());
        }
        if (value.getDropLatitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getDropLatitude());
        }
        if (value.getDropLongitude() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDropLongitude());
        }
        if (value.getDropTripDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDropTripDate());
        }
        if (value.getDropAppointmentTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDropAppointmentTime());
        }
        if (value.getDropDurationMinutes() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDropDurationMinutes());
        }
        if (value.getDropEta() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDropEta());
        }
        if (value.getDropLastModifiedDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDropLastModifiedDate());
        }
        if (value.getDropNotes() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDropNotes());
        }
        if (value.getDropTimeWindowStart() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDropTimeWindowStart());
        }
        if (value.getDropTimeWindowEnd() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDropTimeWindowEnd());
        }
        if (value.getDropType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDropType());
        }
        if (value.getPickupStopRef() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPickupStopRef());
        }
        if (value.getPickupStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPickupStatus());
        }
        if (value.getPickupContactName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPickupContactName());
        }
        if (value.getPickupContactEmail() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPickupContactEmail());
        }
        if (value.getPickupContactPhone() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPickupContactPhone());
        }
        if (value.getPickupCustomFields() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPickupCustomFields());
        }
        if (value.getPickupName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPickupName());
        }
        if (value.getPickupAddress() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPickupAddress());
        }
        if (value.getPickupLatitude() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getPickupLatitude());
        }
        if (value.getPickupLongitude() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getPickupLongitude());
        }
        if (value.getPickupTripDate() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPickupTripDate());
        }
        if (value.getPickupAppointmentTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPickupAppointmentTime());
        }
        if (value.getPickupDurationMinutes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getPickupDurationMinutes());
        }
        if (value.getPickupEta() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPickupEta());
        }
        if (value.getPickupLastModifiedDate() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPickupLastModifiedDate());
        }
        if (value.getPickupNotes() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPickupNotes());
        }
        if (value.getPickupTimeWindowStart() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getPickupTimeWindowStart());
        }
        if (value.getPickupTimeWindowEnd() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPickupTimeWindowEnd());
        }
        if (value.getPickupType() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getPickupType());
        }
        if (value.getCustomFields() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCustomFields());
        }
        if (value.getLoad() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getLoad());
        }
        final String _tmp;
        _tmp = __skillConverter.listToString(value.getSkills());
        if (_tmp == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp);
        }
        // Index 52 is the WHERE shipmentId placeholder. For a Shipment with id 7, the SET part
        // writes all fields and this bind limits the change to row 7.
        stmt.bindLong(52, value.getShipmentId());
      }
    };
    // Statement for updateStatusById. createQuery is called only when the base class first
    // compiles it, and the compiled form is then shared between calls.
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only status and leaves the other 50 columns as they are. This is cheaper than a
        // full update when just the status moves on.
        final String _query = "UPDATE shipment SET status = ? WHERE shipmentId = ?";
        return _query;
      }
    };
    // Statement for deleteShipmentById.
    this.__preparedStmtOfDeleteShipmentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // shipmentId is the match key, so this removes at most the rows with that id.
        final String _query = "DELETE FROM shipment WHERE shipmentId = ?";
        return _query;
      }
    };
    // Statement for deleteShipmentByPickupStopId.
    this.__preparedStmtOfDeleteShipmentByPickupStopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on pickupStopId, not on the shipment key. For example, if shipments 3 and 5 both
        // have pickupStopId 12, deleting by 12 removes both and returns 2.
        final String _query = "DELETE FROM shipment  WHERE pickupStopId = ?";
        return _query;
      }
    };
    // Statement for deleteShipmentByTripDate.
    this.__preparedStmtOfDeleteShipmentByTripDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every shipment stored for one tripDate string. A null tripDate matches no rows,
        // because = NULL is never true in SQL.
        final String _query = "DELETE FROM shipment WHERE tripDate = ?";
        return _query;
      }
    };
  }

  // Writes one Shipment and returns the row id SQLite reports for it. The adapter runs inside an
  // explicit transaction that commits only if insertAndReturnId returns without throwing.
  @Override
  public long insert(final Shipment shipment) {
    // Room's guard that stops this blocking call from running inside a suspending transaction
    // started elsewhere. It is checked before any transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the object through the adapter above and runs the insert. If a row
      // with the same key existed, REPLACE has already removed it, so the returned id is for the
      // new row.
      long _result = __insertionAdapterOfShipment.insertAndReturnId(shipment);
      // Marking success here, after the write, is what lets endTransaction commit. An exception
      // before this line skips it, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally so the transaction is always closed, committed or not, even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  // Updates one Shipment by its shipmentId and returns how many rows changed: 1 when the row
  // exists, 0 when it does not. A missing row is never inserted.
  @Override
  public int update(final Shipment shipment) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and gains what handle reports. For one object that is 0 or 1, and it is
    // what the caller gets back.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the 52 placeholders and runs the UPDATE, returning the number of rows it
      // changed.
      _total +=__updateAdapterOfShipment.handle(shipment);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the status of one shipment and discards the row count. The caller cannot tell whether the
  // id existed, since an unknown id just changes nothing.
  @Override
  public void updateStatusById(final int shipmentId, final String status) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if it is already in use. It
    // is matched by release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusById.acquire();
    int _argIndex = 1;
    // A null status is bound as SQL NULL, which clears the column. Such a row then matches neither
    // status list used by the active and complete queries.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // The index is set to 2 explicitly because status filled placeholder 1. The order follows the
    // SQL text: SET status first, then WHERE shipmentId.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, shipmentId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the bound UPDATE. Its count is ignored here because the method
      // returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction so the statement is handed back only once it is no
      // longer running. It sits in finally so an exception cannot keep the statement checked out.
      __preparedStmtOfUpdateStatusById.release(_stmt);
    }
  }

  // Deletes the row with the given shipmentId and returns the number of rows removed: 0 when no
  // such row exists.
  @Override
  public int deleteShipmentById(final int shipmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipmentById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for the only placeholder.
    _stmt.bindLong(_argIndex, shipmentId);
    __db.beginTransaction();
    try {
      // The count from executeUpdateDelete is kept and returned only after the commit is marked,
      // so a failed delete throws instead of returning a number.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShipmentById.release(_stmt);
    }
  }

  // Deletes all shipments that share one pickupStopId and returns how many went. For example, 0
  // when no row points at that stop.
  @Override
  public int deleteShipmentByPickupStopId(final int pickupStopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipmentByPickupStopId.acquire();
    int _argIndex = 1;
    // A pickupStopId of 0 is bound as 0, not NULL, so rows whose pickupStopId is NULL are never
    // deleted through this method.
    _stmt.bindLong(_argIndex, pickupStopId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShipmentByPickupStopId.release(_stmt);
    }
  }

  // Deletes all shipments for a trip date and returns the count. Only rows whose tripDate string
  // equals the argument exactly are affected.
  @Override
  public int deleteShipmentByTripDate(final String tripDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipmentByTripDate.acquire();
    int _argIndex = 1;
    // A null tripDate is bound as SQL NULL. In the WHERE clause that comparison is never true, so
    // the call deletes nothing and returns 0.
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
      __preparedStmtOfDeleteShipmentByTripDate.release(_stmt);
    }
  }

  // Loads every shipment row into a new list, in the order SQLite returns them: the query has no
  // ORDER BY. An empty table gives an empty list, not null.
  @Override
  public List<Shipment> selectAll() {
    final String _sql = "SELECT * FROM shipment";
    // Takes a pooled query object with room for 0 arguments. release in the finally block gives it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor reads rows lazily as the loop below
    // moves through it.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Each column index is looked up once by name before the loop, so a schema change that drops
      // or renames a column fails here with an exception, not with wrong data later. The same 51
      // lookups come first in each of the other full-row reads.
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
      final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
      final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
      final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
      final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
      final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
      final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
      final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
      final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
      final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
      final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
      final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
      final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
      final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
      final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
      final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
      final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
      final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
      final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
      final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
      final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
      final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
      final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
      final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
      final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
      final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
      final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
      final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
      final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
      final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
      final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
      final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
      final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
      final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
      final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
      final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
      final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
      final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      // Sizing the list from getCount avoids growing it while rows are added. getCount can make
      // the cursor count its whole result up front.
      final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so every row is
      // visited once and an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final Shipment _item;
        final int _tmpShipmentId;
        // shipmentId is read with getInt and no null check because the constructor takes a
        // primitive int.
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        final String _tmpShipmentRef;
        // Each nullable column is tested with isNull before reading. Reading a NULL text column
        // gives null anyway, but the explicit check keeps one pattern for text and number columns
        // alike.
        if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
          _tmpShipmentRef = null;
        } else {
          _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Nullable integer columns need the isNull test: getInt on NULL would give 0, which would
        // turn a missing stop id into a real-looking id.
        final Integer _tmpPickupStopId;
        if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
          _tmpPickupStopId = null;
        } else {
          _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
        }
        final Integer _tmpDropStopId;
        if (_cursor.isNull(_cursorIndexOfDropStopId)) {
          _tmpDropStopId = null;
        } else {
          _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
        }
        final String _tmpDropStopRef;
        if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
          _tmpDropStopRef = null;
        } else {
          _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
        }
        final String _tmpDropStatus;
        if (_cursor.isNull(_cursorIndexOfDropStatus)) {
          _tmpDropStatus = null;
        } else {
          _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
        }
        final String _tmpDropContactName;
        if (_cursor.isNull(_cursorIndexOfDropContactName)) {
          _tmpDropContactName = null;
        } else {
          _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
        }
        final String _tmpDropContactEmail;
        if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
          _tmpDropContactEmail = null;
        } else {
          _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
        }
        final String _tmpDropContactPhone;
        if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
          _tmpDropContactPhone = null;
        } else {
          _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
        }
        final String _tmpDropCustomFields;
        if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
          _tmpDropCustomFields = null;
        } else {
          _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
        }
        final String _tmpDropName;
        if (_cursor.isNull(_cursorIndexOfDropName)) {
          _tmpDropName = null;
        } else {
          _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        // Coordinates use the same test. getDouble on NULL would give 0.0, so without it a missing
        // drop position would read as the point at zero.
        final Double _tmpDropLatitude;
        if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
          _tmpDropLatitude = null;
        } else {
          _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
        }
        final Double _tmpDropLongitude;
        if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
          _tmpDropLongitude = null;
        } else {
          _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
        }
        final String _tmpDropTripDate;
        if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
          _tmpDropTripDate = null;
        } else {
          _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
        }
        final String _tmpDropAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
          _tmpDropAppointmentTime = null;
        } else {
          _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
        }
        final Integer _tmpDropDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
          _tmpDropDurationMinutes = null;
        } else {
          _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
        }
        final String _tmpDropEta;
        if (_cursor.isNull(_cursorIndexOfDropEta)) {
          _tmpDropEta = null;
        } else {
          _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
        }
        final String _tmpDropLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
          _tmpDropLastModifiedDate = null;
        } else {
          _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
        }
        final String _tmpDropNotes;
        if (_cursor.isNull(_cursorIndexOfDropNotes)) {
          _tmpDropNotes = null;
        } else {
          _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
        }
        final String _tmpDropTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
          _tmpDropTimeWindowStart = null;
        } else {
          _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
        }
        final String _tmpDropTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
          _tmpDropTimeWindowEnd = null;
        } else {
          _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
        }
        final String _tmpDropType;
        if (_cursor.isNull(_cursorIndexOfDropType)) {
          _tmpDropType = null;
        } else {
          _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
        }
        final String _tmpPickupStopRef;
        if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
          _tmpPickupStopRef = null;
        } else {
          _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
        }
        final String _tmpPickupStatus;
        if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
          _tmpPickupStatus = null;
        } else {
          _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
        }
        final String _tmpPickupContactName;
        if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
          _tmpPickupContactName = null;
        } else {
          _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
        }
        final String _tmpPickupContactEmail;
        if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
          _tmpPickupContactEmail = null;
        } else {
          _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
        }
        final String _tmpPickupContactPhone;
        if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
          _tmpPickupContactPhone = null;
        } else {
          _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
        }
        final String _tmpPickupCustomFields;
        if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
          _tmpPickupCustomFields = null;
        } else {
          _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
        }
        final String _tmpPickupName;
        if (_cursor.isNull(_cursorIndexOfPickupName)) {
          _tmpPickupName = null;
        } else {
          _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
        }
        final String _tmpPickupAddress;
        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
          _tmpPickupAddress = null;
        } else {
          _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
        }
        final Double _tmpPickupLatitude;
        if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
          _tmpPickupLatitude = null;
        } else {
          _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
        }
        final Double _tmpPickupLongitude;
        if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
          _tmpPickupLongitude = null;
        } else {
          _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
        }
        final String _tmpPickupTripDate;
        if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
          _tmpPickupTripDate = null;
        } else {
          _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
        }
        final String _tmpPickupAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
          _tmpPickupAppointmentTime = null;
        } else {
          _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
        }
        final Integer _tmpPickupDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
          _tmpPickupDurationMinutes = null;
        } else {
          _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
        }
        final String _tmpPickupEta;
        if (_cursor.isNull(_cursorIndexOfPickupEta)) {
          _tmpPickupEta = null;
        } else {
          _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
        }
        final String _tmpPickupLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
          _tmpPickupLastModifiedDate = null;
        } else {
          _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
        }
        final String _tmpPickupNotes;
        if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
          _tmpPickupNotes = null;
        } else {
          _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
        }
        final String _tmpPickupTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
          _tmpPickupTimeWindowStart = null;
        } else {
          _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
        }
        final String _tmpPickupTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
          _tmpPickupTimeWindowEnd = null;
        } else {
          _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
        }
        final String _tmpPickupType;
        if (_cursor.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        // skills is read as raw text first, with NULL kept as null, and only then converted to a
        // list.
        final List<String> _tmpSkills;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkills);
        }
        // stringToList receives null when the column was NULL. What it gives back then is up to
        // SkillConverter. The other full-row reads pass it the same input.
        _tmpSkills = __skillConverter.stringToList(_tmp);
        // The constructor arguments must follow the exact order of the Shipment constructor: id,
        // shipment fields, drop fields, pickup fields, then customFields, load and skills. Putting
        // two same-typed arguments in the wrong order would compile and silently mix up fields.
        _item = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the result first. Both sit in finally
      // so a mapping exception in the loop cannot leak either.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as selectAll, narrowed to one tripDate by exact string match. An unknown date
  // gives an empty list.
  @Override
  public List<Shipment> selectForTripDate(final String tripDateFilter) {
    final String _sql = "SELECT * FROM shipment WHERE tripDate = ?";
    // The pooled query holds 1 argument, which matches the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter is bound as SQL NULL. tripDate = NULL is never true, so even rows with a NULL
    // tripDate are not returned and the list comes back empty.
    if (tripDateFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDateFilter);
    }
    // The guard runs after binding but before querying, so the check still comes before any
    // database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
      final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
      final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
      final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
      final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
      final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
      final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
      final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
      final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
      final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
      final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
      final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
      final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
      final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
      final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
      final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
      final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
      final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
      final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
      final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
      final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
      final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
      final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
      final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
      final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
      final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
      final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
      final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
      final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
      final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
      final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
      final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
      final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
      final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
      final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
      final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
      final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
      final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      // For one date, the list holds one Shipment per matching row, in no set order.
      final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shipment _item;
        final int _tmpShipmentId;
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        final String _tmpShipmentRef;
        if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
          _tmpShipmentRef = null;
        } else {
          _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpPickupStopId;
        if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
          _tmpPickupStopId = null;
        } else {
          _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
        }
        final Integer _tmpDropStopId;
        if (_cursor.isNull(_cursorIndexOfDropStopId)) {
          _tmpDropStopId = null;
        } else {
          _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
        }
        final String _tmpDropStopRef;
        if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
          _tmpDropStopRef = null;
        } else {
          _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
        }
        final String _tmpDropStatus;
        if (_cursor.isNull(_cursorIndexOfDropStatus)) {
          _tmpDropStatus = null;
        } else {
          _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
        }
        final String _tmpDropContactName;
        if (_cursor.isNull(_cursorIndexOfDropContactName)) {
          _tmpDropContactName = null;
        } else {
          _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
        }
        final String _tmpDropContactEmail;
        if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
          _tmpDropContactEmail = null;
        } else {
          _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
        }
        final String _tmpDropContactPhone;
        if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
          _tmpDropContactPhone = null;
        } else {
          _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
        }
        final String _tmpDropCustomFields;
        if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
          _tmpDropCustomFields = null;
        } else {
          _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
        }
        final String _tmpDropName;
        if (_cursor.isNull(_cursorIndexOfDropName)) {
          _tmpDropName = null;
        } else {
          _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final Double _tmpDropLatitude;
        if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
          _tmpDropLatitude = null;
        } else {
          _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
        }
        final Double _tmpDropLongitude;
        if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
          _tmpDropLongitude = null;
        } else {
          _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
        }
        final String _tmpDropTripDate;
        if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
          _tmpDropTripDate = null;
        } else {
          _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
        }
        final String _tmpDropAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
          _tmpDropAppointmentTime = null;
        } else {
          _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
        }
        final Integer _tmpDropDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
          _tmpDropDurationMinutes = null;
        } else {
          _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
        }
        final String _tmpDropEta;
        if (_cursor.isNull(_cursorIndexOfDropEta)) {
          _tmpDropEta = null;
        } else {
          _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
        }
        final String _tmpDropLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
          _tmpDropLastModifiedDate = null;
        } else {
          _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
        }
        final String _tmpDropNotes;
        if (_cursor.isNull(_cursorIndexOfDropNotes)) {
          _tmpDropNotes = null;
        } else {
          _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
        }
        final String _tmpDropTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
          _tmpDropTimeWindowStart = null;
        } else {
          _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
        }
        final String _tmpDropTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
          _tmpDropTimeWindowEnd = null;
        } else {
          _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
        }
        final String _tmpDropType;
        if (_cursor.isNull(_cursorIndexOfDropType)) {
          _tmpDropType = null;
        } else {
          _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
        }
        final String _tmpPickupStopRef;
        if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
          _tmpPickupStopRef = null;
        } else {
          _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
        }
        final String _tmpPickupStatus;
        if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
          _tmpPickupStatus = null;
        } else {
          _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
        }
        final String _tmpPickupContactName;
        if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
          _tmpPickupContactName = null;
        } else {
          _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
        }
        final String _tmpPickupContactEmail;
        if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
          _tmpPickupContactEmail = null;
        } else {
          _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
        }
        final String _tmpPickupContactPhone;
        if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
          _tmpPickupContactPhone = null;
        } else {
          _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
        }
        final String _tmpPickupCustomFields;
        if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
          _tmpPickupCustomFields = null;
        } else {
          _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
        }
        final String _tmpPickupName;
        if (_cursor.isNull(_cursorIndexOfPickupName)) {
          _tmpPickupName = null;
        } else {
          _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
        }
        final String _tmpPickupAddress;
        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
          _tmpPickupAddress = null;
        } else {
          _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
        }
        final Double _tmpPickupLatitude;
        if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
          _tmpPickupLatitude = null;
        } else {
          _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
        }
        final Double _tmpPickupLongitude;
        if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
          _tmpPickupLongitude = null;
        } else {
          _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
        }
        final String _tmpPickupTripDate;
        if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
          _tmpPickupTripDate = null;
        } else {
          _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
        }
        final String _tmpPickupAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
          _tmpPickupAppointmentTime = null;
        } else {
          _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
        }
        final Integer _tmpPickupDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
          _tmpPickupDurationMinutes = null;
        } else {
          _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
        }
        final String _tmpPickupEta;
        if (_cursor.isNull(_cursorIndexOfPickupEta)) {
          _tmpPickupEta = null;
        } else {
          _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
        }
        final String _tmpPickupLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
          _tmpPickupLastModifiedDate = null;
        } else {
          _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
        }
        final String _tmpPickupNotes;
        if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
          _tmpPickupNotes = null;
        } else {
          _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
        }
        final String _tmpPickupTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
          _tmpPickupTimeWindowStart = null;
        } else {
          _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
        }
        final String _tmpPickupTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
          _tmpPickupTimeWindowEnd = null;
        } else {
          _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
        }
        final String _tmpPickupType;
        if (_cursor.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        final List<String> _tmpSkills;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkills);
        }
        _tmpSkills = __skillConverter.stringToList(_tmp);
        _item = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns shipments for one tripDate whose status is one of eight in-progress values. The status
  // must match one of them exactly, including spaces and case.
  @Override
  public List<Shipment> selectActiveShipmentsForTripDate(final String tripDateFilter) {
    // The status list is fixed text inside the SQL. A row with status 'Delayed' on the given date
    // is returned, while one with 'Complete' or a NULL status is not. Changing the status
    // vocabulary means editing this literal and the one used by
    // selectCompleteShipmentsForTripDate.
    final String _sql = "SELECT * FROM shipment WHERE tripDate = ? AND status IN ('Pending','Enroute to Pickup','Arrived at Pickup','Picked Up','Enroute to Drop','Arrived at Drop','On Hold','Delayed')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the other date reads, a null filter cannot match any row, so the result is an empty
    // list.
    if (tripDateFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDateFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
      final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
      final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
      final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
      final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
      final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
      final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
      final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
      final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
      final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
      final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
      final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
      final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
      final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
      final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
      final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
      final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
      final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
      final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
      final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
      final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
      final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
      final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
      final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
      final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
      final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
      final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
      final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
      final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
      final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
      final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
      final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
      final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
      final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
      final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
      final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
      final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
      final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      // The rows that passed both filters are mapped in full, exactly as in selectAll.
      final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shipment _item;
        final int _tmpShipmentId;
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        final String _tmpShipmentRef;
        if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
          _tmpShipmentRef = null;
        } else {
          _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        // status is read back even though the query already filtered on it, so each returned
        // Shipment carries its own value from the eight-value list.
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpPickupStopId;
        if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
          _tmpPickupStopId = null;
        } else {
          _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
        }
        final Integer _tmpDropStopId;
        if (_cursor.isNull(_cursorIndexOfDropStopId)) {
          _tmpDropStopId = null;
        } else {
          _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
        }
        final String _tmpDropStopRef;
        if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
          _tmpDropStopRef = null;
        } else {
          _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
        }
        final String _tmpDropStatus;
        if (_cursor.isNull(_cursorIndexOfDropStatus)) {
          _tmpDropStatus = null;
        } else {
          _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
        }
        final String _tmpDropContactName;
        if (_cursor.isNull(_cursorIndexOfDropContactName)) {
          _tmpDropContactName = null;
        } else {
          _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
        }
        final String _tmpDropContactEmail;
        if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
          _tmpDropContactEmail = null;
        } else {
          _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
        }
        final String _tmpDropContactPhone;
        if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
          _tmpDropContactPhone = null;
        } else {
          _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
        }
        final String _tmpDropCustomFields;
        if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
          _tmpDropCustomFields = null;
        } else {
          _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
        }
        final String _tmpDropName;
        if (_cursor.isNull(_cursorIndexOfDropName)) {
          _tmpDropName = null;
        } else {
          _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final Double _tmpDropLatitude;
        if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
          _tmpDropLatitude = null;
        } else {
          _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
        }
        final Double _tmpDropLongitude;
        if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
          _tmpDropLongitude = null;
        } else {
          _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
        }
        final String _tmpDropTripDate;
        if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
          _tmpDropTripDate = null;
        } else {
          _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
        }
        final String _tmpDropAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
          _tmpDropAppointmentTime = null;
        } else {
          _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
        }
        final Integer _tmpDropDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
          _tmpDropDurationMinutes = null;
        } else {
          _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
        }
        final String _tmpDropEta;
        if (_cursor.isNull(_cursorIndexOfDropEta)) {
          _tmpDropEta = null;
        } else {
          _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
        }
        final String _tmpDropLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
          _tmpDropLastModifiedDate = null;
        } else {
          _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
        }
        final String _tmpDropNotes;
        if (_cursor.isNull(_cursorIndexOfDropNotes)) {
          _tmpDropNotes = null;
        } else {
          _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
        }
        final String _tmpDropTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
          _tmpDropTimeWindowStart = null;
        } else {
          _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
        }
        final String _tmpDropTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
          _tmpDropTimeWindowEnd = null;
        } else {
          _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
        }
        final String _tmpDropType;
        if (_cursor.isNull(_cursorIndexOfDropType)) {
          _tmpDropType = null;
        } else {
          _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
        }
        final String _tmpPickupStopRef;
        if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
          _tmpPickupStopRef = null;
        } else {
          _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
        }
        final String _tmpPickupStatus;
        if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
          _tmpPickupStatus = null;
        } else {
          _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
        }
        final String _tmpPickupContactName;
        if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
          _tmpPickupContactName = null;
        } else {
          _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
        }
        final String _tmpPickupContactEmail;
        if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
          _tmpPickupContactEmail = null;
        } else {
          _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
        }
        final String _tmpPickupContactPhone;
        if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
          _tmpPickupContactPhone = null;
        } else {
          _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
        }
        final String _tmpPickupCustomFields;
        if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
          _tmpPickupCustomFields = null;
        } else {
          _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
        }
        final String _tmpPickupName;
        if (_cursor.isNull(_cursorIndexOfPickupName)) {
          _tmpPickupName = null;
        } else {
          _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
        }
        final String _tmpPickupAddress;
        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
          _tmpPickupAddress = null;
        } else {
          _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
        }
        final Double _tmpPickupLatitude;
        if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
          _tmpPickupLatitude = null;
        } else {
          _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
        }
        final Double _tmpPickupLongitude;
        if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
          _tmpPickupLongitude = null;
        } else {
          _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
        }
        final String _tmpPickupTripDate;
        if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
          _tmpPickupTripDate = null;
        } else {
          _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
        }
        final String _tmpPickupAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
          _tmpPickupAppointmentTime = null;
        } else {
          _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
        }
        final Integer _tmpPickupDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
          _tmpPickupDurationMinutes = null;
        } else {
          _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
        }
        final String _tmpPickupEta;
        if (_cursor.isNull(_cursorIndexOfPickupEta)) {
          _tmpPickupEta = null;
        } else {
          _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
        }
        final String _tmpPickupLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
          _tmpPickupLastModifiedDate = null;
        } else {
          _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
        }
        final String _tmpPickupNotes;
        if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
          _tmpPickupNotes = null;
        } else {
          _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
        }
        final String _tmpPickupTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
          _tmpPickupTimeWindowStart = null;
        } else {
          _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
        }
        final String _tmpPickupTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
          _tmpPickupTimeWindowEnd = null;
        } else {
          _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
        }
        final String _tmpPickupType;
        if (_cursor.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        final List<String> _tmpSkills;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkills);
        }
        _tmpSkills = __skillConverter.stringToList(_tmp);
        _item = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns shipments for one tripDate whose status is 'Complete', 'Failed' or 'Cancelled'.
  // Together with the active query this covers eleven status values, and a row whose status is in
  // neither list is left out of both.
  @Override
  public List<Shipment> selectCompleteShipmentsForTripDate(final String tripDateFilter) {
    // The three finished statuses are fixed text here. For example, a 'Failed' shipment on the
    // given date is returned, and an 'On Hold' one is left for the active list.
    final String _sql = "SELECT * FROM shipment WHERE tripDate = ? AND status IN ('Complete', 'Failed','Cancelled')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDateFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDateFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
      final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
      final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
      final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
      final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
      final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
      final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
      final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
      final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
      final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
      final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
      final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
      final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
      final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
      final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
      final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
      final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
      final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
      final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
      final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
      final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
      final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
      final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
      final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
      final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
      final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
      final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
      final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
      final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
      final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
      final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
      final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
      final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
      final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
      final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
      final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
      final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
      final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      // Each row is mapped in full, the same way as for the active list.
      final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shipment _item;
        final int _tmpShipmentId;
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        final String _tmpShipmentRef;
        if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
          _tmpShipmentRef = null;
        } else {
          _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpPickupStopId;
        if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
          _tmpPickupStopId = null;
        } else {
          _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
        }
        final Integer _tmpDropStopId;
        if (_cursor.isNull(_cursorIndexOfDropStopId)) {
          _tmpDropStopId = null;
        } else {
          _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
        }
        final String _tmpDropStopRef;
        if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
          _tmpDropStopRef = null;
        } else {
          _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
        }
        final String _tmpDropStatus;
        if (_cursor.isNull(_cursorIndexOfDropStatus)) {
          _tmpDropStatus = null;
        } else {
          _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
        }
        final String _tmpDropContactName;
        if (_cursor.isNull(_cursorIndexOfDropContactName)) {
          _tmpDropContactName = null;
        } else {
          _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
        }
        final String _tmpDropContactEmail;
        if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
          _tmpDropContactEmail = null;
        } else {
          _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
        }
        final String _tmpDropContactPhone;
        if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
          _tmpDropContactPhone = null;
        } else {
          _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
        }
        final String _tmpDropCustomFields;
        if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
          _tmpDropCustomFields = null;
        } else {
          _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
        }
        final String _tmpDropName;
        if (_cursor.isNull(_cursorIndexOfDropName)) {
          _tmpDropName = null;
        } else {
          _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final Double _tmpDropLatitude;
        if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
          _tmpDropLatitude = null;
        } else {
          _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
        }
        final Double _tmpDropLongitude;
        if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
          _tmpDropLongitude = null;
        } else {
          _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
        }
        final String _tmpDropTripDate;
        if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
          _tmpDropTripDate = null;
        } else {
          _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
        }
        final String _tmpDropAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
          _tmpDropAppointmentTime = null;
        } else {
          _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
        }
        final Integer _tmpDropDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
          _tmpDropDurationMinutes = null;
        } else {
          _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
        }
        final String _tmpDropEta;
        if (_cursor.isNull(_cursorIndexOfDropEta)) {
          _tmpDropEta = null;
        } else {
          _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
        }
        final String _tmpDropLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
          _tmpDropLastModifiedDate = null;
        } else {
          _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
        }
        final String _tmpDropNotes;
        if (_cursor.isNull(_cursorIndexOfDropNotes)) {
          _tmpDropNotes = null;
        } else {
          _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
        }
        final String _tmpDropTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
          _tmpDropTimeWindowStart = null;
        } else {
          _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
        }
        final String _tmpDropTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
          _tmpDropTimeWindowEnd = null;
        } else {
          _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
        }
        final String _tmpDropType;
        if (_cursor.isNull(_cursorIndexOfDropType)) {
          _tmpDropType = null;
        } else {
          _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
        }
        final String _tmpPickupStopRef;
        if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
          _tmpPickupStopRef = null;
        } else {
          _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
        }
        final String _tmpPickupStatus;
        if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
          _tmpPickupStatus = null;
        } else {
          _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
        }
        final String _tmpPickupContactName;
        if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
          _tmpPickupContactName = null;
        } else {
          _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
        }
        final String _tmpPickupContactEmail;
        if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
          _tmpPickupContactEmail = null;
        } else {
          _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
        }
        final String _tmpPickupContactPhone;
        if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
          _tmpPickupContactPhone = null;
        } else {
          _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
        }
        final String _tmpPickupCustomFields;
        if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
          _tmpPickupCustomFields = null;
        } else {
          _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
        }
        final String _tmpPickupName;
        if (_cursor.isNull(_cursorIndexOfPickupName)) {
          _tmpPickupName = null;
        } else {
          _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
        }
        final String _tmpPickupAddress;
        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
          _tmpPickupAddress = null;
        } else {
          _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
        }
        final Double _tmpPickupLatitude;
        if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
          _tmpPickupLatitude = null;
        } else {
          _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
        }
        final Double _tmpPickupLongitude;
        if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
          _tmpPickupLongitude = null;
        } else {
          _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
        }
        final String _tmpPickupTripDate;
        if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
          _tmpPickupTripDate = null;
        } else {
          _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
        }
        final String _tmpPickupAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
          _tmpPickupAppointmentTime = null;
        } else {
          _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
        }
        final Integer _tmpPickupDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
          _tmpPickupDurationMinutes = null;
        } else {
          _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
        }
        final String _tmpPickupEta;
        if (_cursor.isNull(_cursorIndexOfPickupEta)) {
          _tmpPickupEta = null;
        } else {
          _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
        }
        final String _tmpPickupLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
          _tmpPickupLastModifiedDate = null;
        } else {
          _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
        }
        final String _tmpPickupNotes;
        if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
          _tmpPickupNotes = null;
        } else {
          _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
        }
        final String _tmpPickupTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
          _tmpPickupTimeWindowStart = null;
        } else {
          _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
        }
        final String _tmpPickupTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
          _tmpPickupTimeWindowEnd = null;
        } else {
          _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
        }
        final String _tmpPickupType;
        if (_cursor.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        final List<String> _tmpSkills;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkills);
        }
        _tmpSkills = __skillConverter.stringToList(_tmp);
        _item = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData for one shipment by id. Its value is the mapped row, or null when no row has
  // that id. Room runs the query again whenever the shipment table changes while the LiveData is
  // observed, so observers see inserts, updates and deletes of that row.
  @Override
  public LiveData<Shipment> getShipmentByIdLivedata(final int id) {
    final String _sql = "SELECT * FROM shipment WHERE shipmentId = ?";
    // This pooled query is kept for the whole life of the LiveData, not released after each run,
    // because every refresh reuses the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watching the table name shipment means any write to that table triggers a new query, even
    // one that does not touch this id. The Callable below does the query and mapping for each
    // refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shipment"}, new Callable<Shipment>() {
      @Override
      public Shipment call() throws Exception {
        // The query runs on Room's background executor, not the caller's thread. That is why this
        // path skips the assertNotSuspendingTransaction check used by the blocking methods.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
          final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
          final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
          final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
          final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
          final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
          final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
          final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
          final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
          final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
          final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
          final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
          final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
          final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
          final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
          final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
          final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
          final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
          final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
          final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
          final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
          final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
          final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
          final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
          final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
          final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
          final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
          final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
          final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
          final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
          final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
          final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
          final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
          final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
          final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
          final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
          final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
          final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
          final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
          final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
          final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          // Only one Shipment is built, taken from the first row if there is one.
          final Shipment _result;
          // moveToFirst returns false for an empty result. shipmentId is the match key, so at most
          // one row is expected, and any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpShipmentId;
            _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
            final String _tmpShipmentRef;
            if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
              _tmpShipmentRef = null;
            } else {
              _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactEmail;
            if (_cursor.isNull(_cursorIndexOfContactEmail)) {
              _tmpContactEmail = null;
            } else {
              _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            }
            final String _tmpContactPhone;
            if (_cursor.isNull(_cursorIndexOfContactPhone)) {
              _tmpContactPhone = null;
            } else {
              _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            }
            final String _tmpTripDate;
            if (_cursor.isNull(_cursorIndexOfTripDate)) {
              _tmpTripDate = null;
            } else {
              _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Integer _tmpPickupStopId;
            if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
              _tmpPickupStopId = null;
            } else {
              _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
            }
            final Integer _tmpDropStopId;
            if (_cursor.isNull(_cursorIndexOfDropStopId)) {
              _tmpDropStopId = null;
            } else {
              _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
            }
            final String _tmpDropStopRef;
            if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
              _tmpDropStopRef = null;
            } else {
              _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
            }
            final String _tmpDropStatus;
            if (_cursor.isNull(_cursorIndexOfDropStatus)) {
              _tmpDropStatus = null;
            } else {
              _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
            }
            final String _tmpDropContactName;
            if (_cursor.isNull(_cursorIndexOfDropContactName)) {
              _tmpDropContactName = null;
            } else {
              _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
            }
            final String _tmpDropContactEmail;
            if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
              _tmpDropContactEmail = null;
            } else {
              _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
            }
            final String _tmpDropContactPhone;
            if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
              _tmpDropContactPhone = null;
            } else {
              _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
            }
            final String _tmpDropCustomFields;
            if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
              _tmpDropCustomFields = null;
            } else {
              _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
            }
            final String _tmpDropName;
            if (_cursor.isNull(_cursorIndexOfDropName)) {
              _tmpDropName = null;
            } else {
              _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
            }
            final String _tmpDropAddress;
            if (_cursor.isNull(_cursorIndexOfDropAddress)) {
              _tmpDropAddress = null;
            } else {
              _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
            }
            final Double _tmpDropLatitude;
            if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
              _tmpDropLatitude = null;
            } else {
              _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
            }
            final Double _tmpDropLongitude;
            if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
              _tmpDropLongitude = null;
            } else {
              _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
            }
            final String _tmpDropTripDate;
            if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
              _tmpDropTripDate = null;
            } else {
              _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
            }
            final String _tmpDropAppointmentTime;
            if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
              _tmpDropAppointmentTime = null;
            } else {
              _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
            }
            final Integer _tmpDropDurationMinutes;
            if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
              _tmpDropDurationMinutes = null;
            } else {
              _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
            }
            final String _tmpDropEta;
            if (_cursor.isNull(_cursorIndexOfDropEta)) {
              _tmpDropEta = null;
            } else {
              _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
            }
            final String _tmpDropLastModifiedDate;
            if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
              _tmpDropLastModifiedDate = null;
            } else {
              _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
            }
            final String _tmpDropNotes;
            if (_cursor.isNull(_cursorIndexOfDropNotes)) {
              _tmpDropNotes = null;
            } else {
              _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
            }
            final String _tmpDropTimeWindowStart;
            if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
              _tmpDropTimeWindowStart = null;
            } else {
              _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
            }
            final String _tmpDropTimeWindowEnd;
            if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
              _tmpDropTimeWindowEnd = null;
            } else {
              _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
            }
            final String _tmpDropType;
            if (_cursor.isNull(_cursorIndexOfDropType)) {
              _tmpDropType = null;
            } else {
              _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
            }
            final String _tmpPickupStopRef;
            if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
              _tmpPickupStopRef = null;
            } else {
              _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
            }
            final String _tmpPickupStatus;
            if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
              _tmpPickupStatus = null;
            } else {
              _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
            }
            final String _tmpPickupContactName;
            if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
              _tmpPickupContactName = null;
            } else {
              _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
            }
            final String _tmpPickupContactEmail;
            if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
              _tmpPickupContactEmail = null;
            } else {
              _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
            }
            final String _tmpPickupContactPhone;
            if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
              _tmpPickupContactPhone = null;
            } else {
              _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
            }
            final String _tmpPickupCustomFields;
            if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
              _tmpPickupCustomFields = null;
            } else {
              _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
            }
            final String _tmpPickupName;
            if (_cursor.isNull(_cursorIndexOfPickupName)) {
              _tmpPickupName = null;
            } else {
              _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
            }
            final String _tmpPickupAddress;
            if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
              _tmpPickupAddress = null;
            } else {
              _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
            }
            final Double _tmpPickupLatitude;
            if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
              _tmpPickupLatitude = null;
            } else {
              _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
            }
            final Double _tmpPickupLongitude;
            if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
              _tmpPickupLongitude = null;
            } else {
              _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
            }
            final String _tmpPickupTripDate;
            if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
              _tmpPickupTripDate = null;
            } else {
              _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
            }
            final String _tmpPickupAppointmentTime;
            if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
              _tmpPickupAppointmentTime = null;
            } else {
              _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
            }
            final Integer _tmpPickupDurationMinutes;
            if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
              _tmpPickupDurationMinutes = null;
            } else {
              _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
            }
            final String _tmpPickupEta;
            if (_cursor.isNull(_cursorIndexOfPickupEta)) {
              _tmpPickupEta = null;
            } else {
              _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
            }
            final String _tmpPickupLastModifiedDate;
            if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
              _tmpPickupLastModifiedDate = null;
            } else {
              _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
            }
            final String _tmpPickupNotes;
            if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
              _tmpPickupNotes = null;
            } else {
              _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
            }
            final String _tmpPickupTimeWindowStart;
            if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
              _tmpPickupTimeWindowStart = null;
            } else {
              _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
            }
            final String _tmpPickupTimeWindowEnd;
            if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
              _tmpPickupTimeWindowEnd = null;
            } else {
              _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
            }
            final String _tmpPickupType;
            if (_cursor.isNull(_cursorIndexOfPickupType)) {
              _tmpPickupType = null;
            } else {
              _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
            }
            final String _tmpCustomFields;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmpCustomFields = null;
            } else {
              _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
            }
            final String _tmpLoad;
            if (_cursor.isNull(_cursorIndexOfLoad)) {
              _tmpLoad = null;
            } else {
              _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
            }
            final List<String> _tmpSkills;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSkills);
            }
            _tmpSkills = __skillConverter.stringToList(_tmp);
            _result = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
          } else {
            // No row for this id makes the LiveData value null, which observers must handle, for
            // example after deleteShipmentById removes the row.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object stays bound for the next
          // refresh.
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable object is garbage collected, which
      // happens after the LiveData holding it is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single-row read by id, mapped the same way as the LiveData version. It runs once on
  // the caller's thread and returns null when no row has that id.
  @Override
  public Shipment getShipmentByIdWithoutLivedata(final int id) {
    final String _sql = "SELECT * FROM shipment WHERE shipmentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the LiveData path this runs on the calling thread, so it carries the same
    // blocking-call guard as the other direct reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
      final int _cursorIndexOfShipmentRef = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentRef");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPickupStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopId");
      final int _cursorIndexOfDropStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopId");
      final int _cursorIndexOfDropStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStopRef");
      final int _cursorIndexOfDropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dropStatus");
      final int _cursorIndexOfDropContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactName");
      final int _cursorIndexOfDropContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactEmail");
      final int _cursorIndexOfDropContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropContactPhone");
      final int _cursorIndexOfDropCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "dropCustomFields");
      final int _cursorIndexOfDropName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropName");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAddress");
      final int _cursorIndexOfDropLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLatitude");
      final int _cursorIndexOfDropLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLongitude");
      final int _cursorIndexOfDropTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTripDate");
      final int _cursorIndexOfDropAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropAppointmentTime");
      final int _cursorIndexOfDropDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDurationMinutes");
      final int _cursorIndexOfDropEta = CursorUtil.getColumnIndexOrThrow(_cursor, "dropEta");
      final int _cursorIndexOfDropLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLastModifiedDate");
      final int _cursorIndexOfDropNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "dropNotes");
      final int _cursorIndexOfDropTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowStart");
      final int _cursorIndexOfDropTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTimeWindowEnd");
      final int _cursorIndexOfDropType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropType");
      final int _cursorIndexOfPickupStopRef = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStopRef");
      final int _cursorIndexOfPickupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStatus");
      final int _cursorIndexOfPickupContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactName");
      final int _cursorIndexOfPickupContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactEmail");
      final int _cursorIndexOfPickupContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupContactPhone");
      final int _cursorIndexOfPickupCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupCustomFields");
      final int _cursorIndexOfPickupName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupName");
      final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
      final int _cursorIndexOfPickupLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLatitude");
      final int _cursorIndexOfPickupLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLongitude");
      final int _cursorIndexOfPickupTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTripDate");
      final int _cursorIndexOfPickupAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAppointmentTime");
      final int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
      final int _cursorIndexOfPickupEta = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEta");
      final int _cursorIndexOfPickupLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLastModifiedDate");
      final int _cursorIndexOfPickupNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupNotes");
      final int _cursorIndexOfPickupTimeWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowStart");
      final int _cursorIndexOfPickupTimeWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTimeWindowEnd");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
      final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final Shipment _result;
      // Only the first row is mapped. With shipmentId as the match key there is at most one row,
      // and an empty cursor leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final int _tmpShipmentId;
        _tmpShipmentId = _cursor.getInt(_cursorIndexOfShipmentId);
        final String _tmpShipmentRef;
        if (_cursor.isNull(_cursorIndexOfShipmentRef)) {
          _tmpShipmentRef = null;
        } else {
          _tmpShipmentRef = _cursor.getString(_cursorIndexOfShipmentRef);
        }
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpTripDate;
        if (_cursor.isNull(_cursorIndexOfTripDate)) {
          _tmpTripDate = null;
        } else {
          _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpPickupStopId;
        if (_cursor.isNull(_cursorIndexOfPickupStopId)) {
          _tmpPickupStopId = null;
        } else {
          _tmpPickupStopId = _cursor.getInt(_cursorIndexOfPickupStopId);
        }
        final Integer _tmpDropStopId;
        if (_cursor.isNull(_cursorIndexOfDropStopId)) {
          _tmpDropStopId = null;
        } else {
          _tmpDropStopId = _cursor.getInt(_cursorIndexOfDropStopId);
        }
        final String _tmpDropStopRef;
        if (_cursor.isNull(_cursorIndexOfDropStopRef)) {
          _tmpDropStopRef = null;
        } else {
          _tmpDropStopRef = _cursor.getString(_cursorIndexOfDropStopRef);
        }
        final String _tmpDropStatus;
        if (_cursor.isNull(_cursorIndexOfDropStatus)) {
          _tmpDropStatus = null;
        } else {
          _tmpDropStatus = _cursor.getString(_cursorIndexOfDropStatus);
        }
        final String _tmpDropContactName;
        if (_cursor.isNull(_cursorIndexOfDropContactName)) {
          _tmpDropContactName = null;
        } else {
          _tmpDropContactName = _cursor.getString(_cursorIndexOfDropContactName);
        }
        final String _tmpDropContactEmail;
        if (_cursor.isNull(_cursorIndexOfDropContactEmail)) {
          _tmpDropContactEmail = null;
        } else {
          _tmpDropContactEmail = _cursor.getString(_cursorIndexOfDropContactEmail);
        }
        final String _tmpDropContactPhone;
        if (_cursor.isNull(_cursorIndexOfDropContactPhone)) {
          _tmpDropContactPhone = null;
        } else {
          _tmpDropContactPhone = _cursor.getString(_cursorIndexOfDropContactPhone);
        }
        final String _tmpDropCustomFields;
        if (_cursor.isNull(_cursorIndexOfDropCustomFields)) {
          _tmpDropCustomFields = null;
        } else {
          _tmpDropCustomFields = _cursor.getString(_cursorIndexOfDropCustomFields);
        }
        final String _tmpDropName;
        if (_cursor.isNull(_cursorIndexOfDropName)) {
          _tmpDropName = null;
        } else {
          _tmpDropName = _cursor.getString(_cursorIndexOfDropName);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final Double _tmpDropLatitude;
        if (_cursor.isNull(_cursorIndexOfDropLatitude)) {
          _tmpDropLatitude = null;
        } else {
          _tmpDropLatitude = _cursor.getDouble(_cursorIndexOfDropLatitude);
        }
        final Double _tmpDropLongitude;
        if (_cursor.isNull(_cursorIndexOfDropLongitude)) {
          _tmpDropLongitude = null;
        } else {
          _tmpDropLongitude = _cursor.getDouble(_cursorIndexOfDropLongitude);
        }
        final String _tmpDropTripDate;
        if (_cursor.isNull(_cursorIndexOfDropTripDate)) {
          _tmpDropTripDate = null;
        } else {
          _tmpDropTripDate = _cursor.getString(_cursorIndexOfDropTripDate);
        }
        final String _tmpDropAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfDropAppointmentTime)) {
          _tmpDropAppointmentTime = null;
        } else {
          _tmpDropAppointmentTime = _cursor.getString(_cursorIndexOfDropAppointmentTime);
        }
        final Integer _tmpDropDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfDropDurationMinutes)) {
          _tmpDropDurationMinutes = null;
        } else {
          _tmpDropDurationMinutes = _cursor.getInt(_cursorIndexOfDropDurationMinutes);
        }
        final String _tmpDropEta;
        if (_cursor.isNull(_cursorIndexOfDropEta)) {
          _tmpDropEta = null;
        } else {
          _tmpDropEta = _cursor.getString(_cursorIndexOfDropEta);
        }
        final String _tmpDropLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfDropLastModifiedDate)) {
          _tmpDropLastModifiedDate = null;
        } else {
          _tmpDropLastModifiedDate = _cursor.getString(_cursorIndexOfDropLastModifiedDate);
        }
        final String _tmpDropNotes;
        if (_cursor.isNull(_cursorIndexOfDropNotes)) {
          _tmpDropNotes = null;
        } else {
          _tmpDropNotes = _cursor.getString(_cursorIndexOfDropNotes);
        }
        final String _tmpDropTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowStart)) {
          _tmpDropTimeWindowStart = null;
        } else {
          _tmpDropTimeWindowStart = _cursor.getString(_cursorIndexOfDropTimeWindowStart);
        }
        final String _tmpDropTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfDropTimeWindowEnd)) {
          _tmpDropTimeWindowEnd = null;
        } else {
          _tmpDropTimeWindowEnd = _cursor.getString(_cursorIndexOfDropTimeWindowEnd);
        }
        final String _tmpDropType;
        if (_cursor.isNull(_cursorIndexOfDropType)) {
          _tmpDropType = null;
        } else {
          _tmpDropType = _cursor.getString(_cursorIndexOfDropType);
        }
        final String _tmpPickupStopRef;
        if (_cursor.isNull(_cursorIndexOfPickupStopRef)) {
          _tmpPickupStopRef = null;
        } else {
          _tmpPickupStopRef = _cursor.getString(_cursorIndexOfPickupStopRef);
        }
        final String _tmpPickupStatus;
        if (_cursor.isNull(_cursorIndexOfPickupStatus)) {
          _tmpPickupStatus = null;
        } else {
          _tmpPickupStatus = _cursor.getString(_cursorIndexOfPickupStatus);
        }
        final String _tmpPickupContactName;
        if (_cursor.isNull(_cursorIndexOfPickupContactName)) {
          _tmpPickupContactName = null;
        } else {
          _tmpPickupContactName = _cursor.getString(_cursorIndexOfPickupContactName);
        }
        final String _tmpPickupContactEmail;
        if (_cursor.isNull(_cursorIndexOfPickupContactEmail)) {
          _tmpPickupContactEmail = null;
        } else {
          _tmpPickupContactEmail = _cursor.getString(_cursorIndexOfPickupContactEmail);
        }
        final String _tmpPickupContactPhone;
        if (_cursor.isNull(_cursorIndexOfPickupContactPhone)) {
          _tmpPickupContactPhone = null;
        } else {
          _tmpPickupContactPhone = _cursor.getString(_cursorIndexOfPickupContactPhone);
        }
        final String _tmpPickupCustomFields;
        if (_cursor.isNull(_cursorIndexOfPickupCustomFields)) {
          _tmpPickupCustomFields = null;
        } else {
          _tmpPickupCustomFields = _cursor.getString(_cursorIndexOfPickupCustomFields);
        }
        final String _tmpPickupName;
        if (_cursor.isNull(_cursorIndexOfPickupName)) {
          _tmpPickupName = null;
        } else {
          _tmpPickupName = _cursor.getString(_cursorIndexOfPickupName);
        }
        final String _tmpPickupAddress;
        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
          _tmpPickupAddress = null;
        } else {
          _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
        }
        final Double _tmpPickupLatitude;
        if (_cursor.isNull(_cursorIndexOfPickupLatitude)) {
          _tmpPickupLatitude = null;
        } else {
          _tmpPickupLatitude = _cursor.getDouble(_cursorIndexOfPickupLatitude);
        }
        final Double _tmpPickupLongitude;
        if (_cursor.isNull(_cursorIndexOfPickupLongitude)) {
          _tmpPickupLongitude = null;
        } else {
          _tmpPickupLongitude = _cursor.getDouble(_cursorIndexOfPickupLongitude);
        }
        final String _tmpPickupTripDate;
        if (_cursor.isNull(_cursorIndexOfPickupTripDate)) {
          _tmpPickupTripDate = null;
        } else {
          _tmpPickupTripDate = _cursor.getString(_cursorIndexOfPickupTripDate);
        }
        final String _tmpPickupAppointmentTime;
        if (_cursor.isNull(_cursorIndexOfPickupAppointmentTime)) {
          _tmpPickupAppointmentTime = null;
        } else {
          _tmpPickupAppointmentTime = _cursor.getString(_cursorIndexOfPickupAppointmentTime);
        }
        final Integer _tmpPickupDurationMinutes;
        if (_cursor.isNull(_cursorIndexOfPickupDurationMinutes)) {
          _tmpPickupDurationMinutes = null;
        } else {
          _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
        }
        final String _tmpPickupEta;
        if (_cursor.isNull(_cursorIndexOfPickupEta)) {
          _tmpPickupEta = null;
        } else {
          _tmpPickupEta = _cursor.getString(_cursorIndexOfPickupEta);
        }
        final String _tmpPickupLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfPickupLastModifiedDate)) {
          _tmpPickupLastModifiedDate = null;
        } else {
          _tmpPickupLastModifiedDate = _cursor.getString(_cursorIndexOfPickupLastModifiedDate);
        }
        final String _tmpPickupNotes;
        if (_cursor.isNull(_cursorIndexOfPickupNotes)) {
          _tmpPickupNotes = null;
        } else {
          _tmpPickupNotes = _cursor.getString(_cursorIndexOfPickupNotes);
        }
        final String _tmpPickupTimeWindowStart;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowStart)) {
          _tmpPickupTimeWindowStart = null;
        } else {
          _tmpPickupTimeWindowStart = _cursor.getString(_cursorIndexOfPickupTimeWindowStart);
        }
        final String _tmpPickupTimeWindowEnd;
        if (_cursor.isNull(_cursorIndexOfPickupTimeWindowEnd)) {
          _tmpPickupTimeWindowEnd = null;
        } else {
          _tmpPickupTimeWindowEnd = _cursor.getString(_cursorIndexOfPickupTimeWindowEnd);
        }
        final String _tmpPickupType;
        if (_cursor.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpLoad;
        if (_cursor.isNull(_cursorIndexOfLoad)) {
          _tmpLoad = null;
        } else {
          _tmpLoad = _cursor.getString(_cursorIndexOfLoad);
        }
        final List<String> _tmpSkills;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkills);
        }
        _tmpSkills = __skillConverter.stringToList(_tmp);
        _result = new Shipment(_tmpShipmentId,_tmpShipmentRef,_tmpContactName,_tmpContactEmail,_tmpContactPhone,_tmpTripDate,_tmpNotes,_tmpStatus,_tmpPickupStopId,_tmpDropStopId,_tmpDropStopRef,_tmpDropStatus,_tmpDropContactName,_tmpDropContactEmail,_tmpDropContactPhone,_tmpDropCustomFields,_tmpDropName,_tmpDropAddress,_tmpDropLatitude,_tmpDropLongitude,_tmpDropTripDate,_tmpDropAppointmentTime,_tmpDropDurationMinutes,_tmpDropEta,_tmpDropLastModifiedDate,_tmpDropNotes,_tmpDropTimeWindowStart,_tmpDropTimeWindowEnd,_tmpDropType,_tmpPickupStopRef,_tmpPickupStatus,_tmpPickupContactName,_tmpPickupContactEmail,_tmpPickupContactPhone,_tmpPickupCustomFields,_tmpPickupName,_tmpPickupAddress,_tmpPickupLatitude,_tmpPickupLongitude,_tmpPickupTripDate,_tmpPickupAppointmentTime,_tmpPickupDurationMinutes,_tmpPickupEta,_tmpPickupLastModifiedDate,_tmpPickupNotes,_tmpPickupTimeWindowStart,_tmpPickupTimeWindowEnd,_tmpPickupType,_tmpCustomFields,_tmpLoad,_tmpSkills);
      } else {
        // null, not an exception, signals a missing id, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the query is released right away because it is used only
      // once.
      _statement.release();
    }
  }

  // Returns the total number of shipment rows as a long.
  @Override
  public long count() {
    // COUNT(*) always yields exactly one row, 0 for an empty table, so the value comes from column
    // 0 of that row.
    final String _sql = "SELECT COUNT(*) FROM shipment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // The moveToFirst test keeps the read from failing on an empty cursor, though COUNT(*)
      // returns a row even for an empty table.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Fallback of 0 if the cursor unexpectedly has no row, so the method never returns
        // garbage.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the dropStopId of one shipment. null covers both a missing shipment and a shipment
  // whose dropStopId is NULL, so callers cannot tell the two apart from the result alone.
  @Override
  public Integer getDropStopIdByShipmentId(final int shipmentId) {
    // Selects a single column, so it is read by position 0 and not by a name lookup.
    final String _sql = "SELECT dropStopId FROM shipment WHERE shipmentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // A stored NULL must be tested before getInt, which would otherwise give 0 and make a
        // missing stop look like stop 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // No row for this shipmentId also gives null, the same as a NULL column above.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as the drop version, but for pickupStopId, with the same two meanings of a null
  // result.
  @Override
  public Integer getPickStopIdByShipmentId(final int shipmentId) {
    // Only the pickupStopId column is fetched, read by position 0 as in the drop version.
    final String _sql = "SELECT pickupStopId FROM shipment WHERE shipmentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shipmentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // A NULL pickupStopId stays null and is not turned into 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // A shipmentId with no row gives null here as well.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters for the database to supply from outside. This class creates its own
  // SkillConverter in a field instead, so nothing has to be registered for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
