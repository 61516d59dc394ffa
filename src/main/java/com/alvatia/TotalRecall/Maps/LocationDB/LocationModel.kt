package com.alvatia.TotalRecall.Maps.LocationDB

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded position of the agent; id is assigned by Room on insert.
 */
@Entity(tableName = LocationDB.TABLE_LOCATIONS)
data class LocationModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var lat: Double,
    var lng: Double
)
