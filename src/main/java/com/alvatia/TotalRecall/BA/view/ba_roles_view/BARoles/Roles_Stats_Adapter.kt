/*
 * Shows a list of AccumulativeStats as RecyclerView rows, each row with a title and a value text.
 * The constructor injects DimensionUtil first. If the screen size is already known, it works out a
 * minimum row width. Each ViewHolder applies that width when it is created. Titles go through
 * FlavorsUtils.getSplitStrings, and a null list gives an empty adapter.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.ba_roles_model.AccumulativeStats
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.DimensionUtil
import com.alvatia.widgets.TypefaceTextView

import javax.inject.Inject

class Roles_Stats_Adapter(statsList: List<AccumulativeStats>?) :
    RecyclerView.Adapter<Roles_Stats_Adapter.ViewHolder>() {

    /**
     * Stays null when the constructor gets null; getItemCount then returns 0, so onBindViewHolder
     * is not called.
     */
    private var baStatAdapterList: List<AccumulativeStats>? = null
    /**
     * -1 means no width was worked out, and ViewHolder then leaves the minimum width alone.
     */
    private var finalItemViewWidth = -1

    @Inject
    lateinit var dimensionUtil: DimensionUtil

    init {
        App.appComponent!!.inject(this)
        if (statsList != null) this.baStatAdapterList = statsList
        if (dimensionUtil.hasValuesHasBeenSet()) calculateItemViewWidth(dimensionUtil.screenWidth)
    }

    // Each item takes at least a third of the screen width.
    private fun calculateItemViewWidth(screenWidth: Int) {
        // Integer division: a width of 1080 gives 360, and 1000 gives 333.
        finalItemViewWidth = (screenWidth / 3)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var value: TypefaceTextView = itemView.findViewById(R.id.statValue)
        var title: TypefaceTextView = itemView.findViewById(R.id.statTitle)

        init {
            // Read when the holder is built, so it uses the value set during the adapter's init.
            if (finalItemViewWidth != -1) itemView.minimumWidth = finalItemViewWidth
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_roles_stats_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null from getSplitStrings shows an empty title.
        holder.title.text = FlavorsUtils.getSplitStrings(baStatAdapterList!![position].title) ?: ""
        holder.value.text = baStatAdapterList!![position].value.toString()
    }

    override fun getItemCount(): Int {
        return baStatAdapterList?.size ?: 0
    }

}
