/*
 * Room data-access methods over the POD table: bulk insert, read all, delete all and row counts.
 * Three visibility counts each target one stop kind.
 */
package com.dradevo.sync_adapter.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PODs_Dao {

    @Insert
    fun insert(pods : List<PODs>)

    @Query("SELECT * FROM POD")
    fun selectAll(): List<PODs>

    /**
     * The method counts rows whose type is 'Standard Stop' and whose standardStops value equals
     * either argument. With the defaults, rows set to "Always" or "Optional" count, so two such
     * rows plus one with any other value give 2.
     */
    @Query("Select COUNT(*) FROM POD WHERE (standardStops = :visibility OR standardStops = :optionalVisibility) AND type = 'Standard Stop'")
    fun visiblePodMenuCount(visibility: String = "Always", optionalVisibility:String = "Optional"): Long

    @Query("Select COUNT(*) FROM POD WHERE (shipmentDropStops = :visibility OR shipmentDropStops = :optionalVisibility) AND type = 'Shipment Drop Stop'")
    fun visiblePodMenuCountForDropStop(visibility: String = "Always", optionalVisibility:String = "Optional"): Long

    @Query("Select COUNT(*) FROM POD WHERE (shipmentPickupStops = :visibility OR shipmentPickupStops = :optionalVisibility) AND type = 'Shipment Pickup Stop'")
    fun visiblePodMenuCountForPickupStop(visibility: String = "Always", optionalVisibility:String = "Optional"): Long

    @Query("SELECT COUNT(*) FROM POD")
    fun count(): Long

    @Query("DELETE FROM POD")
    fun deleteAllPODs(): Int
}
