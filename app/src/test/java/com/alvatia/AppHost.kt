/*
 * Boots the app under Robolectric the way a device would, then drives the sign-up/login graph for
 * the tests. launch clears the process-wide singletons an earlier test left behind, starts the
 * manifest's content providers and sets up the launcher. logIn then walks the screens in a fixed
 * order, and after each click awaitScreen polls through waitUntil until the navigation lands.
 * backend is created once and its URL is published as system properties before the app reads them.
 * The other helpers find views by id, or walk the view tree, to type, click and read texts.
 */
package com.alvatia

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvatia.widgets.DialogButtonBottomSheet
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
    /**
     * Started on first use and then shared by every test in the JVM. The API and maps properties
     * both hold the same URL, so both kinds of request reach this one server.
     */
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
        // Reading the property starts the backend if it is not running yet, so its URLs are in
        // place before anything below creates the app.
        backend
        // A fixed device id, written before the first getApplication call below, because under
        // @LazyApplication that call is what creates the app.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e5f0rr0b0001")
        // A new process: the app's static preferences object of an earlier test is gone.
        App.pm = null
        // So is the snackbar queue, whose last snackbar would never time out on this test's looper.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // And the event bus, whose subscribers would be the screens of the earlier test.
        de.greenrobot.event.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Loc8's static instance is cleared as well, the same way as the bus above.
        com.alvatia.AppWiseUtis.LocationUtils.Loc8::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So are WorkManager and the start-up library, which then build WorkManager on this test's application.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Under @LazyApplication this call creates the application and runs App.onCreate. Every
        // reset and setting above therefore has to come first.
        val app = RuntimeEnvironment.getApplication()
        // A device names the app's process after its package; WorkManager runs work only in that process.
        app.applicationInfo.processName = app.packageName
        // The host starts the manifest's content providers (WorkManager's start-up among them).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // providers is null when the manifest declares none. Each class is loaded by its name
            // and created with its ProviderInfo, which runs the provider's onCreate.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The manifest's launcher intent; the !! fails the test if the package declares no
        // launcher. NEW_TASK matches a start made from outside any activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, postCreate, resume and visible, so the returned controller's
        // activity is already on screen.
        return Robolectric.buildActivity(launcher, intent).setup()
    }

    /**
     * Logs in as a seeded agent the way a person does: the launcher, the number, the password, the
     * OTP that the stand-in sent, then the permission screen, with the app's permissions granted.
     * Returns the activity that the app opens then: SplashActivity on the recovery flow, or the
     * started BA_Home_Activity for a sales/BA agent. [atStart] runs once the app has started, before
     * the login (e.g. to give the device a push token).
     */
    fun logIn(mobile: String = "9000000001", password: String = "Collect@123", atStart: () -> Unit = {}): Activity {
        // Only the activity is kept, because logIn never moves it through any further lifecycle
        // states.
        val activity = launch().get()
        atStart()
        // Each awaitScreen between steps waits for the navigation to land, since the click
        // handlers reach the backend on other threads.
        awaitScreen(activity, R.id.signupFragment)
        type(activity, R.id.trSignUp_number, mobile)
        click(activity, R.id.trSignUp_next)
        awaitScreen(activity, R.id.loginFragment)
        type(activity, R.id.agent_password, password)
        click(activity, R.id.log_in)
        awaitScreen(activity, R.id.progressFragment)
        // The OTP is read back from the backend, which recorded the code it sent to this mobile.
        // If none was sent the !! fails here.
        fillOtp(activity, backend.lastOtp(mobile)!!)
        awaitScreen(activity, R.id.permissionFragment)
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission the manifest requests before the accept click, so the permission
        // screen finds them already granted.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        click(activity, R.id.permission_acceptAndContinue)
        // If nothing was started, the login ended in the same activity. Otherwise Robolectric has
        // only recorded the intent without creating anything, so the activity is built from it and
        // set up by hand.
        val next = shadowOf(activity).nextStartedActivity ?: return activity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /** Logs in as the seeded sales/BA agent; returns its started BA_Home_Activity. */
    fun logInBA(): Activity = logIn("9000000003", "Sales@123")

    /** Runs the main looper until [done] holds: network replies arrive on other threads. */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean) {
        // Deadline in wall-clock milliseconds. The 1000L keeps the sum a Long; for example, 30
        // seconds adds 30000 ms to now.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // Idling first runs whatever replies posted to the main looper, so done() sees their
            // effects. Because done() is checked before the deadline, a condition that already
            // holds returns even when time is up. waitUntil { true } therefore idles exactly once.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // check throws IllegalStateException("timed out"), which fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives the network threads time to deliver before the next idle.
            Thread.sleep(20)
        }
    }

    /** Types [text] into the field [id] of the activity's screen, as a person would. */
    fun type(activity: Activity, id: Int, text: String) {
        // setText fires the field's text watchers, as typing would. The view with this id has to
        // be an EditText.
        activity.findViewById<EditText>(id).setText(text)
    }

    /**
     * Clicks the view with this id, then idles the main looper, so everything the click posted has
     * run before the caller checks anything.
     */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen [destination] of the sign-up/login graph. */
    fun awaitScreen(activity: Activity, destination: Int) =
        waitUntil { nav(activity).currentDestination?.id == destination }

    /** Fills the OTP on the OTP screen by hand: its "fill manually" sheet, typed, then confirmed. */
    fun fillOtp(activity: Activity, otp: String) {
        // The manual-entry sheet opens as a child of the OTP screen. That screen is the primary
        // navigation fragment of the splash nav host.
        click(activity, R.id.fill_manually)
        val screen = (activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_splash)!!.childFragmentManager.primaryNavigationFragment!!
        // single() fails unless exactly one sheet is showing; the same holds for the one EditText
        // and the one button labelled Okay below.
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<DialogButtonBottomSheet>().single()
        val views = descendants(sheet.requireView())
        views.filterIsInstance<EditText>().single().setText(otp)
        views.filterIsInstance<Button>().single { it.text == "Okay" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the snackbars and screens on the activity's window. */
    fun screenTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /**
     * Depth first: the view itself, then each child's whole subtree in child order.
     */
    fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    /**
     * Both awaitScreen and the login graph use the splash nav host. The call fails for an activity
     * that has no such host.
     */
    fun nav(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_splash)

    /** The texts that a person sees on the activity's window. */
    fun visibleTexts(view: View): List<String> = when {
        // isShown also checks the ancestors, so a hidden parent drops its whole subtree.
        !view.isShown -> emptyList()
        // Blank texts are dropped, so empty labels never appear in the list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are walked in order, so the texts come out in view-tree order. stat in the home
        // tests relies on that order.
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
