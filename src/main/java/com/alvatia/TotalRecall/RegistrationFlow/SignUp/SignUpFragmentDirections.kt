/*
 * Builds the navigation actions that lead away from the sign-up screen. Each companion factory
 * wraps its arguments in a private data class that pairs a fixed action id with a Bundle. The
 * recovery action is handed off to SignupLoginFlowDirections instead of being defined here.
 */
package com.alvatia.TotalRecall.RegistrationFlow.SignUp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionSignupFragmentToBasicInfoFragment(tag: String, phoneNo: String):
                NavDirections = ActionSignupFragmentToBasicInfoFragment(tag, phoneNo)

        fun actionSignupFragmentToLoginFragment(phoneNo: String): NavDirections = ActionSignupFragmentToLoginFragment(phoneNo)

        fun actionSignupFragmentToCreatePasswordFragment(tag: String, phoneNo: String): NavDirections =
            ActionSignupFragmentToCreatePasswordFragment(tag, phoneNo)

        /**
         * The id and arguments of this action come from the flow-level directions, so changing
         * this screen's actions doesn't affect it.
         */
        fun actionGlobalRecoveryFlow(): NavDirections = SignupLoginFlowDirections.actionGlobalRecoveryFlow()
    }

    /**
     * Being a data class, two instances with the same tag and phoneNo are equal.
     */
    private data class ActionSignupFragmentToBasicInfoFragment(
        val tag: String,
        val phoneNo: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_signupFragment_to_basicInfoFragment

        /**
         * A new Bundle is built on every read of arguments. The keys "tag" and "phone_no" must
         * match the argument names the destination declares.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("tag", this.tag)
            result.putString("phone_no", this.phoneNo)
            return result
        }
    }

    private data class ActionSignupFragmentToLoginFragment(val phoneNo: String) : NavDirections {
        override val actionId: Int = R.id.action_signupFragment_to_loginFragment

        /**
         * Only "phone_no" is put here; this action carries no tag.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phone_no", this.phoneNo)
            return result
        }
    }

    private data class ActionSignupFragmentToCreatePasswordFragment(
        val tag: String,
        val phoneNo: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_signupFragment_to_createPasswordFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("tag", this.tag)
            result.putString("phone_no", this.phoneNo)
            return result
        }
    }
}
