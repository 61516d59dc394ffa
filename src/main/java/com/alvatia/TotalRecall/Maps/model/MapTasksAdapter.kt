/*
 * Shows MainTask entries as cards and sends taps on a card either to a navigation destination or
 * to the phone dialer. Tasks are appended through addAdapterData and removed through clearList,
 * and both go through notifyDataSetChanged, which refreshes the cached count that getCount
 * returns. getView reuses a tagged convertView or inflates a new card, fills in the amount, name,
 * address and DPD texts, and wires the click listeners. taskType is read once at construction from
 * the activity-scoped RecoveryViewModel; it decides which fields are hidden and whether tasks
 * without coordinates can be opened.
 */
package com.alvatia.TotalRecall.Maps.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.alvatia.R
import com.alvatia.TotalRecall.Maps.MainMap.MainMapFragmentDirections
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.space
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat

class MapTasksAdapter(private val mFragment: Fragment) : BaseAdapter() {
    private val tasksList = ArrayList<MainTask>()
    private val inflater: LayoutInflater
    /**
     * A snapshot of tasksList.size, taken only in notifyDataSetChanged, so changing tasksList
     * without that call leaves getCount stale.
     */
    private var count = 0
    /**
     * Prints at most one decimal digit and no grouping, e.g. 1234.56 becomes "1234.6" and 1500.0
     * becomes "1500".
     */
    private val df: DecimalFormat = DecimalFormat("###.#")
    private val taskType:String

    fun clearList() {
        tasksList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the existing items rather than replacing them; call clearList first to avoid
     * showing tasks twice.
     */
    fun addAdapterData(tasksList: List<MainTask>) {
        this.tasksList.addAll(tasksList)
        notifyDataSetChanged()
    }

    /**
     * Updates count before the superclass tells observers to redraw, so they read the new size.
     */
    override fun notifyDataSetChanged() {
        count = tasksList.size
        super.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Any {
        return tasksList[position]
    }

    /**
     * The position doubles as the id, so ids change when the list is cleared and refilled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parentViewGroup: ViewGroup): View {
        val holderView: View
        val holder: ViewHolder
        // Only a view that carries a ViewHolder tag is reused; MapViewPagerAdapter passes its
        // pooled pages in here too.
        if (convertView != null && convertView.tag != null) {
            holderView = convertView
            holder = convertView.tag as ViewHolder
        } else {
            holderView = inflater.inflate(R.layout.adapter_collection_tasks, parentViewGroup, false)!!
            holder = ViewHolder(holderView)
            holderView.tag = holder
        }
        // A missing amount blanks the field so that a recycled card does not keep the previous
        // task's value.
        if (tasksList[position].outstandingamount != null) {
            holder.collectionAmount.text = "${(mFragment.getString(R.string.collect) + mFragment.getString(R.string.rs_sign)).space()}${df.format(tasksList[position].outstandingamount)}"
        } else {
            holder.collectionAmount.text = ""
        }
        holder.userName.text = tasksList[position].name
        if (tasksList[position].minAmount != null) {
            holder.exposure.text = "${mFragment.getString(R.string.min_collect).space()}${df.format(tasksList[position].minAmount)}"
        } else {
            holder.exposure.text = ""
        }
        // primaryaddress is force-unwrapped, so a task without one throws while binding.
        holder.address.text = "${mFragment.getString(R.string.address).space()}${FlavorsUtils.getFormattedAddress(tasksList[position].primaryaddress!!)}"
        // For dpd 30 this joins the DPD label, "30" passed through space(), and the days label.
        holder.dpd.text = "${mFragment.getString(R.string.dpd)}${"${tasksList[position].dpd}".space()}${mFragment.getString(R.string.days)}"
        // Listeners are set again on every bind, so a recycled card acts on the task at its
        // current position.
        holder.parent.setOnClickListener {
            // Without coordinates only sales tasks can be opened
            if (tasksList[position].primaryaddress!!.lat == null && tasksList[position].primaryaddress!!.lng == null && taskType != "sales") {
                Utils.snackPeak(mFragment.activity as Activity?, mFragment.getString(R.string.cant_fetch_location))
                return@setOnClickListener
            }
            // The first action's name picks the screen: REQUEST_PAYMENT opens the edit screen in
            // "payment" mode, and any other name opens the single-task screen. actions must be
            // non-null and non-empty, or this line throws.
            when (tasksList[position].actions!![0].actionname) {
                "REQUEST_PAYMENT" -> {
                    mFragment.findNavController().navigate(
                        MainMapFragmentDirections
                            .actionMainMapFragmentToEditTaskFragment("payment",tasksList[position])
                    )
                }

                else -> {
                    mFragment.findNavController().navigate(
                        MainMapFragmentDirections
                            .actionMainMapFragmentToSingleTaskFragment(true,tasksList[position])
                    )
                }
            }
        }

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
        // exceptions such as a missing dialer app are printed and swallowed.
        holder.callUser.setOnClickListener {
            val tm = mFragment.activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm == null) {
                Toast.makeText(mFragment.context, R.string.not_available_for_this_device, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            try {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + tasksList[position].mobile!!)
                mFragment.activity?.startActivity(callIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // taskType is fixed for each adapter instance, so every card built by one adapter gets the
        // same visibility treatment.
        if(taskType == "fi" || taskType == "sales"){
            holder.collectionAmount.visibility = View.GONE
            holder.exposure.visibility = View.GONE
            holder.dpd.visibility = View.GONE
        }
        return holderView
    }

    /**
     * Looks up each card's child views once per inflated layout; MapViewPagerAdapter reads parent
     * from the tag to recolour the selected card.
     */
    inner class ViewHolder (var view: View){
        var collectionAmount:TypefaceTextView = view.findViewById<View>(R.id.collection_amount) as TypefaceTextView
        var userName:TypefaceTextView = view.findViewById<View>(R.id.user_name) as TypefaceTextView
        var address:TypefaceTextView = view.findViewById<View>(R.id.address) as TypefaceTextView
        var exposure:TypefaceTextView = view.findViewById<View>(R.id.min_amount) as TypefaceTextView
        var callUser:TypefaceTextView = view.findViewById<View>(R.id.call_user) as TypefaceTextView
        var scheduled:TypefaceTextView = view.findViewById<View>(R.id.scheduled) as TypefaceTextView
        var dpd:TypefaceTextView = view.findViewById<View>(R.id.dpd) as TypefaceTextView
        var parent: CardView = view.findViewById<View>(R.id.parent) as CardView
        init {
            scheduled.visibility = View.GONE
            callUser.visibility = View.GONE
        }
    }

    /**
     * The fragment must be attached to an activity, and taskType must already hold a value;
     * otherwise the !! operators throw during construction.
     */
    init {
        inflater = LayoutInflater.from(mFragment.context)
        val recoveryViewModel = ViewModelProviders.of(mFragment.activity!!).get(RecoveryViewModel::class.java)
        taskType = recoveryViewModel.taskType.value!!
    }
}
