/*
 * Provides the navigation actions for the single-agent team screen: one reuses the sales flow's
 * e-sign action, and the other is an argument-free action to the user funnel.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class MyTeamSingleAgentDirections private constructor() {
  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

    fun actionNavMyTeamSingleAgentToNavUserFunnel(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_myTeamSingleAgent_to_nav_UserFunnel)
  }
}
