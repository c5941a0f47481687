/*
 * Stores a new ETA time window width, in minutes, in the user settings table; if the database
 * instance is null, the call does nothing.
 */
package com.dradevo.mapview_with_sidemenubar

import com.dradevo.sync_adapter.database.Dradevo_Database

fun updateEtaTimeWindow( mapView: SideMenuBar_MapView,  updateETATimeWindow: Int?)
{
    val userSettingDao = Dradevo_Database.getInstance(mapView.applicationContext)?.userSetting()
    userSettingDao?.updateETATimeWindowWidthInMinutes(updateETATimeWindow)
}
