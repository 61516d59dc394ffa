/*
 * Supplies a pager with two tabs. Position 0 builds a BaSegmentFragment and position 1 an
 * ImmediateSegmentFragment, both given the same queryDate and segment as arguments. Tab titles
 * come from app string resources.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate

@Suppress("DEPRECATION")
class SegmentPagerAdpater(
    private val fm: FragmentManager,
    private val count: Int,
    private val queryDate: QueryDate,
    private val segment: String
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // A new Bundle on each call, so every created fragment owns its own arguments.
        val bundle = Bundle()
        // The cast assumes QueryDate is Parcelable and throws ClassCastException otherwise.
        bundle.putParcelable("EXTRA_PARCELABLE", queryDate as Parcelable)
        bundle.putString("BUNDLE_EXTRA", segment)
        return when (position) {
            0 -> BaSegmentFragment().apply {
                arguments = bundle
            }
            1 -> ImmediateSegmentFragment().apply {
                arguments = bundle
            }
            else -> throw IndexOutOfBoundsException("No tab at position $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> App.appContext.getString(R.string.agents)
            1 -> App.appContext.getString(R.string.managers)
            else -> ""
        }
    }

    /**
     * count comes from the caller. Any value above 2 makes getItem throw for position 2 onward,
     * while getPageTitle returns an empty string there.
     */
    override fun getCount() = count
}
