/*
 * Stores strings, flags, counters, amounts and coordinates in one private SharedPreferences file
 * and exposes each value as a typed property or as a get/set pair. Each accessor reads one fixed
 * key with a fixed default. Nearly every setter opens an editor, puts one value and calls apply(),
 * so the next read sees the new value at once while the disk write happens in the background.
 * Several keys are reached through two accessors, and a key must always be read with the same type
 * it was written with. clearPrefs empties the file, but agentPass lives only in memory.
 */
package com.alvatia.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.alvatia.LocationUtils.LocationUtils
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PreferencesManager @Inject constructor(ctxt: Context) {

    /**
     * Assigned once in init and never replaced. Every accessor below goes through this one handle,
     * so they all see the same in-memory map.
     */
    private val sharedPref: SharedPreferences
    /**
     * Public key that contains a space. Preference keys can be any string, so callers outside this
     * class can read or write the same entry by name.
     */
    val SIGNATURE_IMAGE = "Signature Image";

    /**
     * Log tag passed to Timber by the appState setter and by setChatState when they log the new
     * state.
     */
    val TAG = "PreferencesManager"
    /**
     * Name of the preferences file opened in init. Changing it makes every getter read a
     * different, empty file and fall back to its default.
     */
    private val PREF = "redcarpet"
    private val PREF_IS_FIRSTRUN = "FIRST_RUN"
    private val PREF_IS_ALARM_COUNT = "ALARM_COUNT"
    private val PREF_IS_TRIED_VERIFICATION_ONCE = "TRIED_VERIFICATION_ONCE"
    private val PREF_HOME_TYPE = "HOME_TYPE"
    /**
     * Key for apiKey, whose getter defaults to null rather than "".
     */
    private val PREF_KEY = "PREF_KEY"
    val PREF_FACEBOOK_TOKEN = "PREF_FACEBOOK_TOKEN"
    val PREF_PHONE_NUMBER = "PREF_PHONE_NUMBER"
    /**
     * The login number is stored exactly as given. The number under PREF_PHONE_NUMBER gets a "+91"
     * prefix from the phoneNumber setter instead.
     */
    private val LOGIN_PHONE_NO = "LOGIN_PHONE_NO"
    val FIRST_ADDRESS_CONFIRMED = "first_address_confirmed"
    val LOCATION_PICK_LAST_TIME = "location_pick_last_time"
    val PREF_NAME = "PREF_NAME"
    val PREF_EMAIL = "PREF_EMAIL"
    val OTP_RETRY_COUNT = "OTP_RETRY_COUNT"
    val PREF_HELP_SHOWN = "PREF_HELP_SHOWN"

    /**
     * Read and written by both registrationId and gcmRegId, so a write through either one is seen
     * by the other.
     */
    private val PROPERTY_REG_ID = "reg_id"
    private val APP_VERSION = "version"
    private val APP_UPDATED_VERSION = "updated_version"
    /**
     * Holds the Int read by appState. isLoggedIn compares this stored value with 2.
     */
    private val APP_STATE = "state"
    private val CHAT_STATE = "chat_state"
    /**
     * Defaults to true when read. setAppNotInstall and the appInstalledFirstTime setter are the
     * only writers, and they share this key.
     */
    private val APP_INSTALL = "install"
    private val REFERRER = "referrer"
    private val USER_CHAT_SIGNUP = "user_chat_signup"
    /**
     * The latitude and longitude keys hold the raw bit pattern of a Double in a Long preference,
     * not a Float, so no precision is lost.
     */
    private val CURRENT_LATITUDE = "current_latitude"
    private val CURRENT_LONGITUDE = "current_longitude"
    private val CURRENT_ADDRESS = "current_address"
    private val SELECTED_ADDRESS_ID = "selected_address_id"
    private val SELFIE_UPLOAD_STATUS = "selfie_upload_status"
    private val SALARY_SLIP_UPLOAD_STATUS = "salary_slip_upload_status"
    private val EMPLOYEE_ID_UPLOAD_STATUS = "employee_id_upload_status"
    private val BANK_STATEMENT_UPLOAD_STATUS = "bank_statement_upload_status"
    private val PAN_UPLOAD_STATUS = "pan_upload_status"

    private val SELFIE_WITH_AGENT_UPLOAD_STATUS = "selfie_with_agent_upload_status"
    private val AGREEMENT_UPLOAD_STATUS = "agreement_upload_status"
    private val SIGNED_DOC_UPLOAD_STATUS = "signed_doc_upload_status"
    private val SIGNED_DOC_URL = "signed_doc_url"

    // For Student Users
    private val STUDENT_ID_FRONT_UPLOAD_STATUS = "student_id_front_upload_status"
    private val STUDENT_ID_BACK_UPLOAD_STATUS = "student_id_back_upload_status"
    private val ADDRESS_PROOF_FRONT_UPLOAD_STATUS = "address_proof_front_upload_status"
    private val ADDRESS_PROOF_BACK_UPLOAD_STATUS = "address_proof_back_upload_status"
    private val STUDENT_SIGNATURE_UPLOAD_STATUS = "student_signature_upload_status"

    private val QUICK_PROFILE_COMPLETED = "quick_profile_completed"

    private val IS_ALL_PERMISSION_ACCEPTED = "is_all_permission_accepted"
    private val NEW_PROFILE_COMPLETED = "new_profile_completed"

    private val MERCHANT_SIZE = "merchant_size"
    private val PAYMENT_REMINDER_LAST_CHECK = "payment_reminder_last_check"
    private val SELFIE_URL = "selfie_url"
    private val ONLINE_SHOPPING_NUMBER = "online_shopping_number"
    private val SMS_READ = "SMS_READ"
    private val SMS_PARSE_REGEX_UPDATED = "SMS_PARSE_REGEX_UPDATED"
    private val SHOW_AMBASSADOR = "show_ambassador"
    private val IS_AMBASSADOR = "is_ambassador"
    private val IS_BA_APPLIED = "is_ba_applied"
    private val IS_BA_REJECTED = "is_ba_rejected"
    private val AMBASSADOR_MEMBER_INVITE_CODE = "ambassador_member_invite_code"
    private val AMBASSADOR_USER_INVITE_CODE = "ambassador_user_invite_code"
    private val SENT_TOKEN_TO_SERVER = "sentTokenToServer"
    private val USER_TYPE = "user_type"
    private val SHOW_USER_TYPE = "showUserType"
    private val USER_ON_BOARDED = "userOnBoarded"
    private val WELCOME_TEXT_STATUS = "welcome_text_status"
    private val USER_APPROVAL_STATUS = "approval_status"
    private val PHOTO_ID_STATUS = "photo_id_status"
    private val MORE_ABOUT_YOU_STATUS = "more_about_you_status"
    private val LEGAL_AGREEMENT = "legal_agreement"
    private val AADHAAR_OTP_STATUS = "aadhaar_otp_status"
    private val SELFIE_IMAGE = "selfie_image"
    private val SALARY_SLIP_IMAGE = "salary_slip_image"
    private val BANK_STATEMENT_IMAGE = "bank_statement_image"
    private val DATA_SYNC_TYPE = "data_sync_type"

    private val EMPLOYEE_ID_IMAGE = "employee_id_image"
    private val PAN_IMAGE = "pan_image"
    private val SELFIE_IMAGE_WITH_AGENT = "selfie_image_with_agent"
    private val WET_SIGN_DOC_URL = "wet_sign_doc_url"
    private val STUDENT_FRONT_IMAGE = "student_front_image" //Student
    private val STUDENT_BACK_IMAGE = "student_back_image" //Student
    private val GOVERNMENT_FRONT_IMAGE = "government_front_image"
    private val GOVERNMENT_BACK_IMAGE = "government_back_image"
    private val AGREEMENT_FORM = "agreement_form"
    private val IS_NEW = "is_new"
    private val PROFILE_PROGRESS = "profile_progress"
    private val UPDADE_APP = "update_app"
    private val VERIFY_STATUS = "verify_status"
    private val LAST_SMS_SYN = "last_sms_syn"
    private val LAST_SMS_SYN_SIZE = "last_sms_syn_size"
    private val AGENT_FORM_60 = "agent_form_60"
    private val IS_NEW_APP = "is_new_app"
    private val UNSENT_ANALYTICS = "unsent_analytics"
    private val ACTIVITY_COMMENTS = "activity_comments"
    private val APP_WISE_ENABLE = "app_wise_enable"
    private val CONNECT_SYN_ENABLE = "connect_syn_enable"
    private val CALLLOG_SYN_ENABLE = "calllog_syn_enable"

    private val ONLINE_SHOPPING = "online_shopping"
    private val MOVIE = "movie"
    private val CREDIT_LIMIT = "credit_limit"
    private val MESSAGE_COUNT = "message_count"
    private val NOTIFICATION_COUNT = "notification_count"
    private val NOTIFICATION_COUNT_SHOW = "notification_count_show"
    private val PREVIOUS_APP_VERSION = "previous_app_version"
    private val DEVICE_DATA = "device_data"
    private val AGENT_KEY = "agent_key"
    private val AGENT_ID = "agent_id"
    private val TIME_OUT = "time_out_count"
    private val MARKETING_AGENT_KEY = "marketing_agent_key"

    private val USER_PHONE = "user_phone"
    private val USER_ID = "user_id"
    private val FOUR_ONE_TWO = "four_one_two"
    private val CREDIT_AVAILABLE = "credit_available"
    private val BALANCE_PENDING = "balance_pending"
    private val PROFILE_PIC = "profile_pic"
    private val SENTRY_USER = "sentry_user"
    /**
     * Holds Double bits in a Long in the same way as the coordinate keys. DUE_AMOUNT is a separate
     * key that holds a Float.
     */
    private val CURRENT_DUE_AMOUNT = "current_due_amount"
    private val LAST_FOUR_DIGITS = "last_four_digits"

    private val IS_CARD_AVAILABLE = "is_card_available"
    private val IS_CARD_AVAILABLE_FOR_THIS_USER = "is_card_available_for_this_user"
    private val IS_CASH_AVAILABLE_FOR_THIS_USER = "is_cash_available_for_this_user"
    private val IS_CASH_LOAN_FROM_CARD = "is_cash_loan_from_card"
    private val OTP_INPUT = "otp_input"

    private val ALL_COLLEGE_NAMES = "all_college_names"
    private val ALL_LOCALITY_NAMES = "all_locality_names"
    private val ALL_DEGREE_NAMES = "all_degree_names"
    private val COLLECTIONS_AGENT = "collections_agent"
    private val GOV_ID_TYPES = "gov_id_types"
    private val COLLEGE_LIST = "college_list"
    private val COMPANY_LIST = "company_list"
    private val COURSE_LIST = "course_list"

    private val SELFIE_INSTRUCTION = "selfie_instruction"
    private val GOVID_INSTRUCTION = "govid_instruction"
    private val STUDENT_ID_INSTRUCTION = "student_id_instruction"
    private val PAN_ID_INSTRUCTION = "pan_id_instruction"
    private val AMBASSADOR_APPLY_STATE = "ambassador_apply_state"
    private val APPLY_FOR = "apply_for"
    private val COLLEGE_CITY = "college_city"
    private val CARD_FEE = "card_fee"
    private val CONTACT_REF_COUNT = "contact_ref_count"
    private val CARD_RELOAD_FEE = "card_reload_fee"
    private val CARD_RELOAD_FEE_AMT = "card_reload_fee_amt"
    private val VERIFICATION_STEP = "verification_step"
    private val CONTINUE_CHECKED = "continue_checked"
    private val USER_NAME = "user_name"
    private val USER_DOB = "user_dob"
    private val COURSE_TYPE = "course_type"
    private val ADDRESS_TYPE = "address_type"
    private val CURRENT_ADDRESS_CITY = "current_address_city"
    private val CURRENT_LOCALITY = "current_locality"
    private val CURRENT_STATE = "current_state"
    private val PINCODE = "pincode"
    private val COLLEGE_YEAR = "college_year"
    private val PROFILE_EDITABLE = "profile_editable"
    val BA_PROFILE_EDITABLE = "ba_profile_editable"
    private val ESIGN_ENABLE = "esign_enable"
    private val DRAWDOWN_EXISTS = "drawdown_exists"
    private val USER_DOCUMENT_NAME = "user_document_name"
    private val AADHAAR_NUMBER = "aadhar_number"
    private val STUDENT_ID_NUMBER = "student_id_number"
    private val DOC_PDF_URL = "doc_pdf_url"
    private val MARVIN_APPROVAL_STATUS = "marvin_approval_status"
    private val WET_SIGN_STATUS = "wet_sign_status"
    val BA_WET_SIGN_STATUS = "ba_wet_sign_status"
    private val WET_SIGN_REQUEST = "wet_sign_request"
    val BA_WET_SIGN_REQUEST = "ba_wet_sign_request"
    private val USER_AGREEMENT_URL = "user_agreement_url"
    private val CONTACT_RELATIONS = "contact_relations"
    private val ONE_TIME_COUNT = "one_time_count"
    private val VERIFCATION_STATUS = "verification_status"

    private val CHATBOT_ENABLE = "Chatbot_Enable"
    private val CHATBOT_ENABLE_TEMP = "Chatbot_Enable_Temp"
    private val COL_APP_STATE = "col_state"
    private val START_AS = "start_as"
    private val OTP_TRY_MODE = "otp_try_mode"
    private val LENDER_ID = "lender_id"
    private val CARD_LIMIT = "card_limit"
    private val ORDERS_EXIST = "orders_exist"
    private val THROUGH_DEEPLINK = "through_deeplink"
    private val PAYMENT_TYPE = "payment_type"
    private val CARD_FEE_PAID = "card_fee_paid"
    private val DUE_AMOUNT = "due_amount"
    private val PREF_AGENT_PASS = "PREF_AGENT_PASS"
    val REFERRAL_CODE = "referral_code"

    private val ALREADY_DOWNLOADED = "already_downloaded"
    private val SAVED_S3_FILE = "saved_s3_file"
    private val PDF_DOC_ID = "pdf_doc_id"
    private val FROM_NOTIFICATION = "from_notification"
    private val CARD_RELOAD = "card_reload"
    private val CARD_RELOAD_REQUEST = "card_reload_request"
    private val WET_SIGN_CARD_CLICK = "wet_sign_card_click"
    private val WET_SIGN = "wet_sign"
    private val WET_SIGN_DOC_UPLOADED = "wet_sign_doc_uploaded"

    private val Card_Min_Amount = "Card_Min_Amount"
    private val CARD_BALANCE = "card_balance"
    private val APPROVE_LIMIT = "approve_limit"
    private val RELOAD_REQUEST_AMOUNT = "reload_request_amount"
    private val DEFAULT_COUPON_CODE = "default_coupon_code"
    private val IS_CARD_ACTIVATED = "is_card_activated"
    private val CARD_APPROVE_LIMIT = "card_approve_limit"
    private val LOAN_APPROVE_LIMIT = "loan_approve_limit"
    private val NEFT_APPROVE_LIMIT = "neft_approve_limit"
    private val GIFT_CARD_APPROVE_LIMIT = "gift_card_approve_limit"
    private val RESTORE_ID = "restore_id"
    private val TR_PROGRESS_TAG = "tr_progress_tag"
    private val TR_ROLES = "tr_roles"
    private val LOCATION_JSON = "location_json"

    private val GCM_ENABLE = "gcm_enable"

    private val IS_SALES = "is_sales"
    private val IS_COLLECTION = "is_collection"
    private val IS_DOC_VIEW = "is_doc_view"
    /**
     * Lower-case name for the locale key. getlocale and setlocale are its only users.
     */
    private val locale = "locale_language"
    private val ESIGN_USER_ID = "esign_user_id"
    private val UPDATE_VERSION_LIST = "update_version_list"
    private val MIN_UPDATE_VERSION = "min_update_version"
    private val USER_SEGMENT = "user_segment"
    private val IS_NEW_USER = "is_new_user"
    private val CURRENT_ACTIVITY = "current_activity"
    private val COMPANY = "company"
    private val COMPANY_JOINING_DATE = "company_joining_date"
    private val SALARY = "salary"
    private val USER_GENDER = "gender"
    private val IS_SHOW_HOME_PROGRESS = "is_show_home_proress"
    private val IS_MICRO_PAYMENT_SUCCESS = "is_micro_payment_succcess"
    private val BA_ESIGN = "ba_esign"
    private val VISION_BLOCKS = "vision_blocks"
    private val VISION_WORDS = "vision_words"
    private val VISION_LINES = "vision_lines"
    private val GIFT_CARD_EXIST = "have_gift_card_orders"
    private val FUNNEL_STATUS = "funnel_status"
    private val IS_CARD_TRACKING_AVAILABLE = "is_card_tracking_available"
    private val IS_ESIGN_ENABLE = "is_esign_enable"
    private val FRONT_UPLOAD_GOVERNMENT_TYPE = "front_upload_government_type"
    private val BACK_UPLOAD_GOVERNMENT_TYPE = "back_upload_government_type"
    private val FORM_60_ENABLE = "form_60_enable"
    private val AGENT_NAME = "agent_name"
    private val AGENT_PHONE = "agent_phone"
    private val AGENT_PHOTO = "agent_photo"
    private val IS_CARD_TRACKING = "is_card_tracking"
    private val IS_AGENT_ASSIGNED = "is_agent_assigned"
    private val UTM_CHANNEL = "utm_channel"
    private val UTM_MEDIUM = "utm_medium"
    private val USER_OCCUPATION = "user_occupation"
    private val CASH_LOAN_LIMIT = "cash_loan_limit"

    /**
     * Public key whose string contains spaces. Its getter falls back to -7 when the entry is
     * unset.
     */
    val DPD_NOTIFICATION = "dpd notificaiton"
    /**
     * Public key whose string contains spaces. No accessor in this class reads or writes it.
     */
    val MIN_IVR_ACCOUNT_COUNT = "min ivr accoutn count"
    private val CONTACT_REF_STATUS = "contact ref status"
    private val CASH_LIMIT = "neft_cash_limit"
    private val PAYMENT_EXISTS = "payment_exist"
    val USER_CREATED_AT = "user_created_at"
    val BRANCH_EVENT_COUNT = "branch_event_count"
    private val REFUND_REASONS = "refund_reasons"
    private val USER_BUDGET = "user_budget"
    private val CARD_TYPE = "card_type"

    private val UPDATE_VERSION_LIST_TR = "update_version_list_tr"
    private val MIN_UPDATE_VERSION_TR = "min_update_version_tr"
    private val NEFT_MIN_LIMIT = "neft_min_amount_limit"
    private val GIFTCARD_MIN_LIMIT = "gift_card_min_amount_limit"
    private val SHOULD_OPEN_WET_SIGN = "should_open_wet_sign"
    val DEVICE_DATA_SYNC = "device_data_sync"
    val TELEPHONY_DATA_SYNC = "telephony_data_sync"
    val EMAIL_DATA_SYNC = "email_data_sync"
    val SMS_DATA_SYNC = "sms_data_sync"
    val CONTACT_DATA_SYNC = "contact_data_sync"
    val LOCATION_DATA_SYNC = "location_data_sync"
    private val IS_ESIGN_ACTIVE = "is_esign_active"
    private val IS_ESIGN_FOR_USER = "is_esign_for_user"
    private val USER_APP_VERIFICATION_STATE = "user_app_verification_state"
    private val COMPANY_IS_CORPORATE = "company_is_corporate"
    private val STUDENT_COLLEGE_STREAM = "student_college_stream"
    private val OFFLINE_DOCS_CLEARED = "offline_docs_cleared"

    /**
     * Read and written only by funnelCreatedAt, as a String.
     */
    private val FUNNEL_CREATED_AT = "funnel_created_at"

    /**
     * Keys that only some accessors used. Where two accessors kept different types under one
     * name, each type has its own key here, so neither reads the other's value.
     */
    private val COLLEGE_NAME = "college_name"
    /**
     * Shared by courseSSO and getCollegeDegree/setCollegeDegree, so all of them read and write the
     * same string.
     */
    private val COLLEGE_DEGREE = "college_degree"
    /**
     * The constant name and its string cross with the next one: this holds "mobile_new_verified"
     * and is used as a String key by getMobileNewOrVerified.
     */
    private val MOBILE_NEW_OR_VERIFIED = "mobile_new_verified"
    /**
     * Holds "mobile_new_or_verified" and is used only as a Boolean key by mobileNumberVerified.
     * When inspecting the stored file, go by the string, not the constant name.
     */
    private val MOBILE_NUMBER_VERIFIED = "mobile_new_or_verified"
    private val TEMP_SEGMENT = "temp_segment"
    private val IS_APPLICATION_SUBMITTED = "is_application_submitted"
    /**
     * A String timestamp key for cLocationLastTime. It is kept apart from LOCATION_PICK_LAST_TIME,
     * which holds a Long, because a key read with the wrong type throws ClassCastException.
     */
    private val C_LOCATION_LAST_TIME = "mLocation_pick_last_time"
    /**
     * Int count key for helpShown. PREF_HELP_SHOWN holds the Boolean read by isHelpShown.
     */
    private val HELP_SHOWN_COUNT = "help_shown_count"


    init
    {
        // MODE_PRIVATE limits the file to this app. getSharedPreferences hands back one cached
        // instance per file name in a process, so any other code that opens this name shares the
        // same in-memory state.
        sharedPref  = ctxt.getSharedPreferences(PREF, Context.MODE_PRIVATE)
    }



    /**
     * Removes every key, campaign keys included. Afterwards the getters return their defaults; for
     * example appState drops to 0, so isLoggedIn becomes false, and appInstalledFirstTime is true
     * again.
     */
    fun clearPrefs()
    {
        // clear() is applied before any puts in the same editor, and apply() makes the emptied map
        // visible at once. The in-memory agentPassword in the companion object is not touched.
        sharedPref.edit().clear().apply()
    }

    /**
     * Returns 0 until a value is stored. The value is a Long, so writing this key with putInt
     * elsewhere would make this getter throw.
     */
    var offlineDocsCleared: Long
        get() = sharedPref.getLong(OFFLINE_DOCS_CLEARED, 0L)
        /**
         * Stored with putLong, so any reader of this key must use getLong. It uses an explicit
         * editor with apply(), which writes asynchronously like the other setters.
         */
        set(value) {
            val editor = sharedPref.edit()
            editor.putLong(OFFLINE_DOCS_CLEARED, value)
            editor.apply()
        }

    /**
     * Declared nullable, but the getter is a primitive read that falls back to false and never
     * yields null.
     */
    var mobileNumberVerified: Boolean?
        get() = sharedPref.getBoolean(MOBILE_NUMBER_VERIFIED, false)
        set(mobileNumber) {
            // Comparing with true maps a null assignment to false instead of throwing. Boolean
            // setters elsewhere in this class reject null with !! instead.
            sharedPref.edit().putBoolean(MOBILE_NUMBER_VERIFIED, mobileNumber == true).apply()
            sharedPref.edit().commit()

        }

    /**
     * Shares COLLEGE_NAME with getCollegeName/setCollegeName, so a value set here is returned
     * there and the reverse.
     */
    var collegeNameInSSO: String
        get() = sharedPref.getString(COLLEGE_NAME, "")
        set(mCollegeName) = sharedPref.edit().putString(COLLEGE_NAME, mCollegeName).apply()

    /**
     * Plain String slot that reads "" until set. Its key is separate from USER_SEGMENT, which
     * backs segment.
     */
    var tempSegment: String
        get() = sharedPref.getString(TEMP_SEGMENT, "")
        set(value) {
            sharedPref.edit().putString(TEMP_SEGMENT, value).apply()
        }

    /**
     * The getter falls back to false. Assigning null fails at !! with a NullPointerException
     * before anything is written.
     */
    var isApplicationSubmitted: Boolean?
        get() = sharedPref.getBoolean(IS_APPLICATION_SUBMITTED, false)
        set(value) {
            sharedPref.edit().putBoolean(IS_APPLICATION_SUBMITTED, value!!).apply()
        }

    /**
     * Shares COLLEGE_DEGREE with getCollegeDegree/setCollegeDegree, so both pairs see the last
     * value written by either.
     */
    var courseSSO: String?
        get() = sharedPref.getString(COLLEGE_DEGREE, "")
        set(mCollegeName) = sharedPref.edit().putString(COLLEGE_DEGREE, mCollegeName).apply()

    /**
     * Shares PREF_FACEBOOK_TOKEN with getFacebookToken/setFacebookToken. This getter falls back to
     * "" while getFacebookToken falls back to null, and isFacebookLoggedIn treats both as not
     * logged in.
     */
    var FBToken: String?
        get() = sharedPref.getString(PREF_FACEBOOK_TOKEN, "")
        set(token) = sharedPref.edit().putString(PREF_FACEBOOK_TOKEN, token).apply()

    /**
     * Uses the same key as firstAddressConfirmed, so the two properties always agree. Assigning
     * null throws at !!.
     */
    var first_Address_Confirmed: Boolean?
        get() = sharedPref.getBoolean(FIRST_ADDRESS_CONFIRMED, false)
        set(first_address) =
            sharedPref.edit().putBoolean(FIRST_ADDRESS_CONFIRMED, first_address!!).apply()

    /**
     * String slot on its own key. The Long time under LOCATION_PICK_LAST_TIME is reached through
     * locationPickLastTime.
     */
    var cLocationLastTime: String?
        get() = sharedPref.getString(C_LOCATION_LAST_TIME, "")
        set(date) = sharedPref.edit().putString(C_LOCATION_LAST_TIME, date).apply()

    var collectionsAgent: String?
        get() = sharedPref.getString(COLLECTIONS_AGENT, "")
        set(agentDetails) = sharedPref.edit().putString(COLLECTIONS_AGENT, agentDetails).apply()

    /**
     * Shares GOV_ID_TYPES with getGovIdType/setGovIdType, so both accessors hold a single list
     * string.
     */
    var idTypes: String?
        get() = sharedPref.getString(GOV_ID_TYPES, "")
        set(idlistData) = sharedPref.edit().putString(GOV_ID_TYPES, idlistData).apply()

    /**
     * Shares COLLEGE_LIST with getAllCollege/setAllCollege.
     */
    var collegeList: String?
        get() = sharedPref.getString(COLLEGE_LIST, "")
        set(collegeList) = sharedPref.edit().putString(COLLEGE_LIST, collegeList).apply()

    /**
     * Shares COMPANY_LIST with getAllCompany/setAllCompany.
     */
    var companyList: String?
        get() = sharedPref.getString(COMPANY_LIST, "")
        set(companyList) = sharedPref.edit().putString(COMPANY_LIST, companyList).apply()

    /**
     * Shares COURSE_LIST with getCourse/setCourse.
     */
    var courseList: String?
        get() = sharedPref.getString(COURSE_LIST, "")
        set(courseList) = sharedPref.edit().putString(COURSE_LIST, courseList).apply()

    /**
     * setSelfieWithAgentInstruction writes this same key, so whichever of the two was set last is
     * what this returns.
     */
    var selfieInstruction: String
        get() = sharedPref.getString(SELFIE_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(SELFIE_INSTRUCTION, instruction).apply()

    var govIdInstruction: String
        get() = sharedPref.getString(GOVID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(GOVID_INSTRUCTION, instruction).apply()

    var studentIdInstruction: String
        get() = sharedPref.getString(STUDENT_ID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(STUDENT_ID_INSTRUCTION, instruction).apply()

    /**
     * Shares PAN_ID_INSTRUCTION with panIdInstruction. This one is typed String? and the other is
     * non-null, but both hold the same stored string.
     */
    var panCardInstruction: String?
        get() = sharedPref.getString(PAN_ID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(PAN_ID_INSTRUCTION, instruction).apply()

    /**
     * Shares PREF_NAME with fullname, so the two properties are interchangeable.
     */
    var userName: String
        get() = sharedPref.getString(PREF_NAME, "")
        set(username) = sharedPref.edit().putString(PREF_NAME, username).apply()

    /**
     * Shares PREF_EMAIL with the email property.
     */
    var userEmail: String?
        get() = sharedPref.getString(PREF_EMAIL, "")
        set(email) = sharedPref.edit().putString(PREF_EMAIL, email).apply()

    /**
     * The getter gives 0 when unset; callers must pass a real count.
     */
    var otpRetryCount: Int
        get() = sharedPref.getInt(OTP_RETRY_COUNT, 0)
        set(retry_count) = sharedPref.edit().putInt(OTP_RETRY_COUNT, retry_count).apply()

    /**
     * Uses its own count key, apart from the isHelpShown flag, and defaults to 0. Null is rejected by !! with a
     * NullPointerException.
     */
    var helpShown: Int?
        get() = sharedPref.getInt(HELP_SHOWN_COUNT, 0)
        set(retry_count) = sharedPref.edit().putInt(HELP_SHOWN_COUNT, retry_count!!).apply()

    /**
     * Shares PROPERTY_REG_ID with gcmRegId.
     */
    var registrationId: String?
        get() = sharedPref.getString(PROPERTY_REG_ID, "")
        set(regId) = sharedPref.edit().putString(PROPERTY_REG_ID, regId).apply()

    /**
     * Returns 0 until set. A null assignment throws at !! before any write happens.
     */
    var appVersion: Int?
        get() = sharedPref.getInt(APP_VERSION, 0)
        set(appVersion) = sharedPref.edit().putInt(APP_VERSION, appVersion!!).apply()

    /**
     * Shares APP_UPDATED_VERSION with getAppUpdatedVersion and setAppUpdatedVersion, which read
     * and write the same Int.
     */
    var updatedAppVersion: Int?
        get() = sharedPref.getInt(APP_UPDATED_VERSION, 0)
        set(updatedApp) = sharedPref.edit().putInt(APP_UPDATED_VERSION, updatedApp!!).apply()

    /**
     * Returns true on a fresh file. After setAppNotInstall, or after assigning false here, it
     * returns false, and isAppNotInstall reads the same key.
     */
    var appInstalledFirstTime: Boolean?
        get() = sharedPref.getBoolean(APP_INSTALL, true)
        set(appInstall) = sharedPref.edit().putBoolean(APP_INSTALL, appInstall!!).apply()

    var referrer: String?
        get() = sharedPref.getString(REFERRER, "")
        set(s) = sharedPref.edit().putString(REFERRER, s).apply()

    var user_chat_signup: String?
        get() = sharedPref.getString(USER_CHAT_SIGNUP, "")
        set(value) = sharedPref.edit().putString(USER_CHAT_SIGNUP, value).apply()

    /**
     * Uses the androidx edit { } extension, which applies by default, so it writes asynchronously
     * just like the explicit editor setters.
     */
    var branchEventCount: Int
        get() = sharedPref.getInt(BRANCH_EVENT_COUNT, 0)
        set(count) = sharedPref.edit {
            putInt(BRANCH_EVENT_COUNT, count)
        }

    /**
     * Read-only here; setSalarySlipStatus writes it. It stays "" until that runs.
     */
    val salarySlipUploadStatus:String
        get() = sharedPref.getString(SALARY_SLIP_UPLOAD_STATUS,"")!!

    /**
     * The properties from here on read with a "" default and add !!. A key that was never written
     * comes back as "", not null.
     */
    var employeeIDUploadStatus:String
        get() = sharedPref.getString(EMPLOYEE_ID_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(EMPLOYEE_ID_UPLOAD_STATUS,value)
        }


    var bankStatementUploadStatus:String
        get() = sharedPref.getString(BANK_STATEMENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(BANK_STATEMENT_UPLOAD_STATUS,value)
        }

    var selfieUploadStatus:String
        get() = sharedPref.getString(SELFIE_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SELFIE_UPLOAD_STATUS,value)
        }



    var panUploadStatus:String
        get() = sharedPref.getString(PAN_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(PAN_UPLOAD_STATUS,value)
        }

    var selfieWithAgentUploadStatus:String
        get() = sharedPref.getString(SELFIE_WITH_AGENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SELFIE_WITH_AGENT_UPLOAD_STATUS,value)
        }

    /**
     * A primitive read; the !! has no effect because getBoolean cannot return null.
     */
    fun isMicroPaymentDone():Boolean = sharedPref.getBoolean(IS_MICRO_PAYMENT_SUCCESS,false)!!

    /**
     * Returns Unit. The edit { } block puts the flag and applies it in one call.
     */
    fun setMicroPaymentDone(value: Boolean) = sharedPref.edit {
            putBoolean(IS_MICRO_PAYMENT_SUCCESS,value)
        }

    var isShowHomeProgress:Boolean
        get() = sharedPref.getBoolean(IS_SHOW_HOME_PROGRESS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(IS_SHOW_HOME_PROGRESS,value)
        }

    var agreementUploadStatus:String
        get() = sharedPref.getString(AGREEMENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(AGREEMENT_UPLOAD_STATUS,value)
        }

    var signedDocUploadStatus:String
        get() = sharedPref.getString(SIGNED_DOC_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SIGNED_DOC_UPLOAD_STATUS,value)
        }

    var signedDocUrl:String
        get() = sharedPref.getString(SIGNED_DOC_URL,"")!!
        set(value) = sharedPref.edit {
            putString(SIGNED_DOC_URL,value)
        }

    /**
     * Same key as first_Address_Confirmed. Assigning null throws at the !! inside the edit block,
     * so nothing is written.
     */
    var firstAddressConfirmed:Boolean?
        get() = sharedPref.getBoolean(FIRST_ADDRESS_CONFIRMED,false)!!
        set(value) = sharedPref.edit {
            putBoolean(FIRST_ADDRESS_CONFIRMED,value!!)
        }


    var studentIdFrontUploadStatus:String
        get() = sharedPref.getString(STUDENT_ID_FRONT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_ID_FRONT_UPLOAD_STATUS,value)

        }

    var studentIdBackUploadStatus:String
        get() = sharedPref.getString(STUDENT_ID_BACK_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_ID_BACK_UPLOAD_STATUS,value)
        }

    var addressProofFrontUploadStatus:String
        get() = sharedPref.getString(ADDRESS_PROOF_FRONT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(ADDRESS_PROOF_FRONT_UPLOAD_STATUS,value)
        }

    var addressProofBackUploadStatus:String
        get() = sharedPref.getString(ADDRESS_PROOF_BACK_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(ADDRESS_PROOF_BACK_UPLOAD_STATUS,value)
        }

    var userType:String
        get() = sharedPref.getString(USER_TYPE,"")!!
        set(value) = sharedPref.edit {
            putString(USER_TYPE,value)
        }


    var showUserType:Boolean
        get() = sharedPref.getBoolean(SHOW_USER_TYPE,false)!!
        set(value) = sharedPref.edit {
            putBoolean(SHOW_USER_TYPE,value)
        }

    var welcomeTextStatus:String
        get() = sharedPref.getString(WELCOME_TEXT_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(WELCOME_TEXT_STATUS,value)
        }

    /**
     * Uses the public REFERRAL_CODE key, so callers outside this class can reach the same entry by
     * name.
     */
    var referral_code:String
        get() = sharedPref.getString(REFERRAL_CODE,"")!!
        set(value) = sharedPref.edit {
            putString(REFERRAL_CODE,value)
        }

    var agentForm60:Boolean
        get() = sharedPref.getBoolean(AGENT_FORM_60,false)!!
        set(value) = sharedPref.edit {
            putBoolean(AGENT_FORM_60,value)
        }


    var oneTimeCount:Boolean
        get() = sharedPref.getBoolean(ONE_TIME_COUNT,false)!!
        set(value) = sharedPref.edit {
            putBoolean(ONE_TIME_COUNT,value)
        }


    /**
     * Its key is "contact ref status", with spaces, and it is separate from CONTACT_REF_COUNT.
     */
    var contactRefComplete:Boolean
        get() = sharedPref.getBoolean(CONTACT_REF_STATUS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(CONTACT_REF_STATUS,value)
        }


    var paymentExists:Boolean
        get() = sharedPref.getBoolean(PAYMENT_EXISTS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(PAYMENT_EXISTS,value)
        }

    var userCreatedAt:String
        get() = sharedPref.getString(USER_CREATED_AT,"")!!
        set(value) = sharedPref.edit {
            putString(USER_CREATED_AT,value)
        }

    var funnelCreatedAt:String
        get() = sharedPref.getString(FUNNEL_CREATED_AT,"")!!
        set(value) = sharedPref.edit {
            putString(FUNNEL_CREATED_AT,value)
        }

    /**
     * Returns 0 until a budget is stored.
     */
    var userBudget:Int
        get() = sharedPref.getInt(USER_BUDGET,0)!!
        set(value) = sharedPref.edit {
            putInt(USER_BUDGET,value)
        }

    var cardType:String
        get() = sharedPref.getString(CARD_TYPE,"")!!
        set(value) = sharedPref.edit {
            putString(CARD_TYPE,value)
        }

    /**
     * Returns 2000 until a value is stored. A stored 0 is returned as 0 and does not fall back to
     * 2000.
     */
    var neftMinAmount:Int
        get() = sharedPref.getInt(NEFT_MIN_LIMIT,2000)!!
        set(value) = sharedPref.edit {
            putInt(NEFT_MIN_LIMIT,value)
        }

    /**
     * Same 2000 fallback as neftMinAmount, but on its own key, so the two limits change
     * independently.
     */
    var giftCardMinAmount:Int
        get() = sharedPref.getInt(GIFTCARD_MIN_LIMIT,2000)!!
        set(value) = sharedPref.edit {
            putInt(GIFTCARD_MIN_LIMIT,value)
        }

    var shouldOpenWetSign:Boolean
        get() = sharedPref.getBoolean(SHOULD_OPEN_WET_SIGN,false)
        set(value) = sharedPref.edit {
            putBoolean(SHOULD_OPEN_WET_SIGN,value)
        }

    /**
     * First of several sync flags that use public key constants. Each defaults to false and is
     * written on its own with apply.
     */
    var idDeviceDataSync:Boolean
        get() = sharedPref.getBoolean(DEVICE_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(DEVICE_DATA_SYNC, status) }

    var userAppVerificationState:String
        get() = sharedPref.getString(USER_APP_VERIFICATION_STATE, "")!!
        set(status) = sharedPref.edit { putString(USER_APP_VERIFICATION_STATE, status) }

    var isTelephonyDataSync:Boolean
        get() = sharedPref.getBoolean(TELEPHONY_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(TELEPHONY_DATA_SYNC, status) }

    var isEmailDataSync:Boolean
        get() = sharedPref.getBoolean(EMAIL_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(EMAIL_DATA_SYNC, status) }

    var isSmsDataSync:Boolean
        get() = sharedPref.getBoolean(SMS_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(SMS_DATA_SYNC, status) }

    var isContactListSync:Boolean
        get() = sharedPref.getBoolean(CONTACT_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(CONTACT_DATA_SYNC, status) }

    var isLocationSync:Boolean
        get() = sharedPref.getBoolean(LOCATION_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(LOCATION_DATA_SYNC, status) }

    var isEsignActive:Boolean
        get() = sharedPref.getBoolean(IS_ESIGN_ACTIVE, false)
        set(status) = sharedPref.edit { putBoolean(IS_ESIGN_ACTIVE, status) }

    var isEsignForUser:Boolean
        get() = sharedPref.getBoolean(IS_ESIGN_FOR_USER, false)
        set(status) = sharedPref.edit { putBoolean(IS_ESIGN_FOR_USER, status) }

    var isCompanyCorporate:Boolean
        get() = sharedPref.getBoolean(COMPANY_IS_CORPORATE, false)
        set(status) = sharedPref.edit { putBoolean(COMPANY_IS_CORPORATE, status) }

    var collegeStream:String
        get() = sharedPref.getString(STUDENT_COLLEGE_STREAM,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_COLLEGE_STREAM,value)
        }

    /**
     * Read-only here; setPermssionAccepted writes the key. The getter never yields null despite
     * the nullable type.
     */
    val isPermssionAccepted: Boolean?
        get() = sharedPref.getBoolean(IS_ALL_PERMISSION_ACCEPTED, false)

    /**
     * The image properties from here on store plain strings and fall back to "". Nothing here
     * checks that a stored path still exists.
     */
    var selfieImage: String
        get() = sharedPref.getString(SELFIE_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(SELFIE_IMAGE, path)
            editor.apply()
        }

    var salarySlipImage: String
        get() = sharedPref.getString(SALARY_SLIP_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(SALARY_SLIP_IMAGE, path)
            editor.apply()
        }

    var employeeIDImage: String
        get() = sharedPref.getString(EMPLOYEE_ID_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(EMPLOYEE_ID_IMAGE, path)
            editor.apply()
        }

    var bankStatementImage: String
        get() = sharedPref.getString(BANK_STATEMENT_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(BANK_STATEMENT_IMAGE, path)
            editor.apply()
        }

    /**
     * Returns "" until setDataSyncType stores a value.
     */
    fun getDataSyncType(): String {
        return sharedPref.getString(DATA_SYNC_TYPE, "")
    }

    fun setDataSyncType(path: String) {
        val editor = sharedPref.edit()
        editor.putString(DATA_SYNC_TYPE, path)
        editor.apply()
    }

    var panImage: String
        get() = sharedPref.getString(PAN_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(PAN_IMAGE, path)
            editor.apply()
        }

    /**
     * Reads the public SIGNATURE_IMAGE key, whose string contains a space.
     */
    var signatureImage: String
        get() = sharedPref.getString(SIGNATURE_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(SIGNATURE_IMAGE, path)
            editor.apply()
        }

    /**
     * Its key is separate from SELFIE_IMAGE, so the agent selfie and the plain selfie are stored
     * independently.
     */
    fun getSelfieWithAgentImage(): String {
        return sharedPref.getString(SELFIE_IMAGE_WITH_AGENT, "")
    }

    fun setSelfieWithAgentImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_IMAGE_WITH_AGENT, path)
        editor.apply()
    }

    var wetSignDocUrl: String
        get() = sharedPref.getString(WET_SIGN_DOC_URL, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(WET_SIGN_DOC_URL, path)
            editor.apply()
        }

    var agreementForm: String
        get() = sharedPref.getString(AGREEMENT_FORM, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(AGREEMENT_FORM, path)
            editor.apply()
        }

    var studentFrontImage: String
        get() = sharedPref.getString(STUDENT_FRONT_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(STUDENT_FRONT_IMAGE, path)
            editor.apply()
        }

    var studentBackImage: String
        get() = sharedPref.getString(STUDENT_BACK_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(STUDENT_BACK_IMAGE, path)
            editor.apply()
        }

    var governmentFrontImage: String
        get() = sharedPref.getString(GOVERNMENT_FRONT_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(GOVERNMENT_FRONT_IMAGE, path)
            editor.apply()
        }

    var governmentBackImage: String
        get() = sharedPref.getString(GOVERNMENT_BACK_IMAGE, "")
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(GOVERNMENT_BACK_IMAGE, path)
            editor.apply()
        }

    /**
     * Returns "" until setStudentSignatureUploadStatus stores a status.
     */
    fun getStudentSignatureUploadStatus(): String {
        return sharedPref.getString(STUDENT_SIGNATURE_UPLOAD_STATUS, "")
    }

    fun setStudentSignatureUploadStatus(status: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_SIGNATURE_UPLOAD_STATUS, status)
        editor.apply()
    }

    /**
     * Typed Boolean? but never returns null; the default is false.
     */
    fun getQuickProfileCompleted(): Boolean? {
        return sharedPref.getBoolean(QUICK_PROFILE_COMPLETED, false)
    }

    /**
     * A null argument throws at !! before the editor writes anything.
     */
    fun setQuickProfileCompleted(value: Boolean?) {
        val editor = sharedPref.edit()
        editor.putBoolean(QUICK_PROFILE_COMPLETED, value!!)
        editor.apply()
    }

    /**
     * Writes the flag read by isPermssionAccepted. A null argument throws at !!.
     */
    fun setPermssionAccepted(value: Boolean?) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_ALL_PERMISSION_ACCEPTED, value!!)
        editor.apply()
    }

    fun getNewProfileCompleted(): Boolean? {
        return sharedPref.getBoolean(NEW_PROFILE_COMPLETED, false)
    }

    fun setNewProfileCompleted(value: Boolean?) {
        val editor = sharedPref.edit()
        editor.putBoolean(NEW_PROFILE_COMPLETED, value!!)
        editor.apply()
    }

    /**
     * Nullable return type, but the value is always true or false; it is false until set.
     */
    fun getSmsParseRegexUpdated(): Boolean? {
        return sharedPref.getBoolean(SMS_PARSE_REGEX_UPDATED, false)
    }

    fun setSmsParseRegexUpdated(value: Boolean?) {
        val editor = sharedPref.edit()
        editor.putBoolean(SMS_PARSE_REGEX_UPDATED, value!!)
        editor.apply()
    }

    /**
     * A Long slot that returns 0 until setSmsRead stores a value.
     */
    fun getSmsRead(): Long {
        return sharedPref.getLong(SMS_READ, 0)
    }

    fun setSmsRead(read: Long) {
        val editor = sharedPref.edit()
        editor.putLong(SMS_READ, read)
        editor.apply()
    }

    fun getMerchantSize(): String {
        return sharedPref.getString(MERCHANT_SIZE, "")
    }

    fun setMerchantSize(loc: String) {
        val editor = sharedPref.edit()
        editor.putString(MERCHANT_SIZE, loc)
        editor.apply()
    }

    /**
     * Returns "" until an id has been stored.
     */
    fun getSelectedAddressId(): String {
        return sharedPref.getString(SELECTED_ADDRESS_ID, "")
    }

    fun setSelectedAddressId(loc: String) {
        val editor = sharedPref.edit()
        editor.putString(SELECTED_ADDRESS_ID, loc)
        editor.apply()
    }

    fun getCurrentLocationAddress(): String {
        return sharedPref.getString(CURRENT_ADDRESS, "")
    }

    fun setCurrentLocationAddress(loc: String) {
        val editor = sharedPref.edit()
        editor.putString(CURRENT_ADDRESS, loc)
        editor.apply()
    }

    // Coordinates are stored as the raw bits of the double in a long preference.
    fun getCurrentLongitude(): Double {
        // An unset key yields longBitsToDouble(1), the smallest positive subnormal double, about
        // 4.9E-324, not 0.0. A stored value such as 12.97 comes back bit for bit.
        return java.lang.Double.longBitsToDouble(sharedPref.getLong(CURRENT_LONGITUDE, 1))
    }

    fun setCurrentLongitude(lon: Double) {
        val editor = sharedPref.edit()
        // doubleToRawLongBits keeps the exact bit pattern, so getCurrentLongitude returns exactly
        // the Double that was passed in.
        editor.putLong(CURRENT_LONGITUDE, java.lang.Double.doubleToRawLongBits(lon))
        editor.apply()
    }

    fun getCurrentLatitude(): Double {
        // Same fallback as the longitude: about 4.9E-324 until setCurrentLatitude runs.
        return java.lang.Double.longBitsToDouble(sharedPref.getLong(CURRENT_LATITUDE, 1))
    }

    fun setCurrentLatitude(lat: Double) {
        val editor = sharedPref.edit()
        editor.putLong(CURRENT_LATITUDE, java.lang.Double.doubleToRawLongBits(lat))
        editor.apply()
    }

    /**
     * Returns 0 until setAlarmCount has run; each of its calls adds one.
     */
    fun getAlarmCount(): Int {
        return sharedPref.getInt(PREF_IS_ALARM_COUNT, 0)
    }

    /**
     * Reads the same key as appInstalledFirstTime with the same true default, so the two always
     * return the same value.
     */
    fun isAppNotInstall(): Boolean {
        return sharedPref.getBoolean(APP_INSTALL, true)
    }

    /**
     * Boolean flag that setHelpShown turns on. It is independent of the helpShown count.
     */
    fun isHelpShown(): Boolean {
        return sharedPref.getBoolean(PREF_HELP_SHOWN, false)
    }

    /**
     * Returns null, not "", until a key is stored. Assigning null removes the entry.
     */
    var apiKey: String?
        get() = sharedPref.getString(PREF_KEY, null)
        set(key) {
            val editor = sharedPref.edit()
            editor.putString(PREF_KEY, key)
            editor.apply()
        }

    /**
     * Example: on a fresh or cleared file appState is 0, so this is false; after appState = 2, or
     * any larger value, it is true.
     */
    fun isLoggedIn(): Boolean {
        return appState >= 2
    }

    fun getHomeType(): String {
        return sharedPref.getString(PREF_HOME_TYPE, "")
    }

    fun setHomeType(type: String) {
        val editor = sharedPref.edit()
        editor.putString(PREF_HOME_TYPE, type)
        editor.apply()
    }

    /**
     * Returns 0 until set. colAppState is a separate key and does not affect isLoggedIn.
     */
    var appState: Int
        get() = sharedPref.getInt(APP_STATE, 0)
        set(state) {
            // The state is logged before the write, so the log shows every assignment, including
            // repeats of the same value.
            Timber.tag(TAG).d("setAppState : state = $state")
            val editor = sharedPref.edit()
            editor.putInt(APP_STATE, state)
            editor.apply()
        }

    /**
     * Int state on its own key, 0 until setChatState runs.
     */
    fun getChatState(): Int {
        return sharedPref.getInt(CHAT_STATE, 0)
    }

    fun setChatState(state: Int) {
        Timber.tag(TAG).d("setChatState : state = $state")
        val editor = sharedPref.edit()
        editor.putInt(CHAT_STATE, state)
        editor.apply()
    }

    /**
     * Returns null when unset, unlike the FBToken property on the same key, which returns "".
     */
    fun getFacebookToken(): String? {
        return sharedPref.getString(PREF_FACEBOOK_TOKEN, null)
    }

    fun setFacebookToken(token: String?) {
        val editor = sharedPref.edit()
        editor.putString(PREF_FACEBOOK_TOKEN, token)
        editor.apply()
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false for an unset key and for a
     * stored empty token.
     */
    fun isFacebookLoggedIn(): Boolean {
        return !TextUtils.isEmpty(getFacebookToken())
    }

    /**
     * Returns "+91" alone when no number is stored. hasPhoneNumber reads the raw entry to tell the
     * two cases apart.
     */
    var phoneNumber: String
        get() = sharedPref.getString(PREF_PHONE_NUMBER, "+91")
        // The number is stored with the +91 country code in front.
        set(number) {
            val editor = sharedPref.edit()
            // Callers pass the bare number: "9876543210" is stored as "+919876543210". Assigning
            // the getter's own result back would store the prefix twice.
            editor.putString(PREF_PHONE_NUMBER, "+91" + number)
            editor.apply()
        }

    /**
     * Stored and returned exactly as given, with no prefix.
     */
    var loginPhoneNumber: String
        get() = sharedPref.getString(LOGIN_PHONE_NO, "")
        set(number) {
            val editor = sharedPref.edit()
            editor.putString(LOGIN_PHONE_NO, number)
            editor.apply()
        }

    /**
     * Same key and default as registrationId, so the two properties are interchangeable.
     */
    var gcmRegId: String
        get() = sharedPref.getString(PROPERTY_REG_ID, "")
        set(regId) {
            val editor = sharedPref.edit()
            editor.putString(PROPERTY_REG_ID, regId)
            editor.apply()
        }

    /**
     * Returns false until a caller records the send.
     */
    var sentTokenToServer: Boolean
        get() = sharedPref.getBoolean(SENT_TOKEN_TO_SERVER, false)
        set(sent) {
            sharedPref.edit().putBoolean(SENT_TOKEN_TO_SERVER, sent).apply()
        }

    fun getPhotoIdStatus(): Boolean {
        return sharedPref.getBoolean(PHOTO_ID_STATUS, false)
    }

    fun setPhotoIdStatus(status: Boolean) {
        sharedPref.edit().putBoolean(PHOTO_ID_STATUS, status).apply()
    }

    fun getMoreAboutYouStatus(): Boolean {
        return sharedPref.getBoolean(MORE_ABOUT_YOU_STATUS, false)
    }

    fun setMoreAboutYouStatus(status: Boolean) {
        sharedPref.edit().putBoolean(MORE_ABOUT_YOU_STATUS, status).apply()
    }

    fun getLegalAgreementStatus(): Boolean {
        return sharedPref.getBoolean(LEGAL_AGREEMENT, false)
    }

    fun setLegalAgreementStatus(status: Boolean) {
        sharedPref.edit().putBoolean(LEGAL_AGREEMENT, status).apply()
    }

    fun getAadhaarOtpStatus(): Boolean {
        return sharedPref.getBoolean(AADHAAR_OTP_STATUS, false)
    }

    fun setAadhaarOtpStatus(status: Boolean) {
        sharedPref.edit().putBoolean(AADHAAR_OTP_STATUS, status).apply()
    }

    /**
     * Nullable return type, but the value is always an Int; 0 until set.
     */
    fun getAppUpdatedVersion(): Int? {
        return sharedPref.getInt(APP_UPDATED_VERSION, 0)
    }

    /**
     * Same key as userName; the !! never fires because of the "" default.
     */
    var fullname: String
        get() = sharedPref.getString(PREF_NAME, "")!!
        set(name) {
            val editor = sharedPref.edit()
            editor.putString(PREF_NAME, name)
            editor.apply()
        }

    /**
     * Same key as userEmail.
     */
    var email: String
        get() = sharedPref.getString(PREF_EMAIL, "")!!
        set(email) {
            val editor = sharedPref.edit()
            editor.putString(PREF_EMAIL, email)
            editor.apply()
        }

    /**
     * Shares COLLEGE_NAME with collegeNameInSSO.
     */
    fun getCollegeName(): String = sharedPref.getString(COLLEGE_NAME, "")!!

    fun setCollegeName(college_name: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_NAME, college_name)
        editor.apply()
    }

    /**
     * Shares COLLEGE_DEGREE with courseSSO.
     */
    fun getCollegeDegree(): String = sharedPref.getString(COLLEGE_DEGREE, "")!!

    fun setCollegeDegree(college_degree: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_DEGREE, college_degree)
        editor.apply()
    }

    /**
     * A String read on "mobile_new_verified", kept apart from the Boolean mobileNumberVerified so
     * that neither read throws ClassCastException.
     */
    fun getMobileNewOrVerified(): String = sharedPref.getString(MOBILE_NEW_OR_VERIFIED, "")!!

    fun setMobileNewOrVerified(status: String) {
        val editor = sharedPref.edit()
        editor.putString(MOBILE_NEW_OR_VERIFIED, status)
        editor.apply()
    }

    /**
     * Returns 0 when no check has been recorded. The setter takes a time in milliseconds.
     */
    fun getPaymentReminderLastCheck(): Long =
        sharedPref.getLong(PAYMENT_REMINDER_LAST_CHECK, 0L)

    fun setPaymentReminderLastCheck(timeInMilliseconds: Long) {
        val editor = sharedPref.edit()
        editor.putLong(PAYMENT_REMINDER_LAST_CHECK, timeInMilliseconds)
        editor.apply()
    }

    fun isAmbassador(): Boolean = sharedPref.getBoolean(IS_AMBASSADOR, false)

    fun setAmbassador(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_AMBASSADOR, isAmbassador)
        editor.apply()
    }

    /**
     * The applied, rejected and shown flags below each have their own key, so setting one never
     * changes another.
     */
    fun isBaApplied(): Boolean = sharedPref.getBoolean(IS_BA_APPLIED, false)

    fun setBaApplied(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_BA_APPLIED, isAmbassador)
        editor.apply()
    }

    fun isBaRejected(): Boolean = sharedPref.getBoolean(IS_BA_REJECTED, false)

    fun setBaRejected(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_BA_REJECTED, isAmbassador)
        editor.apply()
    }

    fun getShowAmbassador(): Boolean = sharedPref.getBoolean(SHOW_AMBASSADOR, false)

    fun setShowAmbassador(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(SHOW_AMBASSADOR, isAmbassador)
        editor.apply()
    }

    fun getAmbassadorMemberInviteCode(): String =
        sharedPref.getString(AMBASSADOR_MEMBER_INVITE_CODE, "")!!

    fun setAmbassadorMemberInviteCode(memberInviteCode: String) {
        val editor = sharedPref.edit()
        editor.putString(AMBASSADOR_MEMBER_INVITE_CODE, memberInviteCode)
        editor.apply()
    }

    fun getAmbassadorUserInviteCode(): String =
        sharedPref.getString(AMBASSADOR_USER_INVITE_CODE, "")!!

    fun setAmbassadorUserInviteCode(userInviteCode: String) {
        val editor = sharedPref.edit()
        editor.putString(AMBASSADOR_USER_INVITE_CODE, userInviteCode)
        editor.apply()
    }

    /**
     * Boolean on USER_APPROVAL_STATUS; false until set.
     */
    fun getUserApprovalStatus(): Boolean = sharedPref.getBoolean(USER_APPROVAL_STATUS, false)

    fun setUserApprovalStatus(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(USER_APPROVAL_STATUS, isAmbassador)
        editor.apply()
    }

    /**
     * Reads IS_NEW ("is_new"). The isNew property reads IS_NEW_USER ("is_new_user"), so the two
     * flags are independent.
     */
    fun isNewUser(): Boolean = sharedPref.getBoolean(IS_NEW, false)

    fun setNewUser(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_NEW, isAmbassador)
        editor.apply()
    }

    /**
     * When unset, this returns 0.
     */
    var profileProgress: Int
        get() = sharedPref.getInt(PROFILE_PROGRESS, 0)
        set(version) {
            val editor = sharedPref.edit()
            editor.putInt(PROFILE_PROGRESS, version)
            editor.apply()
        }

    /**
     * Reads VERIFY_STATUS, a Boolean. userVerification stores a String under a different key.
     */
    fun isVerifyStepComplete(): Boolean = sharedPref.getBoolean(VERIFY_STATUS, false)

    fun setVerifyStepComplete(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(VERIFY_STATUS, isAmbassador)
        editor.apply()
    }

    /**
     * Key string is "update_app"; returns "" until set.
     */
    var appUpdatePoint: String
        get() = sharedPref.getString(UPDADE_APP, "")!!
        set(path) {
            val editor = sharedPref.edit()
            editor.putString(UPDADE_APP, path)
            editor.apply()
        }

    /**
     * Returns 0 until setLastSmsSync stores a Long.
     */
    fun getLastSmsSync(): Long = sharedPref.getLong(LAST_SMS_SYN, 0L)

    fun setLastSmsSync(read: Long) {
        val editor = sharedPref.edit()
        editor.putLong(LAST_SMS_SYN, read)
        editor.apply()
    }

    /**
     * setLastSynSmsSize, further down, writes this Int.
     */
    fun getLastSyncSmsSize(): Int = sharedPref.getInt(LAST_SMS_SYN_SIZE, 0)


    fun isNewApp(): Boolean = sharedPref.getBoolean(IS_NEW_APP, false)

    fun setNewApp(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_NEW_APP, b)
        editor.apply()
    }

    fun getUnsentAnalytics(): String = sharedPref.getString(UNSENT_ANALYTICS, "")!!

    fun setUnsentAnalytics(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(UNSENT_ANALYTICS, unsentAnalytics)
        editor.apply()
    }

    fun isAppWiseEnable() = sharedPref.getBoolean(APP_WISE_ENABLE, false)

    fun setAppWiseEnable(status: Boolean) =
        sharedPref.edit().putBoolean(APP_WISE_ENABLE, status).apply()

    /**
     * Defaults to true, unlike most flags here, so the feature counts as enabled until false is
     * stored.
     */
    fun isOnlineShoppingEnable() = sharedPref.getBoolean(ONLINE_SHOPPING, true)

    fun setOnlineShoppingEnable(status: Boolean) =
        sharedPref.edit().putBoolean(ONLINE_SHOPPING, status).apply()

    /**
     * Also defaults to true until false is stored.
     */
    fun isMovieEnable() = sharedPref.getBoolean(MOVIE, true)

    fun setMovieEnable(status: Boolean) = sharedPref.edit().putBoolean(MOVIE, status).apply()

    /**
     * Long count, 0 until set.
     */
    fun getMessageCount() = sharedPref.getLong(MESSAGE_COUNT, 0L)

    fun setMessageCount(count: Long) {
        val editor = sharedPref.edit()
        editor.putLong(MESSAGE_COUNT, count)
        editor.apply()
    }

    /**
     * notificationCount and notificationShowCount are separate Long keys that are updated
     * independently.
     */
    var notificationCount: Long
        get() = sharedPref.getLong(NOTIFICATION_COUNT, 0L)
        set(count) {
            val editor = sharedPref.edit()
            editor.putLong(NOTIFICATION_COUNT, count)
            editor.apply()
        }

    var notificationShowCount: Long
        get() = sharedPref.getLong(NOTIFICATION_COUNT_SHOW, 0L)
        set(count) {
            val editor = sharedPref.edit()
            editor.putLong(NOTIFICATION_COUNT_SHOW, count)
            editor.apply()
        }

    fun isDeviceDataUploaded() = sharedPref.getBoolean(DEVICE_DATA, false)

    fun setDeviceDataUploaded(status: Boolean) =
        sharedPref.edit().putBoolean(DEVICE_DATA, status).apply()

    /**
     * Returns null until set; assigning null removes the entry.
     */
    var agentKey: String?
        get() = sharedPref.getString(AGENT_KEY, null)
        set(key) {
            val editor = sharedPref.edit()
            editor.putString(AGENT_KEY, key)
            editor.apply()
        }

    /**
     * Returns null when unset. USER_PHONE is separate from both PREF_PHONE_NUMBER and
     * LOGIN_PHONE_NO.
     */
    fun getUserPhone(): String? = sharedPref.getString(USER_PHONE, null)

    fun setUserPhone(phone: String?) {
        val editor = sharedPref.edit()
        editor.putString(USER_PHONE, phone)
        editor.apply()
    }

    /**
     * Returns 0 when no id is stored.
     */
    var userId: Int
        get() = sharedPref.getInt(USER_ID, 0)
        set(id) {
            val editor = sharedPref.edit()
            editor.putInt(USER_ID, id)
            editor.apply()
        }

    fun getFourOneTwo() = sharedPref.getBoolean(FOUR_ONE_TWO, false)

    fun setFourOneTwo(status: Boolean) =
        sharedPref.edit().putBoolean(FOUR_ONE_TWO, status).apply()

    /**
     * Returns 0 until set. The Int is stored as given.
     */
    fun getCreditAvailable(): Int = sharedPref.getInt(CREDIT_AVAILABLE, 0)

    fun setCreditAvailable(memberInviteCode: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CREDIT_AVAILABLE, memberInviteCode)
        editor.apply()
    }

    /**
     * Float under the key "neft_cash_limit", separate from the String read by getCashLoanLimit.
     */
    fun getCashLimit(): Float = sharedPref.getFloat(CASH_LIMIT, 0f)

    fun setCashLimit(cashLimit: Float) {
        val editor = sharedPref.edit()
        editor.putFloat(CASH_LIMIT, cashLimit)
        editor.apply()
    }

    /**
     * Int balance, 0 until set.
     */
    fun getBalancePending(): Int = sharedPref.getInt(BALANCE_PENDING, 0)

    fun setBalancePending(memberInviteCode: Int) {
        val editor = sharedPref.edit()
        editor.putInt(BALANCE_PENDING, memberInviteCode)
        editor.apply()
    }


    /**
     * Returns "" until a picture reference is stored.
     */
    var userProfilePic: String
        get() = sharedPref.getString(PROFILE_PIC, "")!!
        set(profilePic) {
            val editor = sharedPref.edit()
            editor.putString(PROFILE_PIC, profilePic)
            editor.apply()
        }

    fun isSentryUserUploaded() = sharedPref.getBoolean(SENTRY_USER, false)

    fun setSentryUserUploaded(status: Boolean) =
        sharedPref.edit().putBoolean(SENTRY_USER, status).apply()

    /**
     * The default 0L decodes to 0.0, so an unset amount reads as zero, unlike the coordinate
     * getters.
     */
    fun getCurrentDueAmount(): Double = java.lang.Double.longBitsToDouble(
        sharedPref.getLong(
            CURRENT_DUE_AMOUNT,
            0L
        )
    )

    fun setCurrentDueAmount(lon: Double) {
        val editor = sharedPref.edit()
        // Stores the raw Double bits, so the Double round-trips exactly through the Long slot.
        editor.putLong(CURRENT_DUE_AMOUNT, java.lang.Double.doubleToRawLongBits(lon))
        editor.apply()
    }

    /**
     * The card and cash availability flags below each use their own key and default to false.
     */
    fun isCardAvailable(): Boolean = sharedPref.getBoolean(IS_CARD_AVAILABLE, false)

    fun setCardAvailable(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_AVAILABLE, isCardAvailable)
        editor.apply()
    }
    fun isCardAvailableForThisUser(): Boolean = sharedPref.getBoolean(IS_CARD_AVAILABLE_FOR_THIS_USER, false)

    fun setCardAvailableForThisUser(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_AVAILABLE_FOR_THIS_USER, isCardAvailable)
        editor.apply()
    }

    fun isCashAvailableForThisUser(): Boolean = sharedPref.getBoolean(IS_CASH_AVAILABLE_FOR_THIS_USER, false)

    fun setCashAvailableForThisUser(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CASH_AVAILABLE_FOR_THIS_USER, isCardAvailable)
        editor.apply()
    }

    fun isCashLoanWithCard(): Boolean = sharedPref.getBoolean(IS_CASH_LOAN_FROM_CARD, false)

    fun setCashLoanWithCard(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CASH_LOAN_FROM_CARD, isCardAvailable)
        editor.apply()
    }


    /**
     * Returns "0000" until setLastFourDigits, near the end of the class, stores a value.
     */
    fun getCardLastFourDigits(): String = sharedPref.getString(LAST_FOUR_DIGITS, "0000")!!


    /**
     * Returns "" until setOtpInput runs.
     */
    fun getOtpInput(): String = sharedPref.getString(OTP_INPUT, "")!!

    fun setOtpInput(lastFourDigits: String) {
        val editor = sharedPref.edit()
        editor.putString(OTP_INPUT, lastFourDigits)
        editor.apply()
    }

    /**
     * Marketing agent key; returns null when unset, and assigning null removes it.
     */
    fun getMAgentKey(): String? = sharedPref.getString(MARKETING_AGENT_KEY, null)

    fun setMAgentKey(key: String?) {
        val editor = sharedPref.edit()
        editor.putString(MARKETING_AGENT_KEY, key)
        editor.apply()
    }

    /**
     * The name lists below are stored as single strings. Nothing here parses them.
     */
    fun getAllCollegeNames(): String = sharedPref.getString(ALL_COLLEGE_NAMES, "")!!

    fun setAllCollegeNames(allCollegeNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_COLLEGE_NAMES, allCollegeNames)
        editor.apply()
    }

    fun getAllLocalityNames(): String = sharedPref.getString(ALL_LOCALITY_NAMES, "")!!

    fun setAllLocalityNames(allLocalityNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_LOCALITY_NAMES, allLocalityNames)
        editor.apply()
    }

    fun getAllDegreeNames(): String = sharedPref.getString(ALL_DEGREE_NAMES, "")!!

    fun setAllDegreeNames(allDegreeNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_DEGREE_NAMES, allDegreeNames)
        editor.apply()
    }

    /**
     * Returns 0 until set.
     */
    var agentId: Int
        get() = sharedPref.getInt(AGENT_ID, 0)
        set(agentId) {
            val editor = sharedPref.edit()
            editor.putInt(AGENT_ID, agentId)
            editor.apply()
        }

    /**
     * Key string is "time_out_count"; returns 0 until set.
     */
    var timeOutCount: Int
        get() = sharedPref.getInt(TIME_OUT, 0)
        set(agentId) {
            val editor = sharedPref.edit()
            editor.putInt(TIME_OUT, agentId)
            editor.apply()
        }

    /**
     * Returns "" until comments are stored.
     */
    fun getActivityComments(): String = sharedPref.getString(ACTIVITY_COMMENTS, "")!!

    fun setActivityComments(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(ACTIVITY_COMMENTS, comments)
        editor.apply()
    }

    /**
     * Same key as the idTypes property.
     */
    fun getGovIdType(): String = sharedPref.getString(GOV_ID_TYPES, "")!!

    fun setGovIdType(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(GOV_ID_TYPES, comments)
        editor.apply()
    }

    var userDocumentName: String
        get() = sharedPref.getString(USER_DOCUMENT_NAME, "")!!
        set(documentName) {
            val editor = sharedPref.edit()
            editor.putString(USER_DOCUMENT_NAME, documentName)
            editor.apply()
        }

    fun getRefundReasons(): String = sharedPref.getString(REFUND_REASONS, "")!!

    fun setRefundReasons(reasons: String) {
        val editor = sharedPref.edit()
        editor.putString(REFUND_REASONS, reasons)
        editor.apply()
    }

    /**
     * Same key as collegeList.
     */
    fun getAllCollege(): String = sharedPref.getString(COLLEGE_LIST, "")!!

    fun setAllCollege(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_LIST, comments)
        editor.apply()
    }

    /**
     * Same key as companyList.
     */
    fun getAllCompany(): String = sharedPref.getString(COMPANY_LIST, "")!!

    fun setAllCompany(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COMPANY_LIST, comments)
        editor.apply()
    }

    /**
     * Same key as courseList.
     */
    fun getCourse(): String = sharedPref.getString(COURSE_LIST, "")!!

    fun setCourse(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COURSE_LIST, comments)
        editor.apply()
    }

    // Shares the stored value with the plain selfie instruction.
    fun getSelfieWithAgentInstruction(): String =
        sharedPref.getString(SELFIE_INSTRUCTION, "")!!

    fun setSelfieWithAgentInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_INSTRUCTION, comments)
        editor.apply()
    }

    /**
     * Same key as panCardInstruction, but typed non-null.
     */
    var panIdInstruction: String
        get() = sharedPref.getString(PAN_ID_INSTRUCTION, "")!!
        set(comments) {
            val editor = sharedPref.edit()
            editor.putString(PAN_ID_INSTRUCTION, comments)
            editor.apply()
        }

    /**
     * Returns false until set.
     */
    fun getAmbassadorApplyState(): Boolean = sharedPref.getBoolean(AMBASSADOR_APPLY_STATE, false)

    fun setAmbassadorApplyState(value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(AMBASSADOR_APPLY_STATE, value)
        editor.apply()
    }

    /**
     * Returns 750 until a fee is stored; a stored 0 is returned as 0.
     */
    fun getCardFee() = sharedPref.getInt(CARD_FEE, 750)

    fun setCardFee(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CARD_FEE, cardFee)
        editor.apply()
    }

    /**
     * Returns 2 until setContactReferenceCount stores a count.
     */
    fun getContactReferenceCount() = sharedPref.getInt(CONTACT_REF_COUNT, 2)

    fun setContactReferenceCount(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CONTACT_REF_COUNT, cardFee)
        editor.apply()
    }

    /**
     * Float amount on its own key. getCardReloadFee stores an Int under a different key with a 750
     * fallback.
     */
    fun getCardReloadFeeAmt() = sharedPref.getFloat(CARD_RELOAD_FEE_AMT, 0f)

    fun setCardReloadFeeAmt(cardFee: Float) {
        val editor = sharedPref.edit()
        editor.putFloat(CARD_RELOAD_FEE_AMT, cardFee)
        editor.apply()
    }

    /**
     * Returns 750 until set, the same fallback as getCardFee, but on a separate key.
     */
    fun getCardReloadFee() = sharedPref.getInt(CARD_RELOAD_FEE, 750)

    fun setCardReloadFee(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CARD_RELOAD_FEE, cardFee)
        editor.apply()
    }

    /**
     * Starts at 1 rather than 0 when unset.
     */
    var verificationStep: Int
        get() = sharedPref.getInt(VERIFICATION_STEP, 1)
        set(verificationStep) {
            val editor = sharedPref.edit()
            editor.putInt(VERIFICATION_STEP, verificationStep)
            editor.apply()
        }

    fun getContinueChecked() = sharedPref.getBoolean(CONTINUE_CHECKED, false)

    fun setContinueChecked(continueChecked: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CONTINUE_CHECKED, continueChecked)
        editor.apply()
    }

    /**
     * Returns "" until set.
     */
    fun getApplyFor(): String = sharedPref.getString(APPLY_FOR, "")!!

    fun setApplyFor(number: String) {
        val editor = sharedPref.edit()
        editor.putString(APPLY_FOR, number)
        editor.apply()
    }

    fun getCollegeCity(): String = sharedPref.getString(COLLEGE_CITY, "")!!

    fun setCollegeCity(number: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_CITY, number)
        editor.apply()
    }

    /**
     * The date of birth is kept as the caller's string; nothing here parses it.
     */
    fun getUserDob() = sharedPref.getString(USER_DOB, "")!!

    fun setUserDob(userDob: String) {
        val editor = sharedPref.edit()
        editor.putString(USER_DOB, userDob)
        editor.apply()
    }

    fun getCourseType() = sharedPref.getString(COURSE_TYPE, "")!!

    fun setCourseType(courseType: String) {
        val editor = sharedPref.edit()
        editor.putString(COURSE_TYPE, courseType)
        editor.apply()
    }

    fun getAddressType() = sharedPref.getString(ADDRESS_TYPE, "")!!

    fun setAddressType(addressType: String) {
        val editor = sharedPref.edit()
        editor.putString(ADDRESS_TYPE, addressType)
        editor.apply()
    }

    fun getCurrentAddressCity() = sharedPref.getString(CURRENT_ADDRESS_CITY, "")!!

    fun setCurrentAddressCity(currentAddressCity: String) {
        val editor = sharedPref.edit()
        editor.putString(CURRENT_ADDRESS_CITY, currentAddressCity)
        editor.apply()
    }

    fun getCurrentLocality() = sharedPref.getString(CURRENT_LOCALITY, "")!!

    fun setCurrentLocality(currentLocality: String) {
        val editor = sharedPref.edit()
        editor.putString(CURRENT_LOCALITY, currentLocality)
        editor.apply()
    }

    /**
     * The pincode is stored as a String, so any leading zeros are kept.
     */
    fun getCurrentPincode() = sharedPref.getString(PINCODE, "")!!

    fun setCurrentPincode(pincode: String) {
        val editor = sharedPref.edit()
        editor.putString(PINCODE, pincode)
        editor.apply()
    }

    fun getCurrentState() = sharedPref.getString(CURRENT_STATE, "")!!

    fun setCurrentState(currentLocality: String) {
        val editor = sharedPref.edit()
        editor.putString(CURRENT_STATE, currentLocality)
        editor.apply()
    }

    /**
     * Returns 0 until a year is stored.
     */
    fun getCollegeYear() = sharedPref.getInt(COLLEGE_YEAR, 0)

    fun setCollegeYear(year: Int) {
        val editor = sharedPref.edit()
        editor.putInt(COLLEGE_YEAR, year)
        editor.apply()
    }

    fun isProfileEditable() = sharedPref.getBoolean(PROFILE_EDITABLE, false)

    fun setProfileEditable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(PROFILE_EDITABLE, flag)
        editor.apply()
    }

    /**
     * Uses the public BA_PROFILE_EDITABLE key, apart from PROFILE_EDITABLE.
     */
    var isBAProfileEditable: Boolean
        get() = sharedPref.getBoolean(BA_PROFILE_EDITABLE, false)
        set(flag) {
            val editor = sharedPref.edit()
            editor.putBoolean(BA_PROFILE_EDITABLE, flag)
            editor.apply()
        }

    /**
     * ESIGN_ENABLE, BA_ESIGN, IS_ESIGN_ACTIVE and IS_ESIGN_FOR_USER are four separate keys.
     */
    fun isEsignEnable() = sharedPref.getBoolean(ESIGN_ENABLE, false)

    fun setEsignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(ESIGN_ENABLE, flag)
        editor.apply()
    }

    var isBAEsignEnable: Boolean
        get() = sharedPref.getBoolean(BA_ESIGN, false)
        set(flag) {
            val editor = sharedPref.edit()
            editor.putBoolean(BA_ESIGN, flag)
            editor.apply()
        }

    /**
     * The String is kept under DRAWDOWN_EXISTS; returns "" when unset.
     */
    fun getDrawdownNumber(): String = sharedPref.getString(DRAWDOWN_EXISTS, "")!!

    fun setDrawdownNumber(id: String) {
        val editor = sharedPref.edit()
        editor.putString(DRAWDOWN_EXISTS, id)
        editor.apply()
    }

    /**
     * The number is stored as a plain string in the private preferences file.
     */
    fun getAadhaarNumber(): String = sharedPref.getString(AADHAAR_NUMBER, "")!!

    fun setAadhaarNumber(id: String) {
        val editor = sharedPref.edit()
        editor.putString(AADHAAR_NUMBER, id)
        editor.apply()
    }

    fun getStudentIdNumber(): String = sharedPref.getString(STUDENT_ID_NUMBER, "")!!

    fun setStudentIdNumber(id: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_ID_NUMBER, id)
        editor.apply()
    }

    /**
     * The agreement document's url. Returns "" until one has been stored.
     */
    var docPdf: String
        get() = sharedPref.getString(DOC_PDF_URL, "")!!
        set(id) {
            val editor = sharedPref.edit()
            editor.putString(DOC_PDF_URL, id)
            editor.apply()
        }

    /**
     * Returns false until set.
     */
    var marvinApprovalStatus: Boolean
        get() = sharedPref.getBoolean(MARVIN_APPROVAL_STATUS, false)
        set(flag) {
            val editor = sharedPref.edit()
            editor.putBoolean(MARVIN_APPROVAL_STATUS, flag)
            editor.apply()
        }

    /**
     * Reads WET_SIGN_STATUS, apart from the BA flag and from the wet-sign request flags.
     */
    fun isWetSignEnable() = sharedPref.getBoolean(WET_SIGN_STATUS, false)

    fun setWetSignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(WET_SIGN_STATUS, flag)
        editor.apply()
    }

    var isBAWetSignEnable: Boolean
        get() = sharedPref.getBoolean(BA_WET_SIGN_STATUS, false)
        set(flag) {
            val editor = sharedPref.edit()
            editor.putBoolean(BA_WET_SIGN_STATUS, flag)
            editor.apply()
        }

    var wetSignRequest: Boolean
        get() = sharedPref.getBoolean(WET_SIGN_REQUEST, false)
        set(wetsignRequested) = with(sharedPref.edit()) {
            putBoolean(WET_SIGN_REQUEST, wetsignRequested)
            apply()
        }

    var baWetSignRequest: Boolean
        get() = sharedPref.getBoolean(BA_WET_SIGN_REQUEST, false)
        set(wetsignRequested) = with(sharedPref.edit()) {
            putBoolean(BA_WET_SIGN_REQUEST, wetsignRequested)
            apply()
        }

    var userAgreementUrl: String
        get() = sharedPref.getString(USER_AGREEMENT_URL, "")
        set(userAgreementUrl) = with(sharedPref.edit()) {
            putString(USER_AGREEMENT_URL, userAgreementUrl)
            apply()
        }

    var contactRelations: String
        get() = sharedPref.getString(CONTACT_RELATIONS, "")
        set(contactRelations) = with(sharedPref.edit()) {
            putString(CONTACT_RELATIONS, contactRelations)
            apply()
        }

    /**
     * Separate Int from appState, and 0 until set.
     */
    var colAppState: Int
        get() = sharedPref.getInt(COL_APP_STATE, 0)
        set(state) = with(sharedPref.edit()) {
            putInt(COL_APP_STATE, state)
            apply()
        }

    /**
     * Returns false until setStartAs runs.
     */
    fun getStartAs(): Boolean = sharedPref.getBoolean(START_AS, false)

    fun setStartAs(startAs: Boolean) = with(sharedPref.edit()) {
            putBoolean(START_AS, startAs)
            apply()
        }

    /**
     * Key string is "verification_status"; returns "" until set.
     */
    var userVerification: String
        get() = sharedPref.getString(VERIFCATION_STATUS, "")
        set(verifyStatus) = with(sharedPref.edit()) {
            putString(VERIFCATION_STATUS, verifyStatus)
            apply()
        }

    var ordersExist: Boolean
        get() = sharedPref.getBoolean(ORDERS_EXIST, false)
        set(exist) {
            with(sharedPref.edit()) {
                putBoolean(ORDERS_EXIST, exist)
                apply()
            }
        }

    var haveGiftCardOrders: Boolean
        get() = sharedPref.getBoolean(GIFT_CARD_EXIST, false)
        set(have) {
            with(sharedPref.edit()) {
                putBoolean(GIFT_CARD_EXIST, have)
                apply()
            }
        }

    /**
     * Reads and writes THROUGH_DEEPLINK; returns false until set.
     */
    var throughElsewhere: Boolean
        get() = sharedPref.getBoolean(THROUGH_DEEPLINK, false)
        set(throughHere) = with(sharedPref.edit()) {
            putBoolean(THROUGH_DEEPLINK, throughHere)
            apply()
        }

    /**
     * Returns "" until setPaymentType stores a value.
     */
    fun getPaymentType(): String = sharedPref.getString(PAYMENT_TYPE, "")

    fun setPaymentType(type: String) = with(sharedPref.edit()) {
            putString(PAYMENT_TYPE, type)
            apply()
        }

    fun isCardFeePaid(): Boolean = sharedPref.getBoolean(CARD_FEE_PAID, false)

    fun setCardFeePaid(cardFee: Boolean) = with(sharedPref.edit()) {
            putBoolean(CARD_FEE_PAID, cardFee)
            apply()
        }

    /**
     * Float amount, 0 when unset. A null assignment throws at !!. The Double due amount uses
     * CURRENT_DUE_AMOUNT instead.
     */
    var dueAmount: Float?
        get() = sharedPref.getFloat(DUE_AMOUNT, 0f)
        set(due) = with(sharedPref.edit()) {
            putFloat(DUE_AMOUNT, due!!)
            apply()
        }

    /**
     * Held in memory only, never in the preferences file: ProgressFragment sets it again from its
     * arguments whenever its view is made. The setter removes a copy that an earlier version stored.
     */
    var agentPass: String
        get() = agentPassword
        set(pass) = with(sharedPref.edit()) {
            agentPassword = pass
            // remove() on a key that is absent does nothing, so running it on every assignment is
            // harmless.
            remove(PREF_AGENT_PASS)
            apply()
        }

    /**
     * A companion object exists once per class, so every instance shares agentPassword. It lives
     * until the process ends, and clearPrefs does not reset it.
     */
    private companion object {
        var agentPassword = ""
    }

    /**
     * The S3 link strings below return null when unset; assigning null removes the entry.
     */
    var downloadedS3Links: String?
        get() = sharedPref.getString(ALREADY_DOWNLOADED, null)
        set(links) = with(sharedPref.edit()) {
            putString(ALREADY_DOWNLOADED, links)
            apply()
        }

    var savedS3Links: String?
        get() = sharedPref.getString(SAVED_S3_FILE, null)
        set(link) = with(sharedPref.edit()) {
            putString(SAVED_S3_FILE, link)
            apply()
        }

    /**
     * Returns null until a document id is stored.
     */
    var pdfDocId: String?
        get() = sharedPref.getString(PDF_DOC_ID, null)
        set(id) = with(sharedPref.edit()) {
            putString(PDF_DOC_ID, id)
            apply()
        }

    /**
     * Returns false until set.
     */
    var fromNotification: Boolean
        get() = sharedPref.getBoolean(FROM_NOTIFICATION, false)
        set(notification) = with(sharedPref.edit()) {
            putBoolean(FROM_NOTIFICATION, notification)
            apply()
        }

    /**
     * Read-only here, like the one below; setIsCardReload and setIsCardReloadRequest write them.
     * The getter never yields null and falls back to false.
     */
    val isCardReload: Boolean?
        get() = sharedPref.getBoolean(CARD_RELOAD, false)

    val isCardReloadRequested: Boolean?
        get() = sharedPref.getBoolean(CARD_RELOAD_REQUEST, false)

    /**
     * The wet-sign flags below are separate keys and each defaults to false.
     */
    var wetSignCardClick: Boolean
        get() = sharedPref.getBoolean(WET_SIGN_CARD_CLICK, false)
        set(cardClick) = with(sharedPref.edit()) {
            putBoolean(WET_SIGN_CARD_CLICK, cardClick)
            apply()
        }

    var wetSign: Boolean
        get() = sharedPref.getBoolean(WET_SIGN, false)
        set(wetSign) = with(sharedPref.edit()) {
            putBoolean(WET_SIGN, wetSign)
            apply()
        }

    var wetSignDocUploaded: Boolean
        get() = sharedPref.getBoolean(WET_SIGN_DOC_UPLOADED, false)
        set(upload) = with(sharedPref.edit()) {
            putBoolean(WET_SIGN_DOC_UPLOADED, upload)
            apply()
        }

    /**
     * Amount kept as a String; returns "" when unset.
     */
    var cardMinAmount: String
        get() = sharedPref.getString(Card_Min_Amount, "")
        set(approveStatus) = with(sharedPref.edit()) {
            putString(Card_Min_Amount, approveStatus)
            apply()
        }

    /**
     * Returns the string "0" when unset, so callers that parse it get zero rather than an empty
     * string.
     */
    var cardBalance: String
        get() = sharedPref.getString(CARD_BALANCE, "0")
        set(balance) = with(sharedPref.edit()) {
            putString(CARD_BALANCE, balance)
            apply()
        }

    /**
     * Also falls back to "0". CARD_APPROVE_LIMIT and the other approve limits are Float keys of
     * their own.
     */
    var approveLimit: String
        get() = sharedPref.getString(APPROVE_LIMIT, "0")
        set(limit) = with(sharedPref.edit()) {
            putString(APPROVE_LIMIT, limit)
            apply()
        }

    /**
     * Returns "" until set.
     */
    var reloadRequestAmount: String
        get() = sharedPref.getString(RELOAD_REQUEST_AMOUNT, "")
        set(amount) = with(sharedPref.edit()) {
            putString(RELOAD_REQUEST_AMOUNT, amount)
            apply()
        }

    var defaultCouponCode: String
        get() = sharedPref.getString(DEFAULT_COUPON_CODE, "")
        set(code) = with(sharedPref.edit()) {
            putString(DEFAULT_COUPON_CODE, code)
            apply()
        }

    /**
     * Returns false until set.
     */
    var isCardActivated: Boolean
        get() = sharedPref.getBoolean(IS_CARD_ACTIVATED, false)
        set(activation) = with(sharedPref.edit()) {
            putBoolean(IS_CARD_ACTIVATED, activation)
            apply()
        }

    /**
     * The four approve limits are Floats that read 0 when unset. Assigning null throws at !!
     * before anything is written.
     */
    var cardApproveLimit: Float?
        get() = sharedPref.getFloat(CARD_APPROVE_LIMIT, 0f)
        set(approveLimit) = with(sharedPref.edit()) {
            putFloat(CARD_APPROVE_LIMIT, approveLimit!!)
            apply()
        }

    var loanApproveLimit: Float?
        get() = sharedPref.getFloat(LOAN_APPROVE_LIMIT, 0f)
        set(approveLimit) = with(sharedPref.edit()) {
            putFloat(LOAN_APPROVE_LIMIT, approveLimit!!)
            apply()
        }

    var neftApproveLimit: Float?
        get() = sharedPref.getFloat(NEFT_APPROVE_LIMIT, 0f)
        set(approveLimit) = with(sharedPref.edit()) {
            putFloat(NEFT_APPROVE_LIMIT, approveLimit!!)
            apply()
        }

    var giftCardApproveLimit: Float?
        get() = sharedPref.getFloat(GIFT_CARD_APPROVE_LIMIT, 0f)
        set(approveLimit) = with(sharedPref.edit()) {
            putFloat(GIFT_CARD_APPROVE_LIMIT, approveLimit!!)
            apply()
        }

    /**
     * Returns false until set.
     */
    var isGcmEnable: Boolean
        get() = sharedPref.getBoolean(GCM_ENABLE, false)
        set(value) = with(sharedPref.edit()) {
            putBoolean(GCM_ENABLE, value)
            apply()
        }

    /**
     * Returns "" until set.
     */
    var restoreId: String
        get() = sharedPref.getString(RESTORE_ID, "")
        set(id) = with(sharedPref.edit()) {
            putString(RESTORE_ID, id)
            apply()
        }

    var trProgressTag: String
        get() = sharedPref.getString(TR_PROGRESS_TAG, "")
        set(id) = with(sharedPref.edit()) {
            putString(TR_PROGRESS_TAG, id)
            apply()
        }

    /**
     * Returns an empty set when unset. Copy the returned set before changing it and assign the
     * copy, since the set from getStringSet belongs to the preferences instance.
     */
    var trRoles: Set<String>
        get() = sharedPref.getStringSet(TR_ROLES, emptySet())
        set(roles) = with(sharedPref.edit()) {
            putStringSet(TR_ROLES, roles)
            apply()
        }

    /**
     * Reads the IS_SALES key.
     */
    var isSalesOrBA: Boolean
        get() = sharedPref.getBoolean(IS_SALES, false)
        set(isSales) = with(sharedPref.edit()) {
            putBoolean(IS_SALES, isSales)
            apply()
        }

    var isCollection: Boolean
        get() = sharedPref.getBoolean(IS_COLLECTION, false)
        set(isCollection) = with(sharedPref.edit()) {
            putBoolean(IS_COLLECTION, isCollection)
            apply()
        }

    /**
     * Until a value is stored, this returns LocationUtils.getDefaultLocationJson(). Assigning null
     * removes the key, so the getter returns that default again.
     */
    var locationJson: String?
        get() = sharedPref.getString(LOCATION_JSON, LocationUtils.getDefaultLocationJson())
        set(json) = with(sharedPref.edit()) {
            putString(LOCATION_JSON, json)
            apply()
        }

    /**
     * Returns false until setDocView runs.
     */
    fun isDocView(): Boolean = sharedPref.getBoolean(IS_DOC_VIEW, false)

    fun setDocView(isDocView: Boolean) = with(sharedPref.edit()) {
            putBoolean(IS_DOC_VIEW, isDocView)
            apply()
        }

    /**
     * When unset, this returns LocationUtils.getDefaultLocationJson(), the same fallback used by
     * locationJson.
     */
    var segment: String?
        get() = sharedPref.getString(USER_SEGMENT, LocationUtils.getDefaultLocationJson())
        set(json) = with(sharedPref.edit()) {
            putString(USER_SEGMENT, json)
            apply()
        }

    /**
     * Returns "" until set.
     */
    var gender: String
        get() = sharedPref.getString(USER_GENDER, "")
        set(json) = with(sharedPref.edit()) {
            putString(USER_GENDER, json)
            apply()
        }

    /**
     * Falls back to the string "error", not "", so callers compare with that value to detect an
     * unset id.
     */
    var esignUserId: String
        get() = sharedPref.getString(ESIGN_USER_ID, "error")
        set(id) = with(sharedPref.edit()) {
            putString(ESIGN_USER_ID, id)
            apply()
        }

    /**
     * updateVersions and updateVersionTR are separate list strings that read "" until set.
     */
    var updateVersions: String
        get() = sharedPref.getString(UPDATE_VERSION_LIST, "")
        set(list) = with(sharedPref.edit()) {
            putString(UPDATE_VERSION_LIST, list)
            apply()
        }

    var updateVersionTR: String
        get() = sharedPref.getString(UPDATE_VERSION_LIST_TR, "")
        set(list) = with(sharedPref.edit()) {
            putString(UPDATE_VERSION_LIST_TR, list)
            apply()
        }

    /**
     * Returns -7 until a filter is stored, under the key "dpd notificaiton".
     */
    var dpd_notification_filter: Int
        get() = sharedPref.getInt(DPD_NOTIFICATION, -7)
        set(filter) = with(sharedPref.edit()) {
            putInt(DPD_NOTIFICATION, filter)
            apply()
        }

    /**
     * Read-only here; setMinSupportVersion writes it. Returns 3040 until then.
     */
    val minSupportVersion: Int
        get() = sharedPref.getInt(MIN_UPDATE_VERSION,3040)
    /**
     * Returns 162 until set, on a key separate from minSupportVersion.
     */
    var minSupportVersionTR: Int
        get() = sharedPref.getInt(MIN_UPDATE_VERSION_TR,162)
        set(minUpdateVersionTR) {
            val editor = sharedPref.edit()
            editor.putInt(MIN_UPDATE_VERSION_TR, minUpdateVersionTR)
            editor.apply()
        }

    /**
     * Reads IS_NEW_USER; isNewUser reads a different key.
     */
    var isNew: Boolean
        get() = sharedPref.getBoolean(IS_NEW_USER,false)
        set(isNew) {
            val editor = sharedPref.edit()
            editor.putBoolean(IS_NEW_USER, isNew)
            editor.apply()
        }

    var currentActivity: String
        get() = sharedPref.getString(CURRENT_ACTIVITY,"")?:""
        set(activity){
            val editor = sharedPref.edit()
            editor.putString(CURRENT_ACTIVITY, activity)
            editor.apply()
        }

    /**
     * Company, joining date and salary are kept as plain strings with "" fallbacks.
     */
    var company: String
        get() = sharedPref.getString(COMPANY,"")?:""
        set(number){
            val editor = sharedPref.edit()
            editor.putString(COMPANY, number)
            editor.apply()
        }

    var companyJoiningDate: String
        get() = sharedPref.getString(COMPANY_JOINING_DATE,"")?:""
        set(number){
            val editor = sharedPref.edit()
            editor.putString(COMPANY_JOINING_DATE, number)
            editor.apply()
        }

    var companySalary: String
        get() = sharedPref.getString(SALARY,"")?:""
        set(number){
            val editor = sharedPref.edit()
            editor.putString(SALARY, number)
            editor.apply()
        }

    /**
     * The only writer of the key read by salarySlipUploadStatus.
     */
    fun setSalarySlipStatus(status: String) {
        val editor = sharedPref.edit()
        editor.putString(SALARY_SLIP_UPLOAD_STATUS, status)
        editor.apply()
    }

    fun setFirstRunComplete() {
        val editor = sharedPref.edit()
        // Writes false, not true, to mark the first run as done.
        editor.putBoolean(PREF_IS_FIRSTRUN, false)
        editor.apply()
    }

    fun setAlarmCount() {
        val editor = sharedPref.edit()
        // Read-then-write: a count of 3 is stored as 4, and an unset count becomes 1. The read
        // uses the in-memory map, so a write just applied is already counted.
        editor.putInt(PREF_IS_ALARM_COUNT, getAlarmCount()+1)
        editor.apply()
    }

    /**
     * Returns nothing; istriedVerificationOnce reads the flag back with a false default.
     */
    fun setTriedVerificationOnce(bol: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(PREF_IS_TRIED_VERIFICATION_ONCE, bol)
        editor.apply()
    }

    fun istriedVerificationOnce(): Boolean {
        return sharedPref.getBoolean(PREF_IS_TRIED_VERIFICATION_ONCE, false)
    }

    fun setAppNotInstall() {
        val editor = sharedPref.edit()
        // After this, appInstalledFirstTime and isAppNotInstall both return false.
        editor.putBoolean(APP_INSTALL, false)
        editor.apply()
    }

    fun setHelpShown() {
        val editor = sharedPref.edit()
        editor.putBoolean(PREF_HELP_SHOWN, true)
        // commit() writes to disk synchronously on the calling thread, unlike the apply() calls
        // elsewhere.
        editor.commit()
    }

    /**
     * The caller supplies the key, so it shares one namespace with every fixed key here. Passing a
     * name that is used elsewhere as an Int or Boolean replaces that entry, and that accessor's
     * next read throws ClassCastException.
     */
    fun setCampaignData(campaignKey: String, campaignValue: String) {
        val editor = sharedPref.edit()
        editor.putString(campaignKey, campaignValue)
        editor.apply()
    }

    /**
     * Returns "" when the key is unset. A key that holds a non-String value throws
     * ClassCastException.
     */
    fun getCampaignData(campaignKey: String): String {
        return sharedPref.getString(campaignKey, "")?:""
    }

    /**
     * False until a number is stored; the phoneNumber getter would give "+91" then.
     */
    fun hasPhoneNumber(): Boolean{
        return !TextUtils.isEmpty(sharedPref.getString(PREF_PHONE_NUMBER, ""))
    }

    /**
     * Writes the same key as updatedAppVersion.
     */
    fun setAppUpdatedVersion(version: Int) {
        val editor = sharedPref.edit()
        editor.putInt(APP_UPDATED_VERSION, version)
        editor.apply()
    }

    /**
     * Pairs with getLastSyncSmsSize.
     */
    fun setLastSynSmsSize(read: Int) {
        val editor = sharedPref.edit()
        editor.putInt(LAST_SMS_SYN_SIZE, read)
        editor.apply()
    }

    /**
     * Writes CONNECT_SYN_ENABLE, whose string is "connect_syn_enable".
     */
    fun setIsContactSynEnable(status: Boolean) {
        sharedPref
                .edit()
                .putBoolean(CONNECT_SYN_ENABLE, status)
                .apply()
    }

    fun setIsCallLogSynEnable(status: Boolean) {
        sharedPref
                .edit()
                .putBoolean(CALLLOG_SYN_ENABLE, status)
                .apply()
    }

    /**
     * Stores the limit as a String under CREDIT_LIMIT.
     */
    fun setUserVCreditLimit(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(CREDIT_LIMIT, unsentAnalytics)
        editor.apply()
    }

    /**
     * Stored as a String on its own key; appVersion keeps an Int under APP_VERSION.
     */
    fun setPreviousAppVersion(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(PREVIOUS_APP_VERSION, unsentAnalytics)
        editor.apply()
    }

    /**
     * Supplies the value that getCardLastFourDigits returns in place of "0000".
     */
    fun setLastFourDigits(lastFourDigits: String) {
        val editor = sharedPref.edit()
        editor.putString(LAST_FOUR_DIGITS, lastFourDigits)
        editor.apply()
    }

    /**
     * CHATBOT_ENABLE and CHATBOT_ENABLE_TEMP are separate keys, so each flag is set on its own.
     */
    fun setChatBotEnable(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CHATBOT_ENABLE, b)
        editor.apply()
    }

    fun setChatBotEnableTemp(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CHATBOT_ENABLE_TEMP, b)
        editor.apply()
    }

    /**
     * Returns 0 until an id is stored.
     */
    fun getlenderid(): Int {
        return sharedPref.getInt(LENDER_ID, 0)
    }
    fun setlenderid(id: Int) {
        val editor = sharedPref.edit()
        editor.putInt(LENDER_ID, id)
        editor.apply()
    }
    fun setlenderid(cardLimit: String) {
        val editor = sharedPref.edit()
        editor.putString(CARD_LIMIT, cardLimit)
        editor.apply()
    }

    /**
     * Writes the flag behind the read-only isCardReload.
     */
    fun setIsCardReload(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CARD_RELOAD, b)
        editor.apply()
    }

    /**
     * Writes the flag behind isCardReloadRequested.
     */
    fun setIsCardReloadRequest(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CARD_RELOAD_REQUEST, b)
        editor.apply()
    }

    fun getlocale(): String {
        // Returns "en" until setlocale stores a tag. Assigning null is not possible here, because
        // the parameter is non-null.
        return sharedPref.getString(locale, "en")?:""
    }

    fun setlocale(lang: String) {
        val editor = sharedPref.edit()
        editor.putString(locale, lang)
        editor.apply()
    }

    /**
     * Writes the value read by minSupportVersion.
     */
    fun setMinSupportVersion(esign_user_id: Int) {
        val editor = sharedPref.edit()
        editor.putInt(MIN_UPDATE_VERSION, esign_user_id)
        editor.apply()
    }

    /**
     * Lines, blocks and words are three independent strings that read "" until set.
     */
    fun getVisionLines(): String {
        return sharedPref.getString(VISION_LINES,"")?:""
    }

    fun setVisionLines(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(VISION_LINES, activity)
        editor.apply()
    }

    fun getVisionBlocks(): String {
        return sharedPref.getString(VISION_BLOCKS,"")?:""
    }

    fun setVisionBlocks(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(VISION_BLOCKS, activity)
        editor.apply()
    }

    fun getVisionWords(): String {
        return sharedPref.getString(VISION_WORDS,"")?:""
    }

    fun setVisionWords(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(VISION_WORDS, activity)
        editor.apply()
    }

    /**
     * Returns "" until setFunnelStatus runs.
     */
    fun getFunnelStatus(): String {
        return sharedPref.getString(FUNNEL_STATUS,"")?:""
    }

    fun setFunnelStatus(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(FUNNEL_STATUS, activity)
        editor.apply()
    }

    /**
     * IS_CARD_TRACKING_AVAILABLE and IS_CARD_TRACKING are separate flags, each with its own getter
     * and setter.
     */
    fun isCardTrackingAvailable(): Boolean {
        return sharedPref.getBoolean(IS_CARD_TRACKING_AVAILABLE,false)
    }

    fun setCardTrackingAvailable(activity: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_TRACKING_AVAILABLE, activity)
        editor.apply()
    }

    /**
     * The front and back upload types have separate keys, so each side keeps its own value.
     */
    var frontGovernmentUploadType: String
        get() = sharedPref.getString(FRONT_UPLOAD_GOVERNMENT_TYPE,"")?:""
        set(activity) {
            val editor = sharedPref.edit()
            editor.putString(FRONT_UPLOAD_GOVERNMENT_TYPE, activity)
            editor.apply()
        }

    var backGovernmentUploadType: String
        get() = sharedPref.getString(BACK_UPLOAD_GOVERNMENT_TYPE,"")?:""
        set(activity) {
            val editor = sharedPref.edit()
            editor.putString(BACK_UPLOAD_GOVERNMENT_TYPE, activity)
            editor.apply()
        }

    fun isCardTracking(): Boolean{
        return sharedPref.getBoolean(IS_CARD_TRACKING,false)
    }

    fun setCardTracking(value: Boolean) {
        sharedPref
                .edit()
                .putBoolean(IS_CARD_TRACKING, value)
                .apply()
    }

    /**
     * Returns false until setAgentAssigned runs.
     */
    fun getAgentAssigned(): Boolean{
        return sharedPref.getBoolean(IS_AGENT_ASSIGNED,false)
    }

    fun setAgentAssigned(value: Boolean) {
        sharedPref
                .edit()
                .putBoolean(IS_AGENT_ASSIGNED, value)
                .apply()
    }

    /**
     * The agent name, phone and photo strings below each read "" until set.
     */
    fun getAgentName(): String{
        return sharedPref.getString(AGENT_NAME, "")?:""
    }

    fun setAgentName(value: String) {
        val editor = sharedPref.edit()
        editor.putString(AGENT_NAME, value)
        editor.apply()
    }

    fun getAgentPhone(): String{
        return sharedPref.getString(AGENT_PHONE, "")?:""
    }

    fun setAgentPhone(value: String) {
        val editor = sharedPref.edit()
        editor.putString(AGENT_PHONE, value)
        editor.apply()
    }

    fun getAgentPhoto(): String{
        return sharedPref.getString(AGENT_PHOTO, "")?:""
    }

    fun setAgentPhoto(value: String) {
        val editor = sharedPref.edit()
        editor.putString(AGENT_PHOTO, value)
        editor.apply()
    }

    /**
     * Reads the UTM_CHANNEL key despite the Source name.
     */
    fun getUtmSource(): String {
        return sharedPref.getString(UTM_CHANNEL, "")?:""
    }
    fun setUtmSource(channel: String){
        val editor = sharedPref.edit()
        editor.putString(UTM_CHANNEL, channel)
        editor.apply()
    }

    fun getUtmMedium(): String {
        return sharedPref.getString(UTM_MEDIUM, "")?:""
    }
    fun setUtmMedium(medium: String){
        val editor = sharedPref.edit()
        editor.putString(UTM_MEDIUM, medium)
        editor.apply()
    }

    /**
     * Separate from agentForm60, which uses AGENT_FORM_60.
     */
    var form60Enable: Boolean
        get() = sharedPref.getBoolean(FORM_60_ENABLE,false)
        set(sent) {
            sharedPref
                    .edit()
                    .putBoolean(FORM_60_ENABLE, sent)
                    .apply()
        }

    /**
     * Long time on the public LOCATION_PICK_LAST_TIME key, 0 until set. The String
     * cLocationLastTime is kept under another key.
     */
    var locationPickLastTime: Long
        get() = sharedPref.getLong(LOCATION_PICK_LAST_TIME, 0L)
        set(locationTime) {
            val editor = sharedPref.edit()
            editor.putLong(LOCATION_PICK_LAST_TIME, locationTime)
            editor.apply()
        }
    fun getUserOccupation(): String {
        return sharedPref.getString(USER_OCCUPATION, "")?:""
    }
    fun setUserOccupation(medium: String){
        val editor = sharedPref.edit()
        editor.putString(USER_OCCUPATION, medium)
        editor.apply()
    }

    /**
     * String slot, "" until set. getCashLimit reads a Float under a different key.
     */
    fun getCashLoanLimit(): String {
        return sharedPref.getString(CASH_LOAN_LIMIT, "")?:""
    }
    fun setCashLoanLimit(id: String){
        val editor = sharedPref.edit()
        editor.putString(CASH_LOAN_LIMIT, id)
        editor.apply()
    }
}
