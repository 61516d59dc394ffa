/*
 * Maps adapter positions to (parent, child) pairs through rows, a flat list kept in screen order,
 * and through expanded, one flag per parent. The constructor fills both from isInitiallyExpanded.
 * After that only onExpansionChanged changes them: it inserts or removes a parent's child rows
 * directly after it and notifies RecyclerView of exactly that range. Parent holders reach it
 * through the listener set in onCreateViewHolder. The parent list's size is read once, at
 * construction.
 */
package com.alvatia.ui.expandableRecyclerView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of parents (P), each of which can be expanded to show its
 * children (C) as rows right beneath it. Subclasses create and bind the two kinds of holder; the
 * adapter keeps the flat list of visible rows.
 */
abstract class ExpandableRecyclerAdapter<P : Parent<C>, C, PVH : ParentViewHolder<*, *>, CVH : ChildViewHolder<*>>(
        private val parentList: List<P>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One visible row: a parent (childPosition -1) or one of its children.
     */
    private class Row(val parentPosition: Int, val childPosition: Int)

    private val rows = ArrayList<Row>()
    /**
     * Indexed by parent position, not by row position.
     */
    private val expanded = BooleanArray(parentList.size) { parentList[it].isInitiallyExpanded() }

    init {
        // Example: parent A with two children, expanded, and parent B with one child, collapsed,
        // give rows (0,-1), (0,0), (0,1), (1,-1).
        for (parentPosition in parentList.indices) {
            rows.add(Row(parentPosition, -1))
            if (expanded[parentPosition]) {
                rows.addAll(childRows(parentPosition))
            }
        }
    }

    abstract fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): PVH

    abstract fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): CVH

    abstract fun onBindParentViewHolder(parentViewHolder: PVH, parentPosition: Int, parent: P)

    abstract fun onBindChildViewHolder(childViewHolder: CVH, parentPosition: Int, childPosition: Int, child: C)

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only two types exist, so subclasses get TYPE_PARENT or TYPE_CHILD as viewType in their
        // create methods.
        return if (rows[position].childPosition < 0) TYPE_PARENT else TYPE_CHILD
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_PARENT) {
            val holder = onCreateParentViewHolder(viewGroup, viewType)
            // Set once per holder, not per bind. The adapter finds the parent from the holder's
            // current position at each call, so a recycled holder acts on the row it now shows.
            holder.expansionListener = { parentHolder, expand -> onExpansionChanged(parentHolder, expand) }
            if (holder.shouldItemViewClickToggleExpansion()) {
                holder.itemView.setOnClickListener(holder)
            }
            return holder
        }
        return onCreateChildViewHolder(viewGroup, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (row.childPosition < 0) {
            val parentHolder = holder as PVH
            // Set before the subclass bind so that onBindParentViewHolder can read isExpanded.
            parentHolder.isExpanded = expanded[row.parentPosition]
            onBindParentViewHolder(parentHolder, row.parentPosition, parentList[row.parentPosition])
        } else {
            // The !! holds because a child row exists only when childRows counted a non-null list.
            // The list is read again here, so it must still have that index.
            val child = parentList[row.parentPosition].getChildList()!![row.childPosition]
            onBindChildViewHolder(holder as CVH, row.parentPosition, row.childPosition, child)
        }
    }

    private fun childRows(parentPosition: Int): List<Row> {
        // A null child list counts as zero children, so such a parent expands to no rows.
        val count = parentList[parentPosition].getChildList()?.size ?: 0
        return List(count) { Row(parentPosition, it) }
    }

    /**
     * Inserts or removes the parent's child rows after it. A holder no longer on screen, or a
     * parent already in the asked state, changes nothing.
     */
    private fun onExpansionChanged(holder: ParentViewHolder<*, *>, expand: Boolean) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // position is the parent's own row, since only parent holders call this.
        val parentPosition = rows[position].parentPosition
        if (expanded[parentPosition] == expand) {
            return
        }
        expanded[parentPosition] = expand
        val children = childRows(parentPosition)
        if (expand) {
            // Continuing the example, expanding B at row 3 inserts (1,0) at row 4 and reports one
            // inserted item.
            rows.addAll(position + 1, children)
            notifyItemRangeInserted(position + 1, children.size)
        } else {
            // Removes as many rows as the child list holds now, so the list's size must not change
            // while its parent is expanded.
            rows.subList(position + 1, position + 1 + children.size).clear()
            notifyItemRangeRemoved(position + 1, children.size)
        }
    }

    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
