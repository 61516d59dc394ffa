/*
 * Defines the navigation actions available from the performance dashboard screen. The companion
 * factory wraps title, queryDate, timeFilter and detachTitle in a private NavDirections value.
 * Each read of its arguments builds a fresh Bundle under those four keys. navBaEsignSales only
 * forwards to SalesFlowDirections.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class PerformanceDashboardFragmentDirections private constructor() {
  private data class ActionNavTeamMonitorToNavPerformanceSegment(
    val title: String,
    val queryDate: QueryDate,
    val timeFilter: String,
    val detachTitle: String
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("title", this.title)
      // The check is made on the QueryDate class, not on the instance. If QueryDate implements
      // neither Parcelable nor Serializable, the exception is thrown only when arguments is read,
      // not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(QueryDate::class.java)) {
        result.putParcelable("queryDate", this.queryDate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QueryDate::class.java)) {
        result.putSerializable("queryDate", this.queryDate as Serializable)
      } else {
        throw UnsupportedOperationException(QueryDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("timeFilter", this.timeFilter)
      result.putString("detachTitle", this.detachTitle)
      return result
    }

    /**
     * The navigation component matches this id against the action declared in the navigation
     * graph.
     */
    override val actionId: Int = R.id.action_nav_teamMonitor_to_nav_PerformanceSegment
  }

  companion object {
    fun actionNavTeamMonitorToNavPerformanceSegment(
      title: String,
      queryDate: QueryDate,
      timeFilter: String,
      detachTitle: String
    ): NavDirections = ActionNavTeamMonitorToNavPerformanceSegment(title, queryDate, timeFilter,
        detachTitle)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
