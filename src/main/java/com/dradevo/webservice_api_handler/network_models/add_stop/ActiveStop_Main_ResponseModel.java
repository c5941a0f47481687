/*
 * Models the trip payload returned by getAllStops: the trip's id, date, status, timing, addresses,
 * start and end points, route polyline, stops and shipments. Fields are filled by their
 * @SerializedName keys, so a key missing from the reply leaves the boxed field null rather than
 * zero or false. Getters return the stored lists themselves, so changes made through them alter
 * this object. Start and end points are held in the nested Location class, and the setters rebuild
 * it from two coordinates.
 */
package com.dradevo.webservice_api_handler.network_models.add_stop;

import com.dradevo.mvvm.ui.shipment.model.ShipmentResponse;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ActiveStop_Main_ResponseModel {

    @SerializedName("tripId")
    private Integer tripId;

    @SerializedName("tripDate")
    private String tripDate;

    @SerializedName("estimatedEndTime")
    private String estimatedEndTime;

    /**
     * The JSON key is "status" while the Java name is tripStatus. Renaming the field is harmless
     * as long as the annotation stays, but changing the annotation stops the trip status from
     * being parsed.
     */
    @SerializedName("status")
    private String tripStatus;

    /**
     * Stops arrive under the key "stops" and parse into AddStop_ResponseModel, the same type that
     * addStop sends and receives.
     */
    @SerializedName("stops")
    private ArrayList<AddStop_ResponseModel> arrrayOfAddStopResponseModel;

    @SerializedName("shipments")
    private ArrayList<ShipmentResponse> shipments;

    @SerializedName("polyline")
    private String polyline;

    @SerializedName("endLocation")
    private Location endLocation;

    /**
     * This is a boxed Boolean with three states: true, false, or null when the reply omits it.
     * Unboxing a null value throws NullPointerException.
     */
    @SerializedName("startFromCurrentLocation")
    private Boolean startFromCurrentLocation;

    @SerializedName("startLocation")
    private Location startLocation;

    @SerializedName("startTime")
    private String startTime;
    @SerializedName("actualStartTime")
    private String actualStartTime;
    @SerializedName("endTime")
    private String endTime;

    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("startAddress")
    private String startAddress;
    @SerializedName("endAddress")
    private String endAddress;

    public final Integer getTripId() {
        return this.tripId;
    }

    public final void setTripId(Integer num) {
        this.tripId = num;
    }

    public final String getTripDate() {
        return this.tripDate;
    }

    public final void setTripDate(String str) {
        this.tripDate = str;
    }

    public final String getEstimatedEndTime() {
        return this.estimatedEndTime;
    }

    public final void setEstimatedEndTime(String str) {
        this.estimatedEndTime = str;
    }

    public final String getTripStatus() {
        return this.tripStatus;
    }

    public final void setTripStatus(String str) {
        this.tripStatus = str;
    }

    public final ArrayList<AddStop_ResponseModel> getArrrayOfAddStopResponseModel() {
        return this.arrrayOfAddStopResponseModel;
    }

    public final void setArrrayOfAddStopResponseModel(ArrayList<AddStop_ResponseModel> arrayList) {
        this.arrrayOfAddStopResponseModel = arrayList;
    }

    public final ArrayList<ShipmentResponse> getShipments() {
        return this.shipments;
    }

    public final void setShipments(ArrayList<ShipmentResponse> arrayList) {
        this.shipments = arrayList;
    }

    public final String getPolyline() {
        return this.polyline;
    }

    public final void setPolyline(String str) {
        this.polyline = str;
    }

    public final Location getEndLocation() {
        return this.endLocation;
    }

    /**
     * Replaces the whole Location instead of updating it, so a Location returned earlier by
     * getEndLocation keeps the old coordinates. Arguments are latitude then longitude; for
     * example, setEndLocation(10.5, 20.25) stores latitude 10.5.
     */
    public final void setEndLocation(Double d, Double d2) {
        this.endLocation = new Location(d, d2);
    }

    public final Boolean getStartFromCurrentLocation() {
        return this.startFromCurrentLocation;
    }

    public final void setStartFromCurrentLocation(Boolean bool) {
        this.startFromCurrentLocation = bool;
    }

    public final Location getStartLocation() {
        return this.startLocation;
    }

    public final void setStartLocation(Double d, Double d2) {
        this.startLocation = new Location(d, d2);
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String str) {
        this.startTime = str;
    }

    public final String getActualStartTime() {
        return this.actualStartTime;
    }

    public final void setActualStartTime(String str) {
        this.actualStartTime = str;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String str) {
        this.endTime = str;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final void setCreatedDate(String str) {
        this.createdDate = str;
    }

    public final String getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public final void setLastModifiedDate(String str) {
        this.lastModifiedDate = str;
    }

    public final String getStartAddress() {
        return this.startAddress;
    }

    public final void setStartAddress(String str) {
        this.startAddress = str;
    }

    public final String getEndAddress() {
        return this.endAddress;
    }

    public final void setEndAddress(String str) {
        this.endAddress = str;
    }

    /**
     * Implements Serializable, unlike the enclosing class, so a Location can be serialized on its
     * own. It has no setters, so its coordinates change only by building a new instance.
     */
    public static final class Location implements Serializable {

        @SerializedName("latitude")
        private Double latitude;

        @SerializedName("longitude")
        private Double longitude;

        public Location(Double d, Double d2) {
            this.latitude = d;
            this.longitude = d2;
        }
        public final Double getLatitude() {
            return this.latitude;
        }

        public final Double getLongitude() {
            return this.longitude;
        }
    }
}
