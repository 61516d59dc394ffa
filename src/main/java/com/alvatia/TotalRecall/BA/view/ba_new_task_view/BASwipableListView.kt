/*
 * Shows a paged list of users fetched from the server, with pull-to-refresh and load-more on
 * scroll. setAdapter must run before any refresh or scroll event, because the adapter, activity
 * and type it sets are lateinit and every load path uses them. A swipe clears the list and loads
 * page 1, while reaching the end adds a loading row and asks for the next page. Both go through
 * getUsersList, which sends the request off the main thread and handles the reply on it. A
 * successful reply appends rows; an error reply or a thrown error restores the swipe control and
 * shows a snack message.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.EndlessScrollListener
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BASwipableListView : FrameLayout, SwipeRefreshLayout.OnRefreshListener {

    private val TAG = "TRSwipeableListView"
    @Inject
    lateinit
    var client: CollectionClient
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var dataHolder: BA_Data_Holder
    private lateinit var mAdapter: BATaskBaseAdapter
    /**
     * Sent as "user_status" in every request; set by setAdapter.
     */
    private lateinit var type: String
    /**
     * Added to the request only when not empty; the reasons dialog's Choose button sets it.
     */
    var reason = ""

    private lateinit var mActivity: Activity



    // Loads the next page once the list is scrolled to its end
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int) {
            requestRefresh(page)
        }
    }

    /**
     * A loading row is added at the end before the request; the response or a failure removes it.
     */
    fun requestRefresh(page: Int) {
        mAdapter.addDummyLoadingItemAtEnd()
        getUsersList(page)
    }

    fun getAdapterDataCount():Int{
        return mAdapter.itemCount;
    }

    /**
     * Must be called before any refresh or scroll, or the lateinit fields throw when first read.
     */
    fun setAdapter(activity: Activity, adapter: BATaskBaseAdapter, type: String) {
        mAdapter = adapter
        mActivity = activity
        this.type = type
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The @Inject fields are filled here, before the listeners below are attached and can
        // trigger a load.
        App.appComponent.inject(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(endlessScrollListener)

    }

    override fun onRefresh() {
        // Shows the spinner and disables swiping so a second pull can't start while this load
        // runs. The listener is reset and the list cleared so that page 1 replaces the rows rather
        // than adding to them.
        swipeRefreshHandle(false)
        endlessScrollListener.reset()
        mAdapter.clearList();
        getUsersList(1)
    }

    fun setData(users: List<UsersItem>) {
        swipeRefreshHandle(true)
        // Appends to the current rows; only onRefresh clears them.
        mAdapter.addAdapterData(users as ArrayList<UsersItem>)
    }

    /**
     * true turns the spinner off and re-enables swiping; false shows the spinner and blocks new
     * swipes.
     */
    private fun swipeRefreshHandle(value: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !value
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = value
    }

    fun getUsersList(page: Int) {
        // A copy of the holder's last query, so setting status, page and reason here leaves the
        // shared map as it was.
        val body = dataHolder.lastQueriedHomeApi.toMutableMap()
        body["user_status"] = type
        body["page"] = page
        if (!Utils.isEmpty(reason)) {
            body["reason"] = reason
        }

        client.getUserNumbers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewUserResponse>() {

                    override fun onComplete() {}

                    override fun onNext(userResponse: NewUserResponse) {

                        // An "error" result stops the spinner and says so; any other result
                        // than "success" changes nothing.
                        if (userResponse.result.equals("success")) {
                            // Passes the number of users received on this page to the scroll
                            // listener.
                            endlessScrollListener.apiSuccess(userResponse.users!!.size)
                            mAdapter.removeLoadingItem()
                            handleResponse(userResponse)
                        } else if (userResponse.result.equals("error")) {
                            swipeRefreshHandle(true)
                            mAdapter.removeLoadingItem()
                            endlessScrollListener.apiFailure()
                            Utils.snackPeak(mActivity, ERROR_LOADING_RESULT)
                        }
                    }

                    // Same cleanup as an "error" result, so a failed page leaves no loading row or
                    // stuck spinner.
                    override fun onError(e: Throwable) {
                        swipeRefreshHandle(true)
                        mAdapter.removeLoadingItem()
                        endlessScrollListener.apiFailure()
                        Utils.snackPeak(mActivity, ERROR_LOADING_RESULT)
                    }
                })
    }

    private fun handleResponse(userResponse: NewUserResponse) {
        val users = userResponse.users
        // The loading row is removed before this runs, so itemCount counts real rows only. An
        // empty page 1 shows the no-data view; an empty later page after 40 rows hides it.
        if (users!!.isEmpty()) {
            swipeRefreshHandle(true)
            findViewById<LinearLayout>(R.id.no_data_available).visibility = if (mAdapter.itemCount == 0) VISIBLE else GONE
        } else if (users.isNotEmpty()) {
            setData(users as List<UsersItem>)
        }
    }

    /**
     * Does nothing when the reasons list is empty. The choice starts at index 0; Choose stores
     * that reason and reloads from page 1, while Select All shows this response's rows as they
     * are.
     */
    private fun showReasonsDialog(userResponse: NewUserResponse) {
        val reasons: List<String>
        val listOfReasons = userResponse.listOfReasons
        if (listOfReasons!!.isNotEmpty()) {
            var selectedReason = 0
            reasons = listOfReasons
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Choose One Reason:")
            builder.setSingleChoiceItems(reasons.toTypedArray(), selectedReason, { _, which -> selectedReason = which })
            builder.setPositiveButton("Choose") { _, _ ->
                reason = userResponse.listOfReasons!![selectedReason]
                getUsersList(1)
            }
            builder.setNegativeButton("Select All") { _, _ ->
                handleResponse(userResponse)
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    companion object {
        private val ERROR_LOADING_RESULT = "Error Loading Result"
    }
}
