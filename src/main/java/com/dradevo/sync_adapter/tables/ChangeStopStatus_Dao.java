/*
 * Declares insert, delete by id and status, clear-all, list and count operations for
 * ChangeStopStatus records.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface ChangeStopStatus_Dao {
    long insert(ChangeStopStatus changeStopStatus);

    int deleteById(long id, String status);

    int deleteAllRecordFromChangesStopStatusTable();

    List<ChangeStopStatus> selectAll();

    long count();
}
