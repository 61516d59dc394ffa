/*
 * Shows collection payout entries in a RecyclerView, one notification-style row per DataItem, plus
 * an optional trailing loading row. One flag decides whether that extra row exists. getItemCount,
 * getItemViewType and both toggle methods read or set it, so the loading row sits at index
 * dataModel.size. onCreateViewHolder picks a layout by view type, and onBindViewHolder fills only
 * item rows. The adapter keeps the caller's list itself, so clearAdapter empties that same list.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.widgets.TypefaceTextView

class CollectionPayoutAdapter(private val activity: Activity, dataModel: MutableList<DataItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater
    private val dataModel: MutableList<DataItem>
    /**
     * When true, the list is shown with one extra row after the last item.
     */
    private var isDummyItemVisible = false

    override fun getItemViewType(position: Int): Int {
        // With 3 items and the flag set, position 3 is the loading row and positions 0 to 2 are
        // items.
        return if (isDummyItemVisible && position == dataModel.size) DUMMY_ITEM_VIEW_TYPE else NORMAL_ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DUMMY_ITEM_VIEW_TYPE) {
            val view: View = inflater.inflate(R.layout.rc_progress_small, viewGroup, false)
            progressViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.snippet_notification_view, viewGroup, false)
            NotifHolder(view, activity)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind
        if (viewHolder is CollectionPayoutAdapter.NotifHolder) {
            // Only item rows reach here, so position is below dataModel.size.
            viewHolder.setData(dataModel.get(position))
        }
    }

    fun clearAdapter() {
        dataModel.clear()
        notifyDataSetChanged()
    }

    fun addDummyLoadingItemAtEnd() {
        isDummyItemVisible = true
        // The new row's index is the current item count, matching getItemViewType. The flag must
        // have been false, since the count grows by one only then.
        notifyItemInserted(dataModel.size)
    }

    fun removeLoadingItem() {
        isDummyItemVisible = false
        // The list size must not have changed since the row was added, so this index still points
        // at the loading row.
        notifyItemRemoved(dataModel.size)
    }

    override fun getItemCount(): Int {
        return dataModel.size + if (isDummyItemVisible) 1 else 0
    }

    inner class NotifHolder(view: View, private val activity: Activity) : RecyclerView.ViewHolder(view) {
        private var notificationTitle: TypefaceTextView
        private var notificationBody: TypefaceTextView
        private var notificationDate: TypefaceTextView
        var notificationImage: ImageView

        lateinit var screen: String
        fun setData(dataModel: DataItem) {
            // Holders are reused, so any image from an earlier row is cleared.
            notificationImage.setImageDrawable(null)
            notificationTitle.setText(dataModel.userName)
            // Bucket, DPD and amount go on three lines, with the amount after the rupee symbol
            // string resource.
            notificationBody.setText("Bucket : ${dataModel.bucket}\n" +
                    "DPD : ${dataModel.dpd}\n" +
                    "Amount : ${activity.getString(R.string.rupee_symbol)}${dataModel.paymentAmount}")
            notificationDate.setText("Date : ${dataModel.paymentDate}")
        }

        init {
            notificationTitle = view.findViewById<View>(R.id.notification_title) as TypefaceTextView
            notificationBody = view.findViewById<View>(R.id.notification_body) as TypefaceTextView
            notificationDate = view.findViewById<View>(R.id.notification_date) as TypefaceTextView
            notificationImage = view.findViewById<View>(R.id.notification_image) as ImageView
        }
    }

    inner class progressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Distinct view type IDs that tell the loading row apart from item rows.
         */
        private val DUMMY_ITEM_VIEW_TYPE = 0
        private val NORMAL_ITEM_VIEW_TYPE = 1
    }

    init {
        inflater = LayoutInflater.from(activity)
        this.dataModel = dataModel
    }
}
