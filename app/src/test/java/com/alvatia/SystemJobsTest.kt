package com.alvatia

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvatia.Services.CurrentLocationServices
import com.alvatia.model.event.LocationError
import com.alvatia.stubs.backend.core
import com.alvatia.stubs.backend.lastLocationOf
import com.alvatia.util.CrashlyticsTree
import com.crashlytics.android.Crashlytics
import com.facebook.FacebookSdk
import com.freshchat.consumer.sdk.Freshchat
import de.greenrobot.event.EventBus
import io.fabric.sdk.android.Fabric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import timber.log.Timber

/** What the system starts: the app's start, its services and receivers, and the screens other code opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SystemJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts CurrentLocationServices the way BA_Roles_Fragment (or a push) does, and runs its intent. */
    private fun runLocationService(vararg extras: Pair<String, Any>) {
        val intent = Intent(app, CurrentLocationServices::class.java)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        val controller = Robolectric.buildIntentService(CurrentLocationServices::class.java, intent).create()
        controller.handleIntent()
    }

    @Test
    fun appStartSetsUpTheSdks() {
        AppHost.launch()
        assertTrue(FacebookSdk.isInitialized())
        assertNotNull(Fabric.getKit(Crashlytics::class.java))
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        assertNotNull(App.allAnalytics)
    }

    @Test
    fun freshchatRestoreIdIsUploadedWithContextAndGps() {
        AppHost.logIn()
        val restoreId = Freshchat.getInstance(app).user.restoreId
        AppHost.waitUntil { AppHost.backend.core.uploads.any { it.tag == "App" && it.fields["restore_id"]?.asString == restoreId } }
        val upload = AppHost.backend.core.uploads.last { it.tag == "App" }
        assertEquals(1001, upload.userId)
        assertEquals("App", upload.fields["context"].asString)
        assertTrue(upload.fields["GPS"].asJsonObject.has("latitude"))
    }

    @Test
    fun locationRequestReachesTheAgent() {
        AppHost.logIn()
        runLocationService("type" to "location", "agentId" to 1002, "parentId" to "1001")
        AppHost.waitUntil { AppHost.backend.core.notifications.any { it.to == listOf(1002) } }
        val sent = AppHost.backend.core.notifications.last()
        assertEquals(1001, sent.from)
        assertEquals("location", sent.data["type"].asString)
        assertEquals("1001", sent.data["parentId"].asString)
    }

    @Test
    fun viewLocationSendsThisDevicesPosition() {
        AppHost.logIn()
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis()
        })
        runLocationService("type" to "viewLocation", "agentId" to 1002)
        AppHost.waitUntil { AppHost.backend.lastLocationOf(1001)?.get("latitude")?.asDouble == 12.9716 }
        assertEquals(77.5946, AppHost.backend.lastLocationOf(1001)!!["longitude"].asDouble, 0.0)
    }

    @Test
    fun locationRequestToAnUnknownAgentPostsLocationError() {
        AppHost.logIn()
        val errors = LocationErrors().also { EventBus.getDefault().register(it) }
        try {
            runLocationService("type" to "location", "agentId" to 4242, "parentId" to "1001")
            AppHost.waitUntil { errors.count == 1 }
        } finally {
            EventBus.getDefault().unregister(errors)
        }
    }
}

/** Counts the LocationError events that the location service posts, as LocationHistory receives them. */
class LocationErrors {
    var count = 0
    fun onEventMainThread(error: LocationError) { count++ }
}
