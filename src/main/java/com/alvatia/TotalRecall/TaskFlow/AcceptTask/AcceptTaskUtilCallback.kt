/*
 * Lets DiffUtil turn a replaced notification list into row inserts, removes, moves and changes
 * instead of a full refresh. It matches rows by id first, then compares the contents of matched
 * pairs only.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two lists of task notifications. A notification is the same row when its database id
 * matches, and unchanged when its title, body and status match too.
 */
class AcceptTaskUtilCallback(private val oldList: List<AcceptTaskModel>, private val newList: List<AcceptTaskModel>) : DiffUtil.Callback() {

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
        return old.id == new.id && old.title == new.title && old.body == new.body && old.status == new.status
    }
}
