/*
 * Every public method ends in track, which takes a fixed event name and name–value pairs, drops
 * the pairs whose value is null, and writes one info line through Timber under the tag Analytics.
 * Nothing is sent, stored or counted here, so what becomes visible depends on the Timber trees the
 * app plants; with none planted the calls have no effect. The companion's strings are event,
 * screen and button names, and their text appears as written in the lines they are passed into.
 */
package com.alvatia.util

import android.content.Context
import com.alvatia.client.ProductClient
import timber.log.Timber
import javax.inject.Inject

/**
 * The app's analytics: screens visited, buttons and events, API errors and the upload, payment and
 * disposition steps. Each call becomes one event with its parameters; no analytics service is
 * served here, so events go to the log (tag "Analytics").
 *
 * Built by AnalyticsModule and App with the application context; Dagger may fill pm and
 * mProductClient through inject(AllAnalytics).
 */
class AllAnalytics(private val context: Context) {

    /**
     * Filled only when a component injects this object. Being lateinit, it throws
     * UninitializedPropertyAccessException if read before that.
     */
    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var mProductClient: ProductClient

    /**
     * A null event still produces a line, with an empty message.
     */
    fun logEvent(event: String?) = track(event ?: "")

    /**
     * Example: visitedScreen(HOME_SCREEN) logs "Screen Visited {screen=Home Screen}", and
     * visitedScreen(null) logs only "Screen Visited".
     */
    fun visitedScreen(screen: String?) = track("Screen Visited", "screen" to screen)

    /**
     * Each null argument is dropped on its own: buttonPressed(LOGIN_CLICK, null) logs "Button
     * Pressed {button=Login Click}".
     */
    fun buttonPressed(button: String?, screen: String?) = track("Button Pressed", "button" to button, "screen" to screen)

    fun eventSearching(screen: String?) = track("Searching", "screen" to screen)

    /**
     * Pairs appear in the order given: screen first, then via.
     */
    fun eventContacting(screen: String?, via: String?) = track("Contacting", "screen" to screen, "via" to via)

    /**
     * Sharing lines list item, shared_with and status in that order, leaving out any that are
     * null.
     */
    fun eventSharing(item: String?, sharedWith: String?, status: String?) =
            track("Sharing", "item" to item, "shared_with" to sharedWith, "status" to status)

    fun documentViewing(screen: String?, documentType: String?) =
            track("Document Viewing", "screen" to screen, "document_type" to documentType)

    fun filterApplied(screen: String?, filter: String?, userType: String?) =
            track("Filter Applied", "screen" to screen, "filter" to filter, "user_type" to userType)

    /**
     * This names the endpoint, while apiError names the screen; both log the message alongside.
     */
    fun apiAccessError(api: String?, message: String?) = track("API Access Error", "api" to api, "message" to message)

    fun apiError(screen: String?, message: String?) = track("API Error", "screen" to screen, "message" to message)

    /**
     * typed is never null, so this pair always appears: ["ab", "abc"] gives "typed=ab | abc", and
     * an empty list leaves nothing after "typed=".
     */
    fun userTyping(field: String?, typed: List<String>) = track("User Typing", "field" to field, "typed" to typed.joinToString(" | "))

    /**
     * Any of the four may be null; only the non-null ones appear in the line.
     */
    fun userLoggedIn(number: String?, name: String?, email: String?, referrer: String?) =
            track("User Logged In", "number" to number, "name" to name, "email" to email, "referrer" to referrer)

    fun receivedOTP(howFilled: String?) = track("OTP Received", "filled" to howFilled)

    fun agentLoggedInSuccessfully(agentName: String?) = track("Agent Logged In", "name" to agentName)

    fun onBABasicInfoEntered(name: String?, email: String?, phone: String?, referralCode: String?, gender: String?) =
            track("BA Basic Info Entered", "name" to name, "email" to email, "phone" to phone,
                    "referral_code" to referralCode, "gender" to gender)

    /**
     * versionNumber is an Int and cannot be null, so version always appears.
     */
    fun appUpdate(versionNumber: Int) = track("App Update", "version" to versionNumber)

    /**
     * Has no parameters, so the line is the bare event name.
     */
    fun locationNotFound() = track("Location Not Found")

    fun agentCalledAlternate(agentNumber: String?, calledNumber: String?) =
            track("Agent Called Alternate Number", "agent" to agentNumber, "called" to calledNumber)

    fun fileUploadRequested(uploadType: String?, fileType: String?) =
            track("File Upload Requested", "upload_type" to uploadType, "file_type" to fileType)

    /**
     * state itself becomes the event name, falling back to "File Upload End" when null. detail
     * defaults to null and is then left out.
     */
    fun fileUploadEndState(state: String?, fileType: String?, detail: String? = null) =
            track(state ?: "File Upload End", "file_type" to fileType, "detail" to detail)

    /**
     * pageCount is an Int, so pages always appears, even when it is 0.
     */
    fun pdfUpload(status: String?, pageCount: Int) = track("PDF Upload", "status" to status, "pages" to pageCount)

    fun paymentSuccess(amount: String?, paymentType: String?) =
            track("Payment Success", "amount" to amount, "payment_type" to paymentType)

    fun paymentStatus(paymentId: String?, amount: String?, status: String?) =
            track("Payment Status", "payment_id" to paymentId, "amount" to amount, "status" to status)

    fun leegalityEsignSuccess(message: String?) = track("Leegality eSign Success", "message" to message)

    fun leegalityEsignError(error: String?) = track("Leegality eSign Error", "error" to error)

    /**
     * The reminder, note and disposition methods all put the phone number under the key user, so
     * lines about one user share that pair.
     */
    fun onSettingReminderWithNote(userPhone: String?, date: String?, time: String?, note: String?) =
            track("Reminder Set With Note", "user" to userPhone, "date" to date, "time" to time, "note" to note)

    fun onSettingReminderWithoutNote(userPhone: String?, date: String?, time: String?) =
            track("Reminder Set Without Note", "user" to userPhone, "date" to date, "time" to time)

    fun onSettingOnlyNote(userPhone: String?, note: String?, status: String?) =
            track("Note Set", "user" to userPhone, "note" to note, "status" to status)

    fun onSubmitDispositionWithoutReminderAndNote(userPhone: String?, status: String?) =
            track("Disposition Submitted", "user" to userPhone, "status" to status)

    fun onUpdatingDisposition(userPhone: String?) = track("Disposition Updated", "user" to userPhone)

    /**
     * Filtering comes before joining, so a null never shows as "name=null"; other values are
     * written through their toString. Example: "amount" to "500" and "payment_type" to null give
     * "Payment Success {amount=500}".
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        val text = params.filter { it.second != null }.joinToString(", ") { "${it.first}=${it.second}" }
        // Timber's tag applies to the next log call only, so it is set again for every line.
        Timber.tag(TAG).i(if (text.isEmpty()) event else "$event {$text}")
    }

    companion object {
        private const val TAG = "Analytics"

        /**
         * Renaming a constant leaves the logs as they are; editing its string changes the logged
         * text.
         */
        const val AADHAR_FAILED_SCREEN = "Aadhar Failed Screen"
        const val AGENT_SELECTED = "Agent Selected"
        const val CAMERA = "Camera"
        const val CAMERA_IMAGE_CAPTURED = "Camera Image Captured"
        const val CAMERA_IMAGE_CONFIRMED = "Camera Image Confirmed"
        const val CAMERA_IMAGE_DISCARDED = "Camera Image Discarded"
        const val CAMERA_IMAGE_SAVED = "Camera Image Saved"
        const val CAMERA_PREVIEW_SCREEN = "Camera Preview Screen"
        const val CAMERA_SCREEN = "Camera Screen"
        const val CONTACTING_VIA_CALLING = "Contacting Via Calling"
        const val CONTACTING_VIA_DEFAULT_MESSAGING_APP = "Contacting Via Default Messaging App"
        const val CONTACTING_VIA_OTHER_MESSAGING_APP = "Contacting Via Other Messaging App"
        const val CONTACTING_VIA_WHATSAPP = "Contacting Via WhatsApp"
        const val COUPON_SCREEN = "Coupon Screen"
        const val COUPON_SHARE = "Coupon Share"
        const val COUPON_SHARED_WITH_CONTACTS = "Coupon Shared With Contacts"
        const val COUPON_SHARED_WITH_USERS = "Coupon Shared With Users"
        const val COUPON_SHARE_WITH_CONTACTS_SCREEN = "Coupon Share With Contacts Screen"
        const val COUPON_SHARE_WITH_USER_SCREEN = "Coupon Share With User Screen"
        const val CREATE_PDF_SELECTED = "Create PDF Selected"
        const val DATA_REFRESHED = "Data Refreshed"
        const val DOCUMENT_COMPRESSED_SUCCESSFULLY = "Document Compressed Successfully"
        const val DOCUMENT_DOWNLOADED = "Document Downloaded"
        const val DOCUMENT_DOWNLOADED_FAILED = "Document Downloaded Failed"
        const val DOCUMENT_OPENED = "Document Opened"
        const val DOCUMENT_UNZIPPING_FAILED = "Document Unzipping Failed"
        const val DOCUMENT_UPLOADING_CANCELLED = "Document Uploading Cancelled"
        const val DOCUMENT_UPLOAD_COMPLETE = "Document Upload Complete"
        const val DOCUMENT_VIEW_SCREEN = "Document View Screen"
        const val DOC_COLLECT_REQUEST = "Doc Collect Request"
        const val ERROR_SELECTING_DOCUMENT_FOR_UPLOADING = "Error Selecting Document For Uploading"
        const val ERROR_UPLOADING_DOCUMENT = "Error Uploading Document"
        const val ESIGN_SCREEN = "eSign Screen"
        const val FAILURE = "Failure"
        const val FILE_SELECTED_SUCCESSFULLY = "File Selected Successfully"
        const val FILTER_DISMISSED = "Filter Dismissed"
        const val FILTER_SELECTED = "Filter Selected"
        const val GALLERY = "Gallery"
        const val HOME_SCREEN = "Home Screen"
        const val HOME_USER_SEARCH_SCREEN = "Home User Search Screen"
        const val LOGIN_CLICK = "Login Click"
        const val LOGIN_SCREEN = "Login Screen"
        const val MY_TEAM_SCREEN = "My Team Screen"
        const val NUMBER_VALIDATION_CLICK = "Number Validation Click"
        const val NUMBER_VALIDATION_SCREEN = "Number Validation Screen"
        const val OPEN_CAMERA = "Open Camera"
        const val OPEN_GALLERY = "Open Gallery"
        const val OPEN_TEAM_FILTER = "Open Team Filter"
        const val OTP_PROGRESS_SCREEN = "OTP Progress Screen"
        const val OTP_VERIFIES = "OTP Verifies"
        const val RAZOR_PAY_FAILED = "Razor Pay Failed"
        const val RAZOR_PAY_SCREEN = "Razor Pay Screen"
        const val REFERRAL_CODE_SHARING = "Referral Code Sharing"
        const val REFERRAL_CODE_SHARING_SCREEN = "Referral Code Sharing Screen"
        const val REMINDER_FAILED = "Reminder Failed"
        const val REMINDER_SENT = "Reminder Sent"
        const val REMIND_USER = "Remind User"
        const val RESET_PASSWORD_CLICK = "Reset Password Click"
        const val SELECTED_USER = "Selected User"
        const val SELECT_IMAGES_BUTTON = "Select Images Button"
        const val SELECT_UPLOAD_LOAN_AGREEMENT = "Select Upload Loan Agreement"
        const val SELECT_UPLOAD_OTHER_DOCUMENT = "Select Upload Other Document"
        const val SEND_NOTIFICATION_SCREEN = "Send Notification Screen"
        const val SEND_OTP_ERROR = "Send OTP Error"
        const val SPLASH_SCREEN = "Splash Screen"
        const val SUCCESS = "Success"
        const val TANDC_ACCEPT_ERROR = "T&C Accept Error"
        const val TANDC_ACCEPT_SUCCESS = "T&C Accept Success"
        const val TEAM_FILTER_SCREEN = "Team Filter Screen"
        const val UNDETERMINED = "Undetermined"
        const val UPLOAD_AGREEMENT_FORM_SCREEN = "Upload Agreement Form Screen"
        const val UPLOAD_DOCUMENT_BUTTON = "Upload Document Button"
        const val USER_DOCUMENTS_SCREEN = "User Documents Screen"
        const val USER_TYPE_MY_USER = "My User"
        const val WET_SIGN_REQUEST = "Wet Sign Request"
    }
}
