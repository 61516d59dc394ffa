/*
 * Sorts a list of resolved share targets into three groups by label and shows each one as an
 * icon-and-label cell in a RecyclerView. The constructor does the grouping once. Binding loads
 * each label and icon from the package manager taken from the context. Taps go to an optional
 * listener with the holder's adapter position, which indexes the ordered list exposed as wlistApp.
 */
package com.alvatia.TotalRecall.ShareScreen

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R

class ShareScreenAdapter(context: Context, listApp: List<ResolveInfo>) : RecyclerView.Adapter<ShareScreenAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mlistApp: MutableList<ResolveInfo>
    private val rlistApp = ArrayList<ResolveInfo>()
    /**
     * At first this holds only first-group matches, then it becomes the whole ordered list.
     * mlistApp refers to this same object, so a clicked position indexes both.
     */
    var wlistApp: MutableList<ResolveInfo> = ArrayList()
    private val listAppsort = ArrayList<ResolveInfo>()
    private var mClickListener: ItemClickListener? = null
    internal var pm: PackageManager

    init {
        mInflater = LayoutInflater.from(context)
        pm = context.packageManager
        // Order: WhatsApp first, then the well-known social apps, then everything else
        val listCount = listApp.size
        // Labels are compared case-insensitively, and each group keeps query order. Example:
        // labels [Mail, WhatsApp, Gmail] end up as [WhatsApp, Gmail, Mail]. Entries with duplicate
        // labels each land in their own group.
        for (i in 0 until listCount) {
            val label = listApp[i].loadLabel(pm).toString()
            if (label.equals("WhatsApp", ignoreCase = true)) {
                wlistApp.add(listApp[i])
            } else if (label.equals("Facebook", ignoreCase = true) || label.equals("Messenger", ignoreCase = true) ||
                    label.equals("Gmail", ignoreCase = true) || label.equals("Hangouts", ignoreCase = true) ||
                    label.equals("Twitter", ignoreCase = true) || label.equals("Instagram", ignoreCase = true)) {
                listAppsort.add(listApp[i])
            } else {
                rlistApp.add(listApp[i])
            }
        }
        // The order of these appends builds the final sequence: the remaining apps go after the
        // social group, then that combined list goes after the first group.
        listAppsort.addAll(rlistApp)
        wlistApp.addAll(listAppsort)
        mlistApp = wlistApp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.share_icon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Labels and icons are loaded on every bind rather than cached, so each bind queries the
        // package manager again.
        holder.iconName.text = mlistApp[position].loadLabel(pm)
        holder.shareIcon.setImageDrawable(mlistApp[position].loadIcon(pm))
    }

    override fun getItemCount(): Int {
        return mlistApp.size
    }

    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        internal var iconName: TextView
        internal var shareIcon: ImageView

        init {
            iconName = itemView.findViewById(R.id.icon_name)
            shareIcon = itemView.findViewById(R.id.share_icon)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // With no listener set, the click is ignored. The position is passed on unchanged,
            // including RecyclerView.NO_POSITION (-1) when the holder is not bound.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }
}
