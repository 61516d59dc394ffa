/*
 * Builds the navigation directions for leaving the task screen. Three destinations take no
 * arguments and use action-only directions. One carries a UserDataItem under the key "group", and
 * one reuses directions from SalesFlowDirections. Callers can only get instances through the
 * companion factories, because the constructor is private.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import java.io.Serializable

class BA_Task_FragmentDirections private constructor() {
  private data class ActionNavTaskFragmentToNavReasonFunnel(
    val group: UserDataItem
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_taskFragment_to_nav_reasonFunnel

    /**
     * The Bundle is rebuilt on every read. Parcelable is tried before Serializable, so a type that
     * implements both is stored as Parcelable.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserDataItem::class.java)) {
        result.putParcelable("group", this.group as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserDataItem::class.java)) {
        result.putSerializable("group", this.group as Serializable)
      } else {
        // This is reached only when UserDataItem implements neither interface, and then any read
        // of arguments fails instead of navigating.
        throw UnsupportedOperationException(UserDataItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionNavTaskFragmentToNavUserFunnel(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_taskFragment_to_nav_UserFunnel)

    fun actionNavTaskFragmentToNavSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_taskFragment_to_nav_Search)

    fun actionNavTaskFragmentToNavReasonFunnel(group: UserDataItem): NavDirections =
        ActionNavTaskFragmentToNavReasonFunnel(group)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
