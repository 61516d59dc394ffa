/*
 * Pages views that already exist: each position looks up its layout id inside the container
 * instead of inflating a view. destroyItem removes nothing, and pages match their keys by
 * identity.
 */
package com.alvatia.TotalRecall.TaskFlow

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(
        private val layoutIds: IntArray
) : PagerAdapter(){

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        return collection.findViewById(layoutIds[position])
    }

    override fun getCount(): Int {
        return layoutIds.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
