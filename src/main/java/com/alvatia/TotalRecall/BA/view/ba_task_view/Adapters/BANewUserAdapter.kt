/*
 * Shows each UserDataItem as a row with its title, summary and value, and reports taps on a row.
 * Construction injects BA_Data_Holder and PreferencesManager and reads the rupee sign string. On a
 * tap, the holder looks up the item at its layout position, saves that item's isDocViewed flag to
 * PreferencesManager, and then passes the item to the BAUserAdapterInterface callback.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import com.alvatia.util.PreferencesManager
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class BANewUserAdapter(internal var activity: Activity, internal var baUserAdapterList: List<UserDataItem>?, private val baUserInterface: BAUserAdapterInterface) : RecyclerView.Adapter<BANewUserAdapter.ItemViewHolder>() {

    /**
     * Overwritten on every bind, so it holds only the most recently bound item, not the item
     * tapped.
     */
    private lateinit var baUserResponse: UserDataItem
    @Inject lateinit var data_holder: BA_Data_Holder
    @Inject lateinit var pm: PreferencesManager
    companion object {
        /**
         * This field lives in the companion object, so all instances share it and each new adapter
         * overwrites it.
         */
        private lateinit var RS_SIGN: String
    }
    internal val TAG = "BANewUserAdapter"

    private val gson = Gson()

    init {
        App.appComponent.inject(this)
        // Needs the activity's resources, so the activity must be usable when the adapter is
        // built.
        RS_SIGN = activity.resources.getString(R.string.rs_sign)
    }

    override fun getItemCount(): Int {
        return baUserAdapterList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_ba_info, parent, false)
        return ItemViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The !! holds because a null list gives a count of 0, and then nothing is bound.
        baUserResponse = baUserAdapterList!![position]
        holder.header.text = baUserResponse.title
        holder.subText.text = baUserResponse.summary
        holder.leadsCount.text = baUserResponse.value.toString()
    }


    inner class ItemViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView), View.OnClickListener {
        var typeImage: ImageView = itemLayoutView.findViewById<View>(R.id.type_image) as ImageView
        var header: TypefaceTextView = itemLayoutView.findViewById<View>(R.id.header) as TypefaceTextView
        var subText: TypefaceTextView = itemLayoutView.findViewById<View>(R.id.sub_text) as TypefaceTextView
        var leadsCount: TypefaceTextView = itemLayoutView.findViewById<View>(R.id.leads_count) as TypefaceTextView
        var leadLayout: LinearLayout = itemLayoutView.findViewById<View>(R.id.new_leads) as LinearLayout
        internal var view: View? = null

        init {
            // The RecyclerView will not reuse these holders, so rows that scroll back into view
            // get newly created holders.
            setIsRecyclable(false)
            itemLayoutView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // layoutPosition indexes the list as it was last laid out, so the list must match what
            // is on screen.
            val position = layoutPosition
            val selectedGroup = baUserAdapterList!![position]
            // A group whose reply has no isDocViewed counts as not viewed.
            pm.setDocView(selectedGroup.isDocViewed ?: false)
            // The flag is saved before the callback, so a receiver that reads preferences sees the
            // tapped item's value.
            baUserInterface.onItemSelected(selectedGroup)

        }
    }


    /**
     * The host implements this interface, and row taps in this adapter call onItemSelected.
     */
    interface BAUserAdapterInterface {

        fun onItemSelected(baUserResponse: UserDataItem)

        fun onReasonItemSelected(selectedGroup: UserDataItem)
    }

}
