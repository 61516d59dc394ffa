/*
 * Holds the two navigation arguments for the reminders screen and converts them to and from a
 * Bundle. toBundle writes the user array under "Extras" and the message under "MESSAGE EXTRAS".
 * fromBundle reads the same keys and throws IllegalArgumentException when either key is absent or
 * null, so the keys in both methods must stay matched.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.os.Bundle

import androidx.navigation.NavArgs

import com.alvatia.TotalRecall.BA.model.BATaskModel.UserStatus

data class SendRemindersFragmentArgs(
  val Extras: Array<UserStatus>,
  val MESSAGEEXTRAS: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("Extras", Extras)
    result.putString("MESSAGE EXTRAS", MESSAGEEXTRAS)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SendRemindersFragmentArgs {
      // Sets the class loader so the UserStatus parcelables in the bundle can be unmarshalled.
      bundle.setClassLoader(SendRemindersFragmentArgs::class.java.classLoader)
      val __Extras : Array<UserStatus>
      if (bundle.containsKey("Extras")) {
        val __extras = bundle.getParcelableArray("Extras")
        if (__extras == null)
          throw IllegalArgumentException("Argument \"Extras\" is marked as non-null but was passed a null value.")
        // The array comes back typed as Parcelable, so each element is cast, and an element that
        // is not a UserStatus throws ClassCastException.
        __Extras = __extras.map{ it as UserStatus }.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"Extras\" is missing and does not have an android:defaultValue")
      }
      val __MESSAGEEXTRAS : String
      if (bundle.containsKey("MESSAGE EXTRAS")) {
        __MESSAGEEXTRAS = bundle.getString("MESSAGE EXTRAS") ?: throw IllegalArgumentException("Argument \"MESSAGE EXTRAS\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"MESSAGE EXTRAS\" is missing and does not have an android:defaultValue")
      }
      return SendRemindersFragmentArgs(__Extras, __MESSAGEEXTRAS)
    }
  }
}
