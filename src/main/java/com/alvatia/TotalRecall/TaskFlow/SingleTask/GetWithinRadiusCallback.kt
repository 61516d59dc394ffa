/*
 * Gates a task action on the agent's distance from the task's primary address. Location errors
 * become snackbars; the permission and GPS cases offer an action that opens the matching settings
 * flow. On success, the distance is compared with KM_RADIUS, and if the agent is within it, or
 * common.inRadiusEvenOnce is set, the action for type runs. When the agent is farther away,
 * LocationIntentServices is started. Call and message then offer to send a payment link instead,
 * while the action type shows an indefinite snackbar with the formatted distance.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location

import com.alvatia.AppWiseUtis.Location.LocationIntentServices
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.LocationUtils.Utils.Constants
import com.alvatia.R
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.Utils

/**
 * Checks whether the agent is within [SingleTaskCommon.KM_RADIUS] of the task's primary address
 * before running the action chosen by [type] (0: message, 1: call, 2: action).
 */
internal class GetWithinRadiusCallback(private val common: SingleTaskCommon, private val type: Int) : LocationCallback {
    override fun onError(error: String) {
        // Errors are matched against the Constants values; any other string falls through to the
        // generic message.
        if (error == Constants.NO_LOCATION_PERMISSION) {
            common.showSnackBarActionable(
                "",
                R.string.give_location_permission,
                R.string.okay
            ) {
                FlavorsUtils.openAppPermission(common.mActivity as Context)

            }
        } else if (error == Constants.LOCATION_NOT_ENABLED) {
            common.showSnackBarActionable("", R.string.enable_gps, R.string.okay) {
                FlavorsUtils.buildAlertMessageNoGps(common.mActivity as Context)
            }

        } else if (error == Constants.LOCATION_NOT_FOUND) {
            common.showSnackBar(R.string.location_fetch_issue)
        } else {
            common.showSnackBar(R.string.something_went_wrong)
        }
    }

    override fun onSuccess(location: Location) {
        try {
            // The distance is evaluated before the inRadiusEvenOnce flag, so a missing lat or lng
            // throws here and reaches the catch block even when the flag is set.
            if (FlavorsUtils.distanceBetweenInRadius(
                    lat1 = location.latitude,
                    lon1 = location.longitude,
                    lat2 = common.task.primaryaddress?.lat!!,
                    lon2 = common.task.primaryaddress?.lng!!
                ) <= SingleTaskCommon.KM_RADIUS || common.inRadiusEvenOnce
            ) {
                // Only types 0, 1 and 2 are handled; any other value does nothing.
                when (type) {
                    1 -> common.callUserLayout()
                    0 -> common.messageDialog()
                    2 -> common.doAction()
                }
            } else {
                try {
                    // The service start has its own try, so a failure there still lets the dialog
                    // or snackbar below appear.
                    val intentLoc = Intent(common.mActivity, LocationIntentServices::class.java)
                    common.mActivity.startService(intentLoc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Both call and message are redirected to the payment-link prompt; the positive
                // button runs sendPayment and then dismisses the dialog.
                if (type == 1 || type == 0) {
                    AlertDialog.Builder(common.requireActivity())
                        .setMessage(R.string.send_link_as_not_around)
                        .setPositiveButton(common.getString(R.string.send_payment),
                            DialogInterface.OnClickListener { dialog, which ->
                                common.sendPayment()
                                dialog.dismiss()
                            })
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                } else if (type == 2) {
                    // The distance is computed again here only so it can be formatted into the
                    // message.
                    Utils.showSnackbarIndefinite(common.requireActivity(), common.getString(
                        R.string.you_are_away_from_location,
                        FlavorsUtils.formatDistance(
                            FlavorsUtils.distanceBetweenInRadius(
                                location.latitude,
                                location.longitude,
                                common.task.primaryaddress?.lat!!,
                                common.task.primaryaddress?.lng!!
                            )
                        )
                    ))
                }
            }

        } catch (e: NullPointerException) {
            // A null primary-address coordinate lands here. The agent is told coordinates are
            // missing, and the requested action then runs as if in range.
            common.showSnackBar(R.string.lat_lng_not_available)
            when (type) {
                1 -> common.callUserLayout()
                0 -> common.messageDialog()
                2 -> common.doAction()
            }

        }
    }

}
