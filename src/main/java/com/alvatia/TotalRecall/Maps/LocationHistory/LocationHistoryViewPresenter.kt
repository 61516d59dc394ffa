/*
 * Callbacks for one history request. A failed request gets onErrorFetchLocationHistory alone. An
 * empty history gets onErrorGetLocation and then onFetchLocationHistory.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory

import com.alvatia.TotalRecall.Maps.LocationHistory.model.LocationHistoryResponse

/**
 * What LocationHistoryViewModel reports back to the map screen.
 */
interface LocationHistoryViewPresenter {
    fun onErrorGetLocation()
    fun onFetchLocationHistory(historyResponse: LocationHistoryResponse)
    fun onErrorFetchLocationHistory()
}
