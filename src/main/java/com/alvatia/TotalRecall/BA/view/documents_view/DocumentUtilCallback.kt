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
       // Document is not a data class, so this compares the objects: a document from a new
       // response always counts as changed and its row is rebound.
       return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
