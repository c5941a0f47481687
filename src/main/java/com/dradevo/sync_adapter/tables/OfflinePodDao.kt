/*
 * Room data-access methods over the OfflinePod table, keyed by stopId, noteId and row id. The
 * selects split pending rows by whether their data or url column is filled. Updates set the sync
 * flag or creation date for every row of a note. The last query removes all rows of any note that
 * has a row owned by the given user with a creationDate on or before the given date.
 */
package com.dradevo.sync_adapter.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OfflinePodDao {

    /**
     * Returns the row id Room assigned to the inserted pod.
     */
    @Insert
    fun insert(pod: OfflinePod): Long

    @Query("SELECT * FROM OfflinePod where stopId = :stopId")
    fun selectByStopId(stopId: Int?): MutableList<OfflinePod>

    @Query("SELECT synced FROM OfflinePod where stopId = :stopId")
    fun count(stopId: Int): Long

    @Query("UPDATE OfflinePod SET synced = :synced WHERE noteId =:noteId")
    fun updateSyncStatusByNoteId(synced: Boolean, noteId: Int): Int

    /**
     * By default it returns unsynced rows that have data set. Rows with only a url are picked up
     * by selectUrlList instead.
     */
    @Query("SELECT * FROM OfflinePod WHERE synced = :synced AND data NOT NULL")
    fun selectProofOfDeliveryRequestList(synced: Boolean = false): MutableList<OfflinePod>

    @Query("DELETE FROM OfflinePod WHERE noteId = :noteId AND id = :podId")
    fun deleteById(podId: Int, noteId: Int): Int

    @Query("SELECT * FROM OfflinePod WHERE synced = :synced AND url NOT NULL")
    fun selectUrlList(synced: Boolean = false): MutableList<OfflinePod>

    @Query("SELECT * FROM OfflinePod WHERE data is NULL")
    fun selectWhereDataIsNull(): MutableList<OfflinePod>

    @Query("SELECT * FROM OfflinePod")
    fun selectAll(): MutableList<OfflinePod>

    @Query("UPDATE OfflinePod SET creationDate = :date WHERE noteId = :noteId")
    fun updateDateByNoteId(date: String, noteId: Int): Int

    @Query("SELECT * FROM OfflinePod WHERE stopId = :stopId")
    fun selectAllOfflinePodByStopId(stopId: Int): MutableList<OfflinePod>

    @Query("SELECT * FROM OfflinePod WHERE stopId = :stopId AND noteId =:noteId")
    fun selectAllOfflinePodByStopIdNoteId(stopId: Int, noteId : Int): MutableList<OfflinePod>

    @Query("DELETE FROM OfflinePod WHERE noteId = :noteId")
    fun deleteByNoteId(noteId: Int): Int

    /**
     * A single-value return takes the data column of the first matching row when a note has
     * several rows, and null when none match.
     */
    @Query("SELECT data FROM OfflinePod WHERE noteId = :noteId")
    fun selectImagePathsByNoteId(noteId: Int): String?

    @Query("DELETE FROM OfflinePod WHERE noteId IN (SELECT noteId FROM OfflinePod WHERE date(creationDate) <= :date AND userId =:userId)")
    fun deleteOldOfflineNoteData(date: String, userId : String) : Int
}
