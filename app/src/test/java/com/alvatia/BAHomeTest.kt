/*
 * Tests the sales/BA home against the backend, logged in as the seeded BA agent: its bootstrap,
 * drawer, group counts, funnels, dispositions, filters, agent approval, search and reasons. home()
 * logs in, deletes stored reminders and waits for the groups. The private helpers then find
 * recycler rows by their texts, read the header stats, and open funnels, sheets and the filter
 * tree. Every step that triggers network or navigation is followed by waitUntil, and waitUntil {
 * true } idles the main looper exactly once. reseed restores the sales data before each test, and
 * tests that change agents on the backend restore them in finally.
 */
package com.alvatia

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.AppHost.waitUntil
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.stubs.backend.sales
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The sales/BA home: its bootstrap, drawer and task groups, logged in as the seeded BA agent. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BAHomeTest {


    /**
     * A getter, so it always reads the sales data of the current backend.
     */
    private val sales get() = AppHost.backend.sales

    /**
     * The backend is shared by every test, so its sales data is reset before each one.
     */
    @Before
    fun reseed() = sales.reset()

    /** The BA home with today's groups loaded, and no reminders kept on the device from an earlier test. */
    private fun home(): Activity = AppHost.logInBA().also { activity ->
        sales.users.forEach { com.alvatia.Utils.SqlLiteHelper(activity).deleteReminder(it.phone) }
        // Reminder rows are deleted for every seeded user's phone. The group list has loaded once
        // its New Referrals row can be found.
        waitUntil { groupRow(activity, "New Referrals") != null }
    }

    private fun drawer(activity: Activity) = activity.findViewById<NavigationView>(R.id.navigationView)

    /**
     * The nav host of the BA home's sales graph.
     */
    private fun nav(activity: Activity) = activity.findNavController(R.id.nav_host_sales)

    /**
     * performIdentifierAction runs the drawer item's selection as a tap would. The single idle
     * from waitUntil { true } then runs what it posted.
     */
    private fun select(activity: Activity, item: Int) {
        drawer(activity).menu.performIdentifierAction(item, 0)
        waitUntil { true }
    }

    private fun texts(activity: Activity) = AppHost.screenTexts(activity)

    /** The row of [list] whose texts include [text], scrolled into view; null while there is none. */
    private fun row(list: RecyclerView, text: String): View? {
        // With no adapter itemCount counts as 0, so the loop is skipped and the result is null.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            // Scrolling, then measuring and laying out at a fixed 1080x1800, makes the list bind
            // the row at position i. measure(0, 0) passes unspecified specs.
            list.scrollToPosition(i)
            list.measure(0, 0); list.layout(0, 0, 1080, 1800)
            // Position still not bound, so the loop moves on to the next one.
            val view = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // A row matches when any shown text inside it equals [text], or when the row is itself
            // a TextView with that text.
            if (text in AppHost.visibleTexts(view) || (view as? TextView)?.text == text) return view
        }
        return null
    }

    /**
     * Finds a row of the home's group list by its title.
     */
    private fun groupRow(activity: Activity, title: String) = row(activity.findViewById(R.id.dynamicList), title)

    /**
     * Returns the visible header text just before the title, because each number precedes its
     * title in tree order. Titles may wrap, so newlines are compared as spaces. For example, texts
     * [..., "4", "Users", ...] give "4" for "Users". A title that is not shown gives index -2,
     * which throws.
     */
    private fun stat(activity: Activity, title: String): String {
        val stats = AppHost.visibleTexts(activity.findViewById(R.id.dynamicHeaders))
        return stats[stats.indexOfFirst { it.replace("\n", " ") == title } - 1]
    }

    /** Opens the group's user funnel and waits for its first users. */
    private fun funnel(activity: Activity, group: String, firstUser: String): RecyclerView {
        // The !! fails if the group has no row. The funnel's list sits inside the agentList view.
        groupRow(activity, group)!!.performClick()
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_UserFunnel }
        val list = activity.findViewById<View>(R.id.agentList).findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for a known user makes sure the page has loaded, not just the empty list.
        waitUntil { row(list, firstUser) != null }
        return list
    }

    @Test
    fun homeBootstrapFillsTheDrawerAndLoadsTitlesAndCities() {
        val activity = home()
        assertTrue(activity is BA_Home_Activity)
        val holder = BA_Data_Holder.getHolder()
        // The drawer and the data holder are filled by separate requests, so all three conditions
        // are awaited together.
        waitUntil { holder.pinCodeList != null && holder.agentTitlesList != null && drawer(activity).menu.findItem(R.id.nav_uploadWetsign).isVisible }
        assertEquals(listOf("Bengaluru", "Mysuru", "Chennai"), holder.pinCodeList)
        // Titles are compared by their configValue, in the order the backend serves them.
        assertEquals(listOf("Campus Ambassador", "Area Manager"), holder.agentTitlesList!!.map { it.configValue })
        val header = drawer(activity).getHeaderView(0)
        assertEquals("Sales Lead", header.findViewById<TextView>(R.id.nav_view_header_user_name).text.toString())
        assertEquals("SALE1003", header.findViewById<TextView>(R.id.nav_view_header_referral_code).text.toString())
        // The agent was asked to upload its wet-signed agreement: the drawer offers that, and no other status.
        assertFalse(drawer(activity).menu.findItem(R.id.ba_verification_pending).isVisible)
        assertFalse(drawer(activity).menu.findItem(R.id.ba_verification_completed).isVisible)
    }

    @Test
    fun approvedAgentSeesVerificationCompleted() {
        // Changed on the shared backend before login and put back in finally, so later tests see
        // the seeded PENDING agent whether or not this one passes.
        AppHost.backend.agents["9000000003"]!!.riskStatus = "APPROVED"
        try {
            val activity = home()
            waitUntil { drawer(activity).menu.findItem(R.id.ba_verification_completed).isVisible }
            assertFalse(drawer(activity).menu.findItem(R.id.nav_uploadWetsign).isVisible)
        } finally {
            AppHost.backend.agents["9000000003"]!!.riskStatus = "PENDING"
        }
    }

    @Test
    fun approvedAgentWithoutAReferralCodeSeesVerificationCompleted() {
        val agent = AppHost.backend.agents["9000000003"]!!
        // The code is saved so finally can restore it, because this test clears it to check the
        // completed status without a referral code.
        val code = agent.referralCode
        agent.riskStatus = "APPROVED"
        agent.referralCode = null
        try {
            val activity = home()
            waitUntil { drawer(activity).menu.findItem(R.id.ba_verification_completed).isVisible }
        } finally {
            agent.riskStatus = "PENDING"
            agent.referralCode = code
        }
    }

    @Test
    fun drawerOpensEachDestinationOfTheSalesGraph() {
        val activity = home()
        // Maps each drawer item to the destination it opens. Most share the id, but e-sign,
        // wet-sign and tasks open differently named destinations. A linked map keeps this order,
        // so each step starts from wherever the previous one left off.
        val destinations = linkedMapOf(R.id.nav_acceptTask to R.id.nav_acceptTask, R.id.nav_myTeam to R.id.nav_myTeam,
                R.id.nav_teamMonitor to R.id.nav_teamMonitor, R.id.nav_coupons to R.id.nav_coupons,
                R.id.nav_bankAccount to R.id.nav_bankAccount, R.id.nav_esign to R.id.nav_baEsign,
                R.id.nav_uploadWetsign to R.id.nav_wetSign, R.id.nav_share to R.id.nav_share,
                R.id.ba_home_nav_tasks to R.id.nav_taskFragment)
        for ((item, destination) in destinations) {
            select(activity, item)
            // The item's resource name is the failure message, so a wrong destination names its
            // item.
            assertEquals(activity.resources.getResourceEntryName(item), destination, nav(activity).currentDestination?.id)
        }
    }

    @Test
    fun verificationStatusOpensTheESignFormOfAnAgentWithoutAddress() {
        val activity = home()
        select(activity, R.id.ba_verification_pending)
        // The e-sign form counts as filled once the agent's name shows. For this agent without an
        // address, the city field stays empty.
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_baEsign && activity.findViewById<TextView>(R.id.profilePreview_fullName)?.text?.toString() == "Sales" }
        assertEquals("", activity.findViewById<TextView>(R.id.profilePreview_city).text.toString())
    }

    @Test
    fun drawerUtilityActions() {
        val activity = home()
        // Escalate a ticket: the sheet's subject, description and type reach the support desk.
        select(activity, R.id.ba_escalate_ticket)
        // The ticket sheet is a fragment of the activity's own manager, not of the nav host.
        val sheet = (activity as BA_Home_Activity).supportFragmentManager.fragments.filterIsInstance<com.alvatia.widgets.DialogTicketSheet>().single()
        val root = sheet.requireView()
        root.findViewById<TextView>(R.id.subject).text = "Payout missing"
        root.findViewById<TextView>(R.id.description).text = "My payout for last week did not arrive"
        root.findViewById<TextView>(R.id.type).text = "Problem"
        root.findViewById<View>(R.id.send).performClick()
        // The text is looked up from R.string.ticket_created, so it matches the current language.
        waitUntil { activity.getString(R.string.ticket_created) in texts(activity) }
        assertEquals("Payout missing", sales.tickets.single()["subject"].asString)

        // FAQ: the support chat is asked for the ambassador FAQs.
        select(activity, R.id.ba_faq)
        // The chat request is observed only through its log tag; the last entry must list both
        // tags asked for.
        assertTrue(ShadowLog.getLogsForTag("Freshchat").last().msg.contains("[ambassador, ambassador_temp]"))

        // Privacy policy: the browser is asked to show it.
        select(activity, R.id.ba_pp)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        // Language: the chosen one is stored and the screen is rebuilt in it.
        select(activity, R.id.ba_language)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The second entry of the language list is stored as the locale "hi". wrapContext then
        // gives resources in that language.
        shadowOf(dialog.listView).performItemClick(1)
        try {
            assertEquals("hi", App.preferenceManager.getlocale())
            assertEquals("hi", com.alvatia.Utils.LocaleManager.getInstance(activity).wrapContext().resources.configuration.locales[0].language)
        } finally {
            // Put back to "en" in finally, so the rest of this test and later tests read English
            // texts.
            com.alvatia.Utils.LocaleManager.getInstance(activity).setLocale("en")
        }

        // Sign out clears the app's data.
        select(activity, R.id.ba_home_nav_sign_out)
        // Sign out is checked through the package manager's record of cleared data, which must
        // hold exactly this package.
        val packages = shadowOf(activity.packageManager) as ShadowApplicationPackageManager
        assertEquals(listOf(activity.packageName), packages.clearedApplicationUserDataPackages)

        // Switch to recovery: this agent also collects, so the item shows and restarts the app there.
        assertTrue(drawer(activity).menu.findItem(R.id.ba_home_switch_recovery).isVisible)
        select(activity, R.id.ba_home_switch_recovery)
        // The restart goes to the splash screen with goToRecovery set, and this activity is
        // finishing.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(com.alvatia.Splash.SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("goToRecovery", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myStatsShowsTodaysGroupsOfTheTeam() {
        val activity = home()
        assertEquals("4", stat(activity, "Users"))
        assertEquals("2", stat(activity, "My users"))
        assertEquals("1", stat(activity, "Organic"))
        // Users that signed up today under the agent and its team, by group.
        assertEquals("1", AppHost.visibleTexts(groupRow(activity, "Sign Pending")!!).last())
        assertEquals("0", AppHost.visibleTexts(groupRow(activity, "Payment Pending")!!).last())
    }

    @Test
    fun refreshShowsNewUsers() {
        val activity = home()
        // A seeded user moves into today. The toolbar's refresh must reload the counts from the
        // backend: Payment Pending goes from 0 to 1, and Users from 4 to 5.
        sales.users.first { it.phone == "9100000004" }.daysAgo = 0
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_refresh, 0)
        waitUntil { AppHost.visibleTexts(groupRow(activity, "Payment Pending")!!).last() == "1" }
        assertEquals("5", stat(activity, "Users"))
    }

    @Test
    fun groupOpensItsUsersOfTheHomeFilter() {
        val activity = home()
        val list = funnel(activity, "New Referrals", "Ravi Kumar")
        assertEquals("New Referrals", (activity as BA_Home_Activity).supportActionBar!!.title)
        // Nikhil signed up yesterday: the home's filter (today) holds in the funnel too.
        assertEquals(null, row(list, "Nikhil Rao"))
        // Exactly one row, because the funnel uses the home's today filter.
        assertEquals(1, list.adapter!!.itemCount)
        // Ravi leaves today's group: pulled to refresh, the empty page ends the refresh.
        sales.users.first { it.phone == "9100000001" }.daysAgo = 1
        // onRefresh is called as a pull would call it. Once the reply is in, the layout stops
        // refreshing and stays enabled for the next pull.
        activity.findViewById<com.alvatia.TotalRecall.BA.view.ba_new_task_view.BASwipableListView>(R.id.agentList).onRefresh()
        val swipe = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        waitUntil { !swipe.isRefreshing }
        assertTrue(swipe.isEnabled)
    }

    /** Long-presses the user's row: the disposition sheet. */
    private fun dispositionSheet(list: RecyclerView, user: String): android.app.Dialog {
        // The long press goes to the row's parent view. The sheet is a platform Dialog, so
        // ShadowDialog's latest dialog is the sheet.
        row(list, user)!!.findViewById<View>(R.id.parent).performLongClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun dispositionWithNoteReachesTheServer() {
        val activity = home()
        val sheet = dispositionSheet(funnel(activity, "New Referrals", "Ravi Kumar"), "Ravi Kumar")
        // Interested plus the note checkbox make the note required before the sheet can be
        // submitted.
        sheet.findViewById<View>(R.id.interested_switch).performClick()
        sheet.findViewById<View>(R.id.set_message_checkBox).performClick()
        // An empty note is refused.
        sheet.findViewById<View>(R.id.submit).performClick()
        waitUntil { activity.getString(R.string.please_enter_your_note) in texts(activity) }
        // Refused on the device, so nothing reached the backend.
        assertTrue(sales.activities.isEmpty())
        sheet.findViewById<TextView>(R.id.interested_message).text = "Will upload PAN tomorrow"
        sheet.findViewById<View>(R.id.submit).performClick()
        waitUntil { "Disposition saved for Ravi Kumar" in texts(activity) }
        val saved = sales.activities.single()
        assertEquals("9100000001", saved["user_mobile"].asString)
        assertEquals("Will upload PAN tomorrow", saved["comments"].asString)
        // With interested and a note, the disposition code is sent empty.
        assertEquals("", saved["current_disposition_code"].asString)
    }

    @Test
    fun escalationAboutAUserRaisesATicket() {
        val activity = home()
        val sheet = dispositionSheet(funnel(activity, "New Referrals", "Ravi Kumar"), "Ravi Kumar")
        sheet.findViewById<View>(R.id.escalateTicket_checkbox).performClick()
        // A ticket without a subject is refused.
        sheet.findViewById<View>(R.id.submit).performClick()
        waitUntil { activity.getString(R.string.enter_ticket_subject) in texts(activity) }
        sheet.findViewById<TextView>(R.id.escalateTicket_subject).text = "Card not received"
        sheet.findViewById<TextView>(R.id.escalateTicket_description).text = "Approved two weeks ago"
        sheet.findViewById<TextView>(R.id.escalateTicket_type).text = "Problem"
        sheet.findViewById<View>(R.id.submit).performClick()
        waitUntil { activity.getString(R.string.ticket_created) in texts(activity) }
        val ticket = sales.tickets.single()
        assertEquals("Card not received", ticket["subject"].asString)
        // A ticket raised about a user carries the user's mobile in its description, and no
        // disposition is recorded.
        assertTrue(ticket["description"].asString.contains("9100000001"))
        assertTrue(sales.activities.isEmpty())
    }

    @Test
    fun reminderSetsTheAlarmAndIsStored() {
        val activity = home()
        val sheet = dispositionSheet(funnel(activity, "New Referrals", "Ravi Kumar"), "Ravi Kumar")
        sheet.findViewById<View>(R.id.interested_switch).performClick()
        sheet.findViewById<View>(R.id.set_reminder_checkbox).performClick()
        // The date picker's month is zero-based: updateDate(2030, 0, 15) means 15 January 2030,
        // which the backend receives as 15.1.2030 together with the time 10:30.
        sheet.findViewById<View>(R.id.interested_date).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(2030, 0, 15); getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil { true }
        sheet.findViewById<View>(R.id.interested_time).performClick()
        (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply { updateTime(10, 30); getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil { true }
        sheet.findViewById<View>(R.id.submit).performClick()
        waitUntil { "Disposition saved for Ravi Kumar" in texts(activity) }
        val alarm = shadowOf(activity.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm fires at that local time; GregorianCalendar's month is zero-based as well.
        assertEquals(java.util.GregorianCalendar(2030, 0, 15, 10, 30).timeInMillis, alarm.triggerAtTime)
        assertEquals("15.1.2030 10:30", sales.activities.single()["activity_info"].asJsonObject["scheduled_time"].asString)
        // The reminder is also kept in the device's database under the user's number.
        assertTrue(com.alvatia.Utils.SqlLiteHelper(activity).isAlreadySet("9100000001"))
        // Reopened and submitted as stored, the reminder keeps its date.
        val list = activity.findViewById<View>(R.id.agentList).findViewById<RecyclerView>(R.id.recyclerView)
        // Reopened, the sheet starts from the stored reminder. Submitting it unchanged schedules
        // the same time again and records a second activity.
        dispositionSheet(list, "Ravi Kumar").findViewById<View>(R.id.submit).performClick()
        waitUntil { sales.activities.size == 2 }
        val again = shadowOf(activity.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(java.util.GregorianCalendar(2030, 0, 15, 10, 30).timeInMillis, again.triggerAtTime)
    }

    @Test
    fun callUserAndOpenDocumentsFromTheFunnel() {
        val activity = home()
        shadowOf(activity.getSystemService(android.telephony.TelephonyManager::class.java)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY)
        val list = funnel(activity, "Documents Pending", "Meena Iyer")
        row(list, "Meena Iyer")!!.findViewById<View>(R.id.call_button).performClick()
        // A dial intent, not a direct call, carrying the user's number as a tel: URI.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9100000002", dial.data.toString())
        // Documents Pending is a group with document view: a tap opens the user's documents.
        row(list, "Meena Iyer")!!.findViewById<View>(R.id.parent).performClick()
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_UserDocs }
        // The documents screen receives the user as its phone argument.
        assertEquals("9100000002", nav(activity).currentBackStackEntry!!.arguments!!.getString("phone"))
    }

    @Test
    fun reminderSmsGoesToTheGroupsUsers() {
        val activity = home()
        funnel(activity, "New Referrals", "Ravi Kumar")
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The notification item is awaited until it is visible in the toolbar, and only then
        // selected.
        waitUntil { toolbar.menu.findItem(R.id.action_notification)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.action_notification, 0)
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_Reminder }
        val users = activity.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler)
        waitUntil { row(users, "Ravi Kumar") != null }
        // Sending with nobody chosen is refused.
        row(users, "Select all 1")!!.findViewById<View>(R.id.ba_coupon_share_item_user_send_button).performClick()
        waitUntil { activity.getString(R.string.no_user_selected) in texts(activity) }
        row(users, "Ravi Kumar")!!.findViewById<View>(R.id.ba_coupon_share_item_user_container).performClick()
        row(users, "Select all 1")!!.findViewById<View>(R.id.ba_coupon_share_item_user_send_button).performClick()
        // Sending returns to the funnel, and the backend records one SMS with the number and the
        // message.
        waitUntil { sales.sms.isNotEmpty() && nav(activity).currentDestination?.id == R.id.nav_UserFunnel }
        assertEquals("9100000001", sales.sms.single()["phone_number"].asString)
        assertEquals("Welcome! Upload your documents to get your card.", sales.sms.single()["message"].asString)
    }

    /** The view of the filter tree's node that shows [name]: it takes the node's clicks. */
    private fun treeNode(activity: Activity, name: String): View {
        // The first shown TextView whose text is exactly the name. The climb stops at the first
        // ancestor with click listeners, which is the node's view.
        var view: View? = AppHost.descendants(activity.window.decorView).first { it is TextView && it.text.toString() == name && it.isShown }
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** Opens the filter and its tree down to the manager's agents. */
    private fun filterTree(activity: Activity) {
        // The floating button opens the filter sheet, whose tree starts at the manager. Clicking
        // the manager expands its agents.
        activity.findViewById<View>(R.id.fragment_ba_task_fab).performClick()
        waitUntil { "Mohan Manager" in texts(activity) }
        treeNode(activity, "Mohan Manager").performClick()
        waitUntil { "Pavan Pending" in texts(activity) }
    }

    /**
     * The checkbox inside the node's view.
     */
    private fun checkbox(activity: Activity, name: String) = treeNode(activity, name).findViewById<android.widget.CheckBox>(R.id.checkbox)

    @Test
    fun filterByTeamAgentsAndTime() {
        val activity = home()
        filterTree(activity)
        // Both of the manager's agents chosen: the manager stands for them.
        checkbox(activity, "Asha Agent").performClick()
        checkbox(activity, "Pavan Pending").performClick()
        // Lifetime widens the range beyond today. Select applies the filter, and the message
        // confirms it by naming the manager who stands for the team.
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_lifetime).performClick()
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_select).performClick()
        waitUntil { "Filtered to Lifetime for Users: Mohan Manager" in texts(activity) }
        // Lifetime users of the manager's team: Payment Complete counts one that signed up days ago.
        waitUntil { AppHost.visibleTexts(groupRow(activity, "Payment Complete")!!).last() == "1" }
        assertEquals(listOf("4", "0"), listOf(stat(activity, "Users"), stat(activity, "My users")))
        assertEquals("0", AppHost.visibleTexts(groupRow(activity, "New Referrals")!!).last())

        // The same filter narrowed to a segment.
        activity.findViewById<View>(R.id.fragment_ba_task_fab).performClick()
        waitUntil { true }
        activity.findViewById<View>(R.id.segment_selector).performClick()
        val segments = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The third segment in the dialog; the filter message then names it Salaried.
        shadowOf(segments.listView).performItemClick(2)
        segments.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_select).performClick()
        waitUntil { "Filtered to Lifetime for Salaried: Mohan Manager" in texts(activity) }
        waitUntil { AppHost.visibleTexts(groupRow(activity, "Payment Complete")!!).last() == "0" }
        // Two of the team's users fall in that segment, and the Payment Complete count drops to 0.
        assertEquals("2", stat(activity, "Users"))
    }

    @Test
    fun filterByACustomRangeFromAPastDay() {
        val activity = home()
        activity.findViewById<View>(R.id.fragment_ba_task_fab).performClick()
        waitUntil { true }
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_custom).performClick()
        // The range starts on the picked day (yesterday; today on the month's first) and ends today.
        val day = java.util.Calendar.getInstance().apply { if (get(java.util.Calendar.DAY_OF_MONTH) > 1) add(java.util.Calendar.DATE, -1) }
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // For example, on the 10th the range runs from the 9th to the 10th; on the 1st it runs
        // from the 1st to the 1st.
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        // Once the date is confirmed the sheet shows the range as "yyyy-MM-dd - yyyy-MM-dd".
        waitUntil { format.format(day.time) + " - " + format.format(java.util.Date()) in texts(activity) }
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_select).performClick()
        waitUntil { "Filtered to Custom " in texts(activity) }
    }

    /** Picks the [index]th entry of the sheet's list popup [field]. */
    private fun pick(sheet: Any, field: String, index: Int) {
        // The popup is read from the sheet's private field by reflection. performItemClick on its
        // list, with the adapter's view for [index], calls the popup's item listener as a tap
        // would.
        val popup = sheet.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(sheet) as androidx.appcompat.widget.ListPopupWindow
        popup.listView!!.performItemClick(popup.listView!!.adapter.getView(index, null, popup.listView!!), index, 0)
        waitUntil { true }
    }

    private fun pickDate(field: View) {
        // The date dialog's current date is accepted unchanged.
        field.performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    @Test
    fun approveAndTerminateAgentsFromTheTree() {
        val activity = home() as BA_Home_Activity
        // Cities and titles are awaited before the sheet opens, because the pickers below choose
        // from them.
        waitUntil { BA_Data_Holder.getHolder().pinCodeList != null && BA_Data_Holder.getHolder().agentTitlesList != null }
        filterTree(activity)
        treeNode(activity, "Pavan Pending").performLongClick()
        waitUntil { true }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.alvatia.TotalRecall.Views.DialogBAApprovalSheet>().single()
        val form = sheet.requireView()
        // An empty form is refused field by field.
        form.findViewById<View>(R.id.approve_ambassador).performClick()
        // With no city chosen, the city field shows the error and the member stays PENDING on the
        // backend.
        assertEquals(activity.getString(R.string.please_select_a_city), form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.city_name_layout).error)
        assertEquals("PENDING", sales.member("9000000006")!!.status)
        form.findViewById<View>(R.id.city_name).performClick()
        // Index 2 of the served cities is Chennai and index 0 of the titles is Campus Ambassador,
        // as the asserts below read back.
        pick(sheet, "pincodelistPopupWindow", 2)
        form.findViewById<View>(R.id.ba_title).performClick()
        pick(sheet, "agentTitleslistPopupWindow", 0)
        // The target is typed as text; the backend stores it as the number 20.
        form.findViewById<TextView>(R.id.ba_target).text = "20"
        pickDate(form.findViewById(R.id.ba_from_date))
        pickDate(form.findViewById(R.id.ba_to_date))
        form.findViewById<View>(R.id.approve_ambassador).performClick()
        waitUntil { "Pavan Pending is approved" in texts(activity) }
        val pavan = sales.member("9000000006")!!
        assertEquals(listOf("ACTIVE", "Chennai", "Campus Ambassador", 20), listOf(pavan.status, pavan.city, pavan.designation, pavan.targets))

        // An active agent is terminated from the same sheet.
        treeNode(activity, "Asha Agent").performLongClick()
        waitUntil { true }
        // last() is the approval sheet opened most recently, for the active agent.
        val terminate = activity.supportFragmentManager.fragments.filterIsInstance<com.alvatia.TotalRecall.Views.DialogBAApprovalSheet>().last()
        pickDate(terminate.requireView().findViewById(R.id.ba_termination_date))
        terminate.requireView().findViewById<View>(R.id.approve_ambassador).performClick()
        waitUntil { "Asha Agent is terminated" in texts(activity) }
        assertEquals("TERMINATED", sales.member("9000000005")!!.status)
    }

    @Test
    fun callOrWhatsAppAnAgentFromTheTree() {
        val activity = home()
        filterTree(activity)
        val dial = Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:9000000005"))
        // The package manager is given an activity for this dial intent before the call button is
        // used.
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" }
        })
        treeNode(activity, "Asha Agent").findViewById<View>(R.id.call_user).performClick()
        assertEquals("tel:9000000005", shadowOf(activity).nextStartedActivity.data.toString())
        // The message button starts the chat app's send URL with the agent's number, aimed at that
        // app's package.
        treeNode(activity, "Asha Agent").findViewById<View>(R.id.message_user).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("https://api.whatsapp.com/send?phone=9000000005", chat.data.toString())
    }

    @Test
    fun funnelOfAnAgentThatLeftTheTeamShowsTheError() {
        val activity = home()
        filterTree(activity)
        checkbox(activity, "Asha Agent").performClick()
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_lifetime).performClick()
        activity.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_select).performClick()
        waitUntil { AppHost.visibleTexts(groupRow(activity, "Payment Pending")!!).last() == "1" }
        // Asha moves to another team before her users are opened: the server answers with an error.
        sales.team.removeIf { it.name == "Asha Agent" }
        groupRow(activity, "Payment Pending")!!.performClick()
        waitUntil { "Error Loading Result" in texts(activity) }
        assertFalse(activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }

    @Test
    fun searchUsersByTextOrVoice() {
        val activity = home()
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_Search }
        val list = activity.findViewById<RecyclerView>(R.id.ba_search_fragment_recycler)
        waitUntil { row(list, "Lata Shah") != null }
        // Four users are listed before anything is typed; "arj" narrows the list to one.
        assertEquals(4, list.adapter!!.itemCount)
        activity.findViewById<TextView>(R.id.search_edit_text).text = "arj"
        waitUntil { list.adapter!!.itemCount == 1 }
        // Voice: the speech recognizer is asked, and what it heard is searched.
        activity.findViewById<View>(R.id.search_voice_icon).performClick()
        // The recognizer is requested with startActivityForResult. The test answers with one heard
        // phrase, which then becomes the search text.
        val speech = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, arrayListOf("Meena")))
        waitUntil { row(list, "Meena Iyer") != null && list.adapter!!.itemCount == 1 }
        row(list, "Meena Iyer")!!.performClick()
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_UserDocs }
        assertEquals("9100000002", nav(activity).currentBackStackEntry!!.arguments!!.getString("phone"))
    }

    @Test
    fun reasonsFunnelListsAGroupsReasonsAndTheirUsers() {
        val activity = home() as BA_Home_Activity
        // Nothing on the screen opens it: the task screen's public call does.
        val tasks = activity.supportFragmentManager.findFragmentById(R.id.nav_host_sales)!!.childFragmentManager.fragments
                .filterIsInstance<com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment>().single()
        // The group data come from the group list's adapter. The osv_review group is passed to
        // onReasonItemSelected.
        val groups = (activity.findViewById<RecyclerView>(R.id.dynamicList).adapter as com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter).baUserAdapterList!!
        tasks.onReasonItemSelected(groups.first { it.type == "osv_review" })
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_reasonFunnel }
        val reasons = activity.findViewById<RecyclerView>(R.id.groupRecycler)
        waitUntil { reasons.adapter != null && row(reasons, "Documents unclear") != null }
        assertEquals(1, reasons.adapter!!.itemCount)
        // The reason row shows its user count as an empty text.
        assertEquals("", row(reasons, "Documents unclear")!!.findViewById<TextView>(R.id.user_count).text.toString())
        row(reasons, "Documents unclear")!!.performClick()
        waitUntil { nav(activity).currentDestination?.id == R.id.nav_UserFunnel }
        // The funnel is titled with the reason and lists its single user.
        assertEquals("Documents unclear", activity.supportActionBar!!.title)
        val list = activity.findViewById<View>(R.id.agentList).findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { row(list, "Lata Shah") != null }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
