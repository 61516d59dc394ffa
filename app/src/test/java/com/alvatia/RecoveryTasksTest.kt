/*
 * Drives the recovery task list end to end: each test logs in through AppHost, waits until seeded
 * borrowers show up in the pending or complete list, then acts through menus, sheets and dialogs
 * and checks the visible texts or the requests the backend recorded. Rows are read as the texts
 * under each CommonListView, and sheets are found among the current navigation screen's child
 * fragments. Tests that change the backend's routes or tasks, or the JVM's default time zone, undo
 * the change in a finally block so that later tests see the same seeded state.
 */
package com.alvatia

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvatia.AppHost.screenTexts
import com.alvatia.AppHost.visibleTexts
import com.alvatia.AppHost.waitUntil
import com.alvatia.TotalRecall.Maps.LocationDB.LocationDB
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView
import com.alvatia.stubs.backend.RecoveryState
import com.alvatia.stubs.backend.Task
import com.alvatia.stubs.backend.TaskAction
import com.alvatia.stubs.backend.installRecoveryTasks
import com.alvatia.stubs.backend.recovery
import com.alvatia.stubs.backend.sentPaymentLinks
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.DialogButtonBottomSheet
import com.alvatia.widgets.DialogTicketSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimeZone

/** The recovery task list and what it offers, logged in as the seeded collector. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h1200dp")
class RecoveryTasksTest {

    /**
     * Returned as a plain View so that visibleTexts and findViewById can work on the whole list
     * widget, its rows and its buttons.
     */
    private fun list(activity: Activity, id: Int): View = activity.findViewById<CommonListView>(id)

    /**
     * The texts shown in the pending list's rows. Tests check for a borrower's name with `in`, so
     * an item must equal the name exactly.
     */
    private fun pendingRows(activity: Activity) = visibleTexts(list(activity, R.id.pending_activities))

    private fun completeRows(activity: Activity) = visibleTexts(list(activity, R.id.complete_activities))

    /** Logs in and waits for today's pending tasks. */
    private fun tasks(): Activity = AppHost.logIn().also { a -> waitUntil { "Ravi Kumar" in pendingRows(a) } }

    /**
     * The screen now shown inside the navigation host. Either `!!` throws if the host or its
     * primary fragment is missing.
     */
    private fun screen(activity: Activity): Fragment = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_splash)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Takes the last fragment of type T, which is the sheet added most recently. last() throws
     * NoSuchElementException if no such sheet is open.
     */
    private inline fun <reified T : Fragment> sheet(activity: Activity): T =
        screen(activity).childFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Clicks the view, then calls waitUntil with a condition that is already true, so the wait
     * returns on its first check.
     */
    private fun tap(view: View) {
        view.performClick()
        waitUntil { true }
    }

    /**
     * Searches the tree from root downward, parents before children, and taps the first TextView
     * whose text equals [text] exactly. first() throws if none matches.
     */
    private fun tapText(root: View, text: String) = tap(descendants(root).first { it is android.widget.TextView && it.text == text })

    /**
     * Collects the view and all of its descendants, each parent placed before its children, by
     * recursing into every child of a ViewGroup.
     */
    private fun descendants(view: View): List<View> = listOf(view) +
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    @Test
    fun pendingAndCompleteTabsListTheCollectorsTasksOfTheDay() {
        val activity = tasks()
        // The complete list fills separately from the pending one, so the test waits for it before
        // reading both lists.
        waitUntil { "Fatima Begum" in completeRows(activity) }
        val pending = pendingRows(activity).map { it.trim() }
        // Rows are trimmed first because the amount and type texts may carry padding, and a row is
        // matched on exact equality.
        assertTrue(pending.containsAll(listOf("Meena Iyer", "House visit", "Network visit", "₹ 42500")))
        assertFalse("Arjun Shetty" in pending)
        assertFalse("Suresh Gowda" in completeRows(activity))
        assertTrue(screenTexts(activity).containsAll(listOf("Recovery tasks", "Pending (2)", "Complete (1)")))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Adds 11 tasks (ids 9101..9111, action ids 91101..91111) scheduled for today. With the 2
        // seeded pending tasks that makes 13, of which the first page shows 10.
        val extra = (1..11).map { i ->
            Task().apply {
                id = 9100 + i; workflowId = 1; workflowName = "recovery"; userId = 5002; agentMobile = "9000000001"
                actions = mutableListOf(TaskAction().apply { id = 91000 + i; actionName = "PRIMARY_ADDRESS_VISIT"; scheduleDate = RecoveryState.day(0) })
            }
        }
        AppHost.backend.recovery.tasks.addAll(extra)
        try {
            val activity = AppHost.logIn()
            // The header counts only the rows already loaded, so it reads 10 until the next page
            // arrives.
            waitUntil { "Pending (10)" in screenTexts(activity) }
            val rows = list(activity, R.id.pending_activities).findViewById<RecyclerView>(R.id.recyclerView)
            // Scrolls far past the last row so the list reaches its end and asks for the next
            // page. The header then reaches 13.
            rows.scrollBy(0, 10000)
            waitUntil { "Pending (13)" in screenTexts(activity) }
        } finally {
            // The backend is shared by every test, so the extra tasks are removed even when a wait
            // fails.
            AppHost.backend.recovery.tasks.removeAll(extra)
        }
    }

    /** Sets the device's time zone so that the local time now is [hour] o'clock. */
    private fun localHour(hour: Int) {
        // The +48 keeps the sum positive before the modulo. For example, with hour 12 and UTC
        // 20:00, (12 − 20 + 48) % 24 = 16. Since 16 > 12 this picks GMT-8, and 20 − 8 gives 12
        // o'clock local time.
        val offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 48) % 24
        // Offsets 0..12 are written as GMT+offset and 13..23 as GMT−(24−offset), which keeps every
        // zone within ±12 hours.
        TimeZone.setDefault(TimeZone.getTimeZone(if (offset > 12) "GMT-" + (24 - offset) else "GMT+$offset"))
    }

    @Test
    fun locationIsTrackedInWorkingHoursAndClearedAfter() {
        // The default time zone is JVM-wide, so the original is saved here and restored in the
        // finally block.
        val zone = TimeZone.getDefault()
        try {
            // Noon local time lies inside working hours, so location tracking runs.
            localHour(12)
            val activity = tasks()
            val app = RuntimeEnvironment.getApplication()
            // The device's network is validated (the work's constraint).
            val network = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)
            // Callbacks that were already registered are also told about the new capabilities
            // directly, so listeners that registered earlier see the network as validated.
            shadowOf(network).networkCallbacks.forEach { it.onCapabilitiesChanged(network.activeNetwork!!, capabilities) }
            val locations = LocationDB.getInstance(app).dao
            // A GPS fix stamped with the current time, for the location tracking to pick up and
            // store.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis()
            })
            // The state of the only work enqueued under that unique name. single() throws if there
            // is none or more than one.
            fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("location_worker").get().single().state
            waitUntil { locations.getNotificationsCount() > 0 }
            // 22:00 local time is outside working hours. The refresh below makes the app check the
            // hour again, which empties the stored locations and cancels the work.
            localHour(22)
            shadowOf(activity).clickMenuItem(R.id.action_refresh)
            waitUntil { locations.getNotificationsCount() == 0 }
            assertEquals(WorkInfo.State.CANCELLED, work())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun fiTasksFromTheDrawer() {
        val activity = tasks()
        val drawer = activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view_recovery)
        // Switching to the drawer's field-investigation entry replaces both lists with that
        // workflow's tasks.
        drawer.menu.performIdentifierAction(R.id.nav_home_fi, 0)
        waitUntil { "Arjun Shetty" in pendingRows(activity) && "Meena Iyer" in completeRows(activity) }
        assertFalse("Ravi Kumar" in pendingRows(activity))
        assertTrue(pendingRows(activity).any { it.contains("Type : Field investigation") })
    }

    @Test
    fun salesTasksWhenOpenedForSales() {
        // Logs in first so the new launch finds an agent already signed in.
        tasks()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The launcher intent carries the extra "task_type" = "sales". Its component names the
        // activity class that is built below.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("task_type", "sales")
        @Suppress("UNCHECKED_CAST")
        val activity = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitUntil { "Suresh Gowda" in pendingRows(activity) && "Ravi Kumar" in completeRows(activity) }
        assertFalse("Meena Iyer" in pendingRows(activity))
    }

    @Test
    fun filterByADateThenShowAll() {
        val activity = tasks()
        val pending = list(activity, R.id.pending_activities)
        tap(pending.findViewById(R.id.btn_menu))
        tap(pending.findViewById(R.id.btn_filter))
        // Pressing OK without choosing "all" leads on to a date picker. That picker is the dialog
        // read next.
        val filter = ShadowDialog.getLatestDialog()
        tap(filter.findViewById(R.id.ok))
        // Calendar months are zero-based, which matches what DatePickerDialog.updateDate expects,
        // so the fields pass straight through.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { "Arjun Shetty" in pendingRows(activity) }
        assertFalse("Ravi Kumar" in pendingRows(activity))
        // The title names the chosen day in the format RecoveryState.day(1) produces for tomorrow.
        assertTrue("Recovery tasks (${RecoveryState.day(1)})" in screenTexts(activity))

        tap(pending.findViewById(R.id.btn_menu))
        tap(pending.findViewById(R.id.btn_filter))
        val all = ShadowDialog.getLatestDialog()
        // With "all" chosen, OK clears the date filter. Pending then lists every day's tasks (3),
        // not just today's.
        tap(all.findViewById(R.id.all))
        tap(all.findViewById(R.id.ok))
        waitUntil { pendingRows(activity).containsAll(listOf("Ravi Kumar", "Meena Iyer", "Arjun Shetty")) }
        assertTrue(screenTexts(activity).containsAll(listOf("Recovery tasks (All)", "Pending (3)")))
    }

    /**
     * Opens the search sheet, types into its only EditText, and taps its "Search" text. single()
     * throws if the sheet does not have exactly one EditText.
     */
    private fun search(activity: Activity, text: String) {
        shadowOf(activity).clickMenuItem(R.id.action_search)
        waitUntil { true }
        val sheet = sheet<DialogButtonBottomSheet>(activity)
        descendants(sheet.requireView()).filterIsInstance<EditText>().single().setText(text)
        tapText(sheet.requireView(), "Search")
    }

    @Test
    fun searchByNameOrMobileFiltersTheLoadedList() {
        val activity = tasks()
        // A lowercase part of a name is enough to match, and the match filters only the rows
        // already loaded.
        search(activity, "meena")
        waitUntil { "Ravi Kumar" !in pendingRows(activity) }
        assertTrue("Meena Iyer" in pendingRows(activity))
        assertTrue("Pending (1)" in screenTexts(activity))
        // Searching by a mobile number matches a different borrower than the name search did.
        search(activity, "9100000001")
        waitUntil { "Ravi Kumar" in pendingRows(activity) && "Meena Iyer" !in pendingRows(activity) }
    }

    @Test
    fun emptySearchIsRefused() {
        val activity = tasks()
        // An empty query shows the please-enter-valid-detail message and leaves the list
        // unfiltered.
        search(activity, "")
        waitUntil { activity.getString(R.string.please_enter_valid_detail) in screenTexts(activity) }
        assertTrue("Meena Iyer" in pendingRows(activity))
    }

    @Test
    fun refreshAndSwipeReloadFromTheServer() {
        val activity = tasks()
        // Closing task 9002 on the server only shows up after a reload. `!!` fails the test if the
        // seed lacks this task.
        val task = AppHost.backend.recovery.task(9002)!!
        task.status = "closed"
        try {
            shadowOf(activity).clickMenuItem(R.id.action_refresh)
            waitUntil { "Meena Iyer" !in pendingRows(activity) && "Ravi Kumar" in pendingRows(activity) }
            task.status = "pending"
            val swipe = list(activity, R.id.pending_activities).findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            (list(activity, R.id.pending_activities) as CommonListView).onRefresh()
            waitUntil { "Meena Iyer" in pendingRows(activity) && !swipe.isRefreshing }
        } finally {
            // Reopens the task even if a wait failed, because later tests expect it pending.
            task.status = "pending"
        }
    }

    @Test
    fun serverErrorOnTheListOffersRetry() {
        val backend = AppHost.backend
        // Every list request fails with HTTP 500 until installRecoveryTasks puts the normal routes
        // back.
        backend.route("GET /get_recovery_workflow") { throw com.alvatia.stubs.backend.BackendServer.HttpError(500, "down") }
        val activity = try {
            AppHost.logIn().also { a -> waitUntil { "Something went wrong" in screenTexts(a) } }
        } finally {
            // The normal routes return as soon as the error screen is up. The assertions that
            // follow still see that error screen, with its Retry and no rows.
            backend.installRecoveryTasks()
        }
        assertTrue("Retry" in screenTexts(activity))
        assertFalse("Ravi Kumar" in pendingRows(activity))
    }

    @Test
    fun chatButtonOpensTheAgentConversations() {
        val activity = tasks()
        // Waits until the chat user's external id is set to "1001", so the chat button opens
        // conversations for a known user.
        waitUntil { com.freshchat.consumer.sdk.Freshchat.getInstance(activity).user.externalId == "1001" }
        val pending = list(activity, R.id.pending_activities)
        tap(pending.findViewById(R.id.btn_menu))
        tap(pending.findViewById(R.id.btn_chat))
        // The most recent conversations screen must have been opened with the single tag "agent".
        assertEquals(listOf("agent"), com.freshchat.consumer.sdk.Freshchat.conversationsShown.last().tags)
    }

    /**
     * Taps the first row of the complete list and returns the newest bottom sheet. Callers reopen
     * it before each choice.
     */
    private fun closedTaskSheet(activity: Activity): DialogBottomSheet {
        waitUntil { "Fatima Begum" in completeRows(activity) }
        val rows = list(activity, R.id.complete_activities).findViewById<RecyclerView>(R.id.recyclerView)
        tap(rows.getChildAt(0).findViewById(R.id.parenttop))
        return sheet(activity)
    }

    @Test
    fun closedTaskOffersSmsWhatsappAndUserDetails() {
        val activity = tasks()
        tapText(closedTaskSheet(activity).requireView(), activity.getString(R.string.sms))
        // The SMS choice starts an ACTION_VIEW intent whose "sms:" URI holds the borrower's
        // mobile.
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("sms:9100000004", sms.data.toString())

        tapText(closedTaskSheet(activity).requireView(), activity.getString(R.string.whatsapp))
        // Choosing WhatsApp here ends in a toast that suggests SMS instead.
        assertEquals(activity.getString(R.string.error_try_sms), ShadowToast.getTextOfLatestToast())

        tapText(closedTaskSheet(activity).requireView(), activity.getString(R.string.user_details))
        waitUntil { AppHost.nav(activity).currentDestination?.id == R.id.singleTaskFragment }
    }

    /**
     * Opens the closed task's sheet, taps make-payment, and returns the newest ticket sheet.
     */
    private fun paymentSheet(activity: Activity): DialogTicketSheet {
        tapText(closedTaskSheet(activity).requireView(), activity.getString(R.string.make_payment))
        return sheet(activity)
    }

    @Test
    fun paymentLinkIsSentToTheBorrower() {
        val activity = tasks()
        val sheet = paymentSheet(activity)
        sheet.requireView().findViewById<EditText>(R.id.subject).setText("800")
        tap(sheet.requireView().findViewById(R.id.send))
        waitUntil { activity.getString(R.string.link_sent) in screenTexts(activity) }
        // The backend records each payment link it sends. The last one must be for user 5004 with
        // amount 800.
        val link = AppHost.backend.sentPaymentLinks.last()
        assertEquals(5004, link.userId)
        assertEquals(800, link.amount)
    }

    @Test
    fun paymentSheetRefusesAnEmptyAmountAndShowsTheServersError() {
        val activity = tasks()
        val sheet = paymentSheet(activity)
        // The count before sending, so the test can check that neither attempt records a link.
        val sent = AppHost.backend.sentPaymentLinks.size
        tap(sheet.requireView().findViewById(R.id.send))
        // An empty amount is refused on the device: the field shows its error and nothing is sent.
        assertEquals(activity.getString(R.string.enter_amount_ticket_dialog),
            sheet.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.subject_layout).error)
        // 99999 passes the device's check, but the server rejects it as more than the outstanding
        // amount, and its message is shown.
        sheet.requireView().findViewById<EditText>(R.id.subject).setText("99999")
        tap(sheet.requireView().findViewById(R.id.send))
        waitUntil { "The amount is more than the outstanding amount" in screenTexts(activity) }
        assertEquals(sent, AppHost.backend.sentPaymentLinks.size)
    }

    @Test
    fun userDetailShowsTheEmisAndTheCardStatement() {
        val activity = tasks()
        val rows = list(activity, R.id.pending_activities).findViewById<RecyclerView>(R.id.recyclerView)
        // Ravi Kumar's row: the borrower with a card statement.
        tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ravi Kumar" in visibleTexts(it) }.findViewById(R.id.emi))
        waitUntil { AppHost.nav(activity).currentDestination?.id == R.id.userDetailsFragment }
        val exposure = activity.findViewById<View>(R.id.emi_exposure)
        waitUntil { visibleTexts(exposure).containsAll(listOf("Personal loan", "Card EMI")) }
        assertTrue(visibleTexts(exposure).containsAll(listOf("301", "4000", "6500", "StatusPaid")))
        // Tab index 2 is the third tab, which holds the card statement.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val statement = activity.findViewById<View>(R.id.statement_view)
        waitUntil { visibleTexts(statement).any { it.endsWith("Bill") } }
        assertTrue(visibleTexts(statement).containsAll(listOf("₹6700.0", "₹2500.0", "₹ 1000.0")))
        // The minimum-due area must show both 1500 and 4000.
        waitUntil { visibleTexts(activity.findViewById(R.id.emi_min)).containsAll(listOf("1500", "4000")) }
    }

    @Test
    fun userDetailOfABorrowerWithoutACardSaysNoTransactions() {
        val activity = tasks()
        val rows = list(activity, R.id.pending_activities).findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the first row of a borrower other than the card holder, whose statement has
        // nothing to list.
        tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ravi Kumar" !in visibleTexts(it) }.findViewById(R.id.emi))
        waitUntil { AppHost.nav(activity).currentDestination?.id == R.id.userDetailsFragment }
        val statement = activity.findViewById<View>(R.id.statement_view)
        val exposure = activity.findViewById<View>(R.id.emi_exposure)
        waitUntil { "No transactions" in visibleTexts(statement) && "Personal loan" in visibleTexts(exposure) }
    }

    @Test
    fun userDetailOffersRetryWhenTheEmisFail() {
        val activity = tasks()
        // The route fails only after login, so the list loads normally and only the EMI request
        // hits the error.
        AppHost.backend.route("GET /get_dpd_data") { throw com.alvatia.stubs.backend.BackendServer.HttpError(500, "down") }
        try {
            val rows = list(activity, R.id.pending_activities).findViewById<RecyclerView>(R.id.recyclerView)
            tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ravi Kumar" in visibleTexts(it) }.findViewById(R.id.emi))
            waitUntil { "Retry" in screenTexts(activity) }
        } finally {
            // Puts the normal routes back for later tests, whether or not Retry appeared.
            AppHost.backend.installRecoveryTasks()
        }
    }
}
