package com.dradevo.webservice_api_handler.network_models.get_user_info;

import com.google.gson.annotations.SerializedName;

/**
 * Model object to access User Information
 */
public final class UserInfo_Model {

    /**
     * Flag indicating if the users always collect location data.
     */
    @SerializedName("alwaysCollectLocationData")
    private Boolean alwaysCollectLocationData;

    /**
     * The bio of the user.
     */
    @SerializedName("bio")
    private String bio;

    /**
     * The company of the user.
     */
    @SerializedName("company")
    private String company;

    /**
     * The country code of the user.
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * The email of the user.
     */
    @SerializedName("email")
    private String email;

    /**
     * The first name of the user.
     */
    @SerializedName("firstName")
    private String firstName;

    /**
     * The user's GPS collection data rule.
     */
    @SerializedName("gpsDataCollectionRule")
    private String gpsDataCollectionRule;

    /**
     * The company's industry.
     */
    @SerializedName("industry")
    private String industry;

    /**
     * The IoT hub connection string.
     */
    @SerializedName("ioTHubConnectionString")
    private String ioTHubConnectionString;

    /**
     * The application language set by the user.
     */
    @SerializedName("lang")
    private String language;

    /**
     * The last applied modified date
     */
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;

    /**
     * The last name of the application user.
     */
    @SerializedName("lastName")
    private String lastName;

    /**
     * The corporate logo of the application user.
     */
    @SerializedName("logoUrl")
    private String logoUrl;

    /**
     * The phone number of the application user.
     */
    @SerializedName("phone")
    private String phone;

    /**
     * The profile photo URL.
     */
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * The region code of the user.
     */
    @SerializedName("regionCode")
    private String regionCode;

    /**
     * Routing engine affinity information.
     */
    @SerializedName("routingEngineAffinityId")
    private String routingEngineAffinityId;

    /**
     * The current status of the application user.
     */
    @SerializedName("status")
    private String status;

    /**
     * The team's region identifier.
     */
    @SerializedName("teamRegionId")
    private Integer teamRegionId;

    /**
     * The user's role in the team.
     */
    @SerializedName("role")
    private String teamRole;

    /**
     * The time zone the user is currently in.
     */
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * The vehicle type of the user.
     */
    @SerializedName("vehicleType")
    private String vehicleType;

    /**
     * The website address for the user.
     */
    @SerializedName("websiteUrl")
    private String websiteUrl;

    /**
     * Flag indicating if the user is online.
     */
    @SerializedName("isOnline")
    private boolean isOnline = true;

    /**
     * Boxed Boolean that is null until set. Unboxing a null into a boolean throws
     * NullPointerException.
     */
    public final Boolean getAlwaysCollectLocationData() {
        return alwaysCollectLocationData;
    }

    /**
     * None of the String fields has a default, so each getter returns null until its setter is
     * called.
     */
    public final String getBio() {
        return bio;
    }

    public final String getCompany() {
        return company;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getGpsDataCollectionRule() {
        return gpsDataCollectionRule;
    }

    public final String getIndustry() {
        return industry;
    }

    public final String getIoTHubConnectionString() {
        return ioTHubConnectionString;
    }

    /**
     * The field is named language but its annotation value is "lang"; renaming one does not change
     * the other.
     */
    public final String getLanguage() {
        return language;
    }

    public final String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final String getRegionCode() {
        return regionCode;
    }

    public final String getRoutingEngineAffinityId() {
        return routingEngineAffinityId;
    }

    public final String getStatus() {
        return status;
    }

    /**
     * Boxed Integer, null until set; the same unboxing rule as alwaysCollectLocationData applies.
     */
    public final Integer getTeamRegionId() {
        return teamRegionId;
    }

    /**
     * The field is named teamRole but its annotation value is "role"; renaming one does not change
     * the other.
     */
    public final String getTeamRole() {
        return teamRole;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final String getVehicleType() {
        return vehicleType;
    }

    /**
     * Spelled with a capital S, while the matching setter is setWebsiteUrl.
     */
    public final String getWebSiteUrl() {
        return websiteUrl;
    }

    /**
     * Backed by a primitive that starts as true, so a new instance reports online until
     * setOnline(false) is called. It is the only field with a non-null starting value.
     */
    public final boolean isOnline() {
        return isOnline;
    }

    /**
     * Null is accepted and puts the field back in its unset state.
     */
    public final void setAlwaysCollectLocationData(Boolean alwaysCollectLocationData) {
        this.alwaysCollectLocationData = alwaysCollectLocationData;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setGpsDataCollectionRule(String gpsDataCollectionRule) {
        this.gpsDataCollectionRule = gpsDataCollectionRule;
    }

    public final void setIndustry(String industry) {
        this.industry = industry;
    }

    public final void setIoTHubConnectionString(String ioTHubConnectionString) {
        this.ioTHubConnectionString = ioTHubConnectionString;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * The setter for isOnline is named setOnline, not setIsOnline.
     */
    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public final void setRoutingEngineAffinityId(String routingEngineAffinityId) {
        this.routingEngineAffinityId = routingEngineAffinityId;
    }

    /**
     * No check is made on the value; any string, including null, is stored as given.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTeamRegionId(Integer teamRegionId) {
        this.teamRegionId = teamRegionId;
    }

    public final void setTeamRole(String teamRole) {
        this.teamRole = teamRole;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
