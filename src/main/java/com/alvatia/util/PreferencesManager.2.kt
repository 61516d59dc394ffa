package com.alvatia.util

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every injection point shares one SharedPreferences handle and one set of key
 * constants.
 */
@Singleton
class PreferencesManager @Inject constructor(ctxt: Context) {

    private val sharedPref: SharedPreferences
    /**
     * The key strings in this class are what actually gets stored on disk. Renaming a constant is
     * harmless, but editing its string value leaves any previously saved value unreachable.
     */
    val SIGNATURE_IMAGE = "Signature Image";

    val TAG = "PreferencesManager"
    /**
     * This is the name of the backing preferences file. Changing it opens a new, empty store, and
     * values saved under the old name are no longer read.
     */
    private val PREF = "redcarpet"
    private val PREF_IS_FIRSTRUN = "FIRST_RUN"
    private val PREF_IS_ALARM_COUNT = "ALARM_COUNT"
    private val PREF_IS_TRIED_VERIFICATION_ONCE = "TRIED_VERIFICATION_ONCE"
    private val PREF_HOME_TYPE = "HOME_TYPE"
    private val PREF_KEY = "PREF_KEY"
    /**
     * Keys declared without private are read by callers outside this class, so their string values
     * have to stay in step with those callers.
     */
    val PREF_FACEBOOK_TOKEN = "PREF_FACEBOOK_TOKEN"
    val PREF_PHONE_NUMBER = "PREF_PHONE_NUMBER"
    private val LOGIN_PHONE_NO = "LOGIN_PHONE_NO"
    val FIRST_ADDRESS_CONFIRMED = "first_address_confirmed"
    val LOCATION_PICK_LAST_TIME = "location_pick_last_time"
    val PREF_NAME = "PREF_NAME"
    val PREF_EMAIL = "PREF_EMAIL"
    val OTP_RETRY_COUNT = "OTP_RETRY_COUNT"
    val PREF_HELP_SHOWN = "PREF_HELP_SHOWN"

    private val PROPERTY_REG_ID = "reg_id"
    private val APP_VERSION = "version"
    private val APP_UPDATED_VERSION = "updated_version"
    private val APP_STATE = "state"
    private val CHAT_STATE = "chat_state"
    private val APP_INSTALL = "install"
    private val REFERRER = "referrer"
    private val USER_CHAT_SIGNUP = "user_chat_signup"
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
    /**
     * The student ID image keys are separate from the government ID keys below, so each document
     * side keeps its own stored value.
     */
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
    /**
     * The stored key text differs from the constant's name, so the string is the only thing that
     * identifies the saved entry.
     */
    private val AADHAAR_NUMBER = "aadhar_number"
    private val STUDENT_ID_NUMBER = "student_id_number"
    private val DOC_PDF_URL = "doc_pdf_url"
    private val MARVIN_APPROVAL_STATUS = "marvin_approval_status"
    private val WET_SIGN_STATUS = "wet_sign_status"
    val BA_WET_SIGN_STATUS = "ba_wet_sign_status"
    private val WET_SIGN_REQUEST = "wet_sign_request"
    val BA_WET_SIGN_REQUEST = "wet_sign_request"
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
    /**
     * The key string is the stored identifier and must match exactly as written. Correcting its
     * spelling would orphan data already saved under it.
     */
    private val IS_SHOW_HOME_PROGRESS = "is_show_home_proress"
    /**
     * The same holds here: the literal is what is persisted, so it should not be edited to match
     * the constant name.
     */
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
     * Keys may contain spaces because SharedPreferences accepts any string as a key. The text must
     * be kept exactly as written, or stored values are lost.
     */
    val DPD_NOTIFICATION = "dpd notificaiton"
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
     * This key stores a value that callers read back as-is. Nothing in this file converts or
     * validates it.
     */
    private val FUNNEL_CREATED_AT = "funnel_created_at"


    /**
     * Property initializers and init blocks run in the order they are written, so this block has
     * to stay below the PREF declaration. If it were moved above it, PREF would still be null when
     * getSharedPreferences is called.
     */
    init
    {
        // MODE_PRIVATE limits the file to this app's user ID. Within one process, every call with
        // the same name returns the same cached instance, so other code opening this name directly
        // sees the same values.
        sharedPref  = ctxt.getSharedPreferences(PREF, Context.MODE_PRIVATE)
    }



    /**
     * This removes every entry in the file, including first-run and verification flags, so after
     * it runs the app reads as a fresh install.
     */
    fun clearPrefs()
    {
        // apply() updates the in-memory map at once and writes to disk in the background. Reads
        // that follow in the same process already see the cleared state, but a process killed
        // before the write finishes may keep the old file.
        sharedPref.edit().clear().apply()
    }

    /**
     * This returns 0L when the key has never been written or after clearPrefs(), so callers cannot
     * tell "never set" apart from a stored zero.
     */
    fun getOfflineDocsCleared(): Long {
        // The value has to have been stored as a Long. If it was stored under this key as another
        // type, getLong throws ClassCastException.
        return sharedPref.getLong(OFFLINE_DOCS_CLEARED, 0L)
    }

}
