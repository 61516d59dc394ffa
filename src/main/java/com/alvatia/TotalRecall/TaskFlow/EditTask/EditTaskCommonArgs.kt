/*
 * Carries the flow type string and the task to edit between navigation destinations as a Bundle.
 * toBundle writes both under the keys "flowType" and "task", and fromBundle reads them back under
 * the same keys, so those keys must stay in step. Reading throws IllegalArgumentException if
 * either key is missing or holds null.
 */
package com.alvatia.TotalRecall.TaskFlow.EditTask

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

data class EditTaskCommonArgs(

    val flowType: String,

    val task: MainTask
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("flowType", this.flowType)
        // The task is stored as Parcelable when MainTask implements it, otherwise as Serializable;
        // if it implements neither, writing fails with UnsupportedOperationException.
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
        fun fromBundle(bundle: Bundle): EditTaskCommonArgs {
            // The class loader is set before reading so that a parcelled task can be rebuilt into
            // its own class.
            bundle.setClassLoader(EditTaskCommonArgs::class.java.getClassLoader())
            val __flowType : String?
            if (bundle.containsKey("flowType")) {
                __flowType = bundle.getString("flowType")
                if (__flowType == null) {
                    throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
            }
            val __task : MainTask?
            if (bundle.containsKey("task")) {
                if (Parcelable::class.java.isAssignableFrom(MainTask::class.java) || Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
                    // bundle.get returns the stored object whichever way it was put, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __task = bundle.get("task") as MainTask?
                } else {
                    throw UnsupportedOperationException(MainTask::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__task == null) {
                    throw IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, since every other branch above throws.
            return EditTaskCommonArgs(__flowType, __task)
        }
    }
}
