/*
 * Pairs a module name with its nullable permission string.
 */
package com.dradevo.sync_adapter.tables

data class PermissionModule(val moduleName: String, val isPermission: String?)
