/*
 * Lists reason strings and lets the user toggle any of them by tapping a row, for reading back
 * later through getSelectedItems. Selection is kept in a map keyed by the reason text rather than
 * by row position.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.widgets.TypefaceTextView

class FilterLastStateAdapter (internal var activity : Activity, private var reasonsList:Array<String>):RecyclerView.Adapter<FilterLastStateAdapter.ItemViewHolder>() {

    private lateinit var reason: String
    // Selected reasons, keyed by the reason itself
    private var selected:MutableMap<String,String> = mutableMapOf()



    override fun getItemCount(): Int {
        return if (reasonsList.isNotEmpty()){
            reasonsList.size
        }else{
            0

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterLastStateAdapter.ItemViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.last_state_filter_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterLastStateAdapter.ItemViewHolder, position: Int) {
        reason = reasonsList[position]

        holder.header.setText(reason)
    }

    inner class ItemViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView), View.OnClickListener {
        var header = itemView.findViewById<TypefaceTextView>(R.id.cat)!!

        init {
            setIsRecyclable(false)
            itemLayoutView.setOnClickListener(this)
        }

        /**
         * Tapping a row adds its reason, or removes it if it is already present: with rows A and
         * B, tapping A, B, A leaves only B. Equal strings in reasonsList share one entry, so
         * either row toggles it.
         */
        override fun onClick(v: View) {
            val selectedItem =  reasonsList[adapterPosition]
            if (selected.containsKey(selectedItem)){
                selected.remove(selectedItem)

            }else{

                selected[selectedItem]=selectedItem
            }

        }
    }
/**
 * mutableMapOf keeps insertion order, so reasons come back in the order they were last added to
 * the selection.
 */
fun getSelectedItems():List<String>{
    return selected.keys.toList()
}

}
