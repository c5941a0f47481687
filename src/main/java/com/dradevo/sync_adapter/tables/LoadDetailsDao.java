/*
 * Contract for inserting, deleting by stop id, by trip date or entirely, and fetching load
 * details.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface LoadDetailsDao {
    void insert(LoadDetails loadDetails);

    void insert(List<LoadDetails> loadDetails);

    void deleteLoadDetails();

    void deleteAllLoadWithStopId(int stopId);

    void deleteLoadWithTripDate(String tripDate);

    LoadDetails getLoadDetails(int stopId);

}
