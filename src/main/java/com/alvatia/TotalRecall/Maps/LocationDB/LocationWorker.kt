/*
 * One WorkManager run that blocks its background thread until a single location callback arrives
 * or the wait times out, then writes at most one row. The callback only stores the fix and
 * releases the latch, and the worker thread then decides the result.
 */
package com.alvatia.TotalRecall.Maps.LocationDB

import android.content.Context
import android.location.Location
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The periodic work that LocationRepo.startTracking enqueues during working hours: each run takes
 * one device location and stores it in the locations table (LocationDao), which the task screens
 * read to draw the agent's path and to tell whether the agent has been near an address.
 */
class LocationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Loc8 answers on the main looper; the worker's thread waits for that answer.
        val latch = CountDownLatch(1)
        var fix: Location? = null
        // Each callback counts down once, so the wait ends at the first answer, success or error.
        Loc8.getInstance(applicationContext, 0).getLocation(object : LocationCallback {
            override fun onSuccess(location: Location) {
                fix = location
                latch.countDown()
            }

            override fun onError(error: String) {
                Timber.d("LocationWorker: no location (%s)", error)
                latch.countDown()
            }
        })
        // The return value is ignored: a timeout leaves fix null, which leads to failure below.
        latch.await(Loc8.TIMEOUT_MS + 5000, TimeUnit.MILLISECONDS)
        val location = fix ?: return Result.failure()
        LocationDB.getInstance(applicationContext).dao
            .addLocation(LocationModel(lat = location.latitude, lng = location.longitude))
        return Result.success()
    }
}
