package com.alvatia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions of the recovery graph (res/navigation/recovery_flow.xml).
 */
class RecoveryFlowDirections private constructor() {
    companion object {
        fun navAcceptTaskFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_acceptTaskFragment)

        fun navBankAccountsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_bankAccountsFragment)

        /**
         * Back to a fresh task list: pops everything above and including taskCommonFragment.
         */
        fun actionGlobalTaskCommonFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_taskCommonFragment)

        fun navBaEsignRecovery(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_baEsign_recovery)
    }
}
