package com.alvatia.util

import android.content.SharedPreferences
import android.text.TextUtils
import javax.inject.Singleton

// Getters and setters for user, company, agent, vision, UTM and card-related values kept in SharedPreferences.
@Singleton
class PreferencesManager {

    /**
     * Key names under which each value is stored in sharedPref. Two fields with the same text
     * would share one stored value.
     */
    private val PREF_IS_FIRSTRUN: String
    private val PREF_IS_ALARM_COUNT: String
    private val PREF_IS_TRIED_VERIFICATION_ONCE: String
    private val LOCATION_PICK_LAST_TIME: String
    private val PREF_HELP_SHOWN: String
    private val APP_VERSION: String
    private val APP_UPDATED_VERSION: String
    private val APP_INSTALL: String
    private val SALARY_SLIP_UPLOAD_STATUS: String
    private val PROFILE_PROGRESS: String
    private val LAST_SMS_SYN_SIZE: String
    private val CONNECT_SYN_ENABLE: String
    private val CALLLOG_SYN_ENABLE: String
    private val CREDIT_LIMIT: String
    private val PREVIOUS_APP_VERSION: String
    private val LAST_FOUR_DIGITS: String
    private val DOC_PDF_URL: String
    private val CHATBOT_ENABLE: String
    private val CHATBOT_ENABLE_TEMP: String
    private val LENDER_ID: String
    private val CARD_LIMIT: String
    private val CARD_RELOAD: String
    private val CARD_RELOAD_REQUEST: String
    private val locale: String
    private val MIN_UPDATE_VERSION: String
    private val MIN_UPDATE_VERSION_TR: String
    private val IS_NEW_USER: String
    private val CURRENT_ACTIVITY: String
    private val COMPANY: String
    private val COMPANY_JOINING_DATE: String
    private val SALARY: String
    private val VISION_BLOCKS: String
    private val VISION_WORDS: String
    private val VISION_LINES: String
    private val FUNNEL_STATUS: String
    private val IS_CARD_TRACKING_AVAILABLE: String
    private val FRONT_UPLOAD_GOVERNMENT_TYPE: String
    private val BACK_UPLOAD_GOVERNMENT_TYPE: String
    private val FORM_60_ENABLE: String
    private val AGENT_NAME: String
    private val AGENT_PHONE: String
    private val AGENT_PHOTO: String
    private val IS_CARD_TRACKING: String
    private val IS_AGENT_ASSIGNED: String
    private val UTM_CHANNEL: String
    private val UTM_MEDIUM: String
    private val USER_OCCUPATION: String
    private val CASH_LOAN_LIMIT: String
    private val sharedPref: SharedPreferences

    /**
     * Read-only here; setMinSupportVersion writes it. Returns 3040 until a value has been stored.
     */
    val minSupportVersion: Int
        get() = sharedPref.getInt(MIN_UPDATE_VERSION,3040)
    /**
     * Returns 162 until a value has been stored.
     */
    var minSupportVersionTR: Int
        get() = sharedPref.getInt(MIN_UPDATE_VERSION_TR,162)
        set(minUpdateVersionTR) {
            val editor = sharedPref.edit()
            editor.putInt(MIN_UPDATE_VERSION_TR, minUpdateVersionTR)
            editor.apply()
        }

    var isNew: Boolean
        get() = sharedPref.getBoolean(IS_NEW_USER,false)
        set(isNew) {
            val editor = sharedPref.edit()
            editor.putBoolean(IS_NEW_USER, isNew)
            editor.apply()
        }

    /**
     * Returns an empty string when nothing is stored, so callers never receive null.
     */
    var currentActivity: String
        get() = sharedPref.getString(CURRENT_ACTIVITY,"")?:""
        set(activity){
            val editor = sharedPref.edit()
            editor.putString(CURRENT_ACTIVITY, activity)
            editor.apply()
        }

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

    fun setSalarySlipStatus(status: String) {
        val editor = sharedPref.edit()
        editor.putString(SALARY_SLIP_UPLOAD_STATUS, status)
        editor.apply()
    }

    /**
     * PREF_IS_FIRSTRUN holds "is first run", so completing it stores false, not true.
     */
    fun setFirstRunComplete() {
        val editor = sharedPref.edit()
        editor.putBoolean(PREF_IS_FIRSTRUN, false)
        editor.apply()
    }

    /**
     * Stores one more than getAlarmCount() returns. apply() updates the in-memory map at once, so
     * back-to-back calls each see the previous increment even before the disk write finishes.
     */
    fun setAlarmCount() {
        val editor = sharedPref.edit()
        editor.putInt(PREF_IS_ALARM_COUNT, getAlarmCount()+1)
        editor.apply()
    }

    fun setTriedVerificationOnce(bol: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(PREF_IS_TRIED_VERIFICATION_ONCE, bol)
        editor.apply()
    }

    fun istriedVerificationOnce(): Boolean {
        return sharedPref.getBoolean(PREF_IS_TRIED_VERIFICATION_ONCE, false)
    }

    /**
     * Records the install flag as false.
     */
    fun setAppNotInstall() {
        val editor = sharedPref.edit()
        editor.putBoolean(APP_INSTALL, false)
        editor.apply()
    }

    /**
     * Uses commit() rather than apply(), so the flag is written to disk before this returns,
     * blocking the calling thread. The success result is not used.
     */
    fun setHelpShown() {
        val editor = sharedPref.edit()
        editor.putBoolean(PREF_HELP_SHOWN, true)
        editor.commit()
    }

    /**
     * campaignKey is used as the raw key in the same store as every other value, so a campaign key
     * equal to another key's text overwrites that value.
     */
    fun setCampaignData(campaignKey: String, campaignValue: String) {
        val editor = sharedPref.edit()
        editor.putString(campaignKey, campaignValue)
        editor.apply()
    }

    /**
     * Returns an empty string for a key that was never set.
     */
    fun getCampaignData(campaignKey: String): String {
        return sharedPref.getString(campaignKey, "")?:""
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is false for either.
     */
    fun hasPhoneNumber(): Boolean{
        return !TextUtils.isEmpty(getPhoneNumber())
    }

    fun setAppVersion(version: Int) {
        val editor = sharedPref.edit()
        editor.putInt(APP_VERSION, version)
        editor.apply()
    }

    fun setAppUpdatedVersion(version: Int) {
        val editor = sharedPref.edit()
        editor.putInt(APP_UPDATED_VERSION, version)
        editor.apply()
    }

    fun setProfileProgress(version: Int) {
        val editor = sharedPref.edit()
        editor.putInt(PROFILE_PROGRESS, version)
        editor.apply()
    }

    fun setLastSynSmsSize(read: Int) {
        val editor = sharedPref.edit()
        editor.putInt(LAST_SMS_SYN_SIZE, read)
        editor.apply()
    }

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

    fun setUserVCreditLimit(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(CREDIT_LIMIT, unsentAnalytics)
        editor.apply()
    }

    fun setPreviousAppVersion(unsentAnalytics: String) {
        val editor = sharedPref.edit()
        editor.putString(PREVIOUS_APP_VERSION, unsentAnalytics)
        editor.apply()
    }

    fun setLastFourDigits(lastFourDigits: String) {
        val editor = sharedPref.edit()
        editor.putString(LAST_FOUR_DIGITS, lastFourDigits)
        editor.apply()
    }

    fun setDocPdf(id: String) {
        val editor = sharedPref.edit()
        editor.putString(DOC_PDF_URL, id)
        editor.apply()
    }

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
     * Returns 0 when no lender id has been stored.
     */
    fun getlenderid(): Int {
        return sharedPref.getInt(LENDER_ID, 0)
    }
    /**
     * Stored as an Int; only getlenderid reads LENDER_ID back.
     */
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

    fun setIsCardReload(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CARD_RELOAD, b)
        editor.apply()
    }

    fun setIsCardReloadRequest(b: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(CARD_RELOAD_REQUEST, b)
        editor.apply()
    }

    /**
     * Defaults to "en" when no language has been stored. The elvis fallback only applies if
     * getString itself yields null.
     */
    fun getlocale(): String {
        return sharedPref.getString(locale, "en")?:""
    }

    fun setlocale(lang: String) {
        val editor = sharedPref.edit()
        editor.putString(locale, lang)
        editor.apply()
    }

    /**
     * Write side of minSupportVersion, which has no setter of its own.
     */
    fun setMinSupportVersion(esign_user_id: Int) {
        val editor = sharedPref.edit()
        editor.putInt(MIN_UPDATE_VERSION, esign_user_id)
        editor.apply()
    }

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

    fun getFunnelStatus(): String {
        return sharedPref.getString(FUNNEL_STATUS,"")?:""
    }

    fun setFunnelStatus(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(FUNNEL_STATUS, activity)
        editor.apply()
    }

    fun isCardTrackingAvailable(): Boolean {
        return sharedPref.getBoolean(IS_CARD_TRACKING_AVAILABLE,false)
    }

    fun setCardTrackingAvailable(activity: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_CARD_TRACKING_AVAILABLE, activity)
        editor.apply()
    }

    fun getFrontGovernmentUploadType(): String {
        return sharedPref.getString(FRONT_UPLOAD_GOVERNMENT_TYPE,"")?:""
    }

    fun setFrontGovernmentUploadType(activity: String) {
        val editor = sharedPref.edit()
        editor.putString(FRONT_UPLOAD_GOVERNMENT_TYPE, activity)
        editor.apply()
    }

    fun getBackGovernmentUploadType(): String {
        return sharedPref.getString(BACK_UPLOAD_GOVERNMENT_TYPE,"")?:""
    }

    fun setBackGovernmentUploadType(activity: String) {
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

    fun getAgentAssigned(): Boolean{
        return sharedPref.getBoolean(IS_AGENT_ASSIGNED,false)
    }

    fun setAgentAssigned(value: Boolean) {
        sharedPref
                .edit()
                .putBoolean(IS_AGENT_ASSIGNED, value)
                .apply()
    }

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

    fun isForm60Enable(): Boolean{
        return sharedPref.getBoolean(FORM_60_ENABLE,false)
    }

    fun setForm60Enable(sent: Boolean) {
        sharedPref
                .edit()
                .putBoolean(FORM_60_ENABLE, sent)
                .apply()
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    fun getLocationPickLastTime(): Long {
        return sharedPref.getLong(LOCATION_PICK_LAST_TIME, 0L)
    }
    fun setLocationPickLastTime(locationTime: Long){
        val editor = sharedPref.edit()
        editor.putLong(LOCATION_PICK_LAST_TIME, locationTime)
        editor.apply()
    }

    /**
     * TEMP_SEGMENT is a lateinit in the companion object, so it is shared by all instances and
     * must be assigned before this or setTempSegment runs, or UninitializedPropertyAccessException
     * is thrown.
     */
    fun getTempSegment(): String {
        return sharedPref.getString(TEMP_SEGMENT, "")?:""
    }
    fun setTempSegment(medium: String){
        val editor = sharedPref.edit()
        editor.putString(TEMP_SEGMENT, medium)
        editor.apply()
    }

    /**
     * Returns false until setApplicationSubmitted stores a value. IS_APPLICATION_SUBMITTED has the
     * same lateinit rule as TEMP_SEGMENT.
     */
    fun isApplicationSubmitted(): Boolean{
        return sharedPref.getBoolean(IS_APPLICATION_SUBMITTED,false)
    }

    fun setApplicationSubmitted(activity: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(IS_APPLICATION_SUBMITTED, activity)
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

    fun getCashLoanLimit(): String {
        return sharedPref.getString(CASH_LOAN_LIMIT, "")?:""
    }
    fun setCashLoanLimit(id: String){
        val editor = sharedPref.edit()
        editor.putString(CASH_LOAN_LIMIT, id)
        editor.apply()
    }

    /**
     * These keys live in the companion, unlike the instance keys above, so one assignment serves
     * every PreferencesManager.
     */
    companion object {
        private lateinit var TEMP_SEGMENT:String
        private lateinit var IS_APPLICATION_SUBMITTED:String
    }
}
