/*
 * Contract for storing, clearing, listing, counting and type-filtered lookup of load detail
 * configuration rows.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import java.util.List;

public interface LoadDetailConfig_Dao {
    // ===== INSERT & DELETE =====

    void insert(LoadDetailConfig configEntity);

    void insertAll(List<LoadDetailConfig> configEntities);

    int deleteAllLoadDetailConfigs();

    // ===== QUERY =====

    List<LoadDetailConfig> selectAll();

    Cursor selectByType(String type);

    long count();
}
