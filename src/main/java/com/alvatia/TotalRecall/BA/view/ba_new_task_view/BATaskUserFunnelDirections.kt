/*
 * Builds the NavDirections used to leave the user-funnel screen. Each companion factory wraps its
 * arguments in a private action object: its actionId picks the navigation action, and its
 * arguments getter packs the values into a new Bundle on every read. The e-sign sales action is
 * passed straight through from SalesFlowDirections instead of being built here. Because the
 * constructor is private, callers can only reach these actions through the companion functions.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections
import com.alvatia.TotalRecall.BA.model.BATaskModel.UserStatus
import java.util.Arrays

class BATaskUserFunnelDirections private constructor() {
  companion object {
    fun actionNavUserFunnelToNavUserDocs(
      phone: String,
      name: String,
      type: String
    ): NavDirections = ActionNavUserFunnelToNavUserDocs(phone, name, type)

    fun actionNavUserFunnelToNavReminder(
      Extras: Array<UserStatus>,
      MESSAGEEXTRAS: String
    ): NavDirections = ActionNavUserFunnelToNavReminder(Extras, MESSAGEEXTRAS)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }

  private data class ActionNavUserFunnelToNavUserDocs(
    val phone: String,
    val name: String,
    val type: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_UserFunnel_to_nav_UserDocs

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keys match the property names, so the destination must read phone, name and
        // type under these exact strings.
        result.putString("phone", this.phone)
        result.putString("name", this.name)
        result.putString("type", this.type)
        return result
      }
  }

  private data class ActionNavUserFunnelToNavReminder(
    val Extras: Array<UserStatus>,
    val MESSAGEEXTRAS: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_UserFunnel_to_nav_Reminder

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("Extras", this.Extras)
        // Unlike the property name, this key contains a space, so the receiving screen must read
        // "MESSAGE EXTRAS" exactly.
        result.putString("MESSAGE EXTRAS", this.MESSAGEEXTRAS)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionNavUserFunnelToNavReminder) return false

      if (this.Extras != other.Extras) return false
      if (this.MESSAGEEXTRAS != other.MESSAGEEXTRAS) return false

      return true
    }

    override fun hashCode(): Int {
      // Arrays.hashCode hashes the array by its elements, and the message hash is then folded in
      // with the usual 31 multiplier.
      var result = Arrays.hashCode(this.Extras)
      result = 31 * result + this.MESSAGEEXTRAS.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the array's elements instead of the array's identity.
     */
    override fun toString(): String =
        "ActionNavUserFunnelToNavReminder(Extras=${Arrays.toString(this.Extras)}, " +
        "MESSAGEEXTRAS=${this.MESSAGEEXTRAS})"
  }
}
