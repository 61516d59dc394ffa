package com.alvatia.util

import android.content.Context
import android.content.SharedPreferences
import com.alvatia.LocationUtils.LocationUtils
import javax.inject.Singleton

/**
 * Singleton wrapper around SharedPreferences. Exposes accessors for flags, amounts,
 * strings and sets used across the wet-sign, card, collection and update-version features.
 */
@Singleton
class PreferencesManager(context: Context) {

    companion object {
        /**
         * Preference file name. Every key below lives in this file, so renaming it leaves all
         * saved values behind and every getter falls back to its default.
         */
        private const val APP_PREF = "rcup_pref"
    }

    // preference keys
    private val IS_COLLECTION = "is_collection"
    private val IS_SALES = "issales"
    private val LOCATION_JSON = "location_json"
    private val WET_SIGN_REQUEST = "wetsign_request"
    private val WET_SIGN_CARD_CLICK = "wetsign_card_click"
    private val WET_SIGN = "wet_sign"
    private val WET_SIGN_DOC_UPLOADED = "wet_sign_uploaded"
    private val BA_WET_SIGN_REQUEST = "ba_wetsign_request"
    private val Card_Min_Amount = "card_min_amount"
    private val CARD_BALANCE = "card_balance"
    private val APPROVE_LIMIT = "approve_limit"
    private val RELOAD_REQUEST_AMOUNT = "reload_request_amount"
    private val DEFAULT_COUPON_CODE = "default_coupon_code"
    private val IS_CARD_ACTIVATED = "is_card_activated"
    private val GCM_ENABLE = "gcm_enable"
    private val IS_DOC_VIEW = "is_doc_view"
    private val TR_ROLES = "tr_roles"
    private val RESTORE_ID = "restore_id"
    private val CARD_APPROVE_LIMIT = "card_approve_limit"
    private val LOAN_APPROVE_LIMIT = "loan_approve_limit"
    private val NEFT_APPROVE_LIMIT = "neft_approve_limit"
    private val GIFT_CARD_APPROVE_LIMIT = "gift_card_approve_limit"
    private val USER_AGREEMENT_URL = "user_agreement_url"
    private val CONTACT_RELATIONS = "contact_relations"
    private val VERIFCATION_STATUS = "user_verify"
    /**
     * The key strings are what is stored on disk. Keep their exact spelling, including this one,
     * or values saved earlier will no longer be found.
     */
    private val PAYMENT_TYPE = "PayementType"
    private val COL_APP_STATE = "col_app_state"
    private val CARD_FEE_PAID = "card_fee_paid"
    private val ORDERS_EXIST = "orders_exist"
    private val DUE_AMOUNT = "due_amount"
    private val PREF_AGENT_PASS = "pref_ba_pass"
    private val ALREADY_DOWNLOADED = "already_downloaded"
    private val SAVED_S3_FILE = "saved_s3_file"
    private val PDF_DOC_ID = "pdf_doc_id"
    private val FROM_NOTIFICATION = "notification"
    private val CARD_RELOAD_REQUEST = "Card_Reload_Request"
    private val CARD_RELOAD = "Card_Reload"
    private val THROUGH_DEEPLINK = "through_Deeplink"
    private val USER_SEGMENT = "user_segment"
    private val USER_GENDER = "user_gender"
    /**
     * Keys are plain strings, so the spaces here are allowed. This key must still never repeat
     * another key in this file.
     */
    private val TR_PROGRESS_TAG = "has transaction progress"
    private val START_AS = "START_AS"
    private val ESIGN_USER_ID = "esign_user_id"
    private val GIFT_CARD_EXIST = "gift_card_exist"
    private val UPDATE_VERSION_LIST = "update_version_list"
    private val UPDATE_VERSION_LIST_TR = "update_version_list_tr"
    private val DPD_NOTIFICATION = "dpd_notification"

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Android caches one instance per file
     * name, so other code that opens "rcup_pref" shares these values.
     */
    private val sharedPref: SharedPreferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE)

    /**
     * Every setter uses apply(), not commit(). The new value can be read back at once, but the
     * disk write happens later and a failed write is not reported.
     */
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
     * An unset state reads as 0, the same as a stored 0.
     */
    var colAppState: Int
        get() = sharedPref.getInt(COL_APP_STATE, 0)
        set(state) = with(sharedPref.edit()) {
            putInt(COL_APP_STATE, state)
            apply()
        }

    var startAs: Boolean
        get() = sharedPref.getBoolean(START_AS, false)
        set(startAs) = with(sharedPref.edit()) {
            putBoolean(START_AS, startAs)
            apply()
        }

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

    /**
     * Like the other Boolean flags here, this reads as false when unset, so "never written" and
     * "written false" can't be told apart.
     */
    var haveGiftCardOrders: Boolean
        get() = sharedPref.getBoolean(GIFT_CARD_EXIST, false)
        set(have) {
            with(sharedPref.edit()) {
                putBoolean(GIFT_CARD_EXIST, have)
                apply()
            }
        }

    var throughElsewhere: Boolean
        get() = sharedPref.getBoolean(THROUGH_DEEPLINK, false)
        set(throughHere) = with(sharedPref.edit()) {
            putBoolean(THROUGH_DEEPLINK, throughHere)
            apply()
        }

    var paymentType: String
        get() = sharedPref.getString(PAYMENT_TYPE, "")
        set(type) = with(sharedPref.edit()) {
            putString(PAYMENT_TYPE, type)
            apply()
        }

    var isCardFeePaid: Boolean
        get() = sharedPref.getBoolean(CARD_FEE_PAID, false)
        set(cardFee) = with(sharedPref.edit()) {
            putBoolean(CARD_FEE_PAID, cardFee)
            apply()
        }

    /**
     * Unset reads as 0f, never null. Assigning null makes the !! in the setter throw
     * NullPointerException before anything is written.
     */
    var dueAmount: Float?
        get() = sharedPref.getFloat(DUE_AMOUNT, 0f)
        set(due) = with(sharedPref.edit()) {
            putFloat(DUE_AMOUNT, due!!)
            apply()
        }

    var agentPass: String
        get() = sharedPref.getString(PREF_AGENT_PASS, "")
        set(pass) = with(sharedPref.edit()) {
            putString(PREF_AGENT_PASS, pass)
            apply()
        }

    /**
     * Assigning null passes null to putString, which removes the key. The getter then returns null
     * again.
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

    var pdfDocId: String?
        get() = sharedPref.getString(PDF_DOC_ID, null)
        set(id) = with(sharedPref.edit()) {
            putString(PDF_DOC_ID, id)
            apply()
        }

    var fromNotification: Boolean
        get() = sharedPref.getBoolean(FROM_NOTIFICATION, false)
        set(notification) = with(sharedPref.edit()) {
            putBoolean(FROM_NOTIFICATION, notification)
            apply()
        }

    /**
     * This class only reads this key and the one below. Neither has a setter here, so any value
     * must be written elsewhere through "rcup_pref". The getter never yields null and falls back
     * to false.
     */
    val isCardReload: Boolean?
        get() = sharedPref.getBoolean(CARD_RELOAD, false)

    val isCardReloadRequested: Boolean?
        get() = sharedPref.getBoolean(CARD_RELOAD_REQUEST, false)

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

    var cardMinAmount: String
        get() = sharedPref.getString(Card_Min_Amount, "")
        set(approveStatus) = with(sharedPref.edit()) {
            putString(Card_Min_Amount, approveStatus)
            apply()
        }

    /**
     * Unset reads as "0", not "", so parsing it as a number still works before a balance is
     * stored. The same holds for approveLimit.
     */
    var cardBalance: String
        get() = sharedPref.getString(CARD_BALANCE, "0")
        set(balance) = with(sharedPref.edit()) {
            putString(CARD_BALANCE, balance)
            apply()
        }

    var approveLimit: String
        get() = sharedPref.getString(APPROVE_LIMIT, "0")
        set(limit) = with(sharedPref.edit()) {
            putString(APPROVE_LIMIT, limit)
            apply()
        }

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

    var isCardActivated: Boolean
        get() = sharedPref.getBoolean(IS_CARD_ACTIVATED, false)
        set(activation) = with(sharedPref.edit()) {
            putBoolean(IS_CARD_ACTIVATED, activation)
            apply()
        }

    /**
     * These four limits share the rules of dueAmount. An unset limit reads as 0f, and assigning
     * null throws.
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

    var isGcmEnable: Boolean
        get() = sharedPref.getBoolean(GCM_ENABLE, false)
        set(value) = with(sharedPref.edit()) {
            putBoolean(GCM_ENABLE, value)
            apply()
        }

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
     * Don't modify the set this returns. To change the roles, build a new set and assign it here.
     */
    var trRoles: Set<String>
        get() = sharedPref.getStringSet(TR_ROLES, null)
        set(roles) = with(sharedPref.edit()) {
            putStringSet(TR_ROLES, roles)
            apply()
        }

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
     * Until a value is stored, this returns LocationUtils.defaultLocationJson. Assigning null
     * removes the key, so the getter returns that default again.
     */
    var locationJson: String?
        get() = sharedPref.getString(LOCATION_JSON, LocationUtils.defaultLocationJson)
        set(json) = with(sharedPref.edit()) {
            putString(LOCATION_JSON, json)
            apply()
        }

    var isDocView: Boolean
        get() = sharedPref.getBoolean(IS_DOC_VIEW, false)
        set(isDocView) = with(sharedPref.edit()) {
            putBoolean(IS_DOC_VIEW, isDocView)
            apply()
        }

    /**
     * When unset, this returns LocationUtils.defaultLocationJson, the same fallback used by
     * locationJson.
     */
    var segment: String?
        get() = sharedPref.getString(USER_SEGMENT, LocationUtils.defaultLocationJson)
        set(json) = with(sharedPref.edit()) {
            putString(USER_SEGMENT, json)
            apply()
        }

    var gender: String
        get() = sharedPref.getString(USER_GENDER, "")
        set(json) = with(sharedPref.edit()) {
            putString(USER_GENDER, json)
            apply()
        }

    /**
     * When unset, this reads as the literal "error", so callers can't tell an absent id from a
     * stored "error".
     */
    var esignUserId: String
        get() = sharedPref.getString(ESIGN_USER_ID, "error")
        set(id) = with(sharedPref.edit()) {
            putString(ESIGN_USER_ID, id)
            apply()
        }

    /**
     * This is stored as one string. Anything that splits it into a list or joins a list into it
     * lives outside this class. updateVersionTR below works the same way under its own key.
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
     * When unset, this reads as -7, not 0.
     */
    var dpd_notification_filter: Int
        get() = sharedPref.getInt(DPD_NOTIFICATION, -7)
        set(filter) = with(sharedPref.edit()) {
            putInt(DPD_NOTIFICATION, filter)
            apply()
        }
}
