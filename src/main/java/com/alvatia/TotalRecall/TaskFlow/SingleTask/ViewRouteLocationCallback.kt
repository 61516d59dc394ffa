/*
 * Receives the device location for the view-route action and either reports why it failed or asks
 * for directions from there to the task's primary address. Both paths hide the owner's progress
 * dialog first. Known error codes get their own snackbar, two of them with an action
 * (ViewRouteOpenPermissionAction, ViewRouteNoGpsAction). The directions reply goes to
 * ViewRouteDirectionListener, which opens the route.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.LocationUtils.Utils.Constants
import com.alvatia.R
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

internal class ViewRouteLocationCallback(val owner: SingleTaskCommon) : LocationCallback {
    override fun onError(msg: String) {
        UIUtils.hideProgressDialog(owner.mProgressDialog)
        // Messages are matched by string equality against the Constants values, and any other text
        // gets the generic message.
        if (msg == Constants.NO_LOCATION_PERMISSION) {
            Utils.showSnackbarActionable(owner.requireActivity(),
                    owner.getString(R.string.give_location_permission),
                    owner.getString(R.string.okay), ViewRouteOpenPermissionAction(this))
        } else if (msg == Constants.LOCATION_NOT_ENABLED) {
            Utils.showSnackbarActionable(owner.requireActivity(),
                    owner.getString(R.string.enable_gps),
                    owner.getString(R.string.okay), ViewRouteNoGpsAction(this))

        } else if (msg == Constants.LOCATION_NOT_FOUND) {
            Utils.showSnackbarIndefinite(owner.requireActivity(),
                    owner.getString(R.string.location_fetch_issue))
        } else {
            Utils.showSnackbarIndefinite(owner.requireActivity(), owner.getString(R.string.something_went_wrong))
        }
    }

    override fun onSuccess(mLastLocation: Location) {
        UIUtils.hideProgressDialog(owner.mProgressDialog)

        try {
            // For a location of 12.5, 77.6 and an address at 12.9, 77.7, this builds
            // "optimize:true|12.5,77.6|12.9,77.7".
            val waypoints = "optimize:true|${mLastLocation.latitude},${mLastLocation.longitude}|${owner.task.primaryaddress!!.lat}," + "${owner.task.primaryaddress!!.lng}"

            CommonApiCalls().getDirectionDetails(ViewRouteDirectionListener(this), LatLng(mLastLocation.latitude, mLastLocation.longitude), LatLng(owner.task.primaryaddress!!.lat!!, owner.task.primaryaddress!!.lng!!), waypoints.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showSnackbarIndefinite(owner.requireActivity(), owner.getString(R.string.something_went_wrong))
        }
    }

}
