/*
 * Maps each failed-delivery reason to its text label, and turns such a label back into a reason.
 */
package com.dradevo.common

/**
 * Each constant's string is the exact text that initWith compares against, so editing a label
 * changes which inputs parse to that reason.
 */
enum class FailedReason(val string: String) {
    NOTATHOME("Not at home"),
    INCORRECTADDRESS("Incorrect Address"),
    CLOSED("Closed"),
    REFUSEDDELIVERY("Refused delivery"),
    OTHER("Other");

    companion object {
        /**
         * Matching is case-sensitive and exact, so "closed" or "Closed " returns NOTATHOME rather
         * than CLOSED.
         */
        fun initWith(status: String): FailedReason {
            // Match the status text against each reason; unknown values fall back to NOTATHOME
            return if (status == NOTATHOME.string) {
                NOTATHOME
            } else if (status == INCORRECTADDRESS.string) {
                INCORRECTADDRESS
            } else if (status == CLOSED.string) {
                CLOSED
            } else if (status == REFUSEDDELIVERY.string) {
                REFUSEDDELIVERY
            } else if (status == OTHER.string) {
                OTHER
            } else {
                NOTATHOME
            }
        }
    }
}
