/*
 * Shows a task dashboard card that gets cumulative statistics from BA_TaskFragmentCardViewModel
 * and draws them as a horizontal list of stat headers. When the view is created, injection,
 * analytics and the progress dialog are set up. firstCall then either requests the lifetime range
 * itself or hands off to BA_Home_Activity when the launching intent carries a time filter. Filter
 * results from another screen become a sorted query map in makeFilterQuery, and requestRefresh
 * builds the same kind of map from a preset date range. Both go through apiCall, which reaches the
 * view model only when location permission is granted and location is on; the view model answers
 * through the overridden view callbacks.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvatia.R
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import com.alvatia.TotalRecall.BA.model.ba_roles_model.AccumulativeStats
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskUserFunnel
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.Roles_Stats_Adapter
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.SearchFragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.baseParents.ParentActivity
import com.alvatia.baseParents.addIn
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.onAction

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import javax.inject.Inject

/**
 * Looks up the stats card inside the inflated layout on every access; the result is not cached, so
 * it only finds something on views that contain R.id.statsCard.
 */
private val View.statsCard get() = findViewById<View>(R.id.statsCard)
private val View.dynamicHeaders get() = findViewById<RecyclerView>(R.id.dynamicHeaders)

/**
 * Serves both as the view that BA_TaskFragmentCardViewModel reports to and as the selection
 * listener for BANewUserAdapter rows.
 */
class BA_Task_Fragment_card : Fragment(), BA_TaskFragmentCardView, BANewUserAdapter.BAUserAdapterInterface {

    @Inject
    lateinit var data_holder: BA_Data_Holder

    // Stores the chosen user in the shared data holder before opening BATaskUserFunnel in the
    // activity's container, so the funnel can read it from there; the host activity must be a
    // ParentActivity or the cast throws.
    override fun onItemSelected(baUserResponse: UserDataItem)
    {
        data_holder.groupResponseForBATaskNewActivityNew = baUserResponse
        BATaskUserFunnel().addIn(activity as ParentActivity, com.alvatia.R.id.container)
    }

    // Comma-separated user ids of the agents chosen in the last filter, e.g. ids 7 and 9 become
    // "7,9"; makeFilterQuery empties it at the start of each call.
    private val apiSender = StringBuilder()

    companion object {
        fun getInstance(): BA_Task_Fragment_card {

            return BA_Task_Fragment_card()
        }

        // Preset time options read by requestRefresh: 0 asks for today only and 6 sends no date
        // range at all.
        private const val FILTER_TODAY = 0
        private var FILTER_LIFETIME = 6

        private const val ALL_AGENT_SELECTED = 1
        private const val ALL_AGENT_NOT_SELCTED = -1

        // Request code that onActivityResult compares against; only this class can change it.
        var FILTER_RESULT_FLAG = 101
            private set
    }

    @Inject
    lateinit var collectionClient: CollectionClient

    private lateinit var root: View
    private lateinit var viewModel: BA_TaskFragmentCardViewModel

    @Inject
    lateinit var trAnalytics: AllAnalytics

    @Inject
    lateinit var pm: PreferencesManager

    private var mProgressDialog:  Dialog? = null
    private var dateFormat: DateFormat? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(inflater.context)


        root = layoutInflater.inflate(R.layout.fragment_ba_task_card, container, false)

        setupViewModel()

        // Injection has to run before the analytics and preferences fields below are used,
        // otherwise the lateinit access throws.
        App.appComponent.inject(this)

        trAnalytics.visitedScreen(AllAnalytics.HOME_SCREEN)
        pm.setStartAs(true)
        // Every date sent by requestRefresh goes through this pattern, so each is sent as a
        // four-digit year, a month and a day joined by hyphens.
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Created once per view; setProgressBarVisibility reuses this dialog and relies on it
        // being set here.
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)

        root.statsCard.setOnClickListener {
            startActivity(Intent(activity, BA_Home_Activity::class.java))
        }

        // Runs last because requestRefresh needs both the view model and the date format set up
        // above.
        firstCall()
        return root
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(BA_TaskFragmentCardViewModel::class.java)
        viewModel.setView(this)
    }

    private fun firstCall()
    {
        // If the view model is not set yet, or the launching intent carries timeFilterOption,
        // control goes to the else branch, which asks the home activity to supply the data instead
        // of making a lifetime request.
        if(this::viewModel.isInitialized && !this.activity!!.intent.hasExtra("timeFilterOption"))
        {
            requestRefresh(FILTER_LIFETIME)
        }
        else
        {
            // The cast assumes the host is BA_Home_Activity.
            if (activity != null)
            {
                (activity as BA_Home_Activity).checkTaskFragmentData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful filter result is handled. The agent list and segmentSelection extras
        // are stored as non-null, so both must be present; from and to may be null, and
        // timeFilterOption defaults to 0.
        if (requestCode == FILTER_RESULT_FLAG && resultCode == Activity.RESULT_OK) {
            val userList: ArrayList<RolesAgent> = data!!.getParcelableArrayListExtra<RolesAgent>("agentList")
            val timeFilterOption = data.getIntExtra("timeFilterOption", 0)
            val from = data.getStringExtra("from")
            val to = data.getStringExtra("to")
            val myUserSwitchState = data.getBooleanExtra("userSwitch", false)
            val segmentSelection: String = data.getStringExtra("segmentSelection")

            makeFilterQuery(userList, timeFilterOption, from, to, myUserSwitchState, segmentSelection)
        }

    }


    override fun onSuccessGettingFilteredBAResponseNew(response: NewHierarchyResponse) {
        // Nothing is drawn when either list is missing or the fragment is detached, so a partial
        // response leaves the earlier stats on screen.
        if (response.groupCumulative != null && response.userData != null && activity != null ) {
            displayBADataNew(response)
        }

    }

    override fun onErrorGettingFilteredBAResponse(message: String?) {

        // Retry goes through fetchAndRefreshNewData, so the location checks run again before the
        // view model refreshes.
        if (message != null && activity != null) {
            Utils.showSnackbarActionableInd(activity!!, message, "RETRY", object : onAction {
                override fun onClick() {
                    fetchAndRefreshNewData()
                }
            })
        }

    }

    fun makeFilterQuery(agentContactList: ArrayList<RolesAgent>, option: Int, from: String?, to: String?,
                        myUserSwitchState: Boolean, segmentSelection: String) {

        // Builds the display names and the id list in one pass so both keep the same order; the
        // separator is skipped after the last agent, e.g. three agents give "a, b, c" and "1,2,3".
        val userName = StringBuilder()
        apiSender.setLength(0)
        for (element in agentContactList.indices) {
            userName.append(agentContactList[element].name)
            apiSender.append(agentContactList[element].userId)
            if (element != agentContactList.size - 1) {
                userName.append(", ")
                apiSender.append(",")
            }
        }

        // The message joins the time label, the optional segment and the My Users switch, then
        // adds the agent names when there are any. For example, option 0 with segment Gold, My
        // Users on and agent Ann gives "Filtered to Today for Gold: My Users,Ann". timeShow throws
        // on option 6 or unlisted values, which happens before any request.
        val toastMessage: String = if (agentContactList.size > 0) {

            if (myUserSwitchState && Utils.isEmpty(segmentSelection)) {
                "Filtered " + timeShow(option) + "for Users: My Users," + userName.toString()
            } else if(myUserSwitchState && !Utils.isEmpty(segmentSelection)){
                "Filtered " + timeShow(option) + "for " + segmentSelection + ": My Users," + userName.toString()
            } else if(!Utils.isEmpty(segmentSelection)) {
                "Filtered " + timeShow(option) + "for " + segmentSelection + ": " + userName.toString()
            } else {
                "Filtered " + timeShow(option) + "for Users: " + userName.toString()
            }

        } else {

            if (myUserSwitchState && Utils.isEmpty(segmentSelection)) {
                "Filtered " + timeShow(option) + "for Users: My Users"
            } else if(myUserSwitchState && !Utils.isEmpty(segmentSelection)) {
                "Filtered " + timeShow(option) + "for " + segmentSelection + ": My Users"
            } else if(!Utils.isEmpty(segmentSelection)) {
                "Filtered " + timeShow(option) + "for " + segmentSelection
            } else {
                "Filtered " + timeShow(option)
            }
        }

        // TreeMap keeps the query keys sorted by name, so the map passed on has a stable order.
        val queryMap = TreeMap<String, Any>()
        queryMap["number_of_results"] = 10
        queryMap["page"] = 1

        // user_ids is sent only when at least one agent was chosen; an empty list means no user
        // filter.
        if (apiSender.isNotEmpty()) {
            val selected_AgentId = apiSender.toString()
            queryMap["user_ids"] = selected_AgentId
        }

        // Both dates must be present; a lone from or to is dropped.
        if (from != null && to != null) {
            queryMap["from_date"] = from
            queryMap["to_date"] = to
        }

        // Lifetime filters carry no date range
        if (option == 4 || option == -1) {

            queryMap.remove("to_date")
            queryMap.remove("from_date")
        }

        // my_users is added only when the switch is on and is never sent as false.
        if(myUserSwitchState) {
            queryMap["my_users"] = true
        }

        // The Open segment is sent as Uncategorised and every segment is lowercased, e.g. "Open"
        // becomes "uncategorised" and "Gold" becomes "gold".
        if(!(Utils.isEmpty(segmentSelection))) {
            var segment = segmentSelection
            if(segment.contains("Open")) {
                segment = segment.replace("Open", "Uncategorised")
            }

            queryMap["segment"] = segment.toLowerCase()
        }

        apiCall(queryMap, option)
    }

    // Gate shared by both query paths. Without permission the snackbar leads to the app permission
    // screen, and with location off it leads to the GPS prompt; no request is made in either case.
    private fun apiCall(queryMap: Map<String, Any>, option: Int) {
        if (CommonUtils.checkLocationPermission(activity!!)) {
            if (CommonUtils.isLocationEnabled(activity!!)) {
                viewModel.getThisFilteredResponseNew(queryMap, false)
            } else {
                Utils.showSnackbarActionableInd(activity!!, getString(R.string.enable_gps), resources.getString(R.string.ok), object : onAction {
                    override fun onClick() {
                        FlavorsUtils.buildAlertMessageNoGps(activity!!)
                    }
                })
            }
        } else {
            Utils.showSnackbarActionableInd(activity!!, getString(R.string.give_location_permission), resources.getString(R.string.ok), object : onAction {
                override fun onClick() {
                    FlavorsUtils.openAppPermission(activity!!)
                }
            })
        }
    }

    // Builds a date range relative to now for a preset option and sends it through apiCall; values
    // outside 0 to 6 match no branch, so nothing is sent.
    private fun requestRefresh(option: Int) {
        val queryMap = TreeMap<String, Any>()
        queryMap["number_of_results"] = 10
        queryMap["page"] = 1
        val calendar = Calendar.getInstance()

        when (option) {
            FILTER_TODAY -> {
                // Today uses the same date for both ends of the range.
                queryMap["to_date"] = dateFormat!!.format(calendar.time)
                queryMap["from_date"] = dateFormat!!.format(calendar.time)
                apiCall(queryMap, option)
            }
            1 -> {
                // Steps back one day, so both ends are yesterday's date.
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                queryMap["to_date"] = dateFormat!!.format(calendar.time)
                queryMap["from_date"] = dateFormat!!.format(calendar.time)
                apiCall(queryMap, option)

            }
            2 -> {
                // to is formatted before the calendar moves back, so from ends up seven days
                // before to.
                val to = dateFormat!!.format(calendar.time)
                queryMap["to_date"] = to
                calendar.add(Calendar.DAY_OF_MONTH, -7)
                val from = dateFormat!!.format(calendar.time)
                queryMap["from_date"] = from
                apiCall(queryMap, option)

            }
            3 -> {
                // Runs from the first day of the current month up to today.
                val to = dateFormat!!.format(calendar.time)
                queryMap["to_date"] = to
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val from = dateFormat!!.format(calendar.time)

                queryMap["from_date"] = from
                apiCall(queryMap, option)

            }
            4 -> {
                // From 30 days before today up to today; as in option 2, to is formatted before
                // the calendar is moved.
                val to = dateFormat!!.format(calendar.time)
                queryMap["to_date"] = to
                calendar.add(Calendar.DATE, -30)
                val from = dateFormat!!.format(calendar.time)
                queryMap["from_date"] = from
                apiCall(queryMap, option)

            }

            // Whole previous month
            5 -> {
                // add clamps the day into the shorter month, and setting day 1 afterwards gives
                // that month's start; getActualMaximum then gives its last day, e.g. 29 for a
                // leap-year February.
                calendar.add(Calendar.MONTH, -1)
                calendar.set(Calendar.DATE, 1)
                val from = dateFormat!!.format(calendar.time)

                queryMap["from_date"] = from

                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                val to = dateFormat!!.format(calendar.time)
                queryMap["to_date"] = to
                apiCall(queryMap, option)
            }

            // Sends no date keys, so the request covers the whole lifetime; this is the option
            // firstCall uses.
            6 -> {
                apiCall(queryMap, option)
            }


        }
    }

    // The RecyclerView gets a new horizontal layout manager and adapter on every response; null
    // titles pass through and null values become 0.
    private fun displayBADataNew(baList: NewHierarchyResponse) {

        if (baList.groupCumulative != null) {
            root.dynamicHeaders.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val tempStatsList = ArrayList<AccumulativeStats>()
            for (cumulativeItem in baList.groupCumulative) {
                // A null element in groupCumulative throws here.
                val name = cumulativeItem!!.title
                val value = cumulativeItem.value ?: 0
                tempStatsList.add(AccumulativeStats(name, value))
            }

            root.dynamicHeaders.adapter = Roles_Stats_Adapter(tempStatsList)
        }
    }


    // Label used in the filter message; -1 and 4 share the lifetime label, and option 6 or any
    // unlisted value throws.
    private fun timeShow(option: Int): String {
        return when (option) {
            -1, 4 -> "to Lifetime "
            FILTER_TODAY -> "to Today "
            1 -> "to This Week "
            2 -> "to Last Week "
            3 -> "to This Month "
            5 -> "to Custom "
            else -> throw IllegalStateException("Invalid Option Selected : $option")
        }
    }


    override fun setProgressBarVisibility(visible: Boolean) {
        if (visible) {
            val loadingText = getString(R.string.loading)
            // Reuses the dialog created in onCreateView, which must have run first or the non-null
            // assertion throws.
            UIUtils.rcProgressDialog(mProgressDialog!!, loadingText)
        } else {
            // The dialog is dismissed whenever the fragment still has an activity, even while it
            // is paused or hidden.
            if (activity != null) {
                if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
        }
    }


    // Same permission and location gate as apiCall, but asks the view model to repeat its refresh
    // instead of building a new query.
    fun fetchAndRefreshNewData() {
        if (CommonUtils.checkLocationPermission(activity!!)) {
            if (CommonUtils.isLocationEnabled(activity!!)) {
                viewModel.refreshScreen()
            } else {
                Utils.showSnackbarActionableInd(activity!!, getString(R.string.enable_gps), resources.getString(R.string.ok), object : onAction {
                    override fun onClick() {
                        FlavorsUtils.buildAlertMessageNoGps(activity!!)
                    }
                })
            }
        } else {
            Utils.showSnackbarActionableInd(activity!!, getString(R.string.give_location_permission), resources.getString(R.string.ok), object : onAction {
                override fun onClick() {
                    FlavorsUtils.openAppPermission(activity!!)
                }
            })
        }
    }

    // Required by BAUserAdapterInterface; selections of this kind are ignored here.
    override fun onReasonItemSelected(selectedGroup: UserDataItem) {
    }

    private fun logDataRefreshed() {
        trAnalytics.logEvent(AllAnalytics.DATA_REFRESHED)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.home_menu, menu)
        // Only the refresh group is shown; the search group is hidden in this menu.
        menu!!.setGroupVisible(R.id.group_refresh, true)
        menu.setGroupVisible(R.id.group_search, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        val id: Int = item!!.itemId
        when (id) {
            R.id.action_search -> {
                trAnalytics.eventSearching(AllAnalytics.HOME_SCREEN)
                launchSearchFragment()
            }
            R.id.action_refresh -> {
                fetchAndRefreshNewData()
            }

        }
        // Returning false lets normal menu processing continue for the item.
        return false
    }

    private fun launchSearchFragment() {

        val searchFragment = SearchFragment()
        // From API 22 the slide uses END, which follows layout direction; API 21 uses RIGHT, and
        // below that no enter transition is set.
        if (Build.VERSION.SDK_INT >= 22) {
            searchFragment.enterTransition = Slide(Gravity.END)
        } else if (Build.VERSION.SDK_INT == 21) {
            searchFragment.enterTransition = Slide(Gravity.RIGHT)
        }
        // The search screen is added over task_container in the child fragment manager and put on
        // the back stack, so Back removes it and shows the card again.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.task_container, searchFragment)
        transaction.addToBackStack("Search").commit()
    }
}
