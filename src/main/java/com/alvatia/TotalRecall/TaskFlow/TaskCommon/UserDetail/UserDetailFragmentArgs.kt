/*
 * Carries one required MainTask argument for the user-detail screen to and from a Bundle under the
 * key "task". toBundle stores the task as Parcelable or Serializable, depending on which interface
 * MainTask implements. fromBundle reads it back from that same key and rejects a missing key or a
 * null value.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

data class UserDetailFragmentArgs(
    val task: MainTask
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a MainTask that implements both interfaces is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MainTask::class.java)) {
            result.putParcelable("task", this.task as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
            result.putSerializable("task", this.task as Serializable)
        } else {
            throw UnsupportedOperationException(MainTask::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDetailFragmentArgs {
            // Setting this class's loader lets the Bundle resolve MainTask's class when it
            // unmarshals a parceled value.
            bundle.classLoader = UserDetailFragmentArgs::class.java.classLoader
            val __task : MainTask?
            if (bundle.containsKey("task")) {
                if (Parcelable::class.java.isAssignableFrom(MainTask::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
                    // A single get reads the value whichever of the two ways toBundle stored it.
                    // The nullable cast lets the null check below report a clear error.
                    __task = bundle.get("task") as MainTask?
                } else {
                    throw UnsupportedOperationException(MainTask::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from the missing-key
                // case below.
                if (__task == null) {
                    throw IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue")
            }
            return UserDetailFragmentArgs(__task)
        }
    }
}
