/*
 * Holds one recorded shipment status change as a row of the offlineshipmentstatus table, with the
 * old and new status, an action date string, optional coordinates and a sync flag. The DAO
 * implementation reads it through the getters when inserting, and fills it through the setters
 * after the no-argument constructor when reading rows back.
 */
package com.dradevo.sync_adapter.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "offlineshipmentstatus")

public final class OfflineShipmentStatus {
    /**
     * Boxed so a missing position is stored and read back as SQL NULL rather than as 0.0.
     */
    private Double latitude;
    private Double longitude;
    private int shipmentId;
    /**
     * Left at 0 on a new object, the insert binds it through nullif as NULL and SQLite assigns the
     * next row id, which insert then returns.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String oldStatus;
    private String newStatus;
    private String actionDate;
    /**
     * Stored as integer 1 or 0, and any nonzero value reads back as true.
     */
    private boolean isSyncProcessing;


    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final int getShipmentId() {
        return this.shipmentId;
    }

    public final String getOldStatus() {
        return this.oldStatus;
    }

    public final String getNewStatus() {
        return this.newStatus;
    }

    public final String getActionDate() {
        return this.actionDate;
    }

    public final boolean isSyncProcessing() {
        return this.isSyncProcessing;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setShipmentId(int shipmentId) {
        this.shipmentId = shipmentId;
    }

    public final void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public final void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public final void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public final void setSyncProcessing(boolean isSyncProcessing) {
        this.isSyncProcessing = isSyncProcessing;
    }

}
