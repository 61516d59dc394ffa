package com.alvatia

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.Services.CurrentLocationServices
import com.alvatia.Services.MyFirebaseMessagingService
import com.alvatia.TotalRecall.Maps.LocationHistory.LocationHistory
import com.alvatia.stubs.backend.agentMarks
import com.alvatia.stubs.backend.installSalesTeam
import com.alvatia.stubs.backend.locationPushesTo
import com.alvatia.stubs.backend.sales
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The BA's coupons, My Team and the team performance dashboard, from the BA home's drawer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h1600dp")
class BATeamTest {

    /** The device's contacts, as ContactsContract serves them: one contact with a number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
                if (uri == ContactsContract.Contacts.CONTENT_URI)
                    MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("7", "Gita Menon", 1)) }
                else MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+91 91000 00099")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var home: FragmentActivity

    private fun nav(): NavController = Navigation.findNavController(home, R.id.nav_host_sales)

    /** Logs in as the BA and picks [item] in the drawer. */
    private fun open(item: Int) {
        AppHost.backend.sales.reset()
        home = AppHost.logInBA() as FragmentActivity
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        AppHost.waitUntil { nav().currentDestination?.id == item }
    }

    private fun texts() = AppHost.screenTexts(home)

    private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The row of the list [list] that shows [text]. */
    private fun row(list: Int, text: String): View = home.findViewById<RecyclerView>(list).let { recycler ->
        AppHost.waitUntil { (0 until recycler.childCount).any { i -> views(recycler.getChildAt(i)).any { it is TextView && it.text == text } } }
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { r -> views(r).any { it is TextView && it.text == text } }
    }

    /** The texts of the rows of the list [list] (the first such list on the screen). */
    private fun rows(list: Int): List<String> = views(home.window.decorView).filter { it.id == list && it.isShown }.flatMap { views(it) }
            .filterIsInstance<TextView>().map { it.text.toString() }

    private fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun click(view: View) { view.performClick(); shadowOf(Looper.getMainLooper()).idle() }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks [index] of the coupon share popup: 0 My users, 1 My contacts. */
    private fun shareCoupon(code: String, index: Int) {
        click(row(R.id.ba_coupon_fragment_recycler, code).findViewById(R.id.ba_coupon_share))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow as ListPopupWindow
        popup.performItemClick(index)
    }

    /** Checks every listed receiver and sends. */
    private fun sendToAll() {
        val header = home.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler).getChildAt(0)
        click(header.findViewById(R.id.ba_coupon_share_item_checkbox))
        click(home.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler).getChildAt(0).findViewById(R.id.ba_coupon_share_item_user_send_button))
    }

    @Test
    fun couponsListTheServersValidCoupons() {
        open(R.id.nav_coupons)
        AppHost.waitUntil { "FEST500" in texts() }
        assertTrue("NEWUSER10" in texts())
        assertFalse("0A6W5V" in texts())
    }

    @Test
    fun couponIsSharedWithMyPaymentPendingUsers() {
        open(R.id.nav_coupons)
        shareCoupon("FEST500", 0)
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_shareCouponWithUser }
        sendToAll()
        AppHost.waitUntil { AppHost.backend.sales.sms.isNotEmpty() }
        val sms = AppHost.backend.sales.sms.single()
        assertEquals("9100000008", sms.get("phone_number").asString)
        assertTrue(sms.get("message").asString.contains("FEST500"))
    }

    @Test
    fun couponIsSharedWithPhoneContacts() {
        open(R.id.nav_coupons)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shareCoupon("NEWUSER10", 1)
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_shareCouponWithContacts }
        assertTrue("Gita Menon" in texts())
        sendToAll()
        AppHost.waitUntil { AppHost.backend.sales.sms.isNotEmpty() }
        assertEquals("+919100000099", AppHost.backend.sales.sms.single().get("phone_number").asString)
    }

    @Test
    fun contactsSharingWithoutThePermissionAsksForIt() {
        open(R.id.nav_coupons)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS)
        shareCoupon("FEST500", 1)
        AppHost.waitUntil { home.getString(R.string.contact_permission_denied_allow_access) in texts() }
        assertEquals(listOf(android.Manifest.permission.READ_CONTACTS), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(R.id.nav_coupons, nav().currentDestination?.id)
    }

    @Test
    fun myTeamDrillsDownToAManagersAgents() {
        open(R.id.nav_myTeam)
        click(row(R.id.ba_roles_fragment_recycler, "Mohan Manager"))
        AppHost.waitUntil { "Asha Agent" in rows(R.id.ba_roles_fragment_recycler) }
        assertTrue("Pavan Pending" in rows(R.id.ba_roles_fragment_recycler))
        assertFalse("Mohan Manager" in rows(R.id.ba_roles_fragment_recycler))
    }

    @Test
    fun myTeamFilterByTimeChangesTheCounts() {
        open(R.id.nav_myTeam)
        click(row(R.id.ba_roles_fragment_recycler, "Mohan Manager"))
        AppHost.waitUntil { "Asha Agent" in rows(R.id.ba_roles_fragment_recycler) }
        click(home.findViewById(R.id.fragment_ba_roles_filter_fab))
        val sheet = fragments(home.supportFragmentManager).filterIsInstance<com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles>().single()
        click(sheet.requireView().findViewById(R.id.fragment_ba_task_bottom_sheet_filter_lifetime))
        click(sheet.requireView().findViewById(R.id.fragment_ba_task_bottom_sheet_select))
        // Asha's two users (one today, one three days ago) and Pavan's: all of them over the lifetime.
        AppHost.waitUntil { views(row(R.id.ba_roles_fragment_recycler, "Asha Agent")).any { it is TextView && it.text == "2" } }
        // The last 45 days: the label names them.
        click(home.findViewById(R.id.fragment_ba_roles_filter_fab))
        val again = fragments(home.supportFragmentManager).filterIsInstance<com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles>().single()
        click(again.requireView().findViewById(R.id.last_45_days))
        click(again.requireView().findViewById(R.id.fragment_ba_task_bottom_sheet_select))
        AppHost.waitUntil { "Filtered to Last 45 days" in texts() }
    }

    @Test
    fun aLeafAgentOpensItsOwnTaskGroups() {
        open(R.id.nav_myTeam)
        click(row(R.id.ba_roles_fragment_recycler, "Mohan Manager"))
        click(row(R.id.ba_roles_fragment_recycler, "Asha Agent"))
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_myTeamSingleAgent }
        AppHost.waitUntil { "Sign Pending" in texts() }
        assertTrue("Asha Agent" in texts())
        // The device turned: the new screen lists Asha's groups again.
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(home)) as ActivityController<*>
        home = controller.recreate().get() as FragmentActivity
        AppHost.waitUntil { "Sign Pending" in texts() }
        // A group lists Asha's users of any date: Kavya (three days ago), not the BA's own Divya.
        click(row(R.id.dynamicList, "Payment Pending"))
        AppHost.waitUntil { "Kavya Nair" in texts() }
        assertFalse("Divya Sen" in texts())
        // Back on the home, its groups list the home's users again (today's New Referrals: Ravi).
        while (nav().currentDestination?.id != R.id.nav_taskFragment) { home.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        click(row(R.id.dynamicList, "New Referrals"))
        AppHost.waitUntil { "Ravi Kumar" in texts() }
    }

    /** Runs the location service that the app started last, as the host does. */
    private fun runLocationService() = Robolectric.buildIntentService(CurrentLocationServices::class.java,
            generateSequence { shadowOf(home).nextStartedService }.first { it.component!!.className == CurrentLocationServices::class.java.name }).create().handleIntent()

    @Test
    fun agentLocationIsAskedByPushAndItsAnswerIsMarked() {
        open(R.id.nav_myTeam)
        click(row(R.id.ba_roles_fragment_recycler, "Mohan Manager").findViewById(R.id.location))
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_LocationHistory }
        assertEquals("9000000010", nav().currentBackStackEntry!!.arguments!!.getString("mobile"))
        // The request reaches Mohan (2001) as a push; his device answers with its position, which comes back as a push.
        runLocationService()
        AppHost.waitUntil { AppHost.backend.locationPushesTo(2001).isNotEmpty() }
        val messaging = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        messaging.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(AppHost.backend.locationPushesTo(2001).single()).build())
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() })
        runLocationService()
        AppHost.waitUntil { AppHost.backend.locationPushesTo(1003).isNotEmpty() }
        messaging.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(AppHost.backend.locationPushesTo(1003).single()).build())
        val screen = fragments(home.supportFragmentManager).filterIsInstance<LocationHistory>().single()
        AppHost.waitUntil { screen.markerList.size == 1 }
        assertEquals(12.9716 to 77.5946, screen.markerList[0].position.let { it.latitude to it.longitude })
    }

    @Test
    fun agentIsCalledMessagedAndSentItsReferralCode() {
        open(R.id.nav_myTeam)
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf(IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") }, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("sms") },
                IntentFilter(Intent.ACTION_SEND, "text/plain")).forEachIndexed { i, filter ->
            val app = ComponentName("com.example.app$i", "Main")
            pm.addActivityIfNotPresent(app)
            pm.addIntentFilterForActivity(app, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val mohan = row(R.id.ba_roles_fragment_recycler, "Mohan Manager")
        click(mohan.findViewById(R.id.phone))
        assertEquals("tel:9000000010", shadowOf(home).nextStartedActivity.dataString)
        // No WhatsApp on the phone: the SMS app.
        click(mohan.findViewById(R.id.message))
        assertEquals("sms:9000000010", shadowOf(home).nextStartedActivity.dataString)
        click(mohan.findViewById(R.id.shareReferral))
        assertEquals("MANA2001", shadowOf(home).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun dashboardCountsTheTeamBySegment() {
        open(R.id.nav_teamMonitor)
        AppHost.waitUntil { "Waiting for approval" in texts() }
        // Mohan is idle, Asha active (a user today), Pavan new (waiting for approval).
        assertEquals(listOf("New", "Waiting for approval", "1", "Active", "Brought users in this period", "1", "Idle",
                "No new users in this period", "1", "Inactive", "No users yet", "0"), rows(R.id.segments))
    }

    @Test
    fun dashboardLoadsOnRefreshAfterAFailedFirstLoad() {
        AppHost.backend.route("GET /get_child_agent_stats") { AppHost.backend.error("Dashboard unavailable") }
        try {
            open(R.id.nav_teamMonitor)
            AppHost.waitUntil { "Dashboard unavailable" in texts() }
        } finally {
            AppHost.backend.installSalesTeam()
        }
        home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_refresh, 0)
        AppHost.waitUntil { "Waiting for approval" in texts() }
    }

    @Test
    fun segmentShowsItsAgentsAndTheManagersTab() {
        open(R.id.nav_teamMonitor)
        click(row(R.id.segments, "Active"))
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_PerformanceSegment }
        // The Agents tab: the active agents at every level; the Managers tab: the agents right below.
        val (agents, managers) = views(home.window.decorView).filter { it.id == R.id.agentRecyler }.map { list ->
            { views(list).filterIsInstance<TextView>().map { it.text.toString() } } }
        AppHost.waitUntil { "ASHA AGENT" in agents() && "MOHAN MANAGER" in managers() }
        assertFalse("MOHAN MANAGER" in agents())
    }

    @Test
    fun agentIsMarkedForFollowUpThenCleared() {
        open(R.id.nav_teamMonitor)
        click(row(R.id.segments, "Active"))
        val asha = row(R.id.agentRecyler, "ASHA AGENT")
        asha.performLongClick()
        dialog().listView.performItemClick(null, 0, 0)
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE))
        AppHost.waitUntil { AppHost.backend.agentMarks["9000000003"]?.get("9000000005") == "follow_up" }
        AppHost.waitUntil { "Follow up" in texts() }
        row(R.id.agentRecyler, "ASHA AGENT").performLongClick()
        dialog().listView.performItemClick(null, 2, 2)
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE))
        AppHost.waitUntil { AppHost.backend.agentMarks["9000000003"]?.get("9000000005") == null }
    }
}
