/*
 * Creates navigation actions that leave the bank accounts screen. The companion's factories return
 * either the shared sales-flow action or a private data class whose arguments getter builds a new
 * Bundle on each read, holding the edit flag and the optional account.
 */
package com.alvatia.TotalRecall.bankAccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.SalesFlowDirections
import java.io.Serializable

class BankAccountsFragmentDirections private constructor() {
  private data class ActionBankAccountsFragmentToAddBankAccountFragment(
    val edit: Boolean,
    val account: Account? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_bankAccountsFragment_to_addBankAccountFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("edit", this.edit)
      // The branch is picked by the Account class, not the value, so a null account is still
      // stored under "account". If Account is neither Parcelable nor Serializable, the key is left
      // out.
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("account", this.account as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("account", this.account as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

    fun actionBankAccountsFragmentToAddBankAccountFragment(edit: Boolean, account: Account? =
        null): NavDirections =
        ActionBankAccountsFragmentToAddBankAccountFragment(edit, account)
  }
}
