/*
 * Defines the app's Room database, a single shared instance over the SQLite file named by
 * Dradevo_ContractProvider.DB_NAME, with chained migrations that carry an installed schema from
 * version 1 up to 25 and abstract accessors for each table's DAO. Callers go through getInstance,
 * which builds the instance once under a lock, registers every migration and caches it in
 * sInstance. Later calls return that cached object. destroy_DB_Instance and switchToInMemory both
 * replace the shared reference, so the next getInstance returns whatever they left there. Each
 * migration only adds columns or creates, drops or recreates tables with raw SQL, so its columns
 * must match the entities Room checks after an upgrade.
 */
package com.dradevo.sync_adapter.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.InventoryDao
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.ItemsDao
import com.dradevo.mvvm.ui.dao.ShipmentDao
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.sync_adapter.tables.ActiveLinks_Dao
import com.dradevo.sync_adapter.tables.AssetsGroupDao
import com.dradevo.sync_adapter.tables.ChangeStopStatus_Dao
import com.dradevo.sync_adapter.tables.CurrentStatus_Dao
import com.dradevo.sync_adapter.tables.CustomFieldForStop_Dao
import com.dradevo.sync_adapter.tables.DaoCustomFieldForShipment
import com.dradevo.sync_adapter.tables.Deleted_Stop_Dao
import com.dradevo.sync_adapter.tables.LoadDetailConfig_Dao
import com.dradevo.sync_adapter.tables.LoadDetailsDao
import com.dradevo.sync_adapter.tables.LocationTrips_Dao
import com.dradevo.sync_adapter.tables.NotesDao
import com.dradevo.sync_adapter.tables.OfflineLocation_Dao
import com.dradevo.sync_adapter.tables.OfflinePodDao
import com.dradevo.sync_adapter.tables.OfflineShipmentStatusDao
import com.dradevo.sync_adapter.tables.PODs_Dao
import com.dradevo.sync_adapter.tables.PermissionModuleDao
import com.dradevo.sync_adapter.tables.QuestionConfigDao
import com.dradevo.sync_adapter.tables.Stops_Dao
import com.dradevo.sync_adapter.tables.TeamMembersDao
import com.dradevo.sync_adapter.tables.UserInfo_Dao
import com.dradevo.sync_adapter.tables.UserSettings_Dao

/**
 * Room builds the concrete subclass of this abstract class when getInstance or switchToInMemory
 * calls build(). Callers get it only through the companion, never by constructing it.
 */
abstract class Dradevo_Database : RoomDatabase() {
    companion object {

        /**
         * Existing stops rows read NULL for stopOrder, because ALTER TABLE ADD COLUMN without a
         * DEFAULT fills old rows with NULL. The same holds for every plain ADD COLUMN below.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE stops ADD COLUMN stopOrder INTEGER"
                )
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping first lets the CREATE succeed whether or not active_links already
                // exists, but any rows it held are lost. The table comes back empty.
                database.execSQL("DROP TABLE IF EXISTS active_links")
                // Room compares the migrated table with its entity definition after the upgrade.
                // Column names, types, NOT NULL flags and the primary key here must therefore
                // agree with that entity, or opening the database fails.
                database.execSQL("CREATE TABLE active_links (`_id` INTEGER NOT NULL PRIMARY KEY, `linkId` INTEGER, `stopId` INTEGER, `code` TEXT, `type` TEXT, `isActive` INTEGER," +
                        "`expiryDate` TEXT, `recipientName` TEXT, `recipientPhone` TEXT, `recipientEmail` TEXT, `sharingMechanism` TEXT, `createdDate` TEXT, `lastAccessedDate` TEXT, `message` TEXT, `lastModifiedDate` TEXT, `url` TEXT)")
                // Room's own index naming joins "index", the table and the column with
                // underscores. The column _id therefore yields index_active_links__id, with a
                // doubled underscore, so the name matches what Room expects.
                database.execSQL("CREATE INDEX index_active_links__id ON active_links (_id)")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE userinfo ADD COLUMN gpsDataCollectionRule TEXT"
                )
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The stops change and the table rebuild run in one migration step. Room applies a
                // step inside a transaction, so if either statement fails, the whole step rolls
                // back.
                database.execSQL(
                    "ALTER TABLE stops ADD COLUMN customFields TEXT"
                )
                // custom_fields_for_stop is rebuilt empty here, so any field definitions already
                // stored in it are discarded.
                database.execSQL("DROP TABLE IF EXISTS custom_fields_for_stop")
                database.execSQL("CREATE TABLE custom_fields_for_stop (`_id` INTEGER NOT NULL PRIMARY KEY, `name` TEXT, `label` TEXT, `type` TEXT)")
                database.execSQL("CREATE INDEX index_custom_fields_for_stop__id ON custom_fields_for_stop (_id)")
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS proof_of_delivery")
                // type is a TEXT NOT NULL primary key, so the table holds at most one row per type
                // value.
                database.execSQL("CREATE TABLE proof_of_delivery (`type` TEXT NOT NULL PRIMARY KEY, `standardStops` TEXT, `shipmentPickupStops` TEXT, `shipmentDropStops` TEXT)")
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE stops ADD COLUMN type TEXT"
                )
            }
        }

        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column name stopNottificationOption is the literal name; code that reads it
                // must use this exact spelling.
                database.execSQL(
                    "ALTER TABLE usersettings ADD COLUMN stopNottificationOption INTEGER"
                )
            }
        }

        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both stops columns are added before the shipment table exists. stops rows link
                // to a shipment only through the shipmentId value, with no declared foreign key.
                database.execSQL("ALTER TABLE stops ADD COLUMN shipmentId INTEGER")
                database.execSQL("ALTER TABLE stops ADD COLUMN stopRef TEXT")
                // IF NOT EXISTS leaves an existing shipment table as it is. Pickup and drop stop
                // details are stored flat as prefixed columns in one row per shipmentId.
                database.execSQL("CREATE TABLE IF NOT EXISTS `shipment` (`shipmentId` INTEGER NOT NULL, `shipmentRef` TEXT, `contactName` TEXT, `contactEmail` TEXT, `contactPhone` TEXT, `tripDate` TEXT, `notes` TEXT, `status` TEXT, `pickupStopId` INTEGER, `dropStopId` INTEGER, `dropStopRef` TEXT, `dropStatus` TEXT, `dropContactName` TEXT, `dropContactEmail` TEXT, `dropContactPhone` TEXT, `dropCustomFields` TEXT, `dropName` TEXT, `dropAddress` TEXT, `dropLatitude` REAL, `dropLongitude` REAL, `dropTripDate` TEXT, `dropAppointmentTime` TEXT, `dropDurationMinutes` INTEGER, `dropEta` TEXT, `dropLastModifiedDate` TEXT, `dropNotes` TEXT, `dropTimeWindowStart` TEXT, `dropTimeWindowEnd` TEXT, `dropType` TEXT, `pickupStopRef` TEXT, `pickupStatus` TEXT, `pickupContactName` TEXT, `pickupContactEmail` TEXT, `pickupContactPhone` TEXT, `pickupCustomFields` TEXT, `pickupName` TEXT, `pickupAddress` TEXT, `pickupLatitude` REAL, `pickupLongitude` REAL, `pickupTripDate` TEXT, `pickupAppointmentTime` TEXT, `pickupDurationMinutes` INTEGER, `pickupEta` TEXT, `pickupLastModifiedDate` TEXT, `pickupNotes` TEXT, `pickupTimeWindowStart` TEXT, `pickupTimeWindowEnd` TEXT, `pickupType` TEXT, PRIMARY KEY(`shipmentId`))")
            }
        }

        /**
         * Touches four separate tables. If any ALTER fails, for example because the table is
         * absent, the whole 9→10 step fails and the version stays at 9.
         */
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {

                //User Info table
                database.execSQL(
                    "ALTER TABLE userinfo ADD COLUMN websiteUrl TEXT"
                )

                database.execSQL(
                    "ALTER TABLE offlinelocation ADD COLUMN deviceid TEXT"
                )

                //User Settings table
                database.execSQL(
                    "ALTER TABLE usersettings ADD COLUMN endTime TEXT"
                )

                database.execSQL(
                    "ALTER TABLE locationTrip ADD COLUMN endTime TEXT"
                )
            }
        }

        val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The NOT NULL
                // columns need no defaults because the table is created new and empty.
                database.execSQL("CREATE TABLE IF NOT EXISTS `offline_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopId` INTEGER NOT NULL, `shipmentId` INTEGER, `signaturePath` TEXT, `signedBy` TEXT, `photos` TEXT, `barcodes` TEXT, `barcodeNotes` TEXT, `notes` TEXT, `isSynced` INTEGER, `isSyncProcessing` INTEGER NOT NULL, `isShipment` INTEGER NOT NULL, `type` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`noteId` INTEGER NOT NULL, `stopId` INTEGER, `shipmentId` INTEGER, `note` TEXT, `type` TEXT, `createdDate` TEXT, `createdBy` TEXT, `createdByUserFullName` TEXT, `photoUrls` TEXT, `documentUrls` TEXT, `barcodes` TEXT, `signedBy` TEXT, `contact` TEXT, PRIMARY KEY(`noteId`))")
                // Uses AUTOINCREMENT in the same way for the queued shipment status changes, each
                // with its own old and new status and position.
                database.execSQL("CREATE TABLE IF NOT EXISTS `offlineshipmentstatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentId` INTEGER NOT NULL, `oldStatus` TEXT, `newStatus` TEXT, `latitude` REAL, `longitude` REAL, `actionDate` TEXT, `isSyncProcessing` INTEGER NOT NULL)")
                database.execSQL(
                    "ALTER TABLE usersettings ADD COLUMN selfAllocationAllowed INTEGER"
                )
            }
        }

        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // shipment gains the same customFields TEXT column that stops got in the 4→5 step.
                database.execSQL(
                    "ALTER TABLE shipment ADD COLUMN customFields TEXT"
                )

                // custom_fields_for_shipment is rebuilt empty, like custom_fields_for_stop.
                database.execSQL("DROP TABLE IF EXISTS custom_fields_for_shipment")
                database.execSQL("CREATE TABLE custom_fields_for_shipment (`_id` INTEGER NOT NULL PRIMARY KEY, `name` TEXT, `label` TEXT, `type` TEXT)")
                database.execSQL("CREATE INDEX index_custom_fields_for_shipment__id ON custom_fields_for_shipment (_id)")

                // team_members is keyed by a TEXT id rather than an integer, so its DAO must
                // supply that string for each row.
                database.execSQL("CREATE TABLE IF NOT EXISTS team_members (`teamMemberId` TEXT PRIMARY KEY NOT NULL, `firstName` TEXT, `lastName` TEXT, `bio` TEXT, `email` TEXT, `industry` TEXT, `phone` TEXT, `vehicleType` TEXT, `photoUrl` TEXT, `latitude` REAL, `longitude` REAL, `lastLocationUpdate` TEXT, `stopCount` INTEGER, `status` TEXT, `role` TEXT, `isSelected` INTEGER)")

                database.execSQL("CREATE TABLE IF NOT EXISTS assets_group (`assetGroupId` INTEGER PRIMARY KEY NOT NULL, `groupName` TEXT, `status` TEXT, `notes` TEXT, `createdByName` TEXT, `ownerId` TEXT, `ownerName` TEXT, `createdDate` TEXT, `disabledDate` TEXT, `trackerReference` TEXT, `latitude` REAL, `longitude` REAL, `lastLocationUpdate` TEXT, `stopCount` INTEGER, `speed` REAL, `battery` REAL, `accuracy` REAL, `isSelected` INTEGER)")
                database.execSQL("ALTER TABLE usersettings ADD COLUMN stopListEtaDueDisplay INTEGER")
                // This column is added to offline_notes, which the 12→13 step drops entirely. A
                // device upgrading from 11 straight through to 13 runs both statements in order.
                database.execSQL("ALTER TABLE offline_notes ADD COLUMN `shipmentStopId` INTEGER")
                // Five separate ALTERs are needed because SQLite's ADD COLUMN adds one column per
                // statement.
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN tripId INTEGER")
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN startFromCurrentLocation INTEGER")
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN estimatedEndTime TEXT")
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN createdDate TEXT")
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN lastModifiedDate TEXT")
                database.execSQL("ALTER TABLE stops ADD COLUMN arrivalDate TEXT")
            }
        }

        val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE usersettings ADD COLUMN galleryOptionForNotes INTEGER"
                )

                // offline_pod takes over the AUTOINCREMENT id, isSyncProcessing and isShipment
                // layout that offline_notes had.
                database.execSQL("CREATE TABLE IF NOT EXISTS offline_pod (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `imagePaths` TEXT, `proofOfDeliveryRequest` TEXT, `stopId` INTEGER, `url` TEXT, `isSyncProcessing` INTEGER NOT NULL, `isShipment` INTEGER NOT NULL)")

                // After this step offline_notes no longer exists, and any rows still waiting in it
                // are gone.
                database.execSQL("DROP TABLE IF EXISTS offline_notes")
            }
        }

        val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE usersettings ADD COLUMN saveImageToGallery INTEGER"
                )

                // The backquotes around note and type quote these names as identifiers. Old
                // offline_pod rows get NULL in the three new columns.
                database.execSQL("ALTER TABLE offline_pod ADD COLUMN `note` TEXT")
                database.execSQL("ALTER TABLE offline_pod ADD COLUMN `type` TEXT")
                database.execSQL("ALTER TABLE offline_pod ADD COLUMN `serverNoteId` INTEGER")
            }
        }

        /**
         * Declared private, unlike the other migrations, so it can be reached only inside this
         * companion, where getInstance registers it.
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE changestopstatus ADD COLUMN `lines` TEXT")

                // inventory is keyed by lineId alone, so inserting a second row with the same
                // lineId collides with the first.
                database.execSQL("CREATE TABLE IF NOT EXISTS inventory (`lineStopId` INTEGER, `lineId` INTEGER NOT NULL, `itemId` INTEGER, `barcode` TEXT, `description` TEXT, `tripDate` TEXT, `status` TEXT,PRIMARY KEY(`lineId`))")

            }
        }

        val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Here defaultLoad and defaultMaxCapacity are INTEGER NOT NULL. The 17→18 step
                // changes them to nullable TEXT.
                database.execSQL("CREATE TABLE IF NOT EXISTS load_detail_config (`type` TEXT PRIMARY KEY NOT NULL, `symbol` TEXT, `unit` TEXT, `defaultLoad` INTEGER NOT NULL, `label` TEXT, `defaultMaxCapacity` INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX index_load_details_config_type ON load_detail_config (type)")
            }
        }

        val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // load_details holds one row per stopId, with the load kept as text.
                database.execSQL("CREATE TABLE IF NOT EXISTS load_details (`stopId` INTEGER PRIMARY KEY NOT NULL, `load` Text)")
            }
        }

        val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change a column's type in place, so load_detail_config is dropped
                // and rebuilt with TEXT columns. Any stored config rows are discarded.
                database.execSQL("DROP TABLE IF EXISTS load_detail_config")
                database.execSQL("CREATE TABLE IF NOT EXISTS load_detail_config (`type` TEXT PRIMARY KEY NOT NULL, `symbol` TEXT, `unit` TEXT, `defaultLoad` TEXT, `label` TEXT, `defaultMaxCapacity` TEXT)")
                // The index must be recreated because dropping the table dropped its index with
                // it.
                database.execSQL("CREATE INDEX index_load_details_config_type ON load_detail_config (type)")
                database.execSQL("ALTER TABLE shipment ADD COLUMN `load` TEXT")
                database.execSQL("ALTER TABLE load_details ADD COLUMN `tripDate` TEXT")
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN status TEXT")
                database.execSQL("ALTER TABLE inventory ADD COLUMN `itemStatus` TEXT")
                database.execSQL("CREATE TABLE IF NOT EXISTS items (`itemId` INTEGER PRIMARY KEY NOT NULL, `barcode` Text,`description` Text,`itemStatus` Text,`tripDate` Text)")
            }
        }

        val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // group is backquoted because GROUP is an SQL keyword. name is the primary key, so
                // each question name appears once.
                database.execSQL("CREATE TABLE IF NOT EXISTS question_config (`type` TEXT, `group` Text, `name` Text PRIMARY KEY NOT NULL,`label` Text, `isRequired` Integer not null, `options` TEXT)")
                // SQLite requires a non-null default when adding a NOT NULL column to a table that
                // may hold rows. Existing offline_pod rows therefore read isTrip as 0.
                database.execSQL("ALTER TABLE offline_pod ADD COLUMN `isTrip` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing locationTrip rows read isTripStarted as 0 through the required default.
                database.execSQL("ALTER TABLE locationTrip ADD COLUMN `isTripStarted` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // The 20→21 step adds one column to each of four tables. Existing rows get NULL in
                // all of them.
                database.execSQL("ALTER TABLE userinfo ADD COLUMN teamRegionId INTEGER")


                database.execSQL("ALTER TABLE usersettings ADD COLUMN etaTimeWindowWidthInMinutes INTEGER")

                database.execSQL("ALTER TABLE stops ADD COLUMN originalEta TEXT")

                database.execSQL("ALTER TABLE locationTrip ADD COLUMN actualStartTime TEXT")
            }
        }

        val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // stopNottificationtype differs from the earlier stopNottificationOption only in
                // its last word, and both columns coexist in usersettings.
                database.execSQL("ALTER TABLE usersettings ADD COLUMN stopNottificationtype INTEGER")
                database.execSQL("ALTER TABLE question_config ADD COLUMN `serverName` TEXT")
            }
        }

        val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE custom_fields_for_stop ADD COLUMN options TEXT")

                database.execSQL("ALTER TABLE custom_fields_for_shipment ADD COLUMN options TEXT")

                // Existing userinfo rows read isOnline as 1, unlike the 0 defaults used for isTrip
                // and isTripStarted.
                database.execSQL("ALTER TABLE userinfo ADD COLUMN isOnline INTEGER NOT NULL DEFAULT 1")
            }
        }

        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // moduleName is the key and isPermission is stored as TEXT, so the DAO compares it
                // as a string.
                database.execSQL("CREATE TABLE IF NOT EXISTS permission_module (`moduleName` Text PRIMARY KEY NOT NULL,`isPermission` Text)")
            }
        }

        val MIGRATION_24_25: Migration = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The skills column is added to both stops and shipment in the same step, so the
                // two tables upgrade together.
                database.execSQL("ALTER TABLE stops ADD COLUMN oneTimePin TEXT")
                database.execSQL("ALTER TABLE stops ADD COLUMN `skills` TEXT")
                database.execSQL("ALTER TABLE shipment ADD COLUMN `skills` TEXT")
            }
        }


        /**
         * The cached singleton. It is null until getInstance builds it or switchToInMemory sets
         * it, and null again after destroy_DB_Instance.
         */
        private var sInstance: Dradevo_Database? = null

        /**
         * Returns the shared database, building it on first use. It throws
         * IllegalArgumentException when DB_NAME is null or blank. Every later call returns the
         * same object until the reference is cleared or replaced.
         */
        @Synchronized
        fun getInstance(context: Context): Dradevo_Database? {
            // Skipping the build when sInstance is already set keeps one database object per
            // process. Without the check, each call would open another connection to the same
            // file.
            if (sInstance == null) {
                synchronized(lock = Dradevo_Database::class) {
                    val applicationContext = context.applicationContext
                    // The name is checked after trimming, so a value of "   " trims to "" and
                    // throws just as null does.
                    Dradevo_ContractProvider.DB_NAME.let { dbName ->
                        if (dbName == null || dbName.trim().isEmpty()) {
                            throw IllegalArgumentException("Cannot build a database with null or " +
                                    "empty name. If you are trying to create " +
                                    "an in memory database, use " +
                                    "Room.inMemoryDatabaseBuilder")
                        }
                        // The application context is passed so the database does not keep an
                        // Activity alive. Room opens the file and runs migrations on first access,
                        // not during build.
                        sInstance = Room.databaseBuilder(applicationContext, Dradevo_Database::class.java, dbName
                        ).apply {
                            // Room chains these by their start and end versions. A device at
                            // version 20 runs 20→21, 21→22, 22→23 and 23→24, then 24→25, in that
                            // order. If no chain reaches the target version, Room throws instead
                            // of opening the file.
                            addMigrations(
                                MIGRATION_1_2,
                                MIGRATION_2_3,
                                MIGRATION_3_4,
                                MIGRATION_4_5,
                                MIGRATION_5_6,
                                MIGRATION_6_7,
                                MIGRATION_7_8,
                                MIGRATION_8_9,
                                MIGRATION_9_10,
                                MIGRATION_10_11,
                                MIGRATION_11_12,
                                MIGRATION_12_13,
                                MIGRATION_13_14,
                                MIGRATION_14_15,
                                MIGRATION_15_16,
                                MIGRATION_16_17,
                                MIGRATION_17_18,
                                MIGRATION_18_19,
                                MIGRATION_19_20,
                                MIGRATION_20_21,
                                MIGRATION_21_22,
                                MIGRATION_22_23,
                                MIGRATION_23_24,
                                MIGRATION_24_25
                            )
                            // allow queries on the main thread
                            allowMainThreadQueries()
                        }.build()
                    }
                }
            }
            // Non-null after a successful build, even though the declared return type is nullable.
            return sInstance
        }


        /**
         * Only drops the cached reference; it does not call close(). The next getInstance call
         * builds a new Room instance over the same file.
         */
        fun destroy_DB_Instance() {
            sInstance = null
        }
    }

    /**
     * Replaces the shared instance with one held in memory, with no migrations and no file. Later
     * getInstance calls return it because sInstance is no longer null, and its data is lost when
     * it closes.
     */
    fun switchToInMemory(context: Context) {
        sInstance = Room
            .inMemoryDatabaseBuilder(context.applicationContext, Dradevo_Database::class.java)
            .build() as Dradevo_Database
    }

    /**
     * Room supplies the bodies of these accessors in the class it generates. Each one returns the
     * DAO for one table created or changed by the migrations above.
     */
    abstract fun offlineLocation(): OfflineLocation_Dao
    abstract fun stops(): Stops_Dao
    abstract fun userInfo(): UserInfo_Dao
    abstract fun currentStatus(): CurrentStatus_Dao
    abstract fun locationTrip(): LocationTrips_Dao
    abstract fun userSetting(): UserSettings_Dao
    abstract fun notesDao(): NotesDao
    abstract fun activeLinks(): ActiveLinks_Dao
    abstract fun customFieldForStop(): CustomFieldForStop_Dao
    abstract fun proofOfDelivery(): PODs_Dao
    abstract fun shipment(): ShipmentDao
    abstract fun deleteStop(): Deleted_Stop_Dao
    abstract fun offlineShipmentStatusDao(): OfflineShipmentStatusDao
    abstract fun customFieldForShipment(): DaoCustomFieldForShipment
    abstract fun teamMemberDao(): TeamMembersDao
    abstract fun assetsGroupDao(): AssetsGroupDao
    abstract fun offlinePodDao(): OfflinePodDao
    abstract fun changeStopStatus(): ChangeStopStatus_Dao
    abstract fun inventoryDao(): InventoryDao
    abstract fun loadDetailConfig(): LoadDetailConfig_Dao
    abstract fun loadDetails(): LoadDetailsDao
    abstract fun itemsDao(): ItemsDao
    abstract fun questionConfigDao(): QuestionConfigDao
    abstract fun permissionModuleDao(): PermissionModuleDao

}
