/*
 * Shows phone contacts in a RecyclerView whose first row is a header with a select-all checkbox, a
 * count and a send button, and whose other rows are single contacts with checkboxes. The selection
 * lives in checkedItemMap, keyed by contact phone; both view holder types change it, and binding
 * reads it so recycled rows show the right state. The Filter swaps filteredContactList for
 * contacts matching by name or phone, while select-all and the header count use the full list.
 * Pressing send passes the selected map to the BAContactsShare callback, or sends it an error
 * message when nothing is selected.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts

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
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import java.security.InvalidParameterException
import javax.inject.Inject

class BA_Coupons_Share_With_Contacts_Adapter(userList: List<BAPhoneContacts>?,
                                             private val sharingInterface: BAContactsShare)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface BAContactsShare {
        fun onActionInvalidShareWithUsers(message: String)
        /**
         * Receives the adapter's own map instance, so taps made afterwards keep changing what the
         * receiver holds.
         */
        fun onActionShareWithContacts(checkedItemMap: HashMap<String, BAPhoneContacts>)
    }

    @Inject
    internal lateinit var collectionClient: CollectionClient

    /**
     * Cleared whenever a single contact is unchecked, but never set back to true by checking every
     * contact one at a time.
     */
    private var selectAllUsers = false
    /**
     * The full, unfiltered contacts; filteredContactList holds what the contact rows actually
     * display.
     */
    private val list: ArrayList<BAPhoneContacts> = ArrayList()
    private var filteredContactList: ArrayList<BAPhoneContacts>? = ArrayList()
    /**
     * Keyed by contactPhone, so two contacts sharing a number take one entry and the later one
     * wins.
     */
    private val checkedItemMap: HashMap<String, BAPhoneContacts> = HashMap()

    init {
        userList?.let {
            list.addAll(it)
            filteredContactList!!.addAll(it)
        }

        // Needs App.appComponent to be set before any adapter is built, or the !! throws.
        App.appComponent!!.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any view type other than the two in the companion object throws here.
        if (viewType == VIEW_TYPE_SELECT_ALL_AND_SHARE) {
            val render = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_item_intro,
                    parent, false)
            holder = ViewHolderSelectAllAndShare(render)
        } else if (viewType == VIEW_TYPE_USER_ITEM) {
            val render = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_user_item,
                    parent, false)
            holder = ViewHolder(render)
        } else throw InvalidParameterException("View Type Not Supported" + viewType)

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == VIEW_TYPE_USER_ITEM) {
            // Position 0 is the select-all header, so contacts are shifted by one
            val userItem = filteredContactList!![position - 1]
            val vh = holder as ViewHolder
            vh.userName.text = userItem.contactName

            // Checkbox state is recomputed from the map on every bind, because a recycled holder
            // still carries the previous contact's state.
            vh.checkBox.isChecked = checkedItemMap.containsKey(userItem.contactPhone)
        } else if (type == VIEW_TYPE_SELECT_ALL_AND_SHARE) {
            val vh = holder as ViewHolderSelectAllAndShare
            // Counts the full list, not the filtered rows: with 10 contacts filtered down to 3, it
            // still shows (10).
            vh.userCount.text = App.appContext.getString(R.string.select_all) +
                    " (" + list.size.toString() + ")"

            vh.checkBox.isChecked = selectAllUsers
        }
    }

    override fun getItemCount(): Int {
        return if (filteredContactList == null) {
            0
        } else {
            // The extra 1 is the header row, so even an empty contact list shows the header.
            filteredContactList!!.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_SELECT_ALL_AND_SHARE else VIEW_TYPE_USER_ITEM
    }

    private fun sendSmsToContacts() {
        // With nothing selected, the callback gets the error string instead of the share call.
        if (checkedItemMap.size == 0) {
            val error = App.appContext.getString(R.string.no_user_selected)
            sharingInterface.onActionInvalidShareWithUsers(error)
            return
        }

        sharingInterface.onActionShareWithContacts(checkedItemMap)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        internal var layout: LinearLayout
        internal var userName: TextView
        internal var checkBox: CheckBox

        init {
            layout = itemView.findViewById(R.id.ba_coupon_share_item_user_container)
            userName = itemView.findViewById<TypefaceTextView>(R.id.ba_coupon_share_item_user_title)
            checkBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)

            layout.setOnClickListener(this)
            checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Maps the adapter position back to the filtered list: position 3 reads
            // filteredContactList[2].
            val position = adapterPosition
            val userItem = filteredContactList!![position - 1]

            if (!checkedItemMap.containsKey(userItem.contactPhone)) {
                // A contact with a null phone throws here.
                checkedItemMap[userItem.contactPhone!!] = userItem
                checkBox.isChecked = true
            } else {
                checkedItemMap.remove(userItem.contactPhone)
                checkBox.isChecked = false

                // Only unchecking clears select-all; row 0 is refreshed alone so the header
                // checkbox updates without rebinding every contact.
                selectAllUsers = false
                notifyItemChanged(0)
            }
        }
    }

    inner class ViewHolderSelectAllAndShare(itemView: View) : RecyclerView.ViewHolder(itemView)
        , View.OnClickListener {
        internal var checkBox: CheckBox
        internal var userCount: TextView
        internal var button: Button

        init {
            checkBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)
            userCount = itemView.findViewById<TypefaceTextView>(R.id.ba_coupon_share_item_user_count)
            button = itemView.findViewById<TypefaceButton>(R.id.ba_coupon_share_item_user_send_button)

            itemView.setOnClickListener(this)
            checkBox.setOnClickListener(this)
            button.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The send button shares; a tap on the header row or its checkbox toggles select-all.
            when (v.id) {
                button.id -> {
                    sendSmsToContacts()
                }
                else -> {
                    if (!selectAllUsers) {
                        // Select-all fills the map from the full list, including contacts the
                        // current filter hides.
                        checkedItemMap.clear()
                        for (contact in list) {
                            checkedItemMap[contact.contactPhone!!] = contact
                        }

                        selectAllUsers = true
                    } else {
                        checkedItemMap.clear()
                        selectAllUsers = false
                    }

                    // Rebinds every row so each contact checkbox matches the refilled or emptied
                    // map.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getFilter(): android.widget.Filter {
        return object : android.widget.Filter() {
            override fun performFiltering(charSequence: CharSequence): android.widget.Filter.FilterResults {
                val charString = charSequence.toString()
                val filterList: ArrayList<BAPhoneContacts>
                val results =
                        if (charString.isEmpty()) {
                            // An empty query returns the full list object itself, not a copy, so
                            // filteredContactList then refers to list.
                            list
                        } else {
                            filterList = ArrayList()
                            for (contact in list) {
                                try {
                                    // The name check ignores case, while the phone check is a
                                    // case-sensitive substring test on the raw query. A contact
                                    // with a null name throws at the !!, and the catch skips it
                                    // even when its phone would match.
                                    if (contact.contactName!!.toLowerCase().contains(charString.toLowerCase())
                                            || contact.contactPhone!!.contains(charSequence)) {
                                        filterList.add(contact)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }
                            filterList
                        }

                val filterResults = android.widget.Filter.FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: android.widget.Filter.FilterResults) {
                // Replaces the displayed rows wholesale; the selection map is left as it is, so
                // hidden contacts stay selected.
                filteredContactList = filterResults.values as ArrayList<BAPhoneContacts>
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * getItemViewType returns this type only for position 0.
         */
        private const val VIEW_TYPE_SELECT_ALL_AND_SHARE = 0
        private var VIEW_TYPE_USER_ITEM = 1
    }
}
