/*
 * Shows a two-tab pager of pending and completed tasks for the task type held in the
 * activity-scoped RecoveryViewModel. onCreate reads that task type and either finishes the
 * activity or creates the fragment-scoped TaskCommonViewModel. onViewCreated then builds the tabs,
 * the two CommonListView pages and the LiveData observers, but only if that model exists. The date
 * picker, menu actions, search and EventBus location events are each sent to the list of the
 * current tab, where index 0 is pending and 1 is complete. Activity-wide chat and refresh flags
 * reach both lists.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.alvatia.App
import com.alvatia.Maps.Response.LocationFetchEvent
import com.alvatia.R
import com.alvatia.TotalRecall.Maps.LocationDB.LocationRepo
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.TotalRecall.TaskFlow.ViewPagerAdapter
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.TimeUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogButtonBottomSheet

import de.greenrobot.event.EventBus

import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

class TaskCommon : Fragment(), TabLayout.OnTabSelectedListener {

    companion object {
        var TAG = "TaskCommon"
    }

    private lateinit var viewModel: TaskCommonViewModel
    private lateinit var mActivity: AppCompatActivity
    private lateinit var commonViewModel: RecoveryViewModel
    /**
     * Empty until onCreate copies it from the shared model; both list adapters receive this value.
     */
    private var taskType = ""

    init {
        App.appComponent.inject(this)
    }

    /**
     * The picker opens on today. On confirm, the same Calendar gets the chosen year, month and day
     * but keeps the current time of day, and its Date goes to updateSchedule. Month is zero-based
     * on both sides, so picking March 5 passes month 2 straight through.
     */
    fun filterPressed() {
        val date = Calendar.getInstance()
        val listener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            date.set(year, month, day)
            val formattedDate = date.time
            viewModel.updateSchedule(formattedDate)
        }
        val picker = DatePickerDialog(
            mActivity,
            R.style.DialogTheme,
            listener,
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH)
        )
        picker.show()
    }

    fun setFilterAll() {
        // Sets the bar title prefix to the localized "all" label wrapped in parentheses with a
        // leading space, then calls onRefresh with an empty string.
        viewModel.setSupportBarTitlePrefix(" (${getString(R.string.all)})")
        viewModel.onRefresh("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mActivity = requireActivity() as AppCompatActivity
        commonViewModel = ViewModelProviders.of(mActivity).get(RecoveryViewModel::class.java)
        // Without a task type nothing can load, so the user is told to reopen and the activity is
        // finished. viewModel stays uninitialized in that case, which onViewCreated checks.
        if (commonViewModel.taskType.value == null) {
            Toast.makeText(requireContext(), getString(R.string.please_reopen), Toast.LENGTH_SHORT)
                .show()
            activity!!.finish()
        } else {
            taskType = commonViewModel.taskType.value!!
            // Scoped to this fragment, while commonViewModel is scoped to the activity and shared
            // with anything else it hosts.
            viewModel = ViewModelProviders.of(this).get(TaskCommonViewModel::class.java)
            viewModel.taskType = taskType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After finish() the view can still be created; reading an uninitialized lateinit
        // viewModel would throw, so setup is skipped.
        if (!::viewModel.isInitialized) return
        initTabs()
        initListViews()
        initObservers()
    }

    private fun initTabs() {
        // Tab order is relied on elsewhere: pending must be index 0 and complete index 1, matching
        // layoutArray, updateTabNumber and every currentTab comparison.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
            requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
                .setText(resources.getString(R.string.pending))
        )
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
            requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
                .setText(resources.getString(R.string.complete))
        )

        requireView().findViewById<TabLayout>(R.id.tab_layout).tabGravity =
            TabLayout.GRAVITY_FILL

        val viewPager = requireView().findViewById<ViewPager>(R.id.pager)
        // Page ids in the same order as the tabs.
        val layoutArray = intArrayOf(
            com.alvatia.R.id.pending_activities,
            com.alvatia.R.id.complete_activities
        )
        val adapter = ViewPagerAdapter(
            layoutArray
        )
        viewPager.adapter = adapter
        // Swiping the pager selects the matching tab, and selecting a tab moves the pager in
        // onTabSelected, so the two stay in step.
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                requireView().findViewById(
                    R.id.tab_layout
                )
            )
        )
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)
    }

    private fun initListViews() {
        // Both calls use !! on the schedule dates, so the view model must have set both before the
        // view is built. The lists differ only in the status string, "active" or "close", given to
        // the list and its adapter.
        requireView().findViewById<CommonListView>(R.id.pending_activities).setAdapter(
            mActivity,
            this,
            "active",
            viewModel.scheduleDatePending.value!!,
            taskType,
            TaskCommonAdapter(mActivity, this, "active", taskType)
        )
        requireView().findViewById<CommonListView>(R.id.complete_activities).setAdapter(
            mActivity,
            this, "close",
            viewModel.scheduleDateComplete.value!!, taskType,
            TaskCommonAdapter(mActivity, this, "close", taskType)
        )
    }

    private fun initObservers() {
        viewModel.supportBarTitle.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrBlank()) {
                (activity as? AppCompatActivity)?.supportActionBar?.title = it
            }
        })

        // Only the list on the visible tab reloads when its date changes. A null currentTab fails
        // the check, so nothing reloads.
        viewModel.scheduleDatePending.observe(viewLifecycleOwner, Observer {
            if (viewModel.currentTab.value != null && viewModel.currentTab.value == 0) {
                requireView().findViewById<CommonListView>(R.id.pending_activities).onRefresh(it)
            }
        })

        viewModel.scheduleDateComplete.observe(viewLifecycleOwner, Observer {
            if (viewModel.currentTab.value != null && viewModel.currentTab.value == 1) {
                requireView().findViewById<CommonListView>(R.id.complete_activities).onRefresh(it)
            }
        })

        commonViewModel.chatButtonVisibility.observe(viewLifecycleOwner, Observer {
            if (it != null && it) {
                requireView().findViewById<CommonListView>(R.id.pending_activities).enableChatButton()
                requireView().findViewById<CommonListView>(R.id.complete_activities).enableChatButton()
            }
        })

        // A true value reloads both lists and then calls doneRefreshing. LiveData hands its latest
        // value to each new observer, so a value left true would reload again when the view is
        // recreated.
        commonViewModel.refreshNeeded.observe(viewLifecycleOwner, Observer {
            if (it != null && it) {
                requireView().findViewById<CommonListView>(R.id.pending_activities).onRefresh()
                requireView().findViewById<CommonListView>(R.id.complete_activities).onRefresh()
                commonViewModel.doneRefreshing()
            }
        })
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewPager = requireView().findViewById<ViewPager>(R.id.pager)
        viewPager.setCurrentItem(tab!!.position)
        // The tab label may carry a count suffix, so match on the base label
        val index =
            if (tab.text!!.toString().contains(resources.getString(R.string.pending))) 0 else 1
        viewModel.setCurrentTab(index)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * Rebuilds the label as base text plus the count in parentheses, so index 1 with "7" shows the
     * complete label followed by " (7)". Indices other than 0 and 1 are ignored.
     */
    fun updateTabNumber(index: Int, number: String) {
        when (index) {
            0 -> {
                val tab = requireView().findViewById<TabLayout>(R.id.tab_layout)
                    .getTabAt(index)
                tab!!.text =  resources.getString(R.string.pending)+" ("+number+")"
            }
            1 -> {
                val tab = requireView().findViewById<TabLayout>(R.id.tab_layout)
                    .getTabAt(index)
                tab!!.text =  resources.getString(R.string.complete)+" ("+number+")"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so location events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The greenrobot EventBus naming convention delivers this on the main thread. The target list
     * is chosen by the pager position, not by currentTab.
     */
    fun onEventMainThread(success: LocationFetchEvent) {
        Timber.d("locationjob","received")
        if(requireView().findViewById<ViewPager>(R.id.pager).currentItem==0)
            requireView().findViewById<CommonListView>(R.id.pending_activities).jobPass(success)
        else
            requireView().findViewById<CommonListView>(R.id.complete_activities).jobPass(success)

    }

    @Inject
    lateinit var repo:LocationRepo
    // Location tracking runs only between the hours 8 and 20
    fun handleTracking(){
        // The clock is read on each call, so tracking only changes state when this is called
        // again.
        if(TimeUtils.isTimeBetweenTwoHours(8,20, Calendar.getInstance()))
            repo.startTracking()
        else
            repo.stopTracking()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.recovery_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item!!.itemId) {
            R.id.action_refresh -> {
                // A null or any non-zero currentTab sends the refresh to the complete list.
                if (viewModel.currentTab.value == 0) {
                    requireView().findViewById<CommonListView>(R.id.pending_activities).refreshData()
                } else {
                    requireView().findViewById<CommonListView>(R.id.complete_activities).refreshData()
                }
                true
            }
            R.id.language -> {
                FlavorsUtils.showLanguageDialog(mActivity)
                true
            }
            R.id.action_search -> {
                searchUser()
                true
            }
            else -> false
        }
    }

    private fun searchUser() {
        val mySheet = DialogButtonBottomSheet.newInstance(
            getString(R.string.user_phone_or_name),
            "",
            "Search", "Cancel", true
        )
        mySheet.connectListener(object : DialogButtonBottomSheet.ButtonOnClickListener {
            override fun onPositiveClick() {
                // The sheet closes before validation, so an empty entry shows a snackbar instead
                // of keeping the sheet open.
                mySheet.dismiss()
                if (mySheet.getEditText().isEmpty()) {
                    Utils.snackPeak(activity, R.string.please_enter_valid_detail)
                    return
                }
                when {
                    // The query goes to the list of the current tab, with the same fallback to the
                    // complete list as the refresh action.
                    viewModel.currentTab.value == 0 -> {
                        requireView().findViewById<CommonListView>(R.id.pending_activities).searchUser(mySheet.getEditText())
                    }
                    else -> requireView().findViewById<CommonListView>(R.id.complete_activities).searchUser(mySheet.getEditText())
                }
            }

            override fun onNegativeClick() {
                mySheet.dismiss()
            }
        })
        mySheet.show(childFragmentManager, mySheet.tag)
    }
}
