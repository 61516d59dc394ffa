/*
 * Shows one segment's data as a two-tab pager, with the segment name, date range and titles taken
 * from navigation arguments. onViewCreated copies the arguments into fields before it builds the
 * pager, because the pager adapter needs the date range and the segment. While the fragment is
 * resumed, the action bar shows the segment and time filter, and it switches to the detach title
 * when the fragment detaches.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.Utils
import com.alvatia.util.setGone
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Each access looks the view up by id again within the given root.
 */
private val View.viewPager get() = findViewById<ViewPager>(R.id.viewPager)
private val View.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)

class SegmentFragment :
    ParentFragment() {
    private lateinit var root: View
    private lateinit var segment: String
    private lateinit var filter: String
    private var key: String? = null
    val args: SegmentFragmentArgs by navArgs()
    private lateinit var detachTitle:String
    var queryDate = QueryDate("","")

    companion object {
        fun getInstance()
                : SegmentFragment {
            return SegmentFragment()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = LayoutInflater.from(inflater.context).inflate(R.layout.segment_fragment, container, false)
        App.appComponent.inject(this)
        key = args.title
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getExtras has to run first, because setupView reads the lateinit segment, which would
        // throw if it were not yet assigned.
        getExtras()
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // The title is built from "$segment ($filter)" and passed through Utils.toCamelCase; a
        // null result falls back to the bare segment.
        setActionBarTitle(title = Utils.toCamelCase("$segment ($filter)") ?: segment)
    }

    private fun getExtras() {
        queryDate = args.queryDate
        filter = args.timeFilter
        detachTitle = args.detachTitle
        segment = args.title
    }

    private fun setupView() {
        root.viewPager.adapter = SegmentPagerAdpater(childFragmentManager, getTabCount(),queryDate,segment)
        root.tabLayout.setupWithViewPager(root.viewPager)
        // getTabCount returns 2, so the tab row stays visible.
        if (getTabCount() == 1)
            root.tabLayout.setGone()
    }

    private fun getTabCount() = 2

    override fun onDetach() {
        super.onDetach()
        setActionBarTitle(title = detachTitle)
    }
}
