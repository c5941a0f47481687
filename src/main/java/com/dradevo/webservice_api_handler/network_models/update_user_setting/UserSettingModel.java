/*
 * Carries a user's settings in both directions: Gson maps most fields to JSON keys through
 * SerializedName, and Serializable lets the same object travel through Java serialization, which
 * includes every non-transient field, annotated or not. Many fields are boxed types, so values
 * absent from JSON stay null, while the primitive fields default to 0 or false. Getters return
 * stored values as they are, and two setters take a primitive that is boxed into the wrapper
 * field, so values stored through them are never null even though parsed ones can be.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class UserSettingModel implements Serializable {

    /**
     * Primitive long keyed as _id, so a response without that key leaves it at 0 and there is no
     * null state to test.
     */
    @SerializedName("_id")
    private long id;

    @SerializedName("pin")
    private String pin;

    /**
     * Boxed Integer here, while Start_Location_Responce_Model binds the same routingPreference key
     * to a String.
     */
    @SerializedName("routingPreference")
    private Integer routingPreference;

    /**
     * The setter takes a primitive boolean that is autoboxed, yet Gson can still leave this null;
     * getIsDefaultLocation returns the Boolean, so unboxing it into a boolean needs a null check
     * first.
     */
    @SerializedName("isDefaultLocation")
    private Boolean isDefaultLocation;

    @SerializedName("locationMessage")
    private String locationMessage;

    @SerializedName("stopMessage")
    private String stopMessage;

    @SerializedName("willRequestForPin")
    private Boolean willRequestForPin;

    @SerializedName("isUnitMeasurementKm")
    private Boolean isUnitMeasurementKm;

    @SerializedName("isLiveURL")
    private Boolean isLiveURL;

    /**
     * Coordinates are boxed Doubles; a null latitude or longitude means the key was absent, and
     * arithmetic on the unboxed getter value would throw NullPointerException.
     */
    @SerializedName("endLatitude")
    private Double endLatitude;

    @SerializedName("endLongitude")
    private Double endLongitude;

    @SerializedName("endLocationName")
    private String endLocationName;

    @SerializedName("endAddress")
    private String endAddress;

    @SerializedName("startAddress")
    private String startAddress;

    @SerializedName("startLatitude")
    private Double startLatitude;

    @SerializedName("startLocationName")
    private String startLocationName;

    @SerializedName("startLongitude")
    private Double startLongitude;

    /**
     * Integer field with an int setter: getDefaultNavigation returns null only if neither Gson nor
     * setDefaultNavigation has assigned it.
     */
    @SerializedName("defaultNavigation")
    private Integer defaultNavigation;

    /**
     * The timestamp, start and end times are plain strings with no parsing in this class.
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("startingTime")
    private String startingTime;

    /**
     * Boxed like the response model's field of the same key, so both can report null for a missing
     * value.
     */
    @SerializedName("etaTimeWindowWidthInMinutes")
    private Integer etaTimeWindowWidthInMinutes;

    /**
     * Primitive, so an absent key reads as false, and setSelfAllocationAllowed stores whatever
     * value is passed.
     */
    @SerializedName("selfAllocationAllowed")
    private boolean selfAllocationAllowed;

    /**
     * Key defaultStopDuration as an int defaulting to 0, whereas the response model uses
     * defaultStopDurationMinutes as a nullable Integer; code copying between the two maps one name
     * and type to the other.
     */
    @SerializedName("defaultStopDuration")
    private int defaultStopDuration;

    /**
     * These two flags carry no SerializedName annotation, unlike the fields above. Both default to false.
     */
    private boolean galleryOptionForNotes;
    private boolean saveImageToGallery;

    public final boolean getSelfAllocationAllowed() {
        return selfAllocationAllowed;
    }

    public final void setSelfAllocationAllowed(boolean selfAllocationAllowed) {
        this.selfAllocationAllowed = selfAllocationAllowed;
    }

    public final void setEtaTimeWindowWidthInMinutes(Integer etaTimeWindowWidthInMinutes) {
        this.etaTimeWindowWidthInMinutes = etaTimeWindowWidthInMinutes;
    }

    public final Integer getEtaTimeWindowWidthInMinutes() {
        return etaTimeWindowWidthInMinutes;
    }

    /**
     * Both gallery flags are plain primitives read back unchanged; each getter returns false until
     * its setter or a deserializer assigns true.
     */
    public final boolean getGalleryOptionForNotes() {
        return galleryOptionForNotes;
    }

    public final boolean getSaveImageToGallery() {
        return saveImageToGallery;
    }

    public final void setGalleryOptionForNotes(boolean galleryOptionForNotes) {
        this.galleryOptionForNotes = galleryOptionForNotes;
    }

    public final void setSaveImageToGallery(boolean saveImageToGallery) {
        this.saveImageToGallery = saveImageToGallery;
    }

    public final String getStartingTime() {
        return startingTime;
    }

    public final void setStartingTime(String startingTime) {
        this.startingTime = startingTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Overwrites the value sent as _id; nothing here checks for 0 or duplicates.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setRoutingPreference(Integer routingPreference) {
        this.routingPreference = routingPreference;
    }

    public final void setIsDefaultLocation(boolean isDefaultLocation) {
        this.isDefaultLocation = isDefaultLocation;
    }

    public final void setLocationMessage(String locationMessage) {
        this.locationMessage = locationMessage;
    }

    public final void setSmsMessage(String smsMessage) {
    }

    public final void setStopMessage(String stopMessage) {
        this.stopMessage = stopMessage;
    }

    public final void setWillRequestForPin(Boolean willRequestForPin) {
        this.willRequestForPin = willRequestForPin;
    }

    public final void setIsUnitMeasurementKm(Boolean isUnitMeasurementKm) {
        this.isUnitMeasurementKm = isUnitMeasurementKm;
    }

    public final void setIsLiveURL(Boolean isLiveURL) {
        this.isLiveURL = isLiveURL;
    }

    public final void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public final void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public final void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public final void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public final void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public final void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public final void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public final void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public final long getId() {
        return id;
    }

    public final int getStopNotificationOption() {
        return stopNotificationOption;
    }
    public final void setStopNotificationOption(int isStopNotificationOption) {
        this.stopNotificationOption = isStopNotificationOption;
    }
    /**
     * Declared after its getter and setter, which Java permits; as a primitive int it reads 0 when
     * the key is absent.
     */
    @SerializedName("stopNotificationOption")
    private int stopNotificationOption;

    public final void setDefaultNavigation(int defaultNavigation) {
        this.defaultNavigation = defaultNavigation;
    }

    /**
     * Stores the string as given; the timestamp key carries whatever was last stored.
     */
    public final void setTimestamp(String value) {
        this.timestamp = value;
    }

    public final String getSmsMessage() {
        return "";
    }

    /**
     * These Boolean getters return the wrapper; using one directly in an if condition unboxes it
     * and throws if the value is null.
     */
    public final Boolean getWillRequestForPin() {
        return willRequestForPin;
    }

    public final Boolean getIsUnitMeasurementKm() {
        return isUnitMeasurementKm;
    }

    public final Boolean getIsLiveURL() {
        return isLiveURL;
    }

    public final Integer getDefaultNavigation() {
        return defaultNavigation;
    }

    public final Double getEndLatitude() {
        return endLatitude;
    }

    public final Double getEndLongitude() {
        return endLongitude;
    }

    public final String getEndLocationName() {
        return endLocationName;
    }

    public final String getEndAddress() {
        return endAddress;
    }

    public final String getStartAddress() {
        return startAddress;
    }

    public final Double getStartLatitude() {
        return startLatitude;
    }

    public final String getStartLocationName() {
        return startLocationName;
    }

    public final String getPin() {
        return pin;
    }

    public final Integer getRoutingPreference() {
        return routingPreference;
    }

    public final String getLocationMessage() {
        return locationMessage;
    }

    public final String getStopMessage() {
        return stopMessage;
    }

    public final Double getStartLongitude() {
        return startLongitude;
    }

    public final Boolean getIsDefaultLocation() {
        return isDefaultLocation;
    }

    public final int getStopListEtaDueDisplay() {
        return stopListEtaDueDisplay;
    }

    public final void setStopListEtaDueDisplay(int stopListEtaDueDisplay) {
        this.stopListEtaDueDisplay = stopListEtaDueDisplay;
    }

    /**
     * Starts at 1 on construction, unlike the other int fields, which start at 0. It has no SerializedName
     * annotation.
     */
    private int stopListEtaDueDisplay = 1;

    /**
     * Primitive int, so a missing defaultShareDuration key reads as 0 rather than null.
     */
    @SerializedName("defaultShareDuration")
    private int defaultShareDuration;

    @SerializedName("IsCustomNotification ")
    private int stopNotificationtype;

    public final int getDefaultStopDuration() {
        return defaultStopDuration;
    }

    public final void setDefaultStopDuration(int defaultStopDuration) {
        this.defaultStopDuration = defaultStopDuration;
    }

    public final int getDefaultShareDuration() {
        return defaultShareDuration;
    }

    public final void setDefaultShareDuration(int defaultShareDuration) {
        this.defaultShareDuration = defaultShareDuration;
    }

    public final int getStopNotificationType() {
        return stopNotificationtype;
    }

    public final void setStopNotificationType(int stopNotificationtype) {
        this.stopNotificationtype = stopNotificationtype;
    }

    public final String getTimestamp() {
        return timestamp;
    }

}
