/*
 * Tests a user's documents through the BA screens, and the upload pipeline behind them, against
 * the backend. Every test logs in through AppHost, and reseed first restores the backend's sales
 * and documents data. The pipeline tests call the view model built by the app's injected factory,
 * then wait for the FileUploadResult the pipeline posts on EventBus. This class receives those
 * results once registered, and tearDown unregisters it. The screen tests use userDocs to walk from
 * the BA home to a user's documents, drive its taps, sheets and dialogs, and then check the texts
 * shown and what the backend stored.
 */
package com.alvatia

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.widgets.DialogButtonBottomSheet
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.stubs.backend.sales
import com.google.android.material.navigation.NavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import android.graphics.BitmapFactory
import org.robolectric.RuntimeEnvironment
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocs
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocsViewModel
import com.alvatia.stubs.backend.documents
import com.alvatia.work.FileUploadResult
import com.alvatia.work.model.FileUploadParams
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/** A user's documents and the upload pipeline that stores a document and links it to the user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h1600dp")
class BADocsTest {

    /**
     * Filled on the main thread by onEventMainThread. Tests wait on it through waitUntil and clear
     * it before starting a second upload.
     */
    private val results = ArrayList<FileUploadResult>()

    /** EventBus hands the pipeline's result here, as it does to the screens that upload. */
    fun onEventMainThread(result: FileUploadResult) { results += result }

    /**
     * The backend lives for the whole JVM, so the users and documents that an earlier test changed
     * are restored before each test.
     */
    @Before
    fun reseed() { AppHost.backend.sales.reset(); AppHost.backend.documents.reset() }

    /**
     * Pairs with the register calls in uploader, userDocs and the away test, so no event reaches
     * this instance once its test is over.
     */
    @After
    fun tearDown() { EventBus.getDefault().unregister(this) }

    /**
     * Logs in first, because the factory comes from the app graph built at start. It registers for
     * results before any upload. The UserDocs fragment is created only to receive the injected
     * factory and is never shown.
     */
    private fun uploader(): UserDocsViewModel {
        AppHost.logIn()
        EventBus.getDefault().register(this)
        val factory = UserDocs().also { App.appComponent.inject(it) }.viewModelFactory
        return factory.create(UserDocsViewModel::class.java)
    }

    /**
     * A solid-colour 2000x1000 JPEG at quality 95, written to the cache under one fixed name, so
     * each call overwrites the last. It is wider than the stored copy must be, which lets the
     * width check prove the file was scaled.
     */
    private fun photo(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.jpg")
        val bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff336699.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    @Test
    fun uploadedPhotoIsCompressedStoredAndLinkedToTheUser() {
        val uploader = uploader()
        val file = photo()
        // The single() calls below require this to be the only result and the only document stored
        // for that mobile.
        uploader.uploadImage(file.path, "Other", "9100000001")
        AppHost.waitUntil(30) { results.isNotEmpty() }
        assertEquals(FileUploadResult.RESULT.SUCCESS, results.single().result)
        val doc = AppHost.backend.documents.userDocs["9100000001"]!!.single()
        assertEquals("Other", doc.get("document_name").asString)
        assertEquals(results.single().url, doc.get("image_url").asString)
        // The backend indexes stored files by the part of the URL after /s3_file/, so that part is
        // the key.
        val stored = AppHost.backend.documents.files[results.single().url.substringAfter("/s3_file/")]!!
        // inJustDecodeBounds reads only the size without decoding pixels. The 2000-pixel-wide
        // photo must come back 1280 wide.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(stored.bytes, 0, stored.bytes.size, bounds)
        assertEquals(1280, bounds.outWidth)
        // The cleanup removes the photo once it is linked.
        AppHost.waitUntil { !file.exists() }
    }

    @Test
    fun rejectedUploadReportsAnErrorAndLinksNothing() {
        val uploader = uploader()
        // An empty file, which the upload is expected to reject.
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.pdf").apply { writeBytes(ByteArray(0)) }
        // The repository is called directly with explicit params: the file paths, the form fields
        // type and user_mobile, and the upload type.
        uploader.repo.requestUpload(FileUploadParams(arrayOf(empty.path),
                hashMapOf("type" to "Other", "user_mobile" to "9100000020"), FileUploadParams.UPLOAD_TYPE.OTHER))
        AppHost.waitUntil(30) { results.isNotEmpty() }
        assertEquals(FileUploadResult.RESULT.ERROR, results.single().result)
        assertNull(AppHost.backend.documents.userDocs["9100000020"])
        // The file is kept, unlike a successful upload, whose cleanup deletes it.
        assertTrue(empty.exists())
        // A PDF whose page cannot be compressed reports an error too.
        results.clear()
        // PDF type with a path that does not exist, so there is no page to compress and the
        // pipeline must report ERROR.
        uploader.repo.requestUpload(FileUploadParams(arrayOf(File(empty.parentFile, "missing.jpg").path),
                hashMapOf("type" to "Other", "user_mobile" to "9100000020"), FileUploadParams.UPLOAD_TYPE.PDF))
        AppHost.waitUntil(30) { results.isNotEmpty() }
        assertEquals(FileUploadResult.RESULT.ERROR, results.single().result)
    }

    /**
     * Set by userDocs or by the agreement tests before anything reads it. nav, texts and sheet all
     * fail while it is unset.
     */
    private lateinit var home: FragmentActivity

    /**
     * The sales graph's nav host, unlike AppHost.nav, which reads the login graph.
     */
    private fun nav() = Navigation.findNavController(home, R.id.nav_host_sales)

    private fun texts() = AppHost.screenTexts(home)

    private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Runs everything already posted to the main looper, without waiting for replies from other
     * threads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the first clickable view that holds [text] on the screen. */
    private fun tap(root: View, text: String) {
        // Waits until the text shows, then starts from the first shown TextView whose text is
        // exactly [text] and climbs to the nearest clickable ancestor. Rows, rather than their
        // labels, take the click.
        AppHost.waitUntil { views(root).any { it is TextView && it.text == text && it.isShown } }
        var view: View = views(root).first { it is TextView && it.text == text && it.isShown }
        while (!view.isClickable) view = view.parent as View
        view.performClick(); idle()
    }

    /**
     * Every fragment, each followed by all of its children, so fragments nested inside nav hosts
     * are found too.
     */
    private fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Picks [item] on the bottom sheet that is showing. */
    private fun sheet(item: String) {
        // When one sheet opens another, both are in the manager; last() is the newer, the one on
        // top.
        AppHost.waitUntil { home.supportFragmentManager.fragments.any { it is DialogBottomSheet } }
        tap(home.supportFragmentManager.fragments.filterIsInstance<DialogBottomSheet>().last().requireView(), item)
    }

    /** Logs in as the BA and opens [user]'s documents from the task group [group]. */
    private fun userDocs(group: String, user: String) {
        // Registers for upload results, because the upload tests also start from here.
        home = AppHost.logInBA() as FragmentActivity
        EventBus.getDefault().register(this)
        // The group row on the home list, then the user row in the funnel's list. Each tap waits
        // for its text, and each navigation is awaited.
        tap(home.findViewById(R.id.dynamicList), group)
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_UserFunnel }
        tap(home.findViewById<View>(R.id.agentList).findViewById(R.id.recyclerView), user)
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_UserDocs }
    }

    /**
     * Maps each of the user's documents on the backend from name to status. The !! fails if the
     * mobile has no documents, and when a name repeats the last one wins.
     */
    private fun docs(mobile: String) = AppHost.backend.documents.userDocs[mobile]!!.associate { it.get("document_name").asString to it.get("status").asString }

    @Test
    fun userDocumentsAreListedAndTheUserCalled() {
        userDocs("Documents Pending", "Meena Iyer")
        // Selfie appearing means the list has loaded. The other names and statuses come from the
        // same response.
        AppHost.waitUntil { "Selfie" in texts() }
        assertTrue(texts().containsAll(listOf("Pan", "Pending", "Accepted", "Loan Agreement Signed", "Not Uploaded")))
        home.findViewById<View>(R.id.call_button).performClick()
        // The call button starts an activity whose data is a tel: URI with the user's number.
        assertEquals("tel:9100000002", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun osvReviewApprovesTheDocumentAndMakesThePdf() {
        userDocs("OSV Review", "Lata Shah")
        AppHost.waitUntil { "Pan" in texts() }
        assertFalse("Bank Statement" in texts())
        // A long press on the first document row asks for confirmation; the dialog's positive
        // button approves the document.
        views(home.findViewById(R.id.documentsRecycler)).first { it.id == R.id.parentView }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After approval the app generates the OSV PDF, and the backend records it under the
        // user's mobile.
        AppHost.waitUntil { "PDF generated successfully!" in texts() }
        assertEquals("APPROVED", docs("9100000006")["PAN"])
        assertTrue("9100000006" in AppHost.backend.documents.osvPdfs)
    }

    @Test
    fun reviewErrorOffersARetryThatSendsTheSameStatus() {
        userDocs("OSV Review", "Lata Shah")
        AppHost.waitUntil { "Pan" in texts() }
        views(home.findViewById(R.id.documentsRecycler)).first { it.id == R.id.parentView }.performLongClick()
        // The document is gone from the server meanwhile: it answers with an error.
        val pan = AppHost.backend.documents.userDocs["9100000006"]!!.removeAt(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { "Couldn't confirm doc!" in texts() }
        // Put back at index 0 before the retry, so the repeated request finds the document and its
        // status becomes APPROVED.
        AppHost.backend.documents.userDocs["9100000006"]!!.add(0, pan)
        tap(home.window.decorView, "RETRY")
        AppHost.waitUntil { docs("9100000006")["PAN"] == "APPROVED" }
    }

    @Test
    fun otherDocumentIsUploadedFromAFile() {
        userDocs("Documents Pending", "Meena Iyer")
        AppHost.waitUntil { "Selfie" in texts() }
        // Selects the upload item as the options menu would, passing an item that carries only its
        // id.
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.upload)); idle()
        sheet("Upload Other Documents")
        sheet("Upload File")
        // The file picker never runs. The test answers its GET_CONTENT request with the photo's
        // file URI as the result.
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = photo()
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming starts the upload in the background, and up to 30 seconds are allowed for its
        // message to appear.
        AppHost.waitUntil(30) { "Document uploaded" in texts() }
        // The user pulls the list down to refresh it.
        fragments(home.supportFragmentManager).filterIsInstance<UserDocs>().single().onRefresh()
        // Other shows up once the refreshed list holds the new document, which the backend keeps
        // as PENDING.
        AppHost.waitUntil { "Other" in texts() }
        assertEquals("PENDING", docs("9100000002")["Other"])
    }

    @Test
    fun documentImageOpensFullScreen() {
        // The key the image URL points at. The image viewer's back stack arguments must carry it.
        val key = "uploads/selfie-9100000002"
        // The second seeded document gets an image URL before the login, so the list loads with
        // it. single() below then finds exactly one shown image.
        AppHost.backend.documents.userDocs["9100000002"]!![1].addProperty("image_url", AppHost.backend.url + "/s3_file/" + key)
        userDocs("Documents Pending", "Meena Iyer")
        AppHost.waitUntil { "Selfie" in texts() }
        val images = views(home.findViewById(R.id.documentsRecycler)).filter { it.id == R.id.doc_image && it.isShown }
        images.single().performClick()
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_ImageViewer }
        assertTrue(nav().currentBackStackEntry!!.arguments.toString().contains(key))
    }

    @Test
    fun signedAgreementIsDownloadedForTheDocumentViewer() {
        // Bytes stored under the key that the third document's URL points at. The downloaded file
        // must equal them byte for byte.
        val pdf = "%PDF-1.4 agreement".toByteArray()
        AppHost.backend.documents.files["uploads/agreement-9100000002"] = com.alvatia.stubs.backend.StoredFile("agreement.pdf", "application/pdf", pdf)
        AppHost.backend.documents.userDocs["9100000002"]!![2].apply {
            addProperty("status", "PENDING"); addProperty("image_url", AppHost.backend.url + "/s3_file/uploads/agreement-9100000002")
        }
        userDocs("Documents Pending", "Meena Iyer")
        // The phone's storage is mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        AppHost.waitUntil { "Loan Agreement Signed" in texts() }
        // The last shown image in the list is the agreement row's.
        views(home.findViewById(R.id.documentsRecycler)).filter { it.id == R.id.doc_image && it.isShown }.last().performClick()
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_docViewer }
        // The path the document viewer writes its download to. The test waits until that file
        // holds exactly the stored bytes.
        val download = File(android.os.Environment.getExternalStorageDirectory(), "alvatia/zipPdf/doc.zip")
        AppHost.waitUntil { download.isFile && download.readBytes().contentEquals(pdf) }
    }

    /** Adds a page through the app's camera screen and creates the PDF; waits for the upload, run while [away] is stopped. */
    private fun uploadAgreementPage(away: org.robolectric.android.controller.ActivityController<*>? = null) {
        // Goes through the app's own camera screen: capture, select on the preview, then back on
        // the wet-sign screen once its create_pdf button shows.
        tap(home.window.decorView, "Add page")
        sheet("Camera")
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_Camera }
        home.findViewById<View>(R.id.rcCamera_capture).performClick(); idle()
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_cameraPreview }
        home.findViewById<View>(R.id.select).performClick(); idle()
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_wetSign && home.findViewById<View>(R.id.create_pdf).isShown }
        home.findViewById<View>(R.id.create_pdf).performClick(); idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With a controller, the activity is paused and stopped after the confirm, the upload
        // result is awaited while it is stopped, and then it is restarted and resumed. Without a
        // controller this step is skipped.
        away?.run { pause().stop(); AppHost.waitUntil(30) { results.isNotEmpty() }; restart().resume() }
        // The navigation leaves the wet-sign screen once the app has taken the upload's result.
        AppHost.waitUntil(30) { nav().currentDestination?.id != R.id.nav_wetSign }
    }

    @Test
    fun baAgreementIsPhotographedAndUploadedFromTheDrawer() {
        home = AppHost.logInBA() as FragmentActivity
        // Runs the drawer item's selection as a tap on it would.
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_uploadWetsign, 0)
        uploadAgreementPage()
        // The BA's own profile document for the agreement now holds a URL served by the backend.
        assertTrue(AppHost.backend.documents.profileDocs["9000000003"]!!["BA Loan agreement Signed"]!!.startsWith(AppHost.backend.url))
        assertTrue(App.preferenceManager.wetSignDocUploaded)
    }

    @Test
    fun agreementUploadedWhileTheAppIsAwayIsTakenOnReturn() {
        AppHost.logInBA()
        // A second BA home, built directly from an explicit intent so the test holds its
        // controller and can stop and restart it. The home that the login opened is left as it is.
        val away = org.robolectric.Robolectric.buildActivity(com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity::class.java,
                Intent(RuntimeEnvironment.getApplication(), com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity::class.java)).setup()
        home = away.get()
        // Registered so that results fills, because uploadAgreementPage waits on it while the
        // activity is stopped.
        EventBus.getDefault().register(this)
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_uploadWetsign, 0)
        uploadAgreementPage(away)
        assertTrue(App.preferenceManager.wetSignDocUploaded)
    }

    @Test
    fun usersAgreementIsUploadedFromTheirDocuments() {
        userDocs("Documents Pending", "Meena Iyer")
        AppHost.waitUntil { "Selfie" in texts() }
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.upload)); idle()
        // Agreement Form opens the wet-sign screen for this user, not for the BA.
        sheet("Agreement Form")
        AppHost.waitUntil { nav().currentDestination?.id == R.id.nav_wetSign }
        uploadAgreementPage()
        // The user's agreement is stored on the backend as one of their documents, with status
        // PENDING.
        assertEquals("PENDING", docs("9100000002")["Loan agreement Signed"])
        // The user's agreement leaves the BA's own agreement state alone.
        assertFalse(App.preferenceManager.wetSignDocUploaded)
    }
}
