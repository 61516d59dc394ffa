/*
 * Carries three required string navigation arguments, tag, phone number and password, between
 * screens by reading and writing them in a Bundle under fixed keys. fromBundle checks the keys in
 * the order tag, phone_no, password and throws IllegalArgumentException at the first one that is
 * absent or null. A returned instance therefore always holds all three strings. toBundle writes
 * the same keys back, so calling fromBundle on the result of toBundle gives an equal object.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRProgress

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProgressFragmentArgs(
        val tag:String,
        val phoneNo:String,
        val password:String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgressFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = ProgressFragmentArgs::class.java.classLoader
            val __tag : String?
            if (bundle.containsKey("tag")) {
                __tag = bundle.getString("tag")
                // A key that is present but maps to null is rejected, just like a key that is
                // missing.
                if (__tag == null) {
                    throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            val __phoneNo : String?
            if (bundle.containsKey("phone_no")) {
                __phoneNo = bundle.getString("phone_no")
                if (__phoneNo == null) {
                    throw java.lang.IllegalArgumentException("Argument \"phone_no\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"phone_no\" is missing and does not have an android:defaultValue")
            }
            val __password : String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
                if (__password == null) {
                    throw java.lang.IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            return ProgressFragmentArgs(
                    __tag,
                    __phoneNo,
                    __password
            )
        }
    }

    /**
     * Each call returns a new Bundle holding all three values, so changing it does not affect this
     * object.
     */
    fun toBundle(): Bundle {
        val __bundle = Bundle()
        __bundle.putString("tag", this.tag)
        __bundle.putString("phone_no", this.phoneNo)
        __bundle.putString("password", this.password)
        return __bundle
    }
}
