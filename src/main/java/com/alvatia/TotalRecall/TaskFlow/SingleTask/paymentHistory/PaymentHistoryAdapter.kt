/*
 * Shows a list of payment requests in a RecyclerView, with one row per request giving amount,
 * date, request id and a status badge. The update method replaces the whole list from a response
 * and then redraws every row. onBindViewHolder reads rows by position from that same list. Taps on
 * a row's call area go to the OnClick listener along with the request at that row's position.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentHistoryResponse
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentRequest
import com.alvatia.widgets.TypefaceTextView

class PaymentHistoryAdapter(val agentListener: OnClick) :
        RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder>() {
    /**
     * Only update clears and refills this list, so binding and clicks read the requests from the
     * latest response.
     */
    private var list: ArrayList<PaymentRequest> = ArrayList()
    interface OnClick {
        fun onCallUser(item: PaymentRequest)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.payment_history_item, parent, false
        )
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val apiResponse = list[position]
        holder.name.text = "Paid Amount: Rs." + apiResponse.net_amount
        holder.date.text = "Paid Date: " + apiResponse.intermediary_payment_date
        holder.paymentReqId.text = "Payment Request Id : "+ apiResponse.collection_request_id


        // An amount above zero shows the Updated text on the normal badge. Zero or a negative
        // amount shows Pending Update on the red badge; for example, 0 gives Pending Update.
        if (apiResponse.net_payment_amount>0){
            holder.prority.text = "Updated"
            holder.prority.background = ContextCompat.getDrawable(App.appContext, R.drawable.circle_button)
        }
        else {
            holder.prority.text = "Pending Update"
            holder.prority.background = ContextCompat.getDrawable(App.appContext, R.drawable.circle_button_red)
        }



    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clearing first means repeated calls replace the rows instead of appending to them. The item
     * must not be null: the !! throws after the clear, which leaves the list empty with no redraw.
     */
    fun update(item: PaymentHistoryResponse?) {
        list.clear()
        val paymentRequests = item!!.payment_requests
        updateList(paymentRequests)
    }

    /**
     * Sets itself as the click listener only on the call area in init, so taps elsewhere on the
     * row do not reach onClick.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) ,View.OnClickListener {
        var name: TypefaceTextView = itemView.findViewById(R.id.name)
        var paymentReqId: TypefaceTextView = itemView.findViewById(R.id.paymentReqId)
        var date: TypefaceTextView = itemView.findViewById(R.id.date)
        var prority: TextView = itemView.findViewById(R.id.priority)
        var phone: LinearLayout = itemView.findViewById(R.id.call)
        override fun onClick(v: View?) {
            if (v != null && v.id == phone.id) {
                // adapterPosition maps the tapped holder back to its current index in the list.
                agentListener.onCallUser(list[adapterPosition])
            }
        }
        init {
            phone.setOnClickListener(this)
        }
    }
    /**
     * notifyDataSetChanged redraws every row, because no change is tracked for single items.
     */
    private fun updateList(contacts: List<PaymentRequest>) {
        list.addAll(contacts)
        notifyDataSetChanged()
    }
}
