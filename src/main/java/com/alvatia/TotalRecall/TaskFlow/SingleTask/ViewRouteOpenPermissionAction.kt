/*
 * Snackbar action that, when run, hands the owner's activity to FlavorsUtils.openAppPermission.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import com.alvatia.Utils.FlavorsUtils

internal class ViewRouteOpenPermissionAction(val callback: ViewRouteLocationCallback) : Function0<Unit> {
    override fun invoke() {
        FlavorsUtils.openAppPermission(callback.owner.requireActivity())
    }

}
