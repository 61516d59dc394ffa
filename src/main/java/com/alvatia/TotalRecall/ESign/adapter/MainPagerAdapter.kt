/*
 * Supplies the four tabs of a pager, building a fresh fragment for each position: FormFragment,
 * DocsFragment, RcEsignFragment and LeegalityFragment, in that order.
 */
package com.alvatia.TotalRecall.ESign.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alvatia.TotalRecall.ESign.DocsFragment.DocsFragment
import com.alvatia.TotalRecall.ESign.FormFragment.FormFragment
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityFragment
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcEsignFragment

class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    // Number of Tabs
    private val COUNT = 4

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = FormFragment()
            1 -> fragment = DocsFragment()
            2 -> fragment = RcEsignFragment()
            3 -> fragment = LeegalityFragment()
        }
        // Positions outside 0..3 leave fragment null, so the !! throws; getCount keeps the pager
        // within that range.
        return fragment!!
    }

    override fun getCount(): Int {
        return COUNT
    }

}
