/*
 * Connects the map screen to the location-history request. The screen registers itself with
 * setViewPresenter, then calls fetchLocationHistory. That call raises the loading flag and sends
 * the request through the repository. When the callback comes, it lowers the flag and hands the
 * outcome to the registered presenter.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory

import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.Maps.LocationHistory.model.LocationHistoryResponse
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository
import com.alvatia.util.CallBack

/**
 * Loads the places a user was seen at (CollectionClient.getlocationhistory, through
 * CollectionRepository) for the map screen. The screen has no navigation of its own.
 */
class LocationHistoryViewModel : BaseViewModel<Any>() {

    /**
     * Must be set through setViewPresenter before fetchLocationHistory's reply arrives.
     */
    lateinit var mView: LocationHistoryViewPresenter

    private val repository = CollectionRepository()

    fun setViewPresenter(mView: LocationHistoryViewPresenter) {
        this.mView = mView
    }

    /**
     * map carries "user_mobile". An empty history is reported as a location not found, and the
     * screen still gets the reply.
     */
    fun fetchLocationHistory(map: HashMap<String, String>) {
        setProgressLoading(true)
        // The String map is copied into a HashMap<String, Any> because that is the type the
        // repository takes.
        repository.fetchLocationHistory(HashMap<String, Any>(map), object : CallBack<LocationHistoryResponse> {
            override fun onSuccess(t: LocationHistoryResponse) {
                setProgressLoading(false)
                if (t.data.isNullOrEmpty())
                    // This runs before onFetchLocationHistory, so for an empty history the screen
                    // sees the error first and then the reply.
                    mView.onErrorGetLocation()
                mView.onFetchLocationHistory(t)
            }

            override fun onFailure(message: String) {
                setProgressLoading(false)
                mView.onErrorFetchLocationHistory()
            }
        })
    }
}
