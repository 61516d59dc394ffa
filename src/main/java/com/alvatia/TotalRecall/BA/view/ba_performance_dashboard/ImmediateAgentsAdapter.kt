/*
 * Adapts the dashboard's grouped agent data into RecyclerView rows, each showing a name, the last
 * activity, four count fields, an optional application status and an optional disposition badge.
 * update() loads rows into both the displayed list and an untouched copy in fixedList, and
 * sortList() rebuilds the displayed list from that copy. Tapping the call or message views, or
 * long-pressing a row, reports the row's item through OnClick. A long press also records the row
 * position, so a later markAgent(disposition) call writes the disposition into that row and
 * redraws it.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.AgentsGroupedItem
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.util.setGone
import com.alvatia.util.setVisible
import com.alvatia.widgets.TypefaceTextView

/**
 * The key decides whether rows show the application status: only the value "new" makes it visible.
 */
class ImmediateAgentsAdapter(val key: String, val agentListener: OnClick) : RecyclerView.Adapter<ImmediateAgentsAdapter.ViewHolder>() {

    /**
     * Holds the rows currently displayed, which may be sorted or filtered.
     */
    private var list: MutableList<AgentsGroupedItem> = ArrayList()
    /**
     * Holds the rows from the last update() in server order, so each sort starts from the full set
     * rather than from an earlier result.
     */
    private var fixedList: MutableList<AgentsGroupedItem> = ArrayList()
    /**
     * Set by the last long press and read by markAgent(), so that call must follow a long press on
     * the row to change.
     */
    private var itemPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.performance_group_item_immediate, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: AgentsGroupedItem = list[position]
        // An empty or null last activity shows the no-activity string instead of a blank.
        holder.lastActivity.text = if (item.lastActivity.isNullOrEmpty()) App.getAppContext().getString(R.string.no_activity) else item.lastActivity
        holder.name.text = item.name?.toUpperCase()
        holder.new.text = item.totalNew.toString()
        holder.active.text = item.totalActive.toString()
        holder.inactive.text = item.totalInactive.toString()
        holder.idle.text = item.totalIdle.toString()

        if (key == "new") {
            holder.applicationStatus.setVisible()
            holder.applicationStatus.text = item.applicationStatus
        } else
            holder.applicationStatus.setGone()

        if (item.markup != null) {
            holder.markupView.setVisible()
            // An unknown markup value still reaches setMarkupBackground, which hides the view
            // again.
            setMarkupBackground(item.markup!!, holder.markupView)
        } else
            holder.markupView.setGone()
    }

    /**
     * Maps a markup code to a label and background: "follow_up" and "ignore" each get their own
     * drawable, and any other code hides the view.
     */
    private fun setMarkupBackground(markup: String, view: TextView) {
        when (markup) {
            "follow_up" -> {
                view.text = "Follow up"
                view.background = ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_button)
            }
            "ignore" -> {
                view.text = "Ignore"
                view.background = ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_button_red)
            }
            else -> view.setGone()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // getOrNull drops presses on a holder with no valid adapter position, such as -1, and
            // still returns true to consume the long press.
            val item = list.getOrNull(adapterPosition) ?: return true
            agentListener.markAgent(item)
            // The position is kept after the listener is told, so the listener's later disposition
            // choice goes to this row.
            itemPosition = adapterPosition
            return true
        }

        var name: TypefaceTextView = itemView.findViewById(R.id.name)
        var lastActivity: TypefaceTextView = itemView.findViewById(R.id.last_activity)
        var new: TypefaceTextView = itemView.findViewById(R.id.new_count)
        var inactive: TextView = itemView.findViewById(R.id.inactive_count)
        var idle: TextView = itemView.findViewById(R.id.idle_count)
        var active: TextView = itemView.findViewById(R.id.active_count)
        var phone: LinearLayout = itemView.findViewById(R.id.call)
        var message: LinearLayout = itemView.findViewById(R.id.message)
        var applicationStatus: TextView = itemView.findViewById(R.id.status)
        var markupView: TextView = itemView.findViewById(R.id.markup)

        init {
            phone.setOnClickListener(this)
            message.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // A click on a holder whose position is out of range is ignored.
            val item = list.getOrNull(adapterPosition) ?: return
            if (v != null && v.id == (phone.id))
                agentListener.onCallAgent(item)

            if (v != null && v.id == (message.id))
                agentListener.onMessageAgent(item)
        }
    }

    interface OnClick {
        fun onCallAgent(item: AgentsGroupedItem)
        fun onMessageAgent(item: AgentsGroupedItem)
        fun markAgent(item: AgentsGroupedItem)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun update(response: DashboardResponse?) {
        list.clear()
        // The displayed list is cleared here, and updateList refills it and replaces fixedList
        // with the same items.
        updateList(response?.data?.agentsGrouped as List<AgentsGroupedItem>)
    }

    private fun updateList(agents: List<AgentsGroupedItem>) {
        list.addAll(agents)
        fixedList.clear()
        fixedList.addAll(agents)
        notifyDataSetChanged()
    }

    fun sortList(text: String) {
        val sortedList = getSortedList(text)
        list.clear()
        list.addAll(sortedList)
        notifyDataSetChanged()
    }

    /**
     * Filters first, then sorts a fresh copy of fixedList, so rows whose chosen count is null are
     * left out. For example, totalNew values 3, null and 7 under "Most New" give 7 then 3. Because
     * sorting is stable, ties keep server order. The two disposition options keep only rows with
     * that markup code, and any other text restores the full server order.
     */
    private fun getSortedList(text: String): List<AgentsGroupedItem> {
        val list: MutableList<AgentsGroupedItem> = ArrayList()
        list.addAll(fixedList)
        return when (text) {
            "Most New" -> {
                list.filter { p -> p.totalNew != null }.sortedByDescending { it.totalNew }
            }
            "Least New" -> {
                list.filter { p -> p.totalNew != null }.sortedBy { it.totalNew }
            }
            "Most Active" -> {
                list.filter { p -> p.totalActive != null }.sortedByDescending { it.totalActive }
            }
            "Least Active" -> {
                list.filter { p -> p.totalActive != null }.sortedBy { it.totalActive }
            }
            "Most Idle" -> {
                list.filter { p -> p.totalIdle != null }.sortedByDescending { it.totalIdle }
            }
            "Least Idle" -> {
                list.filter { p -> p.totalIdle != null }.sortedBy { it.totalIdle }
            }
            "Most Inactive" -> {
                list.filter { p -> p.totalInactive != null }.sortedByDescending { it.totalInactive }
            }
            "Least Inactive" -> {
                list.filter { p -> p.totalInactive != null }.sortedBy { it.totalInactive }
            }
            "Disposition : Follow up" -> {
                list.filter { p -> p.markup != null }.filter { it.markup == "follow_up" }
            }
            "Disposition : Ignore" -> {
                list.filter { p -> p.markup != null }.filter { it.markup == "ignore" }
            }
            else -> {
                list
            }
        }

    }

    /**
     * Both lists hold the same item objects, so the markup set here is also seen by later
     * disposition filters.
     */
    fun markAgent(disposition: String) {
        list[itemPosition].markup = disposition
        notifyItemChanged(itemPosition)
    }
}
