package com.alvatia.TotalRecall.BA.view.documents_view

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are matched by documentType alone, so two documents of the same type count as one item.
 */
class DocumentUtilCallback(private val oldList: List<Documents.Document>,private val newList: List<Documents.Document>) :DiffUtil.Callback(){

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
       return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].documentType == newList[newItemPosition].documentType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
       // Contents also compare only documentType, so DiffUtil reports no change while the type
       // stays equal.
       return oldList[oldItemPosition].documentType == newList[newItemPosition].documentType
    }
}
