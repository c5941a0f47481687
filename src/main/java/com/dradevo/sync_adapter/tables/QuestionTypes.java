/*
 * Maps each question category to a fixed lowercase type string, which getType returns.
 */
package com.dradevo.sync_adapter.tables;

public enum QuestionTypes {
    POD_QUESTIONS("proofofdelivery"),
    TRIP_END_QUESTIONS("tripend"),
    TRIP_START_QUESTIONS("tripstart"),
    STOP_FAILED_QUESTIONS("faileddelivery");

    private final String type;

    QuestionTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
