/*
 * Builds the navigation actions that leave the progress screen. The permission action carries no
 * arguments. The login action puts the phone number under phone_no. The recovery action is taken
 * from SignupLoginFlowDirections.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRProgress

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

class ProgressFragmentDirections private constructor() {

    private data class ActionProgressFragmentToLoginFragment (
            val phoneNo: String) : NavDirections {
        override val actionId: Int = R.id.action_progressFragment_to_loginFragment

        /**
         * A new Bundle is built on every read, so later changes to it do not affect this action.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("phone_no", this.phoneNo)
            return __result
        }
    }

    companion object {
        fun actionProgressFragmentToPermissionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_progressFragment_to_permissionFragment)

        fun actionProgressFragmentToLoginFragment(phoneNo: String): NavDirections = ActionProgressFragmentToLoginFragment(phoneNo)

        fun actionGlobalRecoveryFlow(): NavDirections = SignupLoginFlowDirections.actionGlobalRecoveryFlow()
    }
}
