/*
 * Carries the title and optional agent that the roles screen receives as navigation arguments,
 * converting them to and from a Bundle. toBundle writes the title under "title" and the agent
 * under "agent", picking Parcelable or Serializable storage by checking the RolesAgent class at
 * runtime. fromBundle reads the same keys back and falls back to a single-space title and a null
 * agent when a key is absent, so both sides must agree on key names.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent

import java.io.Serializable

data class BA_Roles_FragmentArgs(
  val title: String = " ",
  val agent: RolesAgent? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // If RolesAgent is neither Parcelable nor Serializable, no "agent" entry is written, and
    // fromBundle then yields a null agent.
    if (Parcelable::class.java.isAssignableFrom(RolesAgent::class.java)) {
      result.putParcelable("agent", this.agent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RolesAgent::class.java)) {
      result.putSerializable("agent", this.agent as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BA_Roles_FragmentArgs {
      // The class loader is set before reading so that a Parcelable agent can be unmarshalled with
      // this package's classes.
      bundle.classLoader = BA_Roles_FragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key that is present but holds null is rejected, unlike a missing key, which gets the
        // default.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        __title = " "
      }
      val __agent : RolesAgent?
      if (bundle.containsKey("agent")) {
        if (Parcelable::class.java.isAssignableFrom(RolesAgent::class.java) ||
             Serializable::class.java.isAssignableFrom(RolesAgent::class.java)) {
          // One get serves both storage forms; the cast throws if "agent" holds some other type.
          __agent = bundle.get("agent") as RolesAgent?
        } else {
          throw UnsupportedOperationException(RolesAgent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __agent = null
      }
      return BA_Roles_FragmentArgs(__title, __agent)
    }
  }
}
