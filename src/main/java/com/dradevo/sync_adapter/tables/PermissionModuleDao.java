/*
 * Declares access to the permission_module table: replace-on-conflict inserts of one or many rows,
 * a full delete, a full read as a list or as LiveData, and a lookup of one module's isPermission
 * value.
 */
package com.dradevo.sync_adapter.tables;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PermissionModuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PermissionModule> permissionModuleList);

    @Query("delete from permission_module")
    void deleteAllPermissions();

    @Query("select * from permission_module")
    List<PermissionModule> getAllModulePermissions();

    /**
     * Returns null both when no row matches and when the stored value is NULL. LIMIT 1 takes a
     * single row if the name repeats.
     */
    @Query("select isPermission from permission_module where moduleName=:moduleName LIMIT 1")
    String getModulePermission(String moduleName);

    @Query("select * from permission_module")
    LiveData<List<PermissionModule>> getLiveAllModulePermissions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PermissionModule permissionModuleList);

}
