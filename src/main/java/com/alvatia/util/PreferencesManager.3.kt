package com.alvatia.util

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single app-wide store. Every property reads or writes the injected SharedPreferences on each
 * access and holds no cached copy, so values survive process restarts.
 */
@Singleton
class PreferencesManager @Inject constructor(
    private val sharedPref: SharedPreferences
) {
    /**
     * The key strings are the storage format. Renaming one leaves values saved under the old key
     * unreachable, so keep each string unchanged once shipped.
     */
    private val BRANCH_EVENT_COUNT = "branch_event_count"

    /**
     * Reads as 0 until the first write.
     */
    var branchEventCount: Int
        get() = sharedPref.getInt(BRANCH_EVENT_COUNT, 0)
        set(count) = sharedPref.edit {
            putInt(BRANCH_EVENT_COUNT, count)
        }

    private val SALARY_SLIP_UPLOAD_STATUS = "salary_slip_upload_status"
    /**
     * Only read here. This class never writes this key, so it stays "" until something else stores
     * it.
     */
    val salarySlipUploadStatus:String
        get() = sharedPref.getString(SALARY_SLIP_UPLOAD_STATUS,"")!!

    private val EMPLOYEE_ID_UPLOAD_STATUS = "employee_id_upload_status"
    /**
     * Every String property follows this pattern. An absent key reads as "", so "" cannot be told
     * apart from a status that was never set.
     */
    var employeeIDUploadStatus:String
        get() = sharedPref.getString(EMPLOYEE_ID_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(EMPLOYEE_ID_UPLOAD_STATUS,value)
        }


    private val BANK_STATEMENT_UPLOAD_STATUS = "bank_statement_upload_status"
    var bankStatementUploadStatus:String
        get() = sharedPref.getString(BANK_STATEMENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(BANK_STATEMENT_UPLOAD_STATUS,value)
        }

    private val SELFIE_UPLOAD_STATUS = "selfie_upload_status"
    var selfieUploadStatus:String
        get() = sharedPref.getString(SELFIE_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SELFIE_UPLOAD_STATUS,value)
        }



    private val PAN_UPLOAD_STATUS = "pan_upload_status"
    var panUploadStatus:String
        get() = sharedPref.getString(PAN_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(PAN_UPLOAD_STATUS,value)
        }

    private val SELFIE_WITH_AGENT_UPLOAD_STATUS = "selfie_with_agent_upload_status"
    var selfieWithAgentUploadStatus:String
        get() = sharedPref.getString(SELFIE_WITH_AGENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SELFIE_WITH_AGENT_UPLOAD_STATUS,value)
        }

    private val IS_MICRO_PAYMENT_SUCCESS = "is_micro_payment_success"
    /**
     * Absent Boolean keys read as false. A fresh install therefore starts with every flag off.
     */
    var isMicroPaymentDone:Boolean
        get() = sharedPref.getBoolean(IS_MICRO_PAYMENT_SUCCESS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(IS_MICRO_PAYMENT_SUCCESS,value)
        }

    private val IS_SHOW_HOME_PROGRESS = "is_show_home_progress"
    var isShowHomeProgress:Boolean
        get() = sharedPref.getBoolean(IS_SHOW_HOME_PROGRESS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(IS_SHOW_HOME_PROGRESS,value)
        }

    private val AGREEMENT_UPLOAD_STATUS = "agreement_upload_status"
    var agreementUploadStatus:String
        get() = sharedPref.getString(AGREEMENT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(AGREEMENT_UPLOAD_STATUS,value)
        }

    private val SIGNED_DOC_UPLOAD_STATUS = "signed_doc_upload_status"
    var signedDocUploadStatus:String
        get() = sharedPref.getString(SIGNED_DOC_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(SIGNED_DOC_UPLOAD_STATUS,value)
        }

    private val SIGNED_DOC_URL = "signed_doc_url"
    var signedDocUrl:String
        get() = sharedPref.getString(SIGNED_DOC_URL,"")!!
        set(value) = sharedPref.edit {
            putString(SIGNED_DOC_URL,value)
        }

    private val FIRST_ADDRESS_CONFIRMED = "first_address_confirmed"
    /**
     * The getter always returns a Boolean, never null, and an absent key reads as false.
     */
    var firstAddressConfirmed:Boolean?
        get() = sharedPref.getBoolean(FIRST_ADDRESS_CONFIRMED,false)!!
        set(value) = sharedPref.edit {
            putBoolean(FIRST_ADDRESS_CONFIRMED,value!!)
        }


    private val STUDENT_ID_FRONT_UPLOAD_STATUS = "student_id_front_upload_status"
    var studentIdFrontUploadStatus:String
        get() = sharedPref.getString(STUDENT_ID_FRONT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_ID_FRONT_UPLOAD_STATUS,value)

        }

    private val STUDENT_ID_BACK_UPLOAD_STATUS = "student_id_back_upload_status"
    var studentIdBackUploadStatus:String
        get() = sharedPref.getString(STUDENT_ID_BACK_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_ID_BACK_UPLOAD_STATUS,value)
        }

    private val ADDRESS_PROOF_FRONT_UPLOAD_STATUS = "address_proof_front_upload_status"
    var addressProofFrontUploadStatus:String
        get() = sharedPref.getString(ADDRESS_PROOF_FRONT_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(ADDRESS_PROOF_FRONT_UPLOAD_STATUS,value)
        }

    private val ADDRESS_PROOF_BACK_UPLOAD_STATUS = "address_proof_back_upload_status"
    var addressProofBackUploadStatus:String
        get() = sharedPref.getString(ADDRESS_PROOF_BACK_UPLOAD_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(ADDRESS_PROOF_BACK_UPLOAD_STATUS,value)
        }

    private val USER_TYPE = "user_type"
    var userType:String
        get() = sharedPref.getString(USER_TYPE,"")!!
        set(value) = sharedPref.edit {
            putString(USER_TYPE,value)
        }


    private val SHOW_USER_TYPE = "show_user_type"
    var showUserType:Boolean
        get() = sharedPref.getBoolean(SHOW_USER_TYPE,false)!!
        set(value) = sharedPref.edit {
            putBoolean(SHOW_USER_TYPE,value)
        }

    private val WELCOME_TEXT_STATUS = "welcome_text_status"
    var welcomeTextStatus:String
        get() = sharedPref.getString(WELCOME_TEXT_STATUS,"")!!
        set(value) = sharedPref.edit {
            putString(WELCOME_TEXT_STATUS,value)
        }

    private val REFERRAL_CODE = "referral_code"
    var referral_code:String
        get() = sharedPref.getString(REFERRAL_CODE,"")!!
        set(value) = sharedPref.edit {
            putString(REFERRAL_CODE,value)
        }

    private val AGENT_FORM_60 = "agent_form_60"
    var agentForm60:Boolean
        get() = sharedPref.getBoolean(AGENT_FORM_60,false)!!
        set(value) = sharedPref.edit {
            putBoolean(AGENT_FORM_60,value)
        }


    private val ONE_TIME_COUNT = "one_time_count"
    var oneTimeCount:Boolean
        get() = sharedPref.getBoolean(ONE_TIME_COUNT,false)!!
        set(value) = sharedPref.edit {
            putBoolean(ONE_TIME_COUNT,value)
        }


    private val CONTACT_REF_STATUS = "CONTACT_REF_STATUS"
    var contactRefComplete:Boolean
        get() = sharedPref.getBoolean(CONTACT_REF_STATUS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(CONTACT_REF_STATUS,value)
        }


    private val PAYMENT_EXISTS = "payment_exists"
    var paymentExists:Boolean
        get() = sharedPref.getBoolean(PAYMENT_EXISTS,false)!!
        set(value) = sharedPref.edit {
            putBoolean(PAYMENT_EXISTS,value)
        }

    private val USER_CREATED_AT = "USER_CREATED_AT"
    var userCreatedAt:String
        get() = sharedPref.getString(USER_CREATED_AT,"")!!
        set(value) = sharedPref.edit {
            putString(USER_CREATED_AT,value)
        }

    private val FUNNEL_CREATED_AT = "FUNNEL_CREATED_AT"
    var funnelCreatedAt:String
        get() = sharedPref.getString(FUNNEL_CREATED_AT,"")!!
        set(value) = sharedPref.edit {
            putString(FUNNEL_CREATED_AT,value)
        }

    private val USER_BUDGET = "user_budget"
    /**
     * Reads as 0 both when never set and when 0 was stored.
     */
    var userBudget:Int
        get() = sharedPref.getInt(USER_BUDGET,0)!!
        set(value) = sharedPref.edit {
            putInt(USER_BUDGET,value)
        }

    private val CARD_TYPE = "CARD_TYPE"
    var cardType:String
        get() = sharedPref.getString(CARD_TYPE,"")!!
        set(value) = sharedPref.edit {
            putString(CARD_TYPE,value)
        }

    /**
     * Falls back to 2000 until a value is written. After neftMinAmount = 500, reads return 500
     * even though the default is 2000.
     */
    private val NEFT_MIN_LIMIT = "NEFT_MIN"
    var neftMinAmount:Int
        get() = sharedPref.getInt(NEFT_MIN_LIMIT,2000)!!
        set(value) = sharedPref.edit {
            putInt(NEFT_MIN_LIMIT,value)
        }

    private val GIFTCARD_MIN_LIMIT = "GIFTCARD_MIN"
    /**
     * Shares the 2000 fallback with neftMinAmount but uses its own key, so setting one leaves the
     * other at its stored value or at 2000.
     */
    var giftCardMinAmount:Int
        get() = sharedPref.getInt(GIFTCARD_MIN_LIMIT,2000)!!
        set(value) = sharedPref.edit {
            putInt(GIFTCARD_MIN_LIMIT,value)
        }

    private val SHOULD_OPEN_WET_SIGN = "IS_SHOULD_OPEN_WET_SIGN"
    var shouldOpenWetSign:Boolean
        get() = sharedPref.getBoolean(SHOULD_OPEN_WET_SIGN,false)
        set(value) = sharedPref.edit {
            putBoolean(SHOULD_OPEN_WET_SIGN,value)
        }

    private val DEVICE_DATA_SYNC = "DEVICE_DATA_SYNC"
    /**
     * Each sync flag has its own key and starts false. Setting one never changes the others.
     */
    var idDeviceDataSync:Boolean
        get() = sharedPref.getBoolean(DEVICE_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(DEVICE_DATA_SYNC, status) }

    private val USER_APP_VERIFICATION_STATE = "USER_APP_VERIFICATION_STATE"
    var userAppVerificationState:String
        get() = sharedPref.getString(USER_APP_VERIFICATION_STATE, "")!!
        set(status) = sharedPref.edit { putString(USER_APP_VERIFICATION_STATE, status) }

    private val TELEPHONY_DATA_SYNC = "TELEPHONY_DATA_SYNC"
    var isTelephonyDataSync:Boolean
        get() = sharedPref.getBoolean(TELEPHONY_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(TELEPHONY_DATA_SYNC, status) }

    private val EMAIL_DATA_SYNC = "EMAIL_DATA_SYNC"
    var isEmailDataSync:Boolean
        get() = sharedPref.getBoolean(EMAIL_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(EMAIL_DATA_SYNC, status) }

    private val SMS_DATA_SYNC = "SMS_DATA_SYNC"
    var isSmsDataSync:Boolean
        get() = sharedPref.getBoolean(SMS_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(SMS_DATA_SYNC, status) }

    private val CONTACT_DATA_SYNC = "CONTACT_DATA_SYNC"
    var isContactListSync:Boolean
        get() = sharedPref.getBoolean(CONTACT_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(CONTACT_DATA_SYNC, status) }

    private val LOCATION_DATA_SYNC = "LOCATION_DATA_SYNC"
    var isLocationSync:Boolean
        get() = sharedPref.getBoolean(LOCATION_DATA_SYNC, false)
        set(status) = sharedPref.edit { putBoolean(LOCATION_DATA_SYNC, status) }

    private val IS_ESIGN_ACTIVE = "IS_ESIGN_ACTIVE"
    var isEsignActive:Boolean
        get() = sharedPref.getBoolean(IS_ESIGN_ACTIVE, false)
        set(status) = sharedPref.edit { putBoolean(IS_ESIGN_ACTIVE, status) }

    private val IS_ESIGN_FOR_USER = "IS_ESIGN_FOR_USER"
    var isEsignForUser:Boolean
        get() = sharedPref.getBoolean(IS_ESIGN_FOR_USER, false)
        set(status) = sharedPref.edit { putBoolean(IS_ESIGN_FOR_USER, status) }

    private val COMPANY_IS_CORPORATE = "COMPANY_IS_CORPORATE"
    var isCompanyCorporate:Boolean
        get() = sharedPref.getBoolean(COMPANY_IS_CORPORATE, false)
        set(status) = sharedPref.edit { putBoolean(COMPANY_IS_CORPORATE, status) }

    private val STUDENT_COLLEGE_STREAM = "STUDENT_COLLEGE_STREAM"
    var collegeStream:String
        get() = sharedPref.getString(STUDENT_COLLEGE_STREAM,"")!!
        set(value) = sharedPref.edit {
            putString(STUDENT_COLLEGE_STREAM,value)
        }

    private val OFFLINE_DOCS_CLEARED = "offline_docs_cleared"
    /**
     * Stored with putLong, so any reader of this key must use getLong. Using getInt or another
     * typed getter on a key holding a Long throws ClassCastException. This class never reads the
     * key back. It uses an explicit editor with apply(), which has the same asynchronous write
     * behaviour as the edit blocks above.
     */
    fun setOfflineDocsCleared(value: Long) {
        val editor = sharedPref.edit()
        editor.putLong(OFFLINE_DOCS_CLEARED, value)
        editor.apply()
    }
}
