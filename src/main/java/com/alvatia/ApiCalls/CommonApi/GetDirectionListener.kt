/*
 * Receives parsed directions, or an error message string on failure.
 */
package com.alvatia.ApiCalls.CommonApi

import com.alvatia.Maps.Response.DirectionResponse

interface GetDirectionListener {
    fun onSuccess(directionResponse: DirectionResponse)
    fun onFail(throwable: String)
}
