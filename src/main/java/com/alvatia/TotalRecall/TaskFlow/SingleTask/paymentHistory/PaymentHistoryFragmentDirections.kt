/*
 * Lists the navigation actions available from the payment history screen, and each one delegates
 * to the matching RecoveryFlowDirections action. The private constructor leaves only the companion
 * functions to call.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import androidx.navigation.NavDirections

import com.alvatia.RecoveryFlowDirections

class PaymentHistoryFragmentDirections private constructor() {
    companion object {
        fun navAcceptTaskFragment(): NavDirections = RecoveryFlowDirections.navAcceptTaskFragment()
        fun navBankAccountsFragment(): NavDirections = RecoveryFlowDirections.navBankAccountsFragment()
        fun actionGlobalTaskCommonFragment(): NavDirections = RecoveryFlowDirections.actionGlobalTaskCommonFragment()
        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }
}
