/*
 * Loads every user for the search screen by re-running the home screen's last query with a large
 * page size. Once construction has injected the holder and repository, a caller sets the view, and
 * the results are handed to that view.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.util.CallBack

import javax.inject.Inject

class BA_Search_FragmentViewModel : BaseViewModel<BA_Search_FragmentNavigator>() {
    @Inject
    lateinit var data_holder: BA_Data_Holder
    @Inject
    lateinit var loader: BARepository
    /**
     * Must be set through setViewPresenter before getInitialData's success callback runs.
     */
    lateinit var mView: BA_Search_FragmentView
    fun setViewPresenter(mView: BA_Search_FragmentView) {
        this.mView = mView
    }

    /** The users of the home's last query, in every group, for the search to filter. */
    fun getInitialData() {
        // toMutableMap works on a copy, so changing page and count below leaves the holder's
        // stored query unchanged.
        val body = data_holder.lastQueriedHomeApi.toMutableMap()
        body["page"] = 1
        body["number_of_results"] = 1000
        loader.getUserNumbers(body, object : CallBack<NewUserResponse> {
            // A null users list becomes an empty list, and null entries are dropped.
            override fun onSuccess(t: NewUserResponse) = mView.onGettingInitialData(ArrayList(t.users.orEmpty().filterNotNull()))
            override fun onFailure(message: String) {}
        })
    }

    init {
        App.Companion.appComponent!!.inject(this)
    }
}
