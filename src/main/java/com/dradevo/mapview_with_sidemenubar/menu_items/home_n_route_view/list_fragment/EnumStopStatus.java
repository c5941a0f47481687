/*
 * Enumerates stop states, each carrying a display string returned by getStatus; that string can
 * differ from the constant name, as ONHOLD gives "On Hold".
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

public enum EnumStopStatus {
    PENDING  ("Pending"),
    ENROUTE  ("Enroute"),
    ARRIVED  ("Arrived"),
    COMPLETED  ("Completed"),
    COMPLETE  ("Complete"),
    DELAYED  ("Delayed"),
    ONHOLD  ("On Hold"),
    CANCELLED  ("Cancelled");

    public final String status;
    EnumStopStatus (String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
