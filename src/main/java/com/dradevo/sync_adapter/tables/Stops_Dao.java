/*
 * Declares the data-access operations on stop records. It offers Cursor lookups by trip date, id,
 * shipment, status or sync flag, LiveData lists of active and complete stops for a trip date,
 * single-value queries for pins, ETAs and counts, and insert, update and delete calls. Callers of
 * the Cursor-returning methods own the cursor and have to close it.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface Stops_Dao {

    int deleteAllRecordFromStopTable();

    Cursor selectBy_TripDate(String tripDate);

    Cursor selectBy_TripDateByStatus(String tripDate);

    /**
     * An overload of the one-argument form that also takes two status values and a stop type.
     */
    Cursor selectBy_TripDateByStatus(String tripDate, String status1, String status2, String stopType);

    Cursor selectAll();

    Cursor selectActiveStops(String tripDate);

    /**
     * Returns LiveData rather than a Cursor, so callers observe the stop list instead of reading
     * it once.
     */
    LiveData<List<Stops>> selectAllActiveStopLiveData(String tripDate);

    LiveData<List<Stops>> selectAllCompleteStopLiveData(String tripDate);

    Cursor selectById(long id);

    Cursor selectByStopId(long id);

    Cursor selectCompleteStops(String tripDate);

    Cursor selectBy_Is_Synced(boolean issynced);

    Cursor selectStopByShipmentIdAndStopId(int shipmentID, int stopID);

    Cursor selectBy_ActiveStop(String tripDate, String stopStatusID, String stopStatusID1, String notInTypes);

    String getOneTimePinStop(int shipment, String type);

    String getOriginalETAByStopId(long shipmentID);

    List<Stops> getAllStops(String tripDate);

    long countTodaysStop(String tripDate);

    long getActiveStopCount(String tripDate);

    long insert(Stops note);

    /**
     * The batch form of insert, taking an array and returning boxed Long values.
     */
    Long[] insertAll(Stops[] note);

    int update(Stops note);

    int update_StopDataByStopId(Integer shipmentId, String labelId, String english, String arabic, String spanish, String spanish1, String spanish2, String france, double time, double time1, String notes, String contact, String reference, String signature, int quantity, String stopStatusID, String tripDate, boolean isInSync, String stopType, Integer stopOrder, String label, String photo);

    /**
     * Takes the same field values as update_StopDataByStopId, but selects the row by column id and
     * also takes a shipment id.
     */
    int update_StopDataByColumnId(Integer columnId, String labelId, String english, String arabic, String spanish, String spanish1, String spanish2, String france, double time, double time1, String notes, String contact, String reference, String signature, int quantity, String stopStatusID, String tripDate, boolean isInSync, String stopType, Integer stopOrder, String label, String photo, Long shipmentId);

    int deleteBy_TripDate(String tripDate);

    int updateStopStatusByShipmentId(int shipmentID, String status, String stopType);

    int updateStopStatusByShipmentIdAndType(long shipmentID, String status, String stopType);

    int updateStopStatusId(long stopID, String statusId);

    /**
     * Unlike the other update methods, this returns nothing, so callers cannot see how many rows
     * changed.
     */
    void updateStopOrderById(int id, long stopOrder);

    int deleteById(long id);

    long count();
}
