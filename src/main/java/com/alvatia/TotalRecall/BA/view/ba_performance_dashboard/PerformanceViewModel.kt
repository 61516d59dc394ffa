/*
 * Serves a performance dashboard screen. It keeps one LiveData holder for overall stats and one
 * for a segment's users, each filled by a repository callback, plus the current filter state and a
 * one-shot event for agent marking. Each holder is created lazily, and creating it sends its first
 * request, so the first getter call both returns the holder and starts loading. Later getter calls
 * reload only when forced or when the segment or date range has changed. Both requests read the
 * shared segment and dateFilter fields, so the getters set these before any request is sent.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.util.CallBack

import javax.inject.Inject

class PerformanceViewModel @Inject constructor(
    private val repo: PerformanceRepo
) : ParentViewModel() {

    private var segInit = false
    private var statInit = false

    /**
     * Reading this the first time runs the stats request with the current dateFilter; later reads
     * reuse the same holder without a new request.
     */
    private val statResponse by lazy {
        MutableLiveData<DashboardResponse>().apply {
            getDashBoardStatsFromRepo()
        }
    }
    private val segmentResponse by lazy {
        MutableLiveData<DashboardResponse>().apply {
            getUsersForSegment()
        }
    }
    /**
     * Starts with an empty label, 0 and the today string resource until setState replaces it.
     */
    private val dashboardFilterState by lazy {
        MutableLiveData<DashboardFilterState>().apply {
            value = DashboardFilterState("",0,R.string.today)
        }
    }

    private var segment: String = ""
    private var dateFilter = QueryDate("","")

    /**
     * These are the codes that markAgent accepts; any other number does nothing.
     */
    companion object{
        val FOLLOW_UP = 0
        var IGNORE = 1
            private set
        var CLEAR = 2
            private set
    }
    var agentMarkUp = SingleLiveEvent<String>()
        private set

    /**
     * dateFilter is always replaced by queryDate, even when no reload follows. Example: calls with
     * "Gold", then "Gold", then "Silver" send a request on the first call (through the lazy
     * holder) and on the third call only.
     */
    fun getSegmentResponse(title: String, queryDate: QueryDate, forceLoad: Boolean = false): LiveData<DashboardResponse> {
        dateFilter = queryDate
        var force = forceLoad
        if (title.isNotEmpty() && segment != title) {
            this.segment = title
            force = true
        }
        // called once
        if (!segInit) {
            segInit = true
            return segmentResponse
        }

        // called every time when filters row clicked
        if (force) {
            getUsersForSegment()
        }

        return segmentResponse
    }

    fun getStatsResponse(filter: QueryDate = QueryDate("",""), forceLoad: Boolean = false): LiveData<DashboardResponse> {
        var force = forceLoad
        // An empty to-date, as in the default argument, keeps the current range; a new non-empty
        // range forces a reload.
        if (filter.to.isNotEmpty() && this.dateFilter != filter) {
            this.dateFilter = filter
            force = true
        }

        // statInit is set by the first call, whose read of the holder sends the first request.
        // Later calls send another request when forced.
        if(!statInit){
            statInit = true
            return statResponse
        }

        if (force) {
            getDashBoardStatsFromRepo()
        }
        return statResponse
    }

    /**
     * Segment queries carry the segment name and the current date range under the keys segment, to
     * and from.
     */
    private fun getQuery(title:String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["segment"] = title
        map["to"] = dateFilter.to
        map["from"] = dateFilter.from
        return map
    }

    private fun getDashBoardStatsFromRepo() {
        showProgress()
        val map = HashMap<String, Any>()
        map["to"] = dateFilter.to
        map["from"] = dateFilter.from
        repo.getStats(object : CallBack<DashboardResponse> {
            override fun onSuccess(t: DashboardResponse) {
                statResponse.value = t
                statInit = true
                hideProgress()
            }

            override fun onFailure(msg: String) {
                showSnackBar(msg)
                hideProgress()
            }
        }, map)
    }

    private fun getUsersForSegment() {
        showProgress()
        repo.getSegment(getQuery(segment), object : CallBack<DashboardResponse> {
            override fun onSuccess(t: DashboardResponse) {
                segmentResponse.value = t
                segInit = true
                hideProgress()
            }

            override fun onFailure(msg: String) {
                showSnackBar(msg)
                hideProgress()
            }
        })
    }

    /**
     * An empty disposition leaves the disposition key out entirely. On success the disposition,
     * possibly empty, is posted once to agentMarkUp.
     */
    private fun markAgentDisposition(disposition: String, identity: String) {
        showProgress()
        val map = HashMap<String, Any>()
        map["identity"] = identity
        if(disposition.isNotEmpty()) {
            map["disposition"] = disposition
        }
        repo.markAgent(map, object :
            CallBack<Unit> {
            override fun onSuccess(t: Unit) {
                hideProgress()
                agentMarkUp.value = disposition
            }
            override fun onFailure(msg: String) {
                showSnackBar(msg)
                hideProgress()
            }
        })
    }

    /**
     * FOLLOW_UP and IGNORE send their disposition names, while CLEAR sends none.
     */
    fun markAgent(i: Int, identity: String) {
        when (i) {
            FOLLOW_UP -> markAgentDisposition("follow_up",identity)
            IGNORE -> markAgentDisposition("ignore",identity)
            CLEAR -> markAgentDisposition("",identity)
        }
    }

    fun getState(): LiveData<DashboardFilterState> {
        return dashboardFilterState
    }

    fun setState(dashBoardState: DashboardFilterState) {
        dashboardFilterState.value = dashBoardState
    }

    fun getQueryDate():QueryDate {
        return dateFilter
    }
}
