/*
 * Carries the single required navigation argument, user_id, as a typed value. toBundle writes it
 * under the key "user_id", and fromBundle reads that same key back. For example, a bundle without
 * the key fails with the "missing" message, while a bundle holding a null fails with the
 * "non-null" message, both as IllegalArgumentException.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import android.os.Bundle

import androidx.navigation.NavArgs

data class UserContactListArgs(
    val userId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("user_id", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserContactListArgs {
            bundle.classLoader = UserContactListArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("user_id")) {
                __userId = bundle.getString("user_id")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
            }
            return UserContactListArgs(__userId)
        }
    }
}
