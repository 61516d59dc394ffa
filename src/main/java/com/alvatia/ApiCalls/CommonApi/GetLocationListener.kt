/*
 * Receives a geocoding result, or an error message string on failure.
 */
package com.alvatia.ApiCalls.CommonApi

import com.alvatia.Maps.Response.LocationResponse

interface GetLocationListener {
    fun onSuccess(locationResponse: LocationResponse)
    fun onFail(throwable: String)
}
