/*
 * Builds the navigation requests that a single-task screen hands to the Navigation component. Each
 * companion factory either wraps its arguments in a private data class or forwards to
 * RecoveryFlowDirections for the shared flow actions. Each data class pairs a fixed action id with
 * a Bundle of named arguments. That Bundle is rebuilt every time arguments is read, so callers
 * only keep the returned NavDirections.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.RecoveryFlowDirections
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, and they return
 * the interface type so the data classes stay hidden.
 */
class SingleTaskCommonDirections private constructor() {
  private data class ActionSingleTaskFragmentToEditTaskFragment(
    val flowType: String,
    val task: MainTask
  ) : NavDirections {
    /**
     * Data class equality and hashCode come from the constructor properties only, since actionId
     * is declared in the class body and is the same for every instance.
     */
    override val actionId: Int = R.id.action_singleTaskFragment_to_editTaskFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("flowType", this.flowType)
        // The check runs on the MainTask class itself, not on the instance. If MainTask implements
        // Parcelable the task is stored as a parcelable, otherwise as a Serializable. If it
        // implements neither, the failure comes when arguments is read, not when the factory is
        // called.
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

  private data class ActionSingleTaskFragmentToLocationHistoryFragment(
    val typeTag: String,
    val agentName: String,
    val mobile: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_singleTaskFragment_to_locationHistoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("typeTag", this.typeTag)
        result.putString("agentName", this.agentName)
        result.putString("mobile", this.mobile)
        return result
      }
  }

  /**
   * Because watermark has a default and comes first, a caller must name imagePath to skip it; for
   * example, actionSingleTaskFragmentToNavImageViewer(imagePath = p) yields watermark false.
   */
  private data class ActionSingleTaskFragmentToNavImageViewer(
    val watermark: Boolean = false,
    val imagePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_singleTaskFragment_to_nav_ImageViewer

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("watermark", this.watermark)
        result.putString("imagePath", this.imagePath)
        return result
      }
  }

  private data class OpenUserContactList(
    val userId: String
  ) : NavDirections {
    override val actionId: Int = R.id.openUserContactList

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key here is "user_id", unlike the property name; the receiver sees only the
        // key.
        result.putString("user_id", this.userId)
        return result
      }
  }

  private data class OpenUserPaymentHistory(
    val mobile: String
  ) : NavDirections {
    override val actionId: Int = R.id.openUserPaymentHistory

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        return result
      }
  }

  companion object {
    public fun actionSingleTaskFragmentToEditTaskFragment(flowType: String, task: MainTask):
        NavDirections = ActionSingleTaskFragmentToEditTaskFragment(flowType, task)

    public fun actionSingleTaskFragmentToLocationHistoryFragment(typeTag: String,
        agentName: String, mobile: String): NavDirections =
        ActionSingleTaskFragmentToLocationHistoryFragment(typeTag, agentName, mobile)

    public fun actionSingleTaskFragmentToNavImageViewer(watermark: Boolean = false, imagePath:
        String): NavDirections = ActionSingleTaskFragmentToNavImageViewer(watermark, imagePath)

    public fun openUserContactList(userId: String): NavDirections = OpenUserContactList(userId)

    public fun openUserPaymentHistory(mobile: String): NavDirections =
        OpenUserPaymentHistory(mobile)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    public fun actionSingleTaskFragmentToNavCollectionDisposition(): NavDirections =
        ActionOnlyNavDirections(R.id.action_singleTaskFragment_to_nav_collection_disposition)

    /**
     * This and the next three factories only delegate to RecoveryFlowDirections, so those actions
     * are reachable through this class too.
     */
    public fun navAcceptTaskFragment(): NavDirections =
        RecoveryFlowDirections.navAcceptTaskFragment()

    public fun navBankAccountsFragment(): NavDirections =
        RecoveryFlowDirections.navBankAccountsFragment()

    public fun actionGlobalTaskCommonFragment(): NavDirections =
        RecoveryFlowDirections.actionGlobalTaskCommonFragment()

    public fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
  }
}
