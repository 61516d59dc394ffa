// Stands in for FreshchatUser (com.freshchat.consumer.sdk), the chat user of the Freshchat SDK, which no registry
// here serves: a plain holder of the user's details and ids.
package com.freshchat.consumer.sdk

class FreshchatUser internal constructor() {

    private var first: String? = null
    private var mail: String? = null
    private var phoneCountryCode: String? = null
    private var phoneNumber: String? = null

    var externalId: String? = null
        internal set

    /** Empty until identifyUser has run. */
    var restoreId: String = ""
        internal set

    fun setFirstName(firstName: String?): FreshchatUser {
        first = firstName
        return this
    }

    fun setEmail(email: String?): FreshchatUser {
        mail = email
        return this
    }

    fun setPhone(countryCode: String?, phone: String?): FreshchatUser {
        phoneCountryCode = countryCode
        phoneNumber = phone
        return this
    }
}
