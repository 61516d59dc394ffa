/*
 * A RecyclerView adapter that shows a header row with a select-all checkbox, a count and a send
 * button, followed by one checkable row per user, and sends an SMS reminder to every checked user
 * in one bulk request. Position 0 is always the header, and position p ≥ 1 shows
 * filteredUsersList[p - 1]. Checked users are kept in checkedItemMap, keyed by phone number and
 * separate from the filter, so a check survives any change of the search text. The send button
 * turns the map into request bodies, posts them through collectionClient on an IO thread and
 * reports the outcome to the host through BA_Task_New_Reminder on the main thread.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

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
import com.alvatia.TotalRecall.BA.model.BATaskModel.UserStatus
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.AllAnalytics
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.security.InvalidParameterException

import javax.inject.Inject

class BA_Task_New_Reminder_User_Adapter(userList: List<UserStatus>?, private val messageString: String, private val reminderInterface: BA_Task_New_Reminder) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    companion object {
        private val VIEW_TYPE_SELECT_ALL_AND_SHARE = 0
        private val VIEW_TYPE_USER_ITEM = 1
        private val MESSAGE = "message"
        private val PHONE_NUMBER = "phone_number"
        private val SEND_SMS = "send_sms"

    }

    /**
     * Full, unfiltered user list; select-all, the header count and every filter pass read from it.
     */
    private val list = ArrayList<UserStatus>()
    /**
     * Rows currently shown; publishResults replaces it, and an empty query makes it the same
     * object as list.
     */
    private var filteredUsersList : ArrayList<UserStatus>? = arrayListOf()
    /**
     * Keyed by phone number, so two users sharing a number hold one entry and get one SMS.
     */
    private val checkedItemMap = HashMap<String , UserStatus>()
    @Inject
    internal lateinit var trAnalytics : AllAnalytics

    private var selectAllUsers = false
    @Inject
    internal lateinit var collectionClient: CollectionClient
    init {
        // Injection must run before trAnalytics or collectionClient is used; the !! throws if
        // appComponent is not yet set.
        App.Companion.appComponent!!.inject(this)
        if (userList != null){
            filteredUsersList!!.addAll(userList!!)
            list.addAll(userList)
        }
    }

    /** Callbacks through which the adapter reports sending progress and errors to its host. **/
    interface BA_Task_New_Reminder{
        fun onActionInvalidShareWithUser(message : String)
        fun onInitiateSending()
        fun onSendFailure()
        fun onSendSuccess()
    }
    /**
     * One extra item for the header, e.g. 3 visible users give 4 items.
     */
    override fun getItemCount(): Int {
        return filteredUsersList?.size?.plus(1) ?: 0
    }

    inner class ViewHolderSelectAllAndShare(itemView: View) : RecyclerView.ViewHolder(itemView) , View.OnClickListener {
        internal var checkBox: CheckBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)
        internal var userCount: TextView = itemView.findViewById<TypefaceTextView>(R.id.ba_coupon_share_item_user_count)
        internal var button: Button = itemView.findViewById<TypefaceButton>(R.id.ba_coupon_share_item_user_send_button)

        init {
            itemView.setOnClickListener(this)
            checkBox.setOnClickListener(this)
            button.setOnClickListener(this)

        }

        override fun onClick(v: View) {

            // The send button is checked first, so a press on it never toggles selection.
            if (v.id == button.id){
                prepareListForBulkSms()
                return
            }

            // Select-all takes users from list, not the filtered rows, e.g. with 2 of 5 users
            // shown it checks all 5.
            if (!selectAllUsers){
                checkedItemMap.clear()
                for(userStatus in list){
                    checkedItemMap[userStatus.phoneNumber] = userStatus
                }
                selectAllUsers = true
            } else {
                checkedItemMap.clear()
                selectAllUsers = false
            }

            // A full refresh is needed because every visible row and the header checkbox may
            // change.
            notifyDataSetChanged()
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) , View.OnClickListener  {
        internal var layout: LinearLayout = itemView.findViewById(R.id.ba_coupon_share_item_user_container)
        internal var userName: TextView = itemView.findViewById<TypefaceTextView>(R.id.ba_coupon_share_item_user_title)
        internal var checkBox: CheckBox = itemView.findViewById(R.id.ba_coupon_share_item_checkbox)

        init {
            layout.setOnClickListener(this)
            checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // Subtract 1 for the header: the row at position 1 maps to index 0.
            val user_card_clicked = filteredUsersList!![position-1]
            // Toggles this user; checking every row by hand does not set selectAllUsers back to
            // true.
            if (!checkedItemMap.containsKey(user_card_clicked.phoneNumber)){
                checkedItemMap[user_card_clicked.phoneNumber] = user_card_clicked
                checkBox.isChecked = true
            } else {
                checkedItemMap.remove(user_card_clicked.phoneNumber)
                checkBox.isChecked = false
                //If this function gets invoked It means Select All Cant be true for sure.
                selectAllUsers = false
                // Rebinds only the header, so its checkbox picks up the cleared selectAllUsers.
                notifyItemChanged(0)
            }

        }
    }

    /**
     * Type 0 inflates the header layout and type 1 a user row, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            VIEW_TYPE_USER_ITEM -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_user_item , parent , false)
                return ViewHolder(rootView)
            }
            VIEW_TYPE_SELECT_ALL_AND_SHARE -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_share_item_intro , parent , false)
                return ViewHolderSelectAllAndShare(rootView)
            }
            else -> throw InvalidParameterException("View Type Not Supported" + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_USER_ITEM){
            // The check state comes from the map, so recycled row views show the right state after
            // scrolling or filtering.
            val userStatus = filteredUsersList!![position - 1]
            val vholder = holder as ViewHolder
            vholder.userName.text = userStatus.name

            if (checkedItemMap.containsKey(userStatus.phoneNumber)){
                vholder.checkBox.isChecked = true
            } else {
                vholder.checkBox.isChecked = false
            }
        } else if (getItemViewType(position) == VIEW_TYPE_SELECT_ALL_AND_SHARE){
            val mHolder = holder as ViewHolderSelectAllAndShare
            // The count uses list.size, the full list, so it does not shrink when a filter is
            // applied.
            mHolder.userCount.text = App.Companion.appContext.getString(R.string.select_all) + " " + list.size
            mHolder.checkBox.isChecked = selectAllUsers
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0){
            return VIEW_TYPE_SELECT_ALL_AND_SHARE
        }
        return VIEW_TYPE_USER_ITEM
    }

    // Builds one SMS request per checked user and sends them in bulk.
    private fun prepareListForBulkSms(){
        // The host is told sending started even when nothing is checked, so it receives
        // onInitiateSending and then onActionInvalidShareWithUser.
        reminderInterface.onInitiateSending()
        if (checkedItemMap.size == 0) {
            val errorMessage = App.Companion.appContext.getString(R.string.no_user_selected)
            reminderInterface.onActionInvalidShareWithUser(errorMessage)
            return
        }

        // One map per checked user, e.g. 2 checked users give 2 maps, each holding that user's
        // phone_number, the shared message and send_sms set to 1.
        val messagesArrayBody = ArrayList<HashMap<String , Any>>()
        for (item in checkedItemMap){
            val hashSet = HashMap<String , Any>()
            hashSet[PHONE_NUMBER] = item.value.phoneNumber
            hashSet[MESSAGE] = messageString
            hashSet[SEND_SMS] = 1
            messagesArrayBody.add(hashSet)
        }
        sendReminder(messagesArrayBody)
    }

    private fun sendReminder(postApiCallBody: List<HashMap<String, Any>>) {
        // The request runs on an IO thread and its results arrive on the main thread, so the host
        // callbacks can touch views.
        collectionClient.sendBulkSms(postApiCallBody).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>(){
                    override fun onComplete() {

                    }

                    // Only "success", "error" and transport errors reach the host; an "error"
                    // result is also logged, and any other result value is ignored.
                    override fun onNext(t: GenericResponseModel) {
                        // Only "success", "error" and transport errors reach the host; an "error"
                        // result is also logged, and any other result value is ignored.
                        if (t.result == "success") {
                            reminderInterface.onSendSuccess()
                        } else if (t.result == "error") {
                            reminderInterface.onSendFailure()
                            trAnalytics.apiAccessError("/send_bulk_sms_to_users" , t.message ?: "NO MESSAGE FOUND")
                        }
                    }

                    // Network or parsing failures take the same failure path as an "error" result
                    // and log the throwable's message.
                    override fun onError(e: Throwable) {
                        reminderInterface.onSendFailure()
                        trAnalytics.apiAccessError("/send_bulk_sms_to_users" , e.message ?: "NO MESSAGE FOUND")
                    }

                })
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Android runs this on a worker thread. An empty query returns list itself, and any
             * other query keeps users whose name contains it, ignoring case, or whose phone number
             * contains it exactly.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val results: ArrayList<UserStatus>
                if (charString.isEmpty()){
                    results = list
                } else {
                    val contactList = ArrayList<UserStatus>()
                    for(userStatus in list) {
                        try {
                            // A user whose name is null throws here before the phone check runs,
                            // and the catch leaves that user out of the results.
                            if (userStatus.name!!.toLowerCase().contains(charString.toLowerCase()) || userStatus.phoneNumber.contains(charSequence)) {
                                contactList.add(userStatus)
                            }
                        } catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                    results = contactList
                }
                val filterResult = FilterResults()
                filterResult.values = results
                return filterResult
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread; checkedItemMap is left as it is, so hidden users stay
                // checked and are still sent.
                filteredUsersList = (filterResults.values as ArrayList<UserStatus>)
                notifyDataSetChanged()
            }

        }
    }

}
