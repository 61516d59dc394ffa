/*
 * Holds the phone, name and type navigation arguments and converts them to and from a Bundle under
 * those same keys; fromBundle requires all three to be present and non-null.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.os.Bundle

import androidx.navigation.NavArgs

data class UserDocsArgs(
    val phone: String,
    val name: String,
    val type: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phone", this.phone)
        result.putString("name", this.name)
        result.putString("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDocsArgs {
            // Points the bundle at this class's loader so any parceled content resolves against
            // the app's classes.
            bundle.classLoader = UserDocsArgs::class.java.classLoader
            // Each argument is checked the same way: a missing key and a key holding null both
            // throw IllegalArgumentException, with different messages; for example, a bundle with
            // phone mapped to null fails here before name is looked at.
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three strings were found, so the nullable locals are
            // smart-cast to String.
            return UserDocsArgs(__phone, __name, __type)
        }
    }
}
