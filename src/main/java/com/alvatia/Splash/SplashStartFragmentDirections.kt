/*
 * Navigation Component directions for the splash start fragment: action-only moves to the sign-up
 * and permission fragments, plus the global recovery-flow action taken from
 * SignupLoginFlowDirections. The private constructor leaves only the companion factories usable.
 */
package com.alvatia.Splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

class SplashStartFragmentDirections private constructor() {
    companion object {
        fun actionStartFragmentToSignupFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_signupFragment)

        fun actionStartFragmentToPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_permissionFragment)

        fun actionGlobalRecoveryFlow(): NavDirections = SignupLoginFlowDirections.actionGlobalRecoveryFlow()
    }
}
