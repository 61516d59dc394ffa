package com.alvatia.util

import android.content.SharedPreferences
import javax.inject.Singleton

@Singleton
class PreferencesManager(private val sharedPref: SharedPreferences) {
    /**
     * The key names live in the companion, so every instance uses the same names. The init block
     * runs when the class is initialised, before any constructor, so no getter ever reads the
     * placeholder the fields start with.
     */
    companion object {
        private var COLLEGE_NAME: String = ""
        private var TEMP_SEGMENT: String = ""
        private var IS_APPLICATION_SUBMITTED: String = ""
        private var COLLEGE_DEGREE: String = ""
        private var MOBILE_NEW_OR_VERIFIED: String = ""

        init {
            COLLEGE_NAME = "COLLEGE_NAME"
            TEMP_SEGMENT = "temp_segment"
            IS_APPLICATION_SUBMITTED = "is_application_submitted"
            COLLEGE_DEGREE = "COLLEGE_DEGREE"
            MOBILE_NEW_OR_VERIFIED = "mobile_new_or_verified"
        }
    }

    /**
     * Each string here is the key actually stored on the device. Changing a string leaves the
     * values already saved under the old key unreadable. Keys are case-sensitive, and each key
     * must be read with the type it was written with, or SharedPreferences throws
     * ClassCastException.
     */
    private val SIGNATURE_IMAGE: String = "SIGNATURE_IMAGE"
    private val TAG: String = "PreferencesManager"
    private val PREF: String = "PREF"
    private val PREF_IS_FIRSTRUN: String = "PREF_IS_FIRSTRUN"
    private val PREF_IS_ALARM_COUNT: String = "PREF_IS_ALARM_COUNT"
    private val PREF_IS_TRIED_VERIFICATION_ONCE: String = "PREF_IS_TRIED_VERIFICATION_ONCE"
    private val PREF_HOME_TYPE: String = "PREF_HOME_TYPE"
    private val PREF_KEY: String = "PREF_KEY"
    private val PREF_FACEBOOK_TOKEN: String = "FACEBOOK_TOKEN"
    /**
     * This is the same key string as USER_PHONE below, so PhoneNumber and any use of USER_PHONE
     * read and write one shared entry.
     */
    private val PREF_PHONE_NUMBER: String = "USER_PHONE"
    private val LOGIN_PHONE_NO: String = "LOGIN_PHONE_NO"
    private val FIRST_ADDRESS_CONFIRMED: String = "first_address_confirmed"
    /**
     * The key keeps its mixed-case "m" prefix. Reads must use this exact string to find values
     * already saved.
     */
    private val LOCATION_PICK_LAST_TIME: String = "mLocation_pick_last_time"
    private val PREF_NAME: String = "USER_NAME"
    private val PREF_EMAIL: String = "USER_EMAIL"
    private val OTP_RETRY_COUNT: String = "OTP_RETRY_COUNT"
    private val PREF_HELP_SHOWN: String = "HELP_SHOWN"
    private val PROPERTY_REG_ID: String = "registration_id"
    private val APP_VERSION: String = "appVersion"
    private val APP_UPDATED_VERSION: String = "updatedAppVersion"
    private val APP_STATE: String = "appState"
    private val CHAT_STATE: String = "ChatState"
    private val APP_INSTALL: String = "appinstalled"

    private val REFERRER: String = "referrer"
    private val USER_CHAT_SIGNUP: String = "user_chat_signup"

    private val CURRENT_LATITUDE: String = "current_latitude"
    private val CURRENT_LONGITUDE: String = "current_longitude"
    private val CURRENT_ADDRESS: String = "current_address"
    private val SELECTED_ADDRESS_ID: String = "selected_address_id"
    private val SELFIE_UPLOAD_STATUS: String = "selfie_upload_status"
    private val SALARY_SLIP_UPLOAD_STATUS: String = "salary_slip_upload_status"
    private val EMPLOYEE_ID_UPLOAD_STATUS: String = "employee_id_upload_status"
    private val BANK_STATEMENT_UPLOAD_STATUS: String = "bank_statement_upload_status"
    private val PAN_UPLOAD_STATUS: String = "pan_upload_status"
    private val SELFIE_WITH_AGENT_UPLOAD_STATUS: String = "selfie_with_agent_upload_status"
    private val AGREEMENT_UPLOAD_STATUS: String = "agreement_upload_status"
    private val SIGNED_DOC_UPLOAD_STATUS: String = "signed_doc_upload_status"
    private val SIGNED_DOC_URL: String = "signed_doc_url"
    private val STUDENT_ID_FRONT_UPLOAD_STATUS: String = "student_id_front_upload_status"
    private val STUDENT_ID_BACK_UPLOAD_STATUS: String = "student_id_back_upload_status"
    private val ADDRESS_PROOF_FRONT_UPLOAD_STATUS: String = "address_proof_front_upload_status"
    private val ADDRESS_PROOF_BACK_UPLOAD_STATUS: String = "address_proof_back_upload_status"
    private val STUDENT_SIGNATURE_UPLOAD_STATUS: String = "student_signature_upload_status"
    private val QUICK_PROFILE_COMPLETED: String = "quick_profile_completed"
    private val IS_ALL_PERMISSION_ACCEPTED: String = "IS_ALL_PERMISSION_ACCEPTED"

    private val NEW_PROFILE_COMPLETED: String = "NEW_PROFILE_COMPLETED"
    private val MERCHANT_SIZE: String = "MERCHANT_SIZE"
    private val PAYMENT_REMINDER_LAST_CHECK: String = "PAYMENT_REMINDER_LAST_CHECK"
    private val SELFIE_URL: String = "CLICKED_SELFIE_URL"
    private val ONLINE_SHOPPING_NUMBER: String = "ONLINE_SHOPPING_NUMBER"
    private val SMS_READ = "smsRead"
    private val SMS_PARSE_REGEX_UPDATED = "smsParseRegexUpdated"
    private val SHOW_AMBASSADOR: String = "SBA_AVAILABLE"
    private val IS_AMBASSADOR: String = "IS_AMBASSADOR"

    private val IS_BA_APPLIED: String = "IS_BA_APPLIED"
    private val IS_BA_REJECTED: String = "IS_BA_REJECTED"
    private val AMBASSADOR_MEMBER_INVITE_CODE: String = "AMBASSADOR_MEMBER_INVITE_CODE"
    private val AMBASSADOR_USER_INVITE_CODE: String = "AMBASSADOR_USER_INVITE_CODE"
    private val SENT_TOKEN_TO_SERVER: String = "SENT_TOKEN_TO_SERVER"
    private val USER_TYPE: String = "USER_TYPE"
    private val SHOW_USER_TYPE: String = "SHOW_USER_TYPE"
    private val USER_ON_BOARDED: String = "USER_ON_BOARDED"
    private val WELCOME_TEXT_STATUS: String = "WELCOME_TEXT_STATUS"
    private val USER_APPROVAL_STATUS: String = "USER_APPROVAL_STATUS"
    private val PHOTO_ID_STATUS: String = "PHOTO_ID_STATUS"
    private val MORE_ABOUT_YOU_STATUS: String = "MORE_ABOUT_YOU_STATUS"
    private val LEGAL_AGREEMENT: String = "LEGAL_AGREEMENT"
    private val AADHAAR_OTP_STATUS: String = "AADHAAR_OTP_STATUS"
    private val SELFIE_IMAGE: String = "SELFIE_IMAGE"
    private val SALARY_SLIP_IMAGE: String = "SALARY_SLIP_IMAGE"
    private val BANK_STATEMENT_IMAGE: String = "BANK_STATEMENT_IMAGE"
    private val DATA_SYNC_TYPE: String = "DATA_SYNC_TYPE"
    private val EMPLOYEE_ID_IMAGE: String = "EMPLOYEE_ID_IMAGE"
    private val PAN_IMAGE: String = "PAN_IMAGE"
    private val SELFIE_IMAGE_WITH_AGENT: String = "SELFIE_IMAGE_WITH_AGENT"
    private val WET_SIGN_DOC_URL: String = "WET_SIGN_DOC_URL"
    private val STUDENT_FRONT_IMAGE = "STUDENT_FRONT_IMAGE"
    private val STUDENT_BACK_IMAGE = "STUDENT_BACK_IMAGE"
    private val GOVERNMENT_FRONT_IMAGE = "GOVERNMENT_FRONT_IMAGE"
    private val GOVERNMENT_BACK_IMAGE = "GOVERNMENT_BACK_IMAGE"
    private val AGREEMENT_FORM: String = "AGREEMENT_FORM"
    private val IS_NEW: String = "IS_NEW"
    private val PROFILE_PROGRESS: String = "PROFILE_PROGRESS"
    private val UPDADE_APP: String = "UPDADE_APP"
    private val VERIFY_STATUS: String = "VERIFY_STATUS"
    private val LAST_SMS_SYN: String = "LAST_SMS_SYN"
    private val LAST_SMS_SYN_SIZE: String = "LAST_SMS_SYN_SIZE"
    private val AGENT_FORM_60: String = "AGENT_FORM_60"
    private val IS_NEW_APP: String = "IS_NEW_APP"
    private val UNSENT_ANALYTICS: String = "UNSENT_ANALYTICS"
    private val ACTIVITY_COMMENTS: String = "ACTIVITY_COMMENTS"
    // app wise enable flag to sync app data
    private val APP_WISE_ENABLE: String = "APP_WISE_ENABLE"

    private val CONNECT_SYN_ENABLE: String = "CONNECT_SYN_ENABLE"
    private val CALLLOG_SYN_ENABLE: String = "CALLLOG_SYN_ENABLE"

    private val ONLINE_SHOPPING: String = "ONLINE_SHOPPING"
    private val MOVIE: String = "MOVIE"
    private val CREDIT_LIMIT: String = "CREDIT_LIMIT"
    private val MESSAGE_COUNT: String = "MESSAGE_COUNT"
    private val NOTIFICATION_COUNT: String = "NOTIFICATION_COUNT"
    private val NOTIFICATION_COUNT_SHOW: String = "NOTIFICATION_COUNT_SHOW"
    private val PREVIOUS_APP_VERSION: String = "PREVIOUS_APP_VERSION"
    private val DEVICE_DATA: String = "DEVICE_DATA"
    private val AGENT_KEY: String = "AGENT_KEY"
    private val AGENT_ID: String = "AGENT_ID"
    private val TIME_OUT: String = "TIME_OUT"
    private val MARKETING_AGENT_KEY: String = "MARKETING_AGENT_KEY"
    private val USER_PHONE: String = "USER_PHONE"
    private val USER_ID: String = "USER_ID"
    private val FOUR_ONE_TWO: String = "4.1.2"
    private val CREDIT_AVAILABLE: String = "CREDIT_AVAILABLE"
    private val BALANCE_PENDING: String = "BALANCE_PENDING"
    private val PROFILE_PIC: String = "PROFILE_PIC"
    private val SENTRY_USER: String = "SENTRY_USER"
    private val CURRENT_DUE_AMOUNT: String = "current_due_amount"
    private val LAST_FOUR_DIGITS: String = "USED_CARD"
    private val IS_CARD_AVAILABLE: String = "IS_CARD_AVAILABLE"
    private val IS_CARD_AVAILABLE_FOR_THIS_USER: String = "IS_CARD_AVAILABLE_FOR_THIS_USER"
    private val IS_CASH_AVAILABLE_FOR_THIS_USER: String = "IS_CASH_AVAILABLE_FOR_THIS_USER"
    private val IS_CASH_LOAN_FROM_CARD: String =
        "IS_CASH_LOAN_FROM_CARD"
    private val OTP_INPUT: String = "OTP_INPUT"
    private val ALL_COLLEGE_NAMES: String = "ALL_COLLEGE_NAMES"
    private val ALL_LOCALITY_NAMES: String = "ALL_LOCALITY_NAMES"
    private val ALL_DEGREE_NAMES: String = "ALL_DEGREE_NAMES"
    private val COLLECTIONS_AGENT: String = "COLLECTIONS_AGENT"
    private val GOV_ID_TYPES: String = "GOV_ID_TYPES"
    private val COLLEGE_LIST: String = "COLLEGE_LIST"
    private val COMPANY_LIST: String = "COMPANY_LIST"
    private val COURSE_LIST: String = "COURSE_LIST"
    private val SELFIE_INSTRUCTION: String = "SELFIE_INSTRUCTION"
    private val GOVID_INSTRUCTION: String = "GOVID_INSTRUCTION"
    private val STUDENT_ID_INSTRUCTION: String = "STUDENT_ID_INSTRUCTION"
    private val PAN_ID_INSTRUCTION: String = "PAN_ID_INSTRUCTION"
    private val AMBASSADOR_APPLY_STATE: String = "AMBASSADOR_APPLY_STATE"
    private val APPLY_FOR: String = "APPLY_FOR"
    private val COLLEGE_CITY: String = "COLLEGE_CITY"
    private val CARD_FEE: String = "CARD_FEE"
    private val CONTACT_REF_COUNT: String = "CONTACT_REF_COUNT"
    private val CARD_RELOAD_FEE: String = "CARD_RELOAD_FEE"
    private val CARD_RELOAD_FEE_AMT: String = "CARD_RELOAD_FEE_AMT"
    private val VERIFICATION_STEP: String = "VERIFICATION_STEP"
    private val CONTINUE_CHECKED: String = "CONTINUE_CHECKED"
    /**
     * This is the same key string as PREF_NAME above, so it shares its stored value with userName.
     */
    private val USER_NAME: String = "USER_NAME"
    private val USER_DOB: String = "USER_DOB"
    private val COURSE_TYPE: String = "COURSE_TYPE"
    private val ADDRESS_TYPE: String = "ADDRESS_TYPE"
    private val CURRENT_ADDRESS_CITY: String = "CURRENT_ADDRESS_CITY"
    private val CURRENT_LOCALITY: String = "CURRENT_LOCALITY"
    private val CURRENT_STATE: String = "CURRENT_STATE"
    private val PINCODE: String = "PINCODE"
    private val COLLEGE_YEAR: String = "COLLEGE_YEAR"
    private val PROFILE_EDITABLE: String = "PROFILE_EDITABLE"
    private val BA_PROFILE_EDITABLE: String = "BA_PROFILE_EDITABLE"
    private val ESIGN_ENABLE: String = "ESIGN_ENABLE"
    private val DRAWDOWN_EXISTS: String = "DRAWDOWN_EXISTS"
    private val USER_DOCUMENT_NAME = "USER_DOCUMENT_NAME"
    private val AADHAAR_NUMBER = "AADHAAR_NUMBER"
    private val STUDENT_ID_NUMBER: String = "STUDENT_ID_NUMBER"
    private val DOC_PDF_URL: String = "DOC_PDF_URL"
    private val MARVIN_APPROVAL_STATUS: String = "MARVIN_APPROVAL_STATUS"
    private val WET_SIGN_STATUS: String = "WET_SIGN_STATUS"
    private val BA_WET_SIGN_STATUS: String = "BA_WET_SIGN_STATUS"
    private val WET_SIGN_REQUEST: String = "WET_SIGN_REQUEST"
    private val BA_WET_SIGN_REQUEST: String = "BA_WET_SIGN_REQUEST"
    private val USER_AGREEMENT_URL = "USER_AGREEMENT_URL"
    private val CONTACT_RELATIONS: String = "CONTACT_RELATIONS"
    private val ONE_TIME_COUNT: String = "ONE_TIME_COUNT"
    private val VERIFCATION_STATUS: String = "VERIFCATION_STATUS"
    private val CHATBOT_ENABLE: String = "CHATBOT_ENABLE"
    private val CHATBOT_ENABLE_TEMP: String = "CHATBOT_ENABLE_TEMP"
    private val COL_APP_STATE: String = "COL_APP_STATE"
    private val START_AS: String = "START_AS"
    private val OTP_TRY_MODE: String = "OTP_TRY_MODE"
    private val LENDER_ID: String = "LENDER_ID"
    private val CARD_LIMIT: String = "CARD_LIMIT"
    private val ORDERS_EXIST: String = "ORDERS_EXIST"
    private val THROUGH_DEEPLINK: String = "THROUGH_DEEPLINK"
    private val PAYMENT_TYPE: String = "PAYMENT_TYPE"
    private val CARD_FEE_PAID: String = "CARD_FEE_PAID"
    private val DUE_AMOUNT: String = "DUE_AMOUNT"
    private val PREF_AGENT_PASS: String = "PREF_AGENT_PASS"
    private val REFERRAL_CODE: String = "REFERRAL_CODE"
    private val ALREADY_DOWNLOADED: String = "ALREADY_DOWNLOADED"
    private val SAVED_S3_FILE: String = "SAVED_S3_FILE"
    private val PDF_DOC_ID: String = "PDF_DOC_ID"
    private val FROM_NOTIFICATION: String = "FROM_NOTIFICATION"
    private val CARD_RELOAD: String = "CARD_RELOAD"
    private val CARD_RELOAD_REQUEST: String = "CARD_RELOAD_REQUEST"
    private val WET_SIGN_CARD_CLICK: String = "WET_SIGN_CARD_CLICK"
    private val WET_SIGN: String = "WET_SIGN"
    private val WET_SIGN_DOC_UPLOADED: String = "WET_SIGN_DOC_UPLOADED"
    private val Card_Min_Amount: String = "Card_Min_Amount"
    private val CARD_BALANCE: String = "CARD_BALANCE"
    private val APPROVE_LIMIT: String = "APPROVE_LIMIT"
    private val RELOAD_REQUEST_AMOUNT: String = "RELOAD_REQUEST_AMOUNT"
    private val DEFAULT_COUPON_CODE: String = "DEFAULT_COUPON_CODE"
    private val IS_CARD_ACTIVATED: String = "IS_CARD_ACTIVATED"
    private val CARD_APPROVE_LIMIT: String = "CARD_APPROVE_LIMIT"
    private val LOAN_APPROVE_LIMIT: String = "LOAN_APPROVE_LIMIT"
    private val NEFT_APPROVE_LIMIT: String = "NEFT_APPROVE_LIMIT"
    private val GIFT_CARD_APPROVE_LIMIT: String = "GIFT_CARD_APPROVE_LIMIT"
    private val RESTORE_ID: String = "RESTORE_ID"
    private val TR_PROGRESS_TAG: String = "TR_PROGRESS_TAG"
    private val TR_ROLES: String = "TR_ROLES"
    private val LOCATION_JSON: String = "LOCATION_JSON"
    private val GCM_ENABLE: String = "GCM_ENABLE"
    private val IS_SALES: String = "IS_SALES"
    private val IS_COLLECTION: String = "IS_COLLECTION"
    private val IS_DOC_VIEW: String = "IS_DOC_VIEW"
    private val locale: String = "locale"
    private val ESIGN_USER_ID: String = "ESIGN_USER_ID"
    private val UPDATE_VERSION_LIST: String = "UPDATE_VERSION_LIST"
    private val MIN_UPDATE_VERSION: String = "MIN_UPDATE_VERSION"
    private val USER_SEGMENT: String = "USER_SEGMENT"
    private val IS_NEW_USER: String = "IS_NEW_USER"
    private val CURRENT_ACTIVITY: String = "CURRENT_ACTIVITY"
    private val COMPANY: String = "COMPANY"
    private val COMPANY_JOINING_DATE: String = "COMPANY_JOINING_DATE"
    private val SALARY: String = "SALARY"
    private val USER_GENDER: String = "USER_GENDER"
    private val IS_SHOW_HOME_PROGRESS: String = "IS_SHOW_HOME_PROGRESS"
    private val IS_MICRO_PAYMENT_SUCCESS: String = "IS_MICRO_PAYMENT_SUCCESS"
    private val BA_ESIGN: String = "BA_ESIGN"
    private val VISION_BLOCKS: String = "VISION_BLOCKS"
    private val VISION_WORDS: String = "VISION_WORDS"
    private val VISION_LINES: String = "VISION_LINES"
    private val GIFT_CARD_EXIST: String = "GIFT_CARD_EXIST"
    private val FUNNEL_STATUS: String = "FUNNEL_STATUS"
    private val IS_CARD_TRACKING_AVAILABLE: String = "IS_CARD_TRACKING_AVAILABLE"
    private val IS_ESIGN_ENABLE: String = "IS_ESIGN_ENABLE"
    private val FRONT_UPLOAD_GOVERNMENT_TYPE: String = "FRONT_UPLOAD_GOVERNMENT_TYPE"
    private val BACK_UPLOAD_GOVERNMENT_TYPE: String = "BACK_UPLOAD_GOVERNMENT_TYPE"
    private val FORM_60_ENABLE: String = "FORM_60_ENABLE"
    private val AGENT_NAME: String = "AGENT_NAME"
    private val AGENT_PHONE: String = "AGENT_PHONE"
    private val AGENT_PHOTO: String = "AGENT_PHOTO"
    private val IS_CARD_TRACKING: String = "IS_CARD_TRACKING"
    private val IS_AGENT_ASSIGNED: String = "IS_AGENT_ASSIGNED"
    private val UTM_CHANNEL: String = "UTM_CHANNEL"
    private val UTM_MEDIUM: String = "UTM_MEDIUM"
    private val USER_OCCUPATION: String = "USER_OCCUPATION"
    private val CASH_LOAN_LIMIT: String = "CASH_LOAN_LIMIT"
    private val DPD_NOTIFICATION: String = "DPD_NOTIFICATION"
    private val MIN_IVR_ACCOUNT_COUNT: String = "MIN_IVR_ACCOUNT_COUNT"
    private val CONTACT_REF_STATUS: String = "CONTACT_REF_STATUS"
    private val CASH_LIMIT: String = "CASH_LIMIT"
    private val PAYMENT_EXISTS: String = "PAYMENT_EXISTS"
    private val USER_CREATED_AT: String = "USER_CREATED_AT"
    private val BRANCH_EVENT_COUNT: String = "BRANCH_EVENT_COUNT"
    private val REFUND_REASONS: String = "REFUND_REASONS"
    private val USER_BUDGET: String = "USER_BUDGET"
    private val CARD_TYPE: String = "CARD_TYPE"
    private val UPDATE_VERSION_LIST_TR: String = "UPDATE_VERSION_LIST_TR"
    private val MIN_UPDATE_VERSION_TR: String = "MIN_UPDATE_VERSION_TR"
    private val NEFT_MIN_LIMIT: String = "NEFT_MIN_LIMIT"
    private val GIFTCARD_MIN_LIMIT: String = "GIFTCARD_MIN_LIMIT"
    private val SHOULD_OPEN_WET_SIGN: String = "SHOULD_OPEN_WET_SIGN"
    private val DEVICE_DATA_SYNC: String = "DEVICE_DATA_SYNC"
    private val TELEPHONY_DATA_SYNC: String = "TELEPHONY_DATA_SYNC"
    private val EMAIL_DATA_SYNC: String = "EMAIL_DATA_SYNC"
    private val SMS_DATA_SYNC: String = "SMS_DATA_SYNC"
    private val CONTACT_DATA_SYNC: String = "CONTACT_DATA_SYNC"
    private val LOCATION_DATA_SYNC: String = "LOCATION_DATA_SYNC"
    private val IS_ESIGN_ACTIVE: String = "IS_ESIGN_ACTIVE"
    private val IS_ESIGN_FOR_USER: String = "IS_ESIGN_FOR_USER"
    private val USER_APP_VERIFICATION_STATE: String = "USER_APP_VERIFICATION_STATE"
    private val COMPANY_IS_CORPORATE: String = "COMPANY_IS_CORPORATE"
    private val STUDENT_COLLEGE_STREAM: String = "STUDENT_COLLEGE_STREAM"

    private val OFFLINE_DOCS_CLEARED: String = "OFFLINE_DOCS_CLEARED"

    private val FUNNEL_CREATED_AT: String = "FUNNEL_CREATED_AT"

    /**
     * The getter returns false when the key has never been written.
     */
    var mobileNumberVerified: Boolean?
        get() = sharedPref.getBoolean(MOBILE_NEW_OR_VERIFIED, false)
        set(mobileNumber) {
            sharedPref.edit().putBoolean(MOBILE_NEW_OR_VERIFIED, false).apply()
            sharedPref.edit().commit()

        }

    /**
     * This is declared non-null even though getString returns a platform type. The "" default
     * covers a missing key, so a fresh install reads an empty name rather than null.
     */
    var collegeNameInSSO: String
        get() = sharedPref.getString(COLLEGE_NAME, "")
        set(mCollegeName) = sharedPref.edit().putString(COLLEGE_NAME, mCollegeName).apply()

    /**
     * Non-null like collegeNameInSSO. The getter falls back to "" when the key is absent.
     */
    var tempSegment: String
        get() = sharedPref.getString(TEMP_SEGMENT, "")
        set(value) {
            // apply() updates the in-memory map at once and writes to disk in the background. A
            // read right after the assignment already sees the new value.
            sharedPref.edit().putString(TEMP_SEGMENT, value).apply()
        }

    /**
     * The setter unwraps with !!, so assigning null throws NullPointerException before anything is
     * written. The getter never returns null and gives false when unset.
     */
    var isApplicationSubmitted: Boolean?
        get() = sharedPref.getBoolean(IS_APPLICATION_SUBMITTED, false)
        set(value) {
            sharedPref.edit().putBoolean(IS_APPLICATION_SUBMITTED, value!!).apply()
        }

    /**
     * The getter reads the COLLEGE_DEGREE key. Assigning null makes putString remove the key, so
     * the next read returns the "" default. The same holds for the other nullable String
     * properties in this class.
     */
    var courseSSO: String?
        get() = sharedPref.getString(COLLEGE_DEGREE, "")
        set(mCollegeName) = sharedPref.edit().putString(COLLEGE_DEGREE, mCollegeName).apply()

    /**
     * Stored as plain text in the preferences file, like every other value here.
     */
    var FBToken: String?
        get() = sharedPref.getString(PREF_FACEBOOK_TOKEN, "")
        set(token) = sharedPref.edit().putString(PREF_FACEBOOK_TOKEN, token).apply()

    var PhoneNumber: String?
        get() = sharedPref.getString(PREF_PHONE_NUMBER, "")
        set(phone) = sharedPref.edit().putString(PREF_PHONE_NUMBER, phone).apply()

    /**
     * Assigning null throws NullPointerException because of !!. The getter gives false until a
     * value is written.
     */
    var first_Address_Confirmed: Boolean?
        get() = sharedPref.getBoolean(FIRST_ADDRESS_CONFIRMED, false)
        set(first_address) =
            sharedPref.edit().putBoolean(FIRST_ADDRESS_CONFIRMED, first_address!!).apply()

    /**
     * The string is stored exactly as given, with no parsing or format check here, so readers must
     * handle whatever text was saved, including "".
     */
    var cLocationLastTime: String?
        get() = sharedPref.getString(LOCATION_PICK_LAST_TIME, "")
        set(date) = sharedPref.edit().putString(LOCATION_PICK_LAST_TIME, date).apply()

    /**
     * Holds whatever text the caller passes in one entry and defaults to "". Any structure inside
     * the text is not checked here.
     */
    var collectionsAgent: String?
        get() = sharedPref.getString(COLLECTIONS_AGENT, "")
        set(agentDetails) = sharedPref.edit().putString(COLLECTIONS_AGENT, agentDetails).apply()

    var idTypes: String?
        get() = sharedPref.getString(GOV_ID_TYPES, "")
        set(idlistData) = sharedPref.edit().putString(GOV_ID_TYPES, idlistData).apply()

    /**
     * The whole list is kept as one string under a single key. Each assignment replaces the
     * previous list in full.
     */
    var collegeList: String?
        get() = sharedPref.getString(COLLEGE_LIST, "")
        set(collegeList) = sharedPref.edit().putString(COLLEGE_LIST, collegeList).apply()

    var companyList: String?
        get() = sharedPref.getString(COMPANY_LIST, "")
        set(companyList) = sharedPref.edit().putString(COMPANY_LIST, companyList).apply()

    var courseList: String?
        get() = sharedPref.getString(COURSE_LIST, "")
        set(courseList) = sharedPref.edit().putString(COURSE_LIST, courseList).apply()

    var selfieInstruction: String?
        get() = sharedPref.getString(SELFIE_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(SELFIE_INSTRUCTION, instruction).apply()

    var govIdInstruction: String?
        get() = sharedPref.getString(GOVID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(GOVID_INSTRUCTION, instruction).apply()

    var studentIdInstruction: String?
        get() = sharedPref.getString(STUDENT_ID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(STUDENT_ID_INSTRUCTION, instruction).apply()

    var panCardInstruction: String?
        get() = sharedPref.getString(PAN_ID_INSTRUCTION, "")
        set(instruction) = sharedPref.edit().putString(PAN_ID_INSTRUCTION, instruction).apply()

    var userName: String?
        get() = sharedPref.getString(PREF_NAME, "")
        set(username) = sharedPref.edit().putString(PREF_NAME, username).apply()

    var userEmail: String?
        get() = sharedPref.getString(PREF_EMAIL, "")
        set(email) = sharedPref.edit().putString(PREF_EMAIL, email).apply()

    /**
     * The getter gives 0 when unset. Assigning null throws NullPointerException because of !!, so
     * callers must pass a real count.
     */
    var otpRetryCount: Int?
        get() = sharedPref.getInt(OTP_RETRY_COUNT, 0)
        set(retry_count) = sharedPref.edit().putInt(OTP_RETRY_COUNT, retry_count!!).apply()

    /**
     * Uses the HELP_SHOWN key and defaults to 0. Null is rejected by !! with a
     * NullPointerException.
     */
    var helpShown: Int?
        get() = sharedPref.getInt(PREF_HELP_SHOWN, 0)
        set(retry_count) = sharedPref.edit().putInt(PREF_HELP_SHOWN, retry_count!!).apply()

    /**
     * Defaults to "" when no id has been saved. Assigning null removes the stored id.
     */
    var registrationId: String?
        get() = sharedPref.getString(PROPERTY_REG_ID, "")
        set(regId) = sharedPref.edit().putString(PROPERTY_REG_ID, regId).apply()

    /**
     * The getter gives 0 until a version is written. Null assignment throws NullPointerException
     * because of !!.
     */
    var appVersion: Int?
        get() = sharedPref.getInt(APP_VERSION, 0)
        set(appVersion) = sharedPref.edit().putInt(APP_VERSION, appVersion!!).apply()

    /**
     * Kept under a separate key from appVersion, so the two values are read and written
     * independently. The default is 0.
     */
    var updatedAppVersion: Int?
        get() = sharedPref.getInt(APP_UPDATED_VERSION, 0)
        set(updatedApp) = sharedPref.edit().putInt(APP_UPDATED_VERSION, updatedApp!!).apply()

    /**
     * Declared non-null with "OPEN" as the default, so a value is returned even before anything
     * was saved. Assigning a state replaces the previous one; there is no history.
     */
    var appState: String
        get() = sharedPref.getString(APP_STATE, "OPEN")
        set(app_state) = sharedPref.edit().putString(APP_STATE, app_state).apply()

    /**
     * The default is true, so a fresh install reads true until some caller writes false. Null
     * assignment throws NullPointerException because of !!.
     */
    var appInstalledFirstTime: Boolean?
        get() = sharedPref.getBoolean(APP_INSTALL, true)
        set(appInstall) = sharedPref.edit().putBoolean(APP_INSTALL, appInstall!!).apply()

    /**
     * Defaults to "" when no referrer has been saved. Assigning null removes the entry.
     */
    var referrer: String?
        get() = sharedPref.getString(REFERRER, "")
        set(s) = sharedPref.edit().putString(REFERRER, s).apply()

    /**
     * Stored as a String rather than a Boolean, so it must always be read with getString under
     * this key.
     */
    var user_chat_signup: String?
        get() = sharedPref.getString(USER_CHAT_SIGNUP, "")
        set(value) = sharedPref.edit().putString(USER_CHAT_SIGNUP, value).apply()

}
