/*
 * Starts and stops periodic location work and clears stored locations when tracking stops or
 * resumes after a long gap. startTracking checks the last start time kept in preferences, may
 * empty the Room table, records the current time, then enqueues LocationWorker every 15 minutes
 * under a unique name that needs a network connection. stopTracking cancels that same name and
 * empties the table.
 */
package com.alvatia.TotalRecall.Maps.LocationDB

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.alvatia.App
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.TimeUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationRepo @Inject
constructor(val analytics: AllAnalytics, val pm: PreferencesManager) {

    private val workManager: WorkManager by lazy { WorkManager.getInstance() }
    private var locationRequest: PeriodicWorkRequest? = null

    companion object {
         const val GAP_HOURS = 10
    }

    fun startTracking(){
        val lastTime = pm.locationPickLastTime
        // A value of 0 or less means no start was recorded, so nothing is wiped.
        if (lastTime >0){
            val diff = Calendar.getInstance().timeInMillis - lastTime
            // Integer division keeps whole hours, so 37,800,000 ms gives 10.
            val hours = diff /(1000*60*60)
            val gapHours = TimeUtils.hourDifference(hours)
            // The check is strictly greater, so a gap of exactly 10 keeps the data.
            if (gapHours> GAP_HOURS)
                LocationDB.getInstance(App.appContext).dao.deleteAllLocations()
        }

        pm.locationPickLastTime = Calendar.getInstance().timeInMillis

        val constraints =  Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        locationRequest = PeriodicWorkRequest.Builder(LocationWorker::class.java, 15, TimeUnit.MINUTES).setConstraints(constraints).build()
        // REPLACE swaps out any earlier request with this name, so repeated starts never stack
        // workers.
        workManager.enqueueUniquePeriodicWork("location_worker", ExistingPeriodicWorkPolicy.REPLACE, locationRequest!!)
    }

    fun stopTracking(){
        // Cancels by unique name, so work scheduled in an earlier process is stopped too.
        workManager.cancelUniqueWork("location_worker")
        locationRequest = null

        //clean data...whenever location stopped
        LocationDB.getInstance(App.appContext).dao.deleteAllLocations()
    }

}
