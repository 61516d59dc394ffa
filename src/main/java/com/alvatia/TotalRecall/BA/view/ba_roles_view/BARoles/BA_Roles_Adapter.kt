/*
 * Shows agents from a roles response in a RecyclerView and lets the user search them by name or
 * mobile number. childrenList always holds every agent, while filteredChildrenList holds what is
 * bound, counted and clicked. publishResults replaces filteredChildrenList, and updateList reloads
 * both lists from a new response. Clicks on a row or its icons are resolved through
 * adapterPosition into filteredChildrenList and passed to the BA_Roles_Peer_Selector callbacks,
 * except city and designation, which show a toast.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.util.setVisible

class BA_Roles_Adapter(ba_roles_response: BA_Roles_Response?, private val selector: BA_Roles_Peer_Selector) : RecyclerView.Adapter<BA_Roles_Adapter.ViewHolder>(),Filterable {

    companion object {
        private const val NODE_STATUS_TERMINATED = "TERMINATED"
    }

    /**
     * Holds the full set of agents; filtering always reads from this list, so an empty query
     * brings every agent back.
     */
    private val childrenList = ArrayList<RolesAgent>()
    /**
     * Is a var because publishResults swaps in the list the filter returns; every position used in
     * binding, counting and click handling indexes this list.
     */
    private var filteredChildrenList = mutableListOf<RolesAgent>()

    init {
        // A null response leaves both lists empty; otherwise both start with the same children in
        // the same order.
        ba_roles_response?.let {
            childrenList.addAll(it.roles!!.children)
            filteredChildrenList.addAll(it.roles!!.children)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_ba_roles_recycler_item,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each view gets its visibility set in both branches, because a recycled holder would
        // otherwise keep the state of the row it showed before.
        filteredChildrenList[position].let {
            holder.baName.text = it.name
            holder.approvedUserCount.text = it.creditApproved.toString()
            holder.creditedUserCount.text = it.paymentCompleted
            holder.appReferralCount.text = it.totalUsers
            // The status label appears only for the exact string "TERMINATED" and shows that
            // string; any other status hides it.
            if (it.agentStatus == "TERMINATED"){
                holder.status.visibility = View.VISIBLE
                holder.status.text = it.agentStatus
            } else {
                holder.status.visibility = View.GONE
            }
            // City and designation are hidden when null or empty, so a blank value never leaves an
            // empty gap.
            if (!it.city.isNullOrEmpty()){
                holder.city.setVisible()
                holder.city.text = it.city
            } else {
                holder.city.visibility = View.GONE
            }
            if (!it.designation.isNullOrEmpty()){
                holder.designation.setVisible()
                holder.designation.text = it.designation
            } else {
                holder.designation.visibility = View.GONE
            }
            holder.referralCode.text = it.referralCode
        }
    }

    override fun getItemCount() = filteredChildrenList?.size ?: 0

    /**
     * Both lists are cleared first, so a null response empties the screen, and any active filter
     * is dropped until the filter runs again.
     */
    fun updateList(baRolesResponse: BA_Roles_Response?) {
        childrenList.clear()
        filteredChildrenList.clear()
        baRolesResponse?.let {
            childrenList.addAll(it.roles!!.children)
            filteredChildrenList.addAll(it.roles!!.children)
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Android runs this on a worker thread. An agent matches when its lowercased name
             * contains the lowercased query, or its mobile contains the raw query. For example,
             * "RAV" matches the name "Ravi", but a mobile number is compared case-sensitively.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                val result = if (query.isEmpty()){
                    // copy so the filtered list never aliases the full list
                    ArrayList(childrenList)
                } else {
                    val matched = ArrayList<RolesAgent>()
                    childrenList.forEach {
                        // A null name, or a non-matching name with a null mobile, throws here;
                        // that agent is skipped and the loop goes on.
                        try {
                            if (it.name!!.toLowerCase().contains(query.toLowerCase()) || it.mobile!!.contains(charSequence)){
                                matched.add(it)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    matched
                }
                return FilterResults().also {
                    it.values = result
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread, so swapping the list and refreshing here stays in step
                // with the RecyclerView.
                filteredChildrenList = filterResults.values as ArrayList<RolesAgent>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * One listener serves the card and every icon; onClick tells them apart by view id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var baName : TextView = itemView.findViewById(R.id.ba_roles_peer_name)
        var status : TextView = itemView.findViewById(R.id.ba_roles_item_status)

        var appReferralCount : TextView = itemView.findViewById(R.id.ba_roles_item_app_referral_count)
        var approvedUserCount : TextView = itemView.findViewById(R.id.ba_roles_item_approved_user_count)
        var creditedUserCount : TextView = itemView.findViewById(R.id.ba_roles_item_credited_user_count)

        private val cardItem : CardView = itemView.findViewById(R.id.ba_roles_item_card_container)
        var location: ImageView = itemView.findViewById(R.id.location)
        var call: ImageView = itemView.findViewById(R.id.phone)
        var message: ImageView = itemView.findViewById(R.id.message)
        var designation: TextView = itemView.findViewById(R.id.ba_roles_item_designation)
        var city: TextView = itemView.findViewById(R.id.ba_roles_item_city)
        var referralCode: TextView = itemView.findViewById(R.id.referral_code)
        var shareReferral: View = itemView.findViewById(R.id.shareReferral)
        init {
            cardItem.setOnClickListener(this)
            call.setOnClickListener(this)
            message.setOnClickListener(this)
            location.setOnClickListener(this)
            shareReferral.setOnClickListener(this)
            designation.setOnClickListener(this)
            city.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is -1 while the holder has no current position, such as during
            // removal or before a pending layout; the check avoids indexing the list with -1.
            if (adapterPosition != -1) {
                // Call and message pass the mobile, or an empty string when it is null; any view
                // that matches no other id, which here means the card, selects the whole agent.
                when {
                    v.id == call.id ->
                        selector.onHierarchyItemCallUser(filteredChildrenList[adapterPosition].mobile ?: "")
                    v.id == message.id -> selector.onHierarchyItemMessageUser(filteredChildrenList[adapterPosition].mobile ?: "")
                    v.id == location.id -> selector.onHierarchyItemUserLocation(filteredChildrenList[adapterPosition])
                    v.id == shareReferral.id -> selector.onShareReferralCode(filteredChildrenList[adapterPosition])
                    v.id == city.id -> Toast.makeText(App.appContext, filteredChildrenList[adapterPosition].city, Toast.LENGTH_SHORT).show()
                    v.id == designation.id -> Toast.makeText(App.appContext, filteredChildrenList[adapterPosition].designation, Toast.LENGTH_SHORT).show()
                    else -> selector.onHierarchyItemSelected(filteredChildrenList[adapterPosition])
                }
            }
        }

    }


    /**
     * Implemented by the host so that row actions such as calling, messaging, showing a location
     * and sharing a referral code are handled outside the adapter.
     */
    interface BA_Roles_Peer_Selector{
        fun onHierarchyItemSelected(agent: RolesAgent)
        fun onHierarchyItemUserLocation(agent: RolesAgent)
        fun onHierarchyItemCallUser(contactNumber: String)
        fun onHierarchyItemMessageUser(contactNumber: String)
        fun onShareReferralCode(rolesAgent: RolesAgent)
    }
}
