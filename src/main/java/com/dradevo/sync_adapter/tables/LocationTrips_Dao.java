/*
 * Contract for the location trip table. It covers inserting and updating whole records, deleting
 * by trip date or everything, counting, fetching by trip date, and several partial updates keyed
 * by trip date. One of those updates is written as a Kotlin suspend function.
 */
package com.dradevo.sync_adapter.tables;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LocationTrips_Dao {

    long insert(LocationTrips model);

    int update(LocationTrips model);

    void deleteLocationTripByTripDate(String _tripDate);

    int deleteAllRecordFromLocationTripTable();

    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function appears to
     * Java callers.
     */
    Object updateTripStartedStatus(String _tripDate, boolean _tripStartedStatus, Continuation<? super Unit> $completion);

    /**
     * Most values are boxed types, so callers can pass null for them.
     */
    int update_LocationTripDataByTripDate(String _tripDate, Double _gpsStartLatitude, Double _gpsStartLongitude, String _endTripTime, Double _gpsEndLatitude, Double _gpsEndLongitude, String _startStopAddress, String _endStopAddress, Boolean _endTripStatus, String _startStopLatLong, String _endStopLatLong, Boolean _endTripFlag, String _pauseStatus, String _routeCode, String _userId, Integer _runTimeId, Boolean _deleteRouteLocally, String _pinCode, String _compId, String _realm, String _operationalArea);

    long countBy_TripDate(String _tripDate);

    long count();

    LocationTrips selectBy_TripDate(String _tripDate);

    int updateStartTime_ByTripDate(String _tripDate, String _startStopAddress);

    int updateStatus_ByTripDate(String _tripDate, String ENDTripStatus);
}
