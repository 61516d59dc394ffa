/*
 * Builds the navigation actions that leave the main map screen, each as a NavDirections object
 * that pairs an action id with the arguments the destination reads. Callers go through the
 * companion factory functions, because the constructor and both action classes are private. The
 * two task actions put a MainTask into a Bundle under the key "task", next to one extra flag or
 * string. The other four factories pass straight through to RecoveryFlowDirections, so those
 * actions carry whatever that class supplies.
 */
package com.alvatia.TotalRecall.Maps.MainMap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.RecoveryFlowDirections
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

class MainMapFragmentDirections private constructor() {
  /**
   * Opens the single task screen; buttonVisibility is true unless the caller passes false.
   */
  private data class ActionMainMapFragmentToSingleTaskFragment(
    val buttonVisibility: Boolean = true,
    val task: MainTask
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainMapFragment_to_singleTaskFragment

    /**
     * A new Bundle is built on each read, and its keys must match the argument names the
     * destination looks up.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("buttonVisibility", this.buttonVisibility)
      // The branch is chosen from MainTask's class, not from the instance, so an unsupported type
      // throws only when arguments is read, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(MainTask::class.java)) {
        result.putParcelable("task", this.task as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
        result.putSerializable("task", this.task as Serializable)
      } else {
        throw UnsupportedOperationException(MainTask::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Opens the edit screen and passes flowType through unchanged as a string argument.
   */
  private data class ActionMainMapFragmentToEditTaskFragment(
    val flowType: String,
    val task: MainTask
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainMapFragment_to_editTaskFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("flowType", this.flowType)
      if (Parcelable::class.java.isAssignableFrom(MainTask::class.java)) {
        result.putParcelable("task", this.task as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MainTask::class.java)) {
        result.putSerializable("task", this.task as Serializable)
      } else {
        throw UnsupportedOperationException(MainTask::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionMainMapFragmentToSingleTaskFragment(buttonVisibility: Boolean = true, task: MainTask):
        NavDirections = ActionMainMapFragmentToSingleTaskFragment(buttonVisibility, task)

    fun actionMainMapFragmentToEditTaskFragment(flowType: String, task: MainTask): NavDirections =
        ActionMainMapFragmentToEditTaskFragment(flowType, task)

    /**
     * Each of these returns the action defined in RecoveryFlowDirections, so the map screen can
     * reach it without a local definition.
     */
    fun navAcceptTaskFragment(): NavDirections =
        RecoveryFlowDirections.navAcceptTaskFragment()

    fun navBankAccountsFragment(): NavDirections =
        RecoveryFlowDirections.navBankAccountsFragment()

    fun actionGlobalTaskCommonFragment(): NavDirections =
        RecoveryFlowDirections.actionGlobalTaskCommonFragment()

    fun navBaEsignRecovery(): NavDirections =
        RecoveryFlowDirections.navBaEsignRecovery()
  }
}
