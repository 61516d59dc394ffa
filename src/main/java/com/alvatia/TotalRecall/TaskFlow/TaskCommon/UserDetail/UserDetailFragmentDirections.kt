/*
 * Gives the user-detail screen four navigation actions, each passed straight to
 * RecoveryFlowDirections, so they reach the same destinations. The private constructor leaves only
 * the companion functions usable.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import androidx.navigation.NavDirections
import com.alvatia.RecoveryFlowDirections

class UserDetailFragmentDirections private constructor() {
    companion object {
        fun navAcceptTaskFragment(): NavDirections =
                RecoveryFlowDirections.navAcceptTaskFragment()

        fun navBankAccountsFragment(): NavDirections =
                RecoveryFlowDirections.navBankAccountsFragment()

        fun actionGlobalTaskCommonFragment(): NavDirections =
                RecoveryFlowDirections.actionGlobalTaskCommonFragment()

        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }
}
