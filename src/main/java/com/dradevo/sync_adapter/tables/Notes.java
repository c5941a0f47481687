/*
 * Mutable data holder for a note, with no behaviour beyond plain getters and setters. It keeps the
 * note text, contact and signer, the creator's id, full name and creation date as strings, lists
 * of barcodes, photo URLs and document URLs, and optional stop and shipment ids. Until a setter
 * runs, every field is null except noteId, which is 0.
 */
package com.dradevo.sync_adapter.tables;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.PhotoUrl;

import java.util.List;

public final class Notes {

    /**
     * noteId is a primitive, so it reads 0 when it is unset and can never be null.
     */
    private int noteId;

    private String contact;
    private String signedBy;
    private String note;
    /**
     * The lists are held by reference. Setters store the given list without copying it, and
     * getters return that same instance, so changes made through either side are shared.
     */
    private List<Barcode> barcodes;
    private List<PhotoUrl> photoUrls;
    /**
     * documentUrls uses the same PhotoUrl element type as photoUrls but is kept as a separate
     * list.
     */
    private List<PhotoUrl> documentUrls;
    private String createdBy;
    private String createdByUserFullName;
    /**
     * createdDate is kept as a raw string and is never parsed or validated here.
     */
    private String createdDate;
    /**
     * stopId and shipmentId are boxed, so null can mean "not linked", unlike the primitive noteId.
     */
    private Integer stopId;
    private Integer shipmentId;
    private String type;

    public final List<Barcode> getBarcodes() {
        return this.barcodes;
    }

    public final String getContact() {
        return this.contact;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getCreatedByUserFullName() {
        return this.createdByUserFullName;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final List<PhotoUrl> getDocumentUrls() {
        return this.documentUrls;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getNoteId() {
        return this.noteId;
    }

    public final List<PhotoUrl> getPhotoUrls() {
        return this.photoUrls;
    }

    public final Integer getShipmentId() {
        return this.shipmentId;
    }

    public final String getSignedBy() {
        return this.signedBy;
    }

    public final Integer getStopId() {
        return this.stopId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setBarcodes(List<Barcode> barcodes) {
        this.barcodes = barcodes;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setCreatedByUserFullName(String createdByUserFullName) {
        this.createdByUserFullName = createdByUserFullName;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setDocumentUrls(List<PhotoUrl> documentUrls) {
        this.documentUrls = documentUrls;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public final void setPhotoUrls(List<PhotoUrl> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public final void setShipmentId(Integer shipmentId) {
        this.shipmentId = shipmentId;
    }

    public final void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    public final void setStopId(Integer stopId) {
        this.stopId = stopId;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
