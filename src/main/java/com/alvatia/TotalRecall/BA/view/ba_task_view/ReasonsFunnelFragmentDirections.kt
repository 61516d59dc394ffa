/*
 * Provides NavDirections out of the reasons funnel: an argument-free action to the user funnel,
 * and the sales flow's e-sign destination, delegated to SalesFlowDirections.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class ReasonsFunnelFragmentDirections private constructor() {
    companion object {
        fun actionNavReasonFunnelToNavUserFunnel(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_reasonFunnel_to_nav_UserFunnel)

        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
    }
}
