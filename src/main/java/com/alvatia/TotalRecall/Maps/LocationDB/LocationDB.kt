/*
 * Room database for LocationModel rows, shared as a single lazily built instance per process.
 */
package com.alvatia.TotalRecall.Maps.LocationDB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LocationModel::class], version = 2, exportSchema = false)
abstract class LocationDB : RoomDatabase() {
    abstract val dao: LocationDao

    companion object {
        private var INSTANCE: LocationDB? = null
        const val DATABASE_NAME = "locationManager"
        const val TABLE_LOCATIONS = "locations"
        /**
         * Locking on the companion means concurrent first callers build the database only once,
         * and the application context keeps it from holding an activity.
         */
        fun getInstance(context: Context): LocationDB {
            synchronized(this) {
                if (INSTANCE == null) {
                    // A version change drops the stored locations instead of migrating them, and
                    // main-thread queries allow LocationRepo to clear the table from whatever
                    // thread calls it.
                    INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            LocationDB::class.java,
                            DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                }
                return INSTANCE!!
            }
        }
    }
}
