/*
 * Carries the tag and phone number for the create-password screen, writing them to a Bundle and
 * reading them back under the keys "tag" and "phone_no". Both values are required and non-null.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(
    val tag: String,
    val phoneNo: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tag", this.tag)
        result.putString("phone_no", this.phoneNo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(CreatePasswordFragmentArgs::class.java.classLoader)
            val __tag : String?
            if (bundle.containsKey("tag")) {
                __tag = bundle.getString("tag")
                if (__tag == null) {
                    throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            val __phone_no : String?
            if (bundle.containsKey("phone_no")) {
                __phone_no = bundle.getString("phone_no")
                if (__phone_no == null) {
                    throw IllegalArgumentException("Argument \"phone_no\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone_no\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both strings are present, so the non-null constructor parameters
            // always receive values.
            return CreatePasswordFragmentArgs(__tag, __phone_no)
        }
    }
}
