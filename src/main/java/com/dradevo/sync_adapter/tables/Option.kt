/*
 * Wraps one nullable string value for JSON list storage.
 */
package com.dradevo.sync_adapter.tables

data class Option(val value: String?)
