package com.alvatia

import android.app.ActivityManager
import android.graphics.Bitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alvatia.widgets.DialogFeesSheet
import com.alvatia.widgets.DialogTicketSheet
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.stubs.backend.documents
import com.alvatia.stubs.backend.sales
import com.alvatia.widgets.DialogMovieSheet
import com.alvatia.widgets.DialogTravelSheet
import com.alvatia.widgets.FaceOverlayView
import com.google.android.material.textfield.TextInputLayout
import android.app.AlarmManager
import android.app.NotificationManager
import com.alvatia.LocationUtils.LocationUtils
import com.alvatia.Services.MyAndroidFirebaseInstanceIdService
import com.alvatia.TotalRecall.BA.model.ba_interested_model.ReminderDateModel
import com.alvatia.Utils.NotificationUtils
import com.google.firebase.iid.FirebaseInstanceId
import java.util.Calendar
import android.content.Intent
import android.os.Environment
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvatia.AppUpdate.AppUpdateActivity
import com.alvatia.CommonForm.CommonFormActivity
import com.alvatia.RazorPay.RazorPayActivity
import com.alvatia.Splash.SplashActivity
import com.alvatia.TimeOut.HMACTimeOutActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.razorpay.Checkout
import java.io.File
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.robolectric.shadows.ShadowToast
import android.location.Location
import android.location.LocationManager
import com.alvatia.Services.CurrentLocationServices
import com.alvatia.model.event.LocationError
import com.alvatia.stubs.backend.core
import com.freshchat.consumer.sdk.Freshchat
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** What the system starts: the app's start, its services and receivers, and the screens other code opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SystemJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /** The app's preferences; reading them creates the application first. */
    private val prefs get() = App.preferenceManager

    /** A new process: the location singletons of an earlier test, on its application, are gone. */
    @Before
    fun newProcess() {
        LocationUtils.locationUtils = null
        Loc8::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The launcher started again in the same process, as when the agent opens the app once more. */
    private fun relaunch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /** Starts CurrentLocationServices the way BA_Roles_Fragment (or a push) does, and runs its intent. */
    private fun runLocationService(vararg extras: Pair<String, Any>) {
        val intent = Intent(app, CurrentLocationServices::class.java)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        val controller = Robolectric.buildIntentService(CurrentLocationServices::class.java, intent).create()
        controller.handleIntent()
    }

    @Test
    fun freshchatRestoreIdIsUploadedWithContextAndGps() {
        AppHost.backend.agents["9000000001"]!!.viewTags.remove("restore_id")
        AppHost.logIn()
        // The id is made when the drawer's profile arrives; until then the SDK holds an earlier test's.
        AppHost.waitUntil { AppHost.backend.agents["9000000001"]!!.viewTags.has("restore_id") }
        val restoreId = Freshchat.getInstance(app).user.restoreId
        AppHost.waitUntil { AppHost.backend.core.uploads.any { it.tag == "App" && it.fields["restore_id"]?.asString == restoreId } }
        val upload = AppHost.backend.core.uploads.last { it.tag == "App" }
        assertEquals(1001, upload.userId)
        assertEquals("App", upload.fields["context"].asString)
        assertTrue(upload.fields["GPS"].asJsonObject.has("latitude"))
        assertEquals(restoreId, AppHost.backend.agents["9000000001"]!!.viewTags["restore_id"].asString)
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
    @Test
    fun forcedUpdateOpensTheUpdateScreen() {
        AppHost.launch()
        // The installed version (163) is the minimum supported one: no update is asked for.
        prefs.minSupportVersionTR = 163
        assertFalse(relaunch().isFinishing)
        prefs.minSupportVersionTR = 164
        prefs.appUpdatePoint = "Faster task maps"
        val splash = relaunch()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AppUpdateActivity::class.java.name, next.component!!.className)
        val update = Robolectric.buildActivity(AppUpdateActivity::class.java, next).setup().get()
        assertTrue("Faster task maps" in AppHost.screenTexts(update))
        AppHost.click(update, R.id.updateApp_update)
        assertEquals("market://details?id=com.alvatia.totalrecallapp", shadowOf(update).nextStartedActivity.dataString)
        AppHost.click(update, R.id.updateApp_do_it_later)
        assertTrue(update.isFinishing)
    }

    @Test
    fun listedUpdateVersionAlsoOpensTheUpdateScreen() {
        AppHost.launch()
        prefs.updateVersionTR = "160,163"
        val splash = relaunch()
        assertEquals(AppUpdateActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun rejectedSignatureCountsTimeOutsAndTheTimeOutScreenLogsOut() {
        AppHost.logIn()
        prefs.apiKey = "not-the-agents-key"
        runLocationService("type" to "location", "agentId" to 1002, "parentId" to "1001")
        AppHost.waitUntil { prefs.timeOutCount >= 1 }
        val intent = Intent(app, HMACTimeOutActivity::class.java).putExtra("showString", "Your session has expired")
        val screen = Robolectric.buildActivity(HMACTimeOutActivity::class.java, intent).setup().get()
        assertTrue("Your session has expired" in AppHost.screenTexts(screen))
        AppHost.click(screen, R.id.timeOut_logout)
        assertTrue(shadowOf(app.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineDocsWorkerClearsTheFolderPastItsDeadline() {
        val docs = File(Environment.getExternalStorageDirectory(), "ods").apply { mkdirs() }
        File(docs, "agreement.pdf").writeText("pdf")
        AppHost.launch()
        AppHost.waitUntil { !docs.exists() }
        AppHost.waitUntil { prefs.offlineDocsCleared > System.currentTimeMillis() + 47 * 3600 * 1000L }
    }

    private fun startPayment(): RazorPayActivity {
        AppHost.logIn()
        prefs.setPaymentType("CARD_FEE")
        val intent = Intent(app, RazorPayActivity::class.java)
            .putExtra(RazorPayActivity.apiKey, "rzp_test_key")
            .putExtra(RazorPayActivity.paymentRequestId, "PRQ1001")
            .putExtra(RazorPayActivity.payment_data, """{"order_id":"order_1001","amount":49900,"currency":"INR"}""")
            .putExtra("orderId", "order_1001")
            .putExtra("amount", 499.0)
        return Robolectric.buildActivity(RazorPayActivity::class.java, intent).setup().get()
    }

    @Test
    fun paidCheckoutIsCapturedAndMarksTheCardFeePaid() {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("test_secret_1001".toByteArray(), "HmacSHA256")) }
        Checkout.answerPaidOnce("pay_1001", mac.doFinal("order_1001|pay_1001".toByteArray()).joinToString("") { "%02x".format(it) })
        val activity = startPayment()
        AppHost.waitUntil { activity.findViewById<View>(R.id.razoppay_success).visibility == View.VISIBLE }
        assertTrue(prefs.isCardFeePaid())
        assertEquals("paid", AppHost.backend.core.paymentRequests["PRQ1001"]!!["status"].asString)
    }

    @Test
    fun unpaidCheckoutShowsTheFailureWithTheAmountAndStoresIt() {
        val activity = startPayment()
        AppHost.waitUntil { activity.findViewById<View>(R.id.razoppay_fail).visibility == View.VISIBLE }
        assertTrue(AppHost.screenTexts(activity).any { "499" in it })
        assertEquals("FAIL", prefs.getPaymentType())
        assertTrue(!prefs.isCardFeePaid())
    }

    @Test
    fun paidRetryAfterAFailedCheckoutMarksTheCardFeePaid() {
        val activity = startPayment()
        AppHost.waitUntil { activity.findViewById<View>(R.id.razoppay_fail).visibility == View.VISIBLE }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("test_secret_1001".toByteArray(), "HmacSHA256")) }
        Checkout.answerPaidOnce("pay_1001", mac.doFinal("order_1001|pay_1001".toByteArray()).joinToString("") { "%02x".format(it) })
        AppHost.click(activity, R.id.razorPayFailed_retry)
        AppHost.waitUntil { activity.findViewById<View>(R.id.razoppay_success).visibility == View.VISIBLE }
        assertTrue(prefs.isCardFeePaid())
    }

    @Test
    fun refusedCaptureShowsTheFailureWithTheAmount() {
        Checkout.answerPaidOnce("pay_1001", "forged")
        val activity = startPayment()
        AppHost.waitUntil { activity.findViewById<View>(R.id.razoppay_fail).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.confirmation), activity.findViewById<TextView>(R.id.item_name).text.toString())
        assertTrue("499" in activity.findViewById<TextView>(R.id.razorPayFailed_amount).text)
    }

    @Test
    fun questionFormChainsItsCardsFromFlowStarter() {
        AppHost.launch()
        val form = Robolectric.buildActivity(CommonFormActivity::class.java, Intent(app, CommonFormActivity::class.java)).setup().get()
        assertTrue("Can we reach you by email?" in AppHost.screenTexts(form))
        AppHost.click(form, R.id.card_yes)
        val fields = form.findViewById<ViewGroup>(R.id.edit_layout).findViewWithTag<ViewGroup>(2).findViewById<ViewGroup>(R.id.parent)
        assertEquals(listOf("Full name", "Email"), (0 until fields.childCount).map { (fields.getChildAt(it) as TextView).hint.toString() })
        AppHost.click(form, R.id.card_no)
        assertTrue(form.findViewById<ViewGroup>(R.id.edit_layout).findViewWithTag<ViewGroup>(2).findViewById<ViewGroup>(R.id.parent).childCount == 1)
    }

    @Test
    fun retrievedSmsFillsTheOtpAndLogsInAfterATimeOutIsShown() {
        val activity = AppHost.launch().get()
        AppHost.awaitScreen(activity, R.id.signupFragment)
        AppHost.type(activity, R.id.trSignUp_number, "9000000001")
        AppHost.click(activity, R.id.trSignUp_next)
        AppHost.awaitScreen(activity, R.id.loginFragment)
        AppHost.type(activity, R.id.agent_password, "Collect@123")
        AppHost.click(activity, R.id.log_in)
        AppHost.awaitScreen(activity, R.id.progressFragment)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))
        AppHost.waitUntil { activity.getString(R.string.otp_read_timeout) in AppHost.screenTexts(activity) }
        val sms = "<#> ${AppHost.backend.lastOtp("9000000001")} is your OTP to sign in. Do not share it with anyone."
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        AppHost.awaitScreen(activity, R.id.permissionFragment)
    }

    @Test
    fun forgotPasswordResetsItWithAnOtpAndTheNewOneLogsIn() {
        val activity = AppHost.launch().get()
        AppHost.awaitScreen(activity, R.id.signupFragment)
        AppHost.type(activity, R.id.trSignUp_number, "9000000020")
        AppHost.click(activity, R.id.trSignUp_next)
        AppHost.awaitScreen(activity, R.id.loginFragment)
        AppHost.click(activity, R.id.reset_password)
        AppHost.awaitScreen(activity, R.id.createPasswordFragment)
        AppHost.type(activity, R.id.trCreatePassword_password, "Fresh@2026")
        AppHost.click(activity, R.id.trCreatePassword_next)
        AppHost.awaitScreen(activity, R.id.progressFragment)
        AppHost.fillOtp(activity, AppHost.backend.lastOtp("9000000020")!!)
        AppHost.awaitScreen(activity, R.id.loginFragment)
        assertEquals("Password Set Successfully. Re-Enter New Password to Login Now!", ShadowToast.getTextOfLatestToast())
        AppHost.type(activity, R.id.agent_password, "Fresh@2026")
        AppHost.click(activity, R.id.log_in)
        AppHost.awaitScreen(activity, R.id.progressFragment)
        AppHost.fillOtp(activity, AppHost.backend.lastOtp("9000000020")!!)
        AppHost.awaitScreen(activity, R.id.permissionFragment)
    }
    private fun putDeviceAt(lat: Double, lng: Double) {
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    @Test
    fun deviceLocationIsCachedAndReadBack() {
        AppHost.launch()
        val utils = LocationUtils.getInstance(app)
        assertEquals(0.0, utils.locationFromPref["latitude"])
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        putDeviceAt(19.076, 72.8777)
        // A location service that an earlier test started may still be taking Loc8 on its own application.
        newProcess()
        utils.getLocation()
        AppHost.waitUntil { utils.locationFromPref["latitude"] == 19.076 }
        assertEquals(72.8777, utils.locationFromPref["longitude"])
        assertEquals(false, utils.locationFromPref["isMocked"])
    }

    @Test
    fun tokenRefreshStoresThePushTokenThatTheHomeUploads() {
        val token = FirebaseInstanceId.getInstance().getToken()!!
        AppHost.logIn {
            Robolectric.buildService(MyAndroidFirebaseInstanceIdService::class.java,
                Intent("com.google.firebase.INSTANCE_ID_EVENT").setClass(app, MyAndroidFirebaseInstanceIdService::class.java))
                .create().startCommand(0, 1)
            assertEquals(token, prefs.gcmRegId)
        }
        AppHost.waitUntil { AppHost.backend.agents["9000000001"]!!.gcmId == token }
    }

    @Test
    fun reminderAlarmShowsTheReminderAtItsTime() {
        val activity = AppHost.launch().get()
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        NotificationUtils().setNotification(activity, "Call back about the card", "Reminder: Asha Rao",
            ReminderDateModel(at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.MONTH), at.get(Calendar.YEAR), 10, 30), "9876500001")
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(at.apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis, alarm.triggerAtTime)
        alarm.operation!!.send()
        AppHost.waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Reminder: Asha Rao", shown.extras.getString("android.title"))
        assertEquals("Call back about the card", shown.extras.getString("android.text"))
    }
    private fun show(activity: FragmentActivity, sheet: DialogFragment): View {
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return sheet.requireView()
    }

    private fun fillAndSend(root: View, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> root.findViewById<TextView>(id).text = text }
        root.findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun bookingSheetsCheckTheirFieldsThenHandOnTheSummary() {
        val activity = AppHost.launch().get() as FragmentActivity
        var sent = 0
        val fees = DialogFeesSheet.newInstance().apply {
            connectListener(object : DialogFeesSheet.ButtonOnClickListener {
                override fun onPositiveClick() { sent++ }
                override fun onNegativeClick() {}
            })
        }
        var root = show(activity, fees)
        fillAndSend(root, R.id.name to "Asha Rao", R.id.roll_no to "7", R.id.type to "Tuition", R.id.price to "1500")
        assertEquals(0, sent)
        assertEquals("Minimum price is \u20B92000", root.findViewById<TextInputLayout>(R.id.price_layout).error)
        fillAndSend(root, R.id.price to "25000000000")
        assertEquals("Please enter the total price", root.findViewById<TextInputLayout>(R.id.price_layout).error)
        fillAndSend(root, R.id.price to "2500")
        assertEquals(1, sent)
        assertEquals("Fees - Asha Rao, ID NO. - 7, Fees Type - Tuition", fees.getName())

        val movie = DialogMovieSheet.newInstance().apply {
            connectListener(object : DialogMovieSheet.ButtonOnClickListener {
                override fun onPositiveClick() { sent++ }
                override fun onNegativeClick() {}
            })
        }
        root = show(activity, movie)
        fillAndSend(root)
        assertEquals("Please enter a movie name", root.findViewById<TextInputLayout>(R.id.name_layout).error)
        fillAndSend(root, R.id.name to "Lagaan", R.id.theatre to "City Mall", R.id.date to "20-12-2026", R.id.time to "18:30",
            R.id.number to "2", R.id.price to "2400")
        assertEquals(2, sent)
        assertEquals("Movie - Lagaan, Theatre - City Mall, Showtime - 18:30, No. Of Tickets - 2", movie.getName())

        val travel = DialogTravelSheet.newInstance().apply {
            connectListener(object : DialogTravelSheet.ButtonOnClickListener {
                override fun onPositiveClick() { sent++ }
                override fun onNegativeClick() {}
            })
        }
        root = show(activity, travel)
        fillAndSend(root, R.id.from to "Pune", R.id.to to "Delhi", R.id.date to "21-12-2026", R.id.number to "0", R.id.price to "5000")
        assertEquals(2, sent)
        assertEquals("Please enter a valid number", root.findViewById<TextInputLayout>(R.id.number_layout).error)
        fillAndSend(root, R.id.number to "1", R.id.airline to "Train")
        assertEquals(3, sent)
        assertEquals("Travel - Pune : Delhi, Date - 21-12-2026, No. of tickets - 1, Preferred Mode - Train", travel.name)
    }

    @Test
    fun refundScreenshotIsUploadedAndReachesTheTicket() {
        val activity = AppHost.logInBA() as FragmentActivity
        val sheet = DialogTicketSheet.newInstance("refund")
        sheet.connectListener(object : DialogTicketSheet.ButtonOnClickListener {
            override fun onPositiveClick() { FlavorsUtils.escalateTicket(sheet.getSubject(), sheet.getDescription(), sheet.getType(), activity) }
            override fun onNegativeClick() {}
        })
        val root = show(activity, sheet)
        root.findViewById<View>(R.id.description).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val file = File(app.cacheDir, "screenshot.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        AppHost.waitUntil { root.findViewById<TextView>(R.id.description).text.startsWith("Image uploaded") }
        fillAndSend(root, R.id.subject to "500", R.id.type to "05-03-2026")
        AppHost.waitUntil { AppHost.backend.sales.tickets.isNotEmpty() }
        val url = AppHost.backend.sales.tickets.single()["description"].asString.substringAfter(": ")
        assertEquals(file.length().toInt(), AppHost.backend.documents.files[url.substringAfter("/s3_file/")]!!.bytes.size)
    }

    @Test
    fun screenshotWhoseNameCarriesItsFolderIsUploadedToo() {
        val activity = AppHost.logInBA() as FragmentActivity
        val root = show(activity, DialogTicketSheet.newInstance("refund"))
        root.findViewById<View>(R.id.description).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val shot = android.net.Uri.parse("content://com.example.files/shot/7")
        Robolectric.buildContentProvider(PickedFiles::class.java).create(shot.authority)
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(app.contentResolver).registerInputStream(shot, jpeg.toByteArray().inputStream())
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(shot))
        AppHost.waitUntil { root.findViewById<TextView>(R.id.description).text.startsWith("Image uploaded") }
    }

    @Test
    fun faceCheckCountsOneWhenNoDetectorRuns() {
        val activity = AppHost.launch().get()
        assertEquals(1, FaceOverlayView(activity).setBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)))
    }
}

/** Counts the LocationError events that the location service posts, as LocationHistory receives them. */
class LocationErrors {
    var count = 0
    fun onEventMainThread(error: LocationError) { count++ }
}

/** Another app's files as its picker hands them: the display name carries the folder. */
class PickedFiles : ContentProvider() {
    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Screenshots/refund.jpg")) }

    override fun onCreate() = true
    override fun getType(uri: android.net.Uri) = "image/jpeg"
    override fun insert(uri: android.net.Uri, values: ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
