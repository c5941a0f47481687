/*
 * Tests the app's Room database under Robolectric: a fresh open, a migration from a hand-built
 * version 17 file, the DAO calls the app makes, its cleanup and replace rules, and the type
 * converters. Each test reaches the database through the lazy db property, which takes the static
 * instance from Dradevo_Database.getInstance, and tearDown empties that static before and after
 * every test. Rows go in both through the content provider and through DAOs and are read back
 * through DAOs, so both paths must reach the same tables.
 */
package com.dradevo.sync_adapter.database

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.sync_adapter.tables.ChangeStopStatus
import com.dradevo.sync_adapter.tables.LoadDetailConfig
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.sync_adapter.tables.OptionConverter
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.sync_adapter.tables.TeamMembers
import com.dradevo.sync_adapter.tables.UserInfo
import com.dradevo.sync_adapter.tables.UserSettings
import com.dradevo.sync_adapter.type_converter.BarcodeConverter
import com.dradevo.sync_adapter.type_converter.SkillConverter
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveLoadDetails
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DradevoDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the first use opens the database and not the construction of the test; the
     * migration test needs this to write its old file first. The !! makes a missing instance fail
     * the test at that first use.
     */
    private val db: Dradevo_Database by lazy { Dradevo_Database.getInstance(context)!! }

    /** Also before: MyApplication (the app of every other test) leaves its database instance in the static. */
    @Before
    @After
    fun tearDown() {
        // Closes whatever instance getInstance hands back before the static is dropped, so the
        // next getInstance opens the file afresh.
        Dradevo_Database.getInstance(context)?.close()
        Dradevo_Database.destroy_DB_Instance()
    }

    @Test
    fun opensNewDatabaseAtVersion25() {
        // A zero count shows the userinfo table exists in a new file; the version check shows the
        // file carries the current schema version.
        assertEquals(0L, db.userInfo().count())
        assertEquals(25, db.openHelper.readableDatabase.version)
    }

    /** A plain Application: MyApplication would open the database at start, before the old file is written. */
    @Test
    @Config(application = Application::class)
    fun migratesVersion17DatabaseWithItsRows() {
        // Runs before anything touches db, so the first getInstance opens this version 17 file and
        // migrates it.
        writeVersion17Database()
        val stops = db.stops().getAllStops("2024-05-01")
        assertEquals(listOf(7L), stops.map { it.stopId })
        // userProfile reads the photoUrl column, here the value the old row had before migration.
        assertEquals("p.png", db.userInfo().userProfile)
        // The old offline_pod row had no isTrip column; reading false shows the migration gave it
        // that value.
        assertFalse(db.offlinePodDao().selectAll().single().isTrip)
        assertEquals(25, db.openHelper.readableDatabase.version)
    }

    @Test
    fun writesAndReadsBackThroughTheAppsDaoCalls() {
        // Written through the content provider, the way the sync code writes, then changed through
        // the DAO; both must hit the same stops row.
        val stop = ContentValues().apply {
            put(Stops.COLUMN_STOP_ID, 7L); put(Stops.COLUMN_STATUS, "Active"); put(Stops.COLUMN_TRIP_DATE, "2024-05-01")
        }
        context.contentResolver.insert(Dradevo_ContractProvider.Stops.CONTENT_URI, stop)
        db.stops().updateStopStatusId(7L, "Complete")
        assertEquals("Complete", db.stops().getAllStops("2024-05-01").single().status)

        // The skills list is stored through a type converter and must come back as the same list.
        db.shipment().insert(Shipment(5, status = "Created", skills = listOf("lift")))
        db.shipment().updateStatusById(5, "Delivered")
        val shipment = db.shipment().getShipmentByIdWithoutLivedata(5)
        assertEquals("Delivered", shipment.status)
        assertEquals(listOf("lift"), shipment.skills)

        db.userInfo().insert(UserInfo().apply { photoUrl = "me.png"; isOnline = true })
        db.userInfo().updateUserOnlineStatus(isOnline = false)
        // selectByID returns a raw Cursor, so the boolean is read as the integer SQLite stores: 0
        // after the update.
        db.userInfo().selectByID(db.userInfo().getUserInfoId()).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(it.getColumnIndexOrThrow("isOnline")))
        }
        assertEquals("me.png", db.userInfo().userProfile)

        db.userSetting().insert(UserSettings())
        // The id of the settings row just inserted, used to aim the update and the read at that
        // row.
        val settingId = db.userSetting().columnIdOfUserSetting
        db.userSetting().updateUserSettingMessage("On my way", "At the door", settingId)
        db.userSetting().selectByID(settingId).use {
            it.moveToFirst()
            assertEquals("On my way", it.getString(it.getColumnIndexOrThrow("stopMessage")))
        }

        db.changeStopStatus().insert(ChangeStopStatus().apply { stopId = 7; newStatus = "Complete" })
        // deleteById matches on both stop id and status and returns the number of rows removed.
        assertEquals(1, db.changeStopStatus().deleteById(7, "Complete"))

        // insert returns the new row id as a Long; the Int form is what the other offline pod
        // calls take.
        val podId = db.offlinePodDao().insert(OfflinePod().apply {
            stopId = 7; imagePaths = "/a/sign.png"; proofOfDeliveryRequest = "{}"
        }).toInt()
        assertEquals(podId, db.offlinePodDao().selectProofOfDeliveryRequestList().single().id)
        // Marking the row synced drops it from the request list but keeps it, so its image paths
        // can still be read and it can still be deleted.
        db.offlinePodDao().updateSyncStatusByNoteId(true, podId)
        assertTrue(db.offlinePodDao().selectProofOfDeliveryRequestList().isEmpty())
        assertEquals("/a/sign.png", db.offlinePodDao().selectImagePathsByNoteId(podId))
        assertEquals(1, db.offlinePodDao().deleteById(7, podId))
    }

    @Test
    fun offlinePodCleanupKeepsTodayAndYesterdayAndDatesUndatedPods() {
        val dao = db.offlinePodDao()
        // Four pods: today, yesterday, an older day and no date at all.
        for (day in listOf("2024-05-03", "2024-05-02", "2024-04-30", null)) dao.insert(OfflinePod().apply { date = day })
        // Given today and yesterday, the cleanup removes only the older dated row: four rows
        // become three, and the null-dated one stays.
        assertEquals(1, dao.deleteOldOfflineNoteData("2024-05-03", "2024-05-02"))
        val undated = dao.selectWhereDataIsNull().single()
        dao.updateDateByNoteId("2024-05-03", undated.id)
        // Remaining rows keep insertion order, with the undated one now carrying today's date.
        assertEquals(listOf("2024-05-03", "2024-05-02", "2024-05-03"), dao.selectAll().map { it.date })
    }

    @Test
    fun teamMembersAreReplacedUpdatedAndCountedAsUnselected() {
        val dao = db.teamMemberDao()
        val member = { id: String, selected: Boolean -> TeamMembers().apply { teamMemberId = id; isSelected = selected } }
        // Inserting member "a" again replaces the first row instead of adding one: afterwards "a"
        // has the photo and is unselected.
        dao.insertAll(listOf(member("a", true), member("b", true)))
        dao.insertAll(listOf(member("a", false).apply { photoUrl = "a.png" }))
        // isAllSelected counts unselected members: 1 here ("a"), 0 once "a" is selected.
        assertEquals(1L, dao.isAllSelected())
        assertEquals("a.png", dao.selectPhotoByTeamId("a"))
        dao.updateTeamMemberId("a", true)
        dao.update(dao.selectAll().first { it.teamMemberId == "b" }.apply { firstName = "Bea" })
        assertEquals(0L, dao.isAllSelected())
        assertEquals("Bea", dao.selectAll().first { it.teamMemberId == "b" }.firstName)
        assertEquals(1, dao.deleteById("b"))
        assertEquals(listOf("a"), dao.selectByTeamMemberId())
    }

    @Test
    fun loadDetailConfigsFromTheSettingsReplaceTheStoredOnes() {
        val config = { name: String -> LoadDetailConfig().apply { type = name } }
        db.loadDetailConfig().insert(config("Weight"))
        // execute().get() blocks until the task's background work ends, so the table can be read
        // at once; the stored "Weight" config is gone and only "Volume" remains.
        SaveLoadDetails(context).AsyncTaskToSaveLoadDetailConfigs(listOf(config("Volume"))).execute().get()
        assertEquals(listOf("Volume"), db.loadDetailConfig().selectAll().map { it.type })
    }

    @Test
    fun typeConvertersRoundTripAndReadNullAsEmpty() {
        assertEquals(listOf("lift", "cold"), SkillConverter().let { it.stringToList(it.listToString(listOf("lift", "cold"))) })
        assertEquals("box-1", BarcodeConverter().let { it.stringToList(it.listToString(listOf(Barcode("box-1", "n")))) }.single().barcode)
        // A null column and a stored empty options field both read as an empty list, not null.
        assertTrue(OptionConverter().stringToList(null).isEmpty())
        assertTrue(OptionConverter().let { it.stringToList(it.listToString(null)) }.isEmpty())   // a field with no options, as stored
        assertTrue(SkillConverter().stringToList(null).isEmpty())
    }

    /**
     * The schema an install at version 17 has: today's tables less what migrations 18 to 25 add.
     */
    private fun writeVersion17Database() {
        // For each table, the columns that migrations 18 to 25 add; they are cut out of today's
        // CREATE statements to get the version 17 schema.
        val later = mapOf(
            "stops" to listOf("originalEta", "oneTimePin", "skills"), "shipment" to listOf("load", "skills"),
            "userinfo" to listOf("teamRegionId", "isOnline"), "inventory" to listOf("itemStatus"),
            "usersettings" to listOf("etaTimeWindowWidthInMinutes", "stopNottificationtype"),
            "locationTrip" to listOf("status", "isTripStarted", "actualStartTime"), "load_details" to listOf("tripDate"),
            "offline_pod" to listOf("isTrip"), "custom_fields_for_stop" to listOf("options"),
            "custom_fields_for_shipment" to listOf("options"))
        // A separate database named "reference" built from the current entities, opened only to
        // read its CREATE statements from sqlite_master.
        val reference = Room.databaseBuilder(context, Dradevo_Database::class.java, "reference").build()
        // sql NOT NULL skips automatic indexes; the list leaves out three app tables and the
        // metadata tables Room, Android and SQLite keep. Each pair is a table name and one
        // statement, so a table's indexes come along with it.
        val schema = reference.openHelper.readableDatabase.query(
            "SELECT tbl_name, sql FROM sqlite_master WHERE sql NOT NULL AND tbl_name NOT IN " +
                "('items', 'question_config', 'permission_module', 'room_master_table', 'android_metadata', 'sqlite_sequence')"
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
        reference.close()
        // mkdirs makes sure the databases directory exists before SQLite creates the file at the
        // app's real database name.
        val file = context.getDatabasePath(Dradevo_ContractProvider.DB_NAME).apply { parentFile!!.mkdirs() }
        // Each listed column is cut with its leading comma and type up to the next comma or
        // parenthesis: ", `isTrip` INTEGER NOT NULL" leaves "... `isShipment` INTEGER NOT NULL,
        // ...". The rows inserted after use only columns that exist at version 17.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            schema.forEach { (table, sql) ->
                old.execSQL(later[table].orEmpty().fold(sql) { s, column -> s.replace(Regex(", `$column` [^,)]*"), "") })
            }
            old.execSQL("INSERT INTO stops (stopId, status, tripDate) VALUES (7, 'Active', '2024-05-01')")
            old.execSQL("INSERT INTO userinfo (_id, firstName, photoUrl) VALUES (1, 'Ann', 'p.png')")
            old.execSQL("INSERT INTO offline_pod (stopId, isSyncProcessing, isShipment) VALUES (7, 0, 0)")
            // Stamping version 17 makes the next open see an old file and run the migrations up to
            // 25.
            old.version = 17
        }
    }
}
