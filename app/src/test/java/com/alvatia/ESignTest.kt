package com.alvatia

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementFragment
import com.alvatia.TotalRecall.ESign.BAESignFragment
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsFragment
import com.alvatia.TotalRecall.ESign.FormFragment.FormFragment
import com.alvatia.TotalRecall.ESign.PagingViewPager
import com.alvatia.Leegality.Leegality
import com.alvatia.Leegality.WebAppInterface
import com.alvatia.TotalRecall.ESign.BAESignFragmentDirections
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcEsignFragment
import com.alvatia.stubs.backend.BackendServer
import com.alvatia.stubs.backend.documents
import com.alvatia.stubs.backend.installESign
import com.alvatia.stubs.backend.onboarding
import com.alvatia.stubs.backend.reseedESign
import com.alvatia.widgets.DialogButtonBottomSheet
import com.google.android.material.navigation.NavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The e-sign onboarding, from the recovery drawer, as the seeded agent whose profile asks for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class ESignTest {

    private lateinit var activity: Activity
    private val onboarding get() = AppHost.backend.onboarding["9000000004"]!!
    /** Waits as AppHost does, with the clock running, so that a snackbar times out and lets the next one show. */
    private fun waitUntil(done: () -> Boolean) = try { AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() } } catch (e: IllegalStateException) { println("DBG " + AppHost.screenTexts(activity)); throw e }
    /** Waits for the snackbar [text], then for it to go, so that the next one can show. */
    private fun snackbar(text: String) {
        waitUntil { text in AppHost.screenTexts(activity) }
        waitUntil { text !in AppHost.screenTexts(activity) }
    }
    private val pager get() = activity.findViewById<PagingViewPager>(R.id.pager)
    private fun screen() = AppHost.nav(activity).currentDestination?.id
    private fun shown(): Fragment = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_splash)!!.childFragmentManager.primaryNavigationFragment!!
    private inline fun <reified T : Fragment> step(): View = (shown() as BAESignFragment).childFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    private fun drawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view_recovery).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun reseed() = AppHost.backend.reseedESign()

    /** What a browser gets for [url]: its body, as text. */
    private fun fetch(url: String, post: Boolean = false) = (URL(url).openConnection() as HttpURLConnection)
        .apply { if (post) { requestMethod = "POST"; doOutput = true; outputStream.close() } }.inputStream.readBytes().toString(Charsets.ISO_8859_1)

    /** Logs in and, once [ready], opens the e-sign steps from the drawer's "verification pending" item. */
    private fun openESign(ready: () -> Boolean = { true }) {
        activity = AppHost.logIn("9000000004", "Sign@1234")
        waitUntil { screen() == R.id.taskCommonFragment && ready() }
        drawer(R.id.ba_verification_pending)
        waitUntil { screen() == R.id.nav_baEsign && step<FormFragment>().findViewById<EditText>(R.id.profilePreview_pincode).text.toString() == "560034" }
    }

    private fun submitForm(vararg fields: Pair<Int, String>) {
        val form = step<FormFragment>()
        fields.forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.detailCreditForm_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stepperFollowsTheProgressAndBackStepsLeft() {
        openESign()
        assertEquals(0, pager.currentItem)
        submitForm()
        waitUntil { pager.currentItem == 1 }
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.nav_baEsign, screen())
        activity.onBackPressed()
        waitUntil { screen() == R.id.taskCommonFragment }
        drawer(R.id.ba_verification_pending)
        waitUntil { screen() == R.id.nav_baEsign && pager.currentItem == 1 }
    }

    @Test
    fun profileFormValuesReachTheServer() {
        openESign()
        submitForm(R.id.profilePreview_locality to "Indiranagar", R.id.profilePreview_pincode to "560038",
            R.id.profilePreview_companyName to "Lake Foods")
        waitUntil { pager.currentItem == 1 }
        val profile = onboarding.profile
        assertEquals("Indiranagar", profile.getAsJsonObject("address_data")["locality"].asString)
        assertEquals(560038, profile.getAsJsonObject("address_data")["pincode"].asInt)
        assertEquals("Lake Foods", profile.getAsJsonObject("company_details")["company_name"].asString)
    }

    @Test
    fun profileFormRefusesAnEmptyRequiredField() {
        openESign()
        submitForm(R.id.profilePreview_fullName to "")
        snackbar(activity.getString(R.string.fill_your_name))
        assertEquals(0, pager.currentItem)
        submitForm(R.id.profilePreview_fullName to "Sita Sharma", R.id.profilePreview_pincode to "5600")
        waitUntil { activity.getString(R.string.please_enter_valid_pincode) in AppHost.screenTexts(activity) }
        assertEquals(0, pager.currentItem)
    }

    /** Opens the popup of the form's field [field] and taps its entry [index]. */
    private fun pick(field: View, index: Int) {
        field.performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
    }

    @Test
    fun popupsPromptLineLeavesTheFieldAsItWas() {
        openESign()
        for ((id, index, option) in listOf(Triple(R.id.profilePreview_addressType, 4, "Hostel/PG"), Triple(R.id.profilePreview_collegeCity, 2, "Other"))) {
            val field = step<FormFragment>().findViewById<EditText>(id)
            val before = field.text.toString()
            pick(field, 0)
            assertEquals(before, field.text.toString())
            pick(field, index)
            assertEquals(option, field.text.toString())
        }
    }

    @Test
    fun dateOfBirthPickedAfterACancelledJoiningDateFillsTheDateOfBirth() {
        openESign()
        val form = step<FormFragment>()
        form.findViewById<View>(R.id.profilePreview_joiningDate).performClick()
        ShadowDialog.getLatestDialog().cancel()
        form.findViewById<View>(R.id.profilePreview_dob).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 0, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1990-01-15", form.findViewById<EditText>(R.id.profilePreview_dob).text.toString())
        assertEquals("2019-07-01", form.findViewById<EditText>(R.id.profilePreview_joiningDate).text.toString())
    }

    @Test
    fun documentsStepShowsEachDocumentsReview() {
        openESign()
        val docs = step<DocsFragment>()
        waitUntil { AppHost.visibleTexts(docs).containsAll(listOf("Status : ACCEPTED", "Status : REJECTED", "The PAN card is not readable")) }
        assertEquals("Status : ACCEPTED", status(docs, R.id.selfie_approval_status))
    }

    private fun status(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The confirmation sheet that the documents step shows. */
    private fun docsSheet(): View = (shown() as BAESignFragment).childFragmentManager.fragments.filterIsInstance<DocsFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<DialogButtonBottomSheet>().last().requireView()

    @Test
    fun modifyApplicationDiscardsTheSignedAgreementOnlyOnceConfirmed() {
        val tags = AppHost.backend.agents["9000000004"]!!.viewTags
        tags.addProperty("ba_esign", true)
        // Opened once the drawer's profile has told the app that the agent has e-signed.
        openESign { App.preferenceManager.isBAEsignEnable }
        val modify = step<DocsFragment>().findViewById<View>(R.id.modify_application)
        waitUntil { modify.visibility == View.VISIBLE }
        modify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(docsSheet(), "No")
        assertTrue(tags["ba_esign"].asBoolean)
        modify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(docsSheet(), "Yes")
        waitUntil { !tags["ba_esign"].asBoolean }
    }

    @Test
    fun documentTakenWithTheCameraIsUploadedAndListedForReview() {
        openESign()
        step<DocsFragment>().findViewById<View>(R.id.upload_selfie).performClick()
        waitUntil { screen() == R.id.nav_DocUpload }
        assertEquals("", activity.findViewById<TextView>(R.id.instruction_text).text.toString())
        AppHost.click(activity, R.id.addImage)
        waitUntil { screen() == R.id.nav_Camera }
        AppHost.click(activity, R.id.rcCamera_capture)
        waitUntil { screen() == R.id.nav_cameraPreview }
        AppHost.click(activity, R.id.select)
        waitUntil { screen() == R.id.nav_baEsign && status(step<DocsFragment>(), R.id.selfie_approval_status) == "Status : PENDING" }
        val key = AppHost.backend.documents.profileDocs["9000000004"]!!["Selfie"]!!.substringAfter("/s3_file/")
        assertTrue(AppHost.backend.documents.files[key]!!.bytes.isNotEmpty())
    }

    /** Enter in the field [id] of the documents step, as the keyboard sends it. */
    private fun enter(id: Int, text: String) {
        val field = step<DocsFragment>().findViewById<EditText>(id)
        field.setText(text)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aadhaarNumberIsVerifiedWithItsOtpAndTheBackSideOpensWithItsOwnReview() {
        val docs = AppHost.backend.documents.profileDocs["9000000004"]!!
        docs["Aadhar Front"] = AppHost.backend.url + "/s3_file/kyc/1004/aadhar-front.jpg"
        docs["Aadhar Back"] = AppHost.backend.url + "/s3_file/kyc/1004/aadhar-back.jpg"
        onboarding.reviews["Aadhar Back"] = Triple(docs["Aadhar Back"]!!, "REJECTED", "The back is cut off")
        openESign()
        waitUntil { "The back is cut off" in AppHost.visibleTexts(step<DocsFragment>()) }
        enter(R.id.government_id_no, "123412341234")
        waitUntil { onboarding.aadhaarOtps.isNotEmpty() && step<DocsFragment>().findViewById<View>(R.id.aadhar_otp_layout).isShown }
        val otp = onboarding.aadhaarOtps.values.single()
        enter(R.id.aadhar_otp, if (otp == "000000") "111111" else "000000")
        snackbar("Invalid OTP")
        enter(R.id.aadhar_otp, otp)
        waitUntil { activity.getString(R.string.document_no_verified) in AppHost.screenTexts(activity) }
        assertEquals("123412341234", onboarding.idNumbers["Aadhar"])
        step<DocsFragment>().findViewById<View>(R.id.upload_government_id_back).performClick()
        waitUntil { screen() == R.id.nav_DocUpload }
        val upload = AppHost.nav(activity).currentBackStackEntry!!.arguments!!
        assertEquals("Aadhar Back", upload.getString("type"))
        assertEquals("REJECTED", upload.getString("status"))
        assertEquals(docs["Aadhar Back"], upload.getString("image_path"))
    }

    /** Every document of the salaried agent's list uploaded and waiting for review. */
    private fun allDocumentsUploaded() {
        val docs = AppHost.backend.documents.profileDocs["9000000004"]!!
        listOf("Selfie", "PAN", "Aadhar Front", "Aadhar Back", "Bank Statement", "Student Signature").forEach {
            docs[it] = AppHost.backend.url + "/s3_file/kyc/1004/" + it.replace(' ', '-') + "-2.jpg"
        }
    }

    @Test
    fun rcESignSignsTheAgreementWithTheOtpAndRefusesAWrongOne() {
        allDocumentsUploaded()
        openESign()
        submitForm()
        waitUntil { pager.currentItem == 1 && status(step<DocsFragment>(), R.id.signature_approval_status) == "Status : PENDING" }
        step<DocsFragment>().findViewById<View>(R.id.docs_continue).performClick()
        waitUntil { pager.currentItem == 2 && App.preferenceManager.docPdf.endsWith("agreement.pdf") }
        val rc = step<RcEsignFragment>()
        rc.findViewById<View>(R.id.rcEsign_esingButton).performClick()
        snackbar("Please accept T and C")
        rc.findViewById<CheckBox>(R.id.rcEsing_accept).isChecked = true
        rc.findViewById<View>(R.id.rcEsign_esingButton).performClick()
        waitUntil { rc.findViewById<View>(R.id.rcEsign__otpLayout).visibility == View.VISIBLE && onboarding.signOtp != null }
        val otp = onboarding.signOtp!!
        rc.findViewById<EditText>(R.id.rcEsign_optText).setText(if (otp == "000000") "111111" else "000000")
        rc.findViewById<View>(R.id.rcEsign_submit).performClick()
        waitUntil { "Invalid OTP" in AppHost.screenTexts(activity) }
        assertFalse(AppHost.backend.agents["9000000004"]!!.viewTags["ba_esign"].asBoolean)
        rc.findViewById<EditText>(R.id.rcEsign_optText).setText(otp)
        rc.findViewById<View>(R.id.rcEsign_submit).performClick()
        waitUntil { screen() == R.id.taskCommonFragment }
        assertTrue(AppHost.backend.agents["9000000004"]!!.viewTags["ba_esign"].asBoolean)
        assertTrue(App.preferenceManager.isBAEsignEnable)
    }

    @Test
    fun rcESignAgreementThatCannotBeMadeHidesTheSpinner() {
        allDocumentsUploaded()
        openESign()
        submitForm()
        waitUntil { pager.currentItem == 1 && status(step<DocsFragment>(), R.id.signature_approval_status) == "Status : PENDING" }
        AppHost.backend.route("GET /accept_user_agreement_esign") { throw BackendServer.HttpError(500, "down") }
        try {
            step<DocsFragment>().findViewById<View>(R.id.docs_continue).performClick()
            waitUntil { pager.currentItem == 2 && activity.getString(R.string.something_went_wrong) in AppHost.screenTexts(activity) }
        } finally {
            AppHost.backend.installESign()
        }
        assertEquals(View.GONE, step<RcEsignFragment>().findViewById<View>(R.id.rcEsing_progressLayout).visibility)
    }

    /** The bottom sheet that the screen shows, in the activity's or the screen's own fragments. */
    private fun sheet(): View = ((activity as FragmentActivity).supportFragmentManager.fragments + shown().childFragmentManager.fragments)
        .filterIsInstance<androidx.fragment.app.DialogFragment>().last().requireView()

    private fun tap(view: View, text: String) {
        AppHost.descendants(view).single { it is TextView && it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun aadhaarESign(number: String) {
        shown().requireView().findViewById<View>(R.id.rcEsign_esingButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.descendants(sheet()).filterIsInstance<EditText>().single().setText(number)
        tap(sheet(), "E-sign")
    }

    /** Opens the provider's page that the app starts, [signs] its form or not, and hands the page's report to the app. */
    private fun providersPage(signs: Boolean) {
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Leegality::class.java.name, request.component!!.className)
        val page = Robolectric.buildActivity(Leegality::class.java, request).setup().get()
        val webView = page.findViewById<WebView>(R.id.leegality_webView)
        val url = request.getStringExtra("url")!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue("<form method=\"post\"" in fetch(url))
        if (signs) assertTrue("MobileSDK.response('message:Signed: 1 of 1')" in fetch(url, post = true))
        // What the provider's page calls when the document is signed.
        (shadowOf(webView).getJavascriptInterface("MobileSDK") as WebAppInterface).response("message:Signed: 1 of 1")
        assertEquals("Signed: 1 of 1", shadowOf(page).resultIntent.getStringExtra("message"))
        shadowOf(activity).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun aadhaarESignThroughTheProvidersPageIsReportedToTheServer() {
        openESign()
        AppHost.nav(activity).navigate(R.id.nav_LeegalityEsign)
        waitUntil { screen() == R.id.nav_LeegalityEsign }
        aadhaarESign("12345678901")
        waitUntil { "Please Enter A Valid Aadhar Number" in AppHost.screenTexts(activity) }
        aadhaarESign("123456789012")
        // The page reports without its form signed: the server has no signed copy to give.
        providersPage(signs = false)
        snackbar("Error Loading Result")
        assertFalse(AppHost.backend.agents["9000000004"]!!.viewTags["ba_esign"].asBoolean)
        aadhaarESign("123456789012")
        providersPage(signs = true)
        waitUntil { activity.isFinishing }
        assertTrue(AppHost.backend.agents["9000000004"]!!.viewTags["ba_esign"].asBoolean)
        assertTrue(fetch(AppHost.backend.documents.profileDocs["9000000004"]!!["BA Esign PDF"]!!).startsWith("%PDF"))
        assertTrue(App.preferenceManager.isBAEsignEnable)
    }

    @Test
    fun noAadhaarRequestsThePaperAgreementThenOpensItsUpload() {
        openESign()
        AppHost.nav(activity).navigate(R.id.nav_NoAadhar)
        waitUntil { screen() == R.id.nav_NoAadhar && "Send Me Agreement" in AppHost.screenTexts(activity) }
        AppHost.click(activity, R.id.offline_docCollect)
        waitUntil { App.preferenceManager.baWetSignRequest }
        assertTrue(AppHost.backend.agents["9000000004"]!!.viewTags["ba_wet_sign_request"].asBoolean)
        AppHost.click(activity, R.id.offline_docCollect)
        waitUntil { "No pages yet. Add the pages of the signed agreement." in AppHost.screenTexts(activity) }
    }

    /** The agent's signed agreement and signed documents, stored on its profile; returns the profile's files. */
    private fun storeSignedDocuments(): MutableMap<String, String> {
        val docs = AppHost.backend.documents.profileDocs["9000000004"]!!
        docs["BA Loan agreement Signed"] = AppHost.backend.url + "/s3_file/kyc/1004/agreement.pdf"
        docs["Signed Documents"] = AppHost.backend.url + "/s3_file/kyc/1004/signed.pdf"
        return docs
    }

    /** Opens the signed-documents screen from the e-sign steps, by the action that the steps define. */
    private fun openSignedDocuments() {
        openESign()
        AppHost.nav(activity).navigate(BAESignFragmentDirections.actionNavBaEsignToNavSignedDocs())
        waitUntil { screen() == R.id.nav_SignedDocs }
    }

    @Test
    fun signedDocumentsShowTheirStatusAndFinishSubmitsThem() {
        storeSignedDocuments()
        openSignedDocuments()
        waitUntil { status(shown().requireView(), R.id.signedDoc_approval_status).endsWith("PENDING") &&
            status(shown().requireView(), R.id.signedDoc_agreement_form_approval_status).endsWith("PENDING") }
        AppHost.click(activity, R.id.signedDoc_finish_enable)
        waitUntil { App.preferenceManager.wetSignDocUploaded }
        assertTrue(AppHost.backend.agents["9000000004"]!!.viewTags["ba_wet_sign"].asBoolean)
    }

    @Test
    fun signedDocumentsWithARejectedOneCannotBeFinished() {
        val docs = storeSignedDocuments()
        onboarding.reviews["BA Loan agreement Signed"] = Triple(docs["BA Loan agreement Signed"]!!, "REJECTED", "The last page is not signed")
        onboarding.reviews["Signed Documents"] = Triple(docs["Signed Documents"]!!, "APPROVED", "")
        openSignedDocuments()
        waitUntil { "The last page is not signed" in AppHost.screenTexts(activity) && status(shown().requireView(), R.id.signedDoc_approval_status).endsWith(activity.getString(R.string.accepted)) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.signedDoc_finish_enable).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.signedDoc_finish_disable).visibility)
    }

    @Test
    fun signedDocumentsAreUploadedAsOnePdfWithTheTickedDocuments() {
        openSignedDocuments()
        AppHost.click(activity, R.id.upload_signed_docs)
        waitUntil { screen() == R.id.nav_SignedDocsUpload }
        AppHost.click(activity, R.id.signed_Doc_addImage)
        tap(sheet(), "Camera")
        waitUntil { screen() == R.id.nav_Camera }
        AppHost.click(activity, R.id.rcCamera_capture)
        waitUntil { screen() == R.id.nav_cameraPreview }
        AppHost.click(activity, R.id.select)
        waitUntil { screen() == R.id.nav_SignedDocsUpload && activity.findViewById<View>(R.id.signedDoc_create_pdf).visibility == View.VISIBLE }
        AppHost.click(activity, R.id.signedDoc_create_pdf)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { screen() == R.id.nav_signListDocs }
        activity.findViewById<CheckBox>(R.id.signedDoc_govId_front).isChecked = true
        activity.findViewById<CheckBox>(R.id.signedDoc_panCard).isChecked = true
        AppHost.click(activity, R.id.next)
        waitUntil { screen() == R.id.nav_SignedDocs && status(shown().requireView(), R.id.signedDoc_approval_status).endsWith("PENDING") }
        val url = AppHost.backend.documents.profileDocs["9000000004"]!!["Signed Documents"]!!
        assertEquals("%PDF", String(AppHost.backend.documents.files[url.substringAfter("/s3_file/")]!!.bytes.copyOf(4)))
        assertEquals(mapOf("Government Front" to true, "PAN" to true),
            com.google.gson.Gson().fromJson(AppHost.backend.documents.signedData["9000000004"], Map::class.java))
        // The web viewer gets the URL without its query, which still names the file.
        AppHost.click(activity, R.id.upload_signed_docs)
        tap(sheet(), "View ")
        waitUntil { screen() == R.id.nav_seeDocument }
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.esign_webView)).lastLoadedUrl.endsWith("?url=$url"))
    }

    /** Opens the steps with an accept-agreement tab in them, as their pager adds a tab, and accepts while the date of birth is unsaved. */
    private fun acceptBeforeTheAgreementIsReady(): View {
        openESign()
        val agreement = AgreementFragment()
        (shown() as BAESignFragment).childFragmentManager.beginTransaction().add(R.id.pager, agreement).commitNow()
        val view = agreement.requireView()
        assertFalse(view.findViewById<View>(R.id.accept_agreement).isEnabled)
        view.findViewById<CheckBox>(R.id.checkBox_accpet).performClick()
        val born = onboarding.profile.remove("date_of_birth")
        view.findViewById<View>(R.id.accept_agreement).performClick()
        waitUntil { onboarding.agreementJobs.size == 1 && !ShadowDialog.getLatestDialog().isShowing }
        onboarding.profile.add("date_of_birth", born)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress_layout).visibility)
        assertEquals(null, onboarding.agreementUrl)
        return view
    }

    @Test
    fun agreementTabPollsItsJobUntilTheAgreementIsReadyThenMovesOn() {
        val view = acceptBeforeTheAgreementIsReady()
        // The terms page that the app config names.
        assertTrue("Terms and conditions" in fetch(shadowOf(view.findViewById<WebView>(R.id.tandc_webview)).lastLoadedUrl))
        waitUntil { pager.currentItem == 3 }
        assertTrue(fetch(App.preferenceManager.docPdf).startsWith("%PDF"))
        assertEquals(4, App.preferenceManager.verificationStep)
        assertEquals(onboarding.agreementJobs.single(), App.preferenceManager.pdfDocId)
    }

    @Test
    fun agreementPollForAJobTheServerDoesNotKnowShowsItsMessage() {
        acceptBeforeTheAgreementIsReady()
        onboarding.agreementJobs.clear()
        snackbar("No agreement is being prepared for this job")
        assertEquals(null, onboarding.agreementUrl)
    }

    @Test
    fun agreementTabRemovedWhileItsJobIsPreparedPollsNoMore() {
        acceptBeforeTheAgreementIsReady()
        val steps = (shown() as BAESignFragment).childFragmentManager
        steps.beginTransaction().remove(steps.fragments.filterIsInstance<AgreementFragment>().single()).commitNow()
        // A poll left waiting would run for a screen that is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(null, onboarding.agreementUrl)
    }
}
