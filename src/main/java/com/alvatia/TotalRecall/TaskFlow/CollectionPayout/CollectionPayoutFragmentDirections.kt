/*
 * Exposes four navigation actions for this screen. Each delegates to the matching
 * RecoveryFlowDirections factory, and the private constructor leaves only the companion functions
 * usable.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

import androidx.navigation.NavDirections

import com.alvatia.RecoveryFlowDirections

class CollectionPayoutFragmentDirections private constructor() {
  companion object {
    fun navAcceptTaskFragment(): NavDirections =
        RecoveryFlowDirections.navAcceptTaskFragment()

    fun navBankAccountsFragment(): NavDirections =
        RecoveryFlowDirections.navBankAccountsFragment()
	
	fun actionGlobalTaskCommonFragment(): NavDirections = RecoveryFlowDirections.actionGlobalTaskCommonFragment()

    fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
  }
}
