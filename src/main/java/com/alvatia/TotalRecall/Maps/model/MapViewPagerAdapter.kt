/*
 * Pages through the cards of a MapTasksAdapter in a ViewPager, enlarging and highlighting the
 * selected card while shrinking and dimming its neighbours. Page views come from
 * MapTasksAdapter.getView; removed pages are kept in layoutPool for reuse, and live pages are
 * tracked by position in usedLayouts, which the scroll and selection callbacks read. setAdapter
 * must be called before the pager asks for getCount, because tasksAdapter is lateinit. Scaling and
 * recolouring happen only in the page-change callbacks, so the pager must also register this
 * object as its listener.
 */
package com.alvatia.TotalRecall.Maps.model

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alvatia.R
import com.alvatia.util.Constants

class MapViewPagerAdapter(private val activity: AppCompatActivity, private val taskSelectedListener:ITaskSelectedListener) :
    PagerAdapter(),
    ViewPager.OnPageChangeListener {

    private lateinit var tasksAdapter: MapTasksAdapter
    private val layoutPool: ArrayList<View> = ArrayList()
    /**
     * Holds the pages currently in the container, keyed by position; an entry is added in
     * instantiateItem and removed in destroyItem.
     */
    private val usedLayouts = HashMap<Int, View>()
    private lateinit var cur: View
    private var next: View? = null
    private var prev: View? = null
    private val cardSelColor = ContextCompat.getColor(activity, R.color.new_primary)
    private val cardNotSelColor = ContextCompat.getColor(activity, R.color.accent)


    fun setAdapter(tasksAdapter : MapTasksAdapter){
        this.tasksAdapter = tasksAdapter
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tasksAdapter.count
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so new task
     * data is always rebound.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Position 0 starts enlarged and highlighted; every other page starts small and in the
     * unselected colour.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout =
            tasksAdapter.getView(position, if (layoutPool.size > 0) layoutPool.removeAt(0) else null, container)
        usedLayouts[position] = layout
        if (position == 0)
            setCardBackgroundColor(position,true)
        else
            setCardBackgroundColor(position,false)
        val scale = if (position == 0) Constants.BIG_SCALE else Constants.SMALL_SCALE
        layout.scaleX = scale
        layout.scaleY = scale
        container.addView(layout)
        return layout
    }

    override  fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        // The card layout's root must be a RelativeLayout, or this cast throws.
        layoutPool.add(view as RelativeLayout)
        usedLayouts.remove(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // positionOffset is the fraction of the way from page position to page position + 1.
        if (positionOffset >= 0f && positionOffset <= 1f) {
            if(usedLayouts[position] != null){
                cur = usedLayouts[position]!!

                // At offset 0 the current card is BIG_SCALE, and at offset 0.5 it is BIG_SCALE
                // minus half of DIFF_SCALE; the next card grows by the same amount from
                // SMALL_SCALE.
                cur.scaleX =
                    Constants.BIG_SCALE - Constants.DIFF_SCALE * positionOffset
                cur.scaleY =
                    Constants.BIG_SCALE - Constants.DIFF_SCALE * positionOffset
                if (position < tasksAdapter.count - 1) {
                    next = usedLayouts[position + 1]
                    if(next != null){
                        next!!.scaleX =
                            Constants.SMALL_SCALE + Constants.DIFF_SCALE * positionOffset
                        next!!.scaleY =
                            Constants.SMALL_SCALE + Constants.DIFF_SCALE * positionOffset
                    }

                }

            }


        }
    }

    /**
     * The listener is notified even when the page's view is not tracked yet; only the visual
     * update is skipped.
     */
    override fun onPageSelected(position: Int) {
        taskSelectedListener.onTaskSelected(position)
        if(usedLayouts[position] == null){
            return
        }
        cur = usedLayouts[position]!!
        setCardBackgroundColor(position,true)
        cur.scaleX = Constants.BIG_SCALE
        cur.scaleY = Constants.BIG_SCALE
        // Resets the neighbours so that a card left half-scaled by a scroll settles at SMALL_SCALE
        // and in the unselected colour.
        if (position < tasksAdapter.count - 1) {
            next = usedLayouts[position + 1]
            if(next != null){
                setCardBackgroundColor(position+1,false)
                next!!.scaleX = Constants.SMALL_SCALE
                next!!.scaleY = Constants.SMALL_SCALE
            }

        }
        if (position > 0) {
            prev = usedLayouts[position - 1]
            if(prev != null){
                setCardBackgroundColor(position-1,false)
            }
        }
    }

    /**
     * The position must be in usedLayouts or the !! throws; the callers check for it or have just
     * stored it.
     */
    private fun setCardBackgroundColor(position: Int, shouldSet:Boolean){
        val viewHolder = usedLayouts[position]!!.tag as MapTasksAdapter.ViewHolder
        viewHolder.parent.setCardBackgroundColor(if (shouldSet) cardSelColor else cardNotSelColor)
    }

    /**
     * Lets the host react when the user settles on a card, for example to focus the matching task
     * elsewhere.
     */
    interface ITaskSelectedListener {
        fun onTaskSelected(position: Int)
    }

}
