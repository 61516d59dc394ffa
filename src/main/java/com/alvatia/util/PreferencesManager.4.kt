package com.alvatia.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import javax.inject.Singleton
import timber.log.Timber

/**
 * Wraps the app's default SharedPreferences file, so every key below shares that file with any
 * other code that reads the default preferences and must stay distinct. Writes go through apply():
 * the new value is visible in memory at once, and the disk write happens later in the background.
 */
@Singleton
class PreferencesManager(context: Context) {
    private val TAG = PreferencesManager::class.java.simpleName
    private val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * These strings are the keys on disk. Changing one leaves the value saved under the old key
     * unreadable, and its getter falls back to its default.
     */
    private val PROPERTY_REG_ID = "registration_id"
    private val SENT_TOKEN_TO_SERVER = "sent_token_to_server"
    private val PHOTO_ID_STATUS = "photo_id_status"
    private val MORE_ABOUT_YOU_STATUS = "more_about_you_status"
    private val LEGAL_AGREEMENT = "legal_agreement"
    private val AADHAAR_OTP_STATUS = "aadhaar_otp_status"

    private val APP_VERSION = "app_version"
    private val APP_UPDATED_VERSION = "app_updated_version"
    private val APP_STATE = "app_state"
    private val CHAT_STATE = "chat_state"
    private val PREF_PHONE_NUMBER = "phone_number"
    private val PREF_KEY = "api_key"
    private val LOGIN_PHONE_NO = "login_phone_no"
    private val PREF_FACEBOOK_TOKEN = "facebook_token"
    private val PREF_HOME_TYPE = "home_view"
    private val PREF_IS_ALARM_COUNT = "alm_cnt"
    private val APP_INSTALL = "app_install"
    private val CURRENT_LATITUDE = "latitude"
    private val CURRENT_LONGITUDE = "longitude"
    private val CURRENT_ADDRESS = "address"
    private val SELECTED_ADDRESS_ID = "address_id"
    private val NEW_PROFILE_COMPLETED = "new_profile_completed"
    private val QUICK_PROFILE_COMPLETED = "quick_profile_completed"
    private val IS_ALL_PERMISSION_ACCEPTED = "permission_accepted"
    private val SELFIE_IMAGE = "selfie_image"
    private val SALARY_SLIP_IMAGE = "salray_slip_image"
    private val BANK_STATEMENT_IMAGE = "bank_statement_image"
    private val DATA_SYNC_TYPE = "sync_type"
    private val EMPLOYEE_ID_IMAGE = "employee_id_image"
    private val PAN_IMAGE = "pan_image"
    private val SELFIE_IMAGE_WITH_AGENT = "selfie_image_with_agent"
    private val SIGNATURE_IMAGE = "signature_image"
    private val WET_SIGN_DOC_URL = "wet_sign_doc_url"
    private val AGREEMENT_FORM = "agreement_form"
    private val STUDENT_FRONT_IMAGE = "student_front_image"
    private val STUDENT_BACK_IMAGE = "student_back_image"
    private val GOVERNMENT_FRONT_IMAGE = "government_front_image"
    private val GOVERNMENT_BACK_IMAGE = "government_back_image"
    private val STUDENT_SIGNATURE_UPLOAD_STATUS = "signature_upload_status"
    private val MERCHANT_SIZE = "merchant_size"
    private val SMS_READ = "sms_read"
    private val SMS_PARSE_REGEX_UPDATED = "sms_parse_regex_updated"

    private val PREF_NAME = "name"
    private val PREF_HELP_SHOWN = "help_shown"

    /**
     * Never null despite the nullable type; it is false when unset.
     */
    val isPermssionAccepted: Boolean?
        get() = sharedPref.getBoolean(IS_ALL_PERMISSION_ACCEPTED, false)

    fun getSelfieImage(): String {
        // The image, path and status getters return "" rather than null when nothing is stored.
        return sharedPref.getString(SELFIE_IMAGE, "")
    }

    fun setSelfieImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_IMAGE, path)
        editor.apply()
    }

    fun getSalarySlipImage(): String {
        return sharedPref.getString(SALARY_SLIP_IMAGE, "")
    }

    fun setSalarySlipImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(SALARY_SLIP_IMAGE, path)
        editor.apply()
    }

    fun getEmployeeIDImage(): String {
        return sharedPref.getString(EMPLOYEE_ID_IMAGE, "")
    }

    fun setEmployeeIDImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(EMPLOYEE_ID_IMAGE, path)
        editor.apply()
    }

    fun getBankStatementImage(): String {
        return sharedPref.getString(BANK_STATEMENT_IMAGE, "")
    }

    fun setBankStatementImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(BANK_STATEMENT_IMAGE, path)
        editor.apply()
    }

    fun getDataSyncType(): String {
        return sharedPref.getString(DATA_SYNC_TYPE, "")
    }

    fun setDataSyncType(path: String) {
        val editor = sharedPref.edit()
        editor.putString(DATA_SYNC_TYPE, path)
        editor.apply()
    }

    fun getPanImage(): String {
        return sharedPref.getString(PAN_IMAGE, "")
    }

    fun setPanImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(PAN_IMAGE, path)
        editor.apply()
    }

    fun getSignatureImage(): String {
        return sharedPref.getString(SIGNATURE_IMAGE, "")
    }

    fun setSignatureImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(SIGNATURE_IMAGE, path)
        editor.apply()
    }

    fun getSelfieWithAgentImage(): String {
        return sharedPref.getString(SELFIE_IMAGE_WITH_AGENT, "")
    }

    fun setSelfieWithAgentImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_IMAGE_WITH_AGENT, path)
        editor.apply()
    }

    fun getWetSignDocUrl(): String {
        return sharedPref.getString(WET_SIGN_DOC_URL, "")
    }

    fun setWetSignDocUrl(path: String) {
        val editor = sharedPref.edit()
        editor.putString(WET_SIGN_DOC_URL, path)
        editor.apply()
    }

    fun getAgreementForm(): String {
        return sharedPref.getString(AGREEMENT_FORM, "")
    }

    fun setAgreementForm(path: String) {
        val editor = sharedPref.edit()
        editor.putString(AGREEMENT_FORM, path)
        editor.apply()
    }

    fun getStudentFrontImage(): String {
        return sharedPref.getString(STUDENT_FRONT_IMAGE, "")
    }

    fun setStudentFrontImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_FRONT_IMAGE, path)
        editor.apply()
    }

    fun getStudentBackImage(): String {
        return sharedPref.getString(STUDENT_BACK_IMAGE, "")
    }

    fun setStudentBackImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_BACK_IMAGE, path)
        editor.apply()
    }

    fun getGovernmentFrontImage(): String {
        return sharedPref.getString(GOVERNMENT_FRONT_IMAGE, "")
    }

    fun setGovernmentFrontImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(GOVERNMENT_FRONT_IMAGE, path)
        editor.apply()
    }

    fun getGovernmentBackImage(): String {
        return sharedPref.getString(GOVERNMENT_BACK_IMAGE, "")
    }

    fun setGovernmentBackImage(path: String) {
        val editor = sharedPref.edit()
        editor.putString(GOVERNMENT_BACK_IMAGE, path)
        editor.apply()
    }

    fun getStudentSignatureUploadStatus(): String {
        return sharedPref.getString(STUDENT_SIGNATURE_UPLOAD_STATUS, "")
    }

    fun setStudentSignatureUploadStatus(status: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_SIGNATURE_UPLOAD_STATUS, status)
        editor.apply()
    }

    fun getQuickProfileCompleted(): Boolean? {
        return sharedPref.getBoolean(QUICK_PROFILE_COMPLETED, false)
    }

    fun setQuickProfileCompleted(value: Boolean?) {
        val editor = sharedPref.edit()
        // value!! throws NullPointerException on null before anything is put, so null never
        // changes the stored flag.
        editor.putBoolean(QUICK_PROFILE_COMPLETED, value!!)
        editor.apply()
    }

    fun setPermssionAccepted(value: Boolean?) {
        val editor = sharedPref.edit()
        // Null throws here, as in setQuickProfileCompleted.
        editor.putBoolean(IS_ALL_PERMISSION_ACCEPTED, value!!)
        editor.apply()
    }

    fun getNewProfileCompleted(): Boolean? {
        return sharedPref.getBoolean(NEW_PROFILE_COMPLETED, false)
    }

    fun setNewProfileCompleted(value: Boolean?) {
        val editor = sharedPref.edit()
        // Null throws here, as in setQuickProfileCompleted.
        editor.putBoolean(NEW_PROFILE_COMPLETED, value!!)
        editor.apply()
    }

    fun getSmsParseRegexUpdated(): Boolean? {
        return sharedPref.getBoolean(SMS_PARSE_REGEX_UPDATED, false)
    }

    fun setSmsParseRegexUpdated(value: Boolean?) {
        val editor = sharedPref.edit()
        // Null throws here, as in setQuickProfileCompleted.
        editor.putBoolean(SMS_PARSE_REGEX_UPDATED, value!!)
        editor.apply()
    }

    fun getSmsRead(): Long {
        // Returns 0 when nothing has been recorded.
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
        // With nothing stored, the default long 1 decodes to the smallest positive double, about
        // 4.9E-324, not 1.0. An unset longitude therefore reads as almost exactly zero.
        return java.lang.Double.longBitsToDouble(sharedPref.getLong(CURRENT_LONGITUDE, 1))
    }

    fun setCurrentLongitude(lon: Double) {
        val editor = sharedPref.edit()
        // The raw bits round-trip exactly, which putFloat would not, since it loses precision. If
        // the key was earlier written with another type, getLong throws ClassCastException.
        editor.putLong(CURRENT_LONGITUDE, java.lang.Double.doubleToRawLongBits(lon))
        editor.apply()
    }

    fun getCurrentLatitude(): Double {
        // Same encoding and default as the longitude, so an unset latitude also reads as about
        // 4.9E-324.
        return java.lang.Double.longBitsToDouble(sharedPref.getLong(CURRENT_LATITUDE, 1))
    }

    fun setCurrentLatitude(lat: Double) {
        val editor = sharedPref.edit()
        editor.putLong(CURRENT_LATITUDE, java.lang.Double.doubleToRawLongBits(lat))
        editor.apply()
    }

    fun getAlarmCount(): Int {
        return sharedPref.getInt(PREF_IS_ALARM_COUNT, 0)
    }

    fun isAppNotInstall(): Boolean {
        // Reads true until false is stored under this key. True means the install has not yet been
        // recorded.
        return sharedPref.getBoolean(APP_INSTALL, true)
    }

    fun isHelpShown(): Boolean {
        return sharedPref.getBoolean(PREF_HELP_SHOWN, false)
    }

    fun getApiKey(): String? {
        return sharedPref.getString(PREF_KEY, null)
    }

    fun setApiKey(key: String?) {
        val editor = sharedPref.edit()
        // Putting null removes the key, so getApiKey returns null again afterwards.
        editor.putString(PREF_KEY, key)
        editor.apply()
    }

    fun isLoggedIn(): Boolean {
        // States 2 and above count as logged in, and the default state 0 makes a fresh install
        // logged out. Renumbering the states changes what this check accepts.
        return getAppState() >= 2
    }

    fun getHomeType(): String {
        return sharedPref.getString(PREF_HOME_TYPE, "")
    }

    fun setHomeType(type: String) {
        val editor = sharedPref.edit()
        editor.putString(PREF_HOME_TYPE, type)
        editor.apply()
    }

    fun getAppState(): Int {
        return sharedPref.getInt(APP_STATE, 0)
    }

    fun setAppState(state: Int) {
        // Each state change is logged at debug level so transitions can be traced.
        Timber.tag(TAG).d("setAppState : state = $state")
        val editor = sharedPref.edit()
        editor.putInt(APP_STATE, state)
        editor.apply()
    }

    fun getChatState(): Int {
        return sharedPref.getInt(CHAT_STATE, 0)
    }

    fun setChatState(state: Int) {
        Timber.tag(TAG).d("setChatState : state = $state")
        val editor = sharedPref.edit()
        editor.putInt(CHAT_STATE, state)
        editor.apply()
    }

    fun getFacebookToken(): String? {
        return sharedPref.getString(PREF_FACEBOOK_TOKEN, null)
    }

    fun setFacebookToken(token: String?) {
        val editor = sharedPref.edit()
        // Null removes the token, after which isFacebookLoggedIn reports false.
        editor.putString(PREF_FACEBOOK_TOKEN, token)
        editor.apply()
    }

    fun isFacebookLoggedIn(): Boolean {
        // A missing token and an empty token both count as logged out.
        return !TextUtils.isEmpty(getFacebookToken())
    }

    fun getPhoneNumber(): String {
        // With nothing stored this returns just the country code, so an unset number reads as
        // "+91" rather than empty.
        return sharedPref.getString(PREF_PHONE_NUMBER, "+91")
    }

    // The number is stored with the +91 country code in front.
    fun setPhoneNumber(number: String) {
        val editor = sharedPref.edit()
        // Callers pass the bare number: "9876543210" is stored as "+919876543210". The prefix is
        // added on every call, whatever the input already starts with.
        editor.putString(PREF_PHONE_NUMBER, "+91" + number)
        editor.apply()
    }

    fun getLoginPhoneNumber(): String {
        return sharedPref.getString(LOGIN_PHONE_NO, "")
    }

    fun setLoginPhoneNumber(number: String) {
        val editor = sharedPref.edit()
        editor.putString(LOGIN_PHONE_NO, number)
        editor.apply()
    }

    fun getGcmRegId(): String {
        return sharedPref.getString(PROPERTY_REG_ID, "")
    }

    fun setGcmRegId(regId: String) {
        val editor = sharedPref.edit()
        editor.putString(PROPERTY_REG_ID, regId)
        editor.apply()
    }

    fun getSentTokenToServer(): Boolean {
        return sharedPref.getBoolean(SENT_TOKEN_TO_SERVER, false)
    }

    fun setSentTokenToServer(sent: Boolean) {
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

    fun getAppVersion(): Int? {
        // Int.MIN_VALUE as the default tells "never stored" apart from any real version, and every
        // stored version compares greater.
        return sharedPref.getInt(APP_VERSION, Int.MIN_VALUE)
    }

    fun getAppUpdatedVersion(): Int? {
        // Unlike getAppVersion, this defaults to 0 when unset.
        return sharedPref.getInt(APP_UPDATED_VERSION, 0)
    }

    fun getFullname(): String {
        return sharedPref.getString(PREF_NAME, "")
    }
}
