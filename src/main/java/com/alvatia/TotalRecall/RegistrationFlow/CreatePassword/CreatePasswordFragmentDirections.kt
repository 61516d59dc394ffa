/*
 * Builds the navigation directions that leave the create-password screen. One forwards to the
 * shared recovery-flow action. The other puts a tag, phone number and password into a Bundle for
 * the move to the progress screen. Callers can get them only through the companion object, because
 * the constructor is private.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

class CreatePasswordFragmentDirections private constructor() {
  private data class ActionCreatePasswordFragmentToProgressFragment(
    val tag: String,
    val phoneNo: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_createPasswordFragment_to_progressFragment

    /**
     * A new Bundle is built on each read, and phoneNo is stored under the key phone_no rather than
     * its property name.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("tag", this@ActionCreatePasswordFragmentToProgressFragment.tag)
        putString("phone_no", this@ActionCreatePasswordFragmentToProgressFragment.phoneNo)
        putString("password", this@ActionCreatePasswordFragmentToProgressFragment.password)
    }
  }

  companion object {
    fun actionGlobalRecoveryFlow(): NavDirections =
        SignupLoginFlowDirections.actionGlobalRecoveryFlow()

    fun actionCreatePasswordFragmentToProgressFragment(
      tag: String,
      phoneNo: String,
      password: String
    ): NavDirections = ActionCreatePasswordFragmentToProgressFragment(tag, phoneNo, password)
  }
}
