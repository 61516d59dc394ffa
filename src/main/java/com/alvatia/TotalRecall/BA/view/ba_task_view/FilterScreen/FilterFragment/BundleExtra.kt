/*
 * Holds filter settings as read-only values: agent keys and agents, a time option, two date
 * strings, two flags and a segment string.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent

class BundleExtra(val agentKeys: ArrayList<String>, val agentList: ArrayList<RolesAgent>, val timeFilterOption: Int, val fromDate: String, val toDate: String, val userSwitch: Boolean, val organicUser: Boolean, val segmentSelection: String)
