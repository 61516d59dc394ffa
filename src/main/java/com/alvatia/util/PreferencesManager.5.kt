package com.alvatia.util

import android.content.SharedPreferences
import javax.inject.Singleton

// Typed getters and setters for the app's stored preferences: user profile, college,
// ambassador, payment, card and cash-limit values, plus the saved name lists.
@Singleton
class PreferencesManager(private val sharedPref: SharedPreferences) {
    /**
     * These strings are the on-disk key names. Renaming one leaves the value saved under the old
     * name, so that value is never read again.
     */
    private val PREF_NAME = "fullname"
    private val PREF_EMAIL = "email"

    private val OTP_RETRY_COUNT = "otp_retry"
    private val REFERRER = "referrer"
    private val PAYMENT_REMINDER_LAST_CHECK = "LastCheck"


    private val APP_WISE_ENABLE = "app_wise_enable"

    /**
     * The default is "", so this returns "" when unset. The !! only throws if a null comes back
     * despite the non-null default.
     */
    fun getFullname(): String = sharedPref.getString(PREF_NAME, "")!!

    fun setFullname(name: String) {
        val editor = sharedPref.edit()
        editor.putString(PREF_NAME, name)
        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // right after it already sees the new value.
        editor.apply()
    }

    fun getEmail(): String = sharedPref.getString(PREF_EMAIL, "")!!

    fun setEmail(email: String) {
        val editor = sharedPref.edit()
        editor.putString(PREF_EMAIL, email)
        editor.apply()
    }

    /**
     * A key must always be read with the same type it was written with. Reading it as another type
     * throws ClassCastException.
     */
    fun getOtpRetryCount(): Int = sharedPref.getInt(OTP_RETRY_COUNT, 0)

    fun setOtpRetryCount(count: Int) {
        val editor = sharedPref.edit()
        editor.putInt(OTP_RETRY_COUNT, count)
        editor.apply()
    }

    fun getCollegeName(): String = sharedPref.getString(COLLEGE_NAME, "")!!

    fun setCollegeName(college_name: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_NAME, college_name)
        editor.apply()
    }

    fun getCollegeDegree(): String = sharedPref.getString(COLLEGE_DEGREE, "")!!

    fun setCollegeDegree(college_degree: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_DEGREE, college_degree)
        editor.apply()
    }

    fun getMobileNewOrVerified(): String = sharedPref.getString(MOBILE_NEW_OR_VERIFIED, "")!!

    fun setMobileNewOrVerified(status: String) {
        val editor = sharedPref.edit()
        editor.putString(MOBILE_NEW_OR_VERIFIED, status)
        editor.apply()
    }

    /**
     * A result of 0L means no check has been saved yet.
     */
    fun getPaymentReminderLastCheck(): Long =
        sharedPref.getLong(PAYMENT_REMINDER_LAST_CHECK, 0L)

    fun setPaymentReminderLastCheck(timeInMilliseconds: Long) {
        val editor = sharedPref.edit()
        editor.putLong(PAYMENT_REMINDER_LAST_CHECK, timeInMilliseconds)
        editor.apply()
    }

    fun getReferrer(): String = sharedPref.getString(REFERRER, "")!!

    fun setReferrer(referrer: String) {
        val editor = sharedPref.edit()
        editor.putString(REFERRER, referrer)
        editor.apply()
    }

    private val IS_AMBASSADOR = "is_ambassador"

    fun isAmbassador(): Boolean = sharedPref.getBoolean(IS_AMBASSADOR, false)

    fun setAmbassador(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_AMBASSADOR, isAmbassador)
        editor.apply()
    }

    private val IS_BA_APPLIED = "is_ba_applied"

    fun isBaApplied(): Boolean = sharedPref.getBoolean(IS_BA_APPLIED, false)

    fun setBaApplied(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_BA_APPLIED, isAmbassador)
        editor.apply()
    }

    private val IS_BA_REJECTED = "is_ba_rejected"

    fun isBaRejected(): Boolean = sharedPref.getBoolean(IS_BA_REJECTED, false)

    fun setBaRejected(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_BA_REJECTED, isAmbassador)
        editor.apply()
    }

    private val SHOW_AMBASSADOR = "is_show_ambassador"

    fun getShowAmbassador(): Boolean = sharedPref.getBoolean(SHOW_AMBASSADOR, false)

    fun setShowAmbassador(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(SHOW_AMBASSADOR, isAmbassador)
        editor.apply()
    }

    private val AMBASSADOR_MEMBER_INVITE_CODE = "member_referral_code"

    fun getAmbassadorMemberInviteCode(): String =
        sharedPref.getString(AMBASSADOR_MEMBER_INVITE_CODE, "")!!

    fun setAmbassadorMemberInviteCode(memberInviteCode: String) {
        val editor = sharedPref.edit()
        editor.putString(AMBASSADOR_MEMBER_INVITE_CODE, memberInviteCode)
        editor.apply()
    }

    private val AMBASSADOR_USER_INVITE_CODE = "user_invite_code"

    fun getAmbassadorUserInviteCode(): String =
        sharedPref.getString(AMBASSADOR_USER_INVITE_CODE, "")!!

    fun setAmbassadorUserInviteCode(userInviteCode: String) {
        val editor = sharedPref.edit()
        editor.putString(AMBASSADOR_USER_INVITE_CODE, userInviteCode)
        editor.apply()
    }

    private val USER_APPROVAL_STATUS = "user_approval_status"

    fun getUserApprovalStatus(): Boolean = sharedPref.getBoolean(USER_APPROVAL_STATUS, false)

    fun setUserApprovalStatus(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(USER_APPROVAL_STATUS, isAmbassador)
        editor.apply()
    }

    private val IS_NEW = "is_new_user"

    fun isNewUser(): Boolean = sharedPref.getBoolean(IS_NEW, false)

    fun setNewUser(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_NEW, isAmbassador)
        editor.apply()
    }

    private val PROFILE_PROGRESS = "profile_progress"

    /**
     * The Int? return type is never null here. When unset, this returns 0.
     */
    fun getProfileProgress(): Int? = sharedPref.getInt(PROFILE_PROGRESS, 0)

    private val VERIFY_STATUS = "verify_status"

    fun isVerifyStepComplete(): Boolean = sharedPref.getBoolean(VERIFY_STATUS, false)

    fun setVerifyStepComplete(isAmbassador: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(VERIFY_STATUS, isAmbassador)
        editor.apply()
    }

    private val UPDADE_APP = "app_update_point"

    fun getAppUpdatePoint(): String = sharedPref.getString(UPDADE_APP, "")!!

    fun setAppUpdatePoint(path: String) {
        val editor = sharedPref.edit()
        editor.putString(UPDADE_APP, path)
        editor.apply()
    }

    private val LAST_SMS_SYN = "last_sms_syn"
    fun getLastSmsSync(): Long = sharedPref.getLong(LAST_SMS_SYN, 0L)

    fun setLastSmsSync(read: Long) {
        val editor = sharedPref.edit()
        editor.putLong(LAST_SMS_SYN, read)
        editor.apply()
    }

    private val LAST_SMS_SYN_SIZE = "last_sms_syn_size"
    /**
     * Returns 0 when the key has never been written.
     */
    fun getLastSyncSmsSize(): Int = sharedPref.getInt(LAST_SMS_SYN_SIZE, 0)


    private val IS_NEW_APP = "is_new_app"

    fun isNewApp(): Boolean = sharedPref.getBoolean(IS_NEW_APP, false)

    fun setNewApp(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_NEW_APP, b)
        editor.apply()
    }

    private val UNSENT_ANALYTICS = "unsent_analytics"

    fun getUnsentAnalytics(): String = sharedPref.getString(UNSENT_ANALYTICS, "")!!

    fun setUnsentAnalytics(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(UNSENT_ANALYTICS, unsentAnalytics)
        editor.apply()
    }

    fun isAppWiseEnable() = sharedPref.getBoolean(APP_WISE_ENABLE, false)

    /**
     * Returns the Unit from apply(), so callers get no success flag.
     */
    fun setAppWiseEnable(status: Boolean) =
        sharedPref.edit().putBoolean(APP_WISE_ENABLE, status).apply()

    private val ONLINE_SHOPPING = "online_shopping_enable"

    /**
     * This defaults to true, unlike the other flags. The feature stays on until false is stored.
     */
    fun isOnlineShoppingEnable() = sharedPref.getBoolean(ONLINE_SHOPPING, true)

    fun setOnlineShoppingEnable(status: Boolean) =
        sharedPref.edit().putBoolean(ONLINE_SHOPPING, status).apply()

    private val MOVIE = "movie_enable"

    /**
     * Like online shopping, this defaults to true when unset.
     */
    fun isMovieEnable() = sharedPref.getBoolean(MOVIE, true)

    fun setMovieEnable(status: Boolean) = sharedPref.edit().putBoolean(MOVIE, status).apply()

    private val MESSAGE_COUNT = "message_count"

    /**
     * Counts are stored as long. Reading this key with getInt would throw.
     */
    fun getMessageCount() = sharedPref.getLong(MESSAGE_COUNT, 0L)

    fun setMessageCount(count: Long) {
        val editor = sharedPref.edit()
        editor.putLong(MESSAGE_COUNT, count)
        editor.apply()
    }

    private val NOTIFICATION_COUNT = "notification_count"

    fun getNotificationCount() = sharedPref.getLong(NOTIFICATION_COUNT, 0L)

    fun setNotificationCount(count: Long) {
        val editor = sharedPref.edit()
        editor.putLong(NOTIFICATION_COUNT, count)
        editor.apply()
    }

    private val NOTIFICATION_COUNT_SHOW = "notification_count_show"

    fun getNotificationShowCount() = sharedPref.getLong(NOTIFICATION_COUNT_SHOW, 0L)

    fun setNotificationShowCount(count: Long) {
        val editor = sharedPref.edit()
        editor.putLong(NOTIFICATION_COUNT_SHOW, count)
        editor.apply()
    }

    private val DEVICE_DATA = "device_data"

    fun isDeviceDataUploaded() = sharedPref.getBoolean(DEVICE_DATA, false)

    fun setDeviceDataUploaded(status: Boolean) =
        sharedPref.edit().putBoolean(DEVICE_DATA, status).apply()

    private val AGENT_KEY = "agent_key"

    /**
     * Unlike the string getters above, this returns null when unset instead of "".
     */
    fun getAgentKey(): String? = sharedPref.getString(AGENT_KEY, null)

    fun setAgentKey(key: String?) {
        val editor = sharedPref.edit()
        // Passing null removes the key, so the getter returns null again afterwards.
        editor.putString(AGENT_KEY, key)
        editor.apply()
    }

    private val USER_PHONE = "user_phone"

    fun getUserPhone(): String? = sharedPref.getString(USER_PHONE, null)

    fun setUserPhone(phone: String?) {
        val editor = sharedPref.edit()
        editor.putString(USER_PHONE, phone)
        editor.apply()
    }

    private val USER_ID = "user_id"

    /**
     * Returns 0 when no id has been stored, so 0 cannot be told apart from an unset id.
     */
    fun getUserId(): Int = sharedPref.getInt(USER_ID, 0)

    fun setUserId(id: Int) {
        val editor = sharedPref.edit()
        editor.putInt(USER_ID, id)
        editor.apply()
    }

    /**
     * This key is separate from the other flags and defaults to false.
     */
    private val FOUR_ONE_TWO = "four_one_two"

    fun getFourOneTwo() = sharedPref.getBoolean(FOUR_ONE_TWO, false)

    fun setFourOneTwo(status: Boolean) =
        sharedPref.edit().putBoolean(FOUR_ONE_TWO, status).apply()

    private val CREDIT_AVAILABLE = "credit_available"

    /**
     * Stored as Int. setCreditAvailable writes an Int under the same key, so the types match.
     */
    fun getCreditAvailable(): Int = sharedPref.getInt(CREDIT_AVAILABLE, 0)

    fun setCreditAvailable(memberInviteCode: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CREDIT_AVAILABLE, memberInviteCode)
        editor.apply()
    }

    private val CASH_LIMIT = "cash_limit"
    /**
     * A float keeps about 7 significant digits. For example, 123456.78f is stored and returned as
     * 123456.78125.
     */
    fun getCashLimit(): Float = sharedPref.getFloat(CASH_LIMIT, 0f)

    fun setCashLimit(cashLimit: Float) {
        val editor = sharedPref.edit()
        editor.putFloat(CASH_LIMIT, cashLimit)
        editor.apply()
    }

    private val BALANCE_PENDING = "balance_amount_pending"

    fun getBalancePending(): Int = sharedPref.getInt(BALANCE_PENDING, 0)

    fun setBalancePending(memberInviteCode: Int) {
        val editor = sharedPref.edit()
        editor.putInt(BALANCE_PENDING, memberInviteCode)
        editor.apply()
    }


    private val PROFILE_PIC = "user_profile_pic"

    fun getUserProfilePic(): String = sharedPref.getString(PROFILE_PIC, "")!!

    fun setUserProfilePic(profilePic: String) {
        val editor = sharedPref.edit()
        editor.putString(PROFILE_PIC, profilePic)
        editor.apply()
    }

    private val SENTRY_USER = "sentry_user"

    fun isSentryUserUploaded() = sharedPref.getBoolean(SENTRY_USER, false)

    fun setSentryUserUploaded(status: Boolean) =
        sharedPref.edit().putBoolean(SENTRY_USER, status).apply()

    private val CURRENT_DUE_AMOUNT = "current_due_amount"

    /**
     * Doubles are kept as their raw 64-bit pattern in a long slot. SharedPreferences has no double
     * type, and a float slot would drop precision. An unset key gives 0L, which decodes to 0.0.
     */
    fun getCurrentDueAmount(): Double = java.lang.Double.longBitsToDouble(
        sharedPref.getLong(
            CURRENT_DUE_AMOUNT,
            0L
        )
    )

    fun setCurrentDueAmount(lon: Double) {
        val editor = sharedPref.edit()
        // The value must go through doubleToRawLongBits and come back through longBitsToDouble.
        // Reading this key with getFloat or getInt throws ClassCastException because the stored
        // type is long.
        editor.putLong(CURRENT_DUE_AMOUNT, java.lang.Double.doubleToRawLongBits(lon))
        editor.apply()
    }

    private val IS_CARD_AVAILABLE = "is_card_available"

    fun isCardAvailable(): Boolean = sharedPref.getBoolean(IS_CARD_AVAILABLE, false)

    fun setCardAvailable(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_AVAILABLE, isCardAvailable)
        editor.apply()
    }
    private val IS_CARD_AVAILABLE_FOR_THIS_USER = "is_card_available_for_this_user"
    fun isCardAvailableForThisUser(): Boolean = sharedPref.getBoolean(IS_CARD_AVAILABLE_FOR_THIS_USER, false)

    fun setCardAvailableForThisUser(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_AVAILABLE_FOR_THIS_USER, isCardAvailable)
        editor.apply()
    }

    private val IS_CASH_AVAILABLE_FOR_THIS_USER = "is_cash_available_for_this_user"
    fun isCashAvailableForThisUser(): Boolean = sharedPref.getBoolean(IS_CASH_AVAILABLE_FOR_THIS_USER, false)

    fun setCashAvailableForThisUser(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CASH_AVAILABLE_FOR_THIS_USER, isCardAvailable)
        editor.apply()
    }

    private val IS_CASH_LOAN_FROM_CARD = "is_cash_loan_from_card"
    fun isCashLoanWithCard(): Boolean = sharedPref.getBoolean(IS_CASH_LOAN_FROM_CARD, false)

    fun setCashLoanWithCard(isCardAvailable: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CASH_LOAN_FROM_CARD, isCardAvailable)
        editor.apply()
    }


    private val LAST_FOUR_DIGITS = "last_four_digits"

    /**
     * The default here is "0000", not "". When unset, callers get four digits rather than an empty
     * string.
     */
    fun getCardLastFourDigits(): String = sharedPref.getString(LAST_FOUR_DIGITS, "0000")!!


    private val OTP_INPUT = "otp_input"

    fun getOtpInput(): String = sharedPref.getString(OTP_INPUT, "")!!

    fun setOtpInput(lastFourDigits: String) {
        val editor = sharedPref.edit()
        editor.putString(OTP_INPUT, lastFourDigits)
        editor.apply()
    }

    private val MARKETING_AGENT_KEY = "agent_key_m"

    /**
     * This uses its own key, "agent_key_m", so it never overwrites the value under AGENT_KEY.
     */
    fun getMAgentKey(): String? = sharedPref.getString(MARKETING_AGENT_KEY, null)

    fun setMAgentKey(key: String?) {
        val editor = sharedPref.edit()
        editor.putString(MARKETING_AGENT_KEY, key)
        editor.apply()
    }

    private val ALL_COLLEGE_NAMES = "college_pref"

    /**
     * The whole list is held as one string. An unset key returns "", and any splitting is left to
     * callers.
     */
    fun getAllCollegeNames(): String = sharedPref.getString(ALL_COLLEGE_NAMES, "")!!

    fun setAllCollegeNames(allCollegeNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_COLLEGE_NAMES, allCollegeNames)
        editor.apply()
    }

    private val ALL_LOCALITY_NAMES = "locality_pref"

    fun getAllLocalityNames(): String = sharedPref.getString(ALL_LOCALITY_NAMES, "")!!

    fun setAllLocalityNames(allLocalityNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_LOCALITY_NAMES, allLocalityNames)
        editor.apply()
    }

    private val ALL_DEGREE_NAMES = "degree_pref"

    fun getAllDegreeNames(): String = sharedPref.getString(ALL_DEGREE_NAMES, "")!!

    fun setAllDegreeNames(allDegreeNames: String) {
        val editor = sharedPref.edit()
        editor.putString(ALL_DEGREE_NAMES, allDegreeNames)
        editor.apply()
    }

    companion object {
        /**
         * Keys kept in the companion are shared by every instance. These are vars, so reassigning
         * one changes the key for all later reads and writes.
         */
        private var COLLEGE_NAME = "college_name"

        private var COLLEGE_DEGREE = "college_degree"

        private var MOBILE_NEW_OR_VERIFIED = "mobile_new_verified"
    }
}
