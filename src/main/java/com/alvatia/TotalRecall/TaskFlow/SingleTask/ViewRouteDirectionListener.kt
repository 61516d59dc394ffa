/*
 * Turns a directions reply into a route view by putting the first route's encoded overview
 * polyline into the route_generator string template. The resulting URI is then opened with an
 * ACTION_VIEW intent. The listener is created by ViewRouteLocationCallback, whose owner supplies
 * the strings and starts the activity.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.content.Intent
import android.net.Uri
import com.alvatia.ApiCalls.CommonApi.GetDirectionListener
import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.R
import com.alvatia.util.Utils

internal class ViewRouteDirectionListener(val callback: ViewRouteLocationCallback) : GetDirectionListener {

    override fun onSuccess(directionResponse: DirectionResponse) {
        // With no routes nothing is shown at all, and a null routes list throws here.
        if (directionResponse.routes!!.isNotEmpty()) {
            val urlFormat = callback.owner.getString(R.string.route_generator)

            // Fill the route URL template with the encoded polyline and the API key
            val google_url = urlFormat
                    .replace("polyline", directionResponse.routes!![0]!!.overviewPolyline!!.points!!, false)
                    .replace("googlekey", "YOUR_GOOGLE_MAPS_API_KEY", false)
            val navigation = Intent(Intent.ACTION_VIEW, Uri.parse(google_url))
            callback.owner.startActivity(navigation)
        }
    }

    override fun onFail(bad: String) {
        Utils.showSnackbarIndefinite(callback.owner.requireActivity(), callback.owner.getString(R.string.something_went_wrong))
    }
}
