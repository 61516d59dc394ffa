package com.alvatia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions of the sign-up / login graph (res/navigation/signup_login_flow.xml).
 */
class SignupLoginFlowDirections private constructor() {
    companion object {
        /**
         * Opens the nested recovery flow (its start screen is taskCommonFragment) and clears the
         * sign-up screens from the back stack.
         */
        fun actionGlobalRecoveryFlow(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_recoveryFlow)
    }
}
