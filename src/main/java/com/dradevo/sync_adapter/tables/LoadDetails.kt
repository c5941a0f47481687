/*
 * Carries a stop's load string with an optional trip date that defaults to null.
 */
package com.dradevo.sync_adapter.tables

data class LoadDetails(var stopId: Int, var load: String?, var tripDate: String? = null)
