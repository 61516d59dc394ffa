/*
 * Shows one level of a team hierarchy: the top-level team when no agent arrives in the navigation
 * arguments, or one agent's members when one does. It also shows a horizontal strip of cumulative
 * stats, a label for the active time filter, and a search box that filters the list. onCreateView
 * injects dependencies, restores the chosen filter option, builds the time constraints and wires
 * up the view model, adapter and filter button. onResume then either asks the view model for data
 * or redraws a cached response, and the view model answers through
 * onSuccessGettingHierarchyResponse or onErrorGettingHierarchyResponse. Every request reuses the
 * shared agent, selectedTimeFilterOption and timeConstraints fields, and only apiCallCheck decides
 * whether a request may be sent.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.R
import com.alvatia.Services.CurrentLocationServices
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.onAction
import com.alvatia.util.setVisibility
import com.alvatia.util.space
import com.alvatia.widgets.TypefaceTextView
import java.util.HashMap
import javax.inject.Inject

class BA_Roles_Fragment : Fragment(), BA_Roles_FragmentView,
    BA_Roles_Adapter.BA_Roles_Peer_Selector,
    TimeFilterBottomSheetDialogForRoles.FilterBottomSheetInterface, SearchView.OnQueryTextListener {


    /**
     * Null means the top-level team screen. It is set from the navigation arguments only when
     * their title is not blank, and it decides the request, the action bar title and whether the
     * filter button is shown.
     */
    private var agent: RolesAgent? = null
    lateinit var mBARolesViewModel: BA_Roles_FragmentViewModel

    /**
     * Title put back on the action bar in onDetach when this screen shows an agent's level; it
     * holds the title passed in by the screen that opened this one.
     */
    private var onDetachTitle: String? = null
    private lateinit var root: View
    private var rolesAdapter: BA_Roles_Adapter? = null

    private var filterDialog: TimeFilterBottomSheetDialogForRoles? = null
    /**
     * Last successful response. While it is non-null, onResume redraws it instead of requesting
     * again.
     */
    private var rolesResponse: BA_Roles_Response? = null
    /**
     * Segment name read from the "segment" key of the dialog's constraints; when non-empty it is
     * appended to the filter label.
     */
    private var segmentSelection: String? = ""

    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var trAnalytics: AllAnalytics

    private var mProgressDialog: Dialog? = null

    /**
     * Dereferenced with !! in every request, so it must be filled before onResume runs;
     * onCreateView fills it, and onMakeQuery replaces it with the dialog's map.
     */
    private var timeConstraints: HashMap<String, String>? = null

    /**
     * Starts as Today and is restored from the saved state in onCreateView.
     */
    private var selectedTimeFilterOption = TimeFilterBottomSheetDialogForRoles.TIME_FILTER_TODAY

    private val args: BA_Roles_FragmentArgs by navArgs()

    companion object {
        // Bundle key under which onSaveInstanceState stores the selected filter option.
        private const val SAVED_TIME_FILTER_OPTION = "SELECTED_TIME_FILTER_OPTION"

        fun getInstance(): BA_Roles_Fragment {
            return BA_Roles_Fragment()
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Without this call, onCreateOptionsMenu is not invoked and the search box never appears.
        setHasOptionsMenu(true)

        root = LayoutInflater.from(inflater.context)
            .inflate(R.layout.fragment_ba_roles_with_recycler_stats, container, false)

        // Must run before the next line, because trAnalytics is lateinit and reading it earlier
        // throws UninitializedPropertyAccessException.
        App.appComponent.inject(this)

        trAnalytics.visitedScreen(AllAnalytics.MY_TEAM_SCREEN)

        setUpTimeConstraints()

        // A blank title means no agent was passed, so agent stays null and the screen shows the
        // top-level team.
        if (args.title.isNotBlank()) {

            agent = args.agent
            onDetachTitle = args.title
        }

        // On recreation the saved option replaces the default and the constraints are rebuilt for
        // it; if the key is absent, Bundle.getInt yields 0.
        savedInstanceState?.let {

            selectedTimeFilterOption = it.getInt(
                SAVED_TIME_FILTER_OPTION
            )
            setUpTimeConstraints()

        }


        filterDialog = TimeFilterBottomSheetDialogForRoles()
        mProgressDialog = Dialog(activity!!,
            R.style.progress_dialog
        )
        // The view model is wired before anything can request data, and the adapter exists before
        // onResume can deliver a response into it.
        setMvvm()
        setupRolesFragmentSpecificToAgentLevel()
        setupRecyclerView()
        setupClickListener()
        setupFilterDialogMakeQueryInterface()

        return root
    }

    private fun setMvvm() {
        // The model is scoped to this fragment, so it survives configuration changes.
        // setViewPresenter makes this fragment the target of its success and error callbacks.
        mBARolesViewModel = ViewModelProviders.of(this).get(BA_Roles_FragmentViewModel::class.java)
        mBARolesViewModel.setViewPresenter(this)
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {
        // Messages appear only while the fragment is added, resumed and visible. RETRY resends the
        // request with the current agent, option and constraints, without going through
        // apiCallCheck.
        mBARolesViewModel.getSnackBar()
            .observe(this, object : SnackBarLiveEvent.SnackbarObserver {
                override fun onNewMessage(snackMessage: String) {
                    if (getIfViewIsAttachedToActivityOrContext()) {
                        Utils.showSnackbarActionableInd(
                            activity!!,
                            snackMessage,
                            "RETRY",
                            object : onAction {
                                override fun onClick() {
                                    mBARolesViewModel.getThisAgentsLevelsData(
                                        agent, selectedTimeFilterOption, timeConstraints!!
                                    )
                                }
                            }
                        )
                    }
                }
            })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        mBARolesViewModel.isProgressLoading()
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(isLoading: Boolean) {
                    // Showing the dialog requires an attached, visible fragment, but hiding is
                    // always allowed, so a finished load is never left with the dialog on screen.
                    if (getIfViewIsAttachedToActivityOrContext() || !isLoading) {
                        if (isLoading!!) {
                            UIUtils.rcProgressDialog(
                                mProgressDialog,
                                getString(R.string.loading)
                            )
                        } else {
                            if (mProgressDialog != null) {
                                if (mProgressDialog!!.isShowing) {
                                    mProgressDialog!!.dismiss()
                                }
                            }
                        }
                    }

                }
            })
    }

    /**
     * Whatever getDateFilterStatic returns for the current option becomes the constraints map.
     */
    private fun setUpTimeConstraints() {

        if (timeConstraints == null) {
            timeConstraints = HashMap()
        }
        timeConstraints = TimeFilterBottomSheetDialogForRoles.getDateFilterStatic(
            selectedTimeFilterOption
        )
    }

    private fun setupFilterDialogMakeQueryInterface() {

        filterDialog!!.setQueryInterface(this)
    }

    private fun setupClickListener() {
        val filterButton =
            root.findViewById<FloatingActionButton>(R.id.fragment_ba_roles_filter_fab)
        filterButton.setOnClickListener { popupTimeFilterBottomSheet() }

    }

    private fun popupTimeFilterBottomSheet() {
        // Works as a toggle: the sheet opens only when it is neither added nor resumed; otherwise
        // the tap dismisses it.
        if (!filterDialog!!.isResumed && !filterDialog!!.isAdded) {
            trAnalytics.logEvent(AllAnalytics.OPEN_TEAM_FILTER)
            filterDialog!!.show(fragmentManager!!, "FILTER BOTTOM SHEET")
        } else {
            filterDialog!!.dismiss()
        }
    }

    private fun setupRolesFragmentSpecificToAgentLevel() {

        // The filter button is shown on agent-level screens; launchRolesLevelFragment hides it
        // again before moving one level deeper.
        if (agent != null) {
            setFilterFabVisibility(true)
        }
    }


    private fun setupRecyclerView() {

        // rolesResponse is null on the first creation; when only the view is rebuilt on this same
        // instance, it may already hold the cached data.
        rolesAdapter = BA_Roles_Adapter(rolesResponse, this)
        root.findViewById<RecyclerView>(R.id.ba_roles_fragment_recycler).adapter = rolesAdapter
        root.findViewById<RecyclerView>(R.id.ba_roles_fragment_recycler).layoutManager =
            LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()

        // Three cases. No cached data at the top level requests with a null agent and sets the
        // team title. No cached data with an agent sets the agent's name as the title, then
        // requests. Cached data is redrawn without a network call. In the first two cases the
        // title changes only if apiCallCheck passes.
        when {

            rolesResponse == null -> when {
                agent == null -> {

                    // check if location etc enabled and call
                    if (apiCallCheck()) {
                        mBARolesViewModel.getThisAgentsLevelsData(
                            null,
                            selectedTimeFilterOption,
                            timeConstraints!!
                        )
                        refreshActionBarTitle(resources.getString(R.string.ba_home_nav_team))
                    }

                }

                else -> {
                    if (apiCallCheck()) {
                        refreshActionBarTitle(agent!!.name!!)
                        mBARolesViewModel.getThisAgentsLevelsData(
                            agent,
                            selectedTimeFilterOption,
                            timeConstraints!!
                        )
                    }
                }
            }

            rolesResponse != null -> {
                // Redraws the list and the stats from the cache; the title is set to the team
                // string even when an agent is shown.
                onSuccessGettingHierarchyResponse(rolesResponse!!)
                refreshActionBarTitle(resources.getString(R.string.ba_home_nav_team))
            }
        }

    }

    private fun refreshActionBarTitle(actionBarTitle: String) {

        (activity as AppCompatActivity).supportActionBar?.title = actionBarTitle

    }

    /**
     * Restores the title of the screen underneath: an agent-level screen puts back the title it
     * was given, or the team string if that is null, and the top level puts back the app title.
     */
    override fun onDetach() {
        super.onDetach()
        if (agent != null) {

            refreshActionBarTitle(onDetachTitle ?: resources.getString(R.string.ba_home_nav_team))

        } else {

            refreshActionBarTitle(resources.getString(R.string.total_recall))

        }
    }

    /**
     * All four conditions must hold. It gates snackbars, showing the progress dialog and every
     * request made through apiCallCheck.
     */
    private fun getIfViewIsAttachedToActivityOrContext(): Boolean {
        return isAdded && isResumed && isVisible && activity != null
    }

    override fun onSuccessGettingHierarchyResponse(response: BA_Roles_Response) {

        // Caching the response lets onResume redraw it later, and refreshStatsLayout reads it for
        // the stats strip.
        rolesResponse = response
        rolesAdapter!!.updateList(response)
        refreshStatsLayout()
    }

    private fun refreshStatsLayout() {

        // The stats strip scrolls horizontally and is fed roles.parent.groupCumulative. The label
        // then reads "Filtered to " plus the option name, for example "Filtered to This Week", and
        // when a segment was chosen the space extension appends "for" and the segment.
        root.findViewById<RecyclerView>(R.id.fragment_ba_roles_stats_recycler).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        if (rolesResponse != null) {

            root.findViewById<RecyclerView>(R.id.fragment_ba_roles_stats_recycler).adapter =
                Roles_Stats_Adapter(
                    rolesResponse!!.roles!!.parent.groupCumulative
                )
        }
        root.findViewById<TypefaceTextView>(R.id.fragment_ba_roles_filter_info).text =
            "Filtered to " + getFilterString(
                selectedTimeFilterOption
            )
        // If appending the segment throws, the trace is printed and the label keeps its "Filtered
        // to" text.
        try {
            if (!Utils.isEmpty(segmentSelection)) {

                root.findViewById<TypefaceTextView>(R.id.fragment_ba_roles_filter_info).text =
                    root.findViewById<TypefaceTextView>(R.id.fragment_ba_roles_filter_info).text.toString()
                        .space("for $segmentSelection")

            }
        } catch (e: Exception) {

            e.printStackTrace()
        }


    }

    /**
     * A null message shows nothing. Unlike the live-event retry, this RETRY checks apiCallCheck
     * before requesting again.
     */
    override fun onErrorGettingHierarchyResponse(message: String?) {
        if (message != null) {
            if (activity != null) {
                Utils.showSnackbarActionableInd(
                    activity!!,
                    message,
                    "RETRY",
                    object : onAction {
                        override fun onClick() {
                            if (apiCallCheck()) {
                                mBARolesViewModel.getThisAgentsLevelsData(
                                    agent, selectedTimeFilterOption, timeConstraints!!
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * An empty userId shows an error snackbar. An agent without members opens the single-agent
     * screen, and one with members opens this fragment again one level down. The !! operators
     * throw if userId, hasAgents or name is null.
     */
    override fun onHierarchyItemSelected(agent: RolesAgent) {

        if (agent.userId!!.isNotEmpty()) {

            trAnalytics.logEvent(AllAnalytics.AGENT_SELECTED)

            if (!agent.hasAgents!!) {

                launchChildrenFragment(agent.userId!!, agent.name!!)

            } else {
                launchRolesLevelFragment(agent)
            }

        } else {

            onErrorSelectingHierarchyItem()
        }
    }


    /**
     * The OK action has no effect beyond dismissing the snackbar.
     */
    private fun onErrorSelectingHierarchyItem() {

        Utils.showSnackbarActionableInd(
            activity!!,
            resources.getString(R.string.error_selecting_user),
            resources.getString(R.string.ok),
            object : onAction {
                override fun onClick() {

                }
            }
        )
    }


    override fun onHierarchyItemCallUser(contactNumber: String) {
        // The event is logged before the number is checked, so an empty number is still counted.
        trAnalytics.eventContacting(
            AllAnalytics.MY_TEAM_SCREEN,
            AllAnalytics.CONTACTING_VIA_CALLING
        )
        if (contactNumber.isNotEmpty()) {
            // open the dialer with the number
            val dialIntent = Intent()
            dialIntent.action = Intent.ACTION_DIAL
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. If no app resolves the intent, nothing happens.
            dialIntent.data = Uri.parse("tel:$contactNumber")
            if (dialIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(dialIntent)
            }
        } else {
            onErrorNoPhoneNumberFoundForContactingUser()
        }
    }

    override fun onHierarchyItemUserLocation(agent: RolesAgent) {
        // Starts CurrentLocationServices for the selected agent, then navigates to the location
        // history screen. toInt throws NumberFormatException if userId is not numeric, and a null
        // name or mobile is passed on as an empty string.
        val serviceIntent = Intent(activity, CurrentLocationServices::class.java)
        serviceIntent.putExtra("type", "location")
        serviceIntent.putExtra("agentId", agent.userId!!.toInt())
        serviceIntent.putExtra("parentId", pm.agentId.toString())
        activity!!.startService(serviceIntent)
        val controller = findNavController()

        controller.navigate(
            BA_Roles_FragmentDirections.actionNavMyTeamToNavLocationHistory(
                "agent_location",
                agent.name ?: "", agent.mobile ?: ""
            )
        )

    }

    override fun onHierarchyItemMessageUser(contactNumber: String) {
        trAnalytics.eventContacting(
            AllAnalytics.MY_TEAM_SCREEN,
            AllAnalytics.CONTACTING_VIA_DEFAULT_MESSAGING_APP
        )
        if (contactNumber.isEmpty()) {
            onErrorNoPhoneNumberFoundForContactingUser()
            return
        }
        val activity = activity!!
        val packageManager = activity.packageManager
        // WhatsApp is tried first through its send link, restricted to the com.whatsapp package.
        // If no activity resolves the intent, or building it throws, the message goes by SMS
        // instead.
        val whatsappIntent = Intent(Intent.ACTION_VIEW)

        try {
            val url = "https://api.whatsapp.com/send?phone=$contactNumber"
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.data = Uri.parse(url)
            if (whatsappIntent.resolveActivity(packageManager) != null) {
                activity.startActivity(whatsappIntent)
            } else {
                messageUserViaDefaultApp(contactNumber)
            }
        } catch (e: Exception) {

            messageUserViaDefaultApp(contactNumber)
            e.printStackTrace()
        }


    }

    private fun messageUserViaDefaultApp(contactNumber: String?) {
        trAnalytics.eventContacting(
            AllAnalytics.MY_TEAM_SCREEN,
            AllAnalytics.CONTACTING_VIA_DEFAULT_MESSAGING_APP
        )
        if (contactNumber != null && contactNumber.isNotEmpty()) {
            val messageIntent = Intent()
            messageIntent.action = Intent.ACTION_SENDTO
            // ACTION_SENDTO with an sms: URI opens the default messaging app addressed to the
            // number; a null or empty number shows the no-contact snackbar instead.
            messageIntent.data = Uri.parse("sms:$contactNumber")
            if (messageIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(messageIntent)
            }
        } else {
            onErrorNoPhoneNumberFoundForContactingUser()
        }
    }

    /**
     * Shared by calling, WhatsApp and SMS when no number is available; OK only dismisses.
     */
    private fun onErrorNoPhoneNumberFoundForContactingUser() {

        Utils.showSnackbarActionableInd(
            activity!!,
            resources.getString(R.string.contact_no_error),
            resources.getString(R.string.ok),
            object : onAction {
                override fun onClick() {

                }
            }
        )
    }

    private fun launchChildrenFragment(id: String, name: String) {

        // The child screen receives this screen's title as its previous title: the current agent's
        // name, or the team string at the top level.
        val previousTitle = if (agent != null)
            agent!!.name
        else
            resources.getString(R.string.ba_home_nav_team)
        findNavController().navigate(
            BA_Roles_FragmentDirections.actionNavMyTeamToNavMyTeamSingleAgent(
                name,
                previousTitle ?: "",
                id
            )
        )

    }

    private fun launchRolesLevelFragment(rolesAgent: RolesAgent) {

        val previousTitle: String?

        if (agent == null) {

            previousTitle = resources.getString(R.string.ba_home_nav_team)

        } else {
            previousTitle = agent!!.name

        }
        // The self action opens a new instance of this fragment, which reads the selected agent
        // and previousTitle from its arguments. This instance then hides its own filter button.
        findNavController().navigate(
            BA_Roles_FragmentDirections.actionNavMyTeamSelf(previousTitle ?: "", rolesAgent)
        )

        setFilterFabVisibility(false)
    }


    /**
     * Called by the filter sheet. The option and map are stored before the request, so retries and
     * the label use them. segmentSelection is reset to empty, then set if the map has a "segment"
     * key. The label itself changes only when a new response arrives.
     */
    override fun onMakeQuery(option: Int, timeConstraints: HashMap<String, String>) {

        selectedTimeFilterOption = option
        this.timeConstraints = timeConstraints
        segmentSelection = ""
        if (timeConstraints.containsKey("segment")) {
            segmentSelection = timeConstraints["segment"]
        }

        if (apiCallCheck()) {
            mBARolesViewModel.getThisAgentsLevelsData(
                agent, option, timeConstraints
            )
        }

    }

    /**
     * Maps each filter constant to its label text. TIME_FILTER_INVALID and any unknown value get
     * the same "Invalid Filter Selected" text.
     */
    private fun getFilterString(selectedTimeFilter: Int): String {

        if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_LIFETIME) {
            return "Lifetime"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_CUSTOM) {
            return "Custom"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_LAST_WEEK) {
            return "Last Week"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_THIS_MONTH) {
            return "This Month"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_TODAY) {
            return "Today"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_THIS_WEEK) {
            return "This Week"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_LAST_45_DAYS) {
            return "Last 45 days"
        } else if (selectedTimeFilter == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_INVALID) {
            return "Invalid Filter Selected, Try Again"
        }

        return "Invalid Filter Selected, Try Again"
    }

    fun setFilterFabVisibility(visibility: Boolean) {


        // Uses the project's setVisibility extension, which takes a Boolean rather than a View
        // visibility constant.
        root.findViewById<FloatingActionButton>(R.id.fragment_ba_roles_filter_fab)
            .setVisibility(visibility)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the option is saved; on restore the constraints are rebuilt from it, and
        // segmentSelection starts again from its initial empty value.
        outState.putInt(SAVED_TIME_FILTER_OPTION, selectedTimeFilterOption)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.home_menu, menu)
        // The shared home menu is reused here, with the refresh group hidden and the search group
        // shown.
        menu?.setGroupVisible(R.id.group_refresh, false)
        menu?.setGroupVisible(R.id.group_search, true)

        val searchViewItem = menu?.findItem(R.id.action_search_group)
        val searchView = searchViewItem?.actionView as SearchView
        // Typing goes to onQueryTextChange, and opening the search box logs an analytics event.
        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener {

            trAnalytics.eventSearching(AllAnalytics.MY_TEAM_SCREEN)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Reports the search item as handled and every other item as not handled.
        return item!!.itemId == R.id.action_search_group

    }

    /**
     * Filtering already happens on every keystroke, so a submit adds nothing and is left to the
     * default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // do nothing
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {

        // Each keystroke runs the adapter's Filter on the current list, so clearing the text
        // passes an empty query to it.
        rolesAdapter!!.filter.filter(query)
        return false
    }

    /**
     * A request is allowed only when the fragment is attached, location permission is granted and
     * location is enabled. A permission or GPS failure shows a snackbar whose OK opens the app
     * permission settings or the GPS prompt, while a detached fragment returns false silently.
     */
    private fun apiCallCheck(): Boolean {

        return if (getIfViewIsAttachedToActivityOrContext()) {
            // check location perms here

            if (CommonUtils.checkLocationPermission(activity!!)) {
                // check gps here
                if (CommonUtils.isLocationEnabled(activity!!)) {

                    true

                } else {

                    Utils.showSnackbarActionableInd(
                        activity!!,
                        getString(R.string.enable_gps),
                        resources.getString(R.string.ok),
                        object : onAction {
                            override fun onClick() {
                                if (activity != null) {
                                    FlavorsUtils.buildAlertMessageNoGps(activity!!)
                                }
                            }
                        }
                    )
                    false
                }

            } else {

                Utils.showSnackbarActionableInd(
                    activity!!,
                    getString(R.string.give_location_permission),
                    resources.getString(R.string.ok),
                    object : onAction {
                        override fun onClick() {
                            if (activity != null) {
                                FlavorsUtils.openAppPermission(activity!!)
                            }
                        }
                    }
                )
                false
            }


        } else {
            false
        }
    }

    override fun onShareReferralCode(rolesAgent: RolesAgent) {
        // Shares the referral code as plain text with any app that accepts ACTION_SEND, without a
        // chooser; nothing happens if none is installed.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, rolesAgent.referralCode)
        sendIntent.type = "text/plain"
        if (sendIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(sendIntent)
        }
    }
}
