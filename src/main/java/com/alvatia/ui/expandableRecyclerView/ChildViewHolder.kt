package com.alvatia.ui.expandableRecyclerView

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a child row of an ExpandableRecyclerAdapter.
 */
open class ChildViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView)
