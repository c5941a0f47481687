/*
 * Declares shipment storage operations: insert, count, lookups by id and trip date, status and
 * full updates, and deletes by id, trip date or pickup stop id.
 */
package com.dradevo.mvvm.ui.dao;

import androidx.lifecycle.LiveData;

import com.dradevo.mvvm.ui.shipment.model.Shipment;

import java.util.List;

public interface ShipmentDao {
    long insert(Shipment shipment);

    List<Shipment> selectAll();

    long count();

    /**
     * Returns the row directly, while the next method wraps the same lookup in LiveData for
     * observers.
     */
    Shipment getShipmentByIdWithoutLivedata(int id);

    LiveData<Shipment> getShipmentByIdLivedata(int id);

    List<Shipment> selectForTripDate(String tripDate);

    List<Shipment> selectActiveShipmentsForTripDate(String tripDate);

    List<Shipment> selectCompleteShipmentsForTripDate(String shipmentTripDate);


    void updateStatusById(int shipmentId, String status);

    int update(Shipment model);

    int deleteShipmentById(int id);

    int deleteShipmentByTripDate(String value);

    Integer getDropStopIdByShipmentId(int shipmentId);

    Integer getPickStopIdByShipmentId(int shipmentId);

    int deleteShipmentByPickupStopId(int pickupStopId);

}
