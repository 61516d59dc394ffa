/*
 * Shows a list of MainTask rows in a RecyclerView, with an optional loading row at the end for
 * pagination and a text filter over task name and mobile number. Pages come in through
 * addAdapterData, which merges them into tasksList (every loaded task) and copies the result into
 * filteredUserList (the rows on screen), then applies a DiffUtil result. getFilter reads a locked
 * snapshot of tasksList, replaces filteredUserList with the matches and reports the count to the
 * host TaskCommon fragment. CollectionHolder binds one task at a time, building its action labels
 * from type ("active" or "close") and task_type ("sales", "fi" or other), and wires taps to
 * navigation or to a bottom sheet of contact and payment options.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.content.res.Resources
import android.graphics.Typeface
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.PaymentApiCalls
import com.alvatia.TotalRecall.TaskFlow.model.Actions
import com.alvatia.TotalRecall.TaskFlow.model.CollectionUtilCallback
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat

import javax.inject.Inject

/**
 * type selects the behaviour for active or closed tasks and task_type selects the variant for
 * sales, fi or other tasks; publishResults casts mFragment to TaskCommon, so the host must be that
 * fragment whenever the filter is used.
 */
class TaskCommonAdapter(
    internal val mActivity: AppCompatActivity,
    internal var mFragment: Fragment,
    private val type: String,
    private val task_type: String) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(), Filterable {

    /**
     * Filled by App.appComponent.inject(this) in init, so it is set as soon as the constructor
     * returns.
     */
    @Inject
    lateinit var collectionClient: CollectionClient

    /**
     * When true, getItemCount adds one extra position after the last task, and getItemViewType
     * gives that position view type 0.
     */
    private var isDummyItemVisible = false

    private val res: Resources = mActivity.resources

    /**
     * Holds every loaded task, unfiltered; it is read and written under its own lock because
     * performFiltering copies it off the main thread.
     */
    private val tasksList = ArrayList<MainTask>()
    private val inflater: LayoutInflater
    /**
     * Prints at most one fraction digit and no grouping, e.g. 1234.56 becomes "1234.6" and 2500.0
     * becomes "2500".
     */
    private val df = DecimalFormat("###.#")
    /**
     * The rows the adapter actually shows. publishResults and addAdapterData only ever give it a
     * fresh list, never tasksList itself, so clearing one list does not empty the other.
     */
    private var filteredUserList: ArrayList<MainTask>? = null

    init {
        App.appComponent.inject(this)
        inflater = LayoutInflater.from(mActivity)
        filteredUserList = ArrayList()


    }

    /**
     * Example with 10 shown tasks and the loader visible: positions 0 to 9 get type 1 (task row)
     * and position 10 gets type 0 (loading row).
     */
    override fun getItemViewType(position: Int): Int {
        return if (isDummyItemVisible) {
            // If it is the last position item then return progress item type
            if (position == filteredUserList?.size ?: 0)
                0
            else
                1
        } else
        // If isDummyItemVisible == false then every item is a normal item
            1
    }

    /**
     * i is the view type from getItemViewType: 0 inflates the small progress layout, anything else
     * inflates a task row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view: View
        val vh: androidx.recyclerview.widget.RecyclerView.ViewHolder

        if (i == 0) {
            view = inflater.inflate(R.layout.rc_progress_small, viewGroup, false)
            vh = progressViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.adapter_collection_tasks_new, viewGroup, false)
            vh = CollectionHolder(view)
        }

        return vh
    }

    /**
     * Only task rows are bound; the loading row has no data. A type 1 position is always below the
     * list size, so the index is in range.
     */
    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {
        if (viewHolder.itemViewType == 1) {
            val collectionHolder = viewHolder as CollectionHolder
            val mainTask = filteredUserList!![i]
            collectionHolder.update(mainTask)
        }
    }

    /**
     * The total is the shown tasks plus one if the loading row is visible; an empty list with the
     * loader visible gives a count of 1.
     */
    override fun getItemCount(): Int {
        return (filteredUserList?.size ?: 0) + if (isDummyItemVisible) 1 else 0
    }

    /**
     * The loader is inserted at index size, the same position getItemViewType reports as type 0.
     */
    fun addDummyLoadingItemAtEnd() {
        isDummyItemVisible = true
        notifyItemInserted(filteredUserList?.size ?: 0)
    }

    fun removeLoadingItem() {
        isDummyItemVisible = false
        // The removed position is the current size of filteredUserList, the index getItemViewType
        // used for the loading row.
        notifyItemRemoved(filteredUserList?.size ?: 0)
    }

    // Clear adapter data
    fun clearList() {
        // Both the shown and the master lists are emptied; isDummyItemVisible is left as it is, so
        // a visible loader stays counted.
        filteredUserList?.clear()
        synchronized(tasksList) { tasksList.clear() }
        notifyDataSetChanged()
    }

    // Add pagination data to existing data
    fun addAdapterData(tasksList: List<MainTask>) {

        // Builds the merged list with the old tasks first and then the new page, in order;
        // duplicates are kept as they are.
        val userDataArray = ArrayList<MainTask>()
        userDataArray.addAll(this.tasksList)
        userDataArray.addAll(tasksList)

//        DiffUtil Implementation to update recyclerView
        val diffCallback =
            CollectionUtilCallback(ArrayList(filteredUserList!!), userDataArray)
        val diffUtils = DiffUtil.calculateDiff(diffCallback)

        // The master list is swapped under the lock so a filter running at the same time sees
        // either the old list or the merged one, never a half-filled list.
        synchronized(this.tasksList) {
            this.tasksList.clear()
            this.tasksList.addAll(userDataArray)
        }
        filteredUserList?.clear()
        // This drops any search filter and shows the full merged list again. filteredUserList is
        // non-null here, because init and publishResults only ever assign lists.
        filteredUserList!!.addAll(this.tasksList)
        // Dispatch comes after both lists hold the merged data, so getItemCount already matches
        // the new side of the diff when RecyclerView applies the changes.
        diffUtils.dispatchUpdatesTo(this)
    }

    /**
     * Holds the progress layout only; onBindViewHolder never binds it.
     */
    inner class progressViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    /**
     * Looks up the row's child views once per inflated view, and update rebinds them each time the
     * row is reused.
     */
    inner class CollectionHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * The task last passed to update; the bottom sheet callbacks read it with task!!.
         */
        var task: MainTask? = null
        var userName: TypefaceTextView
        var address: TypefaceTextView
        var dueDays: TypefaceTextView
        var exposure: TypefaceTextView
        var emi: TypefaceTextView
        var loanData: ConstraintLayout
        private var topParent: View
        private val divider: View
        private var extraView: View
        private var activityType: TypefaceTextView

        init {
            userName = view.findViewById(R.id.name) as TypefaceTextView
            address = view.findViewById(R.id.address) as TypefaceTextView
            exposure = view.findViewById(R.id.exposure_amount) as TypefaceTextView
            dueDays = view.findViewById(R.id.due_days_count) as TypefaceTextView
            emi = view.findViewById(R.id.emi) as TypefaceTextView
            topParent = view.findViewById(R.id.parenttop)
            divider = view.findViewById(R.id.divider)
            activityType = view.findViewById(R.id.type) as TypefaceTextView
            extraView = view.findViewById(R.id.extra)
            loanData = view.findViewById(R.id.loanData) as ConstraintLayout
        }

        fun update(task: MainTask) {
            // Collects one localized label per matching action, each followed by a newline; the
            // address block later checks and reuses this text.
            val stringBuilder = StringBuffer()

            val actionsArrayList = ArrayList<Actions>()
            this.task = task

            // A null name passes through as null, so the name text is set to null.
            val camelCase = toCamelCase(task.name)
            userName.text = camelCase

            // Every task type except "sales" shows the loan block and the action labels.
            if (task_type != "sales") {
                loanData.visibility = View.VISIBLE
                // The due days text is only written when dpd is present.
                if (task.dpd != null)
                    dueDays.text = task.dpd.toString()

                if (task.outstandingamount != null) {

                    // With outstandingamount 2500.0 this shows the rupee symbol, a space and
                    // "2500".
                    exposure.text = res.getString(R.string.rupee_symbol) + " " + df.format(task.outstandingamount!!)
                }

                // Closed tasks go through every action, other tasks only the first, so actions
                // must be non-null, and also non-empty outside "close".
                if (type == "close") {
                    actionsArrayList.addAll(task.actions!!)
                } else {
                    actionsArrayList.add(task.actions!![0])
                }

                for (actions in actionsArrayList) {
                    if (actions.actionname != null) {
                        if (type == "close") {
                            // A closed-task action gets a label only if it has a disposition code
                            // or is one of the three payment names. actioninput must be non-null
                            // here for any action whose name is not null.
                            if (actions.actioninput!!.dispositioncode != null || actions.actionname == "REQUEST_PAYMENT" || actions.actionname == "PAYMENT_REQUEST_SENT" || actions.actionname == "REQUEST_WRITEOFF") {
                                // PAYMENT_REQUEST_SENT adds no label for closed tasks
                                when (actions.actionname) {
                                    "PRIMARY_ADDRESS_VISIT" -> {
                                        stringBuilder.append(res.getString(R.string.house_visit))
                                        stringBuilder.append("\n")
                                    }
                                    "FIELD_INVESTIGATION_TASK" -> {
                                        stringBuilder.append(res.getString(R.string.field_investigation))
                                        stringBuilder.append("\n")
                                    }
                                    "NETWORK_ADDRESS_VISIT" -> {
                                        stringBuilder.append(res.getString(R.string.network_visit))
                                        stringBuilder.append("\n")
                                    }
                                    "CARD_DISPATCH_TASK" -> {
                                        stringBuilder.append(res.getString(R.string.card_dispatch))
                                        stringBuilder.append("\n")
                                    }
                                    "REQUEST_PAYMENT", "REQUEST_WRITEOFF" -> {
                                        stringBuilder.append(res.getString(R.string.make_payment))
                                        stringBuilder.append("\n")
                                    }
                                    "COLLEGE_VISIT" -> {
                                        stringBuilder.append(res.getString(R.string.college_visit))
                                        stringBuilder.append("\n")
                                    }
                                }
                            }
                        } else {
                            // Outside "close" only the first action reaches this point, so at most
                            // one label is built.
                            when (actions.actionname) {
                                "PRIMARY_ADDRESS_VISIT" -> {
                                    stringBuilder.append(res.getString(R.string.house_visit))
                                    stringBuilder.append("\n")
                                }

                                "FIELD_INVESTIGATION_TASK" -> {
                                    stringBuilder.append(res.getString(R.string.field_investigation))
                                    stringBuilder.append("\n")
                                }
                                "NETWORK_ADDRESS_VISIT" -> {
                                    stringBuilder.append(res.getString(R.string.network_visit))
                                    stringBuilder.append("\n")
                                }
                                "PAYMENT_REQUEST_SENT" -> {
                                    if (type != "close") {
                                        stringBuilder.append(res.getString(R.string.next_action_main))
                                        stringBuilder.append("\n")
                                    }
                                }
                                "CARD_DISPATCH_TASK" -> {
                                    stringBuilder.append(res.getString(R.string.card_dispatch))
                                    stringBuilder.append("\n")
                                }
                                "REQUEST_PAYMENT", "REQUEST_WRITEOFF" -> {
                                    stringBuilder.append(res.getString(R.string.make_payment))
                                    stringBuilder.append("\n")
                                }
                                "COLLEGE_VISIT" -> {
                                    stringBuilder.append(res.getString(R.string.college_visit))
                                    stringBuilder.append("\n")
                                }
                            }
                        }
                    }
                }

                // Drops the trailing newline, e.g. "label1\nlabel2\n" becomes "label1\nlabel2"; an
                // empty builder is left alone.
                if (stringBuilder.isNotEmpty())
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                activityType.text = stringBuilder.toString()
                extraView.visibility = View.VISIBLE
                // Each bind replaces the click listener, so the tap always opens user details for
                // the task bound last.
                emi.setOnClickListener {
                    mFragment.findNavController().navigate(TaskCommonDirections.actionTaskCommonFragmentToUserDetailsFragment(task))
                }
            } else {
                // Sales rows hide the loan data, divider and extra view, and get no action labels.
                loanData.visibility = View.GONE
                divider.visibility = View.GONE
                extraView.visibility = View.GONE
            }


            if (task.primaryaddress != null) {
                // Only non-closed "fi" tasks that have at least one label show the address
                // followed by the type text and the labels.
                if (type != "close" && task_type == "fi" && stringBuilder.isNotEmpty()) {
                    val formattedAddress = FlavorsUtils.getFormattedAddress(task.primaryaddress!!)
                    val ssb = SpannableStringBuilder(formattedAddress + res.getString(R.string.type_card) + stringBuilder.toString())
                    // The bold range starts right after the address and is as long as the literal
                    // "Type : " (7 characters). With a 20-character address it covers characters
                    // 20 to 27, which lines up only with the start of R.string.type_card.
                    ssb.setSpan(StyleSpan(Typeface.BOLD), formattedAddress.length, formattedAddress.length + "Type : ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    address.text = ssb
                } else {
                    address.text = FlavorsUtils.getFormattedAddress(task.primaryaddress!!)
                }
            }

            // An active tap goes to the edit screen with "payment" when the first action is
            // REQUEST_PAYMENT, and to the single-task screen with true otherwise. A closed tap
            // opens the contact sheet.
            if (type == "active") {
                topParent.setOnClickListener {
                    if (task.actions!![0].actionname != null
                        && task.actions!![0].actionname == "REQUEST_PAYMENT") {
                        mFragment.findNavController()
                            .navigate(TaskCommonDirections.actionTaskCommonFragmentToEditTaskFragment("payment", task))
                    } else {
                        mFragment.findNavController()
                            .navigate(TaskCommonDirections.actionTaskCommonFragmentToSingleTaskFragment(true, task))
                    }
                }
            } else if (type == "close") {
                topParent.setOnClickListener {
                    messageDialog()
                }
            }
        }

        /**
         * Splits on single spaces, upper-cases each word's first letter and lower-cases the rest.
         * A space follows a word while the output is shorter than the input. "JOHN  DOE" gives
         * "John", "John ", "John  " (empty piece) and then "John  Doe", keeping the double space.
         * "ANN " gives "Ann ".
         */
        private fun toCamelCase(init: String?): String? {
            if (init == null)
                return null

            val ret = StringBuilder(init.length)

                for (word in init.split(" ".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()) {
                    if (!word.isEmpty()) {
                        ret.append(word.substring(0, 1).toUpperCase())
                        ret.append(word.substring(1).toLowerCase())
                    }
                    if (ret.length != init.length)
                        ret.append(" ")
                }

                return ret.toString()
        }

        /**
         * fi and sales tasks get a sheet built from one string fewer: make_payment is passed only
         * for other task types.
         */
        internal fun messageDialog() {

            val fragment = if (task_type == "fi" || task_type == "sales") {
                DialogBottomSheet.newInstance(
                    res.getString(R.string.what_to_do),
                    res.getString(R.string.whatsapp),
                    res.getString(R.string.sms),
                    res.getString(R.string.user_details)
                )
            } else {
                DialogBottomSheet.newInstance(
                    res.getString(R.string.what_to_do),
                    res.getString(R.string.whatsapp),
                    res.getString(R.string.sms),
                    res.getString(R.string.user_details),
                    res.getString(R.string.make_payment)
                )
            }
            val listClick = object : DialogBottomSheet.ItemOnClickListener {
                override fun onItem1Click() {
                    // Opens a WhatsApp send link for the task's mobile, limited to the WhatsApp
                    // package. If no activity resolves, or anything throws (for example a null
                    // mobile), a toast suggests SMS instead. The sheet is dismissed in every case.
                    val pm = mActivity.packageManager
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    val url: String
                    try {

                        url = "https://api.whatsapp.com/send?phone=" + task!!.mobile!!

                        sendIntent.setPackage("com.whatsapp")
                        sendIntent.data = Uri.parse(url)

                        var abortMission = false

                        //check if action is crash-safe.
                        if (sendIntent.resolveActivity(pm) == null) {
                            abortMission = true
                        }

                        if (abortMission) {
                            Toast.makeText(mActivity, R.string.error_try_sms, Toast.LENGTH_LONG).show()
                        } else {
                            mActivity.startActivity(sendIntent)
                        }


                    } catch (e: Exception) {
                        Toast.makeText(mActivity, R.string.error_try_sms, Toast.LENGTH_LONG).show()

                        e.printStackTrace()
                    }

                    fragment.dismiss()
                }

                override fun onItem2Click() {
                    // Opens an sms: URI for the mobile, or an empty number when mobile is null.
                    mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", task!!.mobile ?: "", null)))
                    fragment.dismiss()

                }

                // Opens the single-task screen with false, while the active-row tap passes true.
                override fun onItem3Click() {
                    mFragment.findNavController()
                        .navigate(TaskCommonDirections.actionTaskCommonFragmentToSingleTaskFragment(false, task!!))
                    fragment.dismiss()
                }

                override fun onItem4Click() {
                    // The sheet is dismissed first, then the payment dialog opens for the mobile
                    // with "recovery". This call is outside any try, so a null mobile throws here.
                    fragment.dismiss()
                    PaymentApiCalls().openPaymentDialog(task!!.mobile!!, mActivity, mFragment.childFragmentManager, "recovery")
                }

                override fun onItem5Click() {

                }
            }
            // The listener is connected before the sheet is shown, so a tap on an item always
            // finds it.
            fragment.connectListener(listClick)
            fragment.show(mFragment.childFragmentManager, fragment.tag)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this off the main thread, which is why tasksList is copied
             * under its lock before it is read.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {

                val charString = charSequence.toString()
                val allTasks = synchronized(tasksList) { ArrayList(tasksList) }
                val result: ArrayList<MainTask>
                // An empty query returns the whole snapshot, so clearing the search shows every
                // loaded task again.
                if (charString.isEmpty()) {
                    result = allTasks
                } else {
                    val filteredList = ArrayList<MainTask>()
                    for (task in allTasks) {
                        try {
                            // The name match ignores case; the mobile match is a plain substring
                            // check. A task whose name does not match and whose mobile is null
                            // throws, and that task is skipped; a name match never reads the
                            // mobile.
                            if (task.name!!.toLowerCase().contains(charString.toLowerCase()) ||
                                task.mobile!!.contains(charSequence)
                            ) {
                                filteredList.add(task)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Runs on the main thread and replaces the shown list with the filter's new list.
                // The match count goes to tab 0 for active tasks and to tab 1 for any other type.
                filteredUserList = filterResults.values as ArrayList<MainTask>
                notifyDataSetChanged()

                if (type == "active") {
                    (mFragment as TaskCommon).updateTabNumber(0, (filteredUserList?.size ?: 0).toString())
                } else {
                    (mFragment as TaskCommon).updateTabNumber(1, (filteredUserList?.size ?: 0).toString())
                }
            }

        }
    }

}
