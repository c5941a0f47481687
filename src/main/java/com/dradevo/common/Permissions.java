/*
 * Names the permission keys the app checks, each constant carrying the key string that
 * getModuleName returns. Lookups by key must go through getModuleName, because name() returns the
 * constant name, e.g. ADDSTOP rather than addStops.
 */
package com.dradevo.common;

public enum Permissions {
    //Stop
    ADDSTOP("addStops"),
    UPDATESTOPS("updateStops"),
    DELETESTOPS("deleteStops"),
    CHANGESTOPSTATUSES("changeStopStatuses"),
    REORDERSTOPS("reorderStops"),
    ADDSHIPMENTS("addShipments"),
    UPDATESHIPMENTS("updateShipments"),
    DELETESHIPMENTS("deleteShipments"),
    CHANGESHIPMENTSTATUSES("changeShipmentStatuses"),
    UPDATETRIPS("updateTrips"),
    CREATELINKS("createLinks"),
    DELETELINKS("deleteLinks"),
    ADDSTOPLINE("addStopLines"),
    UPDATESTOPLINE("updateStopLines"),
    DELETESTOPLINE("deleteStopLines"),
    VIEWSTOPNOTES("viewStopNotes"),
    ADDSTOPNOTES("addStopNotes"),
    CREATECUSTOMERINVOICES("createCustomerInvoices"),
    ACCEPTPAYMENTS("acceptPayments"),
    UPDATEUSERSTATUS("updateUserStatus"),
    UPDATEUSERPROFILE("updateUserProfile"),
    CHANGEUSERPHOTO("changeUserPhoto"),
    CHANGELOGO("changeLogo"),
    CHECKASSETSINANDOUT("checkAssetsInAndOut"),
    REGISTEREGPSDEVICE("registerGpsTrackingDevice"),
    PICKUPITEMS("pickupItems"),
    RETURNITEMS("returnItems"),
    TRIPLISTMODE("tripListMode"),
    STOPLINEMODE("stopLineMode"),
    DISCARDSTOP("discardStops"),
    DISCARDSHIPMENT("discardShipments"),
    WAREHOUSEITEMSCAN("warehouseItemsScan"),
    TRIPSTARTQUESTIONNAIRE("tripStartQuestionnaire "),
    /**
     * The last three keys are upper-case and equal to their constant names, so for these name()
     * and getModuleName() return the same string.
     */
    NO_PRICING("NO_PRICING"),
    TEAM_MEMBER_COSTS("TEAM_MEMBER_COSTS"),
    CUSTOMER_PRICING("CUSTOMER_PRICING");

    private final String moduleName;

    Permissions(String name) {
        moduleName = name;
    }

    public final String getModuleName() {
        return moduleName;
    }
}
