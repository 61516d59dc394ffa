/*
 * Exposes four navigation actions for this screen, each delegating to the matching action in
 * RecoveryFlowDirections, so this screen reaches the same destinations as that flow.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition

import androidx.navigation.NavDirections

import com.alvatia.RecoveryFlowDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class CollectionDispositionFragmentDirections private constructor() {
    companion object {
        fun navAcceptTaskFragment(): NavDirections = RecoveryFlowDirections.navAcceptTaskFragment()
        fun navBankAccountsFragment(): NavDirections = RecoveryFlowDirections.navBankAccountsFragment()
        fun actionGlobalTaskCommonFragment(): NavDirections = RecoveryFlowDirections.actionGlobalTaskCommonFragment()
        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }
}
