/*
 * Groups the screen contracts of the registration flow as nested interfaces, one per view model.
 * The outer interface has no members of its own and serves as a namespace.
 */
package com.alvatia.TotalRecall.RegistrationFlow.Main

import com.alvatia.model.event.NewUserModel

/**
 * What each registration view model asks of its screen, beside navigation (SignUpNavigators).
 */
interface SignupViewPresenters {
    interface TRLoginSignUpViewPresenter {
        fun onGetUserPhoneNumber(phone: String)
        fun onPhoneError()
        fun onPasswordError()
    }

    /**
     * The set methods fill one field each, while setProfileDataToFields fills them all from a
     * NewUserModel. Each on...Error method marks one field's input as rejected.
     */
    interface TRBasicInfoViewPresenter {
        fun setProfileDataToFields(modelsResponse: NewUserModel)
        fun setName(name: String)
        fun setPhone(phone: String)
        fun setEmail(email: String)
        fun setGender(gender: String)
        fun onPhoneNumberError()
        fun onNameError()
        fun onValidEmailError()
        fun onEmailError()
        fun onGenderError()
    }

    interface CreatePasswordViewPresenter {
        fun onGetUserPhoneNumber(phone: String)
    }

    /**
     * The OTP methods take the mobile and password as nullable because they come from storage,
     * while the typed code is always present.
     */
    interface TRProgressViewPresenter {
        /**
         * These three send the stored mobile and password with the OTP code the agent typed.
         */
        fun getApiKey(mobile: String?, pass: String?, code: String)
        fun createPassword(mobile: String?, pass: String?, code: String)
        fun setResetPassword(mobile: String?, pass: String?, code: String)
        fun goBackReset(message: String)
        fun onOtpError(message: String)
        fun onNoApplicationKey()
    }
}
