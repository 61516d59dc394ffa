package com.alvatia

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.AppHost.click
import com.alvatia.AppHost.type
import com.alvatia.AppHost.waitUntil
import com.alvatia.Services.MyFirebaseMessagingService
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.Maps.MainMap.MainMapFragment
import com.alvatia.TotalRecall.Maps.model.MapManager
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskDB
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView
import com.alvatia.stubs.backend.RecoveryState
import com.alvatia.stubs.backend.Task
import com.alvatia.stubs.backend.TaskAction
import com.alvatia.stubs.backend.bankAccountsOf
import com.alvatia.stubs.backend.offers
import com.alvatia.stubs.backend.pushesTo
import com.alvatia.stubs.backend.recovery
import com.alvatia.stubs.backend.reseedBankAccounts
import com.alvatia.stubs.backend.reseedOffers
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The recovery side's drawer and the screens that it and the task list open, as the seeded collector
 * (the referral share and the sales home switch as the seeded sales/BA agent).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class RecoveryDrawerTest {

    private fun header(activity: Activity) = activity.findViewById<NavigationView>(R.id.nav_view_recovery).getHeaderView(0)

    /** Picks the drawer item [id], as a tap on it does. */
    private fun drawer(activity: Activity, id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view_recovery).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen(activity: Activity) = AppHost.nav(activity).currentDestination?.id

    /** The row of the list [list] that shows [text]. */
    private fun row(activity: Activity, list: Int, text: String): View {
        val recycler = activity.findViewById<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.single { text in AppHost.visibleTexts(it) }
    }

    /** The bank accounts and FI offers that a test changed go back to the seed's. */
    @After
    fun restore() {
        AppHost.backend.reseedBankAccounts()
        AppHost.backend.reseedOffers()
    }

    private fun accounts(mobile: String = "9000000001"): List<JsonObject> =
        AppHost.backend.bankAccountsOf(mobile)

    @Test
    fun profileFillsTheDrawerAndItsItemsSwitchTheTaskTypeAndOpenTheirScreens() {
        val activity = AppHost.logIn()
        waitUntil { header(activity).findViewById<TextView>(R.id.agent_name).text.toString() == "Test Collector" }
        assertEquals("TEST1001", header(activity).findViewById<TextView>(R.id.agent_email).text.toString())
        assertEquals("TEST1001", App.preferenceManager.referral_code)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view_recovery).menu
        assertTrue(menu.findItem(R.id.ba_verification_pending).isVisible)
        assertFalse(menu.findItem(R.id.ba_verification_completed).isVisible || menu.findItem(R.id.ba_home_switch_sales).isVisible)
        drawer(activity, R.id.nav_home_fi)
        waitUntil { "arjun shetty" in AppHost.screenTexts(activity).map { it.lowercase() } && "ravi kumar" !in AppHost.screenTexts(activity).map { it.lowercase() } }
        assertEquals("FI tasks", header(activity).findViewById<TextView>(R.id.agent_email).text.toString())
        assertTrue(menu.findItem(R.id.nav_acceptTaskFragment).isVisible)
        drawer(activity, R.id.ba_verification_pending)
        assertEquals(R.id.nav_baEsign, screen(activity))
        drawer(activity, R.id.nav_pp)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aFailedProfileStillFillsTheDrawerFromTheStoredDetails() {
        @Suppress("UNCHECKED_CAST")
        val routes = com.alvatia.stubs.backend.BackendServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(AppHost.backend) as MutableMap<String, Any>
        val profile = routes["GET /get_new_user_profile"]!!
        AppHost.backend.route("GET /get_new_user_profile") { throw com.alvatia.stubs.backend.BackendServer.HttpError(500, "down") }
        try {
            val activity = AppHost.logIn()
            waitUntil { header(activity).findViewById<TextView>(R.id.agent_name).text.toString() == "Test Collector" }
        } finally {
            routes["GET /get_new_user_profile"] = profile
        }
    }

    @Test
    fun aSalesAgentsRecoveryDrawerShowsItsWetSignStateAndOpensTheSalesHome() {
        val home = AppHost.logInBA()
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.ba_home_switch_recovery, 0)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { header(activity).findViewById<TextView>(R.id.agent_name).text.toString() == "Sales Lead" }
        val menu = activity.findViewById<NavigationView>(R.id.nav_view_recovery).menu
        assertTrue(menu.findItem(R.id.nav_uploadWetsign).isVisible && menu.findItem(R.id.ba_home_switch_sales).isVisible)
        assertFalse(menu.findItem(R.id.ba_verification_pending).isVisible)
        drawer(activity, R.id.ba_home_switch_sales)
        assertEquals(BA_Home_Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushTokenIsUploadedOnceAtTheFirstRecoveryStart() {
        val first = AppHost.logIn { App.preferenceManager.gcmRegId = "push-token-1" }
        waitUntil { AppHost.backend.agents["9000000001"]!!.gcmId == "push-token-1" && App.preferenceManager.sentTokenToServer }
        App.preferenceManager.gcmRegId = "push-token-2"
        val again = Robolectric.buildActivity(SplashActivity::class.java, first.packageManager.getLaunchIntentForPackage(first.packageName)).setup().get()
        waitUntil { header(again).findViewById<TextView>(R.id.agent_name).text.isNotEmpty() }
        assertEquals("push-token-1", AppHost.backend.agents["9000000001"]!!.gcmId)
    }

    @Test
    fun aPushTokenStoredAfterTheFirstStartIsUploadedAtTheNext() {
        val first = AppHost.logIn()
        waitUntil { header(first).findViewById<TextView>(R.id.agent_name).text.isNotEmpty() }
        App.preferenceManager.gcmRegId = "push-token-3"
        Robolectric.buildActivity(SplashActivity::class.java, first.packageManager.getLaunchIntentForPackage(first.packageName)).setup()
        waitUntil { AppHost.backend.agents["9000000001"]!!.gcmId == "push-token-3" }
    }

    private fun openBankAccounts(): Activity {
        val activity = AppHost.logIn()
        drawer(activity, R.id.nav_bankAccountsFragment)
        waitUntil { "30214567890" in AppHost.screenTexts(activity) }
        return activity
    }

    @Test
    fun bankAccountsListMakePrimaryAndRemove() {
        val activity = openBankAccounts()
        assertTrue(AppHost.screenTexts(activity).containsAll(listOf("State Bank of India", "Primary", "HDFC Bank", "Verified", "Unverified")))
        row(activity, R.id.recycler, "50100234567812").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { accounts().single { it["id"].asInt == 2 }["primary"].asBoolean }
        waitUntil { AppHost.screenTexts(activity).count { it == "Primary" } == 1 && "Verified" in AppHost.screenTexts(activity) }
        row(activity, R.id.recycler, "30214567890").findViewById<View>(R.id.deleteAccount).performClick()
        waitUntil { "Bank account removed" in AppHost.screenTexts(activity) && "30214567890" !in AppHost.screenTexts(activity) }
        assertEquals(listOf(2, 3), accounts().map { it["id"].asInt })
    }

    @Test
    fun addedAndEditedBankAccountsReachTheServerAndShowInTheList() {
        val activity = openBankAccounts()
        click(activity, R.id.addBankAccount)
        waitUntil { screen(activity) == R.id.addBankAccountFragment }
        type(activity, R.id.ifscCode, "UTIB0000123")
        type(activity, R.id.accountNumber, "917010012345678")
        type(activity, R.id.accountHoldersName, "Test Collector")
        click(activity, R.id.addAccount)
        waitUntil { screen(activity) == R.id.bankAccountsFragment && "917010012345678" in AppHost.screenTexts(activity) }
        assertTrue("Axis Bank" in AppHost.screenTexts(activity))
        row(activity, R.id.recycler, "001201567890").findViewById<View>(R.id.edit_icon).performClick()
        waitUntil { screen(activity) == R.id.addBankAccountFragment }
        assertEquals("001201567890", activity.findViewById<EditText>(R.id.accountNumber).text.toString())
        type(activity, R.id.accountNumber, "001201567891")
        click(activity, R.id.addAccount)
        waitUntil { screen(activity) == R.id.bankAccountsFragment && "001201567891" in AppHost.screenTexts(activity) }
        assertEquals("001201567891", accounts().single { it["id"].asInt == 3 }["account_no"].asString)
        assertEquals(4, accounts().size)
    }

    @Test
    fun bankAccountFormAndServerErrors() {
        val activity = openBankAccounts()
        click(activity, R.id.addBankAccount)
        waitUntil { screen(activity) == R.id.addBankAccountFragment }
        type(activity, R.id.accountNumber, "917010012345678")
        click(activity, R.id.addAccount)
        assertEquals("Enter the IFSC code", activity.findViewById<EditText>(R.id.ifscCode).error.toString())
        type(activity, R.id.ifscCode, "UTIB0000123")
        type(activity, R.id.accountNumber, "")
        click(activity, R.id.addAccount)
        assertEquals("Enter the account number", activity.findViewById<EditText>(R.id.accountNumber).error.toString())
        type(activity, R.id.accountNumber, "30214567890")
        type(activity, R.id.accountHoldersName, "Test Collector")
        click(activity, R.id.addAccount)
        waitUntil { "This account is already added" in AppHost.screenTexts(activity) }
        assertEquals(R.id.addBankAccountFragment, screen(activity))
        assertEquals(3, accounts().size)
        AppHost.nav(activity).navigateUp()
        waitUntil { "001201567890" in AppHost.screenTexts(activity) }
        row(activity, R.id.recycler, "001201567890").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "Only a verified account can be primary" in AppHost.screenTexts(activity) }
        assertFalse(accounts().single { it["id"].asInt == 3 }["primary"].asBoolean)
    }

    /** The pushes that the server sent to the collector, received by the app's messaging service. */
    private fun receivePushes() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        AppHost.backend.pushesTo("9000000001").forEach { service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(it).build()) }
    }

    @Test
    fun fiOfferFromAPushIsListedAndAcceptedIntoTheFiList() {
        AppHost.logIn()
        receivePushes()
        val app = RuntimeEnvironment.getApplication()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.extras.getString("android.title") == "fatima begum" }
        val activity = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        waitUntil { screen(activity) == R.id.acceptTaskFragment && "fatima begum" in AppHost.screenTexts(activity) }
        val offers = activity.findViewById<NavigationView>(R.id.nav_view_recovery).menu.findItem(R.id.nav_acceptTaskFragment)
        waitUntil { (offers.actionView as? TextView)?.text == "2" }
        assertTrue("New FI task for fatima begum at 7 Bannerghatta Road, Jayanagar, Bengaluru. Accept it to add it to your list." in AppHost.screenTexts(activity))
        row(activity, R.id.notificationList, "fatima begum").findViewById<View>(R.id.accept_task_button1).performClick()
        waitUntil { screen(activity) == R.id.taskCommonFragment }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("9000000001", AppHost.backend.recovery.task(9031)!!.agentMobile)
        waitUntil { AppHost.screenTexts(activity).any { it.equals("fatima begum", ignoreCase = true) } }
        // The first load and the reload that the accept asked for have both answered: each task shows once.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppHost.screenTexts(activity).count { it.equals("fatima begum", ignoreCase = true) })
    }

    @Test
    fun fiOfferTakenByAnotherAgentRejectedAndCleared() {
        val activity = AppHost.logIn()
        receivePushes()
        drawer(activity, R.id.nav_home_fi)
        drawer(activity, R.id.nav_acceptTaskFragment)
        waitUntil { "ravi kumar" in AppHost.screenTexts(activity) }
        row(activity, R.id.notificationList, "ravi kumar").findViewById<View>(R.id.accept_task_button1).performClick()
        waitUntil { "This task has been taken by another agent" in AppHost.screenTexts(activity) }
        assertEquals("9000000002", AppHost.backend.recovery.task(9032)!!.agentMobile)
        row(activity, R.id.notificationList, "ravi kumar").findViewById<View>(R.id.accept_task_button2).performClick()
        waitUntil { "ravi kumar" !in AppHost.screenTexts(activity) && AppHost.backend.offers.single { it.key == "FI-OFFER-2" }.status == "removed" }
        shadowOf(activity).clickMenuItem(R.id.clearNotifications)
        assertEquals(0, AcceptTaskDB(activity).notificationsCount)
    }

    @Test
    fun payoutHistoryFromTheMoneyButtonFilteredByMonth() {
        val activity = AppHost.logIn()
        click(activity, R.id.btn_menu)
        click(activity, R.id.btn_money_view)
        waitUntil { screen(activity) == R.id.collectionPayoutFragment && "arjun shetty" in AppHost.screenTexts(activity) }
        assertTrue(AppHost.screenTexts(activity).containsAll(listOf("fatima begum", "₹8600", "₹2000", "₹4100")))
        shadowOf(activity).clickMenuItem(R.id.filterCollection)
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        waitUntil { "fatima begum" !in AppHost.screenTexts(activity) }
        val texts = AppHost.screenTexts(activity)
        assertTrue(texts.containsAll(listOf("arjun shetty", "ravi kumar", "₹6600", "₹2500", "₹4100")))
        assertFalse("₹2000" in texts)
    }

    @Test
    fun payoutHistoryLeftBeforeItLoads() {
        val activity = AppHost.logIn()
        click(activity, R.id.btn_menu)
        // What a device would end the app for: an exception that no one catches on the main thread.
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The server answers only once the screen is gone.
            synchronized(AppHost.backend) {
                click(activity, R.id.btn_money_view)
                AppHost.nav(activity).navigateUp()
                shadowOf(Looper.getMainLooper()).idle()
            }
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        } finally {
            main.uncaughtExceptionHandler = before
        }
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(R.id.taskCommonFragment, screen(activity))
    }

    /** Logs in with the device at [latitude], [longitude] and opens the map of the day's tasks once [name]'s is listed. */
    private fun openTaskMap(latitude: Double, longitude: Double, name: String): Activity {
        val activity = AppHost.logIn {
            val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
        }
        waitUntil { AppHost.screenTexts(activity).any { it.equals(name, ignoreCase = true) } }
        activity.findViewById<CommonListView>(R.id.pending_activities).checkLocationAndProceed(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitUntil { screen(activity) == R.id.mainMapFragment && activity.findViewById<TextView>(R.id.distance_text).isShown }
        return activity
    }

    @Test
    fun mapOfTheDaysTasksDrawsTheRouteAndItsCardsOpenTheTask() {
        val activity = openTaskMap(12.9716, 77.5946, "meena iyer")
        assertTrue(activity.findViewById<TextView>(R.id.distance_text).text.endsWith(" km"))
        assertTrue(AppHost.screenTexts(activity).containsAll(listOf("ravi kumar", "meena iyer", "Min collect: 1200")))
        AppHost.descendants(activity.findViewById(R.id.viewpager)).first { it.id == R.id.parent && "meena iyer" in AppHost.visibleTexts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.singleTaskFragment, screen(activity))
    }

    @Test
    fun eachPinOfTheDaysTasksMapHasTheLegThatEndsAtIt() {
        // A third task of the day, for suresh gowda. From near his address the route visits him first, then meena
        // iyer, and ends at ravi kumar, the farthest: the reverse of task order.
        val extra = Task().apply {
            id = 9051; workflowId = 1; workflowName = "recovery"; userId = 5005; agentMobile = "9000000001"
            actions = mutableListOf(TaskAction().apply { id = 90511; actionName = "PRIMARY_ADDRESS_VISIT"; scheduleDate = RecoveryState.day(0) })
        }
        AppHost.backend.recovery.tasks.add(extra)
        try {
            val activity = openTaskMap(13.04, 77.53, "suresh gowda")
            val map = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash)!!
                .childFragmentManager.fragments.filterIsInstance<MainMapFragment>().single()
            val manager = MainMapFragment::class.java.getDeclaredField("mapManager").apply { isAccessible = true }.get(map) as MapManager
            assertEquals(3, manager.markerList.size)
            assertEquals(manager.markerList.map { it.position }, manager.routeList.map { it.points.last() })
        } finally {
            AppHost.backend.recovery.tasks.remove(extra)
        }
    }

    @Test
    fun referralCodeIsSharedToAChosenAppAndCopied() {
        val activity = AppHost.logInBA()
        val chat = ResolveInfo().apply {
            nonLocalizedLabel = "Chat"
            activityInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "com.example.chat.Share"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" } }
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), chat)
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_share, 0)
        waitUntil { "SALE1003" in AppHost.screenTexts(activity) && "Chat" in AppHost.screenTexts(activity) }
        row(activity, R.id.shareSR, "Chat").performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.example.chat", sent.component!!.packageName)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Sign Up using my code SALE1003"))
        click(activity, R.id.referralCode)
        assertEquals("SALE1003", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
