package com.alvatia.util

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injector scope, so all callers share the same SharedPreferences handle and see
 * each other's writes immediately.
 */
@Singleton
class PreferencesManager @Inject constructor(private val sharedPref: SharedPreferences) {

    /**
     * These strings are the keys already saved on the device. Changing one leaves the old value
     * under the previous name, and the getter falls back to its default. Each key is read and
     * written with one type only, because reading a key with a getter of another type throws
     * ClassCastException.
     */
    private val ACTIVITY_COMMENTS = "activityCommentsBA"
    private val COLLECTIONS_AGENT = "collectionsAgent"
    private val AGENT_ID = "agentId"
    private val TIME_OUT = "outTime"
    private val GOV_ID_TYPES = "govIds"
    private val COLLEGE_LIST = "college_list"
    private val COMPANY_LIST = "company_list"
    private val SELFIE_INSTRUCTION = "selfie_instruction"
    private val GOVID_INSTRUCTION = "govtId_instruction"
    private val STUDENT_ID_INSTRUCTION = "studentID_instruction"
    private val PAN_ID_INSTRUCTION = "panId_instruction"
    private val COURSE_LIST = "course_list"
    private val CARD_FEE = "card_fee"
    private val CARD_RELOAD_FEE = "card_reload_fee"
    private val CARD_RELOAD_FEE_AMT = "card_reload_fee_amount"
    private val CONTACT_REF_COUNT = "contactRefCount"
    private val VERIFICATION_STEP = "verification_step"
    private val CONTINUE_CHECKED = "continue_checked"
    private val USER_NAME = "user_name"
    private val USER_DOB = "user_dob"
    private val COURSE_TYPE = "course_type"
    private val ADDRESS_TYPE = "address_type"
    private val CURRENT_ADDRESS_CITY = "current_address_city"
    private val CURRENT_LOCALITY = "current_locality"
    private val CURRENT_STATE = "current_state"
    private val PINCODE = "current_pincode"
    private val COLLEGE_YEAR = "college_year"
    private val PROFILE_EDITABLE = "profile_editable"
    private val BA_PROFILE_EDITABLE = "ba_profile_editable"
    private val ESIGN_ENABLE = "esign_enable"
    private val DRAWDOWN_EXISTS = "drawdown_exists"
    private val AADHAAR_NUMBER = "aadhaar_number"
    private val STUDENT_ID_NUMBER = "student_id_Number"
    private val DOC_PDF_URL = "doc_pdf_url"
    private val MARVIN_APPROVAL_STATUS = "marvin_approval_status"
    private val AMBASSADOR_APPLY_STATE = "ba_apply_state"
    private val APPLY_FOR = "apply_for"
    private val COLLEGE_CITY = "college_city"
    private val USER_DOCUMENT_NAME = "user_doc_name"
    private val WET_SIGN_STATUS = "wet_sign_enable"
    private val BA_WET_SIGN_STATUS = "ba_wet_sign_enable"
    private val BA_ESIGN = "ambassador_esign"
    private val REFUND_REASONS = "refund_reasons"


    fun getCollectionsAgent(): Boolean = sharedPref.getBoolean(COLLECTIONS_AGENT, false)

    /**
     * apply() updates the in-memory map at once, so a following get sees the new value. It writes
     * to disk in the background and reports no failure. Every setter below works the same way.
     */
    fun setCollectionsAgent(collectionsAgent: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(COLLECTIONS_AGENT, collectionsAgent)
        editor.apply()
    }

    /**
     * Returns 0 both when nothing is stored and when 0 was saved, so callers cannot tell the two
     * apart.
     */
    fun getAgentId(): Int = sharedPref.getInt(AGENT_ID, 0)

    fun setAgentId(agentId: Int) {
        val editor = sharedPref.edit()
        editor.putInt(AGENT_ID, agentId)
        editor.apply()
    }

    fun getTimeOutCount(): Int = sharedPref.getInt(TIME_OUT, 0)

    fun setTimeOutCount(agentId: Int) {
        val editor = sharedPref.edit()
        editor.putInt(TIME_OUT, agentId)
        editor.apply()
    }

    /**
     * The setters here take a non-null String, so the !! can only throw if null was put under this
     * key through the same SharedPreferences. A missing key yields "".
     */
    fun getActivityComments(): String = sharedPref.getString(ACTIVITY_COMMENTS, "")!!

    fun setActivityComments(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(ACTIVITY_COMMENTS, comments)
        editor.apply()
    }

    fun getGovIdType(): String = sharedPref.getString(GOV_ID_TYPES, "")!!

    fun setGovIdType(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(GOV_ID_TYPES, comments)
        editor.apply()
    }

    fun getUserDocumentName(): String = sharedPref.getString(USER_DOCUMENT_NAME, "")!!

    fun setUserDocumentName(documentName: String) {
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

    fun getAllCollege(): String = sharedPref.getString(COLLEGE_LIST, "")!!

    fun setAllCollege(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COLLEGE_LIST, comments)
        editor.apply()
    }

    fun getAllCompany(): String = sharedPref.getString(COMPANY_LIST, "")!!

    fun setAllCompany(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COMPANY_LIST, comments)
        editor.apply()
    }

    fun getCourse(): String = sharedPref.getString(COURSE_LIST, "")!!

    fun setCourse(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(COURSE_LIST, comments)
        editor.apply()
    }

    fun getSelfieInstruction(): String = sharedPref.getString(SELFIE_INSTRUCTION, "")!!

    fun setSelfieInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_INSTRUCTION, comments)
        editor.apply()
    }

    // Shares the stored value with the plain selfie instruction.
    fun getSelfieWithAgentInstruction(): String =
        sharedPref.getString(SELFIE_INSTRUCTION, "")!!

    /**
     * Writes the same SELFIE_INSTRUCTION key as setSelfieInstruction, so whichever setter runs
     * last replaces the value both getters return.
     */
    fun setSelfieWithAgentInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(SELFIE_INSTRUCTION, comments)
        editor.apply()
    }

    fun getGovIdInstruction(): String = sharedPref.getString(GOVID_INSTRUCTION, "")!!

    fun setGovIdInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(GOVID_INSTRUCTION, comments)
        editor.apply()
    }

    fun getStudentIdInstruction(): String = sharedPref.getString(STUDENT_ID_INSTRUCTION, "")!!

    fun setStudentIdInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(STUDENT_ID_INSTRUCTION, comments)
        editor.apply()
    }

    fun getPanIdInstruction(): String = sharedPref.getString(PAN_ID_INSTRUCTION, "")!!

    fun setPanIdInstruction(comments: String) {
        val editor = sharedPref.edit()
        editor.putString(PAN_ID_INSTRUCTION, comments)
        editor.apply()
    }

    fun getAmbassadorApplyState(): Boolean = sharedPref.getBoolean(AMBASSADOR_APPLY_STATE, false)

    fun setAmbassadorApplyState(value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(AMBASSADOR_APPLY_STATE, value)
        editor.apply()
    }

    /**
     * Returns 750 until setCardFee stores a value. A stored value replaces it, including 0.
     */
    fun getCardFee() = sharedPref.getInt(CARD_FEE, 750)

    fun setCardFee(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CARD_FEE, cardFee)
        editor.apply()
    }

    /**
     * Defaults to 2 while nothing is stored.
     */
    fun getContactReferenceCount() = sharedPref.getInt(CONTACT_REF_COUNT, 2)

    fun setContactReferenceCount(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CONTACT_REF_COUNT, cardFee)
        editor.apply()
    }

    /**
     * This Float key is separate from CARD_RELOAD_FEE, which holds an Int. Nothing here keeps the
     * two in step.
     */
    fun getCardReloadFeeAmt() = sharedPref.getFloat(CARD_RELOAD_FEE_AMT, 0f)

    fun setCardReloadFeeAmt(cardFee: Float) {
        val editor = sharedPref.edit()
        editor.putFloat(CARD_RELOAD_FEE_AMT, cardFee)
        editor.apply()
    }

    /**
     * Also defaults to 750, but it is an independent key from CARD_FEE, so setting one leaves the
     * other unchanged.
     */
    fun getCardReloadFee() = sharedPref.getInt(CARD_RELOAD_FEE, 750)

    fun setCardReloadFee(cardFee: Int) {
        val editor = sharedPref.edit()
        editor.putInt(CARD_RELOAD_FEE, cardFee)
        editor.apply()
    }

    /**
     * Steps start at 1, so with nothing stored this reads 1, not 0.
     */
    fun getVerificationStep() = sharedPref.getInt(VERIFICATION_STEP, 1)

    fun setVerificationStep(verificationStep: Int) {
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

    fun getUserName() = sharedPref.getString(USER_NAME, "")!!

    fun setUserName(userName: String) {
        val editor = sharedPref.edit()
        editor.putString(USER_NAME, userName)
        editor.apply()
    }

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
     * As with the agent ID, 0 means either nothing saved or an explicit 0.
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

    fun isBAProfileEditable() = sharedPref.getBoolean(BA_PROFILE_EDITABLE, false)

    fun setBAProfileEditable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(BA_PROFILE_EDITABLE, flag)
        editor.apply()
    }

    fun isEsignEnable() = sharedPref.getBoolean(ESIGN_ENABLE, false)

    fun setEsignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(ESIGN_ENABLE, flag)
        editor.apply()
    }

    fun isBAEsignEnable() = sharedPref.getBoolean(BA_ESIGN, false)

    fun setBAEsignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(BA_ESIGN, flag)
        editor.apply()
    }

    /**
     * The value is a string ID kept under DRAWDOWN_EXISTS. An empty string means none has been
     * saved.
     */
    fun getDrawdownNumber(): String = sharedPref.getString(DRAWDOWN_EXISTS, "")!!

    fun setDrawdownNumber(id: String) {
        val editor = sharedPref.edit()
        editor.putString(DRAWDOWN_EXISTS, id)
        editor.apply()
    }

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
     * Nothing in this class writes DOC_PDF_URL, so this returns "" unless that key was stored
     * through the same SharedPreferences by other code.
     */
    fun getDocPfd(): String = sharedPref.getString(DOC_PDF_URL, "")!!

    fun getMarvinApprovalStatus() = sharedPref.getBoolean(MARVIN_APPROVAL_STATUS, false)

    fun setMarvinApprovalStatus(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(MARVIN_APPROVAL_STATUS, flag)
        editor.apply()
    }

    fun isWetSignEnable() = sharedPref.getBoolean(WET_SIGN_STATUS, false)

    fun setWetSignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(WET_SIGN_STATUS, flag)
        editor.apply()
    }

    fun isBAWetSignEnable() = sharedPref.getBoolean(BA_WET_SIGN_STATUS, false)

    fun setBAWetSignEnable(flag: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(BA_WET_SIGN_STATUS, flag)
        editor.apply()
    }
}
