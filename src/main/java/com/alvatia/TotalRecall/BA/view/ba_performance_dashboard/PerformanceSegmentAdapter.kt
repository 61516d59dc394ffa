/*
 * Shows dashboard counts as a list of segments. update replaces the contents with the response's
 * counts, then drops the first entry. Binding shows each item's camel-cased title, its value and
 * its description. A tap passes the tapped CountsItem to the Segment listener. update calls
 * notifyDataSetChanged, so it must run on the main thread, which is where PerformanceRepo delivers
 * responses.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.CountsItem
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

class PerformanceSegmentAdapter(val listener: Segment) :
    RecyclerView.Adapter<PerformanceSegmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.segment_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries are nullable because counts is copied in as is, and a null entry is skipped when
        // binding.
        val item = list[position] ?: return
        holder.name.text = Utils.toCamelCase(item.title)
        holder.value.text = item.value.toString()
        holder.description.text = item.desc
    }

    private val list = ArrayList<CountsItem?>()

    override fun getItemCount() = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var name: TypefaceTextView = itemView.findViewById(R.id.segment_title)
        var value: TypefaceTextView = itemView.findViewById(R.id.segment_count)
        var description: TextView = itemView.findViewById<TypefaceTextView>(R.id.segment_subtext)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // getOrNull covers NO_POSITION (-1), which applies while the holder is detached or
            // mid-update, so such taps are ignored.
            val item = list.getOrNull(adapterPosition) ?: return
            listener.onSegmentSelected(item)
        }
    }

    fun update(response: DashboardResponse) {
        // If data or counts is null, the current list stays as it is and no refresh is issued.
        response.data?.run {
            counts?.run {
                list.clear()
                list.addAll(this)
                // The first count is not shown as a segment
                if (list.isNotEmpty()) list.removeAt(0)
                notifyDataSetChanged()
            }
        }
    }

    interface Segment {
        fun onSegmentSelected(item: CountsItem)
    }
}
