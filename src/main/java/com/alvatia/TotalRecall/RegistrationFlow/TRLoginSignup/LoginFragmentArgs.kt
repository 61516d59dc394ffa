/*
 * Typed navigation arguments for LoginFragment carrying one required phone number: fromBundle
 * throws IllegalArgumentException when "phone_no" is absent or null, and toBundle writes it back
 * under that key.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup

import android.os.Bundle

import androidx.navigation.NavArgs

data class LoginFragmentArgs(val phoneNo: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set before any value is read, so parcelled bundle contents
            // unpack with this app's classes.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __phoneNo : String?
            if (bundle.containsKey("phone_no")) {
                __phoneNo = bundle.getString("phone_no")
                if (__phoneNo == null) {
                    throw IllegalArgumentException("Argument \"phone_no\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone_no\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__phoneNo)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("phone_no", this.phoneNo)
        return __result
    }
}
