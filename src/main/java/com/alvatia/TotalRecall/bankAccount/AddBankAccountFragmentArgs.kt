/*
 * Carries this fragment's navigation arguments, a required edit flag and an optional Account,
 * packing them into and reading them from a Bundle under the keys "edit" and "account".
 */
package com.alvatia.TotalRecall.bankAccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.Refund.Account
import java.io.Serializable

data class AddBankAccountFragmentArgs(
  val edit: Boolean,
  val account: Account? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("edit", this.edit)
    // Account is stored as a Parcelable if it implements that, otherwise as a Serializable; if it
    // is neither, no account key is written.
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("account", this.account as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("account", this.account as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddBankAccountFragmentArgs {
      bundle.setClassLoader(AddBankAccountFragmentArgs::class.java.classLoader)
      val __edit : Boolean
      if (bundle.containsKey("edit")) {
        __edit = bundle.getBoolean("edit")
      } else {
        // A bundle without "edit" is rejected, because the flag has no default value.
        throw IllegalArgumentException("Required argument \"edit\" is missing and does not have an android:defaultValue")
      }
      val __account : Account?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
            Serializable::class.java.isAssignableFrom(Account::class.java)) {
          __account = bundle.get("account") as Account?
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing account key gives null, which leaves the fragment in add mode.
        __account = null
      }
      return AddBankAccountFragmentArgs(__edit, __account)
    }
  }
}
