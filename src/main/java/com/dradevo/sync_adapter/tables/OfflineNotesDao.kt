/*
 * Room data-access methods over the OfflineNotes table: insert, filtered selects by sync/delete
 * state, stop, shipment or note id, a sync-flag update per stop, and a delete by stop and note.
 */
package com.dradevo.sync_adapter.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OfflineNotesDao {

    @Insert
    fun insert(notes: OfflineNotes)

    /**
     * IFNULL makes rows with a null synced count as unsynced. The deleted column is compared
     * directly, so rows where it is null match neither true nor false.
     */
    @Query("SELECT * FROM OfflineNotes WHERE IFNULL(synced, 0) = :synced AND deleted =:deleted")
    fun selectOfflineNotes(synced: Boolean = false, deleted: Boolean = false): MutableList<OfflineNotes>

    @Query("SELECT * FROM OfflineNotes")
    fun selectAll(): MutableList<OfflineNotes>

    @Query("DELETE FROM OfflineNotes WHERE stopId = :stopId AND noteId = :noteId")
    fun deleteById(noteId: Int, stopId: Int): Int

    @Query("UPDATE OfflineNotes SET synced = :synced WHERE stopId = :stopId")
    fun updateSyncStatusByStopId(synced: Boolean, stopId: Int): Int

    @Query("SELECT * FROM OfflineNotes WHERE shipmentId = :shipmentId")
    fun selectAllOfflineNoteByShipmentId(shipmentId: Int): MutableList<OfflineNotes>

    @Query("SELECT * FROM OfflineNotes WHERE stopId = :stopId")
    fun selectAllOfflineNoteByStopId(stopId: Int): MutableList<OfflineNotes>

    @Query("SELECT * FROM OfflineNotes WHERE noteId = :noteId")
    fun selectOfflineNoteById(noteId: Int): OfflineNotes
}
