/*
 * Shows a list of activity history records as cards in a RecyclerView. onCreateViewHolder inflates
 * one card layout, ItemViewHolder looks up its views once, and onBindViewHolder fills them from
 * the record at that position. Each value is shown with a label string from the given Resources,
 * and its row is hidden when the value is null. Comments and disposition are also hidden when
 * empty. Recycled holders keep their old state, so each branch sets visibility in both directions.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat

import timber.log.Timber

class CollectionActivityAdapter(private var res: Resources, private var activityHistory: List<Collection_activity_model.cdata>) : RecyclerView.Adapter<CollectionActivityAdapter.ItemViewHolder>() {
    internal val TAG = "CollectionActivityAdapter"
    internal var df = DecimalFormat("###.#")

    /**
     * An empty list gives zero items, so no cards are created or bound.
     */
    override fun getItemCount() = activityHistory.size

    /**
     * Fields are tied to layout views by the ids given here, not by their names; for example
     * action_name fills the view with id created_at.
     */
    class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var parent = view.findViewById(com.alvatia.R.id.parent) as CardView
        var statusim= view.findViewById(R.id.statusim) as ImageView
        internal var action_name = view.findViewById(R.id.created_at) as TypefaceTextView
        internal var mobile_number = view.findViewById(R.id.updated_at) as TypefaceTextView
        internal var disposition_code = view.findViewById(R.id.current_disposition) as TypefaceTextView
        internal var contact_name = view.findViewById(R.id.scheduled_date) as TypefaceTextView
        internal var status = view.findViewById(com.alvatia.R.id.status) as TypefaceTextView
        internal var activity_date = view.findViewById(R.id.action_name) as TypefaceTextView
        internal var comments = view.findViewById(R.id.comments) as TypefaceTextView
    }

    /**
     * Label and value are joined with no separator. For example, a mobile_number of "5551234"
     * becomes the mobile_number label text followed directly by "5551234".
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Timber.d(TAG, "" + position.toString())

        if (activityHistory[position].action_name != null) {
            holder.action_name.visibility = View.VISIBLE
            holder.action_name.text = res.getString(R.string.action_name) + activityHistory[position].action_name
        } else {
            holder.action_name.visibility = View.GONE
        }


        if (activityHistory[position].mobile_number != null) {
            holder.mobile_number.visibility = View.VISIBLE
            holder.mobile_number.text = res.getString(R.string.mobile_number) + activityHistory[position].mobile_number
        } else {
            holder.mobile_number.visibility = View.GONE
        }

        if (activityHistory[position].activity_date != null) {
            holder.activity_date.visibility = View.VISIBLE
            // If getFormattedDate throws, the exception is only printed, and the row stays visible
            // with whatever text it held before.
            try {

                holder.activity_date.text = res.getString(R.string.activity_date) + Utils.getFormattedDate(activityHistory[position].activity_date!!, 4);
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        } else {
            holder.activity_date.visibility = View.GONE
        }

        // Status text and its icon are hidden on every bind, whatever the record holds.
        holder.status.visibility=View.GONE
        holder.statusim.visibility=View.GONE

        // Only null or exactly "" hides the row; a comment of " " is still shown after the label.
        if (activityHistory[position].comments != null) {
            if (activityHistory[position].comments != "") {
                holder.comments.visibility = View.VISIBLE
                holder.comments.text = res.getString(R.string.comment) + activityHistory[position].comments
            }
            else {
                holder.comments.visibility = View.GONE
            }
        } else {
            holder.comments.visibility = View.GONE
        }

        if (activityHistory[position].contact_name != null) {
            holder.contact_name.visibility = View.VISIBLE
            holder.contact_name.text = res.getString(R.string.contact_name) + activityHistory[position].contact_name
        } else {
            holder.contact_name.visibility = View.GONE
        }

        // Same null-or-empty rule as comments, so a record with "" and one with null both hide the
        // disposition row.
        if (activityHistory[position].current_disposition_code !=null) {
            if (activityHistory[position].current_disposition_code!="") {
                holder.disposition_code.visibility=View.VISIBLE
                holder.disposition_code.text = res.getString(R.string.disposition) + activityHistory[position].current_disposition_code
            } else {
                holder.disposition_code.visibility = View.GONE
            }
        } else {
            holder.disposition_code.visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself; parent only
        // supplies layout parameters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_single_task_activity, parent, false)
        Timber.d(TAG, "View Populated For Single UserData")
        return ItemViewHolder(view)
    }
}
