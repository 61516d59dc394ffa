/*
 * Records which radio group and which child position were chosen.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

data class FilterSelection(val group: Int, val filter: Int)
