/*
 * Shows a team performance dashboard: a horizontal stats list and a vertical segment list, both
 * refreshed from one stats LiveData held by an activity-scoped view model. The floating button
 * toggles a filter bottom sheet, and a chosen filter comes back through makeQuery, which reloads
 * stats, stores the filter state and then toggles the sheet closed. Tapping a segment navigates
 * onward, carrying the current date range and label. onCreateView must build the views and view
 * model before onViewCreated starts observing.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.CountsItem
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.setGone
import com.alvatia.util.setVisible

import javax.inject.Inject

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Each access runs findViewById again on the given view; nothing is cached.
 */
private val View.performance_recycler get() = findViewById<RecyclerView>(R.id.performance_recycler)
private val View.segments get() = findViewById<RecyclerView>(R.id.segments)
private val View.fab get() = findViewById<View>(R.id.fab)
private val View.timeSpinner get() = findViewById<TextView>(R.id.timeSpinner)

class PerformanceDashboardFragment : ParentFragment(), PerformanceSegmentAdapter.Segment,
    DashboardFilterDialog.FilterSelect {
  companion object {
    fun getInstance() = PerformanceDashboardFragment()
  }

  private lateinit var root: View
  @Inject lateinit var viewModelFactory: ViewModelFactory
  lateinit var viewModel: PerformanceViewModel
  var from = ""
  var to = ""
  private var filterDialog: DashboardFilterDialog? = null
  // The date range currently applied; an empty `to` means no range has been chosen yet.
  var dateFilter = QueryDate("", "")
  // Stays -1 until a filter state arrives or a filter is picked; it is handed to the dialog to
  // preselect an option.
  private var filterIndex = -1

  // Injection runs at construction, so viewModelFactory is ready before onCreateView;
  // App.appComponent must already be set or the `!!` throws here.
  init {
    App.appComponent!!.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
    // fragment.
    setHasOptionsMenu(true)
    root = LayoutInflater.from(inflater.context).inflate(R.layout.fragment_performance_dashboard, container, false)
    setupView()
    setListener()
    setupViewModel()
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observe()
  }

  private fun setListener() {
    val spinnerList = arrayListOf<String>()
    spinnerList.add("Today")
    spinnerList.add("Yesterday")
    spinnerList.add("This Week")
    spinnerList.add("Last Week")
    spinnerList.add("This Month")
    spinnerList.add("Last Month")
    spinnerList.add("Custom")
  }

  private fun setupView() {
    filterDialog = DashboardFilterDialog()
    filterDialog?.setQueryInterface(this)
    root.performance_recycler.adapter = DashboardAdapter()
    root.performance_recycler.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
    root.segments.adapter = PerformanceSegmentAdapter(this)
    root.segments.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
    root.fab.setOnClickListener { popupTimeFilterBottomSheet() }
  }

  private fun popupTimeFilterBottomSheet() {
    // A dialog that is resumed or merely added counts as open, so the same call both shows and
    // closes the sheet.
    if (filterDialog?.isResumed == true || filterDialog?.isAdded == true) {
      filterDialog?.dismiss()
    } else {
      filterDialog?.setSelectedFilter(filterIndex)
      filterDialog?.show(fragmentManager!!, "PERFORMANCE FILTER BOTTOM SHEET")
    }
  }

  private fun observe() {
    // The view model lives with the activity, so a range chosen earlier survives returning from
    // the segment screen; with no stored range it falls back to today.
    dateFilter = viewModel.getQueryDate()
    if (dateFilter.to.isEmpty()) {
      dateFilter = getDateQuery()
    }
    // Both adapters receive the same response object, and the casts rely on setupView having
    // installed them.
    viewModel.getStatsResponse(dateFilter).observe(
      viewLifecycleOwner,
      Observer {
        (root.performance_recycler.adapter as DashboardAdapter)
          .update(it!!)
        (root.segments.adapter as PerformanceSegmentAdapter)
          .update(it)
      }
    )
    viewModel.getState().observe(
      viewLifecycleOwner,
      Observer {
        setupFilterState(it!!)
      }
    )
  }

  // An empty text falls back to the string resource textRes, so a state can carry either a literal
  // label or a resource id.
  private fun setupFilterState(it: DashboardFilterState) {
    var text = it.text
    if (text.isEmpty()) {
      text = getString(it.textRes)
    }
    root.timeSpinner.text = text
    filterIndex = it.index
  }

  private fun getDateQuery(): QueryDate {
    // Also overwrites dateFilter as a side effect, not only returning the range.
    dateFilter = TimeFilterBottomSheetDialogForRoles.getTime("Today")
    return dateFilter
  }


  private fun setupViewModel() {
    // Scoped to the activity rather than the fragment, so other fragments in the same activity see
    // the same instance.
    viewModel = ViewModelProviders.of(activity!!, viewModelFactory)
      .get(PerformanceViewModel::class.java)
    super.setupViewModel(viewModel)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater?.inflate(R.menu.home_menu, menu)
    menu?.setGroupVisible(R.id.group_search, false)
    menu?.removeItem(R.id.action_search)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    super.onOptionsItemSelected(item)
    // Forces a reload with the call's default query; returning false leaves the event open to
    // other handlers.
    if (item!!.itemId == R.id.action_refresh) {
      viewModel.getStatsResponse(forceLoad = true)
    }
    return false
  }

  override fun onSegmentSelected(item: CountsItem) {
    // The button is hidden before leaving; showFilter makes it visible again.
    root.fab.setGone()
    findNavController().navigate(
      PerformanceDashboardFragmentDirections.actionNavTeamMonitorToNavPerformanceSegment(
        item.title ?: "", dateFilter,
        root.timeSpinner.text.toString(), getString(R.string.team_monitor)
      )
    )
  }

  // The state is saved in the view model so the getState observer restores label and index when
  // the view is rebuilt; the final toggle dismisses the still-added sheet.
  override fun makeQuery(filter: String, queryDate: QueryDate, filterIndex: Int) {
    this.filterIndex = filterIndex
    viewModel.getStatsResponse(queryDate)
    viewModel.setState(DashboardFilterState(filter, filterIndex))
    root.timeSpinner.text = filter
    dateFilter = queryDate
    popupTimeFilterBottomSheet()
  }

  override fun onResume() {
    super.onResume()
    setActionBarTitle(R.string.team_monitor)
  }

  override fun onDetach() {
    super.onDetach()
    // Resets the title that onResume replaced.
    setActionBarTitle(R.string.app_title)
  }

  fun showFilter() {
    root.fab.setVisible()
  }
}
