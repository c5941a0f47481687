/*
 * Mutable record of one offline item holding a note, image paths, type, a proofOfDeliveryRequest
 * string, a server note id, a URL and a date, all kept as strings or boxed numbers. isTrip,
 * isShipment and isSyncProcessing are independent primitive flags that all start false. The
 * accessors are final and store values unchanged with no validation.
 */
package com.dradevo.sync_adapter.tables;

public final class OfflinePod {
    /**
     * Primitive id, which is 0 until set.
     */
    private int id;

    private boolean isTrip;
    private boolean isShipment;
    /**
     * Integer, so null means no stop is set.
     */
    private Integer stopId;
    private String note;
    /**
     * Image paths are held as one string; any separator inside it is up to whoever sets it.
     */
    private String imagePaths;
    private String type;
    private String proofOfDeliveryRequest;
    /**
     * Stays null until assigned; unlike id, it has no default of 0.
     */
    private Integer serverNoteId;
    private String url;
    /**
     * The date is kept as a string, and no format is checked here.
     */
    private String date;

    /**
     * Starts false for a new object.
     */
    private boolean isSyncProcessing;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final boolean isTrip() {
        return isTrip;
    }

    public final void setTrip(boolean isTrip) {
        this.isTrip = isTrip;
    }

    public final boolean isShipment() {
        return isShipment;
    }

    public final void setShipment(boolean isShipment) {
        this.isShipment = isShipment;
    }

    public final Integer getStopId() {
        return stopId;
    }

    public final void setStopId(Integer stopId) {
        this.stopId = stopId;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getImagePaths() {
        return imagePaths;
    }

    public final void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public final String getProofOfDeliveryRequest() {
        return proofOfDeliveryRequest;
    }

    public final void setProofOfDeliveryRequest(String proofOfDeliveryRequest) {
        this.proofOfDeliveryRequest = proofOfDeliveryRequest;
    }

    public final Integer getServerNoteId() {
        return serverNoteId;
    }

    public final void setServerNoteId(Integer serverNoteId) {
        this.serverNoteId = serverNoteId;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type= type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url= url;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date= date;
    }

    public final boolean isSyncProcessing() {
        return isSyncProcessing;
    }

    public final void setSyncProcessing(boolean isSyncProcessing) {
        this.isSyncProcessing = isSyncProcessing;
    }
}
