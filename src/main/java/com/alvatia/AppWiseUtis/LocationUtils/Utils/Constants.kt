package com.alvatia.AppWiseUtis.LocationUtils.Utils

/**
 * The errors a location request (Loc8) reports through LocationCallback.onError.
 */
object Constants {
    /** The app may not read the location. */
    const val NO_LOCATION_PERMISSION = "NO_LOCATION_PERMISSION"

    /** Every location provider is switched off. */
    const val LOCATION_NOT_ENABLED = "LOCATION_NOT_ENABLED"

    /** No fix came in time and none was known. */
    const val LOCATION_NOT_FOUND = "LOCATION_NOT_FOUND"
}
