/*
 * Mutable record of one offline note: its text, photo and barcode data as plain strings, signature
 * path and signer, type, the shipment or stop it refers to, and two sync markers. It has no
 * behaviour beyond final getters and setters, which store and return values unchanged with no
 * validation. Links that may be absent use Integer or Boolean, so they start as null. The
 * primitive fields start at 0 or false.
 */
package com.dradevo.sync_adapter.tables;

/**
 * For adding/delete notes to mobile database when doing offline.
 */
public final class OfflineNotes {

    /**
     * Primitive id, which is 0 until set.
     */
    private int id;

    /**
     * Integer, so null means no shipment stop is set. This differs from stopId, which is a
     * primitive and starts at 0.
     */
    private Integer shipmentStopId;
    private Integer shipmentId;
    private boolean isShipment;
    /**
     * Primitive, so it can never be null and reads 0 until assigned.
     */
    private int stopId;
    private String notes;
    /**
     * Photos and barcodes are held as single strings; any list format inside them is decided by
     * whoever sets them.
     */
    private String photos;
    private String barcodeNotes;
    private String barcodes;
    private String signaturePath;
    private String signedBy;
    private String type;

    /**
     * Boolean with three states: null until set, then true or false.
     */
    private Boolean isSynced;
    /**
     * Primitive flag that starts false for a new object.
     */
    private boolean isSyncProcessing;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final Integer getShipmentStopId() {
        return shipmentStopId;
    }

    public final void setShipmentStopId(Integer shipmentStopId) {
        this.shipmentStopId = shipmentStopId;
    }

    /**
     * The accessor names drop the field's is prefix in setShipment, setSynced and
     * setSyncProcessing.
     */
    public final boolean isShipment() {
        return isShipment;
    }

    public final void setShipment(boolean isShipment) {
        this.isShipment = isShipment;
    }

    public final int getStopId() {
        return stopId;
    }

    public final void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }
    public final String getPhotos() {
        return photos;
    }

    public final void setPhotos(String photos) {
        this.photos = photos;
    }

    public final String getBarcodeNotes() {
        return barcodeNotes;
    }

    public final void setBarcodeNotes(String barcodeNotes) {
        this.barcodeNotes = barcodeNotes;
    }

    public final String getBarcodes() {
        return barcodes;
    }

    public final void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public final String getSignaturePath() {
        return signaturePath;
    }

    public final void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public final String getSignedBy() {
        return signedBy;
    }

    public final void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    public final Integer getShipmentId() {
        return shipmentId;
    }

    public final void setShipmentId(Integer shipmentId) {
        this.shipmentId = shipmentId;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type= type;
    }

    /**
     * Returns the boxed value. Using it directly as an if condition throws NullPointerException
     * while it is still null.
     */
    public final Boolean isSynced() {
        return isSynced;
    }

    public final void setSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }

    public final boolean isSyncProcessing() {
        return isSyncProcessing;
    }

    public final void setSyncProcessing(boolean isSyncProcessing) {
        this.isSyncProcessing = isSyncProcessing;
    }

}
