/*
 * Holds a dashboard filter's label, position and an optional string resource id, -1 when none.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import androidx.annotation.StringRes

data class DashboardFilterState(val text: String, val index: Int, @StringRes val textRes: Int = -1)
