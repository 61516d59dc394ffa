package com.alvatia

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.alvatia.stubs.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the tests and the start command share: the backend stand-in, set as the app's server before
 * the app builds its graph, and the launcher started the way the host starts it.
 */
object AppHost {
    val backend: BackendServer by lazy {
        BackendServer.start().also {
            System.setProperty("alvatia.api.url", it.url)
            System.setProperty("alvatia.maps.url", it.url)
        }
    }

    /**
     * Starts the activity that the manifest names as the launcher. The test class defers the app's
     * creation (@LazyApplication) so that the device has its ANDROID_ID before App.onCreate reads it.
     */
    fun launch(): ActivityController<out Activity> {
        backend
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e5f0rr0b0001")
        val app = RuntimeEnvironment.getApplication()
        // The host starts the manifest's content providers (WorkManager's start-up among them).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup()
    }

    /** Runs the main looper until [done] holds: network replies arrive on other threads. */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun nav(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_splash)

    /** The texts that a person sees on the activity's window. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
