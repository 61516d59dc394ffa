/*
 * Carries the required group argument for the reasons funnel screen, writing it to and reading it
 * from a Bundle under the "group" key. Both directions check UserDataItem's class at runtime to
 * pick Parcelable or Serializable storage, and throw if it is neither. Reading also throws when
 * the key is absent or holds null.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem

import java.io.Serializable

data class ReasonsFunnelFragmentArgs(
    val group: UserDataItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserDataItem::class.java)) {
            result.putParcelable("group", this.group as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDataItem::class.java)) {
            result.putSerializable("group", this.group as Serializable)
        } else {
            throw UnsupportedOperationException(UserDataItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReasonsFunnelFragmentArgs {
            // Setting the class loader lets the stored UserDataItem be rebuilt with this app's
            // classes.
            bundle.classLoader = ReasonsFunnelFragmentArgs::class.java.classLoader
            val __group : UserDataItem?
            if (bundle.containsKey("group")) {
                if (Parcelable::class.java.isAssignableFrom(UserDataItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserDataItem::class.java)) {
                    // The nullable cast lets a stored null through, so the check below can reject
                    // it.
                    __group = bundle.get("group") as UserDataItem?
                } else {
                    throw UnsupportedOperationException(UserDataItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__group == null) {
                    throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
            }
            return ReasonsFunnelFragmentArgs(__group)
        }
    }
}
