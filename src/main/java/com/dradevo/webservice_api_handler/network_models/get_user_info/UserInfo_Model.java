package com.dradevo.webservice_api_handler.network_models.get_user_info;

import m9.b_2;

/**
 * Model object to access User Information
 */
public final class UserInfo_Model {

    /**
     * Flag indicating if the users always collect location data.
     */
    @b_2("alwaysCollectLocationData")
    private Boolean alwaysCollectLocationData;

    /**
     * The bio of the user.
     */
    @b_2("bio")
    private String bio;

    /**
     * The company of the user.
     */
    @b_2("company")
    private String company;

    /**
     * The country code of the user.
     */
    @b_2("countryCode")
    private String countryCode;

    /**
     * The email of the user.
     */
    @b_2("email")
    private String email;

    /**
     * The first name of the user.
     */
    @b_2("firstName")
    private String firstName;

    /**
     * The user's GPS collection data rule.
     */
    @b_2("gpsDataCollectionRule")
    private String gpsDataCollectionRule;

    /**
     * The company's industry.
     */
    @b_2("industry")
    private String industry;

    /**
     * The IoT hub connection string.
     */
    @b_2("ioTHubConnectionString")
    private String ioTHubConnectionString;

    /**
     * The application language set by the user.
     */
    @b_2("lang")
    private String language;

    /**
     * The last applied modified date
     */
    @b_2("lastModifiedDate")
    private String lastModifiedDate;

    /**
     * The last name of the application user.
     */
    @b_2("lastName")
    private String lastName;

    /**
     * The corporate logo of the application user.
     */
    @b_2("logoUrl")
    private String logoUrl;

    /**
     * The phone number of the application user.
     */
    @b_2("phone")
    private String phone;

    /**
     * The profile photo URL.
     */
    @b_2("photoUrl")
    private String photoUrl;

    /**
     * The region code of the user.
     */
    @b_2("regionCode")
    private String regionCode;

    /**
     * Routing engine affinity information.
     */
    @b_2("routingEngineAffinityId")
    private String routingEngineAffinityId;

    /**
     * The current status of the application user.
     */
    @b_2("status")
    private String status;

    /**
     * The team's region identifier.
     */
    @b_2("teamRegionId")
    private Integer teamRegionId;

    /**
     * The user's role in the team.
     */
    @b_2("role")
    private String teamRole;

    /**
     * The time zone the user is currently in.
     */
    @b_2("timeZone")
    private String timeZone;

    /**
     * The vehicle type of the user.
     */
    @b_2("vehicleType")
    private String vehicleType;

    /**
     * The website address for the user.
     */
    @b_2("websiteUrl")
    private String websiteUrl;

    /**
     * Flag indicating if the user is online.
     */
    @b_2("isOnline")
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
