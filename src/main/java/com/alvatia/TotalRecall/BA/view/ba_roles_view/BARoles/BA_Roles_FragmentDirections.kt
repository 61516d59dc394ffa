/*
 * Builds the navigation actions that leave the team screen, each pairing a fixed action id with a
 * Bundle of its arguments. The companion functions are the entry points: each wraps its parameters
 * in a private data class whose arguments getter builds a fresh Bundle on every read, while
 * navBaEsignSales forwards to SalesFlowDirections. The Bundle keys must match those the receiving
 * screen reads, as BA_Roles_FragmentArgs.fromBundle does for the self action's "title" and
 * "agent".
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent

import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get directions.
 */
class BA_Roles_FragmentDirections private constructor() {
  companion object {
    /**
     * The defaults of a single space and null match what fromBundle uses for missing keys, so
     * omitting them here gives the same result on arrival.
     */
    fun actionNavMyTeamSelf(title: String = " ", agent: RolesAgent? = null): NavDirections =
        ActionNavMyTeamSelf(title, agent)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

    fun actionNavMyTeamToNavMyTeamSingleAgent(
      agentName: String,
      title: String,
      userId: String
    ): NavDirections = ActionNavMyTeamToNavMyTeamSingleAgent(agentName, title, userId)

    fun actionNavMyTeamToNavLocationHistory(
      typeTag: String,
      agentName: String,
      mobile: String
    ): NavDirections = ActionNavMyTeamToNavLocationHistory(typeTag, agentName, mobile)
  }

  private data class ActionNavMyTeamSelf(
    val title: String = " ",
    val agent: RolesAgent? = null
  ) : NavDirections {
    /**
     * actionId is declared in the body, so data-class equality and hashing compare only title and
     * agent.
     */
    override val actionId: Int = R.id.action_nav_myTeam_self

    /**
     * Uses the same Parcelable or Serializable choice as BA_Roles_FragmentArgs.toBundle, so the
     * receiver finds the agent under "agent" either way.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("title", this.title)
      if (Parcelable::class.java.isAssignableFrom(RolesAgent::class.java)) {
        result.putParcelable("agent", this.agent as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RolesAgent::class.java)) {
        result.putSerializable("agent", this.agent as Serializable?)
      }
      return result
    }
  }

  private data class ActionNavMyTeamToNavMyTeamSingleAgent(
    val agentName: String,
    val title: String,
    val userId: String
  ) : NavDirections {
    /**
     * All three parameters are non-null Strings and are always written, so the receiving screen
     * finds every key present.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("agentName", this.agentName)
      result.putString("title", this.title)
      result.putString("userId", this.userId)
      return result
    }

    override val actionId: Int = R.id.action_nav_myTeam_to_nav_myTeamSingleAgent
  }

  private data class ActionNavMyTeamToNavLocationHistory(
    val typeTag: String,
    val agentName: String,
    val mobile: String
  ) : NavDirections {
    /**
     * Each value goes under a key spelled exactly like its property; the destination must read
     * these same three names.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("typeTag", this.typeTag)
      result.putString("agentName", this.agentName)
      result.putString("mobile", this.mobile)
      return result
    }

    override val actionId: Int = R.id.action_nav_myTeam_to_nav_LocationHistory
  }
}
