/*
 * Shows agents from a dashboard response as list rows and reports call, message and long-press
 * actions back through OnClick. update keeps two copies of the agents: list is what is drawn, and
 * fixedList is the untouched copy that sortList always starts from. A long press stores the row's
 * position in itemPosition. A later markAgent(disposition) call writes the disposition to that
 * stored row, so it depends on a long press having happened first.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.Item
import com.alvatia.util.setGone
import com.alvatia.util.setVisible
import com.alvatia.util.slash
import com.alvatia.widgets.TypefaceTextView

class AgentsAdapter(
    val key: String,
    val agentListener: OnClick
) : androidx.recyclerview.widget.RecyclerView.Adapter<AgentsAdapter.ViewHolder>() {
    /**
     * Rows currently drawn; sortList replaces its contents with a sorted or filtered view of
     * fixedList.
     */
    private var list = arrayListOf<Item>()
    /**
     * Copy of the last update, so repeated sortList calls never stack filters on top of each
     * other.
     */
    private val fixedList = arrayListOf<Item>()

    /**
     * Row of the last long press. It starts at 0, so markAgent without a prior long press writes
     * to the first row.
     */
    private var itemPosition = 0

    interface OnClick {
        fun onCallAgent(item: Item)

        fun onMessageAgent(item: Item)

        fun markAgent(item: Item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.performance_group_item,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val agentItem = list[position]
        // A null or empty lastActivity shows the no_activity string instead.
        holder.lastActivity.text =
            if (agentItem.lastActivity.isNullOrEmpty()) App.appContext.getString(R.string.no_activity) else agentItem.lastActivity
        holder.name.text = agentItem.name?.toUpperCase()
        holder.application.text = agentItem.application.toString()
        // Built from the lifetime application count and lifetime payment using the slash
        // extension.
        holder.total.text = (
            agentItem.lifetimeApplication.toString().slash(
            agentItem.lifetimePayment
        ))
        holder.payments.text = agentItem.payment.toString()

        // Only key "new" shows the status. Other keys hide it explicitly because a recycled holder
        // may still be visible from an earlier bind.
        if (key == "new") {
            holder.applicationStatus.setVisible()
            holder.applicationStatus.text = agentItem.applicationStatus
        } else {
            holder.applicationStatus.setGone()
        }

        // A null markup hides the view. A non-null markup shows it, but setMarkupBackground can
        // hide it again.
        agentItem.markup?.run {
            holder.markupView.setVisible()
            setMarkupBackground(agentItem.markup!!, holder.markupView)
        } ?: holder.markupView.setGone()
    }

    private fun setMarkupBackground(markup: String, markupView: TextView) {
        // Only "follow_up" and "ignore" get a label and drawable; any other value, such as "done",
        // hides the view.
        when (markup) {
            "follow_up" -> {
                markupView.text = "Follow up"
                markupView.background =
                    ContextCompat.getDrawable(
                        App.appContext,
                        R.drawable.circle_button
                    )
            }
            "ignore" -> {
                markupView.text = "Ignore"
                markupView.background =
                    ContextCompat.getDrawable(
                        App.appContext,
                        R.drawable.circle_button_red
                    )
            }
            else -> {
                markupView.setGone()
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Clears the drawn rows first so updateList replaces them rather than appending; fixedList is
     * reset inside updateList.
     */
    fun update(response: DashboardResponse?) {
        list.clear()
        updateList(response?.data?.agents as List<Item>)
    }

    private fun updateList(agentList: List<Item>) {
        list.addAll(agentList)
        fixedList.clear()
        fixedList.addAll(agentList)
        notifyDataSetChanged()
    }

    /**
     * Inner so it can read list, itemPosition and agentListener of the adapter.
     */
    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        View.OnLongClickListener {

        var name = itemView.findViewById<TypefaceTextView>(R.id.name)
        var lastActivity = itemView.findViewById<TypefaceTextView>(R.id.last_activity)
        var application = itemView.findViewById<TypefaceTextView>(R.id.application_count)

        var payments = itemView.findViewById<TextView>(R.id.payment_count)

        var total = itemView.findViewById<TextView>(R.id.total_count)
        var phone = itemView.findViewById<LinearLayout>(R.id.call)
        var message = itemView.findViewById<LinearLayout>(R.id.message)
        var applicationStatus = itemView.findViewById<TextView>(R.id.status)
        var markupView: TextView = itemView.findViewById(R.id.markup)

        init {
            phone.setOnClickListener(this)
            message.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onLongClick(v: View?): Boolean {
            // getOrNull covers adapterPosition being -1 during layout changes; the press is still
            // consumed by returning true.
            val item = list.getOrNull(adapterPosition) ?: return true
            agentListener.markAgent(item)
            // Saved for the markAgent(disposition) call that follows the host's handling of the
            // long press.
            itemPosition = adapterPosition
            return true
        }

        override fun onClick(v: View?) {
            val item = list.getOrNull(adapterPosition) ?: return
            // Only phone and message register this listener, so a click on the row itself never
            // reaches here.
            if (v?.id == phone.id) {
                agentListener.onCallAgent(item)
            }
            if (v?.id == message.id) {
                agentListener.onMessageAgent(item)
            }
        }
    }

    /**
     * Redraws from a fresh derivation of fixedList, so an unknown option restores every agent.
     */
    fun sortList(filterText: String) {
        val filteredList = getSortedList(filterText)
        list.clear()
        list.addAll(filteredList)
        notifyDataSetChanged()
    }

    // Filters out items missing the sort field, then sorts or filters by the chosen option
    private fun getSortedList(filterText: String): List<Item> {
        val filteredList = arrayListOf<Item>()
        filteredList.addAll(fixedList)
        // Sort options first drop items whose field is null. For example, applications 5, null, 2
        // under "Least Applications" give 2, 5, and the null item stays hidden until another
        // option or update.
        return when (filterText) {
            "Least Applications" -> {
                filteredList.filter {
                    it.application != null
                }.sortedBy {
                    it.application
                }
            }

            "Most Applications" -> {
                filteredList.filter {
                    it.application != null
                }.sortedByDescending {
                    it.application
                }
            }

            "Least Payments" -> {
                filteredList.filter {
                    it.payment != null
                }.sortedBy {
                    it.payment
                }
            }
            "Most Payments" -> {
                filteredList.filter {
                    it.payment != null
                }.sortedByDescending {
                    it.payment
                }
            }
            "Last Activity" -> {
                filteredList.filter {
                    it.lastActivity != null
                }.sortedBy {
                    // lastActivity is compared as text, so the order is alphabetical rather than
                    // by time.
                    it.lastActivity
                }
            }
            "Application Status" -> {
                filteredList.filter {
                    it.applicationStatus != null
                }.sortedBy {
                    it.applicationStatus
                }
            }

            "Disposition : Follow up" -> {
                // Disposition options only filter, keeping the order from fixedList.
                filteredList.filter {
                    it.markup != null
                }.filter { it.markup == "follow_up" }
            }
            "Disposition : Ignore" -> {
                filteredList.filter {
                    it.markup == "ignore"
                }
            }

            else -> {
                filteredList
            }
        }
    }

    /**
     * Writes to the index saved at the long press and redraws only that row. The index refers to
     * list as it was drawn at that moment.
     */
    fun markAgent(disposition: String) {
        list[itemPosition].markup = disposition
        notifyItemChanged(itemPosition)
    }
}
