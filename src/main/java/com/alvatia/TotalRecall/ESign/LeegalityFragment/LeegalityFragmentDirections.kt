/*
 * Supplies navigation targets from the Leegality screen: a plain action to the signed documents
 * destination, and the sales e-sign route taken from SalesFlowDirections.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class LeegalityFragmentDirections private constructor() {
  companion object {
    fun actionNavLeegalityEsignToNavSignedDocs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_LeegalityEsign_to_nav_SignedDocs)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
