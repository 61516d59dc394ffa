package com.alvatia.AppWiseUtis.Location

import android.app.IntentService
import android.content.Intent
import android.location.Location
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.UploadDataUtil
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Uploads the device's current location. Started by AppWise.init at launch and by the single-task
 * screen when the agent is away from the borrower's address.
 */
class LocationIntentServices : IntentService("LocationIntentServices") {
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var mProductClient: ProductClient

    override fun onHandleIntent(intent: Intent?) {
        App.appComponent.inject(this)
        // Loc8 answers on the main looper; this worker thread waits for that answer.
        val latch = CountDownLatch(1)
        var fix: Location? = null
        Loc8.getInstance(this, 0).getLocation(object : LocationCallback {
            override fun onSuccess(location: Location) {
                fix = location
                latch.countDown()
            }

            override fun onError(error: String) {
                Timber.d("No location to upload: %s", error)
                latch.countDown()
            }
        })
        latch.await(Loc8.TIMEOUT_MS + 5000, TimeUnit.MILLISECONDS)
        val location = fix ?: return
        val data = HashMap<String, Any>()
        data["latitude"] = location.latitude
        data["longitude"] = location.longitude
        data["isMocked"] = Loc8.isLocationFromMockProvider(this, location)
        data["locationType"] = location.provider ?: ""
        data["time"] = location.time
        val uploadDataUtil = UploadDataUtil()
        try {
            mProductClient.uploadGetCreditScore(uploadDataUtil.payload(UploadDataUtil.LOCATION, data), UploadDataUtil.LOCATION)
                .blockingFirst()
            uploadDataUtil.markSynced(UploadDataUtil.LOCATION)
        } catch (e: Exception) {
            Timber.e(e, "Location upload failed")
        }
    }
}
