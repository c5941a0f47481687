/*
 * Holds the start-location and routing configuration parsed by Gson, where each field is bound to
 * a JSON key through SerializedName and some Java names differ from their keys. Only a few fields
 * have setters; the getters return the stored objects and lists directly, so a caller that mutates
 * a returned list changes the list held by the model. Absent keys leave object fields null and the
 * one boolean field false.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting;

import com.dradevo.common.permissions.ServerPermissions;
import com.dradevo.sync_adapter.tables.CustomFieldForShipment;
import com.dradevo.sync_adapter.tables.CustomFieldsForStop;
import com.dradevo.sync_adapter.tables.LoadDetailConfig;
import com.dradevo.sync_adapter.tables.PODs;
import com.dradevo.sync_adapter.tables.QuestionResponse;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Start_Location_Responce_Model {

    @SerializedName("routingPreference")
    private String routingPreference;
    @SerializedName("selfAllocationAllowed")
    private boolean selfAllocationAllowed;

    /**
     * Start and end locations reuse the Location type nested in AddStop_ResponseModel, and each
     * has a separate address string next to it.
     */
    @SerializedName("startLocation")
    private AddStop_ResponseModel.Location startLocation;

    @SerializedName("endLocation")
    private AddStop_ResponseModel.Location endLocation;

    @SerializedName("startAddress")
    private String startAddress;

    @SerializedName("endAddress")
    private String endAddress;

    /**
     * The JSON key speedUnits lands in unitMeasurement, read back through getUnitMeasurement.
     */
    @SerializedName("speedUnits")
    private String unitMeasurement;

    /**
     * Boxed Integer, so a missing key yields null rather than 0, and unboxing the getter's result
     * into an int then throws NullPointerException. The matching UserSettingModel key is
     * defaultStopDuration, stored as an int.
     */
    @SerializedName("defaultStopDurationMinutes")
    private Integer defaultStopDurationMinutes;

    @SerializedName("etaTimeWindowWidthInMinutes")
    private Integer etaTimeWindowWidthInMinutes;

    /**
     * Each configuration list is null when its key is absent and otherwise holds the element
     * objects Gson built, in the order of the JSON array.
     */
    @SerializedName("proofOfDeliveryConfiguration")
    private List<PODs> arrayOfProofOfDeliveryConfiguration;

    @SerializedName("shipmentCustomFieldDefinitions")
    private List<CustomFieldForShipment> arrayOfShipmentCustomFieldDefinitions;

    @SerializedName("stopCustomFieldDefinitions")
    private List<CustomFieldsForStop> arrayOfStopCustomFieldDefinitions;

    /**
     * Exposed as getArrayOfLoadDetailConfig, while the JSON key is
     * vehicleCapacityUnitsConfiguration.
     */
    @SerializedName("vehicleCapacityUnitsConfiguration")
    private List<LoadDetailConfig> arrayOfLoadDetailConfig;

    /**
     * Read through getQuestionConfig, whose name differs from both the field and the key.
     */
    @SerializedName("questionsConfiguration")
    private QuestionResponse questionsConfiguration;

    /**
     * One of the few nested objects that can be replaced after parsing, through
     * setServerPermissions.
     */
    @SerializedName("permissions")
    private ServerPermissions serverPermissions;

    @SerializedName("userId") private String userId;

    /**
     * Trip start and end times are kept as raw strings; no parsing or format check happens in this
     * class.
     */
    @SerializedName("defaultTripStartTime") private String defaultTripStartTime;

    @SerializedName("defaultTripEndTime") private String defaultTripEndTime;

    public final List<LoadDetailConfig> getArrayOfLoadDetailConfig() {
        return arrayOfLoadDetailConfig;
    }

    public final void setDefaultStopDurationMinutes(Integer defaultStopDurationMinutes) {
        this.defaultStopDurationMinutes = defaultStopDurationMinutes;
    }

    public final Integer getDefaultStopDurationMinutes() {
        return defaultStopDurationMinutes;
    }

    public final void setEtaTimeWindowWidthInMinutes(Integer etaTimeWindowWidthInMinutes) {
        this.etaTimeWindowWidthInMinutes = etaTimeWindowWidthInMinutes;
    }

    public final Integer getEtaTimeWindowWidthInMinutes() {
        return etaTimeWindowWidthInMinutes;
    }

    public final List<CustomFieldForShipment> getArrayOfShipmentCustomFieldDefinitions() {
        return arrayOfShipmentCustomFieldDefinitions;
    }

    public final List<CustomFieldsForStop> getArrayOfStopCustomFieldDefinitions() {
        return arrayOfStopCustomFieldDefinitions;
    }

    public final String getRoutingPreference() {
        return routingPreference;
    }

    public final AddStop_ResponseModel.Location getStartLocation() {
        return startLocation;
    }

    public final AddStop_ResponseModel.Location getEndLocation() {
        return endLocation;
    }

    public final String getStartAddress() {
        return startAddress;
    }

    public final String getEndAddress() {
        return endAddress;
    }

    public final String getUnitMeasurement() {
        return unitMeasurement;
    }

    public final List<PODs> getArrayOfProofOfDeliveryConfiguration() {
        return arrayOfProofOfDeliveryConfiguration;
    }

    public final boolean getSelfAllocationAllowed() {
        return selfAllocationAllowed;
    }

    public final boolean setSelfAllocationAllowed() {
        return selfAllocationAllowed;
    }

    public final QuestionResponse getQuestionConfig() {
        return questionsConfiguration;
    }

    public final ServerPermissions getServerPermissions() {
        return serverPermissions;
    }

    public final void setServerPermissions(ServerPermissions serverPermissions) {
        this.serverPermissions = serverPermissions;
    }
    public final String getDefaultTripStartTime() {
        return defaultTripStartTime;
    }

    public final String getDefaultTripEndTime() {
        return defaultTripEndTime;
    }
}
