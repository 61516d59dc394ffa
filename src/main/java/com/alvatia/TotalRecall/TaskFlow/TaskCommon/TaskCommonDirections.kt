/*
 * Builds the NavDirections used to leave the task common screen. Argument-free actions come back
 * as ActionOnlyNavDirections, and four global routes are forwarded to RecoveryFlowDirections.
 * Actions that carry data use private data classes. Each of those classes puts its values into a
 * fresh Bundle whenever arguments is read, using keys the destination must read under the same
 * names.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.RecoveryFlowDirections
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import java.io.Serializable

/**
 * The private constructor means the companion's factory functions are the only way to use this
 * class.
 */
class TaskCommonDirections private constructor() {
    companion object {
        fun actionTaskCommonFragmentToMainMapFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_taskCommonFragment_to_mainMapFragment)

        /**
         * Because buttonVisibility has a default and comes before task, a caller that leaves it
         * out must pass task by name.
         */
        fun actionTaskCommonFragmentToSingleTaskFragment(
            buttonVisibility: Boolean = true,
            task: MainTask
        ): NavDirections =
            ActionTaskCommonFragmentToSingleTaskFragment(buttonVisibility, task)

        fun actionTaskCommonFragmentToCollectionPayoutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_taskCommonFragment_to_collectionPayoutFragment)

        fun actionTaskCommonFragmentToUserDetailsFragment(task: MainTask): NavDirections =
            ActionTaskCommonFragmentToUserDetailsFragment(task)

        fun actionTaskCommonFragmentSelf(): NavDirections =
            ActionOnlyNavDirections(R.id.action_taskCommonFragment_self)

        fun actionTaskCommonFragmentToEditTaskFragment(flowType: String, task: MainTask):
                NavDirections = ActionTaskCommonFragmentToEditTaskFragment(flowType, task)

        /**
         * These four forward to RecoveryFlowDirections, so their action ids and any arguments are
         * defined there, not here.
         */
        fun navAcceptTaskFragment(): NavDirections = RecoveryFlowDirections.navAcceptTaskFragment()

        fun navBankAccountsFragment(): NavDirections = RecoveryFlowDirections.navBankAccountsFragment()

        fun actionGlobalTaskCommonFragment(): NavDirections = RecoveryFlowDirections.actionGlobalTaskCommonFragment()

        fun navBaEsignRecovery(): NavDirections = RecoveryFlowDirections.navBaEsignRecovery()
    }

    /**
     * As a data class, two instances with the same flag and task are equal, so repeated factory
     * calls produce equal directions.
     */
    private data class ActionTaskCommonFragmentToSingleTaskFragment(
        val buttonVisibility: Boolean = true,
        val task: MainTask
    ) : NavDirections {
        override val actionId: Int = R.id.action_taskCommonFragment_to_singleTaskFragment

        /**
         * The getter builds a new Bundle on every read, so it always reflects the current
         * buttonVisibility and task values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("buttonVisibility", this.buttonVisibility)
            // The branch is chosen by MainTask's declared class, not the runtime instance, and
            // Parcelable wins when both interfaces apply. If neither applies, the exception is
            // thrown when arguments is read at navigation time, not when the object is built.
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
     * This uses the same task packing as the single-task action but carries no visibility flag.
     */
    private data class ActionTaskCommonFragmentToUserDetailsFragment(
        val task: MainTask
    ) : NavDirections {
        override val actionId: Int = R.id.action_taskCommonFragment_to_userDetailsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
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


    private data class ActionTaskCommonFragmentToEditTaskFragment(
        val flowType: String,
        val task: MainTask
    ) : NavDirections {
        override val actionId: Int = R.id.action_taskCommonFragment_to_editTaskFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // flowType is stored as given, so an empty string reaches the edit screen unchanged.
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

}
