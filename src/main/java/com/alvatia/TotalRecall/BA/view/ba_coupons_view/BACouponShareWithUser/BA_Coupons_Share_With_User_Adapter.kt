/*
 * Shows a checkable user list for sharing a coupon: position 0 is a header that toggles select-all
 * and holds the send button, and each following row is one user. Selections live in checkedItemMap
 * keyed by phone number, so they survive filtering, which only replaces filteredUserList and
 * rebinds. The send button passes that map to the BA_Coupon_Share_With_User callback, or sends it
 * a message when nothing is selected. Row holders subtract one from their adapter position to
 * index filteredUserList because of the header.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.flavorClient.CollectionClient

import java.security.InvalidParameterException

import javax.inject.Inject

class BA_Coupons_Share_With_User_Adapter(
    userList: List<UsersItem>?,
    private val userSharingInterface: BA_Coupon_Share_With_User,
    private val coupon: Coupon
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Filled by App.getAppComponent().inject(this) at the end of init, so it is set once
     * construction finishes.
     */
    @Inject
    internal lateinit var collectionClient: CollectionClient

    /**
     * Drives the header checkbox; set or cleared by header clicks and cleared whenever a single
     * user is unchecked.
     */
    private var selectAllUsers: Boolean = false

    interface BA_Coupon_Share_With_User {
        fun onActionShareWithUsers(selectedItemArray: HashMap<String, UsersItem>)
        fun onActionInvalidShareWithUsers(message: String)
    }

    /**
     * Holds every user given at construction and is never filtered; select-all and the header
     * count read it, so both cover users hidden by the current filter.
     */
    private val list: ArrayList<UsersItem> = ArrayList()
    private var filteredUserList: ArrayList<UsersItem>? = ArrayList()
    /**
     * Keyed by phoneNumber, so two users with the same number occupy one entry and the later one
     * replaces the earlier.
     */
    private val checkedItemMap = HashMap<String, UsersItem>()

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
            val oldFilter = charSequence.toString()
            val result: ArrayList<UsersItem>

            // An empty query yields list itself, so after publishing, filteredUserList refers to
            // the same object as list.
            if (oldFilter.isEmpty()) {
                result = list
            } else {
                val filteredList: MutableList<UsersItem> = mutableListOf()

                for (item in list) {
                    try {
                        // Name matching ignores case, and phone matching is a plain substring
                        // test, so "55" matches "0555123". A null name throws before the phone is
                        // tested, and the catch leaves that user out of the results.
                        if (item.name!!.toLowerCase().contains(oldFilter.toLowerCase()) ||
                            item.phoneNumber!!.contains(charSequence)
                        ) {
                            filteredList.add(item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                result = filteredList as ArrayList<UsersItem>
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = result
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
            filteredUserList = filterResults.values as ArrayList<UsersItem>
            notifyDataSetChanged()
        }
    }

    init {
        if (userList != null) {
            list.addAll(userList)
            filteredUserList!!.addAll(userList)
        }

        App.getAppComponent().inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_SELECT_ALL_AND_SHARE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_item_intro, parent, false)
            return ViewHolderSelectAllAndShare(view)
        } else if (viewType == VIEW_TYPE_USER_ITEM) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_user_item, parent, false)
            return ViewHolder(view)
        } else {
            throw InvalidParameterException("View Type Not Supported$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_USER_ITEM) {
            // Position 0 is the header, so position 3 shows filteredUserList[2].
            val user = filteredUserList!![position - 1]
            holder as ViewHolder
            holder.userName.text = user.name
            // The checkbox state comes from the map on every bind, so a recycled row never keeps
            // the previous user's tick.
            holder.checkBox.isChecked = checkedItemMap.containsKey(user.phoneNumber)
        } else if (getItemViewType(position) == VIEW_TYPE_SELECT_ALL_AND_SHARE) {
            holder as ViewHolderSelectAllAndShare
            // The count uses the full list, e.g. 12 users show "(12)" even when a filter leaves
            // two visible.
            holder.userCount.text =App.appContext.getString(R.string.select_all)+" ("+list.size.toString() +")"
            holder.checkBox.isChecked = selectAllUsers

        }
    }

    /**
     * Adds one for the header, so three filtered users give four items.
     */
    override fun getItemCount()= if (filteredUserList == null) 0 else filteredUserList!!.size+1

    override fun getItemViewType(position: Int): Int {
        //Position 0 is the select-all-and-share header, users follow it
        return  if (position ==0){
            VIEW_TYPE_SELECT_ALL_AND_SHARE
        }else{
            VIEW_TYPE_USER_ITEM
        }
    }

    private fun shareCouponWithUsers() {
        // An empty map reports a message instead of sharing, so the callback never receives an
        // empty selection.
        if(checkedItemMap.size ==0){
            userSharingInterface.onActionInvalidShareWithUsers("No User Selected. Please Select At Least One To Continue.")
        }else{
            userSharingInterface.onActionShareWithUsers(checkedItemMap)
        }

    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        internal var layout: LinearLayout = itemView.findViewById(R.id.ba_coupon_share_item_user_container)
        internal var userName:TextView = itemView.findViewById(R.id.ba_coupon_share_item_user_title)
        internal var checkBox:CheckBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)

        init {
            layout.setOnClickListener(this)
            checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            val user = filteredUserList!![position-1]
            // Checking a user does not set selectAllUsers, even if every user ends up checked;
            // only unchecking touches it, then rebinds the header at position 0 so its checkbox
            // clears.
            if (!checkedItemMap.containsKey(user.phoneNumber)) {
                checkedItemMap[user.phoneNumber!!] = user
                checkBox.isChecked =true
            } else {
                checkedItemMap.remove(user.phoneNumber)
                checkBox.isChecked =false
                selectAllUsers  = false
                notifyItemChanged(0)
            }
        }
    }

    internal inner class ViewHolderSelectAllAndShare(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        internal var button: Button = itemView.findViewById(R.id.ba_coupon_share_item_user_send_button)
        internal var userCount: TextView = itemView.findViewById(R.id.ba_coupon_share_item_user_count)
        internal var checkBox: CheckBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)


        init {
            itemView.setOnClickListener(this)
            checkBox.setOnClickListener(this)
            button.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Only the send button shares; a click on the header row or its checkbox toggles
            // select-all.
            if(v.id == button.id) {
                shareCouponWithUsers()
            }else{
                if (!selectAllUsers) {
                    checkedItemMap.clear()
                    // Selects from the full list, so users hidden by the filter are included in
                    // the share too.
                    for (user in list) {
                        checkedItemMap[user.phoneNumber!!] = user
                    }
                    selectAllUsers = true
                } else {
                    checkedItemMap.clear()
                    selectAllUsers = false
                }
                // Rebinds every row so each user checkbox matches the rebuilt map.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_SELECT_ALL_AND_SHARE = 0
        private  var VIEW_TYPE_USER_ITEM = 1
    }
}
