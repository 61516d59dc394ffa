/*
 * Shows dashboard counts as a list, one row per item with its title and value. The list starts
 * empty and is filled only through update, which replaces it wholesale. When the injected
 * DimensionUtil reports its values as set at construction, each row gets a minimum width of a
 * third of the screen width.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.CountsItem
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.util.DimensionUtil
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class DashboardAdapter : RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {

    private val list = ArrayList<CountsItem>()
    /**
     * Stays -1 when no screen width was available, which tells ViewHolder not to set a minimum
     * width.
     */
    private var finalItemViewWidth = -1

    @Inject
    lateinit var dimensionUtil: DimensionUtil

    init {
        // Injection must come first, because the next line reads dimensionUtil.
        App.appComponent!!.inject(this)
        if (dimensionUtil.hasValuesHasBeenSet()) calculateItemViewWidth(dimensionUtil.screenWidth)
    }

    private fun calculateItemViewWidth(screenWidth: Int) {
        // Integer division, so a 1080 px screen gives 360 px per item.
        this.finalItemViewWidth = screenWidth / 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item, parent, false))
    }

    override fun onBindViewHolder(holder: DashboardAdapter.ViewHolder, position: Int) {
        list[position]?.run {
            holder.name.text = Utils.toCamelCase(title.toString())
            holder.value.text = value.toString()
        }
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name : TypefaceTextView = itemView.findViewById(R.id.statTitle)
        var value : TypefaceTextView = itemView.findViewById(R.id.statValue)

        init {
            // Rows built while the width is still -1 keep the layout's own width.
            if (finalItemViewWidth != -1) {
                itemView.minimumWidth = finalItemViewWidth
            }
        }
    }

    fun update(response: DashboardResponse) {
        val newList = response.data?.counts
        list.clear()
        // Requires the response to carry counts; the list has already been cleared by the time a
        // missing value throws here.
        list.addAll(newList!!)
        notifyDataSetChanged()
    }
}
