/*
 * Shows users in a searchable list and reports taps to a navigator. The constructor copies the
 * given users into a full list that is never changed afterwards. The filter builds a subset by
 * name or phone, and publishResults swaps that subset into filteredUserList. Binding, item count
 * and taps all read only that filtered list.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.BA_Search_FragmentNavigator
import com.alvatia.util.Utils
import com.alvatia.util.putInRoundBrackets

import java.util.ArrayList
import java.util.Locale

class BA_Search_Adapter(
    userList: List<UsersItem>?,
    private val searchNavigator: BA_Search_FragmentNavigator
) : RecyclerView.Adapter<BA_Search_Adapter.ViewHolder>(), Filterable {
    /**
     * The full, unfiltered list; an empty query filters back to it.
     */
    private val userList: ArrayList<UsersItem>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.ba_user_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = filteredUserList[position]
        holder.userName.text = user.name
        holder.contactNumber.text = user.phoneNumber
        holder.collegeName.text = user.collegeName
        // If createdAt is null or formatting throws, the error is printed and binding goes on.
        try {
            holder.daysOld.text = Utils.getFormattedDate(user.createdAt!!, 4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The group label shows the referrer in round brackets and is hidden when there is none.
        if (user.referredBy != null) {
            holder.groupName.visibility = View.VISIBLE
            holder.groupName.text = user.referredBy.putInRoundBrackets()
        } else {
            holder.groupName.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return filteredUserList.size
    }

    /**
     * This is declared before the init block, so it is already created when init fills it.
     */
    private var filteredUserList = ArrayList<UsersItem>()
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val key = constraint.toString()
                val result: ArrayList<UsersItem>
                // An empty query restores the whole list.
                if (key.isEmpty()) {
                    result = userList
                } else {
                    val list = ArrayList<UsersItem>()
                    for (row in userList) {
                        try {
                            // Name matching ignores case, while the phone is matched as a raw
                            // substring. For example, "ra" matches "Rahul" and "98" matches
                            // "9812345678". A null name throws before the phone is checked, so
                            // that row is left out. A null phone only matters when the name does
                            // not match.
                            if (row.name!!
                                    .lowercase(Locale.getDefault())
                                    .contains(key.lowercase(Locale.getDefault()))
                                || row.phoneNumber!!
                                    .contains(constraint)
                            ) {
                                list.add(row)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    result = list
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                // Replaces the shown list with the filter's result and redraws every row.
                filteredUserList = results.values as ArrayList<UsersItem>
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var userName: TextView
        var collegeName: TextView
        var contactNumber: TextView
        var groupName: TextView
        var daysOld: TextView
        override fun onClick(view: View) {
            // Guards against taps arriving while the filtered list is empty.
            if (filteredUserList.size > 0) {
                val userDetails = filteredUserList[adapterPosition]
                searchNavigator.openUserDocsActivity(userDetails)
            }
        }

        init {
            userName = itemView.findViewById(R.id.ba_user_list_item_name)
            collegeName = itemView.findViewById(R.id.ba_user_list_college_name)
            contactNumber = itemView.findViewById(R.id.ba_user_list_contact_number)
            daysOld = itemView.findViewById(R.id.dayOldText)
            groupName = itemView.findViewById(R.id.ba_user_list_group_name)
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Copies the given users, treating null as empty, so later changes to the caller's list do not
     * affect the adapter. The list starts out unfiltered.
     */
    init {
        this.userList = ArrayList()
        userList?.let { this.userList.addAll(it) }
        filteredUserList.addAll(this.userList)
    }
}
