/*
 * Defines each item state with the display string getStatus returns, and a nested ItemColor enum
 * with one parsed color int per state; ItemColor declares ReturnRequest last, so the two enums
 * line up by constant name, not by ordinal.
 */
package com.dradevo.common;

import android.graphics.Color;

public enum ItemStatus{
    CREATED("Created"),
    ONBOARD("Onboard"),
    DELIVERED("Delivered"),
    ReturnRequest("ReturnRequest"),
    RETURNED("Returned"),
    DAMAGED("Damaged"),
    LOST("Lost");

    private final String status;
    ItemStatus(String name) {
        status = name;
    }

    public final String getStatus() {
        return status;
    }

    public enum ItemColor{
        /**
         * Each color string is parsed once, when ItemColor is first initialized; DAMAGED and LOST
         * are given the same string.
         */
        CREATED(Color.parseColor("#C2907F")),
        ONBOARD(Color.parseColor("#4ED2FF")),
        DELIVERED(Color.parseColor("#0BDA8E")),
        RETURNED(Color.parseColor("#FF5245")),
        DAMAGED(Color.parseColor("#F44336")),
        LOST(Color.parseColor("#F44336")),
        ReturnRequest(Color.parseColor("#FFB42B"));

        private final int color;
        ItemColor(int id) {
            color = id;
        }

        public final int getColor() {
            return color;
        }
    }
}
