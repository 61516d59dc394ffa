/*
 * Lets DiffUtil turn a new page of tasks into row inserts, removes, moves and changes instead of a
 * full refresh. It matches rows by id first, then compares the contents of matched pairs only.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two pages of task rows. A task is the same row when its id matches, and unchanged when its
 * status, row status and last update match too.
 */
class CollectionUtilCallback(private val oldList: List<MainTask>, private val newList: List<MainTask>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // The id test repeats areItemsTheSame. DiffUtil asks this only for pairs already matched
        // by id. A change in any field not listed here does not redraw the row.
        return old.id == new.id && old.status == new.status && old.rowstatus == new.rowstatus && old.updatedat == new.updatedat
    }
}
