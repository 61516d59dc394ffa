/*
 * Exposes four navigation actions for this screen, and each one returns what
 * RecoveryFlowDirections gives for it. The private constructor leaves the companion functions as
 * the only entry points.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import androidx.navigation.NavDirections

import com.alvatia.RecoveryFlowDirections

class UserContactListDirections private constructor() {
    companion object {
        fun navAcceptTaskFragment(): NavDirections = RecoveryFlowDirections.navAcceptTaskFragment()

        fun navBankAccountsFragment(): NavDirections = RecoveryFlowDirections.navBankAccountsFragment()

        fun actionGlobalTaskCommonFragment(): NavDirections = RecoveryFlowDirections.actionGlobalTaskCommonFragment()

        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }
}
