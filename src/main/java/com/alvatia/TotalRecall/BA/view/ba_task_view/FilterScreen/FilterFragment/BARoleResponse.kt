/*
 * Bundles a list of RolesAgent values, one nullable RolesAgent and a TreeNode as read-only
 * properties.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode

class BARoleResponse(val res: List<RolesAgent>, val agent: RolesAgent?, val node:TreeNode)
