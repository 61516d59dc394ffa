/*
 * Tells DiffUtil how to compare two snapshots of UsersItem lists, so a RecyclerView can update
 * only the rows that changed. Both lists are fixed at construction and read by position.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import androidx.recyclerview.widget.DiffUtil
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem

class BAUtilCallback(private var oldList:List<UsersItem>,private var newList:List<UsersItem>):DiffUtil.Callback(){
    override fun getOldListSize(): Int {
       return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].phoneNumber==newList[newItemPosition].phoneNumber
    }

    /**
     * Contents are compared by phone number alone, so two items with the same number count as
     * unchanged whatever their other fields hold.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
       return oldList[oldItemPosition].phoneNumber==newList[newItemPosition].phoneNumber
    }

}
