/*
 * Exposes the navigation actions available from the edit-task screen: one exits through its own
 * action id, and the others return what the same-named RecoveryFlowDirections factories return.
 * The private constructor leaves the companion's factories as the only way to use the class.
 */
package com.alvatia.TotalRecall.TaskFlow.EditTask

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.RecoveryFlowDirections

class EditTaskCommonDirections private constructor() {
    companion object {
        fun actionExitEditTaskFragment(): NavDirections =
          ActionOnlyNavDirections(R.id.action_exit_editTaskFragment)

        fun navAcceptTaskFragment(): NavDirections =
                RecoveryFlowDirections.navAcceptTaskFragment()

        fun navBankAccountsFragment(): NavDirections =
                RecoveryFlowDirections.navBankAccountsFragment()

        fun actionGlobalTaskCommonFragment(): NavDirections =
                RecoveryFlowDirections.actionGlobalTaskCommonFragment()

        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }
}
