/*
 * Feeds the contact list into a RecyclerView and reports taps on a row's call control. The adapter
 * keeps its own ArrayList of Data. update empties that list, refills it from the response and
 * calls notifyDataSetChanged so every visible row rebinds. Each row shows the name as it is, and
 * the phone number and priority behind fixed labels. ViewHolder is an inner class so that its
 * click handler can read the outer list. It maps the tapped row back to its entry and hands that
 * entry to agentListener.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.Data
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.UserContactListResponse
import com.alvatia.widgets.TypefaceTextView

class UserContactListAdapter(val agentListener: OnClick) :
    RecyclerView.Adapter<UserContactListAdapter.ViewHolder>() {

    /**
     * Owned by this adapter and changed only through update, which replaces all of its contents.
     */
    private var list: ArrayList<Data> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.user_contact_lit_item, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.contact_name
        // For example, mobile_number "555" is shown as "Phone No :555", with no space after the
        // colon.
        holder.phoneNo.text = "Phone No :" +data.mobile_number
        holder.prority.text = "Priority :"+data.priority
    }
    override fun getItemCount(): Int = list.size

    fun update(response: UserContactListResponse?) {
        // The list is cleared before the null check, so a throw below leaves it empty, and no
        // change notification is sent.
        list.clear()
        val data: List<Data> =
            response?.data ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.List<com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.Data>")
        updateList(data)
    }

    private fun updateList(contacts: List<Data>) {
        list.addAll(contacts)
        // Rebinds every row rather than only the added ones.
        notifyDataSetChanged()
    }

    /**
     * Only the call layout has a click listener, so taps elsewhere on the row do nothing.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var name: TypefaceTextView = itemView.findViewById(R.id.name)
        var phoneNo: TypefaceTextView = itemView.findViewById(R.id.phone_no)
        var prority: TextView = itemView.findViewById(R.id.priority)
        var phone: LinearLayout = itemView.findViewById(R.id.call)
        init {
            phone.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            when (v?.id) {
                phone.id-> {
                    // adapterPosition gives the row's current index in list.
                    val data = list[adapterPosition]
                    agentListener.onCallUser(data)
                }
            }
        }
    }
    interface OnClick {
        fun onCallUser(item:Data)
    }
}
