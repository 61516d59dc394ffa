package com.alvatia

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvatia.TotalRecall.Maps.LocationHistory.LocationHistory
import com.alvatia.TotalRecall.TaskFlow.EditTask.EditTaskCommon
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonDirections
import com.alvatia.stubs.backend.Task
import com.alvatia.stubs.backend.documents
import com.alvatia.stubs.backend.sentPaymentLinks
import com.alvatia.stubs.backend.recovery
import com.alvatia.stubs.backend.singleTask
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.DialogTicketSheet
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The single task screen and what it opens, from the task list, logged in as the seeded collector. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
// A phone tall enough that the tabs' lists get room under the borrower's card.
@Config(qualifiers = "w411dp-h891dp")
class SingleTaskTest {

    private val backend get() = AppHost.backend
    /** The tasks a test changes, as they were: put back after it, for the other tests of the run. */
    private val saved = HashMap<Int, String>()

    @After
    fun restoreTasks() {
        val tasks = backend.recovery.tasks
        saved.forEach { (id, json) -> tasks[tasks.indexOfFirst { it.id == id }] = backend.gson.fromJson(json, Task::class.java) }
    }

    private fun keep(taskId: Int) { saved[taskId] = backend.gson.toJson(backend.recovery.task(taskId)) }

    private fun texts(activity: Activity) = AppHost.screenTexts(activity)

    private fun destination(activity: Activity) = AppHost.nav(activity).currentDestination?.id

    /** The pending tab's title when the list showed. */
    private var pendingBefore = ""

    private fun pendingTitle(activity: Activity) = texts(activity).firstOrNull { it.startsWith("Pending (") }

    /** Logs in, then taps the borrower's row of the pending list: the single task screen. */
    private fun openTask(name: String): Activity {
        val activity = AppHost.logIn()
        AppHost.waitUntil { name in texts(activity) && pendingTitle(activity) != null }
        pendingBefore = pendingTitle(activity)!!
        tapRow(activity, name)
        return activity
    }

    private fun tapRow(activity: Activity, name: String) {
        var row: View = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == name }
        while (row.id != R.id.parenttop) row = row.parent as View
        row.performClick()
        AppHost.waitUntil { destination(activity) == R.id.singleTaskFragment }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun screen(activity: Activity): Fragment = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_splash)!!.childFragmentManager.primaryNavigationFragment!!

    private fun clickText(activity: Activity, text: String) {
        var view: View = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // The pager scrolls to the tab's page, frame by frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The device's GPS gives [lat], [lng] now. */
    private fun deviceAt(lat: Double, lng: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    @Test
    fun singleTaskShowsTheBorrowerHistoryClusterAndDocuments() {
        val activity = openTask("Ravi Kumar")
        AppHost.waitUntil { "MEDIUM" in texts(activity) }
        assertTrue(texts(activity).any { it.contains("Pays after a reminder and a visit\n\nPrevious DPD state: 4\nPaid within a week of the due date") })
        clickText(activity, "Collection")
        AppHost.waitUntil { texts(activity).any { it.contains("Promised to pay next week") } }
        clickText(activity, "Documents")
        AppHost.waitUntil { "PAN Card" in texts(activity) }
        // A document sent again, as the server now has it, shows after "refresh".
        val pan = backend.seed.getAsJsonObject("borrower_files").getAsJsonObject("5001").getAsJsonArray("documents")[1].asJsonObject
        pan.addProperty("user_document_name", "PAN Card, sent again")
        try {
            AppHost.click(activity, R.id.refresh)
            AppHost.waitUntil { "PAN Card, sent again" in texts(activity) }
        } finally {
            pan.addProperty("user_document_name", "PAN Card")
        }
        AppHost.click(activity, R.id.profile_image)
        AppHost.waitUntil { destination(activity) == R.id.nav_ImageViewer }
        assertEquals(backend.url + "/files/5001/selfie.jpg", screen(activity).requireArguments().getString("imagePath"))
    }

    @Test
    fun aSecondTaskShowsItsOwnHistoryAndNoCluster() {
        val activity = openTask("Ravi Kumar")
        AppHost.waitUntil { "MEDIUM" in texts(activity) && texts(activity).any { it.contains("Promised to pay next week") } }
        clickText(activity, "Back")
        AppHost.waitUntil { "Meena Iyer" in texts(activity) }
        tapRow(activity, "Meena Iyer")
        AppHost.waitUntil { "No activity yet" in texts(activity) }
        assertFalse(texts(activity).any { it == "MEDIUM" || it.contains("Promised to pay next week") })
    }

    @Test
    fun callPicksAnAlternateNumberAndTheServerConnectsTheCall() {
        val activity = openTask("Ravi Kumar")
        AppHost.click(activity, R.id.call_user)
        AppHost.waitUntil { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(picker.listView.adapter.getItem(1).toString().contains("Lakshmi Kumar"))
        shadowOf(picker).clickOnItem(1)
        AppHost.waitUntil { "Connecting call.." in texts(activity) }
        val call = backend.singleTask.calls.last()
        assertEquals("9100000101" to "9000000001", call.mobile to call.agentMobile)
    }

    @Test
    fun viewRouteAsksForDirectionsFromTheDeviceAndOpensTheRoute() {
        val activity = openTask("Ravi Kumar")
        deviceAt(12.9716, 77.5946)
        AppHost.click(activity, R.id.viewRoute)
        var started: Intent? = null
        AppHost.waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // The polyline runs from the device to the borrower's address (12.9784, 77.6408).
        assertTrue(started!!.dataString!!.contains("path=enc:") && started!!.dataString!!.endsWith("key=YOUR_GOOGLE_MAPS_API_KEY"))
    }

    @Test
    fun viewRouteWithTheLocationOffAsksToTurnOnGps() {
        val activity = openTask("Ravi Kumar")
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        AppHost.click(activity, R.id.viewRoute)
        AppHost.waitUntil { activity.getString(R.string.enable_gps) in texts(activity) }
    }

    @Test
    fun messageOffersWhatsAppSmsAndAPaymentLink() {
        val activity = openTask("Ravi Kumar")
        AppHost.click(activity, R.id.message_user)
        val sheet = screen(activity).childFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().single()
        views(sheet.requireView()).first { it is TextView && it.text == "SMS" }.performClick()
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals("sms:9100000001", sms.dataString)
        AppHost.click(activity, R.id.message_user)
        views(screen(activity).childFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().last().requireView())
            .first { it is TextView && it.text == "WhatsApp" }.performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_try_sms) }
        AppHost.click(activity, R.id.message_user)
        views(screen(activity).childFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().last().requireView())
            .first { it is TextView && it.text == activity.getString(R.string.make_payment) }.performClick()
        AppHost.waitUntil { screen(activity).childFragmentManager.fragments.any { it is DialogTicketSheet } }
        val ticket = screen(activity).childFragmentManager.fragments.filterIsInstance<DialogTicketSheet>().single().requireView()
        assertEquals(listOf(R.string.enter_amount_ticket, R.string.alternate_no).map { activity.getString(it) },
            listOf(R.id.subject, R.id.type).map { ticket.findViewById<EditText>(it).hint.toString() })
        ticket.findViewById<EditText>(R.id.subject).setText("2500")
        ticket.findViewById<View>(R.id.send).performClick()
        AppHost.waitUntil { activity.getString(R.string.link_sent) in texts(activity) }
        assertEquals(5001 to 2500, backend.sentPaymentLinks.last().let { it.userId to it.amount })
    }

    @Test
    fun callByAnAgentWhoIsNotACollectorCopiesTheNumber() {
        val activity = AppHost.logIn("9000000008", "Lead@1234")
        AppHost.waitUntil { "Meena Iyer" in texts(activity) }
        tapRow(activity, "Meena Iyer")
        val calls = backend.singleTask.calls.size
        AppHost.click(activity, R.id.call_user)
        AppHost.waitUntil { activity.getString(R.string.contact_copy) + "9100000002" in texts(activity) }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("9100000002", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(calls, backend.singleTask.calls.size)
    }

    @Test
    fun contactNetworkListsTheContactsAndATapCallsOne() {
        val activity = openTask("Ravi Kumar")
        AppHost.click(activity, R.id.call_userContact)
        AppHost.waitUntil { "Prakash Rao" in texts(activity) }
        var row: View = views(activity.window.decorView).first { it is TextView && it.text == "Prakash Rao" }
        while (views(row).none { it.id == R.id.call }) row = row.parent as View
        views(row).first { it.id == R.id.call }.performClick()
        AppHost.waitUntil { backend.singleTask.calls.lastOrNull()?.mobile == "9100000102" }
    }

    @Test
    fun paymentHistoryListsThePaidPayments() {
        val activity = openTask("Ravi Kumar")
        AppHost.click(activity, R.id.paymentHistory)
        AppHost.waitUntil { "Payment Request Id : CR6001" in texts(activity) }
        assertTrue("Payment Request Id : CR6002" in texts(activity))
        assertFalse("Payment Request Id : CR6003" in texts(activity))
    }

    @Test
    fun locationHistoryMarksThePlacesTheBorrowerWasSeen() {
        val activity = openTask("Ravi Kumar")
        AppHost.click(activity, R.id.location_history)
        AppHost.waitUntil { (screen(activity) as? LocationHistory)?.markerList?.size == 2 }
        val markers = (screen(activity) as LocationHistory).markerList
        // The place seen most often comes first: the borrower's home, three times.
        assertEquals(12.9784 to 77.6408, markers[0].position.latitude to markers[0].position.longitude)
    }

    /** The cards of the edit screen, in order. */
    private fun cards(activity: Activity): List<View> =
        activity.findViewById<ViewGroup>(R.id.edit_layout).let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) } }

    /** Taps [answer] on the last card. */
    private fun answer(activity: Activity, answer: String) {
        views(cards(activity).last()).first { it is TextView && it.text.toString() == answer }.performClick()
        AppHost.waitUntil { true }
    }

    /** Edit task, the address found, not locked, the user met and paid in cash: the card that asks the amount. */
    private fun upToTheAmount(name: String): Activity {
        val activity = openTask(name)
        AppHost.click(activity, R.id.goSomewhere)
        AppHost.waitUntil { destination(activity) == R.id.editTaskFragment }
        assertEquals("Did you find the address?", views(cards(activity).last()).filterIsInstance<TextView>().first().text.toString())
        answer(activity, "Yes")
        answer(activity, "No")
        answer(activity, "Yes")
        AppHost.click(activity, R.id.user_status_button)
        val outcome = ShadowDialog.getLatestDialog() as AlertDialog
        outcome.listView.performItemClick(outcome.listView, 0, 0)
        outcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { true }
        return activity
    }

    private fun enterAmount(activity: Activity, amount: String) {
        val field = activity.findViewById<EditText>(R.id.user_status_date_button)
        field.setText(amount)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppHost.waitUntil { true }
    }

    @Test
    fun recordingAVisitWithAReceiptPhotoClosesTheTask() {
        keep(9001)
        val activity = upToTheAmount("Ravi Kumar")
        enterAmount(activity, "2500")
        // The receipt's card: a photo from the camera, uploaded through the S3 form and the upload job.
        AppHost.click(activity, R.id.camera)
        views(screen(activity).childFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().single().requireView())
            .first { it is TextView && it.text == activity.getString(R.string.camera) }.performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File((capture.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT))!!.path!!)
        photo.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        AppHost.waitUntil(30) { views(cards(activity).last()).any { it is TextView && it.text.toString() == "All set. Tap submit to save this update." } }
        deviceAt(12.9785, 77.6409)
        AppHost.click(activity, R.id.submit_icon)
        AppHost.waitUntil { destination(activity) == R.id.taskCommonFragment }
        val task = backend.recovery.task(9001)!!
        val visit = task.actions.last { it.status == "done" }
        assertEquals("closed" to "PAID", task.status to visit.dispositionCode)
        val output = visit.information!!.asJsonObject
        assertEquals("2500", output["amount"].asString)
        assertEquals(12.9785, output["lat"].asDouble, 1e-9)
        assertTrue(backend.documents.files.keys.any { output["receipt_image"].asString.endsWith(it) })
        // The list, refreshed: one task fewer pending.
        AppHost.waitUntil { pendingTitle(activity) == "Pending (${pendingBefore.removePrefix("Pending (").removeSuffix(")").toInt() - 1})" }
    }

    /** Picks a receipt photo on the image card through [option]: the camera, or a file from the gallery. */
    private fun pickReceipt(activity: Activity, option: Int) {
        AppHost.click(activity, R.id.camera)
        views(screen(activity).childFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().last().requireView())
            .first { it is TextView && it.text == activity.getString(option) }.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val output = pick.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)
        val photo = output?.let { File(it.path!!) } ?: File(activity.cacheDir, "gallery-receipt.jpg")
        photo.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, if (output == null) Intent().setData(android.net.Uri.fromFile(photo)) else null)
    }

    @Test
    fun aReceiptFromTheGalleryThenRetakenIsTheOneKept() {
        val activity = upToTheAmount("Ravi Kumar")
        enterAmount(activity, "2500")
        val allSet = { views(activity.findViewById(R.id.edit_layout)).count { it is TextView && it.text.toString() == "All set. Tap submit to save this update." } }
        pickReceipt(activity, R.string.upload_image)
        AppHost.waitUntil(30) { allSet() == 1 }
        val first = backend.documents.files.keys.toSet()
        pickReceipt(activity, R.string.camera)
        val receipt = { (screen(activity) as EditTaskCommon).viewInfo["receipt_image"].toString() }
        AppHost.waitUntil(30) { backend.documents.files.keys.any { it !in first && receipt().endsWith(it) } }
        assertEquals(1, allSet())
    }

    @Test
    fun anAmountLeftEmptyIsAskedFor() {
        val activity = upToTheAmount("Ravi Kumar")
        enterAmount(activity, "")
        AppHost.waitUntil { activity.getString(R.string.please_enter_data) in texts(activity) }
    }

    @Test
    fun aVisitToATaskClosedMeanwhileShowsTheServersError() {
        keep(9001)
        val activity = upToTheAmount("Ravi Kumar")
        AppHost.click(activity, R.id.user_status_button)
        val outcome = ShadowDialog.getLatestDialog() as AlertDialog
        outcome.listView.performItemClick(outcome.listView, 2, 2)
        outcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { true }
        // Another agent closed the task in the meantime.
        backend.recovery.task(9001)!!.status = "closed"
        deviceAt(12.9785, 77.6409)
        AppHost.click(activity, R.id.submit_icon)
        AppHost.waitUntil { "This task is already closed" in texts(activity) }
        assertEquals(R.id.editTaskFragment, destination(activity))
    }

    @Test
    fun theDispositionFormReachesTheServer() {
        keep(9002)
        val activity = openTask("Meena Iyer")
        AppHost.nav(activity).navigate(SingleTaskCommonDirections.actionSingleTaskFragmentToNavCollectionDisposition())
        AppHost.waitUntil { destination(activity) == R.id.nav_collection_disposition }
        AppHost.type(activity, R.id.dispositionText, "PTP")
        AppHost.type(activity, R.id.commentText, "Will pay on Friday")
        AppHost.click(activity, R.id.constraintLayout)
        AppHost.waitUntil { backend.recovery.task(9002)!!.status == "closed" }
        val done = backend.recovery.task(9002)!!.actions.last { it.status == "done" }
        assertEquals("PTP" to "Will pay on Friday", done.dispositionCode to done.comment)
        // Sent again, the server refuses it: the agent is told.
        AppHost.click(activity, R.id.constraintLayout)
        AppHost.waitUntil { "This task is already closed" in texts(activity) }
    }
}
