/*
 * Mutable holder for one asset group record: identity and ownership, status and dates kept as
 * strings, last reported position, speed, battery and accuracy, a stop count, a tracker reference
 * and a selection flag. A no-argument constructor plus one getter and one setter per field let a
 * mapper fill an instance field by field.
 */
package com.dradevo.sync_adapter.tables;

public final class AssetsGroup {
	/**
	 * The only primitive field, so a fresh instance reads 0 here while every other field starts as
	 * null.
	 */
	private int assetGroupId;

	private String groupName;

	private String ownerId;

	private String ownerName;

	private String createdByName;

	private String disabledDate;

	private String notes;

	private String lastLocationUpdate;

	private String createdDate;

	private String status;

	/**
	 * Readings are boxed Doubles, so a missing value is null rather than 0.0 and must be checked
	 * before unboxing.
	 */
	private Double accuracy;

	private Double battery;

	private Double latitude;

	private Double longitude;

	private Double speed;

	private Integer stopCount;

	private String trackerReference;

	/**
	 * Stays null until setSelected is called, so unboxing isSelected() in a condition on a fresh
	 * instance throws NullPointerException.
	 */
	private Boolean isSelected;

	public AssetsGroup() {
	}

    public final Double getAccuracy() {
		return this.accuracy;
	}

	public final int getAssetGroupId() {
		return this.assetGroupId;
	}

	public final Double getBattery() {
		return this.battery;
	}

	public final String getCreatedByName() {
		return this.createdByName;
	}

	public final String getCreatedDate() {
		return this.createdDate;
	}

	public final String getDisabledDate() {
		return this.disabledDate;
	}

	public final String getGroupName() {
		return this.groupName;
	}

	public final String getLastLocationUpdate() {
		return this.lastLocationUpdate;
	}

	public final Double getLatitude() {
		return this.latitude;
	}

	public final Double getLongitude() {
		return this.longitude;
	}

	public final String getNotes() {
		return this.notes;
	}

	public final String getOwnerId() {
		return this.ownerId;
	}

	public final String getOwnerName() {
		return this.ownerName;
	}

	public final Double getSpeed() {
		return this.speed;
	}

	public final String getStatus() {
		return this.status;
	}

	public final Integer getStopCount() {
		return this.stopCount;
	}

	public final String getTrackerReference() {
		return this.trackerReference;
	}

	/**
	 * The accessor is named isSelected and its setter setSelected, not getIsSelected and
	 * setIsSelected.
	 */
	public final Boolean isSelected() {
		return this.isSelected;
	}

	public final void setAccuracy(Double accuracy) {
		this.accuracy = accuracy;
	}

	public final void setAssetGroupId(int assetGroupId) {
		this.assetGroupId = assetGroupId;
	}

	public final void setBattery(Double battery) {
		this.battery = battery;
	}

	public final void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public final void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public final void setDisabledDate(String disabledDate) {
		this.disabledDate = disabledDate;
	}

	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final void setLastLocationUpdate(String lastLocationUpdate) {
		this.lastLocationUpdate = lastLocationUpdate;
	}

	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public final void setNotes(String notes) {
		this.notes = notes;
	}

	public final void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public final void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public final void setSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public final void setSpeed(Double speed) {
		this.speed = speed;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setStopCount(Integer stopCount) {
		this.stopCount = stopCount;
	}

	public final void setTrackerReference(String trackerReference) {
		this.trackerReference = trackerReference;
	}
}
