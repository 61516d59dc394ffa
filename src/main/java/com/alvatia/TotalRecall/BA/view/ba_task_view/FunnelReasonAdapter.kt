/*
 * Shows each reason in a group's listOfReasons as a row and reports a tapped reason, together with
 * the whole group, to the GroupSelected callback passed in. A null list yields no rows. Both the
 * header and the sub text display the reason string.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.widgets.TypefaceTextView

class FunnelReasonAdapter(internal var activity: Activity, internal var group:NewUserResponse,private val selection:GroupSelected) : RecyclerView.Adapter<FunnelReasonAdapter.ItemViewHolder>() {
    private lateinit var reason: String
    fun updateList() {
    }

    override fun getItemCount(): Int {
        return if (group.listOfReasons==null){
            0
        }else{
            group.listOfReasons!!.size
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reasons_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView), View.OnClickListener {
        var header: TypefaceTextView = itemView.findViewById(R.id.header)
        var subText: TypefaceTextView = itemView.findViewById(R.id.sub_text)
        var leadsCount: TypefaceTextView = itemView.findViewById(R.id.user_count)

        init {

            setIsRecyclable(false)
            itemLayoutView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Looks up the reason by the holder's current adapter position, so the callback
            // receives the entry for the row that was tapped.
            selection.onItemSelected(group.listOfReasons!![adapterPosition]!!,group)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Entries must be non-null; the !! throws NullPointerException on a null entry.
        reason = group.listOfReasons!![position]!!

        holder.header.text =reason
        holder.subText.text=reason

    }

    /**
     * Implemented by the owner to react when a reason row is tapped.
     */
    interface GroupSelected {
        fun onItemSelected(reason: String, group: NewUserResponse)
    }

}
