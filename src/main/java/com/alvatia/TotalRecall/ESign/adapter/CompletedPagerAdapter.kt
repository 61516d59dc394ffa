/*
 * Supplies the two tabs of a pager, with a new FormFragment at position 0 and a new DocsFragment
 * at position 1.
 */
package com.alvatia.TotalRecall.ESign.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alvatia.TotalRecall.ESign.DocsFragment.DocsFragment
import com.alvatia.TotalRecall.ESign.FormFragment.FormFragment

class CompletedPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    // Number of Tabs
    private val COUNT = 2

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = FormFragment()
            1 -> fragment = DocsFragment()
        }
        // Any position other than 0 or 1 leaves fragment null, so the !! throws a
        // NullPointerException.
        return fragment!!
    }

    override fun getCount(): Int {
        return COUNT
    }

}
