/*
 * Binds EMI JSON records into cards, one per record, but only the first record bound for each
 * loan_id shows its card, with the loan id, a min and max value and a loan type. Later records of
 * the same loan are hidden. The min/max pairs are taken from minmax two at a time and the types
 * from loantype one at a time, in first-bind order. counter and loantypeCounter record which slots
 * each position took, so rebinding a position shows the same values. Due date, EMI number, amount
 * left and status are set on every bind.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import timber.log.Timber

class EmiListAdapter(activity:Activity,latestEmi:List<JSONObject>,minmax:List<Int>,loantype:List<String>) : RecyclerView.Adapter<EmiListAdapter.ItemViewHolder>(){
    /**
     * Next unread index in minmax; it moves by two for each newly seen loan_id, so minmax needs
     * two entries per distinct loan.
     */
    internal var i = 0
    /**
     * Next unread index in loantype; it moves by one for each newly seen loan_id.
     */
    private var loantypeIndex = 0
    internal var activity = activity
    internal val TAG = "PreviousActivityAdapter"

    private var latestEmi: List<JSONObject> = ArrayList()
    internal var minmax: List<Int> = ArrayList()
    internal var loantype: List<String> = ArrayList()
    /**
     * loan_id values that have already claimed a min/max pair and a loan type.
     */
    private var loanlist: MutableList<Int> = ArrayList()
    /**
     * Positions whose card shows the loan header; checked on rebind to show it again.
     */
    internal var visibility: MutableList<Int> = ArrayList()

    // position -> minmax index
    private var counter: MutableMap<Int,Int> = HashMap()
    // position -> loantype index
    private var loantypeCounter: MutableMap<Int,Int> = HashMap()

    internal var df: DecimalFormat

    init {
        this.latestEmi = latestEmi
        // The pattern gives at most one fraction digit, e.g. 12.34 formats as "12.3".
        df = DecimalFormat("###.#")
        this.minmax = minmax
        this.loantype = loantype
        Log.d("minmaxsize",minmax.size.toString())
    }


    /**
     * One item per EMI record, counting records whose card is hidden.
     */
    override fun getItemCount(): Int {
        return latestEmi.size
    }

    /**
     * Example: with loan_ids [7, 7, 8] and minmax [5, 10, 0, 20], position 0 takes slots 0 and 1
     * (min 5, max 10) and position 1 is hidden because loan 7 repeats. Position 2 takes slots 2
     * and 3 and shows not_applicable for min because that value is 0. A missing JSON key or an
     * index out of range throws, and the catch prints it. Fields not yet set on that holder keep
     * their earlier values.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Timber.d(TAG, "" + position.toString())
        try {

            // Resets the status icon first, since a recycled holder may still show the Paid icon
            // from another record.
            refresh(holder,holder.adapterPosition)
            // The first bind of a loan_id claims the next min/max pair and loan type, and stores
            // the claimed indices under this position.
            if(!loanlist.contains(latestEmi[holder.adapterPosition].getInt("loan_id"))){

                holder.cardView.visibility = View.VISIBLE
                visibility.add(holder.adapterPosition)
                counter.put(holder.adapterPosition,i)
                loantypeCounter.put(holder.adapterPosition,loantypeIndex)

                holder.loanid.setText(latestEmi[holder.adapterPosition].getInt("loan_id").toString())
                holder.min.setText(minmax[i].toString())
                i++
                holder.max.setText(minmax[i].toString())
                i++

                holder.loantype.setText(loantype[loantypeIndex])
                loantypeIndex++

                loanlist.add(latestEmi[position].getInt("loan_id"))
            }else{
                // When a position that already claimed a header is rebound, this branch also runs,
                // because its loan_id is now in loanlist. The visibility check below shows the
                // card again.
                holder.cardView.visibility = View.GONE

            }
            // Rewrites the header from the stored indices, which also turns a zero min or max into
            // not_applicable; the first-bind block above writes the raw numbers.
            if(visibility.contains(holder.adapterPosition)){
                holder.cardView.visibility = View.VISIBLE

                holder.loanid.setText(latestEmi[position].getInt("loan_id").toString())
                if(minmax[counter[holder.adapterPosition]!!] == 0){
                    holder.min.setText(R.string.not_applicable)
                }else {
                    holder.min.setText(minmax[counter[holder.adapterPosition]!!].toString())
                }
                if(minmax[counter[holder.adapterPosition]!! + 1] == 0){
                    holder.max.setText(R.string.not_applicable)
                }else {
                    holder.max.setText(minmax[counter[holder.adapterPosition]!! + 1].toString())
                }
                holder.loantype.setText(loantype[loantypeCounter[holder.adapterPosition]!!])

            }
            holder.duedate.setText(activity.getString(R.string.due_date) + Utils.getFormattedDate(latestEmi[position].getString("due_date"),1))

            holder.emino.setText(activity.getString(R.string.emi_no)+latestEmi[position].getInt("emi_number").toString())
            holder.amountleft.setText(activity.getString(R.string.amount_left)+latestEmi[position].getString("payment_amount_left"))
            holder.status.setText(activity.getString(R.string.status)+latestEmi[position].getString("payment_status"))
            // Only the exact string "Paid" gets the OK icon; any other status keeps the pending
            // icon set by refresh.
            if(latestEmi[position].getString("payment_status")=="Paid"){
                holder.statusim.setImageResource(R.drawable.circle_ok)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_emi, parent, false)
            Timber.d(TAG, "View Populated For Single UserData")
            return ItemViewHolder(itemView)
    }

    /**
     * Looks up every view of adapter_emi once, so binding does not search the layout again.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var view = view
        var loantype:TypefaceTextView = view.findViewById(R.id.loantypeinfo)
        var parent:CardView = view.findViewById(com.alvatia.R.id.parent)
        var statusim: ImageView = view.findViewById(R.id.statusim)
        var loanid: TypefaceTextView = view.findViewById(R.id.loanid)
        var min: TypefaceTextView = view.findViewById(R.id.min)
        var max: TypefaceTextView = view.findViewById(R.id.max)
        var emino: TypefaceTextView = view.findViewById(R.id.emino)
        var amountleft: TypefaceTextView = view.findViewById(R.id.amountleft)
        var status: TypefaceTextView = view.findViewById(com.alvatia.R.id.status)
        var duedate: TypefaceTextView = view.findViewById(R.id.duedate)
        internal var cardView: CardView = view.findViewById(R.id.card)

}

    /**
     * Puts the pending image back on the status icon before each bind.
     */
    private fun refresh(holder: ItemViewHolder, position: Int) {
        holder.statusim.setImageResource(R.drawable.ic_ba_roles_user_document_pending)
    }
}
