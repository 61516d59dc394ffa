/*
 * Builds the navigation directions that leave the login screen. Each companion factory wraps its
 * arguments in a private data class, which pairs a fixed action id with an arguments getter that
 * packs the strings into a Bundle. The recovery action is handed off to the flow-level directions
 * instead.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToProgressFragment(
    val tag: String,
    val phoneNo: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_progressFragment

    /**
     * A new Bundle is built on every read, so it always reflects the properties held by this
     * instance.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("tag", this.tag)
      // The key is snake_case "phone_no", not the property name, so the destination must read
      // "phone_no".
      result.putString("phone_no", this.phoneNo)
      result.putString("password", this.password)
      return result
    }
  }

  private data class ActionLoginFragmentToCreatePasswordFragment(
    val tag: String,
    val phoneNo: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_createPasswordFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("tag", this.tag)
      result.putString("phone_no", this.phoneNo)
      return result
    }
  }

  companion object {
    fun actionLoginFragmentToProgressFragment(
      tag: String,
      phoneNo: String,
      password: String
    ): NavDirections = ActionLoginFragmentToProgressFragment(tag, phoneNo, password)

    fun actionLoginFragmentToCreatePasswordFragment(tag: String, phoneNo: String): NavDirections =
        ActionLoginFragmentToCreatePasswordFragment(tag, phoneNo)

    /**
     * Takes no arguments and delegates to SignupLoginFlowDirections, so this screen reuses the
     * recovery action defined there.
     */
    fun actionGlobalRecoveryFlow(): NavDirections =
        SignupLoginFlowDirections.actionGlobalRecoveryFlow()
  }
}
