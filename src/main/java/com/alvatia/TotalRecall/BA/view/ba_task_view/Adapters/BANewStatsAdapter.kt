/*
 * Shows each GroupCumulativeItem as a stat cell with a title and a value, and can put a rupee sign
 * before the value. At construction the adapter gets a DimensionUtil by injection. If screen
 * dimensions are already known, it works out a third of the screen width. Each view holder applies
 * that as its minimum width when it is created. A null list shows no cells.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.GroupCumulativeItem
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.DimensionUtil
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class BANewStatsAdapter(private val baStatAdapterList: List<GroupCumulativeItem>?, private val showRupeeSymbol: Boolean = false) : RecyclerView.Adapter<BANewStatsAdapter.ItemViewHolder>() {

    @Inject
    lateinit var dimensionUtil: DimensionUtil

    /**
     * -1 means no width was computed, so holders leave their minimum width unchanged.
     */
    private var finalItemViewWidth = -1

    init {
        // Injection must happen before the next line reads the lateinit dimensionUtil, or that
        // read throws.
        App.appComponent.inject(this)
        if (dimensionUtil.hasValuesHasBeenSet())
            calculateItemViewWidth(dimensionUtil.screenWidth)
    }

    // Each item takes at least a third of the screen width
    private fun calculateItemViewWidth(screenWidth: Int) {
        // Integer division: 1080 px gives 360, 1000 gives 333.
        finalItemViewWidth = screenWidth / 3
    }

    override fun getItemCount(): Int {
        return baStatAdapterList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_ba_stat, parent, false)
        return ItemViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null result falls back to an empty title. The !! holds because getItemCount is 0 for a
        // null list, so no binding occurs.
        val title = FlavorsUtils.getSplitStrings(baStatAdapterList!![position].title) ?: ""
        holder.title.text = title
        holder.value.text = baStatAdapterList!![position].value.toString()
        if (showRupeeSymbol)
            // The prefix is added to the text already set, so a value of 250 shows "₹250".
            holder.value.text = "₹" + holder.value.text

    }

    inner class ItemViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var value: TypefaceTextView = itemLayoutView.findViewById(R.id.statValue)
        var title: TypefaceTextView = itemLayoutView.findViewById(R.id.statTitle)

        init {
            // This runs once per holder, so the width must be set before holders are created,
            // which the adapter's init block does.
            if (finalItemViewWidth != -1)
                itemView.minimumWidth = finalItemViewWidth
        }
    }
}
