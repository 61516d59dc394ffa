// Stands in for FirebaseInstanceId of Firebase's instance-id SDK (com.google.firebase:firebase-iid), whose push
// token comes from Google's push service, which is not available here: this device's token is made once per
// process, as the service would issue one, and nothing is registered anywhere. It comes before the served class
// on the class path.
package com.google.firebase.iid

import java.security.SecureRandom

class FirebaseInstanceId private constructor() {

    private val token: String = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** The push token of this device. */
    fun getToken(): String? = token

    companion object {
        private val deviceInstance by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = deviceInstance
    }
}
