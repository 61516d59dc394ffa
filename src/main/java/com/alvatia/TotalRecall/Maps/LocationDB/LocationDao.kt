/*
 * Declares Room operations on the locations table: observe all rows, clear them, insert, update
 * and count.
 */
package com.alvatia.TotalRecall.Maps.LocationDB

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class LocationDao {
    /**
     * The LiveData re-emits the full list whenever the table changes.
     */
    @Query("SELECT * FROM locations")
    abstract fun getAllLocations(): LiveData<List<LocationModel>>

    @Query("DELETE FROM locations")
    abstract fun deleteAllLocations()

    @Insert
    abstract fun addLocation(location: LocationModel)

    @Update
    abstract fun updateLocation(location: LocationModel)

    /**
     * Counts every row in locations and returns 0 for an empty table.
     */
    @Query("SELECT Count(*) FROM locations")
    abstract fun getNotificationsCount(): Int
}
