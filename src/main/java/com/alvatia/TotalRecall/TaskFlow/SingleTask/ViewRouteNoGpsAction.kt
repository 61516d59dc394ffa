/*
 * Snackbar action that, when run, hands the owner's activity to
 * FlavorsUtils.buildAlertMessageNoGps.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import com.alvatia.Utils.FlavorsUtils

internal class ViewRouteNoGpsAction(val callback: ViewRouteLocationCallback) : Function0<Unit> {
    override fun invoke() {
        FlavorsUtils.buildAlertMessageNoGps(callback.owner.requireActivity())
    }

}
