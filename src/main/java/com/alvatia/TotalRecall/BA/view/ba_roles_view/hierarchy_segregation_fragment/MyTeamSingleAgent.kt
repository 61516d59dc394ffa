/*
 * Shows the users under one agent, with a horizontal strip of group totals above them when the
 * response has any. Navigation arguments supply the agent's id, the name shown as the action-bar
 * title while the screen is up, and the title put back on detach. The fragment registers itself as
 * presenter on Hierarchy_Children_FragmentViewModel and observes its snackbar and loading events.
 * On resume it asks the view model for this agent's users, and the answer comes back through
 * onSuccessGettingThisAgentUsers or onErrorGettingThisAgentUsers. Selecting a user writes it to
 * the injected BA_Data_Holder before navigating to the user funnel screen.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.onAction

import javax.inject.Inject

class MyTeamSingleAgent : Fragment(), Hierarchy_children_FragmentView,
        BANewUserAdapter.BAUserAdapterInterface {
    /**
     * Resolved from the fragment's arguments on first access, which happens in onCreateView after
     * setMvvm.
     */
    private val args: MyTeamSingleAgentArgs by navArgs()
    lateinit var root: View
    /**
     * Last successful response, null until the first success; onResume redraws from it instead of
     * requesting again.
     */
    private var baUserResponse: NewHierarchyResponse? = null
    private var userId: String? = null
    private var agentName: String? = null
    /**
     * Restored on the action bar in onDetach, replacing the agentName that onResume sets.
     */
    private var onDetachActionBarTitle: String? = null

    internal var mProgressDialog: Dialog? = null

    @Inject
    lateinit var data_holder: BA_Data_Holder

    lateinit var mHierarchyChildrenViewModel: Hierarchy_Children_FragmentViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_ba_hierarchy_children_old_style, container, false)
        // Fills data_holder, which onItemSelected writes to later.
        App.getAppComponent().inject(this)
        if (arguments != null) {

        }

        // activity!! throws if the fragment has no host, but onCreateView only runs while
        // attached.
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)

        // Runs before userId is assigned below, which is fine because the first request is only
        // issued in onResume, after onCreateView.
        setMvvm()

        userId = args.userId
        agentName = args.agentName
        onDetachActionBarTitle = args.title

        return root
    }


    private fun setMvvm() {
        // Scoped to this fragment, so the same instance comes back after a configuration change
        // while fields such as baUserResponse start null again.
        mHierarchyChildrenViewModel = ViewModelProviders.of(this).get(Hierarchy_Children_FragmentViewModel::class.java)
        // The view model reports results back through the Hierarchy_children_FragmentView methods
        // overridden below.
        mHierarchyChildrenViewModel.setViewPresenter(this)
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {
        mHierarchyChildrenViewModel.snackBar.observe(this, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(activity, snackMessage)
            }
        })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        mHierarchyChildrenViewModel.isProgressLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                // Showing the loading dialog is skipped unless the fragment is added, resumed,
                // visible and attached; dismissing it is always done.
                if (isLoading!!) {
                    if (getIfViewIsAttachedToActivityOrContext())
                        UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
                } else if (null != mProgressDialog && mProgressDialog!!.isShowing)
                    mProgressDialog!!.dismiss()
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // A response kept from an earlier load is redrawn without a new request. Only when none is
        // held does a fetch start, forced, since the retained view model of a recreated screen has
        // already made its first load.
        if (baUserResponse != null) {
            displayBaData()
        } else {
            mHierarchyChildrenViewModel.getThisAgentsUsers(userId!!, true)
        }
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        // Set on every resume, so coming back from the funnel screen shows the agent's name again.
        supportActionBar?.title = agentName ?: ""
    }

    override fun onDetach() {
        super.onDetach()
        // The cast throws if the host is not an AppCompatActivity.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.title = onDetachActionBarTitle ?: ""
    }

    override fun onSuccessGettingThisAgentUsers(response: NewHierarchyResponse) {
        baUserResponse = response
        displayBaData()
    }


    /**
     * Rebuilds the user list from baUserResponse on every call and does nothing while detached,
     * since the adapters need the activity; callers reach it only after baUserResponse is set.
     */
    private fun displayBaData() {
        if (activity != null) {
            root.findViewById<RecyclerView>(R.id.dynamicList).layoutManager = LinearLayoutManager(activity)
            root.findViewById<RecyclerView>(R.id.dynamicList).adapter = BANewUserAdapter(activity!!,
                    baUserResponse!!.userData, this)

            // Without totals the header list keeps whatever adapter it had before.
            if (baUserResponse?.groupCumulative != null) {
                root.findViewById<RecyclerView>(R.id.dynamicHeaders).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                root.findViewById<RecyclerView>(R.id.dynamicHeaders).adapter =
                        BANewStatsAdapter(baUserResponse?.groupCumulative)
            }
        }

    }

    override fun onItemSelected(baUserResponse: UserDataItem) {

        // The parameter shadows the field; the selected item goes into the shared holder before
        // navigate is called.
        data_holder.groupResponseForBATaskNewActivityNew = baUserResponse
        findNavController().navigate(MyTeamSingleAgentDirections.actionNavMyTeamSingleAgentToNavUserFunnel())
    }

    override fun onReasonItemSelected(selectedGroup: UserDataItem) {

    }

    override fun onErrorGettingThisAgentUsers(message: String) {
        if (activity != null) {
            // Retry repeats the same forced fetch for this userId, and its result again arrives
            // through the callbacks above.
            Utils.showSnackbarActionableInd(activity!!, message, "RETRY", object : onAction {
                override fun onClick() {
                    mHierarchyChildrenViewModel.getThisAgentsUsers(userId!!, true)
                }
            })
        }
    }

    private fun getIfViewIsAttachedToActivityOrContext(): Boolean {
        // All four conditions must hold; a paused or hidden fragment counts as not attached.
        return isAdded() && isResumed() && isVisible() && activity != null
    }

    companion object {

        /**
         * The instance has no arguments, so they must be set before onCreateView reads args.
         */
        fun getInstance(): MyTeamSingleAgent {
            return MyTeamSingleAgent()
        }
    }
}
