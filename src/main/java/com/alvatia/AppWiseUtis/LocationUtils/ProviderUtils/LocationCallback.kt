package com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils

import android.location.Location

/**
 * Result of one Loc8.getLocation request: exactly one of the two is called.
 */
interface LocationCallback {
    fun onSuccess(location: Location)

    /**
     * error is one of the codes in AppWiseUtis.LocationUtils.Utils.Constants
     * (NO_LOCATION_PERMISSION, LOCATION_NOT_ENABLED, LOCATION_NOT_FOUND).
     */
    fun onError(error: String)
}
