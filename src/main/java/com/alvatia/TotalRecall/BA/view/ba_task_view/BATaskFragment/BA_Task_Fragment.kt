/*
 * Shows the tasks home screen: a vertical list of user groups and, when the response carries
 * cumulative figures, a horizontal row of stat headers. BA_Task_FragmentViewModel loads the data
 * and calls back through the view and navigator interfaces, and onGettingFilteredListNew hands the
 * result to displayBADataNew. A filter chosen elsewhere reaches this fragment through the
 * activity-scoped FilterFragmentViewModel.bundleQuery, which observe() subscribes to on each
 * resume. The filter screen is a FilterFragment overlaid in task_container. It is shown or hidden
 * rather than removed, and the FAB and action bar are toggled opposite to it.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.BundleExtra
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragmentViewModel
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.onAction
import com.alvatia.util.setVisibility
import com.alvatia.widgets.TypefaceTextView

import javax.inject.Inject

/**
 * Serves as the adapter's row callback target and as the view and navigator the task view model
 * drives.
 */
class BA_Task_Fragment :ParentFragment(),
        BANewUserAdapter.BAUserAdapterInterface,
        BA_Task_FragmentView,
        BA_Task_FragmentNavigator {


    /**
     * Filled by App.appComponent.inject in the first onCreateView, so it is unusable before then.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    lateinit var mBaTaskFragmentViewModel : BA_Task_FragmentViewModel
    /**
     * Scoped to the activity rather than this fragment, so its bundleQuery value survives this
     * fragment's view being rebuilt.
     */
    private lateinit var agentFilterViewModel: FilterFragmentViewModel
    /**
     * Inflated once and kept, so later onCreateView calls return the same view tree with its
     * adapters intact.
     */
    private lateinit var root: View
    private var mProgressDialog: Dialog? = null
    /**
     * Last filter received from bundleQuery. When it is null, refreshFilterData falls back to the
     * FILTER_TODAY request.
     */
    private var bundleExtra: BundleExtra? = null

    override fun onItemSelected(baUserResponse: UserDataItem) {
        // No argument is passed to the user funnel action, so the selected group travels through
        // the view model's data holder instead.
        mBaTaskFragmentViewModel.dataHolder.groupResponseForBATaskNewActivityNew = baUserResponse
        openBATaskNewActivity()
    }

    override fun onReasonItemSelected(selectedGroup: UserDataItem) {
        // The user funnel that a reason opens reads its group from the holder.
        mBaTaskFragmentViewModel.dataHolder.groupResponseForBATaskNewActivityNew = selectedGroup
        findNavController().navigate(BA_Task_FragmentDirections.actionNavTaskFragmentToNavReasonFunnel(selectedGroup))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is built once and reused when the fragment comes back
        if (!::root.isInitialized) {
            root = LayoutInflater.from(inflater.context)
                    .inflate(com.alvatia.R.layout.fragment_ba_task, container, false)
            // Injection must happen before setupViewModel reads viewModelFactory.
            App.appComponent.inject(this)
            root.findViewById<TypefaceTextView>(com.alvatia.R.id.referalCode).text =
                    getString(com.alvatia.R.string.my_stats)
            mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
            // setMvvm must come before refreshFilterData, which calls mBaTaskFragmentViewModel,
            // and setupViewModel must run before onResume calls observe().
            setMvvm()
            setFabListener()
            refreshFilterData()
            setupViewModel()
        } else if (bundleExtra == null) {
            // Back on the home: its query again, which an agent's groups opened meanwhile replaced
            // (observe() applies a chosen filter again).
            refreshFilterData()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onCreateView has already run by now, so agentFilterViewModel is initialised when
        // observe() uses it.
        observe()
    }

    private fun observe() {
        // Clearing first keeps repeated resumes from stacking observers. Each new observer then
        // receives bundleQuery's current value, so an existing filter is requested again on every
        // resume.
        agentFilterViewModel.bundleQuery.removeObservers(this)
        agentFilterViewModel.bundleQuery.observe(this, Observer {
            bundleExtra = it
            // A null emission only clears bundleExtra, so the next rebuild of the view falls back
            // to the default request.
            it?.run {
                mBaTaskFragmentViewModel.getFilteredDataOnActivityResult(this)
            }
        })
    }

    private fun setMvvm() {
        mBaTaskFragmentViewModel = ViewModelProviders.of(this).get(
                BA_Task_FragmentViewModel::class.java
        )
        mBaTaskFragmentViewModel.setNavigator(this)
        mBaTaskFragmentViewModel.setViewPresenter(this)
        mBaTaskFragmentViewModel.setPMConfigurationChanges()
        setUpLiveEventObservers()
        // Runs only on the first inflation, so returning from another screen does not log a second
        // visit.
        mBaTaskFragmentViewModel.trAnalytics.visitedScreen(AllAnalytics.HOME_SCREEN)
    }
    private fun setupViewModel() {
        agentFilterViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(FilterFragmentViewModel::class.java)
        super.setupViewModel(agentFilterViewModel)
    }


    private fun setUpLiveEventObservers() {
        mBaTaskFragmentViewModel.snackBar.observe(this,
                object : SnackBarLiveEvent.SnackbarObserver {
                    override fun onNewMessage(snackMessage: String) {
                        Utils.snackPeak(activity, snackMessage)
                    }
                })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        mBaTaskFragmentViewModel.isProgressLoading().observe(
                this,
                Observer { aBoolean: Boolean? ->
                    if (aBoolean!!)
                        UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
                    else if (activity != null && mProgressDialog != null && mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                })
    }

    fun refreshFilterData() {
        // Example: on a first launch, bundleExtra is null, so requestRefresh(0) runs. Once a
        // filter has arrived, that filter is requested instead.
        bundleExtra?.run {
            mBaTaskFragmentViewModel.getFilteredDataOnActivityResult(this)
        } ?: run {
            mBaTaskFragmentViewModel.requestRefresh(FILTER_TODAY)
        }
    }

    private fun setFabListener() {
        root.findViewById<View>(com.alvatia.R.id.fragment_ba_task_fab).setOnClickListener { launchFilterFragment() }
    }

    private fun displayBADataNew(baList: NewHierarchyResponse) {
        root.findViewById<RecyclerView>(com.alvatia.R.id.dynamicList).layoutManager = LinearLayoutManager(activity)
        // The third argument is this fragment, whose onItemSelected and onReasonItemSelected
        // overrides receive row taps.
        root.findViewById<RecyclerView>(com.alvatia.R.id.dynamicList).adapter = BANewUserAdapter(activity!! as Activity, baList.userData, this@BA_Task_Fragment)
        // When groupCumulative is null, the header list keeps whatever adapter it had before.
        baList.groupCumulative?.run {
            root.findViewById<RecyclerView>(com.alvatia.R.id.dynamicHeaders).layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
            root.findViewById<RecyclerView>(com.alvatia.R.id.dynamicHeaders).adapter = BANewStatsAdapter(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(com.alvatia.R.menu.home_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Selection always falls through to return false, even when search or refresh handled the
        // item.
        when (item!!.itemId) {
            com.alvatia.R.id.action_search -> {
                mBaTaskFragmentViewModel.trAnalytics.eventSearching(AllAnalytics.HOME_SCREEN)
                launchSearchFragment()
            }

            com.alvatia.R.id.action_refresh -> {
                (activity as BA_Home_Activity).run {
                    // The refresh happens only when the host activity reports the tasks fragment
                    // as current, so a menu press while another screen is in front is ignored.
                    if (checkIfFragmentsAreOfSameType(getCurrentFragment(), BA_Home_Activity.BA_FRAGMENTS.TASKS_FRAGMENT))
                        mBaTaskFragmentViewModel.refreshScreen()
                }
            }
        }
        return false
    }

    private fun launchSearchFragment() {
        findNavController().navigate(BA_Task_FragmentDirections.actionNavTaskFragmentToNavSearch())
    }

    override fun onGettingFilteredListNew(response: NewHierarchyResponse) {
        // A response missing either part, or one arriving after detachment, is dropped without any
        // message.
        if (response.groupCumulative != null && response.userData != null && activity != null) {
            displayBADataNew(response)
        }
    }

    override fun onErrorshowActionAbleSnackBar(message: String) {
        activity?.let {
            // The RETRY action reloads through the same refreshScreen path as the menu refresh.
            Utils.showSnackbarActionable(it as Activity, message, "RETRY") { mBaTaskFragmentViewModel.refreshScreen() }
        }
    }

    override fun showPermissionSnackbar() {
        Utils.showSnackbarActionableInd(activity!! as Activity, getString(com.alvatia.R.string.give_location_permission),
                resources.getString(com.alvatia.R.string.ok),
                object : onAction {
                    override fun onClick() {
                        FlavorsUtils.openAppPermission(activity!!)
                    }
                })
    }

    override fun setFilterLayoutVisibilty(flag: Int) {
        // flag is passed straight to View.visibility, so callers must supply View.VISIBLE,
        // INVISIBLE or GONE.
        root.findViewById<LinearLayout>(R.id.filterLayout).visibility = flag
    }

    override fun setFilterText(text: String) {
        root.findViewById<TypefaceTextView>(R.id.filterText).text = text
        // Each call replaces the info icon's listener, so the dialog always shows the most recent
        // filter text.
        root.findViewById<ImageView>(R.id.info).setOnClickListener {
            AlertDialog.Builder(activity!!).setMessage(text).setTitle("Filter")
                    .setPositiveButton(getString(R.string.ok),
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            }).show()
        }
    }

    override fun launchFilterFragment() {
        setFabAndActionbarVisibility(false)
        fragmentManager?.run {
            // The lookup matches by type, not by the "Filter" tag. The return inside let ends this
            // method, so createFilter runs only when no FilterFragment exists yet.
            val findFragmentByTag = fragments.firstOrNull { it is FilterFragment }
            findFragmentByTag?.let {
                fragmentManager?.beginTransaction()?.show(it)?.commit()
                return
            }
        }
        createFilter()
    }

    private fun createFilter() {
        val filterFragment = FilterFragment()
        // Slide transitions need API 21. Below that, the fragment appears without animation and
        // this listener never calls filterFragment.observe().
        if (Build.VERSION.SDK_INT >= 21) {
            val transition = Slide(Gravity.BOTTOM)
            filterFragment.setEnterTransition(transition)
            if (filterFragment.enterTransition != null) {
                (filterFragment.enterTransition as Transition).addListener(object : android.transition.Transition.TransitionListener {
                    override fun onTransitionStart(transition: android.transition.Transition) {}
                    // FilterFragment.observe() is deferred until the slide finishes. The listener
                    // then removes itself, so later show/hide animations do not call observe()
                    // again.
                    override fun onTransitionEnd(transition: android.transition.Transition) {
                        filterFragment.observe()
                        (filterFragment.enterTransition as Transition).removeListener(this)
                    }
                    override fun onTransitionCancel(transition: android.transition.Transition){}
                    override fun onTransitionPause(transition: android.transition.Transition){}
                    override fun onTransitionResume(transition: android.transition.Transition){}
                })
            }
        }
        fragmentManager?.run {
            val beginTransaction = beginTransaction()
            // The fragment is added on top of the task content instead of replacing it, which is
            // why back and hideFragment can later hide it.
            beginTransaction.add(com.alvatia.R.id.task_container, filterFragment, "Filter")
            beginTransaction.commit()
        }
    }

    override fun openBATaskNewActivity() {
        findNavController().run {
            // This check prevents a second navigate, for example from a quick double tap, after
            // the destination has already changed. Running the action from another destination
            // would fail in the navigation component.
            if (currentDestination?.id == com.alvatia.R.id.nav_taskFragment) {
                navigate(BA_Task_FragmentDirections.actionNavTaskFragmentToNavUserFunnel())
            }
        }
    }

    /**
     * Returns true only when a visible FilterFragment was hidden. Otherwise it returns false so
     * the caller can handle back normally.
     */
    override fun onBackPressed(): Boolean {
        val fragment: Fragment? = fragmentManager?.fragments?.firstOrNull {
            it is FilterFragment
        }
        if (fragment != null) {
            if (!fragment.isHidden) {
                hideFragment(fragment)
                return true
            }
        }
        return false
    }

    /**
     * Besides hiding the overlay, this restores the FAB and action bar that launchFilterFragment
     * hid.
     */
    fun hideFragment(fragment: Fragment) {
        fragmentManager?.beginTransaction()?.hide(fragment)?.commit()
        setFabAndActionbarVisibility(true)
    }

    private fun setFabAndActionbarVisibility(visibility: Boolean) {
        // The cast throws if the fragment is hosted by any activity other than BA_Home_Activity.
        val supportActionBar = (activity as BA_Home_Activity).supportActionBar
        root.findViewById<FloatingActionButton>(R.id.fragment_ba_task_fab).setVisibility(visibility)
        if (visibility) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }

    companion object {
        /**
         * Default argument for requestRefresh when no filter has been chosen.
         */
        private const val FILTER_TODAY = 0
        fun getInstance(): BA_Task_Fragment {
            return BA_Task_Fragment()
        }
    }
}
