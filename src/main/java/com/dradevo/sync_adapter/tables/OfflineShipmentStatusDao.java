/*
 * Declares the operations on the offlineshipmentstatus table: insert returning the row id, count,
 * read all, clear all, and delete by shipment and target status.
 */
package com.dradevo.sync_adapter.tables;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface OfflineShipmentStatusDao {

    @Insert()
    long insert(OfflineShipmentStatus shipmentStatusEntity);

    @Query("SELECT COUNT(*) FROM offlineshipmentstatus")
    long count();

    @Query("DELETE FROM offlineshipmentstatus")
    int deleteAllRecordFromChangesShipmentStatusTable();

    @Query("SELECT * FROM offlineshipmentstatus")
    List<OfflineShipmentStatus> selectAll();


    /**
     * Removes every row matching both values, so it can delete several rows, and returns how many
     * it removed.
     */
    @Query("DELETE FROM offlineshipmentstatus WHERE shipmentId = :id AND newStatus = :status")
    int deleteById(int id, String status);
}
