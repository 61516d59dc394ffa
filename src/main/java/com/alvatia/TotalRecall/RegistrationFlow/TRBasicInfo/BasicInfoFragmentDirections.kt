/*
 * Builds the navigation actions that leave the basic-info screen. A private action object pairs
 * the create-password destination id with a Bundle that holds tag and phone number under the same
 * keys BasicInfoFragmentArgs reads. The global recovery action is handed off to
 * SignupLoginFlowDirections.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SignupLoginFlowDirections

/**
 * The private constructor leaves the companion's factory functions as the only way to get an
 * action.
 */
class BasicInfoFragmentDirections private constructor() {
  private data class ActionBasicInfoFragmentToCreatePasswordFragment(
    val tag: String,
    val phoneNo: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_basicInfoFragment_to_createPasswordFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("tag", this.tag)
      result.putString("phone_no", this.phoneNo)
      return result
    }
  }

  companion object {
    fun actionBasicInfoFragmentToCreatePasswordFragment(tag: String, phoneNo: String): NavDirections
        = ActionBasicInfoFragmentToCreatePasswordFragment(tag, phoneNo)

    fun actionGlobalRecoveryFlow(): NavDirections = SignupLoginFlowDirections.actionGlobalRecoveryFlow()
  }
}
