/*
 * Renders a list of Actions as history cards in a RecyclerView, one card per entry.
 * onCreateViewHolder inflates the card layout, and ItemViewHolder looks up its child views once.
 * onBindViewHolder then fills those cached views from the entry at the given position. Each
 * optional row (action name, status, comment, schedule date, disposition code) is shown only when
 * its value is present and hidden otherwise, which matters because holders are reused for other
 * positions.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.model.Actions
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat

import timber.log.Timber

class PreviousActivityAdapter(res: Resources, activityHistory: List<Actions>) : RecyclerView.Adapter<PreviousActivityAdapter.ItemViewHolder>() {
    internal val TAG: String = "PreviousActivityAdapter"
    private var activityHistory: List<Actions>
    private val res: Resources
    internal var df = DecimalFormat("###.#")
    override fun getItemCount(): Int {
        return activityHistory.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Timber.d(TAG, position.toString() + "")
        // If formatting either date throws, the catch rewrites both labels with the raw strings,
        // so a bad updatedat also replaces an already formatted createdat.
        try {
            holder.created_at.text =
                res.getString(R.string.created) + Utils.getFormattedDate(activityHistory[position].createdat!!, 0)
            holder.updated_at.text =
                res.getString(R.string.Updated) + Utils.getFormattedDate(activityHistory[position].updatedat!!, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            holder.created_at.text = res.getString(R.string.created) + activityHistory[position].createdat!!
            holder.updated_at.text = res.getString(R.string.Updated) + activityHistory[position].updatedat!!
        }
        if (activityHistory[position].actionname != null) {
            holder.action_name.visibility = View.VISIBLE
            holder.action_name.text = res.getString(R.string.action) + activityHistory[position].actionname!!
        } else {
            holder.action_name.visibility = View.GONE
        }
        // A skip flag wins over status: a skipped action shows the skipped label and the skip icon
        // even when status is set.
        if (activityHistory[position].actioninput?.skip == true) {
            holder.status.visibility = View.VISIBLE
            holder.status.setText(R.string.activity_skipped)
            holder.statusim.setImageResource(R.drawable.circle_skip)
        } else if (activityHistory[position].status != null) {
            holder.status.visibility = View.VISIBLE
            holder.status.text = App.appContext.getString(R.string.status) + ": " + activityHistory[position].status!!
            // The icon is reset to pending before the FINISHED check, so a reused holder does not
            // keep an earlier row's icon. Only the exact string "FINISHED" gets the OK icon; any
            // other status, such as "OPEN", stays pending.
            holder.refresh()
            if (activityHistory[position].status == "FINISHED") {
                holder.statusim.setImageResource(R.drawable.circle_ok)
            }
        } else {
            holder.status.visibility = View.GONE
        }
        // The comment row needs both actioninput and its comment to be non-null; if either is null
        // the row is hidden.
        if (activityHistory[position].actioninput != null) {
            if (activityHistory[position].actioninput!!.comment != null) {
                holder.comments.visibility = View.VISIBLE
                holder.comments.text =
                    res.getString(R.string.comment) + activityHistory[position]
                        .actioninput!!.comment!!
            } else {
                holder.comments.visibility = View.GONE
            }
        } else {
            holder.comments.visibility = View.GONE
        }
        // The scheduled row needs both extradetails and schedule_date; a missing extradetails
        // hides it just like a null date.
        if (activityHistory[position].extradetails != null) {
            if (activityHistory[position]
                    .extradetails!!
                    .schedule_date != null
            ) {
                holder.scheduled.visibility = View.VISIBLE
                try {
                    // The schedule date is formatted with argument 4, not the 0 used for the
                    // created and updated dates. If formatting throws, the raw date string is
                    // shown instead.
                    holder.scheduled.text =
                        res.getString(R.string.scheduled) + Utils.getFormattedDate(
                            activityHistory[position]
                                .extradetails!!
                                .schedule_date!!, 4
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.scheduled.text =
                        res.getString(R.string.scheduled) + activityHistory[position]
                            .extradetails!!
                            .schedule_date!!
                }
            } else {
                holder.scheduled.visibility = View.GONE
            }
        } else {
            holder.scheduled.visibility = View.GONE
        }
        // Same two-level null check as the comment row: a disposition is shown only when
        // actioninput and dispositioncode are both present.
        if (activityHistory[position].actioninput != null) {
            if (activityHistory[position].actioninput!!.dispositioncode != null) {
                holder.disposition_code.visibility = View.VISIBLE
                holder.disposition_code.text =
                    res.getString(R.string.disposition) + activityHistory[position]
                        .actioninput!!.dispositioncode!!
            } else {
                holder.disposition_code.visibility = View.GONE
            }
        } else {
            holder.disposition_code.visibility = View.GONE
        }
    }

    /**
     * Caches the card's child views so binding never searches the hierarchy again. Each lookup in
     * init is cast with as, so a layout missing one of these ids, or using another view type for
     * it, throws when the holder is built.
     */
    class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var disposition_code: TypefaceTextView
        var action_name: TypefaceTextView
        var status: TypefaceTextView
        var scheduled: TypefaceTextView
        var updated_at: TypefaceTextView
        var comments: TypefaceTextView
        var statusim: ImageView
        var parent: CardView
        var created_at: TypefaceTextView

        // Resets the status icon to the pending state
        internal fun refresh() {
            statusim.setImageResource(R.drawable.ic_pending_24dp)
        }

        init {
            parent = view.findViewById<View>(com.alvatia.R.id.parent) as CardView
            statusim = view.findViewById<View>(R.id.statusim) as ImageView
            created_at = view.findViewById<View>(R.id.created_at) as TypefaceTextView
            comments = view.findViewById<View>(R.id.comments) as TypefaceTextView
            updated_at = view.findViewById<View>(R.id.updated_at) as TypefaceTextView
            disposition_code = view.findViewById<View>(R.id.current_disposition) as TypefaceTextView
            scheduled = view.findViewById<View>(R.id.scheduled_date) as TypefaceTextView
            status = view.findViewById<View>(com.alvatia.R.id.status) as TypefaceTextView
            action_name = view.findViewById<View>(R.id.action_name) as TypefaceTextView
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the returned view itself; passing parent
     * still lets the card's layout params resolve against the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_single_task_activity, parent, false)
        Timber.d(TAG, "View Populated For Single UserData")
        return ItemViewHolder(view)
    }

    /**
     * Keeps the given list as it is, without copying it, and getItemCount reads its size on every
     * call. The adapter itself never changes the list.
     */
    init {
        this.activityHistory = activityHistory
        this.res = res
    }
}
