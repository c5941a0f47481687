/*
 * Room's database class for Dradevo_Database. createOpenHelper wraps a RoomOpenHelper delegate
 * inside the SQLite open helper that the configured factory builds, so SQLite's create, upgrade
 * and open events reach createAllTables, dropAllTables, onValidateSchema and onOpen below. onOpen
 * stores the open handle in mDatabase and starts the invalidation tracker, whose table list comes
 * from createInvalidationTracker and has to name every table the delegate creates. The same
 * identity hash is written into room_master_table at creation and handed to RoomOpenHelper, which
 * checks the stored copy on each later open. Each DAO getter builds its implementation on first
 * call, passing this database, and returns that one instance afterwards.
 */
package com.dradevo.sync_adapter.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.InventoryDao;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.InventoryDao_Impl;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.ItemsDao;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.ItemsDao_Impl;
import com.dradevo.mvvm.ui.dao.ShipmentDao;
import com.dradevo.mvvm.ui.dao.ShipmentDao_Impl;
import com.dradevo.sync_adapter.tables.ActiveLinks_Dao;
import com.dradevo.sync_adapter.tables.ActiveLinks_Dao_Impl;
import com.dradevo.sync_adapter.tables.AssetsGroupDao;
import com.dradevo.sync_adapter.tables.AssetsGroupDao_Impl;
import com.dradevo.sync_adapter.tables.ChangeStopStatus_Dao;
import com.dradevo.sync_adapter.tables.ChangeStopStatus_Dao_Impl;
import com.dradevo.sync_adapter.tables.CurrentStatus_Dao;
import com.dradevo.sync_adapter.tables.CurrentStatus_Dao_Impl;
import com.dradevo.sync_adapter.tables.CustomFieldForStop_Dao;
import com.dradevo.sync_adapter.tables.CustomFieldForStop_Dao_Impl;
import com.dradevo.sync_adapter.tables.DaoCustomFieldForShipment;
import com.dradevo.sync_adapter.tables.DaoCustomFieldForShipment_Impl;
import com.dradevo.sync_adapter.tables.Deleted_Stop_Dao;
import com.dradevo.sync_adapter.tables.Deleted_Stop_Dao_Impl;
import com.dradevo.sync_adapter.tables.LoadDetailConfig_Dao;
import com.dradevo.sync_adapter.tables.LoadDetailConfig_Dao_Impl;
import com.dradevo.sync_adapter.tables.LoadDetailsDao;
import com.dradevo.sync_adapter.tables.LoadDetailsDao_Impl;
import com.dradevo.sync_adapter.tables.LocationTrips_Dao;
import com.dradevo.sync_adapter.tables.LocationTrips_Dao_Impl;
import com.dradevo.sync_adapter.tables.NotesDao;
import com.dradevo.sync_adapter.tables.NotesDao_Impl;
import com.dradevo.sync_adapter.tables.OfflineLocation_Dao;
import com.dradevo.sync_adapter.tables.OfflineLocation_Dao_Impl;
import com.dradevo.sync_adapter.tables.OfflinePodDao;
import com.dradevo.sync_adapter.tables.OfflinePodDao_Impl;
import com.dradevo.sync_adapter.tables.OfflineShipmentStatusDao;
import com.dradevo.sync_adapter.tables.OfflineShipmentStatusDao_Impl;
import com.dradevo.sync_adapter.tables.PODs_Dao;
import com.dradevo.sync_adapter.tables.PODs_Dao_Impl;
import com.dradevo.sync_adapter.tables.PermissionModuleDao;
import com.dradevo.sync_adapter.tables.PermissionModuleDao_Impl;
import com.dradevo.sync_adapter.tables.QuestionConfigDao;
import com.dradevo.sync_adapter.tables.QuestionConfigDao_Impl;
import com.dradevo.sync_adapter.tables.Stops_Dao;
import com.dradevo.sync_adapter.tables.Stops_Dao_Impl;
import com.dradevo.sync_adapter.tables.TeamMembersDao;
import com.dradevo.sync_adapter.tables.TeamMembersDao_Impl;
import com.dradevo.sync_adapter.tables.UserInfo_Dao;
import com.dradevo.sync_adapter.tables.UserInfo_Dao_Impl;
import com.dradevo.sync_adapter.tables.UserSettings_Dao;
import com.dradevo.sync_adapter.tables.UserSettings_Dao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for Dradevo_Database: it creates, validates, drops and clears 24 tables and hands
 * out one DAO instance of each kind. A table change has to be made in step in createAllTables,
 * dropAllTables, onValidateSchema, the invalidation tracker list and clearAllTables, together with
 * a new identity hash and version.
 */
public final class Dradevo_Database_Impl extends Dradevo_Database {
    /**
     * Each DAO field starts null and is assigned at most once, by its getter, while holding
     * synchronized(this). volatile lets the getter's unlocked first check see a reference that
     * another thread published, without taking the lock on every call. No code here resets these
     * fields, so a DAO instance lives as long as this database object and is shared by every
     * caller that asks for it.
     */
    private volatile AssetsGroupDao _assetsGroupDao;
    private volatile TeamMembersDao _teamMembersDao;
    private volatile QuestionConfigDao _questionConfigDao;
    private volatile PermissionModuleDao _permissionModuleDao;
    private volatile NotesDao _notesDao;
    /**
     * Filled by inventoryDao(); the DAO type lives in a different package from most of the others,
     * but it is cached and created the same way.
     */
    private volatile InventoryDao _inventoryDao;
    private volatile ItemsDao _itemsDao;
    private volatile LoadDetailConfig_Dao _loadDetailConfigDao;
    private volatile LoadDetailsDao _loadDetailsDao;
    private volatile OfflinePodDao _offlinePodDao;
    private volatile OfflineShipmentStatusDao _offlineShipmentStatusDao;
    private volatile DaoCustomFieldForShipment _daoCustomFieldForShipment;
    /**
     * Filled by shipment(); the getter's name is the noun alone, yet it returns the DAO cached
     * here, not a shipment row.
     */
    private volatile ShipmentDao _shipmentDao;
    private volatile CustomFieldForStop_Dao _customFieldForStopDao;
    private volatile ActiveLinks_Dao _activeLinksDao;
    /**
     * Filled by proofOfDelivery(), which returns the cached PODs_Dao implementation.
     */
    private volatile PODs_Dao _pODsDao;
    private volatile OfflineLocation_Dao _offlineLocationDao;
    private volatile LocationTrips_Dao _locationTripsDao;
    private volatile CurrentStatus_Dao _currentStatusDao;
    private volatile ChangeStopStatus_Dao _changeStopStatusDao;
    /**
     * Filled by deleteStop(); despite the verb in the getter's name, calling it only returns this
     * DAO and deletes nothing.
     */
    private volatile Deleted_Stop_Dao _deletedStopDao;
    private volatile UserSettings_Dao _userSettingsDao;
    private volatile UserInfo_Dao _userInfoDao;
    private volatile Stops_Dao _stopsDao;

    /**
     * Called by RoomDatabase while it is being set up, with the configuration collected by the
     * database builder. The returned helper is what getOpenHelper() later gives back, and every
     * read or write goes through the database it opens.
     */
    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 25 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the database file to choose between creating, migrating or simply
        // opening. The two hash strings passed at the end of this constructor call are checked
        // against room_master_table. The first must be identical to the value inserted at the end
        // of createAllTables, or a database that was just created would fail its own identity
        // check on the next open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(25) {
            // Runs when the database file has no tables yet, and again right after dropAllTables
            // when a destructive fallback rebuilds the schema. Every statement uses IF NOT EXISTS,
            // so running it against tables that already exist leaves them and their rows alone.
            // The column lists here must match the TableInfo maps in onValidateSchema one for one:
            // name, declared type, NOT NULL flag and primary-key position.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Holds 29 columns. _id is an AUTOINCREMENT rowid key, so SQLite never reuses the
                // id of a deleted row, even after clearAllTables empties the table. stopId is the
                // only other NOT NULL column, so an insert that leaves it null fails, while every
                // other column may be null. Flags such as synced are stored as INTEGER and
                // coordinates as REAL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopId` INTEGER NOT NULL, `username` TEXT, `phone` TEXT, `email` TEXT, `status` TEXT, `name` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `tripDate` TEXT, `appointmentTime` TEXT, `timeWindowStart` TEXT, `timeWindowEnd` TEXT, `durationMinutes` INTEGER, `notes` TEXT, `eta` TEXT, `lastModifiedDate` TEXT, `synced` INTEGER, `tripDate_particularDate` TEXT, `stopOrder` INTEGER, `customFields` TEXT, `type` TEXT, `shipmentId` INTEGER, `stopRef` TEXT, `arrivalDate` TEXT, `originalEta` TEXT, `oneTimePin` TEXT, `skills` TEXT)");
                // A plain, non-unique index on _id. onValidateSchema expects exactly this index
                // name and column, so removing it here without also removing it from the stops
                // validation block makes the open fail validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_stops__id` ON `stops` (`_id`)");
                // 26 columns. Besides the _id key, only isOnline is NOT NULL, so every insert has
                // to supply a value for it; all other profile fields may be left null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `userinfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `vehicleType` TEXT, `regionCode` TEXT, `timeZone` TEXT, `countryCode` TEXT, `industry` TEXT, `websiteUrl` TEXT, `bio` TEXT, `routingEngineAffinityId` TEXT, `ioTHubConnectionString` TEXT, `lastModifiedDate` TEXT, `synced` INTEGER, `company` TEXT, `gpsDataCollectionRule` TEXT, `alwaysCollectLocationData` INTEGER, `teamRole` TEXT, `photoUrl` TEXT, `logoUrl` TEXT, `status` TEXT, `language` TEXT, `teamRegionId` INTEGER, `isOnline` INTEGER NOT NULL)");
                // Matched by index_userinfo__id in the validator; the index name has to stay
                // identical in both places.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_userinfo__id` ON `userinfo` (`_id`)");
                // Two columns only: the autoincrement _id and a required stopId. Nothing here
                // stops the same stopId from being recorded twice, because the key is _id, not
                // stopId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `deletedstops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopId` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_deletedstops__id` ON `deletedstops` (`_id`)");
                // Each status change is its own row keyed by an autoincrement _id, so several rows
                // for one stopId can coexist; they keep the insertion order of _id. stopId is
                // required and the remaining six columns are nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `changestopstatus` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopId` INTEGER NOT NULL, `oldStatus` TEXT, `newStatus` TEXT, `latitude` REAL, `longitude` REAL, `actionDate` TEXT, `lines` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_changestopstatus__id` ON `changestopstatus` (`_id`)");
                // 31 columns. _id is the only NOT NULL column, so a row may carry nothing but its
                // key. Column names here are matched character for character by the validator, so
                // renaming any of them means changing both places and the identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `usersettings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultShareDuration` INTEGER, `defaultStopDuration` INTEGER, `isLiveURL` INTEGER, `routingPreference` INTEGER, `isUnitMeasurementKm` INTEGER, `pin` TEXT, `stopMessage` TEXT, `locationMessage` TEXT, `willRequestForPin` INTEGER, `timestamp` TEXT, `synced` INTEGER, `defaultNavigation` INTEGER, `startLatitude` REAL, `startLongitude` REAL, `startAddress` TEXT, `isDefaultLocation` INTEGER, `startingTime` TEXT, `endTime` TEXT, `endAddress` TEXT, `startLocationName` TEXT, `endLocationName` TEXT, `endLatitude` REAL, `endLongitude` REAL, `stopNottificationOption` INTEGER, `stopNottificationtype` INTEGER, `selfAllocationAllowed` INTEGER, `stopListEtaDueDisplay` INTEGER, `galleryOptionForNotes` INTEGER, `saveImageToGallery` INTEGER, `etaTimeWindowWidthInMinutes` INTEGER)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_usersettings__id` ON `usersettings` (`_id`)");
                // Two columns: the _id key and a required currentStatusId. With only these two
                // columns, the table can hold several rows with the same currentStatusId unless
                // the DAO code that writes it keeps one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `current_status` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentStatusId` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_current_status__id` ON `current_status` (`_id`)");
                // The table name is mixed case; the same spelling is used in the index name, in
                // TableInfo.read, in the drop and delete statements and in the invalidation
                // tracker list. isTripStarted is the only NOT NULL column apart from _id, and
                // tripId is an ordinary nullable column, not the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `locationTrip` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDate` TEXT, `startAddress` TEXT, `startLatitude` REAL, `startLongitude` REAL, `endAddress` TEXT, `endLatitude` REAL, `endLongitude` REAL, `startTime` TEXT, `endTime` TEXT, `isDefaultLocation` INTEGER, `synced` INTEGER, `startLocationName` TEXT, `endLocationName` TEXT, `polyline` TEXT, `tripId` INTEGER, `status` TEXT, `startFromCurrentLocation` INTEGER, `estimatedEndTime` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `actualStartTime` TEXT, `isTripStarted` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_locationTrip__id` ON `locationTrip` (`_id`)");
                // 15 columns keyed by an autoincrement _id, so each stored position gets a new row
                // and ids keep increasing. Coordinates, speed, direction and accuracy are REAL,
                // and every column except _id is nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offlinelocation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `ts` TEXT, `lat` REAL, `lng` REAL, `reaid` TEXT, `speed` REAL, `region` TEXT, `utcoffset` INTEGER, `active` INTEGER, `hb` INTEGER, `bat` INTEGER, `dir` REAL, `acc` REAL, `deviceid` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_offlinelocation__id` ON `offlinelocation` (`_id`)");
                // 16 columns, all nullable except _id. linkId and stopId are plain INTEGER
                // columns, so several rows may share one stopId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_links` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `linkId` INTEGER, `stopId` INTEGER, `code` TEXT, `type` TEXT, `isActive` INTEGER, `expiryDate` TEXT, `recipientName` TEXT, `recipientPhone` TEXT, `recipientEmail` TEXT, `sharingMechanism` TEXT, `createdDate` TEXT, `lastAccessedDate` TEXT, `message` TEXT, `lastModifiedDate` TEXT, `url` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_active_links__id` ON `active_links` (`_id`)");
                // Same five-column shape as custom_fields_for_shipment further down, but they are
                // separate tables with separate DAOs, validation blocks and index names.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_fields_for_stop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `label` TEXT, `type` TEXT, `options` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_fields_for_stop__id` ON `custom_fields_for_stop` (`_id`)");
                // No rowid alias here: the key is the TEXT column type, which is NOT NULL, so the
                // table can hold at most one row per type value and a second insert with the same
                // type collides with the first unless the insert names a conflict strategy. No
                // index is created, and the validator expects none.
                db.execSQL("CREATE TABLE IF NOT EXISTS `proof_of_delivery` (`type` TEXT NOT NULL, `standardStops` TEXT, `shipmentPickupStops` TEXT, `shipmentDropStops` TEXT, PRIMARY KEY(`type`))");
                // 51 columns, with the pickup and drop stop details stored as flat columns in the
                // shipment row. shipmentId is the key and has no AUTOINCREMENT, so the stored
                // value is the one supplied by the insert. No index is created and none is
                // expected by the validator.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shipment` (`shipmentId` INTEGER NOT NULL, `shipmentRef` TEXT, `contactName` TEXT, `contactEmail` TEXT, `contactPhone` TEXT, `tripDate` TEXT, `notes` TEXT, `status` TEXT, `pickupStopId` INTEGER, `dropStopId` INTEGER, `dropStopRef` TEXT, `dropStatus` TEXT, `dropContactName` TEXT, `dropContactEmail` TEXT, `dropContactPhone` TEXT, `dropCustomFields` TEXT, `dropName` TEXT, `dropAddress` TEXT, `dropLatitude` REAL, `dropLongitude` REAL, `dropTripDate` TEXT, `dropAppointmentTime` TEXT, `dropDurationMinutes` INTEGER, `dropEta` TEXT, `dropLastModifiedDate` TEXT, `dropNotes` TEXT, `dropTimeWindowStart` TEXT, `dropTimeWindowEnd` TEXT, `dropType` TEXT, `pickupStopRef` TEXT, `pickupStatus` TEXT, `pickupContactName` TEXT, `pickupContactEmail` TEXT, `pickupContactPhone` TEXT, `pickupCustomFields` TEXT, `pickupName` TEXT, `pickupAddress` TEXT, `pickupLatitude` REAL, `pickupLongitude` REAL, `pickupTripDate` TEXT, `pickupAppointmentTime` TEXT, `pickupDurationMinutes` INTEGER, `pickupEta` TEXT, `pickupLastModifiedDate` TEXT, `pickupNotes` TEXT, `pickupTimeWindowStart` TEXT, `pickupTimeWindowEnd` TEXT, `pickupType` TEXT, `customFields` TEXT, `load` TEXT, `skills` TEXT, PRIMARY KEY(`shipmentId`))");
                // Keyed by noteId with no AUTOINCREMENT, so the id is the value supplied on
                // insert. stopId and shipmentId are both nullable INTEGER columns, so a note row
                // may carry either, both or neither.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`noteId` INTEGER NOT NULL, `stopId` INTEGER, `shipmentId` INTEGER, `note` TEXT, `type` TEXT, `createdDate` TEXT, `createdBy` TEXT, `createdByUserFullName` TEXT, `photoUrls` TEXT, `documentUrls` TEXT, `barcodes` TEXT, `signedBy` TEXT, `contact` TEXT, PRIMARY KEY(`noteId`))");
                // Its key column is named id, not _id as in the other autoincrement tables, and it
                // has no index. shipmentId and isSyncProcessing are NOT NULL, so both must be
                // given on every insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offlineshipmentstatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentId` INTEGER NOT NULL, `oldStatus` TEXT, `newStatus` TEXT, `latitude` REAL, `longitude` REAL, `actionDate` TEXT, `isSyncProcessing` INTEGER NOT NULL)");
                // Five columns with an autoincrement _id and a matching index; any change here
                // must be matched in the custom_fields_for_shipment validation block.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_fields_for_shipment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `label` TEXT, `type` TEXT, `options` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_fields_for_shipment__id` ON `custom_fields_for_shipment` (`_id`)");
                // The key teamMemberId is TEXT, not INTEGER, so it is not a rowid alias and
                // comparisons on it are string comparisons. All 15 other columns are nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `team_members` (`teamMemberId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `bio` TEXT, `email` TEXT, `industry` TEXT, `phone` TEXT, `vehicleType` TEXT, `photoUrl` TEXT, `latitude` REAL, `longitude` REAL, `lastLocationUpdate` TEXT, `stopCount` INTEGER, `status` TEXT, `role` TEXT, `isSelected` INTEGER, PRIMARY KEY(`teamMemberId`))");
                // 18 columns keyed by assetGroupId without AUTOINCREMENT. Location, speed, battery
                // and accuracy are REAL; isSelected and stopCount are nullable INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `assets_group` (`assetGroupId` INTEGER NOT NULL, `groupName` TEXT, `status` TEXT, `notes` TEXT, `createdByName` TEXT, `ownerId` TEXT, `ownerName` TEXT, `createdDate` TEXT, `disabledDate` TEXT, `trackerReference` TEXT, `latitude` REAL, `longitude` REAL, `lastLocationUpdate` TEXT, `stopCount` INTEGER, `speed` REAL, `battery` REAL, `accuracy` REAL, `isSelected` INTEGER, PRIMARY KEY(`assetGroupId`))");
                // Autoincrement id key and three NOT NULL INTEGER columns, isSyncProcessing,
                // isShipment and isTrip, that every insert has to supply. serverNoteId and stopId
                // may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offline_pod` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `imagePaths` TEXT, `proofOfDeliveryRequest` TEXT, `stopId` INTEGER, `url` TEXT, `isSyncProcessing` INTEGER NOT NULL, `isShipment` INTEGER NOT NULL, `isTrip` INTEGER NOT NULL, `note` TEXT, `type` TEXT, `serverNoteId` INTEGER)");
                // The key is lineId even though lineStopId is declared first; column order in the
                // CREATE statement does not decide the key. The validator marks lineId with
                // primary-key position 1 and lineStopId with 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`lineStopId` INTEGER, `lineId` INTEGER NOT NULL, `itemId` INTEGER, `barcode` TEXT, `description` TEXT, `status` TEXT, `tripDate` TEXT, `itemStatus` TEXT, PRIMARY KEY(`lineId`))");
                // type is declared last but is the primary key, NOT NULL and TEXT. The table also
                // gets a separate non-unique index on type, which the validator expects under the
                // name index_load_detail_config_type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `load_detail_config` (`symbol` TEXT, `label` TEXT, `unit` TEXT, `defaultLoad` TEXT, `defaultMaxCapacity` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`type`))");
                // The validator lists this index with ascending order on type; removing it here
                // without removing it there makes validation fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_load_detail_config_type` ON `load_detail_config` (`type`)");
                // stopId is the key, so the table holds at most one load row per stop; the load
                // column is TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `load_details` (`stopId` INTEGER NOT NULL, `load` TEXT, `tripDate` TEXT, PRIMARY KEY(`stopId`))");
                // Keyed by itemId without AUTOINCREMENT; the other four columns are nullable TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`itemId` INTEGER NOT NULL, `barcode` TEXT, `description` TEXT, `itemStatus` TEXT, `tripDate` TEXT, PRIMARY KEY(`itemId`))");
                // group is an SQL keyword, so the column is quoted with backticks here and any
                // query that names it has to quote it too. name is the key, and isRequired is NOT
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `question_config` (`type` TEXT, `group` TEXT, `name` TEXT NOT NULL, `label` TEXT, `isRequired` INTEGER NOT NULL, `options` TEXT, `serverName` TEXT, PRIMARY KEY(`name`))");
                // moduleName is the TEXT key, so there is at most one row per module. isPermission
                // is stored as TEXT, not as an INTEGER flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `permission_module` (`moduleName` TEXT NOT NULL, `isPermission` TEXT, PRIMARY KEY(`moduleName`))");
                // Room's own bookkeeping table. It is created here but never dropped in
                // dropAllTables and never emptied in clearAllTables, so the stored hash survives
                // both.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single hash row, overwriting any
                // earlier one. The string must equal the first hash passed to the RoomOpenHelper
                // constructor; on later opens Room reads this row back and throws if it differs,
                // which is why the schema, this value and that argument must change together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '196a0e96fcf3ab12548b7eadbacae5f9')");
            }

            // Runs on the destructive fallback, when no migration path reaches version 25 and the
            // builder allows dropping data. RoomOpenHelper follows it with createAllTables, so the
            // schema is rebuilt empty. No table declares foreign keys, so the order of these drops
            // does not matter.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF EXISTS makes each drop a no-op when the table is missing, so a database
                // holding only some of these tables can still be dropped without an error.
                db.execSQL("DROP TABLE IF EXISTS `stops`");
                db.execSQL("DROP TABLE IF EXISTS `userinfo`");
                db.execSQL("DROP TABLE IF EXISTS `deletedstops`");
                db.execSQL("DROP TABLE IF EXISTS `changestopstatus`");
                db.execSQL("DROP TABLE IF EXISTS `usersettings`");
                db.execSQL("DROP TABLE IF EXISTS `current_status`");
                db.execSQL("DROP TABLE IF EXISTS `locationTrip`");
                db.execSQL("DROP TABLE IF EXISTS `offlinelocation`");
                db.execSQL("DROP TABLE IF EXISTS `active_links`");
                db.execSQL("DROP TABLE IF EXISTS `custom_fields_for_stop`");
                db.execSQL("DROP TABLE IF EXISTS `proof_of_delivery`");
                db.execSQL("DROP TABLE IF EXISTS `shipment`");
                db.execSQL("DROP TABLE IF EXISTS `notes`");
                db.execSQL("DROP TABLE IF EXISTS `offlineshipmentstatus`");
                db.execSQL("DROP TABLE IF EXISTS `custom_fields_for_shipment`");
                db.execSQL("DROP TABLE IF EXISTS `team_members`");
                db.execSQL("DROP TABLE IF EXISTS `assets_group`");
                db.execSQL("DROP TABLE IF EXISTS `offline_pod`");
                db.execSQL("DROP TABLE IF EXISTS `inventory`");
                db.execSQL("DROP TABLE IF EXISTS `load_detail_config`");
                db.execSQL("DROP TABLE IF EXISTS `load_details`");
                db.execSQL("DROP TABLE IF EXISTS `items`");
                db.execSQL("DROP TABLE IF EXISTS `question_config`");
                db.execSQL("DROP TABLE IF EXISTS `permission_module`");
                // mCallbacks is the list of RoomDatabase.Callback objects added through the
                // builder; it is read into a local once, and it can be null when no callback was
                // registered.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each callback hears of the destructive migration after the last DROP has
                        // run and before createAllTables recreates the tables, so a callback run
                        // here sees the data already gone.
                        _callbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Called once for a newly created database, after createAllTables has made the tables.
            // Callbacks run in the order they were added and see every table empty, which makes
            // this the place where seed data could be inserted.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Same null guard as in dropAllTables: without registered callbacks the list is
                // null and the loop is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after any create or migration step. The order matters: mDatabase
            // is set first, then the invalidation tracker is prepared on this connection, and only
            // then are user callbacks told, so a callback that queries through the database finds
            // it ready.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stores the open connection in the RoomDatabase field that later query and
                // transaction code relies on.
                mDatabase = db;
                // Prepares the tracker built by createInvalidationTracker on this connection;
                // without it, writes to the 24 tables would not be reported to observers.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // User callbacks run last, after the tracker is ready.
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Called before migrations run. DBUtil.dropFtsSyncTriggers drops the FTS sync triggers
            // Room adds; none of the tables created here is an FTS table, so the call has nothing
            // to remove for this schema.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Left in place so an FTS entity added later is handled during migration without
                // further changes here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Called after migrations and validation; it does nothing for this schema.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Checks the live database against the expected schema after migrations run. Each
            // table is built as an expected TableInfo, read back with TableInfo.read, and
            // compared; the first mismatch returns at once, so only that one table is reported
            // even if others also differ. Tables are checked in the same order as createAllTables.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The map is sized to the table's 29 columns. Each Column takes name, declared
                // type, NOT NULL flag, primary-key position, default value and where it came from.
                // Here _id is NOT NULL at key position 1, and stopId is NOT NULL at position 0,
                // meaning not part of the key.
                final HashMap<String, TableInfo.Column> _columnsStops = new HashMap<String, TableInfo.Column>(29);
                _columnsStops.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("appointmentTime", new TableInfo.Column("appointmentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("timeWindowStart", new TableInfo.Column("timeWindowStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("timeWindowEnd", new TableInfo.Column("timeWindowEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("durationMinutes", new TableInfo.Column("durationMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("eta", new TableInfo.Column("eta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("tripDate_particularDate", new TableInfo.Column("tripDate_particularDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("stopOrder", new TableInfo.Column("stopOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("shipmentId", new TableInfo.Column("shipmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("stopRef", new TableInfo.Column("stopRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("originalEta", new TableInfo.Column("originalEta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("oneTimePin", new TableInfo.Column("oneTimePin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStops.put("skills", new TableInfo.Column("skills", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // stops declares no foreign keys, so the expected set is empty and a foreign key
                // found on the live table would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysStops = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStops = new HashSet<TableInfo.Index>(1);
                // Arguments are the index name, unique flag, indexed columns and their sort
                // orders. This must match the CREATE INDEX statement for stops exactly.
                _indicesStops.add(new TableInfo.Index("index_stops__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoStops = new TableInfo("stops", _columnsStops, _foreignKeysStops, _indicesStops);
                final TableInfo _existingStops = TableInfo.read(db, "stops");
                // equals compares name, columns by type affinity, NOT NULL flag and key position,
                // plus foreign keys and indices. For example, if an existing stops table has
                // stopId nullable, the read-back column has notNull false, the comparison fails,
                // and the open stops with this message.
                if (!_infoStops.equals(_existingStops)) {
                    // The message names the table, the entity class, the expected layout and the
                    // one found, so a migration that left the table wrong can be diagnosed from
                    // the resulting exception.
                    return new RoomOpenHelper.ValidationResult(false, "stops(com.dradevo.sync_adapter.tables.Stops).\n"
                            + " Expected:\n" + _infoStops + "\n"
                            + " Found:\n" + _existingStops);
                }
                // userinfo has 26 columns; only _id and isOnline are NOT NULL. A migration that
                // added isOnline as a nullable column would fail here because the NOT NULL flag
                // would differ.
                final HashMap<String, TableInfo.Column> _columnsUserinfo = new HashMap<String, TableInfo.Column>(26);
                _columnsUserinfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("websiteUrl", new TableInfo.Column("websiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("routingEngineAffinityId", new TableInfo.Column("routingEngineAffinityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("ioTHubConnectionString", new TableInfo.Column("ioTHubConnectionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("gpsDataCollectionRule", new TableInfo.Column("gpsDataCollectionRule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("alwaysCollectLocationData", new TableInfo.Column("alwaysCollectLocationData", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("teamRole", new TableInfo.Column("teamRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("teamRegionId", new TableInfo.Column("teamRegionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserinfo.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserinfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserinfo = new HashSet<TableInfo.Index>(1);
                _indicesUserinfo.add(new TableInfo.Index("index_userinfo__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoUserinfo = new TableInfo("userinfo", _columnsUserinfo, _foreignKeysUserinfo, _indicesUserinfo);
                final TableInfo _existingUserinfo = TableInfo.read(db, "userinfo");
                if (!_infoUserinfo.equals(_existingUserinfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "userinfo(com.dradevo.sync_adapter.tables.UserInfo).\n"
                            + " Expected:\n" + _infoUserinfo + "\n"
                            + " Found:\n" + _existingUserinfo);
                }
                // deletedstops has two columns, both NOT NULL, plus index_deletedstops__id; a
                // missing index also counts as a mismatch.
                final HashMap<String, TableInfo.Column> _columnsDeletedstops = new HashMap<String, TableInfo.Column>(2);
                _columnsDeletedstops.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeletedstops.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedstops = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeletedstops = new HashSet<TableInfo.Index>(1);
                _indicesDeletedstops.add(new TableInfo.Index("index_deletedstops__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoDeletedstops = new TableInfo("deletedstops", _columnsDeletedstops, _foreignKeysDeletedstops, _indicesDeletedstops);
                final TableInfo _existingDeletedstops = TableInfo.read(db, "deletedstops");
                if (!_infoDeletedstops.equals(_existingDeletedstops)) {
                    return new RoomOpenHelper.ValidationResult(false, "deletedstops(com.dradevo.sync_adapter.tables.DeletedStops).\n"
                            + " Expected:\n" + _infoDeletedstops + "\n"
                            + " Found:\n" + _existingDeletedstops);
                }
                // changestopstatus has eight columns; _id and stopId are NOT NULL, and its single
                // index is on _id.
                final HashMap<String, TableInfo.Column> _columnsChangestopstatus = new HashMap<String, TableInfo.Column>(8);
                _columnsChangestopstatus.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("oldStatus", new TableInfo.Column("oldStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("newStatus", new TableInfo.Column("newStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("actionDate", new TableInfo.Column("actionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChangestopstatus.put("lines", new TableInfo.Column("lines", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChangestopstatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChangestopstatus = new HashSet<TableInfo.Index>(1);
                _indicesChangestopstatus.add(new TableInfo.Index("index_changestopstatus__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoChangestopstatus = new TableInfo("changestopstatus", _columnsChangestopstatus, _foreignKeysChangestopstatus, _indicesChangestopstatus);
                final TableInfo _existingChangestopstatus = TableInfo.read(db, "changestopstatus");
                if (!_infoChangestopstatus.equals(_existingChangestopstatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "changestopstatus(com.dradevo.sync_adapter.tables.ChangeStopStatus).\n"
                            + " Expected:\n" + _infoChangestopstatus + "\n"
                            + " Found:\n" + _existingChangestopstatus);
                }
                // usersettings is checked against 31 columns, all nullable except the _id key. A
                // column that a migration forgot to add shows up here as a missing map entry and
                // fails the comparison.
                final HashMap<String, TableInfo.Column> _columnsUsersettings = new HashMap<String, TableInfo.Column>(31);
                _columnsUsersettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("defaultShareDuration", new TableInfo.Column("defaultShareDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("defaultStopDuration", new TableInfo.Column("defaultStopDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("isLiveURL", new TableInfo.Column("isLiveURL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("routingPreference", new TableInfo.Column("routingPreference", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("isUnitMeasurementKm", new TableInfo.Column("isUnitMeasurementKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("stopMessage", new TableInfo.Column("stopMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("locationMessage", new TableInfo.Column("locationMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("willRequestForPin", new TableInfo.Column("willRequestForPin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("defaultNavigation", new TableInfo.Column("defaultNavigation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("startLatitude", new TableInfo.Column("startLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("startLongitude", new TableInfo.Column("startLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("isDefaultLocation", new TableInfo.Column("isDefaultLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("startingTime", new TableInfo.Column("startingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("startLocationName", new TableInfo.Column("startLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("endLocationName", new TableInfo.Column("endLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("endLatitude", new TableInfo.Column("endLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("endLongitude", new TableInfo.Column("endLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("stopNottificationOption", new TableInfo.Column("stopNottificationOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("stopNottificationtype", new TableInfo.Column("stopNottificationtype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("selfAllocationAllowed", new TableInfo.Column("selfAllocationAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("stopListEtaDueDisplay", new TableInfo.Column("stopListEtaDueDisplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("galleryOptionForNotes", new TableInfo.Column("galleryOptionForNotes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("saveImageToGallery", new TableInfo.Column("saveImageToGallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersettings.put("etaTimeWindowWidthInMinutes", new TableInfo.Column("etaTimeWindowWidthInMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsersettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsersettings = new HashSet<TableInfo.Index>(1);
                _indicesUsersettings.add(new TableInfo.Index("index_usersettings__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoUsersettings = new TableInfo("usersettings", _columnsUsersettings, _foreignKeysUsersettings, _indicesUsersettings);
                final TableInfo _existingUsersettings = TableInfo.read(db, "usersettings");
                if (!_infoUsersettings.equals(_existingUsersettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "usersettings(com.dradevo.sync_adapter.tables.UserSettings).\n"
                            + " Expected:\n" + _infoUsersettings + "\n"
                            + " Found:\n" + _existingUsersettings);
                }
                // current_status has two NOT NULL columns, _id and currentStatusId, plus the _id
                // index.
                final HashMap<String, TableInfo.Column> _columnsCurrentStatus = new HashMap<String, TableInfo.Column>(2);
                _columnsCurrentStatus.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrentStatus.put("currentStatusId", new TableInfo.Column("currentStatusId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentStatus = new HashSet<TableInfo.Index>(1);
                _indicesCurrentStatus.add(new TableInfo.Index("index_current_status__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoCurrentStatus = new TableInfo("current_status", _columnsCurrentStatus, _foreignKeysCurrentStatus, _indicesCurrentStatus);
                final TableInfo _existingCurrentStatus = TableInfo.read(db, "current_status");
                if (!_infoCurrentStatus.equals(_existingCurrentStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "current_status(com.dradevo.sync_adapter.tables.CurrentStatus).\n"
                            + " Expected:\n" + _infoCurrentStatus + "\n"
                            + " Found:\n" + _existingCurrentStatus);
                }
                // locationTrip is checked with 23 columns; isTripStarted is the only NOT NULL
                // column besides _id. The table name passed to TableInfo.read keeps its mixed-case
                // spelling.
                final HashMap<String, TableInfo.Column> _columnsLocationTrip = new HashMap<String, TableInfo.Column>(23);
                _columnsLocationTrip.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startLatitude", new TableInfo.Column("startLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startLongitude", new TableInfo.Column("startLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("endLatitude", new TableInfo.Column("endLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("endLongitude", new TableInfo.Column("endLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("isDefaultLocation", new TableInfo.Column("isDefaultLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startLocationName", new TableInfo.Column("startLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("endLocationName", new TableInfo.Column("endLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("tripId", new TableInfo.Column("tripId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("startFromCurrentLocation", new TableInfo.Column("startFromCurrentLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("estimatedEndTime", new TableInfo.Column("estimatedEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("actualStartTime", new TableInfo.Column("actualStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationTrip.put("isTripStarted", new TableInfo.Column("isTripStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationTrip = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationTrip = new HashSet<TableInfo.Index>(1);
                _indicesLocationTrip.add(new TableInfo.Index("index_locationTrip__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoLocationTrip = new TableInfo("locationTrip", _columnsLocationTrip, _foreignKeysLocationTrip, _indicesLocationTrip);
                final TableInfo _existingLocationTrip = TableInfo.read(db, "locationTrip");
                if (!_infoLocationTrip.equals(_existingLocationTrip)) {
                    return new RoomOpenHelper.ValidationResult(false, "locationTrip(com.dradevo.sync_adapter.tables.LocationTrips).\n"
                            + " Expected:\n" + _infoLocationTrip + "\n"
                            + " Found:\n" + _existingLocationTrip);
                }
                // offlinelocation has 15 columns, all nullable except _id; lat, lng, speed, dir
                // and acc are expected as REAL.
                final HashMap<String, TableInfo.Column> _columnsOfflinelocation = new HashMap<String, TableInfo.Column>(15);
                _columnsOfflinelocation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("ts", new TableInfo.Column("ts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("reaid", new TableInfo.Column("reaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("utcoffset", new TableInfo.Column("utcoffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("hb", new TableInfo.Column("hb", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("bat", new TableInfo.Column("bat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("dir", new TableInfo.Column("dir", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("acc", new TableInfo.Column("acc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinelocation.put("deviceid", new TableInfo.Column("deviceid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinelocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflinelocation = new HashSet<TableInfo.Index>(1);
                _indicesOfflinelocation.add(new TableInfo.Index("index_offlinelocation__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoOfflinelocation = new TableInfo("offlinelocation", _columnsOfflinelocation, _foreignKeysOfflinelocation, _indicesOfflinelocation);
                final TableInfo _existingOfflinelocation = TableInfo.read(db, "offlinelocation");
                if (!_infoOfflinelocation.equals(_existingOfflinelocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "offlinelocation(com.dradevo.sync_adapter.tables.OfflineLocation).\n"
                            + " Expected:\n" + _infoOfflinelocation + "\n"
                            + " Found:\n" + _existingOfflinelocation);
                }
                // active_links has 16 columns, all nullable except _id, and one index on _id.
                final HashMap<String, TableInfo.Column> _columnsActiveLinks = new HashMap<String, TableInfo.Column>(16);
                _columnsActiveLinks.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("linkId", new TableInfo.Column("linkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("stopId", new TableInfo.Column("stopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("recipientPhone", new TableInfo.Column("recipientPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("sharingMechanism", new TableInfo.Column("sharingMechanism", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("lastAccessedDate", new TableInfo.Column("lastAccessedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveLinks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActiveLinks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActiveLinks = new HashSet<TableInfo.Index>(1);
                _indicesActiveLinks.add(new TableInfo.Index("index_active_links__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoActiveLinks = new TableInfo("active_links", _columnsActiveLinks, _foreignKeysActiveLinks, _indicesActiveLinks);
                final TableInfo _existingActiveLinks = TableInfo.read(db, "active_links");
                if (!_infoActiveLinks.equals(_existingActiveLinks)) {
                    return new RoomOpenHelper.ValidationResult(false, "active_links(com.dradevo.sync_adapter.tables.ActiveLinks).\n"
                            + " Expected:\n" + _infoActiveLinks + "\n"
                            + " Found:\n" + _existingActiveLinks);
                }
                // custom_fields_for_stop has the same five columns as custom_fields_for_shipment,
                // but its own index name; the two blocks are checked separately.
                final HashMap<String, TableInfo.Column> _columnsCustomFieldsForStop = new HashMap<String, TableInfo.Column>(5);
                _columnsCustomFieldsForStop.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForStop.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForStop.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForStop.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForStop.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsForStop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomFieldsForStop = new HashSet<TableInfo.Index>(1);
                _indicesCustomFieldsForStop.add(new TableInfo.Index("index_custom_fields_for_stop__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoCustomFieldsForStop = new TableInfo("custom_fields_for_stop", _columnsCustomFieldsForStop, _foreignKeysCustomFieldsForStop, _indicesCustomFieldsForStop);
                final TableInfo _existingCustomFieldsForStop = TableInfo.read(db, "custom_fields_for_stop");
                if (!_infoCustomFieldsForStop.equals(_existingCustomFieldsForStop)) {
                    return new RoomOpenHelper.ValidationResult(false, "custom_fields_for_stop(com.dradevo.sync_adapter.tables.CustomFieldsForStop).\n"
                            + " Expected:\n" + _infoCustomFieldsForStop + "\n"
                            + " Found:\n" + _existingCustomFieldsForStop);
                }
                // proof_of_delivery has a TEXT key at position 1 and an empty index set, so an
                // index added on the live table would fail the comparison.
                final HashMap<String, TableInfo.Column> _columnsProofOfDelivery = new HashMap<String, TableInfo.Column>(4);
                _columnsProofOfDelivery.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProofOfDelivery.put("standardStops", new TableInfo.Column("standardStops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProofOfDelivery.put("shipmentPickupStops", new TableInfo.Column("shipmentPickupStops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProofOfDelivery.put("shipmentDropStops", new TableInfo.Column("shipmentDropStops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProofOfDelivery = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProofOfDelivery = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProofOfDelivery = new TableInfo("proof_of_delivery", _columnsProofOfDelivery, _foreignKeysProofOfDelivery, _indicesProofOfDelivery);
                final TableInfo _existingProofOfDelivery = TableInfo.read(db, "proof_of_delivery");
                if (!_infoProofOfDelivery.equals(_existingProofOfDelivery)) {
                    return new RoomOpenHelper.ValidationResult(false, "proof_of_delivery(com.dradevo.sync_adapter.tables.PODs).\n"
                            + " Expected:\n" + _infoProofOfDelivery + "\n"
                            + " Found:\n" + _existingProofOfDelivery);
                }
                // shipment has 51 columns and no indices; shipmentId is NOT NULL at key position
                // 1, and everything else is nullable. The entity named in the failure message is
                // the one defined in a different package from the other tables.
                final HashMap<String, TableInfo.Column> _columnsShipment = new HashMap<String, TableInfo.Column>(51);
                _columnsShipment.put("shipmentId", new TableInfo.Column("shipmentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("shipmentRef", new TableInfo.Column("shipmentRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("contactPhone", new TableInfo.Column("contactPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupStopId", new TableInfo.Column("pickupStopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropStopId", new TableInfo.Column("dropStopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropStopRef", new TableInfo.Column("dropStopRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropStatus", new TableInfo.Column("dropStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropContactName", new TableInfo.Column("dropContactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropContactEmail", new TableInfo.Column("dropContactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropContactPhone", new TableInfo.Column("dropContactPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropCustomFields", new TableInfo.Column("dropCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropName", new TableInfo.Column("dropName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropAddress", new TableInfo.Column("dropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropLatitude", new TableInfo.Column("dropLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropLongitude", new TableInfo.Column("dropLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropTripDate", new TableInfo.Column("dropTripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropAppointmentTime", new TableInfo.Column("dropAppointmentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropDurationMinutes", new TableInfo.Column("dropDurationMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropEta", new TableInfo.Column("dropEta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropLastModifiedDate", new TableInfo.Column("dropLastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropNotes", new TableInfo.Column("dropNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropTimeWindowStart", new TableInfo.Column("dropTimeWindowStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropTimeWindowEnd", new TableInfo.Column("dropTimeWindowEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("dropType", new TableInfo.Column("dropType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupStopRef", new TableInfo.Column("pickupStopRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupStatus", new TableInfo.Column("pickupStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupContactName", new TableInfo.Column("pickupContactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupContactEmail", new TableInfo.Column("pickupContactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupContactPhone", new TableInfo.Column("pickupContactPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupCustomFields", new TableInfo.Column("pickupCustomFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupName", new TableInfo.Column("pickupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupAddress", new TableInfo.Column("pickupAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupLatitude", new TableInfo.Column("pickupLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupLongitude", new TableInfo.Column("pickupLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupTripDate", new TableInfo.Column("pickupTripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupAppointmentTime", new TableInfo.Column("pickupAppointmentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupDurationMinutes", new TableInfo.Column("pickupDurationMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupEta", new TableInfo.Column("pickupEta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupLastModifiedDate", new TableInfo.Column("pickupLastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupNotes", new TableInfo.Column("pickupNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupTimeWindowStart", new TableInfo.Column("pickupTimeWindowStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupTimeWindowEnd", new TableInfo.Column("pickupTimeWindowEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("pickupType", new TableInfo.Column("pickupType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("load", new TableInfo.Column("load", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShipment.put("skills", new TableInfo.Column("skills", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShipment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShipment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShipment = new TableInfo("shipment", _columnsShipment, _foreignKeysShipment, _indicesShipment);
                final TableInfo _existingShipment = TableInfo.read(db, "shipment");
                if (!_infoShipment.equals(_existingShipment)) {
                    return new RoomOpenHelper.ValidationResult(false, "shipment(com.dradevo.mvvm.ui.shipment.model.Shipment).\n"
                            + " Expected:\n" + _infoShipment + "\n"
                            + " Found:\n" + _existingShipment);
                }
                // notes has 13 columns keyed by noteId and expects no index.
                final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(13);
                _columnsNotes.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("stopId", new TableInfo.Column("stopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("shipmentId", new TableInfo.Column("shipmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("createdByUserFullName", new TableInfo.Column("createdByUserFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("photoUrls", new TableInfo.Column("photoUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("documentUrls", new TableInfo.Column("documentUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("barcodes", new TableInfo.Column("barcodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("signedBy", new TableInfo.Column("signedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotes.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                final TableInfo _existingNotes = TableInfo.read(db, "notes");
                if (!_infoNotes.equals(_existingNotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "notes(com.dradevo.sync_adapter.tables.Notes).\n"
                            + " Expected:\n" + _infoNotes + "\n"
                            + " Found:\n" + _existingNotes);
                }
                // offlineshipmentstatus keys on id, not _id, with shipmentId and isSyncProcessing
                // also NOT NULL; no index is expected.
                final HashMap<String, TableInfo.Column> _columnsOfflineshipmentstatus = new HashMap<String, TableInfo.Column>(8);
                _columnsOfflineshipmentstatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("shipmentId", new TableInfo.Column("shipmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("oldStatus", new TableInfo.Column("oldStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("newStatus", new TableInfo.Column("newStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("actionDate", new TableInfo.Column("actionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineshipmentstatus.put("isSyncProcessing", new TableInfo.Column("isSyncProcessing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineshipmentstatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineshipmentstatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineshipmentstatus = new TableInfo("offlineshipmentstatus", _columnsOfflineshipmentstatus, _foreignKeysOfflineshipmentstatus, _indicesOfflineshipmentstatus);
                final TableInfo _existingOfflineshipmentstatus = TableInfo.read(db, "offlineshipmentstatus");
                if (!_infoOfflineshipmentstatus.equals(_existingOfflineshipmentstatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "offlineshipmentstatus(com.dradevo.sync_adapter.tables.OfflineShipmentStatus).\n"
                            + " Expected:\n" + _infoOfflineshipmentstatus + "\n"
                            + " Found:\n" + _existingOfflineshipmentstatus);
                }
                // custom_fields_for_shipment mirrors the stop variant: five columns and
                // index_custom_fields_for_shipment__id.
                final HashMap<String, TableInfo.Column> _columnsCustomFieldsForShipment = new HashMap<String, TableInfo.Column>(5);
                _columnsCustomFieldsForShipment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForShipment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForShipment.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForShipment.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomFieldsForShipment.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsForShipment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomFieldsForShipment = new HashSet<TableInfo.Index>(1);
                _indicesCustomFieldsForShipment.add(new TableInfo.Index("index_custom_fields_for_shipment__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
                final TableInfo _infoCustomFieldsForShipment = new TableInfo("custom_fields_for_shipment", _columnsCustomFieldsForShipment, _foreignKeysCustomFieldsForShipment, _indicesCustomFieldsForShipment);
                final TableInfo _existingCustomFieldsForShipment = TableInfo.read(db, "custom_fields_for_shipment");
                if (!_infoCustomFieldsForShipment.equals(_existingCustomFieldsForShipment)) {
                    return new RoomOpenHelper.ValidationResult(false, "custom_fields_for_shipment(com.dradevo.sync_adapter.tables.CustomFieldForShipment).\n"
                            + " Expected:\n" + _infoCustomFieldsForShipment + "\n"
                            + " Found:\n" + _existingCustomFieldsForShipment);
                }
                // team_members is keyed by the TEXT column teamMemberId and has 16 columns; no
                // index is expected.
                final HashMap<String, TableInfo.Column> _columnsTeamMembers = new HashMap<String, TableInfo.Column>(16);
                _columnsTeamMembers.put("teamMemberId", new TableInfo.Column("teamMemberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("lastLocationUpdate", new TableInfo.Column("lastLocationUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("stopCount", new TableInfo.Column("stopCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeamMembers.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTeamMembers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTeamMembers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTeamMembers = new TableInfo("team_members", _columnsTeamMembers, _foreignKeysTeamMembers, _indicesTeamMembers);
                final TableInfo _existingTeamMembers = TableInfo.read(db, "team_members");
                if (!_infoTeamMembers.equals(_existingTeamMembers)) {
                    return new RoomOpenHelper.ValidationResult(false, "team_members(com.dradevo.sync_adapter.tables.TeamMembers).\n"
                            + " Expected:\n" + _infoTeamMembers + "\n"
                            + " Found:\n" + _existingTeamMembers);
                }
                // assets_group has 18 columns keyed by assetGroupId, with no index.
                final HashMap<String, TableInfo.Column> _columnsAssetsGroup = new HashMap<String, TableInfo.Column>(18);
                _columnsAssetsGroup.put("assetGroupId", new TableInfo.Column("assetGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("createdByName", new TableInfo.Column("createdByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("disabledDate", new TableInfo.Column("disabledDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("trackerReference", new TableInfo.Column("trackerReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("lastLocationUpdate", new TableInfo.Column("lastLocationUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("stopCount", new TableInfo.Column("stopCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("battery", new TableInfo.Column("battery", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAssetsGroup.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAssetsGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAssetsGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAssetsGroup = new TableInfo("assets_group", _columnsAssetsGroup, _foreignKeysAssetsGroup, _indicesAssetsGroup);
                final TableInfo _existingAssetsGroup = TableInfo.read(db, "assets_group");
                if (!_infoAssetsGroup.equals(_existingAssetsGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "assets_group(com.dradevo.sync_adapter.tables.AssetsGroup).\n"
                            + " Expected:\n" + _infoAssetsGroup + "\n"
                            + " Found:\n" + _existingAssetsGroup);
                }
                // offline_pod has 12 columns; id, isSyncProcessing, isShipment and isTrip are NOT
                // NULL, and no index is expected.
                final HashMap<String, TableInfo.Column> _columnsOfflinePod = new HashMap<String, TableInfo.Column>(12);
                _columnsOfflinePod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("imagePaths", new TableInfo.Column("imagePaths", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("proofOfDeliveryRequest", new TableInfo.Column("proofOfDeliveryRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("stopId", new TableInfo.Column("stopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("isSyncProcessing", new TableInfo.Column("isSyncProcessing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("isShipment", new TableInfo.Column("isShipment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("isTrip", new TableInfo.Column("isTrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflinePod.put("serverNoteId", new TableInfo.Column("serverNoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinePod = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflinePod = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflinePod = new TableInfo("offline_pod", _columnsOfflinePod, _foreignKeysOfflinePod, _indicesOfflinePod);
                final TableInfo _existingOfflinePod = TableInfo.read(db, "offline_pod");
                if (!_infoOfflinePod.equals(_existingOfflinePod)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_pod(com.dradevo.sync_adapter.tables.OfflinePod).\n"
                            + " Expected:\n" + _infoOfflinePod + "\n"
                            + " Found:\n" + _existingOfflinePod);
                }
                // inventory puts lineId at key position 1, while lineStopId sits at position 0;
                // map order has no effect on the comparison.
                final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(8);
                _columnsInventory.put("lineStopId", new TableInfo.Column("lineStopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("lineId", new TableInfo.Column("lineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInventory.put("itemStatus", new TableInfo.Column("itemStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
                final TableInfo _existingInventory = TableInfo.read(db, "inventory");
                if (!_infoInventory.equals(_existingInventory)) {
                    return new RoomOpenHelper.ValidationResult(false, "inventory(com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory).\n"
                            + " Expected:\n" + _infoInventory + "\n"
                            + " Found:\n" + _existingInventory);
                }
                // load_detail_config's key is type, and the index set must also contain
                // index_load_detail_config_type on that same column.
                final HashMap<String, TableInfo.Column> _columnsLoadDetailConfig = new HashMap<String, TableInfo.Column>(6);
                _columnsLoadDetailConfig.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetailConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetailConfig.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetailConfig.put("defaultLoad", new TableInfo.Column("defaultLoad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetailConfig.put("defaultMaxCapacity", new TableInfo.Column("defaultMaxCapacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetailConfig.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoadDetailConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoadDetailConfig = new HashSet<TableInfo.Index>(1);
                // Non-unique ascending index on type, matching the CREATE INDEX statement in
                // createAllTables.
                _indicesLoadDetailConfig.add(new TableInfo.Index("index_load_detail_config_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                final TableInfo _infoLoadDetailConfig = new TableInfo("load_detail_config", _columnsLoadDetailConfig, _foreignKeysLoadDetailConfig, _indicesLoadDetailConfig);
                final TableInfo _existingLoadDetailConfig = TableInfo.read(db, "load_detail_config");
                if (!_infoLoadDetailConfig.equals(_existingLoadDetailConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "load_detail_config(com.dradevo.sync_adapter.tables.LoadDetailConfig).\n"
                            + " Expected:\n" + _infoLoadDetailConfig + "\n"
                            + " Found:\n" + _existingLoadDetailConfig);
                }
                // load_details has three columns keyed by stopId, with no index.
                final HashMap<String, TableInfo.Column> _columnsLoadDetails = new HashMap<String, TableInfo.Column>(3);
                _columnsLoadDetails.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetails.put("load", new TableInfo.Column("load", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoadDetails.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoadDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoadDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoadDetails = new TableInfo("load_details", _columnsLoadDetails, _foreignKeysLoadDetails, _indicesLoadDetails);
                final TableInfo _existingLoadDetails = TableInfo.read(db, "load_details");
                if (!_infoLoadDetails.equals(_existingLoadDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "load_details(com.dradevo.sync_adapter.tables.LoadDetails).\n"
                            + " Expected:\n" + _infoLoadDetails + "\n"
                            + " Found:\n" + _existingLoadDetails);
                }
                // items has five columns keyed by itemId, with no index.
                final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(5);
                _columnsItems.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsItems.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsItems.put("itemStatus", new TableInfo.Column("itemStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsItems.put("tripDate", new TableInfo.Column("tripDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
                final TableInfo _existingItems = TableInfo.read(db, "items");
                if (!_infoItems.equals(_existingItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "items(com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Items).\n"
                            + " Expected:\n" + _infoItems + "\n"
                            + " Found:\n" + _existingItems);
                }
                // question_config keys on name; isRequired is also NOT NULL. The group column is
                // looked up by its plain name here, since the backticks are only SQL quoting.
                final HashMap<String, TableInfo.Column> _columnsQuestionConfig = new HashMap<String, TableInfo.Column>(7);
                _columnsQuestionConfig.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionConfig.put("serverName", new TableInfo.Column("serverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionConfig = new TableInfo("question_config", _columnsQuestionConfig, _foreignKeysQuestionConfig, _indicesQuestionConfig);
                final TableInfo _existingQuestionConfig = TableInfo.read(db, "question_config");
                if (!_infoQuestionConfig.equals(_existingQuestionConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_config(com.dradevo.sync_adapter.tables.QuestionConfig).\n"
                            + " Expected:\n" + _infoQuestionConfig + "\n"
                            + " Found:\n" + _existingQuestionConfig);
                }
                // permission_module has two columns, the TEXT key moduleName and a nullable TEXT
                // isPermission.
                final HashMap<String, TableInfo.Column> _columnsPermissionModule = new HashMap<String, TableInfo.Column>(2);
                _columnsPermissionModule.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPermissionModule.put("isPermission", new TableInfo.Column("isPermission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPermissionModule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPermissionModule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPermissionModule = new TableInfo("permission_module", _columnsPermissionModule, _foreignKeysPermissionModule, _indicesPermissionModule);
                final TableInfo _existingPermissionModule = TableInfo.read(db, "permission_module");
                if (!_infoPermissionModule.equals(_existingPermissionModule)) {
                    return new RoomOpenHelper.ValidationResult(false, "permission_module(com.dradevo.sync_adapter.tables.PermissionModule).\n"
                            + " Expected:\n" + _infoPermissionModule + "\n"
                            + " Found:\n" + _existingPermissionModule);
                }
                // Reached only when all 24 tables matched; the null message signals success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "196a0e96fcf3ab12548b7eadbacae5f9", "2f1dcc72a42aa62230aac5f816584edb");
        // Builds the configuration for the SQLite helper. callback(_openHelper) routes SQLite's
        // lifecycle events into RoomOpenHelper, and noBackupDirectory(false) keeps the file in the
        // normal databases directory. config.name is the file name given to the builder; with the
        // framework helper a null name means an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .noBackupDirectory(false)
                .build();
        // The factory comes from the database configuration, so the concrete SQLite helper is
        // whatever the builder set up; this class only supplies the configuration and callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that onOpen initialises. Observers and Room's observable queries look
     * tables up by name, so a table left out of this list never triggers refreshes even though its
     * DAO can still read and write it.
     */
    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is an FTS table with a content table that would need
        // mapping.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no views.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same 24 tables, in the same order, as createAllTables; a table added to the
        // schema has to be added here too.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stops","userinfo","deletedstops","changestopstatus","usersettings","current_status","locationTrip","offlinelocation","active_links","custom_fields_for_stop","proof_of_delivery","shipment","notes","offlineshipmentstatus","custom_fields_for_shipment","team_members","assets_group","offline_pod","inventory","load_detail_config","load_details","items","question_config","permission_module");
    }

    /**
     * Deletes every row from all 24 tables but keeps the tables, their indices and
     * room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        // Getting the writable database opens it if needed, which can itself run create, migration
        // or validation before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through RoomDatabase's transaction methods rather than _db directly keeps
            // Room's invalidation tracking in step, so observers of these tables can learn of the
            // clear once the transaction ends.
            super.beginTransaction();
            // Plain DELETE without a WHERE clause; SQLite does not reset the AUTOINCREMENT
            // counters, so after clearing a table whose last _id was 40 the next insert still gets
            // 41.
            _db.execSQL("DELETE FROM `stops`");
            _db.execSQL("DELETE FROM `userinfo`");
            _db.execSQL("DELETE FROM `deletedstops`");
            _db.execSQL("DELETE FROM `changestopstatus`");
            _db.execSQL("DELETE FROM `usersettings`");
            _db.execSQL("DELETE FROM `current_status`");
            _db.execSQL("DELETE FROM `locationTrip`");
            _db.execSQL("DELETE FROM `offlinelocation`");
            _db.execSQL("DELETE FROM `active_links`");
            _db.execSQL("DELETE FROM `custom_fields_for_stop`");
            _db.execSQL("DELETE FROM `proof_of_delivery`");
            _db.execSQL("DELETE FROM `shipment`");
            _db.execSQL("DELETE FROM `notes`");
            _db.execSQL("DELETE FROM `offlineshipmentstatus`");
            _db.execSQL("DELETE FROM `custom_fields_for_shipment`");
            _db.execSQL("DELETE FROM `team_members`");
            _db.execSQL("DELETE FROM `assets_group`");
            _db.execSQL("DELETE FROM `offline_pod`");
            _db.execSQL("DELETE FROM `inventory`");
            _db.execSQL("DELETE FROM `load_detail_config`");
            _db.execSQL("DELETE FROM `load_details`");
            _db.execSQL("DELETE FROM `items`");
            _db.execSQL("DELETE FROM `question_config`");
            _db.execSQL("DELETE FROM `permission_module`");
            // Marks the transaction for commit; if any DELETE throws first, this is skipped and
            // endTransaction rolls every table back, leaving all 24 tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in the finally block so it is closed whether or not the deletes
            // succeeded.
            super.endTransaction();
            // A full checkpoint writes any write-ahead-log pages back into the main file before
            // VACUUM; the cursor from query is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called while an outer
            // transaction was still open, endTransaction only closed the nested level,
            // inTransaction is still true and the compaction is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file without the freed pages, so the file can shrink after the
                // deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation reports needing,
     * one entry for each of the 24 DAOs. Room uses this map to check converters supplied to the
     * builder; an empty list for a DAO means it needs none.
     */
    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Sized by default and filled in the same order as the DAO getters' tables; map order does
        // not matter to callers.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each getRequiredConverters call is static, so this map is built without creating any DAO
        // instance.
        _typeConvertersMap.put(Stops_Dao.class, Stops_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserInfo_Dao.class, UserInfo_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(Deleted_Stop_Dao.class, Deleted_Stop_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChangeStopStatus_Dao.class, ChangeStopStatus_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserSettings_Dao.class, UserSettings_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CurrentStatus_Dao.class, CurrentStatus_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationTrips_Dao.class, LocationTrips_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflineLocation_Dao.class, OfflineLocation_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ActiveLinks_Dao.class, ActiveLinks_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CustomFieldForStop_Dao.class, CustomFieldForStop_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DaoCustomFieldForShipment.class, DaoCustomFieldForShipment_Impl.getRequiredConverters());
        _typeConvertersMap.put(PODs_Dao.class, PODs_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LoadDetailConfig_Dao.class, LoadDetailConfig_Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LoadDetailsDao.class, LoadDetailsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ShipmentDao.class, ShipmentDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflineShipmentStatusDao.class, OfflineShipmentStatusDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TeamMembersDao.class, TeamMembersDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AssetsGroupDao.class, AssetsGroupDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflinePodDao.class, OfflinePodDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InventoryDao.class, InventoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ItemsDao.class, ItemsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(QuestionConfigDao.class, QuestionConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PermissionModuleDao.class, PermissionModuleDao_Impl.getRequiredConverters());
        // A new map is returned on every call; editing it does not change what later calls return.
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are declared, so the returned set is always empty and Room has no
     * spec instances to create.
     */
    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty and unfilled; a new set is built on each call.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns no auto-migrations, so any path to version 25 from an older version has to come from
     * migrations added on the builder or from the destructive fallback.
     */
    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList with no arguments gives a fixed-size empty list; adding to it throws.
        return Arrays.asList();
    }

    /**
     * Double-checked lazy creation: the first call builds AssetsGroupDao_Impl with this database,
     * and every later call returns the same object. The same pattern is repeated in each getter
     * below, each with its own field.
     */
    @Override
    public AssetsGroupDao assetsGroupDao() {
        // Fast path without locking once the field is set; volatile makes a reference written by
        // another thread visible here.
        if (_assetsGroupDao != null) {
            return _assetsGroupDao;
        } else {
            // All 24 getters lock on the same object, so first calls to different getters wait for
            // one another briefly, but only until their field is set.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock; without this check, two
                // instances could be built and one overwritten.
                if(_assetsGroupDao == null) {
                    // The implementation keeps a reference to this database, so it uses the same
                    // open helper, transactions and invalidation tracker as every other DAO here.
                    _assetsGroupDao = new AssetsGroupDao_Impl(this);
                }
                // Returned inside the lock, so a thread that lost the race still receives the
                // instance the winner stored.
                return _assetsGroupDao;
            }
        }
    }

    /**
     * Lazily creates and caches TeamMembersDao_Impl in _teamMembersDao; the getter name
     * teamMemberDao differs from the type name, but it returns this single cached instance.
     */
    @Override
    public TeamMembersDao teamMemberDao() {
        if (_teamMembersDao != null) {
            return _teamMembersDao;
        } else {
            synchronized(this) {
                if(_teamMembersDao == null) {
                    _teamMembersDao = new TeamMembersDao_Impl(this);
                }
                return _teamMembersDao;
            }
        }
    }

    /**
     * Same lazy pattern for QuestionConfigDao; the first call builds QuestionConfigDao_Impl, later
     * calls return it unchanged.
     */
    @Override
    public QuestionConfigDao questionConfigDao() {
        if (_questionConfigDao != null) {
            return _questionConfigDao;
        } else {
            synchronized(this) {
                if(_questionConfigDao == null) {
                    _questionConfigDao = new QuestionConfigDao_Impl(this);
                }
                return _questionConfigDao;
            }
        }
    }

    /**
     * Builds PermissionModuleDao_Impl on first use and caches it in _permissionModuleDao;
     * concurrent first callers all receive the one instance stored under the lock.
     */
    @Override
    public PermissionModuleDao permissionModuleDao() {
        if (_permissionModuleDao != null) {
            return _permissionModuleDao;
        } else {
            synchronized(this) {
                if(_permissionModuleDao == null) {
                    _permissionModuleDao = new PermissionModuleDao_Impl(this);
                }
                return _permissionModuleDao;
            }
        }
    }

    /**
     * Returns the cached NotesDao, creating NotesDao_Impl with this database the first time it is
     * asked for.
     */
    @Override
    public NotesDao notesDao() {
        if (_notesDao != null) {
            return _notesDao;
        } else {
            synchronized(this) {
                if(_notesDao == null) {
                    _notesDao = new NotesDao_Impl(this);
                }
                return _notesDao;
            }
        }
    }

    /**
     * Lazily creates InventoryDao_Impl; its converter entry and validation block are listed under
     * the inventory table like the others, although the type comes from a different package.
     */
    @Override
    public InventoryDao inventoryDao() {
        if (_inventoryDao != null) {
            return _inventoryDao;
        } else {
            synchronized(this) {
                if(_inventoryDao == null) {
                    _inventoryDao = new InventoryDao_Impl(this);
                }
                return _inventoryDao;
            }
        }
    }

    /**
     * Lazily creates and caches ItemsDao_Impl in _itemsDao, using the same unlocked first check
     * and locked second check as the other getters.
     */
    @Override
    public ItemsDao itemsDao() {
        if (_itemsDao != null) {
            return _itemsDao;
        } else {
            synchronized(this) {
                if(_itemsDao == null) {
                    _itemsDao = new ItemsDao_Impl(this);
                }
                return _itemsDao;
            }
        }
    }

    /**
     * Returns the LoadDetailConfig_Dao instance; the getter is named loadDetailConfig without a
     * Dao suffix but hands out the cached DAO, not a configuration row.
     */
    @Override
    public LoadDetailConfig_Dao loadDetailConfig() {
        if (_loadDetailConfigDao != null) {
            return _loadDetailConfigDao;
        } else {
            synchronized(this) {
                if(_loadDetailConfigDao == null) {
                    _loadDetailConfigDao = new LoadDetailConfig_Dao_Impl(this);
                }
                return _loadDetailConfigDao;
            }
        }
    }

    /**
     * Returns the cached LoadDetailsDao, building LoadDetailsDao_Impl on the first call; the name
     * loadDetails refers to the DAO, not to stored rows.
     */
    @Override
    public LoadDetailsDao loadDetails() {
        if (_loadDetailsDao != null) {
            return _loadDetailsDao;
        } else {
            synchronized(this) {
                if(_loadDetailsDao == null) {
                    _loadDetailsDao = new LoadDetailsDao_Impl(this);
                }
                return _loadDetailsDao;
            }
        }
    }

    /**
     * Lazily creates OfflinePodDao_Impl and keeps it in _offlinePodDao for every later call.
     */
    @Override
    public OfflinePodDao offlinePodDao() {
        if (_offlinePodDao != null) {
            return _offlinePodDao;
        } else {
            synchronized(this) {
                if(_offlinePodDao == null) {
                    _offlinePodDao = new OfflinePodDao_Impl(this);
                }
                return _offlinePodDao;
            }
        }
    }

    /**
     * Lazily creates OfflineShipmentStatusDao_Impl, shared by all callers once set.
     */
    @Override
    public OfflineShipmentStatusDao offlineShipmentStatusDao() {
        if (_offlineShipmentStatusDao != null) {
            return _offlineShipmentStatusDao;
        } else {
            synchronized(this) {
                if(_offlineShipmentStatusDao == null) {
                    _offlineShipmentStatusDao = new OfflineShipmentStatusDao_Impl(this);
                }
                return _offlineShipmentStatusDao;
            }
        }
    }

    /**
     * Returns the DaoCustomFieldForShipment implementation, stored in _daoCustomFieldForShipment
     * after the first call.
     */
    @Override
    public DaoCustomFieldForShipment customFieldForShipment() {
        if (_daoCustomFieldForShipment != null) {
            return _daoCustomFieldForShipment;
        } else {
            synchronized(this) {
                if(_daoCustomFieldForShipment == null) {
                    _daoCustomFieldForShipment = new DaoCustomFieldForShipment_Impl(this);
                }
                return _daoCustomFieldForShipment;
            }
        }
    }

    /**
     * Returns the ShipmentDao implementation from _shipmentDao, creating ShipmentDao_Impl on first
     * use.
     */
    @Override
    public ShipmentDao shipment() {
        if (_shipmentDao != null) {
            return _shipmentDao;
        } else {
            synchronized(this) {
                if(_shipmentDao == null) {
                    _shipmentDao = new ShipmentDao_Impl(this);
                }
                return _shipmentDao;
            }
        }
    }

    /**
     * Returns the CustomFieldForStop_Dao implementation, built once and cached in
     * _customFieldForStopDao.
     */
    @Override
    public CustomFieldForStop_Dao customFieldForStop() {
        if (_customFieldForStopDao != null) {
            return _customFieldForStopDao;
        } else {
            synchronized(this) {
                if(_customFieldForStopDao == null) {
                    _customFieldForStopDao = new CustomFieldForStop_Dao_Impl(this);
                }
                return _customFieldForStopDao;
            }
        }
    }

    /**
     * Returns the ActiveLinks_Dao implementation, created lazily under the shared lock and cached
     * in _activeLinksDao.
     */
    @Override
    public ActiveLinks_Dao activeLinks() {
        if (_activeLinksDao != null) {
            return _activeLinksDao;
        } else {
            synchronized(this) {
                if(_activeLinksDao == null) {
                    _activeLinksDao = new ActiveLinks_Dao_Impl(this);
                }
                return _activeLinksDao;
            }
        }
    }

    /**
     * Returns the PODs_Dao implementation, cached in _pODsDao after the first call; the name
     * proofOfDelivery matches the table the schema calls proof_of_delivery.
     */
    @Override
    public PODs_Dao proofOfDelivery() {
        if (_pODsDao != null) {
            return _pODsDao;
        } else {
            synchronized(this) {
                if(_pODsDao == null) {
                    _pODsDao = new PODs_Dao_Impl(this);
                }
                return _pODsDao;
            }
        }
    }

    /**
     * Returns the OfflineLocation_Dao implementation, built on first use and reused afterwards.
     */
    @Override
    public OfflineLocation_Dao offlineLocation() {
        if (_offlineLocationDao != null) {
            return _offlineLocationDao;
        } else {
            synchronized(this) {
                if(_offlineLocationDao == null) {
                    _offlineLocationDao = new OfflineLocation_Dao_Impl(this);
                }
                return _offlineLocationDao;
            }
        }
    }

    /**
     * Returns the LocationTrips_Dao implementation; locationTrip is the getter's name, and it
     * returns the DAO rather than a trip.
     */
    @Override
    public LocationTrips_Dao locationTrip() {
        if (_locationTripsDao != null) {
            return _locationTripsDao;
        } else {
            synchronized(this) {
                if(_locationTripsDao == null) {
                    _locationTripsDao = new LocationTrips_Dao_Impl(this);
                }
                return _locationTripsDao;
            }
        }
    }

    /**
     * Returns the CurrentStatus_Dao implementation, cached in _currentStatusDao once built.
     */
    @Override
    public CurrentStatus_Dao currentStatus() {
        if (_currentStatusDao != null) {
            return _currentStatusDao;
        } else {
            synchronized(this) {
                if(_currentStatusDao == null) {
                    _currentStatusDao = new CurrentStatus_Dao_Impl(this);
                }
                return _currentStatusDao;
            }
        }
    }

    /**
     * Returns the ChangeStopStatus_Dao implementation; calling it changes no status by itself, it
     * only hands out the cached DAO.
     */
    @Override
    public ChangeStopStatus_Dao changeStopStatus() {
        if (_changeStopStatusDao != null) {
            return _changeStopStatusDao;
        } else {
            synchronized(this) {
                if(_changeStopStatusDao == null) {
                    _changeStopStatusDao = new ChangeStopStatus_Dao_Impl(this);
                }
                return _changeStopStatusDao;
            }
        }
    }

    /**
     * Returns the Deleted_Stop_Dao implementation from _deletedStopDao; nothing is deleted by
     * calling this getter.
     */
    @Override
    public Deleted_Stop_Dao deleteStop() {
        if (_deletedStopDao != null) {
            return _deletedStopDao;
        } else {
            synchronized(this) {
                if(_deletedStopDao == null) {
                    _deletedStopDao = new Deleted_Stop_Dao_Impl(this);
                }
                return _deletedStopDao;
            }
        }
    }

    /**
     * Returns the UserSettings_Dao implementation, lazily created and cached in _userSettingsDao.
     */
    @Override
    public UserSettings_Dao userSetting() {
        if (_userSettingsDao != null) {
            return _userSettingsDao;
        } else {
            synchronized(this) {
                if(_userSettingsDao == null) {
                    _userSettingsDao = new UserSettings_Dao_Impl(this);
                }
                return _userSettingsDao;
            }
        }
    }

    /**
     * Returns the UserInfo_Dao implementation, built on first call with this database and reused
     * for the life of the object.
     */
    @Override
    public UserInfo_Dao userInfo() {
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized(this) {
                if(_userInfoDao == null) {
                    _userInfoDao = new UserInfo_Dao_Impl(this);
                }
                return _userInfoDao;
            }
        }
    }

    /**
     * Returns the Stops_Dao implementation, the last of the 24 cached DAOs; like the others it is
     * created once under the lock and then returned without locking.
     */
    @Override
    public Stops_Dao stops() {
        if (_stopsDao != null) {
            return _stopsDao;
        } else {
            synchronized(this) {
                if(_stopsDao == null) {
                    _stopsDao = new Stops_Dao_Impl(this);
                }
                return _stopsDao;
            }
        }
    }
}
