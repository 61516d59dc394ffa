/*
 * Hosts a task list for one task type, with swipe-to-refresh, endless scrolling and a floating
 * menu of filter, chat and payout buttons. After inflation injects dependencies and wires the
 * listeners, setAdapter binds the adapter, the fragment and an activity-scoped TasksViewModel. It
 * then observes either the completed or the pending LiveData pair, depending on type. Pages are
 * requested through requestRefresh, which builds a sorted parameter map for viewModel.getTask, and
 * results come back through the observers to onGettingResult or onError. A successful page is
 * appended to the adapter and mTasks and updates the hosting TaskCommon's tab count; for active
 * lists it also starts a location fetch that posts the stops' coordinates over EventBus.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.maps.model.LatLng
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.AppWiseUtis.LocationUtils.Utils.Constants
import com.alvatia.Maps.Response.LocationFetchEvent
import com.alvatia.R
import com.alvatia.TotalRecall.Maps.model.CollectionTaskEvent
import com.alvatia.TotalRecall.TaskFlow.model.Address
import com.alvatia.TotalRecall.TaskFlow.model.CollectionTasksNew
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.AllAnalytics
import com.alvatia.util.EndlessScrollListener
import com.alvatia.util.Utils

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.TreeMap

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, so the pull gesture calls the no-argument
 * onRefresh, which reloads through the ViewModel and skips the location checks.
 */
class CommonListView : FrameLayout, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Set by each successful fix in getCurrentLocation. Because it sits in the companion,
         * every instance shares it, and reading it before the first fix throws
         * UninitializedPropertyAccessException.
         */
        lateinit var origin: LatLng
    }

    private var preferencesManager = App.getPreferenceManager()
    /**
     * Coordinates handed in by jobPass. checkLocationAndProceed(0) asserts this is non-null when
     * it builds CollectionTaskEvent, so jobPass must have run first.
     */
    private var llList: MutableList<LatLng>? = null
    /**
     * "active" and "close" choose the request keys and the tab index. "close" also chooses the
     * completed LiveData pair, and any other value the pending pair.
     */
    private var type: String? = null
    /**
     * Used as the ViewModel key, passed to getTask, and mapped to an API name for analytics when a
     * response fails.
     */
    private var task_type: String? = null
    /**
     * Gathers every task received since the last page-1 request. It feeds the route addresses, the
     * map event and the empty check in searchUser.
     */
    private var mTasks = mutableListOf<MainTask>()
    private var scheduleDate: String? = null

    private lateinit var viewModel: TasksViewModel
    /**
     * Changed only by expandFloatingActionbutton; it decides whether the next call collapses or
     * expands the menu.
     */
    private var fabExpanded: Boolean = false

    /**
     * Duration in milliseconds shared by the icon rotation and every translate animation of the
     * menu.
     */
    private val animationDuration: Long = 100

    @Inject
    lateinit var collectionClient: CollectionClient

    @Inject
    lateinit internal var viewModelFactory: ViewModelFactory

    @Inject
    lateinit internal var trAnalytics: AllAnalytics

    private var mActivity: AppCompatActivity? = null

    private lateinit var mFragment: Fragment

    /**
     * Asks for the next page as the RecyclerView scrolls. Its apiSuccess, apiFailure and reset
     * calls keep its page counter in step with responses, and onGettingResult reads currentPage to
     * decide whether to clear the list before appending.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int) {
            requestRefresh(scheduleDate, page = page)
        }
    }

    /**
     * mAdapter is asserted non-null, so setAdapter must have run first.
     */
    fun getAdapterDataCount(): Int {
        return mAdapter!!.itemCount
    }

    /**
     * The filter card is visible only while the menu is expanded, so the toggle here collapses it.
     */
    private fun filterClick() {
        showFilterDialog()
        expandFloatingActionbutton()
    }

    private var mAdapter: TaskCommonAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs when the observed failure flag turns true. It drops the loading row, tells the scroll
     * listener the page failed, re-enables pull-to-refresh, and offers a retry that restarts from
     * page 1 through the location check.
     */
    private fun onError() {
        mAdapter!!.removeLoadingItem()
        endlessScrollListener.apiFailure()
        swipeRefreshHandle(true)
        Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.something_went_wrong), mActivity!!.getString(R.string.retry)) {
            onRefresh(scheduleDate)
        }
    }

    /**
     * A null payload or a null task list changes nothing except re-enabling refresh. On page 1 the
     * adapter and mTasks are cleared before appending, so a reload replaces the rows instead of
     * duplicating them. Any exception raised inside, including from the non-null assertions, is
     * logged, reported to analytics and shown with a retry.
     */
    private fun onGettingResult(collectionTasks: CollectionTasksNew?) {
        swipeRefreshHandle(true)

        when (collectionTasks) {
            null -> {

            }
            else -> try {
                when (collectionTasks.data!!.tasks) {
                    null -> {

                    }
                    else -> {
                        // Finds the TaskCommon shown inside the NavHostFragment and calls
                        // handleTracking on it as well as on mFragment below. If no fragment
                        // matches, first throws and the catch block treats this like a failed
                        // response.
                        var currentFragment = mActivity?.supportFragmentManager?.fragments?.first { fragment -> fragment is NavHostFragment }?.childFragmentManager?.fragments?.first { fragment -> fragment is TaskCommon }
                        (currentFragment as TaskCommon).handleTracking()

                        endlessScrollListener.apiSuccess(collectionTasks.data!!.tasks!!.size)
                        (mFragment as TaskCommon).handleTracking()
                        // The loading row added by requestRefresh is removed before the new rows
                        // go in, so it does not end up between pages.
                        mAdapter!!.removeLoadingItem()
                        if (endlessScrollListener.currentPage == 1) { mAdapter!!.clearList(); mTasks.clear() }
                        mAdapter!!.addAdapterData(collectionTasks.data!!.tasks!!)
                        // The empty-state view follows the adapter's total count, not this page's
                        // size. For example, an empty page 3 after 40 rows keeps it hidden.
                        findViewById<ConstraintLayout>(R.id.no_data_available).visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                        when {
                            collectionTasks.data!!.tasks!!.isNotEmpty() -> {
                                mTasks.addAll(collectionTasks.data!!.tasks!!)

                                when {
                                    mTasks.size > 0 -> {
                                        var address = mutableListOf<Address>()
                                        for (i in mTasks) {
                                            // Each task's primary address is asserted non-null; a
                                            // missing one throws into the catch block.
                                            address.add(i.primaryaddress!!)
                                        }
                                        // The fix and the pending stops' points, from which the map draws the day's route.
                                        if (type == "active") getCurrentLocation(ArrayList(address))
                                        // Tab 0 holds active tasks and tab 1 every other type. The
                                        // label is the adapter's running total, so pages of 20 and
                                        // then 5 rows show 25.
                                        when (type) {
                                            "active" -> (mFragment as TaskCommon).updateTabNumber(0, mAdapter!!.itemCount.toString())
                                            else -> (mFragment as TaskCommon).updateTabNumber(1, mAdapter!!.itemCount.toString())
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                            else -> {
                                // An empty page zeroes the tab label only when the adapter is also
                                // empty, so a short final page keeps the earlier count.
                                when (mAdapter!!.itemCount) {
                                    0 -> {
                                        when (type) {
                                            "active" -> (mFragment as TaskCommon).updateTabNumber(0, "0")
                                            else -> (mFragment as TaskCommon).updateTabNumber(1, "0")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.message)
                mAdapter!!.removeLoadingItem()
                endlessScrollListener.apiFailure()
                // Maps task_type to the endpoint name reported with the error; any unlisted type
                // falls back to the recovery workflow.
                var apiName = when (task_type) {
                    "sales" -> "/get_document_collection_workflow"
                    "fi" -> "get_field_investigation_workflow"
                    else -> "/get_recovery_workflow"
                }
                trAnalytics.apiAccessError(apiName, e.message ?: e.toString())
                Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.something_went_wrong), mActivity!!.getString(R.string.retry)) {
                    onRefresh(scheduleDate)
                }
            }
        }
    }

    /**
     * Toggles the floating menu. Collapsing rotates the icon back 45 degrees and hides the cards
     * as they slide 150 pixels: filter to the right, chat diagonally, money-view downward.
     * Expanding plays the reverse slides and shows the shadow overlay. The card colour and icon
     * change only on API 23 and above, the level that Context.getColor needs.
     */
    private fun expandFloatingActionbutton() {
        if (fabExpanded) {
            findViewById<ImageView>(R.id.btn_menu_image).animate().rotationBy(-45F).setDuration(animationDuration).start()

            var animation = TranslateAnimation(0F, 150F, 0F, 0F)
            animation.duration = animationDuration
            // The card is set to GONE right after, so the end offset need not persist.
            animation.fillAfter = false
            findViewById<CardView>(R.id.btn_filter).startAnimation(animation)
            findViewById<CardView>(R.id.btn_filter).visibility = View.GONE

            animation = TranslateAnimation(0F, 150F, 0F, 150F)
            animation.duration = animationDuration
            animation.fillAfter = false
            findViewById<CardView>(R.id.btn_chat).startAnimation(animation)
            findViewById<CardView>(R.id.btn_chat).visibility = View.GONE

            animation = TranslateAnimation(0F, 0F, 0F, 150F)
            animation.duration = animationDuration
            animation.fillAfter = false
            findViewById<CardView>(R.id.btn_money_view).startAnimation(animation)
            findViewById<CardView>(R.id.btn_money_view).visibility = View.GONE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<CardView>(R.id.btn_menu).setCardBackgroundColor(mActivity!!.getColor(R.color.new_primary))
                findViewById<ImageView>(R.id.btn_menu_image).setImageResource(R.drawable.ic_add_white_24px)
            }

            findViewById<ImageView>(R.id.shadow).visibility = GONE

            fabExpanded = false
        } else {
            findViewById<ImageView>(R.id.btn_menu_image).animate().rotationBy(45F).setDuration(animationDuration).start()

            var animation = TranslateAnimation(150F, 0F, 0F, 0F)
            animation.duration = animationDuration
            // fillAfter keeps the end state, which is the card's own position, after the animation
            // finishes.
            animation.fillAfter = true
            findViewById<CardView>(R.id.btn_filter).startAnimation(animation)
            findViewById<CardView>(R.id.btn_filter).visibility = View.VISIBLE

            animation = TranslateAnimation(150F, 0F, 150F, 0F)
            animation.duration = animationDuration
            animation.fillAfter = true
            findViewById<CardView>(R.id.btn_chat).startAnimation(animation)
            findViewById<CardView>(R.id.btn_chat).visibility = View.VISIBLE

            animation = TranslateAnimation(0F, 0F, 150F, 0F)
            animation.duration = animationDuration
            animation.fillAfter = true
            findViewById<CardView>(R.id.btn_money_view).startAnimation(animation)
            findViewById<CardView>(R.id.btn_money_view).visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<CardView>(R.id.btn_menu).setCardBackgroundColor(mActivity!!.getColor(R.color.white))
                findViewById<ImageView>(R.id.btn_menu_image).setImageResource(R.drawable.ic_add_green_24px)
            }

            findViewById<ImageView>(R.id.shadow).visibility = VISIBLE

            fabExpanded = true
        }
    }

    private fun goToCollectionList() {
        // Uses the generated TaskCommon directions to move from the task list to the payout
        // screen.
        mFragment.findNavController().navigate(TaskCommonDirections.actionTaskCommonFragmentToCollectionPayoutFragment())
    }

    private fun goToChat() {
        // Opens the chat SDK's conversations filtered to the "agent" tag, then toggles the menu,
        // which is expanded whenever the chat card can be tapped.
        val common_tags = ArrayList<String>()
        common_tags.add("agent")
        val options = ConversationOptions().filterByTags(common_tags, "Example Agent Support")
        Freshchat.showConversations(mActivity!!, options)
        expandFloatingActionbutton()
    }

    fun enableChatButton() {
        // Only makes the card clickable; its click listener is set in onFinishInflate.
        findViewById<CardView>(R.id.btn_chat).isClickable = true
    }

    /**
     * This must run before any other public method, since mAdapter, mActivity, mFragment and
     * viewModel are set only here. The ViewModel is scoped to the activity, so every list of a task
     * type shares one instance. Only "close" loads page 1 at once. Other types wait for
     * onRefresh(scheduleDate), which first checks location.
     */
    fun setAdapter(activity: AppCompatActivity, fragment: Fragment, type: String, scheduleDate: String, task_type: String, adapter: TaskCommonAdapter) {
        mAdapter = adapter
        mActivity = activity
        mFragment = fragment
        // The instance is keyed by task_type within the activity. fragment.activity is asserted
        // non-null, so the fragment must be attached when this runs.
        viewModel = ViewModelProviders.of(fragment.activity!!, viewModelFactory)[task_type, TasksViewModel::class.java]
        this.type = type
        this.scheduleDate = scheduleDate
        this.task_type = task_type

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // observe reads type, viewModel and mFragment, so it must come after the assignments
        // above.
        observe()

        when (type) {
            "close" -> requestRefresh(scheduleDate, 1)
            else -> {
            }
        }
    }

    private fun observe() {
        // The observers are tied to the fragment's view lifecycle and are removed when its view is
        // destroyed. Reading viewLifecycleOwner before the fragment has a view throws.
        val viewLifecycle = mFragment.viewLifecycleOwner

        when (type) {
            "close" -> {
                // Completed lists listen to this pair of the shared ViewModel; null payloads are
                // ignored.
                viewModel.completedTaskResponse.observe(viewLifecycle, Observer<CollectionTasksNew> { ctn ->
                    when (ctn) {
                        null -> {

                        }
                        else -> onGettingResult(ctn)
                    }
                })
                // Only true means a failure; false is ignored.
                viewModel.completedResponseResult.observe(viewLifecycle, Observer<Boolean> { result ->
                    when (result) {
                        true -> onError()
                        false -> {

                        }
                    }
                })
            }
            else -> {
                // Every type other than "close" listens to the pending pair; null payloads are
                // ignored.
                viewModel.pendingTaskResponse.observe(viewLifecycle, Observer<CollectionTasksNew> { ctn ->
                    when (ctn) {
                        null -> {

                        }
                        else -> onGettingResult(ctn)
                    }
                })
                // Only true means a failure; false is ignored.
                viewModel.pendingResponseResult.observe(viewLifecycle, Observer<Boolean> { result ->
                    when (result) {
                        true -> onError()
                        false -> {

                        }
                    }
                })
            }
        }
    }

    private fun clearAdapterData() {
        mAdapter!!.clearList()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        App.getAppComponent().inject(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(endlessScrollListener)
        findViewById<CardView>(R.id.btn_chat).setOnClickListener {
            goToChat()
        }
        findViewById<CardView>(R.id.btn_money_view).setOnClickListener {
            goToCollectionList()
        }

        findViewById<CardView>(R.id.btn_menu).setOnClickListener {
            expandFloatingActionbutton()
        }

        findViewById<CardView>(R.id.btn_filter).setOnClickListener {
            filterClick()
        }
    }

    /**
     * Pull-to-refresh path: shows the spinner and blocks further pulls, resets paging and empties
     * the adapter. It then asks the ViewModel to refresh this type directly, with no location
     * check and no scheduleDate. mTasks is not cleared here.
     */
    override fun onRefresh() {
        swipeRefreshHandle(false)
        endlessScrollListener.reset()
        clearAdapterData()
        viewModel.refreshData(type!!)
    }

    /**
     * Unlike the no-argument overload, this stores a new date and goes through
     * checkLocationAndProceed(1), so the reload happens only when permission is granted and
     * location is on.
     */
    fun onRefresh(scheduleDate: String?) {
        swipeRefreshHandle(false)
        endlessScrollListener.reset()
        clearAdapterData()
        this.scheduleDate = scheduleDate
        Timber.d("onRefresh")
        checkLocationAndProceed(1)
    }

    /**
     * With openMap 0 it opens the map screen, and with 1 it reloads page 1; any other value does
     * nothing once the checks pass. If permission is missing or location is off, refresh is
     * re-enabled and a snackbar offers the matching settings action.
     */
    fun checkLocationAndProceed(openMap: Int) {
        Timber.d("checkLocationAndProceed")
        if (CommonUtils.checkLocationPermission(mActivity!!)) {
            when {
                CommonUtils.isLocationEnabled(mActivity!!) -> when (openMap) {
                    0 -> {
                        mFragment.findNavController().navigate(TaskCommonDirections.actionTaskCommonFragmentToMainMapFragment())

                        // The event goes out 100 ms after the navigation call and carries mTasks
                        // and llList.
                        Handler().postDelayed({
                            EventBus.getDefault().post(CollectionTaskEvent(mTasks, llList!!))
                        }, 100)
                        expandFloatingActionbutton()
                    }
                    1 -> requestRefresh(scheduleDate, 1)
                }
                else -> {
                    swipeRefreshHandle(true)
                    Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.enable_gps), mActivity!!.getString(R.string.okay)) {
                        FlavorsUtils.buildAlertMessageNoGps(mActivity!!)
                    }
                }
            }
        } else {
            swipeRefreshHandle(true)
            Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.give_location_permission), mActivity!!.getString(R.string.okay)) {
                FlavorsUtils.openAppPermission(mActivity!!)
            }
        }
    }

    /**
     * Builds the request for one page, and the TreeMap keeps the parameters in key order. Active
     * lists send agent_mobile and an optional schedule_date, close lists send performed_by and an
     * optional activity_date, and other types send only page. For example, type "close" with date
     * d and page 2 gives activity_date=d, page=2, performed_by=agentId.
     */
    fun requestRefresh(scheduled_time: String?, page: Int) {
        if (page == 1) {
            mTasks.clear()
        }
        // A placeholder row shows during loading; onGettingResult and onError remove it.
        mAdapter!!.addDummyLoadingItemAtEnd()
        val map = TreeMap<String, Any>()
        when (type) {
            "active" -> {
                map["agent_mobile"] = preferencesManager.phoneNumber
                if (!Utils.isEmpty(scheduled_time)) {
                    map["schedule_date"] = scheduled_time!!
                }
            }
            "close" -> {
                map["performed_by"] = preferencesManager.agentId
                if (!Utils.isEmpty(scheduled_time)) {
                    map["activity_date"] = scheduled_time!!
                }
            }
        }
        map["page"] = page

        Timber.d("get_request", map.toString())
        // task_type and type are asserted non-null, so setAdapter must have run first.
        viewModel.getTask(map, task_type!!, this.type!!)
    }

    /**
     * Stores the coordinate list from a LocationFetchEvent, such as the one getCurrentLocation
     * posts, for the map event in checkLocationAndProceed.
     */
    fun jobPass(success: LocationFetchEvent) {
        llList = success.alllocation
    }

    /**
     * Shows a dialog with no title and "specific" preselected. OK calls setFilterAll or
     * filterPressed on the hosting TaskCommon and then closes the dialog; cancel only closes it.
     */
    private fun showFilterDialog() {
        val levelDialog = Dialog(mActivity!!)
        levelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        levelDialog.setContentView(R.layout.filter_dialog)

        val radioGroup = levelDialog.findViewById<RadioGroup>(R.id.options)
        radioGroup.check(R.id.specific)

        val okay = levelDialog.findViewById<View>(R.id.ok)

        okay.setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            when (selectedId) {
                R.id.all -> (mFragment as TaskCommon).setFilterAll()
                R.id.specific -> (mFragment as TaskCommon).filterPressed()
            }
            levelDialog.dismiss()
        }

        val cancel = levelDialog.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener {
            levelDialog.dismiss()
        }
        levelDialog.show()
    }

    /**
     * Gets a fix through Loc8. On success it stores the fix in origin and posts one LatLng per
     * address, in the same order, using (0.0, 0.0) when latitude or longitude is missing, so
     * positions still line up with mTasks. Permission and disabled-location errors offer the
     * settings actions, and any other error shows in an indefinite snackbar.
     */
    private fun getCurrentLocation(address: ArrayList<Address>) {
        val loc8 = Loc8.getInstance(mActivity!!, 0)
        loc8.getLocation(object : LocationCallback {
            override fun onError(error: String) {
                Timber.d(error)
                when (error) {
                    Constants.NO_LOCATION_PERMISSION -> Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.give_location_permission), mActivity!!.getString(R.string.okay)) {
                        FlavorsUtils.openAppPermission(mActivity!!)
                    }
                    Constants.LOCATION_NOT_ENABLED -> Utils.showSnackbarActionable(mActivity!!, mActivity!!.getString(R.string.enable_gps), mActivity!!.getString(R.string.okay)) {
                        FlavorsUtils.buildAlertMessageNoGps(mActivity!!)
                    }
                    else -> Utils.showSnackbarIndefinite(mActivity!!, error)
                }
            }

            override fun onSuccess(location: Location) {
                origin = LatLng(location.latitude, location.longitude)
                val latLngList = arrayListOf<LatLng>()
                val maxLength = address.size
                for (i in 0 until maxLength) {
                    val lat = address[i].lat
                    val lng = address[i].lng
                    if (lat != null && lng != null)
                        latLngList.add(LatLng(lat, lng))
                    else
                        latLngList.add(LatLng(0.0, 0.0))
                }
                EventBus.getDefault().post(LocationFetchEvent(latLngList))
            }
        })
    }

    /**
     * true stops the spinner and re-enables pulling. false shows the spinner and disables the
     * gesture, so a second pull cannot start during a load.
     */
    private fun swipeRefreshHandle(disableHandle: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !disableHandle
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = disableHandle
    }

    /**
     * Empties the adapter and asks the ViewModel to refresh. It does not reset the scroll
     * listener, clear mTasks or change the spinner.
     */
    fun refreshData() {
        clearAdapterData()
        viewModel.refreshData(this.type!!)
    }

    /**
     * Filters the adapter rows by tag. When mTasks is empty, it shows a short message instead of
     * filtering.
     */
    fun searchUser(tag: String) {
        when {
            mTasks.isEmpty() -> Utils.snackPeak(mActivity!!, mActivity!!.getString(R.string.no_user))
            else -> mAdapter!!.getFilter().filter(tag)
        }
    }
}
