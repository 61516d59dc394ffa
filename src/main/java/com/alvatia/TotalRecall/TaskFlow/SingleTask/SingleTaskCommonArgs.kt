/*
 * Holds the navigation arguments for the single-task screen and converts them to and from a Bundle
 * under the keys "buttonVisibility" and "task". toBundle and fromBundle must agree on these keys
 * and on how the task is stored, since each undoes the other.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

data class SingleTaskCommonArgs(
        val buttonVisibility: Boolean = true,
        val task: MainTask
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("buttonVisibility", this.buttonVisibility)
        // The check runs at runtime on MainTask's class, and Parcelable is tried first if both
        // apply, so fromBundle reads the value back with a plain get and cast.
        if (Parcelable::class.java.isAssignableFrom(MainTask::class.java)) {
            result.putParcelable("task", this.task as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
            result.putSerializable("task", this.task as Serializable)
        } else {
            throw UnsupportedOperationException(MainTask::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleTaskCommonArgs {
            // Setting the class loader lets the bundle rebuild the MainTask object stored in it.
            bundle.classLoader = SingleTaskCommonArgs::class.java.classLoader
            val __buttonVisibility : Boolean
            // A missing flag falls back to true, the same as the constructor default.
            if (bundle.containsKey("buttonVisibility")) {
                __buttonVisibility = bundle.getBoolean("buttonVisibility")
            } else {
                __buttonVisibility = true
            }
            // task has no default, so a bundle without it is rejected instead of built.
            if (!bundle.containsKey("task")) {
                throw IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue")
            } else {
                val __task : MainTask?
                if (Parcelable::class.java.isAssignableFrom(MainTask::class.java) || Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
                    __task = bundle.get("task") as MainTask?
                } else {
                    throw UnsupportedOperationException(MainTask::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, which keeps task
                // non-null.
                if (__task == null) {
                    throw IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.")
                } else {
                    return SingleTaskCommonArgs(__buttonVisibility, __task)
                }
            }
        }
    }
}
