/*
 * Exposes one navigation action from this fragment by delegating to
 * SalesFlowDirections.navBaEsignSales.
 */
package com.alvatia.TotalRecall.bankAccount

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class AddBankAccountFragmentDirections private constructor() {
  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
