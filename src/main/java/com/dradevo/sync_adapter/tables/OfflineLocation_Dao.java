/*
 * Contract for adding offline locations and for counting, reading or deleting them in batches.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface OfflineLocation_Dao {

    List<OfflineLocation> select100();

    long insert(OfflineLocation location);

    long count();

    void delete100();

}
